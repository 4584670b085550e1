/*
 * Maps BuyOrderEquipmentRecordEntity objects to and from a 23-column SQLite table of order and
 * equipment fields, all of them nullable. createTable and dropTable handle the schema. The two
 * bindValues overloads write an entity's fields as statement parameters, and the two readEntity
 * overloads read a cursor row back into a new or an existing entity. Every method lists the
 * columns in the same order as the Properties ordinals 0 to 22, so a change to one column must be
 * repeated in the schema, both binders and both readers. Boolean fields are stored as INTEGER 1 or
 * 0 and read back by testing for a nonzero value. The key type is Void, so no key is ever reported
 * for an entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.BuyOrderEquipmentRecordEntity;

/** 
 * DAO for table "BUY_ORDER_EQUIPMENT_RECORD_ENTITY".
*/
public class BuyOrderEquipmentRecordEntityDao extends AbstractDao<BuyOrderEquipmentRecordEntity, Void> {

    /**
     * Has to equal the quoted name that createTable and dropTable write literally.
     */
    public static final String TABLENAME = "BUY_ORDER_EQUIPMENT_RECORD_ENTITY";

    /**
     * Properties of entity BuyOrderEquipmentRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 (Id) to 22 (ShowQuality); readEntity reads ordinal i at cursor
         * offset plus i, and bindValues binds it at parameter i plus one. The false flag makes
         * none of them a primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EqId");
        public final static Property OrderId = new Property(2, Integer.class, "OrderId", false, "OrderId");
        public final static Property OrderNo = new Property(3, String.class, "OrderNo", false, "OrderNo");
        public final static Property DealStatus = new Property(4, String.class, "DealStatus", false, "DealStatus");
        public final static Property Category = new Property(5, String.class, "Category", false, "Category");
        public final static Property Brand = new Property(6, String.class, "Brand", false, "Brand");
        public final static Property Model = new Property(7, String.class, "Model", false, "Model");
        /**
         * Price is held as a String in a TEXT column, so SQL ordering or comparison on it is
         * textual: for example, "9" sorts after "10".
         */
        public final static Property Price = new Property(8, String.class, "Price", false, "Price");
        public final static Property OutDate = new Property(9, Long.class, "OutDate", false, "OutDate");
        public final static Property ImagePath1 = new Property(10, String.class, "ImagePath1", false, "ImagePath1");
        public final static Property ImagePath2 = new Property(11, String.class, "ImagePath2", false, "ImagePath2");
        public final static Property ImagePath3 = new Property(12, String.class, "ImagePath3", false, "ImagePath3");
        public final static Property Remark = new Property(13, String.class, "Remark", false, "Remark");
        public final static Property InspectStatus = new Property(14, Integer.class, "InspectStatus", false, "InspectStatus");
        public final static Property InspectStatusName = new Property(15, String.class, "InspectStatusName", false, "InspectStatusName");
        public final static Property Hours = new Property(16, Integer.class, "Hours", false, "Hours");
        public final static Property OrderCreateTime = new Property(17, Long.class, "OrderCreateTime", false, "OrderCreateTime");
        public final static Property ModelCreateTime = new Property(18, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property LevelId = new Property(19, Integer.class, "LevelId", false, "LevelId");
        public final static Property LevelName = new Property(20, String.class, "LevelName", false, "LevelName");
        /**
         * The Boolean properties map to INTEGER columns holding 1 for true, 0 for false, or NULL
         * when unset.
         */
        public final static Property ShowInspect = new Property(21, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property ShowQuality = new Property(22, Boolean.class, "ShowQuality", false, "ShowQuality");
    }


    public BuyOrderEquipmentRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BuyOrderEquipmentRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating over an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY or NOT NULL, so id is not the rowid alias and any column may
        // be left NULL by an insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BUY_ORDER_EQUIPMENT_RECORD_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"EqId\" INTEGER," + // 1: EqId
                "\"OrderId\" INTEGER," + // 2: OrderId
                "\"OrderNo\" TEXT," + // 3: OrderNo
                "\"DealStatus\" TEXT," + // 4: DealStatus
                "\"Category\" TEXT," + // 5: Category
                "\"Brand\" TEXT," + // 6: Brand
                "\"Model\" TEXT," + // 7: Model
                "\"Price\" TEXT," + // 8: Price
                "\"OutDate\" INTEGER," + // 9: OutDate
                "\"ImagePath1\" TEXT," + // 10: ImagePath1
                "\"ImagePath2\" TEXT," + // 11: ImagePath2
                "\"ImagePath3\" TEXT," + // 12: ImagePath3
                "\"Remark\" TEXT," + // 13: Remark
                "\"InspectStatus\" INTEGER," + // 14: InspectStatus
                "\"InspectStatusName\" TEXT," + // 15: InspectStatusName
                "\"Hours\" INTEGER," + // 16: Hours
                "\"OrderCreateTime\" INTEGER," + // 17: OrderCreateTime
                "\"ModelCreateTime\" INTEGER," + // 18: ModelCreateTime
                "\"LevelId\" INTEGER," + // 19: LevelId
                "\"LevelName\" TEXT," + // 20: LevelName
                "\"ShowInspect\" INTEGER," + // 21: ShowInspect
                "\"ShowQuality\" INTEGER);"); // 22: ShowQuality
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUY_ORDER_EQUIPMENT_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuyOrderEquipmentRecordEntity entity) {
        // Clearing first ensures that every field skipped for being null binds as NULL, not as a
        // value left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are the ordinal plus one, because SQL parameters start at 1: id
            // binds at 1, OrderNo (ordinal 3) at 4, and ShowQuality (ordinal 22) at 23.
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            // Integer fields are widened to long for bindLong; an EqId of 42 is stored as INTEGER
            // 42.
            stmt.bindLong(2, EqId);
        }
 
        Integer OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindLong(3, OrderId);
        }
 
        String OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            stmt.bindString(4, OrderNo);
        }
 
        String DealStatus = entity.getDealStatus();
        if (DealStatus != null) {
            stmt.bindString(5, DealStatus);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(6, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(7, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(8, Model);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(9, Price);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(10, OutDate);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(11, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(12, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(13, ImagePath3);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(14, Remark);
        }
 
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(15, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(16, InspectStatusName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(17, Hours);
        }
 
        Long OrderCreateTime = entity.getOrderCreateTime();
        if (OrderCreateTime != null) {
            stmt.bindLong(18, OrderCreateTime);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(19, ModelCreateTime);
        }
 
        Integer LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(20, LevelId);
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(21, LevelName);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            // A Boolean is stored as a number: true binds 1, false binds 0, and null skips the
            // bind so that the column stays NULL.
            stmt.bindLong(22, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(23, ShowQuality ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuyOrderEquipmentRecordEntity entity) {
        // The same 23 bindings as the DatabaseStatement overload above, for a raw SQLiteStatement;
        // the indexes and null checks of the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(2, EqId);
        }
 
        Integer OrderId = entity.getOrderId();
        if (OrderId != null) {
            stmt.bindLong(3, OrderId);
        }
 
        String OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            stmt.bindString(4, OrderNo);
        }
 
        String DealStatus = entity.getDealStatus();
        if (DealStatus != null) {
            stmt.bindString(5, DealStatus);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(6, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(7, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(8, Model);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(9, Price);
        }
 
        Long OutDate = entity.getOutDate();
        if (OutDate != null) {
            stmt.bindLong(10, OutDate);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(11, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(12, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(13, ImagePath3);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(14, Remark);
        }
 
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(15, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(16, InspectStatusName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(17, Hours);
        }
 
        Long OrderCreateTime = entity.getOrderCreateTime();
        if (OrderCreateTime != null) {
            stmt.bindLong(18, OrderCreateTime);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(19, ModelCreateTime);
        }
 
        Integer LevelId = entity.getLevelId();
        if (LevelId != null) {
            stmt.bindLong(20, LevelId);
        }
 
        String LevelName = entity.getLevelName();
        if (LevelName != null) {
            stmt.bindString(21, LevelName);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            stmt.bindLong(22, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(23, ShowQuality ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    @Override
    public BuyOrderEquipmentRecordEntity readEntity(Cursor cursor, int offset) {
        // Reads column offset+i for ordinal i; for example, with offset 2, Remark (ordinal 13)
        // comes from column 15. The isNull checks turn a SQL NULL into null rather than 0, false
        // or an empty value.
        BuyOrderEquipmentRecordEntity entity = new BuyOrderEquipmentRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // EqId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // OrderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // OrderNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DealStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Brand
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Model
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Price
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // OutDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ImagePath1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ImagePath2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImagePath3
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Remark
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // InspectStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // InspectStatusName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // Hours
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // OrderCreateTime
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // ModelCreateTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // LevelId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // LevelName
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // ShowInspect
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0 // ShowQuality
        );
        // The Boolean columns are rebuilt as getShort != 0, so a stored 1 gives true, 0 gives
        // false, and NULL stays null.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BuyOrderEquipmentRecordEntity entity, int offset) {
        // Overwrites all 23 fields of an existing entity, with the same mapping and null handling
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrderId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrderNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDealStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOutDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setImagePath1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImagePath2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImagePath3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInspectStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInspectStatusName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHours(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setOrderCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setModelCreateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setLevelId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLevelName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any nonzero stored value reads back as true; for example, a column that somehow holds 2
        // yields true, not an error.
        entity.setShowInspect(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setShowQuality(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
     }
    
    /**
     * The rowId that SQLite assigns is discarded, and the entity's id field is left untouched,
     * because id is not registered as a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(BuyOrderEquipmentRecordEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BuyOrderEquipmentRecordEntity entity) {
        // Returns null for every entity, whatever its id field holds.
        return null;
    }

    @Override
    public boolean hasKey(BuyOrderEquipmentRecordEntity entity) {
        // Returns false even when id is set, since no property is marked as a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which the in-place readEntity overload
        // relies on.
        return true;
    }
    
}
