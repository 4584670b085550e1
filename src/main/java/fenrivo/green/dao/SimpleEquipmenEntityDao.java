/*
 * Maps SimpleEquipmenEntity objects to rows of one SQLite table of 41 columns and back, through
 * greenDAO's AbstractDao. The ordinal of each entry in Properties ties three things together: its
 * column position in createTable, its bind index in bindValues (ordinal plus one) and its cursor
 * position in readEntity (offset plus ordinal). The base class calls bindValues to fill insert and
 * update statements, readKey and readEntity when it loads rows, and updateKeyAfterInsert once
 * SQLite has assigned a row id. Two list-valued fields go through converter instances held by this
 * DAO, which store them as TEXT and rebuild them on read.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.IntegerListConvertor;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;
import com.zalnevo.generator.entity.VideoEqEntityV2;
import com.zalnevo.generator.entity.VideoItemConvertor;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SIMPLE_EQUIPMEN_ENTITY".
*/
public class SimpleEquipmenEntityDao extends AbstractDao<SimpleEquipmenEntity, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable, since queries
     * built from this constant go to the same table.
     */
    public static final String TABLENAME = "SIMPLE_EQUIPMEN_ENTITY";

    /**
     * Properties of entity SimpleEquipmenEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the entity property name, the
         * primary-key flag and the column name, in that order. Only Id sets the primary-key flag.
         * Its column is "_id" while the property is "id", so queries must go through this constant
         * rather than a hand-typed name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Integer properties map to INTEGER columns. The boxed type lets a row hold NULL:
         * bindValues leaves a null value unbound and readEntity turns a NULL column back into
         * null.
         */
        public final static Property Sid = new Property(1, Integer.class, "Sid", false, "Sid");
        public final static Property IdentifyId = new Property(2, Integer.class, "IdentifyId", false, "IdentifyId");
        /**
         * String properties map to TEXT columns with the same null handling as the boxed numeric
         * ones.
         */
        public final static Property Identify = new Property(3, String.class, "Identify", false, "Identify");
        public final static Property ChildCategoryId = new Property(4, String.class, "ChildCategoryId", false, "ChildCategoryId");
        public final static Property SeriesId = new Property(5, String.class, "SeriesId", false, "SeriesId");
        public final static Property SeriesName = new Property(6, String.class, "SeriesName", false, "SeriesName");
        public final static Property AgentName = new Property(7, String.class, "AgentName", false, "AgentName");
        public final static Property AgentMobile = new Property(8, String.class, "AgentMobile", false, "AgentMobile");
        public final static Property CategoryId = new Property(9, String.class, "CategoryId", false, "CategoryId");
        public final static Property Category = new Property(10, String.class, "Category", false, "Category");
        public final static Property BrandId = new Property(11, String.class, "BrandId", false, "BrandId");
        public final static Property Brand = new Property(12, String.class, "Brand", false, "Brand");
        public final static Property TonnagesId = new Property(13, Integer.class, "TonnagesId", false, "TonnagesId");
        public final static Property Tonnages = new Property(14, String.class, "Tonnages", false, "Tonnages");
        public final static Property ModelId = new Property(15, String.class, "ModelId", false, "ModelId");
        public final static Property Model = new Property(16, String.class, "Model", false, "Model");
        public final static Property ProvinceId = new Property(17, Integer.class, "ProvinceId", false, "ProvinceId");
        public final static Property Province = new Property(18, String.class, "Province", false, "Province");
        public final static Property CityId = new Property(19, Integer.class, "CityId", false, "CityId");
        public final static Property City = new Property(20, String.class, "City", false, "City");
        public final static Property CountyId = new Property(21, Integer.class, "CountyId", false, "CountyId");
        public final static Property CountyName = new Property(22, String.class, "CountyName", false, "CountyName");
        public final static Property Hours = new Property(23, Integer.class, "Hours", false, "Hours");
        public final static Property Price = new Property(24, String.class, "Price", false, "Price");
        /**
         * OutDate and BuyDate are Long values kept in INTEGER columns and read back with getLong,
         * so the full 64-bit value survives a round trip.
         */
        public final static Property OutDate = new Property(25, Long.class, "OutDate", false, "OutDate");
        public final static Property BuyDate = new Property(26, Long.class, "BuyDate", false, "BuyDate");
        public final static Property Sn = new Property(27, String.class, "Sn", false, "Sn");
        public final static Property UsedDesc = new Property(28, String.class, "UsedDesc", false, "UsedDesc");
        public final static Property ImageStrList = new Property(29, String.class, "ImageStrList", false, "ImageStrList");
        public final static Property Remark = new Property(30, String.class, "Remark", false, "Remark");
        public final static Property Gender = new Property(31, String.class, "Gender", false, "Gender");
        public final static Property GenderId = new Property(32, Integer.class, "GenderId", false, "GenderId");
        public final static Property AfterTaxPrice = new Property(33, String.class, "AfterTaxPrice", false, "AfterTaxPrice");
        /**
         * The only primitive property besides none else in the table. Its column is declared NOT
         * NULL, and bindValues always binds it as 1 or 0.
         */
        public final static Property LockEqImage = new Property(34, boolean.class, "LockEqImage", false, "LockEqImage");
        public final static Property LicenseCardTime = new Property(35, String.class, "LicenseCardTime", false, "LicenseCardTime");
        public final static Property Tonnage = new Property(36, String.class, "Tonnage", false, "Tonnage");
        public final static Property TravelMileage = new Property(37, String.class, "TravelMileage", false, "TravelMileage");
        public final static Property PumpVolume = new Property(38, String.class, "PumpVolume", false, "PumpVolume");
        /**
         * Declared as String although the entity holds a List. The column stores whatever
         * videoXListConverter produces, so a QueryBuilder condition on this property compares
         * against that stored text, not against list elements. The property and column names start
         * lower-case, unlike the rest.
         */
        public final static Property VideoXList = new Property(39, String.class, "videoXList", false, "videoXList");
        /**
         * Like VideoXList, this holds converter output as text, here from
         * deleteVideoXIdsConverter, and filters on it match the stored string.
         */
        public final static Property DeleteVideoXIds = new Property(40, String.class, "deleteVideoXIds", false, "deleteVideoXIds");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods. Writes and reads must use
     * the same converter, or a stored string could not be turned back into the list.
     */
    private final VideoItemConvertor videoXListConverter = new VideoItemConvertor();
    /**
     * Converts the List of Integer ids to and from the TEXT stored in column 40. Null lists are
     * never passed to it: the callers skip binding on write and return null on read.
     */
    private final IntegerListConvertor deleteVideoXIdsConverter = new IntegerListConvertor();


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public SimpleEquipmenEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets the base class work with the DaoSession that owns this DAO.
     */
    public SimpleEquipmenEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, including its column layout.
        // A table from an older layout is not altered here, so it would still be out of step with
        // the ordinals below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals exactly, because bindValues and
        // readEntity address columns by position, not by name. The _id column is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so inserting it as NULL makes SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SIMPLE_EQUIPMEN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Sid\" INTEGER," + // 1: Sid
                "\"IdentifyId\" INTEGER," + // 2: IdentifyId
                "\"Identify\" TEXT," + // 3: Identify
                "\"ChildCategoryId\" TEXT," + // 4: ChildCategoryId
                "\"SeriesId\" TEXT," + // 5: SeriesId
                "\"SeriesName\" TEXT," + // 6: SeriesName
                "\"AgentName\" TEXT," + // 7: AgentName
                "\"AgentMobile\" TEXT," + // 8: AgentMobile
                "\"CategoryId\" TEXT," + // 9: CategoryId
                "\"Category\" TEXT," + // 10: Category
                "\"BrandId\" TEXT," + // 11: BrandId
                "\"Brand\" TEXT," + // 12: Brand
                "\"TonnagesId\" INTEGER," + // 13: TonnagesId
                "\"Tonnages\" TEXT," + // 14: Tonnages
                "\"ModelId\" TEXT," + // 15: ModelId
                "\"Model\" TEXT," + // 16: Model
                "\"ProvinceId\" INTEGER," + // 17: ProvinceId
                "\"Province\" TEXT," + // 18: Province
                "\"CityId\" INTEGER," + // 19: CityId
                "\"City\" TEXT," + // 20: City
                "\"CountyId\" INTEGER," + // 21: CountyId
                "\"CountyName\" TEXT," + // 22: CountyName
                "\"Hours\" INTEGER," + // 23: Hours
                "\"Price\" TEXT," + // 24: Price
                "\"OutDate\" INTEGER," + // 25: OutDate
                "\"BuyDate\" INTEGER," + // 26: BuyDate
                "\"Sn\" TEXT," + // 27: Sn
                "\"UsedDesc\" TEXT," + // 28: UsedDesc
                "\"ImageStrList\" TEXT," + // 29: ImageStrList
                "\"Remark\" TEXT," + // 30: Remark
                "\"Gender\" TEXT," + // 31: Gender
                "\"GenderId\" INTEGER," + // 32: GenderId
                "\"AfterTaxPrice\" TEXT," + // 33: AfterTaxPrice
                "\"LockEqImage\" INTEGER NOT NULL ," + // 34: LockEqImage
                "\"LicenseCardTime\" TEXT," + // 35: LicenseCardTime
                "\"Tonnage\" TEXT," + // 36: Tonnage
                "\"TravelMileage\" TEXT," + // 37: TravelMileage
                "\"PumpVolume\" TEXT," + // 38: PumpVolume
                "\"videoXList\" TEXT," + // 39: videoXList
                "\"deleteVideoXIds\" TEXT);"); // 40: deleteVideoXIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMPLE_EQUIPMEN_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update. SQL parameters are 1-based while
     * ordinals are 0-based, so property n binds at index n+1. Price, ordinal 24, for example, goes
     * to parameter 25.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleEquipmenEntity entity) {
        // Statements are reused between entities, and null fields below are skipped rather than
        // bound. Clearing resets every parameter to NULL first. Without it, an entity with a null
        // Remark would be written with the previous entity's Remark.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL. The AUTOINCREMENT key then makes SQLite choose the
        // row id, which updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Sid = entity.getSid();
        // Integer values widen to long for bindLong. SQLite stores all of these as INTEGER
        // whatever their Java width.
        if (Sid != null) {
            stmt.bindLong(2, Sid);
        }
 
        Integer IdentifyId = entity.getIdentifyId();
        if (IdentifyId != null) {
            stmt.bindLong(3, IdentifyId);
        }
 
        String Identify = entity.getIdentify();
        if (Identify != null) {
            stmt.bindString(4, Identify);
        }
 
        String ChildCategoryId = entity.getChildCategoryId();
        if (ChildCategoryId != null) {
            stmt.bindString(5, ChildCategoryId);
        }
 
        String SeriesId = entity.getSeriesId();
        if (SeriesId != null) {
            stmt.bindString(6, SeriesId);
        }
 
        String SeriesName = entity.getSeriesName();
        if (SeriesName != null) {
            stmt.bindString(7, SeriesName);
        }
 
        String AgentName = entity.getAgentName();
        if (AgentName != null) {
            stmt.bindString(8, AgentName);
        }
 
        String AgentMobile = entity.getAgentMobile();
        if (AgentMobile != null) {
            stmt.bindString(9, AgentMobile);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(10, CategoryId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(11, Category);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(12, BrandId);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(13, Brand);
        }
 
        Integer TonnagesId = entity.getTonnagesId();
        if (TonnagesId != null) {
            stmt.bindLong(14, TonnagesId);
        }
 
        String Tonnages = entity.getTonnages();
        if (Tonnages != null) {
            stmt.bindString(15, Tonnages);
        }
 
        String ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindString(16, ModelId);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(17, Model);
        }
 
        Integer ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindLong(18, ProvinceId);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(19, Province);
        }
 
        Integer CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(20, CityId);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(21, City);
        }
 
        Integer CountyId = entity.getCountyId();
        if (CountyId != null) {
            stmt.bindLong(22, CountyId);
        }
 
        String CountyName = entity.getCountyName();
        if (CountyName != null) {
            stmt.bindString(23, CountyName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(24, Hours);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(25, Price);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(26, OutDate);
        }
 
        Long BuyDate = entity.getBuyDate();
        if (BuyDate != null) {
            stmt.bindLong(27, BuyDate);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(28, Sn);
        }
 
        String UsedDesc = entity.getUsedDesc();
        if (UsedDesc != null) {
            stmt.bindString(29, UsedDesc);
        }
 
        String ImageStrList = entity.getImageStrList();
        if (ImageStrList != null) {
            stmt.bindString(30, ImageStrList);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(31, Remark);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(32, Gender);
        }
 
        Integer GenderId = entity.getGenderId();
        if (GenderId != null) {
            stmt.bindLong(33, GenderId);
        }
 
        String AfterTaxPrice = entity.getAfterTaxPrice();
        if (AfterTaxPrice != null) {
            stmt.bindString(34, AfterTaxPrice);
        }
        // No null check here, because getLockEqImage returns a primitive boolean. true binds 1 and
        // false binds 0, which satisfies the NOT NULL column and which readEntity turns back into
        // a boolean with != 0.
        stmt.bindLong(35, entity.getLockEqImage() ? 1L: 0L);
 
        String LicenseCardTime = entity.getLicenseCardTime();
        if (LicenseCardTime != null) {
            stmt.bindString(36, LicenseCardTime);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(37, Tonnage);
        }
 
        String TravelMileage = entity.getTravelMileage();
        if (TravelMileage != null) {
            stmt.bindString(38, TravelMileage);
        }
 
        String PumpVolume = entity.getPumpVolume();
        if (PumpVolume != null) {
            stmt.bindString(39, PumpVolume);
        }
 
        // The list is not stored directly. The converter turns it into a single string bound at
        // parameter 40 (ordinal 39), and a null list leaves the column NULL.
        List<VideoEqEntityV2> videoXList = entity.getVideoXList();
        if (videoXList != null) {
            stmt.bindString(40, videoXListConverter.convertToDatabaseValue(videoXList));
        }
 
        // Last parameter, index 41 for ordinal 40. This makes 41 parameters in all, one per column
        // of createTable.
        List<Integer> deleteVideoXIds = entity.getDeleteVideoXIds();
        if (deleteVideoXIds != null) {
            stmt.bindString(41, deleteVideoXIdsConverter.convertToDatabaseValue(deleteVideoXIds));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * two must change together, or inserts would differ depending on which statement type the base
     * class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleEquipmenEntity entity) {
        // Reset for the same reason as in the other overload: skipped null fields must not inherit
        // the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(2, Sid);
        }
 
        Integer IdentifyId = entity.getIdentifyId();
        if (IdentifyId != null) {
            stmt.bindLong(3, IdentifyId);
        }
 
        String Identify = entity.getIdentify();
        if (Identify != null) {
            stmt.bindString(4, Identify);
        }
 
        String ChildCategoryId = entity.getChildCategoryId();
        if (ChildCategoryId != null) {
            stmt.bindString(5, ChildCategoryId);
        }
 
        String SeriesId = entity.getSeriesId();
        if (SeriesId != null) {
            stmt.bindString(6, SeriesId);
        }
 
        String SeriesName = entity.getSeriesName();
        if (SeriesName != null) {
            stmt.bindString(7, SeriesName);
        }
 
        String AgentName = entity.getAgentName();
        if (AgentName != null) {
            stmt.bindString(8, AgentName);
        }
 
        String AgentMobile = entity.getAgentMobile();
        if (AgentMobile != null) {
            stmt.bindString(9, AgentMobile);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(10, CategoryId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(11, Category);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(12, BrandId);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(13, Brand);
        }
 
        Integer TonnagesId = entity.getTonnagesId();
        if (TonnagesId != null) {
            stmt.bindLong(14, TonnagesId);
        }
 
        String Tonnages = entity.getTonnages();
        if (Tonnages != null) {
            stmt.bindString(15, Tonnages);
        }
 
        String ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindString(16, ModelId);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(17, Model);
        }
 
        Integer ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindLong(18, ProvinceId);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(19, Province);
        }
 
        Integer CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(20, CityId);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(21, City);
        }
 
        Integer CountyId = entity.getCountyId();
        if (CountyId != null) {
            stmt.bindLong(22, CountyId);
        }
 
        String CountyName = entity.getCountyName();
        if (CountyName != null) {
            stmt.bindString(23, CountyName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(24, Hours);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(25, Price);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(26, OutDate);
        }
 
        Long BuyDate = entity.getBuyDate();
        if (BuyDate != null) {
            stmt.bindLong(27, BuyDate);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(28, Sn);
        }
 
        String UsedDesc = entity.getUsedDesc();
        if (UsedDesc != null) {
            stmt.bindString(29, UsedDesc);
        }
 
        String ImageStrList = entity.getImageStrList();
        if (ImageStrList != null) {
            stmt.bindString(30, ImageStrList);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(31, Remark);
        }
 
        String Gender = entity.getGender();
        if (Gender != null) {
            stmt.bindString(32, Gender);
        }
 
        Integer GenderId = entity.getGenderId();
        if (GenderId != null) {
            stmt.bindLong(33, GenderId);
        }
 
        String AfterTaxPrice = entity.getAfterTaxPrice();
        if (AfterTaxPrice != null) {
            stmt.bindString(34, AfterTaxPrice);
        }
        // Always bound, as in the other overload, with 1 for true and 0 for false.
        stmt.bindLong(35, entity.getLockEqImage() ? 1L: 0L);
 
        String LicenseCardTime = entity.getLicenseCardTime();
        if (LicenseCardTime != null) {
            stmt.bindString(36, LicenseCardTime);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(37, Tonnage);
        }
 
        String TravelMileage = entity.getTravelMileage();
        if (TravelMileage != null) {
            stmt.bindString(38, TravelMileage);
        }
 
        String PumpVolume = entity.getPumpVolume();
        if (PumpVolume != null) {
            stmt.bindString(39, PumpVolume);
        }
 
        // Uses the same converter instance as the other overload and readEntity, so the stored
        // text is read back by the matching conversion.
        List<VideoEqEntityV2> videoXList = entity.getVideoXList();
        if (videoXList != null) {
            stmt.bindString(40, videoXListConverter.convertToDatabaseValue(videoXList));
        }
 
        List<Integer> deleteVideoXIds = entity.getDeleteVideoXIds();
        if (deleteVideoXIds != null) {
            stmt.bindString(41, deleteVideoXIdsConverter.convertToDatabaseValue(deleteVideoXIds));
        }
    }

    /**
     * Reads only the key column, at the cursor position offset plus ordinal 0, without building
     * the entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null instead of 0. Otherwise getLong would return 0 and the row
        // would look keyed.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. The offset lets the entity's columns start later in
     * the row, for example after columns of a joined table. With offset 3, Price (ordinal 24) is
     * read from cursor column 27.
     */
    @Override
    public SimpleEquipmenEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals and must match the order of the entity
        // constructor's parameters. Each nullable column is checked with isNull first, because
        // getInt or getLong would turn NULL into 0 and getString would give null only by chance of
        // the cursor type. The list columns call their converters only when the column is
        // non-NULL. The boolean column is read with getShort and compared with 0, with no null
        // check, since the schema forbids NULL there.
        SimpleEquipmenEntity entity = new SimpleEquipmenEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Sid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // IdentifyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Identify
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ChildCategoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SeriesId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SeriesName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AgentName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // AgentMobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CategoryId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Category
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BrandId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Brand
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // TonnagesId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Tonnages
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ModelId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Model
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // ProvinceId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Province
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // CityId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // City
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // CountyId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // CountyName
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // Hours
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // Price
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // OutDate
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // BuyDate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // Sn
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // UsedDesc
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ImageStrList
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // Remark
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // Gender
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // GenderId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // AfterTaxPrice
            cursor.getShort(offset + 34) != 0, // LockEqImage
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // LicenseCardTime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // Tonnage
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // TravelMileage
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // PumpVolume
            cursor.isNull(offset + 39) ? null : videoXListConverter.convertToEntityProperty(cursor.getString(offset + 39)), // videoXList
            cursor.isNull(offset + 40) ? null : deleteVideoXIdsConverter.convertToEntityProperty(cursor.getString(offset + 40)) // deleteVideoXIds
        );
        // The returned entity is fully populated from the row. Whether it is cached is left to the
        // base class.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same column positions and
     * offset rule as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SimpleEquipmenEntity entity, int offset) {
        // Every setter is called, even when the column is NULL. A field that is set in memory but
        // NULL in the row becomes null, so nothing from before the refresh is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIdentifyId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIdentify(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChildCategoryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeriesId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeriesName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAgentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAgentMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrandId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrand(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTonnagesId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTonnages(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModelId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setModel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProvinceId(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setProvince(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCityId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCity(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCountyId(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCountyName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHours(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPrice(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOutDate(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setBuyDate(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setSn(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUsedDesc(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setImageStrList(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRemark(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setGender(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setGenderId(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setAfterTaxPrice(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Any non-zero stored value gives true and 0 gives false, mirroring the 1 or 0 written by
        // bindValues.
        entity.setLockEqImage(cursor.getShort(offset + 34) != 0);
        entity.setLicenseCardTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTonnage(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTravelMileage(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPumpVolume(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // Builds a new list from the stored text through the converter and replaces the entity's
        // list object. A NULL column sets the list to null rather than to an empty list.
        entity.setVideoXList(cursor.isNull(offset + 39) ? null : videoXListConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setDeleteVideoXIds(cursor.isNull(offset + 40) ? null : deleteVideoXIdsConverter.convertToEntityProperty(cursor.getString(offset + 40)));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Since _id is the INTEGER PRIMARY
     * KEY, the row id is the key itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(SimpleEquipmenEntity entity, long rowId) {
        // Writing the id back means that a later update or delete of this same object targets the
        // row just inserted. Otherwise its id would stay null and hasKey would report false.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null or has no id yet.
     */
    @Override
    public Long getKey(SimpleEquipmenEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed once its id is non-null, whether the id was set by hand or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(SimpleEquipmenEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may have their values written
     * back in place, as the second readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
