/*
 * Maps AppCategoryBrandModel objects to rows of the APP_CATEGORY_BRAND_MODEL SQLite table through
 * greenDAO's AbstractDao. The table has no primary key, so the key type is Void. Every key method
 * here returns null or false, and the row id from an insert is thrown away. Writing binds the
 * seven fields in property index order at positions index + 1, and reading takes them from cursor
 * offset + index. The column order in createTable, the bind positions, and the read offsets must
 * therefore stay aligned.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.db.entity.AppCategoryBrandModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type means entities of this table carry no identity beyond their column values.
 */
public class AppCategoryBrandModelDao extends AbstractDao<AppCategoryBrandModel, Void> {

    public static final String TABLENAME = "APP_CATEGORY_BRAND_MODEL";

    /**
     * Properties of entity AppCategoryBrandModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property passes false as the primary-key flag, so no column serves as a key.
         */
        public final static Property CategoryId = new Property(0, String.class, "categoryId", false, "categoryId");
        public final static Property BrandId = new Property(1, String.class, "brandId", false, "brandId");
        public final static Property ModelId = new Property(2, String.class, "modelId", false, "modelId");
        /**
         * The flag and weight fields are stored as INTEGER columns and read back with getInt.
         */
        public final static Property IsHotCategory = new Property(3, Integer.class, "isHotCategory", false, "isHotCategory");
        public final static Property CategoryWeight = new Property(4, Integer.class, "categoryWeight", false, "categoryWeight");
        public final static Property IsHotBrand = new Property(5, Integer.class, "isHotBrand", false, "isHotBrand");
        public final static Property BrandWeight = new Property(6, Integer.class, "brandWeight", false, "brandWeight");
    }

    public AppCategoryBrandModelDao(DaoConfig config) {
        super(config);
    }
    
    public AppCategoryBrandModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without a PRIMARY KEY or UNIQUE constraint, SQLite accepts duplicate rows, for example
        // two identical categoryId/brandId/modelId triples.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_CATEGORY_BRAND_MODEL\" (" +
                "\"categoryId\" TEXT," + // 0: categoryId
                "\"brandId\" TEXT," + // 1: brandId
                "\"modelId\" TEXT," + // 2: modelId
                "\"isHotCategory\" INTEGER," + // 3: isHotCategory
                "\"categoryWeight\" INTEGER," + // 4: categoryWeight
                "\"isHotBrand\" INTEGER," + // 5: isHotBrand
                "\"brandWeight\" INTEGER);"); // 6: brandWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_CATEGORY_BRAND_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppCategoryBrandModel entity) {
        // Null fields are skipped below, so clearing first makes them bind as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // The bind position is the property index plus one, so categoryId (index 0) goes to
            // position 1.
            stmt.bindString(1, categoryId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(2, brandId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        Integer isHotCategory = entity.getIsHotCategory();
        if (isHotCategory != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(4, isHotCategory);
        }
 
        Integer categoryWeight = entity.getCategoryWeight();
        if (categoryWeight != null) {
            stmt.bindLong(5, categoryWeight);
        }
 
        Integer isHotBrand = entity.getIsHotBrand();
        if (isHotBrand != null) {
            stmt.bindLong(6, isHotBrand);
        }
 
        Integer brandWeight = entity.getBrandWeight();
        if (brandWeight != null) {
            stmt.bindLong(7, brandWeight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppCategoryBrandModel entity) {
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(1, categoryId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(2, brandId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        Integer isHotCategory = entity.getIsHotCategory();
        if (isHotCategory != null) {
            stmt.bindLong(4, isHotCategory);
        }
 
        Integer categoryWeight = entity.getCategoryWeight();
        if (categoryWeight != null) {
            stmt.bindLong(5, categoryWeight);
        }
 
        Integer isHotBrand = entity.getIsHotBrand();
        if (isHotBrand != null) {
            stmt.bindLong(6, isHotBrand);
        }
 
        Integer brandWeight = entity.getBrandWeight();
        if (brandWeight != null) {
            stmt.bindLong(7, brandWeight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is always null and the cursor is never
        // touched.
        return null;
    }    
 
    @Override
    public AppCategoryBrandModel readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow property index order, with each field read from offset
        // plus its index, and NULL columns become null.
        AppCategoryBrandModel entity = new AppCategoryBrandModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isHotCategory
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // categoryWeight
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isHotBrand
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // brandWeight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppCategoryBrandModel entity, int offset) {
        // This overwrites every field of the given instance in place, setting fields to null where
        // their columns are NULL.
        entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHotCategory(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCategoryWeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsHotBrand(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBrandWeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * The rowId produced by the insert is discarded, and nothing is written into the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(AppCategoryBrandModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(AppCategoryBrandModel entity) {
        // This returns null even for a non-null entity, since the model has no key field.
        return null;
    }

    @Override
    public boolean hasKey(AppCategoryBrandModel entity) {
        // This reports false for every entity, including null, because the entity is never
        // dereferenced.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write back into already-loaded entities, even though
        // none of them carries a key.
        return true;
    }
    
}
