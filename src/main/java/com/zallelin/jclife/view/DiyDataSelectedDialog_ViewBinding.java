/*
 * Binds the dialog's two wheel views and two buttons by id, searching the dialog window's decor
 * view unless another root is given. Both button clicks go through debouncing listeners to
 * onViewClicked, which branches on the clicked id. unbind undoes this once by clearing the fields
 * and listeners; a second call throws IllegalStateException.
 */
package com.zallelin.jclife.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class DiyDataSelectedDialog_ViewBinding implements Unbinder {
  private DiyDataSelectedDialog target;

  private View buttonCancel;
  private View buttonConfirm;

  public DiyDataSelectedDialog_ViewBinding(DiyDataSelectedDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiyDataSelectedDialog_ViewBinding(final DiyDataSelectedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view is not a WheelView.
    target.wheelViewDiyPosition = Utils.findRequiredViewAsType(source, R.id.wheelView_diyPosition, "field 'wheelViewDiyPosition'", WheelView.class);
    target.wheelViewDiyData = Utils.findRequiredViewAsType(source, R.id.wheelView_diyData, "field 'wheelViewDiyData'", WheelView.class);

    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    buttonCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confim, "method 'onViewClicked'");
    buttonConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiyDataSelectedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.wheelViewDiyPosition = null;
    target.wheelViewDiyData = null;

    buttonCancel.setOnClickListener(null);
    buttonCancel = null;
    buttonConfirm.setOnClickListener(null);
    buttonConfirm = null;
  }
}
