/*
 * Stores UserInfo profiles in USER_INFO, one row per user id string. Five further text fields are
 * nullable, and seven int fields are always present. bindValues writes thirteen parameters and
 * readEntity reads thirteen positions starting at the cursor offset. Properties declares indexes 0
 * to 12, and createTable lists the columns in the same order. All four must change together when a
 * column is added, removed or moved.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    public static class Properties {
        /**
         * USER_ID is the primary key; getKey, hasKey and updateKeyAfterInsert all read this field.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Userpwd = new Property(3, String.class, "userpwd", false, "USERPWD");
        public final static Property IconPath = new Property(4, String.class, "iconPath", false, "ICON_PATH");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        /**
         * From here on the fields are int primitives, stored as INTEGER NOT NULL and bound without
         * null checks.
         */
        public final static Property Age = new Property(6, int.class, "age", false, "AGE");
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property Hand = new Property(8, int.class, "hand", false, "HAND");
        public final static Property Height = new Property(9, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, int.class, "weight", false, "WEIGHT");
        public final static Property HeightLabel = new Property(11, int.class, "heightLabel", false, "HEIGHT_LABEL");
        public final static Property WeightLabel = new Property(12, int.class, "weightLabel", false, "WEIGHT_LABEL");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the seven integer columns mirrors the primitive fields, which always hold
        // some value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"NAME\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"USERPWD\" TEXT," +
                "\"ICON_PATH\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"AGE\" INTEGER NOT NULL," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"HAND\" INTEGER NOT NULL," +
                "\"HEIGHT\" INTEGER NOT NULL," +
                "\"WEIGHT\" INTEGER NOT NULL," +
                "\"HEIGHT_LABEL\" INTEGER NOT NULL," +
                "\"WEIGHT_LABEL\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clears values left from the previous use of the cached statement, so any text field
        // skipped below ends up NULL rather than stale.
        stmt.clearBindings();
        String userId = entity.getUserId();
        // A null user id stays unbound, so the insert violates the NOT NULL primary key and fails.
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String userpwd = entity.getUserpwd();
        if (userpwd != null) {
            stmt.bindString(4, userpwd);
        }
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(5, iconPath);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        // Statement parameters start at 1 while Property indexes start at 0, so age at index 6
        // binds to parameter 7; the same shift of one holds for every column.
        stmt.bindLong(7, entity.getAge());
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getHand());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWeight());
        stmt.bindLong(12, entity.getHeightLabel());
        stmt.bindLong(13, entity.getWeightLabel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Cursor positions are relative to offset and start at 0, so with offset 0 the user id is
        // column 0 and the weight label is column 12.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserpwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Integer columns are read without isNull because the schema forbids NULL in them.
        entity.setAge(cursor.getInt(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setHand(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setWeight(cursor.getInt(offset + 10));
        entity.setHeightLabel(cursor.getInt(offset + 11));
        entity.setWeightLabel(cursor.getInt(offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the user id set by the caller, so the generated row id is not used.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserInfo entity) {
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Dereferences the entity, so null throws NullPointerException; getKey instead returns
        // null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
