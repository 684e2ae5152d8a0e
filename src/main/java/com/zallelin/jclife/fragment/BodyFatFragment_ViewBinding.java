/*
 * Connects BodyFatFragment's view fields to views in its inflated layout, sets up click handling
 * and loads two string arrays, then undoes the field and listener wiring in unbind. The
 * constructor looks up each view by id in source and assigns it to the matching field. A required
 * lookup fails with an exception if the id is missing or the view has the wrong type. Five
 * clickable views send taps through debouncing listeners to the fragment's onViewClicked, and they
 * are kept in fields so unbind can detach those listeners. Construction must happen before any of
 * those fields are used, and unbind may run only once.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class BodyFatFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings have already been released.
     */
    private BodyFatFragment target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f0903f4;
    private View view7f090643;
    private View view7f090645;
    private View view7f09064a;
    private View view7f090647;

    public BodyFatFragment_ViewBinding(final BodyFatFragment target, View source) {
        this.target = target;

        View view;
        target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
        // ll_date is fetched without a type first because the same view fills the llDate field and
        // also gets a listener. castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
        target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        view7f0903f4 = view;
        // The debounced listener forwards to onViewClicked, where the view id decides the action.
        // The same pattern repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", com.haibin.calendarview.CalendarView.class);
        target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
        // bt_bc is bound to the layout id button5, not to an id that matches its name.
        target.bt_bc = Utils.findRequiredViewAsType(source, R.id.button5, "field 'bt_bc'", Button.class);
        target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmiValue, "field 'tvBmiValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bmi, "field 'tvBmi' and method 'onViewClicked'");
        target.tvBmi = Utils.castView(view, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        view7f090643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.tvBodyAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyAgeValue, "field 'tvBodyAgeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bodyAge, "field 'tvBodyAge' and method 'onViewClicked'");
        target.tvBodyAge = Utils.castView(view, R.id.tv_bodyAge, "field 'tvBodyAge'", TextView.class);
        view7f090645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.tvBodyTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyTypeValue, "field 'tvBodyTypeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bodyType, "field 'tvBodyType' and method 'onViewClicked'");
        target.tvBodyType = Utils.castView(view, R.id.tv_bodyType, "field 'tvBodyType'", TextView.class);
        view7f09064a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btBodyfatPercent = Utils.findRequiredViewAsType(source, R.id.bt_bodyfat_percent, "field 'btBodyfatPercent'", TextView.class);
        target.RecyclerViewBodyFat = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bodyFat, "field 'RecyclerViewBodyFat'", RecyclerView.class);
        target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
        target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", com.haibin.calendarview.CalendarLayout.class);
        target.tvBodyFatDate = Utils.findRequiredViewAsType(source, R.id.tv_bodyFat_date, "field 'tvBodyFatDate'", TextView.class);
        target.ivBcLevel = Utils.findRequiredViewAsType(source, R.id.iv_bc_level, "field 'ivBcLevel'", ImageView.class);
        // tv_bodyFat has a click handler but no field on the fragment, so it is held only here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_bodyFat, "method 'onViewClicked'");
        view7f090647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The arrays are read from the resources of the root view's context. The fragment uses
        // them as row titles and as tips page keys.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.bodyFatArray = res.getStringArray(R.array.bodyFat_array);
        target.bodyFatTips = res.getStringArray(R.array.bodyfat_tips);
    }

    @Override
    public void unbind() {
        BodyFatFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btEcghistoryDate = null;
        target.ivDate = null;
        target.llDate = null;
        target.CalendarViewSleepMonth = null;
        target.btTitle = null;
        target.bt_bc = null;
        target.tvBmiValue = null;
        target.tvBmi = null;
        target.view1 = null;
        target.tvBodyAgeValue = null;
        target.tvBodyAge = null;
        target.view2 = null;
        target.tvBodyTypeValue = null;
        target.tvBodyType = null;
        target.btBodyfatPercent = null;
        target.RecyclerViewBodyFat = null;
        target.ScrollView = null;
        target.CalendarLayout = null;
        target.tvBodyFatDate = null;
        target.ivBcLevel = null;

        // Removing the listeners drops their references to the fragment, which each anonymous
        // listener holds as target.
        view7f0903f4.setOnClickListener(null);
        view7f0903f4 = null;
        view7f090643.setOnClickListener(null);
        view7f090643 = null;
        view7f090645.setOnClickListener(null);
        view7f090645 = null;
        view7f09064a.setOnClickListener(null);
        view7f09064a = null;
        view7f090647.setOnClickListener(null);
        view7f090647 = null;
    }
}
