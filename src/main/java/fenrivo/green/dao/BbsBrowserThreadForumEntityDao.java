/*
 * Maps BbsBrowserThreadForumEntity objects to the BBS_BROWSER_THREAD_FORUM_ENTITY table through
 * greenDAO. createTable and dropTable handle the schema, bindValues writes the six fields to
 * parameters 1 to 6, and readEntity reads columns offset to offset+5 back. Property ordinals,
 * CREATE TABLE order, bind indices and read offsets must stay aligned. With no primary key, the
 * key type is Void.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;

/** 
 * DAO for table "BBS_BROWSER_THREAD_FORUM_ENTITY".
*/
public class BbsBrowserThreadForumEntityDao extends AbstractDao<BbsBrowserThreadForumEntity, Void> {

    public static final String TABLENAME = "BBS_BROWSER_THREAD_FORUM_ENTITY";

    /**
     * Properties of entity BbsBrowserThreadForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id property has its primary-key flag false, so the id column is an ordinary nullable
         * INTEGER and not an alias of the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "Fid");
        public final static Property FName = new Property(2, String.class, "FName", false, "FName");
        public final static Property FirstId = new Property(3, Integer.class, "FirstId", false, "FirstId");
        public final static Property SecondId = new Property(4, Integer.class, "SecondId", false, "SecondId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public BbsBrowserThreadForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsBrowserThreadForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is inserted, so a repeated call on an existing
        // table is skipped without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ids and ModelCreateTime are INTEGER columns; an SQLite INTEGER holds up to 64 bits,
        // which is enough for the Long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_BROWSER_THREAD_FORUM_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Fid\" INTEGER," + // 1: Fid
                "\"FName\" TEXT," + // 2: FName
                "\"FirstId\" INTEGER," + // 3: FirstId
                "\"SecondId\" INTEGER," + // 4: SecondId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is double-quoted, matching the quoted name that createTable uses.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_BROWSER_THREAD_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsBrowserThreadForumEntity entity) {
        // Resets all six parameters to NULL first, so skipping a null field stores NULL and not a
        // value left over from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            // Fid is an Integer; bindLong widens it, so index 2 holds the same number as a long.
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
            // ModelCreateTime is already a Long and binds at index 6, one past its ordinal 5.
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsBrowserThreadForumEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must list the
        // same fields at the same indices.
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
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and null is returned.
        return null;
    }    

    @Override
    public BbsBrowserThreadForumEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, Fid comes from column 1 and ModelCreateTime from column 5; each isNull
        // test keeps NULL as null, which getInt and getLong alone would not return.
        BbsBrowserThreadForumEntity entity = new BbsBrowserThreadForumEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // FirstId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SecondId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BbsBrowserThreadForumEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt reads Fid as a 32-bit int to match its Integer field, and FirstId and SecondId
        // follow the same rule.
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSecondId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // getLong keeps the full 64-bit value of ModelCreateTime.
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /**
     * rowId is ignored here, so the row id from the insert is not copied into the entity's id
     * field.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsBrowserThreadForumEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BbsBrowserThreadForumEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(BbsBrowserThreadForumEntity entity) {
        // Reports no key for any entity, which matches getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: the entity has setters for all six columns, which the in-place readEntity uses.
        return true;
    }
    
}
