/*
 * Pins DateUtil's date arithmetic on "yy.MM.dd" and "yy.MM.dd HH:mm:ss" strings under Robolectric:
 * week bounds and week paging, month lists across year and leap-day edges, day steps, and indexes
 * counted from a base time.
 */
package com.zallelin.jclife;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zallelin.jclife.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    @Test
    public void weekRunsMondayToSundayAndPages() {
        // 2024-03-06 is a Wednesday, so its week runs from Monday the 4th to Sunday the 10th, one
        // entry per day.
        String[] week = DateUtil.getTodayWeek(DateUtil.getDateLong("24.03.06"));
        assertEquals("24.03.04", week[0]);
        assertEquals("24.03.10", week[6]);
        // The second argument sets the direction, as the asserted results show: with 396 a Monday
        // gives the Monday before, and with 326 a Sunday gives the Monday after.
        assertEquals("24.02.26", DateUtil.getWeekString(week[0], 396)[0]);
        assertEquals("24.03.11", DateUtil.getWeekString(week[6], 326)[0]);
    }

    @Test
    public void monthsAndDaysCrossBoundaries() {
        String[] february = DateUtil.getLastMonth("24.03.01");
        // 2024 is a leap year, so February has 29 entries. Index 29 of April is its 30th and last
        // day.
        assertEquals(29, february.length);
        assertEquals("24.02.01", february[0]);
        assertEquals("24.04.30", DateUtil.getNextMonth("24.03.01")[29]);
        // getMonth takes a zero-based month, so 1 is February and gives the same array that
        // getLastMonth gives from a March date.
        assertArrayEquals(february, DateUtil.getMonth(2024, 1));
        assertEquals("24.03.01", DateUtil.getTomorrowDateString("24.02.29"));
        assertEquals("23.12.31", DateUtil.getYesterdayDateString("24.01.01"));
    }

    @Test
    public void indexesCountFromTheBaseTime() {
        // The result is the minutes from the base divided by the step. 01:30 is 90 one-minute
        // steps, and a time one minute before the base gives -1. Twelve hours in five-minute steps
        // gives 720 / 5 = 144.
        assertEquals(90, DateUtil.getMIndex("24.03.05 01:30:00", "24.03.05 00:00:00", 1));
        assertEquals(-1, DateUtil.getMIndex("24.03.04 23:59:00", "24.03.05 00:00:00", 1));
        assertEquals(144, DateUtil.get5MIndex("24.03.06 00:00:00", "24.03.05 12:00:00"));
        assertEquals("02:30", DateUtil.getCountTimeer(14 * 60 + 30));
        long time = DateUtil.getGpsDateLong("24.03.05 08:00:00");
        // Adding 60000 ms to the parsed time prints one minute later, so parsing and formatting
        // agree on format and zone.
        assertEquals("24.03.05 08:01:00", DateUtil.getFormatTimeString(time + 60000));
        assertTrue(DateUtil.beforeData("24.03.05 08:00:00", "24.03.05 08:00:01"));
        // beforeData is strict: equal times do not count as before.
        assertFalse(DateUtil.beforeData("24.03.05 08:00:00", "24.03.05 08:00:00"));
    }
}
