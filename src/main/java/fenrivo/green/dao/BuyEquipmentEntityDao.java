/*
 * Maps BuyEquipmentEntity objects to rows of one SQLite table of forty nullable columns through
 * greenDAO's AbstractDao, keyed by a Long held in the _id column. createTable and dropTable manage
 * the table itself. The two bindValues overloads copy an entity's fields into an insert or update
 * statement. readKey and the two readEntity methods copy a cursor row back into a key or an
 * entity. All of them share one column order: each Property ordinal equals the column's place in
 * CREATE TABLE and its cursor offset, and is one less than its statement bind index. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so getKey and hasKey can
 * find the row for later updates and deletes.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BuyEquipmentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BUY_EQUIPMENT_ENTITY".
*/
public class BuyEquipmentEntityDao extends AbstractDao<BuyEquipmentEntity, Long> {

    /**
     * Table name that greenDAO uses for the SQL it builds from this DAO; createTable and dropTable
     * spell the same name literally, so a rename has to change all three places together.
     */
    public static final String TABLENAME = "BUY_EQUIPMENT_ENTITY";

    /**
     * Properties of entity BuyEquipmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name. The ordinal must match the column's position in
         * createTable, the cursor offset used by readKey and readEntity, and the bind index minus
         * one in bindValues, so a new column belongs at the end with the next free ordinal.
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
         * Boolean properties have no native SQLite type; bindValues stores them in INTEGER columns
         * as 1 for true and 0 for false, so raw SQL on ShowInspect or ShowQuality has to compare
         * against those numbers.
         */
        public final static Property ShowInspect = new Property(11, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property ShowQuality = new Property(12, Boolean.class, "ShowQuality", false, "ShowQuality");
        /**
         * The only primary-key property: the entity field is id but the column is _id. It sits at
         * ordinal 13, in the middle of the list rather than first, which is why readKey reads it
         * at offset + 13 and bindValues binds it at index 14.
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
        /**
         * Integer-typed properties such as Hours are read back with getInt, while Long-typed ones
         * use getLong; the Java type here decides which getter readEntity must use.
         */
        public final static Property Hours = new Property(24, Integer.class, "Hours", false, "Hours");
        /**
         * Price is stored as TEXT, not as a number, so SQL ordering or comparison on this column
         * follows text order; for example "90" sorts after "100".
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
         * Last property, ordinal 39, which makes forty columns; its bind index is 40, the highest
         * parameter index in bindValues.
         */
        public final static Property ModelCreateTime = new Property(39, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    /**
     * Both constructors pass straight to AbstractDao; the DaoConfig supplies the table and
     * property metadata, and the second form also hands over the DaoSession that owns this DAO.
     */
    public BuyEquipmentEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BuyEquipmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing; an
        // existing table is never altered, so added columns need their own migration.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted because the columns use mixed case and one, Desc, is an SQL
        // keyword that would not parse unquoted. _id is INTEGER PRIMARY KEY AUTOINCREMENT, which
        // makes it SQLite's row id: an insert with NULL there gets a fresh value, and ids of
        // deleted rows are not handed out again. No column has a NOT NULL constraint, which
        // matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"BUY_EQUIPMENT_ENTITY\" (" +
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
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 13: id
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
        // With ifExists true this yields DROP TABLE IF EXISTS "BUY_EQUIPMENT_ENTITY", which
        // succeeds even when the table is absent; with false, dropping a missing table raises an
        // SQLite error. Either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUY_EQUIPMENT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using bind index = property ordinal + 1
     * because SQLite parameters are numbered from 1. Each field is bound only when non-null, and a
     * skipped parameter stays NULL. This overload serves greenDAO's Database wrapper; the
     * SQLiteStatement overload below repeats the same binding and has to stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BuyEquipmentEntity entity) {
        // Clearing first matters because greenDAO reuses prepared statements: without it a null
        // field would keep the value bound for the previous entity instead of being written as
        // NULL.
        stmt.clearBindings();

        Integer OrderId = entity.getOrderId();
        if (OrderId != null) {
            // The Integer unboxes and widens to long for bindLong; readEntity narrows it back with
            // getInt.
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
            // String fields go through bindString, which matches the TEXT affinity of their
            // columns in createTable.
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
            // true is written as 1 and false as 0; readEntity treats any non-zero stored value as
            // true.
            stmt.bindLong(12, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(13, ShowQuality ? 1L: 0L);
        }
 
        // id is bound only when set. On a new entity it stays NULL, so the _id INTEGER PRIMARY KEY
        // column receives a new row id that updateKeyAfterInsert copies back; an entity whose id
        // is already set is written under exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(14, id);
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
            // Index 40 is the last parameter and must equal the number of columns in createTable.
            stmt.bindLong(40, ModelCreateTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Every
     * index, null check and boolean conversion is repeated here, so a change to one overload has
     * to be copied to the other, or the two database paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuyEquipmentEntity entity) {
        // Resets parameters left from an earlier use of this statement, for the same reason as in
        // the other overload.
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
            // Same 1/0 encoding as the other overload, so both paths store identical values for
            // ShowInspect.
            stmt.bindLong(12, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(13, ShowQuality ? 1L: 0L);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id leaves _id unbound so SQLite picks the key.
            stmt.bindLong(14, id);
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
     * Reads only the primary key from a row whose entity columns start at offset. _id is the
     * fourteenth column, so with offset 0 it is cursor column 13 and with offset 5 it is column
     * 18. A NULL _id gives null rather than 0, because the isNull check runs before getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13);
    }    

    /**
     * Builds a new entity from the row that starts at offset. The offset is added to every index
     * so the entity's columns can follow other columns in a wider cursor. Arguments go in column
     * order, which must match the parameter order of the BuyEquipmentEntity constructor; swapping
     * two arguments of the same type would still compile but store values in the wrong fields.
     */
    @Override
    public BuyEquipmentEntity readEntity(Cursor cursor, int offset) {
        // isNull is tested before each getter because getInt, getLong and getShort return 0 for
        // NULL, which would turn a missing value into a real zero. Booleans use getShort(...) !=
        // 0, so a stored 1 reads as true, 0 as false, and a stored 2 would also read as true.
        BuyEquipmentEntity entity = new BuyEquipmentEntity(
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
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // id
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
        // The entity is returned without being cached or attached here; AbstractDao's loading code
        // decides what to do with it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset through setters instead
     * of the constructor, the form greenDAO uses when reloading an entity in place. Each line
     * mirrors the same column of the constructor-based readEntity; a field left out here would
     * keep its old value after a reload.
     */
    @Override
    public void readEntity(Cursor cursor, BuyEquipmentEntity entity, int offset) {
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
        // Same NULL check and non-zero rule as the constructor path, so a reload and a fresh load
        // give equal Boolean values.
        entity.setShowInspect(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setShowQuality(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        // The id is reset from _id as well, so after a reload the entity's key matches the row it
        // was read from.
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
        // Offset + 39 is the last column; it must stay in step with the last column in createTable
        // and bind index 40.
        entity.setModelCreateTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Because _id is the INTEGER PRIMARY
     * KEY, that row id is the key itself, so it is stored in the entity and returned. Example:
     * inserting an entity with a null id, when the largest _id ever used is 41, gives rowId 42,
     * and getId() then returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(BuyEquipmentEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet, so callers
     * cannot tell these two cases apart from the result alone.
     */
    @Override
    public Long getKey(BuyEquipmentEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity carries an id, whether the caller set it or updateKeyAfterInsert wrote
     * it back. The entity itself must not be null, since getId is called on it directly.
     */
    @Override
    public boolean hasKey(BuyEquipmentEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type may be written back to, for example to receive
     * the row id through updateKeyAfterInsert after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
