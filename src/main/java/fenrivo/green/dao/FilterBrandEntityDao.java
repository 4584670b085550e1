/*
 * Maps FilterBrandEntity objects to rows of a six-column SQLite table through greenDAO.
 * createTable and dropTable manage the schema, bindValues copies an entity's fields into a
 * statement for writing, and the two readEntity methods copy a cursor row into a new or existing
 * entity. The column order is shared by four places: the CREATE TABLE text, the Properties
 * ordinals, the bind indexes (ordinal plus one) and the cursor positions (offset plus ordinal).
 * Adding or moving a column means changing all four together. The table has no primary key, so the
 * key type is Void and each key method returns null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.FilterBrandEntity;

/** 
 * DAO for table "FILTER_BRAND_ENTITY".
*/
public class FilterBrandEntityDao extends AbstractDao<FilterBrandEntity, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "FILTER_BRAND_ENTITY";

    /**
     * Properties of entity FilterBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 5 in the same order as the CREATE TABLE columns. The false argument
         * marks that no column, id included, is a primary key. The last argument is the column
         * name exactly as it appears in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property BrandId = new Property(1, String.class, "BrandId", false, "BrandId");
        public final static Property BrandName = new Property(2, String.class, "BrandName", false, "BrandName");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        public final static Property CategoryListStr = new Property(4, String.class, "CategoryListStr", false, "CategoryListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public FilterBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FilterBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing; with false it fails if the table already exists. The id
        // column is a plain INTEGER with no PRIMARY KEY clause.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_BRAND_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"BrandId\" TEXT," + // 1: BrandId
                "\"BrandName\" TEXT," + // 2: BrandName
                "\"Letter\" TEXT," + // 3: Letter
                "\"CategoryListStr\" TEXT," + // 4: CategoryListStr
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds at 1-based indexes 1 to 6, one more than each Properties ordinal; for example,
     * ModelCreateTime (ordinal 5) goes to index 6. A null field is skipped and stays unbound,
     * which SQLite stores as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterBrandEntity entity) {
        // Needed when the statement is reused: without it, a field that is null for this entity
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(5, CategoryListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; both overloads must use the same indexes and
     * null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterBrandEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindString(2, BrandId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(3, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(5, CategoryListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    /**
     * There is no key column to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads the row starting at column offset; with offset 0, id is column 0 and ModelCreateTime
     * is column 5. Each column is tested with isNull first, so a NULL becomes a null field rather
     * than whatever getLong or getString would give. The arguments follow the constructor's field
     * order.
     */
    @Override
    public FilterBrandEntity readEntity(Cursor cursor, int offset) {
        FilterBrandEntity entity = new FilterBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BrandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CategoryListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same offsets and null checks as the
     * constructor form; keep the two in step.
     */
    @Override
    public void readEntity(Cursor cursor, FilterBrandEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /**
     * The row id SQLite assigns on insert is dropped and never copied into the entity's id,
     * because id is not a key column.
     */
    @Override
    protected final Void updateKeyAfterInsert(FilterBrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null for every entity, because the key type is Void.
     */
    @Override
    public Void getKey(FilterBrandEntity entity) {
        return null;
    }

    /**
     * False for every entity, consistent with getKey returning null.
     */
    @Override
    public boolean hasKey(FilterBrandEntity entity) {
        return false;
    }

    /**
     * Tells greenDAO that entities of this type may be changed by update calls.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
