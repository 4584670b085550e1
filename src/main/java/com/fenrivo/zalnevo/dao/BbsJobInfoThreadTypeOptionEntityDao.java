/*
 * Maps BbsJobInfoThreadTypeOptionEntity objects to the BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY
 * SQLite table through the greenrobot AbstractDao hooks. An entity passes through bindValues on
 * the way in and through readEntity on the way out. The primary key lives in _id and is handed
 * back through updateKeyAfterInsert and getKey. The Properties ordinals, CREATE TABLE column
 * order, bind indices (ordinal + 1) and cursor positions (offset + ordinal) all follow one order,
 * which must be kept in step when columns change.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY".
*/
public class BbsJobInfoThreadTypeOptionEntityDao extends AbstractDao<BbsJobInfoThreadTypeOptionEntity, Long> {

    /**
     * The table name is repeated as a literal in createTable and dropTable, so renaming needs all
     * three edited.
     */
    public static final String TABLENAME = "BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY";

    /**
     * Properties of entity BbsJobInfoThreadTypeOptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key and is stored in the "_id" column. The seven other
         * properties are plain columns.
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


    public BbsJobInfoThreadTypeOptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsJobInfoThreadTypeOptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS and is harmless on an existing
        // table; with false, execSQL throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The six list columns are TEXT and hold the strings unchanged. _id is AUTOINCREMENT, so a
        // NULL id on insert gets a fresh row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY\" (" + //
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
        // With ifExists false, dropping a missing table throws. Otherwise the drop is silent, and
        // any existing rows are gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BbsJobInfoThreadTypeOptionEntity entity) {
        // Clearing matters because the statement may be reused. Without it, a null field would
        // carry over the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), which makes SQLite generate the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The index is the ordinal plus one: AgesListStr at ordinal 1 binds at 2, and
        // BenefitListStr at ordinal 6 binds at 7.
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
 
        // ModelCreateTime, ordinal 7, binds at the last index, 8, as a full long.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(8, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsJobInfoThreadTypeOptionEntity readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so with another 8-column entity ahead in a joined row,
        // this id is read from column 8 and ModelCreateTime from column 15. Each NULL becomes
        // null.
        BbsJobInfoThreadTypeOptionEntity entity = new BbsJobInfoThreadTypeOptionEntity( //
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
    public void readEntity(Cursor cursor, BbsJobInfoThreadTypeOptionEntity entity, int offset) {
        // Overwrites every field of the given instance, setting null for NULL columns, so a reload
        // leaves no stale values.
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
    protected Long updateKeyAfterInsert(BbsJobInfoThreadTypeOptionEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so getKey returns it for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BbsJobInfoThreadTypeOptionEntity entity) {
        // A null entity and an unsaved one (id still null) both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks entities as mutable, allowing AbstractDao to set their key after insert.
        return true;
    }
    
}
