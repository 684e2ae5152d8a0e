/*
 * Stores records for one bound watch through the DAO managers, opens each history screen through
 * Robolectric the way its caller would, and checks the chart points, columns and list cells the
 * screen derives from them. Before each test, RxJava's new-thread scheduler becomes the
 * trampoline, DbManager is initialised and a J1755 is bound. Binding writes the watch address to
 * shared preferences and inserts a BindDeviceInfo row. The helpers open a screen and idle the main
 * looper, click by id, bind a single list cell the way its adapter would, and read line points or
 * column values. Tests depend on the current date, so every seeded day is computed with DateUtil
 * from today or this week rather than fixed.
 */
package com.zallelin.jclife.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.HeartHistoryActivity;
import com.zallelin.jclife.activity.ActivityHistoryActivity;
import com.zallelin.jclife.activity.HealthHistoryActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.activity.HistoryActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.SpOTipsActivity;
import com.zallelin.jclife.activity.SleepHistoryActivity;
import com.zallelin.jclife.activity.Spo2Activity;
import com.zallelin.jclife.activity.TempHistory1963Activity;
import com.zallelin.jclife.activity.TempHistoryActivity;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.HealthDataDaoManager;
import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.Spo2DataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclife.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

// History jobs: records stored through the managers for the bound watch, each screen opened as its caller opens it.
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest extends JobTestBase {
    /**
     * Every record helper stamps this address, and bind stores it as the current device address,
     * so the seeded rows and the bound watch always match.
     */
    static final String MAC = "C1:C2:C3:C4:C5:C6";

    @Before
    public void bindWatch() {
        // Work the screens put on new-thread schedulers then runs inline on the calling thread, so
        // database loads have finished by the time setup() and the looper idle return; otherwise
        // assertions could run before the data is shown.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The database has to be ready before bind or any test touches a DAO manager.
        DbManager.init(RuntimeEnvironment.getApplication());
        bind("J1755");
    }

    /**
     * The health-tab test calls this again with other model names so that the next MainActivity it
     * builds sees another model; the version is always "1.0".
     */
    static void bind(String name) {
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", MAC);
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo(name, MAC, "1.0"));
    }

    /**
     * Extras come as key/value pairs in turn, keys as Strings. An odd count throws at extras[i +
     * 1]. An Integer value is put as an int extra, and any other value is cast to String, so
     * another type throws ClassCastException. For example, open(X, "DATA_TYPE", 3) puts the int 3
     * under "DATA_TYPE".
     */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper afterwards runs whatever those steps posted before the caller reads the views.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        // The decor view holds the whole window, so any id in the activity's layout can be found
        // from it.
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        // Idling after the click lets anything the click posted to the main looper, such as a tab
        // switch, finish before the caller looks.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the text one cell of a list shows, bound as the list binds it
    static String cell(View root, int listId, int position, int textId) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder of the item's view type is created and bound rather than read from a
        // laid-out child, so rows that are off screen or not laid out can still be read; the text
        // is whatever the adapter's bind writes into textId.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    // the screen a click on the view opens
    static String started(Activity activity, View root, int id) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // The loop above discards every intent recorded so far, so the next intent read after the
        // click is the one the click started. If the click starts nothing, getNextStartedActivity
        // returns null and the call chain throws.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static List<PointValue> points(View root, int chartId) {
        // Only the first line of the chart is read; depending on the tab it holds one point per
        // day, per month or per reading.
        return ((LineChartView) root.findViewById(chartId)).getLineChartData().getLines().get(0).getValues();
    }

    /**
     * Time strings take the form "<day> HH:mm:ss", with the day as DateUtil formats it.
     */
    static HeartData heart(String time, int value) {
        HeartData heartData = new HeartData();
        heartData.setAddress(MAC);
        heartData.setTime(time);
        heartData.setHeart(value);
        return heartData;
    }

    @Test
    public void heartHistoryWeekShowsDailyAveragesAndTheWeeksTotals() {
        // getTodayWeek(0) gives the current week's days with index 0 first, and the day before
        // week[0] belongs to last week, so its 150 must stay out of every figure.
        String[] week = DateUtil.getTodayWeek(0);
        String lastWeekDay = DateUtil.getYesterdayDateString(week[0]);
        // Day 0 holds 60 and 80, which average 70. Day 2 holds 100 and a 0, and shows 100 rather
        // than 50, so zero readings are dropped before averaging.
        HeartDataDaoManager.insertData(Arrays.asList(heart(week[0] + " 08:00:00", 60), heart(week[0] + " 09:00:00", 80),
                heart(week[2] + " 10:00:00", 100), heart(week[2] + " 10:01:00", 0), heart(lastWeekDay + " 10:00:00", 150)));
        HeartHistoryActivity activity = open(HeartHistoryActivity.class);
        View shown = heartTab(activity, R.id.rb_heart_week);
        List<PointValue> values = points(shown, R.id.LineChartView_heart_day);
        // All seven days get a point, and a day without readings plots 0.
        assertEquals(7, values.size());
        assertEquals(70f, values.get(0).getY(), 0);
        assertEquals(0f, values.get(1).getY(), 0);
        assertEquals(100f, values.get(2).getY(), 0);
        String bpm = " " + activity.getString(R.string.hr_laber);
        // The rows are the average of all non-zero readings of the week, then the lowest, then the
        // highest: (60 + 80 + 100) / 3 = 80, then 60, then 100. The 0 is not taken as the lowest,
        // and last week's 150 is not taken as the highest.
        assertEquals("80" + bpm, cell(shown, R.id.LineChartView_heart, 0, R.id.tv_data_history_day));
        assertEquals("60" + bpm, cell(shown, R.id.LineChartView_heart, 1, R.id.tv_data_history_day));
        assertEquals("100" + bpm, cell(shown, R.id.LineChartView_heart, 2, R.id.tv_data_history_day));
    }

    /**
     * Calories, distance, time and exercise time are the same for every record; only the day, the
     * step count and the goal string vary.
     */
    static StepData steps(String day, String step, String goal) {
        StepData data = new StepData();
        data.setAddress(MAC);
        data.setDate(day);
        data.setStep(step);
        data.setGoal(goal);
        data.setCal("120");
        data.setDistance("3.5");
        data.setTime("45");
        data.setExerciseTime("20");
        return data;
    }

    /**
     * A column with no sub-values counts as 0; otherwise the first sub-value is the bar height.
     */
    static float column(View root, int chartId, int index) {
        Column column = ((ColumnChartView) root.findViewById(chartId)).getColumnChartData().getColumns().get(index);
        return column.getValues().isEmpty() ? 0 : column.getValues().get(0).getValue();
    }

    @Test
    public void stepsHistoryWeekShowsEachDaysBarAndTheWeeksTotals() {
        String[] week = DateUtil.getTodayWeek(0);
        StepDataDaoManager.insertData(Arrays.asList(steps(week[0], "4000", "50"), steps(week[1], "6000", "120"),
                steps(DateUtil.getYesterdayDateString(week[0]), "9000", "150")));
        View root = open(HistoryActivity.class, HistoryActivity.KEY_DATA_TYPE, HistoryActivity.DATA_STEPS).getWindow().getDecorView();
        // Each weekday has its own bar, and days with no record, like week[2], stand at 0.
        assertEquals(4000f, column(root, R.id.ColumnChartView_history, 0), 0);
        assertEquals(6000f, column(root, R.id.ColumnChartView_history, 1), 0);
        assertEquals(0f, column(root, R.id.ColumnChartView_history, 2), 0);
        // The rows are the average over days with data, the total, and a count of days whose goal
        // value reaches 100. That gives (4000 + 6000) / 2 = 5000, then 10000, then 1, since only
        // the 120 qualifies and last week's 150 is outside the week.
        assertEquals("5000", cell(root, R.id.RecyclerView_history_detail, 0, R.id.tv_data_history_day));
        assertEquals("10000", cell(root, R.id.RecyclerView_history_detail, 1, R.id.tv_data_history_day));
        assertEquals("1", cell(root, R.id.RecyclerView_history_detail, 2, R.id.tv_data_history_day));
    }

    @Test
    public void theStepsHistorySharedFromTheMainScreenIsAPictureAtLeastAsHighAsItsChart() throws Exception {
        // Today's step record gives the home ring something to show before it is clicked.
        StepDataDaoManager.insertData(steps(DateUtil.getDefaultFormatTime(new Date()), "360", "30"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits on the wall clock, not the looper, before the ring is clicked.
        Thread.sleep(650);
        // A click on the home step ring starts HistoryActivity.
        assertEquals(HistoryActivity.class.getName(), started(main, main.getWindow().getDecorView(), R.id.CircleProgress_homepage));
        // The screen is opened afresh with no data-type extra rather than from the recorded
        // intent.
        HistoryActivity history = open(HistoryActivity.class);
        click(history, R.id.iv_share);
        // Sharing starts a chooser, and the send intent sits in its EXTRA_INTENT; that intent's
        // EXTRA_STREAM uri is read back through the content resolver and decoded.
        Intent send = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream picture = history.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The shared picture must be at least as high as the chart view, so the whole chart is
            // captured rather than a cropped part.
            assertTrue(BitmapFactory.decodeStream(picture).getHeight() >= history.findViewById(R.id.ColumnChartView_history).getHeight());
        }
    }

    @Test
    public void oneDayOfActivityShowsHourlyStepsAndTheDaysValues() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        StepDataDaoManager.insertData(steps(today, "360", "30"));
        StepDetailData detail = new StepDetailData();
        detail.setAddress(MAC);
        // The string holds per-minute steps from 08:58 on, so 100 + 80 fall in hour 8 and 70 + 60
        // + 50 fall in hour 9, which gives 180 in each.
        detail.setDate(today + " 08:58:00");
        detail.setMinterStep("100 80 70 60 50");
        StepDetailDataDaoManager.insertData(Arrays.asList(detail));
        HeartDataDaoManager.insertData(Arrays.asList(heart(today + " 08:00:00", 70), heart(today + " 09:00:00", 90)));
        View root = open(ActivityHistoryActivity.class).getWindow().getDecorView();
        // Columns are indexed by hour of day, and hour 10 has no minutes, so it is 0.
        assertEquals(180f, column(root, R.id.ColumnChartView_day, 8), 0);
        assertEquals(180f, column(root, R.id.ColumnChartView_day, 9), 0);
        assertEquals(0f, column(root, R.id.ColumnChartView_day, 10), 0);
        // Row 0 is the day's calories, the 120 from the steps helper. Row 2 is the average heart
        // rate, (70 + 90) / 2 = 80.
        assertEquals("120", cell(root, R.id.RecyclerView_data_day, 0, R.id.tv_data_history_day));
        assertEquals("80", cell(root, R.id.RecyclerView_data_day, 2, R.id.tv_data_history_day));
    }

    @Test
    public void theDayScreenOpensAfterACaloriesHistory() {
        StepDataDaoManager.insertData(steps(DateUtil.getDefaultFormatTime(new Date()), "360", "30"));
        // The calories history is opened and finished first; the day screen must still show the
        // same calories, so nothing that screen leaves behind may change the day list.
        open(HistoryActivity.class, HistoryActivity.KEY_DATA_TYPE, HistoryActivity.DATA_CAL).finish();
        View root = open(ActivityHistoryActivity.class).getWindow().getDecorView();
        assertEquals("120", cell(root, R.id.RecyclerView_data_day, 0, R.id.tv_data_history_day));
    }

    @Test
    public void lastNightsSleepShowsItsStagesAndScoreAndTheWeekItsAverage() {
        String[] week = DateUtil.getTodayWeek(0);
        String night = DateUtil.getYesterdayDateString(DateUtil.getDefaultFormatTime(new Date()));
        List<SleepData> list = new ArrayList<>();
        // If last night is itself the week's first day, only one night is seeded, so the same
        // records are never inserted twice.
        for (String day : night.equals(week[0]) ? new String[]{night} : new String[]{night, week[0]}) {
            long start = DateUtil.getDefaultLongMi(day + " 23:00:00");
            // There are 87 five-minute records from 23:00, which is 435 minutes or 7 h 15 min,
            // shown as 7 hours. The first 30 carry "5", and 30 × 5 = 150 minutes is shown as 2 h
            // 30 min of deep sleep.
            for (int i = 0; i < 87; i++) {
                SleepData sleep = new SleepData();
                sleep.setAddress(MAC);
                sleep.setTime(DateUtil.getFormatTimeString(start + i * 300000L));
                sleep.setDateString(i < 30 ? "5" : "20");
                list.add(sleep);
            }
        }
        SleepDataDaoManager.insertData(list);
        SleepHistoryActivity activity = open(SleepHistoryActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("100", ((TextView) root.findViewById(R.id.score_value)).getText().toString());
        assertEquals("7", ((TextView) root.findViewById(R.id.sleep_hourvalue)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.shenshui_hour)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.shenshui_min)).getText().toString());
        click(activity, R.id.rb_sleep_week);
        // Every seeded night holds 150 deep minutes, so the week's deep figure is 150 minutes
        // whether one or two nights fall in the week.
        assertEquals(DateUtil.getPointSleepTime(activity, 150), ((TextView) root.findViewById(R.id.tv_sleepweek_deeptime)).getText().toString());
    }

    @Test
    public void oneMinuteSleepUpToTodaysNoonShowsTheNight() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        long start = DateUtil.getDefaultLongMi(DateUtil.getYesterdayDateString(today) + " 23:00:00");
        List<SleepData> list = new ArrayList<>();
        // There are 480 one-minute records from 23:00 yesterday plus one more stamped at today's
        // noon. The first 150, marked "1", are read as the 2 h 30 min of deep sleep.
        for (int i = 0; i <= 480; i++) {
            SleepData sleep = new SleepData();
            sleep.setAddress(MAC);
            sleep.setOneMinute(true);
            sleep.setTime(DateUtil.getFormatTimeString(i < 480 ? start + i * 60000L : DateUtil.getDefaultLongMi(today + " 12:00:00")));
            sleep.setDateString(i < 150 ? "1" : "5");
            list.add(sleep);
        }
        SleepDataDaoManager.insertData(list);
        View root = open(SleepHistoryActivity.class).getWindow().getDecorView();
        // 8 hours matches the count of one-minute records, not the 13-hour span from 23:00 to
        // noon, yet the noon record must not cut the night off.
        assertEquals("8", ((TextView) root.findViewById(R.id.sleep_hourvalue)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.shenshui_hour)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.shenshui_min)).getText().toString());
    }

    static HealthData hrv(String time, int value) {
        HealthData data = new HealthData();
        data.setAddress(MAC);
        data.setTime(time);
        data.setHrv(value);
        return data;
    }

    @Test
    public void hrvWeekShowsDailyAveragesAndTheWeeksRange() {
        String[] week = DateUtil.getTodayWeek(0);
        HealthDataDaoManager.insertData(Arrays.asList(hrv(week[1] + " 08:00:00", 30), hrv(week[1] + " 20:00:00", 50),
                hrv(week[3] + " 08:00:00", 70)));
        HealthHistoryActivity activity = open(HealthHistoryActivity.class, "DATA_TYPE", HealthHistoryActivity.DATA_HRV);
        click(activity, R.id.rb_heart_week);
        // After the week tab is clicked, the frame's second child is the page being read.
        View shown = ((FrameLayout) activity.findViewById(R.id.FrameLayout_health)).getChildAt(1);
        List<PointValue> values = points(shown, R.id.lineChartView_health_week);
        // Unlike the heart week, only days with readings get a point, and X is the weekday index:
        // day 1 is at X = 1 with (30 + 50) / 2 = 40.
        assertEquals(2, values.size());
        assertEquals(1f, values.get(0).getX(), 0);
        assertEquals(40f, values.get(0).getY(), 0);
        assertEquals(70f, values.get(1).getY(), 0);
        // The rows here are the average, then the highest, then the lowest: (30 + 50 + 70) / 3 =
        // 50, 70, 30. That order differs from the heart screen's.
        assertEquals("50", cell(shown, R.id.RecyclerView_history_detail, 0, R.id.tv_data_history_day));
        assertEquals("70", cell(shown, R.id.RecyclerView_history_detail, 1, R.id.tv_data_history_day));
        assertEquals("30", cell(shown, R.id.RecyclerView_history_detail, 2, R.id.tv_data_history_day));
    }

    @Test
    public void spo2DayShowsAverageHighestAndLowest() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        Spo2DataDaoManager.insertData(Arrays.asList(new Spo2Data(today + " 01:00:00", 95, MAC), new Spo2Data(today + " 02:00:00", 98, MAC),
                new Spo2Data(DateUtil.getYesterdayDateString(today) + " 02:00:00", 80, MAC)));
        View root = open(Spo2Activity.class).getWindow().getDecorView();
        // (95 + 98) / 2 = 96.5 is shown as 96%, so the fraction is dropped. Yesterday's 80 is not
        // the lowest, so only today's readings count.
        assertEquals("96%", cell(root, R.id.RecyclerView_historyTempTotal, 0, R.id.tv_data_history_day));
        assertEquals("98%", cell(root, R.id.RecyclerView_historyTempTotal, 1, R.id.tv_data_history_day));
        assertEquals("95%", cell(root, R.id.RecyclerView_historyTempTotal, 2, R.id.tv_data_history_day));
    }

    @Test
    public void temperatureDayShowsAverageHighestAndLowest() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        List<TemperatureHistoryData> list = new ArrayList<>();
        for (float value : new float[]{36.5f, 37.5f}) {
            TemperatureHistoryData data = new TemperatureHistoryData();
            data.setAddress(MAC);
            data.setTime(today + (value < 37 ? " 03:00:00" : " 15:00:00"));
            data.setTempValue(value);
            list.add(data);
        }
        TempHistoryDataDaoManager.insertData(list);
        View root = open(TempHistoryActivity.class).getWindow().getDecorView();
        // (36.5 + 37.5) / 2 = 37 is shown as "37℃", with no ".0"; the rows again run average,
        // highest, lowest.
        assertEquals("37℃", cell(root, R.id.RecyclerView_historyTempTotal, 0, R.id.tv_data_history_day));
        assertEquals("37.5℃", cell(root, R.id.RecyclerView_historyTempTotal, 1, R.id.tv_data_history_day));
        assertEquals("36.5℃", cell(root, R.id.RecyclerView_historyTempTotal, 2, R.id.tv_data_history_day));
    }

    @Test
    public void healthTabIsTheModelsOwnAndOpensItsHistoriesAndTips() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        Spo2DataDaoManager.insertData(Arrays.asList(new Spo2Data(today + " 01:00:00", 95, MAC), new Spo2Data(today + " 02:00:00", 99, MAC)));
        String[][] models = {{"J1755", "HealthFragment"}, {"J1810", "Heart1810Fragment"}, {"J1790", "EcgHistoryFragment"},
                {"J1810G", "HealthTemperatureFragment"}, {"J2025E", "Device2025EHistoryFragment"}, {"Beat One Watch", "Spo2HealthFragment"}};
        MainActivity main = null;
        Fragment health = null;
        // For each model, a new MainActivity is built after binding and the health tab is clicked.
        // The visible fragment's class must match, and the model name is the failure message.
        for (String[] model : models) {
            bind(model[0]);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, R.id.RadioButton_health);
            health = main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
            assertEquals(model[0], model[1], health.getClass().getSimpleName());
        }
        // The card checked is the last model's, whose fragment shows today's SpO2 average: (95 +
        // 99) / 2 = 97.
        View card = health.getView();
        assertEquals("97%", ((TextView) card.findViewById(R.id.tv_spo2Value)).getText().toString());
        // started() drains earlier intents each time, so each click is matched to the screen it
        // alone opens.
        assertEquals(TempHistory1963Activity.class.getName(), started(main, card, R.id.iv_temp_data));
        assertEquals(SpOTipsActivity.class.getName(), started(main, card, R.id.tv_spo2_pressure));
        assertEquals(main.getString(R.string.spo2), ((TextView) open(SpOTipsActivity.class).findViewById(R.id.bt_title)).getText().toString());
        // The tips screen picks its title from the TipsType int extra.
        HeartTipsActivity tips = open(HeartTipsActivity.class, HeartTipsActivity.TipsType, HeartTipsActivity.TipsType_ActivityHeart);
        assertEquals(main.getString(R.string.activity_hr), ((TextView) tips.findViewById(R.id.bt_goal_back)).getText().toString());
    }

    // rules the history screens rest on

    static View heartTab(HeartHistoryActivity activity, int tab) {
        // After the tab is clicked, the content frame's second child is the period view being
        // read.
        click(activity, tab);
        return ((FrameLayout) activity.findViewById(R.id.frameLayout_content)).getChildAt(1);
    }

    @Test
    public void anEmptyHeartWeekShowsNoDataAndZeroTotals() {
        View week = heartTab(open(HeartHistoryActivity.class), R.id.rb_heart_week);
        assertEquals(View.VISIBLE, week.findViewById(R.id.tv_noData).getVisibility());
        // The chart is made INVISIBLE rather than GONE while the no-data text shows.
        assertEquals(View.INVISIBLE, week.findViewById(R.id.LineChartView_heart_day).getVisibility());
        for (int i = 0; i < 3; i++) {
            // With no readings, each of the three rows shows 0 with the unit, not an empty text.
            assertEquals("0 " + RuntimeEnvironment.getApplication().getString(R.string.hr_laber), cell(week, R.id.LineChartView_heart, i, R.id.tv_data_history_day));
        }
        // The current week is the newest period, so stepping forward is disabled.
        assertFalse(week.findViewById(R.id.bt_sleep_week_next).isEnabled());
    }

    @Test
    public void heartMonthStepsBackAMonthAndKeepsToItsDays() {
        // getThisMonth()[0] is the first day of this month, and getLastMonth gives every day of
        // the month before. The seeds sit on its first and last second, and the 150s lie one
        // second outside on either side.
        String[] month = DateUtil.getLastMonth(DateUtil.getThisMonth()[0]);
        String last = month[month.length - 1];
        HeartDataDaoManager.insertData(Arrays.asList(heart(month[0] + " 00:00:00", 70), heart(last + " 23:59:59", 90),
                heart(DateUtil.getTomorrowDateString(last) + " 00:00:00", 150), heart(DateUtil.getYesterdayDateString(month[0]) + " 23:59:59", 150)));
        HeartHistoryActivity activity = open(HeartHistoryActivity.class);
        View shown = heartTab(activity, R.id.rb_heart_month);
        // A click on "previous" moves the month tab back one month, to the seeded one.
        click(shown, R.id.bt_sleep_week_pre);
        List<PointValue> values = points(shown, R.id.LineChartView_heart_day);
        // There is one point per day of that month, so its length, 28 to 31, is the point count.
        assertEquals(month.length, values.size());
        assertEquals(70f, values.get(0).getY(), 0);
        assertEquals(90f, values.get(month.length - 1).getY(), 0);
        // Row 2 is the highest, 90; the out-of-month 150s would have replaced it.
        assertEquals("90 " + activity.getString(R.string.hr_laber), cell(shown, R.id.LineChartView_heart, 2, R.id.tv_data_history_day));
        // The previous month is older than the newest period, so "next" is enabled.
        assertTrue(shown.findViewById(R.id.bt_sleep_week_next).isEnabled());
    }

    @Test
    public void heartYearAveragesEachMonthAndComparesZoneMinutesWithLastYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        UserInfo user = new UserInfo();
        user.setUserId("7");
        // The birthday makes the user 20 this year, and the uid preference tells the screen to use
        // this user.
        user.setBirthday((year - 20) + "-01-01");
        UserInfoDaoManager.insertUser(user);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", "7");
        String yy = String.valueOf(year).substring(2);
        String lastYy = String.valueOf(year - 1).substring(2);
        // Jan 10 and Jan 31 at 23:59:59 both count for January, (140 + 160) / 2 = 150. Feb 1 at
        // midnight is February's 190, and last year's December readings must stay out of this
        // year's months.
        HeartDataDaoManager.insertData(Arrays.asList(heart(yy + ".01.10 08:00:00", 140), heart(yy + ".01.31 23:59:59", 160),
                heart(yy + ".02.01 00:00:00", 190), heart(lastYy + ".12.31 23:59:59", 190), heart(lastYy + ".12.31 23:58:00", 190)));
        View shown = heartTab(open(HeartHistoryActivity.class), R.id.rb_heart_year);
        List<PointValue> values = points(shown, R.id.LineChartView_heart_day);
        // There are twelve monthly points, and months without readings plot 0.
        assertEquals(12, values.size());
        assertEquals(150f, values.get(0).getY(), 0);
        assertEquals(190f, values.get(1).getY(), 0);
        assertEquals(0f, values.get(2).getY(), 0);
        // maximum 200: 140 is aerobic (row 3), 160 anaerobic (row 4), 190 maximum (row 5)
        Context context = RuntimeEnvironment.getApplication();
        // Each reading counts as one minute in its zone, so both the aerobic row and this year's
        // maximum row show one minute.
        assertEquals(DateUtil.getHeartRangeTime(context, 1), cell(shown, R.id.RecyclerView_heartRange, 3, R.id.tv_sleepDetial_content));
        assertEquals(DateUtil.getHeartRangeTime(context, 1), cell(shown, R.id.RecyclerView_heartRange, 5, R.id.tv_sleepDetial_content));
        assertEquals(DateUtil.getHeartRangeTime(context, 1), cell(shown, R.id.RecyclerView_heartRange, 5, R.id.tv_sleepDetial_limit));
    }

    @Test
    public void stepsYearSumsEachMonthAndAveragesOverDaysAndMonthsWithData() {
        String yy = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2);
        String lastYy = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1).substring(2);
        StepDataDaoManager.insertData(Arrays.asList(steps(yy + ".01.01", "1000", "10"), steps(yy + ".01.31", "2000", "100"),
                steps(yy + ".02.01", "600", "10"), steps(lastYy + ".12.31", "9000", "100")));
        HistoryActivity activity = open(HistoryActivity.class, HistoryActivity.KEY_DATA_TYPE, HistoryActivity.DATA_STEPS);
        click(activity, R.id.rb_history_year);
        View root = activity.getWindow().getDecorView();
        // Each year column is a month's sum: January 1000 + 2000 = 3000, February 600. Last year's
        // December 9000 is left out.
        assertEquals(3000f, column(root, R.id.ColumnChartView_history, 0), 0);
        assertEquals(600f, column(root, R.id.ColumnChartView_history, 1), 0);
        // Total 3600 over 3 days with data is 1200, over 2 months with data is 1800, then 3600.
        // Only the goal value of 100 reaches 100, which gives the 1.
        String[] shown = {"1200", "1800", "3600", "1"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], cell(root, R.id.RecyclerView_history_detail, i, R.id.tv_data_history_day));
        }
    }
}
