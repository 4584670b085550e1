/*
 * Maps BrowserHistoryLocalEntity objects to the SQLite table BROWSER_HISTORY_LOCAL_ENTITY through
 * greenDAO's AbstractDao, with Void as the key type because the table declares no primary key.
 * bindValues writes the eight fields into a statement, and the readEntity overloads read them
 * back, both in the fixed order Eqid, Title, Price, ImageUrl, HttpUrl, ModelCreateTime, IsInspect,
 * IsQuality. Booleans are stored as INTEGER 1 or 0, and any nonzero value reads back as true.
 * readKey, updateKeyAfterInsert and getKey all return null, so no key is ever read from a row or
 * written into an entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BROWSER_HISTORY_LOCAL_ENTITY".
*/
public class BrowserHistoryLocalEntityDao extends AbstractDao<BrowserHistoryLocalEntity, Void> {

    /**
     * The same name is written out literally in the SQL of createTable and dropTable, so all three
     * must change together.
     */
    public static final String TABLENAME = "BROWSER_HISTORY_LOCAL_ENTITY";

    /**
     * Properties of entity BrowserHistoryLocalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match both the column order in createTable and the cursor offsets
         * in readEntity. Every property here has its primary-key flag set to false.
         */
        public final static Property Eqid = new Property(0, Integer.class, "Eqid", false, "Eqid");
        public final static Property Title = new Property(1, String.class, "Title", false, "Title");
        public final static Property Price = new Property(2, String.class, "Price", false, "Price");
        public final static Property ImageUrl = new Property(3, String.class, "ImageUrl", false, "ImageUrl");
        public final static Property HttpUrl = new Property(4, String.class, "HttpUrl", false, "HttpUrl");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property IsInspect = new Property(6, Boolean.class, "IsInspect", false, "IsInspect");
        public final static Property IsQuality = new Property(7, Boolean.class, "IsQuality", false, "IsQuality");
    };


    public BrowserHistoryLocalEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BrowserHistoryLocalEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so SQLite's hidden rowid is the only row
        // identifier, and the same Eqid can appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSER_HISTORY_LOCAL_ENTITY\" (" +
                "\"Eqid\" INTEGER," + // 0: Eqid
                "\"Title\" TEXT," + // 1: Title
                "\"Price\" TEXT," + // 2: Price
                "\"ImageUrl\" TEXT," + // 3: ImageUrl
                "\"HttpUrl\" TEXT," + // 4: HttpUrl
                "\"ModelCreateTime\" INTEGER," + // 5: ModelCreateTime
                "\"IsInspect\" INTEGER," + // 6: IsInspect
                "\"IsQuality\" INTEGER);"); // 7: IsQuality
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSER_HISTORY_LOCAL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrowserHistoryLocalEntity entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes them SQL NULL instead of leaving the previous entity's
        // values in place.
        stmt.clearBindings();
 
        Integer Eqid = entity.getEqid();
        if (Eqid != null) {
            // Statement parameters are 1-based, so index 1 is column ordinal 0 and index 8 is
            // ordinal 7.
            stmt.bindLong(1, Eqid);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(3, Price);
        }
 
        String ImageUrl = entity.getImageUrl();
        if (ImageUrl != null) {
            stmt.bindString(4, ImageUrl);
        }
 
        String HttpUrl = entity.getHttpUrl();
        if (HttpUrl != null) {
            stmt.bindString(5, HttpUrl);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
 
        Boolean IsInspect = entity.getIsInspect();
        if (IsInspect != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0. A null flag is
            // never bound and stays NULL, so the column can hold three states.
            stmt.bindLong(7, IsInspect ? 1l: 0l);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(8, IsQuality ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row, because the table has no key column; the cursor and offset
        // are not read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BrowserHistoryLocalEntity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row. Each column is checked
        // with isNull first, so a NULL comes back as null rather than as 0 or false.
        BrowserHistoryLocalEntity entity = new BrowserHistoryLocalEntity(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // Eqid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Price
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // HttpUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ModelCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsInspect
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // IsQuality
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrowserHistoryLocalEntity entity, int offset) {
        // Fills an existing object in place instead of allocating a new one, with the same column
        // order and null handling as the method above.
        entity.setEqid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHttpUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Any nonzero stored value reads back as true, for example 1 or 2; 0 reads as false and
        // NULL as null.
        entity.setIsInspect(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsQuality(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BrowserHistoryLocalEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BrowserHistoryLocalEntity entity) {
        // Returns null for every entity, including a null argument.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
