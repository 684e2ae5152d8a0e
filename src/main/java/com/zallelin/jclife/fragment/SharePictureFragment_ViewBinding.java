/*
 * Connects SharePictureFragment's annotated fields to the views of its inflated layout. The
 * constructor looks up each required view by id and assigns it to the fragment, failing fast when
 * a view is missing or has the wrong type, and it wires the share-photo button to onViewClicked.
 * unbind reverses this by nulling every field and removing the click listener, and it may run only
 * once.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SharePictureFragment_ViewBinding implements Unbinder {
  private SharePictureFragment target;

  /**
   * Kept separately so unbind can detach the click listener even after the fragment's field is
   * cleared.
   */
  private View btSharePhotoView;

  public SharePictureFragment_ViewBinding(final SharePictureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_share_photo, "field 'btSharePhoto' and method 'onViewClicked'");
    target.btSharePhoto = Utils.castView(view, R.id.bt_share_photo, "field 'btSharePhoto'", Button.class);
    btSharePhotoView = view;
    // The debouncing listener stops a quick double tap from calling onViewClicked, and so opening
    // the dialog, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup throws IllegalStateException when the view is missing or is not of the given
    // class, so a layout change surfaces at bind time instead of as a later NullPointerException.
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    target.tvShareCal = Utils.findRequiredViewAsType(source, R.id.tv_share_cal, "field 'tvShareCal'", TextView.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exerciseTime, "field 'tvExerciseTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'tvPace'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvShareUserId = Utils.findRequiredViewAsType(source, R.id.tv_share_userId, "field 'tvShareUserId'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.btDeviceName = Utils.findRequiredViewAsType(source, R.id.bt_device_name, "field 'btDeviceName'", Button.class);
    target.ivShareUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_userIcon, "field 'ivShareUserIcon'", ImageView.class);
    target.CardView = Utils.findRequiredViewAsType(source, R.id.CardView, "field 'CardView'", CardView.class);
    target.ivShareBg = Utils.findRequiredViewAsType(source, R.id.iv_share_bg, "field 'ivShareBg'", ImageView.class);
    target.rlShareBottom = Utils.findRequiredViewAsType(source, R.id.share_bottom, "field 'rlShareBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SharePictureFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSharePhoto = null;
    target.ivShareIcon = null;
    target.tvShareCal = null;
    target.tvExerciseTime = null;
    target.tvDistance = null;
    target.tvPace = null;
    target.llData = null;
    target.tvShareUserId = null;
    target.tvShareTime = null;
    target.btDeviceName = null;
    target.ivShareUserIcon = null;
    target.CardView = null;
    target.ivShareBg = null;
    target.rlShareBottom = null;

    // Removing the listener stops the detached view from still calling into the fragment.
    btSharePhotoView.setOnClickListener(null);
    btSharePhotoView = null;
  }
}
