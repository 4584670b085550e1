/*
 * Maps thread records between BbsUserThreadEntity objects and the BBS_USER_THREAD_ENTITY SQLite
 * table through greenDAO's AbstractDao. The base class calls createTable and dropTable for schema
 * setup, the bindValues overloads when writing, and the readEntity overloads when turning cursor
 * rows into objects. All of these depend on one fixed column order: the Property ordinals, the
 * CREATE TABLE column list, the statement bind indexes and the cursor offsets must line up. The
 * key type is Void and the table has no primary key, so every key hook returns null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsUserThreadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BBS_USER_THREAD_ENTITY".
*/
public class BbsUserThreadEntityDao extends AbstractDao<BbsUserThreadEntity, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable, because those build
     * their SQL from string literals rather than from this constant.
     */
    public static final String TABLENAME = "BBS_USER_THREAD_ENTITY";

    /**
     * Properties of entity BbsUserThreadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and a
         * column name. The ordinal equals the column's position in createTable, its bind index
         * minus one and its cursor offset; for example, ModelCreateTime is ordinal 17, bind index
         * 18 and column offset + 17. Every flag here is false, so no column is a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Tid = new Property(1, Integer.class, "Tid", false, "TID");
        public final static Property ThreadTitle = new Property(2, String.class, "ThreadTitle", false, "THREAD_TITLE");
        public final static Property ThreadMessage = new Property(3, String.class, "ThreadMessage", false, "THREAD_MESSAGE");
        public final static Property ThreadUserStr = new Property(4, String.class, "ThreadUserStr", false, "THREAD_USER_STR");
        public final static Property ThreadFavor = new Property(5, String.class, "ThreadFavor", false, "THREAD_FAVOR");
        public final static Property ThreadDateLine = new Property(6, Long.class, "ThreadDateLine", false, "THREAD_DATE_LINE");
        public final static Property ThreadTypeId = new Property(7, Integer.class, "ThreadTypeId", false, "THREAD_TYPE_ID");
        public final static Property ThreadType = new Property(8, String.class, "ThreadType", false, "THREAD_TYPE");
        public final static Property ThreadViews = new Property(9, Integer.class, "ThreadViews", false, "THREAD_VIEWS");
        public final static Property ThreadReplies = new Property(10, Integer.class, "ThreadReplies", false, "THREAD_REPLIES");
        public final static Property ThreadFavorite = new Property(11, Integer.class, "ThreadFavorite", false, "THREAD_FAVORITE");
        public final static Property ThreadImageListStr = new Property(12, String.class, "ThreadImageListStr", false, "THREAD_IMAGE_LIST_STR");
        public final static Property ThreadStamp = new Property(13, String.class, "ThreadStamp", false, "THREAD_STAMP");
        public final static Property ThreadComment = new Property(14, String.class, "ThreadComment", false, "THREAD_COMMENT");
        public final static Property ThreadMore = new Property(15, String.class, "ThreadMore", false, "THREAD_MORE");
        public final static Property ThreadUrl = new Property(16, String.class, "ThreadUrl", false, "THREAD_URL");
        public final static Property ModelCreateTime = new Property(17, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    }


    /**
     * Builds the DAO from the table and column metadata carried in config, without a session.
     */
    public BbsUserThreadEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also hands the owning DaoSession to the base class.
     */
    public BbsUserThreadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "BBS_USER_THREAD_ENTITY"
        // (...), so a second call does nothing. With false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or NOT NULL, so every column accepts NULL and ID
        // values may repeat. The column order here has to stay in step with the Property ordinals
        // and both bindValues methods.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_USER_THREAD_ENTITY\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"TID\" INTEGER," + // 1: Tid
                "\"THREAD_TITLE\" TEXT," + // 2: ThreadTitle
                "\"THREAD_MESSAGE\" TEXT," + // 3: ThreadMessage
                "\"THREAD_USER_STR\" TEXT," + // 4: ThreadUserStr
                "\"THREAD_FAVOR\" TEXT," + // 5: ThreadFavor
                "\"THREAD_DATE_LINE\" INTEGER," + // 6: ThreadDateLine
                "\"THREAD_TYPE_ID\" INTEGER," + // 7: ThreadTypeId
                "\"THREAD_TYPE\" TEXT," + // 8: ThreadType
                "\"THREAD_VIEWS\" INTEGER," + // 9: ThreadViews
                "\"THREAD_REPLIES\" INTEGER," + // 10: ThreadReplies
                "\"THREAD_FAVORITE\" INTEGER," + // 11: ThreadFavorite
                "\"THREAD_IMAGE_LIST_STR\" TEXT," + // 12: ThreadImageListStr
                "\"THREAD_STAMP\" TEXT," + // 13: ThreadStamp
                "\"THREAD_COMMENT\" TEXT," + // 14: ThreadComment
                "\"THREAD_MORE\" TEXT," + // 15: ThreadMore
                "\"THREAD_URL\" TEXT," + // 16: ThreadUrl
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 17: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this runs DROP TABLE IF EXISTS "BBS_USER_THREAD_ENTITY", which does
        // nothing when the table is absent. With false, SQLite raises an error if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_USER_THREAD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsUserThreadEntity entity) {
        // A reused statement keeps its earlier bindings until they are cleared. Without this step,
        // a null field in this entity would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // Parameter indexes are one-based, so id goes to 1 and ModelCreateTime goes to 18. A null
        // value is simply not bound, and after clearBindings that leaves the column NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are widened to long by bindLong and read back with getInt. A stored value
        // outside the int range would therefore not round-trip unchanged.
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
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the Android SQLiteStatement type. Any change to
     * the columns or their order must be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsUserThreadEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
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
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    /**
     * There is no key column, so no key is ever read from the row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BbsUserThreadEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. At offset 0, ID is column 0
        // and MODEL_CREATE_TIME is column 17. At offset 3, Tid comes from column 4. The isNull
        // checks make a NULL column become a null field instead of a numeric or empty default.
        BbsUserThreadEntity entity = new BbsUserThreadEntity(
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
     
    /**
     * Refills an existing object instead of creating one. Every field is overwritten, including
     * being set to null when its column is NULL, so no value from the object's earlier state
     * survives.
     */
    @Override
    public void readEntity(Cursor cursor, BbsUserThreadEntity entity, int offset) {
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
    
    /**
     * The SQLite row id of the new row is discarded, so the inserted entity's id field keeps
     * whatever value it had before the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsUserThreadEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Entities have no key, so the base class always receives null as the key.
     */
    @Override
    public Void getKey(BbsUserThreadEntity entity) {
        return null;
    }

    /**
     * Returning false makes greenDAO's save treat every entity as new, so it always inserts rather
     * than updates.
     */
    @Override
    public boolean hasKey(BbsUserThreadEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this type can be updated.
        return true;
    }
    
}
