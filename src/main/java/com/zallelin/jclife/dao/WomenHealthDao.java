/*
 * Maps WomenHealth entities to rows of the WOMEN_HEALTH SQLite table for greenDAO, keyed by the
 * menstrual-period start time string. The Properties indexes, the CREATE TABLE column order, the
 * bind positions and the cursor offsets all follow one order: property index i is bound at
 * position i+1 and read from cursor column offset+i. Booleans are stored as 1/0 integers, and the
 * int[] symptom list is stored as text through a Data_intList converter. The base AbstractDao
 * calls bindValues when writing and readEntity or readKey when loading.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.Data_intList;
import com.zallelin.jclife.model.WomenHealth;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WOMEN_HEALTH".
*/
public class WomenHealthDao extends AbstractDao<WomenHealth, String> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WOMEN_HEALTH";

    /**
     * Properties of entity WomenHealth.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index, which equals the bind position minus
         * one and the cursor offset used in readEntity. The last argument is the exact column name
         * in createTable.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * This is the only property flagged as primary key (fourth argument true). Its column is
         * TEXT, so the entity key type is String.
         */
        public final static Property MenstrualPeriod_StartTime = new Property(2, String.class, "MenstrualPeriod_StartTime", true, "MENSTRUAL_PERIOD__START_TIME");
        public final static Property MenstrualPeriod_Lenth = new Property(3, long.class, "MenstrualPeriod_Lenth", false, "MENSTRUAL_PERIOD__LENTH");
        public final static Property MenstrualPeriod_Period = new Property(4, long.class, "MenstrualPeriod_Period", false, "MENSTRUAL_PERIOD__PERIOD");
        public final static Property FlowRate = new Property(5, long.class, "FlowRate", false, "FLOW_RATE");
        public final static Property Dysmenorrhea = new Property(6, long.class, "Dysmenorrhea", false, "DYSMENORRHEA");
        public final static Property Love = new Property(7, boolean.class, "Love", false, "LOVE");
        public final static Property Mood = new Property(8, long.class, "mood", false, "MOOD");
        public final static Property Start = new Property(9, boolean.class, "start", false, "START");
        public final static Property Yuejinqi = new Property(10, boolean.class, "yuejinqi", false, "YUEJINQI");
        public final static Property Yuceyuejinqi = new Property(11, boolean.class, "yuceyuejinqi", false, "YUCEYUEJINQI");
        public final static Property Yiyunqi = new Property(12, boolean.class, "yiyunqi", false, "YIYUNQI");
        public final static Property Yuceyiyunqi = new Property(13, boolean.class, "yuceyiyunqi", false, "YUCEYIYUNQI");
        public final static Property Pailuanqi = new Property(14, boolean.class, "pailuanqi", false, "PAILUANQI");
        public final static Property Up = new Property(15, boolean.class, "up", false, "UP");
        public final static Property Edidt = new Property(16, boolean.class, "edidt", false, "EDIDT");
        public final static Property Day = new Property(17, int.class, "day", false, "DAY");
        public final static Property Menstrual_symptoms = new Property(18, String.class, "Menstrual_symptoms", false, "MENSTRUAL_SYMPTOMS");
    }

    /**
     * One instance serves both directions. bindValues turns the int[] symptoms into a string, and
     * both readEntity methods turn that string back into an int[].
     */
    private final Data_intList Menstrual_symptomsConverter = new Data_intList();

    public WomenHealthDao(DaoConfig config) {
        super(config);
    }
    
    public WomenHealthDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the indexes used in the rest of the class. The start time is
        // TEXT PRIMARY KEY NOT NULL, so two records with the same start time cannot coexist; only
        // the other three TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WOMEN_HEALTH\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"MENSTRUAL_PERIOD__START_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 2: MenstrualPeriod_StartTime
                "\"MENSTRUAL_PERIOD__LENTH\" INTEGER NOT NULL ," + // 3: MenstrualPeriod_Lenth
                "\"MENSTRUAL_PERIOD__PERIOD\" INTEGER NOT NULL ," + // 4: MenstrualPeriod_Period
                "\"FLOW_RATE\" INTEGER NOT NULL ," + // 5: FlowRate
                "\"DYSMENORRHEA\" INTEGER NOT NULL ," + // 6: Dysmenorrhea
                "\"LOVE\" INTEGER NOT NULL ," + // 7: Love
                "\"MOOD\" INTEGER NOT NULL ," + // 8: mood
                "\"START\" INTEGER NOT NULL ," + // 9: start
                "\"YUEJINQI\" INTEGER NOT NULL ," + // 10: yuejinqi
                "\"YUCEYUEJINQI\" INTEGER NOT NULL ," + // 11: yuceyuejinqi
                "\"YIYUNQI\" INTEGER NOT NULL ," + // 12: yiyunqi
                "\"YUCEYIYUNQI\" INTEGER NOT NULL ," + // 13: yuceyiyunqi
                "\"PAILUANQI\" INTEGER NOT NULL ," + // 14: pailuanqi
                "\"UP\" INTEGER NOT NULL ," + // 15: up
                "\"EDIDT\" INTEGER NOT NULL ," + // 16: edidt
                "\"DAY\" INTEGER NOT NULL ," + // 17: day
                "\"MENSTRUAL_SYMPTOMS\" TEXT);"); // 18: Menstrual_symptoms
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WOMEN_HEALTH\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity using 1-based positions. For example,
     * property 7, Love, goes to position 8 as 1 when true and 0 when false.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WomenHealth entity) {
        // Clears values left by the previously bound entity. A null string field below then stays
        // unbound and is stored as NULL, rather than keeping the last entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        // A null start time leaves position 3 unbound, which the NOT NULL primary key column
        // rejects, so the start time must be set before the entity is written.
        String MenstrualPeriod_StartTime = entity.getMenstrualPeriod_StartTime();
        if (MenstrualPeriod_StartTime != null) {
            stmt.bindString(3, MenstrualPeriod_StartTime);
        }
        // These getters return primitives, so positions 4 to 18 are bound every time.
        stmt.bindLong(4, entity.getMenstrualPeriod_Lenth());
        stmt.bindLong(5, entity.getMenstrualPeriod_Period());
        stmt.bindLong(6, entity.getFlowRate());
        stmt.bindLong(7, entity.getDysmenorrhea());
        stmt.bindLong(8, entity.getLove() ? 1L: 0L);
        stmt.bindLong(9, entity.getMood());
        stmt.bindLong(10, entity.getStart() ? 1L: 0L);
        stmt.bindLong(11, entity.getYuejinqi() ? 1L: 0L);
        stmt.bindLong(12, entity.getYuceyuejinqi() ? 1L: 0L);
        stmt.bindLong(13, entity.getYiyunqi() ? 1L: 0L);
        stmt.bindLong(14, entity.getYuceyiyunqi() ? 1L: 0L);
        stmt.bindLong(15, entity.getPailuanqi() ? 1L: 0L);
        stmt.bindLong(16, entity.getUp() ? 1L: 0L);
        stmt.bindLong(17, entity.getEdidt() ? 1L: 0L);
        stmt.bindLong(18, entity.getDay());
 
        // A null array leaves position 19 as NULL, and both readEntity methods turn that NULL back
        // into null.
        int[] Menstrual_symptoms = entity.getMenstrual_symptoms();
        if (Menstrual_symptoms != null) {
            stmt.bindString(19, Menstrual_symptomsConverter.convertToDatabaseValue(Menstrual_symptoms));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; any
     * change to column order has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WomenHealth entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String MenstrualPeriod_StartTime = entity.getMenstrualPeriod_StartTime();
        if (MenstrualPeriod_StartTime != null) {
            stmt.bindString(3, MenstrualPeriod_StartTime);
        }
        stmt.bindLong(4, entity.getMenstrualPeriod_Lenth());
        stmt.bindLong(5, entity.getMenstrualPeriod_Period());
        stmt.bindLong(6, entity.getFlowRate());
        stmt.bindLong(7, entity.getDysmenorrhea());
        stmt.bindLong(8, entity.getLove() ? 1L: 0L);
        stmt.bindLong(9, entity.getMood());
        stmt.bindLong(10, entity.getStart() ? 1L: 0L);
        stmt.bindLong(11, entity.getYuejinqi() ? 1L: 0L);
        stmt.bindLong(12, entity.getYuceyuejinqi() ? 1L: 0L);
        stmt.bindLong(13, entity.getYiyunqi() ? 1L: 0L);
        stmt.bindLong(14, entity.getYuceyiyunqi() ? 1L: 0L);
        stmt.bindLong(15, entity.getPailuanqi() ? 1L: 0L);
        stmt.bindLong(16, entity.getUp() ? 1L: 0L);
        stmt.bindLong(17, entity.getEdidt() ? 1L: 0L);
        stmt.bindLong(18, entity.getDay());
 
        int[] Menstrual_symptoms = entity.getMenstrual_symptoms();
        if (Menstrual_symptoms != null) {
            stmt.bindString(19, Menstrual_symptomsConverter.convertToDatabaseValue(Menstrual_symptoms));
        }
    }

    /**
     * Reads the key from the third column of this entity's block in the cursor; with offset 0 that
     * is cursor column 2, MENSTRUAL_PERIOD__START_TIME.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    /**
     * The key is the entity's own start time, not the SQLite row id, so rowId is ignored and the
     * existing key is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(WomenHealth entity, long rowId) {
        return entity.getMenstrualPeriod_StartTime();
    }
    
    /**
     * A null entity yields a null key instead of failing.
     */
    @Override
    public String getKey(WomenHealth entity) {
        if(entity != null) {
            return entity.getMenstrualPeriod_StartTime();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed once its start time is non-null. The entity itself must be
     * non-null, because its getter is called directly.
     */
    @Override
    public boolean hasKey(WomenHealth entity) {
        return entity.getMenstrualPeriod_StartTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row starting at column offset, with constructor arguments in
     * column order. Text columns are checked with isNull first, and boolean columns read a short
     * where any non-zero value, such as 1, gives true.
     */
    @Override
    public WomenHealth readEntity(Cursor cursor, int offset) {
        WomenHealth entity = new WomenHealth( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MenstrualPeriod_StartTime
            cursor.getLong(offset + 3), // MenstrualPeriod_Lenth
            cursor.getLong(offset + 4), // MenstrualPeriod_Period
            cursor.getLong(offset + 5), // FlowRate
            cursor.getLong(offset + 6), // Dysmenorrhea
            cursor.getShort(offset + 7) != 0, // Love
            cursor.getLong(offset + 8), // mood
            cursor.getShort(offset + 9) != 0, // start
            cursor.getShort(offset + 10) != 0, // yuejinqi
            cursor.getShort(offset + 11) != 0, // yuceyuejinqi
            cursor.getShort(offset + 12) != 0, // yiyunqi
            cursor.getShort(offset + 13) != 0, // yuceyiyunqi
            cursor.getShort(offset + 14) != 0, // pailuanqi
            cursor.getShort(offset + 15) != 0, // up
            cursor.getShort(offset + 16) != 0, // edidt
            cursor.getInt(offset + 17), // day
            cursor.isNull(offset + 18) ? null : Menstrual_symptomsConverter.convertToEntityProperty(cursor.getString(offset + 18)) // Menstrual_symptoms
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, using the same offsets and conversions as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, WomenHealth entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenstrualPeriod_StartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenstrualPeriod_Lenth(cursor.getLong(offset + 3));
        entity.setMenstrualPeriod_Period(cursor.getLong(offset + 4));
        entity.setFlowRate(cursor.getLong(offset + 5));
        entity.setDysmenorrhea(cursor.getLong(offset + 6));
        entity.setLove(cursor.getShort(offset + 7) != 0);
        entity.setMood(cursor.getLong(offset + 8));
        entity.setStart(cursor.getShort(offset + 9) != 0);
        entity.setYuejinqi(cursor.getShort(offset + 10) != 0);
        entity.setYuceyuejinqi(cursor.getShort(offset + 11) != 0);
        entity.setYiyunqi(cursor.getShort(offset + 12) != 0);
        entity.setYuceyiyunqi(cursor.getShort(offset + 13) != 0);
        entity.setPailuanqi(cursor.getShort(offset + 14) != 0);
        entity.setUp(cursor.getShort(offset + 15) != 0);
        entity.setEdidt(cursor.getShort(offset + 16) != 0);
        entity.setDay(cursor.getInt(offset + 17));
        entity.setMenstrual_symptoms(cursor.isNull(offset + 18) ? null : Menstrual_symptomsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
}
