/*
 * Links ThirdDataActivity fields to four views in its layout, each found by ID and cast to the
 * field's type. Two of those views get debounced click listeners that both call the activity's
 * onViewClicked. unbind() reverses this once: it nulls the fields and detaches both listeners, and
 * it throws if the bindings were already cleared.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ThirdDataActivity_ViewBinding implements Unbinder {
  private ThirdDataActivity target;

  private View googleFitClick;
  private View llbbClick;

  public ThirdDataActivity_ViewBinding(ThirdDataActivity target) {
    // Uses the window's decor view, so the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdDataActivity_ViewBinding(final ThirdDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_googleFit, "field 'buttonGoogleFit' and method 'onViewClicked'");
    target.buttonGoogleFit = Utils.castView(view, R.id.button_googleFit, "field 'buttonGoogleFit'", Button.class);
    googleFitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound without a listener, so clicks on this view never reach onViewClicked through this
    // class.
    target.buttonStrava = Utils.findRequiredViewAsType(source, R.id.button_strava, "field 'buttonStrava'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llbb, "field 'llbb' and method 'onViewClicked'");
    target.llbb = Utils.castView(view, R.id.llbb, "field 'llbb'", RelativeLayout.class);
    llbbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonGoogleFit = null;
    target.buttonStrava = null;
    target.img = null;
    target.llbb = null;

    // Detaching drops each listener's captured reference to the activity.
    googleFitClick.setOnClickListener(null);
    googleFitClick = null;
    llbbClick.setOnClickListener(null);
    llbbClick = null;
  }
}
