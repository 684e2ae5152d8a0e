/*
 * Loads every event for the stored uid with queryAll, shows it in ActivitvtAdapter, and refetches
 * whenever the string "reload" appears on RxBus. CreateActivitiestwoActivity posts that string
 * after a successful create, so the list refreshes when the user comes back to it. Taps go either
 * to queryUserState for PKs or straight to the ranking screen, and the tapped item is passed on as
 * the "activitiesActivity" extra. The bus subscription is the only one kept, so that onDestroy can
 * release it.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.ActivitvtAdapter;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

// The events and team PKs, reloaded on "reload". A joined event opens its ranking; a PK opens the
// team choice while the user is in no team, the team results after that.
public class ActivitiesActivity extends BaseActivity {
    private ActivitvtAdapter adapter;
    /**
     * Kept so onDestroy can release it; the two request subscriptions are not stored.
     */
    private Disposable reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.activity_RecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivitvtAdapter(this);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((createddata, position) -> {
            if (createddata.getType().equals("pk")) {
                queryUserState(createddata);
            } else if (createddata.getState() == 1 || NetWorkUtil.getUserId().trim().equals(createddata.getCreaterUid() + "")) {
                startActivity(new Intent(this, ActivityrankingActivity.class).putExtra("activitiesActivity", createddata));
            }
        });
        // Only the exact string "reload" passes the filter, and any other string on the bus is
        // ignored. The observer runs on the main thread, so queryData starts from there.
        reload = RxBus.getInstance().toObservable(String.class).filter("reload"::equals)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> queryData());
        // The first load happens here, because the bus only reports changes made later.
        queryData();
    }

    private void queryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // The request runs on the io scheduler and the result arrives on the main thread. On
        // failure a toast is shown and the list keeps whatever it showed before.
        NetWorkUtil.getInstance().getZallelinApi().queryAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(created -> adapter.SetData(created.getData()), e -> showToast(getString(R.string.Network_not_availa)));
    }

    // A state of "no" (in no team yet) opens the team choice; any other opens the team results.
    private void queryUserState(Createddata createddata) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // Either way the tapped item travels on as the "activitiesActivity" extra, and a network
        // failure only shows a toast.
        NetWorkUtil.getInstance().getZallelinApi().getqueryUserState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> startActivity(new Intent(this, msg.getData().getState().equals("no") ? TeamPKActivity.class : TeamperformanceActivity.class)
                        .putExtra("activitiesActivity", createddata)), e -> showToast(getString(R.string.Network_not_availa)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the bus subscription to the base class's unSubscribe when the screen is destroyed.
        unSubscribe(reload);
    }
}
