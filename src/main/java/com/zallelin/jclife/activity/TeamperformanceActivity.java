/*
 * Shows a team competition result screen: it takes an activity id from the launching intent or,
 * failing that, from a user-state request, then fetches the PK result list for that id. The list
 * is sorted by rank and fed to a horizontal snapping carousel (rvRc), while the vertical list
 * below shows up to three teams around the centred card. Scroll and click listeners keep
 * nowPosition, the index of the centred team, in step with that window, and they resize the cards
 * so the centre one stands taller. A "finish" string posted on RxBus closes the screen, and
 * onDestroy drops pending scroll posts and that subscription.
 */
package com.zallelin.jclife.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.TeamperdataAdapter;
import com.zallelin.jclife.adapter.TeamperformanceAdapter;
import com.zallelin.jclife.model.ActivitvtiesPK;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.model.QueryUserStatemsg;
import com.zallelin.jclife.model.Teamperformance;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamperformanceActivity extends BaseActivity {
    @BindView(R.id.rvRc)
    RecyclerView rvRc;
    private LinearLayoutManager mLinearLayoutManager;
    TeamperformanceAdapter teamperformanceAdapter;
    List<Teamperformance> myDatas = new ArrayList<>();
    @BindView(R.id.teamdataRecyclerView)
    RecyclerView teamdataRecyclerView;
    private LinearLayoutManager mLinearLayoutManagertwo;
    TeamperdataAdapter teamperdataAdapter;
    @BindView(R.id.title)
    Button title;
    /**
     * Activity passed in by the caller; when it is absent, the id comes from QueryUserStateer
     * instead.
     */
    Createddata  activitiesActivity;
    /**
     * Defers the centring scroll until after the click has been handled; its pending posts are
     * cleared in onDestroy.
     */
    private Handler handler = new Handler();
    private Disposable finishDisposable;
    /**
     * Index in myDatas of the centred card; it starts at 1 so that, with three or more teams,
     * MyDATA first shows indices 0 to 2.
     */
    private int nowPosition = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamperformance);
        ButterKnife.bind(this);
        // Both branches end in QueryUserState, whose result is observed on the main thread, so it
        // is delivered only after onCreate returns and the adapters below exist.
        if(getIntent()!=null&&getIntent().getSerializableExtra("activitiesActivity")!=null){
            activitiesActivity = (Createddata) getIntent().getSerializableExtra("activitiesActivity");
            QueryUserState(""+activitiesActivity.getActId());
        }else{
            QueryUserStateer();
        }
        mLinearLayoutManager = new LinearLayoutManager(TeamperformanceActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Snapping settles one card in place after a fling, which the idle handler relies on when
        // it reads visible positions.
        SnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(rvRc);
        rvRc.setLayoutManager(mLinearLayoutManager);
        teamperformanceAdapter = new TeamperformanceAdapter(TeamperformanceActivity.this);
        rvRc.setAdapter(teamperformanceAdapter);
        myDatas.clear();
        mLinearLayoutManagertwo = new LinearLayoutManager(this);
        mLinearLayoutManagertwo.setOrientation(LinearLayoutManager.VERTICAL);
        teamdataRecyclerView.setLayoutManager(mLinearLayoutManagertwo);
        teamperdataAdapter = new TeamperdataAdapter(TeamperformanceActivity.this);
        teamdataRecyclerView.setAdapter(teamperdataAdapter);
        rvRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动时候检测屏幕上Item数量，若1个的时候，则是处于滚动状态，需要设置为缩小，当铺满整个屏幕，需要设置中间Item 为放大状态**/
                int childCount = mLinearLayoutManager.getChildCount();
                // A single child means one card fills the view, so it gets the 150 by 110 dp size
                // and its title row is stretched to the full RecyclerView width.
                if (childCount == 1) {
                    //只有1个元素全屏时候改变左右的边距
                    RelativeLayout compatTv = (RelativeLayout) recyclerView.getChildAt(0).findViewById(R.id.teamRt);
                    ViewGroup.LayoutParams lp = compatTv.getLayoutParams();

                    lp.height = ScreenUtils.dip2px(TeamperformanceActivity.this, 150);
                    lp.width = ScreenUtils.dip2px(TeamperformanceActivity.this, 110);
                    compatTv.setLayoutParams(lp);

                    RelativeLayout tileRt = (RelativeLayout) recyclerView.getChildAt(0).findViewById(R.id.teamtileRt);
                    ViewGroup.LayoutParams tileRtsss = tileRt.getLayoutParams();
                    tileRtsss.width = recyclerView.getMeasuredWidth();
                    tileRt.setLayoutParams(tileRtsss);

                } else {
                    //有2个则以上元素全屏时候
                    int centre = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    for (int i = 0; i < childCount; i++) {
                        View child = mLinearLayoutManager.getChildAt(i);
                        //判断哪个Item是处于中间
                        if (mLinearLayoutManager.getPosition(child) != centre) {
                            RelativeLayout compatTv = (RelativeLayout) child.findViewById(R.id.teamRt);
                            ViewGroup.LayoutParams lp = compatTv.getLayoutParams();
                            lp.height = ScreenUtils.dip2px(TeamperformanceActivity.this, 136);
                            compatTv.setLayoutParams(lp);
                            compatTv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            compatTv.setVerticalGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        } else {
                            RelativeLayout compatTv = (RelativeLayout) child.findViewById(R.id.teamRt);
                            ViewGroup.LayoutParams lp = compatTv.getLayoutParams();
                            lp.height = ScreenUtils.dip2px(TeamperformanceActivity.this,150);
                            compatTv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            compatTv.setVerticalGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            compatTv.setLayoutParams(lp);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The data list is updated only once scrolling settles, so it changes once per
                // swipe rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (myDatas.size() >= 2) {
                       int centre = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                       // For three or more teams this lets through only centres 1 to size-2, the
                       // range where MyDATA's now-1 and now+1 are valid indices; size 5 allows 1,
                       // 2 and 3. With two teams, centre 1 is rejected and MyDATA returns both
                       // teams anyway.
                       if(centre!=myDatas.size()-1 && (myDatas.size() < 3 || (centre > 0 && centre < myDatas.size()))) {
                           nowPosition = centre;
                           teamperdataAdapter.SettingData(MyDATA(myDatas, nowPosition));
                       }
                    }
                }
            }
        });
        teamperformanceAdapter.setOnItemClickListener(new TeamperformanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final int position) {
                // Clicks on the already-centred card or on position 0 are ignored; the data list
                // is not updated here but by the idle-state handler once the scroll ends.
                if (nowPosition != position&&position!=teamperformanceAdapter.getItemCount()&&position!=0) {
                    nowPosition = position;
                    Log.e("dffff", nowPosition + "");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls so the clicked card's left edge lands at (RecyclerView width
                            // - card width)/2, which centres it: with width 1080, card 300 and
                            // left 700, scrollX is 780 and the scroll is 700-390 = 310. The child
                            // is found by offsetting from the first visible position because
                            // getChildAt indexes only attached views.
                            int pos = v.getWidth();
                            Rect rvRect = new Rect();
                            rvRc.getGlobalVisibleRect(rvRect);
                            int mRVCenterX = rvRect.right - rvRect.left;
                            int scrollX = mRVCenterX - pos;
                            int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                            View firstV = rvRc.getChildAt(position - firstPosition);
                            int left = firstV.getLeft();
                            int canScrollX = left - scrollX / 2;
                            rvRc.smoothScrollBy(canScrollX, 0);
                        }
                    });
                }
            }
        });
        // Any screen can close this one by posting "finish" on RxBus; other strings are ignored.
        finishDisposable = RxBus.getInstance().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if(s!=null&&s.equals("finish")){
                    finish();
                }
            }
        });
    }
    /**
     * Fallback when no activity was passed: asks for the user's current state and uses its actId.
     * Errors are swallowed, so the screen then stays empty.
     */
    private void QueryUserStateer() {
        Map<String,Object> map=new HashMap();
        map.put("uid", NetWorkUtil.getUserId());

        NetWorkUtil.getInstance().getZallelinApi().getqueryUserState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserStatemsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryUserStatemsg msg) {
                        QueryUserState(""+msg.getData().getActId());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void QueryUserState(String actId) {
        Map<String,Object> mapParameter=new HashMap<>();
        mapParameter.put("uid",NetWorkUtil.getUserId());
        mapParameter.put("actId",actId);
        // Language follows the device locale: zh-CN when Utils.isZh is true, otherwise en.
        mapParameter.put("language",Utils.isZh(this)?"zh-CN":"en");
        NetWorkUtil.getInstance().getZallelinApi().pkresult(mapParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActivitvtiesPK>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ActivitvtiesPK activitvtiesPK) {
                // The title comes from the first entry's name before sorting; a null or empty list
                // gives an empty title.
                title.setText(activitvtiesPK.getData()==null||activitvtiesPK.getData().isEmpty()?"":activitvtiesPK.getData().get(0).getAtcName());
                if(activitvtiesPK.getData()!=null) {
                    // myDatas is replaced rather than filled, so the scroll and click listeners
                    // read the new list from here on.
                    myDatas = DataRearrangement(activitvtiesPK.getData());
                    teamperformanceAdapter.setdta(myDatas);
                    teamperdataAdapter.SettingData(MyDATA(myDatas, nowPosition));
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
     * Describe:重新排序数据
     */
    private List DataRearrangement(List<Teamperformance>teams) {
            // Lists of zero or one team are returned unchanged; longer ones are sorted ascending
            // by rank, then passed to Utils.swap2 with indices 0 and 1 before being shown.
            if(teams.size()<=1){
                return teams;
            }
        teams=Soretlist(teams);
        return  Utils.swap2(teams,0,1);
    }

    /**
     * Bubble sort done in place on the given list, ascending by getRank; the strict > keeps teams
     * with equal rank in their original order. Ranks 3, 1, 2 become 1, 2, 3.
     */
    private List<Teamperformance> Soretlist(List<Teamperformance> teams) {
        // 比较的轮数
        for (int i = 0; i < teams.size() - 1; i++) {
            // 每轮比较的次数
            for (int j = 0; j < teams.size() - 1 - i; j++) {
                // 如果第一个比第二个大，就交换位置
                if (teams.get(j).getRank()> teams.get(j+1).getRank()) {
                    Teamperformance temp = teams.get(j);
                    teams.set(j,teams.get(j+1));
                    teams.set(j+1,temp);
                }
            }
        }
        return  teams;
    }
    /**
     * Describe:拆分数据
     */
    private List<Teamperformance> MyDATA(List<Teamperformance> teams,int now) {
        if(teams.size()<3){
            return teams;
        }else{
            List<Teamperformance> visibleTeams=new ArrayList<>();
            visibleTeams.add(teams.get(now-1));
            visibleTeams.add(teams.get(now));
            visibleTeams.add(teams.get(now+1));
            return  visibleTeams;
        }

    }
    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        // Quick repeated taps are dropped before the switch.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels any pending centring scroll, so it never runs against a
        // destroyed view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stops listening for "finish" events through BaseActivity's unSubscribe.
        unSubscribe(finishDisposable);
    }
}
