/*
 * Displays a ranking list for a day chosen on a calendar and lets the user reorder it by distance,
 * steps, pace or active time. onCreateView binds views through ButterKnife and then calls init,
 * which wires the calendar so each date selection formats the day, shows it on the date button and
 * calls getRank. The network response is cached in listRankData and passed either straight to
 * updateData or through sortData, which sorts the list in place by the current sortType and then
 * calls updateData. Tapping a sort tab changes sortType and re-sorts the cached list through
 * setSelected, while onDestroyView releases the bindings and the pending request.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RankAdapter;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.view.CalendarLinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the daily ranking for a date picked from the calendar.
 * Use the {@link RankDayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RankDayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "RankDayFragment";
    /**
     * Sort keys read by the comparator in sortData; sortType starts at distance and is changed
     * only by the tab clicks in onViewClicked(View).
     */
    private final int sortType_Distance = 0;
    private final int sortType_Step = 1;
    private final int sortType_Pace = 2;
    private final int sortType_Duration = 3;
    private String mParam1;
    private String mParam2;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.iv_rank_icon)
    ImageView ivRankIcon;
    @BindView(R.id.tv_rank_step)
    TextView tvRankStep;
    @BindView(R.id.tv_rank_pace)
    TextView tvRankPace;
    @BindView(R.id.tv_rank_duration)
    TextView tvRankDuration;
    @BindView(R.id.tv_rank_distance)
    TextView tvRankDistance;
    @BindView(R.id.ConstraintLayout_top)
    ConstraintLayout ConstraintLayoutTop;
    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerViewRank;
    @BindView(R.id.CalendarLinearLayout)
    CalendarLinearLayout CalendarLinearLayout;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.bt_rankday_date)
    Button btRankdayDate;
    @BindView(R.id.rankday_ExpandIconView)
    ExpandIconView rankdayExpandIconView;
    /**
     * Sort tabs added in init; setSelected walks this list to mark the tapped tab selected and
     * clear the others.
     */
    List<TextView> list = new ArrayList<>();
    Unbinder unbinder;
    Disposable rankDisposable;
    /**
     * Last list received in onNext. sortData reorders this same list in place, so a tab change
     * re-sorts it and hands it to the adapter again. It is null until the first response arrives.
     */
    List<RankData.DataBean> listRankData;
    private OnFragmentInteractionListener mListener;
    private RankAdapter rankAdapter;
    private int sortType = sortType_Distance;

    public RankDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankDayFragment.
     */
    public static RankDayFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2, which
        // onCreate reads back into mParam1 and mParam2.
        RankDayFragment fragment = new RankDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_day, container, false);
        // Binding must come before init, which reads the bound tab and calendar fields; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        list.add(tvRankDistance);
        list.add(tvRankPace);
        list.add(tvRankDuration);
        list.add(tvRankStep);
        // No data is cached yet here, so sortData returns early and only the distance tab's
        // selected state is set.
        setSelected(tvRankDistance);
        // The icon is toggled once at start and again on each view change the calendar reports in
        // the listener below.
        rankdayExpandIconView.switchState();
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Builds year.month.day with month and day padded to two digits, so month 3 and
                // day 7 become 03 and 07; the same string is the button label and the day
                // parameter of the request.
                String day=calendar.getYear() + "." + String.format("%02d", calendar.getMonth())+ "." + String.format("%02d", calendar.getDay());
                btRankdayDate.setText(day);
                getRank(day);
            }



        });

        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {

                rankdayExpandIconView.switchState();
            }
        });

    }

    private void updateData(List<RankData.DataBean> list) {
        // Skips the update when the hosting activity is already destroyed, since a response can
        // arrive after the screen is gone.
        if(getActivity().isDestroyed()){
            return;
        }
        // A null list becomes an empty one so the adapter is always given a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The first call for each view builds the adapter, layout manager and grey divider. Later
        // calls only hand the new list to the existing adapter, so the divider is added once.
        if (rankAdapter == null || RecyclerViewRank.getAdapter() != rankAdapter) {
            rankAdapter = new RankAdapter(list, 0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            DividerItemDecoration itemDecoration=new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            ColorDrawable colorDrawable=new ColorDrawable();
            colorDrawable.setColor(Color.parseColor("#d9d9d9"));
            itemDecoration.setDrawable(colorDrawable);
            RecyclerViewRank.addItemDecoration(itemDecoration);
            RecyclerViewRank.setLayoutManager(linearLayoutManager);
            RecyclerViewRank.setAdapter(rankAdapter);
        } else {
            rankAdapter.updateData(list);
        }
        // The slide-in layout animation is set and scheduled on every update, so each new date or
        // sort replays it after notifyDataSetChanged.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(RecyclerViewRank.getContext(), R.anim.layout_animation_slide_left);
        RecyclerViewRank.setLayoutAnimation(animation);
        Objects.requireNonNull(RecyclerViewRank.getAdapter()).notifyDataSetChanged();
        RecyclerViewRank.scheduleLayoutAnimation();
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @OnClick({R.id.tv_rank_step, R.id.tv_rank_pace, R.id.tv_rank_duration, R.id.tv_rank_distance})
    public void onViewClicked(View view) {
        // Each tab sets the key the comparator reads and then calls setSelected, which re-sorts
        // and redisplays the cached list.
        switch (view.getId()) {
            case R.id.tv_rank_step:
                sortType = sortType_Step;
                setSelected(tvRankStep);
                break;
            case R.id.tv_rank_pace:
                sortType = sortType_Pace;
                setSelected(tvRankPace);
                break;
            case R.id.tv_rank_duration:
                sortType = sortType_Duration;
                setSelected(tvRankDuration);
                break;
            case R.id.tv_rank_distance:
                sortType = sortType_Distance;
                setSelected(tvRankDistance);
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void setSelected(TextView tv) {
        for (TextView _tv : list) {
            // Reference comparison: only the passed view ends up selected; every other tab in the
            // list is cleared.
            _tv.setSelected(tv == _tv);
        }
        sortData(listRankData);
    }

    private void sortData(List<RankData.DataBean> listData) {
        // With no cached list or an empty one, nothing is sorted and updateData is not called, so
        // the rows already shown stay as they are.
        if (listData == null || listData.size() == 0) return;
        // Sorts in place, so listRankData itself is reordered.
        Collections.sort(listData, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean o1, RankData.DataBean o2) {
                switch (sortType) {
                    case sortType_Distance:
                        // Larger distance first. Equal distances compare as 0.
                        if (o2.getDistance() - o1.getDistance() > 0) {
                            return 1;
                        } else if (o2.getDistance() - o1.getDistance() < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    case sortType_Step:
                        // Descending by step count: when o2 has more steps the result is positive
                        // and o1 is placed after it.
                        return o2.getStep() - o1.getStep();
                    case sortType_Pace:
                        // pace holds minutes in the low byte and seconds in the high byte
                        int minutesA = o2.getPace() % 256;
                        int secondsA = o2.getPace() / 256;
                        int minutesB = o1.getPace() % 256;
                        int secondsB = o1.getPace() / 256;
                        // A pace of 0 is placed after any non-zero pace, and two zeros compare
                        // equal.
                        if (o1.getPace() == 0 && o2.getPace() == 0)
                            return 0;
                        if (o1.getPace() == 0)
                            return 1;
                        if (o2.getPace() == 0)
                            return -1;
                        // This is o1's total minus o2's total, so smaller totals come first.
                        return (minutesB * 60 + secondsB) - (minutesA * 60 + secondsA);
                    case sortType_Duration:
                        // Descending by active time, in the same way as steps.
                        return o2.getActiveTime() - o1.getActiveTime();
                }

                return 0;
            }
        });
        // Every sort ends in a redisplay, which is how tab clicks refresh the list.
        updateData(listData);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, then passes the current request handle
        // to unSubscribe, the same call onSubscribe makes before replacing it.
        unbinder.unbind();
        unSubscribe(rankDisposable);
    }

    @OnClick(R.id.bt_rankday_date)
    public void onViewClicked() {
        // Toggles the calendar; when expanding, the list also scrolls back to its first row.
        if (CalendarLayout.isExpand()) {
            CalendarLayout.shrink();
        } else {
            CalendarLayout.expand();
            RecyclerViewRank.smoothScrollToPosition(0);
        }
    }

    private void getRank(String day) {
        // Request parameters: the formatted day, a fixed actId and the current user id from
        // NetWorkUtil.
        Map<String,Object> map=new HashMap<>();
        map.put("day",day);
        map.put("actId","4");
        map.put("uid",NetWorkUtil.getUserId());

        NetWorkUtil.getInstance().getZallelinApi().getRank(map).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<RankData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest request's handle is kept. Each date selection disposes
                        // the previous request and replaces it.
                        unSubscribe(rankDisposable);
                        rankDisposable = d;
                    }

                    @Override
                    public void onNext(RankData rankData) {

                        // Cached before sorting so later tab clicks can reorder the same list;
                        // with the default distance key the list is shown in the order received.
                        List<RankData.DataBean> listData=rankData.getData();
                        listRankData=listData;
                        if(sortType!=sortType_Distance){
                            sortData(listData);
                        }else {
                            updateData(listData);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i(TAG, "onError: ");

                            String tips=e.getMessage();
                            // A connection failure shows the localized network message instead of
                            // the exception text. Other errors show their own message, and both
                            // are anchored to the distance tab.
                            if (e instanceof ConnectException){
                                tips=getString(R.string.Network_not_availa);
                            }
                        ScreenUtils.showSetSuccessFul(tvRankDistance, tips);


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
