/*
 * Maps MyRepairShopRecordEntity objects to rows of the MY_REPAIR_SHOP_RECORD_ENTITY table through
 * greenDAO's AbstractDao, keyed by a Long auto-incremented _id. The ordinals in Properties fix the
 * column order, and createTable, both bindValues overloads and both readEntity overloads all
 * depend on it: ordinal n is cursor column offset+n and statement parameter n+1. On insert,
 * AbstractDao binds the entity, runs the statement, then passes the new row id to
 * updateKeyAfterInsert so the entity carries its key. On load it reads rows back through readKey
 * and readEntity. Every field is a nullable wrapper mapped to a nullable column, and the Booleans
 * are stored as 0 or 1 integers.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.MyRepairShopRecordEntity;

/** 
 * DAO for table "MY_REPAIR_SHOP_RECORD_ENTITY".
*/
public class MyRepairShopRecordEntityDao extends AbstractDao<MyRepairShopRecordEntity, Long> {

    /**
     * Has to stay equal to the literal table name in the createTable and dropTable SQL, which
     * spell the name out instead of reading this constant.
     */
    public static final String TABLENAME = "MY_REPAIR_SHOP_RECORD_ENTITY";

    /**
     * Properties of entity MyRepairShopRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only property whose primary-key flag is true; the Java name is id but the column is _id,
         * so queries should go through this Property rather than a hand-written column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopId = new Property(1, Integer.class, "ShopId", false, "ShopId");
        public final static Property TypeStr = new Property(2, String.class, "TypeStr", false, "TypeStr");
        public final static Property Name = new Property(3, String.class, "Name", false, "Name");
        public final static Property Address = new Property(4, String.class, "Address", false, "Address");
        public final static Property Longitude = new Property(5, String.class, "Longitude", false, "Longitude");
        public final static Property Latitude = new Property(6, String.class, "Latitude", false, "Latitude");
        public final static Property ImgMid = new Property(7, String.class, "ImgMid", false, "ImgMid");
        public final static Property ImgSma = new Property(8, String.class, "ImgSma", false, "ImgSma");
        public final static Property LatesMsg = new Property(9, String.class, "LatesMsg", false, "LatesMsg");
        /**
         * Declared Boolean but kept in an INTEGER column, like CanDown and CanEdit; it is written
         * as 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property CanUp = new Property(10, Boolean.class, "CanUp", false, "CanUp");
        public final static Property CanDown = new Property(11, Boolean.class, "CanDown", false, "CanDown");
        public final static Property CanEdit = new Property(12, Boolean.class, "CanEdit", false, "CanEdit");
        public final static Property PhotoCount = new Property(13, Integer.class, "PhotoCount", false, "PhotoCount");
        public final static Property ModelCreateTime = new Property(14, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public MyRepairShopRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the owning DaoSession together with the config in AbstractDao; the one-argument
     * constructor above passes no session.
     */
    public MyRepairShopRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, creating over an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals shown in the trailing comments,
        // because readEntity reads by position. AUTOINCREMENT on _id makes SQLite pick an id when
        // none is bound and never hand out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_REPAIR_SHOP_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ShopId\" INTEGER," + // 1: ShopId
                "\"TypeStr\" TEXT," + // 2: TypeStr
                "\"Name\" TEXT," + // 3: Name
                "\"Address\" TEXT," + // 4: Address
                "\"Longitude\" TEXT," + // 5: Longitude
                "\"Latitude\" TEXT," + // 6: Latitude
                "\"ImgMid\" TEXT," + // 7: ImgMid
                "\"ImgSma\" TEXT," + // 8: ImgSma
                "\"LatesMsg\" TEXT," + // 9: LatesMsg
                "\"CanUp\" INTEGER," + // 10: CanUp
                "\"CanDown\" INTEGER," + // 11: CanDown
                "\"CanEdit\" INTEGER," + // 12: CanEdit
                "\"PhotoCount\" INTEGER," + // 13: PhotoCount
                "\"ModelCreateTime\" INTEGER);"); // 14: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_REPAIR_SHOP_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert statement whose parameters follow the column order, one higher than the
     * ordinal because SQLite parameters start at 1. Null fields are skipped and stay NULL only
     * because clearBindings runs first; without it a reused statement would keep the previous
     * entity's value. Example: id null, Name "A" and CanEdit true bind parameter 4 to "A" and
     * parameter 13 to 1, and parameter 1 stays NULL so SQLite generates the id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyRepairShopRecordEntity entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound so the AUTOINCREMENT column generates the key. A
        // non-null id is written as given and collides with any row that already holds that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ShopId = entity.getShopId();
        if (ShopId != null) {
            // The Integer is widened to long because integer columns are bound through bindLong.
            stmt.bindLong(2, ShopId);
        }
 
        String TypeStr = entity.getTypeStr();
        if (TypeStr != null) {
            stmt.bindString(3, TypeStr);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(6, Longitude);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(7, Latitude);
        }
 
        String ImgMid = entity.getImgMid();
        if (ImgMid != null) {
            stmt.bindString(8, ImgMid);
        }
 
        String ImgSma = entity.getImgSma();
        if (ImgSma != null) {
            stmt.bindString(9, ImgSma);
        }
 
        String LatesMsg = entity.getLatesMsg();
        if (LatesMsg != null) {
            stmt.bindString(10, LatesMsg);
        }
 
        Boolean CanUp = entity.getCanUp();
        if (CanUp != null) {
            // SQLite has no boolean type, so true becomes 1L and false becomes 0L; readEntity
            // reverses this with != 0.
            stmt.bindLong(11, CanUp ? 1L: 0L);
        }
 
        Boolean CanDown = entity.getCanDown();
        if (CanDown != null) {
            stmt.bindLong(12, CanDown ? 1L: 0L);
        }
 
        Boolean CanEdit = entity.getCanEdit();
        if (CanEdit != null) {
            stmt.bindLong(13, CanEdit ? 1L: 0L);
        }
 
        Integer PhotoCount = entity.getPhotoCount();
        if (PhotoCount != null) {
            stmt.bindLong(14, PhotoCount);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. A change
     * to a column's index or conversion has to be made in both methods, or the two insert paths
     * will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyRepairShopRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ShopId = entity.getShopId();
        if (ShopId != null) {
            stmt.bindLong(2, ShopId);
        }
 
        String TypeStr = entity.getTypeStr();
        if (TypeStr != null) {
            stmt.bindString(3, TypeStr);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
 
        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(6, Longitude);
        }
 
        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(7, Latitude);
        }
 
        String ImgMid = entity.getImgMid();
        if (ImgMid != null) {
            stmt.bindString(8, ImgMid);
        }
 
        String ImgSma = entity.getImgSma();
        if (ImgSma != null) {
            stmt.bindString(9, ImgSma);
        }
 
        String LatesMsg = entity.getLatesMsg();
        if (LatesMsg != null) {
            stmt.bindString(10, LatesMsg);
        }
 
        Boolean CanUp = entity.getCanUp();
        if (CanUp != null) {
            stmt.bindLong(11, CanUp ? 1L: 0L);
        }
 
        Boolean CanDown = entity.getCanDown();
        if (CanDown != null) {
            stmt.bindLong(12, CanDown ? 1L: 0L);
        }
 
        Boolean CanEdit = entity.getCanEdit();
        if (CanEdit != null) {
            stmt.bindLong(13, CanEdit ? 1L: 0L);
        }
 
        Integer PhotoCount = entity.getPhotoCount();
        if (PhotoCount != null) {
            stmt.bindLong(14, PhotoCount);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    /**
     * Reads only _id, the first of this entity's columns. offset is nonzero when these columns
     * follow another entity's in a joined cursor. A NULL _id gives null rather than a value from
     * getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the 15 columns starting at offset, in ordinal order. Each isNull
     * check keeps a NULL number or flag as null instead of 0 or false. Example: with offset 3,
     * PhotoCount (ordinal 13) is read from cursor column 16.
     */
    @Override
    public MyRepairShopRecordEntity readEntity(Cursor cursor, int offset) {
        MyRepairShopRecordEntity entity = new MyRepairShopRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ShopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TypeStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Longitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Latitude
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ImgMid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ImgSma
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LatesMsg
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // CanUp
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // CanDown
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // CanEdit
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // PhotoCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting fields to null where the
     * column is NULL, so none of the entity's earlier values survive. The mapping must stay
     * identical to the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, MyRepairShopRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShopId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTypeStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgMid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgSma(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatesMsg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort followed by != 0 gives true for a stored 1, false for 0, and also true for any
        // other nonzero integer.
        entity.setCanUp(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setCanDown(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCanEdit(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setPhotoCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setModelCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /**
     * rowId belongs to the row just inserted; since _id is an INTEGER PRIMARY KEY it is that
     * rowid, so writing it into the entity gives the object the same key the table holds.
     */
    @Override
    protected final Long updateKeyAfterInsert(MyRepairShopRecordEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing; an entity that has not been inserted
     * also gives null.
     */
    @Override
    public Long getKey(MyRepairShopRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so a null entity throws NullPointerException.
     * It is true once id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(MyRepairShopRecordEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true enables update calls for this entity, which locate the row by its _id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
