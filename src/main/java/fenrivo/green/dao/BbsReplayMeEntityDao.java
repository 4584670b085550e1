/*
 * Maps BbsReplayMeEntity objects to rows of the BBS_REPLAY_ME_ENTITY SQLite table through
 * greenDAO's AbstractDao. The base class calls back into this class to create and drop the table,
 * to bind an entity's eighteen fields to an insert or update statement, and to rebuild entities
 * from query cursors. The Properties ordinals, the column order in createTable, the bind indices
 * and the cursor offsets all describe one column order, so a change to one of them must be made in
 * all four. The key type is Void: ID is an ordinary column, so the key callbacks report no key and
 * the row id from an insert is never written back to the entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsReplayMeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "BBS_REPLAY_ME_ENTITY".
*/
public class BbsReplayMeEntityDao extends AbstractDao<BbsReplayMeEntity, Void> {

    /**
     * Table name; it must match the quoted name that createTable and dropTable write into their
     * SQL, so renaming one means renaming both.
     */
    public static final String TABLENAME = "BBS_REPLAY_ME_ENTITY";

    /**
     * Properties of entity BbsReplayMeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 fixes this property's position, and the fourth argument false marks it as not
         * a primary key. That is why the table declares ID as a plain INTEGER column and why the
         * DAO's key type is Void.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Unlike ID, the remaining columns use the property name itself as the column name. Query
         * conditions built from these constants therefore refer to columns such as Tid and
         * ThreadTitle exactly as createTable spells them.
         */
        public final static Property Tid = new Property(1, Integer.class, "Tid", false, "Tid");
        public final static Property ThreadTitle = new Property(2, String.class, "ThreadTitle", false, "ThreadTitle");
        public final static Property ThreadMessage = new Property(3, String.class, "ThreadMessage", false, "ThreadMessage");
        public final static Property ThreadUserStr = new Property(4, String.class, "ThreadUserStr", false, "ThreadUserStr");
        public final static Property ThreadFavor = new Property(5, String.class, "ThreadFavor", false, "ThreadFavor");
        /**
         * ThreadDateLine and ModelCreateTime are Long, while Tid and the count fields are Integer.
         * Binding widens both kinds to long, but reading back must use getLong or getInt to match
         * the type declared here.
         */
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
    }


    /**
     * Constructor without a session, for building the DAO directly from a configuration.
     */
    public BbsReplayMeEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession, which is passed on to the base class.
     */
    public BbsReplayMeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table leaves the table and its rows untouched. With
        // false, SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order 0 to 17, and no column carries PRIMARY KEY, NOT
        // NULL or UNIQUE. Every column therefore accepts NULL, and duplicate rows, including
        // duplicate ID values, can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_REPLAY_ME_ENTITY\" (" + //
                "\"ID\" INTEGER," + // 0: id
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so that dropping an absent table is not an error;
        // with false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_REPLAY_ME_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsReplayMeEntity entity) {
        // Resets every parameter to NULL before binding, because the statement can be reused
        // across entities. Without this, a field that is null now would keep the value bound for
        // the previous entity instead of being stored as NULL.
        stmt.clearBindings();
 
        // Bind indices count from 1, so each field goes to its property ordinal plus one. For
        // example, ThreadUrl (ordinal 16) binds at index 17, and ModelCreateTime (ordinal 17)
        // binds at index 18.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields are bound with bindLong, which widens them; readEntity reads these
        // columns back with getInt.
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
     * Binds exactly as the DatabaseStatement overload does, but for Android's own SQLiteStatement.
     * The two overloads must stay identical in index order and null handling so that either
     * statement type writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsReplayMeEntity entity) {
        // Needed here for the same reason as in the other overload: fields skipped because they
        // are null must end up NULL, not carry over a previous binding.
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
     * There is no key column, so nothing is read and every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BbsReplayMeEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row, reading eighteen columns starting at offset;
        // with offset 0 these are columns 0 to 17. A larger offset allows other columns to come
        // before these in the same row. Each SQL NULL becomes a null field rather than 0 or an
        // empty string, and the arguments must follow the constructor's parameter order, which
        // matches the ordinals.
        BbsReplayMeEntity entity = new BbsReplayMeEntity( //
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
     
    @Override
    public void readEntity(Cursor cursor, BbsReplayMeEntity entity, int offset) {
        // Refills an existing entity instead of allocating one. Every field is overwritten, so a
        // NULL column clears a value the entity held before.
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
     * The row id SQLite assigned on insert is discarded, so the entity's id stays whatever the
     * caller set, possibly null.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsReplayMeEntity entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, since id is not declared as a key, so the base class has no
     * identity to look entities up by.
     */
    @Override
    public Void getKey(BbsReplayMeEntity entity) {
        return null;
    }

    /**
     * Reports false for every entity, even one whose id field is set, because id is not treated as
     * a key.
     */
    @Override
    public boolean hasKey(BbsReplayMeEntity entity) {
        return false;
    }

    /**
     * Allows update operations at the base-class level; any update that relies on a key still gets
     * none from getKey.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
