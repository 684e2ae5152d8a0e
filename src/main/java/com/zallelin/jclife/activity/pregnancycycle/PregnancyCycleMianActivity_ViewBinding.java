/*
 * Connects the annotated fields of PregnancyCycleMianActivity to its views and resources, and
 * routes clicks on the back and reset buttons to its onViewClicked. The one-argument constructor
 * uses the activity's decor view as the lookup root, so it can only run after setContentView. The
 * two-argument constructor finds each required view by id, casts it to the field's type and fills
 * the two string-array fields from resources. unbind reverses the view part: it clears the view
 * fields, detaches both click listeners and refuses a second call.
 */
package com.zallelin.jclife.activity.pregnancycycle;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.BabyInmage;
import com.zallelin.jclife.view.MultiplTextView;

public class PregnancyCycleMianActivity_ViewBinding implements Unbinder {
  private PregnancyCycleMianActivity target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131296548;

  /**
   * Reset button, kept for the same reason.
   */
  private View view2131297545;

  public PregnancyCycleMianActivity_ViewBinding(PregnancyCycleMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PregnancyCycleMianActivity_ViewBinding(final PregnancyCycleMianActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has a different type, rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.week_day = Utils.findRequiredViewAsType(source, R.id.week_day, "field 'week_day'", TextView.class);
    target.week_day_info = Utils.findRequiredViewAsType(source, R.id.week_day_info, "field 'week_day_info'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.baby_height = Utils.findRequiredViewAsType(source, R.id.baby_height, "field 'baby_height'", MultiplTextView.class);
    target.baby_height_tips = Utils.findRequiredViewAsType(source, R.id.baby_height_tips, "field 'baby_height_tips'", MultiplTextView.class);
    target.baby_weight = Utils.findRequiredViewAsType(source, R.id.baby_weight, "field 'baby_weight'", MultiplTextView.class);
    target.baby_weight_tips = Utils.findRequiredViewAsType(source, R.id.baby_weight_tips, "field 'baby_weight_tips'", MultiplTextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", BabyInmage.class);
    target.PregnancyCycle_RecyclerView = Utils.findRequiredViewAsType(source, R.id.PregnancyCycle_RecyclerView, "field 'PregnancyCycle_RecyclerView'", RecyclerView.class);
    view2131296548 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap calls onViewClicked once.
    view2131296548.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297545 = Utils.findRequiredView(source, R.id.reset_info, "method 'onViewClicked'");
    view2131297545.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The string arrays are read through the source view's context; they are loaded once here, and
    // unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.PregnancyCycle_tips_info = res.getStringArray(R.array.PregnancyCycle_tips_info);
    target.PregnancyCycle_height_wight = res.getStringArray(R.array.PregnancyCycle_height_wight);
  }

  @Override
  public void unbind() {
    PregnancyCycleMianActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.week_day = null;
    target.week_day_info = null;
    target.progressBar = null;
    target.baby_height = null;
    target.baby_height_tips = null;
    target.baby_weight = null;
    target.baby_weight_tips = null;
    target.info2 = null;
    target.img_status = null;
    target.PregnancyCycle_RecyclerView = null;

    // Removing the listeners drops their references to the activity, which the anonymous listener
    // classes hold.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
  }
}
