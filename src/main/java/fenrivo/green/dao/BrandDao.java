/*
 * Maps Brand objects to and from a seven-column SQLite table holding text fields (id, name,
 * enFirstChar, hot, imageUrl) and two integer fields (weight, seriesCount). createTable and
 * dropTable create and remove the table. The bindValues overloads turn a Brand into statement
 * parameters, and the readEntity overloads turn a cursor row back into a Brand. They all follow
 * the column order of the Properties ordinals. With key type Void, getKey, readKey and hasKey
 * never expose a key.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.db.entity.Brand;

/** 
 * DAO for table "BRAND".
*/
public class BrandDao extends AbstractDao<Brand, Void> {

    /**
     * Has to match the quoted table name in createTable and dropTable, which write the name
     * literally.
     */
    public static final String TABLENAME = "BRAND";

    /**
     * Properties of entity Brand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a String stored in a TEXT column and is not a primary key, so two rows may
         * share an id and an id may be null.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property EnFirstChar = new Property(2, String.class, "enFirstChar", false, "enFirstChar");
        public final static Property Weight = new Property(3, Integer.class, "weight", false, "weight");
        public final static Property Hot = new Property(4, String.class, "hot", false, "hot");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "imageUrl");
        public final static Property SeriesCount = new Property(6, Integer.class, "seriesCount", false, "seriesCount");
    }


    public BrandDao(DaoConfig config) {
        super(config);
    }
    
    public BrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a PRIMARY KEY, UNIQUE or NOT NULL constraint, so the table accepts
        // duplicate or empty rows; with ifNotExists true, an existing table is left untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"enFirstChar\" TEXT," + // 2: enFirstChar
                "\"weight\" INTEGER," + // 3: weight
                "\"hot\" TEXT," + // 4: hot
                "\"imageUrl\" TEXT," + // 5: imageUrl
                "\"seriesCount\" INTEGER);"); // 6: seriesCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The ifExists flag decides whether dropping a missing table is a no-op or makes execSQL
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Brand entity) {
        // Bindings are cleared first so that a null field, which is skipped below, binds as NULL
        // and not as the previous Brand's value on a reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Each parameter index is the Properties ordinal plus one: id binds at 1 and
            // seriesCount at 7.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String enFirstChar = entity.getEnFirstChar();
        if (enFirstChar != null) {
            stmt.bindString(3, enFirstChar);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            // The Integer is widened to long for bindLong; a weight of 5 is stored as INTEGER 5,
            // and a null weight leaves the parameter NULL.
            stmt.bindLong(4, weight);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(5, hot);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        Integer seriesCount = entity.getSeriesCount();
        if (seriesCount != null) {
            stmt.bindLong(7, seriesCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Brand entity) {
        // The same binding as the overload above, for a raw SQLiteStatement; any change must be
        // made in both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String enFirstChar = entity.getEnFirstChar();
        if (enFirstChar != null) {
            stmt.bindString(3, enFirstChar);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(4, weight);
        }
 
        String hot = entity.getHot();
        if (hot != null) {
            stmt.bindString(5, hot);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        Integer seriesCount = entity.getSeriesCount();
        if (seriesCount != null) {
            stmt.bindLong(7, seriesCount);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the result is always null.
        return null;
    }    

    @Override
    public Brand readEntity(Cursor cursor, int offset) {
        // Reads column offset+i for ordinal i. The integer columns are read with getInt, so a
        // stored value beyond the int range would not come back unchanged; isNull keeps a NULL as
        // null rather than 0.
        Brand entity = new Brand( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enFirstChar
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hot
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // seriesCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Brand entity, int offset) {
        // Fills an existing Brand in place with the same mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnFirstChar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHot(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeriesCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * The insert rowId is ignored, and nothing is written back to the Brand.
     */
    @Override
    protected final Void updateKeyAfterInsert(Brand entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Brand entity) {
        return null;
    }

    @Override
    public boolean hasKey(Brand entity) {
        // Returns false for every Brand, since no property is a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because Brand has setters, as the in-place readEntity uses.
        return true;
    }
    
}
