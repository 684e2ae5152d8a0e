/*
 * Shows the stored pregnancy record for the signed-in user and one device address: weeks and days
 * elapsed, days left to the due date, a progress bar, the baby's length and weight for that week,
 * and a week picture. onCreate binds the views, reads the address extra and calls SetUi. SetUi
 * fills a seven-column grid through PregnancyCycle_Adapter and then loads the record from
 * PregnancyCycleDaoManager. When no record exists, or the computed values fall outside the
 * accepted range, the week views keep their layout defaults. The reset button closes this screen
 * and opens WomenPregnancySettingActivity with the reset flag and the same address.
 */
package com.zallelin.jclife.activity.pregnancycycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BaseActivity;
import com.zallelin.jclife.activity.womenhealth.WomenPregnancySettingActivity;
import com.zallelin.jclife.adapter.PregnancyCycle_Adapter;
import com.zallelin.jclife.daoManager.PregnancyCycleDaoManager;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.BabyInmage;
import com.zallelin.jclife.view.MultiplTextView;

public class PregnancyCycleMianActivity extends BaseActivity {


    /**
     * Baby length per pregnancy week, with 41 entries indexed by week from 0 to 40. Weeks 0–3 hold
     * "--". SetUi labels weeks 4–7 in mm and later weeks in cm.
     */
    protected static final String[] babyHeight = {"--", "--", "--", "--", "4", "4", "8", "8", "2.3", "3.1", "4.1", "5.4", "7.4", "8.7", "10.1", "11.6",
            "13.0", "14.2", "15.3", "25.6", "26.7", "27.8", "28.9", "30", "34.6", "35.6", "36.6", "37.6", "38.6", "39.9", "41.1", "42.2", "43.7", "45.0",
            "46.2","47.4", "48.6", "49.8", "50.7", "51.2", "51.2"};

    /**
     * Baby weight per week, also 41 entries indexed 0 to 40. Weeks 0–6 hold "--" and their unit
     * label is hidden. Weeks 7–26 are grams, and from week 27 the values switch to kilograms
     * ("1.00" onward), which matches the week <= 26 test in SetUi.
     */
    protected static final String[] babyWeight = {"--", "--", "--", "--", "--", "--", "--", "1", "2", "4", "7", "14", "23", "43", "70", "100",
            "140", "190", "240", "300", "360", "430", "501", "600", "660", "760", "875", "1.00", "1.15", "1.32", "1.50", "1.70", "1.90",
            "2.15","2.40", "2.60", "2.86", "3.10", "3.30", "3.40", "3.40"};



    @BindView(R.id.title)
    Button title;
    @BindView(R.id.week_day)
    TextView week_day;
    @BindView(R.id.week_day_info)
    TextView week_day_info;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.img_status)
    BabyInmage img_status;
    @BindView(R.id.PregnancyCycle_RecyclerView)
    RecyclerView PregnancyCycle_RecyclerView;
    @BindView(R.id.baby_height)
    MultiplTextView baby_height;
    @BindView(R.id.baby_height_tips)
    MultiplTextView baby_height_tips;
    @BindView(R.id.baby_weight)
    MultiplTextView baby_weight;
    @BindView(R.id.baby_weight_tips)
    MultiplTextView baby_weight_tips;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Kept from ButterKnife.bind so onDestroy can release the view bindings.
     */
    protected Unbinder unbinder;

    PregnancyCycle pregnancyCycle = null;

    /**
     * Device address from the intent; it keys the database lookup and is passed on to the settings
     * screen. getStringExtra returns null when the extra is missing, which replaces this empty
     * default.
     */
    String address = "";
    PregnancyCycle_Adapter pregnancyCycle_adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_cycle_mian);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);
        address = getIntent().getStringExtra("zallelin_jclife_app_0ADDRESS");
        title.setText(R.string.PregnancyCycle);

        SetUi();

    }


    /**
     * Per-week description strings; SetUi indexes this by week once week is 4 or more.
     */
    @BindArray(R.array.PregnancyCycle_tips_info)
    String[] PregnancyCycle_tips_info;
    @BindArray(R.array.PregnancyCycle_height_wight)
    String[] PregnancyCycle_height_wight;

    protected void SetUi() {

        // The grid has seven columns, and its adapter is filled by updata before the record is
        // read, so this runs whether or not a record exists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        PregnancyCycle_RecyclerView.setLayoutManager(gridLayoutManager);
        pregnancyCycle_adapter = new PregnancyCycle_Adapter();
        PregnancyCycle_RecyclerView.setAdapter(pregnancyCycle_adapter);
        pregnancyCycle_adapter.updata();

        // Looks up the record by current user id and device address; null means nothing was saved
        // for this device, and the screen keeps its defaults.
        pregnancyCycle = PregnancyCycleDaoManager.getPregnancyCycleByUid(NetWorkUtil.getUserId(), address);
        if (pregnancyCycle != null) {
            String today = DateUtil.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
            // Both dates are passed as yyyy-MM-dd strings; week selects the entry in babyHeight,
            // babyWeight and the tips array, and dueDay drives the countdown.
            int week = DateUtil.WeekForDay(pregnancyCycle.getMenstrualPeriod_StartTime(), today);
            int dueDay = DateUtil.WomendayUnAdd(today, pregnancyCycle.getDueDateTime());
            // Only a due date still ahead (dueDay > 0) together with a non-negative week fills the
            // views; otherwise the layout defaults remain.
            if (week_day != null && dueDay > 0 && week >= 0) {
                // days already passed of the 280-day pregnancy
                int day = 280 - dueDay;
                // Example: dueDay 100 gives day 180, so the bar is set to 180 and 180 % 7 = 5 is
                // shown as the day within the week next to week.
                progressBar.setProgress(day, true);
                week_day.setText(String.format(getString(R.string.PregnancyCycle_tips6), String.valueOf(week), String.valueOf(day % 7)));
                week_day_info.setText(String.format(getString(R.string.PregnancyCycle_tips7), String.valueOf(dueDay)));
                baby_height.setText(babyHeight[week]);
                baby_weight.setText(babyWeight[week]);
                // Weeks 0–6 have no weight value ("--"), so the unit label is hidden; weeks 7–26
                // get the gram label and later weeks the kilogram label.
                if (week == 0 || 1 == week || 2 == week || 3 == week || 4 == week || 5 == week || 6 == week) {
                    baby_weight_tips.setVisibility(View.GONE);
                } else {
                    if (week <= 26) {
                        baby_weight_tips.setText(getString(R.string.g));
                    } else {
                        baby_weight_tips.setText(getString(R.string.kg_tips));
                    }
                }
                // Weeks 0–3 show a general message and hide the length unit; from week 4 on, that
                // week's description is inserted into the tips template.
                if (week == 0 || 1 == week || 2 == week || 3 == week) {
                    info2.setText(getString(R.string.PregnancyCycle_tips8));
                    baby_height_tips.setVisibility(View.GONE);
                } else {
                    info2.setText(String.format(getString(R.string.PregnancyCycle_tips5), PregnancyCycle_tips_info[week]));
                    if (4 == week || 5 == week || 6 == week || 7 == week) {
                        baby_height_tips.setText(getString(R.string.mm));
                    } else {
                        baby_height_tips.setText(getString(R.string.cm));
                    }
                }
                // Picks the drawable named pregnancy_info plus week + 1, so week 0 uses
                // pregnancy_info1 and week 12 uses pregnancy_info13.
                int weekIcon = getResources().getIdentifier("pregnancy_info" + (week + 1), "drawable", getPackageName());
                img_status.setImageDrawable(ContextCompat.getDrawable(this, weekIcon));

            }

        }


    }


    @OnClick({R.id.back, R.id.reset_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Closes this screen first, then opens the settings screen with the reset flag set and
            // the current address, so the record can be entered again for the same device.
            case R.id.reset_info:
                finish();
                Intent intent = new Intent(this, WomenPregnancySettingActivity.class);
                intent.putExtra("zallelin_jclife_app_0womenreset", true);
                intent.putExtra("zallelin_jclife_app_0ADDRESS", address);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings through Utils.Unband after the superclass teardown.
        Utils.Unband(unbinder);
        if (pregnancyCycle != null) {
            pregnancyCycle = null;
        }
    }
}
