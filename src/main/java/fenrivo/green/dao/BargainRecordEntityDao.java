/*
 * Maps BargainRecordEntity objects to rows of the BARGAIN_RECORD_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a Long auto-increment id. The static createTable and dropTable
 * manage the schema. The two bindValues methods copy entity fields into statement parameters for
 * writing, and readEntity and readKey copy cursor columns back into entities. Every method relies
 * on one shared column order: the Property ordinals, the CREATE TABLE column list, the bind
 * indexes minus one and the cursor offsets all run from 0 (id) to 14 (ModelCreateTime). Adding or
 * moving a field therefore means changing all four together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BargainRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BARGAIN_RECORD_ENTITY".
*/
public class BargainRecordEntityDao extends AbstractDao<BargainRecordEntity, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out literally in their SQL
     * instead of using this constant.
     */
    public static final String TABLENAME = "BARGAIN_RECORD_ENTITY";

    /**
     * Properties of entity BargainRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. Id alone is the primary key, and unlike the others, whose column names
         * equal their property names, it maps to the column "_id".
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
         * Boolean properties live in INTEGER columns as 1 or 0; bindValues and readEntity do the
         * conversion.
         */
        public final static Property ShowQuality = new Property(8, Boolean.class, "ShowQuality", false, "ShowQuality");
        public final static Property ShowInspect = new Property(9, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property PhoneNum = new Property(10, String.class, "PhoneNum", false, "PhoneNum");
        public final static Property BargainTimeStr = new Property(11, String.class, "BargainTimeStr", false, "BargainTimeStr");
        public final static Property OriginalPrice = new Property(12, String.class, "OriginalPrice", false, "OriginalPrice");
        public final static Property ExpectPrice = new Property(13, String.class, "ExpectPrice", false, "ExpectPrice");
        /**
         * Ordinal 14 is the last one, so a new property would take ordinal 15, cursor position
         * offset + 15 in readEntity and bind index 16.
         */
        public final static Property ModelCreateTime = new Property(14, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BargainRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BargainRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is and the statement raises no
        // error, so the call can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without an id gets a new
        // rowid that SQLite never reuses for this table. Every other column is nullable and has no
        // default.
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARGAIN_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement for insert or update from the entity. The parameter index is the property
     * ordinal plus one because SQL parameters count from 1: for example, ExpectPrice, ordinal 13,
     * binds at 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BargainRecordEntity entity) {
        // Resets every parameter to NULL first. Null fields below are skipped rather than bound,
        // so without this reset a reused statement would write the previous entity's values into
        // this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, that is NULL, so on insert SQLite picks the key through
        // AUTOINCREMENT; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Eqid = entity.getEqid();
        if (Eqid != null) {
            // The Integer widens to long for bindLong, so no value is lost.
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
            // true binds 1 and false binds 0, while null is skipped and leaves the column NULL, so
            // the column keeps three distinct states.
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
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on a plain Android
     * SQLiteStatement. The two must be edited together or rows written through either path will
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BargainRecordEntity entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must not inherit
        // earlier values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Eqid = entity.getEqid();
        if (Eqid != null) {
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
            stmt.bindLong(15, ModelCreateTime);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(BargainRecordEntity entity, long rowId) {
        // Copies the rowid SQLite assigned at insert into the entity so that later updates and
        // deletes find its row. For an INTEGER PRIMARY KEY column, the rowid and _id are the same
        // value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BargainRecordEntity entity) {
        // Gives null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BargainRecordEntity entity) {
        // Only checks that id is non-null; it does not check that such a row exists in the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public BargainRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading column offset + N for property ordinal N. The
        // offset is nonzero when this entity's columns follow others in a wider result, e.g. with
        // offset 3 ExpectPrice comes from column 16. Each column is checked with isNull first
        // because the primitive getters cannot return null.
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
     
    @Override
    public void readEntity(Cursor cursor, BargainRecordEntity entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where its column
        // is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEqTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEqTimeInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMidImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShowQuality(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setShowInspect(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setPhoneNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBargainTimeStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOriginalPrice(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExpectPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModelCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
}
