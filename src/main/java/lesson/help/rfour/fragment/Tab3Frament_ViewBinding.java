/*
 * Connects Tab3Frament to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it, and also gives the tv_title view a click listener
 * that forwards to the fragment's onClick. unbind nulls every field and removes that listener;
 * calling it a second time throws IllegalStateException.
 */
package lesson.help.rfour.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lesson.help.rfour.R;

public class Tab3Frament_ViewBinding implements Unbinder {
  private Tab3Frament target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View titleView;

  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tvSd'", TextView.class);
    target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'day5'", RecyclerView.class);
    target.nowwd = Utils.findRequiredViewAsType(source, R.id.nowwd, "field 'nowwd'", TextView.class);
    target.nowtq = Utils.findRequiredViewAsType(source, R.id.nowtq, "field 'nowtq'", TextView.class);
    // Assigned as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.nextday = Utils.findRequiredViewAsType(source, R.id.nextday, "field 'nextday'", TextView.class);
    target.nexttq = Utils.findRequiredViewAsType(source, R.id.nexttq, "field 'nexttq'", TextView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Tab3Frament target = this.target;
    // target is nulled after the first unbind, so this guard rejects a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSd = null;
    target.tvTq = null;
    target.tvWd = null;
    target.day5 = null;
    target.nowwd = null;
    target.nowtq = null;
    target.line = null;
    target.nextday = null;
    target.nexttq = null;
    target.cl = null;
    target.topBar = null;
    target.fl = null;

    // Removing the listener drops its reference to the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
