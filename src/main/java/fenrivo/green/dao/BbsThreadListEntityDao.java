/*
 * Maps thread-list rows between BbsThreadListEntity objects and the BBS_THREAD_LIST_ENTITY SQLite
 * table through greenDAO's AbstractDao hooks. createTable defines 21 columns in the order given by
 * the ordinals in Properties. bindValues writes ordinal n into statement slot n+1, and readEntity
 * reads it from cursor column offset + n, so all three must change together. The primary key _id
 * is the fourth column (ordinal 3), not the first, so readKey reads offset + 3 and bindValues
 * binds id into slot 4. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity, and getKey and hasKey then report it.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsThreadListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type, held in the id field and the _id column.
 */
public class BbsThreadListEntityDao extends AbstractDao<BbsThreadListEntity, Long> {

    /**
     * This is the table name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "BBS_THREAD_LIST_ENTITY";

    /**
     * Properties of entity BbsThreadListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The three Param columns take ordinals 0 to 2, ahead of the key, which is why id is
         * ordinal 3.
         */
        public final static Property ParamFirstId = new Property(0, Integer.class, "ParamFirstId", false, "ParamFirstId");
        public final static Property ParamSecondId = new Property(1, Integer.class, "ParamSecondId", false, "ParamSecondId");
        public final static Property ParamThirdId = new Property(2, Integer.class, "ParamThirdId", false, "ParamThirdId");
        /**
         * The true flag marks id as the primary key. Its column is named _id, not id, so queries
         * built from this Property use _id.
         */
        public final static Property Id = new Property(3, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(4, Integer.class, "Tid", false, "Tid");
        public final static Property ThreadTitle = new Property(5, String.class, "ThreadTitle", false, "ThreadTitle");
        public final static Property ThreadMessage = new Property(6, String.class, "ThreadMessage", false, "ThreadMessage");
        public final static Property ThreadUserStr = new Property(7, String.class, "ThreadUserStr", false, "ThreadUserStr");
        public final static Property ThreadFavor = new Property(8, String.class, "ThreadFavor", false, "ThreadFavor");
        /**
         * ThreadDateLine and ModelCreateTime are Long, while the other numeric fields are Integer.
         * The readers use getLong for these two and getInt for the rest, so a type change here
         * must be repeated in both readEntity methods.
         */
        public final static Property ThreadDateLine = new Property(9, Long.class, "ThreadDateLine", false, "ThreadDateLine");
        public final static Property ThreadTypeId = new Property(10, Integer.class, "ThreadTypeId", false, "ThreadTypeId");
        public final static Property ThreadType = new Property(11, String.class, "ThreadType", false, "ThreadType");
        public final static Property ThreadViews = new Property(12, Integer.class, "ThreadViews", false, "ThreadViews");
        public final static Property ThreadReplies = new Property(13, Integer.class, "ThreadReplies", false, "ThreadReplies");
        public final static Property ThreadFavorite = new Property(14, Integer.class, "ThreadFavorite", false, "ThreadFavorite");
        /**
         * ThreadImageListStr, like the other String fields, is stored as plain TEXT. This DAO
         * writes and reads it as a string and does not parse it.
         */
        public final static Property ThreadImageListStr = new Property(15, String.class, "ThreadImageListStr", false, "ThreadImageListStr");
        public final static Property ThreadStamp = new Property(16, String.class, "ThreadStamp", false, "ThreadStamp");
        public final static Property ThreadComment = new Property(17, String.class, "ThreadComment", false, "ThreadComment");
        public final static Property ThreadMore = new Property(18, String.class, "ThreadMore", false, "ThreadMore");
        public final static Property ThreadUrl = new Property(19, String.class, "ThreadUrl", false, "ThreadUrl");
        public final static Property ModelCreateTime = new Property(20, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BbsThreadListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsThreadListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gets IF NOT EXISTS, so a second call on an existing table
        // does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's rowid. When it is inserted
        // as NULL, SQLite gives it a value larger than any id the table has ever used, so ids of
        // deleted rows are not given out again.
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_THREAD_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsThreadListEntity entity) {
        // Resetting all 21 slots first means a reused statement never keeps a value from the
        // previous entity, and a null field leaves its slot as NULL.
        stmt.clearBindings();
 
        Integer ParamFirstId = entity.getParamFirstId();
        if (ParamFirstId != null) {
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
 
        // id is bound only when it is set, so inserting a new entity leaves _id NULL and SQLite
        // picks the key. An entity with id 42 is inserted with _id 42, and a second plain insert
        // of it fails on the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(4, id);
        }
 
        Integer Tid = entity.getTid();
        if (Tid != null) {
            // Integer values are widened to long for bindLong, and the readers narrow them back
            // with getInt.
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
            stmt.bindLong(21, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsThreadListEntity entity) {
        // These are the same bindings as in the DatabaseStatement overload above, for the platform
        // SQLiteStatement. Both must keep the same slot numbers.
        stmt.clearBindings();
 
        Integer ParamFirstId = entity.getParamFirstId();
        if (ParamFirstId != null) {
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
        if (id != null) {
            // Slot 4, not 1, because the key column is the fourth column in the table.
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
            stmt.bindLong(21, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 3 because _id is the fourth column. With offset 0 this reads column 3,
        // and a NULL there gives a null key.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    @Override
    public BbsThreadListEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity with its 21-argument constructor in column order, so argument n takes
        // column offset + n. Checking isNull first keeps SQL NULLs as null fields instead of
        // passing on getInt or getLong results.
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
     
    @Override
    public void readEntity(Cursor cursor, BbsThreadListEntity entity, int offset) {
        // Overwrites every field of the given entity and sets to null each one whose column is
        // NULL, so none of the entity's earlier state remains.
        entity.setParamFirstId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setParamSecondId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setParamThirdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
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
    
    @Override
    protected final Long updateKeyAfterInsert(BbsThreadListEntity entity, long rowId) {
        // Writes the row id SQLite returned into id, so an entity inserted with a null id now has
        // its key. Because _id is INTEGER PRIMARY KEY, the row id and _id are the same value:
        // rowId 7 makes getId return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BbsThreadListEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BbsThreadListEntity entity) {
        // Unlike getKey, this calls getId without a null check, so it needs a non-null entity. A
        // new entity reports false until an insert sets its id through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
