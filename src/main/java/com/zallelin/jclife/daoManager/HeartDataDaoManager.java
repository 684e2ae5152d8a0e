/*
 * Static helpers over the heart data DAO that limit every read to the device address saved in
 * shared preferences. The public range methods turn day strings into time bounds and pass them to
 * query. query filters by address and by Time between the bounds, optionally with extra
 * conditions, and sorts by time. last returns the newest row under the same address filter. Writes
 * and deletes are not filtered by address.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.HeartDataDao;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class HeartDataDaoManager {
    private static HeartDataDao dao() {
        return DbManager.getInstance().getDaoSession().getHeartDataDao();
    }

    private static String address() {
        return SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
    }

    /**
     * Returns a new empty list when either bound or the saved address is empty, so callers never
     * get null. Time is compared as text with an inclusive BETWEEN, so the stored format must sort
     * in time order as strings.
     */
    private static List<HeartData> query(String start, String end, boolean asc, WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // The two where calls are combined with AND, so a row must match the address, every extra
        // condition and the time range.
        QueryBuilder<HeartData> builder = dao().queryBuilder().where(HeartDataDao.Properties.Address.eq(address), more)
                .where(HeartDataDao.Properties.Time.between(start, end));
        return (asc ? builder.orderAsc(HeartDataDao.Properties.Time) : builder.orderDesc(HeartDataDao.Properties.Time)).list();
    }

    private static HeartData last(WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<HeartData> list = dao().queryBuilder().where(HeartDataDao.Properties.Address.eq(address), more)
                .orderDesc(HeartDataDao.Properties.Time).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void insertData(List<HeartData> list) {
        // Rows whose key already exists are replaced, all within one transaction.
        dao().insertOrReplaceInTx(list);
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static List<HeartData> queryData(String start, String end) {
        // Appending the time means start and end are never empty here, even when a day string is
        // empty or null, so only a missing address yields the empty list. For day strings D1 and
        // D2 the window runs from noon on D1 to noon on D2, with both ends included.
        return query(start + " 12:00:00", end + " 12:00:00", true);
    }

    public static List<HeartData> queryAllDataByAddress() {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(HeartDataDao.Properties.Address.eq(address)).list();
    }

    public static List<HeartData> queryExerciseData(String start, String end) {
        // The range ends at 23:59:00, so a row stamped 23:59:30 on the end day falls outside it.
        return query(start + " 00:00:00", end + " 23:59:00", true);
    }

    public static List<HeartData> queryGpsData(String start, String end) {
        // The bounds are used as given, so they must already be full timestamps in the stored
        // format.
        return query(start, end, true);
    }

    public static List<HeartData> queryDayData(String day) {
        return query(day + " 00:00:00", day + " 23:59:59", true);
    }

    public static List<HeartData> queryYearData(String start, String end) {
        return query(start + " 00:00:00", end + " 23:59:59", true);
    }

    public static HeartData getLastHeartData() {
        return last();
    }

    public static String getLastStaticHeartDataTime() {
        // Takes the newest row with mode 0. An empty string means there is no such row or no saved
        // address.
        HeartData heartData = last(HeartDataDao.Properties.Mode.eq(0));
        return heartData == null ? "" : heartData.getTime();
    }

    public static String getLastDymicHeartDataTime() {
        HeartData heartData = last(HeartDataDao.Properties.Mode.eq(1));
        return heartData == null ? "" : heartData.getTime();
    }
}
