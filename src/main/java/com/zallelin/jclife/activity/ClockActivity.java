/*
 * Shows the alarm settings screen, with a switch for the activity reminder and buttons that open
 * the reminder and other-alarm screens. Each time the screen resumes it asks the device for the
 * sport period, and dataCallback turns the reply into sportPeriod. When the switch is toggled,
 * setActivityClock sends that period back with only the enable flag changed. The switch state is
 * also kept in shared preferences, so the switch shows the last choice before any device reply
 * arrives.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Map;

public class ClockActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.bt_activity_clock)
    Button btActivityClock;
    @BindView(R.id.bt_other_clock)
    Button btOtherClock;
    @BindArray(R.array.clock_array)
    String[] clockArray;
    @BindView(R.id.SwitchCompat_ActivityClock)
    SwitchCompat SwitchCompatActivityClock;
    /**
     * Null until the first READ_SPORT_PERIOD reply; holds the device's last reported period so a
     * toggle can resend it whole with only the enable flag changed.
     */
    private SportPeriod sportPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Defaults to enabled when the preference was never written.
        boolean isEnable = SharedPreferenceUtils.getBoolean("zallelin_jclife_app_0KEY_Enable_ActivityClock", true);
        ScreenUtils.setSwitchColor(SwitchCompatActivityClock);
        // Checked before the listener is attached, so restoring the saved state does not send a
        // command to the device.
        SwitchCompatActivityClock.setChecked(isEnable);
        SwitchCompatActivityClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On each change the choice is persisted and pushed to the device, and the
                // reminder button's enabled state follows the switch.
                SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Enable_ActivityClock", isChecked);
                setActivityClock(isChecked);
                btActivityClock.setEnabled(isChecked);
            }
        });
        btGoalBack.setText(getString(R.string.Alarm_Setting));
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(int position) {
        startActivity(ClockListActivity.class);
    }

    @OnClick({R.id.bt_goal_back, R.id.bt_activity_clock, R.id.bt_other_clock})
    public void onViewClicked(View view) {
        // Drops a tap that Utils.isFastClick reports as too soon after the previous one.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_goal_back:
                finish();
                break;
            case R.id.bt_activity_clock:

                startActivity(ActivityClockActivity.class);
                break;
            case R.id.bt_other_clock:
                startActivity(ClockListActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so sportPeriod is refreshed whenever the screen returns to
        // the foreground.
        sendData(SendCmdState.READ_SPORT_PERIOD);
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState sendCmdState) {
        super.dataCallback(map, sendCmdState);
        switch (sendCmdState) {
            case READ_SPORT_PERIOD:
                int start_h = Integer.valueOf(map.get("sportStartHour"));
                int start_m = Integer.valueOf(map.get("sportStartMinter"));
                int end_h = Integer.valueOf(map.get("sportEndHour"));
                int end_m = Integer.valueOf(map.get("sportEndMinter"));
                String time = map.get("sportNotifier");
                String week = map.get("sportWeek");
                String sportStep = map.get("sportMinStep");
                // sportWeek is a dash-separated list whose first seven entries are flags; entry i
                // equal to 1 adds bit i, so "1-0-1-0-0-0-0" gives 1 + 4 = 5.
                String[] w = week.split("-");
                int week_data = 0;
                for (int i = 0; i < 7; i++) {
                    if (Integer.valueOf(w[i]) == 1) {
                        week_data += Math.pow(2, i);
                    }
                }
                sportPeriod = new SportPeriod();
                sportPeriod.setStartHour(start_h);
                sportPeriod.setStartMinute(start_m);
                sportPeriod.setEndHour(end_h);
                sportPeriod.setEndMinute(end_m);
                // sportNotifier and sportMinStep are parsed as integers into the interval and
                // least-step fields.
                sportPeriod.setIntervalTime(Integer.valueOf(time));
                sportPeriod.setLeastStep(Integer.valueOf(sportStep));
                sportPeriod.setWeek(week_data);
                break;
        }
    }

    private void setActivityClock(boolean isEnable) {
        // A toggle made before the first read reply only updates the preference; nothing is sent.
        if (sportPeriod == null) {
            return;
        }
        sportPeriod.setEnable(isEnable);
        sendData(SendCmdState.SET_SPORT_PERIOD, sportPeriod);
    }
}
