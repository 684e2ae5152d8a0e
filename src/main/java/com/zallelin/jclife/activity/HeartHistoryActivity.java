/*
 * Shows heart-rate history in one of four fragments (day, week, month, year) that share the
 * container R.id.frameLayout_content, and the radio group switches between them. On creation it
 * reads the query date from the intent and picks up any fragments the FragmentManager already
 * holds. It then shows the day view. Each switch runs a single transaction that hides every known
 * fragment and then adds or shows the chosen one, so a fragment is created only the first time it
 * is needed and is then kept alive. The back icon closes the screen, and the share icon passes the
 * scroll view, radio group and title bar to ScreenUtils.shareFile.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.HeartHistoryDayFragment;
import com.zallelin.jclife.fragment.HeartHistoryMonthFragment;
import com.zallelin.jclife.fragment.HeartHistoryWeekFragment;
import com.zallelin.jclife.fragment.HeartHistoryYearFragment;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

public class HeartHistoryActivity extends BaseActivity{


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    /**
     * Assigned in init before the first transaction, and startTransaction depends on it being
     * non-null.
     */
    private FragmentManager fragmentManager;
    /**
     * These fragment fields stay null until their fragment is first shown or is recovered in init,
     * and startTransaction reads null as "not yet added to the container".
     */
    HeartHistoryWeekFragment heartHistoryWeekFragment;
    HeartHistoryDayFragment heartHistoryDayFragment;
    HeartHistoryYearFragment heartHistoryYearFragment;
    HeartHistoryMonthFragment heartHistoryMonthFragment;
    /**
     * Taken from the "DATA_DATE" extra and null when that extra is absent; only the day fragment
     * receives it.
     */
    String queryDate;
    /**
     * Type codes for startTransaction, used only as switch labels, so they only need to be
     * distinct; the year code is 4 and no code uses 3.
     */
    private static final int FRAGMENT_DAY = 0;
    private static final int FRAGMENT_WEEK = 1;
    private static final int FRAGMENT_Month = 2;
    private static final int FRAGMENT_Year = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_history);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        queryDate=getIntent().getStringExtra("DATA_DATE");
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the manager restores fragments it already held; storing
        // them here means startTransaction shows those instances instead of adding a second copy
        // to the container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HeartHistoryDayFragment) {
                heartHistoryDayFragment = (HeartHistoryDayFragment) fragment;
            } else if (fragment instanceof HeartHistoryWeekFragment) {
                heartHistoryWeekFragment = (HeartHistoryWeekFragment) fragment;
            } else if (fragment instanceof HeartHistoryMonthFragment) {
                heartHistoryMonthFragment = (HeartHistoryMonthFragment) fragment;
            } else if (fragment instanceof HeartHistoryYearFragment) {
                heartHistoryYearFragment = (HeartHistoryYearFragment) fragment;
            }
        }
        // Runs before the radio listener is attached, so the first view is always the day fragment
        // whatever the radio group's checked state is.
        startTransaction(FRAGMENT_DAY);
        btGoalBack.setText(getString(R.string.hr));
        ScreenUtils.setTitleTypeface(btGoalBack);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id outside these four cases starts no transaction and leaves the
                // current fragment visible.
                switch (checkedId) {
                    case R.id.rb_heart_day:
                        startTransaction(FRAGMENT_DAY);


                        break;
                    case R.id.rb_heart_week:
                        startTransaction(FRAGMENT_WEEK);

                        break;
                    case R.id.rb_heart_month:
                        startTransaction(FRAGMENT_Month);

                        break;
                    case R.id.rb_heart_year:
                          startTransaction(FRAGMENT_Year);
                            break;

                }

            }
        });
    }

    /**
     * Builds one transaction: it hides all existing fragments, then creates and adds the requested
     * one, or shows it if it already exists. Example: the first week selection finds the week
     * field null, creates and adds it, and hides the day fragment; a later day selection hides the
     * week fragment and shows the existing day fragment. A type that matches no case only hides,
     * which leaves the container blank.
     */
    protected void startTransaction(int type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (type) {
            case FRAGMENT_WEEK: {
                if (heartHistoryWeekFragment == null) {
                    heartHistoryWeekFragment = new HeartHistoryWeekFragment();
                    fragmentTransaction.add(R.id.frameLayout_content, heartHistoryWeekFragment);
                } else {
                    fragmentTransaction.show(heartHistoryWeekFragment);
                }
                break;
            }
            case FRAGMENT_DAY: {
                if (heartHistoryDayFragment == null) {
                    // Only the day fragment receives queryDate; the other three are built with
                    // their no-argument constructors.
                    heartHistoryDayFragment = HeartHistoryDayFragment.newInstance(queryDate);
                    fragmentTransaction.add(R.id.frameLayout_content, heartHistoryDayFragment);
                } else {
                    fragmentTransaction.show(heartHistoryDayFragment);
                }
                break;
            }
            case FRAGMENT_Month: {

                if (heartHistoryMonthFragment == null) {
                    heartHistoryMonthFragment = new HeartHistoryMonthFragment();
                    fragmentTransaction.add(R.id.frameLayout_content, heartHistoryMonthFragment);
                } else {
                    fragmentTransaction.show(heartHistoryMonthFragment);
                }
                break;
            }
            case FRAGMENT_Year: {
                 if (heartHistoryYearFragment == null) {
                    heartHistoryYearFragment = new HeartHistoryYearFragment();
                    fragmentTransaction.add(R.id.frameLayout_content, heartHistoryYearFragment);
                } else {
                    fragmentTransaction.show(heartHistoryYearFragment);
                }
                break;
            }
        }

        // commit is asynchronous, but the fields were already assigned above, so a second call
        // made before it executes shows the instance rather than adding it again.
        fragmentTransaction.commit();
    }


    private void hideFragment(FragmentTransaction fragmentTransaction) {

        hideFragment(heartHistoryWeekFragment, fragmentTransaction);
        hideFragment(heartHistoryDayFragment, fragmentTransaction);
        hideFragment(heartHistoryMonthFragment, fragmentTransaction);
        hideFragment(heartHistoryYearFragment, fragmentTransaction);
    }

    /**
     * The null check skips fragments that have not been created yet, because hide needs an added
     * fragment.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Ignores the click when Utils.isFastClick() reports true, so fast repeated taps don't
        // finish the screen or start a share twice.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ScreenUtils.shareFile(this,llScrollView,rgHistory,rlTitle);
                break;
        }
    }
}
