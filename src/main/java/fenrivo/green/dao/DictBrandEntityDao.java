/*
 * Stores DictBrandEntity objects in a keyless seven-column table through greenDAO. id, BrandId,
 * CategoryId and ModelCreateTime are INTEGER columns; BrandName, Letter and CategoryListStr are
 * TEXT. Writing goes through the two bindValues overloads, which fill slots 1 to 7 from the
 * entity's getters. Reading goes through the two readEntity overloads, which take cursor columns
 * offset to offset plus 6. A column that is added or moved must be changed in the SQL, the
 * Properties ordinals, the bind slots and the cursor reads alike.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictBrandEntity;

/** 
 * DAO for table "DICT_BRAND_ENTITY".
*/
public class DictBrandEntityDao extends AbstractDao<DictBrandEntity, Void> {

    public static final String TABLENAME = "DICT_BRAND_ENTITY";

    /**
     * Properties of entity DictBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Marked as not a primary key, so id is just a stored value; nothing in this DAO assigns
         * it.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property BrandId = new Property(1, Integer.class, "BrandId", false, "BrandId");
        public final static Property CategoryId = new Property(2, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property BrandName = new Property(3, String.class, "BrandName", false, "BrandName");
        public final static Property Letter = new Property(4, String.class, "Letter", false, "Letter");
        /**
         * Stored as a single TEXT value; this DAO does no splitting or joining of its content.
         */
        public final static Property CategoryListStr = new Property(5, String.class, "CategoryListStr", false, "CategoryListStr");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictBrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries a key or unique constraint, so even INSERT OR REPLACE adds a new row
        // instead of replacing an earlier one, because no conflict can arise.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_BRAND_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"BrandId\" INTEGER," + // 1: BrandId
                "\"CategoryId\" INTEGER," + // 2: CategoryId
                "\"BrandName\" TEXT," + // 3: BrandName
                "\"Letter\" TEXT," + // 4: Letter
                "\"CategoryListStr\" TEXT," + // 5: CategoryListStr
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false for ifExists makes execSQL fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictBrandEntity entity) {
        // Clearing first is what lets a null field be stored as NULL: its slot stays unbound
        // instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            // BrandId is widened from Integer to long, since neither statement type binds an int
            // directly.
            stmt.bindLong(2, BrandId);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(3, CategoryId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(4, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(5, Letter);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            // CategoryListStr, at ordinal 5, binds to slot 6.
            stmt.bindString(6, CategoryListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictBrandEntity entity) {
        // Same as the DatabaseStatement overload, for Android's own statement type; the two must
        // stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(2, BrandId);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(3, CategoryId);
        }
 
        String BrandName = entity.getBrandName();
        if (BrandName != null) {
            stmt.bindString(4, BrandName);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(5, Letter);
        }
 
        String CategoryListStr = entity.getCategoryListStr();
        if (CategoryListStr != null) {
            stmt.bindString(6, CategoryListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so this returns null for every row.
        return null;
    }    

    @Override
    public DictBrandEntity readEntity(Cursor cursor, int offset) {
        // Each field reads cursor column offset plus its ordinal, so with offset 0, BrandName
        // comes from column 3. The isNull checks map SQL NULL to a null field rather than to the
        // zero getInt or getLong would give.
        DictBrandEntity entity = new DictBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // BrandId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CategoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BrandName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Letter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CategoryListStr
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictBrandEntity entity, int offset) {
        // Overwrites every field of the given instance, setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLetter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategoryListStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * The rowId goes unused, so the id field keeps whatever value the entity was inserted with.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictBrandEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictBrandEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DictBrandEntity entity) {
        // Always false, as getKey never returns a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
