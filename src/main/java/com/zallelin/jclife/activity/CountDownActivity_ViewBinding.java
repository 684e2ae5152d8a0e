/*
 * Connects CountDownActivity's annotated fields and click handler to its layout and undoes that on
 * unbind. The constructor looks up both images, failing if either is missing, wires a debounced
 * click on the start image to onViewClicked, and loads the mode-name array.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  private View ivCountStartView;

  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Uses the window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    target.ivCountTime = Utils.findRequiredViewAsType(source, R.id.iv_count_time, "field 'ivCountTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_start, "field 'ivCountStart' and method 'onViewClicked'");
    target.ivCountStart = Utils.castView(view, R.id.iv_count_start, "field 'ivCountStart'", ImageView.class);
    ivCountStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.modeName = source.getContext().getResources().getStringArray(R.array.mode_name);
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountTime = null;
    target.ivCountStart = null;

    // The listener is removed so the detached view no longer calls into the activity.
    ivCountStartView.setOnClickListener(null);
    ivCountStartView = null;
  }
}
