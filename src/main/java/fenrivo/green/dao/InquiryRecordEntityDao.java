/*
 * Maps InquiryRecordEntity objects to and from a fourteen-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in "_id". The column order set by the Properties ordinals
 * drives everything else: bindValues uses parameter ordinal+1, and both readEntity methods read
 * cursor column offset+ordinal. Boolean fields have no SQLite type of their own, so they are
 * written as 1 or 0 and read back by comparing with zero. A null field stays NULL in both
 * directions. After an insert that left the id null, updateKeyAfterInsert stores the generated row
 * id in the entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.InquiryRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INQUIRY_RECORD_ENTITY".
*/
public class InquiryRecordEntityDao extends AbstractDao<InquiryRecordEntity, Long> {

    /**
     * This must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "INQUIRY_RECORD_ENTITY";

    /**
     * Properties of entity InquiryRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes both the cursor column and the bind index (ordinal+1). Adding or
         * reordering a property means changing createTable, both bindValues methods and both
         * readEntity methods in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelCreateTime = new Property(1, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property EqId = new Property(2, Integer.class, "eqId", false, "eqId");
        public final static Property EqTitle = new Property(3, String.class, "eqTitle", false, "eqTitle");
        public final static Property PriceInfo = new Property(4, String.class, "priceInfo", false, "priceInfo");
        public final static Property AreaInfo = new Property(5, String.class, "areaInfo", false, "areaInfo");
        public final static Property EqTimeInfo = new Property(6, String.class, "eqTimeInfo", false, "eqTimeInfo");
        /**
         * This Boolean is stored in an INTEGER column, as are ShowInspect and ShowQuality.
         */
        public final static Property ShowSold = new Property(7, Boolean.class, "showSold", false, "showSold");
        public final static Property MidImageUrl = new Property(8, String.class, "midImageUrl", false, "midImageUrl");
        public final static Property DetailUrl = new Property(9, String.class, "detailUrl", false, "detailUrl");
        public final static Property ShowInspect = new Property(10, Boolean.class, "showInspect", false, "showInspect");
        public final static Property ShowQuality = new Property(11, Boolean.class, "showQuality", false, "showQuality");
        public final static Property ExtInquiryTimeStr = new Property(12, String.class, "extInquiryTimeStr", false, "extInquiryTimeStr");
        public final static Property ExtPhoneNum = new Property(13, String.class, "extPhoneNum", false, "extPhoneNum");
    }


    public InquiryRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession goes to the base class. The other constructor omits it.
     */
    public InquiryRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the trailing space, "IF NOT EXISTS" would run into the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order. showSold, showInspect and showQuality are
        // declared INTEGER because they hold 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INQUIRY_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ModelCreateTime\" INTEGER," + // 1: ModelCreateTime
                "\"eqId\" INTEGER," + // 2: eqId
                "\"eqTitle\" TEXT," + // 3: eqTitle
                "\"priceInfo\" TEXT," + // 4: priceInfo
                "\"areaInfo\" TEXT," + // 5: areaInfo
                "\"eqTimeInfo\" TEXT," + // 6: eqTimeInfo
                "\"showSold\" INTEGER," + // 7: showSold
                "\"midImageUrl\" TEXT," + // 8: midImageUrl
                "\"detailUrl\" TEXT," + // 9: detailUrl
                "\"showInspect\" INTEGER," + // 10: showInspect
                "\"showQuality\" INTEGER," + // 11: showQuality
                "\"extInquiryTimeStr\" TEXT," + // 12: extInquiryTimeStr
                "\"extPhoneNum\" TEXT);"); // 13: extPhoneNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INQUIRY_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InquiryRecordEntity entity) {
        // Statements can be bound repeatedly. Clearing makes any parameter skipped below NULL, not
        // a leftover from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), so AUTOINCREMENT supplies "_id" on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(2, ModelCreateTime);
        }
 
        Integer eqId = entity.getEqId();
        if (eqId != null) {
            // The Integer eqId is widened to long, because SQLite has only a 64-bit integer
            // binding.
            stmt.bindLong(3, eqId);
        }
 
        String eqTitle = entity.getEqTitle();
        if (eqTitle != null) {
            stmt.bindString(4, eqTitle);
        }
 
        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(5, priceInfo);
        }
 
        String areaInfo = entity.getAreaInfo();
        if (areaInfo != null) {
            stmt.bindString(6, areaInfo);
        }
 
        String eqTimeInfo = entity.getEqTimeInfo();
        if (eqTimeInfo != null) {
            stmt.bindString(7, eqTimeInfo);
        }
 
        Boolean showSold = entity.getShowSold();
        if (showSold != null) {
            // This gives three states: true binds 1, false binds 0, and null skips the bind so the
            // column stays NULL.
            stmt.bindLong(8, showSold ? 1L: 0L);
        }
 
        String midImageUrl = entity.getMidImageUrl();
        if (midImageUrl != null) {
            stmt.bindString(9, midImageUrl);
        }
 
        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(10, detailUrl);
        }
 
        Boolean showInspect = entity.getShowInspect();
        if (showInspect != null) {
            stmt.bindLong(11, showInspect ? 1L: 0L);
        }
 
        Boolean showQuality = entity.getShowQuality();
        if (showQuality != null) {
            stmt.bindLong(12, showQuality ? 1L: 0L);
        }
 
        String extInquiryTimeStr = entity.getExtInquiryTimeStr();
        if (extInquiryTimeStr != null) {
            stmt.bindString(13, extInquiryTimeStr);
        }
 
        String extPhoneNum = entity.getExtPhoneNum();
        if (extPhoneNum != null) {
            stmt.bindString(14, extPhoneNum);
        }
    }

    /**
     * This is the same mapping for Android's SQLiteStatement. Both overloads must keep identical
     * indexes and boolean encoding.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InquiryRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(2, ModelCreateTime);
        }
 
        Integer eqId = entity.getEqId();
        if (eqId != null) {
            stmt.bindLong(3, eqId);
        }
 
        String eqTitle = entity.getEqTitle();
        if (eqTitle != null) {
            stmt.bindString(4, eqTitle);
        }
 
        String priceInfo = entity.getPriceInfo();
        if (priceInfo != null) {
            stmt.bindString(5, priceInfo);
        }
 
        String areaInfo = entity.getAreaInfo();
        if (areaInfo != null) {
            stmt.bindString(6, areaInfo);
        }
 
        String eqTimeInfo = entity.getEqTimeInfo();
        if (eqTimeInfo != null) {
            stmt.bindString(7, eqTimeInfo);
        }
 
        Boolean showSold = entity.getShowSold();
        if (showSold != null) {
            stmt.bindLong(8, showSold ? 1L: 0L);
        }
 
        String midImageUrl = entity.getMidImageUrl();
        if (midImageUrl != null) {
            stmt.bindString(9, midImageUrl);
        }
 
        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(10, detailUrl);
        }
 
        Boolean showInspect = entity.getShowInspect();
        if (showInspect != null) {
            stmt.bindLong(11, showInspect ? 1L: 0L);
        }
 
        Boolean showQuality = entity.getShowQuality();
        if (showQuality != null) {
            stmt.bindLong(12, showQuality ? 1L: 0L);
        }
 
        String extInquiryTimeStr = entity.getExtInquiryTimeStr();
        if (extInquiryTimeStr != null) {
            stmt.bindString(13, extInquiryTimeStr);
        }
 
        String extPhoneNum = entity.getExtPhoneNum();
        if (extPhoneNum != null) {
            stmt.bindString(14, extPhoneNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL maps to a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InquiryRecordEntity readEntity(Cursor cursor, int offset) {
        // The fourteen arguments must follow the column order. For the three boolean columns, a
        // NULL gives null, and otherwise getShort(...) != 0 turns stored 1 into true and 0 into
        // false.
        InquiryRecordEntity entity = new InquiryRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ModelCreateTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eqId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eqTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // priceInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eqTimeInfo
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // showSold
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // midImageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // detailUrl
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // showInspect
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // showQuality
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extInquiryTimeStr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // extPhoneNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InquiryRecordEntity entity, int offset) {
        // This overwrites every field of the given instance from the row at the given offset,
        // setting fields to null where columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEqId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEqTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriceInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEqTimeInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads as true. For example, 1 gives true, 0 gives false, and
        // NULL gives null.
        entity.setShowSold(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setMidImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDetailUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowInspect(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setShowQuality(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setExtInquiryTimeStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtPhoneNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InquiryRecordEntity entity, long rowId) {
        // The SQLite row id becomes the entity's id. For example, if the insert returns 40,
        // getId() then returns 40.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InquiryRecordEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InquiryRecordEntity entity) {
        // The entity is read without a null check, so it must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows by key.
        return true;
    }
    
}
