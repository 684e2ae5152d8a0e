/*
 * Stores and loads GpsData objects as rows of the GPS_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by the DATE text. Latitude, longitude and the path are kept as plain strings,
 * so this class does no numeric parsing or formatting; whatever text the entity holds is written
 * and read back unchanged. Properties ordinals, table columns, bind indexes and cursor offsets
 * share one order and must change together.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.GpsData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GpsDataDao extends AbstractDao<GpsData, String> {

    public static final String TABLENAME = "GPS_DATA";

    /**
     * Date, at ordinal 0, is the only property flagged as key; the other four are nullable
     * strings.
     */
    public static class Properties {
        public final static Property Date = new Property(0, String.class, "date", true, "DATE");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property LatitudeString = new Property(2, String.class, "latitudeString", false, "LATITUDE_STRING");
        public final static Property LongitudeString = new Property(3, String.class, "longitudeString", false, "LONGITUDE_STRING");
        public final static Property PathLineString = new Property(4, String.class, "pathLineString", false, "PATH_LINE_STRING");
    }

    public GpsDataDao(DaoConfig config) {
        super(config);
    }

    public GpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA\" (" +
                "\"DATE\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"LATITUDE_STRING\" TEXT," +
                "\"LONGITUDE_STRING\" TEXT," +
                "\"PATH_LINE_STRING\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsData entity) {
        stmt.clearBindings();
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(1, date);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String latitudeString = entity.getLatitudeString();
        if (latitudeString != null) {
            stmt.bindString(3, latitudeString);
        }
        String longitudeString = entity.getLongitudeString();
        if (longitudeString != null) {
            stmt.bindString(4, longitudeString);
        }
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(5, pathLineString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // DATE is the first column, so the key sits directly at offset, the cursor column where
        // this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GpsData readEntity(Cursor cursor, int offset) {
        GpsData entity = new GpsData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GpsData entity, int offset) {
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitudeString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitudeString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathLineString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(GpsData entity, long rowId) {
        return entity.getDate();
    }

    @Override
    public String getKey(GpsData entity) {
        return entity != null ? entity.getDate() : null;
    }

    @Override
    public boolean hasKey(GpsData entity) {
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
