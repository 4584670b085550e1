/*
 * Maps BrandEntity objects to rows of the SQLite table BRAND_ENTITY through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared statement, and readKey and the two readEntity methods read it
 * back from a cursor. All of them rely on the same five-column order: id, BrandId, BrandName,
 * Letter, ModelCreateTime. After an insert, updateKeyAfterInsert stores SQLite's new row id in the
 * entity, so getKey can return it for later updates and deletes.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BRAND_ENTITY".
*/
public class BrandEntityDao extends AbstractDao<BrandEntity, Long> {

    /**
     * The same name is written out literally in the SQL of createTable and dropTable, so a rename
     * has to change all three together.
     */
    public static final String TABLENAME = "BRAND_ENTITY";

    /**
     * Properties of entity BrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the column's position in
         * createTable and the cursor offsets in readEntity. Only Id has the primary-key flag set,
         * and it maps to the column "_id" rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandId = new Property(1, Integer.class, "BrandId", false, "BrandId");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of SQLite's rowid, so a row
        // inserted with a null id gets a fresh number that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BrandId\" INTEGER," + // 1: BrandId
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"Letter\" TEXT," + // 3: Letter
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrandEntity entity) {
        // The statement is reused across entities, and a null field below is skipped rather than
        // bound. Without clearing first, that parameter would keep the previous entity's value;
        // after clearing it goes in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so index 1 is column ordinal 0. A null id leaves
            // this parameter NULL, and SQLite then assigns the key.
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // higher when other columns come first. Column offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BrandEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, because getLong or getInt would
        // turn a NULL into 0 and lose the difference between absent and zero.
        BrandEntity entity = new BrandEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrandEntity entity, int offset) {
        // Fills an existing object in place instead of allocating a new one, with the same column
        // order and null handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BrandEntity entity, long rowId) {
        // rowId is the value SQLite returned from the insert; because _id aliases the rowid, it is
        // also the new primary key. For example, the first row inserted into a new table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BrandEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
