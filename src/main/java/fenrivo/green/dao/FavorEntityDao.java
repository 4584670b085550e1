/*
 * Maps FavorEntity objects to the twelve-column FAVOR_ENTITY table for greenDAO's AbstractDao.
 * Unlike the Java property names, the SQL columns use upper-case underscore names such as EQ_ID
 * and MODEL_CREATE_TIME, which is why Properties records both. Writes flow through bindValues into
 * 1-based statement parameters. Reads flow through readEntity and readKey from a cursor offset,
 * and updateKeyAfterInsert stores the assigned rowid back into the entity. Boolean fields are
 * stored as INTEGER 1 or 0 and turned back into Booleans on read.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FavorEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAVOR_ENTITY".
*/
public class FavorEntityDao extends AbstractDao<FavorEntity, Long> {

    public static final String TABLENAME = "FAVOR_ENTITY";

    /**
     * Properties of entity FavorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 give column positions. The fourth argument is the Java property name
         * and the fifth is the actual SQL column, which differs here, for example EqId is stored
         * in EQ_ID. Raw SQL must use the fifth value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EQ_ID");
        public final static Property EqTitle = new Property(2, String.class, "EqTitle", false, "EQ_TITLE");
        public final static Property PriceInfo = new Property(3, String.class, "PriceInfo", false, "PRICE_INFO");
        public final static Property AreaInfo = new Property(4, String.class, "AreaInfo", false, "AREA_INFO");
        public final static Property EqTimeInfo = new Property(5, String.class, "EqTimeInfo", false, "EQ_TIME_INFO");
        /**
         * ShowSold, IsInspect and IsQuality are declared Boolean but stored in INTEGER columns,
         * with the conversion done in bindValues and readEntity.
         */
        public final static Property ShowSold = new Property(6, Boolean.class, "ShowSold", false, "SHOW_SOLD");
        public final static Property MidImageUrl = new Property(7, String.class, "MidImageUrl", false, "MID_IMAGE_URL");
        public final static Property DetailUrl = new Property(8, String.class, "DetailUrl", false, "DETAIL_URL");
        public final static Property IsInspect = new Property(9, Boolean.class, "IsInspect", false, "IS_INSPECT");
        public final static Property IsQuality = new Property(10, Boolean.class, "IsQuality", false, "IS_QUALITY");
        public final static Property ModelCreateTime = new Property(11, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    };


    public FavorEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FavorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched; with false, the CREATE fails
        // if FAVOR_ENTITY already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must keep the same order as the Properties ordinals, because the bind
        // indices and cursor offsets are positional. _id is AUTOINCREMENT, so a NULL id on insert
        // receives a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVOR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EQ_ID\" INTEGER," + // 1: EqId
                "\"EQ_TITLE\" TEXT," + // 2: EqTitle
                "\"PRICE_INFO\" TEXT," + // 3: PriceInfo
                "\"AREA_INFO\" TEXT," + // 4: AreaInfo
                "\"EQ_TIME_INFO\" TEXT," + // 5: EqTimeInfo
                "\"SHOW_SOLD\" INTEGER," + // 6: ShowSold
                "\"MID_IMAGE_URL\" TEXT," + // 7: MidImageUrl
                "\"DETAIL_URL\" TEXT," + // 8: DetailUrl
                "\"IS_INSPECT\" INTEGER," + // 9: IsInspect
                "\"IS_QUALITY\" INTEGER," + // 10: IsQuality
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 11: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes all stored rows. With ifExists false, the call fails when the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVOR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavorEntity entity) {
        // Resetting all parameters to NULL first means a field skipped because it is null stores
        // SQL NULL, not a value still bound from a previous entity.
        stmt.clearBindings();
 
        // Each field binds at its ordinal plus one. For example, PriceInfo is ordinal 3 and binds
        // at index 4, and ModelCreateTime is ordinal 11 and binds at index 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(2, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            stmt.bindString(3, EqTitle);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(4, PriceInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(5, AreaInfo);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(6, EqTimeInfo);
        }
 
        // A Boolean is stored as 1L for true and 0L for false. A null Boolean is not bound, so the
        // column stays NULL and reads back as null rather than false.
        Boolean ShowSold = entity.getShowSold();
        if (ShowSold != null) {
            stmt.bindLong(7, ShowSold ? 1L: 0L);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(8, MidImageUrl);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(9, DetailUrl);
        }
 
        // IsInspect (ordinal 9) binds at index 10 and IsQuality (ordinal 10) binds at index 11,
        // using the same 1 or 0 encoding as ShowSold.
        Boolean IsInspect = entity.getIsInspect();
        if (IsInspect != null) {
            stmt.bindLong(10, IsInspect ? 1L: 0L);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(11, IsQuality ? 1L: 0L);
        }
 
        // The Long value is bound directly with no conversion, so the stored INTEGER equals the
        // entity's value exactly.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(12, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavorEntity entity) {
        // This repeats the DatabaseStatement overload for Android's SQLiteStatement. Any change to
        // an index or conversion must be made in both overloads, or the two write paths will store
        // different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(2, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            stmt.bindString(3, EqTitle);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(4, PriceInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(5, AreaInfo);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(6, EqTimeInfo);
        }
 
        Boolean ShowSold = entity.getShowSold();
        if (ShowSold != null) {
            stmt.bindLong(7, ShowSold ? 1L: 0L);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(8, MidImageUrl);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(9, DetailUrl);
        }
 
        Boolean IsInspect = entity.getIsInspect();
        if (IsInspect != null) {
            stmt.bindLong(10, IsInspect ? 1L: 0L);
        }
 
        Boolean IsQuality = entity.getIsQuality();
        if (IsQuality != null) {
            stmt.bindLong(11, IsQuality ? 1L: 0L);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(12, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is always the first column of this entity's block, so it is read at the offset
        // itself. NULL gives null, never 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavorEntity readEntity(Cursor cursor, int offset) {
        // Arguments are read at offset+ordinal in ordinal order, each checked with isNull so that
        // SQL NULL stays null. For example, with an offset of 5, DetailUrl (ordinal 8) is read
        // from cursor column 13.
        FavorEntity entity = new FavorEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // EqId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EqTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PriceInfo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AreaInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EqTimeInfo
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // ShowSold
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MidImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DetailUrl
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // IsInspect
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // IsQuality
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavorEntity entity, int offset) {
        // Overwrites every field of the caller's instance, including the id, with the row's
        // values. A NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEqTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriceInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEqTimeInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // This uses the same nonzero-means-true decoding as the constructor form. A NULL column
        // yields a null Boolean, which is distinct from false.
        entity.setShowSold(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMidImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetailUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsInspect(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsQuality(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setModelCreateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FavorEntity entity, long rowId) {
        // Stores the rowid SQLite assigned during the insert as the entity's id and returns it as
        // the key. Without this step, the entity would keep a null id after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FavorEntity entity) {
        // Null input is tolerated here and simply yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavorEntity entity) {
        // The entity is dereferenced without a null check, so a non-null entity is required. The
        // result is false until an id is set or assigned on insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat stored FavorEntity instances as updatable in
        // place, as done by the three-argument readEntity.
        return true;
    }
    
}
