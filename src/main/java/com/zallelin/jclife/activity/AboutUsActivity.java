/*
 * Shows the entries of about_array in a list through AboutAdapter. Tapping the first two rows
 * opens the help screen or the support screen, and the back icon closes this screen.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.AboutAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.Arrays;

public class AboutUsActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Applies the title typeface to the title button.
        ScreenUtils.setTitleTypeface(findViewById(R.id.bt_goal_back));
        // about_array in AboutAdapter's places: 0 the FAQ, 1 support, 2 the "About" header, 3 the app version.
        AboutAdapter aboutAdapter = new AboutAdapter(Arrays.asList(getResources().getStringArray(R.array.about_array)));
        aboutAdapter.setOnItemClickListener(this);
        RecyclerView rows = findViewById(R.id.RecyclerView_about);
        rows.setLayoutManager(new LinearLayoutManager(this));
        rows.setAdapter(aboutAdapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onItemClick(int position) {
        // Positions 2 and 3, the header and the version row, fall through without any action.
        switch (position) {
            case 0:
                startActivity(HelpActivity.class);
                break;
            case 1:
                startActivity(GetSupportActivity.class);
                break;
        }
    }
}
