/*
 * Maps DictCategoryEntity objects to and from rows of the DICT_CATEGORY_ENTITY SQLite table for
 * greenDAO's AbstractDao, which calls these methods when it inserts, loads and refreshes.
 * createTable and dropTable manage the table. The two bindValues overloads copy an entity's six
 * fields into statement slots 1 to 6, and the two readEntity overloads copy cursor columns back in
 * the same order. The key type is Void: no column is a primary key, so the key methods return null
 * or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictCategoryEntity;

/** 
 * DAO for table "DICT_CATEGORY_ENTITY".
*/
public class DictCategoryEntityDao extends AbstractDao<DictCategoryEntity, Void> {

    public static final String TABLENAME = "DICT_CATEGORY_ENTITY";

    /**
     * Properties of entity DictCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. It matches the index noted in createTable
         * and the cursor offset used by readEntity, and it is one less than the bind slot. The
         * false marks the column as not the primary key, so Id is an ordinary column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property CategoryId = new Property(1, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property CategoryName = new Property(2, String.class, "CategoryName", false, "CategoryName");
        public final static Property BrandListStr = new Property(3, String.class, "BrandListStr", false, "BrandListStr");
        public final static Property TonnagesListStr = new Property(4, String.class, "TonnagesListStr", false, "TonnagesListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictCategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictCategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so two rows may share an id; SQLite
        // tells them apart only by its hidden rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_CATEGORY_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"CategoryId\" INTEGER," + // 1: CategoryId
                "\"CategoryName\" TEXT," + // 2: CategoryName
                "\"BrandListStr\" TEXT," + // 3: BrandListStr
                "\"TonnagesListStr\" TEXT," + // 4: TonnagesListStr
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictCategoryEntity entity) {
        // A statement can be reused across entities, and a null field skips its bind. Clearing
        // first makes that skipped slot go in as NULL instead of keeping the previous entity's
        // value. For example, an entity with id 7 and a null CategoryName binds slot 1 to 7 and
        // leaves slot 3 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            // The Integer is widened to long for binding; readEntity reads this column back with
            // getInt.
            stmt.bindLong(2, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        String BrandListStr = entity.getBrandListStr();
        if (BrandListStr != null) {
            stmt.bindString(4, BrandListStr);
        }
 
        String TonnagesListStr = entity.getTonnagesListStr();
        if (TonnagesListStr != null) {
            stmt.bindString(5, TonnagesListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw android SQLiteStatement;
     * a change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DictCategoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(2, CategoryId);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        String BrandListStr = entity.getBrandListStr();
        if (BrandListStr != null) {
            stmt.bindString(4, BrandListStr);
        }
 
        String TonnagesListStr = entity.getTonnagesListStr();
        if (TonnagesListStr != null) {
            stmt.bindString(5, TonnagesListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DictCategoryEntity readEntity(Cursor cursor, int offset) {
        // Column n of the entity is read at cursor index offset + n. A cursor whose entity columns
        // start at offset 3 gives CategoryName from index 5. A SQL NULL becomes a null field
        // rather than 0 or an empty string.
        DictCategoryEntity entity = new DictCategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // CategoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandListStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TonnagesListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same column mapping as the constructor form,
     * overwriting every field, with null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, DictCategoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTonnagesListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /**
     * With no key column there is nothing to receive the rowid SQLite assigns on insert, so the
     * entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictCategoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictCategoryEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DictCategoryEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
