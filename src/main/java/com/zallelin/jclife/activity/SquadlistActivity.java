/*
 * Shows the members of one team and lets the current user leave it. onCreate reads a
 * Teamperformance from the "teamperformance" intent extra, titles the screen with its name and
 * requests the member list by team id. The reply fills SquadlistAdapter, sets the member count,
 * and reveals the leave button when the signed-in user's id is among the members. Leaving asks for
 * confirmation, then calls quitTeam with the user's id; on a reply the screen closes and posts
 * "finish" on RxBus. Both requests run on the io scheduler and deliver results on the main thread,
 * where the views are updated.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SquadlistAdapter;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Activitvtiesteam;
import com.zallelin.jclife.model.Teamperformance;
import com.zallelin.jclife.model.teamData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SquadlistActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.embers_count)
    TextView emberscount;
    @BindView(R.id.activity_RecyclerView)
    RecyclerView activity_RecyclerView;
    @BindView(R.id.bt_exitzhandui)
    Button bt_exitzhandui;
    Teamperformance teamperformance;
    SquadlistAdapter activitvtiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quadlist);
        ButterKnife.bind(this);
        activity_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
         activitvtiesAdapter =  new SquadlistAdapter(this);
        activity_RecyclerView.setAdapter(activitvtiesAdapter);
        // Without the extra nothing is requested, so the list stays empty and the title stays as
        // the layout sets it.
        if (getIntent()!=null){
            if (getIntent().getSerializableExtra("teamperformance")!=null){
                teamperformance = (Teamperformance)getIntent().getSerializableExtra("teamperformance");
                // The replace removes the two-character sequence backslash followed by n as it
                // appears literally in the name, not real line breaks; a stored "Team\nA" written
                // with a literal backslash is shown as "TeamA".
                title.setText(teamperformance.getTeamName().replace("\\n", ""));
                Querydata(teamperformance.getTeamId()+"");
            }
        }
    }

    @OnClick({R.id.iv_back,R.id.bt_exitzhandui})
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick reports as too quick are dropped before any action.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_exitzhandui:
                // Leaving happens only from the dialog's confirm button; cancelling or dismissing
                // the dialog does nothing.
                new AlertDialog.Builder(this, R.style.appalertdialog)
                        .setTitle(getString(R.string.tips))
                        .setMessage(getResources().getString(R.string.battleteamornot))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    Exite();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .create().show();
                break;
        }
    }
    private void Querydata(String teamId){
        Map<String, Object> map = new HashMap<>();
        // The team id travels as a string under "teamId"; onCreate builds it by string
        // concatenation.
        map.put("teamId", teamId);
        NetWorkUtil.getInstance().getZallelinApi()
                .getqueryMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesteam>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Activitvtiesteam activitvties) {
                        // The leave button is only ever made visible here, never hidden, so its
                        // starting state comes from the layout; any member whose uid matches the
                        // signed-in user's id shows it.
                        if (activitvties.getData()!=null){
                            for (int i=0;i<activitvties.getData().size();i++){
                                if (NetWorkUtil.getUserId().equals(((teamData) activitvties.getData().get(i)).getUid())){
                                    bt_exitzhandui.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // The adapter receives the list as returned, null included.
                        activitvtiesAdapter.SetData(activitvties.getData());
                        // The label is the member count followed by the "number" string: 5 members
                        // give "5" plus that suffix, and a null list gives "0" plus it.
                        emberscount.setText(activitvties.getData()==null?0+getResources().getString(R.string.number):activitvties.getData().size()+ getResources().getString(R.string.number));
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void Exite(){
        Map<String, Object> map = new HashMap<>();
        // Only the user id is sent, so the request names no team.
        map.put("uid",NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi()
                .quitTeam((map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                        // The toast, finish and the "finish" RxBus post happen for any reply,
                        // without checking its content.
                        showToast(getResources().getString(R.string.successdrawalteam));
                        finish();
                        RxBus.getInstance().post("finish");
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
