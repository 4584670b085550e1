/*
 * Maps BrandEntity objects to the BRAND_ENTITY table through greenDAO's AbstractDao with no
 * primary key, which is why the key type is Void. createTable and dropTable manage the schema, the
 * bindValues pair writes entity fields as statement parameters, and the readEntity pair reads them
 * back. All of these follow one column order, from ID (0) to MODEL_CREATE_TIME (4). Column names
 * are upper-case with underscores, so BrandName is stored as BRAND_NAME.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BrandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BRAND_ENTITY".
*/
public class BrandEntityDao extends AbstractDao<BrandEntity, Void> {

    public static final String TABLENAME = "BRAND_ENTITY";

    /**
     * Properties of entity BrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * id is not flagged as a primary key, and its ID column is a plain INTEGER, so duplicate
         * ids are allowed and nothing is assigned on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property BrandId = new Property(1, Integer.class, "BrandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BRAND_NAME");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "LETTER");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    };


    public BrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so rows differ only by SQLite's hidden rowid, which
        // this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_ENTITY\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"BRAND_ID\" INTEGER," + // 1: BrandId
                "\"BRAND_NAME\" TEXT," + // 2: BrandName
                "\"LETTER\" TEXT," + // 3: Letter
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandEntity entity) {
        // Resets all parameters to NULL, because null fields below are skipped and would otherwise
        // keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one, e.g. Letter, ordinal 3, binds at 4. A null id stores
            // NULL because the column has no auto-increment.
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandEntity entity) {
        // Binds exactly as the DatabaseStatement overload does, and the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With Void keys, there is never a key to read from a row.
        return null;
    }    

    @Override
    public BrandEntity readEntity(Cursor cursor, int offset) {
        // Column offset + N feeds property ordinal N. isNull is checked first because the
        // primitive getters cannot return null.
        BrandEntity entity = new BrandEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrandEntity entity, int offset) {
        // Overwrites all five fields, setting nulls as well, so nothing from the entity's earlier
        // state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(BrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BrandEntity entity) {
        // Returns null for every entity, so any AbstractDao operation that needs an entity's key
        // has none to use.
        return null;
    }

    @Override
    public boolean hasKey(BrandEntity entity) {
        // false for every entity, because id is not a key here, even when it is set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
