/*
 * Connects a WomenSettingActivity to its views. The constructor looks up five views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to five more
 * views, and all five forward to the activity's single onViewClicked method. The clicked views are
 * kept in this object's fields so that unbind can detach their listeners later. unbind is meant to
 * run once, after the constructor; a second call throws because target has been cleared.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class WomenSettingActivity_ViewBinding implements Unbinder {
  private WomenSettingActivity target;

  private View view7f09035e;

  private View view7f0905ae;

  private View view7f0903cf;

  private View view7f0904a3;

  private View view7f09053f;

  /**
   * Searches from the window's decor view, so the activity's content has to be set before this
   * runs or the required lookups fail.
   */
  public WomenSettingActivity_ViewBinding(WomenSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WomenSettingActivity_ViewBinding(final WomenSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not of the given class; the quoted text names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'title'");
    target.title = Utils.castView(view, R.id.bt_goal_back, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.startdateperiod_time, "field 'startdateperiod_time'");
    target.startdateperiod_time = Utils.castView(view, R.id.startdateperiod_time, "field 'startdateperiod_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lengthperiod, "field 'lengthperiod'");
    target.lengthperiod = Utils.castView(view, R.id.lengthperiod, "field 'lengthperiod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.periodlength, "field 'periodlength'");
    target.periodlength = Utils.castView(view, R.id.periodlength, "field 'periodlength'", TextView.class);
    // These five views are not stored on the activity. Every click goes to onViewClicked with the
    // clicked view, which can tell them apart by its id. DebouncingOnClickListener ignores a rapid
    // repeat click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startdateperiod_time_rt, "method 'onViewClicked'");
    view7f0905ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lengthperiod_rt, "method 'onViewClicked'");
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.periodlength_rt, "method 'onViewClicked'");
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f09053f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WomenSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;
    target.startdateperiod_time = null;
    target.lengthperiod = null;
    target.periodlength = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reach it through them.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0905ae.setOnClickListener(null);
    view7f0905ae = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
  }
}
