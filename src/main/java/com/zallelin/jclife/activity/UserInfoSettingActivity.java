/*
 * Collects or edits the user's profile (avatar, nickname, gender, height, weight, birthday) as a
 * step-by-step wizard when the intent carries no mode, or as a single-field editor when it carries
 * a step index. The field count selects the current step; each step reuses the same few widgets
 * and rebinds the wheel views with fresh adapters. Height and weight are stored on the UserInfo
 * record in cm and kg, while the wheels show the unit chosen in shared preferences. Saving writes
 * the record to the local DAO, sends age, height, weight and sex to the device, and posts the
 * profile to the server before finishing. A new avatar comes from the camera or gallery, is
 * cropped square by UCrop into a temp file, then copied to a per-user file and uploaded as
 * multipart.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.MyWheelAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.EditTextWithDelete;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclife.view.widget.views.WheelView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoSettingActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so every method below that touches them
     * assumes onCreate has already run.
     */
    @BindView(R.id.et_setuserinfo_name)
    EditTextWithDelete etSetuserinfoName;
    @BindView(R.id.wheelView_setuserinfo_1)
    WheelView wheelViewSetuserinfo1;
    @BindView(R.id.wheelView_setuserinfo_2)
    WheelView wheelViewSetuserinfo2;
    /**
     * Third wheel, used only for the day of the birthday.
     */
    @BindView(R.id.wheelView_setuserinfo_3)
    WheelView wheelView3;
    @BindView(R.id.bt_setuserinfo_next)
    Button btSetuserinfoNext;
    @BindView(R.id.tv_set_userinfo_tips)
    TextView tvSetUserinfoTips;
    @BindView(R.id.tv_set_userinfo_title)
    TextView tvSetUserinfoTitle;
    @BindView(R.id.iv_icon_usersetting)
    ImageView ivIconUsersetting;
    /**
     * rbFemale and rbMale double as right-hand and left-hand buttons: the radio group listener
     * writes hand instead of gender outside the gender step, and showHand relabels them.
     */
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    private UserInfo userInfo;
    //wheelView
    private MyWheelAdapter wheelAdapter;
    /**
     * The adapters are replaced on every step; the birthday code reads the selection from the
     * adapters, not the wheels, so they must be the ones currently bound to the wheels.
     */
    private MyWheelAdapter wheelAdapter2;
    private MyWheelAdapter wheelAdapter3;
    //user Info Mode
    int count=0;
    /**
     * Read once from the intent in initData. In edit mode count is set to this value and never
     * advances, because onClick saves straight away instead of stepping.
     */
    private int mode;//-1--new  other--update;
    public static final String userinfo_mode="userinfo_mode";//get UserInfoSettingActivity type
    /**
     * These step numbers also index titleArrays and tipsArrays, so the entry order of those string
     * resources must follow these values.
     */
    public static final int mode_icon=0;
    public static final int mode_nickname=1;
    public static final int mode_gender=2;
    public static final int mode_height=3;
    public static final int mode_weight=4;
    public static final int mode_birthday=5;
    public static final int mode_hand=6;
    private String name;
    /**
     * Loaded from resources in initData; changeTv and the show methods index them by count or a
     * step constant.
     */
    String[] titleArrays;
    String[] tipsArrays;
    //info data user Info Setting
    private String nickName;
    @BindArray(R.array.birthday_labels)
    String[] birthdayLabels;
    @BindArray(R.array.height_labels)
    String[] heightLabels;
    @BindArray(R.array.weight_labels)
    String[] weightLabels;

    /**
     * weightLabelList holds the weight unit labels from resources; heightLabelList is replaced by
     * the inch list (0 to 11) when height is shown in feet.
     */
    List<String> weightLabelList =new ArrayList<>();
    List<String> heightLabelList=new ArrayList<>();

    /**
     * Scratch index that several methods reuse for the item to select on the first wheel or the
     * day wheel; it holds no state between steps.
     */
    private int currentItem;

    List<String> birthdayLabelList =new ArrayList<>();
    String birthday ;
    /**
     * Year, month and day strings backing the three birthday wheels; changeDayOfMonth rebuilds
     * monthList and dayList when the year or month changes.
     */
    List<String> yearList=new ArrayList<>();
    List<String> dayList=new ArrayList<>();
    List<String> monthList=new ArrayList<>();
    int age;
    /**
     * Positions of the stored birthday's year, month and day in their lists; indexOf yields -1
     * when a part is missing from the list.
     */
    private int yearItem;
    private int monthItem;
    private int dayItem;
    private NumberFormat nf;
    private Bitmap bm;
    /**
     * Edit-mode save. It reads only the value of the current step from its widgets. Gender needs
     * no case because the radio listener already updated the field. The other fields keep the
     * values loaded in initData, so the whole record can be written back.
     */
    private void saveUserInfo(){
        switch (count){
            case mode_icon:
                updateUserIcon();
                finish();
                return;
            case mode_nickname:
                // An empty nickname stops the save with a toast and leaves the activity open.
                if (TextUtils.isEmpty(etSetuserinfoName.getText())){
                    showToast(getResources().getString(R.string.enternickname));
                    return;
                }
                nickName=etSetuserinfoName.getText().toString().trim();
                break;
            case mode_height:
                // In feet mode the first wheel holds feet and heightLabel holds the inch index
                // kept up to date by heightLabelListener. A missing index (-1) falls back to the
                // first inch entry.
                int currentHeightItem=wheelViewSetuserinfo1.getCurrentItem();
                String heightStr=heightList.get(currentHeightItem);
                if (heightUnit==1){
                    if(heightLabel==-1){
                        heightLabel=0;
                    }
                    String heightLabelStr= heightLabelList.get(heightLabel);
                    // Feet and inches become whole centimetres by truncation, e.g. 5 ft 7 in gives
                    // 152.4 + 17.78 = 170.18, stored as 170.
                    height= (int) ((Integer.valueOf(heightStr)*30.48f)+Integer.valueOf(heightLabelStr)*2.54f);
                    Log.i(TAG, "onChanged: "+height);
                }else {
                    height=Integer.valueOf(heightStr);
                }

                // Taken after the conversion, which has already used the listener-maintained
                // heightLabel.
                heightLabel=wheelViewSetuserinfo2.getCurrentItem();
                break;
            case mode_weight:
                // Converts a pound selection back to kg and updates the stored pound value; see
                // readWeightWheels.
                readWeightWheels();
                break;
            case mode_birthday:
                // Built as year-month-day from the list entries, the same format initData and
                // updateDeviceUserInfo split on "-".
                birthday=yearList.get(wheelAdapter.getCurrentItem())+"-"+monthList.get(wheelAdapter2.getCurrentItem())+"-"+ dayList.get(wheelAdapter3.getCurrentItem());
                break;
        }
            userInfo.setBirthday(birthday);
            userInfo.setGender(gender);
            userInfo.setHeight(height);
            userInfo.setWeight(weight);
            userInfo.setName(nickName);
            userInfo.setHand(hand);
            userInfo.setHeightLabel(heightLabel);
            userInfo.setWeightLabel(weightLabel);
            // The device update runs first. updateUserInfo ends in uploadUserInfo, which calls
            // finish.
            updateDeviceUserInfo();
            updateUserInfo();
    }

    private void updateUserInfo(){
        // The record is persisted locally before any network check, so the change is kept even
        // offline.
        UserInfoDaoManager.updateUser(userInfo);
        uploadUserInfo(userInfo.getUserId()+"");
    }
    private boolean isFirst;
    /**
     * Derives age from the birth year only. It needs a birthday of the form year-month-day,
     * otherwise the split or parseInt fails.
     */
    private void updateDeviceUserInfo(){
        SetPersonalInfo info=new SetPersonalInfo();
        int currentYear= Calendar.getInstance().get(Calendar.YEAR);
            String birthDay=userInfo.getBirthday();
            String[] dayarry=birthDay.split("-");
            // For a birthday of 1990-06-15 in 2024 the age sent is 34, whether or not the birthday
            // has passed this year.
            int age=currentYear-Integer.parseInt(dayarry[0]);
            float userwidth= userInfo.getHeight();
            float userweight= userInfo.getWeight();
            info.setAge(age);
            info.setHeight((int) userwidth);
            info.setWeight((int) userweight);
            // The device flag is the inverse of the app's gender: gender 0 (male) is sent as 1,
            // and gender 1 is sent as 0.
            info.setSex(userInfo.getGender()==0?1:0);
            sendData(SendCmdState.SET_PERSONAL_INFO,info);

    }
    private void uploadUserInfo(String userId){
        // Without a user id or a network connection the profile stays local and the screen simply
        // closes.
        if (TextUtils.isEmpty(userId)|| !NetWorkUtil.isNetworkConnected(UserInfoSettingActivity.this)){
            finish();
            return;
        }
        Map<String,String> map=new HashMap<>();
        // Height is sent as "stature" in cm and weight in kg, the units held by the fields after
        // saveUserInfo.
        map.put("birthday",""+birthday);
        map.put("uid",userId);
        map.put("nickname",TextUtils.isEmpty(nickName)?"":nickName);
        map.put("weight",""+weight);
        map.put("stature",""+height);
        // Gender 0 maps to "male" and any other value to "female".
        map.put("gender",gender==0?"male":"female");
        saveZallelinInfo(map);
        // Finishes right after subscribing; the request carries on in the background and its
        // result does not reach this screen.
        finish();

    }
    private void saveZallelinInfo(Map<String,String> map){
        // The server reply is ignored; only an error is logged.
        NetWorkUtil.getInstance().getZallelinApi().saveUserInfo(map)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<NetResultData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData<String> genericResultData) {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Both are written by the shared radio group listener, gender on the gender step and hand on
     * any other step.
     */
    int hand;//0-left,1-right;
    int gender;//0:male;1:female;
    int height;
    int weight;
    /**
     * Indexes into the second wheel's list (inches for height, unit labels for weight), not
     * measured values.
     */
    int heightLabel;
    int weightLabel;
    private AlertDialog iconDialog;

    AlertDialog unitDialog;
    //change icon position 0-camera;1-picture;
    int PositionCamera =0;
    /**
     * Dialog item 1 calls the permission flow with PositionCamera; the gallery path does not use
     * these values.
     */
    int PositionPicture =1;
    Uri iconUri;//保存截取后的头像的Uri
    private  Uri caremaUri;//保存原始的头像

    private HeadCircleView circleView;
    private int weightUnit;//0:kg,1:lb
    private int heightUnit;//0:cm,1:ft
    private static final String TAG = "UserInfoSettingActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_setting);
        ButterKnife.bind(this);
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        // Guarantees a file exists at the fixed temp path so it can serve as the UCrop output
        // through iconUri.
        String icon_file_str=ImageUtils.getIconRootPath(this)+"temp.png";
        File icon_file=new File(icon_file_str);
        if (!icon_file.exists()){
            try {
                icon_file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Every crop writes to this same temp file, and updateIconFile later copies it to the
        // per-user icon file.
        iconUri=Uri.fromFile(icon_file);
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setGroupingUsed(false);
        // -1 means the new-user wizard starting at count 0; any other value jumps to that single
        // step and the button reads Confirm.
        mode=getIntent().getIntExtra(userinfo_mode,-1);
        if (mode!=-1){
            count=mode;
            btSetuserinfoNext.setText(getString(R.string.Confirm));
        }
        name="";
        tipsArrays=getResources().getStringArray(R.array.set_userinfo_tips);
        titleArrays=getResources().getStringArray(R.array.set_userinfo_title);
        weightLabelList.addAll(Arrays.asList(weightLabels));
        birthdayLabelList.addAll(Arrays.asList(birthdayLabels));
        // Years run from 1900 up to the current year; changeDayOfMonth limits months and days
        // further for the current year.
        yearList = getListData(1900, Calendar.getInstance().get(Calendar.YEAR)+1);
        monthList = getListData(1, 12+1);

        String userId=NetWorkUtil.getUserId();
        // The first visit has no stored record, so an empty one is created for this user id and
        // inserted before its fields are read.
        userInfo= UserInfoDaoManager.getUserByUid(userId);

        if (userInfo==null){
            userInfo=new UserInfo();
            userInfo.setUserId(userId);
           UserInfoDaoManager.insertUser(userInfo);
        }

        age=userInfo.getAge();
        gender=userInfo.getGender();
        hand=userInfo.getHand();
        name=userInfo.getName();
        height=userInfo.getHeight();
        weight=userInfo.getWeight();
        birthday=userInfo.getBirthday();
        heightLabel=userInfo.getHeightLabel();
        weightLabel=userInfo.getWeightLabel();
        nickName=userInfo.getName();
        initHeightList();
        initWeightList();
        // The stored birthday must already be in year-month-day form or these index lookups and
        // parseInt calls fail.
        String[] bitthday_array=birthday.split("-");
        yearItem=yearList.indexOf(bitthday_array[0]);
        monthItem=monthList.indexOf(bitthday_array[1]);
        // getMaxDayOfMonth takes a zero-based month like Calendar.MONTH, hence the -1.
        dayList=getListData(1, getMaxDayOfMonth(Integer.parseInt(bitthday_array[0]), Integer.parseInt(bitthday_array[1]) - 1) + 1);
        dayItem=dayList.indexOf(bitthday_array[2]);
        if (!TextUtils.isEmpty(name)){
            etSetuserinfoName.setText(name);
        }

    }
    List<String> heightList=new ArrayList<>();
    List<String> weightList=new ArrayList<>();
    private void initHeightList(){
        // 0 means centimetres and 1 means feet; showUnitDialog writes this key.
        heightUnit=SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT",0);
        if (heightUnit==0){
            //cm
            heightList=getListData(30, 241+1);
        }else {
            heightList=getListData(1, 7+1);
        }
        if (heightUnit==1){
            // The inch wheel offers 0 to 11, so 12 inches roll into the next foot.
            heightLabelList=getListData(0,11+1);
            // Splits the stored cm into feet and inches, e.g. 170 cm is 5.577 ft, giving intFloot
            // 5 and 0.577 × 12 = 6.93 inches.
            intFloot=(int)(height/100f/0.30480f);
            float inche=(height/100f/0.30480f-intFloot)*12;
            // The inches are rounded half up, so the 6.93 in the example becomes 7; showHeight
            // selects these on the wheels.
            intInch=new BigDecimal(inche).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        }

    }

    private void initWeightList(){
        // 0 means kilograms and 1 means pounds; the kg list covers 5 to 255 and the pound list 10
        // to 562.
        weightUnit=SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT",0);
        if (weightUnit==0){
            //kg
            weightList=getListData(5, 255+1);
        }else {
            weightList=getListData(10, 562+1);
        }
    }

    private void initView() {
        // The nickname limit is 10 characters when Utils.isZh reports a Chinese setting and 20
        // otherwise.
        int maxLength=Utils.isZh(this)?10:20;
        etSetuserinfoName.setMaxLength(etSetuserinfoName,maxLength);
        // A placeholder year adapter; each step's show method binds its own adapter later.
        wheelAdapter = new MyWheelAdapter(this, yearList,0, 24, 14);
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        if (!TextUtils.isEmpty(name))
            etSetuserinfoName.setText(name);

        // One listener serves both steps: on the gender step it sets gender, and on any other step
        // it sets hand, with female/right as 1 and male/left as 0.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_female:
                        if (count==mode_gender){
                            gender=1;
                        }else {
                            hand=1;
                        }
                        break;
                    case R.id.rb_male:
                        if (count==mode_gender){
                            gender=0;
                        }else {
                            hand=0;
                        }
                        break;
                }

            }

        });
        // Draws the first step: the icon step in wizard mode, or the requested step in edit mode.
        changeUserInfo();
    }

    @OnClick({R.id.bt_setuserinfo_next, R.id.iv_icon_usersetting})
    public void onClick(View view) {
        // Drops rapid repeat taps so one step is not saved or advanced twice.
        if (Utils.isFastClick())return;
        switch (view.getId()) {
            case R.id.bt_setuserinfo_next:
                // Edit mode saves the single field and closes; the wizard logic below is skipped.
                if (mode!=-1){
                    saveUserInfo();
                    return;
                }
                // Last wizard step: the birthday is read from the wheels, MainActivity is started
                // and the first-run flag is cleared before saving. saveUserInfo then rebuilds the
                // same birthday string because count is still mode_birthday.
                if (count==mode_birthday){
                    birthday=yearList.get(wheelAdapter.getCurrentItem())+"-"+monthList.get(wheelAdapter2.getCurrentItem())+"-"+ dayList.get(wheelAdapter3.getCurrentItem());
                    Intent intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                    SharedPreferenceUtils.setSpBoolean("zallelin_jclife_app_0KEY_Is_First",false);
                    saveUserInfo();
                }else {
                    // The nickname is captured on every wizard step, but it can only be
                    // blank-checked on the nickname step.
                    nickName=etSetuserinfoName.getText().toString().trim();
                    if (count==mode_nickname){
                        if (TextUtils.isEmpty(nickName)){
                            showToast(getString(R.string.fill_all_info));
                            return;
                        }
                    }
                    // Leaving the icon step copies and uploads whatever image is in the temp crop
                    // file.
                    if (count==mode_icon){
                        updateUserIcon();
                    }
                    // Advances to the next step; changeUserInfo redraws the widgets for the new
                    // count.
                    count++;
                    changeUserInfo();
                }


                break;
            case R.id.iv_icon_usersetting:
                showChangeIconDialog();
                break;
        }
    }

    /**
     * result from takePhoto,openLocalImage,crop Image;
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: crop the photo saved at caremaUri into the temp file.
            case 5001:
                if (resultCode != RESULT_OK) {
                    return;
                }
                cropImage(caremaUri,iconUri);
                break;
            // Gallery result: crop the picked image, whose Uri comes back in the intent data.
            case 5002:
                if (resultCode != RESULT_OK) {
                    return;
                }
                cropImage(data.getData(),iconUri);
                break;
            // The crop result is shown without checking resultCode; showIconTemp stops when no
            // bitmap can be read from the temp file.
            case UCrop.REQUEST_CROP:
                showIconTemp();
                break;
        }
    }
    //裁剪头像
    public void cropImage(Uri compressPathUri,Uri cropPathUri){
        // The circular dim layer only changes how the crop screen looks; the 1:1 ratio makes the
        // saved image square.
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        UCrop.of(compressPathUri,cropPathUri).withOptions(options).withAspectRatio(1,1).start(this);

    }

    private void setHeadIcon() {
        ImageUtils.setIcon(this, userInfo, ivIconUsersetting);
    }
    //显示暂时截取的头像
    private void showIconTemp(){
        // Shows the fresh crop as a circular preview only; the record's icon path changes only
        // after a successful upload.
        Bitmap bitmap=ImageUtils.findHeadBitmap(UserInfoSettingActivity.this,iconUri );
        if (bitmap==null)
                return;
        HeadCircleView headCircleView=new HeadCircleView(bitmap);
        ivIconUsersetting.setImageDrawable(headCircleView);
    }

    private void showChangeIconDialog() {
        // Built once and reused, so the listener and items are not rebuilt on later taps.
        if (iconDialog==null){
            iconDialog=new AlertDialog.Builder(this,R.style.appalertdialog)
                    .setItems(R.array.change_icon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position) {
                      // List item 1 starts the camera flow after a permission request; any other
                      // item opens the gallery directly.
                      if (position==1){
                          requestCameraAndStoragePermissions(PositionCamera);
                      }else {
                          ImageUtils.openLocalImage(UserInfoSettingActivity.this);
                      }
                        }
                    }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
        }
       iconDialog.show();
        ScreenUtils.setDialogButtonTextColor(iconDialog);
    }


    //修改用户图标
    private void updateUserIcon(){
        // The local copy happens before the network check, so the new icon is kept even when
        // offline.
        updateIconFile();
        if (!NetWorkUtil.isNetworkConnected(UserInfoSettingActivity.this))
            return;
        String userId=userInfo.getUserId();
        File iconFile=ImageUtils.getIconPath(this,userId) ;
        // Stops when ImageUtils has no icon file for this user yet.
        if (iconFile==null||!iconFile.exists()){
            return;
        }
        Map<String,RequestBody> map=new HashMap<>();
        map.put("uid",RequestBody.create(MediaType.parse("text/plain"),userId));
        RequestBody b=RequestBody.create(MediaType.parse("multipart/form-data"),iconFile);
        // The uploaded part is named "img" and gets ".png" added to the local file name; the user
        // id goes as a separate text part.
        MultipartBody.Part  body=MultipartBody.Part.createFormData("img",iconFile.getName()+".png",b);
        NetWorkUtil.getInstance().getZallelinApi().updateIcon(body,map)
                .subscribeOn(Schedulers.io())//异步，在io线程里面去执行传递的任务
                .observeOn(AndroidSchedulers.mainThread())//回调是在主线程里面去工作的
                .subscribe(new Observer<NetResultData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData<String> genericResultData) {
                        int response_code=genericResultData.getMsgCode();
                        Log.i(TAG, "apply: "+response_code);
                        disMissProgressDialog();
                        // Only message code 1 counts as success; the returned data is then stored
                        // as the icon path and persisted.
                        if (response_code==1){
                           String iconName=genericResultData.getData();
                              userInfo.setIconPath(iconName);
                              UserInfoDaoManager.updateUser(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }





    private void changeUserInfo(){
        // Visibility is reset first so each show method starts from the default widget set for the
        // step.
        showVisibility();
        switch (count){
            case mode_icon:
                showIconTips();
                break;
            case mode_nickname:
                showNickName();
                break;
            case mode_gender:
                showGender();
                break;
            case mode_height:
                showHeight();
                // In the wizard the height wheels are drawn first and the unit dialog then lets
                // the user redraw them in cm or feet.
                if (mode==-1){
                    showUnitDialog();
                }
                break;
            case mode_weight:
                // In the wizard the weight wheels are drawn only after a unit is picked in the
                // dialog; edit mode uses the saved unit.
                if (mode==-1){
                    showUnitDialog();
                }else {
                    showWeight();
                }

                break;
            case mode_birthday:
                showBirthday();
                break;

        }
        // Title and head icon are refreshed on every step, so the icon view shows the saved image
        // again when it comes back.
        changeTv();
        setHeadIcon();
    }

    private void changeTv() {
        // count must stay within titleArrays, which is why counting stops at mode_birthday.
        tvSetUserinfoTitle.setText(titleArrays[count]);
    }

    private void showVisibility(){
        // The second wheel is shown only for the birthday here; showHeight makes it visible again
        // for inches in feet mode.
        etSetuserinfoName.setVisibility(count==mode_nickname?View.VISIBLE:View.GONE);
        ivIconUsersetting.setVisibility(count==mode_icon?View.VISIBLE:View.GONE);
        rgGender.setVisibility(count==mode_gender||count==mode_hand?View.VISIBLE:View.GONE);
        wheelViewSetuserinfo1.setVisibility(count==mode_birthday||count==mode_height||count==mode_weight?View.VISIBLE:View.GONE);
        wheelViewSetuserinfo2.setVisibility(count==mode_birthday?View.VISIBLE:View.GONE);
        wheelView3.setVisibility(count==mode_birthday?View.VISIBLE:View.GONE);
    }

    private void showIconTips() {
        tvSetUserinfoTips.setText(tipsArrays[mode_icon]);
    }

    private void showNickName() {

        tvSetUserinfoTips.setText(tipsArrays[mode_nickname]);

    }

    private void showGender() {
        // Calling check fires the radio listener, which writes the same gender value back.
        rgGender.check(gender==0?R.id.rb_male:R.id.rb_female);
        tvSetUserinfoTips.setText(tipsArrays[mode_gender]);

    }

    /**
     * Feet and rounded inches from initHeightList, used only to preselect the wheels in feet mode.
     */
    private int intFloot,intInch;

    OnWheelChangedListener heightLabelListener;
    OnWheelChangedListener heightListener;
    private void showHeight() {
        // Both listeners are created again on each call and held in fields so showWeight can
        // detach them when the weight step reuses the wheels.
        heightLabelListener=new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                heightLabel=wheelViewSetuserinfo2.getCurrentItem();
            }
        };
        heightListener=new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The first wheel is shared with weight and birthday, so height is updated only
                // while the height step is active.
                if (count!=mode_height){
                    return;
                }
                int currentHeightItem=wheelViewSetuserinfo1.getCurrentItem();
                String heightStr=heightList.get(currentHeightItem);
                if (heightUnit==1){
                    // indexOf returns -1 when the stored inches are missing from the list; the
                    // first entry is used then.
                    if(heightLabel==-1){
                        heightLabel=0;
                    }
                    String heightLabelStr= heightLabelList.get(heightLabel);
                    float i1= (Integer.valueOf(heightStr)*30.48f);
                    float i2=Integer.valueOf(heightLabelStr)*2.54f;
                    height= (int) (i1+i2);
                    Log.i(TAG, "onChanged: "+i1+" "+i2);
                }else {
                    height=Integer.valueOf(heightStr);
                }
            }
        };
        tvSetUserinfoTips.setText(tipsArrays[mode_height]);
        wheelAdapter = new MyWheelAdapter(this, heightList, 0, 24, 14);
        wheelAdapter2= new MyWheelAdapter(this, heightLabelList, 0, 24, 14);
        // Looks up the stored cm value; the feet branch below replaces this index.
        currentItem=heightList.indexOf(height+"");

        if (heightUnit==1){
            Log.i(TAG, "showHeight: "+intFloot+" "+ intInch);
            // Feet and inches are looked up as two-digit zero-padded strings, e.g. 5 as "05".
            currentItem=heightList.indexOf(String.format("%02d",intFloot));
            heightLabel=heightLabelList.indexOf(String.format("%02d",intInch));
            wheelViewSetuserinfo1.setLabel(getString(R.string.ft));
            wheelViewSetuserinfo2.setVisibility(View.VISIBLE);
            wheelViewSetuserinfo2.setLabel(getString(R.string.inches));

        }else {
            wheelViewSetuserinfo1.setLabel(getString(R.string.cm));
        }
        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        // In cm mode this index is the one loaded from the record, since only the feet branch
        // recomputes it.
        wheelViewSetuserinfo2.setCurrentItem(heightLabel);
        wheelViewSetuserinfo2.addChangingListener(heightLabelListener);
        wheelViewSetuserinfo1.addChangingListener(heightListener);
    }
    private void showWeight() {
            // Detaches the height listeners so moving the shared wheels on the weight step cannot
            // overwrite height.
            if (heightListener!=null){
                wheelViewSetuserinfo1.removeChangingListener(heightListener);
            }
            if (heightLabelListener!=null){
                wheelViewSetuserinfo2.removeChangingListener(heightLabelListener);
            }
            tvSetUserinfoTips.setText(tipsArrays[mode_weight]);
            wheelAdapter = new MyWheelAdapter(this, weightList, 0, 24, 14);
            wheelAdapter2 = new MyWheelAdapter(this, weightLabelList, 0, 16, 14);
            if (weightUnit==1){
                // A previously entered pound value is shown as it was, avoiding a kg round trip
                // that could shift it by a pound.
                int lbweight_ori= SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_En_WEIGHT",0);
                if (lbweight_ori==0){
                    // With no stored pound value, kg is converted, e.g. 68 kg / 0.454 = 149.78,
                    // shown as 150 lb; weight holds pounds until readWeightWheels runs.
                    weight=new BigDecimal(weight/0.454f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                }else {
                    weight=lbweight_ori;
                }
                wheelViewSetuserinfo1.setLabel(getString(R.string.lb));
            }else {
                wheelViewSetuserinfo1.setLabel(getString(R.string.kg));
            }

            // Selects the entry equal to weight in the current unit; indexOf gives -1 if it is not
            // listed.
            currentItem=weightList.indexOf(weight+"");
            wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
            wheelViewSetuserinfo1.setCurrentItem(currentItem);
            wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
            wheelViewSetuserinfo2.setCurrentItem(weightLabel);

    }

    /**
     * Reads the weight and its unit label from the wheels into weight, in kg, and stores the
     * pound value under KEY_En_WEIGHT.
     */
    private void readWeightWheels() {
        // Must run while the weight adapters are still bound to the wheels, since both indexes are
        // read from them.
        int currentWeightItem=wheelViewSetuserinfo1.getCurrentItem();
        weightLabel =wheelViewSetuserinfo2.getCurrentItem();
        weight=Integer.valueOf(weightList.get(currentWeightItem));
        // A pound pick is kept as entered and converted to kg, e.g. 150 lb × 0.454 = 68.1, stored
        // as 68.
        if (weightUnit==1){
            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_En_WEIGHT",weight);
            weight=new BigDecimal(weight*0.454f).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        }else {
            // A kg pick keeps the pound twin in sync, e.g. 68 kg is saved as 150 lb, so a later
            // switch to pounds preselects that value.
            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_En_WEIGHT",new BigDecimal(weight/0.454f).setScale(0,BigDecimal.ROUND_HALF_UP).intValue());
        }
    }

    private void showBirthday() {
        tvSetUserinfoTips.setText(tipsArrays[mode_birthday]);
        // The wizard steps from weight straight here without calling saveUserInfo, so the weight
        // wheels are read now, before the birthday adapters replace them.
        if (mode==-1){
            readWeightWheels();
        }
        wheelAdapter = new MyWheelAdapter(this, yearList, yearItem, 24, 14);
        wheelViewSetuserinfo1.setLabel(getString(R.string.birthday_year));
        wheelAdapter2 = new MyWheelAdapter(this, monthList, monthItem, 24, 14);
        wheelViewSetuserinfo2.setLabel(getString(R.string.birthday_month));
        currentItem=yearItem;

        wheelViewSetuserinfo1.setViewAdapter(wheelAdapter);
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);
        wheelAdapter3 = new MyWheelAdapter(this, dayList, dayItem, 24, 14);
        wheelView3.setLabel(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);
        wheelViewSetuserinfo1.setCurrentItem(currentItem);
        // Changing year or month rebuilds the month and day lists so dates after today cannot be
        // picked.
        wheelViewSetuserinfo1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                changeDayOfMonth();
            }
        });
        wheelViewSetuserinfo2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                changeDayOfMonth();
            }
        });
    }

    /**
     * month is zero-based like Calendar.MONTH. clear() drops the current date's fields first so
     * setting the month cannot roll over, e.g. year 2024 with month 1 gives 29.
     */
    private int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    private void changeDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int currentYear=calendar.get(Calendar.YEAR);
        int currentMonth=calendar.get(Calendar.MONTH);
        int currentDay=calendar.get(Calendar.DAY_OF_MONTH);


        // Calendar.MONTH is zero-based, which is why the current-year bound below adds 2 where the
        // full-year case uses 12+1.
        String year=yearList.get(wheelAdapter.getCurrentItem());
        // in the current year only months up to the current one can be chosen
        int month = currentYear==Integer.valueOf(year)?(currentMonth+2) : 12+1;
        monthList = getListData(1, month);
       int monthIndex=wheelAdapter2.getCurrentItem();
         // The old month index is clamped to the shortened list, so picking the current year while
         // December is selected moves to the latest allowed month.
         monthIndex= monthIndex>=monthList.size()?(monthList.size()-1):monthIndex;

        wheelAdapter2 = new MyWheelAdapter(this, monthList, monthIndex, 24, 14);

        wheelViewSetuserinfo2.setLabel(getString(R.string.birthday_month));
        wheelViewSetuserinfo2.setViewAdapter(wheelAdapter2);


        String birthy = monthList.get(wheelAdapter2.getCurrentItem());
        int maxDay = getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(birthy) - 1);
        // In the current year and month the days stop at today, e.g. on the 15th only 1 to 15 are
        // offered; otherwise the whole month is offered.
        int day= currentYear==Integer.parseInt(year)&&(Integer.parseInt(birthy)-1==currentMonth)?currentDay:maxDay;
        dayList = getListData(1, day+1);

    // The previous day index is clamped to the new list, so day 31 becomes 30 when switching to a
    // 30-day month.
    currentItem=wheelAdapter3.getCurrentItem();
    if (currentItem>=dayList.size()){
        currentItem=dayList.size()-1;
    }

        wheelAdapter3 = new MyWheelAdapter(this, dayList,currentItem, 24, 14);
        wheelView3.setLabel(getString(R.string.birthday_day));
        wheelView3.setViewAdapter(wheelAdapter3);

    }

    /**
     * Turns the shared radio group into a left/right hand picker by relabelling the two buttons
     * and giving them hand drawables; the left hand maps to hand 0.
     */
    private void showHand() {
        tvSetUserinfoTips.setText(tipsArrays[mode_height]);
        rbFemale.setText("右手");
        rbMale.setText("左手");
        Drawable drawable_male=getResources().getDrawable(R.drawable.usersetting_lefthand_selector);
        Drawable drawable_female=getResources().getDrawable(R.drawable.usersetting_righthand_selector);
        drawable_male.setBounds(0, 0, drawable_male.getMinimumWidth(), drawable_male.getMinimumHeight());
        rbMale.setCompoundDrawables(null, drawable_male, null, null);
        drawable_female.setBounds(0, 0, drawable_female.getMinimumWidth(), drawable_female.getMinimumHeight());
        rbFemale.setCompoundDrawables(null, drawable_female, null, null);
        rgGender.check(hand==0?R.id.rb_male:R.id.rb_female);
    }


        //上拉框选择单位
    private void showUnitDialog(){
        // Labels follow the active step: cm/kg on the positive button and ft/lb on the negative
        // one.
        String title=getString(R.string.Unit_Selection_title);
        String message=getString(count==mode_height?R.string.height_unit_text:R.string.weight_unit_text);
        String negativeBtn=getString(count==mode_height?R.string.ft:R.string.lb);
        String positiveBtn=getString(count==mode_height?R.string.cm:R.string.kg);
        // The dialog cannot be cancelled, so the user must pick a unit before the height or weight
        // wheels are used.
        unitDialog=new AlertDialog.Builder(this,R.style.appalertdialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //公制
                        if (count==mode_height){
                            // Metric choice: save unit 0, rebuild the value list, then redraw the
                            // step in that unit.
                            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT",0);
                            initHeightList();
                            showVisibility();
                            showHeight();

                        }else if (count==mode_weight){
                            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT",0);
                            initWeightList();
                            showVisibility();
                            showWeight();
                        }
                    }
                }).setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //英制
                        if (count==mode_height){
                            // Imperial choice: save unit 1 and redraw the height in feet and
                            // inches, or the weight in pounds.
                            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT",1);
                            initHeightList();
                            showVisibility();
                            showHeight();
                        }else if (count==mode_weight){
                            SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT",1);
                            initWeightList();
                            showVisibility();
                            showWeight();
                        }
                    }
                }).setCancelable(false)
                .create();
        unitDialog.show();
    }



       private void updateIconFile(){
           // Only a missing temp Uri stops the copy; the temp file itself is created in initData.
           if (iconUri==null){
               return;
           }
           // A "ChangeIcon" event goes out on RxBus before the copy starts.
           BleData bleData=new BleData();
           bleData.setAction("ChangeIcon");
           RxBus.getInstance().post(bleData);
           FileOutputStream fileOutputStream = null;
           InputStream inputStream = null;
           try {
               String iconPat=ImageUtils.getIconRootPath(UserInfoSettingActivity.this);
               File sdcardFile = new File(iconPat);
               if (!sdcardFile.exists())
                   sdcardFile.mkdirs();
               // Each user's icon file is named from ImageUtils.md5Encoder of the user id, so a
               // new crop overwrites the previous one.
               String fileName = ImageUtils.md5Encoder(NetWorkUtil.getUserId())+".png";
               File file = new File(iconPat, fileName);
               // Copies the cropped image through an 8 KB buffer until read returns -1 at end of
               // stream.
               byte[] bs = new byte[8192];
               fileOutputStream = new FileOutputStream(file);
               inputStream = getContentResolver().openInputStream(iconUri);
               int len = 0;
               while ((len = inputStream.read(bs)) != -1) {
                   fileOutputStream.write(bs, 0, len);
               }
               fileOutputStream.flush();
               fileOutputStream.close();
               inputStream.close();
           } catch (FileNotFoundException e) {
               e.printStackTrace();
           } catch (IOException e) {
               e.printStackTrace();
           }
    }

    private void requestCameraAndStoragePermissions(final int iconPosition) {

        // On API 23 to 28 storage write permission is requested along with the camera; other
        // versions request only the camera.
        if (Build.VERSION.SDK_INT>=23&&Build.VERSION.SDK_INT<29){
            PermissionsUtil.requestPermissions(UserInfoSettingActivity.this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permission) {
                    if (iconPosition==PositionCamera){
                        // The photo is saved at caremaUri, which onActivityResult hands to the
                        // cropper for request code 5001.
                        caremaUri= ImageUtils.createImagePathUri(UserInfoSettingActivity.this,"head");
                        //拍照，直接把图片保存在已经定好的文件夹里
                        ImageUtils.openCameraImage(UserInfoSettingActivity.this,caremaUri);
                    }else {
                        //相册
                    }
                }

                @Override
                public void disallow(String permission) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else {
            // Same handling as above, with only the camera permission requested.
            PermissionsUtil.requestPermissions(UserInfoSettingActivity.this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permission) {
                    if (iconPosition==PositionCamera){
                        caremaUri= ImageUtils.createImagePathUri(UserInfoSettingActivity.this,"head");
                        ImageUtils.openCameraImage(UserInfoSettingActivity.this,caremaUri);
                    }else {
                        //相册
                    }
                }

                @Override
                public void disallow(String permission) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.CAMERA);
        }

    }


}
