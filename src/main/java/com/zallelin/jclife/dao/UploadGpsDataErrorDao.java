/*
 * Keeps UploadGpsDataError rows in UPLOAD_GPS_DATA_ERROR, each holding a uid, mac, data type and
 * data total as nullable text. Unlike the date- and time-keyed tables, rows here are keyed by a
 * numeric _id that SQLite generates. greenDAO hands the new row id back through
 * updateKeyAfterInsert, so the saved object learns its key. bindValues, readEntity, Properties and
 * createTable all share the same five column positions.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.UploadGpsDataError;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UploadGpsDataErrorDao extends AbstractDao<UploadGpsDataError, Long> {

    public static final String TABLENAME = "UPLOAD_GPS_DATA_ERROR";

    public static class Properties {
        /**
         * The column is named _id rather than ID and is mapped to the boxed Long id field at index
         * 0, so the id can be null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property DataType = new Property(3, String.class, "dataType", false, "DATA_TYPE");
        public final static Property DataTotal = new Property(4, String.class, "dataTotal", false, "DATA_TOTAL");
    }

    public UploadGpsDataErrorDao(DaoConfig config) {
        super(config);
    }

    public UploadGpsDataErrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite picks an id higher than any used before whenever the bound id
        // is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_GPS_DATA_ERROR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"UID\" TEXT," +
                "\"MAC\" TEXT," +
                "\"DATA_TYPE\" TEXT," +
                "\"DATA_TOTAL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_GPS_DATA_ERROR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadGpsDataError entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the statement carries NULL and SQLite assigns the key. An
        // id that is already set is written as is and targets that row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
        String dataTotal = entity.getDataTotal();
        if (dataTotal != null) {
            stmt.bindString(5, dataTotal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadGpsDataError entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads into a boxed Long so that a NULL _id comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadGpsDataError readEntity(Cursor cursor, int offset) {
        UploadGpsDataError entity = new UploadGpsDataError();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadGpsDataError entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataTotal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(UploadGpsDataError entity, long rowId) {
        // Writes the generated id back into the entity. For example, inserting an entity whose id
        // is null and that SQLite stores as row 7 leaves entity.getId() returning 7, after which
        // hasKey is true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadGpsDataError entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UploadGpsDataError entity) {
        // A null entity throws NullPointerException here, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
