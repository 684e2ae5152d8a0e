/*
 * Shows one exercise record as a single-item RecyclerView row whose layout depends on the record's
 * exercise mode. getItemViewType maps the mode to a type from 1 to 4, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder dispatches to bindRun, bindBIKING,
 * bindHiking or bindOther. Each of these fills the holder's Buttons with a value, unit and a
 * greyed label built by getSpannable. Labels and units are read once in init, and the heart value
 * is held apart from the record and can be replaced through setHeart, which rebinds the row. The
 * run, biking and hiking binders finish with initGpsData for speed and distance.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.Utils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class TrackRecordDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "ExerciseRecordHistoryAd";
    private Context mContext;


    /**
     * Label and unit texts filled once by init; every button shows "value unit\nlabel" with the
     * label part greyed, so later changes to the resources are not picked up by an adapter that
     * already exists.
     */
    private String heartLabel;
    private String heartUnit;
    private String calLabel;
    private String calUnit;
    private String durationLabel;
    private String durationUnit;
    private String distanceLabel;
    private String distanceUnit;
    private String speedLabel;
    private String speedUnit;
    private String paceLabel;
    private String paceUnit;
    private String hzLabel;
    private String hzUnit;
    private String stepLabel;
    private String stepUnit;
    /**
     * The record shown in the single row; its exercise mode also decides the view type, so it must
     * be non-null before the adapter is laid out.
     */
    PathRecord pathRecord;
    List<LatLng> mLatLngList;
    List<com.google.android.gms.maps.model.LatLng> mLatLngListGoogle;
    /**
     * Average heart value shown in every layout; it comes from the constructor or setHeart, not
     * from pathRecord.
     */
    int heart;

    /**
     * The two constructors differ only in which LatLng list they store; both then call init, which
     * needs mContext to be set first.
     */
    public TrackRecordDetailAdapter(Context context,PathRecord pathRecord,List<LatLng> mLatLngList,int heart) {
        mContext = context;
        this.pathRecord=pathRecord;
        this.mLatLngList=mLatLngList;
        this.heart=heart;
        init();
    }

    public TrackRecordDetailAdapter(List<com.google.android.gms.maps.model.LatLng> mLatLngList,Context context,PathRecord pathRecord,int heart) {
        mContext = context;
        this.pathRecord=pathRecord;
        this.mLatLngListGoogle=mLatLngList;
        this.heart=heart;
        init();
    }

    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.button_exercise_space)
        Button buttonExerciseSpace;
        @BindView(R.id.button_exercise_stephz)
        Button buttonExerciseStephz;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        public ExerciseRecordHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        public ExerciseRecordHikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ExerciseRecordBikingViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        public ExerciseRecordBikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        public ExerciseRecordOtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Resource strings come from the context, while pace, speed, distance and calorie units come
     * from ResolveData and MyApplication helpers given the same context.
     */
    private void init() {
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
    }

    /**
     * The view type decides both the layout and the holder class: 1 run, 2 biking, 3 hiking, 4
     * other. Any other type also gets the "other" layout, so creation never returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case 1:
                View view= LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, parent, false);
                return new ExerciseRecordHistoryViewHolder(view);
            case 2:
                View view2= LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(view2);
            case 3:
                View view3= LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(view3);
            case 4:
                View view4= LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view4);
            default:
                View v= LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(v);
        }

    }

    /**
     * The type is recomputed here rather than read from the holder, so it must match the type used
     * at creation, or the cast inside the chosen bind method fails. A type outside 1 to 4 binds
     * nothing, and the "other" layout keeps its default texts.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                bindRun(holder,position);
                break;
            case 2:
                bindBIKING(holder,position);
                break;
            case 3:
                bindHiking(holder,position);
                break;
            case 4:
                bindOther(holder,position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Always one row: the whole record is summarised in a single item.
        return 1;
    }



    /**
     * The position is ignored; every position gets the type derived from the record's exercise
     * mode.
     */
    @Override
    public int getItemViewType(int position) {
        return Utils.getExerciseModeViewType(pathRecord.getExerciseMode());
    }
    /**
     * Greys the first occurrence of semiBody within body. For "350 kcal\nCalories" with semiBody
     * "Calories", startSpan is 9 and endSpan 17, so only the label after the newline is coloured.
     * semiBody is expected to be present in body, and if the label text also appears earlier, that
     * earlier spot is the one coloured.
     */
    private Spannable getSpannable (String body,String semiBody){
        int startSpan = body.indexOf(semiBody);
        int endSpan = startSpan + semiBody.length();
        Spannable spannableString = new SpannableString(body);
        setColorSpannable(spannableString, startSpan, endSpan, Color.parseColor("#86878C"));
        return spannableString;
    }

    private void setColorSpannable(Spannable spannableString, int startSpan, int endSpan, int color) {
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the span take the colour,
        // while text inserted at its start does not.
        spannableString.setSpan(new ForegroundColorSpan(color), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Fills all eight run buttons. Duration and step count are stored as strings and parsed here,
     * so both must hold plain numbers or parsing throws.
     */
    private void bindRun(BaseViewHolder holder, int position) {
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder viewHolder = (ExerciseRecordHistoryViewHolder) holder;
        PathRecord pathRecord=this.pathRecord;
        String mStep = pathRecord.getMStep();
        String avrSpeed = pathRecord.getMAveragespeed();
        String mDurtuion = pathRecord.getMDuration();

        Button buttonExerciseDurtuion=viewHolder.buttonExerciseDurtuion;
        String mCal = pathRecord.getCalString();
        Button buttonExerciseCal=viewHolder.buttonExerciseCal;
        Button buttonHeart=viewHolder.buttonHeart;
        Button buttonExerciseStep=viewHolder.buttonExerciseStep;
        Button buttonExerciseStephz=viewHolder.buttonExerciseStephz;
        Button buttonExerciseSpace =viewHolder.buttonExerciseSpace;

        // The heart text comes from the adapter's heart field, which setHeart can replace, and not
        // from the record.
        String avgHeart = heart + "";

        // Pace is not stored in the record; ResolveData.getShowPace derives it from the
        // average-speed string.
        String space = ResolveData.getShowPace(mContext,avrSpeed) + " " + paceUnit + "\n" + paceLabel;
        String stepSpan = avgHeart + " " + heartUnit + "\n" + heartLabel;
        // The duration in seconds also drives the cadence: 3000 steps over 1800 s give rint(3000 *
        // 60 / 1800) = 100 steps per minute, rounded half to even.
        int time = Integer.valueOf(mDurtuion);
        // steps per minute
        int hz= (int) Math.rint(Double.valueOf(mStep) * 60 / time);
        buttonExerciseCal.setText(getSpannable(mCal + " " + calUnit + "\n" + calLabel,calLabel));
        buttonExerciseDurtuion.setText(getSpannable(DateUtil.getSportTime(Integer.parseInt(mDurtuion)) + "\n" + durationLabel,durationLabel));
        buttonHeart.setText(getSpannable(stepSpan,heartLabel));
        buttonExerciseSpace.setText(getSpannable(space,paceLabel));
        buttonExerciseStephz.setText(getSpannable(hz + " " + hzUnit + "\n" + hzLabel, hzLabel));
        buttonExerciseStep.setText(getSpannable(mStep + " " + stepUnit + "\n" + stepLabel,stepLabel));

        // Speed and distance are computed from the recorded distance and this same duration in
        // initGpsData.
        initGpsData(time,viewHolder.buttonExerciseSpeed,viewHolder.buttonExerciseDistance,pathRecord);

    }
    private void bindBIKING(BaseViewHolder holder, int position) {
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder viewHolder = (ExerciseRecordBikingViewHolder) holder;
        PathRecord pathRecord=this.pathRecord;
        int avgHeart = heart;
        String  mDistance = null;
        try {
            // NumberFormat.parse yields a Long or a Double, so "12" shows as "12" and "12.5" as
            // "12.5"; if parsing fails, mDistance stays null.
            mDistance = number.parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String mDurtuion = pathRecord.getMDuration();
        String mCal = pathRecord.getCalString();
        Button buttonExerciseCal=viewHolder.buttonExerciseCal;
        Button buttonExerciseDurtuion=viewHolder.buttonExerciseDurtuion;
        Button buttonHeart=viewHolder.buttonHeart;
        Button buttonExerciseDistance=viewHolder.buttonExerciseDistance;

        String  distanceSpan=mDistance + "\n" + distanceLabel;
        String mDurtuionSpan = DateUtil.getSportTime(Integer.parseInt(mDurtuion)) + "\n" + durationLabel;
        String stepSpan = avgHeart + " " + heartUnit + "\n" + heartLabel;
        String stepSpan3 = mCal + " " + calUnit + "\n" + calLabel;

        int time = Integer.valueOf(mDurtuion);

        buttonExerciseCal.setText(getSpannable(stepSpan3,calLabel));
        buttonExerciseDurtuion.setText(getSpannable(mDurtuionSpan,durationLabel));
        buttonHeart.setText(getSpannable(stepSpan,heartLabel));
        buttonExerciseDistance.setText(getSpannable(distanceSpan,distanceLabel));
        // initGpsData runs last and writes the distance button again with a unit, replacing the
        // distance text set above.
        initGpsData(time,viewHolder.buttonExerciseSpeed,viewHolder.buttonExerciseDistance,pathRecord);
    }

    /**
     * Shows the recorded distance and the average speed derived from it and the duration in seconds.
     */
    private void initGpsData(int time,Button buttonExerciseSpeed,Button buttonExerciseDistance,PathRecord pathRecord) {

        // The recorded distance string must parse as a float, or this throws
        // NumberFormatException.
        float distance = Float.parseFloat(pathRecord.getMDistance());
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        String distanceString = ResolveData.getShowDistance(String.valueOf(distance));
        // Average speed is the display distance times 3600 divided by the duration in seconds,
        // giving distance per hour with at most two fraction digits. For example, 5 over 1800 s
        // gives 5 * 3600 / 1800 = 10.
        String speed=(number.format(Float.valueOf(distanceString)*3600f/(time))+ " " +speedUnit)+ "\n" +speedLabel;
        String dist=distanceString + " " +distanceUnit + "\n" + distanceLabel;

        buttonExerciseSpeed.setText(getSpannable(speed,speedLabel));
        buttonExerciseDistance.setText(getSpannable(dist,distanceLabel));
    }
    /**
     * Sums the distance between consecutive points in kilometres, or falls back to the recorded distance.
     */
    private float getDistanceGoogle(List<com.google.android.gms.maps.model.LatLng> mLatLngList, PathRecord pathRecord) {
        // With no points, the record's stored distance is returned as is.
        if (mLatLngList == null || mLatLngList.size() == 0) {
            return Float.valueOf(pathRecord.getMDistance());
        }
        float distance = 0;
        // Adds the gap between each pair of neighbouring points; a single point leaves the loop
        // unrun and gives 0.
        for (int i = 0; i < mLatLngList.size() - 1; i++) {
            com.google.android.gms.maps.model.LatLng p1 = mLatLngList.get(i);
            com.google.android.gms.maps.model.LatLng p2 = mLatLngList.get(i + 1);
            // Location.distanceBetween writes the distance in metres to index 0 and bearings to
            // the later slots, so only temp[0] is summed.
            float[] temp = new float[3];
            Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, temp);
            distance += temp[0];
        }
        // Metres to kilometres: points 1500 m apart give 1.5.
        return distance / 1000;
    }

    /**
     * Fills the hiking buttons with steps, calories, duration, heart and distance, then
     * initGpsData adds speed and rewrites distance with its unit.
     */
    private void bindHiking(BaseViewHolder holder, int position) {
        ExerciseRecordHikingViewHolder viewHolder = (ExerciseRecordHikingViewHolder) holder;
        PathRecord pathRecord=this.pathRecord;
        int avgHeart = heart;
        String mDistance = pathRecord.getMDistance();
        String mDurtuion = pathRecord.getMDuration();
        String mCal = pathRecord.getCalString();
        String mStep = pathRecord.getMStep();

        Button buttonHeart=viewHolder.buttonHeart;
        Button buttonExerciseDistance=viewHolder.buttonExerciseDistance;
        Button buttonExerciseDurtuion=viewHolder.buttonExerciseDurtuion;
        Button buttonExerciseCal=viewHolder.buttonExerciseCal;

        String stepSpan = mStep + " " + stepUnit + "\n" + stepLabel;
        String stepSpan3 = mCal + " " + calUnit + "\n" + calLabel;
        String mDurtuionSpan = DateUtil.getSportTime(Integer.parseInt(mDurtuion)) + "\n" + durationLabel;
        // This local string shadows the heart field; the number itself comes from avgHeart.
        String heart = avgHeart + " " + heartUnit + "\n" + heartLabel;
        String distance = mDistance + "\n" + distanceLabel;
        int time = Integer.valueOf(mDurtuion);
        viewHolder.buttonExerciseStep.setText(getSpannable(stepSpan,stepLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(stepSpan3,calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(mDurtuionSpan,durationLabel));
        viewHolder.buttonHeart.setText(getSpannable(heart,heartLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(distance,distanceLabel));
        initGpsData(time,viewHolder.buttonExerciseSpeed,viewHolder.buttonExerciseDistance,pathRecord);

    }

    /**
     * notifyDataSetChanged makes onBindViewHolder rebuild every text of the row, not just the
     * heart button.
     */
    public void setHeart(int heart) {
        this.heart=heart;
        notifyDataSetChanged();
    }

    /**
     * Only duration, calories and heart are shown here. Unlike the other binders, no unit is
     * placed before the calorie and heart labels, and no speed or distance is computed.
     */
    private void bindOther(BaseViewHolder holder, int position) {
        ExerciseRecordOtherViewHolder viewHolder = (ExerciseRecordOtherViewHolder) holder;
        PathRecord pathRecord=this.pathRecord;

        int avgHeart = heart;
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMaximumFractionDigits(2);
        number.setMinimumFractionDigits(2);
        String mCal = pathRecord.getCalString();
        String mDurtuion = pathRecord.getMDuration();

        String stepSpan3 = mCal + "\n" + calLabel;
        String stepSpan = DateUtil.getSportTime(Integer.parseInt(mDurtuion)) + "\n" + durationLabel;
        String stepSpan4 = avgHeart + "\n" + heartLabel;
        viewHolder.buttonExerciseCal.setText(getSpannable(stepSpan3,calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(stepSpan,durationLabel));
        viewHolder.buttonHeart.setText(getSpannable(stepSpan4,heartLabel));
    }
}
