/*
 * Wires a SquadlistActivity to its layout. The constructor looks up a recycler view, a title
 * button, a member-count text view and an exit button by id, and stores them in the activity's
 * fields. It then sends clicks on the exit button and on the back icon to the activity's
 * onViewClicked. unbind undoes this once, clearing those fields and listeners, and throws on a
 * second call.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class SquadlistActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the activity's fields; set to null there, which marks the
   * binding as spent.
   */
  private SquadlistActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the exit button.
   */
  private View exitzhanduiView;

  private View ivBackView;

  @UiThread
  public SquadlistActivity_ViewBinding(SquadlistActivity target) {
    // This form searches the whole window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquadlistActivity_ViewBinding(final SquadlistActivity target, View source) {
    this.target = target;

    View view;
    target.activity_RecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_RecyclerView, "field 'activity_RecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.emberscount = Utils.findRequiredViewAsType(source, R.id.embers_count, "field 'emberscount'", TextView.class);
    // Fetched as a plain View first because it both fills a field and gets a listener; the cast to
    // Button follows separately.
    view = Utils.findRequiredView(source, R.id.bt_exitzhandui, "field 'bt_exitzhandui' and method 'onViewClicked'");
    target.bt_exitzhandui = Utils.castView(view, R.id.bt_exitzhandui, "field 'bt_exitzhandui'", Button.class);
    exitzhanduiView = view;
    // The debouncing listener filters rapid repeat taps before passing the view to onViewClicked,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadlistActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_RecyclerView = null;
    target.title = null;
    target.emberscount = null;
    target.bt_exitzhandui = null;

    exitzhanduiView.setOnClickListener(null);
    exitzhanduiView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
