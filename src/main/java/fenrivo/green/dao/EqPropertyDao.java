/*
 * Maps EqProperty objects to rows of the EQ_PROPERTY table through greenDAO's AbstractDao. The
 * table has eight nullable TEXT columns and no primary key, so the key type is Void. One column
 * order, from id to weight, is shared by five places: the Properties ordinals, the createTable
 * columns, the 1-based bind indexes in both bindValues overloads and the cursor offsets in both
 * readEntity methods. Adding or moving a column means changing all of them together. A null field
 * is stored as SQL NULL and comes back as null.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.EqProperty;

/** 
 * DAO for table "EQ_PROPERTY".
*/
public class EqPropertyDao extends AbstractDao<EqProperty, Void> {

    /**
     * Must stay equal to the quoted name written into createTable and dropTable, so a rename
     * touches all three.
     */
    public static final String TABLENAME = "EQ_PROPERTY";

    /**
     * Properties of entity EqProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column position, so Name (2) binds at index 3 and is read from offset +
         * 2.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "parentId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        public final static Property Unit = new Property(5, String.class, "unit", false, "unit");
        public final static Property Regular = new Property(6, String.class, "regular", false, "regular");
        public final static Property Weight = new Property(7, String.class, "weight", false, "weight");
    }


    public EqPropertyDao(DaoConfig config) {
        super(config);
    }
    
    public EqPropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL is declared, so duplicate rows and all-NULL rows are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"EQ_PROPERTY\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"parentId\" TEXT," + // 1: parentId
                "\"name\" TEXT," + // 2: name
                "\"title\" TEXT," + // 3: title
                "\"type\" TEXT," + // 4: type
                "\"unit\" TEXT," + // 5: unit
                "\"regular\" TEXT," + // 6: regular
                "\"weight\" TEXT);"); // 7: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is absent; the drop
        // removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQ_PROPERTY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EqProperty entity) {
        // Clearing resets every parameter to NULL, so a field skipped below for being null is
        // written as NULL instead of a value left bound from an earlier entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so each index is the Property ordinal plus one: id at 1
            // through weight at 8.
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(6, unit);
        }
 
        String regular = entity.getRegular();
        if (regular != null) {
            stmt.bindString(7, regular);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(8, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EqProperty entity) {
        // Same binding as the DatabaseStatement overload, for the Android statement type; the two
        // must stay identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(6, unit);
        }
 
        String regular = entity.getRegular();
        if (regular != null) {
            stmt.bindString(7, regular);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(8, weight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EqProperty readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, so with offset 3 id is read from
        // column 3 and weight from column 10. The isNull checks keep SQL NULL as null.
        EqProperty entity = new EqProperty( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regular
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EqProperty entity, int offset) {
        // Overwrites every field of an existing instance with the same offset rule, setting null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegular(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * The rowId from the insert is dropped; with no key column nothing is written back to the
     * entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(EqProperty entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EqProperty entity) {
        return null;
    }

    /**
     * No entity has a key here, so hasKey is false and getKey is null for each one.
     */
    @Override
    public boolean hasKey(EqProperty entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
