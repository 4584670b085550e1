/*
 * Maps CategoryEntity objects to the four-column CATEGORY_ENTITY table for greenDAO's AbstractDao.
 * createTable and dropTable manage the table. The bindValues pair writes an entity into statement
 * parameters, and the readEntity pair rebuilds it from a cursor row, all in the same column order.
 * The id column is not declared as a key, so the key hooks report that no key exists.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.CategoryEntity;

/** 
 * DAO for table "CATEGORY_ENTITY".
*/
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Void> {

    /**
     * Unquoted table name; the SQL below quotes it.
     */
    public static final String TABLENAME = "CATEGORY_ENTITY";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged false for primary key, so id is an ordinary Long column; ordinal n maps to bind
         * index n + 1, so id binds at 1 and ModelCreateTime at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property CategoryId = new Property(1, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property CategoryName = new Property(2, String.class, "CategoryName", false, "CategoryName");
        /**
         * A Long that is bound with bindLong and read with getLong, so its full 64-bit range
         * round-trips.
         */
        public final static Property ModelCreateTime = new Property(3, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public CategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes a repeated call harmless; false makes SQLite raise an error for an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER without PRIMARY KEY is not a row-id alias: a null id stays NULL rather than
        // being assigned, and duplicate ids are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"CategoryId\" INTEGER," + // 1: CategoryId
                "\"CategoryName\" TEXT," + // 2: CategoryName
                "\"ModelCreateTime\" INTEGER);"); // 3: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes all rows along with the table; ifExists false turns a missing table
        // into an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the four fields to parameters 1 to 4 in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        // Cleared parameters count as NULL, so each skipped null field is written as NULL instead
        // of carrying over an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(2, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    /**
     * Android SQLiteStatement counterpart; its indices must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(2, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    /**
     * Without a key column there is nothing to read, so null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is where the four columns start in the row; with offset 5, ModelCreateTime comes from
     * column 8.
     */
    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // isNull keeps NULL columns as null fields instead of zero or an empty string.
        CategoryEntity entity = new CategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // CategoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Overwrites all four fields of an existing object from the row, with the same offsets as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /**
     * The insert's row id is thrown away and the id field is not filled from it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * null even when id is set, since id is not declared as a key.
     */
    @Override
    public Void getKey(CategoryEntity entity) {
        return null;
    }

    /**
     * false for every entity, matching getKey.
     */
    @Override
    public boolean hasKey(CategoryEntity entity) {
        return false;
    }

    /**
     * Existing objects can be refreshed in place by the setter-based readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
