/*
 * Static helpers that reach the BindDeviceInfo table through the shared DbManager session to save,
 * update, list, look up and delete bound-device records.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.BindDeviceInfoDao;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

public class BindDeviceInfoDaoManager {

    /**
     * insertOrReplace overwrites an existing row with the same key instead of failing.
     */
    public static void insertData(BindDeviceInfo bindDeviceInfo) {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().insertOrReplace(bindDeviceInfo);
    }

    public static void updateData(BindDeviceInfo bindDeviceInfo){
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().update(bindDeviceInfo);
    }

    public static List<BindDeviceInfo> queryAllData() {
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder().list();
    }

    /**
     * A null or empty address returns null without querying. Otherwise unique() returns the single
     * row with that MacAddress, or null if there is none.
     */
    public static BindDeviceInfo queryData(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder()
                .where(BindDeviceInfoDao.Properties.MacAddress.eq(macAddress))
                .unique();
    }


    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteAll();
    }

    public static void deleteDeviceInfo(String macAddress) {
        // The MAC address is passed as the primary key value, so only the row whose key equals it
        // is removed.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteByKey(macAddress);
    }

}
