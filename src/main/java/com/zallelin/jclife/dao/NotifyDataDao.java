/*
 * Maps NotifyData objects, each an id with a name and an on/off flag, to the NOTIFY_DATA table for
 * greenDAO's AbstractDao. bindValues writes the three fields to parameters 1 to 3, and readEntity
 * reads them back from cursor columns at offset 0 to 2, in the column order createTable defines.
 * The ID column is an INTEGER PRIMARY KEY, so it is the table's rowid. updateKeyAfterInsert copies
 * the rowid an insert produces back into the entity.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.NotifyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotifyDataDao extends AbstractDao<NotifyData, Long> {

    public static final String TABLENAME = "NOTIFY_DATA";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Enable = new Property(2, boolean.class, "enable", false, "ENABLE");
    }

    public NotifyDataDao(DaoConfig config) {
        super(config);
    }

    public NotifyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATA\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"ENABLE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyData entity) {
        // Clearing makes a null id or name leave its parameter NULL rather than holding the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite chooses one for the rowid column.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Enable is stored as 1 or 0; readEntity treats any non-zero value as true.
        stmt.bindLong(3, entity.getEnable() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotifyData readEntity(Cursor cursor, int offset) {
        NotifyData entity = new NotifyData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotifyData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnable(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NotifyData entity, long rowId) {
        // Setting the id keeps the in-memory entity matched to its row, so later updates and
        // deletes find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotifyData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NotifyData entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
