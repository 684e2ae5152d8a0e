/*
 * Lets the user pick the watch face style on the connected device from a grid. On start it asks
 * the device for its info, then builds the grid from the ZallelinDevice held by MyApplication.
 * That object supplies the item count, span count, drawable names, selected drawable and top
 * margin. A tap either opens a custom or online watch-face screen or sends a set-style command.
 * The device-info reply arrives in dataCallback and marks the current style in the adapter.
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
import com.zallelin.jclife.adapter.WatchFaceStyleAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;
import com.zallelin.jclife.model.ZallelinDevice;

import java.util.Map;

public class WatchFaceStyleActivity extends BaseActivity implements WatchFaceStyleAdapter.onItemClickListener {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    private WatchFaceStyleAdapter watchFaceStyleAdapter;
    private ZallelinDevice zallelinDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_style);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The info request is sent before the grid is built; its reply is handled in dataCallback,
        // which uses the adapter created below.
        writeData(SingleDealData.getDeviceInfo());
        btTitle.setText(getString(R.string.watch_face_style));
        zallelinDevice= MyApplication.getZallelinDevice();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, zallelinDevice.getWatchStyleSpanCount());
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);

        watchFaceStyleAdapter = new WatchFaceStyleAdapter(zallelinDevice.getWatchStyleSize(),zallelinDevice.getWatchStyleDrawableName(),zallelinDevice.getSelectedDrawableId(),zallelinDevice.getTopMargin());
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        int size=zallelinDevice.getWatchStyleSize();
        // The trailing items open the custom and online watch-face screens instead of selecting a style
        if(zallelinDevice.needOnlineWatchFaceUpdate()){
            if(position==size-1){
                // With a file number, the DIY screen opens only when the device also implements
                // DiyWatchFaceImpl. In every branch here the method returns without sending a
                // style command.
                if(zallelinDevice.hasFileNumber()){
                    if(zallelinDevice instanceof DiyWatchFaceImpl){
                        startActivity(DiyFaceActivity.class);
                    }

                }else {
                    startActivity(WatchStyleCustomActivity.class);
                }

                return;
            }else if(position==size-2){
                startActivity(OnlineWatchFaceActivity.class);
                return;
            }
        }else {
            if(position==size-1){
                startActivity(WatchStyleCustomActivity.class);
                return;
            }
        }

        // The value sent is the device model's mapping of the grid position, not the position
        // itself.
        writeData(SingleDealData.setWatchFaceStyle(zallelinDevice.getWatchStylePosition(position)));



    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state){
            case GET_DEVICE_INFO:
                // KWatchFaceStyle must hold a decimal integer; Integer.valueOf throws
                // NumberFormatException when the value is missing or non-numeric.
                int watchStyle= Integer.valueOf(data.get("KWatchFaceStyle"));
                watchFaceStyleAdapter.setSelectedPosition(watchStyle);
                break;
        }

    }
}
