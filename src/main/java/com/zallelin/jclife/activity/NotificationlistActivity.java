/*
 * Loads the audit list for the logged-in user id from the server and hands it to a
 * NotificationAdapter. The load repeats whenever the string reload_NotificationlistActivity is
 * posted on the RxBus, and that bus subscription lives from onCreate until onDestroy.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.NotificationAdapter;
import com.zallelin.jclife.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

// The join requests waiting for the current user's review, reloaded after each review.
public class NotificationlistActivity extends BaseActivity {
    private NotificationAdapter adapter;
    private Disposable reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationlist);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.activity_RecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this);
        list.setAdapter(adapter);
        // Only this exact string triggers a reload and other String events on the bus are dropped;
        // observeOn makes queryData start on the main thread.
        reload = RxBus.getInstance().toObservable(String.class).filter("reload_NotificationlistActivity"::equals)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> queryData());
        queryData();
    }

    private void queryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // The request runs on the io scheduler and its result or failure arrives on the main
        // thread. On any error the list keeps its old data and a network toast is shown.
        NetWorkUtil.getInstance().getZallelinApi().queryAuditAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(created -> adapter.SetData(created.getData()), e -> showToast(getString(R.string.Network_not_availa)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(reload);
    }
}
