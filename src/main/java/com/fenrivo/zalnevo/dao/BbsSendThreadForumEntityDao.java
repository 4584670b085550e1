/*
 * Maps BbsSendThreadForumEntity objects to the BBS_SEND_THREAD_FORUM_ENTITY table through
 * greenDAO's AbstractDao with a Long key, using six columns. bindValues, both readEntity methods,
 * createTable and Properties share one column order, from "_id" at 0 to ModelCreateTime at 5, and
 * each statement parameter is that index plus one. Inserting an entity with a null id lets SQLite
 * assign the key, which updateKeyAfterInsert then writes back into the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BBS_SEND_THREAD_FORUM_ENTITY.
*/
public class BbsSendThreadForumEntityDao extends AbstractDao<BbsSendThreadForumEntity, Long> {

    public static final String TABLENAME = "BBS_SEND_THREAD_FORUM_ENTITY";

    /**
     * Properties of entity BbsSendThreadForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps the field id to the
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "Fid");
        public final static Property FName = new Property(2, String.class, "FName", false, "FName");
        public final static Property FirstId = new Property(3, Integer.class, "FirstId", false, "FirstId");
        public final static Property SecondId = new Property(4, Integer.class, "SecondId", false, "SecondId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    /**
     * Forwards to AbstractDao with only the table configuration.
     */
    public BbsSendThreadForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsSendThreadForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns creation into a no-op when the table already exists; without it,
        // execSQL throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows; the other five columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SEND_THREAD_FORUM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Fid\" INTEGER," + // 1: Fid
                "\"FName\" TEXT," + // 2: FName
                "\"FirstId\" INTEGER," + // 3: FirstId
                "\"SecondId\" INTEGER," + // 4: SecondId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SEND_THREAD_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BbsSendThreadForumEntity entity) {
        // Resets every parameter to NULL so that a null field in this entity, which is skipped
        // below, does not inherit the value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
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
 
        // ModelCreateTime has ordinal 5 and binds at parameter 6, since SQLiteStatement parameters
        // start at 1.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this table's first column, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsSendThreadForumEntity readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read so a NULL column becomes null rather than whatever
        // getInt or getLong returns for it; the arguments follow the constructor's parameter
        // order.
        BbsSendThreadForumEntity entity = new BbsSendThreadForumEntity( //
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
    public void readEntity(Cursor cursor, BbsSendThreadForumEntity entity, int offset) {
        // Updates an existing object in place with the same indexes; every field is overwritten,
        // so a NULL column clears the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSecondId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsSendThreadForumEntity entity, long rowId) {
        // Stores the row id SQLite reported for the insert, so a later update of this object
        // targets the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsSendThreadForumEntity entity) {
        // A null entity, or one whose id is null, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable for AbstractDao, matching the setters used
        // by readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
