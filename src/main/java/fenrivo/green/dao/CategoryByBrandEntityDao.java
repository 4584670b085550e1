/*
 * Maps CategoryByBrandEntity objects to the six-column CATEGORY_BY_BRAND_ENTITY table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The bindValues pair copies
 * fields into statement parameters, and the readEntity pair rebuilds or refills entities from a
 * cursor row, all in the same column order. Although an id column exists, nothing marks it as a
 * key, so the key hooks treat every entity as keyless.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.CategoryByBrandEntity;

/** 
 * DAO for table "CATEGORY_BY_BRAND_ENTITY".
*/
public class CategoryByBrandEntityDao extends AbstractDao<CategoryByBrandEntity, Void> {

    /**
     * Unquoted table name; the SQL below quotes it.
     */
    public static final String TABLENAME = "CATEGORY_BY_BRAND_ENTITY";

    /**
     * Properties of entity CategoryByBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag means id is an ordinary column, not the primary key, so nothing is looked
         * up or generated through it.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        /**
         * Column names are capitalised exactly as the field names; ordinal n maps to bind index n
         * + 1 and cursor column offset + n, so CategoryId is bound at 5 and read at offset + 4.
         */
        public final static Property BrandId = new Property(1, Integer.class, "BrandId", false, "BrandId");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        public final static Property CategoryId = new Property(4, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property ModelStr = new Property(5, String.class, "ModelStr", false, "ModelStr");
    }


    public CategoryByBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryByBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, repeated calls are harmless; with false, an existing table makes SQLite raise
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER without PRIMARY KEY, so SQLite does not make it an alias of the row id: an
        // entity saved with a null id keeps NULL there, and duplicate ids are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_BY_BRAND_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"BrandId\" INTEGER," + // 1: BrandId
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"Letter\" TEXT," + // 3: Letter
                "\"CategoryId\" INTEGER," + // 4: CategoryId
                "\"ModelStr\" TEXT);"); // 5: ModelStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and every row in it; with ifExists false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_BY_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the six fields to parameters 1 to 6 in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryByBrandEntity entity) {
        // Cleared parameters are stored as NULL, which is how the skipped null fields below become
        // NULL instead of keeping a previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            // The Integer BrandId is widened to long; getInt reads it back unchanged.
            stmt.bindLong(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(5, CategoryId);
        }
 
        String ModelStr = entity.getModelStr();
        if (ModelStr != null) {
            stmt.bindString(6, ModelStr);
        }
    }

    /**
     * Android SQLiteStatement version of the binding above. The two overloads must stay identical
     * in order and index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryByBrandEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(5, CategoryId);
        }
 
        String ModelStr = entity.getModelStr();
        if (ModelStr != null) {
            stmt.bindString(6, ModelStr);
        }
    }

    /**
     * No key column, so there is never a key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is where this entity's columns begin in the cursor row; with offset 0, ModelStr comes
     * from column 5.
     */
    @Override
    public CategoryByBrandEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null fields instead of numbers or strings made up
        // for them.
        CategoryByBrandEntity entity = new CategoryByBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // CategoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ModelStr
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row, using the same offsets as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryByBrandEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The insert's row id is ignored, and the id field is not filled from it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CategoryByBrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null even when the id field is set, because id is not declared as a key.
     */
    @Override
    public Void getKey(CategoryByBrandEntity entity) {
        return null;
    }

    /**
     * Always false, matching getKey.
     */
    @Override
    public boolean hasKey(CategoryByBrandEntity entity) {
        return false;
    }

    /**
     * Existing entities can be refreshed through the setter-based readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
