/*
 * Maps BbsBrowserThreadForumEntity objects to a six-column SQLite table through AbstractDao, keyed
 * by a Long id in column _id. createTable, bindValues, readKey and both readEntity methods share
 * one column order: the Properties ordinals 0 to 5, with statement parameters at ordinal plus one.
 * An insert with a null id lets SQLite pick the key, and updateKeyAfterInsert then writes it back
 * into the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BBS_BROWSER_THREAD_FORUM_ENTITY".
*/
public class BbsBrowserThreadForumEntityDao extends AbstractDao<BbsBrowserThreadForumEntity, Long> {

    public static final String TABLENAME = "BBS_BROWSER_THREAD_FORUM_ENTITY";

    /**
     * Properties of entity BbsBrowserThreadForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is the primary key and maps to _id; the other columns reuse their property
         * names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "Fid");
        public final static Property FName = new Property(2, String.class, "FName", false, "FName");
        public final static Property FirstId = new Property(3, Integer.class, "FirstId", false, "FirstId");
        public final static Property SecondId = new Property(4, Integer.class, "SecondId", false, "SecondId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BbsBrowserThreadForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsBrowserThreadForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in the prefix keeps the SQL well formed when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must stay in step with Properties and with the indexes in bindValues
        // and readEntity, so a new column means changing all of them together.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_BROWSER_THREAD_FORUM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Fid\" INTEGER," + // 1: Fid
                "\"FName\" TEXT," + // 2: FName
                "\"FirstId\" INTEGER," + // 3: FirstId
                "\"SecondId\" INTEGER," + // 4: SecondId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_BROWSER_THREAD_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsBrowserThreadForumEntity entity) {
        // Null fields are skipped rather than bound, so clearing stops a reused statement from
        // carrying an earlier entity's value into such a slot, where NULL is wanted.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            // Fid has ordinal 1 and binds at parameter 2, since SQLite parameters start at 1.
            stmt.bindLong(2, Fid);
        }
 
        String FName = entity.getFName();
        if (FName != null) {
            stmt.bindString(3, FName);
        }
 
        Integer FirstId = entity.getFirstId();
        if (FirstId != null) {
            stmt.bindLong(4, FirstId);
        }
 
        Integer SecondId = entity.getSecondId();
        if (SecondId != null) {
            stmt.bindLong(5, SecondId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's _id column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsBrowserThreadForumEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, column 2 supplies FName and column 5 supplies ModelCreateTime. A NULL
        // column becomes null rather than 0.
        BbsBrowserThreadForumEntity entity = new BbsBrowserThreadForumEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // FirstId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SecondId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsBrowserThreadForumEntity entity, int offset) {
        // Overwrites every field of the given entity, null included, using the same mapping as the
        // constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSecondId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsBrowserThreadForumEntity entity, long rowId) {
        // Writes back the row id SQLite assigned, so later updates and getKey use it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsBrowserThreadForumEntity entity) {
        // A null entity gives a null key.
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
