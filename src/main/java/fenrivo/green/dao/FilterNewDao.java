/*
 * Maps FilterNew objects to rows of the FILTER_NEW table and back through greenDAO's AbstractDao,
 * with no primary key. createTable and dropTable manage the schema, bindValues copies an entity's
 * six fields into a prepared statement for an insert, and the two readEntity methods build or
 * refresh an entity from a cursor row. All of these methods share one contract, which is column
 * position: Properties ordinal n, SQL parameter n+1 and cursor column offset+n must name the same
 * field. Adding or reordering a column therefore means changing every method together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.FilterNew;

/** 
 * DAO for table "FILTER_NEW".
*/
public class FilterNewDao extends AbstractDao<FilterNew, Void> {

    /**
     * The SQL strings below spell out "FILTER_NEW" on their own, so changing this constant alone
     * does not rename the table they create or drop.
     */
    public static final String TABLENAME = "FILTER_NEW";

    /**
     * Properties of entity FilterNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the false flag mark id as an ordinary column, not a primary key, so
         * nothing stops two rows from sharing the same id.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "parentId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * Weight is the only numeric column. It is an Integer in the entity and INTEGER in SQL, is
         * written with bindLong and is read back with getInt.
         */
        public final static Property Weight = new Property(3, Integer.class, "weight", false, "weight");
        public final static Property MultipleChoice = new Property(4, String.class, "multipleChoice", false, "multipleChoice");
        public final static Property EnName = new Property(5, String.class, "enName", false, "enName");
    }


    public FilterNewDao(DaoConfig config) {
        super(config);
    }
    
    public FilterNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FILTER_NEW"
        // (...), which does nothing when the table is already there. With false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_NEW\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"parentId\" TEXT," + // 1: parentId
                "\"name\" TEXT," + // 2: name
                "\"weight\" INTEGER," + // 3: weight
                "\"multipleChoice\" TEXT," + // 4: multipleChoice
                "\"enName\" TEXT);"); // 5: enName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterNew entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, rather than keeping a value bound for an earlier entity on a
        // reused statement.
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
 
        // The Integer is unboxed and widened to long for bindLong. For example, weight 5 binds as
        // 5L at parameter 4, matching ordinal 3.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(4, weight);
        }
 
        String multipleChoice = entity.getMultipleChoice();
        if (multipleChoice != null) {
            stmt.bindString(5, multipleChoice);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(6, enName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterNew entity) {
        // Binds the same fields at the same indexes as the DatabaseStatement overload, but on the
        // platform SQLiteStatement. Either overload may serve an insert, so the two must stay
        // identical.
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
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(4, weight);
        }
 
        String multipleChoice = entity.getMultipleChoice();
        if (multipleChoice != null) {
            stmt.bindString(5, multipleChoice);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(6, enName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null, because the table has no key column to read.
        return null;
    }    

    @Override
    public FilterNew readEntity(Cursor cursor, int offset) {
        // The arguments go in constructor order, which must match the column order. Offset is
        // where this entity's columns start in the cursor, so with offset 2 the weight comes from
        // column 5. Each column is checked with isNull so that a NULL cell becomes a null field.
        FilterNew entity = new FilterNew( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // multipleChoice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // enName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FilterNew entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // constructor form, including setting fields to null for NULL cells.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMultipleChoice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * With no key property, the row id returned by the insert is dropped and the entity is left
     * unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(FilterNew entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always returns null, so an entity of this table carries no key that greenDAO could use to
     * find its row.
     */
    @Override
    public Void getKey(FilterNew entity) {
        return null;
    }

    @Override
    public boolean hasKey(FilterNew entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities may be changed in place, which the three-argument readEntity does
        // through the setters.
        return true;
    }
    
}
