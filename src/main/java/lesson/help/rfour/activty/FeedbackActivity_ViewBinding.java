/*
 * Binds the feedback screen's top bar and two text fields, and routes clicks on the submit button
 * to onViewClick. Views are looked up by id in the decor view or a given root, and a missing view
 * or wrong type throws. The submit button is kept in a field so that unbind can detach its
 * listener as well as null the activity's fields. unbind may run only once.
 */
package lesson.help.rfour.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the submit button after binding. Its only use is to remove the click listener in unbind.
   */
  private View view2131230820;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etphonenum = Utils.findRequiredViewAsType(source, R.id.etphonenum, "field 'etphonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    view2131230820 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // submit reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etContent = null;
    target.etphonenum = null;

    // Removing the listener drops the listener's reference to the activity, so the button no
    // longer reaches it.
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
  }
}
