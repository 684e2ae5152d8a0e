/*
 * Static helpers over the sleep data DAO that read only rows whose address matches the device
 * address saved in shared preferences. queryData fetches a time window in ascending order, and
 * getLastInsertDataTime reports the newest stored time. Inserts and deletes apply to all rows
 * regardless of address.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.SleepDataDao;
import com.zallelin.jclife.model.SleepData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class SleepDataDaoManager {
    private static SleepDataDao dao() {
        return DbManager.getInstance().getDaoSession().getSleepDataDao();
    }

    private static String address() {
        return SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
    }

    /**
     * Empty bounds or an empty address give a new empty list. Because queryData always appends a
     * time, in practice only a missing address triggers this.
     */
    private static List<SleepData> query(String start, String end, boolean asc, WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        QueryBuilder<SleepData> builder = dao().queryBuilder().where(SleepDataDao.Properties.Address.eq(address), more)
                .where(SleepDataDao.Properties.Time.between(start, end));
        return (asc ? builder.orderAsc(SleepDataDao.Properties.Time) : builder.orderDesc(SleepDataDao.Properties.Time)).list();
    }

    private static SleepData last(WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Sorting descending by time with a limit of 1 picks the newest row for the address.
        List<SleepData> list = dao().queryBuilder().where(SleepDataDao.Properties.Address.eq(address), more)
                .orderDesc(SleepDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void insertData(List<SleepData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static List<SleepData> queryData(String start, String end) {
        // The window runs from noon on the start day to noon on the end day, both ends included.
        // Rows from the evening of one day and the morning after therefore land in the same
        // result.
        return query(start + " 12:00:00", end + " 12:00:00", true);
    }

    public static String getLastInsertDataTime() {
        SleepData sleepData = last();
        // Returns an empty string rather than null when nothing is stored or no address is saved.
        return sleepData == null ? "" : sleepData.getTime();
    }
}
