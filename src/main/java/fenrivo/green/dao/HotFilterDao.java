/*
 * Stores HotFilter objects in the keyless three-column HOT_FILTER table via greenDAO's
 * AbstractDao. The fields map in the order id, name, weight at every layer: Properties ordinals 0
 * to 2, statement parameters 1 to 3, and cursor columns offset to offset+2. bindValues feeds
 * inserts, while readEntity turns query rows back into objects. Because no key exists, getKey,
 * readKey and updateKeyAfterInsert all return null.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.HotFilter;

/** 
 * DAO for table "HOT_FILTER".
*/
public class HotFilterDao extends AbstractDao<HotFilter, Void> {

    public static final String TABLENAME = "HOT_FILTER";

    /**
     * Properties of entity HotFilter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag means id is not a key: the column is plain TEXT and may repeat or be
         * NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Weight = new Property(2, Integer.class, "weight", false, "weight");
    }


    public HotFilterDao(DaoConfig config) {
        super(config);
    }
    
    public HotFilterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has only three columns and no constraints. With ifNotExists false, creating it
        // a second time fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_FILTER\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"weight\" INTEGER);"); // 2: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_FILTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotFilter entity) {
        // Resets all three parameters to NULL first, so a null field is written as NULL and not as
        // whatever was last bound to this statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // Weight is the one numeric field. It is bound with bindLong at index 3, one more than its
        // ordinal 2.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(3, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotFilter entity) {
        // Mirrors the DatabaseStatement version for the platform statement type. Both overloads
        // must bind the same index for each field.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(3, weight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HotFilter readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2 in that order. For example, with offset 0,
        // column 2 becomes weight, or null when the cell is NULL.
        HotFilter entity = new HotFilter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotFilter entity, int offset) {
        // Fills an existing HotFilter from the row instead of creating a new one. Every field is
        // replaced, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /**
     * The row id produced by the insert is not kept anywhere, because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(HotFilter entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HotFilter entity) {
        return null;
    }

    @Override
    public boolean hasKey(HotFilter entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
