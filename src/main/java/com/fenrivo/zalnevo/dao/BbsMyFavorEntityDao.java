/*
 * Maps BbsMyFavorEntity objects to and from rows of the SQLite table BBS_MY_FAVOR_ENTITY through
 * greenDAO's AbstractDao, keyed by a Long id. createTable and dropTable manage the schema.
 * bindValues writes an entity's eighteen fields into a prepared statement, and readEntity builds
 * or refills an entity from a cursor row. readKey, getKey and updateKeyAfterInsert handle the
 * primary key. The Properties ordinals, the column order in createTable, the cursor offsets and
 * the bind indices minus one must stay in step, so adding or moving a column means changing all
 * four together.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BBS_MY_FAVOR_ENTITY".
*/
public class BbsMyFavorEntityDao extends AbstractDao<BbsMyFavorEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "BBS_MY_FAVOR_ENTITY";

    /**
     * Properties of entity BbsMyFavorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, as the true flag marks. Its column is named _id rather than id,
         * and queries built from this Property use the _id name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each later ordinal equals the cursor offset readEntity reads and is one less than the
         * bind index bindValues uses; for example, Tid is ordinal 1, offset + 1 and bind index 2.
         */
        public final static Property Tid = new Property(1, Integer.class, "Tid", false, "Tid");
        public final static Property ThreadTitle = new Property(2, String.class, "ThreadTitle", false, "ThreadTitle");
        public final static Property ThreadMessage = new Property(3, String.class, "ThreadMessage", false, "ThreadMessage");
        public final static Property ThreadUserStr = new Property(4, String.class, "ThreadUserStr", false, "ThreadUserStr");
        public final static Property ThreadFavor = new Property(5, String.class, "ThreadFavor", false, "ThreadFavor");
        public final static Property ThreadDateLine = new Property(6, Long.class, "ThreadDateLine", false, "ThreadDateLine");
        public final static Property ThreadTypeId = new Property(7, Integer.class, "ThreadTypeId", false, "ThreadTypeId");
        public final static Property ThreadType = new Property(8, String.class, "ThreadType", false, "ThreadType");
        public final static Property ThreadViews = new Property(9, Integer.class, "ThreadViews", false, "ThreadViews");
        public final static Property ThreadReplies = new Property(10, Integer.class, "ThreadReplies", false, "ThreadReplies");
        public final static Property ThreadFavorite = new Property(11, Integer.class, "ThreadFavorite", false, "ThreadFavorite");
        public final static Property ThreadImageListStr = new Property(12, String.class, "ThreadImageListStr", false, "ThreadImageListStr");
        public final static Property ThreadStamp = new Property(13, String.class, "ThreadStamp", false, "ThreadStamp");
        public final static Property ThreadComment = new Property(14, String.class, "ThreadComment", false, "ThreadComment");
        public final static Property ThreadMore = new Property(15, String.class, "ThreadMore", false, "ThreadMore");
        public final static Property ThreadUrl = new Property(16, String.class, "ThreadUrl", false, "ThreadUrl");
        public final static Property ModelCreateTime = new Property(17, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    /**
     * Both constructors only hand their arguments to AbstractDao; the second also passes the
     * DaoSession up.
     */
    public BbsMyFavorEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsMyFavorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When the inserted _id is NULL, AUTOINCREMENT makes SQLite pick a new key that never
        // reuses one from a deleted row. Every other column allows NULL, matching the null checks
        // in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_MY_FAVOR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Tid\" INTEGER," + // 1: Tid
                "\"ThreadTitle\" TEXT," + // 2: ThreadTitle
                "\"ThreadMessage\" TEXT," + // 3: ThreadMessage
                "\"ThreadUserStr\" TEXT," + // 4: ThreadUserStr
                "\"ThreadFavor\" TEXT," + // 5: ThreadFavor
                "\"ThreadDateLine\" INTEGER," + // 6: ThreadDateLine
                "\"ThreadTypeId\" INTEGER," + // 7: ThreadTypeId
                "\"ThreadType\" TEXT," + // 8: ThreadType
                "\"ThreadViews\" INTEGER," + // 9: ThreadViews
                "\"ThreadReplies\" INTEGER," + // 10: ThreadReplies
                "\"ThreadFavorite\" INTEGER," + // 11: ThreadFavorite
                "\"ThreadImageListStr\" TEXT," + // 12: ThreadImageListStr
                "\"ThreadStamp\" TEXT," + // 13: ThreadStamp
                "\"ThreadComment\" TEXT," + // 14: ThreadComment
                "\"ThreadMore\" TEXT," + // 15: ThreadMore
                "\"ThreadUrl\" TEXT," + // 16: ThreadUrl
                "\"ModelCreateTime\" INTEGER);"); // 17: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_MY_FAVOR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BbsMyFavorEntity entity) {
        // The statement may be reused across inserts, and null fields below are skipped rather
        // than bound. Clearing first makes every skipped parameter NULL instead of a value left
        // over from the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns the
        // key; updateKeyAfterInsert then copies that key back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is widened to long for bindLong, and readEntity reads it back unchanged with
        // getInt.
        Integer Tid = entity.getTid();
        if (Tid != null) {
            stmt.bindLong(2, Tid);
        }
 
        String ThreadTitle = entity.getThreadTitle();
        if (ThreadTitle != null) {
            stmt.bindString(3, ThreadTitle);
        }
 
        String ThreadMessage = entity.getThreadMessage();
        if (ThreadMessage != null) {
            stmt.bindString(4, ThreadMessage);
        }
 
        String ThreadUserStr = entity.getThreadUserStr();
        if (ThreadUserStr != null) {
            stmt.bindString(5, ThreadUserStr);
        }
 
        String ThreadFavor = entity.getThreadFavor();
        if (ThreadFavor != null) {
            stmt.bindString(6, ThreadFavor);
        }
 
        Long ThreadDateLine = entity.getThreadDateLine();
        if (ThreadDateLine != null) {
            stmt.bindLong(7, ThreadDateLine);
        }
 
        Integer ThreadTypeId = entity.getThreadTypeId();
        if (ThreadTypeId != null) {
            stmt.bindLong(8, ThreadTypeId);
        }
 
        String ThreadType = entity.getThreadType();
        if (ThreadType != null) {
            stmt.bindString(9, ThreadType);
        }
 
        Integer ThreadViews = entity.getThreadViews();
        if (ThreadViews != null) {
            stmt.bindLong(10, ThreadViews);
        }
 
        Integer ThreadReplies = entity.getThreadReplies();
        if (ThreadReplies != null) {
            stmt.bindLong(11, ThreadReplies);
        }
 
        Integer ThreadFavorite = entity.getThreadFavorite();
        if (ThreadFavorite != null) {
            stmt.bindLong(12, ThreadFavorite);
        }
 
        String ThreadImageListStr = entity.getThreadImageListStr();
        if (ThreadImageListStr != null) {
            stmt.bindString(13, ThreadImageListStr);
        }
 
        String ThreadStamp = entity.getThreadStamp();
        if (ThreadStamp != null) {
            stmt.bindString(14, ThreadStamp);
        }
 
        String ThreadComment = entity.getThreadComment();
        if (ThreadComment != null) {
            stmt.bindString(15, ThreadComment);
        }
 
        String ThreadMore = entity.getThreadMore();
        if (ThreadMore != null) {
            stmt.bindString(16, ThreadMore);
        }
 
        String ThreadUrl = entity.getThreadUrl();
        if (ThreadUrl != null) {
            stmt.bindString(17, ThreadUrl);
        }
 
        // Bind indices are 1-based, so the last column, ordinal 17, binds at index 18.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so a cursor with other columns
        // ahead of them can still be read. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsMyFavorEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal and passed by position to the
        // eighteen-argument constructor. isNull is tested first because getLong and getInt return
        // 0 for a NULL column, which would hide the difference from a stored 0.
        BbsMyFavorEntity entity = new BbsMyFavorEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Tid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ThreadTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ThreadMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ThreadUserStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ThreadFavor
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ThreadDateLine
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ThreadTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ThreadType
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ThreadViews
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ThreadReplies
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ThreadFavorite
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ThreadImageListStr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ThreadStamp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ThreadComment
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ThreadMore
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ThreadUrl
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsMyFavorEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor version, and overwrites every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setThreadTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThreadMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThreadUserStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThreadFavor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThreadDateLine(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setThreadTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setThreadType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThreadViews(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setThreadReplies(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setThreadFavorite(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setThreadImageListStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThreadStamp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThreadComment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThreadMore(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThreadUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setModelCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsMyFavorEntity entity, long rowId) {
        // After an insert, the row id SQLite returned becomes the entity's id, so a later update
        // or delete of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsMyFavorEntity entity) {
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
        // Returning true lets greenDAO's update methods write changed entities back by key.
        return true;
    }
    
}
