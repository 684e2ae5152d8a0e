/*
 * Stores and loads EnableData objects as rows of the two-column ENABLE_DATA SQLite table through
 * greenDAO's AbstractDao. The display name text is the primary key and a boolean flag is the only
 * other value, stored as an integer. Properties ordinals, table columns, bind indexes and cursor
 * offsets share one order and must change together.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.EnableData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EnableDataDao extends AbstractDao<EnableData, String> {

    public static final String TABLENAME = "ENABLE_DATA";

    public static class Properties {
        public final static Property DisplayName = new Property(0, String.class, "displayName", true, "DISPLAY_NAME");
        public final static Property IsOn = new Property(1, boolean.class, "isOn", false, "IS_ON");
    }

    public EnableDataDao(DaoConfig config) {
        super(config);
    }

    public EnableDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing true adds IF NOT EXISTS, so the call is harmless when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENABLE_DATA\" (" +
                "\"DISPLAY_NAME\" TEXT PRIMARY KEY NOT NULL," +
                "\"IS_ON\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENABLE_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnableData entity) {
        stmt.clearBindings();
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(1, displayName);
        }
        stmt.bindLong(2, entity.getIsOn() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnableData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read directly at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EnableData readEntity(Cursor cursor, int offset) {
        EnableData entity = new EnableData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EnableData entity, int offset) {
        entity.setDisplayName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Any non-zero stored value reads back as true.
        entity.setIsOn(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(EnableData entity, long rowId) {
        return entity.getDisplayName();
    }

    @Override
    public String getKey(EnableData entity) {
        return entity != null ? entity.getDisplayName() : null;
    }

    @Override
    public boolean hasKey(EnableData entity) {
        return entity.getDisplayName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
