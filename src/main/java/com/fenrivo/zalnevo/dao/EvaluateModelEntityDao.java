/*
 * Maps EvaluateModelEntity to the EVALUATE_MODEL_ENTITY SQLite table with greenDAO, using the id
 * field as a Long primary key stored in the _id column. bindValues copies fields into a statement
 * by 1-based index, and readEntity rebuilds or refills an entity from a cursor at a column offset.
 * readKey, getKey and updateKeyAfterInsert let the base class read, look up and assign keys.
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets share columns 0 to 4
 * and must stay aligned.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVALUATE_MODEL_ENTITY".
*/
public class EvaluateModelEntityDao extends AbstractDao<EvaluateModelEntity, Long> {

    public static final String TABLENAME = "EVALUATE_MODEL_ENTITY";

    /**
     * Properties of entity EvaluateModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property with the primary-key flag set to true. Its column name is _id,
         * while the Java property is id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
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
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATE_MODEL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Mid\" TEXT," + // 1: Mid
                "\"BrandId\" TEXT," + // 2: BrandId
                "\"ModelName\" TEXT," + // 3: ModelName
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EvaluateModelEntity entity) {
        stmt.clearBindings();
 
        // A null id is left unbound, which after clearBindings means NULL, so SQLite assigns the
        // key. A non-null id is written as given, and a plain INSERT with an id that already
        // exists violates the primary key.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, offset + 0, and returns null
        // for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EvaluateModelEntity readEntity(Cursor cursor, int offset) {
        EvaluateModelEntity entity = new EvaluateModelEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModelName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EvaluateModelEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EvaluateModelEntity entity, long rowId) {
        // Copies the new row id back so the caller's entity carries its key. For example,
        // inserting an entity with a null id into a never-used table sets its id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EvaluateModelEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
