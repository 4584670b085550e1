/*
 * Maps Brand objects to the BRAND SQLite table for greenDAO's AbstractDao, with Void as the key
 * type. The six columns are created without any primary key. Their order is shared by the
 * Properties ordinals, the CREATE TABLE list, the bindValues positions and the readEntity cursor
 * offsets. Because there is no key, readKey and getKey return null for every row, and no generated
 * id is ever written back into a Brand.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BRAND".
*/
public class BrandDao extends AbstractDao<Brand, Void> {

    public static final String TABLENAME = "BRAND";

    /**
     * Properties of entity Brand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The id property is a TEXT column flagged false for primary key, and the table declares
         * no uniqueness, so two rows may share an id.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property EnFirstChar = new Property(2, String.class, "enFirstChar", false, "enFirstChar");
        public final static Property Weight = new Property(3, Integer.class, "weight", false, "weight");
        public final static Property Hot = new Property(4, String.class, "hot", false, "hot");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "imageUrl");
    };


    public BrandDao(DaoConfig config) {
        super(config);
    }
    
    public BrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, running this on a database that already has BRAND does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or AUTOINCREMENT column is declared, so SQLite tracks these rows only by
        // its hidden rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND\" (" + //
                "\"id\" TEXT," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"enFirstChar\" TEXT," + // 2: enFirstChar
                "\"weight\" INTEGER," + // 3: weight
                "\"hot\" TEXT," + // 4: hot
                "\"imageUrl\" TEXT);"); // 5: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Brand entity) {
        // Clears earlier bindings so that a null field, which is skipped below, ends up NULL
        // instead of keeping a value from the previous Brand.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Position is ordinal plus one: id binds at 1 and imageUrl at 6.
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
            // weight is an Integer widened to long for its INTEGER column.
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
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since Void has no values; rows read from a cursor therefore carry no key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Brand readEntity(Cursor cursor, int offset) {
        // Arguments follow column ordinals 0 to 5 by position, with offset added. Each NULL column
        // becomes a null field.
        Brand entity = new Brand( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enFirstChar
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hot
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Brand entity, int offset) {
        // Same column order as the constructor form above, applied through setters to an existing
        // Brand.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnFirstChar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHot(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Brand entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Brand entity) {
        // Returns null for any Brand, including a null one, because no key column is mapped.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows existing Brand objects to be refreshed in place through the three-argument
        // readEntity.
        return true;
    }
    
}
