/*
 * Maps LastActivityData objects to the LAST_ACTIVITY_DATA table for greenDAO's AbstractDao. The
 * key is an auto-incremented _id column, and every other field, counts included, is stored as
 * text. On insert the base class calls bindValues, which fills parameters 1 to 8 in column order,
 * then updateKeyAfterInsert, which copies the new rowid into the entity. On load, readEntity fills
 * a fresh or existing entity from cursor columns at offset 0 to 7. All three must keep the column
 * order that createTable defines.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.LastActivityData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LastActivityDataDao extends AbstractDao<LastActivityData, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY_DATA";

    public static class Properties {
        /**
         * The key column is named _id rather than ID; ordinal 0 makes it the first column and the
         * first parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Cal = new Property(4, String.class, "cal", false, "CAL");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property ActivityTime = new Property(6, String.class, "activityTime", false, "ACTIVITY_TIME");
        public final static Property ExerciseTime = new Property(7, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }

    public LastActivityDataDao(DaoConfig config) {
        super(config);
    }

    public LastActivityDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from giving a new row the id of a deleted one.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ADDRESS\" TEXT," +
                "\"DATE\" TEXT," +
                "\"STEP\" TEXT," +
                "\"CAL\" TEXT," +
                "\"DISTANCE\" TEXT," +
                "\"ACTIVITY_TIME\" TEXT," +
                "\"EXERCISE_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivityData entity) {
        // Clearing is needed because a null field is simply not bound; without it, the previous
        // entity's value would stay in that parameter.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(5, cal);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
        String activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindString(7, activityTime);
        }
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(8, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivityData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same code read this table's columns when they start partway through a
        // wider cursor, as in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LastActivityData readEntity(Cursor cursor, int offset) {
        LastActivityData entity = new LastActivityData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastActivityData entity, int offset) {
        // Every column is nullable, so each read checks for NULL before calling the getter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActivityTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExerciseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LastActivityData entity, long rowId) {
        // Writes the generated id back into the entity: with ids 1 to 4 already used, inserting
        // with a null id yields rowId 5 and sets id to 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastActivityData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LastActivityData entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert on the inserted entity.
        return true;
    }
}
