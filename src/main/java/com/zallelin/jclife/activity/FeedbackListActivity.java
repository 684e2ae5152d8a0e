/*
 * Shows the feedback_array strings in a vertical RecyclerView through FeedBackAdapter and returns
 * the user's choice to the screen that started it. Pressing share reads the adapter's checked
 * entry, puts it into the result Intent under InFo and finishes with RESULT_OK; pressing back
 * finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.FeedBackAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Arrays;

public class FeedbackListActivity extends AppCompatActivity {

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindArray(R.array.feedback_array)
    String[]  feedBackArray;
    @BindView(R.id.recyclerView_feedback)
    RecyclerView recyclerViewFeedback;
    @BindView(R.id.iv_share)
    Button ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private FeedBackAdapter feedBackAdapter;
    /**
     * Extra key shared with FeedBackActivity.onActivityResult, which reads the chosen text from
     * it.
     */
    public static final String InFo="info";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(getString(R.string.FEED_BACK));
        ScreenUtils.setTitleTypeface(btGoalBack);
        // Arrays.asList gives a fixed-size list backed by the bound array.
        feedBackAdapter = new FeedBackAdapter(Arrays.asList(feedBackArray));
        recyclerViewFeedback.setAdapter(feedBackAdapter);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewFeedback.setLayoutManager(manager);
    }


    @OnClick({R.id.iv_share, R.id.iv_back})
    public void onViewClicked(View view) {
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                // The caller fills its topic field only when this text is non-empty; otherwise the
                // field is left unchanged.
                String info =feedBackAdapter.getCheckedInfo();
                Intent intent = new Intent();
                intent.putExtra(InFo, info);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
            finish();
                break;
        }
    }
}
