/*
 * Maps DictCityEntity objects to and from the DICT_CITY_ENTITY table through greenDAO's
 * AbstractDao. Five fields travel in one fixed order: property ordinal n is cursor column offset +
 * n and bind slot n + 1. Writes go through bindValues and reads through readEntity. Because the
 * key type is Void and no column is declared a primary key, readKey, getKey and
 * updateKeyAfterInsert return null and hasKey returns false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictCityEntity;

/** 
 * DAO for table "DICT_CITY_ENTITY".
*/
public class DictCityEntityDao extends AbstractDao<DictCityEntity, Void> {

    public static final String TABLENAME = "DICT_CITY_ENTITY";

    /**
     * Properties of entity DictCityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 here must stay in step with the column list in createTable and with the
         * index arithmetic in bindValues and readEntity; inserting a column shifts all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        public final static Property ParentId = new Property(3, Integer.class, "ParentId", false, "ParentId");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictCityEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictCityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are nullable and none is a key, so the table accepts duplicate Cid or id
        // values without complaint.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_CITY_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"Name\" TEXT," + // 2: Name
                "\"ParentId\" INTEGER," + // 3: ParentId
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_CITY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictCityEntity entity) {
        // Bindings are cleared before each entity so that a null Cid, Name or ParentId is written
        // as NULL and not as a leftover from the previous entity bound on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            // Cid and ParentId are Integer fields stored with bindLong; both come back through
            // getInt in readEntity.
            stmt.bindLong(2, Cid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Integer ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(4, ParentId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    /**
     * Same five bindings as the DatabaseStatement overload above, for the plain SQLiteStatement
     * path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DictCityEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Integer ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(4, ParentId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DictCityEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getInt or getLong on a NULL would give
        // 0 and hide the missing value. Example: with offset 0 and a NULL at index 3, ParentId is
        // null.
        DictCityEntity entity = new DictCityEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ParentId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Updates an existing object from the current cursor row, setting all five fields, including
     * those that read as null.
     */
    @Override
    public void readEntity(Cursor cursor, DictCityEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * The table has no key column, so the rowid from the insert is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictCityEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictCityEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DictCityEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
