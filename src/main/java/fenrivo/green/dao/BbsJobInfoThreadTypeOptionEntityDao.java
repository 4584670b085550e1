/*
 * Maps BbsJobInfoThreadTypeOptionEntity objects to and from rows of an SQLite table with eight
 * nullable columns: an INTEGER id, six TEXT list strings and an INTEGER ModelCreateTime.
 * createTable and dropTable manage the table itself. The two bindValues overloads copy an entity's
 * fields into statement parameters, and the two readEntity overloads copy a cursor row into a new
 * or an existing entity. All four depend on one column order, the ordinal given in Properties, so
 * a column that is added or moved must be changed in every one of them together. The key type is
 * Void, so the DAO never reports a key for an entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;

/** 
 * DAO for table "BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY".
*/
public class BbsJobInfoThreadTypeOptionEntityDao extends AbstractDao<BbsJobInfoThreadTypeOptionEntity, Void> {

    /**
     * Table name for SQL use; it has to equal the quoted name written out in createTable and
     * dropTable, which spell the name themselves rather than reading this constant.
     */
    public static final String TABLENAME = "BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY";

    /**
     * Properties of entity BbsJobInfoThreadTypeOptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads it at cursor offset plus
         * ordinal, and bindValues binds it at ordinal plus one. The false flag means no property
         * is a primary key, so id is an ordinary nullable column.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property AgesListStr = new Property(1, String.class, "AgesListStr", false, "AgesListStr");
        public final static Property LocationListStr = new Property(2, String.class, "LocationListStr", false, "LocationListStr");
        public final static Property SalaryListStr = new Property(3, String.class, "SalaryListStr", false, "SalaryListStr");
        public final static Property AbilityListStr = new Property(4, String.class, "AbilityListStr", false, "AbilityListStr");
        public final static Property DirectionListStr = new Property(5, String.class, "DirectionListStr", false, "DirectionListStr");
        public final static Property BenefitListStr = new Property(6, String.class, "BenefitListStr", false, "BenefitListStr");
        public final static Property ModelCreateTime = new Property(7, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public BbsJobInfoThreadTypeOptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsJobInfoThreadTypeOptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already holds the table does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column carries PRIMARY KEY or NOT NULL, so id is a plain INTEGER and not an alias of
        // the SQLite rowid; duplicate or null ids are stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"AgesListStr\" TEXT," + // 1: AgesListStr
                "\"LocationListStr\" TEXT," + // 2: LocationListStr
                "\"SalaryListStr\" TEXT," + // 3: SalaryListStr
                "\"AbilityListStr\" TEXT," + // 4: AbilityListStr
                "\"DirectionListStr\" TEXT," + // 5: DirectionListStr
                "\"BenefitListStr\" TEXT," + // 6: BenefitListStr
                "\"ModelCreateTime\" INTEGER);"); // 7: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true, the
        // call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_JOB_INFO_THREAD_TYPE_OPTION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsJobInfoThreadTypeOptionEntity entity) {
        // Clearing comes first because a statement can be reused: a null field is skipped below,
        // and its parameter must then be NULL rather than the value left by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQL parameter indexes start at one, so each index is the Properties ordinal plus
            // one; for example, id (ordinal 0) binds at 1 and ModelCreateTime (ordinal 7) binds at
            // 8.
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsJobInfoThreadTypeOptionEntity entity) {
        // The same binding as the DatabaseStatement overload above, but for a raw SQLiteStatement;
        // keep the two identical in index order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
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

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key type, there is no key column to read from the row.
        return null;
    }    

    @Override
    public BbsJobInfoThreadTypeOptionEntity readEntity(Cursor cursor, int offset) {
        // Reads column offset+i for Properties ordinal i, so with offset 3 the id comes from
        // column 3 and ModelCreateTime from column 10. Each isNull check keeps a SQL NULL as null
        // instead of the 0 that getLong would return.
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
     
    @Override
    public void readEntity(Cursor cursor, BbsJobInfoThreadTypeOptionEntity entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping and null
        // handling as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgesListStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationListStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalaryListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAbilityListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDirectionListStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBenefitListStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModelCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /**
     * The rowId that SQLite assigns on insert is discarded, and the entity's id field is left as
     * it was, because id is not declared as the key.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsJobInfoThreadTypeOptionEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BbsJobInfoThreadTypeOptionEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(BbsJobInfoThreadTypeOptionEntity entity) {
        // Returns false even when id is non-null, because no property is registered as the key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, reporting that this entity has setters, which the in-place readEntity
        // overload uses.
        return true;
    }
    
}
