/*
 * Shows one exercise record as a single row whose layout depends on the record's exercise mode.
 * getItemViewType maps the mode through Utils.getExerciseModeViewType to a type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder hands types 1 to 4
 * to bindRun, bindBIKING, bindHiking or bindOther. These fill Buttons with text of the form value,
 * unit, newline, label, and getSpannable greys the label. Labels and units are read once in init
 * from the constructor's Context, so every constructor has to call init before any bind runs.
 * setHeart swaps the displayed heart rate and redraws the row.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.Utils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class TrackRecordDetailBaiDUAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "ExerciseRecordHistoryAd";
    private Context mContext;
    /**
     * Track points, set only by the four-argument constructor and read only by getDistanceGoogle;
     * the three-argument constructor leaves it null.
     */
    List<LatLng> mLatLngListGoogle;
    PathRecord pathRecord;
    /**
     * Heart rate shown by every layout's heart button; the bind methods print this value, not the
     * record's own getHeart result.
     */
    int heart;


    /**
     * notifyDataSetChanged makes the RecyclerView rebind the single row, so the heart button picks
     * up the new value.
     */
    public void setHeart(int heart) {
        this.heart = heart;
        notifyDataSetChanged();

    }

    /**
     * mLatLngListGoogle stays null with this constructor, so getDistanceGoogle would fall back to
     * the record's stored distance.
     */
    public TrackRecordDetailBaiDUAdapter(Context context, PathRecord pathRecord, int heart) {
        this.mContext = context;
        this.pathRecord = pathRecord;
        this.heart = heart;
        init();
    }

    public TrackRecordDetailBaiDUAdapter(List<LatLng> latLngs, Context context, PathRecord pathRecord, int heart) {
        this.mContext = context;
        this.pathRecord = pathRecord;
        this.mLatLngListGoogle = latLngs;
        this.heart = heart;
        init();
    }

    /**
     * Label and unit strings filled once by init. Each label is also the text that getSpannable
     * searches for inside the composed button text.
     */
    private String heartLabel;
    private String heartUnit;
    private String durationLabel;
    private String stepLabel;
    private String stepUnit;
    private String distanceLabel;
    private String distanceUnit;
    private String speedLabel;
    private String speedUnit;
    private String hzLabel;
    private String hzUnit;
    private String paceLabel;
    private String paceUnit;
    private String calLabel;
    private String calUnit;

    /**
     * All strings come from mContext at construction. ResolveData supplies the pace, speed and
     * distance units from that context, so later changes to the setting behind them are not seen
     * until a new adapter is built.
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
        calUnit = mContext.getString(R.string.cal_laber);
    }

    /**
     * position is ignored. Every row gets the type of the one PathRecord, which fits getItemCount
     * returning 1.
     */
    @Override
    public int getItemViewType(int position) {
        PathRecord pathRecord = this.pathRecord;
        return Utils.getExerciseModeViewType(pathRecord.getExerciseMode());
    }

    /**
     * Types 4 and default inflate the same item_detail_other layout. An unknown mode still gets a
     * holder, but onBindViewHolder writes no text into it.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, parent, false);
                return new ExerciseRecordHistoryViewHolder(view);
            case 2:
                View view_bike = LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(view_bike);
            case 3:
                View view_hiking = LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(view_hiking);
            case 4:
                View view_other = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view_other);
            default:
                View view_default = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view_default);
        }
    }

    /**
     * Greys the first occurrence of spanStr. For "10 km/h\nAvg speed" with spanStr "Avg speed", i
     * is 8 and end is 17, so only the label part is recoloured. spanStr must occur in content,
     * otherwise i is -1 and setSpan rejects the range.
     */
    private Spannable getSpannable(String content, String spanStr) {
        int i = content.indexOf(spanStr);
        int end = i + spanStr.length();
        Spannable span = new SpannableString(content);
        setColorSpannable(span, i, end, Color.parseColor("#86878C"));
        return span;
    }

    /**
     * SPAN_INCLUSIVE_INCLUSIVE also extends the colour to text inserted at either edge of the
     * range; here each text is built once and never edited.
     */
    private void setColorSpannable(Spannable span, int i, int end, int color) {
        span.setSpan(new ForegroundColorSpan(color), i, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * The type is computed again from the record rather than read from the holder. The cast inside
     * each bind method relies on this giving the same type as onCreateViewHolder did.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                bindRun(holder, position);
                break;
            case 2:
                bindBIKING(holder, position);
                break;
            case 3:
                bindHiking(holder, position);
                break;
            case 4:
                bindOther(holder, position);
                break;
        }
    }

    /**
     * Run layout holder. In bindRun, buttonExerciseSpace gets the pace text and
     * buttonExerciseStephz gets the steps-per-minute text.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_space)
        Button buttonExerciseSpace;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.button_heart)
        Button buttonHeart;
        @BindView(R.id.button_exercise_stephz)
        Button buttonExerciseStephz;

        public ExerciseRecordHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Biking layout holder. It has no step button, so bindBIKING shows no steps.
     */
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

    /**
     * Hiking layout holder, the biking fields plus the step button.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.button_heart)
        Button buttonHeart;


        public ExerciseRecordHikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fallback holder used for type 4 and for any unknown type. It shows only duration, calories
     * and heart rate.
     */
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
     * Always one row: the adapter displays a single PathRecord.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Writes average speed and distance, both derived from the record's mDistance after conversion
     * by ResolveData.getShowDistance. Float.parseFloat throws NumberFormatException if mDistance
     * is not numeric.
     */
    private void initGpsData(int duration, Button button_exercise_speed, Button button_exercise_distance, PathRecord pathRecord) {
        final float distanceGoogle = Float.parseFloat(pathRecord.getMDistance());
        NumberFormat nfDistance = NumberFormat.getNumberInstance();
        nfDistance.setMaximumFractionDigits(2);
        String showDistance = ResolveData.getShowDistance(String.valueOf(distanceGoogle));

        // Speed is computed from the converted distance, not the raw one. For 5 over 1800 s,
        // speed2 is 3600*5/1800 = 10. A zero duration gives Infinity, or NaN when the distance is
        // also 0, instead of throwing.
        float distanceAll = Float.valueOf(showDistance);
        // average speed per hour from a duration in seconds
        float speed2 = 3600 * distanceAll / duration;
        String showAverageSpeed = nfDistance.format(speed2) + " " + speedUnit + "\n" + speedLabel;
        String showAllDistance = showDistance + " " + distanceUnit + "\n" + distanceLabel;
        button_exercise_speed.setText(getSpannable(showAverageSpeed, speedLabel));
        // This replaces any distance text set earlier, so for bike and hike rows the text produced
        // here is what stays on screen.
        button_exercise_distance.setText(getSpannable(showAllDistance, distanceLabel));


    }

    /**
     * Fills the fallback row. Unlike the other layouts, calories and heart rate get no unit here,
     * only the value and the label.
     */
    private void bindOther(BaseViewHolder baseViewHolder, int i) {
        ExerciseRecordOtherViewHolder holder6 = (ExerciseRecordOtherViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat nfDistance = NumberFormat.getNumberInstance();
        nfDistance.setMaximumFractionDigits(2);
        nfDistance.setMinimumFractionDigits(2);
        String strCal = pathRecord.getCalString();
        // duration is seconds as an integer string; parseInt throws NumberFormatException on any
        // other text, including a decimal.
        int duration = Integer.parseInt(pathRecord.getMDuration());
        String showTime = DateUtil.getSportTime(duration);
        String showCal = strCal + "\n" + calLabel;
        String time = showTime + "\n" + durationLabel;
        String strHeart = this.heart + "\n" + heartLabel;

        holder6.buttonExerciseCal.setText(getSpannable(
                showCal, calLabel));
        holder6.buttonExerciseDurtuion.setText(getSpannable(
                time, durationLabel));
        holder6.buttonHeart.setText(getSpannable(
                strHeart, heartLabel));

    }

    /**
     * Fills the hiking row with steps, calories, duration and heart rate. Distance and speed come
     * last from initGpsData.
     */
    private void bindHiking(BaseViewHolder baseViewHolder, int i) {
        ExerciseRecordHikingViewHolder holder5 = (ExerciseRecordHikingViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat nfDistance = NumberFormat.getNumberInstance();
        nfDistance.setMaximumFractionDigits(2);
        String mDistance = pathRecord.getMDistance();
        String strCal = pathRecord.getCalString();
        int duration = Integer.parseInt(pathRecord.getMDuration());
        String showTime = DateUtil.getSportTime(duration);
        String showCal = strCal + " " + calUnit + "\n" + calLabel;
        String time = showTime + "\n" + durationLabel;
        String strHeart = this.heart + " " + heartUnit + "\n" + heartLabel;
        String distance1 = mDistance + "\n" + distanceLabel;
        String step = pathRecord.getMStep() + " " + stepUnit + "\n" + stepLabel;


        int Duration = Integer.valueOf(pathRecord.getMDuration());
        holder5.buttonExerciseStep.setText(getSpannable(
                step, stepLabel));
        holder5.buttonExerciseCal.setText(getSpannable(showCal, calLabel));
        holder5.buttonExerciseDurtuion.setText(getSpannable(time, durationLabel));
        holder5.buttonHeart.setText(getSpannable(
                strHeart, heartLabel));
        // The raw mDistance text set here is overwritten by initGpsData on the next line, so only
        // the converted distance remains visible.
        holder5.buttonExerciseDistance.setText(getSpannable(distance1, distanceLabel));
        initGpsData(Duration, holder5.buttonExerciseSpeed, holder5.buttonExerciseDistance, pathRecord);

    }

    /**
     * Fills the biking row. Like bindHiking, it ends with initGpsData for speed and distance.
     */
    private void bindBIKING(BaseViewHolder baseViewHolder, int i) {
        NumberFormat nfDistance = NumberFormat.getNumberInstance();
        nfDistance.setMaximumFractionDigits(2);

        ExerciseRecordBikingViewHolder holder4 = (ExerciseRecordBikingViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        String str1 = null;
        // If mDistance cannot be parsed, str1 stays null and the concatenation below yields the
        // word null. initGpsData then replaces that text, or throws on the same unparsable value.
        try {
            str1 = nfDistance.parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String strCal = pathRecord.getCalString();
        String showCal = strCal + " " + calUnit + "\n" + calLabel;
        int duration = Integer.parseInt(pathRecord.getMDuration());
        String showTime = DateUtil.getSportTime(duration);
        String strHeart = this.heart + " " + heartUnit + "\n" + heartLabel;
        String time = showTime + "\n" + durationLabel;
        String distance1 = str1 + "\n" + distanceLabel;

        int Duration = Integer.valueOf(pathRecord.getMDuration());
        holder4.buttonExerciseCal.setText(getSpannable(showCal, calLabel));
        holder4.buttonExerciseDurtuion.setText(getSpannable(time, durationLabel));
        holder4.buttonHeart.setText(getSpannable(strHeart, heartLabel));
        holder4.buttonExerciseDistance.setText(getSpannable(distance1, distanceLabel));
        // Called last, so its distance text replaces distance1 on the button.
        initGpsData(Duration, holder4.buttonExerciseSpeed, holder4.buttonExerciseDistance, pathRecord);


    }

    /**
     * Fills the run row: calories, duration, steps, heart rate, pace from the record's average
     * speed, and cadence from steps over duration. Speed and distance then come from initGpsData.
     */
    private void bindRun(BaseViewHolder baseViewHolder, int i) {
        NumberFormat nfDistance = NumberFormat.getNumberInstance();
        nfDistance.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder holder = (ExerciseRecordHistoryViewHolder) baseViewHolder;
        PathRecord pathRecord = this.pathRecord;

        String strCal = pathRecord.getCalString();
        String showCal = strCal + " " + calUnit + "\n" + calLabel;
        int duration = Integer.valueOf(pathRecord.getMDuration());
        String showTime = DateUtil.getSportTime(duration);
        String str = pathRecord.getMStep();
        String pace = ResolveData.getShowPace(mContext, pathRecord.getMAveragespeed()) + " " + paceUnit + "\n" + paceLabel;
        String strHeart = this.heart + " " + heartUnit + "\n" + heartLabel;
        String time = showTime + "\n" + durationLabel;

        // steps per minute
        double time1 = duration;
        // For 3000 steps over 1500 s, v = 60*3000/1500 = 120. Double.valueOf throws
        // NumberFormatException if the step string is not numeric.
        double v = 60 * Double.valueOf(str) / time1;
        // Math.rint rounds halves to the even neighbour, so 120.5 becomes 120 and 121.5 becomes
        // 122. Casting NaN from a zero step count over zero seconds gives 0, and casting Infinity
        // gives Integer.MAX_VALUE.
        int i2 = (int) Math.rint(v);
        String stephz = i2 + " " + hzUnit + "\n" + hzLabel;
        String step = str + " " + stepUnit + "\n" + stepLabel;
        holder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        holder.buttonExerciseCal.setText(getSpannable(showCal, calLabel));
        holder.buttonExerciseDurtuion.setText(getSpannable(time, durationLabel));
        holder.buttonHeart.setText(getSpannable(strHeart, heartLabel));
        holder.buttonExerciseSpace.setText(getSpannable(pace, paceLabel));
        holder.buttonExerciseStephz.setText(getSpannable(stephz, hzLabel));
        // Runs last and fills the speed and distance buttons of the run layout, which nothing
        // above sets.
        initGpsData(duration, holder.buttonExerciseSpeed, holder.buttonExerciseDistance, pathRecord);

    }

    /**
     * Sums the great-circle length of consecutive track legs in metres and returns kilometres.
     * Legs of 400 m and 600 m give 1000 / 1000 = 1.0.
     */
    private float getDistanceGoogle(List<LatLng> latLngList, PathRecord pathRecord) {
        float totalDistance = 0.0f;
        // With no points it returns the record's stored distance unchanged, without dividing by
        // 1000. A single point skips the loop and returns 0.
        if (latLngList == null || latLngList.size() == 0) {
            return Float.valueOf(pathRecord.getMDistance());
        }
        for (int i = 0; i < latLngList.size() - 1; i++) {
            LatLng startLatLng = latLngList.get(i);

            LatLng endLatLng = latLngList.get(i + 1);

            float[] results = new float[3];
            // distanceBetween writes the distance in metres to results[0], and bearings fill the
            // rest of the three-slot array.
            Location.distanceBetween(startLatLng.latitude, startLatLng.longitude, endLatLng.latitude, endLatLng.longitude, results);
            totalDistance += results[0];
        }
        // The division happens once, after summing in metres, so the result is in kilometres.
        totalDistance = totalDistance / 1000f;


        return totalDistance;
    }

}
