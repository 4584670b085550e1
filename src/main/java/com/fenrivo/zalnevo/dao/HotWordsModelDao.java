/*
 * Maps HotWordsModel objects to a three-column SQLite table, holding a numeric id, a text word and
 * a Long ModelCreateTime, through greenDAO's AbstractDao with key type Void. No column is a
 * primary key: id is an ordinary column, and readKey, getKey and updateKeyAfterInsert each return
 * null, so the DAO tracks no key for any row. Inserting the same id twice stores two rows.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table HOT_WORDS_MODEL. */
public class HotWordsModelDao extends AbstractDao<HotWordsModel, Void> {

    public static final String TABLENAME = "HOT_WORDS_MODEL";

    /**
     * Properties of entity HotWordsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The false flag means id is not treated as the key, and createTable gives the column no
         * PRIMARY KEY or UNIQUE constraint.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "id");
        public final static Property Word = new Property(1, String.class, "word", false, "word");
        public final static Property ModelCreateTime = new Property(2, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    };


    public HotWordsModelDao(DaoConfig config) {
        super(config);
    }
    
    public HotWordsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no primary key column SQLite still gives each row an internal rowid, but nothing in
        // this class reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_WORDS_MODEL\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"word\" TEXT," + // 1: word
                "\"ModelCreateTime\" INTEGER);"); // 2: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_WORDS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HotWordsModel entity) {
        // Clearing first stops a null field from reusing the previous entity's bound value; a null
        // id is stored as NULL, not generated, because id is not a key column.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(3, ModelCreateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null whatever the id column holds, because the key type is Void.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HotWordsModel readEntity(Cursor cursor, int offset) {
        HotWordsModel entity = new HotWordsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // ModelCreateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotWordsModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HotWordsModel entity, long rowId) {
        // The new row id is dropped, so the entity's id field keeps whatever value it had before
        // the insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HotWordsModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
