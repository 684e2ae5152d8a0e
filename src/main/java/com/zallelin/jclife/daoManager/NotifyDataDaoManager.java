/*
 * Stores NotifyData rows keyed by a numeric id through the greenDAO session, with no address or
 * login filter. getNotifyData(long) acts as get-or-create: a missing id gets a fresh row inserted
 * with that id, so later update calls find a row to change.
 */
package com.zallelin.jclife.daoManager;

import com.zallelin.jclife.dao.NotifyDataDao;
import com.zallelin.jclife.model.NotifyData;
import com.zallelin.jclife.utils.DbManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotifyDataDaoManager {

    public static void insertNotifyData(NotifyData notifyData){
        // Plain insert, which throws if a row with the same id already exists, unlike the
        // insertOrReplace calls used in the other managers.
        DbManager.getInstance().getDaoSession().getNotifyDataDao().insert(notifyData);
    }
    public static void updateNotifyData(NotifyData notifyData){
        DbManager.getInstance().getDaoSession().getNotifyDataDao().update(notifyData);
    }

    /**
     * The type argument is used directly as the primary key of the row.
     */
    public static NotifyData getNotifyData(long type){
        QueryBuilder<NotifyData> queryBuilder = DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder();
        queryBuilder.where(NotifyDataDao.Properties.Id.eq(type));
        NotifyData data =  queryBuilder.unique();
        if(data ==null){
            data = new NotifyData();
            data.setId(type);
            insertNotifyData(data);
        }
        return data;
    }
    /**
     * Looks the row up by Name and returns null if none matches; unique() throws if several rows
     * share the name.
     */
    public static NotifyData getNotifyDataByUid(String pn){
        QueryBuilder<NotifyData> queryBuilder = DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder();
        queryBuilder.where(NotifyDataDao.Properties.Name.eq(pn));
        return queryBuilder.unique();
    }

    /**
     * Returns all rows in the query's default order.
     */
    public static List<NotifyData> getNotifyData(){
        QueryBuilder<NotifyData> queryBuilder = DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder();
        return queryBuilder.list();
    }
}
