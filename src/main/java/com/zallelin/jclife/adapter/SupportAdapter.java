/*
 * Shows a support screen list in which position 0 is a title row whose text comes from a string
 * resource, and each later position is a button row labelled with the list entry at that same
 * index. getItemViewType picks the row kind, onCreateViewHolder inflates the layout that
 * getLayoutId maps to it, and bindData routes to the matching bind method, which casts the holder
 * it was given. The two holder classes fill their view fields through ButterKnife when they are
 * constructed.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.List;

public class SupportAdapter extends RecyclerViewBaseAdapter<String> {
    public SupportAdapter(List<String> mDataList) {
        super(mDataList);
    }

    /**
     * Both fields are final and set from constants, so they are constant variables and can serve
     * as switch case labels even though they are instance fields.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        // The holder was built by onCreateViewHolder for this same type, so each bind method's
        // cast matches.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_OTHER:
                bindOther(holder);
        }
    }

    private void bindOther(BaseViewHolder holder) {
        OtherViewHolder h = (OtherViewHolder) holder;
        Context context = h.itemView.getContext();
        h.tvSupport.setText(context.getString(R.string.fomofit_support));
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder h = (NormalViewHolder) holder;
        Context context = h.itemView.getContext();
        // Reads mDataList at the adapter position itself; position 0 is always the title, so index
        // 0 of the list is never shown here.
        h.btSettingPosition.setText(mDataList.get(position));
        Drawable drawable = context.getResources().getDrawable(R.drawable.user_right);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without bounds the icon would have no area.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            h.btSettingPosition.setCompoundDrawables(null, null, drawable, null);
        }
        h.tvItemAbout.setVisibility(View.GONE);
    }

    public String getAppVersion(Context context) {

        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        String version = "";
        try {
            // Flags 0 asks only for the basic package fields; if the lookup throws, the stack
            // trace is printed and the empty string is returned.
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than the two constants, and getItemViewType only returns
        // those two.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                viewHolder = new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
                break;
            case VIEWTYPE_OTHER:
                viewHolder = new OtherViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the title, the rest are normal items
        if (position == 0)
            return VIEWTYPE_OTHER;
        else return VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int recycleViewType) {
        switch (recycleViewType) {
            case VIEWTYPE_NORMAL:
                return R.layout.item_about_us;
            case VIEWTYPE_OTHER:
                return R.layout.item_support_title;
        }
        return R.layout.item_about_us;
    }

    public class OtherViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_support)
        TextView tvSupport;

        public OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;
        @BindView(R.id.tv_item_about)
        TextView tvItemAbout;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
