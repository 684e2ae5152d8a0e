/*
 * Lists the teams for a PK activity and lets the user join one by tapping it. onCreate reads the
 * activity passed as intent extra "activitiesActivity". Only when that extra is present does it
 * show the title, install the team adapter and fetch every team. The fetched list fills the
 * adapter and arms its tap listener, which sends a join request with the team id and the current
 * user's id and nickname. The server's reply chooses a toast and, on success, closes the screen.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.TeamAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Activitvtiesteam;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.model.teamData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TeamPKActivity extends BaseActivity {

    @BindView(R.id.teampk_RecyclerView)
    RecyclerView teampk_RecyclerView;
    @BindView(R.id.title)
    Button title;
    TeamAdapter teamAdapter;
    /**
     * Set from the intent extra; it stays null when no extra was passed.
     */
    Createddata activitiesActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teampk);
        ButterKnife.bind(this);
        // Without the extra nothing past binding runs: the title keeps its layout text and the
        // list gets no adapter.
        if (getIntent()!=null&&getIntent().getSerializableExtra("activitiesActivity")!=null){
            activitiesActivity= (Createddata) getIntent().getSerializableExtra("activitiesActivity");
            // A null title is shown as an empty string.
            title.setText(activitiesActivity.getTitle()==null?"":activitiesActivity.getTitle());
            teampk_RecyclerView.setLayoutManager(new LinearLayoutManager(this));
            teamAdapter=new TeamAdapter();
            teampk_RecyclerView.setAdapter(teamAdapter);
            QueryUserState();

        }
    }

    /**
     * Builds the join request from the tapped team's id plus the current user's id and the
     * nickname stored locally for that id.
     */
    private void UserJoin(teamData data) {
        Map<String,Object> map=new HashMap<>();
        map.put("teamId",data.getId());
        map.put("uid",NetWorkUtil.getUserId());
        // Reads the locally stored user record for the current id and sends its name as the
        // nickname.
        map.put("nickname",UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
        NetWorkUtil.getInstance().getZallelinApi().join(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Activitvtiesmsg s) {
                        // The reply text decides the outcome: "失败" shows the failure toast, "成功"
                        // shows success and finishes this screen, and any other text shows the
                        // already-in-a-team message.
                        if (s.getMsgInfo().equals("失败")){
                            showToast(getResources().getString(R.string.joinfailure));
                        }else if (s.getMsgInfo().equals("成功")){
                            showToast(getResources().getString(R.string.joinsuccess));
                            finish();
                        }else{
                            showToast(getResources().getString(R.string.joinedteam));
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

    /**
     * Fetches all teams with no parameters and shows them; no activity or user id is sent.
     */
    private void QueryUserState() {
        NetWorkUtil.getInstance().getZallelinApi().getqueryAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesteam>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Activitvtiesteam activitvtiesteam) {

                        teamAdapter.setData(activitvtiesteam.getData());
                        // The tap listener is attached on each successful fetch, right after the
                        // data is set.
                        teamAdapter.setOnItemClickListener(new TeamAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(teamData data, int position) {
                                UserJoin(data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        // Only the back icon is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
