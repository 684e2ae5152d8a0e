/*
 * Turns health readings into level numbers: heart rate into five zones as fractions of a maximum,
 * and HRV, stress and temperature into fixed bands. The one-argument heart call gets that maximum
 * from getMaxHr, which reads the current user's record and inserts a new one if none exists.
 */
package com.zallelin.jclife.utils;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfo;

import java.util.Calendar;

public class HealthDataUtils {
    public static int getHeartRange(float v) {
        return getHeartRange(v,getMaxHr());
    }
    public static int getHeartRange(float v,int maxHr) {
        // 0-安静心率；1-减脂心率；2-有氧心率；3-无氧心率；4-极限心率
        int heartLevel = 0;
        // A value under half of maxHr, or exactly 0.6 of it, also gives 0. With maxHr 190, v=140
        // is at least 133 and under 152, so it gives 2.
        if (v >= 0.5f * maxHr && v <= 0.6f * maxHr)
            heartLevel = 0;
        else if (v >= 0.6f * maxHr && v < 0.7f * maxHr)
            heartLevel = 1;
        else if (v >= 0.7f * maxHr && v < 0.8f * maxHr)
            heartLevel = 2;
        else if (v >= 0.8f * maxHr && v < 0.9f * maxHr)
            heartLevel = 3;
        else if (v >= 0.9f * maxHr)
            heartLevel = 4;
        return heartLevel;
    }
    /**
     * 获取最大心率
     *
     * @return
     */
    public static int getMaxHr() {
        int maxHr = 0;
        String userId=NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
                userInfo=new UserInfo();
                userInfo.setUserId(userId);
                UserInfoDaoManager.insertUser(userInfo);
        }
        // The year is the text before the first dash of the birthday, and parseInt throws if it is
        // not numeric.
        int userBirthYear = Integer.parseInt(userInfo.getBirthday().split("-")[0]);

        int userAge = Calendar.getInstance().get(Calendar.YEAR) - userBirthYear;
        // Only years are subtracted, so the month of birth is ignored; an age of 30 gives 190.
        maxHr = 220 - userAge;
        return maxHr;
    }

    /**
     * hrv等级
     */
    public static int getHrvLevel(int hrv) {
        int hrvLevel = 3;
        // Zero or below keeps the starting 3, and higher HRV gives a lower level, so 45 gives 2.
        if (hrv > 0 && hrv < 30)
            hrvLevel = 3;
        else if (hrv >= 30 && hrv < 60)
            hrvLevel = 2;
        else if (hrv >= 60 && hrv < 100)
            hrvLevel = 1;
        else if (hrv >= 100)
            hrvLevel = 0;
        // 0:优秀 低压、低疲劳
        // 1:良好 较低压力、较低疲劳
        // 2:一般 中等压力、中等疲劳
        // 3:不佳 较高压力、较高疲劳
        return hrvLevel;
    }

    /**
     * 压力等级
     */
    public static int getStressLevel(int pressureVal) {
        int level = 0;
        if (pressureVal <= 0 || pressureVal <= 25) {
            level = 0;
        } else if (pressureVal > 25 && pressureVal <= 50) {
            level = 1;
        } else if (pressureVal > 50 && pressureVal <= 75) {
            level = 2;
        } else if (pressureVal > 75) {
            level = 3;
        }
        return level;
    }
    /**
     * 体温等级
     */
    public static int getTempLevel(float temp) {
        int level = 0;
        // A NaN fails both comparisons and lands in level 2, while 36.8 gives 1.
        if (temp < 36.4)
            level = 0;
        else if (temp < 37.2)
            level = 1;
        else
            level = 2;
        return level;
    }
}
