/*
 * Maps FilterKeyValueEntity objects to a six-column SQLite table through greenDAO. createTable and
 * dropTable handle the schema, bindValues writes fields into a statement, and the readEntity pair
 * rebuilds or refills entities from a cursor row. The column order must be the same in the CREATE
 * TABLE text, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * positions (offset plus ordinal). No column is a primary key, so the key type is Void and the key
 * methods return null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.FilterKeyValueEntity;

/** 
 * DAO for table "FILTER_KEY_VALUE_ENTITY".
*/
public class FilterKeyValueEntityDao extends AbstractDao<FilterKeyValueEntity, Void> {

    /**
     * Same value as the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "FILTER_KEY_VALUE_ENTITY";

    /**
     * Properties of entity FilterKeyValueEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the CREATE TABLE order. The false flag marks that no column is a
         * primary key. Fkey and IsSingle are Integer fields stored in INTEGER columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Fkey = new Property(1, Integer.class, "Fkey", false, "Fkey");
        public final static Property Fvalue = new Property(2, String.class, "Fvalue", false, "Fvalue");
        public final static Property ValueListStr = new Property(3, String.class, "ValueListStr", false, "ValueListStr");
        public final static Property IsSingle = new Property(4, Integer.class, "IsSingle", false, "IsSingle");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public FilterKeyValueEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FilterKeyValueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true nothing happens if the table exists; with false the call fails
        // there. No column has a PRIMARY KEY clause.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_KEY_VALUE_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Fkey\" INTEGER," + // 1: Fkey
                "\"Fvalue\" TEXT," + // 2: Fvalue
                "\"ValueListStr\" TEXT," + // 3: ValueListStr
                "\"IsSingle\" INTEGER," + // 4: IsSingle
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_KEY_VALUE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds at indexes 1 to 6, each one above its ordinal; for example, IsSingle (ordinal 4) goes
     * to index 5 and ModelCreateTime to index 6. Null fields stay unbound and are stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterKeyValueEntity entity) {
        // Without this, a reused statement would keep the previous entity's value for any field
        // that is null here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fkey = entity.getFkey();
        if (Fkey != null) {
            // Fkey and IsSingle are widened to long for bindLong; readEntity reads them back with
            // getInt.
            stmt.bindLong(2, Fkey);
        }
 
        String Fvalue = entity.getFvalue();
        if (Fvalue != null) {
            stmt.bindString(3, Fvalue);
        }
 
        String ValueListStr = entity.getValueListStr();
        if (ValueListStr != null) {
            stmt.bindString(4, ValueListStr);
        }
 
        Integer IsSingle = entity.getIsSingle();
        if (IsSingle != null) {
            stmt.bindLong(5, IsSingle);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * Android SQLiteStatement counterpart of the binder above; indexes and null checks must match
     * it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterKeyValueEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fkey = entity.getFkey();
        if (Fkey != null) {
            stmt.bindLong(2, Fkey);
        }
 
        String Fvalue = entity.getFvalue();
        if (Fvalue != null) {
            stmt.bindString(3, Fvalue);
        }
 
        String ValueListStr = entity.getValueListStr();
        if (ValueListStr != null) {
            stmt.bindString(4, ValueListStr);
        }
 
        Integer IsSingle = entity.getIsSingle();
        if (IsSingle != null) {
            stmt.bindLong(5, IsSingle);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * No key column exists, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads six columns starting at offset; with offset 1, for example, id comes from column 1 and
     * ModelCreateTime from column 6. Each value passes an isNull check, so an SQL NULL becomes a
     * null field. The argument order must match the entity constructor.
     */
    @Override
    public FilterKeyValueEntity readEntity(Cursor cursor, int offset) {
        FilterKeyValueEntity entity = new FilterKeyValueEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fkey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Fvalue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ValueListStr
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // IsSingle
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Overwrites all six fields of an existing entity, using the same offsets and null checks as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, FilterKeyValueEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFkey(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFvalue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValueListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSingle(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /**
     * The insert's row id is not written back, so the entity's id stays as it was before insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(FilterKeyValueEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null for every entity, because the key type is Void.
     */
    @Override
    public Void getKey(FilterKeyValueEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(FilterKeyValueEntity entity) {
        // Always false, consistent with getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls run on these entities.
        return true;
    }
    
}
