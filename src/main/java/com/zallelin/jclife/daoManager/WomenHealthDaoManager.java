/*
 * Stores and reads WomenHealth records through the shared DaoSession, keyed by user id and, for
 * most reads, device address. Inserts detach the entity so later changes by the caller stay out of
 * the session cache. deleteOther bulk-deletes one user's rows and then clears the whole identity
 * cache so no stale entity is handed back.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.WomenHealthDao;
import com.zallelin.jclife.model.WomenHealth;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

public class WomenHealthDaoManager {
    private static WomenHealthDao dao() {
        return DbManager.getInstance().getDaoSession().getWomenHealthDao();
    }

    //存入后不留在会话缓存中：调用方之后还会修改这个对象（Utils.SetWomeInfo会把开始时间往后推）
    public static void insertWomenHealth(WomenHealth womenHealth) {
        dao().insertOrReplace(womenHealth);
        dao().detach(womenHealth);
    }

    public static void insertData(List<WomenHealth> womenHealthList) {
        // Insert-or-replace in a single transaction; unlike insertWomenHealth, the listed entities
        // stay in the session cache.
        dao().insertOrReplaceInTx(womenHealthList);
    }

    //用户当前的经期设置（start为true的最新一条）
    public static WomenHealth getWomenHealthByUid(String uid, String address) {
        List<WomenHealth> list = dao().queryBuilder().where(WomenHealthDao.Properties.UserId.eq(uid),
                WomenHealthDao.Properties.Address.eq(address), WomenHealthDao.Properties.Start.eq(true))
                .orderDesc(WomenHealthDao.Properties.MenstrualPeriod_StartTime).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static WomenHealth getWomenHealthByTime(String uid, String date, String address) {
        // unique() returns null when no row matches and throws when more than one row shares this
        // user, address and start time.
        return dao().queryBuilder().where(WomenHealthDao.Properties.UserId.eq(uid),
                WomenHealthDao.Properties.Address.eq(address), WomenHealthDao.Properties.MenstrualPeriod_StartTime.eq(date)).unique();
    }

    public static List<WomenHealth> getUserByYear(String uid, int year) {
        // Start times are compared as strings; for 2024 the bounds are "2024-01-01" and
        // "2024-12-31". This query has no address condition, so it spans every device for the
        // user.
        return dao().queryBuilder().where(WomenHealthDao.Properties.UserId.eq(uid),
                WomenHealthDao.Properties.MenstrualPeriod_StartTime.between(year + "-01-01", year + "-12-31")).list();
    }

    public static void deleteOther(String uid) {
        // The bulk delete skips per-entity detaching, so the next line clears the whole identity
        // cache to keep deleted entities from being returned by later loads.
        dao().queryBuilder().where(WomenHealthDao.Properties.UserId.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
    }
}
