/*
 * Maps HeartData objects to the HEART_DATA table for greenDAO's AbstractDao, keyed by the TIME
 * text column rather than a numeric id. On insert and update the base class calls bindValues,
 * which writes the five fields into parameters 1 to 5. On load it calls readEntity, which reads
 * them from cursor columns at offset 0 to 4. Both follow the column order of createTable. Because
 * the key comes from the entity, the rowid that an insert produces is never used.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.HeartData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HeartDataDao extends AbstractDao<HeartData, String> {

    public static final String TABLENAME = "HEART_DATA";

    /**
     * Property ordinals give each field's column position; TIME, at 0, is the key.
     */
    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Heart = new Property(2, int.class, "heart", false, "HEART");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
        public final static Property IndexInArray = new Property(4, int.class, "indexInArray", false, "INDEX_IN_ARRAY");
    }

    public HeartDataDao(DaoConfig config) {
        super(config);
    }

    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // HEART, MODE and INDEX_IN_ARRAY are NOT NULL, matching the primitive int fields that
        // bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATA\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"HEART\" INTEGER NOT NULL," +
                "\"MODE\" INTEGER NOT NULL," +
                "\"INDEX_IN_ARRAY\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartData entity) {
        // Clearing drops values left over from the previous entity bound to this reused statement,
        // so a null time or address stays NULL.
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        stmt.bindLong(3, entity.getHeart());
        stmt.bindLong(4, entity.getMode());
        stmt.bindLong(5, entity.getIndexInArray());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can look up a cached entity before building
        // a full one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        HeartData entity = new HeartData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeart(cursor.getInt(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
        entity.setIndexInArray(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(HeartData entity, long rowId) {
        // The rowid is ignored, because the key is the time string the entity already carries.
        return entity.getTime();
    }

    @Override
    public String getKey(HeartData entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(HeartData entity) {
        // An entity with a null time has no key yet.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
