/*
 * Maps SellEquipmentEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long auto-increment column. The Properties list, the CREATE TABLE column list, the
 * bind indexes in both bindValues methods and the cursor indexes in both readEntity methods all
 * follow the same 40-position order, with the key at position 13. Changing any one of them without
 * the others shifts every later column. On insert, the base DAO binds the entity through
 * bindValues and then hands the new row id to updateKeyAfterInsert. On read, it calls readEntity
 * or readKey with the cursor column where this entity's columns begin. createTable must have run
 * on the database before any of these calls reach the table.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.SellEquipmentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELL_EQUIPMENT_ENTITY".
 */
public class SellEquipmentEntityDao extends AbstractDao<SellEquipmentEntity, Long> {

    /**
     * Unquoted table name, while the SQL in createTable and dropTable writes the same name in
     * double quotes; both spellings must stay identical if the table is renamed.
     */
    public static final String TABLENAME = "SELL_EQUIPMENT_ENTITY";

    /**
     * Properties of entity SellEquipmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and a
         * column name. The ordinal is the column's position in createTable, its cursor index
         * relative to the read offset, and one less than its 1-based bind index. For example,
         * OrderId has ordinal 0 and bind index 1.
         */
        public final static Property OrderId = new Property(0, Integer.class, "OrderId", false, "OrderId");
        public final static Property OrderDealAmount = new Property(1, Long.class, "OrderDealAmount", false, "OrderDealAmount");
        public final static Property OrderPreAmount = new Property(2, Long.class, "OrderPreAmount", false, "OrderPreAmount");
        public final static Property OrderFinalAmount = new Property(3, Long.class, "OrderFinalAmount", false, "OrderFinalAmount");
        public final static Property OrderDealTime = new Property(4, Long.class, "OrderDealTime", false, "OrderDealTime");
        public final static Property OrderAmountStatusId = new Property(5, Integer.class, "OrderAmountStatusId", false, "OrderAmountStatusId");
        public final static Property OrderAmountStatus = new Property(6, String.class, "OrderAmountStatus", false, "OrderAmountStatus");
        public final static Property OrderDealStatusId = new Property(7, Integer.class, "OrderDealStatusId", false, "OrderDealStatusId");
        public final static Property OrderDealStatus = new Property(8, String.class, "OrderDealStatus", false, "OrderDealStatus");
        public final static Property OrderCreateTime = new Property(9, Long.class, "OrderCreateTime", false, "OrderCreateTime");
        public final static Property OrderOrderNo = new Property(10, Long.class, "OrderOrderNo", false, "OrderOrderNo");
        /**
         * Boolean properties have no SQLite type of their own. They are stored as INTEGER 1 or 0
         * by bindValues and turned back into true when the value read is non-zero.
         */
        public final static Property ShowInspect = new Property(11, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property ShowQuality = new Property(12, Boolean.class, "ShowQuality", false, "ShowQuality");
        /**
         * The only property flagged as primary key, and the only one whose column name differs
         * from its property name: field "id" maps to column "_id". It sits at ordinal 13 rather
         * than first, so readKey and the bind index 14 depend on that position.
         */
        public final static Property Id = new Property(13, Long.class, "id", true, "_id");
        public final static Property EquipmentId = new Property(14, Integer.class, "EquipmentId", false, "EquipmentId");
        public final static Property IndentifyId = new Property(15, Integer.class, "IndentifyId", false, "IndentifyId");
        public final static Property IndentifyName = new Property(16, String.class, "IndentifyName", false, "IndentifyName");
        public final static Property AgentName = new Property(17, String.class, "AgentName", false, "AgentName");
        public final static Property AgentMobile = new Property(18, String.class, "AgentMobile", false, "AgentMobile");
        public final static Property Category = new Property(19, String.class, "Category", false, "Category");
        public final static Property Brand = new Property(20, String.class, "Brand", false, "Brand");
        public final static Property Model = new Property(21, String.class, "Model", false, "Model");
        public final static Property Province = new Property(22, String.class, "Province", false, "Province");
        public final static Property City = new Property(23, String.class, "City", false, "City");
        public final static Property Hours = new Property(24, Integer.class, "Hours", false, "Hours");
        /**
         * Price is declared TEXT, not INTEGER like the amount columns, so SQLite orders and
         * compares it as text in queries. For example, "90" sorts after "100".
         */
        public final static Property Price = new Property(25, String.class, "Price", false, "Price");
        public final static Property Origin = new Property(26, String.class, "Origin", false, "Origin");
        public final static Property OutDate = new Property(27, Long.class, "OutDate", false, "OutDate");
        public final static Property Sn = new Property(28, String.class, "Sn", false, "Sn");
        public final static Property Condition = new Property(29, String.class, "Condition", false, "Condition");
        public final static Property Application = new Property(30, String.class, "Application", false, "Application");
        public final static Property Desc = new Property(31, String.class, "Desc", false, "Desc");
        public final static Property Remark = new Property(32, String.class, "Remark", false, "Remark");
        public final static Property ImageListStr = new Property(33, String.class, "ImageListStr", false, "ImageListStr");
        public final static Property InspectStatus = new Property(34, Integer.class, "InspectStatus", false, "InspectStatus");
        public final static Property InspectStatusName = new Property(35, String.class, "InspectStatusName", false, "InspectStatusName");
        public final static Property HttpUrl = new Property(36, String.class, "HttpUrl", false, "HttpUrl");
        public final static Property CityManageName = new Property(37, String.class, "CityManageName", false, "CityManageName");
        public final static Property CityManageMobile = new Property(38, String.class, "CityManageMobile", false, "CityManageMobile");
        /**
         * Last ordinal is 39, giving 40 columns in all. A new property must take ordinal 40, bind
         * index 41 and cursor index offset + 40 to keep the mapping aligned.
         */
        public final static Property ModelCreateTime = new Property(39, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession. This suits use such as tests or
     * direct table access outside a session.
     */
    public SellEquipmentEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-bound form; the DaoSession passed here is handed to AbstractDao with the config.
     */
    public SellEquipmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched, including its old column
        // set. Running this on a table from an older schema therefore does not add new columns.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals exactly, because both bindValues
        // methods and both readEntity methods address columns by position rather than by name.
        // Every column except _id allows NULL. _id uses INTEGER PRIMARY KEY AUTOINCREMENT, so a
        // row inserted with a null Id gets a fresh id that is never reused after deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"SELL_EQUIPMENT_ENTITY\" (" +
                "\"OrderId\" INTEGER," + // 0: OrderId
                "\"OrderDealAmount\" INTEGER," + // 1: OrderDealAmount
                "\"OrderPreAmount\" INTEGER," + // 2: OrderPreAmount
                "\"OrderFinalAmount\" INTEGER," + // 3: OrderFinalAmount
                "\"OrderDealTime\" INTEGER," + // 4: OrderDealTime
                "\"OrderAmountStatusId\" INTEGER," + // 5: OrderAmountStatusId
                "\"OrderAmountStatus\" TEXT," + // 6: OrderAmountStatus
                "\"OrderDealStatusId\" INTEGER," + // 7: OrderDealStatusId
                "\"OrderDealStatus\" TEXT," + // 8: OrderDealStatus
                "\"OrderCreateTime\" INTEGER," + // 9: OrderCreateTime
                "\"OrderOrderNo\" INTEGER," + // 10: OrderOrderNo
                "\"ShowInspect\" INTEGER," + // 11: ShowInspect
                "\"ShowQuality\" INTEGER," + // 12: ShowQuality
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 13: Id
                "\"EquipmentId\" INTEGER," + // 14: EquipmentId
                "\"IndentifyId\" INTEGER," + // 15: IndentifyId
                "\"IndentifyName\" TEXT," + // 16: IndentifyName
                "\"AgentName\" TEXT," + // 17: AgentName
                "\"AgentMobile\" TEXT," + // 18: AgentMobile
                "\"Category\" TEXT," + // 19: Category
                "\"Brand\" TEXT," + // 20: Brand
                "\"Model\" TEXT," + // 21: Model
                "\"Province\" TEXT," + // 22: Province
                "\"City\" TEXT," + // 23: City
                "\"Hours\" INTEGER," + // 24: Hours
                "\"Price\" TEXT," + // 25: Price
                "\"Origin\" TEXT," + // 26: Origin
                "\"OutDate\" INTEGER," + // 27: OutDate
                "\"Sn\" TEXT," + // 28: Sn
                "\"Condition\" TEXT," + // 29: Condition
                "\"Application\" TEXT," + // 30: Application
                "\"Desc\" TEXT," + // 31: Desc
                "\"Remark\" TEXT," + // 32: Remark
                "\"ImageListStr\" TEXT," + // 33: ImageListStr
                "\"InspectStatus\" INTEGER," + // 34: InspectStatus
                "\"InspectStatusName\" TEXT," + // 35: InspectStatusName
                "\"HttpUrl\" TEXT," + // 36: HttpUrl
                "\"CityManageName\" TEXT," + // 37: CityManageName
                "\"CityManageMobile\" TEXT," + // 38: CityManageMobile
                "\"ModelCreateTime\" INTEGER);"); // 39: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; with true, the
        // drop is a no-op in that case. Dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELL_EQUIPMENT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity to the insert or update statement through greenDAO's
     * Database abstraction. It must stay identical to the SQLiteStatement overload below, since
     * the base DAO may use either path.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SellEquipmentEntity entity) {
        // Clears values bound for the previous entity first. A reused statement would otherwise
        // keep them, and any field that is null here would silently store the earlier entity's
        // value instead of NULL.
        stmt.clearBindings();
 
        Integer OrderId = entity.getOrderId();
        if (OrderId != null) {
            // Bind index is ordinal + 1 because SQL parameters are numbered from 1. The Integer is
            // widened to long, since bindLong is the only integer binder. A null field is skipped
            // and stays NULL after clearBindings.
            stmt.bindLong(1, OrderId);
        }
 
        Long OrderDealAmount = entity.getOrderDealAmount();
        if (OrderDealAmount != null) {
            stmt.bindLong(2, OrderDealAmount);
        }
 
        Long OrderPreAmount = entity.getOrderPreAmount();
        if (OrderPreAmount != null) {
            stmt.bindLong(3, OrderPreAmount);
        }
 
        Long OrderFinalAmount = entity.getOrderFinalAmount();
        if (OrderFinalAmount != null) {
            stmt.bindLong(4, OrderFinalAmount);
        }
 
        Long OrderDealTime = entity.getOrderDealTime();
        if (OrderDealTime != null) {
            stmt.bindLong(5, OrderDealTime);
        }
 
        Integer OrderAmountStatusId = entity.getOrderAmountStatusId();
        if (OrderAmountStatusId != null) {
            stmt.bindLong(6, OrderAmountStatusId);
        }
 
        String OrderAmountStatus = entity.getOrderAmountStatus();
        if (OrderAmountStatus != null) {
            stmt.bindString(7, OrderAmountStatus);
        }
 
        Integer OrderDealStatusId = entity.getOrderDealStatusId();
        if (OrderDealStatusId != null) {
            stmt.bindLong(8, OrderDealStatusId);
        }
 
        String OrderDealStatus = entity.getOrderDealStatus();
        if (OrderDealStatus != null) {
            stmt.bindString(9, OrderDealStatus);
        }
 
        Long OrderCreateTime = entity.getOrderCreateTime();
        if (OrderCreateTime != null) {
            stmt.bindLong(10, OrderCreateTime);
        }
 
        Long OrderOrderNo = entity.getOrderOrderNo();
        if (OrderOrderNo != null) {
            stmt.bindLong(11, OrderOrderNo);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            // Booleans are written as 1 or 0; for example, ShowInspect true binds 1 at index 12. A
            // null Boolean binds nothing, so the column stays NULL and reads back as null, not
            // false.
            stmt.bindLong(12, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(13, ShowQuality ? 1L: 0L);
        }
 
        Long Id = entity.getId();
        if (Id != null) {
            // Id binds at index 14 (ordinal 13). When non-null, the row is written with that _id,
            // and an insert whose Id matches an existing row fails the primary-key constraint.
            // When null, the parameter stays NULL and SQLite assigns the next auto-increment value
            // on insert.
            stmt.bindLong(14, Id);
        }
 
        Integer EquipmentId = entity.getEquipmentId();
        if (EquipmentId != null) {
            stmt.bindLong(15, EquipmentId);
        }
 
        Integer IndentifyId = entity.getIndentifyId();
        if (IndentifyId != null) {
            stmt.bindLong(16, IndentifyId);
        }
 
        String IndentifyName = entity.getIndentifyName();
        if (IndentifyName != null) {
            stmt.bindString(17, IndentifyName);
        }
 
        String AgentName = entity.getAgentName();
        if (AgentName != null) {
            stmt.bindString(18, AgentName);
        }
 
        String AgentMobile = entity.getAgentMobile();
        if (AgentMobile != null) {
            stmt.bindString(19, AgentMobile);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(20, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(21, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(22, Model);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(23, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(24, City);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(25, Hours);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(26, Price);
        }
 
        String Origin = entity.getOrigin();
        if (Origin != null) {
            stmt.bindString(27, Origin);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(28, OutDate);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(29, Sn);
        }
 
        String Condition = entity.getCondition();
        if (Condition != null) {
            stmt.bindString(30, Condition);
        }
 
        String Application = entity.getApplication();
        if (Application != null) {
            stmt.bindString(31, Application);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(32, Desc);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(33, Remark);
        }
 
        String ImageListStr = entity.getImageListStr();
        if (ImageListStr != null) {
            stmt.bindString(34, ImageListStr);
        }
 
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(35, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(36, InspectStatusName);
        }
 
        String HttpUrl = entity.getHttpUrl();
        if (HttpUrl != null) {
            stmt.bindString(37, HttpUrl);
        }
 
        String CityManageName = entity.getCityManageName();
        if (CityManageName != null) {
            stmt.bindString(38, CityManageName);
        }
 
        String CityManageMobile = entity.getCityManageMobile();
        if (CityManageMobile != null) {
            stmt.bindString(39, CityManageMobile);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Final bind index 40 matches the 40 columns of createTable; a statement built for
            // fewer columns would reject this index.
            stmt.bindLong(40, ModelCreateTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement
     * directly. Any change to indexes, null handling or Boolean encoding must be made in both
     * methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SellEquipmentEntity entity) {
        // Cleared for the same reason as in the other overload: fields that are null must bind as
        // NULL, not as leftovers from the last entity bound.
        stmt.clearBindings();
 
        Integer OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindLong(1, OrderId);
        }
 
        Long OrderDealAmount = entity.getOrderDealAmount();
        if (OrderDealAmount != null) {
            stmt.bindLong(2, OrderDealAmount);
        }
 
        Long OrderPreAmount = entity.getOrderPreAmount();
        if (OrderPreAmount != null) {
            stmt.bindLong(3, OrderPreAmount);
        }
 
        Long OrderFinalAmount = entity.getOrderFinalAmount();
        if (OrderFinalAmount != null) {
            stmt.bindLong(4, OrderFinalAmount);
        }
 
        Long OrderDealTime = entity.getOrderDealTime();
        if (OrderDealTime != null) {
            stmt.bindLong(5, OrderDealTime);
        }
 
        Integer OrderAmountStatusId = entity.getOrderAmountStatusId();
        if (OrderAmountStatusId != null) {
            stmt.bindLong(6, OrderAmountStatusId);
        }
 
        String OrderAmountStatus = entity.getOrderAmountStatus();
        if (OrderAmountStatus != null) {
            stmt.bindString(7, OrderAmountStatus);
        }
 
        Integer OrderDealStatusId = entity.getOrderDealStatusId();
        if (OrderDealStatusId != null) {
            stmt.bindLong(8, OrderDealStatusId);
        }
 
        String OrderDealStatus = entity.getOrderDealStatus();
        if (OrderDealStatus != null) {
            stmt.bindString(9, OrderDealStatus);
        }
 
        Long OrderCreateTime = entity.getOrderCreateTime();
        if (OrderCreateTime != null) {
            stmt.bindLong(10, OrderCreateTime);
        }
 
        Long OrderOrderNo = entity.getOrderOrderNo();
        if (OrderOrderNo != null) {
            stmt.bindLong(11, OrderOrderNo);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            stmt.bindLong(12, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(13, ShowQuality ? 1L: 0L);
        }
 
        // Id goes to index 14 here as well, keeping _id at its ordinal-13 position for both
        // statement paths.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(14, Id);
        }
 
        Integer EquipmentId = entity.getEquipmentId();
        if (EquipmentId != null) {
            stmt.bindLong(15, EquipmentId);
        }
 
        Integer IndentifyId = entity.getIndentifyId();
        if (IndentifyId != null) {
            stmt.bindLong(16, IndentifyId);
        }
 
        String IndentifyName = entity.getIndentifyName();
        if (IndentifyName != null) {
            stmt.bindString(17, IndentifyName);
        }
 
        String AgentName = entity.getAgentName();
        if (AgentName != null) {
            stmt.bindString(18, AgentName);
        }
 
        String AgentMobile = entity.getAgentMobile();
        if (AgentMobile != null) {
            stmt.bindString(19, AgentMobile);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(20, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(21, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(22, Model);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(23, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(24, City);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(25, Hours);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(26, Price);
        }
 
        String Origin = entity.getOrigin();
        if (Origin != null) {
            stmt.bindString(27, Origin);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(28, OutDate);
        }
 
        String Sn = entity.getSn();
        if (Sn != null) {
            stmt.bindString(29, Sn);
        }
 
        String Condition = entity.getCondition();
        if (Condition != null) {
            stmt.bindString(30, Condition);
        }
 
        String Application = entity.getApplication();
        if (Application != null) {
            stmt.bindString(31, Application);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(32, Desc);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(33, Remark);
        }
 
        String ImageListStr = entity.getImageListStr();
        if (ImageListStr != null) {
            stmt.bindString(34, ImageListStr);
        }
 
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(35, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(36, InspectStatusName);
        }
 
        String HttpUrl = entity.getHttpUrl();
        if (HttpUrl != null) {
            stmt.bindString(37, HttpUrl);
        }
 
        String CityManageName = entity.getCityManageName();
        if (CityManageName != null) {
            stmt.bindString(38, CityManageName);
        }
 
        String CityManageMobile = entity.getCityManageMobile();
        if (CityManageMobile != null) {
            stmt.bindString(39, CityManageMobile);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(40, ModelCreateTime);
        }
    }

    /**
     * After an insert, stores the SQLite row id into the entity and returns it as the key. Because
     * _id is declared INTEGER PRIMARY KEY, SQLite uses that column as the row id itself, so the
     * two values are the same number.
     */
    @Override
    protected final Long updateKeyAfterInsert(SellEquipmentEntity entity, long rowId) {
        // Writing the id back is what lets later update, refresh or delete calls on the same
        // object find its row; without it, hasKey would stay false after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: returns null both for a null entity and for an entity not yet inserted, with no
     * distinction between the two cases.
     */
    @Override
    public Long getKey(SellEquipmentEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SellEquipmentEntity entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. True only once an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO run UPDATE statements for this entity type, as opposed to
     * allowing insert and delete only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor row, passing all 40 values to the constructor in ordinal
     * order. The constructor's parameter order must therefore match Properties. The offset lets
     * the entity's columns start anywhere in the row; for example, with offset 5, Id is read from
     * cursor column 18.
     */
    @Override 
    public SellEquipmentEntity readEntity(Cursor cursor, int offset) {
        // Each value is checked with isNull before reading, because primitive getters such as
        // getLong return 0 for SQL NULL. Without the check, a missing field would come back as 0
        // instead of null.
        SellEquipmentEntity entity = new SellEquipmentEntity(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // OrderId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // OrderDealAmount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // OrderPreAmount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // OrderFinalAmount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // OrderDealTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // OrderAmountStatusId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OrderAmountStatus
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // OrderDealStatusId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OrderDealStatus
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // OrderCreateTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // OrderOrderNo
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // ShowInspect
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // ShowQuality
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // Id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // EquipmentId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // IndentifyId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // IndentifyName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // AgentName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // AgentMobile
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Category
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Brand
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Model
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Province
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // City
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // Hours
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Price
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // Origin
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // OutDate
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // Sn
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // Condition
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // Application
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // Desc
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // Remark
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ImageListStr
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // InspectStatus
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // InspectStatusName
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // HttpUrl
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // CityManageName
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // CityManageMobile
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39) // ModelCreateTime
        );
        // No caching happens here; attaching the returned entity to an identity scope is left to
        // the caller.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place through its setters, using the same column positions
     * as the constructor-based readEntity. Every field is overwritten, including with null, so no
     * stale value survives a refresh.
     */
    @Override
    public void readEntity(Cursor cursor, SellEquipmentEntity entity, int offset) {
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setOrderDealAmount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderPreAmount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrderFinalAmount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOrderDealTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrderAmountStatusId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrderAmountStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderDealStatusId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOrderDealStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderCreateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setOrderOrderNo(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // A stored 1 gives true, a stored 0 gives false and NULL gives null. Any other non-zero
        // value also reads as true.
        entity.setShowInspect(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setShowQuality(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        // The key is overwritten as well, so after this call the entity carries whatever _id the
        // cursor row holds.
        entity.setId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setEquipmentId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIndentifyId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIndentifyName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAgentName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAgentMobile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCategory(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBrand(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setModel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProvince(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCity(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHours(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setPrice(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOrigin(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOutDate(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setSn(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCondition(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setApplication(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDesc(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRemark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setImageListStr(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setInspectStatus(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setInspectStatusName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHttpUrl(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCityManageName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCityManageMobile(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setModelCreateTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
     }
    
    /**
     * Reads only the primary key from a row, for lookups that need the id without building a full
     * entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 13 is the _id column, following the ordinal of Id in Properties. With offset 0
        // it reads column 13, and it returns null if that column is NULL.
        return cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13);
    }   

}
