/*
 * Persists IntentionEquipmentRecordEntity objects in a 21-column table whose INTEGER "_id" column
 * is an autoincrement primary key. This is the only DAO here with a real key. The Long id is bound
 * at parameter 1, read back by readKey, and filled in by updateKeyAfterInsert once SQLite assigns
 * a row id. The other twenty fields are plain nullable TEXT or INTEGER columns. They follow one
 * fixed order shared by Properties, createTable, both bindValues overloads and both readEntity
 * methods, so any change to a column must be made in all six places.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.IntentionEquipmentRecordEntity;

/** 
 * DAO for table "INTENTION_EQUIPMENT_RECORD_ENTITY".
*/
public class IntentionEquipmentRecordEntityDao extends AbstractDao<IntentionEquipmentRecordEntity, Long> {

    public static final String TABLENAME = "INTENTION_EQUIPMENT_RECORD_ENTITY";

    /**
     * Properties of entity IntentionEquipmentRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes this the primary key. Its property name is id, but its column is
         * "_id", so SQL written by hand must use "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IntentionId is an Integer stored as INTEGER. It is an ordinary column with no uniqueness
         * or reference constraint.
         */
        public final static Property IntentionId = new Property(1, Integer.class, "IntentionId", false, "IntentionId");
        public final static Property Category = new Property(2, String.class, "Category", false, "Category");
        public final static Property Brand = new Property(3, String.class, "Brand", false, "Brand");
        public final static Property Model = new Property(4, String.class, "Model", false, "Model");
        /**
         * Price is kept as TEXT, so the column holds whatever string the entity carries, and SQL
         * comparisons on it are textual rather than numeric.
         */
        public final static Property Price = new Property(5, String.class, "Price", false, "Price");
        public final static Property Tonnage = new Property(6, String.class, "Tonnage", false, "Tonnage");
        public final static Property Province = new Property(7, String.class, "Province", false, "Province");
        public final static Property City = new Property(8, String.class, "City", false, "City");
        /**
         * The time fields are Long values in INTEGER columns. They are bound with bindLong and
         * read with getLong, so they round-trip unchanged.
         */
        public final static Property IntentionCreateTime = new Property(9, Long.class, "IntentionCreateTime", false, "IntentionCreateTime");
        public final static Property LastUpdateTime = new Property(10, Long.class, "LastUpdateTime", false, "LastUpdateTime");
        public final static Property ImagePath1 = new Property(11, String.class, "ImagePath1", false, "ImagePath1");
        public final static Property ImagePath2 = new Property(12, String.class, "ImagePath2", false, "ImagePath2");
        public final static Property ImagePath3 = new Property(13, String.class, "ImagePath3", false, "ImagePath3");
        public final static Property Remark = new Property(14, String.class, "Remark", false, "Remark");
        public final static Property InspectStatus = new Property(15, Integer.class, "InspectStatus", false, "InspectStatus");
        public final static Property InspectStatusName = new Property(16, String.class, "InspectStatusName", false, "InspectStatusName");
        /**
         * Hours, InspectStatus and CloseStatus are Integers written with bindLong and read back
         * with getInt.
         */
        public final static Property Hours = new Property(17, Integer.class, "Hours", false, "Hours");
        public final static Property CloseStatus = new Property(18, Integer.class, "CloseStatus", false, "CloseStatus");
        public final static Property IntentionOperateMsg = new Property(19, String.class, "IntentionOperateMsg", false, "IntentionOperateMsg");
        public final static Property ModelCreateTime = new Property(20, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public IntentionEquipmentRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IntentionEquipmentRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTENTION_EQUIPMENT_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IntentionId\" INTEGER," + // 1: IntentionId
                "\"Category\" TEXT," + // 2: Category
                "\"Brand\" TEXT," + // 3: Brand
                "\"Model\" TEXT," + // 4: Model
                "\"Price\" TEXT," + // 5: Price
                "\"Tonnage\" TEXT," + // 6: Tonnage
                "\"Province\" TEXT," + // 7: Province
                "\"City\" TEXT," + // 8: City
                "\"IntentionCreateTime\" INTEGER," + // 9: IntentionCreateTime
                "\"LastUpdateTime\" INTEGER," + // 10: LastUpdateTime
                "\"ImagePath1\" TEXT," + // 11: ImagePath1
                "\"ImagePath2\" TEXT," + // 12: ImagePath2
                "\"ImagePath3\" TEXT," + // 13: ImagePath3
                "\"Remark\" TEXT," + // 14: Remark
                "\"InspectStatus\" INTEGER," + // 15: InspectStatus
                "\"InspectStatusName\" TEXT," + // 16: InspectStatusName
                "\"Hours\" INTEGER," + // 17: Hours
                "\"CloseStatus\" INTEGER," + // 18: CloseStatus
                "\"IntentionOperateMsg\" TEXT," + // 19: IntentionOperateMsg
                "\"ModelCreateTime\" INTEGER);"); // 20: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTENTION_EQUIPMENT_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IntentionEquipmentRecordEntity entity) {
        // Clearing the bindings first is what makes a null id insert as NULL, so that SQLite
        // generates a key, even on a statement that held another entity's id.
        stmt.clearBindings();
 
        // When the id is set, the insert uses that exact key. A row with the same "_id" already
        // present makes the insert fail on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each following field is bound only when non-null, at its ordinal plus one. For example,
        // IntentionId has ordinal 1 and is bound at index 2.
        Integer IntentionId = entity.getIntentionId();
        if (IntentionId != null) {
            stmt.bindLong(2, IntentionId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(3, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(4, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(5, Model);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(6, Price);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(7, Tonnage);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(8, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(9, City);
        }
 
        // The Long timestamps bind directly with bindLong, with no conversion.
        Long IntentionCreateTime = entity.getIntentionCreateTime();
        if (IntentionCreateTime != null) {
            stmt.bindLong(10, IntentionCreateTime);
        }
 
        Long LastUpdateTime = entity.getLastUpdateTime();
        if (LastUpdateTime != null) {
            stmt.bindLong(11, LastUpdateTime);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(12, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(13, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(14, ImagePath3);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(15, Remark);
        }
 
        // InspectStatus is unboxed and widened to long. A value of 3 binds as 3L at index 16.
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(16, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(17, InspectStatusName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(18, Hours);
        }
 
        Integer CloseStatus = entity.getCloseStatus();
        if (CloseStatus != null) {
            stmt.bindLong(19, CloseStatus);
        }
 
        String IntentionOperateMsg = entity.getIntentionOperateMsg();
        if (IntentionOperateMsg != null) {
            stmt.bindString(20, IntentionOperateMsg);
        }
 
        // The last field, ModelCreateTime with ordinal 20, is bound at index 21. That is the
        // highest parameter the insert statement is expected to have.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(21, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IntentionEquipmentRecordEntity entity) {
        // This overload targets the platform SQLiteStatement and must keep exactly the same 21
        // bindings as the DatabaseStatement version above.
        stmt.clearBindings();
 
        // A null id stays unbound here too, so SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer IntentionId = entity.getIntentionId();
        if (IntentionId != null) {
            stmt.bindLong(2, IntentionId);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(3, Category);
        }
 
        String Brand = entity.getBrand();
        if (Brand != null) {
            stmt.bindString(4, Brand);
        }
 
        String Model = entity.getModel();
        if (Model != null) {
            stmt.bindString(5, Model);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(6, Price);
        }
 
        String Tonnage = entity.getTonnage();
        if (Tonnage != null) {
            stmt.bindString(7, Tonnage);
        }
 
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(8, Province);
        }
 
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(9, City);
        }
 
        Long IntentionCreateTime = entity.getIntentionCreateTime();
        if (IntentionCreateTime != null) {
            stmt.bindLong(10, IntentionCreateTime);
        }
 
        Long LastUpdateTime = entity.getLastUpdateTime();
        if (LastUpdateTime != null) {
            stmt.bindLong(11, LastUpdateTime);
        }
 
        String ImagePath1 = entity.getImagePath1();
        if (ImagePath1 != null) {
            stmt.bindString(12, ImagePath1);
        }
 
        String ImagePath2 = entity.getImagePath2();
        if (ImagePath2 != null) {
            stmt.bindString(13, ImagePath2);
        }
 
        String ImagePath3 = entity.getImagePath3();
        if (ImagePath3 != null) {
            stmt.bindString(14, ImagePath3);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(15, Remark);
        }
 
        // The Integer fields use bindLong on this statement type as well. Their width is restored
        // by getInt when the row is read.
        Integer InspectStatus = entity.getInspectStatus();
        if (InspectStatus != null) {
            stmt.bindLong(16, InspectStatus);
        }
 
        String InspectStatusName = entity.getInspectStatusName();
        if (InspectStatusName != null) {
            stmt.bindString(17, InspectStatusName);
        }
 
        Integer Hours = entity.getHours();
        if (Hours != null) {
            stmt.bindLong(18, Hours);
        }
 
        Integer CloseStatus = entity.getCloseStatus();
        if (CloseStatus != null) {
            stmt.bindLong(19, CloseStatus);
        }
 
        String IntentionOperateMsg = entity.getIntentionOperateMsg();
        if (IntentionOperateMsg != null) {
            stmt.bindString(20, IntentionOperateMsg);
        }
 
        // Parameter 21 holds ModelCreateTime, matching column offset+20 in readEntity.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(21, ModelCreateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset and returns null when "_id" is NULL. For
        // example, with offset 0 and "_id" 12, it returns 12L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IntentionEquipmentRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 21 consecutive columns starting at offset, in constructor
        // order. With offset 4, for example, Remark (index 14) is read from column 18. Every cell
        // is checked with isNull so that NULL maps to a null field.
        IntentionEquipmentRecordEntity entity = new IntentionEquipmentRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // IntentionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Brand
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Tonnage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // City
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // IntentionCreateTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // LastUpdateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ImagePath1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ImagePath2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ImagePath3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Remark
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // InspectStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // InspectStatusName
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // Hours
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // CloseStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // IntentionOperateMsg
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // ModelCreateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IntentionEquipmentRecordEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor form. A NULL cell clears the corresponding field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIntentionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTonnage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntentionCreateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLastUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setImagePath1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImagePath2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImagePath3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInspectStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setInspectStatusName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHours(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCloseStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIntentionOperateMsg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModelCreateTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IntentionEquipmentRecordEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so that after insert(entity) the
        // object carries its new key. For example, if SQLite picks row id 7, the id becomes 7 and
        // 7 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IntentionEquipmentRecordEntity entity) {
        // The null check lets getKey(null) return null rather than throw.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntentionEquipmentRecordEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities may be changed in place, as updateKeyAfterInsert and the
        // three-argument readEntity both do.
        return true;
    }
    
}
