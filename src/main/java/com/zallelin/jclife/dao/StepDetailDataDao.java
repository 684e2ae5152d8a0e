/*
 * Stores StepDetailData records in STEP_DETAIL_DATA, one row per date string, with every other
 * field kept as nullable TEXT. greenDAO calls bindValues to fill insert and update statements in
 * column order, and readEntity to rebuild objects from query cursors. Both rely on the same six
 * positions, DATE through MINTER_STEP, which also match the Properties indexes and the column
 * order in createTable. Changing a column means changing all four places together.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.StepDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepDetailDataDao extends AbstractDao<StepDetailData, String> {

    public static final String TABLENAME = "STEP_DETAIL_DATA";

    public static class Properties {
        public final static Property Date = new Property(0, String.class, "date", true, "DATE");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Step = new Property(2, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(3, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(4, String.class, "cal", false, "CAL");
        public final static Property MinterStep = new Property(5, String.class, "minterStep", false, "MINTER_STEP");
    }

    public StepDetailDataDao(DaoConfig config) {
        super(config);
    }

    public StepDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only NOT NULL column, so a row can be stored only once its date is set. A
        // second row with the same date conflicts with the first unless it is written with
        // replace.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAIL_DATA\" (" +
                "\"DATE\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"STEP\" TEXT," +
                "\"DISTANCE\" TEXT," +
                "\"CAL\" TEXT," +
                "\"MINTER_STEP\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAIL_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailData entity) {
        // The statement is reused across entities, so it is cleared first to stop a value bound
        // for the previous entity from carrying over into this one.
        stmt.clearBindings();
        String date = entity.getDate();
        // Null fields are simply not bound, which after clearBindings leaves that parameter NULL.
        // For example, an entity whose step is null writes NULL into STEP, and readEntity turns it
        // back into null.
        if (date != null) {
            stmt.bindString(1, date);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(3, step);
        }
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(5, cal);
        }
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            stmt.bindString(6, minterStep);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StepDetailData readEntity(Cursor cursor, int offset) {
        StepDetailData entity = new StepDetailData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepDetailData entity, int offset) {
        // Each column is checked with isNull before getString, so stored NULLs come back as null
        // fields.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinterStep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(StepDetailData entity, long rowId) {
        // The key is the natural date string, so rowId is not used and the entity stays unchanged.
        return entity.getDate();
    }

    @Override
    public String getKey(StepDetailData entity) {
        return entity != null ? entity.getDate() : null;
    }

    @Override
    public boolean hasKey(StepDetailData entity) {
        // Throws NullPointerException for a null entity, unlike getKey, which returns null.
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
