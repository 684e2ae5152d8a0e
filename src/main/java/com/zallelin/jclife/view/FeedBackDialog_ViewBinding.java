/*
 * Connects a FeedBackDialog to its layout with ButterKnife. The constructor looks up each required
 * view under a source view and stores it in the dialog's fields. It routes clicks on the cancel
 * and OK buttons to the dialog's onViewClicked and loads the topic string array from resources.
 * unbind reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.widget.views.WheelView;

public class FeedBackDialog_ViewBinding implements Unbinder {
  private FeedBackDialog target;

  private View view2131296439;

  private View view2131296441;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's layout must already be
   * set, or the required lookups throw.
   */
  public FeedBackDialog_ViewBinding(FeedBackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackDialog_ViewBinding(final FeedBackDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without this button fails here
    // and not later. The view is kept in view2131296439 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_dialog_adduser_cancel, "field 'btDialogAdduserCancel' and method 'onViewClicked'");
    target.btDialogAdduserCancel = Utils.castView(view, R.id.bt_dialog_adduser_cancel, "field 'btDialogAdduserCancel'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that one onViewClicked can tell cancel from OK by its id.
        target.onViewClicked(p0);
      }
    });
    // The title button is bound as a field only and gets no click listener.
    target.btDialogAdduserTitle = Utils.findRequiredViewAsType(source, R.id.bt_dialog_adduser_title, "field 'btDialogAdduserTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_dialog_adduser_ok, "field 'btDialogAdduserOk' and method 'onViewClicked'");
    target.btDialogAdduserOk = Utils.castView(view, R.id.bt_dialog_adduser_ok, "field 'btDialogAdduserOk'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelViewTopic = Utils.findRequiredViewAsType(source, R.id.wheelView_topic, "field 'wheelViewTopic'", WheelView.class);

    // The topic strings come from the resources of the source view's context, and unbind does not
    // clear them.
    Context context = source.getContext();
    target.topicArray = context.getResources().getStringArray(R.array.array_topic);
  }

  @Override
  public void unbind() {
    FeedBackDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDialogAdduserCancel = null;
    target.btDialogAdduserTitle = null;
    target.btDialogAdduserOk = null;
    target.wheelViewTopic = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
