/*
 * Stores DictBrandByModelsEntity objects in a seven-column table through greenDAO: five INTEGER
 * columns and two TEXT columns, with no primary key. The bindValues overloads copy each non-null
 * field into statement slots 1 to 7. The readEntity overloads either construct a new entity or
 * refill a given one from cursor columns offset to offset plus 6. The schema, the Properties
 * ordinals, the bind slots and the cursor offsets share one column order, so they must change
 * together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictBrandByModelsEntity;

/** 
 * DAO for table "DICT_BRAND_BY_MODELS_ENTITY".
*/
public class DictBrandByModelsEntityDao extends AbstractDao<DictBrandByModelsEntity, Void> {

    public static final String TABLENAME = "DICT_BRAND_BY_MODELS_ENTITY";

    /**
     * Properties of entity DictBrandByModelsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        /**
         * At ordinal 1, ModelId is bound to slot 2 and read from offset plus one; like the other
         * Integer fields, it is read back with getInt.
         */
        public final static Property ModelId = new Property(1, Integer.class, "ModelId", false, "ModelId");
        public final static Property ModelName = new Property(2, String.class, "ModelName", false, "ModelName");
        public final static Property CategoryId = new Property(3, Integer.class, "CategoryId", false, "CategoryId");
        public final static Property BrandId = new Property(4, Integer.class, "BrandId", false, "BrandId");
        public final static Property Letter = new Property(5, String.class, "Letter", false, "Letter");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictBrandByModelsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DictBrandByModelsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so several rows may share the same id or
        // ModelId.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_BRAND_BY_MODELS_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"ModelId\" INTEGER," + // 1: ModelId
                "\"ModelName\" TEXT," + // 2: ModelName
                "\"CategoryId\" INTEGER," + // 3: CategoryId
                "\"BrandId\" INTEGER," + // 4: BrandId
                "\"Letter\" TEXT," + // 5: Letter
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_BRAND_BY_MODELS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictBrandByModelsEntity entity) {
        // clearBindings keeps a null field from carrying over the value bound for the previous
        // entity; the unbound slot is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            // Integer values are widened to long for binding, since the statement has no int
            // binder.
            stmt.bindLong(2, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(3, ModelName);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(4, CategoryId);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            // Letter is TEXT at ordinal 5, so it goes to slot 6.
            stmt.bindString(6, Letter);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DictBrandByModelsEntity entity) {
        // Same bindings for Android's SQLiteStatement; any change must be mirrored in the overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(2, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(3, ModelName);
        }
 
        Integer CategoryId = entity.getCategoryId();
        if (CategoryId != null) {
            stmt.bindLong(4, CategoryId);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(5, BrandId);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(6, Letter);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row yields a null key.
        return null;
    }    

    @Override
    public DictBrandByModelsEntity readEntity(Cursor cursor, int offset) {
        // Each field is read from column offset plus its ordinal, so with offset 2, CategoryId
        // (ordinal 3) comes from cursor column 5. A NULL column gives a null field instead of the
        // number getInt or getLong would return.
        DictBrandByModelsEntity entity = new DictBrandByModelsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ModelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ModelName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // CategoryId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // BrandId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Letter
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictBrandByModelsEntity entity, int offset) {
        // Refills the given instance in the same column order; NULL columns overwrite fields with
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLetter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * The rowId is not stored anywhere, since id is not the key.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictBrandByModelsEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictBrandByModelsEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DictBrandByModelsEntity entity) {
        // Always false, matching getKey's null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
