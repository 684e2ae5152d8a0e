/*
 * Connects ActivityClockActivity to its layout. The constructor finds each required view and
 * stores it in the matching activity field, and on the clickable ones it installs a listener that
 * forwards to onViewClicked. It also loads the week string array into weekArray. unbind reverses
 * this by nulling the activity's view fields and detaching every listener it installed, and it may
 * run only once per instance.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ActivityClockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private ActivityClockActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener; the confirm button has
   * only this reference and no activity field.
   */
  private View ivBackViewRef;
  private View buttonStarttimeViewRef;
  private View buttonEndtimeViewRef;
  private View buttonIntervalViewRef;
  private View buttonStepViewRef;
  private View tvWeekTitleViewRef;
  private View tvWeekContentViewRef;
  private View confirmViewRef;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, as it does
   * in onCreate before ButterKnife.bind.
   */
  public ActivityClockActivity_ViewBinding(ActivityClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityClockActivity_ViewBinding(final ActivityClockActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the view really is an ImageView and fails with the field name
    // otherwise.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one it has handled, in
    // addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'button6'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_starttime, "field 'buttonStarttime' and method 'onViewClicked'");
    target.buttonStarttime = Utils.castView(view, R.id.button_starttime, "field 'buttonStarttime'", Button.class);
    buttonStarttimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.buttonEnd = Utils.findRequiredViewAsType(source, R.id.button_end, "field 'buttonEnd'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_endtime, "field 'buttonEndtime' and method 'onViewClicked'");
    target.buttonEndtime = Utils.castView(view, R.id.button_endtime, "field 'buttonEndtime'", Button.class);
    buttonEndtimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEndtime = Utils.findRequiredView(source, R.id.view_endtime, "field 'viewEndtime'");
    target.button8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button8'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_interval, "field 'buttonInterval' and method 'onViewClicked'");
    target.buttonInterval = Utils.castView(view, R.id.button_interval, "field 'buttonInterval'", Button.class);
    buttonIntervalViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
    target.button9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button9'", Button.class);
    view = Utils.findRequiredView(source, R.id.button_step, "field 'buttonStep' and method 'onViewClicked'");
    // button_step is bound as a TextView, so any TextView subclass in the layout fits this field.
    target.buttonStep = Utils.castView(view, R.id.button_step, "field 'buttonStep'", TextView.class);
    buttonStepViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStep = Utils.findRequiredView(source, R.id.view_step, "field 'viewStep'");
    view = Utils.findRequiredView(source, R.id.tv_week_title, "field 'tvWeekTitle' and method 'onViewClicked'");
    target.tvWeekTitle = Utils.castView(view, R.id.tv_week_title, "field 'tvWeekTitle'", TextView.class);
    tvWeekTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week_content, "field 'tvWeekContent' and method 'onViewClicked'");
    target.tvWeekContent = Utils.castView(view, R.id.tv_week_content, "field 'tvWeekContent'", TextView.class);
    tvWeekContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button must exist in the layout but is not stored in the activity; only its
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.bt_activityclock_confim, "method 'onViewClicked'");
    confirmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resources come from the root view's context, giving the activity the day names that the
    // week dialog and label use.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weekArray = res.getStringArray(R.array.week);
  }

  @Override
  public void unbind() {
    ActivityClockActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.button = null;
    target.button2 = null;
    target.textView = null;
    target.button6 = null;
    target.buttonStarttime = null;
    target.viewStart = null;
    target.buttonEnd = null;
    target.buttonEndtime = null;
    target.viewEndtime = null;
    target.button8 = null;
    target.buttonInterval = null;
    target.viewInterval = null;
    target.button9 = null;
    target.buttonStep = null;
    target.viewStep = null;
    target.tvWeekTitle = null;
    target.tvWeekContent = null;

    // Detaching each listener drops the anonymous listener's reference to the activity through
    // target.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    buttonStarttimeViewRef.setOnClickListener(null);
    buttonStarttimeViewRef = null;
    buttonEndtimeViewRef.setOnClickListener(null);
    buttonEndtimeViewRef = null;
    buttonIntervalViewRef.setOnClickListener(null);
    buttonIntervalViewRef = null;
    buttonStepViewRef.setOnClickListener(null);
    buttonStepViewRef = null;
    tvWeekTitleViewRef.setOnClickListener(null);
    tvWeekTitleViewRef = null;
    tvWeekContentViewRef.setOnClickListener(null);
    tvWeekContentViewRef = null;
    confirmViewRef.setOnClickListener(null);
    confirmViewRef = null;
  }
}
