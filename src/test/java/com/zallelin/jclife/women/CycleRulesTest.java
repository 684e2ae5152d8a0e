/*
 * Checks the day records Utils.SetWomeInfo writes for 2023 and the DateUtil pregnancy arithmetic.
 * setUp runs before every test: it opens preferences and the database, then writes the year from
 * one set of settings (period from 2023-01-30, 5 days, 28-day cycle). Each test then reads single
 * days back through day() and compares their flags and day counts with dates worked out from those
 * settings.
 */
package com.zallelin.jclife.women;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The days Utils.SetWomeInfo writes for a year from the settings, and the pregnancy week. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CycleRulesTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(app);
        DbManager.init(app);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0uid", "7");
        WomenHealth settings = new WomenHealth();
        settings.setUserId("7");
        settings.setAddress("A");
        settings.setMenstrualPeriod_StartTime("2023-01-30");
        settings.setMenstrualPeriod_Lenth(5);
        settings.setMenstrualPeriod_Period(28);
        // Only 2023 is written, so every date the tests read must lie in that year.
        Utils.SetWomeInfo(settings, 2023);
    }

    /**
     * Looks up one date's record by user "7" and address "A", the same pair the settings in setUp
     * carry.
     */
    private static WomenHealth day(String date) {
        return WomenHealthDaoManager.getWomenHealthByTime("7", date, "A");
    }

    @Test
    public void daysBeforeTheSetStartAreInNoPhase() {
        assertFalse(day("2023-01-02").getYuejinqi() || day("2023-01-15").getYiyunqi() || day("2023-01-16").getPailuanqi());
        assertEquals(1, day("2023-01-29").getDay());
    }

    @Test
    public void periodCrossesTheMonthAndRepeatsEachCycle() {
        assertFalse(day("2023-01-29").getYuejinqi());
        // 01-30 is day 1, so 01-31 is day 2 and 02-03 is day 5, the last of the 5 days.
        assertEquals(2, day("2023-01-31").getDay());
        assertEquals(5, day("2023-02-03").getDay());
        assertTrue(day("2023-02-03").getYuejinqi());
        assertFalse(day("2023-02-04").getYuejinqi());
        // the next cycle starts 28 days later and runs across the end of February
        assertEquals(1, day("2023-02-27").getDay());
        assertEquals(5, day("2023-03-03").getDay());
        assertTrue(day("2023-03-03").getYuejinqi());
        assertFalse(day("2023-03-04").getYuejinqi());
    }

    @Test
    public void ovulationIs14DaysBeforeTheNextPeriodInsideA10DayFertileWindow() {
        // The next period on 02-27, minus 14 days, puts ovulation on 02-13; the window runs from 5
        // days before it (02-08, day 1) to 4 days after it (02-17, day 10).
        assertFalse(day("2023-02-07").getYiyunqi());
        assertEquals(1, day("2023-02-08").getDay());
        assertTrue(day("2023-02-08").getYiyunqi());
        assertTrue(day("2023-02-13").getPailuanqi());
        assertFalse(day("2023-02-12").getPailuanqi());
        assertEquals(10, day("2023-02-17").getDay());
        assertFalse(day("2023-02-18").getYiyunqi());
        assertTrue(day("2023-02-18").getUp());
        // One cycle on, 03-27 minus 14 days gives 03-13.
        assertTrue(day("2023-03-13").getPailuanqi());
    }

    @Test
    public void pregnancyWeekCountsFromTheLastPeriodTo280Days() {
        assertEquals(0, DateUtil.WeekForDay("2023-01-01", "2023-01-07"));
        assertEquals(1, DateUtil.WeekForDay("2023-01-01", "2023-01-08"));
        // 01-01 to 04-07 is 96 days, 13 whole weeks with 5 days left over, so a partial week is
        // dropped.
        assertEquals(13, DateUtil.WeekForDay("2023-01-01", "2023-04-07"));
        assertEquals("2023-10-08", DateUtil.LocalDateformat("2023-01-01", 280));
        // The due date 10-08 is 280 days after 01-01, and 01-08 is 7 days in, so 273 days remain.
        assertEquals(273, DateUtil.WomendayUnAdd("2023-01-08", "2023-10-08"));
    }
}
