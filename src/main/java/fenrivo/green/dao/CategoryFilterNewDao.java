/*
 * Maps CategoryFilterNew objects to rows of a keyless two-column text table through greenDAO. Its
 * layout, filterId then categoryId, is the same as the CATEGORY_FILTER table's, but under a
 * separate table name. Binding writes the two fields into slots 1 and 2, and reading takes them
 * from the cursor at offset and offset plus one. The static methods create or drop the table.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.CategoryFilterNew;

/** 
 * DAO for table "CATEGORY_FILTER_NEW".
*/
public class CategoryFilterNewDao extends AbstractDao<CategoryFilterNew, Void> {

    /**
     * Kept equal to the table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CATEGORY_FILTER_NEW";

    /**
     * Properties of entity CategoryFilterNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FilterId = new Property(0, String.class, "filterId", false, "filterId");
        /**
         * Ordinal 1 means slot 2 when binding and offset plus one when reading.
         */
        public final static Property CategoryId = new Property(1, String.class, "categoryId", false, "categoryId");
    }


    public CategoryFilterNewDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryFilterNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are plain TEXT with no key or constraint, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_FILTER_NEW\" (" + //
                "\"filterId\" TEXT," + // 0: filterId
                "\"categoryId\" TEXT);"); // 1: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_FILTER_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryFilterNew entity) {
        // Clearing first stops a null filterId or categoryId from inheriting the previous entity's
        // bound value; an unbound slot is written as NULL.
        stmt.clearBindings();
 
        String filterId = entity.getFilterId();
        if (filterId != null) {
            stmt.bindString(1, filterId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryFilterNew entity) {
        // Mirror of the DatabaseStatement overload; a change to one needs the same change in the
        // other.
        stmt.clearBindings();
 
        String filterId = entity.getFilterId();
        if (filterId != null) {
            stmt.bindString(1, filterId);
        }
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(2, categoryId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public CategoryFilterNew readEntity(Cursor cursor, int offset) {
        // The isNull check keeps a NULL column as a null field. With offset 0, the two columns are
        // read from positions 0 and 1.
        CategoryFilterNew entity = new CategoryFilterNew( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // categoryId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryFilterNew entity, int offset) {
        // Overwrites both fields of the given instance, setting them to null where the column is
        // NULL.
        entity.setFilterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * No field stores the rowId, so it is not written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(CategoryFilterNew entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CategoryFilterNew entity) {
        // The key type is Void, so there is never a key value to return.
        return null;
    }

    @Override
    public boolean hasKey(CategoryFilterNew entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
