/*
 * Maps AdvInfo objects to the ADV_INFO SQLite table through greenDAO's AbstractDao. Column
 * positions are fixed in four places: Properties numbers them 0 to 5, createTable declares them in
 * that order, bindValues binds them as statement parameters 1 to 6, and readEntity reads them at
 * cursor offset+0 to offset+5. All four must change together. Null fields stay unbound, null
 * columns read back as null, and an insert writes the new row id into the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ADV_INFO.
 */
public class AdvInfoDao extends AbstractDao<AdvInfo, Long> {

    /**
     * Must match the table name quoted in the SQL strings below.
     */
    public static final String TABLENAME = "ADV_INFO";

    /**
     * Properties of entity AdvInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, which is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdvId = new Property(1, Integer.class, "AdvId", false, "AdvId");
        public final static Property Position = new Property(2, Integer.class, "Position", false, "Position");
        public final static Property Status = new Property(3, Integer.class, "Status", false, "Status");
        public final static Property MaterialUrl = new Property(4, String.class, "MaterialUrl", false, "MaterialUrl");
        public final static Property LinkUrl = new Property(5, String.class, "LinkUrl", false, "LinkUrl");
    };


    public AdvInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AdvInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the creation run again on an existing database without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite assigns _id when it is bound as null and does not reuse ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'ADV_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'AdvId' INTEGER," + // 1: AdvId
                "'Position' INTEGER," + // 2: Position
                "'Status' INTEGER," + // 3: Status
                "'MaterialUrl' TEXT," + // 4: MaterialUrl
                "'LinkUrl' TEXT);"); // 5: LinkUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADV_INFO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdvInfo entity) {
        // The statement is reused across entities. Clearing it resets every parameter to NULL, so
        // a field skipped below is not left holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so column 0 (_id) binds at index 1, and so on up to LinkUrl
            // at 6.
            stmt.bindLong(1, id);
        }
 
        Integer AdvId = entity.getAdvId();
        if (AdvId != null) {
            stmt.bindLong(2, AdvId);
        }
 
        Integer Position = entity.getPosition();
        if (Position != null) {
            stmt.bindLong(3, Position);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(4, Status);
        }
 
        String MaterialUrl = entity.getMaterialUrl();
        if (MaterialUrl != null) {
            stmt.bindString(5, MaterialUrl);
        }
 
        String LinkUrl = entity.getLinkUrl();
        if (LinkUrl != null) {
            stmt.bindString(6, LinkUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, so the caller can tell a missing key from 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdvInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0, LinkUrl is
        // read from column 5.
        AdvInfo entity = new AdvInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // AdvId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Position
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MaterialUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // LinkUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdvInfo entity, int offset) {
        // Refills an existing object in place, overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMaterialUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(AdvInfo entity, long rowId) {
        // The row id SQLite produced becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdvInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows for existing entities as well as insert new
        // ones.
        return true;
    }
    
}
