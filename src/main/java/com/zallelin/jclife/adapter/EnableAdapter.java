/*
 * Lists enable settings, each row a label with a switch showing its stored on state. Flipping a
 * switch writes the new state into that row's EnableData and saves it through
 * EnableDataDaoManager.insertEnableData. The label and switch views are fields of the adapter
 * itself, filled by EnableAdapter_ViewBinding, rather than fields of a holder.
 */
package com.zallelin.jclife.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.daoManager.EnableDataDaoManager;
import com.zallelin.jclife.model.EnableData;

import java.util.List;

public class EnableAdapter extends RecyclerViewBaseAdapter<EnableData> {

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        EnableData enableData=mDataList.get(position);
        String item=enableData.getDisplayName();
        boolean isOn=enableData.getIsOn();
        // The old listener is cleared and the new one attached after setChecked, so setting the
        // stored state saves no row.
        SwitchCompatItem.setOnCheckedChangeListener(null);
        SwitchCompatItem.setChecked(isOn);
        SwitchCompatItem
        .setOnCheckedChangeListener(new CompoundButton
        .OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                       // The EnableData instance from the list is changed in
                                       // place, so the list matches what was saved without a
                                       // reload.
                                       enableData.setIsOn(isChecked);
                                       EnableDataDaoManager.insertEnableData(enableData);
                                    }
                                });

        tvEnable.setText(item);


    }

    public EnableAdapter(List<EnableData> dataList) {
        super(dataList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_enable;
    }

    @BindView(R.id.tv_enable)                TextView tvEnable;
    @BindView(R.id.SwitchCompat_item)        SwitchCompat SwitchCompatItem;
}
