/*
 * Maps FindCarByBrandEntity objects to and from the FIND_CAR_BY_BRAND_ENTITY SQLite table through
 * greenDAO's AbstractDao, with Void as the key type, so the table has no primary key. createTable
 * and dropTable manage the schema. Several places depend on one shared column order, 0 to 28: the
 * Properties list, the column list in createTable, the bind indexes in both bindValues overloads,
 * and the cursor offsets in both readEntity methods. On writes greenDAO calls bindValues to copy
 * the entity's fields into a prepared statement, and on reads it calls readEntity to build or
 * refill an entity from a cursor row. The key methods return null or false because the table has
 * no key column, so no row carries an identity the DAO can use.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FindCarByBrandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FIND_CAR_BY_BRAND_ENTITY".
*/
public class FindCarByBrandEntityDao extends AbstractDao<FindCarByBrandEntity, Void> {

    /**
     * Table name used by greenDAO for this entity. createTable and dropTable repeat the quoted
     * name literally instead of using this constant, so all three must be kept the same by hand.
     */
    public static final String TABLENAME = "FIND_CAR_BY_BRAND_ENTITY";

    /**
     * Properties of entity FindCarByBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. The ordinal equals the cursor offset read
         * in readEntity and is one less than the bind index in bindValues. The fourth argument is
         * false for every property here, including Id, which marks none of them as the primary key
         * and matches the Void key type. The last argument is the column name that QueryBuilder
         * conditions put into SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EQ_ID");
        public final static Property Category = new Property(2, String.class, "Category", false, "CATEGORY");
        public final static Property Brand = new Property(3, String.class, "Brand", false, "BRAND");
        public final static Property Model = new Property(4, String.class, "Model", false, "MODEL");
        public final static Property Price = new Property(5, String.class, "Price", false, "PRICE");
        public final static Property Province = new Property(6, String.class, "Province", false, "PROVINCE");
        public final static Property City = new Property(7, String.class, "City", false, "CITY");
        public final static Property Outdate = new Property(8, String.class, "Outdate", false, "OUTDATE");
        /**
         * Long properties such as this map to INTEGER columns, getLong and bindLong. Integer
         * properties use getInt on read but bindLong on write, which widens without loss.
         */
        public final static Property Buydate = new Property(9, Long.class, "Buydate", false, "BUYDATE");
        public final static Property StatusId = new Property(10, Integer.class, "StatusId", false, "STATUS_ID");
        public final static Property Status = new Property(11, String.class, "Status", false, "STATUS");
        public final static Property Imagepathone = new Property(12, String.class, "Imagepathone", false, "IMAGEPATHONE");
        public final static Property Imagepathtwo = new Property(13, String.class, "Imagepathtwo", false, "IMAGEPATHTWO");
        public final static Property Imagepaththree = new Property(14, String.class, "Imagepaththree", false, "IMAGEPATHTHREE");
        public final static Property Percent = new Property(15, Integer.class, "Percent", false, "PERCENT");
        public final static Property ParamBrandId = new Property(16, Integer.class, "ParamBrandId", false, "PARAM_BRAND_ID");
        public final static Property ParamCategoryId = new Property(17, Integer.class, "ParamCategoryId", false, "PARAM_CATEGORY_ID");
        public final static Property InspectStatus = new Property(18, Integer.class, "InspectStatus", false, "INSPECT_STATUS");
        public final static Property InspectStatusName = new Property(19, String.class, "InspectStatusName", false, "INSPECT_STATUS_NAME");
        public final static Property Hours = new Property(20, Integer.class, "Hours", false, "HOURS");
        public final static Property HttpUrl = new Property(21, String.class, "HttpUrl", false, "HTTP_URL");
        public final static Property UpdateTime = new Property(22, Long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property UpdateTimeStr = new Property(23, String.class, "UpdateTimeStr", false, "UPDATE_TIME_STR");
        public final static Property ModelCreateTime = new Property(24, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
        public final static Property LevelId = new Property(25, Integer.class, "LevelId", false, "LEVEL_ID");
        public final static Property LevelName = new Property(26, String.class, "LevelName", false, "LEVEL_NAME");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property IsInspect = new Property(27, Boolean.class, "IsInspect", false, "IS_INSPECT");
        public final static Property IsQuality = new Property(28, Boolean.class, "IsQuality", false, "IS_QUALITY");
    }


    /**
     * Builds the DAO from its config alone, with no owning session passed to AbstractDao.
     */
    public FindCarByBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO and also hands the owning DaoSession to AbstractDao.
     */
    public FindCarByBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing. It also means an existing table keeps its old
        // columns if columns are later added to this statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER, not PRIMARY KEY, and no column is NOT NULL, so every column
        // accepts nulls and duplicate values. The column order here must stay in step with the
        // Properties ordinals and the offsets used below.
        db.execSQL("CREATE TABLE " + constraint + "\"FIND_CAR_BY_BRAND_ENTITY\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"EQ_ID\" INTEGER," + // 1: EqId
                "\"CATEGORY\" TEXT," + // 2: Category
                "\"BRAND\" TEXT," + // 3: Brand
                "\"MODEL\" TEXT," + // 4: Model
                "\"PRICE\" TEXT," + // 5: Price
                "\"PROVINCE\" TEXT," + // 6: Province
                "\"CITY\" TEXT," + // 7: City
                "\"OUTDATE\" TEXT," + // 8: Outdate
                "\"BUYDATE\" INTEGER," + // 9: Buydate
                "\"STATUS_ID\" INTEGER," + // 10: StatusId
                "\"STATUS\" TEXT," + // 11: Status
                "\"IMAGEPATHONE\" TEXT," + // 12: Imagepathone
                "\"IMAGEPATHTWO\" TEXT," + // 13: Imagepathtwo
                "\"IMAGEPATHTHREE\" TEXT," + // 14: Imagepaththree
                "\"PERCENT\" INTEGER," + // 15: Percent
                "\"PARAM_BRAND_ID\" INTEGER," + // 16: ParamBrandId
                "\"PARAM_CATEGORY_ID\" INTEGER," + // 17: ParamCategoryId
                "\"INSPECT_STATUS\" INTEGER," + // 18: InspectStatus
                "\"INSPECT_STATUS_NAME\" TEXT," + // 19: InspectStatusName
                "\"HOURS\" INTEGER," + // 20: Hours
                "\"HTTP_URL\" TEXT," + // 21: HttpUrl
                "\"UPDATE_TIME\" INTEGER," + // 22: UpdateTime
                "\"UPDATE_TIME_STR\" TEXT," + // 23: UpdateTimeStr
                "\"MODEL_CREATE_TIME\" INTEGER," + // 24: ModelCreateTime
                "\"LEVEL_ID\" INTEGER," + // 25: LevelId
                "\"LEVEL_NAME\" TEXT," + // 26: LevelName
                "\"IS_INSPECT\" INTEGER," + // 27: IsInspect
                "\"IS_QUALITY\" INTEGER);"); // 28: IsQuality
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite report an error through
        // execSQL. With true, the drop is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIND_CAR_BY_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared statement through greenDAO's Database abstraction.
     * greenDAO picks this overload or the SQLiteStatement one below depending on the statement it
     * holds, so both must bind the same fields to the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FindCarByBrandEntity entity) {
        // Clearing first matters because greenDAO reuses statements. A field that is null on this
        // entity is simply not bound, so without clearBindings it would keep the value bound for
        // the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Every field follows the same pattern: read the getter once into a local, then bind only
        // when it is non-null, so a null field stays NULL in the row.
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each is the property ordinal plus one. For example, id
            // (ordinal 0) goes to index 1 and IsQuality (ordinal 28) goes to index 29.
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            // Integer values are widened to long for bindLong; SQLite stores them in the INTEGER
            // column the same way either way.
            stmt.bindLong(2, EqId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            // Strings go to TEXT columns through bindString. An empty string is bound as it is and
            // stays distinct from NULL.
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
            // True is written as 1 and false as 0, while a null Boolean leaves the parameter NULL.
            // The column therefore has three states that readEntity maps back to true, false and
            // null.
            stmt.bindLong(28, IsInspect ? 1L: 0L);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(29, IsQuality ? 1L: 0L);
        }
    }

    /**
     * Binds the same fields as the overload above, but on Android's raw SQLiteStatement. Any
     * column added, removed or reordered in one overload must be copied to the other, or rows
     * written by the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FindCarByBrandEntity entity) {
        // Cleared for the same reason as in the other overload: a null field would otherwise
        // inherit the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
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
            stmt.bindLong(28, IsInspect ? 1L: 0L);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(29, IsQuality ? 1L: 0L);
        }
    }

    /**
     * The table has no key column, so there is nothing to read and the key is always null whatever
     * the cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FindCarByBrandEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+28 in Properties order and passes them to the
        // constructor in that order. The offset lets this entity's columns sit inside a wider row:
        // with offset 5, for example, Brand (ordinal 3) comes from column 8. Each isNull check
        // turns SQL NULL into a Java null instead of whatever the numeric getter would return for
        // it.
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
        // Refills an existing object in place, using the same offsets as the constructor path
        // above. Every field is overwritten, so values the entity held before are replaced, and a
        // NULL column sets the field to null.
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
        // Any non-zero stored value reads back as true, not only 1, and a NULL column reads back
        // as null.
        entity.setIsInspect(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsQuality(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FindCarByBrandEntity entity) {
        // Since no key is returned, nothing links a loaded entity back to the row it came from.
        // Code calling this gets no value it could use to find or match that row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public boolean hasKey(FindCarByBrandEntity entity) {
        // Reports every entity as keyless, consistent with getKey always returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling greenDAO that entities of this type may be updated. The key
        // methods above never supply a key value to target a particular row.
        return true;
    }
    

    @Override
    protected final Void updateKeyAfterInsert(FindCarByBrandEntity entity, long rowId) {
        // The rowId that SQLite assigns on insert is ignored and the entity is not touched. Its id
        // field therefore holds only what the caller set, and null ids stay null.
        return null;
    }
    
}
