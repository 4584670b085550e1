/*
 * Maps YearQueryModelEntity objects to and from the YEAR_QUERY_MODEL_ENTITY table through
 * greenDAO, using Void as the key type since the table has no primary key. createTable and
 * dropTable issue the DDL. The bindValues overloads copy the seven entity fields into statement
 * slots 1 to 7, and the readEntity methods read cursor columns offset to offset+6 back into an
 * entity. The createTable column order, the Properties ordinals, the bind slots (ordinal plus one)
 * and the cursor positions all describe the same seven columns, so a change to one requires the
 * same change to the others.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.YearQueryModelEntity;

/** 
 * DAO for table "YEAR_QUERY_MODEL_ENTITY".
*/
public class YearQueryModelEntityDao extends AbstractDao<YearQueryModelEntity, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "YEAR_QUERY_MODEL_ENTITY";

    /**
     * Properties of entity YearQueryModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the column order in createTable; the false flag leaves every
         * property, id included, as a plain column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property ModelId = new Property(2, Integer.class, "ModelId", false, "ModelId");
        public final static Property ModelName = new Property(3, String.class, "ModelName", false, "ModelName");
        public final static Property ModelEnName = new Property(4, String.class, "ModelEnName", false, "ModelEnName");
        public final static Property BrandId = new Property(5, Integer.class, "BrandId", false, "BrandId");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public YearQueryModelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public YearQueryModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY, UNIQUE or NOT NULL constraint, so any column may be NULL and
        // repeated rows are stored as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"YEAR_QUERY_MODEL_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"ModelId\" INTEGER," + // 2: ModelId
                "\"ModelName\" TEXT," + // 3: ModelName
                "\"ModelEnName\" TEXT," + // 4: ModelEnName
                "\"BrandId\" INTEGER," + // 5: BrandId
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YEAR_QUERY_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YearQueryModelEntity entity) {
        // Null fields are not bound below, so this clear is what sends NULL for them instead of
        // values left from the statement's previous use.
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
            // ModelId has ordinal 2 and therefore slot 3. Like the other Integer fields, it is
            // widened to long for bindLong.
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

    /**
     * Same seven bindings as the DatabaseStatement overload, for Android's SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YearQueryModelEntity entity) {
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
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, the key read from a row is always null.
        return null;
    }    

    @Override
    public YearQueryModelEntity readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset. With offset 3, id is column 3, ModelId column 5 and
        // ModelCreateTime column 9. Each isNull check maps SQL NULL to a null field instead of 0
        // or an empty value.
        YearQueryModelEntity entity = new YearQueryModelEntity( //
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
     
    @Override
    public void readEntity(Cursor cursor, YearQueryModelEntity entity, int offset) {
        // Writes all seven fields of the existing entity in place; a NULL column sets the field to
        // null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * Does nothing with rowId, so the entity's id is not updated from the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(YearQueryModelEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(YearQueryModelEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(YearQueryModelEntity entity) {
        // No entity counts as keyed, matching getKey and readKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
