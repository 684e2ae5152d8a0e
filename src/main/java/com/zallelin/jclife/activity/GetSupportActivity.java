/*
 * Shows a list of support options taken from a string array resource. Tapping row 1 opens a
 * support web page in a browser, row 2 starts FeedBackActivity, and other rows do nothing. The
 * back button finishes the screen.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.SupportAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Arrays;

public class GetSupportActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindArray(R.array.support_array)
    String[] supportArray;
    @BindView(R.id.RecyclerView_supprot)
    RecyclerView RecyclerViewSupprot;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Web address that dailPhone opens with ACTION_VIEW.
     */
    private String PrivcyUrl = "https://support.example/support";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_support);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.Get_Support);
        ScreenUtils.setTitleTypeface(btGoalBack);
        // The share icon is hidden on this screen.
        ivShare.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows follow the order of support_array, so the cases in onItemClick depend on that
        // resource's order.
        SupportAdapter supportAdapter = new SupportAdapter(Arrays.asList(supportArray));
        supportAdapter.setOnItemClickListener(this);
        RecyclerViewSupprot.setAdapter(supportAdapter);
        RecyclerViewSupprot.addItemDecoration(itemDecoration);
        RecyclerViewSupprot.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.bt_goal_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(int positon) {
        // Repeated taps are ignored. Positions other than 1 and 2 fall through with no action.
        if (Utils.isFastClick()) return;
        switch (positon) {
            case 1:
                dailPhone();
                break;
            case 2:
                startActivity(FeedBackActivity.class);
                break;
        }
    }

    // Opens the support page in a browser.
    private void dailPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(PrivcyUrl));
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // address.
        startActivity(intent);
    }
}
