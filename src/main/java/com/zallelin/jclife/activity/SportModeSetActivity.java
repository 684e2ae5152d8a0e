/*
 * Lets the user choose and order sport modes for a connected Bluetooth device. Setdata builds a
 * catalogue of 54 entries and splits it by MyApplication's SportModelistdata into a selected list,
 * shown on top and draggable, and an available list below. Tapping an entry moves it between the
 * two adapters, with a tip shown instead when the selected count is 1 and the tap is a remove, or
 * 18 and the tap is an add. Pressing done writes the selected entries' positions, in their current
 * order, through BleManager. The device's FindSportModeSet reply, delivered to dataCallback, then
 * broadcasts an RxBus action and closes the screen.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SportmodeAddAdapter;
import com.zallelin.jclife.adapter.SportmodeSetAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.model.HealthTab;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.MyItemSetTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class SportModeSetActivity extends BaseActivity {
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.more_text)
    AppCompatTextView more_text;
    @BindView(R.id.bt_goal_back)
    Button title;
    @BindView(R.id.model_setTips)
    TextView model_setTips;
    @BindView(R.id.RecyclerView1)
    RecyclerView RecyclerView1;
    @BindView(R.id.RecyclerView2)
    RecyclerView RecyclerView2;
    protected Unbinder unbinder ;
    MyItemSetTouchHelper itemTouchHelper = null;
    SportmodeSetAdapter setAdapter = null;
    SportmodeAddAdapter sportmodeAddAdapter = null;

    List<HealthTab> healthTabs = null;
    List<HealthTab> healthTabs1 = null;
    List<HealthTab> healthTabs2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_mode_set);
        init();
    }

    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding has to happen before any view field is used below; the kept Unbinder is handed
        // on in onDestroy.
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.sport_mode_set);
        more_text.setText(R.string.done);
        iv_share.setVisibility(View.GONE);
        more_text.setVisibility(View.VISIBLE);
        RecyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        setAdapter = new SportmodeSetAdapter(this);
        sportmodeAddAdapter = new SportmodeAddAdapter(this);
        RecyclerView1.setAdapter(setAdapter);
        RecyclerView2.setAdapter(sportmodeAddAdapter);
        RecyclerView1.setNestedScrollingEnabled(false);
        RecyclerView2.setNestedScrollingEnabled(false);
        // MyItemSetTouchHelper is built around setAdapter and attached only to RecyclerView1, so
        // only the selected list gets the touch gestures it defines.
        itemTouchHelper = new MyItemSetTouchHelper(setAdapter);
        ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(itemTouchHelper);
        itemTouchHelper1.attachToRecyclerView(RecyclerView1);
        // Setdata fills both adapters, so it runs after they are created; the click listeners are
        // set after it.
        Setdata();
        setAdapter.setOnItemClickListener(new SportmodeSetAdapter.OnItemClickListener() {
            @Override
            public void onItemClickRemove(int position,HealthTab healthTab) {
                // With one entry left the remove is refused and a tip is shown, so this path never
                // empties the selected list.
                if(1==setAdapter.getItemCount()){
                    showToast(getString(R.string.sport_model_setTips1));
                }else{
                    // The entry moves from the selected adapter to the available one, and the
                    // counter text is then rebuilt from the new selected count.
                    setAdapter.Remove(position,healthTab);
                    sportmodeAddAdapter.Add(healthTab);
                    model_setTips.setText(String.format(getString(R.string.sport_model_setTips),setAdapter.getItemCount()+""));
                }
            }
        });
        sportmodeAddAdapter.setOnItemClickListener(new SportmodeAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClickAdd(int position, HealthTab healthTab) {
                // Adding is refused and a tip is shown whenever the selected list holds exactly 18
                // entries.
                if(18==setAdapter.getItemCount()){
                    showToast(getString(R.string.sport_model_setTips2));
                }else{
                    sportmodeAddAdapter.Remove(position,healthTab);
                    setAdapter.Add(healthTab);
                    model_setTips.setText(String.format(getString(R.string.sport_model_setTips),setAdapter.getItemCount()+""));
                }
            }
        });

    }
    protected void Setdata(){
        healthTabs = new ArrayList<>();
        // Each entry uses its index as both position and type, so entry 7 has position 7 and type
        // 7; each is tagged with the current user id.
        for (int i=0;i<54;i++){
            HealthTab healthTab = new HealthTab();
            healthTab.setPosition(i);
            healthTab.setType(i);
            healthTab.setUserId(NetWorkUtil.getUserId());
            healthTabs.add(healthTab);
        }

        // Both lists are filtered from the same healthTabs objects, so every entry lands in
        // exactly one of them. If SportModelistdata were {2, 0, 9}, the selected list would hold
        // types 0, 2, 9 in index order, not the array's order, and the available list the other
        // 51.
        healthTabs1=getHealthTabs();
        healthTabs2=getAddHealthTabs();
        setAdapter.Updata(healthTabs1);
        sportmodeAddAdapter.Updata(healthTabs2);
        // The selected count is passed as a string argument into the tips template.
        model_setTips.setText(String.format(getString(R.string.sport_model_setTips),healthTabs1.size()+""));
    }
    protected List<HealthTab> getHealthTabs(){
        List<HealthTab> healthTabList = new ArrayList<>();
        for (int i=0;i<healthTabs.size();i++){
            if(have((int) healthTabs.get(i).getType())){
                healthTabList.add(healthTabs.get(i));
            }
        }
        return healthTabList;
    }
    protected List<HealthTab> getAddHealthTabs(){
        List<HealthTab> healthTabList = new ArrayList<>();
        for (int i=0;i<healthTabs.size();i++){
            if(!have((int) healthTabs.get(i).getType())){
                healthTabList.add(healthTabs.get(i));
            }
        }
        return healthTabList;
    }
    /**
     * Linear scan of the app-wide SportModelistdata array: it returns true at the first match and
     * false when nothing matches, including for an empty array.
     */
    protected boolean have(int type){
        boolean bo=false;
        for (int j=0;j<MyApplication.instance().SportModelistdata.length;j++){
            if(type==MyApplication.instance().SportModelistdata[j]){
                bo=true;
                break;
            }
        }
        return bo;
    }
    @OnClick({R.id.iv_back, R.id.more_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more_text:
                Log.e("sdasdasnmdnn",setAdapter.getAllData().toString());
                // Without a connection the command is not sent and a disconnected message is
                // shown; the screen stays open.
                if (!BleManager.getInstance().isConnected()){
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    return;
                }
                // Positions are collected in the adapter's current order, so drag reordering in
                // RecyclerView1 changes the sequence sent; SportModeSet receives the count of
                // entries along with this list.
                List<Integer> list = new ArrayList<>();
                for (HealthTab healthTab:setAdapter.getAllData()){
                    list.add(healthTab.getPosition());
                }
                // The screen does not close here; closing waits for the device's FindSportModeSet
                // reply in dataCallback.
                BleManager.getInstance().writeValue(SingleDealData.SportModeSet(setAdapter.getAllData().size(),list));
                break;
        }
    }
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState cmdState) {
            // Only FindSportModeSet is handled and other command states are ignored; RxBus
            // subscribers get the "FindSportModeSet" action before the success toast and finish.
            switch (cmdState) {
                case FindSportModeSet:
                    RxBus.getInstance().sendAction("FindSportModeSet");
                    showToast(getString(R.string.Successful));
                    finish();
                    break;
            }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (itemTouchHelper!=null){
            itemTouchHelper=null;
        }
        Utils.Unband(unbinder);
    }
}
