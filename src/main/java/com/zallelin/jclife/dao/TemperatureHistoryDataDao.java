/*
 * Persists TemperatureHistoryData readings in TEMPERATURE_HISTORY_DATA, keyed by their time
 * string. Each row carries a nullable address plus a float reading and an int mode. As primitives,
 * the reading and mode are always written and always read back. bindValues and readEntity walk the
 * same four positions that Properties and createTable declare.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.TemperatureHistoryData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemperatureHistoryDataDao extends AbstractDao<TemperatureHistoryData, String> {

    public static final String TABLENAME = "TEMPERATURE_HISTORY_DATA";

    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", true, "TIME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property TempValue = new Property(2, float.class, "tempValue", false, "TEMP_VALUE");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
    }

    public TemperatureHistoryDataDao(DaoConfig config) {
        super(config);
    }

    public TemperatureHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEMP_VALUE and MODE are NOT NULL because the entity holds them as primitives, which can
        // never be absent; bindValues binds them unconditionally to match.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_HISTORY_DATA\" (" +
                "\"TIME\" TEXT PRIMARY KEY NOT NULL," +
                "\"ADDRESS\" TEXT," +
                "\"TEMP_VALUE\" REAL NOT NULL," +
                "\"MODE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_HISTORY_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureHistoryData entity) {
        stmt.clearBindings();
        String time = entity.getTime();
        // A null time is left unbound, which leaves the parameter NULL and makes the insert break
        // the NOT NULL key constraint.
        if (time != null) {
            stmt.bindString(1, time);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        // The float is widened to double for binding and narrowed back by getFloat on reading, so
        // it round-trips unchanged. For example, 36.5f is bound as 36.5 and read back as 36.5f.
        stmt.bindDouble(3, entity.getTempValue());
        // The int mode is widened to long for binding and read back with getInt.
        stmt.bindLong(4, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureHistoryData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TemperatureHistoryData readEntity(Cursor cursor, int offset) {
        TemperatureHistoryData entity = new TemperatureHistoryData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TemperatureHistoryData entity, int offset) {
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // There is no isNull check here because these columns are NOT NULL, so the cursor always
        // holds a value.
        entity.setTempValue(cursor.getFloat(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(TemperatureHistoryData entity, long rowId) {
        // The time string is the key, so the generated row id is ignored.
        return entity.getTime();
    }

    @Override
    public String getKey(TemperatureHistoryData entity) {
        return entity != null ? entity.getTime() : null;
    }

    @Override
    public boolean hasKey(TemperatureHistoryData entity) {
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
