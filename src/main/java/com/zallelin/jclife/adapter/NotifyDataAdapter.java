/*
 * Shows one row per NotifyData with the title from the titles array at the same index, a tip built
 * from that title, and a switch for the entry's enable flag. Flipping a switch sets the flag on
 * the entry and saves it through NotifyDataDaoManager. Switches respond to taps only while the
 * stored record with key 99L is enabled, and that record is read on every bind. onCreateViewHolder
 * and getLayoutId handle two view types, each with its own holder and layout.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.List;

public class NotifyDataAdapter extends RecyclerViewBaseAdapter<NotifyData>{
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;

    /**
     * titles is indexed by row position, so it must hold at least as many entries as datas.
     */
    public NotifyDataAdapter(String[] titles, List<NotifyData> datas){
        super(datas);
        notifyArray = titles;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
            case VIEWTYPE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                viewHolder = new OtherViewHolder(view);
                break;
        }
        return viewHolder;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Only the normal type is bound. The other type's holder has no data bound to it.
        switch (holder.getItemViewType()) {
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_OTHER:
                break;
        }
    }
    private void bindNormal(BaseViewHolder holder, final int position) {
        NormalViewHolder customViewHolder = (NormalViewHolder) holder;
        final  NotifyData notifyData = mDataList.get(position);
        // The titles array and the data list are matched only by index.
        String titlestring = notifyArray[position];
        customViewHolder.buttonNotifyName.setText(titlestring);

        //バインドデータを設定
        String format = customViewHolder.itemView.getContext().getString(R.string.show_screen);
        // The show_screen string is used as a format with the row title as its single argument.
        customViewHolder.textViewNotifyTips.setText(String.format(format,titlestring));
        // The old listener is removed before setChecked. Otherwise, setting a recycled switch to
        // this entry's state would fire the previous row's listener and save its data.
        customViewHolder.switch1.setOnCheckedChangeListener(null);
        customViewHolder.switch1.setChecked(notifyData.getEnable());
        // Unclickable switches still show the stored state.
        customViewHolder.switch1.setClickable(getAllEnable() ? true : false);
        customViewHolder.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the shared entry in mDataList and saves it at once, so the list and the
                // database stay in step.
                notifyData.setEnable(isChecked);
                NotifyDataDaoManager.updateNotifyData(notifyData);
            }
        });
    }
    private boolean getAllEnable(){
        return NotifyDataDaoManager.getNotifyData(99L).getEnable();
    }
    /**
     * Replaces only the data list. The titles set in the constructor stay the same.
     */
    public void updateDate(List<NotifyData> datas){
        this.mDataList = datas;
        notifyDataSetChanged();
    }
    public class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.button_notify_name)
        TextView buttonNotifyName;
        @BindView(R.id.switch1)
        SwitchCompat switch1;
        @BindView(R.id.textView_notifytips)
        TextView textViewNotifyTips;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Applies ScreenUtils' switch colouring once per holder, not on each bind.
            ScreenUtils.setSwitchColor(switch1);
        }

    }
    public class OtherViewHolder extends BaseViewHolder {

        public OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    String[] notifyArray;
    @Override
    public int getItemViewType(int position) {
        return VIEWTYPE_NORMAL;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any unrecognised view type falls back to the normal layout.
        if(viewType==VIEWTYPE_NORMAL)
            return  R.layout.item_notifydata;
        else if(viewType==VIEWTYPE_OTHER)
            return  R.layout.item_other_nofity;
        else
            return R.layout.item_notifydata;
    }
}
