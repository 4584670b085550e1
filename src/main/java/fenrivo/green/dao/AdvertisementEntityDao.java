/*
 * Maps AdvertisementEntity objects to rows of the ADVERTISEMENT_ENTITY SQLite table through
 * greenDAO's AbstractDao. Each Properties index (0 to 6) matches three things: the column order in
 * createTable, the 1-based bind position used when writing (index + 1), and the cursor offset used
 * when reading (offset + index). All three must change together. Writes go through the two
 * bindValues overloads, and reads go through readKey and the readEntity pair. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity's nullable Long _id.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.AdvertisementEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column, the one property flagged as primary key.
 */
public class AdvertisementEntityDao extends AbstractDao<AdvertisementEntity, Long> {

    public static final String TABLENAME = "ADVERTISEMENT_ENTITY";

    /**
     * Properties of entity AdvertisementEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks _id as the primary key; every other property passes
         * false.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "ImgUrl", false, "ImgUrl");
        public final static Property JumpUrl = new Property(2, String.class, "JumpUrl", false, "JumpUrl");
        public final static Property TypeName = new Property(3, String.class, "TypeName", false, "TypeName");
        /**
         * Position is an Integer in the entity but an INTEGER column in SQL, so it is bound with
         * bindLong and read back with getInt.
         */
        public final static Property Position = new Property(4, Integer.class, "Position", false, "Position");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property EndTime = new Property(6, Long.class, "EndTime", false, "EndTime");
    }

    public AdvertisementEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertisementEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true lets this run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid. AUTOINCREMENT also keeps
        // ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ImgUrl\" TEXT," + // 1: ImgUrl
                "\"JumpUrl\" TEXT," + // 2: JumpUrl
                "\"TypeName\" TEXT," + // 3: TypeName
                "\"Position\" INTEGER," + // 4: Position
                "\"ModelCreateTime\" INTEGER," + // 5: ModelCreateTime
                "\"EndTime\" INTEGER);"); // 6: EndTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisementEntity entity) {
        // Clearing is required because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value at that position instead of writing
        // NULL.
        stmt.clearBindings();
 
        // A null _id leaves position 1 unbound (NULL), so an insert lets SQLite pick the id. For
        // example, if the next id is 8, updateKeyAfterInsert then sets _id to 8.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(2, ImgUrl);
        }
 
        String JumpUrl = entity.getJumpUrl();
        if (JumpUrl != null) {
            stmt.bindString(3, JumpUrl);
        }
 
        String TypeName = entity.getTypeName();
        if (TypeName != null) {
            stmt.bindString(4, TypeName);
        }
 
        Integer Position = entity.getPosition();
        if (Position != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(5, Position);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
 
        Long EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindLong(7, EndTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisementEntity entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String ImgUrl = entity.getImgUrl();
        if (ImgUrl != null) {
            stmt.bindString(2, ImgUrl);
        }
 
        String JumpUrl = entity.getJumpUrl();
        if (JumpUrl != null) {
            stmt.bindString(3, JumpUrl);
        }
 
        String TypeName = entity.getTypeName();
        if (TypeName != null) {
            stmt.bindString(4, TypeName);
        }
 
        Integer Position = entity.getPosition();
        if (Position != null) {
            stmt.bindLong(5, Position);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
 
        Long EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindLong(7, EndTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row. A NULL key
        // column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public AdvertisementEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow property index order, because each one is read
        // from offset plus that index.
        AdvertisementEntity entity = new AdvertisementEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ImgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JumpUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TypeName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Position
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ModelCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // EndTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdvertisementEntity entity, int offset) {
        // This refreshes an existing instance in place, overwriting every field, including those
        // set to null for NULL columns.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJumpUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdvertisementEntity entity, long rowId) {
        // The rowId returned by the insert equals _id, since the key column aliases rowid.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdvertisementEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvertisementEntity entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to write back into or refresh already-loaded
        // entities.
        return true;
    }
    
}
