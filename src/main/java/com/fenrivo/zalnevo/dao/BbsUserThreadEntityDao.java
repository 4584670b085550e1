/*
 * Maps BbsUserThreadEntity objects to and from the BBS_USER_THREAD_ENTITY SQLite table for
 * greenDAO's AbstractDao, keyed by the Long _id column. createTable and dropTable manage the
 * schema. bindValues copies an entity into a prepared statement, and the two readEntity methods
 * copy a cursor row back into a new or existing entity. Four places share one column order: the
 * Properties ordinals, the CREATE TABLE list, the bind positions (ordinal plus one) and the cursor
 * columns (offset plus ordinal). After an insert, updateKeyAfterInsert writes the generated row id
 * back into the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
* DAO for table "BBS_USER_THREAD_ENTITY".
*/
public class BbsUserThreadEntityDao extends AbstractDao<BbsUserThreadEntity, Long> {

    public static final String TABLENAME = "BBS_USER_THREAD_ENTITY";

    /**
     * Properties of entity BbsUserThreadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it alone maps a field to a
         * differently named column, id to _id; every other property uses the same name for field
         * and column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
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


    public BbsUserThreadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsUserThreadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Rows are read by position, so this column order must match the Properties ordinals and
        // the readEntity offsets. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
        // leaves it NULL gets a fresh id that SQLite does not reuse from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_USER_THREAD_ENTITY\" (" + //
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
        // With ifExists true, dropping an absent table does nothing; with false, SQLite raises an
        // error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_USER_THREAD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsUserThreadEntity entity) {
        // Old bindings are cleared first because each null field below is skipped rather than
        // bound. The clearing is what leaves such a parameter NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter positions are one-based: the property with ordinal n binds at n + 1, so id
            // is 1 and ModelCreateTime is 18.
            stmt.bindLong(1, id);
        }
 
        Integer Tid = entity.getTid();
        if (Tid != null) {
            // Integer fields are widened to long for bindLong and stored in INTEGER columns; the
            // same applies to ThreadTypeId, ThreadViews, ThreadReplies and ThreadFavorite.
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
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block in the row. The offset lets
        // that block start later: with offset 3, _id is read from column 3 and ModelCreateTime
        // would sit at column 20.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsUserThreadEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity in one step through the 18-argument constructor. Each column is tested
        // with isNull first, so an SQL NULL becomes a null field instead of whatever getInt,
        // getLong or getString would yield for NULL.
        BbsUserThreadEntity entity = new BbsUserThreadEntity( //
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
    public void readEntity(Cursor cursor, BbsUserThreadEntity entity, int offset) {
        // Fills an existing entity in place. It reads the same columns in the same order as the
        // constructor-based readEntity above, so a column added to one must be added to the other.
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
    protected Long updateKeyAfterInsert(BbsUserThreadEntity entity, long rowId) {
        // Stores the SQLite row id on the entity so getKey returns it for later key-based calls on
        // this object, and hands the same value back as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsUserThreadEntity entity) {
        // A null entity yields a null key rather than an exception. An entity whose id was never
        // set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that stored entities may be refreshed in place, which is the job of the
        // three-argument readEntity.
        return true;
    }
    
}
