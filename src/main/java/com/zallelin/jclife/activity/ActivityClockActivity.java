/*
 * Lets the user view and change the device's sport-period reminder: a start and end time, an
 * interval in minutes, a minimum step count and a set of weekdays. onCreate asks the device for
 * the current setting, and dataCallback fills the buttons and weekPosition from the reply. Each
 * picker dialog writes its choice back into a button's text or into weekPosition. setActivityClock
 * later parses those texts back into numbers, so the displayed formats ("HH:mm", a number followed
 * by the mins string) are the state that gets sent. timeMode and wheelView are shared fields that
 * tell the time and wheel callbacks which control they serve.
 */
package com.zallelin.jclife.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityClockActivity extends BaseActivity {


    private static final String TAG = "ActivityClockActivity";
    @BindArray(R.array.week)
    String[] weekArray;
    private MyWheelAdapter wheelAdapter;
    /**
     * Shared by the step and interval dialogs and rebound each time either one is shown, so a
     * Confirm click reads the wheel of the dialog on screen.
     */
    private WheelView wheelView;
    private List<String> intervalList;
    private List<String> stepList;
    private TimePickerDialog timePickerDialog;
    /**
     * Which time button the next time-picker callback writes to: 0 for start, 1 for end; set in
     * onViewClicked just before showTimeDialog.
     */
    private int timeMode = 0;
    /**
     * One 0/1 flag per weekday, indexed like weekArray; filled by dataCallback or the week dialog
     * and packed into a bit mask by setActivityClock.
     */
    private int[] weekPosition = new int[7];
    private AlertDialog alertDialog;
    private AlertDialog weekDialog;
    private AlertDialog intervalDialog;
    private AlertDialog stepDialog;


    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button_starttime)
    Button buttonStarttime;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.button_end)
    Button buttonEnd;
    @BindView(R.id.button_endtime)
    Button buttonEndtime;
    @BindView(R.id.view_endtime)
    View viewEndtime;
    @BindView(R.id.button_8)
    Button button8;
    @BindView(R.id.button_interval)
    Button buttonInterval;
    @BindView(R.id.view_interval)
    View viewInterval;
    @BindView(R.id.button_9)
    Button button9;
    @BindView(R.id.button_step)
    TextView buttonStep;
    @BindView(R.id.view_step)
    View viewStep;
    @BindView(R.id.tv_week_title)
    TextView tvWeekTitle;
    @BindView(R.id.tv_week_content)
    TextView tvWeekContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_activity);
        ButterKnife.bind(this);
        // Interval choices are 30, 60, ..., 240 minutes (i from 1 to 8, times 30); step choices
        // are 50, 100, 150, 200, 250.
        intervalList = getListData(1, 30, 9);
        stepList = getListData(1, 50, 6);
        // The reply arrives later in dataCallback, which fills the controls.
        sendData(SendCmdState.READ_SPORT_PERIOD);
        ScreenUtils.setTitleTypeface(button);
    }

    @OnClick({R.id.bt_activityclock_confim, R.id.button_endtime, R.id.button_interval, R.id.button_starttime, R.id.button_step, R.id.iv_back, R.id.tv_week_content, R.id.tv_week_title})
    public void onViewClicked(View view) {
        // Ignores a tap that follows another too quickly, so a dialog is not opened twice.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.button_interval:
                showIntervalDialog();
                break;
            case R.id.button_step:
                showStepDialog();
                break;
            case R.id.tv_week_title:
                showWeekDialog();
                break;
            case R.id.tv_week_content:
                showWeekDialog();
                break;
            case R.id.button_starttime:
                // timeMode must be set before showTimeDialog, which reads it both to prefill the
                // picker and later in its callback.
                timeMode = 0;
                showTimeDialog();
                break;
            case R.id.button_endtime:
                timeMode = 1;
                showTimeDialog();
                break;
            case R.id.bt_activityclock_confim:
                setActivityClock();
                break;
        }
    }

    private void showStepDialog() {

        // The dialog is built once and reused; only its wheel adapter is replaced on each show.
        if (stepDialog==null){
            stepDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.Steps)).setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // wheelView was set right after this dialog's show(), so it points at this
                    // dialog's wheel when Confirm is tapped.
                    int currentItem = wheelView.getCurrentItem();
                    String steps = stepList.get(currentItem);
                    // Stored as the bare number so setActivityClock can parse it without stripping
                    // anything.
                    buttonStep.setText(steps);
                }
            }).setView(R.layout.dialog_activity_interval).setNegativeButton(getString(R.string.cancel), null).create();

        }

        stepDialog.show();
        // The lookup follows show(), since the custom view set on the builder is attached when the
        // dialog is first shown.
        wheelView = (WheelView) stepDialog.findViewById(R.id.WheelView_interval);
        wheelAdapter = new MyWheelAdapter(this,stepList,0,24,14);
        wheelView.setViewAdapter(wheelAdapter);
        ScreenUtils.setDialogButtonTextColor(stepDialog);

    }

    private void showIntervalDialog() {

        if (intervalDialog==null){
            intervalDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.Interval)).setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int currentItem = wheelView.getCurrentItem();
                    String interval = intervalList.get(currentItem);
                    // The mins suffix added here is removed again by splitting on it in
                    // setActivityClock.
                    buttonInterval.setText(interval+getString(R.string.mins));
                }
            }).setView(R.layout.dialog_activity_interval).setNegativeButton(getString(R.string.cancel), null).create();

        }

        intervalDialog.show();

        wheelView = (WheelView) intervalDialog.findViewById(R.id.WheelView_interval);
        wheelAdapter = new MyWheelAdapter(this, intervalList, 0, 24, 14);
        wheelView.setViewAdapter(wheelAdapter);

        ScreenUtils.setDialogButtonTextColor(intervalDialog);

    }

    /**
     * Returns i * step for each i from start up to but not including lenth, so lenth is an end
     * index, not a count; for example (1, 50, 6) gives five entries, "50" to "250". If start >=
     * lenth the list is empty.
     */
    private List<String> getListData(int start, int step, int lenth) {

        List<String> list = new ArrayList<>();
        for (int i = start; i < lenth; i++) {
            list.add(String.valueOf(i * step));
        }

        return list;
    }

    private void setActivityClock() {
        // Without a connection nothing is parsed or sent; a toast tells the user instead.
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }

        // With no step, time or interval value, confirming does nothing and nothing is sent.
        if (TextUtils.isEmpty(buttonStep.getText().toString()) || TextUtils.isEmpty(buttonStarttime.getText().toString())
                || TextUtils.isEmpty(buttonEndtime.getText().toString()) || TextUtils.isEmpty(buttonInterval.getText().toString())) return;

        buttonStep.setFocusable(false);
        String starttime = buttonStarttime.getText().toString();
        String endtime = buttonEndtime.getText().toString();
        // Times are "HH:mm" as written by showTimeDialog or dataCallback; part 0 is the hour and
        // part 1 the minute.
        int sportTimeStartHour = Integer.parseInt(starttime.split(":")[0]);
        int sportTimeStartMin = Integer.parseInt(starttime.split(":")[1]);
        int sportTimeEndHour = Integer.parseInt(endtime.split(":")[0]);
        int sportTimeEndMin = Integer.parseInt(endtime.split(":")[1]);
        // For example "60" followed by the mins string, split on that string, leaves "60" at index
        // 0.
        int inveralTime = Integer.parseInt(buttonInterval.getText().toString().split(getString(R.string.mins))[0]);
        int minStep = Integer.parseInt(buttonStep.getText().toString());
        // selected weekdays as a bit mask, bit i for day i
        int WeekDay = 0;
        // Example: weekPosition {1,0,1,0,0,0,1} gives 1 + 4 + 64 = 69; Math.pow returns a double,
        // and += narrows the sum back to int.
        for (int i = 0; i < 7; i++) {

            if (weekPosition[i] == 1) {
                WeekDay += Math.pow(2, i);
            }
        }

        SportPeriod sportPeriod = new SportPeriod();
        sportPeriod.setStartHour(sportTimeStartHour);
        sportPeriod.setStartMinute(sportTimeStartMin);
        sportPeriod.setEndHour(sportTimeEndHour);
        sportPeriod.setEndMinute(sportTimeEndMin);
        sportPeriod.setIntervalTime(inveralTime);
        sportPeriod.setLeastStep(minStep);
        sportPeriod.setWeek(WeekDay);
        sportPeriod.setEnable(true);
        sendData(SendCmdState.SET_SPORT_PERIOD, sportPeriod);
        // The success notice follows handing the command to sendData.
        ScreenUtils.showSetSuccessFul(buttonStep);
    }

    private void showWeekDialog() {

        // The checked states start from weekPosition, so the dialog opens with the current
        // selection.
        boolean[] checkStatus = new boolean[7];

        for (int i = 0; i < 7; i++) {
            checkStatus[i] = weekPosition[i] == 1;
        }
        // A new dialog is built on every call so it sees a fresh checkStatus; the toggle handler
        // and the OK handler share that one array.
        weekDialog = new AlertDialog.Builder(this).setMultiChoiceItems(weekArray, checkStatus, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isCheck) {
                // Each toggle is kept in checkStatus; weekPosition changes only on OK, so Cancel
                // discards the toggles.
                checkStatus[which] = isCheck;
            }
        }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < 7; i++) {
                    weekPosition[i] = checkStatus[i] ? 1 : 0;
                }
                // Refreshes the label so it matches the weekPosition just written.
                showWeekText();
            }
        }).setNegativeButton(getString(R.string.cancel), null).create();

        weekDialog.show();

        ScreenUtils.setDialogButtonTextColor(weekDialog);

    }

    private void showWeekText() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < weekPosition.length; i++) {

            if (weekPosition[i] == 1) {
                buf.append(weekArray[i]).append(", ");
            }
        }
        // With entries X and Y selected the buffer is "X, Y, "; trim drops the final space and
        // substring drops the last comma, giving "X, Y". With none selected the text stays empty
        // and the label is cleared.
        String contentWeek = buf.toString().trim();
        if (!TextUtils.isEmpty(contentWeek))
            contentWeek = contentWeek.substring(0, contentWeek.length() - 1);

        tvWeekContent.setText(contentWeek);
    }


    private void showTimeDialog() {

        int hour = 0, min = 0;
        // Prefills the picker from the button being edited; an empty button starts at 00:00.
        String time = timeMode == 0 ? buttonStarttime.getText().toString() : buttonEndtime.getText().toString();

        if (!TextUtils.isEmpty(time)) {

            hour = Integer.valueOf(time.split(":")[0]);
            min = Integer.valueOf(time.split(":")[1]);
        }

        // The final true selects 24-hour mode, matching the HH:mm text.
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int min) {

                // Zero-pads both fields, so 7 and 5 become "07:05", the form setActivityClock
                // splits on ":".
                String time = String.format("%1$02d:%2$02d", hour, min);
                if (timeMode == 0) {
                    buttonStarttime.setText(time);
                } else {
                    buttonEndtime.setText(time);

                }
                Log.i(TAG, "onTimeSet: " + hour + " " + min);
            }

        }, hour, min, true);
        timePickerDialog.show();
        ScreenUtils.setButtonTextColor(timePickerDialog);
    }

    @Override
    public void dataCallback(Map<String, String> deviceParamMap, SendCmdState cmd) {
        super.dataCallback(deviceParamMap, cmd);

        // Only the READ_SPORT_PERIOD reply is used here; other commands pass through with only the
        // base handling.
        switch (cmd) {
            case READ_SPORT_PERIOD:

                // Each of these keys must be present and numeric, otherwise Integer.valueOf throws
                // NumberFormatException.
                int buttonStartHour = Integer.valueOf(deviceParamMap.get("sportStartHour"));
                int buttonStartMin = Integer.valueOf(deviceParamMap.get("sportStartMinter"));
                int buttonEndHour = Integer.valueOf(deviceParamMap.get("sportEndHour"));
                int buttonEndtMin = Integer.valueOf(deviceParamMap.get("sportEndMinter"));
                String notifyTime = deviceParamMap.get("sportNotifier");
                String sportWeek = deviceParamMap.get("sportWeek");
                String sportMinStep = deviceParamMap.get("sportMinStep");

                // sportWeek must hold at least seven dash-separated numbers, one per weekday in
                // weekArray order, copied into weekPosition unchanged.
                String[] weeks = sportWeek.split("-");
                for (int i = 0; i < 7; i++) {
                    int it = Integer.valueOf(weeks[i]);
                    weekPosition[i] = it;
                }

                buttonStarttime.setText(String.format("%1$02d:%2$02d", buttonStartHour, buttonStartMin));
                buttonEndtime.setText(String.format("%1$02d:%2$02d", buttonEndHour, buttonEndtMin));
                // Written in the same forms the dialogs produce, so setActivityClock can parse
                // them back.
                buttonInterval.setText(notifyTime + getString(R.string.mins));
                buttonStep.setText(sportMinStep);

                showWeekText();

                break;
        }
    }
}
