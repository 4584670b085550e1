/*
 * Maps FaultCodeModelEntity objects to the seven-column FAULT_CODE_MODEL_ENTITY table for
 * greenDAO's AbstractDao. The base class calls bindValues to copy entity fields into insert or
 * update statements. It calls readEntity or readKey to rebuild objects from cursor rows. The base
 * class also calls updateKeyAfterInsert, getKey and hasKey to track each entity's _id. Column
 * positions are shared by createTable, Properties, the bind indices and the cursor offsets, so
 * they must be kept in the same order.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FaultCodeModelEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAULT_CODE_MODEL_ENTITY".
*/
public class FaultCodeModelEntityDao extends AbstractDao<FaultCodeModelEntity, Long> {

    public static final String TABLENAME = "FAULT_CODE_MODEL_ENTITY";

    /**
     * Properties of entity FaultCodeModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column order in createTable. Column names are identical to the
         * Java names, so Cid, ModelId and the rest can be used verbatim in raw SQL. Query builders
         * should still reference these Property objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property ModelId = new Property(2, Integer.class, "ModelId", false, "ModelId");
        public final static Property ModelName = new Property(3, String.class, "ModelName", false, "ModelName");
        public final static Property ModelEnName = new Property(4, String.class, "ModelEnName", false, "ModelEnName");
        public final static Property BrandId = new Property(5, Integer.class, "BrandId", false, "BrandId");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public FaultCodeModelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FaultCodeModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag only adds IF NOT EXISTS. With false, a second call on the same database fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT integer primary key, so leaving it NULL on insert lets SQLite
        // pick a new, never-reused rowid. All other columns are nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"FAULT_CODE_MODEL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"ModelId\" INTEGER," + // 2: ModelId
                "\"ModelName\" TEXT," + // 3: ModelName
                "\"ModelEnName\" TEXT," + // 4: ModelEnName
                "\"BrandId\" INTEGER," + // 5: BrandId
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAULT_CODE_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaultCodeModelEntity entity) {
        // Clearing first makes every skipped null field bind as SQL NULL, instead of leaking a
        // value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one because statement parameters are 1-based. For example,
        // BrandId is ordinal 5 and binds at index 6, and ModelCreateTime is ordinal 6 and binds at
        // index 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        // ModelId and BrandId are Integer values widened to long for bindLong. Null leaves the
        // column NULL rather than 0.
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(3, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(4, ModelName);
        }
 
        String ModelEnName = entity.getModelEnName();
        if (ModelEnName != null) {
            stmt.bindString(5, ModelEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(6, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaultCodeModelEntity entity) {
        // This mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. The
        // indices and null checks here must stay identical to that version.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(3, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(4, ModelName);
        }
 
        String ModelEnName = entity.getModelEnName();
        if (ModelEnName != null) {
            stmt.bindString(5, ModelEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(6, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key sits at the start of the entity's columns, so it is read from the offset
        // itself. NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaultCodeModelEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column ordinals, each read at offset+ordinal after an
        // isNull check so that missing values stay null. For example, with an offset of 2,
        // ModelName is read from cursor column 5.
        FaultCodeModelEntity entity = new FaultCodeModelEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ModelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModelName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ModelEnName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // BrandId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaultCodeModelEntity entity, int offset) {
        // Reuses a caller's instance instead of allocating one. Every field is assigned, so any
        // prior value, including a null, is replaced by what the row holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaultCodeModelEntity entity, long rowId) {
        // After an insert, the rowid SQLite assigned becomes the entity's id. Without this step,
        // the entity would keep a null id and later updates could not locate its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaultCodeModelEntity entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaultCodeModelEntity entity) {
        // The entity is dereferenced without a null check, so the caller must pass a non-null
        // entity. The result is true only when an id has been set or assigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to refresh or update existing instances in place,
        // for example through the three-argument readEntity.
        return true;
    }
    
}
