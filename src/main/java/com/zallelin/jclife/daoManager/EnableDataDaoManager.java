/*
 * Saves one EnableData through the shared session's DAO, replacing any stored row with the same
 * key.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.model.EnableData;
import com.zallelin.jclife.utils.DbManager;

public class EnableDataDaoManager {
    public static void insertEnableData(EnableData enableData) {
        DbManager.getInstance().getDaoSession().getEnableDataDao().insertOrReplace(enableData);
    }
}
