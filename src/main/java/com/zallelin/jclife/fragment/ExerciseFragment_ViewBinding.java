/*
 * Connects an ExerciseFragment to its inflated layout. The constructor looks up each required view
 * under the source root and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's onViewClicked handlers, and loads the mode_name string
 * array from the source view's resources. The four clickable views are also kept in this object's
 * own fields so that unbind can later detach their listeners. Unbind works once: after it, the
 * fragment's view fields are null and another call throws.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null here is how a repeated unbind call is
   * detected.
   */
  private ExerciseFragment target;

  /**
   * The clickable views are stored apart from the fragment so unbind can still reach them to
   * remove listeners after the fragment's fields are nulled.
   */
  private View ivExerciseRecordView;

  private View btSleepMonthPreView;

  private View btSleepMonthNextView;

  private View RLExerciseModeView;

  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.btExerciseTitle = Utils.findRequiredViewAsType(source, R.id.bt_exercise_title, "field 'btExerciseTitle'", Button.class);
    // ButterKnife's findRequiredView throws when the id is not found under source, and uses this
    // description string in the error message.
    view = Utils.findRequiredView(source, R.id.iv_exercise_record, "field 'ivExerciseRecord', method 'onViewClicked', and method 'onViewClicked'");
    target.ivExerciseRecord = Utils.castView(view, R.id.iv_exercise_record, "field 'ivExerciseRecord'", ImageView.class);
    ivExerciseRecordView = view;
    // DebouncingOnClickListener passes only the first of rapid repeated clicks to doClick, so a
    // quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each accepted click on the record icon runs both handler overloads, the no-argument one
        // first and then the one taking the clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewExercise = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise, "field 'RecyclerViewExercise'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre' and method 'onViewClicked'");
    target.btSleepMonthPre = Utils.castView(view, R.id.bt_sleep_month_pre, "field 'btSleepMonthPre'", ImageView.class);
    btSleepMonthPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The month-previous, month-next and mode views all call this single-argument handler,
        // each passing the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    target.btSleepMonthDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_month_date, "field 'btSleepMonthDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_month_next, "field 'btSleepMonthNext' and method 'onViewClicked'");
    target.btSleepMonthNext = Utils.castView(view, R.id.bt_sleep_month_next, "field 'btSleepMonthNext'", ImageView.class);
    btSleepMonthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExerciseDate = Utils.findRequiredViewAsType(source, R.id.ll_exercise_date, "field 'llExerciseDate'", LinearLayout.class);
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    target.btExerciseMode = Utils.findRequiredViewAsType(source, R.id.bt_exercise_mode, "field 'btExerciseMode'", Button.class);
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet, "field 'llBottomSheet'", LinearLayout.class);
    target.ivExercise = Utils.findRequiredViewAsType(source, R.id.iv_exercise, "field 'ivExercise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.RL_EXERCISE_MODE, "field 'RLEXERCISEMODE' and method 'onViewClicked'");
    target.RLEXERCISEMODE = Utils.castView(view, R.id.RL_EXERCISE_MODE, "field 'RLEXERCISEMODE'", RelativeLayout.class);
    RLExerciseModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CalendarLayoutExercise = Utils.findRequiredViewAsType(source, R.id.CalendarLayout_exercise, "field 'CalendarLayoutExercise'", CalendarLayout.class);
    // This is a resource lookup rather than a view, so unbind does not clear modeName.
    target.modeName = source.getContext().getResources().getStringArray(R.array.mode_name);
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // The target field is cleared on the next line, so any later unbind call finds it null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btExerciseTitle = null;
    target.ivExerciseRecord = null;
    target.RecyclerViewExercise = null;
    target.btSleepMonthPre = null;
    target.btSleepMonthDate = null;
    target.btSleepMonthNext = null;
    target.llExerciseDate = null;
    target.CalendarViewSleepMonth = null;
    target.btExerciseMode = null;
    target.llBottomSheet = null;
    target.ivExercise = null;
    target.RLEXERCISEMODE = null;
    target.CalendarLayoutExercise = null;

    // Removing the listeners drops the anonymous classes' captured references to target, so these
    // views no longer keep the fragment reachable.
    ivExerciseRecordView.setOnClickListener(null);
    ivExerciseRecordView = null;
    btSleepMonthPreView.setOnClickListener(null);
    btSleepMonthPreView = null;
    btSleepMonthNextView.setOnClickListener(null);
    btSleepMonthNextView = null;
    RLExerciseModeView.setOnClickListener(null);
    RLExerciseModeView = null;
  }
}
