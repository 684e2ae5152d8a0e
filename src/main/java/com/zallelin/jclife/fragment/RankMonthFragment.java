/*
 * Shows a monthly ranking list in a RecyclerView and lets the user reorder it with four sort tabs.
 * onCreateView binds the views, then init selects the distance tab, sets the month label and
 * starts getRank, which fetches the ranking over the network and delivers it on the main thread.
 * The received list is cached in listRankData. Tab clicks change sortType and re-sort that cached
 * list in place, and updateData pushes the list into the adapter with a slide-in animation. The
 * month arrows move monthDates and refresh the label and the next-arrow state, and showing a
 * hidden fragment again starts a new fetch.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RankAdapter;
import com.zallelin.jclife.model.RankData;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;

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

public class RankMonthFragment extends BaseFragment {

    /**
     * Bound again for each new view; a recreated RecyclerView starts without an adapter, which
     * updateData checks for.
     */
    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerViewRank;

    /*********************************BindView******************************************/

    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.tv_rank_step)
    TextView tvRankStep;
    @BindView(R.id.tv_rank_pace)
    TextView tvRankPace;
    @BindView(R.id.tv_rank_duration)
    TextView tvRankDuration;
    @BindView(R.id.tv_rank_distance)
    TextView tvRankDistance;
    @BindView(R.id.iv_rank_icon)
    ImageView ivRankIcon;
    @BindView(R.id.tv_rank_level)
    Space tvRankLevel;
    @BindView(R.id.tv_rank_name)
    Space tvRankName;
    @BindView(R.id.tv_rank_heart)
    Space tvRankHeart;
    Unbinder unbinder;
    /**
     * Last list received from the server, null until the first response; sortData reorders it in
     * place, so its order follows the last chosen tab.
     */
    List<RankData.DataBean> listRankData;

    /**
     * Disposed in onDestroyView and replaced whenever getRank subscribes again.
     */
    Disposable disposableRank;//获取排行榜Disposable
    /**
     * Outlives the view, so it can still be non-null when a recreated RecyclerView has no adapter.
     */
    private RankAdapter rankAdapter;
    /**
     * The sort tabs, added in init; setSelected walks it to mark the chosen tab selected and every
     * other entry unselected.
     */
    List<TextView> list = new ArrayList<>();


    /**
     * Only element 0 is read here; it anchors the label and the next and previous month lookups.
     */
    private String[] monthDates;

    /**
     * Constant values with constant initializers, so they can serve as case labels in the
     * comparator's switch.
     */
    private final int sortType_Distance=0;
    private final int sortType_Step=1;
    private final int sortType_Pace=2;
    private final int sortType_Duration=3;
    /**
     * Starts on distance to match the tab init selects; the comparator reads it when a sort runs.
     */
    private int sortType=sortType_Distance;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public RankMonthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankMonthFragment.
     */
    public static RankMonthFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they are restored when the system recreates the fragment
        // through the empty constructor.
        RankMonthFragment fragment = new RankMonthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created with the constructor instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_month, container, false);
        // init reads bound views, so it has to run after bind; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        list.add(tvRankDistance);
        list.add(tvRankPace);
        list.add(tvRankDuration);
        list.add(tvRankStep);
        monthDates = DateUtil.getThisMonth();

        // On first setup listRankData is still null, so this only highlights the tab and sortData
        // returns early.
        setSelected(tvRankDistance);
        setDate();
        getRank();//请求网络获取排行数据
    }
    private void setDate(){
        String showLastDayOfMonth = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        // The month label that formats with "мая" is rewritten to "май"; the rewritten text is
        // also what monthEnable receives.
        if (showLastDayOfMonth.contains("мая")){
            showLastDayOfMonth=showLastDayOfMonth.replace("мая","май");
        }
        btSleepWeekDate.setText(showLastDayOfMonth);
        btSleepWeekNext.setEnabled(DateUtil.monthEnable(getActivity(), showLastDayOfMonth));
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields, so disposing the request keeps a late response from
        // reaching updateData and the nulled RecyclerViewRank.
        unbinder.unbind();
        unSubscribe(disposableRank);
    }

    /**
     * The previous-month arrow has no field here; it is wired only for clicks.
     */
    @OnClick({R.id.bt_sleep_week_next, R.id.bt_sleep_week_pre, R.id.tv_rank_step, R.id.tv_rank_pace, R.id.tv_rank_duration, R.id.tv_rank_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_next:
                // The new month is derived from element 0 of the current monthDates, and setDate
                // redraws the label and the next-arrow state from it.
                monthDates=DateUtil.getNextMonth(monthDates[0]);
                setDate();
                break;
            case R.id.bt_sleep_week_pre:
                monthDates=DateUtil.getLastMonth(monthDates[0]);
                setDate();
                break;

            case R.id.tv_rank_distance:
                // sortType must be set before setSelected, because setSelected sorts with whatever
                // value it holds.
                sortType=sortType_Distance;
                setSelected(tvRankDistance);
                break;
            case R.id.tv_rank_step:
                sortType=sortType_Step;
                setSelected(tvRankStep);
                break;
            case R.id.tv_rank_pace:
                sortType=sortType_Pace;
                setSelected(tvRankPace);
                break;
            case R.id.tv_rank_duration:
                sortType=sortType_Duration;
                setSelected(tvRankDuration);
                break;
        }
    }

    private void setSelected(TextView checkTV) {
        for (TextView tv : list) {
            // Reference comparison: exactly the passed tab gets true, every other list entry
            // false.
            tv.setSelected(checkTV == tv);
        }
        // Re-sorts the cached list in place and refreshes the adapter; it does nothing while no
        // data has arrived.
        sortData(listRankData);

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void getRank() {
        Map<String, Object> param = new HashMap<>();
        param.put("actId", "4");
        param.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().getTotalRank(param)
                .compose(SchedulersTransformer.<RankData>io2MainObservable())
                .subscribe(new Observer<RankData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose the request. A previous request still
                        // pending is dropped.
                        unSubscribe(disposableRank);
                        disposableRank = d;
                    }

                    @Override
                    public void onNext(RankData rankData) {
                        List<RankData.DataBean> data = rankData.getData();
                        // Cached before sorting so later tab clicks can re-sort the same list.
                        listRankData = data;
                        // The distance tab shows the list in the order it was received; every
                        // other tab sorts it first, and sortData then calls updateData itself.
                        if (sortType!=sortType_Distance){
                            sortData(data);
                        }else {
                            updateData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        // A ConnectException shows the localized no-network text instead of the
                        // exception message.
                        if (e instanceof ConnectException) {
                            message = getString(R.string.Network_not_availa);
                        }
                        // The distance tab view is passed to ScreenUtils together with the
                        // message.
                        ScreenUtils.showSetSuccessFul(tvRankDistance, message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void sortData(List<RankData.DataBean> data) {
        if (data==null||data.size()==0){
            return;
        }
        // Sorts the caller's list in place, so listRankData changes order too.
        Collections.sort(data, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean o1, RankData.DataBean o2) {
                int result = 0;
                switch (sortType){
                    case sortType_Distance:
                        // Arguments are swapped for descending order: 5.2 sorts before 3.1.
                        result=Double.compare(o2.getDistance(), o1.getDistance());
                        break;
                    case sortType_Step:
                        // The step tab orders by getDays, highest first.
                        result=o2.getDays()-o1.getDays();
                        break;
                    case sortType_Pace:
                        // Pace sorts ascending with zeros last: paces 300, 0 and 250 come out as
                        // 250, 300, 0, and two zeros compare equal.
                        if (o1.getPace()==0){
                            return o2.getPace()==0 ? 0 : 1;
                        }
                        if (o2.getPace()==0){
                            return -1;
                        }
                        result=o1.getPace()-o2.getPace();
                        break;
                    case sortType_Duration:
                        // Longest active time first.
                        result=o2.getActiveTime()-o1.getActiveTime();
                        break;
                }
                return result;
            }
        });
        updateData(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible the ranking is fetched again.
        if (!hidden){
            getRank();
        }
    }

    /**
     * The first call for each view creates the adapter, layout manager and divider. Later calls hand the new
     * list to the existing adapter. A null list is shown as empty.
     */
    private void updateData(List<RankData.DataBean> data) {
        if (data==null){
            data=new ArrayList<RankData.DataBean>();
        }
        // Builds the adapter when none exists or when the current RecyclerView lost it after view
        // recreation; otherwise the new list goes to the existing adapter.
        if (rankAdapter==null||RecyclerViewRank.getAdapter()==null){
            rankAdapter = new RankAdapter(data,1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.parseColor("#d9d9d9"));
            dividerItemDecoration.setDrawable(colorDrawable);
            // The divider is added only when the adapter is created, so repeat updates on the same
            // view do not stack dividers.
            RecyclerViewRank.addItemDecoration(dividerItemDecoration);
            RecyclerViewRank.setLayoutManager(layoutManager);
            RecyclerViewRank.setAdapter(rankAdapter);

        }else {
            rankAdapter.updateData(data);
        }
        // The slide-in layout animation is set on every update so each refresh animates the rows
        // in.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RecyclerViewRank.getContext(), R.anim.layout_animation_slide_right);
        RecyclerViewRank.setLayoutAnimation(controller);
        // Runs for both branches so the new order is drawn; scheduleLayoutAnimation then plays the
        // animation on the next layout.
        Objects.requireNonNull(RecyclerViewRank.getAdapter()).notifyDataSetChanged();
        RecyclerViewRank.scheduleLayoutAnimation();
    }

}
