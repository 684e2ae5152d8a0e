/*
 * Builds a header image for sharing, showing the date, the user's name and the user's avatar. init
 * inflates layout_share_top without attaching it to this LinearLayout and then forces a measure
 * and layout at screen width. It fills in the date text and looks up the signed-in user's stored
 * record for the name and avatar. getBitmap then draws that detached view into a new bitmap. A
 * local head image is preferred; a remote icon is loaded through Glide, which finishes
 * asynchronously, so a bitmap captured earlier shows whatever the image view held at that moment.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ScreenUtils;

public class ShareGpsView extends LinearLayout {
    private static final String TAG = "ShareBottomView";
    Context context;
    View constraintLayout;
    TextView tvShareTime;
    TextView tvShareUserId;
    private ImageView ivShareUserIcon;
    String appName;
    String dataTime;

    public ShareGpsView(Context context, String dataTime) {
        super(context);
        appName = context.getString(R.string.app_name);
        this.dataTime = dataTime;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is false, so the header is never a child of this view and is only drawn
        // through getBitmap.
        constraintLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_top, this, false);
        // Must be set before layoutView, which reads context for the screen width and the dp
        // conversion.
        this.context = context;
        layoutView(constraintLayout);
        tvShareTime = constraintLayout.findViewById(R.id.tv_share_time);
        tvShareUserId = constraintLayout.findViewById(R.id.tv_share_userId);
        ivShareUserIcon = constraintLayout.findViewById(R.id.iv_share_userIcon);
        tvShareTime.setText(DateUtil.getShareShowDate(context,dataTime));
        // If no record exists for the current user id, the name and icon keep whatever the layout
        // defines.
        UserInfo userByUid = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userByUid != null) {
            String name = userByUid.getName();
            if (!TextUtils.isEmpty(name)) {
                tvShareUserId.setText(name);

            }
            // Checks for a locally stored head image for this user before falling back to the
            // remote icon path.
            Bitmap localBiamtp = ImageUtils.findHeadBitmap(context,ImageUtils.getIconUri(context,userByUid.getUserId()));
            if(localBiamtp==null){
                // no local head image, load the remote icon
                if (!TextUtils.isEmpty(userByUid.getIconPath())) {
                    // Loads the remote icon cropped to a circle, with user_icon shown if the load
                    // fails; DATA keeps the downloaded source data in the disk cache.
                    Glide.with(context)
                            .load(userByUid.getIconPath())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .error(R.drawable.user_icon)
                            .into(ivShareUserIcon);
                }
            }else {
                Bitmap srcBitmap;
                if (localBiamtp == null) {
                    srcBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.share_icon);
                } else {
                    srcBitmap = localBiamtp;
                }
                // Wraps the local bitmap in a HeadCircleView drawable.
                HeadCircleView headCircleView = new HeadCircleView(srcBitmap);
                ivShareUserIcon.setImageDrawable(headCircleView);
            }
        }
    }


    private void layoutView(View topView) {
        int dataWidth = ScreenUtils.getScreenWidth(context);
        // Gives the view an initial screen-width by 50dp frame before it is measured.
        topView.layout(0, 0, dataWidth, ScreenUtils.dip2px(context,50));
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(dataWidth, View.MeasureSpec.EXACTLY);
        // A very large AT_MOST bound, so the height is limited only by the content.
        int measureHeight = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        topView.measure(measuredWidth, measureHeight);
        // The final frame uses the measured size, so getWidth and getHeight in getBitmap match the
        // content rather than the 50dp guess.
        topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
    }

    public Bitmap getBitmap() {
        // Size comes from the layout done in init, at 4 bytes per pixel; for example 1080 by 150
        // pixels takes 648,000 bytes. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        constraintLayout.draw(canvas);
        return bitmap;
    }
}
