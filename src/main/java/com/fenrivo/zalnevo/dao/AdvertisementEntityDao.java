/*
 * Maps AdvertisementEntity to the ADVERTISEMENT_ENTITY table for greenDAO's AbstractDao, with a
 * Long primary key stored in the _id column. createTable and dropTable manage the table, and
 * bindValues writes one entity into a prepared statement. The two readEntity methods build or
 * refill an entity from a cursor row, and updateKeyAfterInsert copies the generated row id back
 * into the entity. All of these share one column layout: Property ordinal n is cursor offset n and
 * bind index n + 1.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISEMENT_ENTITY".
*/
public class AdvertisementEntityDao extends AbstractDao<AdvertisementEntity, Long> {

    public static final String TABLENAME = "ADVERTISEMENT_ENTITY";

    /**
     * Properties of entity AdvertisementEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key (the fourth argument), and it maps to column _id. The
         * other five properties use their field name as the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "ImgUrl", false, "ImgUrl");
        public final static Property JumpUrl = new Property(2, String.class, "JumpUrl", false, "JumpUrl");
        public final static Property Position = new Property(3, Integer.class, "Position", false, "Position");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property EndTime = new Property(5, Long.class, "EndTime", false, "EndTime");
    }


    public AdvertisementEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertisementEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY AUTOINCREMENT _id lets SQLite assign the id when none is bound,
        // and SQLite does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ImgUrl\" TEXT," + // 1: ImgUrl
                "\"JumpUrl\" TEXT," + // 2: JumpUrl
                "\"Position\" INTEGER," + // 3: Position
                "\"ModelCreateTime\" INTEGER," + // 4: ModelCreateTime
                "\"EndTime\" INTEGER);"); // 5: EndTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which does not fail when the table is missing;
        // every stored ad is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdvertisementEntity entity) {
        // Fields are bound only when non-null, so a skipped index must read as NULL. Clearing
        // first stops a value bound for an earlier entity on a reused statement from carrying
        // over.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Property ordinal: id at ordinal 0 binds
            // at 1 and EndTime at ordinal 5 binds at 6. A null id leaves _id unbound, so SQLite
            // generates it.
            stmt.bindLong(1, id);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(2, ImgUrl);
        }
 
        String JumpUrl = entity.getJumpUrl();
        if (JumpUrl != null) {
            stmt.bindString(3, JumpUrl);
        }
 
        Integer Position = entity.getPosition();
        if (Position != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(4, Position);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
 
        Long EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindLong(6, EndTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's six columns, at offset + 0; offset is non-zero
        // when other columns come before them in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvertisementEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column yields a null field rather
        // than 0.
        AdvertisementEntity entity = new AdvertisementEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ImgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JumpUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Position
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ModelCreateTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // EndTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertisementEntity entity, int offset) {
        // Refills an existing entity in place, using the same column offsets as the readEntity
        // above that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJumpUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvertisementEntity entity, long rowId) {
        // Receives the row id SQLite returned for the insert; writing it into the entity is how a
        // newly inserted ad gets its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvertisementEntity entity) {
        // A null entity gives a null key, and so does an entity not yet inserted, since its id is
        // unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write changes to an existing entity back to its row.
        return true;
    }
    
}
