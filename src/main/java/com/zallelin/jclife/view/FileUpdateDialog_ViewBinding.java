/*
 * Binds the FileUpdateDialog's two text views and two buttons. It sends clicks from the update
 * button, the cancel button and the close icon to the dialog's onViewClicked along with the
 * clicked view. The three clicked views are kept in fields so that unbind can detach their
 * listeners after clearing the dialog's fields. unbind throws if it is called a second time.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FileUpdateDialog_ViewBinding implements Unbinder {
  private FileUpdateDialog target;

  private View view2131296437;

  private View view2131296439;

  private View view2131297156;

  public FileUpdateDialog_ViewBinding(FileUpdateDialog target) {
    // Looks views up under the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FileUpdateDialog_ViewBinding(final FileUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not a TextView.
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
    target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is looked up only for its click listener and is never assigned to a dialog
    // field.
    view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "method 'onViewClicked'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileUpdateDialog target = this.target;
    // target is nulled first, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFindNewVersion = null;
    target.tvUpdateVersion = null;
    target.btUpdate = null;
    target.btUpdateCancel = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
  }
}
