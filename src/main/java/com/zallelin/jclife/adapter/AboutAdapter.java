/*
 * Builds an about-style list in a RecyclerView from a list of strings. getItemViewType gives
 * position 2 the 'other' type and every other position the normal type. getLayoutId and
 * onCreateViewHolder pick a layout and holder from that type, and bindData sends each row to
 * bindNormal or bindOther. Normal rows show their string as a button label with a right arrow,
 * except position 3, which has no arrow and shows the app's version name. Row 0 collapses to zero
 * size when the device from MyApplication needs temp data.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;

import java.util.List;

public class AboutAdapter extends RecyclerViewBaseAdapter<String> {


    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;

    public AboutAdapter(List<String> list) {
        super(list);

    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // There is no default case, so a type other than 0 or 1 would bind nothing;
        // getItemViewType returns only these two.
        switch (getItemViewType(position)) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_OTHER:
                bindOther(holder);
                break;
        }
    }

    /**
     * Ignores the list's string at this position and shows the fixed About text instead.
     */
    private void bindOther(BaseViewHolder holder) {
        Context context = holder.itemView.getContext();
        OtherViewHolder viewHolder = (OtherViewHolder) holder;
        viewHolder.textItemOther.setText(context.getString(R.string.About));

    }

    private void bindNormal(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        // A null or empty string hides the row. Because holders are recycled, the else branch has
        // to set VISIBLE again.
        if (TextUtils.isEmpty(mDataList.get(position))) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            viewHolder.btSettingPosition.setText(mDataList.get(position));
            Drawable right = context.getResources().getDrawable(R.drawable.user_right);
            if (right != null) {  /// 这一步必须要做,否则不会显示.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                // At position 3 the right drawable is null, so that row has no arrow. Example:
                // with four entries, rows 0 and 1 show arrows, row 2 is the other type, and row 3
                // shows the version.
                viewHolder.btSettingPosition.setCompoundDrawables(null, null, position == 3 ? null : right, null);
            }
            viewHolder.tvItemAbout.setText(getAppVersion(context));
            // The version text is set on any non-empty normal row, but it is visible only in row
            // 3.
            viewHolder.tvItemAbout.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        }
        // This runs for hidden rows too. A width and height of 0 collapse row 0 on such devices.
        // Other rows are reset to wrap height and full width because a recycled holder may still
        // carry the zero size.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (MyApplication.getZallelinDevice().needTempData() && position == 0) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Reads the version name for this app's own package from the package manager; if the lookup
     * fails it returns an empty string.
     */
    public String getAppVersion(Context context) {
        String ver = "";
        try {
            // 通过上下文获取包管理者对象
            PackageManager pm = context.getPackageManager();
            // 根据包名获取到清单文件所对应的java类
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // 获取清单文件中的版本名称
            ver = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                return new NormalViewHolder(view);
            case VIEWTYPE_OTHER:
                return new OtherViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 is the single 'other' row; a list with fewer than three items has no 'other'
        // row.
        if (position != 2) {
            return VIEWTYPE_NORMAL;
        }
        return VIEWTYPE_OTHER;
    }


    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;

        @BindView(R.id.tv_item_about)
        TextView tvItemAbout;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public class OtherViewHolder extends BaseViewHolder {
        @BindView(R.id.text_item_other)
        TextView textItemOther;


        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                return R.layout.item_about_us;
            case VIEWTYPE_OTHER:
                return R.layout.item_other;
            default:
                break;
        }
        // Unknown types fall back to the normal layout.
        return R.layout.item_about_us;

    }
}
