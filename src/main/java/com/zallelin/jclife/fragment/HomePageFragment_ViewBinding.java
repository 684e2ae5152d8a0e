/*
 * Binds HomePageFragment's view fields to the views of an inflated layout and sends clicks on
 * eight of those views to the fragment's onViewClicked handlers, using ButterKnife's helpers. The
 * constructor looks up each view in source by resource id, casts it to the field's type and
 * assigns it to the fragment. For clickable views, it also keeps the view in a field of this class
 * so that unbind can remove the listener later. unbind may run only once: it nulls every bound
 * fragment field, then clears each stored view's listener and drops the stored reference.
 */
package com.zallelin.jclife.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;
import com.zallelin.jclife.view.CircleProgress;
import com.zallelin.jclife.view.SleepCircleProgress;

/**
 * Implements Unbinder, so whoever holds this object can release every binding it made by calling
 * unbind.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private HomePageFragment target;
    /**
     * Views that received click listeners. They are kept here rather than read back from the
     * fragment because unbind nulls the fragment's fields first and still has to reach these views
     * to remove their listeners.
     */
    private View viewIconHomepage;
    private View viewProductHomepage;
    private View viewSycHomepage;
    private View viewHealthHeart;
    private View viewCircleProgressHomepage;
    private View viewExercise;
    private View viewSleep;
    private View viewEmailAlert;

    /**
     * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw
     * IllegalStateException naming the field when the id is not found in source. A layout missing
     * any of these ids therefore fails here instead of leaving a null field. A failure partway
     * through leaves the earlier assignments in place.
     */
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        target.RecyclerViewHome = Utils.findRequiredViewAsType(source, R.id.RecyclerView_home, "field 'RecyclerViewHome'", RecyclerView.class);
        // A clickable view is fetched once as a plain View and then cast, so the same reference
        // fills the fragment field, the local listener field and the setOnClickListener call.
        view = Utils.findRequiredView(source, R.id.iv_icon_homepage, "field 'ivIconHomepage' and method 'onViewClicked'");
        target.ivIconHomepage = Utils.castView(view, R.id.iv_icon_homepage, "field 'ivIconHomepage'", ImageView.class);
        viewIconHomepage = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it with a post to the main thread. A second click on any debounced view
        // before that post runs is dropped. Passing v lets the single onViewClicked handler tell
        // the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_product_homepage, "field 'ivProductHomepage' and method 'onViewClicked'");
        target.ivProductHomepage = Utils.castView(view, R.id.iv_product_homepage, "field 'ivProductHomepage'", ImageView.class);
        viewProductHomepage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_syc_homepage, "field 'ivSycHomepage' and method 'onViewClicked'");
        target.ivSycHomepage = Utils.castView(view, R.id.iv_syc_homepage, "field 'ivSycHomepage'", ImageView.class);
        viewSycHomepage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHomepageDate = Utils.findRequiredViewAsType(source, R.id.tv_homepage_date, "field 'tvHomepageDate'", TextView.class);
        target.other_view = Utils.findRequiredView(source, R.id.other_view, "field 'other_view'");
        // The id tv_health_heart is bound to the ImageView field ivDataDay. castView throws
        // IllegalStateException if the view found under that id is not an ImageView.
        view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'ivDataDay' and method 'onViewClicked'");
        target.ivDataDay = Utils.castView(view, R.id.tv_health_heart, "field 'ivDataDay'", ImageView.class);
        viewHealthHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage', method 'onViewClicked', and method 'onViewClicked'");
        target.CircleProgressHomepage = Utils.castView(view, R.id.CircleProgress_homepage, "field 'CircleProgressHomepage'", CircleProgress.class);
        viewCircleProgressHomepage = view;
        // This view feeds two handlers in one debounced click: the no-argument onViewClicked runs
        // first, then onViewClicked(v).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
        target.rlHomepageTop = Utils.findRequiredViewAsType(source, R.id.rl_homepage_top, "field 'rlHomepageTop'", RelativeLayout.class);
        target.tvHomeRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_home_recordDay, "field 'tvHomeRecordDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exercise, "field 'llExercise' and method 'onViewClicked'");
        target.llExercise = Utils.castView(view, R.id.ll_exercise, "field 'llExercise'", LinearLayout.class);
        viewExercise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHomeSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_home_sleepTime, "field 'tvHomeSleepTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sleep, "field 'llSleep' and method 'onViewClicked'");
        target.llSleep = Utils.castView(view, R.id.ll_sleep, "field 'llSleep'", LinearLayout.class);
        viewSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SleepCircleProgress field gets no listener, unlike CircleProgressHomepage, so taps
        // on it reach no handler bound here.
        target.SleepCircleProgress = Utils.findRequiredViewAsType(source, R.id.SleepCircleProgress, "field 'SleepCircleProgress'", SleepCircleProgress.class);
        target.tvHomepageTitle = Utils.findRequiredViewAsType(source, R.id.tv_homepage_title, "field 'tvHomepageTitle'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        view = Utils.findRequiredView(source, R.id.tv_email_alert, "field 'tvEmailAlert' and method 'onViewClicked'");
        target.tvEmailAlert = Utils.castView(view, R.id.tv_email_alert, "field 'tvEmailAlert'", TextView.class);
        viewEmailAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivHealth is the last lookup. When the constructor returns normally, all eight listener
        // views have been assigned, and unbind relies on that.
        target.ivHealth = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'ivHealth'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before any other work, so a repeated
        // call stops at the IllegalStateException check.
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields means it no longer refers to views from the layout being
        // released.
        target.RecyclerViewHome = null;
        target.ivIconHomepage = null;
        target.tvUsername = null;
        target.ivProductHomepage = null;
        target.ivSycHomepage = null;
        target.tvHomepageDate = null;
        target.other_view = null;
        target.ivDataDay = null;
        target.CircleProgressHomepage = null;
        target.rlHomepageTop = null;
        target.tvHomeRecordDay = null;
        target.llExercise = null;
        target.tvHomeSleepTime = null;
        target.llSleep = null;
        target.SleepCircleProgress = null;
        target.tvHomepageTitle = null;
        target.viewDivider = null;
        target.tvEmailAlert = null;
        target.ivHealth = null;

        // Each anonymous listener captures the fragment, so removing the listener ends the view's
        // reference to the fragment; the stored view is then dropped as well.
        viewIconHomepage.setOnClickListener(null);
        viewIconHomepage = null;
        viewProductHomepage.setOnClickListener(null);
        viewProductHomepage = null;
        viewSycHomepage.setOnClickListener(null);
        viewSycHomepage = null;
        viewHealthHeart.setOnClickListener(null);
        viewHealthHeart = null;
        viewCircleProgressHomepage.setOnClickListener(null);
        viewCircleProgressHomepage = null;
        viewExercise.setOnClickListener(null);
        viewExercise = null;
        viewSleep.setOnClickListener(null);
        viewSleep = null;
        viewEmailAlert.setOnClickListener(null);
        viewEmailAlert = null;
    }
}
