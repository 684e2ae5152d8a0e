/*
 * Binds the views of CreateActivitiesoneActivity to its fields and sends the clicks of eight views
 * to onViewClicked(View). Both steps happen in the constructor, and unbind undoes them by clearing
 * the fields and removing the listeners. After unbind the binding cannot be used again.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

import java.util.ArrayList;
import java.util.List;

// The binding ButterKnife looks up for CreateActivitiesoneActivity: its views, and the clicks that go to onViewClicked.
public class CreateActivitiesoneActivity_ViewBinding implements Unbinder {
  private CreateActivitiesoneActivity target;

  /**
   * Holds every view that got a listener, so unbind can detach exactly those and no others.
   */
  private final List<View> clicked = new ArrayList<>();

  @UiThread
  public CreateActivitiesoneActivity_ViewBinding(CreateActivitiesoneActivity target) {
    // Searches the activity's decor view, so it must run after setContentView;
    // findRequiredViewAsType throws if an id is missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivitiesoneActivity_ViewBinding(final CreateActivitiesoneActivity target, View source) {
    this.target = target;
    target.poster_img = Utils.findRequiredViewAsType(source, R.id.poster_img, "field 'poster_img'", ImageView.class);
    target.info_poster = Utils.findRequiredViewAsType(source, R.id.info_poster, "field 'info_poster'", TextView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", EditText.class);
    target.typr_value = Utils.findRequiredViewAsType(source, R.id.typr_value, "field 'typr_value'", Button.class);
    target.starttime_value = Utils.findRequiredViewAsType(source, R.id.starttime_value, "field 'starttime_value'", Button.class);
    target.endtime_value = Utils.findRequiredViewAsType(source, R.id.endtime_value, "field 'endtime_value'", Button.class);
    target.over_value = Utils.findRequiredViewAsType(source, R.id.over_value, "field 'over_value'", Button.class);
    target.area_value = Utils.findRequiredViewAsType(source, R.id.area_value, "field 'area_value'", Button.class);
    // Five of these ids are also bound as fields above. A missing id throws an error that names
    // onViewClicked.
    for (int id : new int[]{R.id.iv_back, R.id.typr_value, R.id.starttime_value, R.id.create_nextstep, R.id.endtime_value, R.id.poster_img, R.id.over_value, R.id.area_value}) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clicked.add(view);
      // DebouncingOnClickListener ignores further clicks until its reset has been posted to the
      // main thread, so a double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivitiesoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.poster_img = null;
    target.info_poster = null;
    target.team_name = null;
    target.typr_value = null;
    target.starttime_value = null;
    target.endtime_value = null;
    target.over_value = null;
    target.area_value = null;
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    // Emptying the list drops this binding's references to the views.
    clicked.clear();
  }
}
