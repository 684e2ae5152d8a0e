/*
 * Drives the settings list from a list of label strings, where a row's kind depends only on its
 * position. Position 16 uses the item_other layout, position 20 the logout layout, and every other
 * position a normal row. A normal row shows its label and a left icon taken from the settingIcons
 * array at the same index. Its right-hand text shows the battery at position 1 and a new-version
 * notice at position 13. A row the current device does not support is collapsed to zero size
 * instead of removed, so the fixed positions stay valid. setBattery and setNeedUpdate store state
 * and redraw the whole list.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1810_G;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.HeadCircleView;

import java.util.List;

/**
 * 这个适配器供设置列表使用，有列表项适配器，适配器项，退出登录项
 */
public class SettingAdapter extends RecyclerViewBaseAdapter<String> {
    private static final String TAG = "SettingAdapter";

    //列表项
    final int VIEWTYPE_NORMAL = 0;
    //适配器项
    final int VIEWTYPE_OTHER = 1;
    final int VIEWTYPE_ICON = 2;
    //退出登录项
    final int VIEWTYPE_exit = 3;

    //适配器项的位置
    final int Index_Other = 16;
    //退出登录项的位置
    final int Index_Exit = 20;

    /**
     * Battery text such as "85%"; getBattery parses the part before the percent sign.
     */
    private String battery;
    /**
     * When true, the row at position 13 shows the new-version notice in red.
     */
    private boolean needUpdate;
    public SettingAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that no case handles leaves holder null.
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new NormalViewHolder(view);
                break;
            case VIEWTYPE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new OtherViewHolder(view);
                break;

            case VIEWTYPE_ICON:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new IconViewHolder(view);
                break;
            case VIEWTYPE_exit:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                holder = new ExitViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // VIEWTYPE_OTHER has no case here, so its row is left as inflated.
        int type = holder.getItemViewType();
        switch (type) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_ICON:
                bindIcon(holder);
                break;
            case VIEWTYPE_exit:
                bindExit(holder);
                break;
        }
    }

    /**
     * 绑定头像项
     *
     * @param holder
     */
    private void bindIcon(BaseViewHolder holder) {
        // Loads the user record for the current user id and stops if there is none. Otherwise it
        // draws the stored head image, or the bundled user_icon when none is found, as a circle,
        // and shows the name, with "" for an empty one.
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        Context context = iconViewHolder.itemView.getContext();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) return;

        Uri uri = ImageUtils.getIconUri(context, userInfo.getUserId());
        String userName = userInfo.getName();

        Bitmap bmHead = ImageUtils.findHeadBitmap(context, uri);
        if (bmHead == null) {
            bmHead = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_icon);
        }
        HeadCircleView drawable = new HeadCircleView(bmHead);
        iconViewHolder.iv_icon.setImageDrawable(drawable);
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        iconViewHolder.btSettingRight.setText(userName);
    }

    /**
     * 绑定普通项
     *
     * @param holder
     * @param position
     */
    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        normalViewHolder.btSettingPosition.setText(mDataList.get(position));
        // Positions 15 and 18 keep the spacer's room but hide it (INVISIBLE rather than GONE).
        if (position == 15 || position == 18) {
            normalViewHolder.viewSpace.setVisibility(View.INVISIBLE);
        } else {
            normalViewHolder.viewSpace.setVisibility(View.VISIBLE);
        }

        // Text, visibility, gravity and color are all reset on every bind because a recycled
        // holder may carry another row's state.
        normalViewHolder.btSettingRight.setText("");
        // The right-hand button is visible only at positions 1, 2 and 13.
        if (position == 1 || position == 2 || position == 13) {
            normalViewHolder.btSettingRight.setVisibility(View.VISIBLE);
        } else {
            normalViewHolder.btSettingRight.setVisibility(View.INVISIBLE);
        }

        // The battery is right-aligned only at position 1 with a non-empty value; every other case
        // is centered.
        if (position == 1 && !TextUtils.isEmpty(battery)) {
            normalViewHolder.btSettingRight.setText(battery);
            normalViewHolder.btSettingRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            normalViewHolder.btSettingRight.setGravity(Gravity.CENTER);
        }

        Context context = normalViewHolder.itemView.getContext();
        // Any other case restores the normal text color, undoing the red left by a recycled row at
        // position 13.
        if (position == 13 && needUpdate) {
            normalViewHolder.btSettingRight.setText(context.getString(R.string.New_Version_Found));
            normalViewHolder.btSettingRight.setTextColor(Color.RED);
        } else {
            normalViewHolder.btSettingRight.setTextColor(context.getResources().getColor(R.color.style_text_color));
        }
        // Only the last item in the list shows the bottom view.
        normalViewHolder.viewBottom.setVisibility(position == mDataList.size() - 1 ? View.VISIBLE : View.GONE);

        setDrawable(holder.itemView.getContext(), position, normalViewHolder.btSettingPosition);
        // Runs last, so the visibility and size it sets decide whether the row appears at all.
        hideItem(position, normalViewHolder);
    }

    /**
     * A shown row gets MATCH_PARENT width and WRAP_CONTENT height back, which matters when a
     * recycled holder arrives collapsed. A hidden row is set to GONE with both sizes set to 0.
     */
    private void hideItem(int position, NormalViewHolder normalViewHolder) {
        ViewGroup.LayoutParams layoutParams = normalViewHolder.itemView.getLayoutParams();
        boolean needShow = needShowItem(position, MyApplication.getZallelinDevice());
        int viewState = needShow ? View.VISIBLE : View.GONE;
        int width = needShow ? RecyclerView.LayoutParams.MATCH_PARENT : 0;
        int height = needShow ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
        layoutParams.height = height;
        layoutParams.width = width;
        normalViewHolder.itemView.setVisibility(viewState);
        normalViewHolder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * 具体的哪个条目需不需要显示
     *
     * @param position
     * @param zallelinDevice
     * @return
     */
    boolean needShowItem(int position, ZallelinDevice zallelinDevice) {
        String classNmae = zallelinDevice.getClass().getSimpleName();
        if (position == 5) {
            return zallelinDevice.needSpo2();
        } else if (position == 6) {
            return zallelinDevice.needHrvData();
        } else if (position == 7) {
            if(zallelinDevice instanceof Device1810_G){
                return false;
            }
            return zallelinDevice.needTempData();
        } else if (position == 12) {
            return zallelinDevice.needSocialSetting();
        } else if (position == 9) {
            return zallelinDevice.HaveContacts();
        } else if (position == 15) {
            return zallelinDevice.needBpCalibration();
        }else if (position == 8) {
            return zallelinDevice.HaveSportModeSet()&&zallelinDevice.needSportEdit();
        }
        return true;
    }

    /**
     * 绑定左侧图片
     *
     * @param context
     * @param poistion
     * @param button
     */
    private void setDrawable(Context context, int poistion, Button button) {
        // Position doubles as the icon index. A position at or past the array length returns
        // before any drawables are set.
        int[] arrays = Utils.getResourcesImageArray(context, R.array.settingIcons);
        if (poistion >= arrays.length) return;

        int imageId = arrays[poistion];
        Drawable drawable = context.getResources().getDrawable(imageId);
        Drawable drawableR = context.getResources().getDrawable(R.drawable.user_right);
        if (drawable != null) {
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // The right arrow is sized to the left icon's minimum size, so both drawables have the
            // same bounds.
            drawableR.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());

            //显示在左侧
            button.setCompoundDrawables(drawable, null, poistion == 1 ? null : drawableR, null);
        }
    }

    private void bindExit(BaseViewHolder holder) {

    }

    /**
     * Only positions 16 and 20 are special. For example, position 3 gives VIEWTYPE_NORMAL, and the
     * logout row exists only if the list has at least 21 entries.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == Index_Other) {
            return VIEWTYPE_OTHER;
        }
        if (position == Index_Exit) {
            return VIEWTYPE_exit;
        }
        return VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any type not listed, including VIEWTYPE_ICON, keeps the item_setting default.
        int layoutId = R.layout.item_setting;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                layoutId = R.layout.item_setting;
                break;
            case VIEWTYPE_OTHER:
                layoutId = R.layout.item_other;
                break;
            case VIEWTYPE_exit:
                layoutId = R.layout.item_exit_login;
                break;
        }
        return layoutId;
    }

    /**
     * 正常项的viewholder
     */
    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;

        @BindView(R.id.bt_setting_right)
        Button btSettingRight;

        @BindView(R.id.view_space)
        View viewSpace;

        @BindView(R.id.view_bottom)
        View viewBottom;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 适配器项的viewholder
     */
    public class OtherViewHolder extends BaseViewHolder {

        public OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 退出登录项的viewholder
     */
    public class ExitViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_exit)
        Button exit;

        public ExitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 头像项的viewholder
     */
    public class IconViewHolder extends BaseViewHolder {

        /**
         * Here btSettingRight is bound to bt_setting_name, and bindIcon puts the user name in it.
         */
        @BindView(R.id.bt_setting_name)
        Button btSettingRight;
        @BindView(R.id.iv_setting_icon)
        ImageView iv_icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * 跟新电量
     *
     * @param batteryValue
     */
    public void setBattery(String batteryValue) {
        // A null or empty value is ignored, so the last known battery text stays on screen.
        if (TextUtils.isEmpty(batteryValue)) return;
        battery = batteryValue;
        notifyDataSetChanged();
    }

    /**
     * 获取电量值
     *
     * @return
     */
    public int getBattery() {
        // For example, "85 %" splits to "85 " and trims to 85. With no stored value the result is
        // 0, and text without a number before the percent sign throws NumberFormatException.
        int batteryValueInt = 0;
        if (!TextUtils.isEmpty(battery)) {
            String battery_=battery.split("%")[0].trim();
            batteryValueInt = Integer.valueOf(battery_);
        }
        return batteryValueInt;
    }

    public void setNeedUpdate(boolean need) {
        needUpdate = need;
        notifyDataSetChanged();
    }

    public void setActivate(boolean activate) {
    }
}
