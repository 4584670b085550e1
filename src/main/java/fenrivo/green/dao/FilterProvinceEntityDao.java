/*
 * Maps FilterProvinceEntity objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, using a Long primary key stored in the "_id" column. createTable and dropTable
 * manage the schema. The Properties ordinals fix the column order that the rest of the class
 * relies on: bindValues writes fields to statement parameters ordinal+1, and both readEntity
 * methods read cursor column offset+ordinal. When an insert leaves the id null,
 * updateKeyAfterInsert copies the row id SQLite assigned back into the entity, so getKey and
 * hasKey then see it.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.FilterProvinceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FILTER_PROVINCE_ENTITY".
*/
public class FilterProvinceEntityDao extends AbstractDao<FilterProvinceEntity, Long> {

    /**
     * This must equal the quoted table name in createTable and dropTable, or queries built from it
     * will target a different table.
     */
    public static final String TABLENAME = "FILTER_PROVINCE_ENTITY";

    /**
     * Properties of entity FilterProvinceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets and bind indexes. Only
         * Id is flagged as the primary key, and it maps to the "_id" column rather than to "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, String.class, "Pid", false, "Pid");
        public final static Property Pname = new Property(2, String.class, "Pname", false, "Pname");
        public final static Property Letter = new Property(3, String.class, "Letter", false, "Letter");
        public final static Property CityListStr = new Property(4, String.class, "CityListStr", false, "CityListStr");
        public final static Property ModelCreateTime = new Property(5, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public FilterProvinceEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession is passed up to AbstractDao; the single-argument constructor is the form
     * without a session.
     */
    public FilterProvinceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters, because the text is concatenated directly before the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read indexes.
        // AUTOINCREMENT lets SQLite assign "_id" when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_PROVINCE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Pid\" TEXT," + // 1: Pid
                "\"Pname\" TEXT," + // 2: Pname
                "\"Letter\" TEXT," + // 3: Letter
                "\"CityListStr\" TEXT," + // 4: CityListStr
                "\"ModelCreateTime\" INTEGER);"); // 5: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_PROVINCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterProvinceEntity entity) {
        // Prepared statements can be reused across entities, so clearing first ensures that a
        // field skipped for being null is bound as NULL and not left holding the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite picks the key. For example, it might assign
        // 12, which updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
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

    /**
     * This is the same mapping for Android's native SQLiteStatement. Its indexes must stay
     * identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterProvinceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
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
        // A NULL "_id" gives a null key rather than 0, because getLong would otherwise read NULL
        // as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FilterProvinceEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. With offset 3, for instance, the
        // id is read from cursor column 3 and Pname from column 5.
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
        // This overwrites every field of an existing instance from the row, including setting
        // fields to null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityListStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FilterProvinceEntity entity, long rowId) {
        // The row id from the insert becomes the entity's id and is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FilterProvinceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FilterProvinceEntity entity) {
        // Unlike getKey, this reads the entity without a null check, so the caller must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
