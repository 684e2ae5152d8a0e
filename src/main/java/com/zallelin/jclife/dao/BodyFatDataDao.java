/*
 * Stores and loads BodyFatData objects as rows of the BODY_FAT_DATA SQLite table through
 * greenDAO's AbstractDao, with the DATE text as primary key. All sixteen fields are strings, so
 * every value goes through the same null-checked bindString on the way in and isNull/getString on
 * the way out. The column order is fixed in four places at once: Properties ordinals, CREATE
 * TABLE, bind indexes and cursor offsets. A field added in one place but not the others would
 * shift every later column. The key methods let the base class locate and track rows by date.
 */
package com.zallelin.jclife.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallelin.jclife.model.BodyFatData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BodyFatDataDao extends AbstractDao<BodyFatData, String> {

    public static final String TABLENAME = "BODY_FAT_DATA";

    /**
     * Ordinals run 0 to 15 in the same order as the table columns. Date is the only property
     * marked as key even though it is ordinal 1, not 0. Field and column names are used as they
     * stand.
     */
    public static class Properties {
        public final static Property Address = new Property(0, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(1, String.class, "date", true, "DATE");
        public final static Property Bfp = new Property(2, String.class, "bfp", false, "BFP");
        public final static Property Slm = new Property(3, String.class, "slm", false, "SLM");
        public final static Property Bwp = new Property(4, String.class, "bwp", false, "BWP");
        public final static Property Sbw = new Property(5, String.class, "sbw", false, "SBW");
        public final static Property Bmc = new Property(6, String.class, "bmc", false, "BMC");
        public final static Property Pp = new Property(7, String.class, "pp", false, "PP");
        public final static Property Vfr = new Property(8, String.class, "vfr", false, "VFR");
        public final static Property Bmr = new Property(9, String.class, "bmr", false, "BMR");
        public final static Property Mc = new Property(10, String.class, "mc", false, "MC");
        public final static Property Fc = new Property(11, String.class, "fc", false, "FC");
        public final static Property Wc = new Property(12, String.class, "wc", false, "WC");
        public final static Property Bmi = new Property(13, String.class, "bmi", false, "BMI");
        public final static Property Body_age = new Property(14, String.class, "body_age", false, "BODY_AGE");
        public final static Property Sbc = new Property(15, String.class, "sbc", false, "SBC");
    }

    public BodyFatDataDao(DaoConfig config) {
        super(config);
    }

    public BodyFatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every column is TEXT and only DATE carries NOT NULL, through its PRIMARY KEY clause, so a
     * row may hold NULL in any of the other fifteen columns. Passing true adds IF NOT EXISTS so a
     * repeated call on an existing table does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT_DATA\" (" +
                "\"ADDRESS\" TEXT," +
                "\"DATE\" TEXT PRIMARY KEY NOT NULL," +
                "\"BFP\" TEXT," +
                "\"SLM\" TEXT," +
                "\"BWP\" TEXT," +
                "\"SBW\" TEXT," +
                "\"BMC\" TEXT," +
                "\"PP\" TEXT," +
                "\"VFR\" TEXT," +
                "\"BMR\" TEXT," +
                "\"MC\" TEXT," +
                "\"FC\" TEXT," +
                "\"WC\" TEXT," +
                "\"BMI\" TEXT," +
                "\"BODY_AGE\" TEXT," +
                "\"SBC\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyFatData entity) {
        stmt.clearBindings();
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(3, bfp);
        }
        String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(4, slm);
        }
        String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(5, bwp);
        }
        String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(6, sbw);
        }
        String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(7, bmc);
        }
        String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(8, pp);
        }
        String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(9, vfr);
        }
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(10, bmr);
        }
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(11, mc);
        }
        String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(12, fc);
        }
        String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(13, wc);
        }
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(14, bmi);
        }
        String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(15, body_age);
        }
        String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(16, sbc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyFatData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Because DATE is the second column, the key is read at offset + 1, where offset is where
        // this entity's columns start in the cursor row; with offset 0 that is column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public BodyFatData readEntity(Cursor cursor, int offset) {
        BodyFatData entity = new BodyFatData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BodyFatData entity, int offset) {
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBfp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSlm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBwp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSbw(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVfr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBmr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBmi(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBody_age(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSbc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final String updateKeyAfterInsert(BodyFatData entity, long rowId) {
        return entity.getDate();
    }

    @Override
    public String getKey(BodyFatData entity) {
        // Returns null for a null entity instead of failing, and otherwise the date field.
        return entity != null ? entity.getDate() : null;
    }

    @Override
    public boolean hasKey(BodyFatData entity) {
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
