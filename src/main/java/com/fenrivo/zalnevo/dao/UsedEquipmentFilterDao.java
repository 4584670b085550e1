/*
 * Maps UsedEquipmentFilter objects to rows of the USED_EQUIPMENT_FILTER SQLite table through the
 * greenDAO AbstractDao base class, keyed by a Long id in the _id column. The static createTable
 * and dropTable manage the schema. The base class calls bindValues to write an entity into a
 * prepared statement, and readKey and readEntity to turn a cursor row back into one. All of them
 * depend on one shared column order, from _id at position 0 to CreateTime at position 8, which the
 * Properties indices follow too.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class UsedEquipmentFilterDao extends AbstractDao<UsedEquipmentFilter, Long> {

    public static final String TABLENAME = "USED_EQUIPMENT_FILTER";

    /**
     * Properties of entity UsedEquipmentFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position in that column order. bindValues binds at
         * position plus one and readEntity reads at offset plus position, so reordering one place
         * without the others misreads columns. Only Id is flagged as primary key, and it maps to
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property CategoryList = new Property(2, String.class, "CategoryList", false, "CategoryList");
        public final static Property PriceList = new Property(3, String.class, "PriceList", false, "PriceList");
        public final static Property HoursList = new Property(4, String.class, "HoursList", false, "HoursList");
        public final static Property ProvinceList = new Property(5, String.class, "ProvinceList", false, "ProvinceList");
        public final static Property BrandList = new Property(6, String.class, "BrandList", false, "BrandList");
        public final static Property MainParamList = new Property(7, String.class, "MainParamList", false, "MainParamList");
        public final static Property CreateTime = new Property(8, Long.class, "CreateTime", false, "CreateTime");
    }


    public UsedEquipmentFilterDao(DaoConfig config) {
        super(config);
    }
    
    public UsedEquipmentFilterDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "'USED_EQUIPMENT_FILTER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CategoryId' INTEGER," + // 1: CategoryId
                "'CategoryList' TEXT," + // 2: CategoryList
                "'PriceList' TEXT," + // 3: PriceList
                "'HoursList' TEXT," + // 4: HoursList
                "'ProvinceList' TEXT," + // 5: ProvinceList
                "'BrandList' TEXT," + // 6: BrandList
                "'MainParamList' TEXT," + // 7: MainParamList
                "'CreateTime' INTEGER);"); // 8: CreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USED_EQUIPMENT_FILTER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UsedEquipmentFilter entity) {
        // The statement is reused across entities, so old bindings are cleared first. Otherwise a
        // null field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and so inserted as NULL, which lets SQLite assign the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(2, CategoryId);
        }
 
        String CategoryList = entity.getCategoryList();
        if (CategoryList != null) {
            stmt.bindString(3, CategoryList);
        }
 
        String PriceList = entity.getPriceList();
        if (PriceList != null) {
            stmt.bindString(4, PriceList);
        }
 
        String HoursList = entity.getHoursList();
        if (HoursList != null) {
            stmt.bindString(5, HoursList);
        }
 
        String ProvinceList = entity.getProvinceList();
        if (ProvinceList != null) {
            stmt.bindString(6, ProvinceList);
        }
 
        String BrandList = entity.getBrandList();
        if (BrandList != null) {
            stmt.bindString(7, BrandList);
        }
 
        String MainParamList = entity.getMainParamList();
        if (MainParamList != null) {
            stmt.bindString(8, MainParamList);
        }
 
        Long CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindLong(9, CreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so offset + 0 is
        // _id. A NULL key comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UsedEquipmentFilter readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order.
        // Each isNull check keeps SQL NULL as Java null instead of reading it as a number.
        UsedEquipmentFilter entity = new UsedEquipmentFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // CategoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryList
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PriceList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // HoursList
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ProvinceList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BrandList
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MainParamList
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // CreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UsedEquipmentFilter entity, int offset) {
        // Every field is overwritten, with null where the column is NULL, so values set on the
        // entity before the call do not survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriceList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHoursList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvinceList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainParamList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UsedEquipmentFilter entity, long rowId) {
        // Writing the row id back gives the entity its key, so later getKey calls, and updates or
        // deletes by key, find this row. For example, inserting an entity with a null id where the
        // largest id used so far is 4 gives rowId 5, and getId then returns 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UsedEquipmentFilter entity) {
        // A null entity yields a null key instead of throwing.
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
