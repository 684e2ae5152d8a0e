/*
 * Shows the watch-face display options in a two-column grid and keeps them in step with the band.
 * init requests the device info, and when the GET_DEVICE_INFO reply arrives, dataCallback turns
 * its dash-separated KWatchDisplay flags into selected positions for the adapter. When the user
 * changes the selection, onItemClick packs the chosen positions into one bit mask and sends it as
 * a display setting.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.WatchDisplayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WristbandDisplaySettingActivity extends BaseActivity implements WatchDisplayAdapter.onItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.RecyclerView_deviceDisplay)
    RecyclerView RecyclerViewDeviceDisplay;
    private WatchDisplayAdapter watchDisplayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wristband_display_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btTitle.setText(this.getString(R.string.watch_face_style));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        RecyclerViewDeviceDisplay.setLayoutManager(gridLayoutManager);
        watchDisplayAdapter = new WatchDisplayAdapter();
        RecyclerViewDeviceDisplay.setAdapter(watchDisplayAdapter);
        watchDisplayAdapter.setOnContactClickListener(this);
        // The reply to this request arrives in dataCallback and marks the current selection in the
        // grid.
        writeData(SingleDealData.getDeviceInfo()); // 同步状态
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(List<Integer> selectMenu) {
        // Each position sets its own bit: positions 0, 2 and 3 give 1 + 4 + 8 = 13, and an empty
        // list sends 0. The double from Math.pow is narrowed back to int by the compound
        // assignment.
        int flag = 0;
        for (int item : selectMenu) {
            flag += Math.pow(2, item);
        }
        writeData(SingleDealData.SetWatchDisplay(flag));
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState type) {

        super.dataCallback(data, type);
        switch (type) {
            case GET_DEVICE_INFO:
                String KWatchDisplay = data.get("KWatchDisplay");
                // Only the first 11 fields are read, and each must parse as an integer; a field
                // equal to 1 marks that index as selected, so "1-0-1-..." selects positions 0 and
                // 2.
                String[] params = KWatchDisplay.split("-");
                List<Integer> selectlist = new ArrayList<>();
                for (int i = 0; i < 11; i++) {
                    Integer param = Integer.valueOf(params[i]);
                    if (param == 1) {
                        selectlist.add(i);
                    }
                }
                watchDisplayAdapter.setSelected(selectlist);
                break;
        }
    }
}
