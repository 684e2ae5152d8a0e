// Stand-in for com.haibin.calendarview.Calendar (calendarview fork): one day of the calendar, with its scheme mark.
package com.haibin.calendarview;

public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    boolean currentMonth = true;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public boolean isCurrentMonth() { return currentMonth; }

    /**
     * Computed from the device clock on each call, whereas the library stores a flag set when it
     * builds the day.
     */
    public boolean isCurrentDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return year == c.get(java.util.Calendar.YEAR) && month == c.get(java.util.Calendar.MONTH) + 1
                && day == c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    boolean sameDay(Calendar o) {
        return o != null && o.year == year && o.month == month && o.day == day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
