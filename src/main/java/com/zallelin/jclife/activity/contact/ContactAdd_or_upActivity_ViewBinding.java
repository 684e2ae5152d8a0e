/*
 * ButterKnife binding for ContactAdd_or_upActivity. The constructor finds each annotated view in
 * the source view and assigns it to the activity's fields, then connects the four clickable views
 * to onViewClicked through debouncing listeners. It keeps the target and those views so that
 * unbind() can null the fields and detach the listeners. unbind() works only once; a second call
 * throws IllegalStateException.
 */
package com.zallelin.jclife.activity.contact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.EditTextWithDelete;

public class ContactAdd_or_upActivity_ViewBinding implements Unbinder {
  private ContactAdd_or_upActivity target;

  /**
   * The clicked views are kept only so that unbind() can remove their listeners.
   */
  private View view2131297118;
  private View view2131296825;
  private View view2131297602;
  private View view2131296877;

  /**
   * Searches from the window's decor view, so the layout must already be set; init() binds after
   * setContentView.
   */
  public ContactAdd_or_upActivity_ViewBinding(ContactAdd_or_upActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactAdd_or_upActivity_ViewBinding(final ContactAdd_or_upActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'title'", AppCompatButton.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.et_Contact_name = Utils.findRequiredViewAsType(source, R.id.et_Contact_name, "field 'et_Contact_name'", EditTextWithDelete.class);
    target.et_Contact_phone = Utils.findRequiredViewAsType(source, R.id.et_Contact_phone, "field 'et_Contact_phone'", EditTextWithDelete.class);
    target.countryCode_text = Utils.findRequiredViewAsType(source, R.id.countryCode_text, "field 'countryCode_text'", TextView.class);
    target.Emergency_contact_select = Utils.findRequiredViewAsType(source, R.id.Emergency_contact_select, "field 'Emergency_contact_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297118 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_rt, "method 'onViewClicked'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_rt, "method 'onViewClicked'");
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryCode_Rt, "method 'onViewClicked'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactAdd_or_upActivity target = this.target;
    // Because target is cleared right after this check, a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;
    target.et_Contact_name = null;
    target.et_Contact_phone = null;
    target.countryCode_text = null;
    target.Emergency_contact_select = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
