/*
 * Shows one switch per notification type, with titles from the string array the connected device
 * names, backed by stored NotifyData records whose ids are the row indices 0 to titles.length - 1.
 * A master switch, stored under ALL_ENABLE, writes its state into its own record and into every
 * row record, then hands the refreshed list to the adapter.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.NotifyDataAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.NotifyDataDaoManager;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingActivity extends BaseActivity {
    /**
     * Id of the master switch record; it stays apart from the row ids as long as the device lists
     * fewer than 99 titles.
     */
    private static final long ALL_ENABLE = 99L;
    private NotifyDataAdapter notifyDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String[] titles = getResources().getStringArray(MyApplication.getZallelinDevice().getNotifyArray());
        RecyclerView recyclerView = findViewById(R.id.RecyclerView_notify);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notifyDataAdapter = new NotifyDataAdapter(titles, getDataList(titles.length));
        recyclerView.setAdapter(notifyDataAdapter);
        SwitchCompat switchAll = findViewById(R.id.SwitchCompat_notify_all);
        ScreenUtils.setSwitchColor(switchAll);
        // The state is set before the listener is attached, so showing the stored value does not
        // rewrite every record.
        switchAll.setChecked(NotifyDataDaoManager.getNotifyData(ALL_ENABLE).getEnable());
        switchAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifyData all = NotifyDataDaoManager.getNotifyData(ALL_ENABLE);
                all.setEnable(isChecked);
                NotifyDataDaoManager.updateNotifyData(all);
                // The records are read again from storage rather than taken from the adapter, and
                // each one is saved before the adapter is given the new list.
                List<NotifyData> dataList = getDataList(titles.length);
                for (NotifyData notifyData : dataList) {
                    notifyData.setEnable(isChecked);
                    NotifyDataDaoManager.updateNotifyData(notifyData);
                }
                notifyDataAdapter.updateDate(dataList);
            }
        });
    }

    private List<NotifyData> getDataList(int size) {
        List<NotifyData> dataList = new ArrayList<>();
        for (long i = 0; i < size; i++) {
            dataList.add(NotifyDataDaoManager.getNotifyData(i));
        }
        return dataList;
    }
}
