/*
 * Stores Model objects in the keyless six-column MODEL table through greenDAO's AbstractDao. Every
 * field is TEXT except weight, which is INTEGER. The field order is id, parentId, name,
 * enFirstChar, weight, hot, and it is the same across Properties ordinals, statement parameters
 * (ordinal plus one) and cursor columns (offset plus ordinal). Inserts go through bindValues, and
 * queries come back through readEntity. Because key-related methods return null or false, rows are
 * never matched to objects by key.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.Model;

/** 
 * DAO for table "MODEL".
*/
public class ModelDao extends AbstractDao<Model, Void> {

    public static final String TABLENAME = "MODEL";

    /**
     * Properties of entity Model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the false key flag, so id is an ordinary TEXT column that may repeat or
         * be NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "parentId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * enFirstChar is a plain TEXT column. Its length is not limited by the schema.
         */
        public final static Property EnFirstChar = new Property(3, String.class, "enFirstChar", false, "enFirstChar");
        public final static Property Weight = new Property(4, Integer.class, "weight", false, "weight");
        /**
         * hot is a String in a TEXT column and is stored as given, with no boolean or numeric
         * conversion.
         */
        public final static Property Hot = new Property(5, String.class, "hot", false, "hot");
    }


    public ModelDao(DaoConfig config) {
        super(config);
    }
    
    public ModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Six nullable columns with no primary key or NOT NULL constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"parentId\" TEXT," + // 1: parentId
                "\"name\" TEXT," + // 2: name
                "\"enFirstChar\" TEXT," + // 3: enFirstChar
                "\"weight\" INTEGER," + // 4: weight
                "\"hot\" TEXT);"); // 5: hot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE "MODEL", adding IF EXISTS only when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Model entity) {
        // Clearing all six parameters first keeps a value bound for a previous entity from leaking
        // into this row when a field is null.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String enFirstChar = entity.getEnFirstChar();
        if (enFirstChar != null) {
            stmt.bindString(4, enFirstChar);
        }
 
        // Weight sits at ordinal 4 and so binds at index 5, unboxed and widened to long.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(5, weight);
        }
 
        // hot is the last parameter, index 6. An insert binds no more than six values.
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(6, hot);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Model entity) {
        // Same bindings for the platform SQLiteStatement. Both overloads must change together if a
        // column is added.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String enFirstChar = entity.getEnFirstChar();
        if (enFirstChar != null) {
            stmt.bindString(4, enFirstChar);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(5, weight);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(6, hot);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since MODEL has no key column.
        return null;
    }    

    @Override
    public Model readEntity(Cursor cursor, int offset) {
        // Builds a Model from columns offset to offset+5. With offset 3, for example, weight comes
        // from column 7 and hot from column 8. A NULL cell gives a null field.
        Model entity = new Model( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enFirstChar
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // hot
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Model entity, int offset) {
        // Overwrites all six fields of an existing Model from the row, clearing any whose cell is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnFirstChar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHot(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The insert's row id is discarded, because Model has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(Model entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Model entity) {
        // Always returns null, so an entity has no key for greenDAO to find its row by.
        return null;
    }

    @Override
    public boolean hasKey(Model entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entities to be changed in place, which the three-argument readEntity does.
        return true;
    }
    
}
