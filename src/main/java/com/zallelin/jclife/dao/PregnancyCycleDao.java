/*
 * Maps PregnancyCycle objects to the five-column PREGNANCY_CYCLE table through greenDAO's
 * AbstractDao, keyed by the text column USER_ID, which is column 1 rather than column 0. The
 * Properties ordinals, the column order in createTable, the bind positions in bindValues and the
 * cursor offsets in readKey and readEntity all follow one layout, so property n is bind parameter
 * n + 1 and cursor column offset + n. The one numeric field, MenstrualPeriod_Period, is a
 * primitive long stored in a NOT NULL column, so it is bound and read without null checks.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PregnancyCycle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PREGNANCY_CYCLE".
*/
public class PregnancyCycleDao extends AbstractDao<PregnancyCycle, String> {

    public static final String TABLENAME = "PREGNANCY_CYCLE";

    /**
     * Properties of entity PregnancyCycle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        /**
         * The primary-key flag is set here, matching USER_ID being declared TEXT PRIMARY KEY NOT
         * NULL in createTable.
         */
        public final static Property UserId = new Property(1, String.class, "userId", true, "USER_ID");
        public final static Property MenstrualPeriod_StartTime = new Property(2, String.class, "MenstrualPeriod_StartTime", false, "MENSTRUAL_PERIOD__START_TIME");
        public final static Property DueDateTime = new Property(3, String.class, "DueDateTime", false, "DUE_DATE_TIME");
        /**
         * Primitive long, so its column is INTEGER NOT NULL.
         */
        public final static Property MenstrualPeriod_Period = new Property(4, long.class, "MenstrualPeriod_Period", false, "MENSTRUAL_PERIOD__PERIOD");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public PregnancyCycleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public PregnancyCycleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true inserts "IF NOT EXISTS " so an existing table is left untouched instead
        // of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREGNANCY_CYCLE\" (" + //
                "\"ADDRESS\" TEXT," + // 0: address
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: userId
                "\"MENSTRUAL_PERIOD__START_TIME\" TEXT," + // 2: MenstrualPeriod_StartTime
                "\"DUE_DATE_TIME\" TEXT," + // 3: DueDateTime
                "\"MENSTRUAL_PERIOD__PERIOD\" INTEGER NOT NULL );"); // 4: MenstrualPeriod_Period
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op rather than an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREGNANCY_CYCLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PregnancyCycle entity) {
        // Clearing first leaves every unbound parameter NULL, so null text fields are stored as
        // NULL and nothing survives from an earlier entity.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        // userId is property 1 and so parameter 2; left null, it stays NULL and the NOT NULL key
        // column rejects the row.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String MenstrualPeriod_StartTime = entity.getMenstrualPeriod_StartTime();
        if (MenstrualPeriod_StartTime != null) {
            stmt.bindString(3, MenstrualPeriod_StartTime);
        }
 
        String DueDateTime = entity.getDueDateTime();
        if (DueDateTime != null) {
            stmt.bindString(4, DueDateTime);
        }
        // Bound every time, since a primitive long cannot be null.
        stmt.bindLong(5, entity.getMenstrualPeriod_Period());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PregnancyCycle entity) {
        // Must match the DatabaseStatement version above position for position.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String MenstrualPeriod_StartTime = entity.getMenstrualPeriod_StartTime();
        if (MenstrualPeriod_StartTime != null) {
            stmt.bindString(3, MenstrualPeriod_StartTime);
        }
 
        String DueDateTime = entity.getDueDateTime();
        if (DueDateTime != null) {
            stmt.bindString(4, DueDateTime);
        }
        stmt.bindLong(5, entity.getMenstrualPeriod_Period());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // USER_ID is column 1 of the layout, so the key is read at offset + 1; with offset 0 that
        // is column 1, with offset 5 column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public PregnancyCycle readEntity(Cursor cursor, int offset) {
        // Reads the five columns in table order from offset; the constructor arguments must follow
        // the same order, and the long at offset + 4 is read with no null test because its column
        // is NOT NULL.
        PregnancyCycle entity = new PregnancyCycle( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MenstrualPeriod_StartTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DueDateTime
            cursor.getLong(offset + 4) // MenstrualPeriod_Period
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PregnancyCycle entity, int offset) {
        // Refreshes an existing object's fields in place, using the same offsets as the
        // constructing form.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenstrualPeriod_StartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDueDateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenstrualPeriod_Period(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PregnancyCycle entity, long rowId) {
        // The key is the userId already held by the entity, so the rowId from the insert is not
        // used.
        return entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PregnancyCycle entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PregnancyCycle entity) {
        // An entity counts as keyed once userId is non-null.
        return entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
