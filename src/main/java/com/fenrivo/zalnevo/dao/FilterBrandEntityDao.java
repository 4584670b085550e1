/*
 * Maps FilterBrandEntity objects to rows of FILTER_BRAND_ENTITY for greenDAO's AbstractDao, in the
 * same way FavorEntityDao does for its table. Six columns in one fixed order tie together the
 * Properties ordinals, createTable, the 1-based bind indexes and the cursor offsets, so a change
 * to one must be made in all of them. Inserts bind each non-null field and copy the generated row
 * id back into the entity; loads turn each cursor row into a new or refreshed entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FILTER_BRAND_ENTITY".
*/
public class FilterBrandEntityDao extends AbstractDao<FilterBrandEntity, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FILTER_BRAND_ENTITY";

    /**
     * Properties of entity FilterBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, field id stored in column _id; the other five properties
         * use the same name for field and column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BrandId = new Property(1, String.class, "BrandId", false, "BrandId");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        /**
         * CategoryListStr is held as one TEXT value; this DAO stores and returns it unchanged.
         */
        public final static Property CategoryListStr = new Property(4, String.class, "CategoryListStr", false, "CategoryListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public FilterBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FilterBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so a second call does nothing; false makes
        // SQLite fail when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the INTEGER PRIMARY KEY, so it doubles as the rowid that updateKeyAfterInsert
        // receives.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_BRAND_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BrandId\" TEXT," + // 1: BrandId
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"Letter\" TEXT," + // 3: Letter
                "\"CategoryListStr\" TEXT," + // 4: CategoryListStr
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FilterBrandEntity entity) {
        // Clearing first makes every skipped null field bind as NULL, not a value left from an
        // earlier row.
        stmt.clearBindings();
        // A null id leaves parameter 1 NULL so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(5, CategoryListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Bind index 6 is ModelCreateTime's ordinal 5 plus one, the last of the six columns.
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterBrandEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's six columns begin in the cursor; e.g. with offset 2,
        // BrandName (ordinal 2) is read from column 4. NULL columns become null fields.
        FilterBrandEntity entity = new FilterBrandEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CategoryListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FilterBrandEntity entity, int offset) {
        // Overwrites every field of an existing object, so a NULL column clears the matching
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FilterBrandEntity entity, long rowId) {
        // The insert's rowId equals the new _id, so it becomes the entity's id and the returned
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FilterBrandEntity entity) {
        // Returns null for a null entity or for one whose id was never assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update rows of this table in place.
        return true;
    }
    
}
