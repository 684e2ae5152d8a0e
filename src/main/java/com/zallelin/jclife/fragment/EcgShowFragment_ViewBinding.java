/*
 * Connects EcgShowFragment's fields to its layout through ButterKnife. It attaches debounced click
 * listeners to bt_ecg, bt_detail_title and rl that forward to onViewClicked, and releases all of
 * it in an unbind that may run only once.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class EcgShowFragment_ViewBinding implements Unbinder {
  private EcgShowFragment target;

  /**
   * These are kept only so unbind can detach their listeners.
   */
  private View btEcgView;
  private View btDetailTitleView;
  private View rlView;

  public EcgShowFragment_ViewBinding(final EcgShowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onViewClicked'");
    target.btEcg = Utils.castView(view, R.id.bt_ecg, "field 'btEcg'", Button.class);
    btEcgView = view;
    // All three listeners call the same onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_detail_title, "field 'btDetailTitle' and method 'onViewClicked'");
    target.btDetailTitle = Utils.castView(view, R.id.bt_detail_title, "field 'btDetailTitle'", Button.class);
    btDetailTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_time is cast to Button, so the layout element must be a Button or subclass despite its tv
    // prefix.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Button.class);
    target.ivNoecgData = Utils.findRequiredViewAsType(source, R.id.iv_noecg_data, "field 'ivNoecgData'", ImageView.class);
    target.tvEcgvalue = Utils.findRequiredViewAsType(source, R.id.tv_ecgvalue, "field 'tvEcgvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoChart = Utils.findRequiredViewAsType(source, R.id.tv_no_chart, "field 'tvNoChart'", TextView.class);
    target.tvNochartTips = Utils.findRequiredViewAsType(source, R.id.tv_nochart_tips, "field 'tvNochartTips'", TextView.class);
  }

  /**
   * Nulling target first makes a repeated unbind throw. The listeners are removed because they
   * capture the fragment.
   */
  @Override
  public void unbind() {
    EcgShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btEcg = null;
    target.btDetailTitle = null;
    target.tvTime = null;
    target.ivNoecgData = null;
    target.tvEcgvalue = null;
    target.rl = null;
    target.tvNoChart = null;
    target.tvNochartTips = null;

    btEcgView.setOnClickListener(null);
    btEcgView = null;
    btDetailTitleView.setOnClickListener(null);
    btDetailTitleView = null;
    rlView.setOnClickListener(null);
    rlView = null;
  }
}
