/*
 * Maps DictTonnageValueEntity objects to rows of a nine-column SQLite table on behalf of
 * greenDAO's AbstractDao. createTable and dropTable handle the schema, bindValues fills an insert
 * or update statement from an entity, and readEntity builds or refills an entity from a cursor
 * row. The Properties ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one)
 * and the cursor offsets (offset plus ordinal) must all agree. With a Void key, getKey returns
 * null and hasKey returns false, so no field identifies a row.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictTonnageValueEntity;

/** 
 * DAO for table "DICT_TONNAGE_VALUE_ENTITY".
*/
public class DictTonnageValueEntityDao extends AbstractDao<DictTonnageValueEntity, Void> {

    /**
     * createTable and dropTable repeat this name as string literals instead of referring to the
     * constant, so all three must change together.
     */
    public static final String TABLENAME = "DICT_TONNAGE_VALUE_ENTITY";

    /**
     * Properties of entity DictTonnageValueEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, type, name, primary-key flag and column name. The flag is
         * false for all nine, in line with the table having no primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Vid = new Property(1, Integer.class, "Vid", false, "Vid");
        public final static Property CategoryId = new Property(2, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property FilterId = new Property(3, Integer.class, "FilterId", false, "FilterId");
        public final static Property Value = new Property(4, String.class, "Value", false, "Value");
        public final static Property ParentId = new Property(5, Integer.class, "ParentId", false, "ParentId");
        public final static Property Pname = new Property(6, String.class, "Pname", false, "Pname");
        public final static Property IsSingle = new Property(7, Integer.class, "IsSingle", false, "IsSingle");
        public final static Property ModelCreateTime = new Property(8, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictTonnageValueEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictTonnageValueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing false for ifNotExists makes SQLite fail if the table exists. With no NOT NULL,
        // UNIQUE or PRIMARY KEY constraints, every column accepts NULL and the same row can be
        // stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_TONNAGE_VALUE_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Vid\" INTEGER," + // 1: Vid
                "\"CategoryId\" INTEGER," + // 2: CategoryId
                "\"FilterId\" INTEGER," + // 3: FilterId
                "\"Value\" TEXT," + // 4: Value
                "\"ParentId\" INTEGER," + // 5: ParentId
                "\"Pname\" TEXT," + // 6: Pname
                "\"IsSingle\" INTEGER," + // 7: IsSingle
                "\"ModelCreateTime\" INTEGER);"); // 8: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false for ifExists makes SQLite fail when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_TONNAGE_VALUE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictTonnageValueEntity entity) {
        // Reused statements keep earlier bindings. Clearing sets every parameter back to NULL, so
        // a field skipped below because it is null is stored as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while ordinals start at 0: id (ordinal 0) binds at 1, Value
            // (ordinal 4) at 5, ModelCreateTime (ordinal 8) at 9.
            stmt.bindLong(1, id);
        }
 
        Integer Vid = entity.getVid();
        if (Vid != null) {
            stmt.bindLong(2, Vid);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(3, CategoryId);
        }
 
        Integer FilterId = entity.getFilterId();
        if (FilterId != null) {
            stmt.bindLong(4, FilterId);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(5, Value);
        }
 
        Integer ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(6, ParentId);
        }
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(7, Pname);
        }
 
        Integer IsSingle = entity.getIsSingle();
        if (IsSingle != null) {
            stmt.bindLong(8, IsSingle);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(9, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictTonnageValueEntity entity) {
        // The same bindings, applied to Android's SQLiteStatement. Any change must be copied into
        // the DatabaseStatement overload too, or the two write paths will store rows differently.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Vid = entity.getVid();
        if (Vid != null) {
            stmt.bindLong(2, Vid);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(3, CategoryId);
        }
 
        Integer FilterId = entity.getFilterId();
        if (FilterId != null) {
            stmt.bindLong(4, FilterId);
        }
 
        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(5, Value);
        }
 
        Integer ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(6, ParentId);
        }
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(7, Pname);
        }
 
        Integer IsSingle = entity.getIsSingle();
        if (IsSingle != null) {
            stmt.bindLong(8, IsSingle);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(9, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null regardless of the cursor, as the Void key has no column.
        return null;
    }    

    @Override
    public DictTonnageValueEntity readEntity(Cursor cursor, int offset) {
        // Reads nine columns from offset onward, so with offset 5 id comes from column 5 and
        // ModelCreateTime from column 13. Each isNull check maps a SQL NULL to a null wrapper
        // field.
        DictTonnageValueEntity entity = new DictTonnageValueEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Vid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CategoryId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // FilterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Value
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ParentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Pname
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // IsSingle
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictTonnageValueEntity entity, int offset) {
        // Same column reads as the constructor form, but written through setters into the caller's
        // instance. A NULL column replaces the old value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFilterId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsSingle(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setModelCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /**
     * The new rowId is discarded, so the entity's id keeps the value the caller set before the
     * insert, null included.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictTonnageValueEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictTonnageValueEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DictTonnageValueEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
