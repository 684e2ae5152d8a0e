/*
 * Binds the language-update screen's views to the activity's fields by id and wires the install
 * button to onViewClicked. unbind reverses the binding and may be called once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class LanguageUpdate2025Activity_ViewBinding implements Unbinder {
  private LanguageUpdate2025Activity target;

  private View viewInstallLanguage;

  public LanguageUpdate2025Activity_ViewBinding(LanguageUpdate2025Activity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageUpdate2025Activity_ViewBinding(final LanguageUpdate2025Activity target,
      View source) {
    this.target = target;

    target.tvLanguageTitle = Utils.findRequiredViewAsType(source, R.id.tv_languageTitle, "field 'tvLanguageTitle'", TextView.class);
    target.viewLanguageUpdate = Utils.findRequiredViewAsType(source, R.id.view_languageUpdate, "field 'viewLanguageUpdate'", ImageView.class);
    target.tvLanguageUpdateTips = Utils.findRequiredViewAsType(source, R.id.tv_languageUpdateTips, "field 'tvLanguageUpdateTips'", TextView.class);
    target.ProgressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'ProgressBar'", ProgressBar.class);
    View view;
    // The button is looked up once and kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_installLanguage, "field 'btInstallLanguage' and method 'onViewClicked'");
    target.btInstallLanguage = Utils.castView(view, R.id.bt_installLanguage, "field 'btInstallLanguage'", Button.class);
    viewInstallLanguage = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivLanuageUpdateFinish = Utils.findRequiredViewAsType(source, R.id.iv_lanuage_update_finish, "field 'ivLanuageUpdateFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageUpdate2025Activity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLanguageTitle = null;
    target.viewLanguageUpdate = null;
    target.tvLanguageUpdateTips = null;
    target.ProgressBar = null;
    target.btInstallLanguage = null;
    target.ivLanuageUpdateFinish = null;

    viewInstallLanguage.setOnClickListener(null);
    viewInstallLanguage = null;
  }
}
