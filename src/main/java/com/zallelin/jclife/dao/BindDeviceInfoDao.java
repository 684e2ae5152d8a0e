/*
 * Stores and loads BindDeviceInfo objects as rows of the BIND_DEVICE_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by the MAC address text. The column order is one shared contract:
 * the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes in bindValues
 * and the cursor offsets in readEntity must all agree. Adding or moving a field therefore means
 * changing all four together. Writes pass through bindValues, reads through readKey and
 * readEntity, and the key methods let the base class find rows by macAddress.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.BindDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BindDeviceInfoDao extends AbstractDao<BindDeviceInfo, String> {

    public static final String TABLENAME = "BIND_DEVICE_INFO";

    /**
     * Each Property holds its ordinal, Java type, field name, primary-key flag and column name;
     * only MacAddress is flagged as the key, and query conditions are built from these constants.
     */
    public static class Properties {
        public final static Property DeviceName = new Property(0, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", true, "MAC_ADDRESS");
        public final static Property DeviceVersion = new Property(2, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property IsConnected = new Property(3, boolean.class, "isConnected", false, "IS_CONNECTED");
        public final static Property SortID = new Property(4, int.class, "sortID", false, "SORT_ID");
    }

    public BindDeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public BindDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing true adds IF NOT EXISTS, so calling this on a database that already has the table
     * does nothing instead of raising an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_DEVICE_INFO\" (" +
                "\"DEVICE_NAME\" TEXT," +
                "\"MAC_ADDRESS\" TEXT PRIMARY KEY NOT NULL," +
                "\"DEVICE_VERSION\" TEXT," +
                "\"IS_CONNECTED\" INTEGER NOT NULL," +
                "\"SORT_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_DEVICE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindDeviceInfo entity) {
        stmt.clearBindings();
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(1, deviceName);
        }
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(3, deviceVersion);
        }
        stmt.bindLong(4, entity.isConnected() ? 1L : 0L);
        stmt.bindLong(5, entity.getSortID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindDeviceInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so it sits at offset + 1, where offset is the cursor
        // column at which this table's columns begin.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public BindDeviceInfo readEntity(Cursor cursor, int offset) {
        BindDeviceInfo entity = new BindDeviceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BindDeviceInfo entity, int offset) {
        entity.setDeviceName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value reads back as true, not only 1.
        entity.setConnected(cursor.getShort(offset + 3) != 0);
        entity.setSortID(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(BindDeviceInfo entity, long rowId) {
        return entity.getMacAddress();
    }

    @Override
    public String getKey(BindDeviceInfo entity) {
        return entity != null ? entity.getMacAddress() : null;
    }

    @Override
    public boolean hasKey(BindDeviceInfo entity) {
        return entity.getMacAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
