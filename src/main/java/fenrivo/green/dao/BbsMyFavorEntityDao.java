/*
 * Maps BbsMyFavorEntity objects to and from rows of the BBS_MY_FAVOR_ENTITY SQLite table for
 * greenDAO's AbstractDao. Properties gives each of the 18 fields an ordinal, Java type and column
 * name, and createTable builds columns in that same order. Both bindValues methods copy fields
 * into statement parameters at ordinal + 1, while readKey and both readEntity methods read cursor
 * columns at offset + ordinal. After an insert, updateKeyAfterInsert writes the generated row id
 * back into the entity. The ordinals, the CREATE TABLE column order, the bind indices and the
 * cursor offsets must all stay aligned, or values land in the wrong fields.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsMyFavorEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BBS_MY_FAVOR_ENTITY".
*/
public class BbsMyFavorEntityDao extends AbstractDao<BbsMyFavorEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, which repeat it as a
     * literal instead of using this constant.
     */
    public static final String TABLENAME = "BBS_MY_FAVOR_ENTITY";

    /**
     * Properties of entity BbsMyFavorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and its column is "_id" rather than the property name
         * "id". Each ordinal is the column's cursor offset and one less than its bind index, so Id
         * reads from offset + 0 and binds at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An Integer property stored in an INTEGER column; it is bound with bindLong and read back
         * with getInt.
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
         * Last ordinal, 17. A new field must take ordinal 18 and be appended to createTable, bound
         * at parameter 19 in both bindValues methods, and read at offset + 18 in both readEntity
         * methods.
         */
        public final static Property ModelCreateTime = new Property(17, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    /**
     * Builds the DAO from its DaoConfig only, with no session.
     */
    public BbsMyFavorEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession to AbstractDao.
     */
    public BbsMyFavorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table alone; with false,
        // SQLite raises an error if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint; every other column accepts NULL. INTEGER PRIMARY KEY
        // AUTOINCREMENT makes _id the SQLite rowid, so a row inserted with NULL there gets a new
        // id, and ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_MY_FAVOR_ENTITY\" (" + //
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
        // With ifExists false, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_MY_FAVOR_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Used with greenDAO's Database wrapper. It must bind exactly the same indices as the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsMyFavorEntity entity) {
        // Statements can be reused across entities, and null fields are skipped rather than bound.
        // Clearing first turns each skipped slot into SQL NULL. Without it, binding an entity with
        // a null title after one titled "x" would leave "x" in parameter 3.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values widen to long for bindLong; the column type is INTEGER either way.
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
 
        // Parameter 18 is the last placeholder and matches ordinal 17.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(18, ModelCreateTime);
        }
    }

    /**
     * Same mapping for a raw Android SQLiteStatement. Any change to one bindValues overload must
     * be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsMyFavorEntity entity) {
        // Cleared for the same reason as in the overload above, so a prior entity's values never
        // fill this entity's null fields.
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
     * Reads only the key column. The offset lets this entity's columns start partway through a
     * wider row, for example a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first keeps a SQL NULL as Java null instead of turning it into a
        // primitive number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BbsMyFavorEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, which matches the
        // ordinals. For example, with offset 5, ThreadTitle (ordinal 2) is read from cursor column
        // 7.
        BbsMyFavorEntity entity = new BbsMyFavorEntity( //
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
        // A new instance is built on every call; no entity is reused here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included. Any column that is NULL in the
     * row sets its field to null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, BbsMyFavorEntity entity, int offset) {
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
     * rowId is the value SQLite reports for the insert. Because _id is an INTEGER PRIMARY KEY,
     * this equals the stored key. For example, an entity inserted with a null id that SQLite
     * stores as row 7 ends with getId() returning 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(BbsMyFavorEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted, whose id is still
     * null.
     */
    @Override
    public Long getKey(BbsMyFavorEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
     * entity. A null id means the entity has no key yet.
     */
    @Override
    public boolean hasKey(BbsMyFavorEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, declaring that these entities can be changed in place through their setters,
     * which the three-argument readEntity above depends on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
