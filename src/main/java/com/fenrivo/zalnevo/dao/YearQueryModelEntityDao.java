/*
 * Maps YearQueryModelEntity objects to rows of the YEAR_QUERY_MODEL_ENTITY SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an
 * entity's seven fields into a prepared statement, and the two readEntity overloads build or
 * refill an entity from a cursor row. The column order is shared by the Properties ordinals, the
 * CREATE TABLE text, the 1-based bind indexes and the cursor offsets, so all four must change
 * together. After an insert, updateKeyAfterInsert copies the generated row id back into the
 * entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
* DAO for table "YEAR_QUERY_MODEL_ENTITY".
*/
public class YearQueryModelEntityDao extends AbstractDao<YearQueryModelEntity, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "YEAR_QUERY_MODEL_ENTITY";

    /**
     * Properties of entity YearQueryModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id", and the true flag marks it as the primary key; each
         * ordinal equals the cursor offset that readEntity reads from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Integer.class, "Cid", false, "Cid");
        public final static Property ModelId = new Property(2, Integer.class, "ModelId", false, "ModelId");
        public final static Property ModelName = new Property(3, String.class, "ModelName", false, "ModelName");
        public final static Property ModelEnName = new Property(4, String.class, "ModelEnName", false, "ModelEnName");
        public final static Property BrandId = new Property(5, Integer.class, "BrandId", false, "BrandId");
        /**
         * Stored as INTEGER and read back with getLong, so values beyond the int range are kept.
         */
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public YearQueryModelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public YearQueryModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call succeeds on a database that already has the table; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a row inserted without an id gets a new row id that SQLite
        // does not reuse.
        db.execSQL("CREATE TABLE " + constraint + "\"YEAR_QUERY_MODEL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Cid\" INTEGER," + // 1: Cid
                "\"ModelId\" INTEGER," + // 2: ModelId
                "\"ModelName\" TEXT," + // 3: ModelName
                "\"ModelEnName\" TEXT," + // 4: ModelEnName
                "\"BrandId\" INTEGER," + // 5: BrandId
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YEAR_QUERY_MODEL_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, YearQueryModelEntity entity) {
        // The statement is reused for many entities, so clearing first stops a null field from
        // keeping the previous entity's value; parameters left unbound are inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Cid = entity.getCid();
        if (Cid != null) {
            // The bind index is the ordinal plus one because SQLite parameters are 1-based; for
            // example, Cid has ordinal 1 and binds at 2.
            stmt.bindLong(2, Cid);
        }
 
        Integer ModelId = entity.getModelId();
        if (ModelId != null) {
            stmt.bindLong(3, ModelId);
        }
 
        String ModelName = entity.getModelName();
        if (ModelName != null) {
            stmt.bindString(4, ModelName);
        }
 
        String ModelEnName = entity.getModelEnName();
        if (ModelEnName != null) {
            stmt.bindString(5, ModelEnName);
        }
 
        Integer BrandId = entity.getBrandId();
        if (BrandId != null) {
            stmt.bindLong(6, BrandId);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; with offset 0 the key
        // comes from column 0, which is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YearQueryModelEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null and not the 0
        // or null that getInt, getLong or getString would give.
        YearQueryModelEntity entity = new YearQueryModelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Cid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ModelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ModelName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ModelEnName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // BrandId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YearQueryModelEntity entity, int offset) {
        // Fills an existing instance in the same column order instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setModelId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setModelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModelEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(YearQueryModelEntity entity, long rowId) {
        // rowId is the SQLite row id of the insert; since _id is an INTEGER PRIMARY KEY it is the
        // key itself, so storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YearQueryModelEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on entities of this table.
        return true;
    }
    
}
