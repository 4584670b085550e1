/*
 * Stores EvaluateModelEntity objects in the EVALUATE_MODEL_ENTITY table through greenDAO's
 * AbstractDao. There are five nullable columns: two Long values kept as INTEGER and three strings
 * kept as TEXT. None is a primary key, so the key type is Void and the key methods return null or
 * false. The column order id, Mid, BrandId, ModelName, ModelCreateTime is shared by the Properties
 * ordinals, the bind indexes, the CREATE TABLE list and the cursor offsets.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.EvaluateModelEntity;

/** 
 * DAO for table "EVALUATE_MODEL_ENTITY".
*/
public class EvaluateModelEntityDao extends AbstractDao<EvaluateModelEntity, Void> {

    public static final String TABLENAME = "EVALUATE_MODEL_ENTITY";

    /**
     * Properties of entity EvaluateModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a Long property whose primary-key flag is false, so the id column is ordinary data
         * and not a row key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Mid = new Property(1, String.class, "Mid", false, "Mid");
        public final static Property BrandId = new Property(2, String.class, "BrandId", false, "BrandId");
        public final static Property ModelName = new Property(3, String.class, "ModelName", false, "ModelName");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public EvaluateModelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluateModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are quoted, so mixed case such as Mid is kept exactly. The table has no key
        // or uniqueness constraint, so duplicate rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATE_MODEL_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Mid\" TEXT," + // 1: Mid
                "\"BrandId\" TEXT," + // 2: BrandId
                "\"ModelName\" TEXT," + // 3: ModelName
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "EVALUATE_MODEL_ENTITY", which does
        // nothing when the table is missing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluateModelEntity entity) {
        // Clears the previous bindings so that a null field, which is not bound below, goes in as
        // NULL rather than keeping an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Long values go through bindLong into INTEGER columns; index 1 here and 5 for
            // ModelCreateTime are the ordinals plus one.
            stmt.bindLong(1, id);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(2, Mid);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(3, BrandId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(4, ModelName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluateModelEntity entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; a change to one binding has
        // to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Mid = entity.getMid();
        if (Mid != null) {
            stmt.bindString(2, Mid);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(3, BrandId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(4, ModelName);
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
    public EvaluateModelEntity readEntity(Cursor cursor, int offset) {
        // Reads the row starting at column offset, so with offset 0 id is column 0 and
        // ModelCreateTime column 4. getLong is used for the INTEGER columns, and a NULL column
        // yields null.
        EvaluateModelEntity entity = new EvaluateModelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModelName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EvaluateModelEntity entity, int offset) {
        // Fills an existing instance through its setters using the same columns, replacing every
        // field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * The rowId is ignored because the entity has no key property to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(EvaluateModelEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EvaluateModelEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(EvaluateModelEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
