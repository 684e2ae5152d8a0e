/*
 * Shows modal picker dialogs: two year-month-day wheel pickers seeded from a stored start date, a
 * symptom list over a WomenHealth object, and a single wheel for a length in days. Each static
 * method inflates its layout into a new dialog, configures its WheelView instances and wires its
 * buttons, so all state lives in the wheels and in the listener closures that capture them. In the
 * date pickers, year and month selection listeners rebuild the month and day lists, capping them
 * at the current month and day when the last year entry is selected. On OK, a formatted result
 * goes to the caller's TextView where one is given, and the raw value goes to an optional
 * callback.
 */
package com.zallelin.jclife.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.WomenHealth;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.adapter.ZhenZhuang_Adapter;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static methods and callback interfaces, and each call creates its own dialog, so
 * nothing is shared between two calls.
 */
public class DialogMian {

    /**
     * @param data             年
     * @param datamonth        月
     * @param list2            天
     * @param textView         tv
     */
    public static void SetPregnancyCycleStartTime(
            PregnancyCycle dbmodel,
             BaseActivity context, List<String> data, List<String> datamonth, List<String> list2,
            TextView textView, SetPregnancyCycleDialogListener cycleDialogListener) {
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if (context.isDestroyed()||dialog.isShowing()) {
            return;
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_womanheath_starttime, null);
        // The stored start time must split on '-' into at least three numeric parts, which are
        // read below as year, month and day. A null model throws NullPointerException here. Fewer
        // parts or non-numeric text fail later with ArrayIndexOutOfBoundsException or
        // NumberFormatException.
        String[] date =  Objects.requireNonNull(dbmodel).getMenstrualPeriod_StartTime().split("-");
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()) , 1);
        WheelView year = dialog.findViewById(R.id.year);
        WheelView month = dialog.findViewById(R.id.month);
        WheelView day = dialog.findViewById(R.id.day);
        year.setData(data);
        year.setDrawSelectedRect(false);
        year.setVisibleItems(5);
        year.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        year.setSoundEffect(true);
        year.setHavalebel(true);
        year.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // The stored year is parsed to int and mapped to a wheel position by
        // DateUtil.getStingIndex, which takes the number rather than the text.
        year.setSelectedItemPosition(DateUtil.getStingIndex(year.getData(), Integer.parseInt(date[0])));
        year.Setlebel(context.getString(R.string.year_tips));
        year.setSoundEffectResource(R.raw.snap_finger);
        year.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        year.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                year.abortFinishScroll();
                // The last entry of the year list is treated as the current year. Its month list
                // is rebuilt with an end argument one past the current month number, because
                // Calendar.MONTH is zero-based: MONTH 5 gives an end of 7. Any other year gets the
                // full datamonth list back.
                if (year.getSelectedItemPosition()==data.size()-1){
                    month.setData(BaseActivity.getListData(1, Calendar.getInstance().get(Calendar.MONTH) + 2));
                }else {
                    month.setData(datamonth);
                }
                // This runs when the last year is selected and the month value, read from
                // datamonth at the month wheel's position, is the current month or later. The
                // month wheel then moves to the current month's position in datamonth, and the day
                // list ends one past today: DAY_OF_MONTH 15 gives an end of 16. The value is read
                // from datamonth, not from the month wheel's rebuilt data.
                if (year.getSelectedItemPosition()==data.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))){
                    int selectMonth= DateUtil.getStingIndex(datamonth,Calendar.getInstance().get(Calendar.MONTH)+1);
                    month.setSelectedItemPosition(selectMonth,true);
                    int now_day= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    day.setData(BaseActivity.getListData(1, now_day + 1));
                }else {
                    // Otherwise the day list covers the whole month. DateUtil.getCalendarAllday
                    // gives the day count for the selected year and month, and one more is added
                    // as the end argument, so 30 days gives 31.
                    day.setData(BaseActivity.getListData(1,DateUtil.getCalendarAllday(Integer.parseInt(data.get(year.getSelectedItemPosition())), Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))) + 1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        // Month and day data are loaded only after the year listener is attached. The first day
        // list is the caller's list2, not one derived from the stored year and month; it stays
        // that way until a wheel selection rebuilds it.
        month.setData(datamonth);
        day.setData(list2);
        month.setDrawSelectedRect(false);
        month.setVisibleItems(5);
        month.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        month.setSoundEffect(true);
        month.setHavalebel(true);
        month.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        // The month's position is looked up in month.getData(), which at this point is datamonth.
        month.setSelectedItemPosition(DateUtil.getStingIndex(month.getData(), Integer.parseInt(date[1])));
        month.Setlebel(context.getString(R.string.month_tips));
        month.setSoundEffectResource(R.raw.snap_finger);
        month.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        month.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Repeats the cap from the year listener but leaves the month list as it is. In
                // the last year, a month at or after the current one snaps back to the current
                // month, with days up to today. Any other pick loads all the days of the month.
                if (year.getSelectedItemPosition()==data.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))){
                    int selectMonth=DateUtil.getStingIndex(datamonth,Calendar.getInstance().get(Calendar.MONTH)+1);
                    month.setSelectedItemPosition(selectMonth,true);
                    int now_day= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    day.setData(BaseActivity.getListData(1, now_day + 1));
                }else {
                    day.setData(BaseActivity.getListData(1,DateUtil.getCalendarAllday(Integer.parseInt(data.get(year.getSelectedItemPosition())), Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))) + 1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        day.setDrawSelectedRect(false);
        day.setVisibleItems(5);
        day.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        day.setSoundEffect(true);
        day.setHavalebel(true);
        day.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        day.setSelectedItemPosition(DateUtil.getStingIndex(day.getData(), Integer.parseInt(date[2])));
        day.Setlebel(context.getString(R.string.day_tips));
        day.setSoundEffectResource(R.raw.snap_finger);
        day.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        // Cancel only dismisses: no callback runs and the TextView keeps its text.
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // abortFinishScroll is called on the day wheel only; year and month are read at
                // their current positions.
                day.abortFinishScroll();
                dialog.dismiss();
                // The result is joined from each wheel's own current data, so a capped month or
                // day list in the last year is respected. It is then parsed back as yyyy-MM-dd for
                // display.
                String date = year.getData().get(year.getSelectedItemPosition()) + "-" + month.getData().get(month.getSelectedItemPosition()) + "-" + day.getData().get(day.getSelectedItemPosition());
                // The TextView gets the date reformatted with the date_showFormat string, while
                // the listener receives the joined string unchanged.
                textView.setText(DateUtil.getdayDate(DateUtil.getDatefomat(date, "yyyy-MM-dd"), context.getString(R.string.date_showFormat)));
                if (cycleDialogListener != null) {
                    cycleDialogListener.ok(date);
                }
            }
        });

    }
    /**
     * Shows a symptom picker over the given WomenHealth object. Selections are written into that
     * object as they are made and read back when OK is pressed.
     */
    public static void ShowZhengzhanag(   Activity context,WomenHealth womenHealth,  ShowZhengzhanagDialogListener showZhengzhanagDialogListener) {
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        if (context.isDestroyed()||context.isFinishing()||dialog.isShowing()) {
            return;
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_women_zhenzhuang, null);
        dialog.setContentView(view);
        // Back presses and outside touches do not close this dialog, so in this code the
        // ble_status_ok button is what dismisses it and reports the result.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()) , 0);
        RecyclerView recyclerView=dialog.findViewById(R.id.zhenzhuang_recyclerView);
        recyclerView.setLayoutManager(new  LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        ZhenZhuang_Adapter adapter=new ZhenZhuang_Adapter(context);
        adapter.setOnItemClickListener(new ZhenZhuang_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int[] select) {
                // Each click passes the adapter's full selection array to womenHealth, so there is
                // no separate copy to commit or discard.
                womenHealth.setMenstrual_symptoms(select);
            }
        });
        recyclerView.setAdapter(adapter);
        // Updata is called only after the adapter is attached, and loads the list from
        // womenHealth.
        adapter.Updata(womenHealth);
        dialog.findViewById(R.id.ble_status_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showZhengzhanagDialogListener!=null){
                    // The callback runs before dismiss and receives whatever array womenHealth
                    // holds at that moment, including one set by the item clicks above.
                    showZhengzhanagDialogListener.ok(womenHealth.getMenstrual_symptoms());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * @param data             年
     * @param datamonth        月
     * @param list2            天
     * @param textView         tv
     */
    public static void SetWomenHealthStartTime(
            com.zallelin.jclife.model.WomenHealth dbmodel,
            BaseActivity context, List<String> data, List<String> datamonth, List<String> list2,
            TextView textView, SetWomenHealthStartTimeDialogListener startTimeListener) {
        // Mirrors SetPregnancyCycleStartTime step for step and differs only in the model type it
        // reads and the listener it calls. A change to the wheel logic in one usually needs the
        // same change in the other.
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.fullscreen_dialog);
        if (context.isDestroyed()||dialog.isShowing()) {
            return;
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_womanheath_starttime, null);
        // As in the other date picker, the start time must split into at least three numeric
        // parts, and a null model throws NullPointerException.
        String[] date =  Objects.requireNonNull(dbmodel).getMenstrualPeriod_StartTime().split("-");
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()) , 1);
        WheelView year = dialog.findViewById(R.id.year);
        WheelView month = dialog.findViewById(R.id.month);
        WheelView day = dialog.findViewById(R.id.day);
        year.setData(data);
        year.setDrawSelectedRect(false);
        year.setVisibleItems(5);
        year.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        year.setSoundEffect(true);
        year.setHavalebel(true);
        year.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        year.setSelectedItemPosition(DateUtil.getStingIndex(year.getData(), Integer.parseInt(date[0])));
        year.Setlebel(context.getString(R.string.year_tips));
        year.setSoundEffectResource(R.raw.snap_finger);
        year.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        year.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                year.abortFinishScroll();
                // This is the same last-year cap as in the other date picker: the last year entry
                // limits the months to the current one, and any other year restores datamonth.
                if (year.getSelectedItemPosition()==data.size()-1){
                    month.setData(BaseActivity.getListData(1, Calendar.getInstance().get(Calendar.MONTH) + 2));
                }else {
                    month.setData(datamonth);
                }
                // Snaps to the current month and caps the days at today only for the last year
                // with a month value at or after the current month.
                if (year.getSelectedItemPosition()==data.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))){
                    int selectMonth= DateUtil.getStingIndex(datamonth,Calendar.getInstance().get(Calendar.MONTH)+1);
                    month.setSelectedItemPosition(selectMonth,true);
                    int now_day= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    day.setData(BaseActivity.getListData(1, now_day + 1));
                }else {
                    day.setData(BaseActivity.getListData(1,DateUtil.getCalendarAllday(Integer.parseInt(data.get(year.getSelectedItemPosition())), Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))) + 1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        month.setData(datamonth);
        day.setData(list2);
        month.setDrawSelectedRect(false);
        month.setVisibleItems(5);
        month.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        month.setSoundEffect(true);
        month.setHavalebel(true);
        month.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        month.setSelectedItemPosition(DateUtil.getStingIndex(month.getData(), Integer.parseInt(date[1])));
        month.Setlebel(context.getString(R.string.month_tips));
        month.setSoundEffectResource(R.raw.snap_finger);
        month.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        month.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelScroll(int scrollOffsetY) {

            }

            @Override
            public void onWheelItemChanged(int oldPosition, int newPosition) {

            }

            @Override
            public void onWheelSelected(int position) {
                // A month pick reruns the choice of day list without rebuilding the month list.
                if (year.getSelectedItemPosition()==data.size()-1&&Calendar.getInstance().get(Calendar.MONTH)+1<=Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))){
                    int selectMonth=DateUtil.getStingIndex(datamonth,Calendar.getInstance().get(Calendar.MONTH)+1);
                    month.setSelectedItemPosition(selectMonth,true);
                    int now_day= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    day.setData(BaseActivity.getListData(1, now_day + 1));
                }else {
                    day.setData(BaseActivity.getListData(1,DateUtil.getCalendarAllday(Integer.parseInt(data.get(year.getSelectedItemPosition())), Integer.parseInt(datamonth.get(month.getSelectedItemPosition()))) + 1));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        day.setDrawSelectedRect(false);
        day.setVisibleItems(5);
        day.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        day.setSoundEffect(true);
        day.setHavalebel(true);
        day.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        day.setSelectedItemPosition(DateUtil.getStingIndex(day.getData(), Integer.parseInt(date[2])));
        day.Setlebel(context.getString(R.string.day_tips));
        day.setSoundEffectResource(R.raw.snap_finger);
        day.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day.abortFinishScroll();
                dialog.dismiss();
                // The date is built from the wheels' current data, shown in date_showFormat, and
                // passed unchanged to startTimeListener.
                String date = year.getData().get(year.getSelectedItemPosition()) + "-" + month.getData().get(month.getSelectedItemPosition()) + "-" + day.getData().get(day.getSelectedItemPosition());
                textView.setText(DateUtil.getdayDate(DateUtil.getDatefomat(date, "yyyy-MM-dd"), context.getString(R.string.date_showFormat)));
                if (startTimeListener != null) {
                    startTimeListener.ok(date);
                }
            }
        });

    }

    /**
     * Receives the picked date as the year, month and day strings joined with '-'.
     */
    public interface SetPregnancyCycleDialogListener {
        void ok(String time);
    }

    /**
     * Receives the symptom array read from WomenHealth when OK is pressed.
     */
    public interface ShowZhengzhanagDialogListener {
        void ok(int[] select);
    }

    /**
     * Receives the picked date in the same '-'-joined form as the pregnancy picker.
     */
    public interface SetWomenHealthStartTimeDialogListener {
        void ok(String time);
    }

    public static List<String> getListDataRemoveZreo(int start, int end) {
        List<String> mlist = new ArrayList<>();
        // The end is exclusive. %2d pads one-digit numbers with a leading space that trim then
        // removes, so the entries carry no padding: (2, 9) gives "2" through "8", and start >= end
        // gives an empty list.
        for (int i = start; i < end; i++)
            mlist.add(String.format("%2d", i).trim());
        return mlist;
    }

    /**
     * Shows a single wheel for a length in days, preselected at st. Flag 0 picks the short range
     * and the lengthperiod title; any other flag picks the range starting at 21 and the
     * periodlength title.
     */
    public static void Setlengthperiod(BaseActivity context, TextView textView, int flag, long st, SetlengthperiodDialogListener setlengthperiodDialogListener) {
        Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        // Flag 0 lists 2 to 8 through getListDataRemoveZreo, and other flags use
        // BaseActivity.getListData(21, 36). The OK handler reads its value from this same list.
        List<String> listData = flag == 0 ? getListDataRemoveZreo(2, 9) : BaseActivity.getListData(21, 36);
        if (context.isDestroyed()||dialog.isShowing()) {
            return;
        }
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_periodlength, null);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialog.getWindow()) , 1);
        TextView textView_title = dialog.findViewById(R.id.time_warning_title);
        textView_title.setText(context.getString(flag == 0 ? R.string.lengthperiod : R.string.periodlength));
        WheelView wheelview = dialog.findViewById(R.id.minute_PickerScrollView);
        wheelview.setData(listData);
        wheelview.setDrawSelectedRect(true);
        wheelview.setVisibleItems(5);
        wheelview.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelview.setSoundEffect(true);

        wheelview.setHavalebel(true);
        wheelview.setLebelcenten(true);
        wheelview.setTmleblePaintcolor(Color.parseColor("#FFFFFF"));
        wheelview.setMleblePaintstart(context.getResources().getDimensionPixelSize(R.dimen.dp_10));
        wheelview.setLebeltextsize(context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelview.Setlebel(context.getString(R.string.day));
        // st is narrowed to int before the lookup, so values beyond the int range wrap instead of
        // failing.
        wheelview.setSelectedItemPosition(DateUtil.getStingIndex(wheelview.getData(), (int) st));
        wheelview.setSoundEffectResource(R.raw.snap_finger);
        wheelview.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        dialog.findViewById(R.id.time_rtmian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                wheelview.abortFinishScroll();
                // The selected entry is trimmed and parsed as an int, so every entry must be
                // numeric text. With flag 0, position 3 gives 5.
                int height = Integer.parseInt(listData.get(wheelview.getSelectedItemPosition()).trim());
                // The number fills the day_baifen format string for display and is then passed to
                // the listener as the same int.
                textView.setText(String.format(context.getString(R.string.day_baifen), height));

                if (setlengthperiodDialogListener != null) {
                    setlengthperiodDialogListener.ok(height);
                }
            }
        });
    }

    /**
     * Receives the picked length as an int.
     */
    public interface SetlengthperiodDialogListener {
        void ok(int length);
    }

}
