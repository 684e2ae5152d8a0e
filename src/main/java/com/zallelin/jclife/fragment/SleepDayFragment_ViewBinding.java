/*
 * Binds the views of a sleep-day screen to the fields of a SleepDayFragment and routes three click
 * targets to its onViewClicked method. The constructor does all lookups in one pass over a given
 * root view, stores the three clickable views in its own fields, and reads three string arrays
 * from that root's resources. unbind reverses the view and listener work and may run only once per
 * instance. After it, a new binding object is needed to bind again.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.ActivityHistoryCircleProgress;
import com.zallelin.jclife.view.SleepView;
import com.zallelin.jclife.view.sleepview.AllSleepView;
import com.zallelin.jclife.view.sleepview.DeepSleepView;
import com.zallelin.jclife.view.sleepview.LightSleepView;
import com.zallelin.jclife.view.sleepview.RemView;
import com.zallelin.jclife.view.sleepview.SoberView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Uses the ButterKnife Unbinder contract: the owner keeps this object and calls unbind when the
 * views go away.
 */
public class SleepDayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private SleepDayFragment target;

  /**
   * Kept only so that unbind can detach the click listener it set. The fragment field for the same
   * view is cleared separately.
   */
  private View view7f09035b;

  private View view7f09035c;

  /**
   * This clickable view has no matching fragment field. This reference is the only handle unbind
   * has on it.
   */
  private View view7f0901dd;

  /**
   * source must hold every id looked up below, with the expected class. Any missing or wrongly
   * typed view throws from the ButterKnife Utils helpers, and fields assigned before that point
   * stay set on target.
   */
  public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. The quoted text only
    // feeds that exception message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the given description if it
    // is another type.
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    view7f09035b = view;
    // DebouncingOnClickListener drops a further click that comes in before the first has been
    // handled. Both arrow views therefore send at most one call per burst to the same
    // onViewClicked, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same three steps as the left arrow: look up, cast into a field, keep a reference and attach
    // the shared debounced handler.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It throws if the id is
    // absent or the view is not the given class, so a layout change to any of these types fails
    // here at bind time.
    target.LineChartViewSleepHeartChart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeartChart, "field 'LineChartViewSleepHeartChart'", LineChartView.class);
    target.btNohr = Utils.findRequiredViewAsType(source, R.id.bt_nohr, "field 'btNohr'", Button.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    target.sleepCircleView = Utils.findRequiredViewAsType(source, R.id.sleep_circleView, "field 'sleepCircleView'", ActivityHistoryCircleProgress.class);
    target.btAvgSleepHR = Utils.findRequiredViewAsType(source, R.id.bt_avgSleepHR, "field 'btAvgSleepHR'", Button.class);
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
    target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
    target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);
    target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", TextView.class);
    target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", TextView.class);
    target.allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);
    target.DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
    target.LightSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
    target.RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
    target.SoberView_vaue = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue, "field 'SoberView_vaue'", TextView.class);
    target.baifenbi_one = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbi_one'", TextView.class);
    target.baifenbi_two = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
    target.baifenbi_there = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
    target.baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);
    target.baifenbi_five = Utils.findRequiredViewAsType(source, R.id.baifenbi_five, "field 'baifenbi_five'", TextView.class);
    target.mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
    target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
    target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
    target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
    target.score_value = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'score_value'", TextView.class);
    target.fraction_rt = Utils.findRequiredViewAsType(source, R.id.fraction_rt, "field 'fraction_rt'", RelativeLayout.class);
    target.miaosu_value = Utils.findRequiredViewAsType(source, R.id.miaosu_value, "field 'miaosu_value'", TextView.class);
    target.miaosu_zhiliang = Utils.findRequiredViewAsType(source, R.id.miaosu_zhiliang, "field 'miaosu_zhiliang'", TextView.class);
    target.sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);
    target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
    target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
    target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
    target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView.class);
    target.SoberView_view = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'SoberView_view'", SoberView.class);
    target.allsleep_vaue_info = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue_info, "field 'allsleep_vaue_info'", TextView.class);
    target.baifenbi_vaue_info = Utils.findRequiredViewAsType(source, R.id.baifenbi_vaue_info, "field 'baifenbi_vaue_info'", TextView.class);
    target.LightSleepView_vaue_info = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue_info, "field 'LightSleepView_vaue_info'", TextView.class);
    target.RemView_vaue_info = Utils.findRequiredViewAsType(source, R.id.RemView_vaue_info, "field 'RemView_vaue_info'", TextView.class);
    target.SoberView_vaue_info = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue_info, "field 'SoberView_vaue_info'", TextView.class);
    target.shenshui_hour = Utils.findRequiredViewAsType(source, R.id.shenshui_hour, "field 'shenshui_hour'", TextView.class);
    target.shenshui_min = Utils.findRequiredViewAsType(source, R.id.shenshui_min, "field 'shenshui_min'", TextView.class);
    target.qianshui_hour = Utils.findRequiredViewAsType(source, R.id.qianshui_hour, "field 'qianshui_hour'", TextView.class);
    target.qianshui_min = Utils.findRequiredViewAsType(source, R.id.qianshui_min, "field 'qianshui_min'", TextView.class);
    target.rem_hour = Utils.findRequiredViewAsType(source, R.id.rem_hour, "field 'rem_hour'", TextView.class);
    target.rem_min = Utils.findRequiredViewAsType(source, R.id.rem_min, "field 'rem_min'", TextView.class);
    // The field name is the same as the NestedScrollView class name. The cast class here still
    // resolves to the imported type, because this argument is read as a class literal.
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    // Bound for the click handler only, so its description names just the method and no fragment
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "method 'onViewClicked'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrays come from the resources of the root view's context, so they follow its
    // configuration at bind time, such as locale. They are read once and never refreshed.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These three array fields are set here but unbind leaves them in place; only the view fields
    // and listeners are cleared.
    target.detailTitle_array = res.getStringArray(R.array.sleep_detailContent_array);
    target.detailLimit_array = res.getStringArray(R.array.sleep_detailLimit_array);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the field can be nulled at once while the fragment is
    // still reachable for the clearing below.
    SleepDayFragment target = this.target;
    // A second unbind finds target already null and throws, instead of clearing twice or touching
    // detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the old view tree be released while the fragment object lives
    // on. Code in the fragment that touches these fields after unbind will meet null.
    target.ivActivityHistoryLeft = null;
    target.ivActivityHistoryRight = null;
    target.LineChartViewSleepHeartChart = null;
    target.btNohr = null;
    target.btSleepWeekDate = null;
    target.sleepCircleView = null;
    target.btAvgSleepHR = null;
    target.sleep_view = null;
    target.sleep_start_endtime = null;
    target.sleep_styletext = null;
    target.sleep_hourvalue = null;
    target.fenzhongvalue = null;
    target.allsleep_vaue = null;
    target.DeepSleepView_vaue = null;
    target.LightSleepView_vaue = null;
    target.RemView_vaue = null;
    target.SoberView_vaue = null;
    target.baifenbi_one = null;
    target.baifenbi_two = null;
    target.baifenbi_there = null;
    target.baifenbi_four = null;
    target.baifenbi_five = null;
    target.mubiao_two = null;
    target.mubiao_there = null;
    target.mubiao_four = null;
    target.mubiao_five = null;
    target.score_value = null;
    target.fraction_rt = null;
    target.miaosu_value = null;
    target.miaosu_zhiliang = null;
    target.sleep_qualityvalue = null;
    target.allsleep_view = null;
    target.DeepSleepView_view = null;
    target.LightSleepView_view = null;
    target.RemView_view = null;
    target.SoberView_view = null;
    target.allsleep_vaue_info = null;
    target.baifenbi_vaue_info = null;
    target.LightSleepView_vaue_info = null;
    target.RemView_vaue_info = null;
    target.SoberView_vaue_info = null;
    target.shenshui_hour = null;
    target.shenshui_min = null;
    target.qianshui_hour = null;
    target.qianshui_min = null;
    target.rem_hour = null;
    target.rem_min = null;
    target.NestedScrollView = null;

    // Listeners are removed as well, because each anonymous listener captures target. Without
    // this, a click on a view still alive would call onViewClicked on a fragment whose view fields
    // are already null.
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
  }
}
