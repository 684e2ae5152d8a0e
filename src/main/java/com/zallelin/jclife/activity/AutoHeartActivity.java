/*
 * Lets the user choose how often the band automatically measures one kind of health data, picked
 * by the MeasureType extra (1 heart rate, 2 SpO2, 3 temperature, 4 HRV). init asks the band for
 * its current setting and builds a wheel of intervals. The band's reply arrives in dataCallback,
 * which moves the wheel to the matching entry. Confirming sends the chosen interval with a fixed
 * all-day schedule through sendData.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoHeartActivity extends BaseActivity {
    private static final String TAG = "AutoHeartActivity";

    public static final String KEY_MeasureType = "MeasureType";

    /**
     * Wheel entries: index 0 holds the close text, and every other index i holds i × 5 minutes, up
     * to 60.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.wheelView_autoHeart)
    WheelView wheelViewAutoHeart;

    /**
     * Measurement type from the intent, defaulting to 1; it selects both the query command and the
     * label text.
     */
    int dataType=1;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_heart);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        dataType = getIntent().getIntExtra(KEY_MeasureType, 1);
        // The current setting is requested before the wheel is built; its reply is handled in
        // dataCallback.
        byte[] getAutomicHeartCMD = SingleDealData.GetAutoHealthZone(dataType);
        writeData(getAutomicHeartCMD);
        for (int i = 0; i < 13; i++) {
            list.add("" + i * 5);
        }
        String showDataType = getShowDataType();
        tvTips.setText(String.format(getString(R.string.auto_heart_tips),showDataType));
        btGoalBack.setText(String.format(getString(R.string.Automatic_health_monitoring),showDataType));
        ScreenUtils.setTitleTypeface(btGoalBack);
        // Replaces "0" so the first entry reads as off; as a result list.indexOf("0") returns -1
        // afterwards.
        list.set(0, getResources().getString(R.string.close));
        ivShare.setVisibility(View.GONE);
        MyWheelAdapter adapterContent = new MyWheelAdapter(this, list, 1, 20, 12);
        wheelViewAutoHeart.setHasLaber(true);
        wheelViewAutoHeart.setLabel(getString(R.string.mins));
        adapterContent.setCenterColor(getResources().getColor(R.color.wheelViewCenter_color));
        wheelViewAutoHeart.setViewAdapter(adapterContent);
        // Hides the minutes label while the off entry is selected.
        wheelViewAutoHeart.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel.getCurrentItem() == 0) {
                    wheelViewAutoHeart.setLabel("");
                } else {
                    wheelViewAutoHeart.setLabel(getString(R.string.mins));
                }

            }
        });
    }

    /**
     * Types without a case fall back to the heart-rate text.
     */
    String getShowDataType() {
        String string = getString(R.string.heartrate);
        switch (dataType) {
            case 1:
                string = getString(R.string.heartrate);
                break;
            case 2:
                string = getString(R.string.spo2);
                break;
            case 3:
                string = getString(R.string.temperature);
                break;
            case 4:
                string = getString(R.string.hrv);
                break;
        }
        return string;
    }

    @OnClick({R.id.iv_back, R.id.bt_goal_confim})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_goal_confim:
                sendAutoHeart();
                break;
        }
    }

    private void sendAutoHeart() {
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }
        // Position 0 sends 0; other positions are parsed from their text, so position 3 sends 15.
        int min = (wheelViewAutoHeart.getCurrentItem() == 0) ? 0 : Integer.parseInt(list.get(wheelViewAutoHeart.getCurrentItem()));
        AutomicHeart automicHeart = new AutomicHeart();
        // The schedule is fixed to the whole day with every week bit set; only the interval and
        // data type come from the screen.
        automicHeart.setOpen(2);
        automicHeart.setStartHour(0);
        automicHeart.setStartMinute(0);
        automicHeart.setEndHour(23);
        automicHeart.setEndMinute(59);
        automicHeart.setWeek(255);
        automicHeart.setTime(min);
        automicHeart.setDataType(dataType);
        sendData(SendCmdState.SET_AUTOMIC_HEART, automicHeart);
        // Success is shown right after sendData returns, without waiting for a reply.
        ScreenUtils.showSetSuccessFul(btGoalBack);
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case GET_AUTOMIC_HEART:
            case GET_AUTOMIC_Spo:
                // The reported interval is matched by exact text: "15" selects position 3, while a
                // value not in the list, including "0", gives -1 and falls back to position 0.
                String workTime = map.get("workTime");
                int currentIndex = list.indexOf(workTime);
                if(currentIndex==0){
                    wheelViewAutoHeart.setLabel("");
                }else{
                    wheelViewAutoHeart.setLabel(getString(R.string.mins));
                }
                wheelViewAutoHeart.setCurrentItem(currentIndex < 0 ? 0 : currentIndex);
                Log.e("sdasdasda", "dataCallback: " + workTime);
                break;
        }
    }
}
