/*
 * Stores and loads HealthData objects as rows of the HEALTH_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by the TIME text. Two text fields may be NULL, while the ten int fields map
 * to INTEGER NOT NULL columns. Those ints are always bound, so a field the caller never set is
 * stored as Java's default 0, not as NULL. Properties ordinals, table columns, bind indexes and
 * cursor offsets share one order and must change together; moving one int column would silently
 * swap two measurements.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.HealthData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HealthDataDao extends AbstractDao<HealthData, String> {

    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Time, at ordinal 0, is the only key property. dataMode sits between the two text fields
     * address and fileName, so text and int columns are interleaved rather than grouped.
     */
    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property DataMode = new Property(2, int.class, "dataMode", false, "DATA_MODE");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property Hrv = new Property(4, int.class, "hrv", false, "HRV");
        public final static Property BloodValue = new Property(5, int.class, "bloodValue", false, "BLOOD_VALUE");
        public final static Property HeartRate = new Property(6, int.class, "heartRate", false, "HEART_RATE");
        public final static Property HighBloodPressure = new Property(7, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(8, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property Pressure = new Property(9, int.class, "pressure", false, "PRESSURE");
        public final static Property MoodValue = new Property(10, int.class, "moodValue", false, "MOOD_VALUE");
        public final static Property BreathValue = new Property(11, int.class, "breathValue", false, "BREATH_VALUE");
    }

    public HealthDataDao(DaoConfig config) {
        super(config);
    }

    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Only TIME, ADDRESS and FILE_NAME are TEXT; every other column is INTEGER NOT NULL. Passing
     * true adds IF NOT EXISTS so a repeated call on an existing table does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"DATA_MODE\" INTEGER NOT NULL," +
                "\"FILE_NAME\" TEXT," +
                "\"HRV\" INTEGER NOT NULL," +
                "\"BLOOD_VALUE\" INTEGER NOT NULL," +
                "\"HEART_RATE\" INTEGER NOT NULL," +
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL," +
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL," +
                "\"PRESSURE\" INTEGER NOT NULL," +
                "\"MOOD_VALUE\" INTEGER NOT NULL," +
                "\"BREATH_VALUE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthData entity) {
        stmt.clearBindings();
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        stmt.bindLong(3, entity.getDataMode());
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        stmt.bindLong(5, entity.getHrv());
        stmt.bindLong(6, entity.getBloodValue());
        stmt.bindLong(7, entity.getHeartRate());
        stmt.bindLong(8, entity.getHighBloodPressure());
        stmt.bindLong(9, entity.getLowBloodPressure());
        stmt.bindLong(10, entity.getPressure());
        stmt.bindLong(11, entity.getMoodValue());
        stmt.bindLong(12, entity.getBreathValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // TIME is the first column, so the key is read directly at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        HealthData entity = new HealthData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataMode(cursor.getInt(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHrv(cursor.getInt(offset + 4));
        entity.setBloodValue(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        entity.setHighBloodPressure(cursor.getInt(offset + 7));
        entity.setLowBloodPressure(cursor.getInt(offset + 8));
        entity.setPressure(cursor.getInt(offset + 9));
        entity.setMoodValue(cursor.getInt(offset + 10));
        entity.setBreathValue(cursor.getInt(offset + 11));
    }

    @Override
    protected final String updateKeyAfterInsert(HealthData entity, long rowId) {
        return entity.getTime();
    }

    @Override
    public String getKey(HealthData entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(HealthData entity) {
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
