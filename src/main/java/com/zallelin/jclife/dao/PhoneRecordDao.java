/*
 * Maps PhoneRecord objects to the two-column PHONE_RECORD table through greenDAO's AbstractDao,
 * with TIME as column 0 and PATH_STRING as column 1. The table declares no primary key, so the key
 * type is Void and every key method returns null or false. Rows are written by binding both text
 * fields at parameters 1 and 2 and read back from cursor columns offset and offset + 1.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PhoneRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PHONE_RECORD".
*/
public class PhoneRecordDao extends AbstractDao<PhoneRecord, Void> {

    public static final String TABLENAME = "PHONE_RECORD";

    /**
     * Properties of entity PhoneRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property carries the primary-key flag, and both map to TEXT columns that accept
         * NULL.
         */
        public final static Property Time = new Property(0, String.class, "time", false, "TIME");
        public final static Property PathString = new Property(1, String.class, "pathString", false, "PATH_STRING");
    }


    public PhoneRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PhoneRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no key column and no constraints, nothing in the schema stops two identical rows
        // from being stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_RECORD\" (" + //
                "\"TIME\" TEXT," + // 0: time
                "\"PATH_STRING\" TEXT);"); // 1: pathString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneRecord entity) {
        // Clearing first makes a null time or pathString go in as NULL instead of a value left
        // over from an earlier bind.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String pathString = entity.getPathString();
        if (pathString != null) {
            stmt.bindString(2, pathString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneRecord entity) {
        // Same positions as the DatabaseStatement version: time at parameter 1, pathString at
        // parameter 2.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String pathString = entity.getPathString();
        if (pathString != null) {
            stmt.bindString(2, pathString);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PhoneRecord readEntity(Cursor cursor, int offset) {
        // Builds a record from the two columns starting at offset, turning SQL NULL into Java
        // null.
        PhoneRecord entity = new PhoneRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pathString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneRecord entity, int offset) {
        // Overwrites both fields of an existing record in place, from the same offsets.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPathString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PhoneRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PhoneRecord entity) {
        // Without a key column, every entity, including null, reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PhoneRecord entity) {
        // Likewise no entity is ever considered to have a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
