/*
 * Maps RepairAddServiceTypeEntity objects to the REPAIR_ADD_SERVICE_TYPE_ENTITY table through
 * greenDAO's AbstractDao, with no primary key: the key type is Void and id is an ordinary nullable
 * INTEGER column. Inserts go through the bindValues overloads and loads through the readEntity
 * overloads. Both follow the Properties ordinals, where ordinal n is cursor column offset+n and
 * statement parameter n+1. Every key method returns null or false, so a row's identity is never
 * read from the cursor or written back to the entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

/** 
 * DAO for table "REPAIR_ADD_SERVICE_TYPE_ENTITY".
*/
public class RepairAddServiceTypeEntityDao extends AbstractDao<RepairAddServiceTypeEntity, Void> {

    public static final String TABLENAME = "REPAIR_ADD_SERVICE_TYPE_ENTITY";

    /**
     * Properties of entity RepairAddServiceTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is false and the column is plain id rather than _id, so its values
         * are neither generated nor required to be unique.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Sid = new Property(1, Integer.class, "Sid", false, "Sid");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        public final static Property ParentId = new Property(3, Integer.class, "ParentId", false, "ParentId");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public RepairAddServiceTypeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RepairAddServiceTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or AUTOINCREMENT is declared, so SQLite keeps only its hidden rowid,
        // which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_ADD_SERVICE_TYPE_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Sid\" INTEGER," + // 1: Sid
                "\"Name\" TEXT," + // 2: Name
                "\"ParentId\" INTEGER," + // 3: ParentId
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_ADD_SERVICE_TYPE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the five columns as parameters 1 to 5. A null id is stored as NULL because nothing
     * generates one. clearBindings runs first so a reused statement does not keep the previous
     * entity's values for fields that are null now.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairAddServiceTypeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(2, Sid);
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
     * Mirror of the DatabaseStatement overload for SQLiteStatement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairAddServiceTypeEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(2, Sid);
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
     * Always null whatever the offset, since no column serves as the key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads five consecutive columns starting at offset, turning NULL into null. Example: with
     * offset 0, ParentId comes from column 3 and ModelCreateTime from column 4.
     */
    @Override
    public RepairAddServiceTypeEntity readEntity(Cursor cursor, int offset) {
        RepairAddServiceTypeEntity entity = new RepairAddServiceTypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ParentId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Overwrites all five fields of the given entity from the row, including nulls, using the same
     * positions as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, RepairAddServiceTypeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * rowId is ignored, so the new row's SQLite rowid is neither stored in the entity nor
     * returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(RepairAddServiceTypeEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null for every entity, including one whose id field is set, because id is not treated as a
     * key.
     */
    @Override
    public Void getKey(RepairAddServiceTypeEntity entity) {
        return null;
    }

    /**
     * Always false, whatever id holds, so no entity of this type counts as having a key.
     */
    @Override
    public boolean hasKey(RepairAddServiceTypeEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
