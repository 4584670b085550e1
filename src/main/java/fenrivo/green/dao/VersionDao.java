/*
 * Stores Version objects in a three-column SQLite table, all text, through greenDAO's AbstractDao.
 * The Properties ordinals fix the order in which createTable declares the columns, bindValues
 * fills positions 1 to 3 and readEntity reads offset plus 0 to 2. No column is a primary key, and
 * the key methods return null or false, so rows are handled without a key.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.Version;

/** 
 * DAO for table "VERSION".
*/
public class VersionDao extends AbstractDao<Version, Void> {

    public static final String TABLENAME = "VERSION";

    /**
     * Properties of entity Version.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * dbVersion and dataVersion are strings, so version values are stored and compared as
         * text: "10" sorts before "9".
         */
        public final static Property DbVersion = new Property(0, String.class, "dbVersion", false, "dbVersion");
        public final static Property DataVersion = new Property(1, String.class, "dataVersion", false, "dataVersion");
        /**
         * LastUpdateTime is a String in a TEXT column, not a number; the code stores whatever text
         * the entity holds. Both its property name and column name keep the capital L.
         */
        public final static Property LastUpdateTime = new Property(2, String.class, "LastUpdateTime", false, "LastUpdateTime");
    }


    public VersionDao(DaoConfig config) {
        super(config);
    }
    
    public VersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No constraint limits the table to one row, so repeated inserts add further rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION\" (" + //
                "\"dbVersion\" TEXT," + // 0: dbVersion
                "\"dataVersion\" TEXT," + // 1: dataVersion
                "\"LastUpdateTime\" TEXT);"); // 2: LastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Version entity) {
        // Null fields are skipped, so clearing first makes them NULL rather than the value kept
        // from the last entity bound.
        stmt.clearBindings();
 
        // dbVersion, ordinal 0, binds at position 1 because SQLite parameters start at 1.
        String dbVersion = entity.getDbVersion();
        if (dbVersion != null) {
            stmt.bindString(1, dbVersion);
        }
 
        String dataVersion = entity.getDataVersion();
        if (dataVersion != null) {
            stmt.bindString(2, dataVersion);
        }
 
        String LastUpdateTime = entity.getLastUpdateTime();
        if (LastUpdateTime != null) {
            stmt.bindString(3, LastUpdateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Version entity) {
        // Same bindings for a raw Android SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
 
        String dbVersion = entity.getDbVersion();
        if (dbVersion != null) {
            stmt.bindString(1, dbVersion);
        }
 
        String dataVersion = entity.getDataVersion();
        if (dataVersion != null) {
            stmt.bindString(2, dataVersion);
        }
 
        String LastUpdateTime = entity.getLastUpdateTime();
        if (LastUpdateTime != null) {
            stmt.bindString(3, LastUpdateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Version readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 1, dbVersion comes from column 1
        // and LastUpdateTime from column 3. NULL becomes null.
        Version entity = new Version( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dbVersion
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataVersion
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // LastUpdateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Version entity, int offset) {
        // Overwrites all three fields on the existing object, including nulls.
        entity.setDbVersion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The insert's rowId is discarded; Version has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(Version entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Version entity) {
        return null;
    }

    @Override
    public boolean hasKey(Version entity) {
        // False for every Version, since no field is declared as a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
