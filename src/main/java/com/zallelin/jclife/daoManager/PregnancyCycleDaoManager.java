/*
 * Stores, updates, looks up and clears pregnancy cycle records through greenDAO, without using the
 * stored device address, so a lookup is by user id alone.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.PregnancyCycleDao;
import com.zallelin.jclife.model.PregnancyCycle;
import com.zallelin.jclife.utils.DbManager;

import org.greenrobot.greendao.query.QueryBuilder;

public class PregnancyCycleDaoManager {

    //插入
    public static void insertPregnancyCycle(PregnancyCycle pregnancycycle) {
        // Overwrites any existing row with the same key instead of failing.
        DbManager.getInstance().getDaoSession().getPregnancyCycleDao().insertOrReplace(pregnancycycle);
    }
//更新
    public static void updatePregnancyCycle(PregnancyCycle pregnancycycle) {
        // Matches the row by the entity's key, so the entity must already carry the key of a
        // stored row.
        DbManager.getInstance().getDaoSession().getPregnancyCycleDao().update(pregnancycycle);
    }
//查找
    public static PregnancyCycle getPregnancyCycleByUid(String uid ,String userid) {
        // A null or empty uid returns null before any query.
        if(TextUtils.isEmpty(uid)){
           return null;
        }
        QueryBuilder<PregnancyCycle> heartvaryDaoQueryBuilder = DbManager.getInstance().getDaoSession().getPregnancyCycleDao().queryBuilder();
        // Only uid is used, as the UserId filter; unique() gives null when absent and throws if
        // several rows match.
        heartvaryDaoQueryBuilder.where(PregnancyCycleDao.Properties.UserId.eq(uid));
        return heartvaryDaoQueryBuilder.unique();
    }

//删除
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getPregnancyCycleDao().deleteAll();
    }
}
