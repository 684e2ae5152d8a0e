/*
 * Maps StepData objects to the STEP_DATA table for greenDAO's AbstractDao, keyed by the DATE text
 * column, with every other figure stored as text. The column layout, binding and reading live in
 * package-private static methods: createTable with a table name, bind and read. Other code in this
 * package can apply them to any table with the same columns, and the overridden instance methods
 * only call them. bind fills parameters 1 to 9 and read takes cursor columns at offset 0 to 8,
 * both in the order the CREATE TABLE statement lists.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepDataDao extends AbstractDao<StepData, String> {

    public static final String TABLENAME = "STEP_DATA";

    public static class Properties {
        /**
         * Ordinals fix column positions; the key is DATE at 0, while TIME is an ordinary column at
         * 2.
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

    public StepDataDao(DaoConfig config) {
        super(config);
    }

    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The public method always creates the table under TABLENAME.
        createTable(db, ifNotExists, TABLENAME);
    }

    // STEP_DATAERROR has the same columns.
    static void createTable(Database db, boolean ifNotExists, String table) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the table name varies: every table made here gets the same nine columns, with DATE
        // as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" +
                "\"DATE\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"TIME\" TEXT," +
                "\"STEP\" TEXT," +
                "\"DISTANCE\" TEXT," +
                "\"CAL\" TEXT," +
                "\"GOAL\" TEXT," +
                "\"EXERCISE_TIME\" TEXT," +
                "\"SHOW_LABEL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Only STEP_DATA is dropped here; a table made under another name through the
        // three-argument createTable is not affected.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Delegating to the static bind keeps a single column mapping for this DAO and any other
        // caller.
        bind(stmt, entity);
    }

    static void bind(DatabaseStatement stmt, StepData entity) {
        // Clearing is required because null fields are skipped; otherwise a reused statement would
        // keep the previous entity's values.
        stmt.clearBindings();
        String date = entity.getDate();
        if (date != null) {
            // A null date leaves the key parameter NULL, which the NOT NULL key column rejects on
            // insert.
            stmt.bindString(1, date);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(5, distance);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(6, cal);
        }
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(7, goal);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(8, exerciseTime);
        }
        String showLabel = entity.getShowLabel();
        if (showLabel != null) {
            stmt.bindString(9, showLabel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        StepData entity = new StepData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Uses the same delegation as bindValues, so reading and writing share the static mapping.
        read(cursor, entity, offset);
    }

    static void read(Cursor cursor, StepData entity, int offset) {
        // Every column is nullable text, so each read checks for NULL first.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExerciseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(StepData entity, long rowId) {
        // The rowid is ignored; the date string is the key.
        return entity.getDate();
    }

    @Override
    public String getKey(StepData entity) {
        return entity != null ? entity.getDate() : null;
    }

    @Override
    public boolean hasKey(StepData entity) {
        // An entity with no date has no key.
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updateKeyAfterInsert after an insert.
        return true;
    }
}
