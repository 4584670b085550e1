/*
 * Maps forum rows between the table BBS_SEND_THREAD_FORUM_ENTITY and BbsSendThreadForumEntity
 * objects through greenDAO's AbstractDao. Its six columns must stay aligned across the Properties
 * ordinals, the CREATE TABLE order, the bind positions (ordinal plus one) and the cursor reads
 * (offset plus ordinal). The base class binds and executes on insert, then stores the generated
 * row id through updateKeyAfterInsert.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the Long id in _id; a null id marks an entity that has not been inserted.
 */
public class BbsSendThreadForumEntityDao extends AbstractDao<BbsSendThreadForumEntity, Long> {

    /**
     * Duplicated as a literal in createTable and dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "BBS_SEND_THREAD_FORUM_ENTITY";

    /**
     * Properties of entity BbsSendThreadForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give the column positions; Fid, FirstId and SecondId are boxed Integer
         * so NULL round-trips as null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "Fid");
        public final static Property FName = new Property(2, String.class, "FName", false, "FName");
        public final static Property FirstId = new Property(3, Integer.class, "FirstId", false, "FirstId");
        public final static Property SecondId = new Property(4, Integer.class, "SecondId", false, "SecondId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public BbsSendThreadForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the session to the base class.
     */
    public BbsSendThreadForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested; otherwise execSQL fails on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL _id on insert lets AUTOINCREMENT choose the key; the other columns are nullable
        // without defaults.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SEND_THREAD_FORUM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Fid\" INTEGER," + // 1: Fid
                "\"FName\" TEXT," + // 2: FName
                "\"FirstId\" INTEGER," + // 3: FirstId
                "\"SecondId\" INTEGER," + // 4: SecondId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SEND_THREAD_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsSendThreadForumEntity entity) {
        // Clears values left from the previous entity on the reused statement, so every null field
        // below is written as NULL.
        stmt.clearBindings();
 
        // Position 1 stays NULL when id is null, letting SQLite assign it. Each position is the
        // ordinal plus one; for example, FName at ordinal 2 binds to position 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            stmt.bindLong(2, Fid);
        }
 
        String FName = entity.getFName();
        if (FName != null) {
            stmt.bindString(3, FName);
        }
 
        Integer FirstId = entity.getFirstId();
        if (FirstId != null) {
            stmt.bindLong(4, FirstId);
        }
 
        Integer SecondId = entity.getSecondId();
        if (SecondId != null) {
            stmt.bindLong(5, SecondId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * Must mirror the DatabaseStatement overload position for position, since the base class may
     * use either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsSendThreadForumEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            stmt.bindLong(2, Fid);
        }
 
        String FName = entity.getFName();
        if (FName != null) {
            stmt.bindString(3, FName);
        }
 
        Integer FirstId = entity.getFirstId();
        if (FirstId != null) {
            stmt.bindLong(4, FirstId);
        }
 
        Integer SecondId = entity.getSecondId();
        if (SecondId != null) {
            stmt.bindLong(5, SecondId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just _id at offset, keeping NULL as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsSendThreadForumEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 5; with offset 2, Fid comes from cursor
        // column 3.
        BbsSendThreadForumEntity entity = new BbsSendThreadForumEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // FirstId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SecondId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsSendThreadForumEntity entity, int offset) {
        // Fills an existing instance with the same columns and null checks as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSecondId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BbsSendThreadForumEntity entity, long rowId) {
        // Writes the row id from the insert into the entity and returns it as the key; a first
        // insert with a null id into an unused table sets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsSendThreadForumEntity entity) {
        // A null entity yields null, as does one without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BbsSendThreadForumEntity entity) {
        // Dereferences entity, so it must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Constant true, telling the base class that instances of this entity may be modified once
        // created.
        return true;
    }
    
}
