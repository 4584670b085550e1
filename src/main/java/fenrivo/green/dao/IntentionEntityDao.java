/*
 * Maps IntentionEntity objects to rows of the SQLite table INTENTION_ENTITY for greenDAO. It
 * declares the table's 34 columns, creates and drops the table, and converts between the entity's
 * getters and setters and positional statement parameters or cursor columns. Writes go through one
 * of the two bindValues methods, which fill a prepared statement by index. Reads go through
 * readKey or one of the two readEntity methods, which pull values from a cursor starting at a
 * caller-supplied offset. Column order is shared by Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets, so all four must change together. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity, where getKey and hasKey
 * then find it.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.IntentionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INTENTION_ENTITY".
 */
public class IntentionEntityDao extends AbstractDao<IntentionEntity, Long> {

    /**
     * Name of the table this DAO manages; it must match the literal that createTable and dropTable
     * quote, because those methods spell the name out again instead of referencing this constant.
     */
    public static final String TABLENAME = "INTENTION_ENTITY";

    /**
     * Properties of entity IntentionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name,
         * and the ordinal is the column's position. Id at ordinal 0 is therefore read from cursor
         * index offset+0 and bound at parameter 1. Id is the only property marked as primary key,
         * and it maps to the SQLite column _id rather than a column named id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer-typed properties sit in INTEGER columns: values widen to long through bindLong
         * on write and come back through getInt on read.
         */
        public final static Property IntentionId = new Property(1, Integer.class, "IntentionId", false, "IntentionId");
        public final static Property StatusId = new Property(2, Integer.class, "StatusId", false, "StatusId");
        /**
         * String-typed properties map to TEXT columns and are written with bindString.
         */
        public final static Property Status = new Property(3, String.class, "Status", false, "Status");
        public final static Property CategoryId = new Property(4, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property CategoryName = new Property(5, String.class, "CategoryName", false, "CategoryName");
        public final static Property BrandId = new Property(6, Integer.class, "BrandId", false, "BrandId");
        public final static Property BrandName = new Property(7, String.class, "BrandName", false, "BrandName");
        public final static Property ModelId = new Property(8, Integer.class, "ModelId", false, "ModelId");
        public final static Property ModelName = new Property(9, String.class, "ModelName", false, "ModelName");
        /**
         * Worked example of the shared ordering: Price has ordinal 10, so it is the eleventh
         * column in the DDL, is bound at parameter 11 and is read from cursor index offset+10.
         */
        public final static Property Price = new Property(10, Integer.class, "Price", false, "Price");
        /**
         * The Range columns are plain TEXT; this DAO stores whatever string the entity holds and
         * never parses it.
         */
        public final static Property PriceRange = new Property(11, String.class, "PriceRange", false, "PriceRange");
        public final static Property Tonnage = new Property(12, Integer.class, "Tonnage", false, "Tonnage");
        public final static Property TonnageRange = new Property(13, String.class, "TonnageRange", false, "TonnageRange");;
        public final static Property Years = new Property(14, Integer.class, "Years", false, "Years");
        public final static Property YearsRange = new Property(15, String.class, "YearsRange", false, "YearsRange");
        public final static Property Hours = new Property(16, Integer.class, "Hours", false, "Hours");
        public final static Property HoursRange = new Property(17, String.class, "HoursRange", false, "HoursRange");
        public final static Property Province = new Property(18, Integer.class, "Province", false, "Province");
        public final static Property ProvinceName = new Property(19, String.class, "ProvinceName", false, "ProvinceName");
        public final static Property City = new Property(20, Integer.class, "City", false, "City");
        public final static Property CityName = new Property(21, String.class, "CityName", false, "CityName");
        public final static Property CloseStatus = new Property(22, Integer.class, "CloseStatus", false, "CloseStatus");
        /**
         * Time-named properties are Long and stay Long end to end (bindLong on write, getLong on
         * read), so no int narrowing applies to them.
         */
        public final static Property IntentionCreateTime = new Property(23, Long.class, "IntentionCreateTime", false, "IntentionCreateTime");
        public final static Property UpdateTime = new Property(24, Long.class, "UpdateTime", false, "UpdateTime");
        public final static Property BuyerMobile = new Property(25, String.class, "BuyerMobile", false, "BuyerMobile");
        public final static Property BuyerName = new Property(26, String.class, "BuyerName", false, "BuyerName");
        public final static Property BuyerGender = new Property(27, Integer.class, "BuyerGender", false, "BuyerGender");
        public final static Property BuyerGenderName = new Property(28, String.class, "BuyerGenderName", false, "BuyerGenderName");
        /**
         * Stored as a single string, so any structure inside this value is opaque to the DAO.
         */
        public final static Property IntentionLogListStr = new Property(29, String.class, "IntentionLogListStr", false, "IntentionLogListStr");
        public final static Property Remark = new Property(30, String.class, "Remark", false, "Remark");
        public final static Property CityManageName = new Property(31, String.class, "CityManageName", false, "CityManageName");
        public final static Property CityManageMobile = new Property(32, String.class, "CityManageMobile", false, "CityManageMobile");
        /**
         * ModelCreateTime has the highest ordinal, 33. A new column would take ordinal 34 and must
         * be appended at the end of the DDL, both bindValues methods (parameter 35) and both
         * readEntity methods (offset+34).
         */
        public final static Property ModelCreateTime = new Property(33, Long.class, "ModelCreateTime", false, "ModelCreateTime");;
    }


    /**
     * Builds the DAO from a configuration alone, with no session passed to the base class.
     */
    public IntentionEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the configuration and the owning session to the base class.
     */
    public IntentionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "INTENTION_ENTITY", so running it against an existing table does nothing instead of
        // raising an SQL error; with false an existing table makes the call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals exactly. Because _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT, an insert that leaves it NULL receives a new row id from
        // SQLite, and ids of deleted rows are not handed out again. No other column carries a NOT
        // NULL constraint, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INTENTION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IntentionId\" INTEGER," + // 1: IntentionId
                "\"StatusId\" INTEGER," + // 2: StatusId
                "\"Status\" TEXT," + // 3: Status
                "\"CategoryId\" INTEGER," + // 4: CategoryId
                "\"CategoryName\" TEXT," + // 5: CategoryName
                "\"BrandId\" INTEGER," + // 6: BrandId
                "\"BrandName\" TEXT," + // 7: BrandName
                "\"ModelId\" INTEGER," + // 8: ModelId
                "\"ModelName\" TEXT," + // 9: ModelName
                "\"Price\" INTEGER," + // 10: Price
                "\"PriceRange\" TEXT," + // 11: PriceRange
                "\"Tonnage\" INTEGER," + // 12: Tonnage
                "\"TonnageRange\" TEXT," + // 13: TonnageRange
                "\"Years\" INTEGER," + // 14: Years
                "\"YearsRange\" TEXT," + // 15: YearsRange
                "\"Hours\" INTEGER," + // 16: Hours
                "\"HoursRange\" TEXT," + // 17: HoursRange
                "\"Province\" INTEGER," + // 18: Province
                "\"ProvinceName\" TEXT," + // 19: ProvinceName
                "\"City\" INTEGER," + // 20: City
                "\"CityName\" TEXT," + // 21: CityName
                "\"CloseStatus\" INTEGER," + // 22: CloseStatus
                "\"IntentionCreateTime\" INTEGER," + // 23: IntentionCreateTime
                "\"UpdateTime\" INTEGER," + // 24: UpdateTime
                "\"BuyerMobile\" TEXT," + // 25: BuyerMobile
                "\"BuyerName\" TEXT," + // 26: BuyerName
                "\"BuyerGender\" INTEGER," + // 27: BuyerGender
                "\"BuyerGenderName\" TEXT," + // 28: BuyerGenderName
                "\"IntentionLogListStr\" TEXT," + // 29: IntentionLogListStr
                "\"Remark\" TEXT," + // 30: Remark
                "\"CityManageName\" TEXT," + // 31: CityManageName
                "\"CityManageMobile\" TEXT," + // 32: CityManageMobile
                "\"ModelCreateTime\" INTEGER);"); // 33: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a table that does
        // not exist raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTENTION_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement for insert or update. The parameter index is always the Property
     * ordinal plus one, because SQL statement parameters are counted from 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IntentionEntity entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null is
        // written as NULL rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT _id column choose the
        // key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer IntentionId = entity.getIntentionId();
        if (IntentionId != null) {
            // The Integer unboxes and widens for bindLong, so for example 42 is bound as 42L and
            // read back later through getInt as 42.
            stmt.bindLong(2, IntentionId);
        }
 
        Integer StatusId = entity.getStatusId();
        if (StatusId != null) {
            stmt.bindLong(3, StatusId);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(4, Status);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(5, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(6, CategoryName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(7, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(8, BrandName);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(9, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(10, ModelName);
        }
 
        Integer Price = entity.getPrice();
        if (Price != null) {
            stmt.bindLong(11, Price);
        }
 
        // Bound verbatim as text; no range parsing or validation happens here.
        String PriceRange = entity.getPriceRange();
        if (PriceRange != null) {
            stmt.bindString(12, PriceRange);
        }
 
        Integer Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindLong(13, Tonnage);
        }
 
        String TonnageRange = entity.getTonnageRange();
        if (TonnageRange != null) {
            stmt.bindString(14, TonnageRange);
        }
 
        Integer Years = entity.getYears();
        if (Years != null) {
            stmt.bindLong(15, Years);
        }
 
        String YearsRange = entity.getYearsRange();
        if (YearsRange != null) {
            stmt.bindString(16, YearsRange);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(17, Hours);
        }
 
        String HoursRange = entity.getHoursRange();
        if (HoursRange != null) {
            stmt.bindString(18, HoursRange);
        }
 
        Integer Province = entity.getProvince();
        if (Province != null) {
            stmt.bindLong(19, Province);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(20, ProvinceName);
        }
 
        Integer City = entity.getCity();
        if (City != null) {
            stmt.bindLong(21, City);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(22, CityName);
        }
 
        Integer CloseStatus = entity.getCloseStatus();
        if (CloseStatus != null) {
            stmt.bindLong(23, CloseStatus);
        }
 
        // Long values bind directly, with no widening or conversion.
        Long IntentionCreateTime = entity.getIntentionCreateTime();
        if (IntentionCreateTime != null) {
            stmt.bindLong(24, IntentionCreateTime);
        }
 
        Long UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindLong(25, UpdateTime);
        }
 
        String BuyerMobile = entity.getBuyerMobile();
        if (BuyerMobile != null) {
            stmt.bindString(26, BuyerMobile);
        }
 
        String BuyerName = entity.getBuyerName();
        if (BuyerName != null) {
            stmt.bindString(27, BuyerName);
        }
 
        Integer BuyerGender = entity.getBuyerGender();
        if (BuyerGender != null) {
            stmt.bindLong(28, BuyerGender);
        }
 
        String BuyerGenderName = entity.getBuyerGenderName();
        if (BuyerGenderName != null) {
            stmt.bindString(29, BuyerGenderName);
        }
 
        // The whole string goes into one TEXT parameter at index 30, matching ordinal 29.
        String IntentionLogListStr = entity.getIntentionLogListStr();
        if (IntentionLogListStr != null) {
            stmt.bindString(30, IntentionLogListStr);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(31, Remark);
        }
 
        String CityManageName = entity.getCityManageName();
        if (CityManageName != null) {
            stmt.bindString(32, CityManageName);
        }
 
        String CityManageMobile = entity.getCityManageMobile();
        if (CityManageMobile != null) {
            stmt.bindString(33, CityManageMobile);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Parameter 34 is the final one, one above the last ordinal 33, and lines up with the
            // last column of the DDL.
            stmt.bindLong(34, ModelCreateTime);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement version, but on a raw Android
     * SQLiteStatement. The two methods must be edited in step; otherwise rows written through one
     * statement type would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IntentionEntity entity) {
        // Same reset as in the other overload: without it, a null field would silently keep a
        // value left from a previous binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, parameter 1 stays NULL when the id is unset, so SQLite
            // assigns the key.
            stmt.bindLong(1, id);
        }
 
        Integer IntentionId = entity.getIntentionId();
        if (IntentionId != null) {
            stmt.bindLong(2, IntentionId);
        }
 
        Integer StatusId = entity.getStatusId();
        if (StatusId != null) {
            stmt.bindLong(3, StatusId);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(4, Status);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(5, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(6, CategoryName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(7, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(8, BrandName);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(9, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(10, ModelName);
        }
 
        Integer Price = entity.getPrice();
        if (Price != null) {
            stmt.bindLong(11, Price);
        }
 
        String PriceRange = entity.getPriceRange();
        if (PriceRange != null) {
            stmt.bindString(12, PriceRange);
        }
 
        Integer Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindLong(13, Tonnage);
        }
 
        String TonnageRange = entity.getTonnageRange();
        if (TonnageRange != null) {
            stmt.bindString(14, TonnageRange);
        }
 
        Integer Years = entity.getYears();
        if (Years != null) {
            stmt.bindLong(15, Years);
        }
 
        String YearsRange = entity.getYearsRange();
        if (YearsRange != null) {
            stmt.bindString(16, YearsRange);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(17, Hours);
        }
 
        String HoursRange = entity.getHoursRange();
        if (HoursRange != null) {
            stmt.bindString(18, HoursRange);
        }
 
        Integer Province = entity.getProvince();
        if (Province != null) {
            stmt.bindLong(19, Province);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(20, ProvinceName);
        }
 
        Integer City = entity.getCity();
        if (City != null) {
            stmt.bindLong(21, City);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(22, CityName);
        }
 
        Integer CloseStatus = entity.getCloseStatus();
        if (CloseStatus != null) {
            // CloseStatus binds at parameter 23 because its ordinal is 22.
            stmt.bindLong(23, CloseStatus);
        }
 
        Long IntentionCreateTime = entity.getIntentionCreateTime();
        if (IntentionCreateTime != null) {
            stmt.bindLong(24, IntentionCreateTime);
        }
 
        Long UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindLong(25, UpdateTime);
        }
 
        String BuyerMobile = entity.getBuyerMobile();
        if (BuyerMobile != null) {
            stmt.bindString(26, BuyerMobile);
        }
 
        String BuyerName = entity.getBuyerName();
        if (BuyerName != null) {
            stmt.bindString(27, BuyerName);
        }
 
        Integer BuyerGender = entity.getBuyerGender();
        if (BuyerGender != null) {
            stmt.bindLong(28, BuyerGender);
        }
 
        String BuyerGenderName = entity.getBuyerGenderName();
        if (BuyerGenderName != null) {
            stmt.bindString(29, BuyerGenderName);
        }
 
        String IntentionLogListStr = entity.getIntentionLogListStr();
        if (IntentionLogListStr != null) {
            stmt.bindString(30, IntentionLogListStr);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(31, Remark);
        }
 
        String CityManageName = entity.getCityManageName();
        if (CityManageName != null) {
            stmt.bindString(32, CityManageName);
        }
 
        String CityManageMobile = entity.getCityManageMobile();
        if (CityManageMobile != null) {
            stmt.bindString(33, CityManageMobile);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Must stay at parameter 34 to match the DDL's final column, ModelCreateTime.
            stmt.bindLong(34, ModelCreateTime);
        }
    }

    /**
     * Reads only the primary key, which is the first of this entity's columns at offset. A NULL
     * there yields null through the isNull check, rather than whatever getLong would return for
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IntentionEntity readEntity(Cursor cursor, int offset) {
        // Constructs a new entity from 34 consecutive cursor columns beginning at offset, passing
        // them to the constructor in ordinal order. With offset 0, CityName comes from cursor
        // column 21; with offset 3, it comes from column 24. Each isNull check keeps SQL NULL as a
        // Java null instead of a primitive default, and any reordering of the constructor's
        // parameters would require reordering these arguments too.
        IntentionEntity entity = new IntentionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // IntentionId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // StatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // CategoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CategoryName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // BrandId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BrandName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // ModelId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ModelName
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // Price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PriceRange
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // Tonnage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // TonnageRange
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // Years
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // YearsRange
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // Hours
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // HoursRange
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // Province
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ProvinceName
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // City
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // CityName
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // CloseStatus
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // IntentionCreateTime
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // UpdateTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // BuyerMobile
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // BuyerName
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // BuyerGender
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // BuyerGenderName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // IntentionLogListStr
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // Remark
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // CityManageName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // CityManageMobile
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33)
        );
        // Every call returns a newly constructed instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IntentionEntity entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same offsets as
        // the constructor-based readEntity. A NULL in the row therefore replaces any earlier value
        // in the entity with null, rather than leaving the old value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIntentionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatusId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setBrandName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModelId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setModelName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPriceRange(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTonnage(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTonnageRange(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setYears(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setYearsRange(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHours(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setHoursRange(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProvince(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setProvinceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCity(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setCityName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCloseStatus(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Read with getLong to match the Long property type and the bindLong used when the value
        // was written.
        entity.setIntentionCreateTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setUpdateTime(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setBuyerMobile(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBuyerName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBuyerGender(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setBuyerGenderName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIntentionLogListStr(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRemark(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCityManageName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCityManageMobile(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Last column, read at offset+33; any added column would be read at offset+34.
        entity.setModelCreateTime(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IntentionEntity entity, long rowId) {
        // Stores the SQLite row id in the entity after an insert, so an entity inserted with a
        // null id afterwards has hasKey true and getKey returns the new id. The same value is
        // returned to the base class as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IntentionEntity entity) {
        // Tolerates a null entity and returns a null key for it; otherwise returns the id, which
        // is null until a key is set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IntentionEntity entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert; a null id means no key has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run update operations against existing rows of
        // this table.
        return true;
    }
    
}
