/*
 * Edits one alarm, or adds a new one, in a list of clocks passed in through the intent, then sends
 * the whole list to the connected band. init fills the hour and minute wheels, the type radio
 * group and the weekPosition day flags, either from the clock at index KeyClockId or from
 * defaults. The week dialog and the confirm button both work from that shared weekPosition array.
 * On confirm, updateClock copies the form into the Clock and serialises all clocks with
 * SingleDealData.setClockData. It then writes the bytes at once or queues them in chunks sized
 * from MainActivity.phoneDataLength, after which a success dialog returns RESULT_OK.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.Calendar;
import java.util.List;

public class AlarmSetActivity extends BaseActivity {
    private static final String TAG = "AlarmSetActivity";
    /**
     * Intent key for the index of the clock being edited within the CLOCK_LIST extra; -1 or an
     * absent key means a new alarm.
     */
    public static final String KeyClockId = "KeyClockId";
    @BindView(R.id.bt_clock_cancel)
    Button btClockCancel;
    @BindView(R.id.bt_clock_confim)
    Button btClockConfim;

    @BindView(R.id.radio_normal)
    RadioButton radioNormal;
    @BindView(R.id.radio_Drink)
    RadioButton radioDrink;
    @BindView(R.id.radio_Medicine)
    RadioButton radioMedicine;
    @BindView(R.id.radio_Wash)
    RadioButton radio_Wash;
    @BindView(R.id.radio_food)
    RadioButton radioFood;
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;


    @BindArray(R.array.week)
    String[] weekArray;
    @BindView(R.id.bt_weekContent)
    Button btWeekContent;


    @BindView(R.id.clock_set_title)
    Button clockSetTitle;


    @BindView(R.id.wheelView_hour)
    WheelView wheelViewHour;
    @BindView(R.id.wheelView_min)
    WheelView wheelViewMin;
    @BindView(R.id.etClockContent)
    EditTextWithDelete etClockContent;

    private AlertDialog weekDialog;
    private List<String> hourList;
    private List<String> minList;
    private MyWheelAdapter wheelAdapterHour;
    private MyWheelAdapter wheelAdapterMin;
    /**
     * The full list received from the caller; updateClock may append a new clock to it and
     * serialises all of it, so every alarm is resent on each save.
     */
    private List<Clock> clockList;
    /**
     * Seven day flags, 1 for selected and 0 otherwise, in the same order as weekArray.
     */
    private int[] weekPosition;
    private int clockId = -1;
    /**
     * Stays null while adding until updateClock creates and appends it, so a second confirm edits
     * that same object instead of adding another.
     */
    private Clock clock;
    /**
     * Created on the first save that reaches the dialog step and reused on later saves.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        radio_Wash.setVisibility(MyApplication.getZallelinDevice().HaveWash()?View.VISIBLE:View.GONE);
        ScreenUtils.setTitleTypeface(clockSetTitle);
        hourList = getListData(0, 24);
        minList = getListData(0, 60);
        wheelAdapterHour = new MyWheelAdapter(this, hourList, 0, 24, 14);
        wheelAdapterMin = new MyWheelAdapter(this, minList, 0, 24, 14);
        wheelViewHour.setVisibleItems(7);
        wheelViewMin.setVisibleItems(7);
        wheelAdapterHour.setCenterColor(getResources().getColor(R.color.wheelViewCenter_color));
        wheelAdapterMin.setCenterColor(getResources().getColor(R.color.wheelViewCenter_color));
        wheelViewHour.setViewAdapter(wheelAdapterHour);
        wheelViewMin.setViewAdapter(wheelAdapterMin);
        // Both extras are read in add and edit mode, because updateClock needs the existing list
        // either way.
        clockId = getIntent().getIntExtra(KeyClockId, -1);
        clockList = (List<Clock>) getIntent().getSerializableExtra("CLOCK_LIST");
        weekPosition = new int[7];
        if (clockId != -1) {
            // In edit mode clockId is used directly as an index into the received list.
            clock = clockList.get(clockId);
            String clockContent = clock.getContent();
            if (!TextUtils.isEmpty(clockContent))
                etClockContent.setText(clockContent);
            int hour = clock.getHour();
            int min = clock.getMinute();
            // Wheel positions are set straight from the hour and minute values, which match the
            // list positions because both lists start at 0.
            wheelViewHour.setCurrentItem(hour);
            wheelViewMin.setCurrentItem(min);
            int clockType = clock.getType();
            int week = clock.getWeek();
            initGroup(clockType);
            // The week byte is turned into text and split on "-"; the first seven parts are read
            // as flags for weekArray positions 0 to 6.
            String byteString = ResolveUtil.getByteString((byte) week);
            String[] strings = byteString.split("-");
            for (int i = 0; i < 7; i++) {
                if (strings[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }
        } else {
            clockSetTitle.setText(R.string.Add_Alarm);
            // New alarm: the all-bits-set byte is decoded the same way as a stored week byte to
            // seed the day flags.
            String byteString = ResolveUtil.getByteString((byte) 255);
            String[] strings = byteString.split("-");
            for (int i = 0; i < 7; i++) {
                if (strings[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }
            Calendar instance = Calendar.getInstance();
            // Defaults the wheels to the current local hour and minute.
            wheelViewHour.setCurrentItem(instance.getTime().getHours());
            wheelViewMin.setCurrentItem(instance.getTime().getMinutes());
        }
        // Runs after both branches so the day summary reflects whichever flags were loaded.
        showWeekText();
        radioFood.setVisibility(MyApplication.getZallelinDevice().needFoodClock()?View.VISIBLE:View.GONE);
    }

    private void showWeekText() {
        // Joins the names of selected days with commas and drops the trailing comma; with no day
        // selected the button text becomes empty.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < weekPosition.length; i++) {
            if (weekPosition[i] == 1) {
                stringBuffer.append(weekArray[i]).append(",");
            }
        }
        String stringBuffer1 = stringBuffer.toString();
        if (!TextUtils.isEmpty(stringBuffer1))
            stringBuffer1 = stringBuffer1.substring(0, stringBuffer1.length() - 1);
        btWeekContent.setText(stringBuffer1);
    }


    @OnClick({R.id.bt_clock_cancel, R.id.bt_clock_confim, R.id.bt_week})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastClick reports as too quick are ignored.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_clock_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.bt_clock_confim://时间上传 1)添加   2）编辑
                updateClock();
                break;
            case R.id.bt_week:
                showWeekDialog();
                break;
        }
    }

    /**
     * Maps the stored type code to a radio button: 1 normal, 2 medicine, 3 drink, 4 food, 5 wash,
     * and any other code selects normal. It is only called when editing, so a new alarm keeps the
     * layout's initial check.
     */
    private void initGroup(int clockType) {
        int checkID = 0;
        switch (clockType) {
            case 1:
                checkID = R.id.radio_normal;
                break;
            case 2:
                checkID = R.id.radio_Medicine;
                break;
            case 3:
                checkID = R.id.radio_Drink;
                break;
            case 4:
                checkID = R.id.radio_food;
                break;
            case 5:
                checkID = R.id.radio_Wash;
                break;
            default:
                checkID = R.id.radio_normal;
                break;
        }
        radioGroupGender.check(checkID);
    }


    /**
     * Checkbox changes go to a copy that replaces weekPosition and the summary text on OK; Cancel
     * discards them.
     */
    private void showWeekDialog() {
        boolean[] checkedItems = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Seeds the dialog checkboxes from the current flags.
            checkedItems[i] = weekPosition[i] == 1 ? true : false;
        }
        final int[] selectedPosition = weekPosition.clone();
        weekDialog = new AlertDialog.Builder(this)
                .setMultiChoiceItems(weekArray, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        selectedPosition[which] = (isChecked ? 1 : 0);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        weekPosition = selectedPosition;
                        showWeekText();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        weekDialog.show();
        ScreenUtils.setDialogButtonTextColor(weekDialog);
    }

    /**
     * Inverse of initGroup; returns 0 when no radio button is checked.
     */
    private int getClockType() {
        int type = 0;
        int checkedRadioButtonId = radioGroupGender.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.radio_normal://common
                type = 1;
                break;
            case R.id.radio_Medicine://medicine
                type = 2;
                break;
            case R.id.radio_Drink://"Drink"
                type = 3;
                break;
            case R.id.radio_food://"Meal"
                type = 4;
                break;
            case R.id.radio_Wash://"Wash hand"
                type = 5;
                break;

        }
        return type;
    }

    /**
     * Packs the flags into a bitmask with day i as bit i; for example flags {1,0,1,0,0,0,0} give 1
     * + 4 = 5, which is later stored with a cast to byte.
     */
    private int getCheckWeek() {
        int week = 0;
        for (int i = 0; i < weekPosition.length; i++) {
            if (weekPosition[i] == 1) {
                week += Math.pow(2, i);
            }
        }
        return week;
    }

    private void updateClock() {
        // When the band is not connected, nothing is changed or sent.
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }
        // Values are parsed from the list entries at the adapters' current positions rather than
        // taken from the index itself.
        int hour = Integer.parseInt(hourList.get(wheelAdapterHour.getCurrentItem()));
        int min = Integer.parseInt(minList.get(wheelAdapterMin.getCurrentItem()));
        int type = getClockType();
        int checkWeek = getCheckWeek();
        // A new clock gets the next number after the existing entries, starts enabled and is
        // appended before serialising so it is part of the payload.
        if (clock == null) {
            clock = new Clock();
            clock.setNumber(clockList.size());
            clock.setEnable(true);
            clockList.add(clock);
        }
        String clockContent = etClockContent.getText().toString();
        // An empty text field leaves any existing content on the clock unchanged.
        if (!TextUtils.isEmpty(clockContent))
            clock.setContent(clockContent);
        clock.setHour(hour);
        clock.setMinute(min);
        clock.setType(type);
        clock.setWeek((byte) checkWeek);

        // The whole list is serialised, not only the edited clock.
        byte[] setClockData = SingleDealData.setClockData(clockList);

        int phoneDataLength = MainActivity.phoneDataLength;
        Log.i(TAG, "updateClock:" + phoneDataLength);
        // The clock and list are already updated at this point; with a zero length nothing is sent
        // and no dialog is shown.
        if(phoneDataLength==0){
            return;
        }
        // Payloads longer than phoneDataLength are split. The chunk size is phoneDataLength
        // rounded down to a multiple of 39: with phoneDataLength 100 it is 78, and a 200-byte
        // payload leaves remainder 44, giving three chunks of 78, 78 and 44 bytes.
        if(setClockData.length>phoneDataLength){
            int oneDataLength = 39;
            int datasize=phoneDataLength/oneDataLength;
            int dataLength=datasize*oneDataLength;
            // A phoneDataLength below 39 gives a chunk size of zero, which the modulo and division
            // below cannot use, so the method stops here.
            if(dataLength==0){
                return;
            }
            int remainder = setClockData.length%dataLength;
            int length=dataLength;
            int nable=setClockData.length/dataLength;
            if(remainder==0){
                nable=setClockData.length/dataLength;
            }else{
                nable=setClockData.length/dataLength+1;
            }
            for(int i=0;i<nable;i++){
                // Only the final chunk is shortened, to the bytes that remain.
                if(dataLength*(i+1)>=setClockData.length){
                    length=setClockData.length-dataLength*i;
                }
                byte childBytes[]=new byte[length];
                System.arraycopy(setClockData, dataLength*i, childBytes, 0, length);
                offerData(childBytes);
            }
            // Called once with no data, after every chunk has been queued.
            offerData();
        }else{
            // Payloads that fit are written in a single call.
            writeData(setClockData);
        }

        // The dialog cannot be cancelled by back press or an outside tap; its OK button returns
        // RESULT_OK and closes the screen.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                    .setMessage(R.string.Successful)
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        alertDialog.show();
        ScreenUtils.setDialogButtonTextColor(alertDialog);
    }
}
