/*
 * Maps StepDataerror records to the STEP_DATAERROR table for the greenDAO session, keyed by their
 * date string. Table creation, parameter binding and cursor reading are all passed to static
 * routines on StepDataDao, with this table's name supplied where needed. This class therefore only
 * supplies the key handling and the column list in Properties. Whatever those shared routines bind
 * and read has to line up with the nine column indexes declared here.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.StepDataerror;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepDataerrorDao extends AbstractDao<StepDataerror, String> {

    /**
     * This name is passed to StepDataDao.createTable, but dropTable spells the same name out
     * instead of using this constant, so a rename has to change both.
     */
    public static final String TABLENAME = "STEP_DATAERROR";

    public static class Properties {
        /**
         * Index 0 is the primary key column, and readKey, getKey, hasKey and updateKeyAfterInsert
         * all work through this date value.
         */
        public final static Property Date = new Property(0, String.class, "date", true, "DATE");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(4, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(5, String.class, "cal", false, "CAL");
        public final static Property Goal = new Property(6, String.class, "goal", false, "GOAL");
        public final static Property ExerciseTime = new Property(7, String.class, "exerciseTime", false, "EXERCISE_TIME");
        public final static Property ShowLabel = new Property(8, String.class, "showLabel", false, "SHOW_LABEL");
    }

    public StepDataerrorDao(DaoConfig config) {
        super(config);
    }

    public StepDataerrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        StepDataDao.createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATAERROR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDataerror entity) {
        StepDataDao.bind(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDataerror entity) {
        // Wraps the raw Android statement so both overloads go through the same shared binding
        // path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's columns begin in the cursor, so offset + 0 is the
        // DATE column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StepDataerror readEntity(Cursor cursor, int offset) {
        StepDataerror entity = new StepDataerror();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepDataerror entity, int offset) {
        StepDataDao.read(cursor, entity, offset);
    }

    @Override
    protected final String updateKeyAfterInsert(StepDataerror entity, long rowId) {
        // The key is the date string the caller set, so the SQLite row id is ignored and the
        // entity is not changed.
        return entity.getDate();
    }

    @Override
    public String getKey(StepDataerror entity) {
        // Returns null for a null entity, while hasKey below dereferences the entity and throws
        // NullPointerException for null.
        return entity != null ? entity.getDate() : null;
    }

    @Override
    public boolean hasKey(StepDataerror entity) {
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
