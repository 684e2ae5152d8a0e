/*
 * Lets the user pick two pressure values on wheels and sends them to the connected device as a
 * calibration. Both wheels are filled from getListData(0, 250) and start at the pair last saved in
 * SharedPreferences, which defaults to 120 and 80. Confirming saves the pair first. For a
 * Device1790 it then builds a 16-byte packet from the user profile and opens BpCalibrationDialog,
 * and that dialog waits until dataCallback passes it a ResultEcg code. For any other device it
 * sends an SDK command and reports success at once.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1790;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.BpCalibrationDialog;
import com.zallelin.jclife.view.widget.views.WheelView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements the dialog's result listener so that a successful calibration can close this screen.
 */
public class BPCalibrationActivity extends BaseActivity implements BpCalibrationDialog.CalibrationResultListener{

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.wheelView_highsp)
    WheelView wheelViewHighsp;
    @BindView(R.id.wheelView_lowsp)
    WheelView wheelViewLowsp;
    private MyWheelAdapter wheelAdapterHighSp;
    private MyWheelAdapter wheelAdapterLowSp;
    List<String> highSpList;
    List<String> lowSpList;
    /**
     * Read once in init, and its runtime type picks the branch taken on confirm.
     */
    ZallelinDevice zallelinDevice;

    /**
     * Created only on the Device1790 confirm path, and dataCallback forwards results into
     * whichever instance was created last.
     */
    private BpCalibrationDialog bpCalibrationDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpcalibration);
        // Binding has to happen before init, because init configures the bound wheel views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        zallelinDevice= MyApplication.getZallelinDevice();
        highSpList=getListData(0, 250);
        lowSpList=getListData(0, 250);
        int default1 = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_BPCalibration_High", 120);
        int default0 = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_BPCalibration_Low", 80);

        // The saved integer is looked up by its string form, so if it is not in the list, indexOf
        // returns -1 and that value is passed to the adapter.
        int xuyangindenx1 = highSpList.indexOf(default1+"");
        int xuyangindenx0 = lowSpList.indexOf(default0+"");
        wheelAdapterHighSp = new MyWheelAdapter(this, highSpList, xuyangindenx1, 20, 18);
        wheelViewHighsp.setViewAdapter(wheelAdapterHighSp);
        wheelViewHighsp.setLabel(getString(R.string.sp), 5);
        wheelViewHighsp.setVisibleItems(7);
        wheelAdapterLowSp = new MyWheelAdapter(this, lowSpList, xuyangindenx0, 20, 18);
        wheelViewLowsp.setViewAdapter(wheelAdapterLowSp);
        wheelViewLowsp.setLabel(getString(R.string.dp), 5);
        wheelViewLowsp.setVisibleItems(7);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateValue() {
        // Builds the Device1790 calibration packet from the wheel selections and the stored
        // profile of the current user. If no profile exists yet, a blank one is inserted under the
        // current user id so that later lookups find it.
        int highSp=Integer.valueOf(wheelAdapterHighSp.getCurrentItemText());
        int lowSp=Integer.valueOf(wheelAdapterLowSp.getCurrentItemText());
        String userId = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(userId);
        if(user == null){
            user = new UserInfo();
            user.setUserId(userId);
            UserInfoDaoManager.insertUser(user);
        }
        String birthday = user.getBirthday();
        String[] split = birthday.split("-");
        // Only the part before the first '-' is used, so age is the current year minus that year,
        // and month and day are ignored.
        int birthdayInt = Integer.parseInt(split[0]);
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int age = year - birthdayInt;
        int gender = user.getGender();
        // Any byte not assigned below keeps Java's default of zero, including index 1 and indexes
        // 10 to 15.
        byte[] bs = new byte[16];
        bs[0] = (byte) 0x99;
        bs[2] = (byte) 1;
        // The stored gender is inverted, so 0 becomes 1 and any other value becomes 0.
        bs[3] = (byte) (gender == 0 ? 1 : 0);
        bs[4] = (byte) age;
        bs[5] = (byte) user.getHeight();
        bs[6] = (byte) user.getWeight();
        // The casts keep only the low 8 bits, so a value of 140 is stored as the signed byte -116,
        // which has the bit pattern 0x8C.
        bs[7] = (byte) highSp;
        bs[8] = (byte) lowSp;
        bs[9] = (byte) 0x46;
        writeData(bs);
    }

    @OnClick({R.id.iv_back,R.id.bt_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confim:
                int high = Integer.valueOf(wheelAdapterHighSp.getCurrentItemText());
                int low= Integer.valueOf(wheelAdapterLowSp.getCurrentItemText());
                // The pair is saved before anything is sent, so the wheels reopen on these values
                // even if the device never answers.
                SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_BPCalibration_High",high);
                SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_BPCalibration_Low",low);
                // For Device1790 no success message is shown here, because the dialog reports the
                // outcome once the device answers.
                if (zallelinDevice instanceof Device1790){
                    updateValue();
                    showBpCalibrationDialog();
                }else {
                    // This reads the application's current device rather than the cached field and
                    // chooses between two SDK commands based on its mode.
                    if(MyApplication.getZallelinDevice().isRtkOtaMode()){
                        writeData(SingleDealData.SetOxy(Integer.valueOf(wheelAdapterHighSp.getCurrentItemText()),Integer.valueOf( wheelAdapterLowSp.getCurrentItemText())));
                    }else {
                        writeData(SingleDealData.setBpCalibration(Integer.valueOf(wheelAdapterHighSp.getCurrentItemText()),Integer.valueOf( wheelAdapterLowSp.getCurrentItemText())));
                    }
                    // Success is shown right after writeData, without waiting for any reply from
                    // the device.
                    ScreenUtils.showSetSuccessFul(button);
                }
                break;
        }
    }

    private void showBpCalibrationDialog() {
        bpCalibrationDialog=new BpCalibrationDialog(this,R.style.zallelinDialog_style);
        bpCalibrationDialog.setCalibrationListener(this);
        bpCalibrationDialog.show();
    }
    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case ResultEcg:
                // Only codes 13, 14 and 2 are passed to the dialog, and any other ResultEcg code
                // is ignored.
                Integer ppgResult = Integer.valueOf(map.get("ECGPPGResult"));
                if (ppgResult == 13||ppgResult == 14){
                    bpCalibrationDialog.setBpCalibrationFinish(ppgResult);
                }else  if (ppgResult == 2){
                    bpCalibrationDialog.setBpCalibrationFinish(ppgResult);
                }

                break;
        }
    }

    @Override
    public void onCalibrationSuccess() {
        // The dialog calls this on success, which closes the calibration screen.
        finish();
    }

    @Override
    public void onCalibrationFailed() {

    }
}
