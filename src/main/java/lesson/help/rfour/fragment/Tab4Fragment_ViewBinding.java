/*
 * Connects Tab4Fragment to its inflated layout: each required view is looked up by id, cast and
 * assigned to its field. The img_bg view gets a click listener that calls the fragment's
 * no-argument onClick. unbind nulls the fields and removes the listener, and throws
 * IllegalStateException if called twice.
 */
package lesson.help.rfour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
  private Tab4Fragment target;

  /**
   * Kept so unbind can detach the click listener; the image itself is not stored on the fragment.
   */
  private View imgBgView;

  public Tab4Fragment_ViewBinding(final Tab4Fragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // Throws if img_bg is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_bg, "method 'onClick'");
    imgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // target is nulled after the first unbind, so this guard rejects a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.list1 = null;
    target.fl = null;

    imgBgView.setOnClickListener(null);
    imgBgView = null;
  }
}
