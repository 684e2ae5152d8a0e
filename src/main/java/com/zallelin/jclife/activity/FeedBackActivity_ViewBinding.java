/*
 * Wires FeedBackActivity to its layout: each bound view is looked up in the source view and cast
 * to its declared type, the topic string array is loaded from resources, and the back, submit and
 * topic views get click listeners that forward to onViewClicked. The three clickable views are
 * also kept in their own fields, so unbind can detach their listeners after it clears the
 * activity's view references; unbind may run only once.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Clickable views are kept here so unbind can still reach them after the target's own fields are
   * nulled.
   */
  private View view7f09019f;

  private View view7f090154;

  private View view7f0901a1;

  /**
   * This form binds against the window's decor view, so it must run after setContentView has
   * inflated the layout.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
    target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", ImageView.class);
    view7f09019f = view;
    // The debouncing listener drops a click that follows another too closely, before onViewClicked
    // applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAdviceText = Utils.findRequiredViewAsType(source, R.id.et_advice_text, "field 'etAdviceText'", EditTextWithDelete.class);
    target.etAdviceEmail = Utils.findRequiredViewAsType(source, R.id.et_advice_email, "field 'etAdviceEmail'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_advice, "field 'btAdvice' and method 'onViewClicked'");
    target.btAdvice = Utils.castView(view, R.id.bt_advice, "field 'btAdvice'", Button.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchLog = Utils.findRequiredViewAsType(source, R.id.switch_log, "field 'switchLog'", SwitchCompat.class);
    target.etAdviceName = Utils.findRequiredViewAsType(source, R.id.et_advice_name, "field 'etAdviceName'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.bt_feedback_topic, "field 'btFeedbackTopic' and method 'onViewClicked'");
    target.btFeedbackTopic = Utils.castView(view, R.id.bt_feedback_topic, "field 'btFeedbackTopic'", EditTextWithDelete.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", ScrollView.class);

    Context context = source.getContext();
    // The array is resolved through the source view's context rather than the activity.
    target.topicArray = context.getResources().getStringArray(R.array.array_topic);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFeedBack = null;
    target.etAdviceText = null;
    target.etAdviceEmail = null;
    target.btAdvice = null;
    target.switchLog = null;
    target.etAdviceName = null;
    target.btFeedbackTopic = null;
    target.btTitle = null;
    target.ScrollView = null;

    // Listeners are removed so the views no longer call back into the activity.
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
