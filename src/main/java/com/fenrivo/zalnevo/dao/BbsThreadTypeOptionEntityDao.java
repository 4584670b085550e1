/*
 * Maps BbsThreadTypeOptionEntity to an SQLite table on top of greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues copies an entity into a prepared statement for
 * writing, and readKey and the readEntity overloads turn a cursor row back into a key or an
 * entity. The eight columns appear in one fixed order that is repeated in the Properties ordinals,
 * the CREATE TABLE text, the bind indices and the cursor offsets, so adding or moving a column
 * means changing all four together. After an insert, updateKeyAfterInsert writes the new rowid
 * back into the entity.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BBS_THREAD_TYPE_OPTION_ENTITY".
*/
public class BbsThreadTypeOptionEntityDao extends AbstractDao<BbsThreadTypeOptionEntity, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out again instead of
     * using this constant.
     */
    public static final String TABLENAME = "BBS_THREAD_TYPE_OPTION_ENTITY";

    /**
     * Properties of entity BbsThreadTypeOptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are column ordinal, Java type, entity field name, primary-key flag and SQL
         * column name; only Id is the key, and it maps to a column named _id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AgesListStr = new Property(1, String.class, "AgesListStr", false, "AgesListStr");
        public final static Property LocationListStr = new Property(2, String.class, "LocationListStr", false, "LocationListStr");
        public final static Property SalaryListStr = new Property(3, String.class, "SalaryListStr", false, "SalaryListStr");
        public final static Property AbilityListStr = new Property(4, String.class, "AbilityListStr", false, "AbilityListStr");
        public final static Property DirectionListStr = new Property(5, String.class, "DirectionListStr", false, "DirectionListStr");
        public final static Property BenefitListStr = new Property(6, String.class, "BenefitListStr", false, "BenefitListStr");
        public final static Property ModelCreateTime = new Property(7, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public BbsThreadTypeOptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsThreadTypeOptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement does nothing if the table already exists; when it
        // is false SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Double quotes make SQLite keep the mixed-case column names exactly; because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the id whenever none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_THREAD_TYPE_OPTION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AgesListStr\" TEXT," + // 1: AgesListStr
                "\"LocationListStr\" TEXT," + // 2: LocationListStr
                "\"SalaryListStr\" TEXT," + // 3: SalaryListStr
                "\"AbilityListStr\" TEXT," + // 4: AbilityListStr
                "\"DirectionListStr\" TEXT," + // 5: DirectionListStr
                "\"BenefitListStr\" TEXT," + // 6: BenefitListStr
                "\"ModelCreateTime\" INTEGER);"); // 7: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist makes SQLite raise an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_THREAD_TYPE_OPTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsThreadTypeOptionEntity entity) {
        // Clearing first leaves every parameter NULL, so a field skipped below for being null is
        // written as NULL instead of keeping a value bound to this statement earlier.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, so ordinal n goes to parameter n + 1: id binds to 1 and
            // ModelCreateTime, ordinal 7, binds to 8. A null id leaves parameter 1 NULL so that
            // AUTOINCREMENT assigns a new rowid.
            stmt.bindLong(1, id);
        }
 
        String AgesListStr = entity.getAgesListStr();
        if (AgesListStr != null) {
            stmt.bindString(2, AgesListStr);
        }
 
        String LocationListStr = entity.getLocationListStr();
        if (LocationListStr != null) {
            stmt.bindString(3, LocationListStr);
        }
 
        String SalaryListStr = entity.getSalaryListStr();
        if (SalaryListStr != null) {
            stmt.bindString(4, SalaryListStr);
        }
 
        String AbilityListStr = entity.getAbilityListStr();
        if (AbilityListStr != null) {
            stmt.bindString(5, AbilityListStr);
        }
 
        String DirectionListStr = entity.getDirectionListStr();
        if (DirectionListStr != null) {
            stmt.bindString(6, DirectionListStr);
        }
 
        String BenefitListStr = entity.getBenefitListStr();
        if (BenefitListStr != null) {
            stmt.bindString(7, BenefitListStr);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(8, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; the isNull check yields null for NULL instead of depending on
        // what getLong returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsThreadTypeOptionEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0, columns 0
        // to 7 are read; if a query puts five other columns first, id comes from column 5 and
        // ModelCreateTime from column 12.
        BbsThreadTypeOptionEntity entity = new BbsThreadTypeOptionEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AgesListStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LocationListStr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SalaryListStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AbilityListStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DirectionListStr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BenefitListStr
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BbsThreadTypeOptionEntity entity, int offset) {
        // Refills an existing instance from the same offsets as the constructing overload, so the
        // two must change together; every field is overwritten, with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgesListStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationListStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalaryListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAbilityListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDirectionListStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBenefitListStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModelCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BbsThreadTypeOptionEntity entity, long rowId) {
        // For example, if an entity with a null id is inserted and SQLite assigns rowid 42, the
        // entity's id becomes 42 and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsThreadTypeOptionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows of this entity in place.
        return true;
    }
    
}
