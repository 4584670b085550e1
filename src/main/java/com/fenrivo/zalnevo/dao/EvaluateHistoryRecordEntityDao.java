/*
 * Maps EvaluateHistoryRecordEntity to the EVALUATE_HISTORY_RECORD_ENTITY SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the table, and bindValues copies an
 * entity into a prepared statement for writes. The two readEntity methods copy a cursor row back
 * into a new or an existing entity. Properties, the CREATE TABLE text, the bind indexes (one
 * higher) and the cursor offsets all share the column order 0 to 10, so all four must change
 * together. The key type is Void: the table has no primary key, and every key method returns null.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVALUATE_HISTORY_RECORD_ENTITY".
*/
public class EvaluateHistoryRecordEntityDao extends AbstractDao<EvaluateHistoryRecordEntity, Void> {

    public static final String TABLENAME = "EVALUATE_HISTORY_RECORD_ENTITY";

    /**
     * Properties of entity EvaluateHistoryRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, a primary-key flag and the
         * column name. Every flag here is false, including Id's.
         */
        public final static Property Id = new Property(0, Integer.class, "Id", false, "Id");
        public final static Property Title = new Property(1, String.class, "Title", false, "Title");
        public final static Property AreaInfo = new Property(2, String.class, "AreaInfo", false, "AreaInfo");
        public final static Property PriceInfo = new Property(3, String.class, "PriceInfo", false, "PriceInfo");
        public final static Property HourInfo = new Property(4, String.class, "HourInfo", false, "HourInfo");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property YearInfo = new Property(6, String.class, "YearInfo", false, "YearInfo");
        public final static Property HammerStr = new Property(7, String.class, "HammerStr", false, "HammerStr");
        public final static Property ConditionStr = new Property(8, String.class, "ConditionStr", false, "ConditionStr");
        public final static Property DetailUrl = new Property(9, String.class, "DetailUrl", false, "DetailUrl");
        public final static Property PictureUrl = new Property(10, String.class, "PictureUrl", false, "PictureUrl");
    }


    public EvaluateHistoryRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EvaluateHistoryRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY or NOT NULL, so any field may be stored as NULL and Id
        // values may repeat.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATE_HISTORY_RECORD_ENTITY\" (" +
                "\"Id\" INTEGER," + // 0: Id
                "\"Title\" TEXT," + // 1: Title
                "\"AreaInfo\" TEXT," + // 2: AreaInfo
                "\"PriceInfo\" TEXT," + // 3: PriceInfo
                "\"HourInfo\" TEXT," + // 4: HourInfo
                "\"ModelCreateTime\" INTEGER," + // 5: ModelCreateTime
                "\"YearInfo\" TEXT," + // 6: YearInfo
                "\"HammerStr\" TEXT," + // 7: HammerStr
                "\"ConditionStr\" TEXT," + // 8: ConditionStr
                "\"DetailUrl\" TEXT," + // 9: DetailUrl
                "\"PictureUrl\" TEXT);"); // 10: PictureUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_HISTORY_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EvaluateHistoryRecordEntity entity) {
        // Null fields below are skipped rather than bound, and a statement may be reused across
        // entities. Clearing first turns each skipped parameter into NULL; without it, a null
        // Title would keep the previous entity's title.
        stmt.clearBindings();
 
        // SQL parameter indexes are 1-based, so each field binds at its column ordinal plus one.
        // For example, Id (column 0) binds at 1 and PictureUrl (column 10) binds at 11.
        Integer Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(3, AreaInfo);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(4, PriceInfo);
        }
 
        String HourInfo = entity.getHourInfo();
        if (HourInfo != null) {
            stmt.bindString(5, HourInfo);
        }
 
        // Long values go through bindLong, as does the Integer Id above after widening to long.
        // Reading back uses getInt for Id and getLong here, which restores the same Java types.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(6, ModelCreateTime);
        }
 
        String YearInfo = entity.getYearInfo();
        if (YearInfo != null) {
            stmt.bindString(7, YearInfo);
        }
 
        String HammerStr = entity.getHammerStr();
        if (HammerStr != null) {
            stmt.bindString(8, HammerStr);
        }
 
        String ConditionStr = entity.getConditionStr();
        if (ConditionStr != null) {
            stmt.bindString(9, ConditionStr);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(10, DetailUrl);
        }
 
        String PictureUrl = entity.getPictureUrl();
        if (PictureUrl != null) {
            stmt.bindString(11, PictureUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public EvaluateHistoryRecordEntity readEntity(Cursor cursor, int offset) {
        // Reads column offset + n for field n, where offset lets this entity's columns start after
        // others in the cursor. With offset 3, for example, Title is read from cursor column 4.
        // Each isNull check keeps a NULL column as null instead of whatever the cursor getter
        // yields for NULL.
        EvaluateHistoryRecordEntity entity = new EvaluateHistoryRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AreaInfo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PriceInfo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // HourInfo
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ModelCreateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // YearInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // HammerStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ConditionStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DetailUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // PictureUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EvaluateHistoryRecordEntity entity, int offset) {
        // Overwrites every field of the given entity from the row, setting a field to null where
        // its column is NULL, so none of the entity's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriceInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHourInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setYearInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHammerStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConditionStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDetailUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPictureUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(EvaluateHistoryRecordEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(EvaluateHistoryRecordEntity entity) {
        // Returns null for every entity, including a null one, since a Void key carries no value.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that this entity type is updateable.
        return true;
    }
    
}
