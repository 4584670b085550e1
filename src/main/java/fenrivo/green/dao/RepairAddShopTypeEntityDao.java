/*
 * Maps RepairAddShopTypeEntity objects to rows of a five-column SQLite table through greenDAO,
 * with no primary key, which is why the key type is Void. createTable and dropTable manage the
 * schema. The two bindValues overloads copy entity fields into statement parameters 1 to 5 for
 * writing, and the readEntity methods copy cursor columns back in the same order. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets all have to
 * agree, so a new column has to take the same position in each.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.RepairAddShopTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RepairAddShopTypeEntityDao extends AbstractDao<RepairAddShopTypeEntity, Void> {

    public static final String TABLENAME = "REPAIR_ADD_SHOP_TYPE_ENTITY";

    /**
     * Properties of entity RepairAddShopTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag means greenDAO does not treat ID as a primary key, matching the plain
         * INTEGER column in createTable, so rows with a null or repeated id are both accepted.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property TypeId = new Property(1, Integer.class, "TypeId", false, "TYPE_ID");
        public final static Property Type = new Property(2, String.class, "Type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property ModelCreateTime = new Property(4, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    }


    public RepairAddShopTypeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RepairAddShopTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS
        // "REPAIR_ADD_SHOP_TYPE_ENTITY" (...) and does nothing when the table exists; with false,
        // SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_ADD_SHOP_TYPE_ENTITY\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"TYPE_ID\" INTEGER," + // 1: TypeId
                "\"TYPE\" TEXT," + // 2: Type
                "\"NAME\" TEXT," + // 3: Name
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 4: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; the name is
        // written out literally and must stay equal to TABLENAME.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAIR_ADD_SHOP_TYPE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairAddShopTypeEntity entity) {
        // Clearing first resets every parameter to NULL, so a field that is null on this entity is
        // written as NULL instead of keeping the value bound for a previous entity on a reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer TypeId = entity.getTypeId();
        if (TypeId != null) {
            // The Integer is widened to long for bindLong; bind indexes start at 1, so index 2 is
            // the column with Properties ordinal 1.
            stmt.bindLong(2, TypeId);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairAddShopTypeEntity entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a plain Android
        // SQLiteStatement; both must keep the same indexes and order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer TypeId = entity.getTypeId();
        if (TypeId != null) {
            stmt.bindLong(2, TypeId);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(3, Type);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(5, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RepairAddShopTypeEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; each column is
        // checked with isNull so a SQL NULL becomes a Java null rather than being read through
        // getLong or getInt.
        RepairAddShopTypeEntity entity = new RepairAddShopTypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // TypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepairAddShopTypeEntity entity, int offset) {
        // Refills an existing instance in place with the same offsets as the constructor form,
        // overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RepairAddShopTypeEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RepairAddShopTypeEntity entity) {
        // Every entity reports a null key, so no row of this type can be found or matched by key.
        return null;
    }
    
    @Override
    public boolean hasKey(RepairAddShopTypeEntity entity) {
        // With hasKey false, greenDAO's save() always takes the insert path, so saving the same
        // object twice adds two rows.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
