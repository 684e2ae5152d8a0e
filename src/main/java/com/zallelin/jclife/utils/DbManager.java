/*
 * Opens the app's greenDAO database once and hands out one shared DaoSession built over that
 * connection. init must run before getInstance, which returns null until then, and calling init
 * again replaces the instance; dropAllDb resets every table on the same connection.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.dao.DaoMaster;
import com.zallelin.jclife.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DbManager {
    private static DbManager instance;
    private final Database db;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "zallelin_jclife.db");
        db = helper.getWritableDb();
        // IdentityScopeType.None keeps no entity cache, so each query builds new objects instead
        // of reusing ones already loaded.
        daoSession = new DaoMaster(db).newSession(IdentityScopeType.None);
    }

    public static void init(Context context) {
        instance = new DbManager(context);
    }

    public static DbManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Empties the database (the account is gone): every table is dropped and made anew. */
    public void dropAllDb() {
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
        daoSession.clear();
    }
}
