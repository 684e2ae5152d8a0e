/*
 * Connects DetailsActivity's fields and click handling to its layout and releases them again. The
 * constructor looks up each required view under the source root, casts it into the activity's
 * field, and gives each clickable view a debouncing listener that forwards to onViewClicked.
 * unbind nulls those fields, removes the listeners and refuses a second call.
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

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * The four clickable views are kept here, even when the activity has no field for them, so
   * unbind can remove their listeners.
   */
  private View canjiaCountView;
  private View commoitBouttomView;
  private View ivBackView;
  private View ctivitiesShareView;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    target.details_img = Utils.findRequiredViewAsType(source, R.id.details_img, "field 'details_img'", ImageView.class);
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.canjia_count, "field 'canjia_count' and method 'onViewClicked'");
    // One lookup serves both as the field value and as the click source.
    target.canjia_count = Utils.castView(view, R.id.canjia_count, "field 'canjia_count'", TextView.class);
    canjiaCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.details_timevalue = Utils.findRequiredViewAsType(source, R.id.details_timevalue, "field 'details_timevalue'", TextView.class);
    target.details_locationvalue = Utils.findRequiredViewAsType(source, R.id.details_locationvalue, "field 'details_locationvalue'", TextView.class);
    target.activity_createdname = Utils.findRequiredViewAsType(source, R.id.activity_createdname, "field 'activity_createdname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commoit_bouttom, "field 'commoit_bouttom' and method 'onViewClicked'");
    target.commoit_bouttom = Utils.castView(view, R.id.commoit_bouttom, "field 'commoit_bouttom'", Button.class);
    commoitBouttomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.share_RT = Utils.findRequiredViewAsType(source, R.id.share_RT, "field 'share_RT'", RelativeLayout.class);
    target.activity_detailsvalue = Utils.findRequiredViewAsType(source, R.id.activity_detailsvalue, "field 'activity_detailsvalue'", TextView.class);
    // The back and share views get listeners only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctivities_share, "method 'onViewClicked'");
    ctivitiesShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_img = null;
    target.canjia_count = null;
    target.activity_name = null;
    target.details_timevalue = null;
    target.details_locationvalue = null;
    target.activity_createdname = null;
    target.commoit_bouttom = null;
    target.share_RT = null;
    target.activity_detailsvalue = null;

    // Listeners are removed before the references are dropped, so the views no longer lead back to
    // the activity.
    canjiaCountView.setOnClickListener(null);
    canjiaCountView = null;
    commoitBouttomView.setOnClickListener(null);
    commoitBouttomView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctivitiesShareView.setOnClickListener(null);
    ctivitiesShareView = null;
  }
}
