/*
 * Shows sleep history as day, week or month pages in one container, switched with a radio group.
 * Each page's fragment is created the first time its tab is chosen, or taken over from the
 * fragment manager after recreation, and later switches hide and show fragments instead of
 * replacing them. FRAGMENT_FLAG records the tab last shown. The share button uses it to call shoot
 * on the matching fragment with the radio group and title bar. Only the day fragment receives the
 * query date from the intent.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HistoryDateAdapter;
import com.zallelin.jclife.adapter.HistoryShowAdapter;
import com.zallelin.jclife.fragment.SleepDayFragment;
import com.zallelin.jclife.fragment.SleepMonthFragment;
import com.zallelin.jclife.fragment.SleepWeekFragment;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SleepHistoryActivity extends BaseActivity {

    private static final String TAG = "SleepHistoryActivity";

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rb_sleep_day)
    RadioButton rbSleepDay;
    @BindView(R.id.rb_sleep_week)
    RadioButton rbSleepWeek;
    @BindView(R.id.rb_sleep_month)
    RadioButton rbSleepMonth;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.frameLayout_content)
    FrameLayout frameLayoutContent;

    private List<String> listContent = new ArrayList<>();

    private HistoryShowAdapter historyShowAdapter;

    private HistoryDateAdapter historyDateAdapter;

    private String[] showWeek;
    private FragmentManager fragmentManager;
    private int position;
    private String queryDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_history);
        ButterKnife.bind(this);
        init();
    }

    /**
     * A null field means that page has not been added yet, so startTransaction adds it; a non-null
     * field is shown again instead of being added a second time.
     */
    SleepDayFragment sleepDayFragment;
    SleepWeekFragment sleepWeekFragment;
    SleepMonthFragment sleepMonthFragment;
    /**
     * The FRAGMENT_SLEEP_* constants are compared in the startTransaction switch and in share().
     * FRAGMENT_SLEEP_DAY is 0, the initial FRAGMENT_FLAG.
     */
    private static final int FRAGMENT_SLEEP_DAY = 0;
    /**
     * Week is 1 and month is 2, the values listed beside FRAGMENT_FLAG.
     */
    private static final int FRAGMENT_SLEEP_WEEK = FRAGMENT_SLEEP_DAY + 1;
    private static final int FRAGMENT_SLEEP_MONTH = FRAGMENT_SLEEP_DAY + 2;

    private void init() {
        // Read once here; getStringExtra returns null if the intent lacks the extra, and only the
        // day fragment receives it.
        queryDate=getIntent().getStringExtra("KEY_QUERYDATE");
        ScreenUtils.setTitleTypeface(btGoalBack);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored earlier fragments.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof SleepDayFragment) {
                sleepDayFragment = (SleepDayFragment) fragment;
            } else if (fragment instanceof SleepWeekFragment) {
                sleepWeekFragment = (SleepWeekFragment) fragment;
            } else if (fragment instanceof SleepMonthFragment) {
                sleepMonthFragment = (SleepMonthFragment) fragment;
            }
        }
        // The day tab is shown first; FRAGMENT_FLAG starts at 0, which is FRAGMENT_SLEEP_DAY.
        startTransaction(FRAGMENT_SLEEP_DAY);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at the day type, so rb_sleep_day and any other id select the day page.
                int checkedFragmentType = FRAGMENT_SLEEP_DAY;
                switch (checkedId) {
                    case R.id.rb_sleep_day:
                        break;
                    case R.id.rb_sleep_week:
                        checkedFragmentType = FRAGMENT_SLEEP_WEEK;
                        break;
                    case R.id.rb_sleep_month:
                        checkedFragmentType = FRAGMENT_SLEEP_MONTH;
                        break;
                }
                startTransaction(checkedFragmentType);
            }
        });
    }

    /**
     * Set at the start of each startTransaction call, so it always names the tab last chosen.
     */
    int FRAGMENT_FLAG = 0;//0day,1week,2month

    /**
     * All existing fragments are hidden first, and then the chosen one is added or shown, all in
     * one transaction. For example, the first switch from day to week hides day and adds week.
     * Switching back then hides all three and shows day again. Operations run in order, so the
     * later show leaves the chosen fragment visible.
     */
    protected void startTransaction(int checkedFragmentType) {
        FRAGMENT_FLAG = checkedFragmentType;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有的fragment
        hideFragment(transaction);
        switch (checkedFragmentType) {
            case FRAGMENT_SLEEP_DAY:
                if (sleepDayFragment == null) {
                    sleepDayFragment = SleepDayFragment.newInstance(queryDate,"");
                    transaction.add(R.id.frameLayout_content, sleepDayFragment);
                } else {
                    transaction.show(sleepDayFragment);
                }
                break;
            case FRAGMENT_SLEEP_WEEK:
                if (sleepWeekFragment == null) {
                    sleepWeekFragment = new SleepWeekFragment();
                    transaction.add(R.id.frameLayout_content, sleepWeekFragment);
                } else {
                    transaction.show(sleepWeekFragment);
                }
                break;
            case FRAGMENT_SLEEP_MONTH:
                if (sleepMonthFragment == null) {
                    sleepMonthFragment = new SleepMonthFragment();
                    transaction.add(R.id.frameLayout_content, sleepMonthFragment);
                } else {
                    transaction.show(sleepMonthFragment);
                }
                break;
        }
        // Hides and the add or show are committed together, so two pages are never visible at once
        // after the commit runs.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        //如果不为空，就先隐藏起来
        hideFragment(sleepDayFragment, transaction);
        hideFragment(sleepMonthFragment, transaction);
        hideFragment(sleepWeekFragment, transaction);
    }

    /**
     * Skips pages that have not been created yet, such as week and month before their tabs are
     * first chosen.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick reports as too quick is ignored.
        if(Utils.isFastClick())return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;

        }
    }


    /**
     * Each branch uses the fragment that startTransaction created or showed for that flag, and
     * passes the tab bar and title bar on to shoot.
     */
    private void share() {
        if (FRAGMENT_FLAG == FRAGMENT_SLEEP_DAY) {//0day,1week,2month
            sleepDayFragment.shoot(rgHistory,llTitle);
        } else if (FRAGMENT_FLAG == FRAGMENT_SLEEP_MONTH) {
            sleepMonthFragment.shoot(rgHistory,llTitle);
        } else if (FRAGMENT_FLAG == FRAGMENT_SLEEP_WEEK) {
            sleepWeekFragment.shoot(rgHistory,llTitle);
        }

    }
}
