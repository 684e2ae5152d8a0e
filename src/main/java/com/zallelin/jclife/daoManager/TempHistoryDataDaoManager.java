/*
 * Reads and writes temperature history records, filtered to the device address stored in shared
 * preferences and ordered by the Time column. query() is the shared read path: it returns an empty
 * list without querying when the address or either bound is empty. last() fetches the newest
 * matching row or null. The day and year readers only build string bounds for query(), and the
 * latest-record reader adds a Mode filter to last().
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.TemperatureHistoryDataDao;
import com.zallelin.jclife.model.TemperatureHistoryData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class TempHistoryDataDaoManager {
    /**
     * Fetched from DbManager on every call; no DAO reference is kept.
     */
    private static TemperatureHistoryDataDao dao() {
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao();
    }

    private static String address() {
        return SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
    }

    /**
     * Extra conditions in more are ANDed with the address filter; start and end are compared as
     * strings against Time, so they must match its stored format.
     */
    private static List<TemperatureHistoryData> query(String start, String end, boolean asc, WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        QueryBuilder<TemperatureHistoryData> builder = dao().queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address), more)
                .where(TemperatureHistoryDataDao.Properties.Time.between(start, end));
        return (asc ? builder.orderAsc(TemperatureHistoryDataDao.Properties.Time) : builder.orderDesc(TemperatureHistoryDataDao.Properties.Time)).list();
    }

    /**
     * Newest row by Time for the current address plus any extra conditions, or null when the
     * address is empty or nothing matches.
     */
    private static TemperatureHistoryData last(WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<TemperatureHistoryData> list = dao().queryBuilder().where(TemperatureHistoryDataDao.Properties.Address.eq(address), more)
                .orderDesc(TemperatureHistoryDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Insert-or-replace inside one transaction: existing keys are overwritten, and a failure
     * writes nothing from the list.
     */
    public static void insertData(List<TemperatureHistoryData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static List<TemperatureHistoryData> queryDayData(String day) {
        return query(day + " 00:00:00", day + " 23:59:59", true);
    }

    /**
     * start and end are whole dates here; the appended times stretch the range from the first
     * second of start to the last second of end.
     */
    public static List<TemperatureHistoryData> queryYearData(String start, String end) {
        return query(start + " 00:00:00", end + " 23:59:59", true);
    }

    /**
     * Only rows whose Mode equals 0 are considered when picking the newest.
     */
    public static TemperatureHistoryData getLastTemperatureHistoryData() {
        return last(TemperatureHistoryDataDao.Properties.Mode.eq(0));
    }
}
