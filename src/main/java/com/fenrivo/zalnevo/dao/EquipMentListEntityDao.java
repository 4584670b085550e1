/*
 * Maps EquipMentListEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * which calls the overrides here to move data in both directions. createTable and dropTable manage
 * the schema, bindValues copies an entity's fields into a prepared statement for writing, and
 * readKey and the two readEntity methods rebuild keys and entities from a cursor.
 * updateKeyAfterInsert and getKey keep the entity's id in step with its row. All of these depend
 * on one shared column order: a property's ordinal in Properties equals its column's position in
 * the CREATE TABLE statement and its cursor offset, and its bind index is that ordinal plus one,
 * so adding, removing or reordering a column means changing all five places together. Booleans are
 * stored as INTEGER 0 or 1, and any null field is left unbound so it lands as SQL NULL.
 */
package com.fenrivo.zalnevo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EQUIP_MENT_LIST_ENTITY".
*/
public class EquipMentListEntityDao extends AbstractDao<EquipMentListEntity, Long> {

    /**
     * createTable and dropTable spell this same name out literally in their SQL, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "EQUIP_MENT_LIST_ENTITY";

    /**
     * Properties of entity EquipMentListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, whether it is the primary
         * key, and the column name. Only this one is the key, and only its column name differs
         * from its property name: the field id lives in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The ordinal is also the cursor offset used by readEntity and one less than the bind
         * index used by bindValues. For example, EqTitle, ordinal 2, is read from offset + 2 and
         * bound at index 3, because SQLiteStatement indices start at 1.
         */
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EqId");
        public final static Property EqTitle = new Property(2, String.class, "EqTitle", false, "EqTitle");
        public final static Property MidImageUrl = new Property(3, String.class, "MidImageUrl", false, "MidImageUrl");
        public final static Property EqTimeInfo = new Property(4, String.class, "EqTimeInfo", false, "EqTimeInfo");
        public final static Property AreaInfo = new Property(5, String.class, "AreaInfo", false, "AreaInfo");
        public final static Property PriceInfo = new Property(6, String.class, "PriceInfo", false, "PriceInfo");
        public final static Property DetailUrl = new Property(7, String.class, "DetailUrl", false, "DetailUrl");
        public final static Property StatusTitle = new Property(8, String.class, "StatusTitle", false, "StatusTitle");
        public final static Property StatusDetail = new Property(9, String.class, "StatusDetail", false, "StatusDetail");
        public final static Property VisitCnt = new Property(10, Integer.class, "VisitCnt", false, "VisitCnt");
        public final static Property BrowseCnt = new Property(11, Integer.class, "BrowseCnt", false, "BrowseCnt");
        public final static Property ModelCreateTime = new Property(12, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        /**
         * Boolean properties map to INTEGER columns holding 0 or 1, since the table has no boolean
         * column type.
         */
        public final static Property ShowInspect = new Property(13, Boolean.class, "ShowInspect", false, "ShowInspect");
        public final static Property ShowQuality = new Property(14, Boolean.class, "ShowQuality", false, "ShowQuality");
        public final static Property CanRefresh = new Property(15, Boolean.class, "CanRefresh", false, "CanRefresh");
        public final static Property ShowSold = new Property(16, Boolean.class, "ShowSold", false, "ShowSold");
        public final static Property CanInspect = new Property(17, Boolean.class, "CanInspect", false, "CanInspect");
        public final static Property CanEdit = new Property(18, Boolean.class, "CanEdit", false, "CanEdit");
        public final static Property CanSell = new Property(19, Boolean.class, "CanSell", false, "CanSell");
        public final static Property ShowRefreshBtn = new Property(20, Boolean.class, "ShowRefreshBtn", false, "ShowRefreshBtn");
        public final static Property ParamStatus = new Property(21, String.class, "ParamStatus", false, "ParamStatus");
        public final static Property ShowUpdatePriceBtn = new Property(22, Boolean.class, "ShowUpdatePriceBtn", false, "ShowUpdatePriceBtn");
        public final static Property UpdateTimeStr = new Property(23, String.class, "UpdateTimeStr", false, "UpdateTimeStr");
        public final static Property ContacterName = new Property(24, String.class, "ContacterName", false, "ContacterName");
        public final static Property Source = new Property(25, String.class, "Source", false, "Source");
        /**
         * This is the highest ordinal, 26, so the table has 27 columns and bindValues uses indices
         * 1 to 27.
         */
        public final static Property WhetherExpired = new Property(26, Boolean.class, "WhetherExpired", false, "WhetherExpired");
    }


    /**
     * Passes the configuration straight to AbstractDao; no table work happens here.
     */
    public EquipMentListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the session to AbstractDao.
     */
    public EquipMentListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid. With ifNotExists false, the
        // statement fails when the table already exists, and execSQL then throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id INTEGER PRIMARY KEY makes it SQLite's row id, so inserting a row whose id
        // is NULL gets a fresh id. AUTOINCREMENT also keeps SQLite from handing out an id used by
        // a deleted row. The column list must stay in ordinal order.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIP_MENT_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EqId\" INTEGER," + // 1: EqId
                "\"EqTitle\" TEXT," + // 2: EqTitle
                "\"MidImageUrl\" TEXT," + // 3: MidImageUrl
                "\"EqTimeInfo\" TEXT," + // 4: EqTimeInfo
                "\"AreaInfo\" TEXT," + // 5: AreaInfo
                "\"PriceInfo\" TEXT," + // 6: PriceInfo
                "\"DetailUrl\" TEXT," + // 7: DetailUrl
                "\"StatusTitle\" TEXT," + // 8: StatusTitle
                "\"StatusDetail\" TEXT," + // 9: StatusDetail
                "\"VisitCnt\" INTEGER," + // 10: VisitCnt
                "\"BrowseCnt\" INTEGER," + // 11: BrowseCnt
                "\"ModelCreateTime\" INTEGER," + // 12: ModelCreateTime
                "\"ShowInspect\" INTEGER," + // 13: ShowInspect
                "\"ShowQuality\" INTEGER," + // 14: ShowQuality
                "\"CanRefresh\" INTEGER," + // 15: CanRefresh
                "\"ShowSold\" INTEGER," + // 16: ShowSold
                "\"CanInspect\" INTEGER," + // 17: CanInspect
                "\"CanEdit\" INTEGER," + // 18: CanEdit
                "\"CanSell\" INTEGER," + // 19: CanSell
                "\"ShowRefreshBtn\" INTEGER," + // 20: ShowRefreshBtn
                "\"ParamStatus\" TEXT," + // 21: ParamStatus
                "\"ShowUpdatePriceBtn\" INTEGER," + // 22: ShowUpdatePriceBtn
                "\"UpdateTimeStr\" TEXT," + // 23: UpdateTimeStr
                "\"ContacterName\" TEXT," + // 24: ContacterName
                "\"Source\" TEXT," + // 25: Source
                "\"WhetherExpired\" INTEGER);"); // 26: WhetherExpired
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, it does
        // nothing in that case. All stored rows are lost whenever the drop succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIP_MENT_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EquipMentListEntity entity) {
        // The same statement is reused for many entities, and null fields below are skipped rather
        // than bound. Without clearing, a null field would keep the previous entity's value at
        // that index instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert stores NULL in _id and SQLite picks the row id,
        // which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            // The Integer unboxes and widens to long. The column keeps it as an integer, and
            // readEntity narrows it back with getInt.
            stmt.bindLong(2, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            // Strings are bound as text; an empty string is bound as it is and stays distinct from
            // NULL.
            stmt.bindString(3, EqTitle);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(4, MidImageUrl);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(5, EqTimeInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(6, AreaInfo);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(7, PriceInfo);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(8, DetailUrl);
        }
 
        String StatusTitle = entity.getStatusTitle();
        if (StatusTitle != null) {
            stmt.bindString(9, StatusTitle);
        }
 
        String StatusDetail = entity.getStatusDetail();
        if (StatusDetail != null) {
            stmt.bindString(10, StatusDetail);
        }
 
        Integer VisitCnt = entity.getVisitCnt();
        if (VisitCnt != null) {
            stmt.bindLong(11, VisitCnt);
        }
 
        Integer BrowseCnt = entity.getBrowseCnt();
        if (BrowseCnt != null) {
            stmt.bindLong(12, BrowseCnt);
        }
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            // Bound as a full long, so no narrowing happens on either side, unlike VisitCnt and
            // BrowseCnt, which come back through getInt.
            stmt.bindLong(13, ModelCreateTime);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            // Booleans are bound as 1 or 0. For example, ShowInspect false binds 0 at index 14,
            // and readEntity turns that back into false because 0 != 0 is false.
            stmt.bindLong(14, ShowInspect ? 1L: 0L);
        }
 
        Boolean ShowQuality = entity.getShowQuality();
        if (ShowQuality != null) {
            stmt.bindLong(15, ShowQuality ? 1L: 0L);
        }
 
        Boolean CanRefresh = entity.getCanRefresh();
        if (CanRefresh != null) {
            stmt.bindLong(16, CanRefresh ? 1L: 0L);
        }
 
        Boolean ShowSold = entity.getShowSold();
        if (ShowSold != null) {
            stmt.bindLong(17, ShowSold ? 1L: 0L);
        }
 
        Boolean CanInspect = entity.getCanInspect();
        if (CanInspect != null) {
            stmt.bindLong(18, CanInspect ? 1L: 0L);
        }
 
        Boolean CanEdit = entity.getCanEdit();
        if (CanEdit != null) {
            stmt.bindLong(19, CanEdit ? 1L: 0L);
        }
 
        Boolean CanSell = entity.getCanSell();
        if (CanSell != null) {
            stmt.bindLong(20, CanSell ? 1L: 0L);
        }
 
        Boolean ShowRefreshBtn = entity.getShowRefreshBtn();
        if (ShowRefreshBtn != null) {
            stmt.bindLong(21, ShowRefreshBtn ? 1L: 0L);
        }
 
        String ParamStatus = entity.getParamStatus();
        if (ParamStatus != null) {
            stmt.bindString(22, ParamStatus);
        }
 
        Boolean ShowUpdatePriceBtn = entity.getShowUpdatePriceBtn();
        if (ShowUpdatePriceBtn != null) {
            stmt.bindLong(23, ShowUpdatePriceBtn ? 1L: 0L);
        }
 
        String UpdateTimeStr = entity.getUpdateTimeStr();
        if (UpdateTimeStr != null) {
            stmt.bindString(24, UpdateTimeStr);
        }
 
        String ContacterName = entity.getContacterName();
        if (ContacterName != null) {
            stmt.bindString(25, ContacterName);
        }
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(26, Source);
        }
 
        Boolean WhetherExpired = entity.getWhetherExpired();
        if (WhetherExpired != null) {
            // Index 27 is the last parameter, matching ordinal 26.
            stmt.bindLong(27, WhetherExpired ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, at offset + 0. A NULL there yields
        // a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EquipMentListEntity readEntity(Cursor cursor, int offset) {
        // offset shifts every read, so the entity's columns need not start at cursor column 0:
        // with offset 5, id comes from column 5 and EqTitle from column 7. Each value is checked
        // with isNull first, so a NULL column yields null instead of the cursor's 0 or false.
        // Boolean columns are read as shorts, and any non-zero value becomes true. The argument
        // order must match the entity's all-fields constructor.
        EquipMentListEntity entity = new EquipMentListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // EqId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EqTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MidImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // EqTimeInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AreaInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PriceInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DetailUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // StatusTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // StatusDetail
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // VisitCnt
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // BrowseCnt
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // ModelCreateTime
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // ShowInspect
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // ShowQuality
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // CanRefresh
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // ShowSold
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // CanInspect
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // CanEdit
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // CanSell
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // ShowRefreshBtn
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ParamStatus
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // ShowUpdatePriceBtn
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // UpdateTimeStr
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ContacterName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Source
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0 // WhetherExpired
        );
        // Returns a new instance on each call; the cursor's position is not moved here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EquipMentListEntity entity, int offset) {
        // Overwrites every field of the given instance, even with nulls, so nothing the instance
        // held before survives. Column positions match the other readEntity overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEqId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEqTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMidImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEqTimeInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriceInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetailUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatusTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatusDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVisitCnt(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBrowseCnt(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setModelCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        // As in the other overload, a NULL column stays null and any non-zero short reads as true.
        entity.setShowInspect(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setShowQuality(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setCanRefresh(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setShowSold(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setCanInspect(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setCanEdit(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setCanSell(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setShowRefreshBtn(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setParamStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShowUpdatePriceBtn(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setUpdateTimeStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setContacterName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSource(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWhetherExpired(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EquipMentListEntity entity, long rowId) {
        // Copies the row id produced by the insert into the entity, so a later update or delete by
        // key finds the same row. The returned value is that id, boxed as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EquipMentListEntity entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity that was
        // never inserted also yields null, because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
    
}
