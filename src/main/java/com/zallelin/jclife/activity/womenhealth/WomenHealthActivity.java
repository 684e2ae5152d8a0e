/*
 * Shows a monthly period calendar for one user and device address, lets the user record flow,
 * pain, mood, love and symptoms for a chosen day, and saves each change to the local database.
 * onCreate loads the stored record for the user and address, binds the views and calls SetUi,
 * which wires every listener. Each month change reloads the whole year through updateCalendar,
 * which turns each stored record into a calendar entry with getWomenHealt. Selecting a day puts
 * that entry in SelectwomenHealth and fills the editors from it; each editor writes back into that
 * same object and then calls ResetCalendarview, which flags it as edited, refreshes the calendar
 * and writes to the database on a new thread.
 */
package com.zallelin.jclife.activity.womenhealth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WomenHealth;
import com.zallelin.blesdk.model.MoodInfo;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.adapter.Mood_Adapter;
import com.zallelin.jclife.daoManager.WomenHealthDaoManager;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.DialogMian;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.MultiplTextView;
import com.zallelin.jclife.view.StarBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WomenHealthActivity extends BaseActivity {
    @BindView(R.id.CalendarView_view)
    CalendarView CalendarView_view;
    @BindView(R.id.starBar)
    StarBar liuliangStarBar;
    @BindView(R.id.starBar2)
    StarBar tgStarBar;
    @BindView(R.id.recyclerView_mood)
    RecyclerView recyclerView_mood;
    /**
     * Adapter for the horizontal row of five mood icons; its click positions are turned into mood
     * values by the listener set in SetUi.
     */
    Mood_Adapter mood_adapter;
    @BindView(R.id.RadioGroup_love)
    RadioGroup RadioGroup_love;
    @BindView(R.id.tips_LL)
    RelativeLayout tips_LL;
    @BindView(R.id.data_LL)
    LinearLayout data_LL;
    List<MoodInfo> moodInfoList;
    @BindView(R.id.Menstrual_period_day)
    TextView Menstrual_period_day;
    @BindView(R.id.Menstrual_period_day_info)
    TextView Menstrual_period_day_info;
    @BindView(R.id.thisday)
    MultiplTextView thisday;

    @BindView(R.id.date_value)
    AppCompatTextView date_value;
    /**
     * Rebuilt from scratch on every updateCalendar call and keyed by each record's start-time
     * string, so two records with the same start time keep only the later one.
     */
    HashMap mapExerciseRecode;

    /**
     * Period-day fill colours as ARGB strings. Entries 0 to 4 share one red and fade by alpha for
     * period days 1 to 5, and entry 5 is used for future or out-of-range period days.
     */
    protected static final int colors[] = new int[]{
            Color.parseColor("#FF6673"),//1
            Color.parseColor("#80FF6673"),//2
            Color.parseColor("#60FF6673"),//3
            Color.parseColor("#40FF6673"),//4
            Color.parseColor("#20FF6673"),//5
            Color.parseColor("#45FF6673"),//6 default
    };

    /**
     * Mood icons in checked/unchecked pairs; SetUi takes mood i from indices i*2 and i*2+1, so the
     * order of the array must stay check, uncheck, check, uncheck.
     */
    protected Drawable[] selectDrawable = null;

    /**
     * Calendar entry for the last selected day; every editor listener changes this object in place
     * before saving it, and it stays null until the calendar reports a selection.
     */
    WomenHealth SelectwomenHealth;//当前选择的经期


    /**
     * Stored record for this user and address, loaded once in onCreate; ResetCalendarview updates
     * it in place when the edited day has the same start time.
     */
    com.zallelin.jclife.model.WomenHealth TwomenHealth = null;//当前更新的当前系统时间的数据
    /**
     * Holds only the most recently started save thread; earlier threads keep running after the
     * field is overwritten.
     */
    Thread thread = null;

    protected Unbinder unbinder;
    @BindView(R.id.tips_info)
    TextView tips_info;
    @BindView(R.id.tips_title)
    TextView tips_title;
    /**
     * Guards the header text at the top so that only the first record dated today, across all year
     * reloads, sets it; onCreate and onDestroy reset it.
     */
    boolean setUi = false;
    /**
     * Device address passed in by the caller; it selects the stored record and is handed on when
     * the settings screen is reopened.
     */
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_health);
        setUi = false;
        // The address must be read before the DAO lookup below, which filters by both user id and
        // address.
        address = getIntent().getStringExtra("zallelin_jclife_app_0ADDRESS");
        TwomenHealth = WomenHealthDaoManager.getWomenHealthByUid(NetWorkUtil.getUserId(), address);

        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding has to happen before any view field is used; the adapter and layout manager
        // below assume recyclerView_mood is already bound.
        unbinder = ButterKnife.bind(this);
        mood_adapter = new Mood_Adapter(this);
        moodInfoList = new ArrayList<>();
        recyclerView_mood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_mood.setAdapter(mood_adapter);
        // The drawables are built before SetUi runs because SetUi reads this array while filling
        // the mood list.
        selectDrawable = new Drawable[]{ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_check1), ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_uncheck1),
                ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_check2), ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_uncheck2),
                ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_check3), ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_uncheck3),
                ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_check4), ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_uncheck4),
                ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_check5), ContextCompat.getDrawable(this, R.drawable.healthwomen_mood_uncheck5)
        };
        // Runs only after binding and the drawable array exist, since it sets listeners on bound
        // views and indexes selectDrawable.
        SetUi();
    }


    /**
     * Fills the header, builds the five mood entries and attaches every listener. It should run
     * once per activity, because each run appends five more MoodInfo entries to moodInfoList.
     */
    protected void SetUi() {
        //1、初始化数据
        String dayweek = DateUtil.getdayDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The weekday is worked out from the same current time that is formatted just above, so
        // the date and weekday in the header always agree.
        String week = DateUtil.getWeekXingqi(dayweek, this);
        String dateTime = DateUtil.getFormatTimeString(System.currentTimeMillis(), getString(R.string.date_showFormat));
        thisday.setText(String.format(getString(R.string.woman_today), dateTime, week));
        // Mood i gets the pair at indices 2i and 2i+1; for example i = 2 uses the check3 and
        // uncheck3 icons at indices 4 and 5.
        for (int i = 0; i < 5; i++) {
            MoodInfo info = new MoodInfo();
            info.setCheck(false);
            info.setDrawable(selectDrawable[i * 2]);
            info.setUncheckdrawable(selectDrawable[i * 2 + 1]);
            moodInfoList.add(info);
        }
        mood_adapter.Updata(moodInfoList);


        // Single selection mode means the date-selected listener below receives one day at a time,
        // and that day becomes SelectwomenHealth.
        CalendarView_view.setSelectSingleMode();
        CalendarView_view.setFixMode();
        //Calendarview new
        CalendarView_view.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(final int year, final int month) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (date_value != null) {
                            // Builds the first day of the shown month, zero-padding the month; for
                            // example month 3 of year Y gives "Y-03-01", which is then formatted
                            // for the month label.
                            String tempdatestr = year + "-" + String.format("%02d", month) + "-" + "01";
                            // Reloads every record of the shown year, not only the month, so
                            // scrolling within one year repeats the same query.
                            updateCalendar(year);//更新当年的日历数据
                            if (date_value != null) {
                                date_value.setText(DateUtil.getYearMonthString(tempdatestr, getString(R.string.date_showFormat_month)));
                            }
                        }
                    }
                });


            }
        });
        CalendarView_view.setOnWomenDateSelectedListener(new CalendarView.OnDateWomenhealthSelectedListener() {

            @Override
            public void onDateSelected(Calendar calendar, final WomenHealth womenHealth, boolean isClick) {
                // A day with no entry leaves the previous selection and the editors as they were.
                if (womenHealth != null) {
                    SelectwomenHealth = womenHealth;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (liuliangStarBar != null) {
                                // The same editable flag gates both star bars and the mood row, so
                                // a future non-period day cannot be scored.
                                liuliangStarBar.setCanCheck(womenHealth.isCanEdidt());
                                tgStarBar.setCanCheck(womenHealth.isCanEdidt());
                                mood_adapter.setCanCheck(womenHealth.isCanEdidt());

                                // Status 2 is the running period; only then is the scoring panel
                                // shown instead of the tip panel.
                                data_LL.setVisibility(womenHealth.getStatus() == 2 ? View.VISIBLE : View.GONE);
                                tips_LL.setVisibility(womenHealth.getStatus() == 2 ? View.GONE : View.VISIBLE);
                                // Status values come from getWomenHealt: 8 ovulation, 2 and 3
                                // period (today or earlier, and future), 5 and 6 fertile, 7 and 1
                                // before period, 4 and 0 after period, with -1 left for a default
                                // state. Pairs such as 0 and 4 share one title here, because they
                                // differ only in whether the day is today.
                                switch (womenHealth.getStatus()) {
                                    case 0://月经后
                                    case 4://月经后
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips20));
                                        }
                                        break;
                                    case 1://月经前
                                    case 7://月经前
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips19));
                                        }
                                        break;
                                    // The period state shows the data panel, so no tip title is
                                    // needed.
                                    case 2://月经中
                                        break;
                                    case 3://月经前
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips18));
                                        }
                                        break;
                                    case 5://易孕期
                                    case 6://易孕期
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips21));
                                        }
                                        break;
                                    case -1://普通期
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips10));
                                        }
                                        break;
                                    case 8://排卵期
                                        if (tips_title != null) {
                                            tips_title.setText(getString(R.string.woman_health_tips22));
                                        }
                                        break;
                                    default:
                                        break;

                                }
                                // When this changes the checked button, RadioGroup also calls the
                                // love listener set further down, which saves the newly selected
                                // day.
                                RadioGroup_love.check((womenHealth.isLove() ? R.id.love : R.id.unlove));

                                // Marks are refreshed only for editable days, so a non-editable
                                // day keeps the stars and mood shown for the previous selection.
                                if (womenHealth.isCanEdidt()) {
                                    if (-1 != womenHealth.getDysmenorrhea()) {
                                        // Stored values run 0 to 4 while the bar shows 1 to 5
                                        // stars, with -1 meaning unset and shown as 0 stars; for
                                        // example a stored 2 shows 3 stars.
                                        tgStarBar.setStarMark(womenHealth.getDysmenorrhea() + 1, false);
                                    } else {
                                        tgStarBar.setStarMark(0, false);
                                    }
                                    if (-1 != womenHealth.getFlowRate()) {
                                        liuliangStarBar.setStarMark(womenHealth.getFlowRate() + 1, false);
                                    } else {
                                        liuliangStarBar.setStarMark(0, false);
                                    }

                                    if (-1 != womenHealth.getMood()) {
                                        // The stored mood value is passed straight through as the
                                        // adapter position.
                                        mood_adapter.setCheckPosition((int) womenHealth.getMood());
                                    } else {
                                        mood_adapter.setCheckPosition(-1);
                                    }
                                }

                            }
                        }
                    });

                }

            }
        });




        // Whole-star marks let the cast to int below match the cases 1 to 5 exactly.
        liuliangStarBar.setIntegerMark(true);
        liuliangStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Without a selected day the star change is ignored and nothing is saved.
                if (SelectwomenHealth != null) {

                    // Zero stars clears the value to -1, which ResetCalendarview reads as not
                    // edited.
                    if (0 == mark) {
                        SelectwomenHealth.setFlowRate(-1);
                    } else {
                        // Maps k stars to flow rate k-1 and shows the matching text; for example 3
                        // stars stores 2 and shows woman_liuliang3. A non-zero mark outside 1 to 5
                        // changes nothing but is still saved.
                        switch ((int) mark) {
                            case 1:
                                SelectwomenHealth.setFlowRate(0);
                                showToastSmallPadding(getString(R.string.woman_liuliang1), 1000);
                                break;
                            case 2:
                                SelectwomenHealth.setFlowRate(1);
                                showToastSmallPadding(getString(R.string.woman_liuliang2), 1000);
                                break;
                            case 3:
                                SelectwomenHealth.setFlowRate(2);
                                showToastSmallPadding(getString(R.string.woman_liuliang3), 1000);
                                break;
                            case 4:
                                SelectwomenHealth.setFlowRate(3);
                                showToastSmallPadding(getString(R.string.woman_liuliang4), 1000);
                                break;
                            case 5:
                                SelectwomenHealth.setFlowRate(4);
                                showToastSmallPadding(getString(R.string.woman_liuliang5), 1000);
                                break;
                        }
                    }
                    // Saves on every change, including a clear back to zero stars.
                    ResetCalendarview(SelectwomenHealth);
                }
            }

        });


        // Same mapping as the flow bar: zero stars stores -1, and k stars from 1 to 5 stores k-1
        // with its own message.
        tgStarBar.setIntegerMark(true);
        tgStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                if (SelectwomenHealth != null) {

                    if (0 == mark) {
                        SelectwomenHealth.setDysmenorrhea(-1);
                    } else {
                        // For example 5 stars stores 4 and shows woman_tg5.
                        switch ((int) mark) {
                            case 1:
                                SelectwomenHealth.setDysmenorrhea(0);
                                showToastSmallPadding(getString(R.string.woman_tg1), 1000);

                                break;
                            case 2:
                                SelectwomenHealth.setDysmenorrhea(1);
                                showToastSmallPadding(getString(R.string.woman_tg2), 1000);
                                break;
                            case 3:
                                SelectwomenHealth.setDysmenorrhea(2);
                                showToastSmallPadding(getString(R.string.woman_tg3), 1000);
                                break;
                            case 4:
                                SelectwomenHealth.setDysmenorrhea(3);
                                showToastSmallPadding(getString(R.string.woman_tg4), 1000);
                                break;
                            case 5:
                                SelectwomenHealth.setDysmenorrhea(4);
                                showToastSmallPadding(getString(R.string.woman_tg5), 1000);
                                break;
                        }
                    }
                    ResetCalendarview(SelectwomenHealth);
                }
            }
        });

        // The love flag is true only for the love button; any other checked id stores false.
        RadioGroup_love.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (SelectwomenHealth != null) {
                    SelectwomenHealth.setLove(checkedId == R.id.love);
                    // Both checking love and switching to unlove save the day.
                    ResetCalendarview(SelectwomenHealth);
                }
            }
        });

        // Positions 1 to 5 map to mood values 0 to 4 and -1 clears the mood; any other position
        // leaves the mood as it was but still saves.
        mood_adapter.setOnItemClickListener(new Mood_Adapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // The adapter reports -1 when the selected icon is cleared.
                if (-1 == position) {
                    SelectwomenHealth.setMood(-1);
                } else {
                    switch (position) {
                        case 1:
                            SelectwomenHealth.setMood(0);
                            showToastSmallPadding(getString(R.string.woman_mood1), 1000);
                            break;
                        case 2:
                            SelectwomenHealth.setMood(1);
                            showToastSmallPadding(getString(R.string.woman_mood2), 1000);
                            break;
                        case 3:
                            SelectwomenHealth.setMood(2);
                            showToastSmallPadding(getString(R.string.woman_mood3), 1000);
                            break;
                        case 4:
                            SelectwomenHealth.setMood(3);
                            showToastSmallPadding(getString(R.string.woman_mood4), 1000);
                            break;
                        case 5:
                            SelectwomenHealth.setMood(4);
                            showToastSmallPadding(getString(R.string.woman_mood5), 1000);
                            break;
                    }
                }
                // Runs for every click, so the day is rewritten even when the mood did not change.
                ResetCalendarview(SelectwomenHealth);
            }
        });
    }

    /**
     * Handles the five clickable views of the screen; left and right only scroll the calendar, and
     * the month listener then reloads the data.
     */
    @OnClick({R.id.back, R.id.date_left, R.id.date_right, R.id.zhengzhaunag_rt, R.id.reset_Womeninfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.date_left:
                CalendarView_view.scrollToPre(true);
                break;
            case R.id.date_right:
                CalendarView_view.scrollToNext(true);
                break;
            case R.id.zhengzhaunag_rt:
                // The dialog starts from the current selection, and only its ok callback writes
                // the chosen symptom codes back and saves them.
                DialogMian.ShowZhengzhanag(this, SelectwomenHealth, new DialogMian.ShowZhengzhanagDialogListener() {
                    @Override
                    public void ok(int[] menstrual_symptoms) {
                        SelectwomenHealth.setMenstrual_symptoms(menstrual_symptoms);
                        ResetCalendarview(SelectwomenHealth);
                    }
                });
                break;
            // Closes this screen and opens the settings screen with the same address and a reset
            // flag, so the cycle setup can be entered again.
            case R.id.reset_Womeninfo:
                finish();
                Intent intent = new Intent(WomenHealthActivity.this, WomenPregnancySettingActivity.class);
                intent.putExtra("zallelin_jclife_app_0ADDRESS",address);
                intent.putExtra("zallelin_jclife_app_0womenreset", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Turns the stored records of one year into calendar entries and hands the whole map to the
     * calendar, replacing what it showed before. The query uses only user id and year.
     */
    private void updateCalendar(int year) {
        mapExerciseRecode = new HashMap();
        List<com.zallelin.jclife.model.WomenHealth> listExerciseRecode = WomenHealthDaoManager.getUserByYear(NetWorkUtil.getUserId(), year);
        for (int i = 0; i < listExerciseRecode.size(); i++) {
            // Each getWomenHealt call may also set the header text, so this loop is also the point
            // where today's status is first shown.
            mapExerciseRecode.put(listExerciseRecode.get(i).getMenstrualPeriod_StartTime(), getWomenHealt(listExerciseRecode.get(i)));
        }
        CalendarView_view.setWoemhealthData(mapExerciseRecode);
    }

    /**
     * Copies one stored record into a calendar entry, then works out its editable flag, its colour
     * and its status from the record flags and today's date, and may set the header text when the
     * record is for today.
     */
    protected WomenHealth getWomenHealt(com.zallelin.jclife.model.WomenHealth TwomenHealth) {
        WomenHealth womenHealth = new WomenHealth();
        womenHealth.setEdidt(TwomenHealth.getEdidt());
        womenHealth.setMenstrualPeriod_StartTime(TwomenHealth.getMenstrualPeriod_StartTime());
        womenHealth.setYuejinqi(TwomenHealth.getYuejinqi());
        womenHealth.setYiyunqi(TwomenHealth.getYiyunqi());
        womenHealth.setPailuanqi(TwomenHealth.getPailuanqi());
        womenHealth.setDay(TwomenHealth.getDay());
        womenHealth.setUp(TwomenHealth.getUp());
        womenHealth.setLove(TwomenHealth.isLove());
        womenHealth.setUserId(TwomenHealth.getUserId());
        womenHealth.setFlowRate(TwomenHealth.getFlowRate());
        womenHealth.setDysmenorrhea(TwomenHealth.getDysmenorrhea());
        womenHealth.setMood(TwomenHealth.getMood());
        womenHealth.setAddress(TwomenHealth.getAddress());
        womenHealth.setMenstrual_symptoms(TwomenHealth.getMenstrual_symptoms());


        long current_date = System.currentTimeMillis();//当前的时间
        // Start time of the record as milliseconds, compared with now to tell past or current days
        // from future ones.
        long onactity_date = DateUtil.getDatefomat(TwomenHealth.getMenstrualPeriod_StartTime(), "yyyy-MM-dd");//每一条的时间
        boolean nearmonth = false;
        // Both dates are split into year, month and day strings, so the checks below compare text
        // such as "03" with "03", not numbers.
        String string_date[] = TwomenHealth.getMenstrualPeriod_StartTime().split("-");
        String current_date_string[] = DateUtil.getdayDate(current_date, "yyyy-MM-dd").split("-");
        if (string_date[0].equals(current_date_string[0])) {//年相等
            //月相等
            nearmonth = string_date[1].equals(current_date_string[1]);
        }

        //该条数据的日期是否为今天
        boolean nearday = (string_date[0].equals(current_date_string[0]) && string_date[1].equals(current_date_string[1]) && string_date[2].equals(current_date_string[2]));

        /*设置颜色*/
        if (TwomenHealth.getYuejinqi()) {
            //可编辑设置
            if (TwomenHealth.getEdidt() || onactity_date <= current_date) {
                //可以编辑
                womenHealth.setCanEdidt(true);

            }


            // The value from DateUtil.Womenday is checked against the period length to decide
            // whether the shaded period colours apply.
            int dd = DateUtil.Womenday(TwomenHealth.getMenstrualPeriod_StartTime(), DateUtil.getFormatTimeString(current_date, "yyyy-MM-dd"));
            if (dd <= TwomenHealth.getMenstrualPeriod_Lenth()) {
                if (onactity_date <= current_date) {
                    // Period day 1 gets full alpha and days 2 to 5 fade step by step; for example
                    // day 3 takes colors[2], and day 6 or any later or unknown day falls to
                    // colors[4].
                    switch (TwomenHealth.getDay()) {
                        case 1:
                            womenHealth.setColor(colors[0]);
                            break;
                        case 2:
                            womenHealth.setColor(colors[1]);
                            break;
                        case 3:
                            womenHealth.setColor(colors[2]);
                            break;
                        case 4:
                            womenHealth.setColor(colors[3]);
                            break;
                        case 5:
                            womenHealth.setColor(colors[4]);
                            break;
                        default:
                            womenHealth.setColor(colors[4]);
                    }

                } else {
                    //即将来临
                    womenHealth.setColor(colors[5]);

                }

            } else {
                // Out of range, the period day also takes the default tint.
                womenHealth.setColor(colors[5]);

            }
        }
        /****************************status definition**************************/
        if (TwomenHealth.getPailuanqi()) {
            womenHealth.setStatus(8);
        } else if (TwomenHealth.getYuejinqi()) {
            // The same date test as for editing splits the period into current (2) and upcoming
            // (3).
            if (onactity_date <= current_date) {
                womenHealth.setStatus(2);//月经期

            } else {
                womenHealth.setStatus(3);//月经前

            }

        } else if (TwomenHealth.getYiyunqi()) {
            // Fertile days use 5 for today and 6 for any other day, so only 5 can reach the header
            // below.
            if (nearday) {
                womenHealth.setStatus(5);//易孕期

            } else {
                womenHealth.setStatus(6);//易孕期

            }


        } else if (womenHealth.isUp()) {
            if (nearday) {
                womenHealth.setStatus(7);//月经前

            } else {

                womenHealth.setStatus(1);//月经前
            }


        } else {
            // Any day with none of the flags set is treated as after the period.
            if (nearday) {

                womenHealth.setStatus(4);//月经后

            } else {
                womenHealth.setStatus(0);//月经后
            }

        }


        /******************************************************************************************/

        if (nearday && !setUi) {
            setUi = true;
            // Statuses without a case here, such as 3 and 6, leave the header text as it was.
            switch (womenHealth.getStatus()) {
                case -1:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(getString(R.string.woman_health_tips10));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info10));
                    }
                    break;
                case 0:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(getString(R.string.woman_health_tips14));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info14));
                    }
                    break;
                case 1:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(getString(R.string.woman_health_tips15));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info15));
                    }
                    break;
                case 2:
                    if (Menstrual_period_day != null) {
                        // The day number is put into an HTML-formatted string and parsed by
                        // Html.fromHtml, so the string resource may hold markup.
                        Menstrual_period_day.setText(Html.fromHtml(String.format(getString(R.string.woman_health_tips17), String.valueOf(womenHealth.getDay()))));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info17));
                    }
                    break;
                case 4:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(Html.fromHtml(String.format(getString(R.string.woman_health_tips16), String.valueOf(womenHealth.getDay()))));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info16));
                    }
                    break;
                case 5:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(Html.fromHtml(String.format(getString(R.string.woman_health_tips12), String.valueOf(womenHealth.getDay()))));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info12));
                    }
                    break;
                case 7:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(Html.fromHtml(String.format(getString(R.string.woman_health_tips11), String.valueOf(womenHealth.getDay()))));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info11));
                    }
                    break;
                case 8:
                    if (Menstrual_period_day != null) {
                        Menstrual_period_day.setText(getString(R.string.woman_health_tips13));
                        Menstrual_period_day_info.setText(getString(R.string.woman_health_info13));
                    }
                    break;
                default:
                    break;
            }

        }
        return womenHealth;
    }

    /**
     * 修改日历数据行为
     */


    private void ResetCalendarview(WomenHealth womenHealth) {

        // A day counts as edited when any of flow, pain or mood is not -1, any symptom is set, or
        // love is true; for example all -1, no symptoms and love false gives false.
        boolean Edidit = false;
        if (-1 != womenHealth.getFlowRate()) {//修改流量数据
            Edidit = true;
        }
        if (-1 != womenHealth.getDysmenorrhea()) {//修改痛经数值数据
            Edidit = true;
        }

        if (-1 != womenHealth.getMood()) {//修改心情数据
            Edidit = true;
        }

        if (Utils.HaveMenstrual_symptoms(womenHealth.getMenstrual_symptoms())) {//体征
            Edidit = true;
        }


        Edidit = womenHealth.isLove() || Edidit;
        womenHealth.setEdidt(Edidit);
        // The calendar is refreshed on the UI thread first, so the view shows the change before
        // the database write has finished.
        CalendarView_view.ResetWoemhealthData(womenHealth);

        // A record whose start date matches the one loaded in onCreate for this user and address
        // updates that loaded object in place once it counts as edited or was edited before, so
        // clearing it is saved too. Any other day is
        // copied into a new record and inserted even when every field has been cleared, so
        // clearing a non-matching day still writes it.
        if (womenHealth.getMenstrualPeriod_StartTime().equals(TwomenHealth.getMenstrualPeriod_StartTime())) {//修改的是当前记录，更新已有数据
            if (womenHealth.getEdidt() || TwomenHealth.getEdidt()) {
                // The stored record is taken into a final local here, so the thread still writes
                // to it after onDestroy has cleared the field.
                final com.zallelin.jclife.model.WomenHealth TwomenHealth = this.TwomenHealth;

                thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Address and start time are not copied, because the stored record already
                        // holds them.
                        TwomenHealth.setEdidt(womenHealth.getEdidt());
                        TwomenHealth.setYuejinqi(womenHealth.getYuejinqi());
                        TwomenHealth.setYiyunqi(womenHealth.getYiyunqi());
                        TwomenHealth.setPailuanqi(womenHealth.getPailuanqi());
                        TwomenHealth.setDay(womenHealth.getDay());
                        TwomenHealth.setUp(womenHealth.isUp());
                        TwomenHealth.setLove(womenHealth.isLove());
                        TwomenHealth.setUserId(womenHealth.getUserId());
                        TwomenHealth.setFlowRate(womenHealth.getFlowRate());
                        TwomenHealth.setDysmenorrhea(womenHealth.getDysmenorrhea());
                        TwomenHealth.setMood(womenHealth.getMood());
                        TwomenHealth.setMenstrual_symptoms(womenHealth.getMenstrual_symptoms());
                        // The same insert call is used to save this updated existing record.
                        WomenHealthDaoManager.insertWomenHealth(TwomenHealth);
                    }
                });
                thread.start();
            }
        } else {
            // Each call starts its own thread, and Java gives no ordering between threads, so
            // quick edits may reach the database in any order.
            thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // A new model object is filled from the calendar entry, including address and
                    // start time, which identify the day being written.
                    com.zallelin.jclife.model.WomenHealth dr = new com.zallelin.jclife.model.WomenHealth();
                    dr.setEdidt(womenHealth.getEdidt());
                    dr.setMenstrualPeriod_StartTime(womenHealth.getMenstrualPeriod_StartTime());
                    dr.setYuejinqi(womenHealth.getYuejinqi());
                    dr.setYiyunqi(womenHealth.getYiyunqi());
                    dr.setPailuanqi(womenHealth.getPailuanqi());
                    dr.setDay(womenHealth.getDay());
                    dr.setUp(womenHealth.isUp());
                    dr.setLove(womenHealth.isLove());
                    dr.setUserId(womenHealth.getUserId());
                    dr.setAddress(womenHealth.getAddress());
                    dr.setFlowRate(womenHealth.getFlowRate());
                    dr.setDysmenorrhea(womenHealth.getDysmenorrhea());
                    dr.setLove(womenHealth.isLove());
                    dr.setMood(womenHealth.getMood());
                    dr.setMenstrual_symptoms(womenHealth.getMenstrual_symptoms());
                    WomenHealthDaoManager.insertWomenHealth(dr);
                }
            });
            thread.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
        // Reset so that a later instance of this screen can set the header again.
        setUi = false;
        if (thread != null) {
            thread = null;
        }

        if (TwomenHealth != null) {

            TwomenHealth = null;
        }
        if (SelectwomenHealth != null) {
            SelectwomenHealth = null;
        }
    }


}
