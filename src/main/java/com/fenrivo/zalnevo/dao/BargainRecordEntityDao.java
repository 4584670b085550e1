/*
 * Maps BargainRecordEntity objects to rows of a fifteen-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. bindValues writes
 * an entity's fields into a prepared statement, and readKey and both readEntity methods read them
 * back from a cursor. All of them keep one column order, the Properties ordinals 0 to 14, with
 * statement parameters shifted to 1 to 15. After an insert, updateKeyAfterInsert copies the new
 * row id into the entity so getKey can return it.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BARGAIN_RECORD_ENTITY".
*/
public class BargainRecordEntityDao extends AbstractDao<BargainRecordEntity, Long> {

    /**
     * Unquoted table name; createTable and dropTable write the same name in double quotes inside
     * their SQL.
     */
    public static final String TABLENAME = "BARGAIN_RECORD_ENTITY";

    /**
     * Properties of entity BargainRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the key, and it maps to column _id; the others use their property names as
         * column names. The ordinal is also the cursor column relative to offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Eqid = new Property(1, Integer.class, "Eqid", false, "Eqid");
        public final static Property LastId = new Property(2, Integer.class, "LastId", false, "LastId");
        public final static Property EqTitle = new Property(3, String.class, "EqTitle", false, "EqTitle");
        public final static Property EqTimeInfo = new Property(4, String.class, "EqTimeInfo", false, "EqTimeInfo");
        public final static Property AreaInfo = new Property(5, String.class, "AreaInfo", false, "AreaInfo");
        public final static Property DetailUrl = new Property(6, String.class, "DetailUrl", false, "DetailUrl");
        public final static Property MidImageUrl = new Property(7, String.class, "MidImageUrl", false, "MidImageUrl");
        /**
         * Boolean properties are stored as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property ShowQuality = new Property(8, Boolean.class, "ShowQuality", false, "ShowQuality");
        public final static Property ShowInspect = new Property(9, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property PhoneNum = new Property(10, String.class, "PhoneNum", false, "PhoneNum");
        public final static Property BargainTimeStr = new Property(11, String.class, "BargainTimeStr", false, "BargainTimeStr");
        public final static Property OriginalPrice = new Property(12, String.class, "OriginalPrice", false, "OriginalPrice");
        public final static Property ExpectPrice = new Property(13, String.class, "ExpectPrice", false, "ExpectPrice");
        public final static Property ModelCreateTime = new Property(14, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BargainRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BargainRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix ends in a space so the SQL stays well formed. Without it, SQLite fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indexes. Because _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the key when the value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BARGAIN_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Eqid\" INTEGER," + // 1: Eqid
                "\"LastId\" INTEGER," + // 2: LastId
                "\"EqTitle\" TEXT," + // 3: EqTitle
                "\"EqTimeInfo\" TEXT," + // 4: EqTimeInfo
                "\"AreaInfo\" TEXT," + // 5: AreaInfo
                "\"DetailUrl\" TEXT," + // 6: DetailUrl
                "\"MidImageUrl\" TEXT," + // 7: MidImageUrl
                "\"ShowQuality\" INTEGER," + // 8: ShowQuality
                "\"ShowInspect\" INTEGER," + // 9: ShowInspect
                "\"PhoneNum\" TEXT," + // 10: PhoneNum
                "\"BargainTimeStr\" TEXT," + // 11: BargainTimeStr
                "\"OriginalPrice\" TEXT," + // 12: OriginalPrice
                "\"ExpectPrice\" TEXT," + // 13: ExpectPrice
                "\"ModelCreateTime\" INTEGER);"); // 14: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARGAIN_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BargainRecordEntity entity) {
        // A null field below is simply left unbound, which means NULL. Clearing first stops a
        // reused statement from keeping an earlier entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite generates the key on insert; a set
            // id is written as given.
            stmt.bindLong(1, id);
        }
 
        Integer Eqid = entity.getEqid();
        if (Eqid != null) {
            // The parameter index is the ordinal plus one because SQLite parameters start at 1:
            // Eqid has ordinal 1 and binds at 2. Integer values widen to long for bindLong.
            stmt.bindLong(2, Eqid);
        }
 
        Integer LastId = entity.getLastId();
        if (LastId != null) {
            stmt.bindLong(3, LastId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            stmt.bindString(4, EqTitle);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(5, EqTimeInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(6, AreaInfo);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(7, DetailUrl);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(8, MidImageUrl);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            // Booleans bind as 1 or 0; for example, ShowQuality true becomes 1 at parameter 9. A
            // null stays NULL, so the column has three states.
            stmt.bindLong(9, ShowQuality ? 1L: 0L);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            stmt.bindLong(10, ShowInspect ? 1L: 0L);
        }
 
        String PhoneNum = entity.getPhoneNum();
        if (PhoneNum != null) {
            stmt.bindString(11, PhoneNum);
        }
 
        String BargainTimeStr = entity.getBargainTimeStr();
        if (BargainTimeStr != null) {
            stmt.bindString(12, BargainTimeStr);
        }
 
        String OriginalPrice = entity.getOriginalPrice();
        if (OriginalPrice != null) {
            stmt.bindString(13, OriginalPrice);
        }
 
        String ExpectPrice = entity.getExpectPrice();
        if (ExpectPrice != null) {
            stmt.bindString(14, ExpectPrice);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Parameter 15 matches ModelCreateTime's ordinal 14 and the last column in
            // createTable.
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of _id, so these columns can follow others in a wider row. A
        // NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BargainRecordEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+14 in Properties order and passes them to the
        // all-argument constructor. Each column is checked with isNull first, so NULL becomes null
        // rather than 0 or false. With offset 2, Eqid comes from column 3 and ModelCreateTime from
        // column 16. Boolean columns go through getShort and != 0, so 1 gives true.
        BargainRecordEntity entity = new BargainRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Eqid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // LastId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EqTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EqTimeInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AreaInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DetailUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MidImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // ShowQuality
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // ShowInspect
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PhoneNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BargainTimeStr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // OriginalPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ExpectPrice
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BargainRecordEntity entity, int offset) {
        // Uses the same mapping as the constructing readEntity, but overwrites an entity the
        // caller already holds, field by field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEqTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEqTimeInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMidImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true, which covers the 1 written by bindValues.
        entity.setShowQuality(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setShowInspect(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setPhoneNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBargainTimeStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOriginalPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExpectPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModelCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BargainRecordEntity entity, long rowId) {
        // rowId is the id SQLite assigned. In a newly created table the first insert gets rowId 1,
        // so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BargainRecordEntity entity) {
        // A null entity yields a null key instead of throwing. An entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be changed in place, as the
        // setter-based readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
