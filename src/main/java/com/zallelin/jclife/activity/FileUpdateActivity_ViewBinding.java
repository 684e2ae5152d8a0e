/*
 * Looks up the prompt's views in the activity's window, stores them in the activity's fields, and
 * routes clicks on the close icon and both buttons to onViewClicked. The one-argument constructor
 * binds against the decor view. unbind clears the fields and the listeners and may run only once.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FileUpdateActivity_ViewBinding implements Unbinder {
  private FileUpdateActivity target;

  private View viewFileupdateOff;

  private View viewUpdate;

  private View viewUpdateCancel;

  public FileUpdateActivity_ViewBinding(FileUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws, quoting the given description, if an id is missing, so the layout
   * must contain all six views.
   */
  public FileUpdateActivity_ViewBinding(final FileUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "field 'ivFileupdateOff' and method 'onViewClicked'");
    target.ivFileupdateOff = Utils.castView(view, R.id.iv_fileupdate_off, "field 'ivFileupdateOff'", ImageView.class);
    viewFileupdateOff = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one; the activity's
    // isFastClick check applies on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFileupdateBg = Utils.findRequiredViewAsType(source, R.id.iv_fileupdate_bg, "field 'ivFileupdateBg'", ImageView.class);
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
    target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
    viewUpdateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileUpdateActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileupdateOff = null;
    target.ivFileupdateBg = null;
    target.tvFindNewVersion = null;
    target.tvUpdateVersion = null;
    target.btUpdate = null;
    target.btUpdateCancel = null;

    // Removing the listeners means the views no longer hold callbacks into the activity after
    // unbind.
    viewFileupdateOff.setOnClickListener(null);
    viewFileupdateOff = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewUpdateCancel.setOnClickListener(null);
    viewUpdateCancel = null;
  }
}
