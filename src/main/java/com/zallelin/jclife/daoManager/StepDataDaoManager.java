/*
 * Stores and queries daily step records and step error records through the greenDAO session from
 * DbManager. Writes replace rows with the same key. Reads filter by the device address in shared
 * preferences and return null or an empty list when it is empty. Step dates are compared as stored
 * strings, whether for an exact match or a range, with no time part appended.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.StepDataDao;
import com.zallelin.jclife.dao.StepDataerrorDao;
import com.zallelin.jclife.model.StepData;
import com.zallelin.jclife.model.StepDataerror;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class StepDataDaoManager {

//插入
    public static void insertData(StepData stepData) {
        // Replaces any row with the same key.
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplace(stepData);
    }

//插入list
    public static void insertData(List<StepData> stepDatas) {
        // One transaction for the whole list, with same-key rows replaced.
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplaceInTx(stepDatas);
    }
    public static void inserterrorData(List<StepDataerror> stepDatas) {
        // Error records follow the same replace-in-one-transaction rule, in their own table.
        DbManager.getInstance().getDaoSession().getStepDataerrorDao().insertOrReplaceInTx(stepDatas);
    }
//查找某一天
    public static StepData queryData(String day) {
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // An empty day or address returns null before any query.
        if (TextUtils.isEmpty(day) || TextUtils.isEmpty(address)) {
            return null;
        }
        // Exact match on the Date string; unique() returns null when absent and throws if the
        // address has two rows for the same day.
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address), StepDataDao.Properties.Date.eq(day))
                .unique();
    }

    //查找
    public static List<StepData> queryAllData() {
        ArrayList<StepData> stepDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return stepDatas;
        }
        // All step rows for the current address, latest Date first.
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address))
                .orderDesc(StepDataDao.Properties.Date).list();
    }
    //查找
    public static List<StepDataerror> queryAllErrorData() {
        ArrayList<StepDataerror> stepDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return stepDatas;
        }
        // Error rows for the current address, latest Date first.
        return DbManager.getInstance().getDaoSession().getStepDataerrorDao().queryBuilder()
                .where(StepDataerrorDao.Properties.Address.eq(address))
                .orderDesc(StepDataerrorDao.Properties.Date).list();
    }

//查找最新一条数据的时间
    public static String getLastDataTime() {
        QueryBuilder<StepData> queryBuilder = DbManager.getInstance().getDaoSession().
                getStepDataDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        // Loads every matching row sorted latest first and takes the first row's Date, or null
        // when there are none.
        List<StepData> stepDatas = queryBuilder.where(StepDataDao.Properties.Address.eq(address))
                .orderDesc(StepDataDao.Properties.Date).list();
        if (stepDatas.size() != 0) {
            return stepDatas.get(0).getDate();
        }
        return null;
    }

//按天查询某段数据
    public static List<StepData> queryData(String start,String end) {
        ArrayList<StepData> stepDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || TextUtils.isEmpty(address)) {
            return stepDatas;
        }
        // Unlike the time-based managers, start and end are compared to Date directly and
        // inclusively, with no time part appended; results are latest first.
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.Address.eq(address), StepDataDao
                        .Properties.Date.between(start, end)).orderDesc(StepDataDao.Properties.Date).list();
    }

    //删除
    public static void deleteAll() {
        // Removes step rows for every address.
        DbManager.getInstance().getDaoSession().getStepDataDao().deleteAll();
    }
    public static void deleteErroe() {
        // Removes step error rows for every address.
        DbManager.getInstance().getDaoSession().getStepDataerrorDao().deleteAll();
    }

}
