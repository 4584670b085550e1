/*
 * Keeps EvaluatePriceBrandEntity objects in the EVALUATE_PRICE_BRAND_ENTITY table via greenDAO's
 * AbstractDao. The table has two INTEGER columns for the Long fields, three TEXT columns for the
 * strings and no primary key. Writes go through the bindValues overloads, which put each field
 * into its 1-based parameter. Reads go through readEntity, which takes the same fields from cursor
 * columns starting at an offset. Because the key type is Void, the key methods report no key for
 * any entity, and insert row ids are not stored back.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;

/** 
 * DAO for table "EVALUATE_PRICE_BRAND_ENTITY".
*/
public class EvaluatePriceBrandEntityDao extends AbstractDao<EvaluatePriceBrandEntity, Void> {

    public static final String TABLENAME = "EVALUATE_PRICE_BRAND_ENTITY";

    /**
     * Properties of entity EvaluatePriceBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix the column order used everywhere in this DAO; a new property needs
         * the next ordinal plus matching SQL, bind and read lines.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Bid = new Property(1, String.class, "Bid", false, "Bid");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property CategoryId = new Property(3, String.class, "CategoryId", false, "CategoryId");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public EvaluatePriceBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluatePriceBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint yields a plain CREATE TABLE, which SQLite rejects if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column allows NULL and nothing is unique, so the same Bid can be stored many
        // times.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATE_PRICE_BRAND_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Bid\" TEXT," + // 1: Bid
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"CategoryId\" TEXT," + // 3: CategoryId
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false with no such table makes execSQL fail; true turns that into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_PRICE_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluatePriceBrandEntity entity) {
        // Without this reset, a null field skipped below would keep whatever a previous entity
        // bound at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Bid = entity.getBid();
        if (Bid != null) {
            // String fields bind as TEXT; Bid at index 2 matches its ordinal 1 plus one.
            stmt.bindString(2, Bid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(4, CategoryId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluatePriceBrandEntity entity) {
        // Identical logic for the Android SQLiteStatement type; both overloads must bind the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Bid = entity.getBid();
        if (Bid != null) {
            stmt.bindString(2, Bid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindString(4, CategoryId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EvaluatePriceBrandEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the five columns beginning at offset. With offset 2, Bid comes
        // from column 3 and ModelCreateTime from column 6, and NULL columns become null.
        EvaluatePriceBrandEntity entity = new EvaluatePriceBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CategoryId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EvaluatePriceBrandEntity entity, int offset) {
        // Reuses an existing object, setting each field from the same offset-based columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * No key property exists, so the rowId is discarded and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(EvaluatePriceBrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EvaluatePriceBrandEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(EvaluatePriceBrandEntity entity) {
        return false;
    }

    /**
     * Returns true; the setter-based readEntity above overwrites existing instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
