/*
 * Sets up the app's greenDAO database: it defines the table set, opens the SQLite file at
 * SCHEMA_VERSION and hands out sessions. An OpenHelper subclass opens the file. On first open
 * onCreate runs createAllTables, and DevOpenHelper answers a version bump by dropping and
 * recreating every table. The DaoMaster constructor registers one DAO class per table, building
 * the configs that each DaoSession clones. The same DAO list appears in createAllTables,
 * dropAllTables and the constructor, so a new entity must be added to all three and to DaoSession.
 */
package com.zallelin.jclife.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database file; when an existing file carries a
     * lower number, onUpgrade runs. Raising it is how a schema change reaches installed databases,
     * and under DevOpenHelper a bump from 36 to 37 deletes every stored row.
     */
    public static final int SCHEMA_VERSION = 37;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each statement is a plain CREATE TABLE, so it fails if the table
        // is already there; true adds IF NOT EXISTS and skips existing tables.
        BindDeviceInfoDao.createTable(db, ifNotExists);
        BodyFatDataDao.createTable(db, ifNotExists);
        EnableDataDao.createTable(db, ifNotExists);
        GpsDataDao.createTable(db, ifNotExists);
        HealthDataDao.createTable(db, ifNotExists);
        HealthTabDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        LastActivityDataDao.createTable(db, ifNotExists);
        NotifyDataDao.createTable(db, ifNotExists);
        PathRecordDao.createTable(db, ifNotExists);
        PathRecorderrorDao.createTable(db, ifNotExists);
        PhoneRecordDao.createTable(db, ifNotExists);
        PregnancyCycleDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        Spo2DataDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        StepDataerrorDao.createTable(db, ifNotExists);
        StepDetailDataDao.createTable(db, ifNotExists);
        TemperatureHistoryDataDao.createTable(db, ifNotExists);
        UploadGpsDataErrorDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        WomenHealthDao.createTable(db, ifNotExists);
        ContactDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is absent is skipped rather than raising an error, so a
        // partly built database can still be torn down.
        BindDeviceInfoDao.dropTable(db, ifExists);
        BodyFatDataDao.dropTable(db, ifExists);
        EnableDataDao.dropTable(db, ifExists);
        GpsDataDao.dropTable(db, ifExists);
        HealthDataDao.dropTable(db, ifExists);
        HealthTabDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        LastActivityDataDao.dropTable(db, ifExists);
        NotifyDataDao.dropTable(db, ifExists);
        PathRecordDao.dropTable(db, ifExists);
        PathRecorderrorDao.dropTable(db, ifExists);
        PhoneRecordDao.dropTable(db, ifExists);
        PregnancyCycleDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        Spo2DataDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        StepDataerrorDao.dropTable(db, ifExists);
        StepDetailDataDao.dropTable(db, ifExists);
        TemperatureHistoryDataDao.dropTable(db, ifExists);
        UploadGpsDataErrorDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        WomenHealthDao.dropTable(db, ifExists);
        ContactDataDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, because onCreate calls createAllTables with ifNotExists
            // false, which would fail on tables that still exist. No data is migrated across
            // versions.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Fixes every helper to SCHEMA_VERSION, so the version checked against the file matches the
     * one the DaoMaster is built with; subclasses decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a file with no schema yet, so the tables are expected to be
            // absent and strict creation is used.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which triggers onCreate or onUpgrade before the
        // DaoMaster wraps the connection.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass reads the DAO's table metadata into a DaoConfig kept in
        // daoConfigMap; these act as templates that newSession passes to DaoSession, which clones
        // them.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BindDeviceInfoDao.class);
        registerDaoClass(BodyFatDataDao.class);
        registerDaoClass(EnableDataDao.class);
        registerDaoClass(GpsDataDao.class);
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HealthTabDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(LastActivityDataDao.class);
        registerDaoClass(NotifyDataDao.class);
        registerDaoClass(PathRecordDao.class);
        registerDaoClass(PathRecorderrorDao.class);
        registerDaoClass(PhoneRecordDao.class);
        registerDaoClass(PregnancyCycleDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(Spo2DataDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(StepDataerrorDao.class);
        registerDaoClass(StepDetailDataDao.class);
        registerDaoClass(TemperatureHistoryDataDao.class);
        registerDaoClass(UploadGpsDataErrorDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(WomenHealthDao.class);
        registerDaoClass(ContactDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row within one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
