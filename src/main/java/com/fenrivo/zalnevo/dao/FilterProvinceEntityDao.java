/*
 * Maps province filter records between FilterProvinceEntity objects and the FILTER_PROVINCE_ENTITY
 * SQLite table through greenDAO's AbstractDao. Four places follow one column order, id through
 * ModelCreateTime: the Properties ordinals, the column list in createTable, the 1-based bind
 * indices in bindValues and the cursor offsets in both readEntity methods. Adding or moving a
 * column therefore means changing all four together. On insert, bindValues fills the statement,
 * and updateKeyAfterInsert then writes SQLite's row id back into the entity so getKey can return
 * it.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FILTER_PROVINCE_ENTITY".
*/
public class FilterProvinceEntityDao extends AbstractDao<FilterProvinceEntity, Long> {

    public static final String TABLENAME = "FILTER_PROVINCE_ENTITY";

    /**
     * Properties of entity FilterProvinceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal and must equal the offset
         * readEntity adds to the cursor start. Only Id is flagged as primary key and maps to the
         * _id column; the others use their own names as column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, String.class, "Pid", false, "Pid");
        public final static Property Pname = new Property(2, String.class, "Pname", false, "Pname");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        public final static Property CityListStr = new Property(4, String.class, "CityListStr", false, "CityListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public FilterProvinceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FilterProvinceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this when the table already exists does nothing instead of
        // failing in execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_PROVINCE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Pid\" TEXT," + // 1: Pid
                "\"Pname\" TEXT," + // 2: Pname
                "\"Letter\" TEXT," + // 3: Letter
                "\"CityListStr\" TEXT," + // 4: CityListStr
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_PROVINCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FilterProvinceEntity entity) {
        // Clearing first makes each null field below end up bound as SQL NULL if the statement is
        // reused, rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indices are 1-based, one above the Property ordinal. A null id leaves _id unbound,
        // so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Pid = entity.getPid();
        if (Pid != null) {
            stmt.bindString(2, Pid);
        }
 
        String Pname = entity.getPname();
        if (Pname != null) {
            stmt.bindString(3, Pname);
        }
 
        String Letter = entity.getLetter();
        if (Letter != null) {
            stmt.bindString(4, Letter);
        }
 
        String CityListStr = entity.getCityListStr();
        if (CityListStr != null) {
            stmt.bindString(5, CityListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column k of this table is read at offset + k, so offset shifts every index used here and
        // in readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterProvinceEntity readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first because getLong and getString would not yield null for
        // an SQL NULL. The constructor receives the values in column order.
        FilterProvinceEntity entity = new FilterProvinceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CityListStr
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FilterProvinceEntity entity, int offset) {
        // Fills an existing instance in place using the same offsets as the constructor form, so
        // both methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FilterProvinceEntity entity, long rowId) {
        // Overwrites whatever id the entity held with SQLite's row id. For example, inserting with
        // a null id when the largest _id ever used is 6 sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FilterProvinceEntity entity) {
        // Returns null both for a null entity and for one whose id was never set or assigned by an
        // insert.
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
