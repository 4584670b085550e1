/*
 * Maps FaultCodeBrandEntity objects to rows of the FAULT_CODE_BRAND_ENTITY table, with greenDAO's
 * AbstractDao base class driving inserts, updates, queries and key handling through the overrides
 * below. Writes go through bindValues, which copies entity fields into 1-based statement
 * parameters. Reads go through readEntity and readKey, which take columns from a cursor starting
 * at a caller-supplied offset. The column order in createTable, the Properties ordinals, the bind
 * indices and the read offsets must all agree, so any column change means editing all four
 * together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FaultCodeBrandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAULT_CODE_BRAND_ENTITY".
*/
public class FaultCodeBrandEntityDao extends AbstractDao<FaultCodeBrandEntity, Long> {

    public static final String TABLENAME = "FAULT_CODE_BRAND_ENTITY";

    /**
     * Properties of entity FaultCodeBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in the table and in a cursor row. The last
         * argument is the SQL column name, which here equals the Java property name. Only Id is
         * flagged as the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property BrandEnName = new Property(3, String.class, "BrandEnName", false, "BrandEnName");
        public final static Property BrandId = new Property(4, Integer.class, "BrandId", false, "BrandId");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public FaultCodeBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FaultCodeBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // the CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert that leaves it NULL receives
        // a fresh rowid, and SQLite does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FAULT_CODE_BRAND_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"BrandEnName\" TEXT," + // 3: BrandEnName
                "\"BrandId\" INTEGER," + // 4: BrandId
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAULT_CODE_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaultCodeBrandEntity entity) {
        // Every parameter is reset to NULL first. Null fields are skipped below, so without this a
        // reused statement would keep the previous entity's value for them.
        stmt.clearBindings();
 
        // Parameter n holds property ordinal n-1, so BrandName (ordinal 2) binds at index 3. A
        // null id leaves _id NULL so the database assigns one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer fields widen to long through bindLong and are stored as SQLite INTEGER.
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String BrandEnName = entity.getBrandEnName();
        if (BrandEnName != null) {
            stmt.bindString(4, BrandEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaultCodeBrandEntity entity) {
        // This is the same binding as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. Both overloads must change together when a column is added or
        // reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String BrandEnName = entity.getBrandEnName();
        if (BrandEnName != null) {
            stmt.bindString(4, BrandEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at the given offset. A NULL _id
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FaultCodeBrandEntity readEntity(Cursor cursor, int offset) {
        // Each column at offset+ordinal is checked with isNull first, so SQL NULL becomes a null
        // wrapper instead of the 0 that getInt or getLong would return. For example, with offset
        // 4, BrandId is read from cursor column 8.
        FaultCodeBrandEntity entity = new FaultCodeBrandEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandEnName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // BrandId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaultCodeBrandEntity entity, int offset) {
        // Fills an existing instance in place using the same column mapping as the constructor
        // form, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FaultCodeBrandEntity entity, long rowId) {
        // Copies the rowid SQLite assigned on insert back into the entity, so later updates and
        // deletes target its row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FaultCodeBrandEntity entity) {
        // A null entity is accepted here and gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaultCodeBrandEntity entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity. A null id reports that the entity has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that existing instances of this entity may be updated in place, as
        // the three-argument readEntity does.
        return true;
    }
    
}
