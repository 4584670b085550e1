/*
 * Maps DictProvinceEntity objects to rows of a four-column SQLite table for greenDAO's
 * AbstractDao. Writes go through bindValues into 1-based statement parameters, and reads go
 * through readEntity from cursor columns counted from an offset. Both follow the column order
 * fixed by Properties and createTable. The Void key type means no column is a primary key, and the
 * key methods return null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictProvinceEntity;

/** 
 * DAO for table "DICT_PROVINCE_ENTITY".
*/
public class DictProvinceEntityDao extends AbstractDao<DictProvinceEntity, Void> {

    /**
     * This name is repeated as a literal in createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "DICT_PROVINCE_ENTITY";

    /**
     * Properties of entity DictProvinceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, the primary-key flag, is false for id, as it is for every property
         * here.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Pid = new Property(1, Integer.class, "Pid", false, "Pid");
        public final static Property Pname = new Property(2, String.class, "Pname", false, "Pname");
        public final static Property ModelCreateTime = new Property(3, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictProvinceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictProvinceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There are no column constraints: every field is nullable and identical rows can coexist.
        // With ifNotExists false, SQLite fails when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_PROVINCE_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Pid\" INTEGER," + // 1: Pid
                "\"Pname\" TEXT," + // 2: Pname
                "\"ModelCreateTime\" INTEGER);"); // 3: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_PROVINCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictProvinceEntity entity) {
        // Resets all parameters to NULL first, so a null field is not written with a value left
        // bound from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindLong(2, Pid);
        }
 
        String Pname = entity.getPname();
        if (Pname != null) {
            // Pname, ordinal 2, binds at index 3; each parameter index is the ordinal plus one.
            stmt.bindString(3, Pname);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictProvinceEntity entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; keep both in step when
        // columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindLong(2, Pid);
        }
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(3, Pname);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DictProvinceEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 are read in Properties order. A NULL column becomes a null
        // field rather than a numeric default.
        DictProvinceEntity entity = new DictProvinceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Pname
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictProvinceEntity entity, int offset) {
        // Overwrites every field of the given instance, nulls included, using the same offsets as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /**
     * Ignores rowId, leaving the entity's id as the caller set it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictProvinceEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictProvinceEntity entity) {
        // Always null, as there is no key property.
        return null;
    }

    @Override
    public boolean hasKey(DictProvinceEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to reload an existing instance through the three-argument
        // readEntity.
        return true;
    }
    
}
