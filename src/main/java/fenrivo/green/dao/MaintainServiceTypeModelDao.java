/*
 * Maps MaintainServiceTypeModel objects to the keyless MAINTAIN_SERVICE_TYPE_MODEL table through
 * greenDAO's AbstractDao. Its four fields, id, name, multipleChoice and weight, use the same order
 * everywhere: Properties ordinals 0 to 3, insert parameters 1 to 4, and cursor columns offset to
 * offset+3. Here weight comes last, unlike in the other keyless tables, so code copied from them
 * must not assume the same positions.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.MaintainServiceTypeModel;

/** 
 * DAO for table "MAINTAIN_SERVICE_TYPE_MODEL".
*/
public class MaintainServiceTypeModelDao extends AbstractDao<MaintainServiceTypeModel, Void> {

    public static final String TABLENAME = "MAINTAIN_SERVICE_TYPE_MODEL";

    /**
     * Properties of entity MaintainServiceTypeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a TEXT column with the false key flag, so it is neither unique nor required.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * multipleChoice is stored as TEXT exactly as the entity's String holds it. No conversion
         * to a boolean happens here.
         */
        public final static Property MultipleChoice = new Property(2, String.class, "multipleChoice", false, "multipleChoice");
        public final static Property Weight = new Property(3, Integer.class, "weight", false, "weight");
    }


    public MaintainServiceTypeModelDao(DaoConfig config) {
        super(config);
    }
    
    public MaintainServiceTypeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Four nullable columns with no key. ifNotExists decides whether an existing table is
        // skipped silently or reported as an error by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MAINTAIN_SERVICE_TYPE_MODEL\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"multipleChoice\" TEXT," + // 2: multipleChoice
                "\"weight\" INTEGER);"); // 3: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAINTAIN_SERVICE_TYPE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaintainServiceTypeModel entity) {
        // Starting from cleared bindings means any null field below lands in the row as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String multipleChoice = entity.getMultipleChoice();
        if (multipleChoice != null) {
            stmt.bindString(3, multipleChoice);
        }
 
        // Weight, the last field, binds at index 4 as a long. For example, weight 10 becomes 10L.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(4, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaintainServiceTypeModel entity) {
        // Same four bindings as the DatabaseStatement overload. Keep the indexes identical in
        // both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String multipleChoice = entity.getMultipleChoice();
        if (multipleChoice != null) {
            stmt.bindString(3, multipleChoice);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(4, weight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because there is no key column.
        return null;
    }    

    @Override
    public MaintainServiceTypeModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in constructor order. With offset 0, column 3 becomes
        // weight through getInt, or null when the cell is NULL.
        MaintainServiceTypeModel entity = new MaintainServiceTypeModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // multipleChoice
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaintainServiceTypeModel entity, int offset) {
        // Refreshes an existing instance field by field. A NULL cell sets the corresponding field
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMultipleChoice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /**
     * Nothing is written back after an insert, because the entity has no key field to receive the
     * row id.
     */
    @Override
    protected final Void updateKeyAfterInsert(MaintainServiceTypeModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MaintainServiceTypeModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(MaintainServiceTypeModel entity) {
        // Always false, so no MaintainServiceTypeModel is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
