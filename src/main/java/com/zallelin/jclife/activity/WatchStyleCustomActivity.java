/*
 * Lets the user pick a custom watch-face style from a three-column grid and set a custom
 * background picture, then hand that picture to SendPicActivity. init asks for device info, and
 * dataCallback uses the GET_DEVICE_INFO reply to mark the current style in the adapter. Grid
 * position 0 opens a photo dialog. After permissions are granted, the camera or gallery result is
 * cropped square by UCrop into iconUri, and the crop result triggers setHeadIcon to refresh the
 * preview. The confirm button runs several checks before starting SendPicActivity, whose OK result
 * shows a success message.
 */
package com.zallelin.jclife.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.WatchFaceStyleCustomAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.Device1963YH;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.HeadCircleView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Map;

public class WatchStyleCustomActivity extends BaseActivity implements WatchFaceStyleCustomAdapter.onItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_confirm)
    Button ivConfirm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    @BindView(R.id.iv_icon_usersetting)
    ImageView ivIconUsersetting;
    @BindView(R.id.iv_icon_text)
    ImageView ivIconText;
    @BindView(R.id.tv_userDefined)
    TextView tvUserDefined;
    @BindView(R.id.iv_icon_custom)
    ImageView ivIconCustom;
    private static final String TAG = "WatchStyleCustomActivit";
    private WatchFaceStyleCustomAdapter watchFaceStyleAdapter;
    private AlertDialog iconDialog;
    /**
     * Set just before the camera opens and read back when result 5001 arrives, so it names the
     * file the camera wrote.
     */
    private Uri caremaUri;
    /**
     * Destination of every crop; setHeadIcon re-reads it from ImageUtils before loading the
     * cropped image.
     */
    private Uri iconUri;
    private ZallelinDevice zallelinDevice;
    /**
     * Decoded only for its width and height, which size the custom image in setHeadIcon.
     */
    private Bitmap bitmapIcon;
    private HeadCircleView circleView;
    /**
     * Codes passed to requestCameraAndStoragePermissions to pick camera or gallery once permission
     * is granted.
     */
    int PositionCamera = 0;//相机拍照
    int PositionPicture = 1;//相册选择
    /**
     * Time of the last confirm tap that passed the connection and selection checks, used for the
     * 3000 ms guard in showSendPicDialog.
     */
    long clickTime = 0;

    /**
     * Request code for SendPicActivity; an OK result under this code shows the send-success
     * message.
     */
    static final int Request_SendPic = 2900;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_style_custom);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The device-info reply is handled in dataCallback, which moves the selection of the adapter
     * built below.
     */
    private void init(){
        bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.watch1963yh_style_text3);
        writeData(SingleDealData.getDeviceInfo());
        iconUri = ImageUtils.getWatchIconUri(this);
        zallelinDevice = MyApplication.getZallelinDevice();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerViewWatchStyle.setLayoutManager(layoutManager);
        // The adapter gets its item count, drawable-name prefix, selected drawable and top margin
        // from the connected device model.
        watchFaceStyleAdapter = new WatchFaceStyleCustomAdapter(zallelinDevice.getCustomerWatchStyleSize(), zallelinDevice.getCustomerWatchStyleDrawableName(), zallelinDevice.getSelectedDrawableId(),zallelinDevice.getTopMargin());
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
        ivIconUsersetting.setImageResource(zallelinDevice.displayStyleDrawableId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Position 0 is the image slot, so it opens the photo dialog. Positions from 1 up map to
     * text-style drawables at index position-1; for example, position 3 loads the drawable named
     * prefix+"2".
     */
    @Override
    public void onItemClick(int position) {
        if (position != 0) {
            Resources res=getResources();
            int resId=res.getIdentifier(zallelinDevice.getCustomerWatchTextStyleDrawableName()+(position-1), "drawable",   getPackageName());
            ivIconText.setImageResource(resId);

            if(zallelinDevice instanceof Device1963YH){
                Device1963YH device1963YH=(Device1963YH) zallelinDevice;
                // Device1963YH translates the zero-based index into its own style id, while other
                // devices are sent the grid position itself.
                int customerId=device1963YH.getCustomerStyleId(position - 1);
                writeData(SingleDealData.setWatchFaceCustomStyle(customerId));
            }else {
                writeData(SingleDealData.setWatchFaceCustomStyle(position));

            }

        } else {
            showChangeIconDialog();
        }
    }

    /**
     * The dialog is built on first use and reused afterwards. Item 1 leads to the camera and any
     * other item to the gallery, and Cancel only closes the dialog.
     */
    private void showChangeIconDialog() {
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                    .setItems(R.array.change_icon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                requestCameraAndStoragePermissions(PositionCamera);
                            } else {
                                requestCameraAndStoragePermissions(PositionPicture);
                            }
                        }
                    })
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
        }
        iconDialog.show();
        ScreenUtils.setDialogButtonTextColor(iconDialog);
    }

    /**
     * Below API 23 the else branch runs as well. Both branches grant the same way: the camera path
     * creates caremaUri first so onActivityResult can crop it, and denial does nothing.
     */
    private void requestCameraAndStoragePermissions(int position) {
        // On API 23 to 28, camera and storage permissions are both requested; from API 29 on,
        // storage is requested, plus camera when the camera was chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT<29) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String grantedPermission) {
                    if (position == PositionCamera) {
                        caremaUri = ImageUtils.createImagePathUri(WatchStyleCustomActivity.this,"watch");
                        ImageUtils.openCameraImage(WatchStyleCustomActivity.this, caremaUri);
                    } else if (position==PositionPicture) {
                        ImageUtils.openLocalImage(WatchStyleCustomActivity.this);
                    }
                }

                @Override
                public void disallow(String deniedPermission) {

                }

                @Override
                public void NeverAskAgain() {
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String grantedPermission) {
                    if (position == PositionCamera) {
                        caremaUri = ImageUtils.createImagePathUri(WatchStyleCustomActivity.this,"watch");
                        ImageUtils.openCameraImage(WatchStyleCustomActivity.this, caremaUri);
                    } else if (position==PositionPicture) {
                        ImageUtils.openLocalImage(WatchStyleCustomActivity.this);
                    }
                }

                @Override
                public void disallow(String deniedPermission) {

                }

                @Override
                public void NeverAskAgain() {
                }
            }, position == PositionCamera
                    ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Any result other than RESULT_OK returns here, so a cancelled camera, gallery, crop or send
     * leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 5001://相机拍照
                if (resultCode != RESULT_OK) return;
                // Camera result: crops the file that caremaUri points to, since the camera writes
                // there instead of returning data.
                cropImage(caremaUri, iconUri);
                break;
            case 5002://相册选择
                if (resultCode != RESULT_OK) return;
                // Gallery result: the picked image arrives as the Intent's data Uri.
                Uri pictureUri = data.getData();
                cropImage(pictureUri, iconUri);
                break;
            case UCrop.REQUEST_CROP:
                // The crop result itself is not read; setHeadIcon reloads the saved image from
                // iconUri.
                setHeadIcon();
                break;
            case Request_SendPic:
                ScreenUtils.showSetSuccessFul(ivConfirm,getString(R.string.send_pic_success));
                break;
            default:
                break;
        }
    }

    /**
     *  裁剪图片
     * @param sourceUri 需要裁剪的图片uri
     * @param parentPath 裁剪后的图片保存uri
     */
    public void cropImage(Uri sourceUri,Uri parentPath){
        UCrop.of(sourceUri, parentPath) //first para= source uri ,second para = image save absolute uri
                .withAspectRatio(1, 1) //set width/height proportion
                .start(this);
    }

    /**
     * Loads the cropped image from iconUri. The circular drawable falls back to user_icon when
     * loading yields null. A device with top margin 0 gets the raw image via Glide, sized to
     * bitmapIcon, in ivIconCustom; otherwise ivIconUsersetting gets the circular drawable.
     */
    private void setHeadIcon() {
        iconUri = ImageUtils.getWatchIconUri(WatchStyleCustomActivity.this);
        Bitmap imageBitmap = ImageUtils.findHeadBitmap(this,iconUri);
        Bitmap circleBitmap = imageBitmap;
        if (circleBitmap == null)
            circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
        circleView = new HeadCircleView(circleBitmap);
        if(zallelinDevice.getTopMargin()==0){
            Glide.with(this).load(imageBitmap)
                    .override(bitmapIcon.getWidth(),bitmapIcon.getHeight())
                    .into(ivIconCustom);
        }else {
            ivIconUsersetting.setImageDrawable(circleView);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_confirm://发送自定义表盘图片
                showSendPicDialog();
                break;
        }
    }

    /**
     * Checks run in order: BLE connection, a text style selected (position 1 or above), the 3 s
     * guard, then the picture file. clickTime is updated before the file check, so a tap with no
     * picture still starts a 3 s window. For example, taps at 0 ms and 3200 ms pass, but a tap at
     * 2500 ms is ignored.
     */
    private void showSendPicDialog(){
        if (!BleManager.getInstance().isConnected()) {
            ScreenUtils.showSetSuccessFul(ivBack, getString(R.string.Bluetooth_Disconnected));
            return;
        }
        if(watchFaceStyleAdapter.getSelectedPosition()<1){
            ScreenUtils.showSetSuccessFul(tvUserDefined, getString(R.string.watch_style_notselected));
            return;
        }
        if(System.currentTimeMillis()-clickTime<3000) return;
        clickTime=System.currentTimeMillis();
        File file = ImageUtils.getWatchPath(this);
        if(!file.exists()){
            ScreenUtils.showSetSuccessFul(ivConfirm,getString(R.string.select_pic_first));
            return;
        }
        Intent intent2=new Intent(this,SendPicActivity.class);
        // SendPicActivity receives the picture as an absolute path under the KEY_PIC_PATH extra.
        intent2.putExtra("KEY_PIC_PATH",file.getAbsolutePath());
        startActivityForResult(intent2,Request_SendPic);
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmdState) {
        super.dataCallback(map, cmdState);
        switch (cmdState){
            case GET_DEVICE_INFO:
                // The raw style number becomes the adapter's selected position. Values above 64
                // also pick a text drawable at index style-65; for example, 66 loads prefix+"1".
                int style=Integer.valueOf(map.get("KWatchFaceStyle"));
                watchFaceStyleAdapter.setSelectedPosition(style);
                if(style>64){
                    Resources res=getResources();
                    int resId=res.getIdentifier(zallelinDevice.getCustomerWatchTextStyleDrawableName()+(style-65), "drawable",   getPackageName());
                    ivIconText.setImageResource(resId);
                }
                break;
        }
    }
}
