/*
 * Stores and reads HealthData rows through the greenDAO session from DbManager, and scopes almost
 * every read to the device address saved in shared preferences under the ADDRESS key. Writes use
 * insertOrReplace, so a row whose key already exists replaces the old row. Each query reads the
 * address first. When the address, or a required time argument, is empty, the query returns an
 * empty list or null instead of rows from another device. Time ranges use an inclusive BETWEEN on
 * text, so they only match as expected when stored times and arguments share one sortable string
 * format.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.HealthDataDao;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 健康数据dao管理类，按当前设备地址查询
 */
public class HealthDataDaoManager {

    /**
     * Inserts one row, replacing any existing row with the same primary key.
     */
    public static void insertData(HealthData healthData) {
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplace(healthData);
    }

    /**
     * Writes the whole list in a single transaction, so a failure partway through leaves none of
     * the list written.
     */
    public static void insertData(List<HealthData> healthDataList) {
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplaceInTx(healthDataList);
    }
    public static List<HealthData> queryAllData(){
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // An empty or missing address means no device is bound, so the method returns an empty
        // list rather than running an unfiltered query over every address.
        if(TextUtils.isEmpty(address)){
            return new ArrayList<>();
        }else {
            // Rows come back newest first by Time.
            return queryBuilder.where(HealthDataDao.Properties.Address.eq(address)).orderDesc(HealthDataDao.Properties.Time).list();
        }
    }

    public static List<HealthData> queryDayData(String startTime, String endTime) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // All three values must be non-empty; otherwise the empty list created above is returned
        // unchanged.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(address)) {
            // BETWEEN is inclusive at both ends and compares text, so with arguments "A" and "B" a
            // row whose Time equals "B" is included.
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.Time.between(startTime, endTime)).orderDesc(HealthDataDao.Properties.Time).list();
        }
        return healthData;
    }

    public static List<HealthData> queryEcgData(String startTime, String endTime) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(address)) {
            // Same filter as queryDayData plus DataMode equal to 1, so only rows in that mode are
            // kept.
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.DataMode.eq(1),HealthDataDao.Properties.Time.between(startTime, endTime)).orderDesc(HealthDataDao.Properties.Time).list();
        }
        return healthData;
    }

    /**
     * 查询本地日数据，根据日期查询升序
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<HealthData> queryDayDataAsc(String startTime, String endTime) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(address)) {
            // Same query as the descending version, except rows come back oldest first.
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.Time.between(startTime, endTime)).orderAsc(HealthDataDao.Properties.Time).list();
        }
        return healthData;
    }

    /**
     * Takes one day and expands it to cover the whole day: with startTime "D" the range is "D
     * 00:00:00" through "D 23:59:59", so Time must be stored as that day text followed by a space
     * and a clock time.
     */
    public static List<HealthData> queryDayData(String startTime) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(address)) {
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.Time.between(startTime + " 00:00:00", startTime + " 23:59:59")).orderAsc(HealthDataDao.Properties.Time).list();
        }
        return healthData;
    }

    public static HealthData queryDataByDate(String date) {
        HealthData data = null;
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address)) {
            return null;
        }
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        // unique() returns null when no row matches and throws when the address has more than one
        // row with exactly this Time.
        data = queryBuilder.where(HealthDataDao.Properties.Address.eq(address), HealthDataDao.Properties.Time.eq(date)).unique();
        return data;

    }

    /**
     * Returns every row for the current address whose FileName equals the argument, oldest first;
     * the argument is a primitive long, so it has no empty case to check.
     */
    public static List<HealthData> queryData(long FileName) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return healthData;
        } else {
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().
                    where(HealthDataDao.Properties.Address.eq(address), HealthDataDao.Properties.FileName.eq(FileName)).
                    orderAsc(HealthDataDao.Properties.Time).list();
            return healthData;
        }

    }

    public static List<HealthData> queryYearData(String startTime, String endTime) {
        List<HealthData> healthData = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(address)) {
            // Both arguments are dates without a clock part; the start gets " 00:00:00" and the
            // end gets " 23:59:59" so the whole last day is covered.
            healthData = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.Address.eq(address), HealthDataDao.Properties.Time.between(startTime + " 00:00:00", endTime + " 23:59:59")).orderAsc(HealthDataDao.Properties.Time).list();
        }
        return healthData;
    }

    /**
     * Returns the newest row for the current address, or null when no address is saved or the
     * address has no rows.
     */
    public static HealthData getLastHealthData() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        // This first list only checks whether any row exists, so that get(0) below is never called
        // on an empty result.
        List<HealthData> healthDataLs = queryBuilder.where(HealthDataDao.Properties.Address.eq(address)).list();
        if (healthDataLs.size() == 0) {

            return null;
        } else {
            // Runs a second query sorted newest first and takes its first element.
            return queryBuilder.where(
                    HealthDataDao.Properties.Address.eq(address))
                    .orderDesc(HealthDataDao.Properties.Time).list().get(0);
        }
    }

    /**
     * Works like getLastHealthData, but only considers rows whose DataMode is 1.
     */
    public static HealthData getLastEcgData() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        QueryBuilder<HealthData> queryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        List<HealthData> healthDataLs = queryBuilder.where(
                        HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.DataMode.eq(1))
                .list();
        if (healthDataLs.size() == 0) {

            return null;
        } else {
            return queryBuilder.where(
                    HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.DataMode.eq(1))
                    .orderDesc(HealthDataDao.Properties.Time).list().get(0);
        }
    }

    /**
     * Removes rows for every address, not only the current one.
     */
    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getHealthDataDao().deleteAll();
    }



}
