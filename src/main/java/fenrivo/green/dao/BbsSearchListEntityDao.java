/*
 * Maps search-list thread rows between the SQLite table BBS_SEARCH_LIST_ENTITY and
 * BbsSearchListEntity objects on top of greenDAO's AbstractDao. The base class runs the insert,
 * update, query and delete calls and calls back into the methods here. Everything depends on one
 * column order: the Properties ordinals, the CREATE TABLE column list, the 1-based bind positions
 * (ordinal plus one) and the 0-based cursor reads (offset plus ordinal) must all line up. On
 * insert the base class binds values, executes, then passes the new row id to
 * updateKeyAfterInsert. On load it calls readKey and readEntity on the cursor row.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsSearchListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the Long id stored in _id; a null id means the entity has not been stored yet, which
 * hasKey and updateKeyAfterInsert both rely on.
 */
public class BbsSearchListEntityDao extends AbstractDao<BbsSearchListEntity, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable; those spell it out as a
     * literal instead of using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "BBS_SEARCH_LIST_ENTITY";

    /**
     * Properties of entity BbsSearchListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal is the column's position in createTable and in the cursor row,
         * so inserting or reordering a property shifts every index below it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Integer so a missing value can be stored as SQL NULL and read back as null rather
         * than 0.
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
        /**
         * Last ordinal is 17, giving 18 columns; bindValues therefore uses positions 1 to 18 and
         * readEntity reads offset + 0 to offset + 17.
         */
        public final static Property ModelCreateTime = new Property(17, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    /**
     * Used without a session; the base class takes the table name, columns and statements from
     * config.
     */
    public BbsSearchListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the session to the base class.
     */
    public BbsSearchListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, execSQL fails if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite pick a fresh id whenever the bound id is NULL and not
        // reuse ids of deleted rows. All other columns are nullable with no defaults, matching the
        // null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SEARCH_LIST_ENTITY\" (" +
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SEARCH_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsSearchListEntity entity) {
        // The base class reuses compiled statements across entities, so without clearing, a field
        // that is null now would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, i.e. NULL, so on insert SQLite assigns the key. A
        // set id is written as it is, so a plain insert of an id that already exists fails on the
        // primary key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values are widened to long for bindLong; each bind position is the property
        // ordinal plus one, here Tid with ordinal 1 at position 2.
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
 
        // Stored as a 64-bit INTEGER via bindLong and read back with getLong, so the full Long
        // range round-trips.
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
 
        // Position 18 is the last column; a new column needs a matching bind here and in the other
        // overload.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but on a raw Android statement. The base
     * class calls whichever matches the statement it holds, so the two must stay identical in
     * positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsSearchListEntity entity) {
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; checking isNull first keeps a NULL _id as null
        // rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsSearchListEntity readEntity(Cursor cursor, int offset) {
        // Arguments go to the entity constructor in column order, ordinal 0 to 17, so the
        // constructor's parameter list must follow the Properties order. The offset lets the row
        // start mid-cursor; for example, with offset 4, Tid is read from column 5.
        BbsSearchListEntity entity = new BbsSearchListEntity(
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
    public void readEntity(Cursor cursor, BbsSearchListEntity entity, int offset) {
        // Refills an existing instance instead of creating one, reading the same columns with the
        // same null checks as the constructor form above.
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
    protected final Long updateKeyAfterInsert(BbsSearchListEntity entity, long rowId) {
        // Called by the base class after an insert with the new row id, which is the key because
        // _id is INTEGER PRIMARY KEY. An entity inserted with id null into a table never used
        // before gets id 1, which is set here and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsSearchListEntity entity) {
        // Tolerates a null entity by returning null, the same result as for an entity that has no
        // id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BbsSearchListEntity entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity; a false result means the entity has not received an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Constant true; the base class queries this flag to learn whether entities of this type
        // may be modified once created.
        return true;
    }
    
}
