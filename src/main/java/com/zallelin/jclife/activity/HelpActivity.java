/*
 * Shows an FAQ as an expandable list, with questions from R.array.problrem_array and answers from
 * R.array.problrem_text_array supplied through HelpAdapter. Expanding a group collapses all the
 * others, so at most one answer is open at a time, and the adapter is told which group is
 * currently checked. The back icon closes the screen and the share icon is hidden.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HelpAdapter;
import com.zallelin.jclife.utils.ScreenUtils;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.el_problem)
    ExpandableListView elProblem;
    /**
     * Group most recently expanded, or -1 before any expansion; it decides whether a collapse
     * clears the adapter's checked item.
     */
    private int lastGroupPostion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btGoalBack.setText("FAQ");
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
        // This looks up the same view that is bound to elProblem.
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.el_problem);
        String[] titles = getResources().getStringArray(R.array.problrem_array);
        String[] resources = getResources().getStringArray(R.array.problrem_text_array);
        final HelpAdapter helpAdapter = new HelpAdapter(this, titles, resources);
        expandableListView.setAdapter(helpAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //设置当前checkItem
                helpAdapter.setCheckItem(groupPosition);
                //设置当前groupPosition
                lastGroupPostion = groupPosition;
                // Each collapseGroup call here fires the collapse listener, but lastGroupPostion
                // already points to the new group, so those collapses keep the new check. Example:
                // group 2 is open and the user taps group 5; the adapter checks 5 and
                // lastGroupPostion becomes 5, then group 2 collapses, and because 2 ≠ 5 the check
                // stays on 5.
                for (int i = 0; i < helpAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);  //关闭其他分组
                    }
                }
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // The check is cleared only when the user closes the group that is currently open.
                if (groupPosition == lastGroupPostion) {
                    //设置当前CheckItem
                    helpAdapter.setCheckItem(-1);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
