/*
 * Converts between date strings, epoch milliseconds and display text, builds day lists for week
 * and month views, and tests cycle days of a WomenHealth. Every parse goes through ms, which
 * throws IllegalArgumentException when a string does not match its pattern, so callers must pass
 * strings in the exact pattern each method uses. Machine formats use Locale.US, while display text
 * uses the device locale, and both use the default time zone. The Calendar-walking helpers mutate
 * the Calendar they receive, so every caller builds a fresh one.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.WomenHealth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//数据库与手表使用的时间格式：日 "yy.MM.dd"，时间 "yy.MM.dd HH:mm:ss"；经期数据使用 "yyyy-MM-dd"
public class DateUtil {
    /**
     * When parsing, SimpleDateFormat places the two-digit yy year within 80 years before to 20
     * years after the current time.
     */
    private static final String DAY = "yy.MM.dd";
    private static final String FULL = "yy.MM.dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";
    /**
     * Both constants are in milliseconds; DAY_MS is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * MINUTE;

    /**
     * A new formatter is made per call because SimpleDateFormat keeps mutable state and must not
     * be shared across threads. Locale.US keeps digits and parsing the same whatever the device
     * language.
     */
    private static SimpleDateFormat fmt(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Month and weekday names follow the device locale. date may be a Date or a Number of
     * milliseconds, since DateFormat.format(Object) accepts both.
     */
    private static String show(Object date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The checked ParseException becomes an unchecked IllegalArgumentException, so callers need no
     * try block. Parsing is lenient and may stop before the end of the string, so an out-of-range
     * field such as month 13 rolls over instead of failing, and trailing text is ignored.
     */
    private static long ms(String date, String pattern) {
        try {
            return fmt(pattern).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Calendar cal(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Parses, shifts by amount units of field, then formats back in the same pattern. Calendar.add
     * carries into higher fields, and for MONTH it clamps the day to the target month's length:
     * day 31 plus one month into a 30-day month gives day 30.
     */
    private static String add(String date, String pattern, int field, int amount) {
        Calendar calendar = cal(ms(date, pattern));
        calendar.add(field, amount);
        return fmt(pattern).format(calendar.getTime());
    }

    /**
     * Returns count consecutive day strings starting at the calendar's current day and leaves the
     * calendar advanced by count days; count 0 gives an empty array.
     */
    private static String[] days(Calendar calendar, int count, String pattern) {
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = fmt(pattern).format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * Moves the calendar to day 1 first, then lists every day of that month in DAY format, which
     * is 28 to 31 entries.
     */
    private static String[] monthDays(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return days(calendar, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), DAY);
    }

    /**
     * Splits minutes into whole hours and the remainder, with the resource labels after each part;
     * 135 gives 2, the hour label, 15, then the minute label.
     */
    private static String hm(Context context, long minutes) {
        return minutes / 60 + context.getString(R.string.hour) + minutes % 60 + context.getString(R.string.min_label);
    }

    /**
     * Zero-pads hours, minutes and seconds; 3725 gives 01:02:05, and hours above 99 simply take
     * more digits.
     */
    private static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String getDefaultFormatTime(Date date) {
        return fmt(DAY).format(date);
    }

    public static String getFormatTimeString(long time) {
        return fmt(FULL).format(time);
    }

    /**
     * Formats in the device locale, unlike the one-argument overload, which uses Locale.US with
     * FULL.
     */
    public static String getFormatTimeString(long time, String pattern) {
        return show(time, pattern);
    }

    public static String getdayDate(long time, String pattern) {
        return show(time, pattern);
    }

    public static String getFormatTime(Date date, String pattern) {
        return show(date, pattern);
    }

    public static long getDatefomat(String date, String pattern) {
        return ms(date, pattern);
    }

    public static Date String2Date(String date, String pattern) {
        return new Date(ms(date, pattern));
    }

    public static long getDefaultLongMi(String time) {
        return ms(time, FULL);
    }

    public static long getGpsDateLong(String time) {
        return ms(time, FULL);
    }

    public static long getDateLong(String date) {
        return ms(date, DAY);
    }

    /**
     * Expects a four-digit year with dots. With a yyyy pattern a two-digit year is taken
     * literally, so a yy.MM.dd string would land in the first century.
     */
    public static Date getData(String time) {
        return new Date(ms(time, "yyyy.MM.dd HH:mm:ss"));
    }

    public static Date getDataer(String time) {
        return getData(time);
    }

    /**
     * Server timestamps use a four-digit year and dashes, unlike the dotted two-digit DAY and FULL
     * formats.
     */
    public static String getServerTimeFormat(Date date) {
        return fmt("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String getEcgFormatTimeString(long time) {
        return fmt("yyyyMMddHHmmss").format(time);
    }

    /**
     * time must be decimal epoch milliseconds; a non-numeric string throws NumberFormatException.
     */
    public static String getEcgFormatTimeString(String time) {
        return getEcgFormatTimeString(Long.parseLong(time));
    }

    public static String getEcgFormatTodayString(long time) {
        return fmt("yyyy.MM.dd").format(time);
    }

    /**
     * Month and year roll over through Calendar.add, so the day after a month's last day is the
     * 1st of the next month.
     */
    public static String getTomorrowDateString(String day) {
        return add(day, DAY, Calendar.DATE, 1);
    }

    public static String getYesterdayDateString(String day) {
        return add(day, DAY, Calendar.DATE, -1);
    }

    //date为空时取今天
    public static String getMonthString(String date, int month) {
        // A negative month goes back; the day is kept but clamped to the target month's length.
        return add(date == null || date.isEmpty() ? getDefaultFormatTime(new Date()) : date, DAY, Calendar.MONTH, month);
    }

    //time所在周，周一到周日；time为0时取本周
    public static String[] getTodayWeek(long time) {
        Calendar calendar = cal(time == 0 ? System.currentTimeMillis() : time);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 counts the days since Monday:
        // Monday 2 gives 0, Saturday 7 gives 5 and Sunday 1 gives 6. Stepping back that many days
        // lands on Monday whatever the locale's first day of the week.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return days(calendar, 7, DAY);
    }

    //396：day之前的七天（上一周），326：day之后的七天（下一周）
    public static String[] getWeekString(String day, int type) {
        Calendar calendar = cal(ms(day, DAY));
        // Any type other than 396 takes the forward branch and behaves like 326.
        calendar.add(Calendar.DATE, type == 396 ? -7 : 1);
        return days(calendar, 7, DAY);
    }

    //以day为中心的七天，day在下标3
    public static String[] getTodayWeeker(String day) {
        // Parses with YMD, unlike the other week methods, and returns YMD strings.
        Calendar calendar = cal(ms(day, YMD));
        calendar.add(Calendar.DATE, -3);
        return days(calendar, 7, YMD);
    }

    /**
     * getInstance starts at now, so this lists the current month's days in DAY format.
     */
    public static String[] getThisMonth() {
        return monthDays(Calendar.getInstance());
    }

    public static String[] getLastMonth(String firstDay) {
        Calendar calendar = cal(ms(firstDay, DAY));
        // firstDay may be any day of the month in DAY format, because only its month matters once
        // the day is set to 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return monthDays(calendar);
    }

    public static String[] getNextMonth(String firstDay) {
        Calendar calendar = cal(ms(firstDay, DAY));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return monthDays(calendar);
    }

    //month从0开始
    public static String[] getMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The Calendar is lenient, so a month outside 0..11 rolls into a neighbouring year instead
        // of failing.
        calendar.set(year, month, 1);
        return monthDays(calendar);
    }

    /**
     * Walks forward one day at a time until the year changes, giving 365 or 366 YMD strings.
     */
    public static List<String> getYearALLDay(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.JANUARY, 1);
        List<String> list = new ArrayList<>();
        while (calendar.get(Calendar.YEAR) == year) {
            list.add(fmt(YMD).format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    //month从0开始
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //month从1开始
    public static int getCalendarAllday(int year, int month) {
        // getCalendarAllday(year, 2) gives 29 in a leap year and 28 otherwise.
        return getMaxDayOfMonth(year, month - 1);
    }

    /**
     * Returns the index of the first element whose trimmed text parses to value, or 0 when none
     * matches. A non-numeric element reached before a match throws NumberFormatException.
     */
    public static int getStingIndex(List<?> list, int value) {
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(String.valueOf(list.get(i)).trim()) == value) return i;
        }
        return 0;
    }

    public static String getShowDay(Context context, String day) {
        // Parses DAY and formats it with the locale-specific pattern from the date_showFormat
        // resource.
        return show(ms(day, DAY), context.getString(R.string.date_showFormat));
    }

    public static String getShowDaySleep(Context context, String day) {
        return getShowDay(context, day);
    }

    public static String getShowDayTrack(Context context, String time) {
        // time must be in FULL format; the output is date_showFormat plus HH:mm, so the seconds
        // are dropped.
        return show(ms(time, FULL), context.getString(R.string.date_showFormat) + " HH:mm");
    }

    //ShareGpsView 收到的是 getShowDayTrack 已格式化的时间
    public static String getShareShowDate(Context context, String time) {
        // A time that is not in FULL format fails to parse, and the caught error makes the input
        // come back unchanged.
        try {
            return getShowDayTrack(context, time);
        } catch (IllegalArgumentException e) {
            return time;
        }
    }

    public static String getShowWeekDate(Context context, String day) {
        return show(ms(day, DAY), context.getString(R.string.data_month_day));
    }

    public static String getShowRecodeTime(Context context, String day) {
        return getShowWeekDate(context, day);
    }

    public static String getShowMonthDate(Context context, String day) {
        // MMMM in the device locale gives the full month name.
        return show(ms(day, DAY), "MMMM yyyy");
    }

    //显示的月份不是本月时才可以翻到下一月
    public static boolean monthEnable(Context context, String showMonth) {
        // The current month is rendered through the same method as showMonth, so any other month,
        // whether earlier or later, gives true.
        return !showMonth.equals(getShowMonthDate(context, getDefaultFormatTime(new Date())));
    }

    public static String getShowRecodeDate(Context context, String month) {
        // A yy.MM string has no day, so it parses to the 1st of that month.
        return show(ms(month, "yy.MM"), context.getString(R.string.date_showFormat_month));
    }

    public static String getShowYearDate(Context context, String month) {
        return show(ms(month, "yyyy.MM"), context.getString(R.string.date_showFormat_month));
    }

    public static String getYearMonthString(String day, String pattern) {
        return show(ms(day, YMD), pattern);
    }

    public static String getWeek(String time, Context context) {
        // EEE gives the short weekday name in the device locale, and EEEE in the next method gives
        // the full name.
        return show(ms(time, "yyyy-MM-dd HH:mm:ss"), "EEE");
    }

    public static String getWeekXingqi(String time, Context context) {
        return show(ms(time, "yyyy-MM-dd HH:mm:ss"), "EEEE");
    }

    public static String getCreaetime(Context context, String time) {
        // Reads a four-digit year with dashes, unlike getShowDayTrack, which reads FULL; both show
        // the date pattern plus HH:mm.
        return show(ms(time, "yyyy-MM-dd HH:mm:ss"), context.getString(R.string.date_showFormat) + " HH:mm");
    }

    public static String gettime(Context context, String time) {
        return getCreaetime(context, time);
    }

    public static boolean getTimeExpend(String start, String end) {
        // Strictly earlier only: equal times give false.
        return ms(start, "yyyy-MM-dd HH:mm:ss") < ms(end, "yyyy-MM-dd HH:mm:ss");
    }

    public static boolean getInTime(String start, String end, String time) {
        long t = ms(time, "yyyy-MM-dd HH:mm:ss");
        // Inclusive at both ends; when start is after end no time can match, so the result is
        // false.
        return t >= ms(start, "yyyy-MM-dd HH:mm:ss") && t <= ms(end, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getHour() {
        return fmt("HH").format(new Date());
    }

    public static String getMintes() {
        return fmt("mm").format(new Date());
    }

    //start早于time返回true
    public static boolean beforeData(String start, String time) {
        // Equal times give false.
        return ms(start, FULL) < ms(time, FULL);
    }

    public static long getGapMinutes(String start, String end) {
        // Integer division truncates toward zero: a 90-second gap gives 1, and -90 seconds gives
        // -1.
        return (ms(end, FULL) - ms(start, FULL)) / MINUTE;
    }

    public static long getGapMinutesone(String start, String end) {
        return getGapMinutes(start, end);
    }

    //两个时刻相差的分钟，跨过零点时按第二天计算
    public static int getMFomat(String start, String end, String pattern) {
        // Adding 1440 before % 1440 keeps the result in 0..1439 when end is earlier than start.
        // For example, start 23:30 and end 01:15 with HH:mm give (-1335 + 1440) % 1440 = 105.
        return (int) (((ms(end, pattern) - ms(start, pattern)) / MINUTE + 24 * 60) % (24 * 60));
    }

    /**
     * Shifts by any number of minutes; negative values go back.
     */
    public static String addfive(int minutes, String time, String pattern) {
        return add(time, pattern, Calendar.MINUTE, minutes);
    }

    public static String addfive_or_one(int minutes, String time) {
        // With only HH:mm the result wraps at midnight: 23:58 plus 5 gives 00:03.
        return add(time, "HH:mm", Calendar.MINUTE, minutes);
    }

    //距base的分钟数
    public static int get1MIndex(String time, String base) {
        // Whole minutes from base to time, both in FULL format; negative when time is before base.
        return (int) getGapMinutes(base, time);
    }

    public static int get5MIndexer(String time, String base) {
        return get1MIndex(time, base);
    }

    //距base的5分钟段数
    public static int get5MIndex(String time, String base) {
        // Integer division truncates toward zero, so minute 14 is slot 2 and minute -3 is slot 0.
        return get1MIndex(time, base) / 5;
    }

    public static int getMIndex(String time, String base, int minutes) {
        // Math.floor rounds down, unlike get5MIndex: minute -3 with minutes 5 gives -1.
        return (int) Math.floor((double) get1MIndex(time, base) / minutes);
    }

    //睡眠图从中午12点起每分钟一格
    public static String getCountTimeer(int index) {
        // Index 0 is 12:00; index 720 wraps to 00:00 and 750 gives 00:30.
        int minute = (12 * 60 + index) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }

    /**
     * formatHour and formatMinte split the same total: 135 minutes gives 2 and 15.
     */
    public static String formatHour(int minutes) {
        return String.valueOf(minutes / 60);
    }

    public static String formatMinte(int minutes) {
        return String.valueOf(minutes % 60);
    }

    public static String getPointSleepTime(Context context, float minutes) {
        // The cast to long drops the fraction, so 90.9 shows as 1 hour 30 minutes.
        return hm(context, (long) minutes);
    }

    public static String getSleepTime(int minutes) {
        // Hours are not padded but minutes are: 65 gives 1:05.
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public static String getHeartRangeTime(Context context, int minutes) {
        return hm(context, minutes);
    }

    public static String getRankTime(int minutes, Context context) {
        return hm(context, minutes);
    }

    public static String getRankTimeer(int seconds, Context context) {
        // Seconds are cut to whole minutes before splitting: 3719 gives 61 minutes, shown as 1
        // hour 1 minute.
        return hm(context, seconds / 60);
    }

    public static String getSportTime(int seconds) {
        return hms(seconds);
    }

    public static String getExerciseListTotalTime(int seconds) {
        return hms(seconds);
    }

    public static String getSecond(long seconds) {
        return hms(seconds);
    }

    public static String getActivityTime(int seconds) {
        return hms(seconds);
    }

    //活动分钟数显示为 HH:mm
    public static String getActivityTime(String minutes) {
        // minutes must be a decimal integer string; 125 gives 02:05, and a non-numeric value
        // throws NumberFormatException.
        int value = Integer.parseInt(minutes);
        return String.format(Locale.US, "%02d:%02d", value / 60, value % 60);
    }

    public static String getActivityShowTime(int seconds) {
        // Gives whole minutes only: 119 seconds shows as 1.
        return String.valueOf(seconds / 60);
    }

    public static String getSportAxieTime(int seconds) {
        // Above one hour it shows hours:minutes:seconds; at 3600 and below it shows
        // minutes:seconds, so exactly 3600 shows as 60:00.
        return seconds > 3600 ? hms(seconds) : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    //每公里秒数，330 显示为 05'30"
    public static String getPaceTime(int seconds) {
        return String.format(Locale.US, "%02d'%02d\"", seconds / 60, seconds % 60);
    }

    public static String LocalDateformat(String day, int days) {
        return add(day, YMD, Calendar.DATE, days);
    }

    //从start到end的天数，含首尾
    public static int Womenday(String start, String end) {
        return WomendayUnAdd(start, end) + 1;
    }

    public static int WomendayUnAdd(String start, String end) {
        // The difference is divided as a double and rounded, so a 23- or 25-hour day from a
        // daylight-saving change still counts as one day, where truncation would give 0 for the
        // 23-hour case.
        return (int) Math.round((ms(end, YMD) - ms(start, YMD)) / (double) DAY_MS);
    }

    public static int WeekForDay(String start, String day) {
        // Counts whole weeks, truncated: 13 days gives 1.
        return WomendayUnAdd(start, day) / 7;
    }

    public static String getWomenStringHealth(WomenHealth womenHealth, long days) {
        return LocalDateformat(womenHealth.getMenstrualPeriod_StartTime(), (int) days);
    }

    public static String getWomenHealthMinusDays(WomenHealth womenHealth, int days) {
        return LocalDateformat(womenHealth.getMenstrualPeriod_StartTime(), -days);
    }

    //9：本周期易孕期第一天，8：下次月经第一天
    public static String getWomenHealth(WomenHealth womenHealth, int type) {
        long period = womenHealth.getMenstrualPeriod_Period();
        // Both cases count from the stored start date, not from today. Any type other than 9 gives
        // start plus period: with period 28, type 9 gives start plus 9 days and type 8 gives start
        // plus 28.
        return getWomenStringHealth(womenHealth, type == 9 ? period - 19 : period);
    }

    //day在周期中的第几天（从0开始，start之前为-1）；排卵日为下次月经前14天，易孕期为排卵日前5天到后4天
    private static long cycleDay(WomenHealth womenHealth, String day) {
        long days = WomendayUnAdd(womenHealth.getMenstrualPeriod_StartTime(), day);
        // The remainder repeats the pattern every cycle: with period 28, 30 days after the start
        // is cycle day 2. Period 0 throws ArithmeticException.
        return days < 0 ? -1 : days % womenHealth.getMenstrualPeriod_Period();
    }

    private static boolean future(String day) {
        // Compares the start of day with the current instant, so today itself never counts as
        // future.
        return ms(day, YMD) > System.currentTimeMillis();
    }

    public static boolean Yuejinqi(WomenHealth womenHealth, String day) {
        long cycleDay = cycleDay(womenHealth, day);
        // The -1 returned for days before the start never matches.
        return cycleDay >= 0 && cycleDay < womenHealth.getMenstrualPeriod_Lenth();
    }

    public static boolean YuceYuejinqi(WomenHealth womenHealth, String day) {
        return Yuejinqi(womenHealth, day) && future(day);
    }

    public static boolean yiyunqi(WomenHealth womenHealth, String day) {
        // For days on or after the start the offset lies in -period..-1; with period 28 the window
        // -19..-10 covers cycle days 9 to 18. Before the start the offset is -1 - period, which
        // matches only when period is 9 to 18.
        long offset = cycleDay(womenHealth, day) - womenHealth.getMenstrualPeriod_Period();
        return offset >= -19 && offset <= -10;
    }

    public static boolean yueceyiyunqi(WomenHealth womenHealth, String day) {
        return yiyunqi(womenHealth, day) && future(day);
    }

    public static boolean pailuanqi(WomenHealth womenHealth, String day) {
        // With period 28 this is cycle day 14, inside the 9-to-18 window of yiyunqi.
        return cycleDay(womenHealth, day) == womenHealth.getMenstrualPeriod_Period() - 14;
    }

    //易孕期之后到下次月经前
    public static boolean Up(WomenHealth womenHealth, String day) {
        // With period 28 and length 5 this is cycle days 19 to 27. A day before the start has
        // cycle day -1, which passes only when period is under 9.
        return cycleDay(womenHealth, day) > womenHealth.getMenstrualPeriod_Period() - 10 && !Yuejinqi(womenHealth, day);
    }
}
