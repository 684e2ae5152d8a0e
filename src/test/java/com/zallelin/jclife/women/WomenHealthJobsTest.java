/*
 * Drives the women's-health screens end to end under Robolectric. bindWatch registers a bound
 * device, attaches a Watch through WatchGatt and connects it, and only then builds Host, which
 * shows Spo2HealthFragment. Each test opens a settings screen through pickMode, enters values in
 * the wheel dialogs and saves. It then checks the 16-byte frame the watch received, the stored
 * database row and the text on the fragment and on the next screen. click, tap and next run the
 * main looper after each step, so every assertion sees the UI after all posted work.
 */
package com.zallelin.jclife.women;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.JobTestBase;
import com.zallelin.jclife.R;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.daoManager.PregnancyCycleDaoManager;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.fragment.Spo2HealthFragment;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.stub.watch.Watch;
import com.zallelin.stub.watch.WatchGatt;
import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** From the women's-health cards of Spo2HealthFragment: period tracking and pregnancy tracking. */
@RunWith(RobolectricTestRunner.class)
public class WomenHealthJobsTest extends JobTestBase {
    private static final String ADDRESS = "C0:11:22:33:44:66", UID = "1001";
    private final LocalDate today = LocalDate.now();
    /**
     * The month the calendar shows, as tap() tracks it. It assumes the calendar opens on today's
     * month, and JUnit's new instance per test resets it.
     */
    private LocalDate shown = today.withDayOfMonth(1);
    private Watch watch;
    private Activity host;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme before super.onCreate builds its window;
            // commitNow makes the fragment's views exist when setup() returns.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Spo2HealthFragment()).commitNow();
        }
    }

    @Before
    public void bindWatch() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(app);
        DbManager.init(app);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", UID);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", ADDRESS);
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo("J2166", ADDRESS, "1.0.7"));
        // The watch is attached before connectDevice so that the GATT connection reaches it;
        // idle() then runs the posted connection callbacks before Host is built.
        watch = WatchGatt.attach(app, ADDRESS);
        BleManager.getInstance().connectDevice(ADDRESS);
        idle();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void periodSettingsReachWatchAndCalendar() {
        LocalDate start = today.minusDays(20);
        Activity settings = pickMode(R.id.womenhealth_history, R.id.period_rt);
        click(settings, R.id.startdateperiod_time_rt);
        pickDate(start);
        click(settings, R.id.periodlength_rt);
        // Picking "30" here sets the cycle length, stored as Period 30; the period length is never
        // picked, yet it is sent and stored as 5.
        wheel(ShadowDialog.getLatestDialog(), R.id.minute_PickerScrollView, "30");
        click(ShadowDialog.getLatestDialog(), R.id.time_ok);
        click(settings, R.id.save);

        // Command 0x1C carries the start's two-digit year, month and day in BCD, then period
        // length 5 and cycle 30; frame() adds the checksum.
        assertArrayEquals(frame(0x1C, bcd(start.getYear() - 2000), bcd(start.getMonthValue()), bcd(start.getDayOfMonth()), 5, 30), watch.settings.get(0x1C));
        WomenHealth stored = WomenHealthDaoManager.getWomenHealthByUid(UID, ADDRESS);
        assertEquals(start.toString(), stored.getMenstrualPeriod_StartTime());
        assertEquals(30, stored.getMenstrualPeriod_Period());
        assertEquals(5, stored.getMenstrualPeriod_Lenth());
        Activity calendar = next(settings);
        if (start.getYear() == today.getYear()) {
            // the app fills in the days of the start's year only; today is the 10th and last fertile day
            String fertileDay10 = Html.fromHtml(String.format(host.getString(R.string.woman_health_tips12), "10")).toString();
            assertEquals(fertileDay10, text(host, R.id.womenhealth_value));
            assertEquals(fertileDay10, text(calendar, R.id.Menstrual_period_day));
        }
        tap(calendar, start);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.data_LL).getVisibility());
        // With a 30-day cycle the next period is start+30 and ovulation is start+16, so the
        // fertile window runs from start+11 to start+20 (today). start+8 falls between the 5-day
        // period and that window, start+11 opens the window and start+16 is ovulation.
        tap(calendar, start.plusDays(8));
        assertEquals(calendar.getString(R.string.woman_health_tips20), text(calendar, R.id.tips_title));
        tap(calendar, start.plusDays(11));
        assertEquals(calendar.getString(R.string.woman_health_tips21), text(calendar, R.id.tips_title));
        tap(calendar, start.plusDays(16));
        assertEquals(calendar.getString(R.string.woman_health_tips22), text(calendar, R.id.tips_title));

        tap(calendar, start.plusDays(1));
        click(calendar, R.id.zhengzhaunag_rt);
        Dialog symptoms = ShadowDialog.getLatestDialog();
        RecyclerView list = symptoms.findViewById(R.id.zhenzhuang_recyclerView);
        // Ticks the symptom at adapter position 3; the assertions below expect slot 3 of the
        // symptom array set and its neighbour slot 4 left at 0.
        click(list.findViewHolderForAdapterPosition(3).itemView, R.id.check_rt);
        click(symptoms, R.id.ble_status_ok);
        WomenHealth day2 = null;
        // Polls the database for up to 2 seconds until the next day's record exists and is marked
        // edited, because the save may finish after the click's looper run. If time runs out with
        // no record, day2 stays null and the assertion below throws.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && (day2 == null || !day2.getEdidt()); ) {
            day2 = WomenHealthDaoManager.getWomenHealthByTime(UID, start.plusDays(1).toString(), ADDRESS);
        }
        assertTrue(day2.getEdidt());
        assertEquals(1, day2.getMenstrual_symptoms()[3]);
        assertEquals(0, day2.getMenstrual_symptoms()[4]);
    }

    @Test
    public void pregnancySettingsReachWatchAndShowTheWeek() {
        // 75 days back is 10 weeks and 5 days, which the week text checks; 280 - 75 = 205 days are
        // left to the due date.
        LocalDate start = today.minusDays(75);
        Activity settings = pickMode(R.id.PregnancyCycle_history, R.id.pregnancy_rt);
        click(settings, R.id.startdateperiod_time_rt);
        pickDate(start);
        click(settings, R.id.save);

        // Command 0x1E carries two zero bytes and then the start date in BCD.
        assertArrayEquals(frame(0x1E, 0, 0, bcd(start.getYear() - 2000), bcd(start.getMonthValue()), bcd(start.getDayOfMonth())), watch.settings.get(0x1E));
        PregnancyCycle stored = PregnancyCycleDaoManager.getPregnancyCycleByUid(UID, ADDRESS);
        assertEquals(start.toString(), stored.getMenstrualPeriod_StartTime());
        assertEquals(start.plusDays(280).toString(), stored.getDueDateTime());
        String week10Day5 = String.format(host.getString(R.string.PregnancyCycle_tips6), "10", "5");
        assertEquals(week10Day5, text(host, R.id.week_day));
        Activity week = next(settings);
        assertEquals(week10Day5, text(week, R.id.week_day));
        assertEquals(String.format(week.getString(R.string.PregnancyCycle_tips7), "205"), text(week, R.id.week_day_info));
        assertEquals("4.1", text(week, R.id.baby_height));
    }

    /**
     * Opens a card's picker screen from the fragment, picks a mode there and returns the settings
     * screen that the pick started.
     */
    private Activity pickMode(int card, int mode) {
        click(host, card);
        Activity picker = next(host);
        click(picker, mode);
        return next(picker);
    }

    /**
     * Builds the activity that from last started, found by the class name in its intent and given
     * that intent. It fails if from started nothing, and an unknown class turns into an
     * AssertionError.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void pickDate(LocalDate day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        wheel(dialog, R.id.year, String.valueOf(day.getYear()));
        // Wheel items are matched as strings, so month and day are padded to two digits (3 becomes
        // "03"); the year is not padded.
        wheel(dialog, R.id.month, String.format("%02d", day.getMonthValue()));
        wheel(dialog, R.id.day, String.format("%02d", day.getDayOfMonth()));
        click(dialog, R.id.time_ok);
    }

    private static void wheel(Dialog dialog, int id, String value) {
        WheelView<String> wheel = dialog.findViewById(id);
        // A value missing from the wheel's data gives index -1, which is passed on as it is.
        wheel.setSelectedItemPosition(wheel.getData().indexOf(value));
    }

    // pages the month grid (six rows from the Sunday before the 1st) to the day's month and taps it
    private void tap(Activity activity, LocalDate day) {
        for (; shown.isAfter(day.withDayOfMonth(1)); shown = shown.minusMonths(1)) {
            click(activity, R.id.date_left);
        }
        for (; shown.isBefore(day.withDayOfMonth(1)); shown = shown.plusMonths(1)) {
            click(activity, R.id.date_right);
        }
        View month = ((ViewGroup) activity.findViewById(R.id.CalendarView_view)).getChildAt(0);
        // DayOfWeek numbers Monday 1 to Sunday 7, so % 7 puts Sunday in column 0. If the 1st is a
        // Wednesday (3), day 15 is cell 3 + 14 = 17, row 2, column 3, and it is tapped at 3.5/7 of
        // the width and 2.5/6 of the height.
        int index = shown.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = (index % 7 + .5f) * month.getWidth() / 7, y = (index / 7 + .5f) * month.getMeasuredHeight() / 6;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    // ButterKnife drops a click until the main looper has run after the previous one
    private static void click(Object root, int id) {
        find(root, id).performClick();
        idle();
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static int bcd(int value) {
        // Packs two decimal digits into one byte, e.g. 12 gives 1*16 + 2 = 18 = 0x12; only 0 to 99
        // fit.
        return value / 10 * 16 + value % 10;
    }

    /**
     * Puts the given bytes at the front, leaves zeros after them and stores in byte 15 their sum,
     * kept to its low 8 bits because byte addition wraps.
     */
    private static byte[] frame(int... head) {
        byte[] frame = new byte[16];
        for (int i = 0; i < head.length; i++) {
            frame[i] = (byte) head[i];
            frame[15] += (byte) head[i];
        }
        return frame;
    }

}
