/*
 * Maps BbsHomePageUserEntity objects to the BBS_HOME_PAGE_USER_ENTITY table for greenDAO, across
 * 15 columns. createTable and dropTable manage the schema. The two bindValues overloads copy the
 * fields into statement parameters 1 to 15 and skip nulls. The two readEntity overloads copy
 * cursor columns offset to offset+14 back into a new or an existing object. Property ordinals,
 * CREATE TABLE order, bind indices and read offsets must all agree, so a column that is added or
 * moved has to change in six places. There is no primary key, so the key type is Void.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zalnevo.generator.entity.BbsHomePageUserEntity;

/** 
 * DAO for table "BBS_HOME_PAGE_USER_ENTITY".
*/
public class BbsHomePageUserEntityDao extends AbstractDao<BbsHomePageUserEntity, Void> {

    /**
     * This is the same name that createTable and dropTable use, but they write it as a quoted
     * literal and do not read this constant.
     */
    public static final String TABLENAME = "BBS_HOME_PAGE_USER_ENTITY";

    /**
     * Properties of entity BbsHomePageUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All fifteen properties have the primary-key flag false and a column name equal to the
         * property name; each ordinal is the column's position.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "id");
        public final static Property Uid = new Property(1, Integer.class, "Uid", false, "Uid");
        public final static Property UserName = new Property(2, String.class, "UserName", false, "UserName");
        public final static Property AvatarBig = new Property(3, String.class, "AvatarBig", false, "AvatarBig");
        public final static Property AvatarMiddle = new Property(4, String.class, "AvatarMiddle", false, "AvatarMiddle");
        public final static Property AvatarSmall = new Property(5, String.class, "AvatarSmall", false, "AvatarSmall");
        /**
         * Group is an SQL keyword; the double quotes around the column names in createTable let it
         * be used as a column name.
         */
        public final static Property Group = new Property(6, String.class, "Group", false, "Group");
        public final static Property Type = new Property(7, String.class, "Type", false, "Type");
        public final static Property Credit = new Property(8, Integer.class, "Credit", false, "Credit");
        public final static Property ThreadNum = new Property(9, Integer.class, "ThreadNum", false, "ThreadNum");
        public final static Property ReplyNum = new Property(10, Integer.class, "ReplyNum", false, "ReplyNum");
        public final static Property Focusnum = new Property(11, Integer.class, "Focusnum", false, "Focusnum");
        public final static Property FanNum = new Property(12, Integer.class, "FanNum", false, "FanNum");
        public final static Property ModelCreateTime = new Property(13, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        /**
         * The constant is named BbsToken, while the property and column names are bbsToken,
         * starting in lower case.
         */
        public final static Property BbsToken = new Property(14, String.class, "bbsToken", false, "bbsToken");
    }


    public BbsHomePageUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BbsHomePageUserEntityDao(DaoConfig config, DaoSession daoSession) {
        // Passes the session to AbstractDao along with the config; the one-argument constructor
        // above passes only the config.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so rerunning
        // it against an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, so Group and Type are read as identifiers; no column has
        // constraints, so duplicate rows and all-NULL rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"BBS_HOME_PAGE_USER_ENTITY\" (" + //
                "\"id\" INTEGER," + // 0: id
                "\"Uid\" INTEGER," + // 1: Uid
                "\"UserName\" TEXT," + // 2: UserName
                "\"AvatarBig\" TEXT," + // 3: AvatarBig
                "\"AvatarMiddle\" TEXT," + // 4: AvatarMiddle
                "\"AvatarSmall\" TEXT," + // 5: AvatarSmall
                "\"Group\" TEXT," + // 6: Group
                "\"Type\" TEXT," + // 7: Type
                "\"Credit\" INTEGER," + // 8: Credit
                "\"ThreadNum\" INTEGER," + // 9: ThreadNum
                "\"ReplyNum\" INTEGER," + // 10: ReplyNum
                "\"Focusnum\" INTEGER," + // 11: Focusnum
                "\"FanNum\" INTEGER," + // 12: FanNum
                "\"ModelCreateTime\" INTEGER," + // 13: ModelCreateTime
                "\"bbsToken\" TEXT);"); // 14: bbsToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw instead of returning.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBS_HOME_PAGE_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BbsHomePageUserEntity entity) {
        // Clearing sets all 15 parameters to NULL, so every field skipped below as null is written
        // as NULL rather than as a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices start at 1: id, with ordinal 0, binds at 1, and every later field
            // sits at its ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        Integer Uid = entity.getUid();
        if (Uid != null) {
            // Integer fields such as Uid are widened by bindLong, and no value is lost.
            stmt.bindLong(2, Uid);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }
 
        String AvatarBig = entity.getAvatarBig();
        if (AvatarBig != null) {
            stmt.bindString(4, AvatarBig);
        }
 
        String AvatarMiddle = entity.getAvatarMiddle();
        if (AvatarMiddle != null) {
            stmt.bindString(5, AvatarMiddle);
        }
 
        String AvatarSmall = entity.getAvatarSmall();
        if (AvatarSmall != null) {
            stmt.bindString(6, AvatarSmall);
        }
 
        String Group = entity.getGroup();
        if (Group != null) {
            // Group binds at 7 and Type at 8, matching ordinals 6 and 7.
            stmt.bindString(7, Group);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(8, Type);
        }
 
        Integer Credit = entity.getCredit();
        if (Credit != null) {
            // Credit binds at 9, and the counts that follow take 10 to 13 in ordinal order.
            stmt.bindLong(9, Credit);
        }
 
        Integer ThreadNum = entity.getThreadNum();
        if (ThreadNum != null) {
            stmt.bindLong(10, ThreadNum);
        }
 
        Integer ReplyNum = entity.getReplyNum();
        if (ReplyNum != null) {
            stmt.bindLong(11, ReplyNum);
        }
 
        Integer Focusnum = entity.getFocusnum();
        if (Focusnum != null) {
            stmt.bindLong(12, Focusnum);
        }
 
        Integer FanNum = entity.getFanNum();
        if (FanNum != null) {
            stmt.bindLong(13, FanNum);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // ModelCreateTime binds at 14 as a full long; bbsToken, the last field, binds at 15.
            stmt.bindLong(14, ModelCreateTime);
        }
 
        String bbsToken = entity.getBbsToken();
        if (bbsToken != null) {
            stmt.bindString(15, bbsToken);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BbsHomePageUserEntity entity) {
        // Gives the same bindings for Android's SQLiteStatement; any change to one overload must
        // be repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Uid = entity.getUid();
        if (Uid != null) {
            stmt.bindLong(2, Uid);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(3, UserName);
        }
 
        String AvatarBig = entity.getAvatarBig();
        if (AvatarBig != null) {
            stmt.bindString(4, AvatarBig);
        }
 
        String AvatarMiddle = entity.getAvatarMiddle();
        if (AvatarMiddle != null) {
            stmt.bindString(5, AvatarMiddle);
        }
 
        String AvatarSmall = entity.getAvatarSmall();
        if (AvatarSmall != null) {
            stmt.bindString(6, AvatarSmall);
        }
 
        String Group = entity.getGroup();
        if (Group != null) {
            stmt.bindString(7, Group);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(8, Type);
        }
 
        Integer Credit = entity.getCredit();
        if (Credit != null) {
            stmt.bindLong(9, Credit);
        }
 
        Integer ThreadNum = entity.getThreadNum();
        if (ThreadNum != null) {
            stmt.bindLong(10, ThreadNum);
        }
 
        Integer ReplyNum = entity.getReplyNum();
        if (ReplyNum != null) {
            stmt.bindLong(11, ReplyNum);
        }
 
        Integer Focusnum = entity.getFocusnum();
        if (Focusnum != null) {
            stmt.bindLong(12, Focusnum);
        }
 
        Integer FanNum = entity.getFanNum();
        if (FanNum != null) {
            stmt.bindLong(13, FanNum);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(14, ModelCreateTime);
        }
 
        String bbsToken = entity.getBbsToken();
        if (bbsToken != null) {
            stmt.bindString(15, bbsToken);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read and null is returned.
        return null;
    }    

    @Override
    public BbsHomePageUserEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+14 in table order; with offset 0, Credit comes from
        // column 8 and bbsToken from column 14. isNull is tested first because getInt and getLong
        // do not return null for a NULL column, so an unknown count would otherwise come back as a
        // number.
        BbsHomePageUserEntity entity = new BbsHomePageUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AvatarBig
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AvatarMiddle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AvatarSmall
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Group
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Type
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Credit
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ThreadNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ReplyNum
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // Focusnum
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // FanNum
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // ModelCreateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // bbsToken
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BbsHomePageUserEntity entity, int offset) {
        // Refills an existing object with the same offsets, overwriting every field, nulls
        // included, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarBig(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatarMiddle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarSmall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The counts Credit, ThreadNum, ReplyNum, Focusnum and FanNum are read as 32-bit ints to
        // fit their Integer fields.
        entity.setCredit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setThreadNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setReplyNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFocusnum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFanNum(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // ModelCreateTime is read with getLong, which keeps its 64-bit range.
        entity.setModelCreateTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setBbsToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * rowId is not used, so the id field is not set from the row id of the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(BbsHomePageUserEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BbsHomePageUserEntity entity) {
        // Returns null for every entity, since the type has no key.
        return null;
    }

    @Override
    public boolean hasKey(BbsHomePageUserEntity entity) {
        // Always false, which matches the Void key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: every column has a setter, which the in-place readEntity uses.
        return true;
    }
    
}
