/*
 * Checks the DAO managers against a Robolectric database under a plain Application. Because of
 * that, setUp initialises SharedPreferenceUtils and DbManager itself and stores the bound device
 * address. Heart, step and sleep queries read that address from preferences and return only rows
 * that carry it, within the requested day or range. User rows are stored and read back by uid.
 */
package com.zallelin.jclife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zallelin.jclife.daoManager.HeartDataDaoManager;
import com.zallelin.jclife.daoManager.SleepDataDaoManager;
import com.zallelin.jclife.daoManager.StepDataDaoManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoManagerTest {
    /**
     * Stored as the bound device address; rows with any other address never appear in the query
     * results.
     */
    private static final String BOUND = "AA:BB:CC:DD:EE:01";

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.init(context);
        DbManager.init(context);
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", BOUND);
    }

    private static HeartData heart(String address, String time, int value, int mode) {
        HeartData heartData = new HeartData();
        heartData.setAddress(address);
        heartData.setTime(time);
        heartData.setHeart(value);
        heartData.setMode(mode);
        return heartData;
    }

    @Test
    public void heartQueriesKeepToBoundAddressAndDay() {
        // Three rows for the bound address and one for another address, all inserted as a single
        // list.
        HeartDataDaoManager.insertData(Arrays.asList(heart(BOUND, "24.03.05 08:00:00", 70, 1),
                heart(BOUND, "24.03.05 23:10:00", 72, 0), heart(BOUND, "24.03.06 01:00:00", 65, 1),
                heart("11:22:33:44:55:66", "24.03.05 09:00:00", 90, 1)));
        // Day 24.03.05 returns the 08:00 and 23:10 rows, earliest first. The other address's 09:00
        // row and the next day's row are left out.
        List<HeartData> day = HeartDataDaoManager.queryDayData("24.03.05");
        assertEquals(2, day.size());
        assertEquals(70, day.get(0).getHeart());
        // 睡眠窗口：当天12点到次日12点
        assertEquals(2, HeartDataDaoManager.queryData("24.03.05", "24.03.06").size());
        // Mode 0 rows feed the static time and mode 1 rows the dynamic one, each taking the latest
        // time of its mode.
        assertEquals("24.03.05 23:10:00", HeartDataDaoManager.getLastStaticHeartDataTime());
        assertEquals("24.03.06 01:00:00", HeartDataDaoManager.getLastDymicHeartDataTime());
        // With an empty bound address, no row matches.
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0ADDRESS", "");
        assertEquals(0, HeartDataDaoManager.queryDayData("24.03.05").size());
    }

    @Test
    public void stepAndSleepRowsReadBackByDateRange() {
        StepData stepData = new StepData();
        stepData.setAddress(BOUND);
        stepData.setDate("24.03.05");
        stepData.setStep("8000");
        StepDataDaoManager.insertData(stepData);
        // The same object is inserted again with a new step count. Afterwards one row exists and
        // reads 9000, so a second insert for that address and date replaces the first.
        stepData.setStep("9000");
        StepDataDaoManager.insertData(stepData);
        assertEquals("9000", StepDataDaoManager.queryData("24.03.05").getStep());
        assertEquals(1, StepDataDaoManager.queryData("24.03.01", "24.03.07").size());
        assertEquals(0, StepDataDaoManager.queryData("24.03.06", "24.03.07").size());

        SleepData sleepData = new SleepData();
        sleepData.setAddress(BOUND);
        sleepData.setTime("24.03.06 02:00:00");
        sleepData.setDateString("3");
        sleepData.setOneMinute(true);
        SleepDataDaoManager.insertData(Arrays.asList(sleepData));
        // A 02:00 row on the 6th falls in the range starting on the 5th, not in the one starting
        // on the 6th.
        assertEquals(1, SleepDataDaoManager.queryData("24.03.05", "24.03.06").size());
        assertEquals(0, SleepDataDaoManager.queryData("24.03.06", "24.03.07").size());
        assertEquals("24.03.06 02:00:00", SleepDataDaoManager.getLastInsertDataTime());
    }

    @Test
    public void userIsStoredByUid() {
        assertNull(UserInfoDaoManager.getUserByUid("42"));
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId("42");
        UserInfoDaoManager.insertUser(userInfo);
        userInfo.setName("Ann");
        UserInfoDaoManager.updateUser(userInfo);
        // Clearing the DAO session drops its cached entities, so the name is read back from the
        // database rather than from the object just updated.
        DbManager.getInstance().getDaoSession().clear();
        assertEquals("Ann", UserInfoDaoManager.getUserByUid("42").getName());
    }
}
