/*
 * Wires a ShareDialog to its layout. The constructor finds three LinearLayout containers and
 * stores them on the dialog. It also finds ten buttons and sends each button's clicks to the
 * dialog's one onClick, passing the clicked view so onClick can tell the buttons apart. Each
 * button is also kept in its own field so that unbind can detach its listener later. unbind clears
 * the dialog's container fields, removes every click listener and drops all references, and it may
 * run only once per binding.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; null after unbind, which is how a second unbind call is detected.
   */
  private ShareDialog target;

  /**
   * This field and the nine like it each hold one clicked button only so unbind can remove its
   * listener; view7f0901d2 is the bt_share_qq button.
   */
  private View view7f0901d2;

  private View view7f0901d7;

  private View view7f0901d6;

  private View view7f0901d0;

  private View view7f0901cf;

  private View view7f0901d4;

  private View view7f0901cd;

  private View view7f0901d5;

  private View view7f0901d8;

  private View view7f0901ce;

  /**
   * Searches the dialog window's whole decor view, so the dialog's content must already be in
   * place or the required-view lookups below fail.
   */
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the source tree or the view is not a LinearLayout; the
    // quoted text names the field in that failure message.
    target.llShareCh = Utils.findRequiredViewAsType(source, R.id.ll_share_ch, "field 'llShareCh'", LinearLayout.class);
    target.llShareEh1 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh1, "field 'llShareEh1'", LinearLayout.class);
    target.llShareEh2 = Utils.findRequiredViewAsType(source, R.id.ll_share_eh2, "field 'llShareEh2'", LinearLayout.class);
    // The local view is reused for each button; only the per-button field keeps the reference past
    // the constructor.
    view = Utils.findRequiredView(source, R.id.bt_share_qq, "method 'onClick'");
    view7f0901d2 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_weibo, "method 'onClick'");
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat_ch, "method 'onClick'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_more, "method 'onClick'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_facebook_cicle, "method 'onClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_twitter, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_Instagram, "method 'onClick'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_wechat, "method 'onClick'");
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_whatsapp, "method 'onClick'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button shares the same onClick as the share buttons, so onClick has to dispatch on
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.bt_share_close, "method 'onClick'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind call fails at the guard above.
    this.target = null;

    target.llShareCh = null;
    target.llShareEh1 = null;
    target.llShareEh2 = null;

    // Removing the listener matters because each anonymous listener holds the dialog, and the
    // button would otherwise keep the dialog reachable after unbind.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
  }
}
