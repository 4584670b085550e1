/*
 * Persists EvaluatePriceProvinceDictEntity objects in the EVALUATE_PRICE_PROVINCE_DICT_ENTITY
 * table through greenDAO's AbstractDao. Each entity is one row of five nullable columns: id and
 * ModelCreateTime as INTEGER, and Pid, Name and EnName as TEXT. There is no primary key, so the
 * key type is Void. Binding for writes and cursor reading for loads both walk the columns in the
 * order of the Properties ordinals. That shared order is what keeps a value from landing in a
 * neighbouring column.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.EvaluatePriceProvinceDictEntity;

/** 
 * DAO for table "EVALUATE_PRICE_PROVINCE_DICT_ENTITY".
*/
public class EvaluatePriceProvinceDictEntityDao extends AbstractDao<EvaluatePriceProvinceDictEntity, Void> {

    public static final String TABLENAME = "EVALUATE_PRICE_PROVINCE_DICT_ENTITY";

    /**
     * Properties of entity EvaluatePriceProvinceDictEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No Property is flagged as primary key, so rows are matched by column conditions such as
         * Pid rather than by key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Pid = new Property(1, String.class, "Pid", false, "Pid");
        public final static Property Name = new Property(2, String.class, "Name", false, "Name");
        public final static Property EnName = new Property(3, String.class, "EnName", false, "EnName");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public EvaluatePriceProvinceDictEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluatePriceProvinceDictEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Name and EnName are separate TEXT columns. Quoting keeps each column name's case, and no
        // constraint stops duplicate Pid values.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATE_PRICE_PROVINCE_DICT_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Pid\" TEXT," + // 1: Pid
                "\"Name\" TEXT," + // 2: Name
                "\"EnName\" TEXT," + // 3: EnName
                "\"ModelCreateTime\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and its rows; with ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_PRICE_PROVINCE_DICT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluatePriceProvinceDictEntity entity) {
        // Reset first so that each parameter starts as NULL; fields that are null are simply not
        // bound and stay NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index = ordinal + 1: id 1, Pid 2, Name 3, EnName 4, ModelCreateTime 5.
            stmt.bindLong(1, id);
        }
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(2, Pid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String EnName = entity.getEnName();
        if (EnName != null) {
            stmt.bindString(4, EnName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluatePriceProvinceDictEntity entity) {
        // Keep in step with the DatabaseStatement overload above; the indexes and null checks are
        // the same.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(2, Pid);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String EnName = entity.getEnName();
        if (EnName != null) {
            stmt.bindString(4, EnName);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EvaluatePriceProvinceDictEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset. For a cursor whose entity columns start at 0,
        // EnName is column 3 read by getString, ModelCreateTime is column 4 read by getLong, and
        // NULL gives null.
        EvaluatePriceProvinceDictEntity entity = new EvaluatePriceProvinceDictEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EvaluatePriceProvinceDictEntity entity, int offset) {
        // Refreshes an existing instance in place, with the same column offsets and null handling
        // as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * Returns null and leaves the entity unchanged, since there is no key field for the insert's
     * rowId.
     */
    @Override
    protected final Void updateKeyAfterInsert(EvaluatePriceProvinceDictEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EvaluatePriceProvinceDictEntity entity) {
        return null;
    }

    /**
     * False for every entity, matching getKey's null.
     */
    @Override
    public boolean hasKey(EvaluatePriceProvinceDictEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
