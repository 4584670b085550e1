/*
 * Maps CategoryBrandModel objects to the seven-column CATEGORY_BRAND_MODEL table through hooks
 * that greenDAO's AbstractDao calls. createTable and dropTable manage the table. The two
 * bindValues methods write an entity's fields into an insert or update statement, and the two
 * readEntity methods turn a cursor row back into an entity. The Properties ordinals, the column
 * order in createTable, the bind indices and the cursor offsets all follow one order, so a column
 * change has to be made in every one of them. The table has no primary key, so every key hook at
 * the end reports that no key exists.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.CategoryBrandModel;

/** 
 * DAO for table "CATEGORY_BRAND_MODEL".
*/
public class CategoryBrandModelDao extends AbstractDao<CategoryBrandModel, Void> {

    /**
     * Unquoted table name; the SQL below writes the same name in double quotes.
     */
    public static final String TABLENAME = "CATEGORY_BRAND_MODEL";

    /**
     * Properties of entity CategoryBrandModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinal
         * n is read at cursor column offset + n and bound at parameter n + 1; for example,
         * BrandWeight has ordinal 6 and bind index 7. No property here is flagged as a key.
         */
        public final static Property BrandId = new Property(0, String.class, "brandId", false, "brandId");
        public final static Property CategoryId = new Property(1, String.class, "categoryId", false, "categoryId");
        public final static Property ModelId = new Property(2, String.class, "modelId", false, "modelId");
        public final static Property IsHotCategory = new Property(3, String.class, "isHotCategory", false, "isHotCategory");
        public final static Property IsHotBrand = new Property(4, String.class, "isHotBrand", false, "isHotBrand");
        /**
         * Declared as Integer so that a NULL weight stays null; it is written with bindLong and
         * read with getInt.
         */
        public final static Property CategoryWeight = new Property(5, Integer.class, "categoryWeight", false, "categoryWeight");
        public final static Property BrandWeight = new Property(6, Integer.class, "brandWeight", false, "brandWeight");
    }


    public CategoryBrandModelDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryBrandModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false,
        // SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or NOT NULL constraint, so every column accepts NULL and
        // identical rows can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_BRAND_MODEL\" (" + //
                "\"brandId\" TEXT," + // 0: brandId
                "\"categoryId\" TEXT," + // 1: categoryId
                "\"modelId\" TEXT," + // 2: modelId
                "\"isHotCategory\" TEXT," + // 3: isHotCategory
                "\"isHotBrand\" TEXT," + // 4: isHotBrand
                "\"categoryWeight\" INTEGER," + // 5: categoryWeight
                "\"brandWeight\" INTEGER);"); // 6: brandWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows; with ifExists false, a missing table is an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_BRAND_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Binds the fields in column order to parameters 1 to 7 of a statement prepared for this
     * table.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryBrandModel entity) {
        // Needed because null fields are skipped below: without clearing, a reused statement would
        // keep the previous entity's value at that index, while a cleared parameter is written as
        // SQL NULL.
        stmt.clearBindings();
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(1, brandId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String isHotCategory = entity.getIsHotCategory();
        if (isHotCategory != null) {
            stmt.bindString(4, isHotCategory);
        }
 
        String isHotBrand = entity.getIsHotBrand();
        if (isHotBrand != null) {
            stmt.bindString(5, isHotBrand);
        }
 
        Integer categoryWeight = entity.getCategoryWeight();
        if (categoryWeight != null) {
            // The Integer is widened to long, and reading it back with getInt loses nothing
            // because it started in int range.
            stmt.bindLong(6, categoryWeight);
        }
 
        Integer brandWeight = entity.getBrandWeight();
        if (brandWeight != null) {
            stmt.bindLong(7, brandWeight);
        }
    }

    /**
     * Same binding for Android's own SQLiteStatement. Both overloads must keep identical indices,
     * or one write path would store values in the wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryBrandModel entity) {
        stmt.clearBindings();
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(1, brandId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
 
        String modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindString(3, modelId);
        }
 
        String isHotCategory = entity.getIsHotCategory();
        if (isHotCategory != null) {
            stmt.bindString(4, isHotCategory);
        }
 
        String isHotBrand = entity.getIsHotBrand();
        if (isHotBrand != null) {
            stmt.bindString(5, isHotBrand);
        }
 
        Integer categoryWeight = entity.getCategoryWeight();
        if (categoryWeight != null) {
            stmt.bindLong(6, categoryWeight);
        }
 
        Integer brandWeight = entity.getBrandWeight();
        if (brandWeight != null) {
            stmt.bindLong(7, brandWeight);
        }
    }

    /**
     * No key column exists, so null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is the cursor column where this entity's seven columns start, so they can follow
     * other columns in the row; with offset 3, brandWeight is read from column 9.
     */
    @Override
    public CategoryBrandModel readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as Java null instead of whatever getString or getInt
        // would return for it.
        CategoryBrandModel entity = new CategoryBrandModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // brandId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isHotCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // isHotBrand
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // categoryWeight
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // brandWeight
        );
        return entity;
    }
     
    /**
     * Refills an existing object using the same offsets as the constructing readEntity; every
     * field is overwritten, including with nulls.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryBrandModel entity, int offset) {
        entity.setBrandId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHotCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsHotBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryWeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBrandWeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * The row id that SQLite assigns on insert is discarded; the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(CategoryBrandModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, so no entity can be matched to its row by key.
     */
    @Override
    public Void getKey(CategoryBrandModel entity) {
        return null;
    }

    /**
     * false for every entity, in line with getKey.
     */
    @Override
    public boolean hasKey(CategoryBrandModel entity) {
        return false;
    }

    /**
     * Reports that existing objects may be updated in place, which the setter-based readEntity
     * above provides.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
