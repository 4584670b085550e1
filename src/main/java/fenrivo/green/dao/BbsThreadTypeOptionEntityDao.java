/*
 * Maps BbsThreadTypeOptionEntity objects to rows of one SQLite table through greenDAO's
 * AbstractDao. The table has an auto-assigned integer key, six nullable TEXT columns and one
 * nullable INTEGER column. The static createTable and dropTable run the DDL. The base class calls
 * bindValues to fill insert and update statements, readKey and readEntity to turn cursor rows into
 * objects, and updateKeyAfterInsert to store the new row id. Column position is the shared
 * contract: the Properties ordinal, the CREATE column order, the cursor offset and the bind index
 * minus one must all agree.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BBS_THREAD_TYPE_OPTION_ENTITY".
*/
public class BbsThreadTypeOptionEntityDao extends AbstractDao<BbsThreadTypeOptionEntity, Long> {

    /**
     * The same name is written out again inside the createTable and dropTable SQL, so renaming the
     * table means changing all three strings together.
     */
    public static final String TABLENAME = "BBS_THREAD_TYPE_OPTION_ENTITY";

    /**
     * Properties of entity BbsThreadTypeOptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key and maps field "id" to column
         * "_id". Each ordinal is also the amount readEntity adds to its offset, and one less than
         * the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AgesListStr = new Property(1, String.class, "AgesListStr", false, "AgesListStr");
        public final static Property LocationListStr = new Property(2, String.class, "LocationListStr", false, "LocationListStr");
        public final static Property SalaryListStr = new Property(3, String.class, "SalaryListStr", false, "SalaryListStr");
        public final static Property AbilityListStr = new Property(4, String.class, "AbilityListStr", false, "AbilityListStr");
        public final static Property DirectionListStr = new Property(5, String.class, "DirectionListStr", false, "DirectionListStr");
        public final static Property BenefitListStr = new Property(6, String.class, "BenefitListStr", false, "BenefitListStr");
        /**
         * Ordinal 7 is the last column, so one row of this table occupies cursor offsets offset
         * through offset+7.
         */
        public final static Property ModelCreateTime = new Property(7, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public BbsThreadTypeOptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsThreadTypeOptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS ", so running it
        // against an existing table changes nothing. With false, execSQL fails when the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY is SQLite's row id. With AUTOINCREMENT, an insert
        // that leaves it NULL gets a value larger than any id used before, so ids of deleted rows
        // are not handed out again.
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
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) on a database without the table is a no-op, while dropTable(db,
        // false) makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_THREAD_TYPE_OPTION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsThreadTypeOptionEntity entity) {
        // A compiled statement can be reused for several entities, so clearing first makes every
        // parameter skipped below NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the key. An id of 5 binds
        // 5 and targets the row with that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The six text fields go to parameters 2 through 7 in Properties order, and a null field
        // leaves its column NULL.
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

    /**
     * Binds exactly like the DatabaseStatement overload, but for a plain Android SQLiteStatement.
     * Both bodies must keep the same indices and null checks, or stored rows would depend on which
     * statement type the base class used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsThreadTypeOptionEntity entity) {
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
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this table's block in the cursor, returning
        // null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BbsThreadTypeOptionEntity readEntity(Cursor cursor, int offset) {
        // The primitive getters cannot return null, so the isNull check before each read is what
        // keeps a NULL ModelCreateTime as null instead of a number.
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
     
    @Override
    public void readEntity(Cursor cursor, BbsThreadTypeOptionEntity entity, int offset) {
        // Refills an existing object from the same offsets as the constructor form, overwriting
        // every field, including setting fields to null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgesListStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocationListStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSalaryListStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAbilityListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDirectionListStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBenefitListStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModelCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BbsThreadTypeOptionEntity entity, long rowId) {
        // rowId is the value SQLite stored in "_id". Writing it back gives the object a key, so
        // later update or delete calls can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BbsThreadTypeOptionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BbsThreadTypeOptionEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert after inserts, so inserted
        // objects carry their new id.
        return true;
    }
    
}
