/*
 * Reads and writes step-detail records in the local greenDAO database, always scoped to the device
 * address held in shared preferences under the key passed in address(). The public queries go
 * through query(), which returns an empty list before touching the database when the range or the
 * address is empty. getLastInsertDataTime goes through last(), which returns null in the same
 * case. Writes use insert-or-replace, so a record whose key already exists overwrites the old row.
 * The two GPS methods work on the separate UploadGpsDataError table through the same shared
 * DaoSession.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.StepDetailDataDao;
import com.zallelin.jclife.model.StepDetailData;
import com.zallelin.jclife.model.UploadGpsDataError;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class StepDetailDataDaoManager {
    /**
     * Looks the DAO up again on every call instead of caching it, so each call sees whatever
     * session DbManager holds at that moment.
     */
    private static StepDetailDataDao dao() {
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao();
    }

    /**
     * An empty result here makes every read below return an empty list or null instead of
     * querying.
     */
    private static String address() {
        return SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
    }

    /**
     * Extra conditions in more are ANDed with the address filter. start and end are compared as
     * strings by between, so both bounds must use the same format as the stored Date column.
     */
    private static List<StepDetailData> query(String start, String end, boolean asc, WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        QueryBuilder<StepDetailData> builder = dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address), more)
                .where(StepDetailDataDao.Properties.Date.between(start, end));
        // asc picks the sort direction on Date; every public caller passes true.
        return (asc ? builder.orderAsc(StepDetailDataDao.Properties.Date) : builder.orderDesc(StepDetailDataDao.Properties.Date)).list();
    }

    /**
     * Newest record for the current address, found by sorting Date descending with limit 1; null
     * when the address is empty or no row matches.
     */
    private static StepDetailData last(WhereCondition... more) {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<StepDetailData> list = dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address), more)
                .orderDesc(StepDetailDataDao.Properties.Date).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Runs as one transaction, so either the whole list is written or none of it is.
     */
    public static void insertData(List<StepDetailData> list) {
        dao().insertOrReplaceInTx(list);
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    /**
     * Widens one day into an inclusive range; for day "d" the bounds are "d 00:00:00" and "d
     * 23:59:59".
     */
    public static List<StepDetailData> queryData(String day) {
        return query(day + " 00:00:00", day + " 23:59:59", true);
    }

    /**
     * Unlike the single-day form, start and end are used exactly as given, with no time appended.
     */
    public static List<StepDetailData> queryData(String start, String end) {
        return query(start, end, true);
    }

    /**
     * Every stored record for the current address, oldest first, with no date range.
     */
    public static List<StepDetailData> queryAllDataAddress() {
        String address = address();
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        return dao().queryBuilder().where(StepDetailDataDao.Properties.Address.eq(address))
                .orderAsc(StepDetailDataDao.Properties.Date).list();
    }

    /**
     * Returns "" rather than null when nothing is stored, so callers can treat the result as a
     * plain string.
     */
    public static String getLastInsertDataTime() {
        StepDetailData stepDetailData = last();
        return stepDetailData == null ? "" : stepDetailData.getDate();
    }

    public static void inserGps(UploadGpsDataError gpsDataError) {
        DbManager.getInstance().getDaoSession().getUploadGpsDataErrorDao().insert(gpsDataError);
    }

    public static void deleteALLGps() {
        DbManager.getInstance().getDaoSession().getUploadGpsDataErrorDao().deleteAll();
    }
}
