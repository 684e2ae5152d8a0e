/*
 * Shows exercise history as a two-level list in a RecyclerView: group rows (view type 0) sum up a
 * list of PathRecords, and child rows (types 1 to 4) show one record each as a run, bike, hiking
 * or other card. All rows live in the flat list mDataSet in display order, so expanding a group
 * builds child rows from its records and inserts them right after it, and collapsing removes that
 * same run of rows. Binding a child row sets its text right away. For run, bike and hiking rows,
 * initGpsData then loads GPS points and heart samples through an RxJava Observable and fills
 * heart, speed, distance and the map arrow when the load completes. Row clicks go to
 * onMapItemClickListener, and expand or collapse asks OnScrollToListener to scroll.
 */
package com.zallelin.jclife.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.GpsDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.minterface.ItemDataClickListener;
import com.zallelin.jclife.minterface.OnScrollToListener;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.ItemData;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.CoordinateUtil;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.MapUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Position, view type and bound data all come from mDataSet, and each change to it here is paired
 * with the matching RecyclerView notify call so adapter positions stay in step with the list.
 */
public class TrackRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Tag for the debug and error logs written during the GPS and heart load.
     */
    private static final String TAG = "ExerciseRecordHistoryAd";
    /**
     * Gets row clicks with the record and, when a track was found, its first point; while it is
     * null, clicks do nothing. It is set through setMapClickListener.
     */
    onMapItemClickListener clickListener;

    /**
     * Optional; when set, expanding or collapsing a group asks it to scroll to that group's
     * current position.
     */
    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    private OnScrollToListener onScrollToListener;

    private Context mContext;
    /**
     * The labels and units in these fields are read once in the constructor and reused for every
     * bind, so a later change of the values they come from only shows up in a new adapter.
     */
    private String hzUnit;
    private String calLabel;
    private String distanceLabel;
    private String speedLabel;
    private String paceLabel;
    private String hzLabel;
    private String heartLabel;
    private String stepLabel;
    private String durationLabel;
    private String calUnit;
    private String speedUnit;
    private String paceUnit;
    private String distanceUnit;
    private String stepUnit;
    private String heartUnit;
    /**
     * Flat rows in display order; the child rows of an expanded group sit directly after the group
     * row, so a group at index 3 with two records fills indexes 4 and 5.
     */
    private List<ItemData> mDataSet;
    /**
     * Expand and collapse handler given to each ParentViewHolder.bindView; it edits mDataSet and
     * the group's children list together.
     */
    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {

        @Override
        public void onExpandChildren(ItemData itemData) {
            // The group is found by uuid, not by the position it was bound at, because expanding
            // or collapsing another group earlier in the list shifts every index after it.
            int position = getCurrentPosition(itemData.getUuid());
            List<PathRecord> recordList = itemData.getPathRecordList();
            int depth = itemData.getTreeDepth();
            // Each record becomes a child one level deeper than the group, with a new uuid, so
            // expanding twice gives rows that getCurrentPosition can tell apart.
            List<ItemData> children = getChildrenByPath(recordList, depth);

            if (children == null) {
                return;
            }
            // Inserting at position + 1 puts the children directly under the group; for a group at
            // 3 with 2 records, the new rows take 4 and 5 and later rows move down by 2.
            addAll(children, position + 1);
            // Keeping the inserted list on the group is what lets onHideChildren count how many
            // rows to take out later.
            itemData.setChildren(children);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(position);
            }

        }

        @Override
        public void onHideChildren(ItemData itemData) {
            // The position is looked up again here because rows above this group may have been
            // added or removed since it was expanded.
            int parentPosition = getCurrentPosition(itemData.getUuid());

            // A group that was never expanded has no child rows to remove.
            if (itemData.getChildren() == null) {
                return;
            }

            // getChildrenCount counts the group itself, hence the - 1; a group at 2 with 3
            // children counts 4, so rows 3, 4 and 5 are removed. Grandchildren, if any, are
            // counted too.
            removeAll(parentPosition + 1, getChildrenCount(itemData) - 1);
            if (onScrollToListener != null) {
                onScrollToListener.scrollTo(parentPosition);
            }
            // Cleared after removal so the next expand builds a new set of child rows from the
            // records.
            itemData.setChildren(null);
        }

    };

    /**
     * Reads every label and unit string once from resources, ResolveData and MyApplication, and
     * starts with an empty data set that add and addAll fill.
     */
    public TrackRecordAdapter(Context context) {
        this.mContext = context;
        heartLabel = mContext.getString(R.string.avg_hr_unit);
        heartUnit = mContext.getString(R.string.hr_laber);
        durationLabel = mContext.getString(R.string.Active_Minutes);
        stepLabel = mContext.getString(R.string.Step);
        stepUnit = mContext.getString(R.string.Steps_unit);
        paceLabel = mContext.getString(R.string.Average_pace_content);
        paceUnit = ResolveData.getPaceLabel(mContext);
        speedLabel = mContext.getString(R.string.Average_speed_content);
        speedUnit = ResolveData.getSpeedLabel(mContext);
        distanceLabel = mContext.getString(R.string.Distance);
        distanceUnit = ResolveData.getDistanceLabel(mContext);
        hzLabel = mContext.getString(R.string.Average_Stride);

        hzUnit = mContext.getString(R.string.Stride_label);
        calLabel = mContext.getString(R.string.cal_unit);
        calUnit = MyApplication.getCalLaber(mContext);
        mDataSet = new ArrayList<>();
    }


    /**
     * 视图类型：0 父项，1 跑步，2 骑行，3 徒步，4 其他
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type comes from getItemViewType, that is from ItemData.getType(); type 0 and any
        // type not listed get the group row layout.
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent, parent, false);
                return new ParentViewHolder(v);
            case 1:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_history_exercise, parent, false);
                return new ExerciseRecordHistoryViewHolder(v);
            case 3:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(v);
            case 2:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(v);
            case 4:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_other, parent, false);
                return new ExerciseRecordOtherViewHolder(v);
            default:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent, parent, false);
                return new ParentViewHolder(v);
        }

    }

    @Override
    public int getItemCount() {
        // Counts every row in mDataSet, so the child rows of expanded groups are included.
        return mDataSet.size();
    }

    /**
     * 获取子个数（包含自身）
     *
     * @param parent
     * @return
     */

    private int getChildrenCount(ItemData parent) {
        // Collects the group and all rows below it in its children tree, so a group with two
        // children, one of which has a child of its own, gives 4.
        List<ItemData> children = new ArrayList<>();
        printChild(parent, children);
        return children.size();

    }

    /**
     * 利用递归遍历整个树结构 收集所有节点（包含自身）
     *
     * @param data
     * @param children
     */
    private void printChild(ItemData data, List<ItemData> children) {

        // The node is added before its children, so the list is in the same order the rows have in
        // mDataSet.
        children.add(data);
        if (data.getChildren() != null) {
            for (int i = 0; i < data.getChildren().size(); i++) {
                printChild((ItemData) data.getChildren().get(i), children);
            }
        }
    }


    /**
     * 根据path 获取子数据
     *
     * @param recordList
     * @return
     */

    public List<ItemData> getChildrenByPath(List<PathRecord> recordList, int treeDepth) {
        // Makes one child row per record; its view type comes from the record's exercise mode, its
        // date and title strings are empty, and the record itself is attached for binding.
        int childDepth = treeDepth + 1;
        List<ItemData> childData = new ArrayList<>();
        for (PathRecord record : recordList) {
            // A random uuid lets getCurrentPosition find this exact row later, even when two rows
            // hold equal records.
            String uuid = UUID.randomUUID().toString();
            ItemData itemData = new ItemData(getExerciseMode(record), "", "", uuid, childDepth, null);
            itemData.setPathRecord(record);
            childData.add(itemData);
        }


        return childData;
    }

    private int getExerciseMode(PathRecord record) {
        int mode = record.getExerciseMode();

        // Utils maps the stored exercise mode to a view type; rows are only filled in when the
        // result is one of 1 to 4.
        return Utils.getExerciseModeViewType(mode);
    }

    /**
     * Removes itemCount rows starting at position; each remove shifts the rest left, so removing
     * at the same index again takes the next row in the run.
     */
    protected void removeAll(int position, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            mDataSet.remove(position);
        }
        notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Linear scan that ignores case in the uuid compare; returns -1 when no row has that uuid.
     */
    protected int getCurrentPosition(String uuid) {

        for (int i = 0; i < mDataSet.size(); i++) {
            ItemData record = mDataSet.get(i);
            if (uuid.equalsIgnoreCase(record.getUuid())) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Dispatches on the same type that chose the holder in onCreateViewHolder, which is what
        // makes the holder casts in the bind methods match.
        switch (getItemViewType(position)) {
            case 0:
                ((ParentViewHolder) holder).bindView(mDataSet.get(position), position, imageClickListener);
                break;
            case 1:
                bindRun(holder, position);
                break;
            case 3:
                bindHiking(holder, position);
                break;
            case 2:
                bindBIKING(holder, position);
                break;
            case 4:
                bindOther(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each ItemData decides both the layout that is inflated and the bind
        // method that fills it.
        return mDataSet.get(position).getType();
    }

    /**
     * 根据索引，增加item
     *
     * @param data
     * @param position
     */
    public void add(ItemData data, int position) {
        // Inserts one row and notifies only that position, so the rows after it shift without a
        // full rebind.
        mDataSet.add(position, data);
        notifyItemInserted(position);
    }


    public void addAll(List<ItemData> data, int position) {
        // Inserts the rows in list order starting at position and notifies a range of the same
        // size.
        mDataSet.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * 删除数据源
     *
     * @param position
     */
    public void delete(int position) {
        // Positions outside the list are ignored without any change.
        if (position < 0 || position >= mDataSet.size()) return;
        // An expanded group is removed together with its direct children: a group at 2 with 3
        // children removes 4 rows, indexes 2 to 5, in one range notify.
        if (mDataSet.get(position).getType() == 0 && mDataSet.get(position).isExpand()) {
            // 删除分组中所有的数据(+1是因为还有一个父标题View也得删除)
            int removeCount = mDataSet.get(position).getChildren().size() + 1;
            for (int i = 0; i < removeCount; i++) {
                mDataSet.remove(position);
            }
            notifyItemRangeRemoved(position, removeCount);
        } else {
            // A single row is removed; the code then walks back to the nearest group row above it
            // and drops the row from that group's children, so a later collapse does not remove
            // one row too many.
            ItemData removed = mDataSet.remove(position);
            for (int i = position - 1; i >= 0; i--) {
                if (mDataSet.get(i).getType() == 0) {
                    if (mDataSet.get(i).getChildren() != null) {
                        mDataSet.get(i).getChildren().remove(removed);
                    }
                    // The walk stops at the first group row above, which owns the row because
                    // child rows always follow their group.
                    break;
                }
            }
            notifyItemRemoved(position);
        }
    }

    /**
     * Colours the first occurrence of str1 in str grey. For str "5.2 km\nDistance" and str1
     * "Distance", the span starts at 7 and ends at 15, leaving the value in the default colour.
     */
    private Spannable getSpannable(String str, String str1) {
        //设置消息显示颜色
        int firstStr = str.indexOf(str1);
        int strLen = str1.length() + firstStr;
        Spannable msp = new SpannableString(str);
        setColorSpannable(msp, firstStr, strLen, Color.parseColor("#86878C"));
        return msp;

    }

    private void setColorSpannable(Spannable msp, int begin, int end, int color) {
        // Uses an inclusive-inclusive span, so text typed at either end of the range would take
        // the colour too; here the text is set once and not edited.
        msp.setSpan(new ForegroundColorSpan(color), begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Called last by bindRun, bindBIKING and bindHiking. It loads the record's GPS track and heart
     * samples for the window from start time to start plus duration, then sets the click listener,
     * heart, speed and distance texts and the map arrow on mapTrack. The distance text it sets
     * replaces the one the bind method set before.
     */
    private void initGpsData(Button buttonHeart, Button btSpeed, Button btDistance, Button mapTrack, BaseViewHolder holder, PathRecord pathRecord) {
        // Each call has its own lists; they are filled inside subscribe and read by onComplete and
        // by the click listener it sets.
        List<LatLng> mOriginLatLngList = new ArrayList();
        List<HeartData> mHeartDataList = new ArrayList<>();

        // Duration in seconds, used below to turn total distance into an hourly speed.
        int time = Integer.valueOf(pathRecord.getMDuration());

        // A reused row drops the load started for the record it showed before.
        Object previousLoad = holder.itemView.getTag();
        if (previousLoad instanceof Disposable) {
            ((Disposable) previousLoad).dispose();
        }

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                String date = pathRecord.getMDate();
                String duration = pathRecord.getMDuration();
                // The end time is the start time plus duration in milliseconds; a 1800-second
                // record gets 1,800,000 ms added.
                String endData = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(date) + Integer.valueOf(duration) * 1000);
                Log.e(TAG, "***" + date + "***" + endData);
                // Only the first GPS record found in the window is used for the track.
                List<GpsData> gpsDataList = GpsDataDaoManager.getPathRecord(date, endData);
                mHeartDataList.addAll(HeartDataDaoManager.queryGpsData(date, endData));
                if (gpsDataList == null || gpsDataList.size() == 0) {

                } else {
                    GpsData gpsData = gpsDataList.get(0);
                    // An encoded path line, when present, is parsed by MapUtil; otherwise the
                    // track comes from comma-separated latitude and longitude lists, and each of
                    // those points goes through CoordinateUtil.transformFromWGSToGCJ.
                    if (!TextUtils.isEmpty(gpsData.getPathLineString())) {
                        ArrayList<AMapLocation> list = MapUtil.parseLocations(gpsData.getPathLineString());

                        mOriginLatLngList.addAll(MapUtil.parseLatLngList(list));
                    } else {
                        String[] latitudes = gpsData.getLatitudeString().split(",");
                        String[] longitudes = gpsData.getLongitudeString().split(",");

                        // Latitudes and longitudes are paired by index and the loop runs over the
                        // latitudes, so the longitude list needs at least as many entries.
                        for (int i = 0; i < latitudes.length; i++) {
                            LatLng sourceLatLng = new LatLng(Double.valueOf(latitudes[i]), Double.valueOf(longitudes[i]));
                            LatLng descLatLng = CoordinateUtil.transformFromWGSToGCJ(sourceLatLng);


                            mOriginLatLngList.add(descLatLng);
                        }

                    }

                }

                // No items are emitted; completion alone tells the observer that the lists are
                // filled.
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable on the row view is what lets the next bind of the same
                // view dispose this load.
                holder.itemView.setTag(d);
            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                // On error no new listener or text is set, so the row keeps whatever the bind
                // method put there.
                e.printStackTrace();
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // The click listener is set only after the load, so that it can pass the track's
                // first point, or null when no points were found.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(pathRecord, mOriginLatLngList.size() == 0 ? null : mOriginLatLngList.get(0));
                        }

                    }
                });

                String heartString = initAvgHeart(mHeartDataList) + " " + heartUnit + "\n" + heartLabel;
                buttonHeart.setText(getSpannable(heartString, heartLabel));

                // Speed is distance per hour: a shown distance of 5.0 over 1800 s gives 5.0 * 3600
                // / 1800 = 10.0. This is float division, so a zero duration gives infinity rather
                // than an exception.
                String showDistance = ResolveData.getShowDistance(String.valueOf(Float.valueOf(pathRecord.getMDistance())));
                float speed = Float.valueOf(showDistance);
                float avgSpeed = speed * 3600 / time;
                NumberFormat format1 = NumberFormat.getNumberInstance();
                // At most two decimals, with grouping and decimal marks from the default locale.
                format1.setMaximumFractionDigits(2);
                String avgSpeedString = format1.format(avgSpeed) + " " + speedUnit;
                String speedString = avgSpeedString + "\n" + speedLabel;

                String distanString = showDistance + " " + distanceUnit + "\n" + distanceLabel;

                btSpeed.setText(getSpannable(speedString, speedLabel));
                btDistance.setText(getSpannable(distanString, distanceLabel));
                // Bounds are set by hand because setCompoundDrawables draws at the bounds it is
                // given; the right arrow is shown only when a track was found.
                Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.map_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mapTrack.setCompoundDrawables(null, null, mOriginLatLngList.size() == 0 ? null : drawable, null);
            }
        });


    }

    /**
     * Averages the non-zero heart samples only. Zeros add nothing to the sum and are left out of
     * the count: 0, 120, 130 gives 250 / 2 = 125. Math.rint rounds halves to even, so 120.5
     * becomes 120 and 121.5 becomes 122; an empty list or all zeros gives 0.
     */
    private int initAvgHeart(List<HeartData> data) {
        float heart = 0;
        int size = 0;
        for (int i = 0; i < data.size(); i++) {
            float tmp = data.get(i).getHeart();
            if (tmp != 0) {
                size++;
            }
            heart += tmp;
        }
        if (size == 0) {
            return 0;
        }
        return (int) Math.rint(heart / size);
    }

    /**
     * Builds bounds that include every point of the list; a null list gives a builder that has no
     * points added.
     */
    private LatLngBounds getBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pointList == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }

    /**
     * Sets the receiver of row clicks for all child types; passing null makes later clicks do
     * nothing.
     */
    public void setMapClickListener(onMapItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fills a card for records shown without a track: the click listener is set at once with a
     * null location, and only heart samples are loaded in the background.
     */
    private void bindOther(BaseViewHolder holder, int position) {
        final ExerciseRecordOtherViewHolder viewHolder = (ExerciseRecordOtherViewHolder) holder;
        final PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int mod = pathRecord.getExerciseMode();
        int sportImageid = 0;
        Context context = viewHolder.itemView.getContext();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        List<String> sportList = ImageUtils.getWorkOutArray(context);

        int[] sportImgIds = ImageUtils.getWorkOutListImages(context);
        // Modes past the end of the workout list fall back to its last entry; with 10 entries,
        // mode 15 uses index 9. The mode must not be negative.
        int actionIndex = mod > sportList.size() - 1 ? sportList.size() - 1 : mod;
        sportImageid = sportImgIds[actionIndex];
        String action = sportList.get(actionIndex);


        viewHolder.imageViewExerciseMode.setImageResource(sportImageid);
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        viewHolder.buttonExerciseMode.setText(action);

        // The record date must hold a date and a time split by a space; the date part is formatted
        // for display and the time part is shown as stored.
        String[] dateArray = pathRecord.getMDate().split(" ");
        String formatTime = DateUtil.getShowRecodeTime(context, dateArray[0]);
        viewHolder.textViewExerciseDate.setText(formatTime + "  " + dateArray[1]);
        // Duration is stored as a string of whole seconds.
        String durationString = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));

        String time = durationString + "\n" + durationLabel;
        String calString = pathRecord.getCalString() + " " + calUnit + "\n" + calLabel;
        viewHolder.buttonExerciseCal.setText(getSpannable(calString, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(time, durationLabel));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(pathRecord, null);
                }

            }
        });
        String time1 = pathRecord.getMDate();
        // Uses the same time window as initGpsData: start time plus duration in milliseconds.
        String last = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time1) + Integer.valueOf(pathRecord.getMDuration()) * 1000);
        List<HeartData> mHeartDataList = new ArrayList<>();
        // Heart-only load; the heart text is filled when it completes.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                mHeartDataList.addAll(HeartDataDaoManager.queryGpsData(time1, last));

                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            // Errors are dropped, so the heart button keeps the text it already had.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                String heartString = initAvgHeart(mHeartDataList) + " " + heartUnit + "\n" + heartLabel;
                viewHolder.buttonHeart.setText(getSpannable(heartString, heartLabel));

            }
        });

    }

    /**
     * Fills a hiking card with steps, calories, duration and the raw distance, then hands the row
     * to initGpsData, which sets heart and speed and replaces the distance text.
     */
    private void bindHiking(BaseViewHolder holder, int position) {
        final ExerciseRecordHikingViewHolder viewHolder = (ExerciseRecordHikingViewHolder) holder;

        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int mod = pathRecord.getExerciseMode();
        pathRecord.getHeart();
        int sportImageid = 0;
        Context context = viewHolder.itemView.getContext();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        // Despite its name, this holds the stored distance string, shown on the distance button
        // with no unit until initGpsData replaces it.
        String speed = pathRecord.getMDistance();
        List<String> sportList = ImageUtils.getWorkOutArray(context);
        int[] sportImgIds = ImageUtils.getWorkOutListImages(context);
        int actionIndex = mod > sportList.size() - 1 ? sportList.size() - 1 : mod;
        sportImageid = sportImgIds[actionIndex];
        String action = sportList.get(actionIndex);


        viewHolder.imageViewExerciseMode.setImageResource(sportImageid);
        viewHolder.buttonExerciseMode.setText(action);
        String[] dateArray = pathRecord.getMDate().split(" ");
        String formatDate = DateUtil.getShowRecodeTime(context, dateArray[0]);
        viewHolder.textViewExerciseDate.setText(formatDate + "  " + dateArray[1]);
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        String calString = pathRecord.getCalString() + " " + calUnit + "\n" + calLabel;
        String durationString = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        String time = durationString + "\n" + durationLabel;
        String speedString = speed + "\n" + distanceLabel;
        String stepString = pathRecord.getMStep() + " " + stepUnit + "\n" + stepLabel;
        viewHolder.buttonExerciseStep.setText(getSpannable(stepString, stepLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(calString, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(time, durationLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(speedString, distanceLabel));
        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder, pathRecord);

    }

    /**
     * Fills a bike card with calories, duration and the distance as parsed by NumberFormat, then
     * hands the row to initGpsData for heart, speed and the final distance text.
     */
    private void bindBIKING(BaseViewHolder holder, int position) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);

        final ExerciseRecordBikingViewHolder viewHolder = (ExerciseRecordBikingViewHolder) holder;
        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        pathRecord.getHeart();
        int mod = pathRecord.getExerciseMode();
        int sportImageid = 0;
        Context context = viewHolder.itemView.getContext();
        List<String> sportList = ImageUtils.getWorkOutArray(context);
        String speed = null;
        int[] sportImgIds = ImageUtils.getWorkOutListImages(context);
        int actionIndex = mod > sportList.size() - 1 ? sportList.size() - 1 : mod;
        sportImageid = sportImgIds[actionIndex];
        String action = sportList.get(actionIndex);

        try {
            // parse returns a Long for whole numbers and a Double otherwise, so "3" shows as "3"
            // and "12.5" as "12.5"; a parse failure leaves speed null.
            speed = numberFormat.parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.imageViewExerciseMode.setImageResource(sportImageid);
        viewHolder.buttonExerciseMode.setText(action);
        String[] dateArray = pathRecord.getMDate().split(" ");
        String formatDate = DateUtil.getShowRecodeTime(context, dateArray[0]);
        viewHolder.textViewExerciseDate.setText(formatDate + "  " + dateArray[1]);
        String calString = pathRecord.getCalString() + " " + calUnit + "\n" + calLabel;
        String durationString = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration())) + "\n" + durationLabel;
        String dinstanceString = speed + "\n" + distanceLabel;
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        viewHolder.buttonExerciseCal.setText(getSpannable(calString, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(durationString, durationLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(dinstanceString, distanceLabel));

        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder, pathRecord);
    }

    /**
     * Fills a run card with steps, calories, duration, pace and cadence, then hands the row to
     * initGpsData for heart, speed and distance.
     */
    private void bindRun(BaseViewHolder holder, int position) {

        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);

        final ExerciseRecordHistoryViewHolder viewHolder = (ExerciseRecordHistoryViewHolder) holder;

        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int mod = pathRecord.getExerciseMode();
        int sportImageid = 0;
        Context context = viewHolder.itemView.getContext();
        List<String> sportList = ImageUtils.getWorkOutArray(context);
        int[] sportImgIds = ImageUtils.getWorkOutListImages(context);
        int actionIndex = mod > sportList.size() - 1 ? sportList.size() - 1 : mod;
        sportImageid = sportImgIds[actionIndex];
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        String[] dateArray = pathRecord.getMDate().split(" ");
        String calString = pathRecord.getCalString() + " " + calUnit + "\n" + calLabel;
        // Pace text comes from the stored average speed through ResolveData; the pace unit was
        // resolved in the constructor.
        String spShow = ResolveData.getShowPace(mContext, pathRecord.getMAveragespeed());
        spShow = spShow + " " + paceUnit + "\n" + paceLabel;
        int duration = Integer.valueOf(pathRecord.getMDuration());
        String strideString = pathRecord.getMStep();
        // Cadence is steps per minute, rounded: 3000 steps over 1500 s gives 3000 * 60 / 1500 =
        // 120. With a duration of 0 the division gives infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int hz = (int) Math.rint(Double.valueOf(strideString) * 60 / duration);
        String durationString = DateUtil.getSportTime(duration) + "\n" + durationLabel;
        String hzStringString = hz + " " + hzUnit + "\n" + hzLabel;
        String stepString = strideString + " " + stepUnit + "\n" + stepLabel;
        viewHolder.buttonExerciseStep.setText(getSpannable(stepString, stepLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(calString, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(durationString, durationLabel));
        viewHolder.imageViewExerciseMode.setImageResource(sportImageid);
        viewHolder.buttonExerciseMode.setText(sportList.get(actionIndex));
        viewHolder.textViewExerciseDate.setText(DateUtil.getShowRecodeTime(context, dateArray[0]) + "  " + dateArray[1]);

        viewHolder.buttonExerciseSpace.setText(getSpannable(spShow, paceLabel));
        viewHolder.buttonExerciseStephz.setText(getSpannable(hzStringString, hzLabel));


        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder, pathRecord);
    }

    /**
     * Adds up the straight-line distances between consecutive points and divides by 1000 to give
     * kilometres; an empty list, or a list with a single point, gives 0.
     */
    private float getDistance(List<LatLng> list) {
        float distance = 0;
        if (list == null || list.size() == 0) {
            return 0f;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            LatLng firstLatLng = list.get(i);
            LatLng secondLatLng = list.get(i + 1);
            double betweenDis = AMapUtils.calculateLineDistance(firstLatLng, secondLatLng);
            distance = (float) (distance + betweenDis);
        }
        distance = distance / 1000;
        return distance;
    }


    /**
     * Holder for bike cards; ButterKnife binds the fields below by view id in the constructor. It
     * has no step or pace fields, so bindBIKING sets none.
     */
    public class ExerciseRecordBikingViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;


        public ExerciseRecordBikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for hiking cards: like the bike card, plus a step button.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        public ExerciseRecordHikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for other cards: only mode, date, calories, duration and heart, since no track is
     * loaded for these records.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;

        public ExerciseRecordOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for run cards, the fullest layout, with pace, cadence and step buttons as well.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.button_exercise_space)
        Button buttonExerciseSpace;
        @BindView(R.id.button_exercise_stephz)
        Button buttonExerciseStephz;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;


        public ExerciseRecordHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row click callback; latLng is the first point of the loaded track, or null when there is
     * none or the record type loads no track.
     */
    public interface onMapItemClickListener {
        void onClick(PathRecord pathRecord, LatLng latLng);
    }

    /**
     * Group row holder; it finds its views by id itself and gets the expand handler on each bind
     * rather than holding the adapter.
     */
    public static class ParentViewHolder extends BaseViewHolder {
        private int itemMargin;
        public ConstraintLayout relativeLayout;

        public ImageView expand;
        public TextView textMonthDate;
        public TextView textTotalTime;
        public TextView textRunDistance;
        public TextView textBikeDistance;
        TextView tvTotalRun, tvTotalBike;

        public ParentViewHolder(View itemView) {
            super(itemView);
            this.expand = (ImageView) itemView.findViewById(R.id.expand);
            this.textMonthDate = (TextView) itemView.findViewById(R.id.tv_record_parent_time);
            this.textTotalTime = (TextView) itemView.findViewById(R.id.tv_month_time);
            this.textRunDistance = (TextView) itemView.findViewById(R.id.tv_run_value);
            this.textBikeDistance = (TextView) itemView.findViewById(R.id.tv_bike_value);
            this.tvTotalRun = (TextView) itemView.findViewById(R.id.tv_total_run);
            this.tvTotalBike = (TextView) itemView.findViewById(R.id.tv_total_bike);
            this.relativeLayout = (ConstraintLayout) itemView.findViewById(R.id.container);
            // Indent step per tree level, read once per holder.
            itemMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        public void bindView(final ItemData itemData, int position, final ItemDataClickListener clickListener) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) expand.getLayoutParams();
            // The arrow is moved right by one step for each level of depth: depth 0 has no margin
            // and depth 2 has twice the step.
            lp.leftMargin = itemMargin * itemData.getTreeDepth();
            expand.setLayoutParams(lp);


            Context context = itemView.getContext();

            String date = itemData.getmDate();
            textMonthDate.setText(DateUtil.getShowRecodeDate(context, date));
            List<PathRecord> recordList = itemData.getPathRecordList();
            int total = 0;
            float run = 0;

            float bike = 0;

            // The distance-unit preference is read on every bind and only picks the mile or
            // kilometre titles; the totals below sum the stored distances as they are.
            boolean isMile = SharedPreferenceUtils.getBoolean("DistanceUnit", false);
            String runTotal = context.getString(isMile ? R.string.total_run_title_mile : R.string.total_run_title);
            String bikeTotal = context.getString(isMile ? R.string.total_bike_title_mile : R.string.total_bike_title);


            tvTotalRun.setText(runTotal);
            tvTotalBike.setText(bikeTotal);
            // Time adds up over every record; distance goes to the run total for raw exercise mode
            // 0 and to the bike total for mode 1, and other modes add to the time only.
            for (PathRecord activity : recordList) {
                total += Integer.valueOf(activity.getMDuration());
                int mode = activity.getExerciseMode();
                float distance = Float.valueOf(activity.getMDistance());
                if (mode == 0) {
                    run = add(run, distance);


                } else if (mode == 1) {

                    bike = add(bike, distance);
                }

            }
            textTotalTime.setText(DateUtil.getExerciseListTotalTime(total));
            textRunDistance.setText(String.valueOf(run));
            textBikeDistance.setText(String.valueOf(bike));



            // The arrow's rotation shows the state: 180 when expanded, 0 when collapsed.
            if (itemData.isExpand() == true) {
                expand.setRotation(180);
                itemData.getChildren();
            } else {
                expand.setRotation(0);
            }


            // The handler runs before the flag flips, so onHideChildren and onExpandChildren see
            // the state the group had when it was clicked. While no handler is set, a click
            // changes nothing.
            relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        if (itemData.isExpand()) {
                            clickListener.onHideChildren(itemData);
                            itemData.setExpand(false);
                            rotationExpandIcon(180, 0);
                        } else {
                            clickListener.onExpandChildren(itemData);
                            itemData.setExpand(true);
                            rotationExpandIcon(0, 180);
                            itemData.getChildren();
                        }
                    }
                }
            });


        }

        /**
         * Adds through the shortest decimal strings of both floats, so 1.1 plus 2.2 is summed as
         * exactly 3.3 in decimal and rounded to float only once at the end.
         */
        public float add(float a, float b) {
            BigDecimal a1 = new BigDecimal(Float.toString(a));
            BigDecimal b1 = new BigDecimal(Float.toString(b));
            return a1.add(b1).floatValue();
        }

        /**
         * 展开与关闭的旋转动画
         */
        private void rotationExpandIcon(float from, float to) {
            // Turns the arrow from one angle to the other over 150 ms, slowing towards the end,
            // and sets the rotation on each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //根据属性动画的特性，这个值是根据时间关系计算返回的Float
                    float value = (float) valueAnimator.getAnimatedValue();

                    //给imageview设置旋转
                    expand.setRotation(value);
                }
            });
            valueAnimator.start();
        }
    }

}
