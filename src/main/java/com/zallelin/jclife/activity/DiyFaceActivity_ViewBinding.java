/*
 * Wires the custom watch-face screen's views into a DiyFaceActivity, sends taps on six views to
 * its onViewClicked(View) handler, and copies three string arrays from resources into it. The
 * constructor finds every view by id under a root view, fails on the first one that is missing or
 * mistyped, and keeps each clickable view for unbind. unbind may run once; it nulls the bound view
 * fields and then detaches the listeners, while the string arrays stay on the activity.
 */
package com.zallelin.jclife.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.DiyView;

public class DiyFaceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which also makes a later call throw.
   */
  private DiyFaceActivity target;

  /**
   * The six View fields below hold clickable views, kept only so unbind can remove their
   * listeners.
   */
  private View view2131230846;

  private View view2131230563;

  private View view2131230533;

  private View view2131230529;

  private View view2131230527;

  private View view2131230508;

  /**
   * Must run after the activity's content view is set, because every required lookup searches the
   * decor view and throws on a missing id.
   */
  public DiyFaceActivity_ViewBinding(DiyFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiyFaceActivity_ViewBinding(final DiyFaceActivity target, View source) {
    this.target = target;

    View view;
    // Here the back icon passes the tapped view to onViewClicked(View), the same handler the other
    // five clickable views use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvFaceName = Utils.findRequiredViewAsType(source, R.id.tv_faceName, "field 'tvFaceName'", TextView.class);
    target.btStyle = Utils.findRequiredViewAsType(source, R.id.bt_style, "field 'btStyle'", Button.class);
    // bt_style is bound without a listener; only bt_style_right reacts to taps.
    view = Utils.findRequiredView(source, R.id.bt_style_right, "field 'btStyleRight' and method 'onViewClicked'");
    target.btStyleRight = Utils.castView(view, R.id.bt_style_right, "field 'btStyleRight'", Button.class);
    view2131230563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound; its adapter and layout manager are left to the
    // activity.
    target.RecyclerViewDefaultFace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_defaultFace, "field 'RecyclerViewDefaultFace'", RecyclerView.class);
    target.btDiyTop = Utils.findRequiredViewAsType(source, R.id.bt_diyTop, "field 'btDiyTop'", Button.class);
    target.btDiyTopRight = Utils.findRequiredViewAsType(source, R.id.bt_diyTop_right, "field 'btDiyTopRight'", Button.class);
    // The top, middle and bottom RelativeLayout rows are the click targets, not the buttons inside
    // them; those buttons are bound without listeners.
    view = Utils.findRequiredView(source, R.id.rl_diyTop, "field 'rlDiyTop' and method 'onViewClicked'");
    target.rlDiyTop = Utils.castView(view, R.id.rl_diyTop, "field 'rlDiyTop'", RelativeLayout.class);
    view2131230533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSpaceDiyTop = Utils.findRequiredView(source, R.id.view_space_diyTop, "field 'viewSpaceDiyTop'");
    target.btDiyMiddle = Utils.findRequiredViewAsType(source, R.id.bt_diyMiddle, "field 'btDiyMiddle'", Button.class);
    target.btDiyMiddleRight = Utils.findRequiredViewAsType(source, R.id.bt_diyMiddle_right, "field 'btDiyMiddleRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_diyMiddle, "field 'rlDiyMiddle' and method 'onViewClicked'");
    target.rlDiyMiddle = Utils.castView(view, R.id.rl_diyMiddle, "field 'rlDiyMiddle'", RelativeLayout.class);
    view2131230529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDiyMiddleSpace = Utils.findRequiredView(source, R.id.view_diyMiddleSpace, "field 'viewDiyMiddleSpace'");
    target.btDiyBottom = Utils.findRequiredViewAsType(source, R.id.bt_diyBottom, "field 'btDiyBottom'", Button.class);
    target.btDiyBottomRight = Utils.findRequiredViewAsType(source, R.id.bt_diyBottom_right, "field 'btDiyBottomRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_diyBottom, "field 'rlDiyBottom' and method 'onViewClicked'");
    target.rlDiyBottom = Utils.castView(view, R.id.rl_diyBottom, "field 'rlDiyBottom'", RelativeLayout.class);
    view2131230527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDiyBg = Utils.findRequiredViewAsType(source, R.id.iv_diyBg, "field 'ivDiyBg'", ImageView.class);
    // The lookup text names DiyView rather than diyView, so a failure message cites the id's name.
    target.diyView = Utils.findRequiredViewAsType(source, R.id.DiyView, "field 'DiyView'", DiyView.class);
    // bt_confim has no field on the activity. This binding holds the only reference, used only to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_confim, "method 'onViewClicked'");
    view2131230508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays are read through source's context after all views are bound, so a failed view
    // lookup leaves them unset.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.diyItems = res.getStringArray(R.array.diy_items);
    target.diyPositionsItems = res.getStringArray(R.array.diy_position_items);
    target.backgroundNames = res.getStringArray(R.array.diy_backgroundNames);
  }

  /**
   * Clears target first so that a repeated call throws, then nulls the view fields, then removes
   * the listeners.
   */
  @Override
  public void unbind() {
    DiyFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. diyItems, diyPositionsItems and backgroundNames keep their
    // arrays.
    target.ivBack = null;
    target.btGoalBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.tvFaceName = null;
    target.btStyle = null;
    target.btStyleRight = null;
    target.RecyclerViewDefaultFace = null;
    target.btDiyTop = null;
    target.btDiyTopRight = null;
    target.rlDiyTop = null;
    target.viewSpaceDiyTop = null;
    target.btDiyMiddle = null;
    target.btDiyMiddleRight = null;
    target.rlDiyMiddle = null;
    target.viewDiyMiddleSpace = null;
    target.btDiyBottom = null;
    target.btDiyBottomRight = null;
    target.rlDiyBottom = null;
    target.ivDiyBg = null;
    target.diyView = null;

    // Removing each listener drops the view's hold on the captured activity. All six views were
    // assigned before the constructor returned.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230563.setOnClickListener(null);
    view2131230563 = null;
    view2131230533.setOnClickListener(null);
    view2131230533 = null;
    view2131230529.setOnClickListener(null);
    view2131230529 = null;
    view2131230527.setOnClickListener(null);
    view2131230527 = null;
    view2131230508.setOnClickListener(null);
    view2131230508 = null;
  }
}
