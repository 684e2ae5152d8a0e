/*
 * Lets the user build a custom watch face and sends it to the connected watch as a binary file.
 * The user picks a background, either a built-in drawable from the grid adapter or a camera or
 * gallery image cropped into `iconUri`. The user also assigns one data item from `diyItems` to
 * each of three slots (top, middle, bottom) through a selection dialog, and `DiyView` previews the
 * result. On confirm, work on an io thread renders and saves PNGs into the external cache "shot"
 * folder and fills the eleven-slot font arrays from the device's axis tables. It then has
 * `DiyFaceUtils` build the byte array and saves it as a .bin file, whose path the main thread
 * hands to `LanguageUpdate2025Activity`. The slot arrays `verticalSelected` and
 * `horizontalSelected`, `selectedResId` and `deviceWidths`/`deviceHeights` carry state between the
 * UI callbacks and that background step.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.DiyFaceDefalutAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.minterface.DiyWatchFaceData;
import com.zallelin.jclife.minterface.DiyWatchFaceImpl;
import com.zallelin.jclife.model.DiyFaceData;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.DiyFaceUtils;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.SDUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.DiyDataSelectedDialog;
import com.zallelin.jclife.view.DiyView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Diy表盘
 */
public class DiyFaceActivity extends BaseActivity implements DiyFaceDefalutAdapter.ItemClickListener, DiyDataSelectedDialog.DiyCallBack {
    private static final String TAG = "DiyFaceActivity";
    @BindView(R.id.DiyView)
    DiyView diyView;
    @BindView(R.id.bt_diyTop)
    Button btDiyTop;
    @BindView(R.id.bt_diyMiddle)
    Button btDiyMiddle;
    @BindView(R.id.bt_diyBottom)
    Button btDiyBottom;
    @BindView(R.id.bt_style)
    Button btStyle;
    @BindView(R.id.RecyclerView_defaultFace)
    RecyclerView RecyclerViewDefaultFace;


    @BindView(R.id.iv_diyBg)
    ImageView ivDiyBg;
    @BindView(R.id.tv_faceName)
    TextView tvFaceName;
    /**
     * Item names offered for the three slots; an item's index here is the "type" stored in
     * `verticalSelected`, and the last entry is treated as an item that contributes no font data
     * and excludes nothing.
     */
    @BindArray(R.array.diy_items)
    String[] diyItems;
    /**
     * Labels for the built-in backgrounds, indexed by the adapter position passed to
     * `showSelected`.
     */
    @BindArray(R.array.diy_backgroundNames)
    String[] backgroundNames;
    @BindArray(R.array.diy_position_items)
    String[] diyPositionsItems;
    /**
     * List most recently shown in the slot dialog; `getCurrentItem` maps a stored item index to
     * its position in this filtered list.
     */
    List<String> showContentList;
    /**
     * Axis tables copied from the device in `initDiyFaceData`; the three horizontal tables are
     * read as [horizontal index][slot] and `verticalAxis` as [type row][slot].
     */
    int[][] timeAndDateHorizontalAxis;
    int[][] timeHorizontalAxis;
    int[][] dataHorizontalAxis;
    int[][] verticalAxis;

    AlertDialog iconDialog;
    @BindView(R.id.view_diyMiddleSpace)
    View viewDiyMiddleSpace;

    @BindView(R.id.rl_diyBottom)
    RelativeLayout rlDiyBottom;
    @BindView(R.id.bt_diyBottom_right)
    Button btDiyBottomRight;
    @BindView(R.id.rl_diyMiddle)
    RelativeLayout rlDiyMiddle;
    @BindView(R.id.bt_diyMiddle_right)
    Button btDiyMiddleRight;
    @BindView(R.id.rl_diyTop)
    RelativeLayout rlDiyTop;
    @BindView(R.id.bt_diyTop_right)
    Button btDiyTopRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_space_diyTop)
    View viewSpaceDiyTop;
    @BindView(R.id.bt_style_right)
    Button btStyleRight;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Output file of a camera capture, later used as the crop source.
     */
    private Uri caremaUri;
    /**
     * Fixed file faceDiy.png under the icon root; every crop writes here and a custom background
     * is read back from here.
     */
    private Uri iconUri;
    /**
     * -1 means the background is the custom image at `iconUri` rather than a drawable.
     */
    int selectedResId = -1;//当前选中的图片Id
    private DiyFaceDefalutAdapter diyFaceDefalutAdapter;
    /**
     * Slot (0 top, 1 middle, 2 bottom) whose dialog is open; `displayDiyData` writes the user's
     * choice into this slot.
     */
    int selectDirection;
    DiyDataSelectedDialog diyDataSelectedDialog;

    DiyFaceData diyFaceData = new DiyFaceData();
    /**
     * Per slot, the index into `diyItems`, or -1 while the slot is unassigned.
     */
    int[] verticalSelected;

    /**
     * The eleven font arrays are parallel and indexed by font slot: 0 to 5 hold the time and date
     * parts, 6 to 10 hold one data item each.
     */
    int[] fontColorRBox = new int[11];
    String[] fontModeBox = new String[11];
    int[] fontColorGBox = new int[11];
    String[] fontBoldBox = new String[11];
    int[] fontColorBBox = new int[11];
    String[] fontNameBox = new String[11];
    /**
     * Target pixel sizes for the six images main01 to main06 (index 0 preview, 3 main page, 4
     * Bluetooth icon, 5 battery icon); `isCircleWatch` replaces both arrays with the device's
     * values.
     */
    int[] deviceWidths = {320, 20, 20, 190, 21, 30};
    int[] deviceHeights = {360, 6, 6, 214, 26, 16};
    int[] fontPointXBox = new int[11];
    int[] fontPointYBox = new int[11];
    int[] fontPoint2XBox = new int[11];
    int[] fontPoint2YBox = new int[11];
    int[] fontSizeBox = new int[11];
    /**
     * These values index `verticalSelected`, `horizontalSelected` and the row buttons.
     */
    int Direction_TOP = 0;
    int Direction_Middle = 1;
    int Direction_Bottom = 2;
    /**
     * Per slot, the horizontal alignment index chosen in the dialog; it selects the row of the
     * horizontal axis table.
     */
    int[] horizontalSelected = new int[3];
    /**
     * Written on the io thread in `toGetDiyBytes` and read on the main thread in
     * `toResUpdateActivity` after completion.
     */
    String binPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_face);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs `copyFileToPhone` before `isCircleWatch`, so the six default images are scaled with the
     * initializer values of `deviceWidths`/`deviceHeights`, not the device's own sizes.
     */
    private void init() {
        initDiyFaceData();
        btGoalBack.setText(R.string.diyFaces_title);
        // Creates an empty target file up front so `iconUri` points to an existing file before any
        // crop writes into it.
        String target = ImageUtils.getIconRootPath(this) + "faceDiy.png";
        File file = new File(target);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        iconUri = Uri.fromFile(file);
        copyFileToPhone();

        // Marks every slot unassigned; `hasData` and `getShowContentList` rely on -1 for this.
        verticalSelected = new int[3];
        for (int i1 = 0; i1 < 3; i1++) {
            verticalSelected[i1] = -1;
        }
        ivShare.setVisibility(View.GONE);

        int spanCount = 3; // 3 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Must run before the adapter is built, because its result picks the circle or rounded
        // thumbnail style.
        boolean isCircle = isCircleWatch();
        diyView.setIsCircle(isCircle);
        diyFaceDefalutAdapter = new DiyFaceDefalutAdapter(isCircle);
        diyFaceDefalutAdapter.setOnItemClickListener(this);
        RecyclerViewDefaultFace.setAdapter(diyFaceDefalutAdapter);
        RecyclerViewDefaultFace.setLayoutManager(gridLayoutManager);

        // Starts with the first built-in background and its name.
        showSelected(0, R.drawable.diy_face_0);
    }

    DiyWatchFaceData diyWatchFaceData;

    /**
     * Reads the device's watch size, icon sizes and icon positions, and sizes the preview image to
     * the watch in dp. A square watch counts as round and gets a circle crop; any other shape gets
     * 72 px rounded corners. For example, 240 x 240 is round and 240 x 280 is not. It also
     * overwrites `deviceWidths`/`deviceHeights` as a side effect.
     */
    boolean isCircleWatch() {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        diyWatchFaceData = ((DiyWatchFaceImpl) zallelinDevice).getDiyWatchFaceData();
        int watchHeight = diyWatchFaceData.getWatchHeight();
        int watchWidth = diyWatchFaceData.getWatchWidth();
        int bottomMargin = diyWatchFaceData.getBottomMargin();
        int[] batteryAxis = diyWatchFaceData.getBatteryAxis();
        int[] blueToothAxis = diyWatchFaceData.getBlueToothAxis();
        deviceWidths = diyWatchFaceData.getDeviceIconWidth();
        deviceHeights = diyWatchFaceData.getDeviceIconHeight();
        diyView.setBottomMargin(bottomMargin);
        diyView.setIconAxis(batteryAxis, blueToothAxis);
        ViewGroup.LayoutParams layoutParams = ivDiyBg.getLayoutParams();
        layoutParams.width = ScreenUtils.dip2px(this, watchWidth);
        layoutParams.height = ScreenUtils.dip2px(this, watchHeight);
        ivDiyBg.setLayoutParams(layoutParams);
        boolean isCircle = watchHeight == watchWidth;
        Glide.with(this)
                .load(R.drawable.diy_bg)
                .apply(RequestOptions.bitmapTransform(isCircle ? new CircleCrop() : new RoundedCorners(72)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivDiyBg);
        return isCircle;
    }

    /**
     * `i` indexes `backgroundNames`; `resId` becomes `selectedResId`, so `createMainPage` later
     * decodes the same drawable.
     */
    private void showSelected(int i, int resId) {
        selectedResId = resId;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.selectedResId);
        diyView.setBitmapBackground(bitmap);
        tvFaceName.setText(backgroundNames[i]);
    }


    @OnClick({R.id.bt_confim, R.id.bt_style_right, R.id.iv_back, R.id.rl_diyTop, R.id.rl_diyMiddle, R.id.rl_diyBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confim:
                // Uploading needs a live connection and at least one assigned slot; otherwise only
                // a message is shown.
                if (BleManager.getInstance().isConnected()) {
                    if (hasData()) {
                        // Builds the bin off the main thread because it decodes, scales and writes
                        // several bitmaps; the progress dialog opens when the work is subscribed.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                toGetDiyBytes();
                                emitter.onComplete();
                            }
                        }).compose(SchedulersTransformer.<Object>io2MainObservable()).doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showProgressDialog(getString(R.string.wait));
                            }
                        }).subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Object value) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the dialog is closed and no upload screen is opened.
                                e.printStackTrace();
                                disMissProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                                // Runs on the main thread after `toGetDiyBytes` has set `binPath`.
                                disMissProgressDialog();
                                toResUpdateActivity();
                            }
                        });
                    } else {
                        ScreenUtils.showSetSuccessFul(ivBack, "NO DATA");
                    }
                } else {
                    ScreenUtils.showSetSuccessFul(ivBack, getString(R.string.Bluetooth_Disconnected));
                }
                break;
            case R.id.bt_style_right:
                showChangeIconDialog();
                break;
            case R.id.rl_diyTop:
                showDiyItems(Direction_TOP);
                break;
            case R.id.rl_diyMiddle:
                showDiyItems(Direction_Middle);
                break;
            case R.id.rl_diyBottom:
                showDiyItems(Direction_Bottom);
                break;
        }
    }

    public void shareByPhone(String savePath) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.fileprovider), new File(savePath));
        } else {
            imageUri = Uri.fromFile(new File(savePath));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * Steps must stay in this order. The images are saved first, then the font arrays are reset so
     * slots from an earlier confirm do not linger. Each assigned slot then fills its font slots,
     * all eleven colours are set to white, and the device size is sent doubled (for example, a 240
     * wide watch gives 480). Last, `DiyFaceUtils` reads the six PNG paths from the shot folder.
     */
    private void toGetDiyBytes() {
        //1、保存主题图片、预览图片、
        createMainPage();
        initAllFontData();
        for (int i1 = 0; i1 < 3; i1++) {
            initFontData(horizontalSelected[i1], i1, verticalSelected[i1]);
        }
        for (int i1 = 0; i1 < 11; i1++) {
            fontColorRBox[i1] = Color.red(Color.WHITE);
            fontColorGBox[i1] = Color.green(Color.WHITE);
            fontColorBBox[i1] = Color.blue(Color.WHITE);
        }
        diyFaceData.setDeviceHeight(diyWatchFaceData.getWatchHeight() * 2);
        diyFaceData.setDeviceWidth(diyWatchFaceData.getWatchWidth() * 2);

        diyFaceData.setFontPointXBox(fontPointXBox);
        diyFaceData.setFontPointYBox(fontPointYBox);
        diyFaceData.setFontPoint2XBox(fontPoint2XBox);
        diyFaceData.setFontPoint2YBox(fontPoint2YBox);

        diyFaceData.setFontColorRBox(fontColorRBox);
        diyFaceData.setFontModeBox(fontModeBox);
        diyFaceData.setFontColorGBox(fontColorGBox);
        diyFaceData.setFontColorBBox(fontColorBBox);
        diyFaceData.setFontSizeBox(fontSizeBox);
        diyFaceData.setFontBoldBox(fontBoldBox);
        diyFaceData.setFontNameBox(fontNameBox);

        int[] blueToothAxis = diyWatchFaceData.getBlueToothAxis();
        int[] batteryAxis = diyWatchFaceData.getBatteryAxis();
        diyFaceData.setTextBleX(blueToothAxis[0]);
        diyFaceData.setTextBleY(blueToothAxis[1]);
        diyFaceData.setTextPowerX(batteryAxis[0]);
        // The battery text Y adds the device's battery top margin to the battery icon's axis
        // value.
        diyFaceData.setTextPowerY(batteryAxis[1] + diyWatchFaceData.getBatteryTopMargin());

        String mainBgPath[] = new String[6];
        String shotPath = getExternalCacheDir().getAbsolutePath() + "/shot/";
        // Builds shot/main01.png to shot/main06.png; these names must match what `copyFileToPhone`
        // and `createMainPage` write.
        for (int i1 = 0; i1 < 6; i1++) {
            int i2 = i1 + 1;
            mainBgPath[i1] = shotPath + "main0" + (i2) + ".png";
        }
        diyFaceData.setMainBgPath(mainBgPath);
        DiyFaceUtils diyFaceUtils = new DiyFaceUtils(this, diyFaceData);
        byte[] diyFaceByteArray = diyFaceUtils.getDiyFaceByteArray();
        // The file name is the current time in milliseconds followed by "2025e.bin".
        binPath = SDUtil.saveBTLog(this, System.currentTimeMillis() + "2025e.bin", diyFaceByteArray);
        Log.i(TAG, "toGetDiyBytes: " + binPath);
    }

    private void toResUpdateActivity() {
        // Connection is checked again because time has passed since the confirm tap.
        if (!TextUtils.isEmpty(binPath)) {
            if (BleManager.getInstance().isConnected()) {
                final Intent intent = new Intent(this, LanguageUpdate2025Activity.class);
                intent.putExtra("Key_FilePath", binPath);
                intent.putExtra("Key_FileType", 2);
                startActivity(intent);
            }
        }
    }

    /**
     * Overwrites main01, main04, main05 and main06 in the shot folder; main02 and main03 keep the
     * copies from `copyFileToPhone`. When the custom image cannot be loaded, it returns before
     * saving anything, so the earlier files stay.
     */
    private void createMainPage() {
        Bitmap bitmap;
        if (selectedResId == -1) {
            bitmap = ImageUtils.findHeadBitmap(this, iconUri);
            if (bitmap == null)
                return;
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), this.selectedResId);
        }

        Bitmap mainPageBitmap = diyView.getPreviewBitmap(bitmap);

        // The main page image is scaled to size index 3 and the preview to index 0.
        mainPageBitmap = getScaleBitmap(mainPageBitmap, deviceWidths[3], deviceHeights[3]);

        Bitmap previewMainPageBitmap = getScaleBitmap(diyView.getMainPageBitmap(bitmap), deviceWidths[0], deviceHeights[0]);
        Bitmap bleBitmap;
        Bitmap powerBitmap;
        Bitmap sendBitmap;
        // Either draws the icons onto the rendered face and cuts their regions back out, so the
        // icons carry the background behind them, or draws plain white icons on a transparent
        // bitmap.
        if (diyWatchFaceData.needConvterBitmap()) {
            Bitmap blueToothBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diy_bluetooth);
            Bitmap batteryBitmap = getBatteryBitmap(30, 16, 2);
            sendBitmap = diyView.getPreviewBitmap(bitmap, blueToothBitmap, batteryBitmap);
            int[] wh = new int[2];
            wh[0] = blueToothBitmap.getWidth();
            wh[1] = blueToothBitmap.getHeight();
            bleBitmap = getBitmap(wh, diyWatchFaceData.getBlueToothAxis(), sendBitmap);
            bleBitmap = getScaleBitmap(bleBitmap, deviceWidths[4], deviceHeights[4]);
            wh[0] = batteryBitmap.getWidth();
            wh[1] = batteryBitmap.getHeight();

            powerBitmap = getBitmap(wh, diyWatchFaceData.getBatteryAxis(), sendBitmap);
            powerBitmap = getScaleBitmap(powerBitmap, deviceWidths[5], deviceHeights[5]);
        } else {
            bleBitmap = getBleBitmap(deviceWidths[4], deviceHeights[4], 2);
            powerBitmap = getBatteryBitmap(30, 16, 2);
        }

        // The battery text box size is fixed at 28 x 14 whatever the device.
        diyFaceData.setTextPowerH(14);
        diyFaceData.setTextPowerW(28);
        savePic(previewMainPageBitmap, "main01.png");
        savePic(mainPageBitmap, "main04.png");
        savePic(bleBitmap, "main05.png");
        savePic(powerBitmap, "main06.png");
    }

    void getSendBitmap(Bitmap sendBitmap, Bitmap blueToothBitmap, Bitmap batteryBitmap) {
    }

    /**
     * Halves each axis value with integer division and converts it from dp to px to get the crop
     * origin; the crop size `wh` is already in pixels. For example, an axis of (101, 40) at
     * density 2 gives (50, 20) dp, which is (100, 40) px.
     */
    Bitmap getBitmap(int[] wh, int[] axis, Bitmap bitmap) {
        Bitmap bleBitmap = Bitmap.createBitmap(bitmap, ScreenUtils.dip2px(this, axis[0] / 2), ScreenUtils.dip2px(this, axis[1] / 2), wh[0], wh[1]);
        return bleBitmap;
    }

    /**
     * Scales each side independently, so the aspect ratio is not kept; the float divisions give,
     * for example, 190/480 ≈ 0.396 and 214/480 ≈ 0.446 for a 480 x 480 source.
     */
    private Bitmap getScaleBitmap(Bitmap sendBitmap, float reqWidth, float reqHeight) {
        int width = sendBitmap.getWidth();
        int height = sendBitmap.getHeight();
        float scaleWidth = (reqWidth) / width;
        float scaleHeight = reqHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitMap = Bitmap.createBitmap(sendBitmap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }

    /**
     * Colour arrays are not reset here because `toGetDiyBytes` overwrites all eleven entries of
     * each right after.
     */
    void initAllFontData() {
        fontNameBox = new String[11];
        fontBoldBox = new String[11];
        fontSizeBox = new int[11];
        fontPointXBox = new int[11];
        fontPointYBox = new int[11];
        fontPoint2XBox = new int[11];
        fontPoint2YBox = new int[11];
        fontModeBox = new String[11];
    }

    /**
     * Only devices implementing `DiyWatchFaceImpl` supply the axis tables; otherwise all four stay
     * null.
     */
    void initDiyFaceData() {
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if (zallelinDevice instanceof DiyWatchFaceImpl) {
            DiyWatchFaceData diyWatchFaceData1 = ((DiyWatchFaceImpl) zallelinDevice).getDiyWatchFaceData();
            verticalAxis = diyWatchFaceData1.getVerticalAxis();
            dataHorizontalAxis = diyWatchFaceData1.getDataHorizontalAxis();
            timeAndDateHorizontalAxis = diyWatchFaceData1.getTimeAndDateHorizontalAxis();
            timeHorizontalAxis = diyWatchFaceData1.getTimeHorizontalAxis();
            diyView.setData(verticalAxis, dataHorizontalAxis, timeAndDateHorizontalAxis, timeHorizontalAxis);
            Log.i(TAG, "initDiyFaceData: ");
        }
    }

    /**
     * `i` is the horizontal index and `j` the slot. Type 0 reads the time and date table and type
     * 1 the time table. Every other type reads the data table plus a fixed 59.
     */
    int getModeXAxis(int i, int j, int type) {
        int idx = 0;
        if (type == 0) {
            idx = timeAndDateHorizontalAxis[i][j];
        } else if (type == 1) {
            idx = timeHorizontalAxis[i][j];
        } else {
            idx = dataHorizontalAxis[i][j] + 59;
        }
        return idx;
    }

    /**
     * Row is chosen by type via `getModeIndex` and column by slot; data types (2 and up) get 6
     * added. For example, type 3 in slot 1 gives `verticalAxis[2][1] + 6`.
     */
    int getModeYAxis(int i, int type) {
        int typeIndex = getModeIndex(type);
        int[] ints1 = verticalAxis[typeIndex];
        return type < 2 ? ints1[i] : ints1[i] + 6;
    }

    /**
     * Maps 0 to 0, 1 to 1, and every other value to 2.
     */
    int getModeIndex(int type) {
        int typeIndex = type == 0 ? 0 : type == 1 ? 1 : 2;
        return typeIndex;
    }

    /**
     * Arguments are horizontal index `i`, slot `j` and item `type`; unassigned slots and the last
     * item return without writing.
     */
    private void initFontData(int i, int j, int type) {
        if (type == -1 || type == diyItems.length - 1) {
            return;
        }
        int xAxis = getModeXAxis(i, j, type);
        int yAxis = getModeYAxis(j, type);

        // Time layouts fill font slots 0 to 3, and type 0 also fills 4 and 5. For xAxis 40 this
        // gives slot 0 at x 40 (second point 77), slot 1 at x 133 (second point 170), slot 2 at x
        // 119 and slot 3 at x 202 with y + 28. Size is 62 for the large parts and 24 for the small
        // ones.
        if (type == 0 || type == 1) {
            fontPoint2XBox[0] = xAxis + 37;
            fontPoint2YBox[0] = yAxis;
            setFontData(0, xAxis, yAxis, "Brandon_bld.otf", "", 62, "left");
            fontPoint2XBox[1] = xAxis + 130;
            fontPoint2YBox[1] = yAxis;
            setFontData(1, xAxis + 93, yAxis, "Brandon_bld.otf", "", 62, "left");
            setFontData(2, xAxis + 79, yAxis, "Brandon_bld.otf", "", 62, "left");
            setFontData(3, xAxis + 162, yAxis + 28, "Brandon_bld.otf", "", 24, "left");
            if (type == 0) {
                setFontData(4, xAxis + ScreenUtils.dip2px(this, 8), yAxis + ScreenUtils.dip2px(this, 5) + 47, "Brandon_bld.otf", "", 24, "left");
                setFontData(5, xAxis + ScreenUtils.dip2px(this, 38), yAxis + ScreenUtils.dip2px(this, 5) + 47, "Brandon_bld.otf", "", 24, "left");
            }
        } else {
            // font slot used by each remaining data type
            int fontIndex = type == 2 ? 7 : type == 3 ? 10 : type == 4 ? 9 : type == 5 ? 6 : type == 6 ? 8 : 0;
            setFontData(fontIndex,
                    xAxis, yAxis, "Brandon_bld.otf", "", 32, "left");

        }
    }

    /**
     * Go by position, not by parameter name: the arguments are stored as x, y, font file name,
     * bold string, font size and mode at font slot `i`.
     */
    void setFontData(int i, int xAxis, int yAxis, String brandon_bld, String format, int delayLongTime, String left) {

        fontPointXBox[i] = xAxis;
        fontPointYBox[i] = yAxis;
        fontNameBox[i] = brandon_bld;
        fontBoldBox[i] = format;
        fontSizeBox[i] = delayLongTime;
        fontModeBox[i] = left;
    }


    /**
     * The dialog is created once and reused, but its list is rebuilt on every open because the
     * excluded items depend on the other slots' current choices.
     */
    void showDiyItems(int direction) {
        selectDirection = direction;
        if (diyDataSelectedDialog == null) {
            diyDataSelectedDialog = new DiyDataSelectedDialog(this, R.style.zallelinDialog_style);
            diyDataSelectedDialog.setDiyCallBack(this);
        }
        showContentList = getShowContentList(direction);
        diyDataSelectedDialog.setData(Arrays.asList(diyPositionsItems), showContentList, getCurrentItem(direction));
        diyDataSelectedDialog.show();
    }

    /**
     * Translates the slot's stored `diyItems` index into its position in the filtered list; an
     * unassigned slot starts at 0. A slot's own item is never filtered out for that slot, so it is
     * found.
     */
    int getCurrentItem(int direction) {
        int oldIndex = verticalSelected[direction];
        int index = 0;
        if (oldIndex != -1) {
            String dataName = diyItems[oldIndex];
            index = showContentList.indexOf(dataName);
        }
        return index;
    }

    /**
     * A slot holding the last item also counts as data, even though `initFontData` writes nothing
     * for it.
     */
    boolean hasData() {
        boolean hasData = false;
        for (int i = 0; i < 3; i++) {
            if (verticalSelected[i] != -1) {
                hasData = true;
            }
        }
        return hasData;
    }

    /**
     * Hides items already taken by other slots, and treats items 0 and 1 as mutually exclusive.
     * For example, if top holds 0, the middle list omits both 0 and 1. Unassigned slots and the
     * last item exclude nothing, so the last item is always listed.
     */
    List<String> getShowContentList(int direction) {
        int length = diyItems.length;
        List<String> showContentList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String name = diyItems[i];
            boolean canAdd = true;
            for (int j = 0; j < verticalSelected.length; j++) {
                int selectedIndex = verticalSelected[j];
                if (selectedIndex == -1 || selectedIndex == length - 1) {
                    continue;
                }
                if (j != direction &&
                        (selectedIndex == i || (selectedIndex == 0 && i == 1) || (selectedIndex == 1 && i == 0))) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                showContentList.add(name);
            }
        }
        return showContentList;
    }

    /**
     * Called by the background grid with the tapped position and drawable.
     */
    @Override
    public void onDiyPicSelected(int position, int resId) {
        showSelected(position, resId);
    }


    /**
     * Called by the slot dialog with the chosen horizontal index and item name.
     */
    @Override
    public void onDiyData(int selectedHorizontalIndex, String name) {
        displayDiyData(selectedHorizontalIndex, name);
    }


    private void displayDiyData(int selectedHorizontalIndex, String name) {
        // The stored type comes from the name's index in `diyItems`; a name not in that array
        // would give -1 and leave the slot unassigned.
        int selectedVerticalIndex = Arrays.asList(diyItems).indexOf(name);
        horizontalSelected[selectDirection] = selectedHorizontalIndex;
        verticalSelected[selectDirection] = selectedVerticalIndex;
        diyView.setDirection(selectedVerticalIndex, selectedHorizontalIndex, selectDirection);
        if (selectDirection == Direction_TOP) {
            btDiyTopRight.setText(name);
        } else if (selectDirection == Direction_Middle) {
            btDiyMiddleRight.setText(name);
        } else {
            btDiyBottomRight.setText(name);
        }
    }

    /**
     * Draws a white battery outline plus a terminal nub; the extra 2 px of width holds the nub.
     * With (30, 16, 2) the bitmap is 34 x 18, the outline spans 1..31 by 1..17, and the nub spans
     * x 32..34, y 5..12.
     */
    private Bitmap getBatteryBitmap(int width, int height, int strokeWidth) {
        Bitmap bitmap = Bitmap.createBitmap(width + strokeWidth + 2, height + strokeWidth, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        Rect rect = new Rect();
        rect.left = rect.top = strokeWidth - 1;
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);        //预处理
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        Rect rect1 = new Rect(rect.right + 1, rect.top + (height / 2) - 4, rect.right + 1 + 2, rect.top + (height / 2) + 3);
        canvas.drawRect(rect1, paint);
        return bitmap;
    }

    /**
     * Draws the Bluetooth symbol with fixed line coordinates; the size arguments only set the
     * bitmap bounds, enlarged by the stroke width.
     */
    private Bitmap getBleBitmap(int width, int height, int strokeWidth) {
        Bitmap bitmap = Bitmap.createBitmap(width + strokeWidth, height + strokeWidth, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);        //预处理
        canvas.drawLine(10, 1, 10, 25, paint);
        canvas.drawLine(10, 1, 20, 8, paint);
        canvas.drawLine(20, 8, 1, 18, paint);
        canvas.drawLine(1, 7, 20, 17, paint);
        canvas.drawLine(20, 17, 10, 25, paint);
        return bitmap;
    }

    /**
     * Resolves drawables main01 to main06 by name and saves each, scaled to the matching
     * `deviceWidths`/`deviceHeights` entry, as the default set of images in the shot folder.
     */
    private void copyFileToPhone() {
        for (int i = 1; i < 7; i++) {
            String mpName = "main0" + i;
            int resId = getResources().getIdentifier(mpName, "drawable", getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            bitmap = Bitmap.createScaledBitmap(bitmap, deviceWidths[i - 1], deviceHeights[i - 1], true);
            savePic(bitmap, mpName + ".png");
        }
    }

    //保存位图到磁盘
    public void savePic(Bitmap b, String strFileName) {
        // Any existing file is deleted and recreated, so each call replaces the previous image;
        // failures are only logged and leave no file. PNG is lossless, so the quality value 100
        // has no effect.
        try {
            String storage = getExternalCacheDir().getAbsolutePath() + "/shot/";
            File dirFile = new File(storage);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(storage + strFileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Log.i(TAG, "saveShotPic: " + e.getMessage());
        }
    }

    //选择背景图片
    private void showChangeIconDialog() {
        // Built once and reused. Choice 1 opens the camera and any other choice opens the gallery.
        // On API 23 to 28 storage write permission is requested along with the camera; elsewhere
        // only camera permission is requested.
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(DiyFaceActivity.this, R.style.appalertdialog)
                    .setItems(R.array.change_icon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {//camera
                                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
                                    PermissionsUtil.requestPermissions(DiyFaceActivity.this, new PermissionsUtil.PermissionListener() {
                                        @Override
                                        public void granted(String permission) {
                                            // A fresh capture URI is created for each granted
                                            // request, so `onActivityResult` crops the newest
                                            // photo.
                                            caremaUri = ImageUtils.createImagePathUri(DiyFaceActivity.this, "face");
                                            ImageUtils.openCameraImage(DiyFaceActivity.this, caremaUri);
                                        }

                                        @Override
                                        public void disallow(String permission) {

                                        }

                                        @Override
                                        public void NeverAskAgain() {

                                        }
                                    }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                                } else {
                                    PermissionsUtil.requestPermissions(DiyFaceActivity.this, new PermissionsUtil.PermissionListener() {
                                        @Override
                                        public void granted(String permission) {
                                            caremaUri = ImageUtils.createImagePathUri(DiyFaceActivity.this, "face");
                                            ImageUtils.openCameraImage(DiyFaceActivity.this, caremaUri);
                                        }

                                        @Override
                                        public void disallow(String permission) {

                                        }

                                        @Override
                                        public void NeverAskAgain() {

                                        }
                                    }, "android.permission.CAMERA");
                                }

                            } else {
                                ImageUtils.openLocalImage(DiyFaceActivity.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are both cropped into `iconUri`. The crop result is handled
        // whatever its result code, and `showIconTemp` simply returns when no image can be read.
        switch (requestCode) {
            case 5001://打开相机返回
                if (resultCode == RESULT_OK) {
                    cropImage(caremaUri, iconUri);
                }
                break;
            case 5002://从本地选择图片返回
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cropImage(uri, iconUri);
                }
                break;
            case UCrop.REQUEST_CROP: //裁剪图片返回
                showIconTemp();
                break;
            default:
        }

    }

    /**
     * Setting `selectedResId` to -1 makes `createMainPage` read the custom image, and the grid's
     * selection is cleared.
     */
    private void showIconTemp() {
        Bitmap bitmap = ImageUtils.findHeadBitmap(this, iconUri);
        if (bitmap == null) {
            return;
        }
        selectedResId = -1;
        diyFaceDefalutAdapter.setSelectedPosition(-1);
        diyView.setBitmapBackground(bitmap);
    }

    /**
     * Forces a square crop and writes the output to `destinationUri`; the result arrives under
     * `UCrop.REQUEST_CROP`.
     */
    public void cropImage(Uri sourceUri, Uri destinationUri) {
        final UCrop.Options options = new UCrop.Options();
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1, 1)
                .start(this);
    }
}
