/*
 * Collects the first page of an event form (poster, name, sport type, start, end and sign-up
 * deadline times, and address) into one shared Createdmode, then passes it to
 * CreateActivitiestwoActivity. ButterKnife routes clicks to onViewClicked, which opens bottom
 * dialogs or other screens; their listeners write into createdmode and update the matching button
 * label. The poster goes from camera or album through uCrop to an upload, and only a successful
 * upload sets the image url that the next step requires. A location fix taken in onCreate decides
 * which search screen picks the address, and the address comes back through onActivityResult.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Createdmode;
import com.zallelin.jclife.model.NetResultData;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImgUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.BottomDialog;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateActivitiesoneActivity extends BaseActivity {
    @BindView(R.id.poster_img)
    ImageView poster_img;
    @BindView(R.id.info_poster)
    TextView info_poster;
    @BindView(R.id.team_name)
    EditText team_name;
    @BindView(R.id.typr_value)
    Button typr_value;
    @BindView(R.id.starttime_value)
    Button starttime_value;
    @BindView(R.id.endtime_value)
    Button endtime_value;
    @BindView(R.id.over_value)
    Button over_value;
    @BindView(R.id.area_value)
    Button area_value;
    /**
     * Three bottom sheets are built once in onCreate and reused: sport type, poster source, and
     * the shared calendar sheet used for all three times.
     */
    BottomDialog sportdailog;
    BottomDialog chosepic;
    BottomDialog starttime;
    /**
     * Form state shared by every dialog listener and by the upload callback; it is validated field
     * by field in the next-step branch.
     */
    Createdmode createdmode;
    /**
     * Stays null until the first fix with error code 0 arrives; the address button refuses to open
     * a search screen while it is null.
     */
    AMapLocation aMapLocation = null;
    AMapLocationClient locationClient;
    /**
     * Date-time string being assembled in the calendar sheet: the calendar listeners write
     * "year-MM-dd", and the time picker appends " HH:mm:00".
     */
    String time = "";
    /**
     * Kept in a field so the time-set callback can cancel its own dialog when the chosen value is
     * rejected.
     */
    TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_creteone);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏使用深色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //不支持深色风格时设置半透明的状态栏颜色, 让状态栏文字看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Binding must follow setContentView, because ButterKnife looks the bound views up in the
        // inflated layout.
        ButterKnife.bind(this);
        sportdailog = new BottomDialog(CreateActivitiesoneActivity.this, R.layout.dialog_spotype);
        chosepic = new BottomDialog(CreateActivitiesoneActivity.this, R.layout.dialog_chosepic);
        starttime = new BottomDialog(CreateActivitiesoneActivity.this, R.layout.dialog_starttime);
        createdmode = new Createdmode();
        //定位
        try {
            // The client is also stored in locationClient so onDestroy can stop and release it.
            final AMapLocationClient aMapLocationClient = new AMapLocationClient(this);
            locationClient = aMapLocationClient;
            aMapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a successful fix is kept, and location is then stopped, so the screen
                    // holds one position rather than tracking. Failed fixes leave location
                    // running.
                    if (aMapLocation.getErrorCode() == 0) {
                        CreateActivitiesoneActivity.this.aMapLocation = aMapLocation;
                        aMapLocationClient.stopLocation();
                    }
                }
            });
            // If creating or starting the client throws, the exception is swallowed and
            // aMapLocation stays null, so the address button only shows the position toast.
            aMapLocationClient.startLocation();
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.iv_back, R.id.typr_value, R.id.starttime_value, R.id.create_nextstep, R.id.endtime_value, R.id.poster_img, R.id.over_value, R.id.area_value})
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick reports as too quick is dropped before any dialog toggles
        // or screen starts.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.poster_img://海报
                // The poster sheet toggles: a second tap closes it. Its buttons are rebound on
                // every opening.
                if (chosepic.isshoeww()) {
                    chosepic.dismiss();
                } else {
                    chosepic.show();
                    // Height is given in dp and converted to pixels: 250 dp for the poster sheet,
                    // 300 dp for the type sheet and 420 dp for the calendar sheet.
                    chosepic.setWithandHeight(CreateActivitiesoneActivity.this, ScreenUtils.dip2px(CreateActivitiesoneActivity.this, 250));
                    getviewByphotograph();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.typr_value://活动类型
                if (sportdailog.isshoeww()) {
                    sportdailog.dismiss();
                } else {
                    sportdailog.show();
                    sportdailog.setWithandHeight(this, ScreenUtils.dip2px(CreateActivitiesoneActivity.this, 300));
                    getviewByptype();
                }
                break;
            case R.id.area_value://活动地址
                if (aMapLocation != null) {
                    Log.e("adad", aMapLocation.getLatitude() + "*******" + aMapLocation.getLongitude());
                    // Choosing the search screen: a fix outside China, or inside China but in
                    // Taiwan or Hong Kong, opens GoogleSeachAtivity with the coordinates. Any
                    // other fix opens GaodeSeachAtivity. Both are started with request code 6543.
                    if (CoordinateUtil.outOfChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        startGoogle();
                    } else {
                        LatLng startpoin=new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        if (Utils.isTAiwan(startpoin)||Utils.isHongKong(startpoin)){
                            startGoogle();
                        }else {
                            startActivityForResult(new Intent(CreateActivitiesoneActivity.this, GaodeSeachAtivity.class), 6543);
                        }

                    }
                } else {
                    showToast(getResources().getString(R.string.position_acquisition));
                }
                break;
            case R.id.starttime_value://开始时间
                // Start, end and deadline share one calendar sheet. The int passed to
                // getviewstartTime (0, 1 or 2) selects which field its submit button writes.
                ShoewTimeDialog();
                getviewstartTime(0);
                break;
            case R.id.endtime_value://结束时间
                ShoewTimeDialog();
                getviewstartTime(1);
                break;
            case R.id.over_value://截止时间
                // The deadline needs both start and end already set, because the type 2 check
                // compares the chosen time against both of them.
                if (TextUtils.isEmpty(createdmode.getStart())) {
                    showToast(getResources().getString(R.string.select_starttime));
                    return;
                }
                if (TextUtils.isEmpty(createdmode.getEnd())) {
                    showToast(getResources().getString(R.string.select_endtime));
                    return;
                }
                ShoewTimeDialog();
                getviewstartTime(2);
                break;
            case R.id.create_nextstep://下一步
                // Checks run in a fixed order: poster url, then title, type, start, end, deadline
                // and address. Only the first missing field is reported. The title is copied from
                // the EditText here rather than as it is typed.
                if (TextUtils.isEmpty(createdmode.getImgUrl())) {
                    showToast(getResources().getString(R.string.campaign_poster));
                } else {
                    createdmode.setTitle(team_name.getText().toString());
                    if (TextUtils.isEmpty(createdmode.getTitle())) {
                        showToast(getResources().getString(R.string.activity_name));
                    } else if (TextUtils.isEmpty(createdmode.getSportType())) {
                        showToast(getResources().getString(R.string.select_type));
                    } else if (TextUtils.isEmpty(createdmode.getStart())) {
                        showToast(getResources().getString(R.string.select_starttime));
                    } else if (TextUtils.isEmpty(createdmode.getEnd())) {
                        showToast(getResources().getString(R.string.select_endtime));
                    } else if (TextUtils.isEmpty(createdmode.getSignupTime())) {
                        showToast(getResources().getString(R.string.select_registration));
                    } else if (TextUtils.isEmpty(createdmode.getAddress())) {
                        showToast(getResources().getString(R.string.choice_location));
                    } else {
                        // With every field present, the whole Createdmode travels as the
                        // "createdmode" extra, and this screen finishes so Back does not return to
                        // it.
                        Intent intent = new Intent(CreateActivitiesoneActivity.this, CreateActivitiestwoActivity.class);
                        intent.putExtra("createdmode", createdmode);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client before the Activity is torn down. The field is
        // nulled so this runs at most once.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    private void startGoogle(){
        Intent intent=new Intent(CreateActivitiesoneActivity.this,GoogleSeachAtivity.class);
        // Coordinates are sent as strings under "Latitude" and "Longitude", built by concatenating
        // the double with "".
        intent.putExtra("Latitude",aMapLocation.getLatitude()+"");
        intent.putExtra("Longitude",aMapLocation.getLongitude()+"");
        startActivityForResult(intent, 6543);
    }
    /**
     * Toggles the shared calendar sheet. The caller binds its listeners afterwards either way, so
     * a tap that closes the sheet still rebinds them.
     */
    private void ShoewTimeDialog() {
        if (starttime.isshoeww()) {
            starttime.dismiss();
        } else {
            starttime.show();
            starttime.setWithandHeight(CreateActivitiesoneActivity.this, ScreenUtils.dip2px(CreateActivitiesoneActivity.this, 420));
        }
    }

    /**
     * 选择时间
     */
    private void getviewstartTime(final int type) {
        // time starts empty on each call, so only a date picked or a month scrolled to during this
        // opening of the sheet feeds the result.
        time = "";
        final CalendarView secelt_run = starttime.getmView().findViewById(R.id.CalendarView_create);
        final Button bt_data = starttime.getmView().findViewById(R.id.bt_data_month_date);
        Button statime_submit = starttime.getmView().findViewById(R.id.statime_submit);
        ImageView bt_data_month_preMonth = starttime.getmView().findViewById(R.id.bt_data_month_preMonth);
        ImageView bt_data_month_nextMonth = starttime.getmView().findViewById(R.id.bt_data_month_nextMonth);
        // Listeners are set again on every call and replace the earlier ones, so the captured type
        // always comes from the most recent button tapped.
        bt_data_month_preMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secelt_run.scrollToPre();
            }
        });
        bt_data_month_nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secelt_run.scrollToNext();
            }
        });
        statime_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) {
                    return;
                }
                // Opens in 24-hour mode, preset to the hour and minute that DateUtil returns as
                // strings and parses with Integer.valueOf.
                timePickerDialog = new TimePickerDialog(CreateActivitiesoneActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-padded formatting: hour 9 and minute 7 give "09:07", so a date of
                        // year Y, month 3 and day 5 becomes "Y-03-05 09:07:00".
                        String mm = String.format("%1$02d:%2$02d", hourOfDay, minute);
                        time = time + " " + mm + ":00";
                        switch (type) {
                            case 0:
                                // The start is accepted when no end is set yet, or when
                                // getTimeExpend(candidate, end) returns true. On rejection time is
                                // cleared, both dialogs close, and the stored start keeps its old
                                // value.
                                if (TextUtils.isEmpty(createdmode.getEnd()) || DateUtil.getTimeExpend(time, createdmode.getEnd())) {
                                    createdmode.setStart(time);
                                    starttime.dismiss();
                                    starttime_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this, createdmode.getStart()));
                                } else {
                                    time = "";
                                    timePickerDialog.cancel();
                                    starttime.dismiss();
                                    showToast(getString(R.string.star_timeerror));
                                }

                                break;
                            case 1:
                                // Mirror of the start check with arguments reversed: an end is
                                // accepted when no start exists or getTimeExpend(start, candidate)
                                // returns true.
                                if (TextUtils.isEmpty(createdmode.getStart()) || DateUtil.getTimeExpend(createdmode.getStart(), time)) {
                                    createdmode.setEnd(time);
                                    starttime.dismiss();
                                    endtime_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this, createdmode.getEnd()));
                                } else {
                                    time = "";
                                    timePickerDialog.cancel();
                                    starttime.dismiss();
                                    showToast(getString(R.string.end_timeerror));
                                }
                                break;
                            case 2:
                                // The deadline is accepted only when getInTime(start, end,
                                // candidate) returns true. The click handler has already ensured
                                // that start and end are set.
                                if (DateUtil.getInTime(createdmode.getStart(), createdmode.getEnd(), time)) {
                                    createdmode.setSignupTime(time);
                                    starttime.dismiss();
                                    over_value.setText(DateUtil.getCreaetime(CreateActivitiesoneActivity.this, createdmode.getSignupTime()));
                                } else {
                                    time = "";
                                    timePickerDialog.cancel();
                                    starttime.dismiss();
                                    showToast(getString(R.string.deadline));
                                }
                                break;

                        }
                    }
                }, Integer.valueOf(DateUtil.getHour()), Integer.valueOf(DateUtil.getMintes()), true);
                timePickerDialog.show();
                ScreenUtils.setButtonTextColor(timePickerDialog);
            }
        });
        secelt_run.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Utils.isZh picks the label layout: year, month and day joined by localized unit
                // strings, or MM/dd/year otherwise. A month change alone shows and stores day 01.
                if (Utils.isZh(CreateActivitiesoneActivity.this)) {
                    bt_data.setText(year +
                            getResources().getString(R.string.Yearly) +
                            String.format("%02d", (month)) +
                            getResources().getString(R.string.Monthly) +
                            String.format("%02d", (1)) +
                            getResources().getString(R.string.Daily)
                    );
                } else {
                    bt_data.setText(String.format("%02d", (month)) + "/" + String.format("%02d", (1)) + "/" + year);
                }
                // Scrolling to a month sets time to its first day, so a user who only changes
                // month and then submits gets day 01 of that month.
                time = year + "-" + String.format("%02d", (month)) + "-" + String.format("%02d", (1));
            }
        });
        //日期选择监听
        secelt_run.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                if (Utils.isZh(CreateActivitiesoneActivity.this)) {
                    bt_data.setText(calendar.getYear() +
                            getResources().getString(R.string.Yearly) +
                            String.format("%02d", (calendar.getMonth())) +
                            getResources().getString(R.string.Monthly) +
                            String.format("%02d", (calendar.getDay())) +
                            getResources().getString(R.string.Daily)
                    );
                } else {
                    bt_data.setText(String.format("%02d", (calendar.getMonth())) + "/" + String.format("%02d", (calendar.getDay())) + "/" + calendar.getYear());
                }
                // A tapped day overwrites time with that exact date, zero-padded to two digits for
                // month and day.
                time = calendar.getYear() + "-" + String.format("%02d", (calendar.getMonth())) + "-" + String.format("%02d", (calendar.getDay()));
            }
        });
    }

    /**
     * 设置运动类型
     */
    private void getviewByptype() {
        final ImageView secelt_run = sportdailog.getmView().findViewById(R.id.secelt_run);
        final ImageView secelt_riding = sportdailog.getmView().findViewById(R.id.secelt_riding);
        secelt_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice stores a fixed type string and swaps both icons, so exactly one icon
                // appears checked after any tap.
                createdmode.setSportType("running");
                secelt_run.setImageDrawable(getResources().getDrawable(R.drawable.running_check));
                secelt_riding.setImageDrawable(getResources().getDrawable(R.drawable.cycling_uncheck));
            }
        });
        secelt_riding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createdmode.setSportType("cycling");
                secelt_run.setImageDrawable(getResources().getDrawable(R.drawable.running_uncheck));
                secelt_riding.setImageDrawable(getResources().getDrawable(R.drawable.cycling_check));
            }
        });
        // The sheet closes only once a type has been chosen. Any stored type other than "running"
        // is labelled as riding.
        sportdailog.getmView().findViewById(R.id.spotype_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(createdmode.getSportType()) && sportdailog != null) {
                    sportdailog.dismiss();
                    if (createdmode.getSportType().equals("running")) {
                        typr_value.setText(getResources().getString(R.string.run));
                    } else {
                        typr_value.setText(getResources().getString(R.string.riding));
                    }
                } else {
                    showToast(getResources().getString(R.string.select_type));
                }
            }
        });
    }

    /**
     * 选择海报图片
     */
    private void getviewByphotograph() {
        chosepic.getmView().findViewById(R.id.photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each source button starts its picker and then closes the sheet. The picked image
                // returns through onActivityResult.
                photograph();
                chosepic.dismiss();
            }
        });
        chosepic.getmView().findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
                chosepic.dismiss();
            }
        });
        chosepic.getmView().findViewById(R.id.chosepic_cance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosepic != null) {
                    chosepic.dismiss();
                }
            }
        });
    }

    /*
           相机
    */
    private void photograph() {
        // The runtime permission check applies only from API 23. If the camera is not yet granted,
        // permission is requested with code 3 and the camera is not opened on this tap.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> mPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (mPermissionList.size() == 0) {//说明权限都已经通过
                ImgUtil.openCamera(CreateActivitiesoneActivity.this);
            } else {
                //请求权限方法
                String[] mPermission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                requestPermissions(mPermission, 3);
            }
        } else {
            ImgUtil.openCamera(CreateActivitiesoneActivity.this);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Without storage write permission, the album is not opened. Permission is requested with
        // code 4 instead, and the user has to tap again.
        if (ContextCompat.checkSelfPermission(CreateActivitiesoneActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CreateActivitiesoneActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            ImgUtil.openAlbum(CreateActivitiesoneActivity.this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are cropped; the crop result is shown and uploaded. The address
        // result is matched on its result code rather than on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The crop target is twice the poster view's pixel size: a 300 by 200 px view
                    // asks uCrop for 600 by 400.
                    ImgUtil.startUCrop(this, ImgUtil.imageUri, poster_img.getWidth() * 2, poster_img.getHeight() * 2);
                    break;
                case 2:
                    if (data != null) {
                        try {
                            // Album results carry the picked image as the Intent's data Uri. Any
                            // exception thrown while starting the crop is only printed.
                            Uri uri = data.getData();
                            ImgUtil.startUCrop(this, uri, poster_img.getWidth() * 2, poster_img.getHeight() * 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri imageUri = UCrop.getOutput(data);
                    // Memory and disk caching are skipped, so the image is read from the cropped
                    // uri each time. Corners are rounded by 11 dp converted to pixels.
                    Glide.with(CreateActivitiesoneActivity.this).load(imageUri).
                            skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).
                            apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(CreateActivitiesoneActivity.this, 11)))).
                            into(poster_img);
                    // The hint text is hidden as soon as a crop is displayed, even when the upload
                    // below is skipped for lack of network.
                    info_poster.setVisibility(View.GONE);
                    // Without a network the crop is shown but no url is stored, so the next step
                    // keeps asking for a poster until another upload succeeds.
                    if (NetWorkUtil.isNetworkConnected(CreateActivitiesoneActivity.this)) {
                        updateIcon(ImgUtil.getPath(this, imageUri));
                    } else {
                        showToast(getString(R.string.Network_not_availa));
                    }
                default:
                    break;
            }
        } else if (resultCode == 6543) {
            // The picked address comes back in the "date" extra. It becomes both the button label
            // and createdmode's address, and a null extra leaves both unchanged.
            if (data.getStringExtra("date") != null) {
                area_value.setText(data.getStringExtra("date"));
                createdmode.setAddress(data.getStringExtra("date"));
            }

        }
    }

    private void updateIcon(String path) {
        // The uid sent with the upload comes from the stored user record matched by
        // NetWorkUtil.getUserId().
        String uid= UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getUserId();
        File file=new File(path);
        // If the path does not exist on disk, nothing is sent and the image url stays as it was.
        if (!file.exists()){
            return;
        }
        Map<String, RequestBody> params=new HashMap<>();
        params.put("uid",RequestBody.create(MediaType.parse("text/plain"),uid));
        RequestBody typeBody = null;
        typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes in the "img" form part with ".png" appended to its existing name; the uid
        // is a separate text/plain part.
        MultipartBody.Part body=MultipartBody.Part.createFormData("img", file.getName() + ".png", typeBody);
        NetWorkUtil.getInstance().getZallelinApi().uploadPoster(body,params).map(new Function<NetResultData<String>, Object>() {
            @Override
            public Object apply(NetResultData<String> stringNetResultData) throws Exception {
                // Only msgCode 1 stores the returned data as the poster url. Any other code leaves
                // the url unchanged, and no message is shown to the user.
                if (stringNetResultData.getMsgCode() == 1) {
                    Log.e("TAG", stringNetResultData.getData());
                    createdmode.setImgUrl(stringNetResultData.getData());
                }
                return new Object();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
