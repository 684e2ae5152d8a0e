/*
 * Shows a health history screen for HRV, blood pressure or stress (chosen by an Intent extra) with
 * day, week, month and year views, each hosted in a fragment placed in FrameLayout_health.
 * onCreate binds the views, initData reads the extras and seeds the current day, week, month and
 * year, then init reuses any fragments the FragmentManager already holds and opens the day view.
 * The radio group switches views through startTransaction, and the previous/next arrows shift the
 * period held in queryDate, thisWeek, monthDates/thisMonth or year. Each path ends in showDate,
 * which sets the date label, enables or disables the next arrow and passes the period string to
 * the visible fragment if it is attached.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.fragment.BaseFragment;
import com.zallelin.jclife.fragment.HealthHistoryDayFragment;
import com.zallelin.jclife.fragment.HealthHistoryMonthFragment;
import com.zallelin.jclife.fragment.HealthHistoryWeekFragment;
import com.zallelin.jclife.fragment.HealthHistoryYearFragment;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HealthHistoryActivity extends BaseActivity {
    private  final static  String TAG="HealthHistoryActivity" ;
    /**
     * Values of dateType; showDate, showPreDate and showNextDate switch on these to know which
     * period the arrows move.
     */
    public final static int dateDay =0 ;
    public final static int dateWeek =1 ;
    public final static int dateMonth =2 ;
    public final static int dateYear =3 ;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rb_heart_day)
    RadioButton rbHeartDay;
    @BindView(R.id.rb_heart_week)
    RadioButton rbHeartWeek;
    @BindView(R.id.rb_heart_month)
    RadioButton rbHeartMonth;
    @BindView(R.id.rb_heart_year)
    RadioButton rbHeartYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.FrameLayout_health)
    FrameLayout FrameLayoutHealth;
    @BindView(R.id.ll_NestedScrollView)
    NestedScrollView llNestedScrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private FragmentManager fragmentManager;

    /**
     * Intent extra keys read in initData: the data kind (one of the DATA_ constants) and an
     * optional starting day.
     */
    public static final String KEY_DATA_TYPE="DATA_TYPE";
    public static final String KEY_DATA_DATE="DATA_DATE";


    /**
     * Data kinds; getTextTitle picks the title from these, and each fragment receives the value
     * through newInstance and updateDate.
     */
    public static final int DATA_HRV=0;
    public static final int DATA_BLOOD=1;
    public static final int DATA_PRESSURE=2;
    private int DATA_TYPE = DATA_HRV;

    /**
     * Arguments of startTransaction, which the radio listener maps each button to; they are
     * compared only there, while dateType is set separately from the dateDay..dateYear values.
     */
    private static final int FRAGMENT_DAY = 0;
    private static final int FRAGMENT_WEEK = 1;
    private static final int FRAGMENT_Month = 2;
    private static final int FRAGMENT_Year = 4;


    /**
     * Current period state moved by the arrows: thisWeek entries 0 and 6 form the shown week
     * range, and monthDates[0] is a day string of the shown month.
     */
    private String thisMonth;
    private String [] monthDates;
    private String [] thisWeek;

    /**
     * Each fragment is created on first selection and afterwards only hidden or shown, so its
     * state survives switching views.
     */
    HealthHistoryDayFragment healthHistoryDayFragment;
    HealthHistoryWeekFragment  healthHistoryWeekFragment;
    HealthHistoryMonthFragment healthHistoryMonthFragment;
    HealthHistoryYearFragment healthHistoryYearFragment;
    /**
     * Which view is showing; startTransaction sets it before showDate reads it.
     */
    public int dateType = 0;
    private int year;
    /**
     * Day shown by the day view, in DateUtil's default format; compared with today's string in
     * that format to decide whether next is allowed.
     */
    String queryDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_history);
        // Binding must come before initData and init, because init writes to btGoalBack and
        // registers on rgHistory.
        ButterKnife.bind(this);
        initData();
        init();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra falls back to 0, which is DATA_HRV.
        DATA_TYPE = intent.getIntExtra(KEY_DATA_TYPE, 0);
        String date = intent.getStringExtra(KEY_DATA_DATE);

        // An absent or empty date opens the day view on today.
        queryDate=TextUtils.isEmpty(date)?DateUtil.getDefaultFormatTime(new Date()):date;
        Calendar calendar = Calendar.getInstance();
        thisMonth =DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0L);
        year = calendar.get(Calendar.YEAR);


    }
    /**
     * Any data kind outside the three known ones keeps the HRV title.
     */
    private String getTextTitle(){
        String title="HRV";
        switch (DATA_TYPE){
            case DATA_HRV:
                title="HRV";
                break;
            case DATA_BLOOD:
                title=getString(R.string.bp);
                break;
            case DATA_PRESSURE:
                title=getString(R.string.stress);
                break;
        }
        return title;
    }

    private void init() {
        fragmentManager = getSupportFragmentManager();
        // After a restore the manager can already hold these fragments; picking them up here keeps
        // startTransaction from adding a second copy into the container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof HealthHistoryDayFragment) {
                healthHistoryDayFragment = (HealthHistoryDayFragment) fragment;
            } else if (fragment instanceof HealthHistoryWeekFragment) {
                healthHistoryWeekFragment = (HealthHistoryWeekFragment) fragment;
            } else if (fragment instanceof HealthHistoryMonthFragment) {
                healthHistoryMonthFragment = (HealthHistoryMonthFragment) fragment;
            } else if (fragment instanceof HealthHistoryYearFragment) {
                healthHistoryYearFragment = (HealthHistoryYearFragment) fragment;
            }
        }

        // Opens on the day view directly, without going through the radio listener.
        startTransaction(FRAGMENT_DAY);
        btGoalBack.setText(getTextTitle());
        ScreenUtils.setTitleTypeface(btGoalBack);
        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                 switch (checkedId){
                     case R.id.rb_heart_day:
                         startTransaction(FRAGMENT_DAY);

                         break;
                     case R.id.rb_heart_week:
                         startTransaction(FRAGMENT_WEEK);

                         break;
                     case R.id.rb_heart_month:
                         startTransaction(FRAGMENT_Month);
                         break;
                     case R.id.rb_heart_year:
                         startTransaction(FRAGMENT_Year);
                         break;
                 }

            }
        });

    }



    /**
     * Builds one transaction: hides every known fragment, then adds the chosen one the first time
     * or shows it, records dateType and computes the period string for showDate. showDate runs
     * before commit, so a fragment added in this call is not yet isAdded and gets no updateDate;
     * it starts from what newInstance passed it.
     */
    protected void startTransaction(int type) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String showDate = "";
        BaseFragment fragment = null;
        hideFragment(fragmentTransaction);

        switch (type) {
            case FRAGMENT_DAY: //switch to Day Fragment
                if (healthHistoryDayFragment == null) {
                    healthHistoryDayFragment = HealthHistoryDayFragment.newInstance(DATA_TYPE,queryDate);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryDayFragment);
                } else {
                    fragmentTransaction.show(healthHistoryDayFragment);
                }
                dateType = dateDay;
                showDate = queryDate;
                fragment = healthHistoryDayFragment;
                break;
            case FRAGMENT_WEEK: //switch to Week Fragment
                if (healthHistoryWeekFragment == null) {

                    healthHistoryWeekFragment = HealthHistoryWeekFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryWeekFragment);

                } else {
                    fragmentTransaction.show(healthHistoryWeekFragment);
                }

                dateType = dateWeek;
                // Week label for the fragment: first and seventh day strings joined by a dash.
                showDate = thisWeek[0] + "-" + thisWeek[6];
                fragment = healthHistoryWeekFragment;

                break;

            case FRAGMENT_Month: //switch to Month Fragment
                if (healthHistoryMonthFragment == null) {
                    healthHistoryMonthFragment = HealthHistoryMonthFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryMonthFragment);
                } else {
                    fragmentTransaction.show(healthHistoryMonthFragment);
                }

                dateType = dateMonth;
                // The month fragment receives a yyyy-MM string built from the first entry of
                // monthDates.
                showDate=getShowDate(monthDates[0]);

                fragment = healthHistoryMonthFragment;
                break;

            case FRAGMENT_Year: //switch to Year Fragment
                if (healthHistoryYearFragment == null) {
                    healthHistoryYearFragment = HealthHistoryYearFragment.newInstance(DATA_TYPE);
                    fragmentTransaction.add(R.id.FrameLayout_health, healthHistoryYearFragment);
                } else {
                    fragmentTransaction.show(healthHistoryYearFragment);
                }

                dateType = dateYear;
                showDate=String.valueOf(year);
                showDate.substring(2,4);
                showDate.substring(2,4);
                fragment = healthHistoryYearFragment;
                break;

            default:
                break;
        }

        showDate(showDate,fragment);
        fragmentTransaction.commit();
    }
    /**
     * Refreshes the date label and the next arrow for the current dateType, then pushes showDate
     * to the fragment. Next is disabled once the shown period contains today, which keeps the user
     * from paging into the future.
     */
    private void showDate(String showDate, BaseFragment fragment) {
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case dateDay:
                String today = DateUtil.getDefaultFormatTime(new Date());

                btSleepWeekDate.setText(DateUtil.getShowDay(this,showDate));
                // Next is disabled only when the shown day equals today's string exactly.
                if(queryDate.equals(today)){
                    btSleepWeekNext.setEnabled(false);
                }else{
                    btSleepWeekNext.setEnabled(true);
                }

                break;
            case dateWeek: {
                btSleepWeekDate.setText(DateUtil.getShowWeekDate(this, thisWeek[0])+ "-" + DateUtil.getShowWeekDate(this, thisWeek[6]));

                String showWeek = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                // Next is disabled when any day of the shown week equals today.
                for(int i = 0 ; i < thisWeek.length;i++){
                    if(thisWeek[i].equals(showWeek)){
                        btSleepWeekNext.setEnabled(false);
                        break;
                    }
                }
              break;
            }
            case dateMonth: {
               String date = DateUtil.getShowMonthDate(this, monthDates[0]);
               String showMonth = date;
               // Russian genitive month name shown in nominative form
               if (date.contains("мая")) {
                   showMonth = date.replace("мая", "май");
               }
               btSleepWeekDate.setText(showMonth);
               // monthEnable receives the label before the replacement above and decides whether a
               // later month may be shown.
               btSleepWeekNext.setEnabled(DateUtil.monthEnable(this, date));
               break;
           }
           case dateYear:{
               btSleepWeekDate.setText(showDate);
               int currentYear = calendar.get(Calendar.YEAR);
               // Next is off while the current calendar year is shown.
               boolean enable = year == currentYear ? false : true;
               btSleepWeekNext.setEnabled(enable);
               break;
           }
        
        
        }


        // Skips fragments that are null or not attached, such as one added in a still uncommitted
        // transaction.
        if(fragment!=null&&fragment.isAdded()){
            fragment.updateDate(showDate, DATA_TYPE);
        }


    }
    /**
     * Parses a day string to milliseconds with DateUtil.getDateLong and reformats it as yyyy-MM.
     */
    private String getShowDate(String monthDate) {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        long dateLong = DateUtil.getDateLong(monthDate);
        return DateUtil.getFormatTimeString(dateLong, "yyyy-MM");

    }
    /**
     * Hides each of the four fragments; ones not created yet are skipped by the overload below.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {

        hideFragment(healthHistoryWeekFragment, fragmentTransaction);
        hideFragment(healthHistoryDayFragment, fragmentTransaction);
        hideFragment(healthHistoryMonthFragment, fragmentTransaction);
        hideFragment(healthHistoryYearFragment, fragmentTransaction);
    }
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    /**
     * Back closes the screen; share is ignored when Utils.isFastClick reports a rapid repeat.
     */
    @OnClick({R.id.bt_sleep_week_next, R.id.bt_sleep_week_pre, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_next:
                showNextDate();
                break;
            case R.id.bt_sleep_week_pre:
                showPreDate();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if(Utils.isFastClick()) return;
                share();
                break;
        }
    }
    /**
     * Moves the current period one step back and redraws; stepping back always leaves a later
     * period, so next is enabled first, and showDate may then set it again.
     */
    private void showPreDate() {
        BaseFragment fragment = null;
        String showDate="";
        btSleepWeekNext.setEnabled(true);
        switch (dateType) {
            case dateDay:
                // queryDate is updated so later steps and the today check use the new day.
                showDate=DateUtil.getYesterdayDateString(queryDate);
                queryDate=showDate;
                fragment=healthHistoryDayFragment;

                break;
            case dateWeek: {

                // The earlier week is derived from the current first day through
                // DateUtil.getWeekString.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                showDate=thisWeek[0] + "-" + thisWeek[6];
                fragment=healthHistoryWeekFragment;

                break;
            }
            case dateMonth: {
                // thisMonth and monthDates move together; only monthDates feeds the label and the
                // fragment.
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                showDate=getShowDate(monthDates[0]);
                fragment=healthHistoryMonthFragment;

                break;
            }

            case dateYear:
                --year;
                showDate=String.valueOf(year);
                fragment=healthHistoryYearFragment;
                break;

        }

        showDate(showDate, fragment);
    }

    /**
     * Moves the current period one step forward and redraws, returning early without a redraw when
     * the shown week or year already contains today.
     */
    private void showNextDate() {
        BaseFragment fragment = null;
        String showDate="";
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case dateDay:
                String today = DateUtil.getDefaultFormatTime(new Date());
                // This check uses the day before moving; showDate then sets the arrow again for
                // the new day.
                btSleepWeekNext.setEnabled(queryDate.equals(today) ? false : true);
                showDate=DateUtil.getTomorrowDateString(queryDate);
                queryDate=showDate;
                fragment=healthHistoryDayFragment;

                break;
            case dateWeek: {

                String showWeek = DateUtil.getDefaultFormatTime(new Date());
                btSleepWeekNext.setEnabled(true);
                // If the shown week already contains today, stop here with next disabled and
                // nothing reloaded.
                for(int i = 0 ; i < thisWeek.length;i++){
                 if(thisWeek[i].equals(showWeek)){

                     btSleepWeekNext.setEnabled(false);
                     return;
                 }
                }
                // The later week is derived from the current last day.
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                showDate=thisWeek[0] + "-" + thisWeek[6];
                fragment=healthHistoryWeekFragment;
                break;
            }
            case dateMonth: {
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                showDate=getShowDate(monthDates[0]);
                fragment=healthHistoryMonthFragment;
                break;
            }

            case dateYear:
                int currentYear = calendar.get(Calendar.YEAR);
                btSleepWeekNext.setEnabled(year == currentYear ? false : true);
                // Already at the current year: nothing changes.
                if (currentYear == year) {
                    return;
                }
                ++year;
                showDate=String.valueOf(year);
                fragment=healthHistoryYearFragment;
                break;

        }

        showDate(showDate, fragment);
    }
    /**
     * Passes the scroll content, radio group and title bar to ScreenUtils.shareFile.
     */
    private void share() {
        ScreenUtils.shareFile(this,llNestedScrollView,rgHistory,rlTitle);
    }

}
