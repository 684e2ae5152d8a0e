/*
 * Binds the settings fragment's views for ButterKnife: the constructor looks up each required view
 * in the inflated layout, assigns it to the fragment's field and routes clicks on six views to
 * onViewClicked. It also loads the array_setting strings that init turns into list entries. unbind
 * reverses this by nulling the fragment's fields and removing the click listeners, and it may run
 * only once per binding.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Views kept here only so unbind can remove their click listeners; the notification view has no
   * matching field on the fragment.
   */
  private View btSettingActivityView;
  private View btSettingRankView;
  private View btSettingStatusView;
  private View btGroupRankView;
  private View ivSettingIconView;
  private View infoNotificationView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups fail when the id is absent, so the layout must contain every
    // id bound here.
    target.RecyclerView_setting = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView_setting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_setting_activity, "field 'btSettingActivity' and method 'onViewClicked'");
    target.btSettingActivity = Utils.castView(view, R.id.bt_setting_activity, "field 'btSettingActivity'", Button.class);
    btSettingActivityView = view;
    // Each anonymous listener captures target, so every one of these views keeps a reference to
    // the fragment until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting_rank, "field 'btSettingRank' and method 'onViewClicked'");
    target.btSettingRank = Utils.castView(view, R.id.bt_setting_rank, "field 'btSettingRank'", Button.class);
    btSettingRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting_status, "field 'btSettingStatus' and method 'onViewClicked'");
    target.btSettingStatus = Utils.castView(view, R.id.bt_setting_status, "field 'btSettingStatus'", Button.class);
    btSettingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_group_rank, "field 'btGroupRank' and method 'onViewClicked'");
    target.btGroupRank = Utils.castView(view, R.id.bt_group_rank, "field 'btGroupRank'", Button.class);
    btGroupRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_icon, "field 'ivSettingIcon' and method 'onViewClicked'");
    target.ivSettingIcon = Utils.castView(view, R.id.iv_setting_icon, "field 'ivSettingIcon'", ImageView.class);
    ivSettingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSettingName = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingName'", Button.class);
    // Bound only for clicks; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.info_notification, "method 'onViewClicked'");
    infoNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // Loaded from the inflated view's context, replacing the BindArray field before init builds
    // the adapter from it.
    target.arraySetting = context.getResources().getStringArray(R.array.array_setting);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because the next line clears target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerView_setting = null;
    target.btSettingActivity = null;
    target.btSettingRank = null;
    target.btSettingStatus = null;
    target.btGroupRank = null;
    target.ivSettingIcon = null;
    target.btSettingName = null;

    // Removing the listeners drops the views' references to the fragment through the captured
    // target.
    btSettingActivityView.setOnClickListener(null);
    btSettingActivityView = null;
    btSettingRankView.setOnClickListener(null);
    btSettingRankView = null;
    btSettingStatusView.setOnClickListener(null);
    btSettingStatusView = null;
    btGroupRankView.setOnClickListener(null);
    btGroupRankView = null;
    ivSettingIconView.setOnClickListener(null);
    ivSettingIconView = null;
    infoNotificationView.setOnClickListener(null);
    infoNotificationView = null;
  }
}
