/*
 * Maps PathRecord objects to the PATH_RECORD table for greenDAO's AbstractDao, keyed by the M_DATE
 * text column, with most measurements stored as strings. Binding and reading are not done here:
 * columns() fetches the session's PathRecorderrorDao, and both bindValues and readEntity hand
 * their work to it. That DAO's column positions therefore define how this table is written and
 * read. The key methods readKey, getKey and hasKey are local and use M_DATE at cursor offset 4.
 * The rowid an insert returns is never used.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PathRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PathRecordDao extends AbstractDao<PathRecord, String> {

    public static final String TABLENAME = "PATH_RECORD";

    /**
     * Ordinals fix column positions: the key MDate is fifth, at 4, while MId is a nullable Long
     * that is not the key.
     */
    public static class Properties {
        public final static Property MDistance = new Property(0, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MDuration = new Property(1, String.class, "mDuration", false, "M_DURATION");
        public final static Property MStep = new Property(2, String.class, "mStep", false, "M_STEP");
        public final static Property MAveragespeed = new Property(3, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        public final static Property MDate = new Property(4, String.class, "mDate", true, "M_DATE");
        public final static Property Pathline = new Property(5, String.class, "pathline", false, "PATHLINE");
        public final static Property Stratpoint = new Property(6, String.class, "stratpoint", false, "STRATPOINT");
        public final static Property Endpoint = new Property(7, String.class, "endpoint", false, "ENDPOINT");
        public final static Property CalString = new Property(8, String.class, "calString", false, "CAL_STRING");
        public final static Property SpeedListString = new Property(9, String.class, "speedListString", false, "SPEED_LIST_STRING");
        public final static Property HeartListString = new Property(10, String.class, "heartListString", false, "HEART_LIST_STRING");
        public final static Property DistanceBeat = new Property(11, String.class, "distanceBeat", false, "DISTANCE_BEAT");
        public final static Property StepListString = new Property(12, String.class, "stepListString", false, "STEP_LIST_STRING");
        public final static Property PaceListString = new Property(13, String.class, "paceListString", false, "PACE_LIST_STRING");
        public final static Property Heart = new Property(14, String.class, "heart", false, "HEART");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property ExerciseMode = new Property(16, int.class, "exerciseMode", false, "EXERCISE_MODE");
        public final static Property MId = new Property(17, Long.class, "mId", false, "M_ID");
    }

    public PathRecordDao(DaoConfig config) {
        super(config);
    }

    public PathRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, EXERCISE_MODE is the only NOT NULL column, matching the primitive
        // exerciseMode field.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORD\" (" +
                "\"M_DISTANCE\" TEXT," +
                "\"M_DURATION\" TEXT," +
                "\"M_STEP\" TEXT," +
                "\"M_AVERAGESPEED\" TEXT," +
                "\"M_DATE\" TEXT PRIMARY KEY NOT NULL," +
                "\"PATHLINE\" TEXT," +
                "\"STRATPOINT\" TEXT," +
                "\"ENDPOINT\" TEXT," +
                "\"CAL_STRING\" TEXT," +
                "\"SPEED_LIST_STRING\" TEXT," +
                "\"HEART_LIST_STRING\" TEXT," +
                "\"DISTANCE_BEAT\" TEXT," +
                "\"STEP_LIST_STRING\" TEXT," +
                "\"PACE_LIST_STRING\" TEXT," +
                "\"HEART\" TEXT," +
                "\"ADDRESS\" TEXT," +
                "\"EXERCISE_MODE\" INTEGER NOT NULL," +
                "\"M_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORD\"");
    }

    // PATH_RECORD has the columns of PATH_RECORDERROR: that table's DAO binds and reads them.
    private PathRecorderrorDao columns() {
        // The cast relies on session being the DaoSession passed to the second constructor; an
        // instance built from config alone has no session to cast.
        return ((DaoSession) session).getPathRecorderrorDao();
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecord entity) {
        // The statement is passed on unchanged, so parameter positions come from
        // PathRecorderrorDao.
        columns().bindValues(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // M_DATE is the fifth column, hence offset + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public PathRecord readEntity(Cursor cursor, int offset) {
        PathRecord entity = new PathRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PathRecord entity, int offset) {
        // The caller's offset is forwarded unchanged, so the delegate starts reading from the same
        // column.
        columns().readEntity(cursor, entity, offset);
    }

    @Override
    protected final String updateKeyAfterInsert(PathRecord entity, long rowId) {
        // The rowid is ignored; the key is the mDate string the entity already holds.
        return entity.getMDate();
    }

    @Override
    public String getKey(PathRecord entity) {
        return entity != null ? entity.getMDate() : null;
    }

    @Override
    public boolean hasKey(PathRecord entity) {
        // A record without mDate has no key.
        return entity.getMDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updateKeyAfterInsert after an insert.
        return true;
    }
}
