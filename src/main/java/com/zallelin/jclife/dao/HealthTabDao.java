/*
 * Maps HealthTab objects to rows of the HEALTH_TAB SQLite table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads or deletes. bindValues writes an entity's
 * fields into statement parameters 1 to 4, and readEntity reads them back from cursor columns at
 * offset 0 to 3. Both must follow the column order that createTable defines. The key is the TYPE
 * column, a long that is also SQLite's rowid.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.HealthTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HealthTabDao extends AbstractDao<HealthTab, Long> {

    public static final String TABLENAME = "HEALTH_TAB";

    /**
     * The first argument of each Property is its column position, which must match both the CREATE
     * TABLE order and the offsets used in readEntity.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property Type = new Property(2, long.class, "type", true, "TYPE");
        public final static Property Isshow = new Property(3, boolean.class, "isshow", false, "ISSHOW");
    }

    public HealthTabDao(DaoConfig config) {
        super(config);
    }

    public HealthTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TAB\" (" +
                "\"USER_ID\" TEXT," +
                "\"POSITION\" INTEGER NOT NULL," +
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL," +
                "\"ISSHOW\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TAB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTab entity) {
        // The statement is reused between entities; clearing it first makes a null userId leave
        // parameter 1 as NULL instead of the previous entity's value.
        stmt.clearBindings();
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getType());
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(4, entity.getIsshow() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTab entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the third column, TYPE, hence offset + 2.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    public HealthTab readEntity(Cursor cursor, int offset) {
        HealthTab entity = new HealthTab();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthTab entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setType(cursor.getLong(offset + 2));
        // Any non-zero stored value reads back as true.
        entity.setIsshow(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(HealthTab entity, long rowId) {
        // TYPE is an INTEGER PRIMARY KEY, so the rowid SQLite reports is the type itself: a row
        // inserted with type 3 returns rowId 3.
        entity.setType(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthTab entity) {
        return entity != null ? entity.getType() : null;
    }

    @Override
    public boolean hasKey(HealthTab entity) {
        // Type is a primitive long and so is never absent, which means every entity counts as
        // already keyed.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
