/*
 * Connects RankDayFragment to its inflated layout. The constructor looks up each annotated view by
 * id in source, casts it to the field's type and stores it on the target. The four sort tabs and
 * the date button also get debouncing click listeners that forward to the matching onViewClicked
 * overload, and those views are kept in fields so unbind can remove the listeners. unbind clears
 * every target field and listener, and a second call throws because target is already null.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;
import com.zallelin.jclife.view.CalendarLinearLayout;

public class RankDayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what marks the binding as
   * cleared.
   */
  private RankDayFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View tvRankStepView;
  private View tvRankPaceView;
  private View tvRankDurationView;
  private View tvRankDistanceView;
  private View btRankdayDateView;

  public RankDayFragment_ViewBinding(final RankDayFragment target, View source) {
    this.target = target;

    // Lookup fails with the quoted field description when the id is missing from the layout or the
    // view has a different type.
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tvRankStep' and method 'onViewClicked'");
    target.tvRankStep = Utils.castView(view, R.id.tv_rank_step, "field 'tvRankStep'", TextView.class);
    tvRankStepView = view;
    // The tab listeners pass the clicked view so onViewClicked(View) can pick the sort key from
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tvRankPace' and method 'onViewClicked'");
    target.tvRankPace = Utils.castView(view, R.id.tv_rank_pace, "field 'tvRankPace'", TextView.class);
    tvRankPaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tvRankDuration' and method 'onViewClicked'");
    target.tvRankDuration = Utils.castView(view, R.id.tv_rank_duration, "field 'tvRankDuration'", TextView.class);
    tvRankDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tvRankDistance' and method 'onViewClicked'");
    target.tvRankDistance = Utils.castView(view, R.id.tv_rank_distance, "field 'tvRankDistance'", TextView.class);
    tvRankDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ConstraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_top, "field 'ConstraintLayoutTop'", ConstraintLayout.class);
    target.RecyclerViewRank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerViewRank'", RecyclerView.class);
    target.CalendarLinearLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLinearLayout, "field 'CalendarLinearLayout'", CalendarLinearLayout.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_rankday_date, "field 'btRankdayDate' and method 'onViewClicked'");
    target.btRankdayDate = Utils.castView(view, R.id.bt_rankday_date, "field 'btRankdayDate'", Button.class);
    btRankdayDateView = view;
    // The date button has its own listener calling the no-argument overload, which toggles the
    // calendar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rankdayExpandIconView = Utils.findRequiredViewAsType(source, R.id.rankday_ExpandIconView, "field 'rankdayExpandIconView'", ExpandIconView.class);
  }

  @Override
  public void unbind() {
    RankDayFragment target = this.target;
    // Guards against a second unbind; the fragment calls this from onDestroyView once per created
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CalendarViewSleepMonth = null;
    target.ivRankIcon = null;
    target.tvRankStep = null;
    target.tvRankPace = null;
    target.tvRankDuration = null;
    target.tvRankDistance = null;
    target.ConstraintLayoutTop = null;
    target.RecyclerViewRank = null;
    target.CalendarLinearLayout = null;
    target.CalendarLayout = null;
    target.btRankdayDate = null;
    target.rankdayExpandIconView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // debouncing listeners that point at the fragment.
    tvRankStepView.setOnClickListener(null);
    tvRankStepView = null;
    tvRankPaceView.setOnClickListener(null);
    tvRankPaceView = null;
    tvRankDurationView.setOnClickListener(null);
    tvRankDurationView = null;
    tvRankDistanceView.setOnClickListener(null);
    tvRankDistanceView = null;
    btRankdayDateView.setOnClickListener(null);
    btRankdayDateView = null;
  }
}
