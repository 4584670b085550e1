/*
 * Maps CarFilterConditionEntity to a six-column SQLite table through greenDAO's AbstractDao, keyed
 * by the Long id in _id. The Properties ordinals, the column order in createTable, the bind
 * indices (ordinal plus one) and the cursor offsets all run in the same order. For example,
 * FilterListStr, ordinal 4, is bound at index 5 and read at offset+4. Inserts bind through
 * bindValues and store the new key with updateKeyAfterInsert; reads rebuild entities through
 * readEntity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CAR_FILTER_CONDITION_ENTITY".
 */
public class CarFilterConditionEntityDao extends AbstractDao<CarFilterConditionEntity, Long> {

    /**
     * Must stay equal to the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "CAR_FILTER_CONDITION_ENTITY";

    /**
     * Properties of entity CarFilterConditionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is the primary key, and it is the only property whose column name differs from
         * its property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistrictListStr = new Property(1, String.class, "DistrictListStr", false, "DistrictListStr");
        public final static Property CategoryListStr = new Property(2, String.class, "CategoryListStr", false, "CategoryListStr");
        public final static Property BrandListStr = new Property(3, String.class, "BrandListStr", false, "BrandListStr");
        public final static Property FilterListStr = new Property(4, String.class, "FilterListStr", false, "FilterListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public CarFilterConditionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CarFilterConditionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Table and column names are quoted with single quotes here; _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert with a null id gets its key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'CAR_FILTER_CONDITION_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DistrictListStr' TEXT," + // 1: DistrictListStr
                "'CategoryListStr' TEXT," + // 2: CategoryListStr
                "'BrandListStr' TEXT," + // 3: BrandListStr
                "'FilterListStr' TEXT," + // 4: FilterListStr
                "'ModelCreateTime' INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CAR_FILTER_CONDITION_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CarFilterConditionEntity entity) {
        // Clears earlier bindings so null fields, which are skipped below, go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DistrictListStr = entity.getDistrictListStr();
        if (DistrictListStr != null) {
            stmt.bindString(2, DistrictListStr);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(3, CategoryListStr);
        }
 
        String BrandListStr = entity.getBrandListStr();
        if (BrandListStr != null) {
            stmt.bindString(4, BrandListStr);
        }
 
        String FilterListStr = entity.getFilterListStr();
        if (FilterListStr != null) {
            stmt.bindString(5, FilterListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // ModelCreateTime is index 6, the last of the six parameters.
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CarFilterConditionEntity readEntity(Cursor cursor, int offset) {
        // isNull is checked per column so a NULL stays null in the entity instead of becoming a
        // primitive default; values are passed in constructor parameter order.
        CarFilterConditionEntity entity = new CarFilterConditionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DistrictListStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryListStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandListStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FilterListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarFilterConditionEntity entity, int offset) {
        // Overwrites all six fields of an existing instance, id included, with nulls for NULL
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrictListStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryListStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilterListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CarFilterConditionEntity entity, long rowId) {
        // Stores the generated row id, which equals _id for an INTEGER PRIMARY KEY, so getKey
        // finds the entity afterward.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CarFilterConditionEntity entity) {
        // Yields null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to change instances in place, as the setter-based readEntity does.
        return true;
    }
    
}
