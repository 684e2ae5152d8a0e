/*
 * Reads and writes exercise path records and their error records through the greenDAO session that
 * DbManager provides. Most queries first read the device address saved in shared preferences. If
 * that address is empty, they return an empty list or null without querying, so results only ever
 * belong to the current address. Inserts, the id lookup and the deletes ignore the address.
 * Date-range queries compare MDate as text, so they depend on MDate being stored as a day string
 * followed by a time that sorts in time order.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.PathRecordDao;
import com.zallelin.jclife.dao.PathRecorderrorDao;
import com.zallelin.jclife.model.PathRecord;
import com.zallelin.jclife.model.PathRecorderror;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PathRecordDaoManager {

    /**
     * Plain insert, so a record whose key already exists makes the insert fail, unlike the list
     * overload below, which replaces it.
     */
    public static void insertPathRecord(PathRecord pathRecord) {
        DbManager.getInstance().getDaoSession().getPathRecordDao().insert(pathRecord);
    }

    /**
     * Rows with an existing key are overwritten, and the whole list is written in one transaction,
     * so a failure part way leaves none of it saved.
     */
    public static void insertPathRecord(List<PathRecord> pathRecords) {
        DbManager.getInstance().getDaoSession().getPathRecordDao().insertOrReplaceInTx(pathRecords);
    }

    public static void insertPathError(List<PathRecorderror> pathrecorderrors) {
        DbManager.getInstance().getDaoSession().getPathRecorderrorDao().insertOrReplaceInTx(pathrecorderrors);
    }

    public static PathRecord getPathRecord(Long id) {
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        // No address filter here: any record with this MId matches, whichever device it came from.
        queryBuilder.where(PathRecordDao.Properties.MId.eq(id));
        // unique() returns null when nothing matches and throws when more than one row matches.
        return queryBuilder.unique();
    }

    public static PathRecord getPathRecord(String date) {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // Both the day and the stored address must be non-empty; otherwise null is returned
        // without touching the database.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(address)) {
            QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
            queryBuilder.where(PathRecordDao.Properties.Address.eq(address),
                    PathRecordDao.Properties.MDate.eq(date));
            return queryBuilder.unique();
        }
        return null;

    }

    public static List<PathRecord> getPathRecord(String start, String end) {
        ArrayList<PathRecord> stepDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return stepDatas;
        }
        // For start "D1" and end "D2" the bounds become "D1 00:00:00" and "D2 23:59:00", compared
        // inclusively as text, with newest first; start and end are not checked for emptiness.
        return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().
                where(PathRecordDao.Properties.Address.eq(address),
                        PathRecordDao.Properties.MDate.between(start + " 00:00:00", end + " 23:59:00")
                ).orderDesc(PathRecordDao.Properties.MDate).list();
    }

    public static List<PathRecord> getAllPathRecord() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // listLazy() loads each entity from the cursor only when it is accessed, and the returned
        // LazyList keeps that cursor open until it is closed.
        return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder().where(PathRecordDao.Properties.Address.eq(address)).orderDesc(PathRecordDao.Properties.MDate).listLazy();
    }

//获取筛选条件为指定模式下的运动记录
    public static List<PathRecord> getAllPathRecordByMode() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        // Builds "address matches AND (ExerciseMode is 1 OR ExerciseMode is 0)", so records in any
        // other mode are left out; no ordering is applied.
        WhereCondition condition = queryBuilder.and(PathRecordDao.Properties.Address.eq(address),queryBuilder.or(PathRecordDao.Properties.ExerciseMode.eq(1),PathRecordDao.Properties.ExerciseMode.eq(0)));
        return queryBuilder.where(condition).list();
    }
    //获取筛选条件为指定模式和指定日期下的运动记录
    public static List<PathRecord> getAllPathRecordByModefortime(String start,String end) {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        // Same mode filter as above, plus the same inclusive text window that runs from start at
        // 00:00:00 to end at 23:59:00.
        WhereCondition condition = queryBuilder.and(PathRecordDao.Properties.Address.eq(address),PathRecordDao.Properties.MDate.between(start + " 00:00:00", end + " 23:59:00"),queryBuilder.or(PathRecordDao.Properties.ExerciseMode.eq(1),PathRecordDao.Properties.ExerciseMode.eq(0)));

        return queryBuilder.where(condition).list();
    }

    public static PathRecord getLastPathRecord() {
        // The builder is created before the address check, so it is discarded when the address is
        // empty.
        QueryBuilder<PathRecord> queryBuilder = DbManager.getInstance().getDaoSession().
                getPathRecordDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        // Loads every matching row once just to test for emptiness, then runs a second query
        // sorted newest first and returns its first element.
        if (queryBuilder.where(PathRecordDao.Properties.Address.eq(address)).list().size() != 0) {

            return queryBuilder.where(PathRecordDao.Properties.Address.eq(address)).orderDesc(PathRecordDao.Properties.MDate).list().get(0);
        }
        return null;
    }

    public static List<PathRecorderror> getAllErrorPathRecord() {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return new ArrayList<>();
        }
        // Error records for the current address, newest MDate first.
        return DbManager.getInstance().getDaoSession().getPathRecorderrorDao().queryBuilder().where(PathRecorderrorDao.Properties.Address.eq(address)).orderDesc(PathRecorderrorDao.Properties.MDate).list();
    }

    public static void deleteAllError() {
        // Clears error records for every address, not only the current one.
        DbManager.getInstance().getDaoSession().getPathRecorderrorDao().deleteAll();
    }

    public static void deleteAll() {
        // Clears path records for every address.
        DbManager.getInstance().getDaoSession().getPathRecordDao().deleteAll();
    }
}
