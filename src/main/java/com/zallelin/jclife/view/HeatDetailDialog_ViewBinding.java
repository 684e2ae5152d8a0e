/*
 * Binds a HeatDetailDialog's title and date text views, its RecyclerView and its exit button, and
 * forwards exit-button clicks to the dialog's no-argument onViewClicked. unbind clears the four
 * fields and the exit button's listener, and it throws if the bindings were already cleared.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class HeatDetailDialog_ViewBinding implements Unbinder {
  private HeatDetailDialog target;

  private View view2131296439;

  public HeatDetailDialog_ViewBinding(HeatDetailDialog target) {
    // Searches the window's decor view, so the dialog's layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HeatDetailDialog_ViewBinding(final HeatDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitleHr = Utils.findRequiredViewAsType(source, R.id.tv_title_hr, "field 'tvTitleHr'", TextView.class);
    // Throws if the view with this id is not a RecyclerView.
    target.RecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_Detail, "field 'RecyclerViewDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    // Held only so that unbind can detach the click listener.
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDateHr = Utils.findRequiredViewAsType(source, R.id.tv_date_hr, "field 'tvDateHr'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHr = null;
    target.RecyclerViewDetail = null;
    target.btExit = null;
    target.tvDateHr = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
