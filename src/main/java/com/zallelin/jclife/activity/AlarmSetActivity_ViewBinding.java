/*
 * Connects AlarmSetActivity's annotated fields to views under the given root and routes their
 * clicks. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It keeps the three clickable views so their listeners can be removed later, and
 * loads the week string array from resources. Each click listener forwards to onViewClicked
 * through a debouncing listener. unbind clears the fields and listeners and may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.widget.views.WheelView;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  private AlarmSetActivity target;

  private View view7f080066;

  private View view7f0800e5;

  private View view7f0800e6;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.bt_clock_cancel, "field 'btClockCancel' and method 'onViewClicked'");
    target.btClockCancel = Utils.castView(view, R.id.bt_clock_cancel, "field 'btClockCancel'", Button.class);
    // Kept only so unbind can detach the listener.
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clock_confim, "field 'btClockConfim' and method 'onViewClicked'");
    target.btClockConfim = Utils.castView(view, R.id.bt_clock_confim, "field 'btClockConfim'", Button.class);
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radioNormal'", RadioButton.class);
    target.radioDrink = Utils.findRequiredViewAsType(source, R.id.radio_Drink, "field 'radioDrink'", RadioButton.class);
    target.radioMedicine = Utils.findRequiredViewAsType(source, R.id.radio_Medicine, "field 'radioMedicine'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.radio_Wash = Utils.findRequiredViewAsType(source, R.id.radio_Wash, "field 'radio_Wash'", RadioButton.class);
    target.btWeekContent = Utils.findRequiredViewAsType(source, R.id.bt_weekContent, "field 'btWeekContent'", Button.class);
    target.clockSetTitle = Utils.findRequiredViewAsType(source, R.id.clock_set_title, "field 'clockSetTitle'", Button.class);
    target.wheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelView_hour, "field 'wheelViewHour'", WheelView.class);
    target.wheelViewMin = Utils.findRequiredViewAsType(source, R.id.wheelView_min, "field 'wheelViewMin'", WheelView.class);
    target.etClockContent = Utils.findRequiredViewAsType(source, R.id.etClockContent, "field 'etClockContent'", EditTextWithDelete.class);
    target.radioFood = Utils.findRequiredViewAsType(source, R.id.radio_food, "field 'radioFood'", RadioButton.class);
    // The week button has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.bt_week, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    // The string array is read through the root view's context.
    target.weekArray = context.getResources().getStringArray(R.array.week);
  }

  @Override
  public void unbind() {
    AlarmSetActivity target = this.target;
    // Clearing target first makes a second unbind fail with an exception instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockCancel = null;
    target.btClockConfim = null;
    target.radioNormal = null;
    target.radioDrink = null;
    target.radioMedicine = null;
    target.radioGroupGender = null;
    target.radio_Wash = null;
    target.btWeekContent = null;
    target.clockSetTitle = null;
    target.wheelViewHour = null;
    target.wheelViewMin = null;
    target.etClockContent = null;
    target.radioFood = null;

    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
