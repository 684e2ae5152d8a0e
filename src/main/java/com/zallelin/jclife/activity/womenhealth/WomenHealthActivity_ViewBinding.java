/*
 * Binds a WomenHealthActivity's view fields to views found under a source view and sends clicks on
 * five views to the activity's single onViewClicked method. The constructor looks up each view in
 * order and stores it in a target field. It keeps the five clickable views in its own fields so
 * that unbind can later detach their listeners. A binding is meant to be unbound exactly once, and
 * a second unbind call throws.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.MultiplTextView;
import com.zallelin.jclife.view.StarBar;

public class WomenHealthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WomenHealthActivity target;

  /**
   * This field and the four View fields below keep the clickable views, because unbind needs them
   * to remove the listeners that capture the target.
   */
  private View view2131296556;

  private View view2131296822;

  private View view2131296921;

  private View view2131296988;

  private View view2131297612;

  /**
   * Binds against the window's decor view, so every required id must exist somewhere in the
   * activity's whole view tree.
   */
  public WomenHealthActivity_ViewBinding(WomenHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WomenHealthActivity_ViewBinding(final WomenHealthActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has a different
    // class, so a layout change that drops one of these ids fails right here in the constructor.
    target.thisday = Utils.findRequiredViewAsType(source, R.id.thisday, "field 'thisday'", MultiplTextView.class);
    target.Menstrual_period_day = Utils.findRequiredViewAsType(source, R.id.Menstrual_period_day, "field 'Menstrual_period_day'", TextView.class);
    target.Menstrual_period_day_info = Utils.findRequiredViewAsType(source, R.id.Menstrual_period_day_info, "field 'Menstrual_period_day_info'", TextView.class);
    // The field names do not match the ids here: liuliangStarBar is found by starBar and tgStarBar
    // by starBar2.
    target.liuliangStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'liuliangStarBar'", StarBar.class);
    target.tgStarBar = Utils.findRequiredViewAsType(source, R.id.starBar2, "field 'tgStarBar'", StarBar.class);
    target.CalendarView_view = Utils.findRequiredViewAsType(source, R.id.CalendarView_view, "field 'CalendarView_view'", CalendarView.class);
    target.date_value = Utils.findRequiredViewAsType(source, R.id.date_value, "field 'date_value'", AppCompatTextView.class);
    target.RadioGroup_love = Utils.findRequiredViewAsType(source, R.id.RadioGroup_love, "field 'RadioGroup_love'", RadioGroup.class);
    target.recyclerView_mood = Utils.findRequiredViewAsType(source, R.id.recyclerView_mood, "field 'recyclerView_mood'", RecyclerView.class);
    target.data_LL = Utils.findRequiredViewAsType(source, R.id.data_LL, "field 'data_LL'", LinearLayout.class);
    target.tips_LL = Utils.findRequiredViewAsType(source, R.id.tips_LL, "field 'tips_LL'", RelativeLayout.class);
    target.tips_title = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tips_title'", TextView.class);
    target.tips_info = Utils.findRequiredViewAsType(source, R.id.tips_info, "field 'tips_info'", TextView.class);
    // All five click views go to the same onViewClicked, so the activity has to tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296556 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so
    // fast double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_Womeninfo, "method 'onViewClicked'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_left, "method 'onViewClicked'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_right, "method 'onViewClicked'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengzhaunag_rt, "method 'onViewClicked'");
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the stored target before anything else, so a second call hits the null check and throws
   * instead of running twice.
   */
  @Override
  public void unbind() {
    WomenHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to views that are being
    // torn down.
    target.thisday = null;
    target.Menstrual_period_day = null;
    target.Menstrual_period_day_info = null;
    target.liuliangStarBar = null;
    target.tgStarBar = null;
    target.CalendarView_view = null;
    target.date_value = null;
    target.RadioGroup_love = null;
    target.recyclerView_mood = null;
    target.data_LL = null;
    target.tips_LL = null;
    target.tips_title = null;
    target.tips_info = null;

    // Removing each listener breaks the path from the views back to the activity through the
    // anonymous click listeners.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
  }
}
