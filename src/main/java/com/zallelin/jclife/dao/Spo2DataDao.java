/*
 * Maps Spo2Data objects, each a time-stamped int value with an address, to the SPO2_DATA table for
 * greenDAO's AbstractDao. The TIME text column is the key, so each time string holds at most one
 * row. bindValues writes parameters 1 to 3, and readEntity reads cursor columns at offset 0 to 2.
 * Both use the order that createTable lays out: TIME, SPO_VALUE, ADDRESS.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.Spo2Data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class Spo2DataDao extends AbstractDao<Spo2Data, String> {

    public static final String TABLENAME = "SPO2_DATA";

    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
        public final static Property SpoValue = new Property(1, int.class, "spoValue", false, "SPO_VALUE");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
    }

    public Spo2DataDao(DaoConfig config) {
        super(config);
    }

    public Spo2DataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SPO_VALUE is NOT NULL because spoValue is a primitive int that is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SPO2_DATA\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL," +
                "\"SPO_VALUE\" INTEGER NOT NULL," +
                "\"ADDRESS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPO2_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Spo2Data entity) {
        // Clearing keeps a null time or address from inheriting the previous entity's binding on
        // this reused statement.
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
        // The int sits between the two strings, so it takes parameter 2, not 3.
        stmt.bindLong(2, entity.getSpoValue());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Spo2Data entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key, so the base class can find an already loaded entity before reading
        // the rest.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Spo2Data readEntity(Cursor cursor, int offset) {
        Spo2Data entity = new Spo2Data();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Spo2Data entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpoValue(cursor.getInt(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(Spo2Data entity, long rowId) {
        // The rowid goes unused, because the time string already identifies the row.
        return entity.getTime();
    }

    @Override
    public String getKey(Spo2Data entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(Spo2Data entity) {
        // A null time means the entity has no key.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
