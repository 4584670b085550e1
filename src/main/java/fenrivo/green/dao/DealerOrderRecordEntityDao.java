/*
 * Maps DealerOrderRecordEntity objects to a seven-column table through greenDAO. There is no
 * primary key, even though the first column is named id. Long and Integer fields are stored in
 * INTEGER columns and bound with bindLong; String fields go in TEXT columns and are bound with
 * bindString. Every field may be null. The bindValues overloads write fields to slots 1 to 7 in
 * ordinal order, and the readEntity overloads read them back from cursor columns offset through
 * offset plus 6. That single column order must stay the same in the SQL, the Properties ordinals,
 * the bind slots and the cursor reads.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.DealerOrderRecordEntity;

/** 
 * DAO for table "DEALER_ORDER_RECORD_ENTITY".
*/
public class DealerOrderRecordEntityDao extends AbstractDao<DealerOrderRecordEntity, Void> {

    public static final String TABLENAME = "DEALER_ORDER_RECORD_ENTITY";

    /**
     * Properties of entity DealerOrderRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks id as an ordinary column, not the key, so this DAO neither treats
         * it as the entity's identity nor fills it from the insert's rowId.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property BrandNames = new Property(1, String.class, "BrandNames", false, "BrandNames");
        public final static Property CategoryName = new Property(2, String.class, "CategoryName", false, "CategoryName");
        public final static Property StatusStr = new Property(3, String.class, "StatusStr", false, "StatusStr");
        public final static Property Tonnages = new Property(4, String.class, "Tonnages", false, "Tonnages");
        /**
         * Written through bindLong after unboxing and read back with getInt; any value written
         * from this Integer field fits the int range.
         */
        public final static Property Status = new Property(5, Integer.class, "Status", false, "Status");
        public final static Property ModelCreateTime = new Property(6, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public DealerOrderRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DealerOrderRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long and Integer become INTEGER and String becomes
        // TEXT. Since no column is declared PRIMARY KEY, SQLite gives each row its own hidden
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DEALER_ORDER_RECORD_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"BrandNames\" TEXT," + // 1: BrandNames
                "\"CategoryName\" TEXT," + // 2: CategoryName
                "\"StatusStr\" TEXT," + // 3: StatusStr
                "\"Tonnages\" TEXT," + // 4: Tonnages
                "\"Status\" INTEGER," + // 5: Status
                "\"ModelCreateTime\" INTEGER);"); // 6: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEALER_ORDER_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DealerOrderRecordEntity entity) {
        // Clearing first means a null field leaves its slot unbound and is stored as NULL, rather
        // than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The Long is unboxed here, and slot 1 is ordinal 0 plus one.
            stmt.bindLong(1, id);
        }
 
        String BrandNames = entity.getBrandNames();
        if (BrandNames != null) {
            stmt.bindString(2, BrandNames);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        String StatusStr = entity.getStatusStr();
        if (StatusStr != null) {
            stmt.bindString(4, StatusStr);
        }
 
        String Tonnages = entity.getTonnages();
        if (Tonnages != null) {
            stmt.bindString(5, Tonnages);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            // Status is widened from Integer to long for binding; for a Status of 3, slot 6
            // receives 3L.
            stmt.bindLong(6, Status);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DealerOrderRecordEntity entity) {
        // Identical to the DatabaseStatement overload but for Android's SQLiteStatement; keep the
        // two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String BrandNames = entity.getBrandNames();
        if (BrandNames != null) {
            stmt.bindString(2, BrandNames);
        }
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(3, CategoryName);
        }
 
        String StatusStr = entity.getStatusStr();
        if (StatusStr != null) {
            stmt.bindString(4, StatusStr);
        }
 
        String Tonnages = entity.getTonnages();
        if (Tonnages != null) {
            stmt.bindString(5, Tonnages);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(6, Status);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(7, ModelCreateTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for every row.
        return null;
    }    

    @Override
    public DealerOrderRecordEntity readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so with offset 7, ModelCreateTime comes
        // from cursor column 13. The isNull checks keep NULL columns as null fields rather than
        // numbers.
        DealerOrderRecordEntity entity = new DealerOrderRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BrandNames
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CategoryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // StatusStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Tonnages
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DealerOrderRecordEntity entity, int offset) {
        // Refreshes all seven fields of the existing instance, with the same offsets and null
        // handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandNames(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatusStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTonnages(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setModelCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /**
     * The row's rowId is discarded, and the id field is not set from it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DealerOrderRecordEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DealerOrderRecordEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(DealerOrderRecordEntity entity) {
        // Always false, because this entity type has no key property.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
