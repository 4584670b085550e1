/*
 * Maps RepairShopRecordEntity objects to rows of the REPAIR_SHOP_RECORD_ENTITY table through
 * greenDAO's AbstractDao, keyed by a Long auto-incremented _id. The sixteen Properties ordinals
 * fix the column order that createTable, both bindValues overloads and both readEntity overloads
 * follow: ordinal n is cursor column offset+n and statement parameter n+1. On insert, AbstractDao
 * binds the entity, executes the statement and passes the SQLite row id to updateKeyAfterInsert,
 * which stores it in the entity. Loading uses readKey for the key and readEntity for the fields.
 * Strings map to TEXT, Integer and Long to INTEGER, and the single Double to REAL, all nullable.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.RepairShopRecordEntity;

/** 
 * DAO for table "REPAIR_SHOP_RECORD_ENTITY".
*/
public class RepairShopRecordEntityDao extends AbstractDao<RepairShopRecordEntity, Long> {

    /**
     * Must stay equal to the literal table name in the createTable and dropTable SQL, which do not
     * read this constant.
     */
    public static final String TABLENAME = "REPAIR_SHOP_RECORD_ENTITY";

    /**
     * Properties of entity RepairShopRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; the Java name id maps to the column _id, so queries
         * should refer to it through this Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopId = new Property(1, Integer.class, "ShopId", false, "ShopId");
        public final static Property ShopName = new Property(2, String.class, "ShopName", false, "ShopName");
        public final static Property ShopTypeStr = new Property(3, String.class, "ShopTypeStr", false, "ShopTypeStr");
        public final static Property ShopAddress = new Property(4, String.class, "ShopAddress", false, "ShopAddress");
        public final static Property ShopLongitude = new Property(5, String.class, "ShopLongitude", false, "ShopLongitude");
        public final static Property ShopLatitude = new Property(6, String.class, "ShopLatitude", false, "ShopLatitude");
        /**
         * The only floating-point property: a Double in a REAL column, bound with bindDouble and
         * read with getDouble.
         */
        public final static Property ShopAvgScore = new Property(7, Double.class, "ShopAvgScore", false, "ShopAvgScore");
        public final static Property ShopItemScore = new Property(8, Integer.class, "ShopItemScore", false, "ShopItemScore");
        public final static Property ShopItemScoreStr = new Property(9, String.class, "ShopItemScoreStr", false, "ShopItemScoreStr");
        public final static Property ShopImgMid = new Property(10, String.class, "ShopImgMid", false, "ShopImgMid");
        public final static Property ShopImgSma = new Property(11, String.class, "ShopImgSma", false, "ShopImgSma");
        public final static Property ShopHttpUrl = new Property(12, String.class, "ShopHttpUrl", false, "ShopHttpUrl");
        public final static Property ShopDistance = new Property(13, String.class, "ShopDistance", false, "ShopDistance");
        public final static Property ModelCreateTime = new Property(14, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        /**
         * Last ordinal, 15. A property added after it would take ordinal 16 and would need a
         * matching column in createTable, bind parameter 17 in both bindValues methods and cursor
         * offset+16 in both readEntity methods.
         */
        public final static Property TopFlag = new Property(15, Integer.class, "TopFlag", false, "TopFlag");
    }


    public RepairShopRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the config; the one-argument
     * constructor above gives no session.
     */
    public RepairShopRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op when the table exists; false makes execSQL throw
        // in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals in the trailing comments, since
        // readEntity reads by position. With AUTOINCREMENT, SQLite generates _id when none is
        // bound and never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_SHOP_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ShopId\" INTEGER," + // 1: ShopId
                "\"ShopName\" TEXT," + // 2: ShopName
                "\"ShopTypeStr\" TEXT," + // 3: ShopTypeStr
                "\"ShopAddress\" TEXT," + // 4: ShopAddress
                "\"ShopLongitude\" TEXT," + // 5: ShopLongitude
                "\"ShopLatitude\" TEXT," + // 6: ShopLatitude
                "\"ShopAvgScore\" REAL," + // 7: ShopAvgScore
                "\"ShopItemScore\" INTEGER," + // 8: ShopItemScore
                "\"ShopItemScoreStr\" TEXT," + // 9: ShopItemScoreStr
                "\"ShopImgMid\" TEXT," + // 10: ShopImgMid
                "\"ShopImgSma\" TEXT," + // 11: ShopImgSma
                "\"ShopHttpUrl\" TEXT," + // 12: ShopHttpUrl
                "\"ShopDistance\" TEXT," + // 13: ShopDistance
                "\"ModelCreateTime\" INTEGER," + // 14: ModelCreateTime
                "\"TopFlag\" INTEGER);"); // 15: TopFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_SHOP_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 16 fields as parameters 1 to 16, each one above its ordinal because SQLite
     * parameters start at 1. clearBindings must come first: null fields are skipped, and only the
     * clear makes them NULL rather than leftovers from the previous entity bound to this
     * statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairShopRecordEntity entity) {
        stmt.clearBindings();
 
        // Leaving id unbound when it is null lets SQLite generate the key. A caller-supplied id is
        // written as given and collides with any existing row that has the same _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ShopId = entity.getShopId();
        if (ShopId != null) {
            stmt.bindLong(2, ShopId);
        }
 
        String ShopName = entity.getShopName();
        if (ShopName != null) {
            stmt.bindString(3, ShopName);
        }
 
        String ShopTypeStr = entity.getShopTypeStr();
        if (ShopTypeStr != null) {
            stmt.bindString(4, ShopTypeStr);
        }
 
        String ShopAddress = entity.getShopAddress();
        if (ShopAddress != null) {
            stmt.bindString(5, ShopAddress);
        }
 
        String ShopLongitude = entity.getShopLongitude();
        if (ShopLongitude != null) {
            stmt.bindString(6, ShopLongitude);
        }
 
        String ShopLatitude = entity.getShopLatitude();
        if (ShopLatitude != null) {
            stmt.bindString(7, ShopLatitude);
        }
 
        Double ShopAvgScore = entity.getShopAvgScore();
        if (ShopAvgScore != null) {
            // The Double is bound as a floating-point value to match the REAL column; a null score
            // stays NULL.
            stmt.bindDouble(8, ShopAvgScore);
        }
 
        Integer ShopItemScore = entity.getShopItemScore();
        if (ShopItemScore != null) {
            stmt.bindLong(9, ShopItemScore);
        }
 
        String ShopItemScoreStr = entity.getShopItemScoreStr();
        if (ShopItemScoreStr != null) {
            stmt.bindString(10, ShopItemScoreStr);
        }
 
        String ShopImgMid = entity.getShopImgMid();
        if (ShopImgMid != null) {
            stmt.bindString(11, ShopImgMid);
        }
 
        String ShopImgSma = entity.getShopImgSma();
        if (ShopImgSma != null) {
            stmt.bindString(12, ShopImgSma);
        }
 
        String ShopHttpUrl = entity.getShopHttpUrl();
        if (ShopHttpUrl != null) {
            stmt.bindString(13, ShopHttpUrl);
        }
 
        String ShopDistance = entity.getShopDistance();
        if (ShopDistance != null) {
            stmt.bindString(14, ShopDistance);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(15, ModelCreateTime);
        }
 
        Integer TopFlag = entity.getTopFlag();
        if (TopFlag != null) {
            // Parameter 16 is TopFlag's ordinal 15 plus one, the last parameter of the statement.
            stmt.bindLong(16, TopFlag);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. Any change
     * to an index or conversion must be repeated there, or the two insert paths will write rows
     * differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairShopRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ShopId = entity.getShopId();
        if (ShopId != null) {
            stmt.bindLong(2, ShopId);
        }
 
        String ShopName = entity.getShopName();
        if (ShopName != null) {
            stmt.bindString(3, ShopName);
        }
 
        String ShopTypeStr = entity.getShopTypeStr();
        if (ShopTypeStr != null) {
            stmt.bindString(4, ShopTypeStr);
        }
 
        String ShopAddress = entity.getShopAddress();
        if (ShopAddress != null) {
            stmt.bindString(5, ShopAddress);
        }
 
        String ShopLongitude = entity.getShopLongitude();
        if (ShopLongitude != null) {
            stmt.bindString(6, ShopLongitude);
        }
 
        String ShopLatitude = entity.getShopLatitude();
        if (ShopLatitude != null) {
            stmt.bindString(7, ShopLatitude);
        }
 
        Double ShopAvgScore = entity.getShopAvgScore();
        if (ShopAvgScore != null) {
            stmt.bindDouble(8, ShopAvgScore);
        }
 
        Integer ShopItemScore = entity.getShopItemScore();
        if (ShopItemScore != null) {
            stmt.bindLong(9, ShopItemScore);
        }
 
        String ShopItemScoreStr = entity.getShopItemScoreStr();
        if (ShopItemScoreStr != null) {
            stmt.bindString(10, ShopItemScoreStr);
        }
 
        String ShopImgMid = entity.getShopImgMid();
        if (ShopImgMid != null) {
            stmt.bindString(11, ShopImgMid);
        }
 
        String ShopImgSma = entity.getShopImgSma();
        if (ShopImgSma != null) {
            stmt.bindString(12, ShopImgSma);
        }
 
        String ShopHttpUrl = entity.getShopHttpUrl();
        if (ShopHttpUrl != null) {
            stmt.bindString(13, ShopHttpUrl);
        }
 
        String ShopDistance = entity.getShopDistance();
        if (ShopDistance != null) {
            stmt.bindString(14, ShopDistance);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(15, ModelCreateTime);
        }
 
        Integer TopFlag = entity.getTopFlag();
        if (TopFlag != null) {
            stmt.bindLong(16, TopFlag);
        }
    }

    /**
     * Reads only the _id column at offset, which is the entity's first column. The offset lets
     * this work when the entity's columns come after another entity's in a joined cursor. A NULL
     * value gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from the 16 columns starting at offset, keeping each SQL NULL as a Java
     * null through the isNull checks. Example: with offset 2, ShopAvgScore (ordinal 7) comes from
     * cursor column 9 and TopFlag (ordinal 15) from column 17.
     */
    @Override
    public RepairShopRecordEntity readEntity(Cursor cursor, int offset) {
        RepairShopRecordEntity entity = new RepairShopRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ShopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ShopName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ShopTypeStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShopAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ShopLongitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ShopLatitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // ShopAvgScore
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // ShopItemScore
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ShopItemScoreStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ShopImgMid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ShopImgSma
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ShopHttpUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ShopDistance
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // ModelCreateTime
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // TopFlag
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row. Every setter runs, so a NULL column
     * clears the matching field, and positions must stay the same as in the constructor form
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, RepairShopRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShopId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setShopName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopTypeStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The isNull check keeps a missing score as null rather than the 0.0 that getDouble would
        // produce for NULL.
        entity.setShopAvgScore(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setShopItemScore(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setShopItemScoreStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShopImgMid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShopImgSma(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShopHttpUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShopDistance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModelCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTopFlag(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /**
     * For this INTEGER PRIMARY KEY table, the rowid of the new row is its _id, so storing it in
     * the entity keeps the object and the row in step. The value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RepairShopRecordEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields null instead of an exception; so does an entity that has not been
     * inserted.
     */
    @Override
    public Long getKey(RepairShopRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so a null argument throws NullPointerException, unlike getKey. True
     * once id has been set, either by the caller or after an insert.
     */
    @Override
    public boolean hasKey(RepairShopRecordEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls for this entity, which find the row through its _id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
