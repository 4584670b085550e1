/*
 * Maps BbsServiceForumEntity objects to and from rows of the BBS_SERVICE_FORUM_ENTITY SQLite table
 * through the greenDAO AbstractDao base class. The static createTable and dropTable build and
 * remove the table. The base class calls bindValues to write an entity into a prepared statement,
 * and readEntity or readKey to turn a cursor row back into an entity or its key. Column order is
 * shared by Properties, the CREATE statement, the bind indexes and the cursor offsets, so all four
 * must change together. After an insert the base class passes the new row id to
 * updateKeyAfterInsert, which stores it in the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BBS_SERVICE_FORUM_ENTITY".
*/
public class BbsServiceForumEntityDao extends AbstractDao<BbsServiceForumEntity, Long> {

    /**
     * The SQL below repeats this table name as a literal instead of reading this constant, so a
     * rename must change both.
     */
    public static final String TABLENAME = "BBS_SERVICE_FORUM_ENTITY";

    /**
     * Properties of entity BbsServiceForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, property name, primary key flag and column
         * name; the ordinal equals the cursor column used by readEntity and is one less than the
         * bind index in bindValues, e.g. Fname has ordinal 2, cursor offset+2 and bind index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "Fid");
        public final static Property Fname = new Property(2, String.class, "Fname", false, "Fname");
        public final static Property Iconurl = new Property(3, String.class, "Iconurl", false, "Iconurl");
        public final static Property Desc = new Property(4, String.class, "Desc", false, "Desc");
        public final static Property Totalnum = new Property(5, Integer.class, "Totalnum", false, "Totalnum");
        public final static Property Todaynum = new Property(6, Integer.class, "Todaynum", false, "Todaynum");
        public final static Property ModelCreateTime = new Property(7, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BbsServiceForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsServiceForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that binds NULL for it gets a new
        // row id from SQLite; every other column allows NULL, matching the boxed entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SERVICE_FORUM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Fid\" INTEGER," + // 1: Fid
                "\"Fname\" TEXT," + // 2: Fname
                "\"Iconurl\" TEXT," + // 3: Iconurl
                "\"Desc\" TEXT," + // 4: Desc
                "\"Totalnum\" INTEGER," + // 5: Totalnum
                "\"Todaynum\" INTEGER," + // 6: Todaynum
                "\"ModelCreateTime\" INTEGER);"); // 7: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table is not an error; without it SQLite
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SERVICE_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsServiceForumEntity entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first makes every unbound parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, i.e. NULL, which lets AUTOINCREMENT choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            // Integer values go through bindLong, since SQLiteStatement has no int binder;
            // readEntity narrows them back with getInt.
            stmt.bindLong(2, Fid);
        }
 
        String Fname = entity.getFname();
        if (Fname != null) {
            stmt.bindString(3, Fname);
        }
 
        String Iconurl = entity.getIconurl();
        if (Iconurl != null) {
            stmt.bindString(4, Iconurl);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(5, Desc);
        }
 
        Integer Totalnum = entity.getTotalnum();
        if (Totalnum != null) {
            stmt.bindLong(6, Totalnum);
        }
 
        Integer Todaynum = entity.getTodaynum();
        if (Todaynum != null) {
            stmt.bindLong(7, Todaynum);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(8, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset is where that block starts in
        // the cursor, which is nonzero when the row also carries other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsServiceForumEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; each
        // NULL column becomes a null field rather than 0 or an empty string.
        BbsServiceForumEntity entity = new BbsServiceForumEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Fname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Iconurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Desc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Totalnum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Todaynum
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsServiceForumEntity entity, int offset) {
        // Fills an existing instance instead of allocating one, overwriting every field, with null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalnum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTodaynum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setModelCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsServiceForumEntity entity, long rowId) {
        // rowId is the value SQLite returned for the insert; writing it back gives the caller's
        // object its key so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsServiceForumEntity entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run update on entities of this type.
        return true;
    }
    
}
