/*
 * Maps YearQueryCategoryEntity objects to and from the YEAR_QUERY_CATEGORY_ENTITY table through
 * greenDAO, with a Void key because the table defines no primary key. The bindValues overloads
 * fill statement slots 1 to 4 from the entity, and the readEntity pair reads cursor columns offset
 * to offset+3 back into one. The createTable column order, the Properties ordinals, the bind slots
 * and the cursor positions describe the same four columns and must change together.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.YearQueryCategoryEntity;

/** 
 * DAO for table "YEAR_QUERY_CATEGORY_ENTITY".
*/
public class YearQueryCategoryEntityDao extends AbstractDao<YearQueryCategoryEntity, Void> {

    /**
     * Has to equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "YEAR_QUERY_CATEGORY_ENTITY";

    /**
     * Properties of entity YearQueryCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 mirror the column order in createTable; no property is flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property CategoryName = new Property(2, String.class, "CategoryName", false, "CategoryName");
        public final static Property ModelCreateTime = new Property(3, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public YearQueryCategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public YearQueryCategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraints are declared, so any column may hold NULL and duplicate rows are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"YEAR_QUERY_CATEGORY_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"CategoryName\" TEXT," + // 2: CategoryName
                "\"ModelCreateTime\" INTEGER);"); // 3: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YEAR_QUERY_CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YearQueryCategoryEntity entity) {
        // Null fields are skipped rather than bound, so clearing is what makes them NULL when the
        // statement was used before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            // Slot numbers are 1-based: ordinal 1 (Cid) binds to slot 2, and the Integer is
            // widened to long.
            stmt.bindLong(2, Cid);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for Android's SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YearQueryCategoryEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            stmt.bindLong(2, Cid);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(4, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so null is the only possible key.
        return null;
    }    

    @Override
    public YearQueryCategoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 4, id is column 4 and ModelCreateTime
        // column 7. A NULL column yields a null field rather than 0 or an empty string.
        YearQueryCategoryEntity entity = new YearQueryCategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, YearQueryCategoryEntity entity, int offset) {
        // Replaces every field of the existing entity, including clearing it to null for NULL
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /**
     * The insert row id is discarded; id keeps whatever value the entity already had.
     */
    @Override
    protected final Void updateKeyAfterInsert(YearQueryCategoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(YearQueryCategoryEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(YearQueryCategoryEntity entity) {
        // No entity is ever reported as having a key, consistent with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
