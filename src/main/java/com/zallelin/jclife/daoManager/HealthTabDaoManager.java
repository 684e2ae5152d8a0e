/*
 * Saves, updates and reads a user's HealthTab entries through the greenDAO session. Every read
 * first checks the login flag in shared preferences and returns an empty list or null without
 * querying when that flag is false. Reads filter by userId, and the list queries other than
 * queryAllDataer only return tabs whose Isshow is true. Some queries also exclude tabs by their
 * Position value.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.HealthTabDao;
import com.zallelin.jclife.model.HealthTab;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HealthTabDaoManager {

    public static void insertData(List<HealthTab> data) {
        DbManager.getInstance().getDaoSession().getHealthTabDao().insertOrReplaceInTx(data);
    }
    public static void insertData(HealthTab data){
        DbManager.getInstance().getDaoSession().getHealthTabDao().insertOrReplace(data);
    }
    /**
     * update() rewrites the row matching the entity's key and, unlike insertOrReplace, does not
     * add a row when none exists.
     */
    public static void updateHealthTab(HealthTab data){
        DbManager.getInstance().getDaoSession().getHealthTabDao().update(data);
    }

    /**
     * Updates every entity in the list within one transaction.
     */
    public static void updateHealthTablist( List<HealthTab> data){
        DbManager.getInstance().getDaoSession().getHealthTabDao().updateInTx(data);
    }



    public static List<HealthTab> queryAllData(String userId){

        if(!SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0lOGIN")){
            return new ArrayList<>();
        }else {
            return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.UserId.eq(userId),HealthTabDao.Properties.Isshow.eq(true)).list();
        }
    }

    /**
     * Returns the user's tab at Position 0; unique() gives null when there is none and throws if
     * the user has more than one tab at that position.
     */
    public static HealthTab QuerySoprt(String userId){

        if(!SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0lOGIN")){
            return null;
        }else {
            QueryBuilder<HealthTab> queryBuilder = DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder();
            queryBuilder.where(HealthTabDao.Properties.Position.eq(0),HealthTabDao.Properties.UserId.eq(userId));
            return queryBuilder.unique();

        }
    }

    public static List<HealthTab> queryAllDatanotSoprt(String userId){
        if(!SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0lOGIN")){
            return new ArrayList<>();
        }else {
            // Same as queryAllData but leaves out the tab at Position 0.
            return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.Position.notEq(0),HealthTabDao.Properties.UserId.eq(userId),HealthTabDao.Properties.Isshow.eq(true)).list();
        }
    }

    public static List<HealthTab> queryAllDatanotWomenHealthandPregnancycycle(String userId){
        if(!SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0lOGIN")){
            return new ArrayList<>();
        }else {
            // The two notEq conditions are joined with AND, so tabs at Position 11 and Position 12
            // are both dropped.
            return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.Position.notEq(11),HealthTabDao.Properties.Position.notEq(12),HealthTabDao.Properties.UserId.eq(userId),HealthTabDao.Properties.Isshow.eq(true)).list();
        }
    }

    //查询用户全部标签，包括未显示的
    public static List<HealthTab> queryAllDataer(String userId){
        if(!SharedPreferenceUtils.getSpBoolean("zallelin_jclife_app_0lOGIN")){
            return new ArrayList<>();
        }else {
            return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.UserId.eq(userId)).list();
        }
    }

    /**
     * Clears tabs for all users, not just one userId.
     */
    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getHealthTabDao().deleteAll();
    }
    }
