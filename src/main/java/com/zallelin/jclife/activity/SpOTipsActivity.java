/*
 * Shows a static tips screen titled with the spo2 string; tapping the title button closes it.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;

public class SpOTipsActivity extends BaseActivity  {
    @BindView(R.id.bt_title)
    Button btTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_o_tips);
        ButterKnife.bind(this);
        btTitle.setText(getString(R.string.spo2));
    }


    /**
     * The title button is the only control, and a click on it finishes the screen.
     */
    @OnClick(R.id.bt_title)
    public void onViewClicked() {
        finish();
    }

}
