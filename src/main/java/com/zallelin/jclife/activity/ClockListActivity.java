/*
 * Lists the device's alarms and lets the user add, edit, delete and toggle them. On creation it
 * builds the ClockAdapter and sends GET_ALARM. The DeviceBean callback turns each reported alarm
 * into a Clock and adds it to the adapter, and isFinish goes true once the device marks the reply
 * complete. Adding or tapping an alarm opens AlarmSetActivity with the current list, and a
 * RESULT_OK return re-reads everything from the device. Deletions and in-list updates call
 * updateClock, which renumbers the adapter's list and writes it to the device whole, split into
 * chunks when it exceeds the phone's packet length.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.ClockAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Use:闹钟列表
 */

public class ClockListActivity extends BaseActivity
    implements ClockAdapter.onClockItemClickListener {

  @BindView(R.id.RecyclerView_clock_setting)
  RecyclerView RecyclerViewClockSetting;
  @BindArray(R.array.clock_array)
  String[] clockArray;
  @BindView(R.id.bt_goal_back)
  Button btGoalBack;
  @BindArray(R.array.week)
  String[] weekArray;
  @BindView(R.id.iv_back)
  Button ivBack;
  @BindView(R.id.iv_share)
  ImageView ivShare;

  /**
   * Request code shared by the add and edit launches, so onActivityResult handles both the same
   * way.
   */
  private int REQUEST_Clock = 2;
  private ClockAdapter clockAdapter;
  private List<Map<String, String>> list = new ArrayList<>();
  /**
   * Extra key under which the whole current clock list is passed to AlarmSetActivity.
   */
  public final static String KEY_CLOCK_LIST = "CLOCK_LIST";
  boolean isDelete;
  private boolean isDeleteMode;
  /**
   * False while a GET_ALARM read is in progress; updateClock refuses to write until it is true, so
   * a partly loaded list never overwrites the device's alarms.
   */
  boolean isFinish;//是否加载到数据了
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clock_setting);
    ButterKnife.bind(this);
    init();
    getClockData();
  }

  private void getClockData() {
    // Does nothing before init has created the adapter; otherwise it empties the adapter and
    // resets isFinish before requesting, so replies rebuild the list from scratch.
    if (clockAdapter != null) {
      clockAdapter.clear();
      isFinish = false;
      GetData getData = new GetData();
      sendData(SendCmdState.GET_ALARM, getData);
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private void init() {
    btGoalBack.setText(getString(R.string.Alarm_Setting));
    ScreenUtils.setTitleTypeface(btGoalBack);
    ivShare.setImageResource(R.drawable.iv_add_clock);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    clockAdapter = new ClockAdapter(clockArray, new ArrayList<>(), this);
    ((DefaultItemAnimator) RecyclerViewClockSetting.getItemAnimator()).setSupportsChangeAnimations(false);
    RecyclerViewClockSetting.setAdapter(clockAdapter);
    RecyclerViewClockSetting.setLayoutManager(layoutManager);
  }

  @OnClick({ R.id.bt_clock_back, R.id.iv_share, R.id.iv_back })
  public void onViewClicked(View view) {
    if (Utils.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.bt_clock_back:
        finish();
        break;
      case R.id.iv_back:
        // iv_back toggles edit mode: its label switches between cancel and EDIT, and the adapter's
        // enableDelete is called on each press.
        isDeleteMode=!isDeleteMode;
        ivBack.setText(getString(isDeleteMode?R.string.cancel:R.string.EDIT));
        clockAdapter.enableDelete();
        break;
      case R.id.iv_share:
        addClock();
        break;
    }
  }

  private void addClock() {
    List<Clock> clocks=clockAdapter.getClockList();
    // Ten alarms is the limit; at exactly ten a toast is shown and no screen opens.
    if(clocks.size()==10){
      showToast(getString(R.string.clock_max));
      return;
    }
    Intent intent = new Intent(this, AlarmSetActivity.class);
    intent.putExtra(KEY_CLOCK_LIST, (Serializable) clocks);
    startActivityForResult(intent,REQUEST_Clock );
  }

  @Override public void dataCallback(Map<String, String> map, SendCmdState sendCmdState) {
    super.dataCallback(map, sendCmdState);
    switch (sendCmdState) {
      case SET_ALARM:
        break;
    }
  }

  @Override public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {
    switch (sendCmdState) {
      case GET_ALARM:
        boolean isFinishReadingData = deviceBean.isFinish();
        List<Map<String, String>> dataList = deviceBean.getDataList();
        for (Map<String, String> map : dataList) {
          // Hour and minute are zero-padded and parsed back to integers, so "7" becomes "07" and
          // then 7.
          String h = String.format("%02d", Integer.valueOf(map.get("alarmHour")));
          String mi = String.format("%02d", Integer.valueOf(map.get("alarmMinter")));
          String content = map.get("alarmContent");
          int type = Integer.parseInt(map.get("alarmType"));
          int id = Integer.parseInt(map.get("alarmId"));
          int enable = Integer.parseInt(map.get("KAlarmEnable"));
          String week = map.get("alarmWeek");
          Clock clock = new Clock();
          clock.setContent(content);
          clock.setNumber(id);
          clock.setEnable(enable==1?true:false);
          clock.setHour(Integer.parseInt(h));
          clock.setMinute(Integer.parseInt(mi));
          clock.setType(type);
          String[] w = week.split("-");
          int week_data = 0;
          for (int i = 0; i < 7; i++) {
            // Entry i of the dash-separated alarmWeek equal to "1" adds bit i; "0-1-1-0-0-0-0"
            // gives 2 + 4 = 6, stored as a byte.
            if (w[i].equals("1")) {
              week_data += Math.pow(2, i);
            }
          }
          clock.setWeek((byte) week_data);
          // Each clock is passed to the adapter individually as it is parsed, together with the
          // day names.
          clockAdapter.setData(this.weekArray, clock);
        }
        // Set after the batch is added, so updates are allowed only once the device reports the
        // last batch.
        this.isFinish = isFinishReadingData;
        break;
      case SET_ALARM:
        break;
    }
  }

  @Override public void onItemClick(int position) {
    Intent intent = new Intent(this, AlarmSetActivity.class);
    // The tapped position is passed as KeyClockId alongside the full list.
    intent.putExtra("KeyClockId", position);
    intent.putExtra(KEY_CLOCK_LIST,(Serializable)clockAdapter.getClockList());
    startActivityForResult(intent,REQUEST_Clock );
  }

  @Override public void onDelete(Clock clock) {
    List<Clock> clockList=clockAdapter.getClockList();
    updateClock(clockList);
  }

  @Override
  public void onUpdate() {
    updateClock(clockAdapter.getClockList());
  }

  private void updateClock(List<Clock> clocks) {
    if(!isFinish){
      return;
    }
    // Each clock's number is rewritten to its index so ids stay consecutive from 0 after a delete;
    // ids 0, 2, 3 become 0, 1, 2.
    for (int i = 0; i < clocks.size(); i++) {
      clocks.get(i).setNumber(i);
    }
    // An empty list uses the delete-all payload instead of encoding zero clocks.
    byte[] datas = (clocks.size() == 0) ? SingleDealData.deleteAllClock() : SingleDealData.setClockData(clocks);
    int length = MainActivity.phoneDataLength;
    if (datas.length > length) {
      // Chunk size is the packet length rounded down to a multiple of 39, so chunks end on 39-byte
      // boundaries. With a length of 100 the size is 78, and a 200-byte payload gives count 3 with
      // chunks of 78, 78 and 44 bytes.
      int size = length / 39 * 39;
      int count = datas.length % size == 0 ? datas.length / size : datas.length / size + 1;
      for (int i = 0; i < count; i++) {
        // The last chunk takes whatever remains after the full-size chunks.
        int lenth = (i + 1) * size >= datas.length ? datas.length - i * size : size;
        byte[] temp = new byte[lenth];
        System.arraycopy(datas, size * i, temp, 0, temp.length);
        offerData(temp);
      }
      // Called with no arguments once, after every chunk has been passed to offerData.
      offerData();
    } else {
      // A payload that fits in one packet is written directly.
      writeData(datas);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the add and edit screens lead here; the list is re-read from the device and the
    // returned Intent is not read.
    if(requestCode==REQUEST_Clock&&resultCode==RESULT_OK){
      getClockData();
    }
  }
}
