/*
 * Maps YearQueryBrandEntity objects to and from the YEAR_QUERY_BRAND_ENTITY table through
 * greenDAO's AbstractDao, with Void as the key type because the table has no primary key.
 * createTable and dropTable build the table's SQL. The two bindValues overloads copy the six
 * entity fields into statement slots 1 to 6, and the two readEntity methods read them back from
 * cursor columns offset to offset+5. The column order in createTable, the Properties ordinals, the
 * bind slots (ordinal plus one) and the cursor offsets must stay aligned, or values land in the
 * wrong columns.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.YearQueryBrandEntity;

/** 
 * DAO for table "YEAR_QUERY_BRAND_ENTITY".
*/
public class YearQueryBrandEntityDao extends AbstractDao<YearQueryBrandEntity, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "YEAR_QUERY_BRAND_ENTITY";

    /**
     * Properties of entity YearQueryBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the table's column order. The false flag means no property is the
         * primary key, not even id, so "id" is an ordinary nullable INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property BrandEnName = new Property(3, String.class, "BrandEnName", false, "BrandEnName");
        public final static Property BrandId = new Property(4, Integer.class, "BrandId", false, "BrandId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public YearQueryBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public YearQueryBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a call against an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, UNIQUE or NOT NULL, so every column accepts NULL and
        // identical rows can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"YEAR_QUERY_BRAND_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"BrandEnName\" TEXT," + // 3: BrandEnName
                "\"BrandId\" INTEGER," + // 4: BrandId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YEAR_QUERY_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YearQueryBrandEntity entity) {
        // A null field below is simply left unbound, so clearing first is what turns it into NULL.
        // Without this, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        // Integer values are widened to long for bindLong. Slots are 1-based, one above the
        // Properties ordinal, so Cid (ordinal 1) goes to slot 2.
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String BrandEnName = entity.getBrandEnName();
        if (BrandEnName != null) {
            stmt.bindString(4, BrandEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YearQueryBrandEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String BrandEnName = entity.getBrandEnName();
        if (BrandEnName != null) {
            stmt.bindString(4, BrandEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is never a key to read.
        return null;
    }    

    @Override
    public YearQueryBrandEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which lets it be read
        // from a wider row. With offset 2, id comes from column 2 and ModelCreateTime from column
        // 7. The isNull checks keep SQL NULL as Java null instead of 0.
        YearQueryBrandEntity entity = new YearQueryBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandEnName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // BrandId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, YearQueryBrandEntity entity, int offset) {
        // Overwrites all six fields of the given entity in place, setting a field to null where
        // its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /**
     * Returns null and leaves the entity untouched, so the row id SQLite assigned on insert is not
     * copied into id.
     */
    @Override
    protected final Void updateKeyAfterInsert(YearQueryBrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(YearQueryBrandEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(YearQueryBrandEntity entity) {
        // Reports that no entity carries a key, in line with getKey and readKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
