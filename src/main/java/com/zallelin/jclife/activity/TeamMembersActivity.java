/*
 * Shows a list of activities fetched from the server, filtered to the device language. Tapping a
 * "pk" activity opens the team-PK screen, but only after a user-state check allows it. onCreate
 * binds the views, installs the adapter and its click listener, then starts the fetch. A tap goes
 * through a network check and a user-state query before any navigation. Both requests run on the
 * io scheduler and deliver results on the main thread, where the adapter is filled or the next
 * screen started.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.ActivitvtiesAdapter;
import com.zallelin.jclife.model.Activitities;
import com.zallelin.jclife.model.ActivitvtiesData;
import com.zallelin.jclife.model.QueryUserStatemsg;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMembersActivity extends BaseActivity {
    /**
     * Created in onCreate before the fetch starts, so the asynchronous result always has an
     * adapter to fill.
     */
    ActivitvtiesAdapter activitvtiesAdapter;
    @BindView(R.id.activity_RecyclerView)
    RecyclerView activity_RecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ButterKnife.bind(this);
        // The layout manager and adapter are set before Querydata runs, so results that arrive
        // later can be shown.
        activity_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activitvtiesAdapter = new ActivitvtiesAdapter(this);
        activity_RecyclerView.setAdapter(activitvtiesAdapter);
        activitvtiesAdapter.setOnItemClickListener(new ActivitvtiesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Activitities activitities, int position) {
                // Network is checked on each tap; an offline tap only shows a toast and sends no
                // request.
                if (Utils.checkNetWork(TeamMembersActivity.this)){
                    // Only type "pk" leads anywhere; a tap on any other type does nothing.
                    switch (activitities.getType()){
                        case "pk":
                            QueryUserState(activitities);
                            break;
                    }
                }else{
                    showToast(getString(R.string.Network_not_availa));
                }

            }
        });
        // The fetch runs once per creation, and the list stays empty until it returns.
        Querydata();
    }

    /**
     * Asks the server for the current user's state and, only when the answer is "no", opens
     * TeamPKActivity with the tapped activity as extra "activitiesActivity".
     */
    private void QueryUserState(Activitities aa) {
        Map<String,Object> map=new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());

        NetWorkUtil.getInstance().getZallelinApi().getqueryUserState(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserStatemsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryUserStatemsg queryUserStatemsg) {
                        // Any other state leaves the user on this screen with no message.
                        if (queryUserStatemsg.getData().getState().equals("no")){
                            Intent intent=new Intent(TeamMembersActivity.this,TeamPKActivity.class);
                            intent.putExtra("activitiesActivity",aa);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void Querydata() {
        Map<String,Object> map=new HashMap<>();
        // Requests "zh-CN" content when Utils.isZh reports a Chinese device, otherwise "en".
        map.put("language", Utils.isZh(this)?"zh-CN":"en");
        NetWorkUtil.getInstance().getZallelinApi().getActivity(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivitvtiesData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ActivitvtiesData activitvtiesData) {
                        // Filters again on the client: an item is kept only if its language string
                        // contains "zh" (Chinese device) or "en" (otherwise). Example: on a
                        // Chinese device an item tagged "zh-CN" is kept and one tagged "en" is
                        // dropped.
                        List<Activitities> datas=new ArrayList<>();
                        for (int i=0;i<activitvtiesData.getData().size();i++){
                            if (Utils.isZh(TeamMembersActivity.this)){
                                if (activitvtiesData.getData().get(i).getLanguage().contains("zh")){
                                    datas.add(activitvtiesData.getData().get(i));
                                }
                            }else{
                                if (activitvtiesData.getData().get(i).getLanguage().contains("en")){
                                    datas.add(activitvtiesData.getData().get(i));
                                }
                            }
                        }
                        // Replaces the adapter's data with the filtered list, which may be empty.
                        activitvtiesAdapter.SetData(datas);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        // Returns early when Utils.isFastClick reports a rapid repeat tap, so a burst of taps
        // finishes the screen at most once.
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
