/*
 * Maps CategoryEqProperty objects to rows of a three-column text table through greenDAO. The table
 * has no primary key. createTable and dropTable manage the schema. The bindValues overloads write
 * an entity's fields into a statement, and the readEntity overloads build a new entity or refill
 * an existing one from a cursor row. Column positions must agree across the SQL, the Properties
 * ordinals, the bind slots (ordinal plus one) and the cursor reads (offset plus ordinal), so a
 * column change must be made in all four places.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.CategoryEqProperty;

/** 
 * DAO for table "CATEGORY_EQPROPERTY".
*/
public class CategoryEqPropertyDao extends AbstractDao<CategoryEqProperty, Void> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CATEGORY_EQPROPERTY";

    /**
     * Properties of entity CategoryEqProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the flag is false for every column here.
         */
        public final static Property CategoryId = new Property(0, String.class, "categoryId", false, "categoryId");
        public final static Property EqPropertyId = new Property(1, String.class, "eqPropertyId", false, "eqPropertyId");
        public final static Property Weight = new Property(2, String.class, "weight", false, "weight");
    }


    public CategoryEqPropertyDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryEqPropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is left alone; with false, creating over an existing table
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_EQPROPERTY\" (" + //
                "\"categoryId\" TEXT," + // 0: categoryId
                "\"eqPropertyId\" TEXT," + // 1: eqPropertyId
                "\"weight\" TEXT);"); // 2: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_EQPROPERTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEqProperty entity) {
        // Clearing first leaves a null field's slot unbound, which SQLite stores as NULL; without
        // it, a reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(1, categoryId);
        }
 
        String eqPropertyId = entity.getEqPropertyId();
        if (eqPropertyId != null) {
            stmt.bindString(2, eqPropertyId);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            // Bind slots are 1-based, so weight at ordinal 2 binds to slot 3.
            stmt.bindString(3, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEqProperty entity) {
        // Same binding as the DatabaseStatement overload, for Android's own statement type; the
        // two must be changed together.
        stmt.clearBindings();
 
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(1, categoryId);
        }
 
        String eqPropertyId = entity.getEqPropertyId();
        if (eqPropertyId != null) {
            stmt.bindString(2, eqPropertyId);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(3, weight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields null.
        return null;
    }    

    @Override
    public CategoryEqProperty readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 4, weight comes from
        // cursor column 6. The isNull checks turn a NULL column into a null field.
        CategoryEqProperty entity = new CategoryEqProperty( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eqPropertyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CategoryEqProperty entity, int offset) {
        // Refills an existing instance in place, using the same column order and null handling as
        // the constructor form.
        entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEqPropertyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The inserted rowId is discarded because no entity field holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CategoryEqProperty entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CategoryEqProperty entity) {
        return null;
    }

    @Override
    public boolean hasKey(CategoryEqProperty entity) {
        // Always false, matching getKey, which never returns a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
