/*
 * Maps PathRecorderror objects to rows of the PATH_RECORDERROR SQLite table through greenDAO's
 * AbstractDao, keyed by the text column M_DATE. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in both bindValues methods and the cursor offsets in
 * readKey and readEntity all describe the same 18-column layout. In that layout property n is
 * column n, bind parameter n + 1 and cursor column offset + n. The base class calls bindValues
 * when writing rows and readEntity or readKey when loading them, so a change to the layout in one
 * of these places has to be repeated in all of them.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.PathRecorderror;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PATH_RECORDERROR".
*/
public class PathRecorderrorDao extends AbstractDao<PathRecorderror, String> {

    /**
     * createTable and dropTable spell this same name out literally in their SQL, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "PATH_RECORDERROR";

    /**
     * Properties of entity PathRecorderror.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ordinal 0 here is table column 0 and bind parameter 1.
         */
        public final static Property MDistance = new Property(0, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MDuration = new Property(1, String.class, "mDuration", false, "M_DURATION");
        public final static Property MStep = new Property(2, String.class, "mStep", false, "M_STEP");
        public final static Property MAveragespeed = new Property(3, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        /**
         * Only this property has the primary-key flag set, matching M_DATE being declared TEXT
         * PRIMARY KEY NOT NULL in createTable.
         */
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
        /**
         * The only primitive property: as an int it maps to an INTEGER NOT NULL column and is
         * bound and read without any null check.
         */
        public final static Property ExerciseMode = new Property(16, int.class, "exerciseMode", false, "EXERCISE_MODE");
        /**
         * Boxed Long, so M_ID may hold NULL; despite its name it is an ordinary column, not the
         * row key.
         */
        public final static Property MId = new Property(17, Long.class, "mId", false, "M_ID");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session.
     */
    public PathRecorderrorDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public PathRecorderrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "PATH_RECORDERROR" (...), so running it against a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the layout every bind position and cursor offset in the class
        // depends on; only M_DATE and EXERCISE_MODE refuse NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORDERROR\" (" + //
                "\"M_DISTANCE\" TEXT," + // 0: mDistance
                "\"M_DURATION\" TEXT," + // 1: mDuration
                "\"M_STEP\" TEXT," + // 2: mStep
                "\"M_AVERAGESPEED\" TEXT," + // 3: mAveragespeed
                "\"M_DATE\" TEXT PRIMARY KEY NOT NULL ," + // 4: mDate
                "\"PATHLINE\" TEXT," + // 5: pathline
                "\"STRATPOINT\" TEXT," + // 6: stratpoint
                "\"ENDPOINT\" TEXT," + // 7: endpoint
                "\"CAL_STRING\" TEXT," + // 8: calString
                "\"SPEED_LIST_STRING\" TEXT," + // 9: speedListString
                "\"HEART_LIST_STRING\" TEXT," + // 10: heartListString
                "\"DISTANCE_BEAT\" TEXT," + // 11: distanceBeat
                "\"STEP_LIST_STRING\" TEXT," + // 12: stepListString
                "\"PACE_LIST_STRING\" TEXT," + // 13: paceListString
                "\"HEART\" TEXT," + // 14: heart
                "\"ADDRESS\" TEXT," + // 15: address
                "\"EXERCISE_MODE\" INTEGER NOT NULL ," + // 16: exerciseMode
                "\"M_ID\" INTEGER);"); // 17: mId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent; passing true makes
        // that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORDERROR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecorderror entity) {
        // Clearing first resets every parameter to NULL, so a field that is null in this entity is
        // written as NULL rather than keeping a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            // Bind positions are 1-based, so property 0 goes to parameter 1 and each later field
            // is shifted by one the same way.
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        // mDate is the primary key; if it is null, parameter 5 stays NULL and the NOT NULL
        // constraint on M_DATE rejects the row, so it must be set before writing.
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
        // exerciseMode is a primitive int, so it is bound every time, widened to long, at
        // parameter 17.
        stmt.bindLong(17, entity.getExerciseMode());
 
        // mId is property 17 and therefore parameter 18, the last one.
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(18, mId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecorderror entity) {
        // Same binding as the DatabaseStatement version above, for the framework statement type;
        // both must keep identical parameter positions.
        stmt.clearBindings();
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
        stmt.bindLong(17, entity.getExerciseMode());
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(18, mId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // M_DATE is column 4 of the layout, so the key sits at offset + 4 of a cursor whose
        // columns for this entity begin at offset; with offset 0 that is column 4, with offset 3
        // it is column 7.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public PathRecorderror readEntity(Cursor cursor, int offset) {
        // Reads the 18 columns in table order starting at offset, turning SQL NULL into Java null
        // for each text and Long column; the constructor arguments must follow that order, and
        // exerciseMode is read with getInt unchecked because its column is NOT NULL.
        PathRecorderror entity = new PathRecorderror( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mDistance
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDuration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mStep
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mAveragespeed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pathline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stratpoint
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endpoint
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // calString
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speedListString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // heartListString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // distanceBeat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // stepListString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // paceListString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // heart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.getInt(offset + 16), // exerciseMode
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // mId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PathRecorderror entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row instead of allocating a
        // new object, using the same offsets as the constructing form.
        entity.setMDistance(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMDuration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMAveragespeed(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPathline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStratpoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndpoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpeedListString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeartListString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistanceBeat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStepListString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPaceListString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // No null test here, since EXERCISE_MODE cannot hold NULL.
        entity.setExerciseMode(cursor.getInt(offset + 16));
        entity.setMId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PathRecorderror entity, long rowId) {
        // The key is the mDate text already held by the entity, so the SQLite rowId produced by
        // the insert is ignored.
        return entity.getMDate();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PathRecorderror entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMDate();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PathRecorderror entity) {
        // An entity counts as keyed as soon as mDate is non-null.
        return entity.getMDate() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
