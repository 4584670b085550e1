/*
 * Maps BbsSearchFenrivoFriendHistoryEntity objects to a three-column SQLite table of ID,
 * HISTORY_STR and MODEL_CREATE_TIME through greenDAO's AbstractDao. Schema creation and removal go
 * through the static createTable and dropTable, writes go through the two bindValues overloads,
 * and reads go through the two readEntity methods, all using the same column order. Because the
 * key type is Void, the key callbacks return null or false, and an inserted row's id is never
 * copied back into the entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsSearchFenrivoFriendHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "BBS_SEARCH_FENRIVO_FRIEND_HISTORY_ENTITY".
*/
public class BbsSearchFenrivoFriendHistoryEntityDao extends AbstractDao<BbsSearchFenrivoFriendHistoryEntity, Void> {

    public static final String TABLENAME = "BBS_SEARCH_FENRIVO_FRIEND_HISTORY_ENTITY";

    /**
     * Properties of entity BbsSearchFenrivoFriendHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * The column name HISTORY_STR differs from the property name, so queries must use this
         * constant rather than the field name.
         */
        public final static Property HistoryStr = new Property(1, String.class, "HistoryStr", false, "HISTORY_STR");
        public final static Property ModelCreateTime = new Property(2, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    }


    public BbsSearchFenrivoFriendHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsSearchFenrivoFriendHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; without it, creating an existing table
        // is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // None of the three columns is a primary key or NOT NULL, so duplicate entries and NULL
        // values are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SEARCH_FENRIVO_FRIEND_HISTORY_ENTITY\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"HISTORY_STR\" TEXT," + // 1: HistoryStr
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 2: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SEARCH_FENRIVO_FRIEND_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsSearchFenrivoFriendHistoryEntity entity) {
        // Clearing first ensures a null HistoryStr or ModelCreateTime is written as NULL, rather
        // than the value left from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String HistoryStr = entity.getHistoryStr();
        if (HistoryStr != null) {
            stmt.bindString(2, HistoryStr);
        }
 
        // Bound at index 3, for ordinal 2, since parameter indices start at 1.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(3, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsSearchFenrivoFriendHistoryEntity entity) {
        // Mirrors the DatabaseStatement overload; both must use indices 1 to 3 in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String HistoryStr = entity.getHistoryStr();
        if (HistoryStr != null) {
            stmt.bindString(2, HistoryStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(3, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BbsSearchFenrivoFriendHistoryEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+2, turning each SQL NULL into a null field; with offset 0
        // these are columns 0, 1 and 2.
        BbsSearchFenrivoFriendHistoryEntity entity = new BbsSearchFenrivoFriendHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // HistoryStr
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BbsSearchFenrivoFriendHistoryEntity entity, int offset) {
        // Reuses the given entity and overwrites all three fields, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * Ignores rowId, so the entity is not given the id SQLite assigned.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsSearchFenrivoFriendHistoryEntity entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(BbsSearchFenrivoFriendHistoryEntity entity) {
        return null;
    }

    /**
     * Always false, because no column is a key.
     */
    @Override
    public boolean hasKey(BbsSearchFenrivoFriendHistoryEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
