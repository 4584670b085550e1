/*
 * Maps SearchHistoryEntity objects to rows of the three-column SEARCH_HISTORY_ENTITY table through
 * greenDAO's AbstractDao hooks, following the same pattern as the car table DAO. A field's
 * Property ordinal is its cursor offset and is one less than its bind index, so HistoryStr is read
 * at offset + 1 and bound at index 2. An insert with a null id leaves _id unbound so that SQLite
 * assigns it, and updateKeyAfterInsert then copies that row id back into the entity, where getKey
 * finds it.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_HISTORY_ENTITY".
*/
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * Properties of entity SearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HistoryStr = new Property(1, String.class, "HistoryStr", false, "HistoryStr");
        public final static Property ModelCreateTime = new Property(2, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement skips creation on a database that already has
        // this table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of these columns must match the ordinals in Properties, the bind indices in
        // bindValues and the constructor arguments in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HistoryStr\" TEXT," + // 1: HistoryStr
                "\"ModelCreateTime\" INTEGER);"); // 2: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        // Clears bindings left over from the previous entity on this reused statement, so that
        // fields which are null below end up as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding a non-null id makes the insert use that key instead of a generated one.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits in the first column of the entity's block, so an offset of 3 reads it from
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a missing HistoryStr or ModelCreateTime
        // comes back as null rather than as an empty or zero value.
        SearchHistoryEntity entity = new SearchHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // HistoryStr
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistoryStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Writes the id that SQLite generated into the entity, so that getKey returns it for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistoryEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
