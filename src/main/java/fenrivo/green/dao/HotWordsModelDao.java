/*
 * Maps HotWordsModel objects to and from a three-column SQLite table through greenDAO's
 * AbstractDao, with Void as the key type because the table has no primary key. Writing and reading
 * go through bindValues and readEntity in the fixed column order id, word, ModelCreateTime. The
 * key methods always report that there is no key: readKey and getKey return null and hasKey
 * returns false. As a result, rows cannot be loaded or told apart by key, and an insert does not
 * write a row id back into the entity.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.HotWordsModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOT_WORDS_MODEL".
*/
public class HotWordsModelDao extends AbstractDao<HotWordsModel, Void> {

    public static final String TABLENAME = "HOT_WORDS_MODEL";

    /**
     * Properties of entity HotWordsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * "id" is an ordinary column here with the primary-key flag set to false. Nothing makes
         * its values unique.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "id");
        public final static Property Word = new Property(1, String.class, "word", false, "word");
        public final static Property ModelCreateTime = new Property(2, Long.class, "ModelCreateTime", false, "ModelCreateTime");
    }


    public HotWordsModelDao(DaoConfig config) {
        super(config);
    }
    
    public HotWordsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY or UNIQUE constraint, identical rows, including duplicate words, can
        // all be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_WORDS_MODEL\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"word\" TEXT," + // 1: word
                "\"ModelCreateTime\" INTEGER);"); // 2: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_WORDS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotWordsModel entity) {
        // Clearing first means that a null field ends up bound as NULL instead of keeping a value
        // from a previous binding of a reused statement.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // The Integer id is widened to long for binding. SQLite stores it as an INTEGER either
            // way.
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

    /**
     * This mirrors the DatabaseStatement overload for Android's SQLiteStatement. The indexes in
     * both must stay the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HotWordsModel entity) {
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

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no cursor value is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HotWordsModel readEntity(Cursor cursor, int offset) {
        // The id is read with getInt to match the entity's Integer type. A stored value outside
        // the int range would not survive this read.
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
        // This refreshes an existing instance in place, with NULL columns becoming null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModelCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(HotWordsModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HotWordsModel entity) {
        // Because this returns null for every entity, key-based lookups cannot identify a stored
        // row.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HotWordsModel entity) {
        // Always false, so any entity counts as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
