/*
 * Maps SleepData objects to the SLEEP_DATA table for greenDAO's AbstractDao, keyed by the TIME
 * text column. bindValues writes the five fields into parameters 1 to 5, and readEntity reads them
 * from cursor columns at offset 0 to 4, both in the order createTable defines. The oneMinute flag
 * is a nullable Boolean, so the table keeps three states for it: true, false and unknown.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.SleepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SleepDataDao extends AbstractDao<SleepData, String> {

    public static final String TABLENAME = "SLEEP_DATA";

    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property DateString = new Property(2, String.class, "dateString", false, "DATE_STRING");
        public final static Property Endtime = new Property(3, String.class, "endtime", false, "ENDTIME");
        /**
         * Using Boolean.class rather than boolean makes this column nullable, unlike the NOT NULL
         * flags in the other tables.
         */
        public final static Property OneMinute = new Property(4, Boolean.class, "oneMinute", false, "ONE_MINUTE");
    }

    public SleepDataDao(DaoConfig config) {
        super(config);
    }

    public SleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"DATE_STRING\" TEXT," +
                "\"ENDTIME\" TEXT," +
                "\"ONE_MINUTE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepData entity) {
        // Without clearing, a null field would keep the value the reused statement held for the
        // previous entity.
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(3, dateString);
        }
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(4, endtime);
        }
        Boolean oneMinute = entity.getOneMinute();
        // A null flag is left unbound and stored as NULL; true and false become 1 and 0.
        if (oneMinute != null) {
            stmt.bindLong(5, oneMinute ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // TIME is the first column, so the key is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SleepData readEntity(Cursor cursor, int offset) {
        SleepData entity = new SleepData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepData entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDateString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NULL reads back as null, so the three-state flag survives a round trip; any non-zero
        // value reads as true.
        entity.setOneMinute(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(SleepData entity, long rowId) {
        // The key is the entity's own time string, so the rowid from SQLite is ignored.
        return entity.getTime();
    }

    @Override
    public String getKey(SleepData entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(SleepData entity) {
        // An entity with no time has no key.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updateKeyAfterInsert after inserting.
        return true;
    }
}
