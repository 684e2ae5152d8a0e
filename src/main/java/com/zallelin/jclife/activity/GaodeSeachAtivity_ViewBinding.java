/*
 * Wires GaodeSeachAtivity's views and clicks. The constructor looks up the map, the list and the
 * search box by id and stores them in the activity's fields. It also routes clicks on the back,
 * next-step and search buttons to onViewClicked. unbind undoes this once, and a second call throws
 * IllegalStateException.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclife.R;

public class GaodeSeachAtivity_ViewBinding implements Unbinder {
  private GaodeSeachAtivity target;

  private View view2131297118;

  private View view2131296882;

  private View view2131297412;

  @UiThread
  public GaodeSeachAtivity_ViewBinding(GaodeSeachAtivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaodeSeachAtivity_ViewBinding(final GaodeSeachAtivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", RecyclerView.class);
    target.EditText_seach = Utils.findRequiredViewAsType(source, R.id.EditText_seach, "field 'EditText_seach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297118 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before onViewClicked applies its own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_nextstep, "method 'onViewClicked'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GaodeSeachAtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the guard above catches any later call.
    this.target = null;

    target.mapView = null;
    target.mapList = null;
    target.EditText_seach = null;

    // Removing the listeners stops the views from holding references to the activity through them.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
