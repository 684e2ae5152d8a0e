/*
 * Builds a shareable summary card for one recorded workout. On view creation it loads the path
 * record keyed by the second argument, formats its time, distance, pace and calories into the text
 * views, and fills in the current user's name and avatar. The share-photo button opens a dialog
 * that picks an image from the camera or the gallery, crops it square with UCrop into a fixed
 * "share" URI, and decodes the crop back into the background view. shareFile draws the card into a
 * bitmap, saves it inside an RxJava observable, and shares the saved path only once saving
 * completes.
 */
package com.zallelin.jclife.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.daoManager.PathRecordDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.PermissionsUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.HeadCircleView;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class SharePictureFragment extends Fragment {
    private static final String TAG = "SharePictureFragment";
    @BindView(R.id.bt_share_photo)
    Button btSharePhoto;
    @BindView(R.id.iv_share_icon)
    ImageView ivShareIcon;
    @BindView(R.id.tv_share_cal)
    TextView tvShareCal;
    @BindView(R.id.tv_exerciseTime)
    TextView tvExerciseTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_pace)
    TextView tvPace;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_share_userId)
    TextView tvShareUserId;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.bt_device_name)
    Button btDeviceName;
    @BindView(R.id.iv_share_userIcon)
    ImageView ivShareUserIcon;
    @BindView(R.id.CardView)
    CardView CardView;
    @BindView(R.id.iv_share_bg)
    ImageView ivShareBg;
    @BindView(R.id.share_bottom)
    RelativeLayout rlShareBottom;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Crop destination for the background image, computed once in init and read again when the
     * crop result arrives.
     */
    private Uri iconUri;

    private String mParam1;
    /**
     * Key of the workout shown here: init uses it for the record lookup and the share date, and
     * shareFile uses it as the saved file's name prefix.
     */
    private String mParam2;

    /**
     * Receives onButtonPressed callbacks; it is nulled on detach, and onButtonPressed forwards
     * only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    public SharePictureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SharePictureFragment.
     */
    public static SharePictureFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle because the framework restores them when it re-creates the
        // fragment through the empty constructor.
        SharePictureFragment fragment = new SharePictureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When created without newInstance the arguments are null, both params stay null, and init
        // then looks up a record with a null key.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share_picture, container, false);
        // Binding must come before init, since init writes into the bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(2);   //设置需要保留的小数位
        nf.setMinimumFractionDigits(2);
        nf.setGroupingUsed(false);
        // A record must exist for mParam2, because the next lines dereference it without a null
        // check.
        PathRecord pathRecord = PathRecordDaoManager.getPathRecord(mParam2);
        String sportMDistance = pathRecord.getMDistance();
        // Integer.valueOf throws NumberFormatException if the stored duration is not a plain
        // integer string.
        int sportMDuration = Integer.valueOf(pathRecord.getMDuration());
        String distance = ResolveData.getShowDistance(String.valueOf(sportMDistance));
        String pace = ResolveData.getShowPace(getActivity(),pathRecord.getMAveragespeed());
        String calorie = pathRecord.getCalString();
        String sportTime = DateUtil.getSportTime(sportMDuration);
        String KACTAL = getString(R.string.cal_laber);
        String unitL = ResolveData.getSharePaceLabel(getContext());
        String unit = ResolveData.getDistanceLabel();
        tvExerciseTime.setText(sportTime);

        Spannable spannable = ScreenUtils.getSpannable(calorie+KACTAL,calorie,30);
        tvShareCal.setText(spannable);
        Spannable spannable2 = ScreenUtils.getSpannable(pace+unitL,unitL,10);
        tvPace.setText(spannable2);
        Spannable spannable3 = ScreenUtils.getSpannable(distance+unit,unit,10);
        tvDistance.setText(spannable3);
        tvShareTime.setText(DateUtil.getShareShowDate(getContext(),mParam2));

        // The name replaces the layout's default text only when it is non-empty; with no user row
        // the name and avatar are left untouched.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo!=null){
            String name = userInfo.getName();
            if (!TextUtils.isEmpty(name)){
                tvShareUserId.setText(name);
            }
            Uri headUri = ImageUtils.getIconUri(getActivity(),userInfo.getUserId());
            // A locally saved avatar decoded for this user id is drawn through HeadCircleView;
            // otherwise the remote icon path is loaded by Glide with a circle crop and user_icon
            // on error, and with no path the view keeps its layout image.
            Bitmap headBitmap = ImageUtils.findHeadBitmap(getActivity(),headUri);
            if (headBitmap!=null){
                if (headBitmap==null){
                    headBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.share_icon);
                }
                HeadCircleView headCircleView = new HeadCircleView(headBitmap);
                ivShareUserIcon.setImageDrawable(headCircleView);
            }else {
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getIconPath())){
                    Glide.with(getActivity()).load(userInfo.getIconPath())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .error(R.drawable.user_icon)
                            .into(ivShareUserIcon);
                }
            }
        }

        // The same "share" URI is passed to UCrop as the destination and later decoded by
        // setBitMap, so the two stay in step.
        iconUri = ImageUtils.getIconUri(getContext(), "share");
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here prevents callbacks into an activity the fragment no longer
        // belongs to.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so methods that touch views, such as
        // shareFile or setBitMap, must only run while the view exists.
        unbinder.unbind();
    }

    /**
     * Callback for interactions with this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @OnClick(R.id.bt_share_photo)
    public void onViewClicked() {
        showChangeIconDialog();
    }
    public void openCameraImage(final Uri uri) {
        // The host activity must be a BaseActivity or the cast throws; the camera starts only when
        // CAMERA is granted, and a refusal or never-ask-again does nothing.
        PermissionsUtil.requestPermissions((BaseActivity) getActivity(), new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the photo to this URI, which is why the
                // camera result is later read from caremaUri and not from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
            }

            @Override
            public void disallow(String permission) {
            }

            @Override
            public void NeverAskAgain() {
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 选择图片
     */
    public void openLocalImage() {
        // The picked image's content URI comes back in data.getData() under GET_IMAGE_FROM_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GET_IMAGE_FROM_PHONE);

    }
    /**
     * CROP_IMAGE shares a branch with UCrop.REQUEST_CROP in onActivityResult; camera and gallery
     * results each lead to a crop.
     */
    public static final int CROP_IMAGE = 5003;
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    /**
     * Holds the camera output target between launching the camera and receiving its result.
     */
    private Uri caremaUri;
    private AlertDialog iconDialog;
    private void showChangeIconDialog() {
        // The dialog is built on first use and reused afterwards.
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(getContext(), R.style.appalertdialog)
                    .setItems(R.array.change_icon, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int pos) {
                            //pos为下标
                            switch (pos) {
                                // Item index 1 opens the camera; every other index, including 0,
                                // opens the gallery.
                                case 1:
                                    caremaUri = ImageUtils.createImagePathUri(getContext(), "head");
                                    openCameraImage(caremaUri);
                                    break;
                                default:
                                    openLocalImage();
                                    break;
                            }
                        }
                    })
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //点击事件
                        }
                    }).create();
        }
        iconDialog.show();
        // The button colour is set after show, because AlertDialog creates its buttons only when
        // shown.
        ScreenUtils.setDialogButtonTextColor(iconDialog);
    }
    public void shareFile(){
        // The bitmap is the card's width by the background plus bottom bar height; for example a
        // 1080-wide card with a 1080 background and a 240 bar gives 1080x1320 at 4 bytes per
        // pixel, about 5.7 MB. The views must already be laid out, since a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(CardView.getWidth(), ivShareBg.getHeight()+rlShareBottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with the app background first means areas the card leaves transparent come out
        // in that colour instead.
        canvas.drawColor(getActivity().getResources().getColor(R.color.main_bg_color));
        CardView.draw(canvas);
        // The name is the workout key followed by the current milliseconds, e.g. key "abc" at
        // 123456 ms gives "abc123456.jpg", so repeated shares do not overwrite each other.
        final String path= mParam2+System.currentTimeMillis()+".jpg";
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Any exception thrown while saving reaches onError, which only logs it, so the
                // share step is skipped.
                ScreenUtils.saveShotPic(getContext(),bitmap,path);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // Sharing waits for onComplete, so the file is fully written before it is handed
                // on.
                ScreenUtils.shareFile(getContext(),path);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled camera, picker or crop, returns here before a
        // crop starts or the background changes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_IMAGE_BY_CAMERA://拍照修改背景图
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // The camera photo at caremaUri is cropped into iconUri.
                cropImage(ivShareBg.getWidth(), ivShareBg.getHeight(), caremaUri,iconUri);
                break;
            case GET_IMAGE_FROM_PHONE://本地相册修改背景图
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data.getData();
                // 调用裁剪
                cropImage(ivShareBg.getWidth(), ivShareBg.getHeight(), uri,iconUri);
                break;
            case CROP_IMAGE:
            case UCrop.REQUEST_CROP://裁剪之后设置图片
                // Both crop codes reload the background from iconUri, where UCrop wrote its
                // output.
                setBitMap();
                break;
        }
    }
    private void setBitMap(){
        ImageUtils.getIconUri(getContext(), "share");
        // If decoding yields null, setImageBitmap(null) leaves the background empty.
        Bitmap headBitmap = ImageUtils.findHeadBitmap(getActivity(), iconUri);
        ivShareBg.setImageBitmap(headBitmap);

    }
    /**
     * Passing this fragment to start makes the crop result come back to this fragment's
     * onActivityResult under UCrop.REQUEST_CROP, with the output fixed to a 1:1 aspect ratio.
     */
    public void cropImage(int width, int height, Uri sourceUri, Uri destinationUri) {
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1)
                .start(getContext(),SharePictureFragment.this);
    }


}
