/*
 * Maps RepairShopDetailEntity objects to rows of a 27-column SQLite table through greenDAO, keyed
 * by a Long held in an auto-incrementing _id column. createTable and dropTable manage the schema.
 * On write, the bindValues overloads copy fields into statement parameters 1 to 27, and after an
 * insert updateKeyAfterInsert copies the new row id back into the entity. On read, readKey takes
 * only the id from a cursor, while the readEntity methods build or refill a whole entity from the
 * same column order. Properties ordinals, CREATE TABLE order, bind indexes and cursor offsets
 * share one numbering, so they must change together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.RepairShopDetailEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type, and getKey, readKey and updateKeyAfterInsert all return
 * it.
 */
public class RepairShopDetailEntityDao extends AbstractDao<RepairShopDetailEntity, Long> {

    /**
     * createTable and dropTable spell this name out literally instead of using the constant, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "REPAIR_SHOP_DETAIL_ENTITY";

    /**
     * Properties of entity RepairShopDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, stored in the column "_id"; every
         * other column is named exactly like its field, in mixed case, unlike the upper-case table
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is both the cursor offset from the start of the entity's columns and one
         * less than the bind index, e.g. Rid has ordinal 1, is read at offset + 1 and bound at
         * index 2.
         */
        public final static Property Rid = new Property(1, Integer.class, "Rid", false, "Rid");
        public final static Property Type = new Property(2, Integer.class, "Type", false, "Type");
        public final static Property TypeAttribute = new Property(3, String.class, "TypeAttribute", false, "TypeAttribute");
        public final static Property TypeStr = new Property(4, String.class, "TypeStr", false, "TypeStr");
        public final static Property Name = new Property(5, String.class, "Name", false, "Name");
        public final static Property ServiceItemList = new Property(6, String.class, "ServiceItemList", false, "ServiceItemList");
        public final static Property ProvinceId = new Property(7, Integer.class, "ProvinceId", false, "ProvinceId");
        public final static Property ProvinceName = new Property(8, String.class, "ProvinceName", false, "ProvinceName");
        public final static Property CityId = new Property(9, Integer.class, "CityId", false, "CityId");
        public final static Property CityName = new Property(10, String.class, "CityName", false, "CityName");
        public final static Property CountyId = new Property(11, Integer.class, "CountyId", false, "CountyId");
        public final static Property CountyName = new Property(12, String.class, "CountyName", false, "CountyName");
        public final static Property Address = new Property(13, String.class, "Address", false, "Address");
        /**
         * Longitude and Latitude are Strings kept in TEXT columns, so they are stored and returned
         * as text, not as numbers.
         */
        public final static Property Longitude = new Property(14, String.class, "Longitude", false, "Longitude");
        public final static Property Latitude = new Property(15, String.class, "Latitude", false, "Latitude");
        public final static Property ImgStrList = new Property(16, String.class, "ImgStrList", false, "ImgStrList");
        public final static Property LiceseImg = new Property(17, String.class, "LiceseImg", false, "LiceseImg");
        public final static Property TelePhone = new Property(18, String.class, "TelePhone", false, "TelePhone");
        public final static Property Mobile = new Property(19, String.class, "Mobile", false, "Mobile");
        public final static Property BossName = new Property(20, String.class, "BossName", false, "BossName");
        public final static Property Content = new Property(21, String.class, "Content", false, "Content");
        /**
         * CreateTimeApply and ModelCreateTime are Long values in INTEGER columns, read back with
         * getLong.
         */
        public final static Property CreateTimeApply = new Property(22, Long.class, "CreateTimeApply", false, "CreateTimeApply");
        public final static Property ShopStatusStr = new Property(23, String.class, "ShopStatusStr", false, "ShopStatusStr");
        public final static Property AuditComment = new Property(24, String.class, "AuditComment", false, "AuditComment");
        public final static Property MarkAddress = new Property(25, String.class, "MarkAddress", false, "MarkAddress");
        public final static Property ModelCreateTime = new Property(26, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    /**
     * DaoConfig supplies the table and column metadata that AbstractDao uses to build its
     * statements.
     */
    public RepairShopDetailEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also ties the DAO to a DaoSession, which greenDAO uses when the DAO is created as
     * part of a session.
     */
    public RepairShopDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS ..., which leaves
        // an existing table untouched; with false, SQLite reports an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL there makes SQLite assign
        // the id, and AUTOINCREMENT keeps it from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_SHOP_DETAIL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Rid\" INTEGER," + // 1: Rid
                "\"Type\" INTEGER," + // 2: Type
                "\"TypeAttribute\" TEXT," + // 3: TypeAttribute
                "\"TypeStr\" TEXT," + // 4: TypeStr
                "\"Name\" TEXT," + // 5: Name
                "\"ServiceItemList\" TEXT," + // 6: ServiceItemList
                "\"ProvinceId\" INTEGER," + // 7: ProvinceId
                "\"ProvinceName\" TEXT," + // 8: ProvinceName
                "\"CityId\" INTEGER," + // 9: CityId
                "\"CityName\" TEXT," + // 10: CityName
                "\"CountyId\" INTEGER," + // 11: CountyId
                "\"CountyName\" TEXT," + // 12: CountyName
                "\"Address\" TEXT," + // 13: Address
                "\"Longitude\" TEXT," + // 14: Longitude
                "\"Latitude\" TEXT," + // 15: Latitude
                "\"ImgStrList\" TEXT," + // 16: ImgStrList
                "\"LiceseImg\" TEXT," + // 17: LiceseImg
                "\"TelePhone\" TEXT," + // 18: TelePhone
                "\"Mobile\" TEXT," + // 19: Mobile
                "\"BossName\" TEXT," + // 20: BossName
                "\"Content\" TEXT," + // 21: Content
                "\"CreateTimeApply\" INTEGER," + // 22: CreateTimeApply
                "\"ShopStatusStr\" TEXT," + // 23: ShopStatusStr
                "\"AuditComment\" TEXT," + // 24: AuditComment
                "\"MarkAddress\" TEXT," + // 25: MarkAddress
                "\"ModelCreateTime\" INTEGER);"); // 26: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; all stored rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_SHOP_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairShopDetailEntity entity) {
        // Clearing resets every parameter to NULL, so a null field on this entity is written as
        // NULL rather than keeping a value left over from the previous entity on a reused
        // statement.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite picks the next _id on insert; when id
        // is set, that exact value is written, and a plain insert with an id already in the table
        // breaks the primary key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Rid = entity.getRid();
        if (Rid != null) {
            // Integer fields are widened to long because SQLite binds all integers through
            // bindLong; no value is lost.
            stmt.bindLong(2, Rid);
        }
 
        Integer Type = entity.getType();
        if (Type != null) {
            stmt.bindLong(3, Type);
        }
 
        String TypeAttribute = entity.getTypeAttribute();
        if (TypeAttribute != null) {
            stmt.bindString(4, TypeAttribute);
        }
 
        String TypeStr = entity.getTypeStr();
        if (TypeStr != null) {
            stmt.bindString(5, TypeStr);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        // The list-named text fields are written as single strings, just as the entity holds them;
        // nothing here splits or joins them.
        String ServiceItemList = entity.getServiceItemList();
        if (ServiceItemList != null) {
            stmt.bindString(7, ServiceItemList);
        }
 
        // ProvinceId, CityId and CountyId are Integers bound as longs at indexes 8, 10 and 12,
        // each followed by its matching name string.
        Integer ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindLong(8, ProvinceId);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(9, ProvinceName);
        }
 
        Integer CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(10, CityId);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(11, CityName);
        }
 
        Integer CountyId = entity.getCountyId();
        if (CountyId != null) {
            stmt.bindLong(12, CountyId);
        }
 
        String CountyName = entity.getCountyName();
        if (CountyName != null) {
            stmt.bindString(13, CountyName);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }
 
        // The coordinates are bound with bindString, so whatever text the entity holds is stored
        // unchanged.
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(15, Longitude);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(16, Latitude);
        }
 
        String ImgStrList = entity.getImgStrList();
        if (ImgStrList != null) {
            stmt.bindString(17, ImgStrList);
        }
 
        String LiceseImg = entity.getLiceseImg();
        if (LiceseImg != null) {
            stmt.bindString(18, LiceseImg);
        }
 
        String TelePhone = entity.getTelePhone();
        if (TelePhone != null) {
            stmt.bindString(19, TelePhone);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String BossName = entity.getBossName();
        if (BossName != null) {
            stmt.bindString(21, BossName);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(22, Content);
        }
 
        // Index 23 is CreateTimeApply, Properties ordinal 22; a null time stays NULL in the row.
        Long CreateTimeApply = entity.getCreateTimeApply();
        if (CreateTimeApply != null) {
            stmt.bindLong(23, CreateTimeApply);
        }
 
        String ShopStatusStr = entity.getShopStatusStr();
        if (ShopStatusStr != null) {
            stmt.bindString(24, ShopStatusStr);
        }
 
        String AuditComment = entity.getAuditComment();
        if (AuditComment != null) {
            stmt.bindString(25, AuditComment);
        }
 
        String MarkAddress = entity.getMarkAddress();
        if (MarkAddress != null) {
            stmt.bindString(26, MarkAddress);
        }
 
        // 27 is the last index and must equal the number of columns in createTable; a new column
        // goes after it in every mapping.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(27, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairShopDetailEntity entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement; any change
        // to indexes or order has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Rid = entity.getRid();
        if (Rid != null) {
            stmt.bindLong(2, Rid);
        }
 
        Integer Type = entity.getType();
        if (Type != null) {
            stmt.bindLong(3, Type);
        }
 
        String TypeAttribute = entity.getTypeAttribute();
        if (TypeAttribute != null) {
            stmt.bindString(4, TypeAttribute);
        }
 
        String TypeStr = entity.getTypeStr();
        if (TypeStr != null) {
            stmt.bindString(5, TypeStr);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String ServiceItemList = entity.getServiceItemList();
        if (ServiceItemList != null) {
            stmt.bindString(7, ServiceItemList);
        }
 
        Integer ProvinceId = entity.getProvinceId();
        if (ProvinceId != null) {
            stmt.bindLong(8, ProvinceId);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(9, ProvinceName);
        }
 
        Integer CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(10, CityId);
        }
 
        String CityName = entity.getCityName();
        if (CityName != null) {
            stmt.bindString(11, CityName);
        }
 
        Integer CountyId = entity.getCountyId();
        if (CountyId != null) {
            stmt.bindLong(12, CountyId);
        }
 
        String CountyName = entity.getCountyName();
        if (CountyName != null) {
            stmt.bindString(13, CountyName);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(14, Address);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(15, Longitude);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(16, Latitude);
        }
 
        String ImgStrList = entity.getImgStrList();
        if (ImgStrList != null) {
            stmt.bindString(17, ImgStrList);
        }
 
        String LiceseImg = entity.getLiceseImg();
        if (LiceseImg != null) {
            stmt.bindString(18, LiceseImg);
        }
 
        String TelePhone = entity.getTelePhone();
        if (TelePhone != null) {
            stmt.bindString(19, TelePhone);
        }
 
        String Mobile = entity.getMobile();
        if (Mobile != null) {
            stmt.bindString(20, Mobile);
        }
 
        String BossName = entity.getBossName();
        if (BossName != null) {
            stmt.bindString(21, BossName);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(22, Content);
        }
 
        Long CreateTimeApply = entity.getCreateTimeApply();
        if (CreateTimeApply != null) {
            stmt.bindLong(23, CreateTimeApply);
        }
 
        String ShopStatusStr = entity.getShopStatusStr();
        if (ShopStatusStr != null) {
            stmt.bindString(24, ShopStatusStr);
        }
 
        String AuditComment = entity.getAuditComment();
        if (AuditComment != null) {
            stmt.bindString(25, AuditComment);
        }
 
        String MarkAddress = entity.getMarkAddress();
        if (MarkAddress != null) {
            stmt.bindString(26, MarkAddress);
        }
 
        // The last binding here must match index 27 in the other overload as well.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(27, ModelCreateTime);
        }
    }

    /**
     * Reads only the _id column so greenDAO can get a row's key without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key instead of going through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RepairShopDetailEntity readEntity(Cursor cursor, int offset) {
        // offset lets the entity start anywhere in the cursor row: with offset 5, id is read from
        // column 5 and ModelCreateTime from column 31; each isNull check turns SQL NULL into a
        // Java null.
        RepairShopDetailEntity entity = new RepairShopDetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Rid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TypeAttribute
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TypeStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ServiceItemList
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ProvinceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ProvinceName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // CityId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CityName
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // CountyId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CountyName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Address
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Longitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Latitude
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ImgStrList
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // LiceseImg
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // TelePhone
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // BossName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Content
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // CreateTimeApply
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ShopStatusStr
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // AuditComment
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // MarkAddress
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26) // ModelCreateTime
        );
        // A new instance is returned each call; nothing here checks whether an object for the same
        // id already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepairShopDetailEntity entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor form;
        // every setter runs, so a NULL column overwrites an earlier value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTypeAttribute(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceItemList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvinceId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setProvinceName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCityId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCityName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountyId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCountyName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLatitude(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgStrList(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLiceseImg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTelePhone(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBossName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setContent(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreateTimeApply(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setShopStatusStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAuditComment(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMarkAddress(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setModelCreateTime(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RepairShopDetailEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row, which for an INTEGER PRIMARY KEY is the _id
        // itself; e.g. if the largest id used so far is 41, inserting with a null id gives rowId
        // 42 and the entity's id becomes 42.
        entity.setId(rowId);
        // Returning the same value hands the new key back to greenDAO along with the updated
        // entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RepairShopDetailEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(RepairShopDetailEntity entity) {
        // A set id makes greenDAO's save() update the row with that id; a null id makes it insert,
        // after which updateKeyAfterInsert fills the id in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that an existing instance can be refilled from a row, which the
        // three-argument readEntity does.
        return true;
    }
    
}
