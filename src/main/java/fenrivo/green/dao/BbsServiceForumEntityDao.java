/*
 * Maps forum entries between BbsServiceForumEntity objects and the BBS_SERVICE_FORUM_ENTITY SQLite
 * table through the hooks that greenDAO's AbstractDao calls. createTable and dropTable manage the
 * schema. bindValues writes an entity's eight fields into a prepared statement, and the readEntity
 * methods turn a cursor row back into an entity. Both directions rely on one column order, set by
 * the ordinals in Properties: ordinal n is bind slot n+1 and cursor column offset + n. No column
 * is declared a primary key, so the key hooks return only null or false.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.BbsServiceForumEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void is the key type because the table has no primary key; the ID column is an ordinary INTEGER
 * that can repeat or be NULL.
 */
public class BbsServiceForumEntityDao extends AbstractDao<BbsServiceForumEntity, Void> {

    public static final String TABLENAME = "BBS_SERVICE_FORUM_ENTITY";

    /**
     * Properties of entity BbsServiceForumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks id as an ordinary column, not the key. Ordinal 0 must match slot 1
         * in bindValues and offset + 0 in readEntity, and the same holds for each later ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Fid = new Property(1, Integer.class, "Fid", false, "FID");
        public final static Property Fname = new Property(2, String.class, "Fname", false, "FNAME");
        public final static Property Iconurl = new Property(3, String.class, "Iconurl", false, "ICONURL");
        public final static Property Desc = new Property(4, String.class, "Desc", false, "DESC");
        public final static Property Totalnum = new Property(5, Integer.class, "Totalnum", false, "TOTALNUM");
        public final static Property Todaynum = new Property(6, Integer.class, "Todaynum", false, "TODAYNUM");
        public final static Property ModelCreateTime = new Property(7, Long.class, "ModelCreateTime", false, "MODEL_CREATE_TIME");
    };


    public BbsServiceForumEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsServiceForumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_SERVICE_FORUM_ENTITY\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"FID\" INTEGER," + // 1: Fid
                "\"FNAME\" TEXT," + // 2: Fname
                "\"ICONURL\" TEXT," + // 3: Iconurl
                "\"DESC\" TEXT," + // 4: Desc
                "\"TOTALNUM\" INTEGER," + // 5: Totalnum
                "\"TODAYNUM\" INTEGER," + // 6: Todaynum
                "\"MODEL_CREATE_TIME\" INTEGER);"); // 7: ModelCreateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_SERVICE_FORUM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsServiceForumEntity entity) {
        // Clearing first matters when a statement is reused. A field that is null now leaves its
        // slot unbound, which SQLite stores as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            // Integer fields are widened to long for bindLong, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(2, Fid);
        }
 
        String Fname = entity.getFname();
        if (Fname != null) {
            stmt.bindString(3, Fname);
        }
 
        String Iconurl = entity.getIconurl();
        if (Iconurl != null) {
            stmt.bindString(4, Iconurl);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(5, Desc);
        }
 
        Integer Totalnum = entity.getTotalnum();
        if (Totalnum != null) {
            stmt.bindLong(6, Totalnum);
        }
 
        Integer Todaynum = entity.getTodaynum();
        if (Todaynum != null) {
            stmt.bindLong(7, Todaynum);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(8, ModelCreateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsServiceForumEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Fid = entity.getFid();
        if (Fid != null) {
            stmt.bindLong(2, Fid);
        }
 
        String Fname = entity.getFname();
        if (Fname != null) {
            stmt.bindString(3, Fname);
        }
 
        String Iconurl = entity.getIconurl();
        if (Iconurl != null) {
            stmt.bindString(4, Iconurl);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(5, Desc);
        }
 
        Integer Totalnum = entity.getTotalnum();
        if (Totalnum != null) {
            stmt.bindLong(6, Totalnum);
        }
 
        Integer Todaynum = entity.getTodaynum();
        if (Todaynum != null) {
            stmt.bindLong(7, Todaynum);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(8, ModelCreateTime);
        }
    }

    /**
     * Returns null because there is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public BbsServiceForumEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 7. With offset 0 that is columns 0 to 7; with
        // offset 5, used when five earlier columns belong to other data, it is columns 5 to 12.
        // isNull is checked first so that a SQL NULL becomes a null field rather than a getLong or
        // getInt result.
        BbsServiceForumEntity entity = new BbsServiceForumEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Fname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Iconurl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Desc
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Totalnum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Todaynum
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ModelCreateTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the same columns and overwrites every field, setting to null
     * each one whose column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, BbsServiceForumEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalnum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTodaynum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setModelCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /**
     * The row id SQLite assigned is not written back, so the entity's id keeps whatever value it
     * held before the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsServiceForumEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BbsServiceForumEntity entity) {
        return null;
    }

    /**
     * Returns false in every case, so the base class treats each entity of this type as having no
     * key.
     */
    @Override
    public boolean hasKey(BbsServiceForumEntity entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
