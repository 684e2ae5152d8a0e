/*
 * Fills TipsDialog's view fields by id and routes clicks on both buttons to its onViewClicked. The
 * binding must be made before those fields are used, and unbind clears everything it set.
 * ButterKnife's required lookups throw if an id is absent from the layout.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View cancelView;
  private View confimView;

  public TipsDialog_ViewBinding(TipsDialog target) {
    // Looks the views up in the dialog window's decor view, so the content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfim' and method 'onViewClicked'");
    target.buttonConfim = Utils.castView(view, R.id.button_confim, "field 'buttonConfim'", Button.class);
    confimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    TipsDialog target = this.target;
    // A second unbind throws instead of silently passing. Clearing target first marks the bindings
    // as gone before any fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.tvContent = null;
    target.buttonCancel = null;
    target.buttonConfim = null;
    target.viewDivider = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confimView.setOnClickListener(null);
    confimView = null;
  }
}
