/*
 * Maps FindCarByCategoryEntity objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the table, the two bindValues methods copy an
 * entity's 29 fields into a prepared statement for writes, and the two readEntity methods copy a
 * cursor row back into a new or existing entity. Every part relies on one shared column order: the
 * Property ordinals, the CREATE TABLE column list, the bind indices and the cursor offsets must
 * all line up. The key type is Void, and the table declares no primary key, so the key methods
 * report no key at all.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FindCarByCategoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FIND_CAR_BY_CATEGORY_ENTITY".
*/
public class FindCarByCategoryEntityDao extends AbstractDao<FindCarByCategoryEntity, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those methods
     * spell it out themselves rather than reading this constant.
     */
    public static final String TABLENAME = "FIND_CAR_BY_CATEGORY_ENTITY";

    /**
     * Properties of entity FindCarByCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and the
         * column name; ordinal n is the cursor column read at offset + n and the statement slot
         * bound at n + 1. Id is flagged false, so it is an ordinary column here, not a key.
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
         * Buydate, UpdateTime and ModelCreateTime are Long values in INTEGER columns and go
         * through bindLong and getLong unchanged; Integer fields such as StatusId are widened to
         * long when bound and narrowed back with getInt when read.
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
         * The two Boolean properties live in INTEGER columns as 1 or 0; bindValues writes them and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property IsInspect = new Property(27, Boolean.class, "IsInspect", false, "IS_INSPECT");
        public final static Property IsQuality = new Property(28, Boolean.class, "IsQuality", false, "IS_QUALITY");
    }


    /**
     * Both constructors hand the config, which carries the table's column information and prepared
     * statements, to AbstractDao.
     */
    public FindCarByCategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form but also passes daoSession on to the superclass.
     */
    public FindCarByCategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Turns ifNotExists into an optional SQL prefix, so createTable(db, true) issues CREATE
        // TABLE IF NOT EXISTS "FIND_CAR_BY_CATEGORY_ENTITY" (...) and does nothing if the table is
        // already there, while false fails if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 28 and carry no PRIMARY KEY or NOT NULL
        // constraints, so any column may hold NULL; that is why the bind methods can leave a slot
        // unbound and the read methods check isNull on every column.
        db.execSQL("CREATE TABLE " + constraint + "\"FIND_CAR_BY_CATEGORY_ENTITY\" (" + //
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
        // With ifExists true the statement becomes DROP TABLE IF EXISTS
        // "FIND_CAR_BY_CATEGORY_ENTITY" and succeeds on a database without the table; with false,
        // dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIND_CAR_BY_CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the greenDAO DatabaseStatement used for insert and update; binding slots are 1-based,
     * so a field with ordinal n goes to slot n + 1, for example Buydate (ordinal 9) to slot 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FindCarByCategoryEntity entity) {
        // Prepared statements are reused across calls, and SQLite keeps old bindings until
        // cleared; without this a null field would silently inherit the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();
 
        // A null id is simply skipped, leaving slot 1 unbound after the clear above, which SQLite
        // stores as NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values go through bindLong by unboxing and widening, so an EqId of 42 is stored
        // as the SQLite integer 42 in slot 2.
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
 
        // Buydate is bound as a raw long; whatever number the entity holds is stored as-is with no
        // conversion.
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
 
        // Maps true to 1 and false to 0 in slot 28; a null IsInspect stays unbound and is stored
        // as NULL, so the column can hold three states.
        Boolean IsInspect = entity.getIsInspect();
        if (IsInspect != null) {
            stmt.bindLong(28, IsInspect ? 1L: 0L);
        }
 
        // IsQuality fills the last slot, 29, so the statement must have exactly 29 parameters in
        // the same order as the CREATE TABLE columns.
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(29, IsQuality ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement version but for Android's SQLiteStatement; the two
     * methods must keep identical slot numbers and null handling, or rows would differ depending
     * on which statement type performs the write.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FindCarByCategoryEntity entity) {
        // Clears leftover bindings from an earlier use of this reused statement so that null
        // fields end up as NULL rather than stale values.
        stmt.clearBindings();
 
        // Slot 1 takes the id only when it is set; the column is not a key, so nothing else
        // depends on it being present.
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
 
        // Buydate goes to slot 10, one past its ordinal 9, matching the DatabaseStatement variant
        // above.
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
 
        // Booleans again become 1L or 0L; reading uses getShort != 0, so a stored 1 comes back as
        // true and 0 as false.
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
     * With a Void key there is nothing to read, so this returns null whatever the cursor holds at
     * offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a fresh entity from the row starting at column offset; offset lets the same mapping
     * read this table's columns when they do not start at column 0, e.g. with offset 5 Brand
     * (ordinal 3) is read from column 8.
     */
    @Override
    public FindCarByCategoryEntity readEntity(Cursor cursor, int offset) {
        // Every argument checks isNull first, so SQL NULL becomes a Java null instead of the 0 or
        // false that getInt, getLong or getShort would return for a NULL column; constructor
        // arguments must stay in ordinal order 0 to 28.
        FindCarByCategoryEntity entity = new FindCarByCategoryEntity( //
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
        // The entity is returned without being attached to any session cache here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, including setting
     * fields to null where the column is NULL, so no value from the object's earlier state
     * survives.
     */
    @Override
    public void readEntity(Cursor cursor, FindCarByCategoryEntity entity, int offset) {
        // Column offsets match the constructor-based readEntity one for one, so both methods load
        // the same values for the same row.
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
        // Any nonzero stored value reads as true, so a row holding 2 in IS_INSPECT yields true,
        // and NULL yields null rather than false.
        entity.setIsInspect(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsQuality(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
     }
    
    /**
     * Ignores rowId, so after an insert the entity's id keeps whatever value it had before the
     * write, even though SQLite assigned the row a rowid.
     */
    @Override
    protected final Void updateKeyAfterInsert(FindCarByCategoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for every entity, so callers that look up an entity by key get no usable key
     * from this DAO.
     */
    @Override
    public Void getKey(FindCarByCategoryEntity entity) {
        return null;
    }

    /**
     * Always false, consistent with getKey: with no primary key column, no entity is ever reported
     * as having a key, whatever its id field holds.
     */
    @Override
    public boolean hasKey(FindCarByCategoryEntity entity) {
        return false;
    }

    /**
     * Returning true tells AbstractDao that existing entity objects may be refreshed in place,
     * which is the path that uses the three-argument readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
