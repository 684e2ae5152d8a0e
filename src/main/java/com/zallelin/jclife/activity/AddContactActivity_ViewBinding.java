/*
 * Connects AddContactActivity to its layout. The constructor finds each required view under a root
 * view and stores it in the activity's fields. It gives the back, country-code, delete and edit
 * views click listeners that all call the activity's onViewClicked(View). Those four clickable
 * views are also held here so unbind() can detach their listeners after clearing the activity's
 * view fields; unbind() works once and throws on a second call.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  /**
   * Kept only so unbind() can remove the listener from the same view it was set on.
   */
  private View view7f090084;

  private View view7f090081;

  private View view7f090088;

  private View view7f090080;

  /**
   * The activity's decor view is the lookup root, so each id must be inside the activity's
   * content.
   */
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing under source, or of the wrong class in castView, makes binding
    // throw. The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "field 'btFeedBack' and method 'onViewClicked'");
    target.btFeedBack = Utils.castView(view, R.id.bt_feed_back, "field 'btFeedBack'", ImageView.class);
    view7f090084 = view;
    // The listener forwards the clicked view, so the activity's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onViewClicked'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditTextWithDelete.class);
    // VIEW is taken as a plain View, so no class check applies to it.
    target.VIEW = Utils.findRequiredView(source, R.id.VIEW, "field 'VIEW'");
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditTextWithDelete.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", Button.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // Nulling target before the fields makes a second unbind() fail at this check rather than
    // repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFeedBack = null;
    target.btTitle = null;
    target.title = null;
    target.accountSpace = null;
    target.btLoginGetCountryCode = null;
    target.etPhonenumber = null;
    target.VIEW = null;
    target.etRemake = null;
    target.rlInput = null;
    target.btDelete = null;
    target.btEdit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
