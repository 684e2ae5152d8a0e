/*
 * Stores and loads ContactData objects as rows of the CONTACT_DATA SQLite table through greenDAO's
 * AbstractDao, with the phone number text as primary key. The ID column is a plain nullable TEXT
 * column, not the key. The sixth column, PHONE, is the key, and readKey, bindValues and the key
 * methods all point at it. Properties ordinals, table columns, bind indexes and cursor offsets
 * share one order and must be changed together.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.contact.ContactData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ContactDataDao extends AbstractDao<ContactData, String> {

    public static final String TABLENAME = "CONTACT_DATA";

    /**
     * Phone, at ordinal 5, is the only property flagged as key; Id is an ordinary field despite
     * its name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Sosid = new Property(1, String.class, "sosid", false, "SOSID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Remake = new Property(4, String.class, "remake", false, "REMAKE");
        public final static Property Phone = new Property(5, String.class, "phone", true, "PHONE");
        public final static Property Normal = new Property(6, boolean.class, "normal", false, "NORMAL");
    }

    public ContactDataDao(DaoConfig config) {
        super(config);
    }

    public ContactDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * PHONE is declared TEXT PRIMARY KEY NOT NULL and NORMAL INTEGER NOT NULL; the other five text
     * columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DATA\" (" +
                "\"ID\" TEXT," +
                "\"SOSID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"NAME\" TEXT," +
                "\"REMAKE\" TEXT," +
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL," +
                "\"NORMAL\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactData entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String sosid = entity.getSosid();
        if (sosid != null) {
            stmt.bindString(2, sosid);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String remake = entity.getRemake();
        if (remake != null) {
            stmt.bindString(5, remake);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getNormal() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key column is the sixth, so it is read at offset + 5; with offset 0 that is cursor
        // column 5.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    public ContactData readEntity(Cursor cursor, int offset) {
        // Creates an empty ContactData and fills it through the overload below, so both paths
        // share one column mapping.
        ContactData entity = new ContactData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSosid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemake(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value reads back as true.
        entity.setNormal(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(ContactData entity, long rowId) {
        return entity.getPhone();
    }

    @Override
    public String getKey(ContactData entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getPhone() : null;
    }

    @Override
    public boolean hasKey(ContactData entity) {
        return entity.getPhone() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
