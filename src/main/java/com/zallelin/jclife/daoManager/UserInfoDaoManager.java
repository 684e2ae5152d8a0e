/*
 * Thin static access to the UserInfo table through the shared DaoSession: load by primary key,
 * insert-or-replace, or update.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.DbManager;

public class UserInfoDaoManager {
    public static UserInfo getUserByUid(String uid) {
        // An empty or null uid short-circuits to null without a query.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return DbManager.getInstance().getDaoSession().getUserInfoDao().load(uid);
    }

    public static void insertUser(UserInfo userInfo) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
    }

    public static void updateUser(UserInfo userInfo) {
        // Writes over the row with this entity's key; insertUser is the call that also creates
        // missing rows.
        DbManager.getInstance().getDaoSession().getUserInfoDao().update(userInfo);
    }
}
