/*
 * Keeps LastActivityData records per device address, using the address saved in shared
 * preferences. When no record is found, it creates and persists a blank one, so
 * getLastActivityData never returns null.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.LastActivityDataDao;
import com.zallelin.jclife.model.LastActivityData;
import com.zallelin.jclife.utils.DbManager;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.greenrobot.greendao.query.LazyList;

public class LastActivityDataDaoManager {
    private static final String TAG = "LastActivityDataDaoMana";
    /**
     * 获取指定地址最新的运动数据
     * @return
     */
    public static LastActivityData getLastActivityData(){
        String address = SharedPreferenceUtils.getSpString("zallelin_jclife_app_0ADDRESS");
        // Even with no saved address, a blank record that carries this empty address is inserted
        // and returned.
        if(TextUtils.isEmpty(address)){
            LastActivityData activityData = new LastActivityData();
            activityData.setAddress(address);
            insertLastActivityData(activityData);
            return activityData;
        }
        // listLazy loads entities on demand from an open cursor, which is why close() follows the
        // read in the branch below.
        LazyList<LastActivityData> lastActivityDataLs = DbManager.getInstance().getDaoSession().getLastActivityDataDao().queryBuilder().where(LastActivityDataDao.Properties.Address.eq(address)).listLazy();
        int len = lastActivityDataLs.size();
        if(len==0){
            LastActivityData activityData = new LastActivityData();
            activityData.setAddress(address);
            insertLastActivityData(activityData);
            return activityData;
        }else {
            // Takes the final row in the order the unsorted query returns them.
            LastActivityData lastActivityData = lastActivityDataLs.get(len-1);
            lastActivityDataLs.close();
            return lastActivityData;
        }
    }

    public static void insertLastActivityData(LastActivityData lastActivityData){
        DbManager.getInstance().getDaoSession().getLastActivityDataDao().insertOrReplace(lastActivityData);
    }
}
