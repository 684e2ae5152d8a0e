/*
 * Binds a GrowthMianRecordActivity's views by id into its fields and sends clicks on my_chengji,
 * record and iv_back to its onViewClicked method. The constructor stores every field and click
 * listener; unbind later clears them, and it may be called only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class GrowthMianRecordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value means the bindings are already cleared.
   */
  private GrowthMianRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the radio button itself is also stored on
   * the target.
   */
  private View viewMyChengji;

  private View viewRecord;

  private View viewIvBack;

  @UiThread
  public GrowthMianRecordActivity_ViewBinding(GrowthMianRecordActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthMianRecordActivity_ViewBinding(final GrowthMianRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type, so no field is left null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.step_dayvalue = Utils.findRequiredViewAsType(source, R.id.step_dayvalue, "field 'step_dayvalue'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    target.half_value = Utils.findRequiredViewAsType(source, R.id.half_value, "field 'half_value'", TextView.class);
    target.full_value = Utils.findRequiredViewAsType(source, R.id.full_value, "field 'full_value'", TextView.class);
    target.lichen_value = Utils.findRequiredViewAsType(source, R.id.lichen_value, "field 'lichen_value'", TextView.class);
    // Looked up as a plain View first so one reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.my_chengji, "field 'my_chengji' and method 'onViewClicked'");
    target.my_chengji = Utils.castView(view, R.id.my_chengji, "field 'my_chengji'", RadioButton.class);
    viewMyChengji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = Utils.castView(view, R.id.record, "field 'record'", RadioButton.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.record_RecyclerView = Utils.findRequiredViewAsType(source, R.id.record_RecyclerView, "field 'record_RecyclerView'", RecyclerView.class);
    // iv_back has no field on the activity; only its listener is bound, and the view is kept here
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthMianRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.start_time = null;
    target.step_dayvalue = null;
    target.time_value = null;
    target.half_value = null;
    target.full_value = null;
    target.lichen_value = null;
    target.my_chengji = null;
    target.record = null;
    target.record_RecyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer hold it.
    viewMyChengji.setOnClickListener(null);
    viewMyChengji = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
