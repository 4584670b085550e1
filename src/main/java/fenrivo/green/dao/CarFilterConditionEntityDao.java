/*
 * Maps CarFilterConditionEntity objects to the CAR_FILTER_CONDITION_ENTITY table through
 * greenDAO's AbstractDao with no primary key, hence the Void key type. createTable and dropTable
 * manage the schema, the two bindValues methods write fields into statement parameters, and the
 * two readEntity methods rebuild or refill entities from a cursor. All of them share one column
 * order, from ID (0) to MODEL_CREATE_TIME (5). The four ...ListStr fields are stored and read back
 * as plain TEXT; this DAO does not parse or check their contents.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.CarFilterConditionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CAR_FILTER_CONDITION_ENTITY".
*/
public class CarFilterConditionEntityDao extends AbstractDao<CarFilterConditionEntity, Void> {

    public static final String TABLENAME = "CAR_FILTER_CONDITION_ENTITY";

    /**
     * Properties of entity CarFilterConditionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * id is an ordinary property, not a primary key, and is stored in a plain INTEGER column
         * named ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Column names here are upper-case with underscores, e.g. DistrictListStr is stored in
         * DISTRICT_LIST_STR.
         */
        public final static Property DistrictListStr = new Property(1, String.class, "DistrictListStr", false, "DISTRICT_LIST_STR");
        public final static Property CategoryListStr = new Property(2, String.class, "CategoryListStr", false, "CATEGORY_LIST_STR");
        public final static Property BrandListStr = new Property(3, String.class, "BrandListStr", false, "BRAND_LIST_STR");
        public final static Property FilterListStr = new Property(4, String.class, "FilterListStr", false, "FILTER_LIST_STR");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    };


    public CarFilterConditionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CarFilterConditionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so several rows may share the same id.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_FILTER_CONDITION_ENTITY\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"DISTRICT_LIST_STR\" TEXT," + // 1: DistrictListStr
                "\"CATEGORY_LIST_STR\" TEXT," + // 2: CategoryListStr
                "\"BRAND_LIST_STR\" TEXT," + // 3: BrandListStr
                "\"FILTER_LIST_STR\" TEXT," + // 4: FilterListStr
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_FILTER_CONDITION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarFilterConditionEntity entity) {
        // Resets every parameter to NULL first, because null fields are skipped below and would
        // otherwise keep values bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one, e.g. FilterListStr, ordinal 4, binds at 5. A null id
            // is left NULL, since nothing assigns it.
            stmt.bindLong(1, id);
        }
 
        String DistrictListStr = entity.getDistrictListStr();
        if (DistrictListStr != null) {
            // A null string leaves its column NULL, while an empty string is bound and stored as
            // empty text, so the two stay distinct.
            stmt.bindString(2, DistrictListStr);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(3, CategoryListStr);
        }
 
        String BrandListStr = entity.getBrandListStr();
        if (BrandListStr != null) {
            stmt.bindString(4, BrandListStr);
        }
 
        String FilterListStr = entity.getFilterListStr();
        if (FilterListStr != null) {
            stmt.bindString(5, FilterListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarFilterConditionEntity entity) {
        // Binds exactly as the DatabaseStatement overload does, and the two must be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DistrictListStr = entity.getDistrictListStr();
        if (DistrictListStr != null) {
            stmt.bindString(2, DistrictListStr);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(3, CategoryListStr);
        }
 
        String BrandListStr = entity.getBrandListStr();
        if (BrandListStr != null) {
            stmt.bindString(4, BrandListStr);
        }
 
        String FilterListStr = entity.getFilterListStr();
        if (FilterListStr != null) {
            stmt.bindString(5, FilterListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With Void keys, nothing is ever read from the row.
        return null;
    }    

    @Override
    public CarFilterConditionEntity readEntity(Cursor cursor, int offset) {
        // Column offset + N feeds property ordinal N, so with offset 2 ModelCreateTime comes from
        // column 7. isNull is checked first so that NULL columns become null fields.
        CarFilterConditionEntity entity = new CarFilterConditionEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DistrictListStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryListStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandListStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FilterListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarFilterConditionEntity entity, int offset) {
        // Overwrites all six fields, including nulls, so the entity ends up matching the row
        // exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrictListStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryListStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilterListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CarFilterConditionEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CarFilterConditionEntity entity) {
        // Returns null for every entity, so any AbstractDao operation that needs an entity's key
        // finds none.
        return null;
    }

    @Override
    public boolean hasKey(CarFilterConditionEntity entity) {
        // false for every entity, even one with its id set, because id is not a key here.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
