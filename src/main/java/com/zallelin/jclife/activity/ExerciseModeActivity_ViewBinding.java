/*
 * Binds ExerciseModeActivity's four views and two string arrays onto its fields and routes clicks
 * on the back icon to onViewClicked(). The lookup root is either a given view or the activity's
 * decor view. unbind() clears the view fields and the back icon's listener, and throws if called a
 * second time.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ExerciseModeActivity_ViewBinding implements Unbinder {
  private ExerciseModeActivity target;

  /**
   * Kept so unbind() can still detach the click listener after the activity's ivBack field is set
   * to null.
   */
  private View ivBackView;

  /**
   * The decor-view root requires the activity's content view to be set already, otherwise the
   * required lookups fail.
   */
  public ExerciseModeActivity_ViewBinding(ExerciseModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseModeActivity_ViewBinding(final ExerciseModeActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Suppresses rapid repeated taps on the back icon before calling onViewClicked(), which saves
    // the checked modes and finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.RecyclerViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_mode, "field 'RecyclerViewExerciseMode'", RecyclerView.class);
    // Both arrays come from the root view's context and are not cleared by unbind().
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arraySetting = res.getStringArray(R.array.clock_mode);
    target.arrayMode1810 = res.getStringArray(R.array.clock_mode_1810);
  }

  @Override
  public void unbind() {
    ExerciseModeActivity target = this.target;
    // A second unbind() throws here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.RecyclerViewExerciseMode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
