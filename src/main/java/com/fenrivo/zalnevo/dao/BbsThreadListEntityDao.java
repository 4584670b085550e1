/*
 * Maps BbsThreadListEntity objects to and from rows of the BBS_THREAD_LIST_ENTITY SQLite table
 * through the greenDAO AbstractDao base class, with the key held in the fourth column rather than
 * the first. createTable and dropTable manage the table, bindValues copies an entity's 21 fields
 * into a prepared statement for insert or update, and readEntity and readKey turn a cursor row
 * back into an entity or its key. The column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE statement, the bind indexes, which are ordinal plus one, and the
 * cursor offsets. After an insert the base class hands the new row id to updateKeyAfterInsert,
 * which stores it in the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BBS_THREAD_LIST_ENTITY".
*/
public class BbsThreadListEntityDao extends AbstractDao<BbsThreadListEntity, Long> {

    /**
     * Same text as the quoted table name in createTable and dropTable; those repeat the literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "BBS_THREAD_LIST_ENTITY";

    /**
     * Properties of entity BbsThreadListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 put the three Param columns ahead of the key, so Id's ordinal is 3 and
         * readKey must read offset+3, not offset+0.
         */
        public final static Property ParamFirstId = new Property(0, Integer.class, "ParamFirstId", false, "ParamFirstId");
        public final static Property ParamSecondId = new Property(1, Integer.class, "ParamSecondId", false, "ParamSecondId");
        public final static Property ParamThirdId = new Property(2, Integer.class, "ParamThirdId", false, "ParamThirdId");
        /**
         * The only property with the primary key flag set; its property name is id but its column
         * name is _id, and queries built from it use _id.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(4, Integer.class, "Tid", false, "Tid");
        public final static Property ThreadTitle = new Property(5, String.class, "ThreadTitle", false, "ThreadTitle");
        public final static Property ThreadMessage = new Property(6, String.class, "ThreadMessage", false, "ThreadMessage");
        public final static Property ThreadUserStr = new Property(7, String.class, "ThreadUserStr", false, "ThreadUserStr");
        public final static Property ThreadFavor = new Property(8, String.class, "ThreadFavor", false, "ThreadFavor");
        /**
         * ThreadDateLine and ModelCreateTime are the Long columns besides id; every other numeric
         * property is Integer.
         */
        public final static Property ThreadDateLine = new Property(9, Long.class, "ThreadDateLine", false, "ThreadDateLine");
        public final static Property ThreadTypeId = new Property(10, Integer.class, "ThreadTypeId", false, "ThreadTypeId");
        public final static Property ThreadType = new Property(11, String.class, "ThreadType", false, "ThreadType");
        public final static Property ThreadViews = new Property(12, Integer.class, "ThreadViews", false, "ThreadViews");
        public final static Property ThreadReplies = new Property(13, Integer.class, "ThreadReplies", false, "ThreadReplies");
        public final static Property ThreadFavorite = new Property(14, Integer.class, "ThreadFavorite", false, "ThreadFavorite");
        public final static Property ThreadImageListStr = new Property(15, String.class, "ThreadImageListStr", false, "ThreadImageListStr");
        public final static Property ThreadStamp = new Property(16, String.class, "ThreadStamp", false, "ThreadStamp");
        public final static Property ThreadComment = new Property(17, String.class, "ThreadComment", false, "ThreadComment");
        public final static Property ThreadMore = new Property(18, String.class, "ThreadMore", false, "ThreadMore");
        public final static Property ThreadUrl = new Property(19, String.class, "ThreadUrl", false, "ThreadUrl");
        /**
         * Highest ordinal, 20, so a row occupies 21 columns from its offset; a new property added
         * at the end would take ordinal 21, bind index 22 and cursor offset+21.
         */
        public final static Property ModelCreateTime = new Property(20, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BbsThreadListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsThreadListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op when the table is already there; with false, a
        // second call throws an SQLiteException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means SQLite assigns a new, higher row id when NULL is bound for it
        // and does not reuse ids of deleted rows; all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_THREAD_LIST_ENTITY\" (" +
                "\"ParamFirstId\" INTEGER," + // 0: ParamFirstId
                "\"ParamSecondId\" INTEGER," + // 1: ParamSecondId
                "\"ParamThirdId\" INTEGER," + // 2: ParamThirdId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 3: id
                "\"Tid\" INTEGER," + // 4: Tid
                "\"ThreadTitle\" TEXT," + // 5: ThreadTitle
                "\"ThreadMessage\" TEXT," + // 6: ThreadMessage
                "\"ThreadUserStr\" TEXT," + // 7: ThreadUserStr
                "\"ThreadFavor\" TEXT," + // 8: ThreadFavor
                "\"ThreadDateLine\" INTEGER," + // 9: ThreadDateLine
                "\"ThreadTypeId\" INTEGER," + // 10: ThreadTypeId
                "\"ThreadType\" TEXT," + // 11: ThreadType
                "\"ThreadViews\" INTEGER," + // 12: ThreadViews
                "\"ThreadReplies\" INTEGER," + // 13: ThreadReplies
                "\"ThreadFavorite\" INTEGER," + // 14: ThreadFavorite
                "\"ThreadImageListStr\" TEXT," + // 15: ThreadImageListStr
                "\"ThreadStamp\" TEXT," + // 16: ThreadStamp
                "\"ThreadComment\" TEXT," + // 17: ThreadComment
                "\"ThreadMore\" TEXT," + // 18: ThreadMore
                "\"ThreadUrl\" TEXT," + // 19: ThreadUrl
                "\"ModelCreateTime\" INTEGER);"); // 20: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not present throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_THREAD_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsThreadListEntity entity) {
        // The statement is reused for many entities and null fields are skipped rather than bound,
        // so clearing first turns every unbound parameter into NULL; without it a null title would
        // keep the previous entity's title.
        stmt.clearBindings();
 
        Integer ParamFirstId = entity.getParamFirstId();
        if (ParamFirstId != null) {
            // Bind indexes are 1-based while ordinals start at 0, so ParamFirstId with ordinal 0
            // binds at 1 and id with ordinal 3 binds at 4.
            stmt.bindLong(1, ParamFirstId);
        }
 
        Integer ParamSecondId = entity.getParamSecondId();
        if (ParamSecondId != null) {
            stmt.bindLong(2, ParamSecondId);
        }
 
        Integer ParamThirdId = entity.getParamThirdId();
        if (ParamThirdId != null) {
            stmt.bindLong(3, ParamThirdId);
        }
 
        Long id = entity.getId();
        // A null id stays unbound, i.e. NULL, so on insert SQLite picks the key; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(4, id);
        }
 
        Integer Tid = entity.getTid();
        if (Tid != null) {
            stmt.bindLong(5, Tid);
        }
 
        String ThreadTitle = entity.getThreadTitle();
        if (ThreadTitle != null) {
            stmt.bindString(6, ThreadTitle);
        }
 
        String ThreadMessage = entity.getThreadMessage();
        if (ThreadMessage != null) {
            stmt.bindString(7, ThreadMessage);
        }
 
        String ThreadUserStr = entity.getThreadUserStr();
        if (ThreadUserStr != null) {
            stmt.bindString(8, ThreadUserStr);
        }
 
        String ThreadFavor = entity.getThreadFavor();
        if (ThreadFavor != null) {
            stmt.bindString(9, ThreadFavor);
        }
 
        Long ThreadDateLine = entity.getThreadDateLine();
        if (ThreadDateLine != null) {
            // Long values bind directly, and Integer values such as Tid are widened by bindLong,
            // e.g. a Tid of 42 is stored as the INTEGER 42 and read back with getInt.
            stmt.bindLong(10, ThreadDateLine);
        }
 
        Integer ThreadTypeId = entity.getThreadTypeId();
        if (ThreadTypeId != null) {
            stmt.bindLong(11, ThreadTypeId);
        }
 
        String ThreadType = entity.getThreadType();
        if (ThreadType != null) {
            stmt.bindString(12, ThreadType);
        }
 
        Integer ThreadViews = entity.getThreadViews();
        if (ThreadViews != null) {
            stmt.bindLong(13, ThreadViews);
        }
 
        Integer ThreadReplies = entity.getThreadReplies();
        if (ThreadReplies != null) {
            stmt.bindLong(14, ThreadReplies);
        }
 
        Integer ThreadFavorite = entity.getThreadFavorite();
        if (ThreadFavorite != null) {
            stmt.bindLong(15, ThreadFavorite);
        }
 
        String ThreadImageListStr = entity.getThreadImageListStr();
        if (ThreadImageListStr != null) {
            // Strings are bound as text unchanged; an empty string is stored as empty text, not
            // NULL, and reads back as empty.
            stmt.bindString(16, ThreadImageListStr);
        }
 
        String ThreadStamp = entity.getThreadStamp();
        if (ThreadStamp != null) {
            stmt.bindString(17, ThreadStamp);
        }
 
        String ThreadComment = entity.getThreadComment();
        if (ThreadComment != null) {
            stmt.bindString(18, ThreadComment);
        }
 
        String ThreadMore = entity.getThreadMore();
        if (ThreadMore != null) {
            stmt.bindString(19, ThreadMore);
        }
 
        String ThreadUrl = entity.getThreadUrl();
        if (ThreadUrl != null) {
            stmt.bindString(20, ThreadUrl);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Index 21 is the last parameter, matching the 21 columns of the table.
            stmt.bindLong(21, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column 3 of this entity's block: with offset 0 this reads column 3, and
        // when this entity's columns start at offset 21 in a wider cursor it reads column 24; a
        // NULL there returns null.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public BbsThreadListEntity readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the constructor's parameter order, with id
        // fourth; each NULL column becomes null, not 0 or an empty string.
        BbsThreadListEntity entity = new BbsThreadListEntity(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // ParamFirstId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ParamSecondId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ParamThirdId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Tid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ThreadTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ThreadMessage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ThreadUserStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ThreadFavor
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // ThreadDateLine
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ThreadTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ThreadType
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // ThreadViews
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // ThreadReplies
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ThreadFavorite
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ThreadImageListStr
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ThreadStamp
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ThreadComment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ThreadMore
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ThreadUrl
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsThreadListEntity entity, int offset) {
        // Refills an existing instance field by field from the same offsets, overwriting every
        // field, so a NULL column clears a value the object had before.
        entity.setParamFirstId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setParamSecondId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setParamThirdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Also replaces the key, so the object ends up with the id of the row just read.
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setThreadTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThreadMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThreadUserStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThreadFavor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThreadDateLine(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setThreadTypeId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setThreadType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThreadViews(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setThreadReplies(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setThreadFavorite(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setThreadImageListStr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThreadStamp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThreadComment(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setThreadMore(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThreadUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModelCreateTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsThreadListEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes later update and delete
        // calls target the inserted row, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsThreadListEntity entity) {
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
        // Returning true lets the base class update rows of this table from entities.
        return true;
    }
    
}
