/*
 * Stores GPS track points and reads them back by exact time, by time range, or as the newest
 * timestamp. The range query and the newest-time query are limited to the device address saved in
 * shared preferences and return an empty result when none is saved. The exact-time, all-records
 * and getPathRecordData queries span every address.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.GpsDataDao;
import com.zallelin.jclife.model.GpsData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

public class GpsDataDaoManager {
    private static final String TAG = "GpsDataDaoManager";

    /**
     * Uses a plain insert, which fails on a duplicate key, whereas the list overload replaces
     * existing rows in one transaction.
     */
    public static void insertPathRecord(GpsData pathRecord) {
        DbManager.getInstance().getDaoSession().getGpsDataDao().insert(pathRecord);
    }

    public static void insertPathRecord(List<GpsData> pathRecordList) {
        DbManager.getInstance().getDaoSession().getGpsDataDao().insertOrReplaceInTx(pathRecordList);
    }



    /**
     * Matches Date exactly; unique() gives null when no row matches.
     */
    public static GpsData getPathRecord(String time){
        QueryBuilder<GpsData> builder =  DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder();
        builder.where(GpsDataDao.Properties.Date.eq(time));
        return builder.unique();
    }
    /**
     * The range includes both ends, and results run oldest to newest.
     */
    public static List<GpsData> getPathRecord(String startTime,String endTime){
        List<GpsData> pathRecordList = new ArrayList<>();
        String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(bindAddress)) {
            return pathRecordList;
        }
        return DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(bindAddress), GpsDataDao.Properties.Date.between(startTime, endTime))
                .orderAsc(GpsDataDao.Properties.Date).list();
    }

    public static List<GpsData> getAllPathRecord() {
        return DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .orderDesc(GpsDataDao.Properties.Date)
                .list();
    }

    /**
     * Returns the latest Date for the bound address, or an empty string when no address is saved
     * or no rows exist for it.
     */
    public static String getLastInsertDataTime() {
        String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(bindAddress)) {
            return "";
        }
        QueryBuilder<GpsData> queryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao()
                .queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(bindAddress));

        // A lazy list first checks whether any row exists; on the empty path it is closed to
        // release its cursor.
        LazyList<GpsData> lazyList = queryBuilder.listLazy();
        if (lazyList.size() == 0) {
            lazyList.close();
            return "";
        }
        // orderDesc is added to the same builder, so this lazy list runs newest first and element
        // 0 holds the latest date.
        lazyList = queryBuilder.orderDesc(GpsDataDao.Properties.Date).listLazy();
        String date = lazyList.get(0).getDate();
        lazyList.close();
        return date;
    }

    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getGpsDataDao().deleteAll();
    }

    /**
     * Same inclusive range as getPathRecord, oldest first, but across all addresses.
     */
    public static List<GpsData> getPathRecordData(String startTime, String endTime){
        List<GpsData> gpsDataList = new ArrayList<>();
        gpsDataList= DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Date.between(startTime, endTime))
                .orderAsc(GpsDataDao.Properties.Date).list();

        return gpsDataList;
    }

}
