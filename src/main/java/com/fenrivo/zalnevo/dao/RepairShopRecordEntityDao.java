/*
 * Maps RepairShopRecordEntity objects to and from rows of one SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id stored in the _id column. Properties, createTable, bindValues
 * and both readEntity methods must list the fifteen columns in the same order. A Property ordinal
 * equals the column's position in CREATE TABLE and its cursor offset, and is one less than its
 * statement bind index. createTable has to run before any reads or writes, and dropTable removes
 * the table with all its rows. Null entity fields are written as SQL NULL and read back as null,
 * so every value round-trips through a nullable wrapper type.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REPAIR_SHOP_RECORD_ENTITY".
 */
public class RepairShopRecordEntityDao extends AbstractDao<RepairShopRecordEntity, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal instead of reading this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "REPAIR_SHOP_RECORD_ENTITY";

    /**
     * Properties of entity RepairShopRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * only Id is marked as key and it maps to the _id column, while every other column name
         * equals its property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopId = new Property(1, Integer.class, "ShopId", false, "ShopId");
        public final static Property ShopName = new Property(2, String.class, "ShopName", false, "ShopName");
        public final static Property ShopTypeStr = new Property(3, String.class, "ShopTypeStr", false, "ShopTypeStr");
        public final static Property ShopAddress = new Property(4, String.class, "ShopAddress", false, "ShopAddress");
        public final static Property ShopLongitude = new Property(5, String.class, "ShopLongitude", false, "ShopLongitude");
        public final static Property ShopLatitude = new Property(6, String.class, "ShopLatitude", false, "ShopLatitude");
        public final static Property ShopAvgScore = new Property(7, Double.class, "ShopAvgScore", false, "ShopAvgScore");
        public final static Property ShopItemScore = new Property(8, Integer.class, "ShopItemScore", false, "ShopItemScore");
        public final static Property ShopItemScoreStr = new Property(9, String.class, "ShopItemScoreStr", false, "ShopItemScoreStr");
        public final static Property ShopImgMid = new Property(10, String.class, "ShopImgMid", false, "ShopImgMid");
        public final static Property ShopImgSma = new Property(11, String.class, "ShopImgSma", false, "ShopImgSma");
        public final static Property ShopHttpUrl = new Property(12, String.class, "ShopHttpUrl", false, "ShopHttpUrl");
        public final static Property ShopDistance = new Property(13, String.class, "ShopDistance", false, "ShopDistance");
        /**
         * The last ordinal is 14, matching the fifteenth column in createTable, bind index 15 in
         * bindValues and cursor offset + 14 when reading.
         */
        public final static Property ModelCreateTime = new Property(14, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    /**
     * Passes the config straight to AbstractDao with no session attached.
     */
    public RepairShopRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form but also hands daoSession to AbstractDao.
     */
    public RepairShopRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite pick the key when an insert leaves it unbound; no other
        // column has NOT NULL or a default, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_SHOP_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ShopId\" INTEGER," + // 1: ShopId
                "\"ShopName\" TEXT," + // 2: ShopName
                "\"ShopTypeStr\" TEXT," + // 3: ShopTypeStr
                "\"ShopAddress\" TEXT," + // 4: ShopAddress
                "\"ShopLongitude\" TEXT," + // 5: ShopLongitude
                "\"ShopLatitude\" TEXT," + // 6: ShopLatitude
                "\"ShopAvgScore\" REAL," + // 7: ShopAvgScore
                "\"ShopItemScore\" INTEGER," + // 8: ShopItemScore
                "\"ShopItemScoreStr\" TEXT," + // 9: ShopItemScoreStr
                "\"ShopImgMid\" TEXT," + // 10: ShopImgMid
                "\"ShopImgSma\" TEXT," + // 11: ShopImgSma
                "\"ShopHttpUrl\" TEXT," + // 12: ShopHttpUrl
                "\"ShopDistance\" TEXT," + // 13: ShopDistance
                "\"ModelCreateTime\" INTEGER);"); // 14: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_SHOP_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RepairShopRecordEntity entity) {
        // If the statement is reused, a value bound for an earlier entity would otherwise stay in
        // any slot this entity leaves unbound because its field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the Property ordinal: id at ordinal 0 goes to
            // index 1. A null id leaves the slot NULL so the AUTOINCREMENT column assigns the key
            // on insert.
            stmt.bindLong(1, id);
        }
 
        Integer ShopId = entity.getShopId();
        if (ShopId != null) {
            // Integer fields are widened and bound with bindLong into an INTEGER column; a ShopId
            // of 42 binds as 42L at index 2 and is read back with getInt at offset + 1.
            stmt.bindLong(2, ShopId);
        }
 
        String ShopName = entity.getShopName();
        if (ShopName != null) {
            stmt.bindString(3, ShopName);
        }
 
        String ShopTypeStr = entity.getShopTypeStr();
        if (ShopTypeStr != null) {
            stmt.bindString(4, ShopTypeStr);
        }
 
        String ShopAddress = entity.getShopAddress();
        if (ShopAddress != null) {
            stmt.bindString(5, ShopAddress);
        }
 
        String ShopLongitude = entity.getShopLongitude();
        // Longitude and latitude are kept and bound as text; nothing here converts them to
        // numbers.
        if (ShopLongitude != null) {
            stmt.bindString(6, ShopLongitude);
        }
 
        String ShopLatitude = entity.getShopLatitude();
        if (ShopLatitude != null) {
            stmt.bindString(7, ShopLatitude);
        }
 
        Double ShopAvgScore = entity.getShopAvgScore();
        if (ShopAvgScore != null) {
            // The only REAL column: a score of 4.5 binds through bindDouble at index 8 and comes
            // back via getDouble at offset + 7.
            stmt.bindDouble(8, ShopAvgScore);
        }
 
        Integer ShopItemScore = entity.getShopItemScore();
        if (ShopItemScore != null) {
            stmt.bindLong(9, ShopItemScore);
        }
 
        String ShopItemScoreStr = entity.getShopItemScoreStr();
        if (ShopItemScoreStr != null) {
            stmt.bindString(10, ShopItemScoreStr);
        }
 
        String ShopImgMid = entity.getShopImgMid();
        if (ShopImgMid != null) {
            stmt.bindString(11, ShopImgMid);
        }
 
        String ShopImgSma = entity.getShopImgSma();
        if (ShopImgSma != null) {
            stmt.bindString(12, ShopImgSma);
        }
 
        String ShopHttpUrl = entity.getShopHttpUrl();
        if (ShopHttpUrl != null) {
            stmt.bindString(13, ShopHttpUrl);
        }
 
        String ShopDistance = entity.getShopDistance();
        if (ShopDistance != null) {
            stmt.bindString(14, ShopDistance);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Index 15 is the last slot; adding a column means extending this method, both
            // readEntity methods, Properties and createTable together.
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin within the cursor row, and the key is the
        // first of them, so it is read at offset + 0; a NULL key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RepairShopRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the column order; each column is tested with isNull first so SQL NULL becomes a Java
        // null instead of whatever getInt, getLong or getDouble would yield for it.
        RepairShopRecordEntity entity = new RepairShopRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ShopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ShopName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ShopTypeStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShopAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ShopLongitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ShopLatitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // ShopAvgScore
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // ShopItemScore
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ShopItemScoreStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ShopImgMid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ShopImgSma
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ShopHttpUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ShopDistance
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepairShopRecordEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, id included, with the same
        // offsets and null handling as the constructor-based readEntity, so no field keeps a value
        // from before the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShopId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setShopName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopTypeStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopAvgScore(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setShopItemScore(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setShopItemScoreStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShopImgMid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShopImgSma(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShopHttpUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShopDistance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModelCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RepairShopRecordEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the SQLite row id of the insert is the new key;
        // storing it on the entity lets getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RepairShopRecordEntity entity) {
        // A null entity yields null instead of throwing; an entity whose id is still unset also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
    
}
