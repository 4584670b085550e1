/*
 * Maps evaluation history records between EvaluateHistoryRecordEntity objects and the
 * EVALUATE_HISTORY_RECORD_ENTITY SQLite table using greenDAO's AbstractDao. Schema SQL, statement
 * binding for writes and cursor reading all follow one column order, which the Property ordinals
 * define. Unlike upper-case column naming, each column name here is exactly its property name,
 * mixed case included. The key type is Void and no column is a primary key, so the key hooks
 * supply nothing.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.EvaluateHistoryRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EVALUATE_HISTORY_RECORD_ENTITY".
*/
public class EvaluateHistoryRecordEntityDao extends AbstractDao<EvaluateHistoryRecordEntity, Void> {

    /**
     * Must match the quoted table name that createTable and dropTable write out as literals.
     */
    public static final String TABLENAME = "EVALUATE_HISTORY_RECORD_ENTITY";

    /**
     * Properties of entity EvaluateHistoryRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names equal the property names, such as "AreaInfo". SQL and query code must
         * therefore use these spellings rather than upper-case forms. Ordinals run 0 to 10, with
         * ModelCreateTime at 5, between HourInfo and YearInfo.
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


    /**
     * Builds the DAO from the table metadata in config, without a session.
     */
    public EvaluateHistoryRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class.
     */
    public EvaluateHistoryRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so repeated calls do nothing. false makes SQLite
        // raise an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Id column is a plain INTEGER with no PRIMARY KEY, so rows may share or lack an Id.
        // The column order here must match the ordinals and the bind indexes.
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATE_HISTORY_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluateHistoryRecordEntity entity) {
        // Clears bindings left from the previous use of a reused statement, so that unbound null
        // fields are written as NULL rather than as old values.
        stmt.clearBindings();
 
        // Bind indexes are ordinal plus one: Id is 1, ModelCreateTime is 6 and PictureUrl is 11.
        // Id is an Integer widened by bindLong.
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

    /**
     * Same binding for the Android SQLiteStatement type. Both overloads must list the same fields
     * at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluateHistoryRecordEntity entity) {
        stmt.clearBindings();
 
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

    /**
     * There is no key column to read, so the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public EvaluateHistoryRecordEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order, starting at the given offset. With
        // offset 0, ModelCreateTime is read from column 5 as a long. Any NULL column becomes a
        // null field.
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
     
    @Override
    public void readEntity(Cursor cursor, EvaluateHistoryRecordEntity entity, int offset) {
        // Overwrites every field of the given object from the row, nulls included.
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
    
    /**
     * The row id produced by the insert is dropped, and the entity's Id field is left as it was.
     */
    @Override
    protected final Void updateKeyAfterInsert(EvaluateHistoryRecordEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Without a key, the base class always receives null for any entity.
     */
    @Override
    public Void getKey(EvaluateHistoryRecordEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(EvaluateHistoryRecordEntity entity) {
        // Because hasKey is false, greenDAO's save always performs an insert for this type.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities can be updated.
        return true;
    }
    
}
