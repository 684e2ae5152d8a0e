/*
 * Shows a day ranking or a month ranking fragment in one container, switched by a radio group.
 * startTransaction hides every fragment in fragmentList, then either shows the one tagged with the
 * requested index or creates and adds it. An already added fragment is therefore reused rather
 * than made again, and it stays in memory while hidden. After a restore the list is taken from the
 * fragment manager, and the day view is shown on start.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.RankDayFragment;
import com.zallelin.jclife.fragment.RankMonthFragment;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_sleep_day)
    RadioButton rbSleepDay;
    @BindView(R.id.rb_sleep_week)
    RadioButton rbSleepWeek;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.FrameLayout_rank)
    FrameLayout FrameLayoutRank;
    /**
     * These indexes double as fragment tags through String.valueOf: the day fragment is tagged "0"
     * and the month fragment "1".
     */
    private final int FRAGMENT_Day = 0;
    private final int FRAGMENT_Month = 1;
    private static final String TAG = "RankActivity";
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Fragments restored by the manager keep their tags, so taking them here lets
            // findFragment locate them instead of adding duplicates.
            fragmentList = fragmentManager.getFragments();
        }
        init();
    }

    private void init() {
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sleep_day:
                        startTransaction(FRAGMENT_Day);
                        break;
                    case R.id.rb_sleep_week:
                        startTransaction(FRAGMENT_Month);
                        break;
                }
            }
        });
        // Shows the day fragment directly, because the radio group's listener fires only when the
        // checked button changes.
        startTransaction(FRAGMENT_Day);

    }

    protected void startTransaction(int fragmentIndex) {
        // An index of -1 means no fragment and leaves the container unchanged.
        if (fragmentIndex == -1) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding everything in the list first leaves at most one listed fragment visible after the
        // commit.
        hideFragment(ft);
        Fragment currentFragmentTag = findFragment(fragmentIndex);
        if (currentFragmentTag != null) {
            ft.show(findFragment(fragmentIndex));
        } else {
            switch (fragmentIndex) {
                case FRAGMENT_Day:
                    currentFragmentTag = new RankDayFragment();
                    break;
                case FRAGMENT_Month:
                    currentFragmentTag = new RankMonthFragment();
                    break;
            }
            // The index string becomes the tag that findFragment later matches.
            addFragmentTag(ft, fragmentIndex, currentFragmentTag);
        }
        // commitAllowingStateLoss lets the change go through even after the state is saved, at the
        // risk of it being lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void addFragmentTag(FragmentTransaction ft, int fragmentIndex, Fragment currentFragmentTag) {
        fragmentList.add(currentFragmentTag);
        ft.add(R.id.FrameLayout_rank, currentFragmentTag, String.valueOf(fragmentIndex));
    }

    private void hideFragment(FragmentTransaction ft) {
        for (Fragment f : fragmentList) {
            ft.hide(f);
        }
    }

    private Fragment findFragment(int fragmentIndex) {
        for (Fragment f : fragmentList) {
            // Returns the first fragment whose tag equals the index as text, or null when none
            // matches.
            if (f.getTag().equals(String.valueOf(fragmentIndex))) {
                return f;
            }
        }
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
