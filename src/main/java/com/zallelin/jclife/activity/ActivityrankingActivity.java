/*
 * Shows the participant ranking of one activity passed in the intent, with four tabs that order
 * the list by distance, days, pace or active time. The rank list is fetched once in onCreate and
 * kept as listRankData. A tab click sets sortType, then re-sorts that same list in place and hands
 * it to the adapter. The bottom button quits the activity for ordinary participants or deletes it
 * for its creator, each after a confirmation dialog. On success, both post "reload" on RxBus and
 * close the screen.
 */
package com.zallelin.jclife.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RankactivityerAdapter;
import com.zallelin.jclife.model.Activitvtiesmsg;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityrankingActivity extends BaseActivity {


    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerView_rank;
    @BindView(R.id.tv_rank_distance)
    TextView tv_rank_distance;
    @BindView(R.id.tv_rank_step)
    TextView tv_rank_step;
    @BindView(R.id.tv_rank_pace)
    TextView tv_rank_pace;
    @BindView(R.id.tv_rank_duration)
    TextView tv_rank_duration;
    @BindView(R.id.bt_exithuodong)
    Button bt_exithuodong;
    @BindView(R.id.title)
    Button title;

    /**
     * Received through the intent; its id keys the rank, quit and delete requests and is also
     * handed to the adapter.
     */
    Createddata activitiesActivity;

    RankactivityerAdapter rankactivityAdapter;
    /**
     * The list from the last rank response, sorted in place by sortData; it stays null until that
     * response arrives.
     */
    List<RankData.DataBean> listRankData;
    /**
     * Filled in onCreate in the same order as the sortType values 0–3, so exactly one tab is shown
     * as selected at a time.
     */
    List<TextView> sortTextViews = new ArrayList<>();

    private final int sortType_Distance = 0;
    private final int sortType_Step = 1;
    private final int sortType_Pace = 2;
    private final int sortType_Duration = 3;
    /**
     * The comparator reads this at sort time, so it must be set before sortData runs.
     */
    private int sortType = sortType_Distance;

    /**
     * Decides whether the bottom button deletes the activity (creator) or quits it.
     */
    boolean isCreator = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankactivitie);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("activitiesActivity") != null) {
                activitiesActivity = (Createddata) getIntent().getSerializableExtra("activitiesActivity");
                // The response is delivered through the main thread's message queue. It is
                // therefore handled after onCreate has returned, when the adapter created below
                // already exists.
                getRank(activitiesActivity);
                // An empty title falls back to the generic ranking label.
                String activityTitle = TextUtils.isEmpty(activitiesActivity.getTitle()) ? getResources().getString(R.string.activityranking) : activitiesActivity.getTitle();
                title.setText(activityTitle);
                // The creator check compares the trimmed user id with the creator uid as text. A
                // match relabels the button and sets isCreator.
                if (NetWorkUtil.getUserId().trim().equals(activitiesActivity.getCreaterUid() + "")) {
                    bt_exithuodong.setText(getResources().getString(R.string.cancel_activities));
                    isCreator = true;
                }
            }
        }
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.LTGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerView_rank.addItemDecoration(dividerItemDecoration);
        // The adapter also gets the activity id, converted to text.
        rankactivityAdapter = new RankactivityerAdapter(this, activitiesActivity.getActId() + "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView_rank.setLayoutManager(linearLayoutManager);
        RecyclerView_rank.setAdapter(rankactivityAdapter);

        sortTextViews.clear();
        sortTextViews.add(tv_rank_distance);
        sortTextViews.add(tv_rank_step);
        sortTextViews.add(tv_rank_pace);
        sortTextViews.add(tv_rank_duration);
        // Marks the distance tab as selected. The sortData call inside finds listRankData still
        // null and returns, so the first rows come from getRank.
        setSelected(tv_rank_distance);
    }


    @OnClick({R.id.tv_rank_distance, R.id.tv_rank_step, R.id.tv_rank_pace, R.id.tv_rank_duration, R.id.bt_exithuodong, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_distance:
                // These literal values equal the sortType_ constants, and setSelected afterwards
                // re-sorts with the new value.
                sortType = 0;
                setSelected(tv_rank_distance);
                break;
            case R.id.tv_rank_step:
                sortType = 1;
                setSelected(tv_rank_step);
                break;
            case R.id.tv_rank_pace:
                sortType = 2;
                setSelected(tv_rank_pace);
                break;
            case R.id.tv_rank_duration:
                sortType = 3;
                setSelected(tv_rank_duration);
                break;
            case R.id.bt_exithuodong:
                // Creators get the delete dialog; everyone else gets the quit dialog.
                if (!isCreator) {
                    ExitActivities();
                } else {
                    DeleteActivities();
                }
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Posts actId and the current uid to the rank endpoint. The request runs on the io scheduler
     * and the callbacks run on the main thread.
     */
    private void getRank(Createddata activitiesActivity) {
        Map<String, Object> map = new HashMap<>();
        map.put("actId", activitiesActivity.getActId() + "");
        map.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().rank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RankData rankData) {
                        List<RankData.DataBean> dataBeans = rankData.getData();
                        // Kept so that later tab clicks can re-sort it.
                        listRankData = dataBeans;
                        // On the default distance tab, the list goes to the adapter in response
                        // order without sorting; any other tab sorts it first.
                        if (sortType != sortType_Distance) {
                            sortData(dataBeans);
                        } else {
                            updateData(dataBeans);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMessage = e.getMessage();
                        // Connection failures show a localized no-network message; other errors
                        // show the exception's own message.
                        if (e instanceof ConnectException) {
                            errorMessage = getString(R.string.Network_not_availa);
                        }
                        showToast(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void ExitActivities() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityrankingActivity.this, R.style.appalertdialog);
        // The quit request is sent only after Confirm. Cancel has no listener and just closes the
        // dialog, and because the dialog is cancelable it can also be dismissed without choosing.
        builder.setTitle(getString(R.string.tips)).setMessage(getResources().getString(R.string.withdrawalactivities)).setCancelable(true).setPositiveButton
                (getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("actId", activitiesActivity.getActId() + "");
                        map.put("uid", NetWorkUtil.getUserId());
                        NetWorkUtil.getInstance().getZallelinApi().quit(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                                        showToast(getResources().getString(R.string.successdrawalteam));
                                        // Posting "reload" on RxBus lets its subscribers refresh
                                        // before this screen closes.
                                        RxBus.getInstance().post("reload");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();


    }

    private void DeleteActivities() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityrankingActivity.this, R.style.appalertdialog);
        // Follows the same flow as ExitActivities but calls the delete endpoint, and reuses the
        // cancel_activities string as the dialog message.
        builder.setTitle(getString(R.string.tips)).setMessage(getResources().getString(R.string.cancel_activities)).setCancelable(true).setPositiveButton
                (getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("actId", activitiesActivity.getActId() + "");
                        map.put("uid", NetWorkUtil.getUserId());
                        // The delete request sends the same actId and uid keys as the quit
                        // request.
                        NetWorkUtil.getInstance().getZallelinApi().deleteactivity(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                                        showToast(getResources().getString(R.string.submit_successfully));
                                        RxBus.getInstance().post("reload");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();

    }

    /**
     * Selection is by identity, so only the passed view ends up selected. The current list is then
     * re-sorted with whatever sortType the caller has already set.
     */
    private void setSelected(TextView textView) {
        for (TextView tv : sortTextViews) {
            tv.setSelected(textView == tv);
        }
        sortData(listRankData);
    }

    /**
     * Sorts in place and pushes the result to the adapter. Distance, days (for the step tab) and
     * active time sort descending; pace sorts ascending. Entries with a zero pace sort last.
     * Null or empty input leaves the adapter unchanged.
     */
    private void sortData(List<RankData.DataBean> dataBeans) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        // Collections.sort is stable, so entries the comparator treats as equal keep their
        // relative order.
        Collections.sort(dataBeans, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean lhs, RankData.DataBean rhs) {
                double result = 0;
                switch (sortType) {
                    case sortType_Distance:
                        result = rhs.getDistance() - lhs.getDistance();
                        return Double.compare(result, 0);
                    case sortType_Pace:
                        if (lhs.getPace() == 0 || rhs.getPace() == 0) {
                            // Boolean.compare(false, true) is -1, so paces 5.0, 0 and 4.2 come out
                            // as 4.2, 5.0, 0, and two zero paces compare as equal.
                            return Boolean.compare(lhs.getPace() == 0, rhs.getPace() == 0);
                        }
                        result = lhs.getPace() - rhs.getPace();
                        return Double.compare(result, 0);
                    case sortType_Step:
                        // Descending by days: days 3 against 7 gives 7 − 3 = 4 > 0, so the 7-day
                        // entry comes first.
                        result = rhs.getDays() - lhs.getDays();
                        return (int) result;
                    case sortType_Duration:
                        result = rhs.getActiveTime() - lhs.getActiveTime();
                        return (int) result;

                }
                // Reached only for a sortType outside 0–3, where result is still 0 and the order
                // is left as it is.
                return (int) result;

            }
        });
        updateData(dataBeans);
    }

    private void updateData(List<RankData.DataBean> list) {
        // A null list is replaced by an empty one, so the adapter always receives a list.
        List<RankData.DataBean> temp = list == null ? new ArrayList<>() : list;
        rankactivityAdapter.updateData(temp);
    }


}
