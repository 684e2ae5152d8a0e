/*
 * Stores and queries SpO2 samples through the greenDAO session from DbManager. Inserts replace
 * rows with the same key. Queries filter by the device address saved in shared preferences and by
 * a Time range. If the address or a needed bound is empty, they return a fresh empty list instead
 * of querying. The range methods differ only in how they turn day strings into inclusive text
 * bounds and in sort direction, so Time must be stored as text that sorts in time order.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.Spo2DataDao;
import com.zallelin.jclife.model.Spo2Data;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Spo2DataDaoManager {
    //插入
    public static void insertData(Spo2Data spo2Data) {
        // Replaces any row with the same key.
        DbManager.getInstance().getDaoSession().getSpo2DataDao().insertOrReplace(spo2Data);
    }
//插入list
    public static void insertData(List<Spo2Data> spo2Data) {
        // All rows are written in one transaction, with same-key rows replaced.
        DbManager.getInstance().getDaoSession().getSpo2DataDao().insertOrReplaceInTx(spo2Data);
    }
//按天查找
    public static List<Spo2Data> queryData(String day) {
        // Delegates to queryDayData, so results cover one whole day in ascending time.
        return queryDayData(day);
    }
//查找全部
    public static List<Spo2Data> queryAllData() {
        // Returns rows for every address, in no set order.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder().list();
    }
//查找全部
    public static List<Spo2Data> queryAllDataByAddress() {
        // Returned unchanged when the stored address is empty.
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return heartDatas;
        }
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder().where(Spo2DataDao.Properties.Address.eq(address)).list();
    }
//按时间段查找
    public static List<Spo2Data> queryData(String start, String end) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // Any empty bound or address short-circuits to the empty list.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return heartDatas;
        } else {
            // Uses a noon-to-noon window: start "D1", end "D2" selects Time from "D1 12:00:00" to
            // "D2 12:00:00" inclusive, oldest first.
            return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                    .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address)
                            , Spo2DataDao.Properties.Time.between(start + " 12:00:00",
                                    end + " 12:00:00")).orderAsc(Spo2DataDao.Properties.Time)
                    .list();
        }
    }
//按时间段查找
    public static List<Spo2Data> queryExerciseData(String start, String end) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return heartDatas;
        } else {
            // Whole-day window: start "D1", end "D2" gives "D1 00:00:00" to "D2 23:59:00"
            // inclusive, oldest first.
            return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                    .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address)
                            , Spo2DataDao.Properties.Time.between(start + " 00:00:00",
                                    end + " 23:59:00")).orderAsc(Spo2DataDao.Properties.Time)
                    .list();
        }
    }

    //按时间段查找，依照时间正序
    public static List<Spo2Data> queryGpsData(String start, String end) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return heartDatas;
        } else {
            // Bounds are used as given, with no time appended, so callers must pass full
            // timestamps in the stored Time format.
            return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                    .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address),
                            Spo2DataDao.Properties.Time.between(start, end)).
                            orderAsc(Spo2DataDao.Properties.Time).list();
        }
    }

    public static List<Spo2Data> queryDayData(String start) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // Needs a day string plus the stored address; otherwise an empty list.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(address)) {
            return heartDatas;
        } else {
            // Day "D" gives "D 00:00:00" to "D 23:59:59" inclusive, ordered oldest first.
            return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                    .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address)
                            , Spo2DataDao.Properties.Time.between(start + " 00:00:00",
                                    start + " 23:59:59"))
                    .orderAsc(Spo2DataDao.Properties.Time)
                    .list();
        }
    }

    public static List<Spo2Data> queryDayDataOrderDesc(String start) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(address)) {
            return heartDatas;
        } else {
            // Same one-day window as queryDayData, but newest first.
            return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                    .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address),
                            Spo2DataDao.Properties.Time.between(start + " 00:00:00",
                                    start + " 23:59:59"))
                    .orderDesc(Spo2DataDao.Properties.Time)
                    .list();
        }
    }
//按时间段查找
    public static List<Spo2Data> queryYearData(String start,String end) {
        ArrayList<Spo2Data> heartDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(start)|| TextUtils.isEmpty(end)) {
            return heartDatas;
        } else {
        // Like queryExerciseData, except the end bound is "23:59:59", so samples in the final
        // minute of the end day are included.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao()
                .queryBuilder().where(Spo2DataDao.Properties.Address.eq(address)
                        , Spo2DataDao.Properties.Time.between(start + " 00:00:00",
                                end+ " 23:59:59"))
                .orderAsc(Spo2DataDao.Properties.Time)
                .list();
        }
    }

    public static Spo2Data getLastSpo2Data() {
        QueryBuilder<Spo2Data> queryBuilder = DbManager.getInstance().getDaoSession().
                getSpo2DataDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Fetches all matching rows to test for emptiness, then queries again sorted newest first
        // and returns the first row.
        if (queryBuilder.where(Spo2DataDao.Properties.Address.eq(address)).list().size() != 0) {
            return queryBuilder.where(Spo2DataDao
                    .Properties.Address.eq(address))
                    .orderDesc(Spo2DataDao.Properties.Time).list().get(0);
        }
        return null;
    }

//删除
    public static void deleteAll() {
        // Removes SpO2 rows for every address.
        DbManager.getInstance().getDaoSession().getSpo2DataDao().deleteAll();
    }
}
