/*
 * Saves body-fat records and fetches one day's records for the device address stored in shared
 * preferences, newest first.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.BodyFatDataDao;
import com.zallelin.jclife.model.BodyFatData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyFatDaoManager {

    /**
     * Writes the whole list in one transaction, replacing rows whose keys already exist.
     */
    public static void insertData(List<BodyFatData> bodyFatDataList) {
        DbManager.getInstance().getDaoSession().getBodyFatDataDao().insertOrReplaceInTx(bodyFatDataList);
    }

    public static List<BodyFatData> queryData(String bodyFatTime) {
        List<BodyFatData> bodyFatDataList = new ArrayList<>();
        // Both the day string and the stored address are required; if either is empty, an empty
        // list is returned.
        String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(bodyFatTime) || TextUtils.isEmpty(bindAddress)) {
            return bodyFatDataList;
        }
        // The day is widened to a closed range by appending times: for a day D, Date must fall
        // from "D 00:00:00" through "D 23:59:59". This covers the whole day only when stored dates
        // use the same text layout.
        return DbManager.getInstance().getDaoSession().getBodyFatDataDao()
                .queryBuilder()
                .where(BodyFatDataDao.Properties.Address.eq(bindAddress),
                        BodyFatDataDao.Properties.Date
                                .between(
                                         bodyFatTime+" 00:00:00",
                                         bodyFatTime+ " 23:59:59"))
                .orderDesc(BodyFatDataDao.Properties.Date)
                .list();
    }
}
