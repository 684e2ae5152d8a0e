/*
 * Stores contact records and returns a user's active contacts through the shared greenDAO session.
 */
package com.zallelin.jclife.daoManager;

import android.text.TextUtils;

import com.zallelin.jclife.dao.ContactDataDao;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ContactDaoManager {

    public static void insertData(ContactData contactData) {
        DbManager.getInstance().getDaoSession().getContactDataDao().insertOrReplace(contactData);
    }

    /**
     * Writes the list in one transaction, replacing rows whose keys already exist.
     */
    public static void insertData(List<ContactData> contactDataList) {
        DbManager.getInstance().getDaoSession().getContactDataDao().insertOrReplaceInTx(contactDataList);
    }

    /**
     * An empty userId returns an empty list. Otherwise only that user's rows with Normal equal to
     * true are returned, so records with Normal false are left out.
     */
    public static List<ContactData> queryAllData(String userId) {
        QueryBuilder<ContactData> builder = DbManager.getInstance().getDaoSession().getContactDataDao().queryBuilder();
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        return builder.where(ContactDataDao.Properties.UserId.eq(userId),ContactDataDao.Properties.Normal.eq(true)).list();
    }

    /**
     * id is used directly as the primary key value.
     */
    public static void deleteInfo(String id) {
        DbManager.getInstance().getDaoSession().getContactDataDao().deleteByKey(id);
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getContactDataDao().deleteAll();
    }

}
