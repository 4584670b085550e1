/*
 * Maps DictEquimentEntity objects to rows of the DICT_EQUIMENT_ENTITY table for greenDAO's
 * AbstractDao, which calls the methods below. Each of the seven columns has one position that
 * three places share: its Property ordinal, its statement bind index (ordinal plus one) and its
 * cursor column (offset plus ordinal). bindValues writes an entity into a statement, and the
 * readEntity overloads turn a cursor row back into an entity. The key type is Void because no
 * column is a primary key, so the key methods return null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DictEquimentEntity;

/** 
 * DAO for table "DICT_EQUIMENT_ENTITY".
*/
public class DictEquimentEntityDao extends AbstractDao<DictEquimentEntity, Void> {

    /**
     * The same name is written out again in the SQL of createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "DICT_EQUIMENT_ENTITY";

    /**
     * Properties of entity DictEquimentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, false, marks a column as not a primary key; it is false for every
         * property here, which is why the DAO's key type is Void.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property DictProvince = new Property(1, String.class, "DictProvince", false, "DictProvince");
        public final static Property DictCategory = new Property(2, String.class, "DictCategory", false, "DictCategory");
        public final static Property DictBrand = new Property(3, String.class, "DictBrand", false, "DictBrand");
        public final static Property DictHours = new Property(4, String.class, "DictHours", false, "DictHours");
        public final static Property DictYears = new Property(5, String.class, "DictYears", false, "DictYears");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DictEquimentEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike the one-argument constructor, this one also hands greenDAO the DaoSession that owns
     * the DAO.
     */
    public DictEquimentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals; "id" is a plain INTEGER, not
        // INTEGER PRIMARY KEY, so SQLite neither requires it to be unique nor makes it the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_EQUIMENT_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"DictProvince\" TEXT," + // 1: DictProvince
                "\"DictCategory\" TEXT," + // 2: DictCategory
                "\"DictBrand\" TEXT," + // 3: DictBrand
                "\"DictHours\" TEXT," + // 4: DictHours
                "\"DictYears\" TEXT," + // 5: DictYears
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_EQUIMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DictEquimentEntity entity) {
        // Clearing first sets every parameter to NULL, so a null field, which is skipped below, is
        // stored as SQL NULL rather than as a value left from an earlier bind of the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at one: ordinal 0 (id) is bound at 1, DictProvince at ordinal 1
            // goes to 2, and so on up to ModelCreateTime at 7.
            stmt.bindLong(1, id);
        }
 
        String DictProvince = entity.getDictProvince();
        if (DictProvince != null) {
            stmt.bindString(2, DictProvince);
        }
 
        String DictCategory = entity.getDictCategory();
        if (DictCategory != null) {
            stmt.bindString(3, DictCategory);
        }
 
        String DictBrand = entity.getDictBrand();
        if (DictBrand != null) {
            stmt.bindString(4, DictBrand);
        }
 
        String DictHours = entity.getDictHours();
        if (DictHours != null) {
            stmt.bindString(5, DictHours);
        }
 
        String DictYears = entity.getDictYears();
        if (DictYears != null) {
            stmt.bindString(6, DictYears);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload above, but for Android's own
     * SQLiteStatement, so when a column is added, both overloads must change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DictEquimentEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String DictProvince = entity.getDictProvince();
        if (DictProvince != null) {
            stmt.bindString(2, DictProvince);
        }
 
        String DictCategory = entity.getDictCategory();
        if (DictCategory != null) {
            stmt.bindString(3, DictCategory);
        }
 
        String DictBrand = entity.getDictBrand();
        if (DictBrand != null) {
            stmt.bindString(4, DictBrand);
        }
 
        String DictHours = entity.getDictHours();
        if (DictHours != null) {
            stmt.bindString(5, DictHours);
        }
 
        String DictYears = entity.getDictYears();
        if (DictYears != null) {
            stmt.bindString(6, DictYears);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DictEquimentEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, each read at offset plus its ordinal; with offset
        // 0, DictBrand comes from column 3. Checking isNull first turns SQL NULL into a Java null
        // where getLong would give 0.
        DictEquimentEntity entity = new DictEquimentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // DictProvince
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DictCategory
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DictBrand
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DictHours
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DictYears
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DictEquimentEntity entity, int offset) {
        // This fills an existing instance from the same columns as the overload above, one setter
        // per column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDictProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDictCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDictBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDictHours(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDictYears(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * The rowId SQLite returns for the insert is not copied into the entity, so id keeps whatever
     * value the caller set, including null.
     */
    @Override
    protected final Void updateKeyAfterInsert(DictEquimentEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DictEquimentEntity entity) {
        return null;
    }

    /**
     * Always false, since no column is marked as the key.
     */
    @Override
    public boolean hasKey(DictEquimentEntity entity) {
        return false;
    }

    /**
     * Returns true, declaring the entity mutable; every column has the setter that the in-place
     * readEntity uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
