/*
 * Maps FindCarByBrandEntity objects to rows of the SQLite table FIND_CAR_BY_BRAND_ENTITY through
 * the greenDAO AbstractDao base class, which calls the overridden hooks below. The static
 * createTable and dropTable build and remove the 29-column schema. bindValues writes an entity's
 * fields into a prepared insert or update statement, and readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. Three orderings must stay in step: the Property
 * ordinals, the column order in createTable, and the cursor offsets and bind indexes, so column n
 * is Property n, cursor offset+n and bind slot n+1. After an insert the base class passes the new
 * row id to updateKeyAfterInsert, which stores it in the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FIND_CAR_BY_BRAND_ENTITY".
*/
public class FindCarByBrandEntityDao extends AbstractDao<FindCarByBrandEntity, Long> {

    /**
     * Table name as a constant; createTable and dropTable repeat it as a quoted literal, so
     * renaming it here alone leaves those SQL strings pointing at the old name.
     */
    public static final String TABLENAME = "FIND_CAR_BY_BRAND_ENTITY";

    /**
     * Properties of entity FindCarByBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name; only Id is flagged as the key and maps to the _id column, while every other
         * property uses its own name as its column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EqId");
        public final static Property Category = new Property(2, String.class, "Category", false, "Category");
        public final static Property Brand = new Property(3, String.class, "Brand", false, "Brand");
        public final static Property Model = new Property(4, String.class, "Model", false, "Model");
        public final static Property Price = new Property(5, String.class, "Price", false, "Price");
        public final static Property Province = new Property(6, String.class, "Province", false, "Province");
        public final static Property City = new Property(7, String.class, "City", false, "City");
        public final static Property Outdate = new Property(8, String.class, "Outdate", false, "Outdate");
        /**
         * Buydate, UpdateTime and ModelCreateTime are Long values stored as INTEGER, while Outdate
         * and UpdateTimeStr are plain strings stored as TEXT.
         */
        public final static Property Buydate = new Property(9, Long.class, "Buydate", false, "Buydate");
        public final static Property StatusId = new Property(10, Integer.class, "StatusId", false, "StatusId");
        public final static Property Status = new Property(11, String.class, "Status", false, "Status");
        public final static Property Imagepathone = new Property(12, String.class, "Imagepathone", false, "Imagepathone");
        public final static Property Imagepathtwo = new Property(13, String.class, "Imagepathtwo", false, "Imagepathtwo");
        public final static Property Imagepaththree = new Property(14, String.class, "Imagepaththree", false, "Imagepaththree");
        public final static Property Percent = new Property(15, Integer.class, "Percent", false, "Percent");
        public final static Property ParamBrandId = new Property(16, Integer.class, "ParamBrandId", false, "ParamBrandId");
        public final static Property ParamCategoryId = new Property(17, Integer.class, "ParamCategoryId", false, "ParamCategoryId");
        public final static Property InspectStatus = new Property(18, Integer.class, "InspectStatus", false, "InspectStatus");
        public final static Property InspectStatusName = new Property(19, String.class, "InspectStatusName", false, "InspectStatusName");
        public final static Property Hours = new Property(20, Integer.class, "Hours", false, "Hours");
        public final static Property HttpUrl = new Property(21, String.class, "HttpUrl", false, "HttpUrl");
        public final static Property UpdateTime = new Property(22, Long.class, "UpdateTime", false, "UpdateTime");
        public final static Property UpdateTimeStr = new Property(23, String.class, "UpdateTimeStr", false, "UpdateTimeStr");
        public final static Property ModelCreateTime = new Property(24, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property LevelId = new Property(25, Integer.class, "LevelId", false, "LevelId");
        public final static Property LevelName = new Property(26, String.class, "LevelName", false, "LevelName");
        /**
         * SQLite has no boolean column type, so IsInspect and IsQuality are kept as INTEGER 1 or
         * 0; see bindValues and readEntity.
         */
        public final static Property IsInspect = new Property(27, Boolean.class, "IsInspect", false, "IsInspect");
        public final static Property IsQuality = new Property(28, Boolean.class, "IsQuality", false, "IsQuality");
    };


    /**
     * Builds the DAO from its table config alone, without a DaoSession.
     */
    public FindCarByBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class together with the table config.
     */
    public FindCarByBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every schema setup; with false a second call fails with an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id that SQLite does not reuse; the trailing number on each line is that column's
        // Property ordinal and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "\"FIND_CAR_BY_BRAND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EqId\" INTEGER," + // 1: EqId
                "\"Category\" TEXT," + // 2: Category
                "\"Brand\" TEXT," + // 3: Brand
                "\"Model\" TEXT," + // 4: Model
                "\"Price\" TEXT," + // 5: Price
                "\"Province\" TEXT," + // 6: Province
                "\"City\" TEXT," + // 7: City
                "\"Outdate\" TEXT," + // 8: Outdate
                "\"Buydate\" INTEGER," + // 9: Buydate
                "\"StatusId\" INTEGER," + // 10: StatusId
                "\"Status\" TEXT," + // 11: Status
                "\"Imagepathone\" TEXT," + // 12: Imagepathone
                "\"Imagepathtwo\" TEXT," + // 13: Imagepathtwo
                "\"Imagepaththree\" TEXT," + // 14: Imagepaththree
                "\"Percent\" INTEGER," + // 15: Percent
                "\"ParamBrandId\" INTEGER," + // 16: ParamBrandId
                "\"ParamCategoryId\" INTEGER," + // 17: ParamCategoryId
                "\"InspectStatus\" INTEGER," + // 18: InspectStatus
                "\"InspectStatusName\" TEXT," + // 19: InspectStatusName
                "\"Hours\" INTEGER," + // 20: Hours
                "\"HttpUrl\" TEXT," + // 21: HttpUrl
                "\"UpdateTime\" INTEGER," + // 22: UpdateTime
                "\"UpdateTimeStr\" TEXT," + // 23: UpdateTimeStr
                "\"ModelCreateTime\" INTEGER," + // 24: ModelCreateTime
                "\"LevelId\" INTEGER," + // 25: LevelId
                "\"LevelName\" TEXT," + // 26: LevelName
                "\"IsInspect\" INTEGER," + // 27: IsInspect
                "\"IsQuality\" INTEGER);"); // 28: IsQuality
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws an SQLite error; true lets
        // the call run either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIND_CAR_BY_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FindCarByBrandEntity entity) {
        // The base class reuses its prepared statements, so old bindings must be cleared first;
        // every field skipped below because it is null then stays unbound, and SQLite writes it as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the AUTOINCREMENT column assigns the next row id on
        // insert; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based while Property ordinals start at 0, so ordinal n goes to slot
            // n+1; for example EqId, ordinal 1, is bound at slot 2 below.
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            // Integer values are widened to long for bindLong, so no range is lost.
            stmt.bindLong(2, EqId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(3, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(4, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(5, Model);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(6, Price);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(7, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(8, City);
        }
 
        String Outdate = entity.getOutdate();
        if (Outdate != null) {
            stmt.bindString(9, Outdate);
        }
 
        Long Buydate = entity.getBuydate();
        if (Buydate != null) {
            stmt.bindLong(10, Buydate);
        }
 
        Integer StatusId = entity.getStatusId();
        if (StatusId != null) {
            stmt.bindLong(11, StatusId);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(12, Status);
        }
 
        String Imagepathone = entity.getImagepathone();
        if (Imagepathone != null) {
            stmt.bindString(13, Imagepathone);
        }
 
        String Imagepathtwo = entity.getImagepathtwo();
        if (Imagepathtwo != null) {
            stmt.bindString(14, Imagepathtwo);
        }
 
        String Imagepaththree = entity.getImagepaththree();
        if (Imagepaththree != null) {
            stmt.bindString(15, Imagepaththree);
        }
 
        Integer Percent = entity.getPercent();
        if (Percent != null) {
            stmt.bindLong(16, Percent);
        }
 
        Integer ParamBrandId = entity.getParamBrandId();
        if (ParamBrandId != null) {
            stmt.bindLong(17, ParamBrandId);
        }
 
        Integer ParamCategoryId = entity.getParamCategoryId();
        if (ParamCategoryId != null) {
            stmt.bindLong(18, ParamCategoryId);
        }
 
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(19, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(20, InspectStatusName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(21, Hours);
        }
 
        String HttpUrl = entity.getHttpUrl();
        if (HttpUrl != null) {
            stmt.bindString(22, HttpUrl);
        }
 
        Long UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindLong(23, UpdateTime);
        }
 
        String UpdateTimeStr = entity.getUpdateTimeStr();
        if (UpdateTimeStr != null) {
            stmt.bindString(24, UpdateTimeStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(25, ModelCreateTime);
        }
 
        Integer LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(26, LevelId);
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(27, LevelName);
        }
 
        Boolean IsInspect = entity.getIsInspect();
        if (IsInspect != null) {
            // Booleans become 1 or 0 in the INTEGER column; for example IsInspect true binds 1 at
            // slot 28, while null binds nothing and reads back as null.
            stmt.bindLong(28, IsInspect ? 1l: 0l);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(29, IsQuality ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so _id is at offset + 0;
        // the isNull check makes a NULL key come back as null rather than as a number from
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FindCarByBrandEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the full constructor, whose argument order must match the
        // column order; each isNull check turns SQL NULL into a Java null, which getInt or getLong
        // alone cannot return. Example: with offset 0, a row whose Brand column is NULL makes
        // cursor.isNull(3) true and gives a null Brand.
        FindCarByBrandEntity entity = new FindCarByBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // EqId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Brand
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Province
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // City
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Outdate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // Buydate
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // StatusId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Imagepathone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Imagepathtwo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Imagepaththree
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // Percent
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ParamBrandId
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // ParamCategoryId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // InspectStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // InspectStatusName
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // Hours
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // HttpUrl
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // UpdateTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // UpdateTimeStr
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // ModelCreateTime
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // LevelId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // LevelName
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // IsInspect
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0 // IsQuality
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FindCarByBrandEntity entity, int offset) {
        // Fills an existing entity in place from the same offsets and overwrites every field, id
        // included, so any column that is NULL in the row also clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOutdate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuydate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStatusId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImagepathone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImagepathtwo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImagepaththree(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPercent(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setParamBrandId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setParamCategoryId(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setInspectStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setInspectStatusName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHours(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setHttpUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdateTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setUpdateTimeStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setModelCreateTime(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setLevelId(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setLevelName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Any nonzero stored value reads as true, so 1 gives true, 0 gives false and NULL gives
        // null.
        entity.setIsInspect(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsQuality(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FindCarByBrandEntity entity, long rowId) {
        // Called with SQLite's new row id after an insert; storing it in the entity lets getKey
        // return it, so later calls on the same object address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FindCarByBrandEntity entity) {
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
        // Tells the base class that the entity's fields can be changed, so it may write values
        // such as the inserted row id back into it.
        return true;
    }
    
}
