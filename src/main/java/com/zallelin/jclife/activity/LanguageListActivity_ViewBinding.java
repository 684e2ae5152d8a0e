/*
 * Connects LanguageListActivity to its layout. The constructor finds each required view by id
 * under a root view and casts it into the activity's fields. Clicks on the back and install
 * buttons are routed to the activity's onViewClicked(View), which tells them apart by id. unbind
 * may run only once; it clears the fields and detaches both listeners.
 */
package com.zallelin.jclife.activity;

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

public class LanguageListActivity_ViewBinding implements Unbinder {
  private LanguageListActivity target;

  /**
   * Held only so unbind can detach the listener; the install button field below serves the same
   * role.
   */
  private View btGoalBackView;

  private View btInstallLanguageView;

  public LanguageListActivity_ViewBinding(LanguageListActivity target) {
    // Looks views up from the window's decor view, so call it only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageListActivity_ViewBinding(final LanguageListActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view class makes construction fail with the quoted description.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    btGoalBackView = view;
    // The debouncing listener drops an immediate repeat click, which keeps a fast double tap on
    // install from running the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.RecyclerViewLanguageList = Utils.findRequiredViewAsType(source, R.id.RecyclerView_languageList, "field 'RecyclerViewLanguageList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_installLanguage, "field 'btInstallLanguage' and method 'onViewClicked'");
    target.btInstallLanguage = Utils.castView(view, R.id.bt_installLanguage, "field 'btInstallLanguage'", Button.class);
    btInstallLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageListActivity target = this.target;
    // Throws on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.RecyclerViewLanguageList = null;
    target.title = null;
    target.btInstallLanguage = null;

    btGoalBackView.setOnClickListener(null);
    btGoalBackView = null;
    btInstallLanguageView.setOnClickListener(null);
    btInstallLanguageView = null;
  }
}
