/*
 * Maps SearchHistoryEntity objects to rows of a three-column SQLite table, and back, through
 * greenDAO's AbstractDao. The column order is set by the Properties ordinals. createTable declares
 * the columns in that order, bindValues fills 1-based positions one above each ordinal, and
 * readEntity reads each column at offset plus ordinal, so all three must change together. No
 * column is a primary key, and the key methods return null or false, so rows are handled without a
 * key.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.SearchHistoryEntity;

/** 
 * DAO for table "SEARCH_HISTORY_ENTITY".
*/
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Void> {

    /**
     * Same quoted name as the DDL in createTable and dropTable; renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * Properties of entity SearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 means cursor column 0 and bind position 1, and false marks id as an ordinary
         * column, not the table key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property HistoryStr = new Property(1, String.class, "HistoryStr", false, "HistoryStr");
        public final static Property ModelCreateTime = new Property(2, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike the one-argument constructor, this one also hands the DaoSession to the base class.
     */
    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table and its
        // rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is a plain INTEGER column, not INTEGER PRIMARY KEY, so it does not alias the SQLite
        // rowid and may repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"HistoryStr\" TEXT," + // 1: HistoryStr
                "\"ModelCreateTime\" INTEGER);"); // 2: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first is what stores them
        // as NULL; without it a reused statement would keep the previous entity's value at that
        // position.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so id (ordinal 0) binds at 1, HistoryStr at 2 and
        // ModelCreateTime at 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String HistoryStr = entity.getHistoryStr();
        if (HistoryStr != null) {
            stmt.bindString(2, HistoryStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(3, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        // Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; keep
        // both bodies identical in positions and conversions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String HistoryStr = entity.getHistoryStr();
        if (HistoryStr != null) {
            stmt.bindString(2, HistoryStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(3, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key type, so nothing is read from the row as a key.
        return null;
    }    

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and SQL NULL becomes a Java null instead
        // of 0. With offset 2, id comes from cursor column 2 and ModelCreateTime from column 4.
        SearchHistoryEntity entity = new SearchHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // HistoryStr
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        // Overwrites all three fields of an existing instance, writing null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * The rowId that SQLite assigns on insert is not copied into the entity, so getId keeps
     * whatever value was bound.
     */
    @Override
    protected final Void updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SearchHistoryEntity entity) {
        // Null for every entity, so no stored row can be identified through a key.
        return null;
    }

    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        // False even when id is set, because id is not declared as the key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, in line with the readEntity overload above that fills an existing instance through
        // its setters.
        return true;
    }
    
}
