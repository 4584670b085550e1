/*
 * Maps EquipMentListEntity objects to rows of the EQUIP_MENT_LIST_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a Long row id. The same 40-column layout is spelled out in five
 * places: the Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * both bindValues overloads, and the cursor offsets in both readEntity overloads. All five must
 * change together. Writes go through bindValues, and then updateKeyAfterInsert copies the new row
 * id back into the entity. Reads go through readKey and readEntity, which are called with the
 * column offset where this entity's columns begin. Booleans are stored as 1 or 0 in INTEGER
 * columns, and every field except showImSendBut may be null, in which case its parameter stays
 * unbound and the column holds NULL.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.EquipMentListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EQUIP_MENT_LIST_ENTITY".
*/
public class EquipMentListEntityDao extends AbstractDao<EquipMentListEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of reading the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "EQUIP_MENT_LIST_ENTITY";

    /**
     * Properties of entity EquipMentListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, entity field name, whether it is the
         * primary key, and its column name. The ordinal is the column's position in createTable
         * and its cursor offset in readEntity, and ordinal plus one is its bind index. Id is the
         * only key property and maps to the column "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EqId = new Property(1, Integer.class, "EqId", false, "EqId");
        public final static Property EqTitle = new Property(2, String.class, "EqTitle", false, "EqTitle");
        public final static Property MidImageUrl = new Property(3, String.class, "MidImageUrl", false, "MidImageUrl");
        public final static Property EqTimeInfo = new Property(4, String.class, "EqTimeInfo", false, "EqTimeInfo");
        public final static Property AreaInfo = new Property(5, String.class, "AreaInfo", false, "AreaInfo");
        /**
         * PriceInfo is TEXT, so a price is kept exactly as the entity's string and is never parsed
         * or rounded here.
         */
        public final static Property PriceInfo = new Property(6, String.class, "PriceInfo", false, "PriceInfo");
        public final static Property DetailUrl = new Property(7, String.class, "DetailUrl", false, "DetailUrl");
        public final static Property StatusTitle = new Property(8, String.class, "StatusTitle", false, "StatusTitle");
        public final static Property StatusDetail = new Property(9, String.class, "StatusDetail", false, "StatusDetail");
        /**
         * VisitCnt, BrowseCnt and InqueryCnt are Integer counts in INTEGER columns, so SQL
         * comparisons and ORDER BY on them are numeric.
         */
        public final static Property VisitCnt = new Property(10, Integer.class, "VisitCnt", false, "VisitCnt");
        public final static Property BrowseCnt = new Property(11, Integer.class, "BrowseCnt", false, "BrowseCnt");
        /**
         * ModelCreateTime is a Long in an INTEGER column; the code does no conversion, so whatever
         * unit the entity holds is what gets stored.
         */
        public final static Property ModelCreateTime = new Property(12, Long.class, "ModelCreateTime", false, "ModelCreateTime");
        /**
         * Boolean properties use the boxed type so that null stays distinct from false; in the
         * table they are INTEGER columns holding 1, 0 or NULL.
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
        /**
         * UpdateTimeStr keeps a time as TEXT, separately from the Long ModelCreateTime; nothing in
         * this class keeps the two consistent with each other.
         */
        public final static Property UpdateTimeStr = new Property(23, String.class, "UpdateTimeStr", false, "UpdateTimeStr");
        public final static Property ContacterName = new Property(24, String.class, "ContacterName", false, "ContacterName");
        public final static Property Source = new Property(25, String.class, "Source", false, "Source");
        public final static Property WhetherExpired = new Property(26, Boolean.class, "WhetherExpired", false, "WhetherExpired");
        public final static Property ShowSellProcess = new Property(27, Boolean.class, "showSellProcess", false, "showSellProcess");
        public final static Property InqueryCnt = new Property(28, Integer.class, "inqueryCnt", false, "inqueryCnt");
        public final static Property ContractPdfUrl = new Property(29, String.class, "contractPdfUrl", false, "contractPdfUrl");
        public final static Property CanTelephone = new Property(30, Boolean.class, "canTelephone", false, "canTelephone");
        public final static Property Status = new Property(31, Integer.class, "status", false, "status");
        /**
         * ShowImSendBut is the only property declared with primitive boolean.class. That matches
         * its NOT NULL column in createTable, its unconditional bind in bindValues, and its read
         * without an isNull check.
         */
        public final static Property ShowImSendBut = new Property(32, boolean.class, "showImSendBut", false, "showImSendBut");
        public final static Property OwnerId = new Property(33, String.class, "ownerId", false, "ownerId");
        public final static Property OwnerName = new Property(34, String.class, "ownerName", false, "ownerName");
        /**
         * LabelList is a single TEXT column; this class stores whatever one string the entity
         * holds and does no splitting or joining itself.
         */
        public final static Property LabelList = new Property(35, String.class, "labelList", false, "labelList");
        public final static Property TaskTypeDesc = new Property(36, String.class, "taskTypeDesc", false, "taskTypeDesc");
        /**
         * ImCnt and FavoriteCnt hold counts as String/TEXT, unlike the Integer counts above. SQL
         * ordering on these columns therefore compares text, so "10" sorts before "9".
         */
        public final static Property ImCnt = new Property(37, String.class, "imCnt", false, "imCnt");
        public final static Property FavoriteCnt = new Property(38, String.class, "favoriteCnt", false, "favoriteCnt");
        /**
         * ShowVideo, at ordinal 39, is the last column, so the table has 40 columns and bind
         * indexes run from 1 to 40.
         */
        public final static Property ShowVideo = new Property(39, Boolean.class, "showVideo", false, "showVideo");
    }


    /**
     * Constructor without a session; the DaoConfig is handed to AbstractDao, which gets the
     * database and table metadata from it.
     */
    public EquipMentListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also passes a DaoSession to AbstractDao, for callers that create this DAO
     * as part of a session.
     */
    public EquipMentListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions that readEntity reads by offset and that
        // bindValues binds by index, so inserting a column in the middle shifts every later offset
        // and index. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with the id left
        // NULL gets a fresh row id from SQLite that is not reused after deletes. showImSendBut is
        // the only column declared NOT NULL.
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
                "\"WhetherExpired\" INTEGER," + // 26: WhetherExpired
                "\"showSellProcess\" INTEGER," + // 27: ShowSellProcess
                "\"inqueryCnt\" INTEGER," + // 28: InqueryCnt
                "\"contractPdfUrl\" TEXT," + // 29: ContractPdfUrl
                "\"canTelephone\" INTEGER," + // 30: CanTelephone
                "\"status\" INTEGER," + // 31: Status
                "\"showImSendBut\" INTEGER NOT NULL ," + // 32: ShowImSendBut
                "\"ownerId\" TEXT," + // 33: ownerId
                "\"ownerName\" TEXT," + // 34: OwnerName
                "\"labelList\" TEXT," + // 35: LabelList
                "\"taskTypeDesc\" TEXT," + // 36: TaskTypeDesc
                "\"imCnt\" TEXT," + // 37: ImCnt
                "\"favoriteCnt\" TEXT," + // 38: FavoriteCnt
                "\"showVideo\" INTEGER);"); // 39: showVideo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table is a no-op rather than an error;
        // otherwise the table and all its rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIP_MENT_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the prepared insert or update statement, binding the
     * field at ordinal n to parameter n+1. Null fields are skipped, so their parameters keep the
     * NULL left by clearBindings. This overload takes greenDAO's DatabaseStatement; the
     * SQLiteStatement overload below must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EquipMentListEntity entity) {
        // Clearing first matters when the statement is reused for another entity: without it, a
        // field that is null now would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the row id, and
        // updateKeyAfterInsert then writes it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values are widened to long for bindLong. For example, EqId 42 is bound as 42L at
        // index 2, one past its ordinal 1.
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(2, EqId);
        }
 
        // Strings are bound unchanged; an empty string is stored as an empty TEXT value, which is
        // distinct from the NULL written for a null field.
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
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
 
        // ModelCreateTime is bound directly as a long, so a value beyond int range, such as
        // 5000000000, keeps all its digits.
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(13, ModelCreateTime);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
            // Booleans are written as 1L for true and 0L for false. For example, ShowInspect true
            // binds 1 at index 14, and readEntity turns column 13 back into true because the
            // stored 1 is not 0.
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
            stmt.bindLong(27, WhetherExpired ? 1L: 0L);
        }
 
        Boolean ShowSellProcess = entity.getShowSellProcess();
        if (ShowSellProcess != null) {
            stmt.bindLong(28, ShowSellProcess ? 1L: 0L);
        }
 
        Integer InqueryCnt = entity.getInqueryCnt();
        if (InqueryCnt != null) {
            stmt.bindLong(29, InqueryCnt);
        }
 
        String ContractPdfUrl = entity.getContractPdfUrl();
        if (ContractPdfUrl != null) {
            stmt.bindString(30, ContractPdfUrl);
        }
 
        Boolean CanTelephone = entity.getCanTelephone();
        if (CanTelephone != null) {
            stmt.bindLong(31, CanTelephone ? 1L: 0L);
        }
 
        // Status is an Integer written with bindLong and read back with getInt, so any int value,
        // negatives included, survives the round trip.
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(32, Status);
        }
        // This is bound with no null check, which matches the NOT NULL column. The ternary needs a
        // non-null value from getShowImSendBut, so index 33 always receives 1 or 0.
        stmt.bindLong(33, entity.getShowImSendBut() ? 1L: 0L);
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(34, ownerId);
        }
 
        String OwnerName = entity.getOwnerName();
        if (OwnerName != null) {
            stmt.bindString(35, OwnerName);
        }
 
        String LabelList = entity.getLabelList();
        if (LabelList != null) {
            stmt.bindString(36, LabelList);
        }
 
        String TaskTypeDesc = entity.getTaskTypeDesc();
        if (TaskTypeDesc != null) {
            stmt.bindString(37, TaskTypeDesc);
        }
 
        String ImCnt = entity.getImCnt();
        if (ImCnt != null) {
            stmt.bindString(38, ImCnt);
        }
 
        String FavoriteCnt = entity.getFavoriteCnt();
        if (FavoriteCnt != null) {
            stmt.bindString(39, FavoriteCnt);
        }
 
        // ShowVideo at index 40 is the last parameter; a new column would take index 41 both here
        // and in the overload below.
        Boolean ShowVideo = entity.getShowVideo();
        if (ShowVideo != null) {
            stmt.bindLong(40, ShowVideo ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay identical in index and null handling, or the same entity would be stored
     * differently depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EquipMentListEntity entity) {
        // The clear is needed here for the same reason as in the other overload, so that a null
        // field does not inherit a previously bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(2, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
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
            stmt.bindLong(13, ModelCreateTime);
        }
 
        Boolean ShowInspect = entity.getShowInspect();
        if (ShowInspect != null) {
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
            stmt.bindLong(27, WhetherExpired ? 1L: 0L);
        }
 
        Boolean ShowSellProcess = entity.getShowSellProcess();
        if (ShowSellProcess != null) {
            stmt.bindLong(28, ShowSellProcess ? 1L: 0L);
        }
 
        Integer InqueryCnt = entity.getInqueryCnt();
        if (InqueryCnt != null) {
            stmt.bindLong(29, InqueryCnt);
        }
 
        String ContractPdfUrl = entity.getContractPdfUrl();
        if (ContractPdfUrl != null) {
            stmt.bindString(30, ContractPdfUrl);
        }
 
        Boolean CanTelephone = entity.getCanTelephone();
        if (CanTelephone != null) {
            stmt.bindLong(31, CanTelephone ? 1L: 0L);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(32, Status);
        }
        // As in the other overload, this is the one parameter bound regardless of the entity's
        // values, so it never stays NULL.
        stmt.bindLong(33, entity.getShowImSendBut() ? 1L: 0L);
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(34, ownerId);
        }
 
        String OwnerName = entity.getOwnerName();
        if (OwnerName != null) {
            stmt.bindString(35, OwnerName);
        }
 
        String LabelList = entity.getLabelList();
        if (LabelList != null) {
            stmt.bindString(36, LabelList);
        }
 
        String TaskTypeDesc = entity.getTaskTypeDesc();
        if (TaskTypeDesc != null) {
            stmt.bindString(37, TaskTypeDesc);
        }
 
        String ImCnt = entity.getImCnt();
        if (ImCnt != null) {
            stmt.bindString(38, ImCnt);
        }
 
        String FavoriteCnt = entity.getFavoriteCnt();
        if (FavoriteCnt != null) {
            stmt.bindString(39, FavoriteCnt);
        }
 
        Boolean ShowVideo = entity.getShowVideo();
        if (ShowVideo != null) {
            stmt.bindLong(40, ShowVideo ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the block that starts at offset, and returns null
        // for a NULL value instead of whatever getLong would yield for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EquipMentListEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 40 consecutive cursor columns starting at offset and passes
        // them to the constructor in Properties order, so the constructor's parameter order must
        // match. Each nullable column is checked with isNull first, because getInt, getLong and
        // getShort cannot return null. Booleans are read as getShort != 0, so any nonzero value,
        // such as 2, becomes true. With offset 0, EqId comes from column 1; with offset 10, it
        // comes from column 11.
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
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // WhetherExpired
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // ShowSellProcess
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // InqueryCnt
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ContractPdfUrl
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // CanTelephone
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // Status
            cursor.getShort(offset + 32) != 0, // ShowImSendBut
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ownerId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // OwnerName
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // LabelList
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // TaskTypeDesc
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // ImCnt
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // FavoriteCnt
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0 // ShowVideo
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column layout, setting every field
     * including the id. A NULL column therefore overwrites any earlier value with null instead of
     * leaving it as it was.
     */
    @Override
    public void readEntity(Cursor cursor, EquipMentListEntity entity, int offset) {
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
        // A Boolean column becomes true for any nonzero value, false for 0, and null only when the
        // column is NULL.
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
        entity.setShowSellProcess(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setInqueryCnt(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setContractPdfUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCanTelephone(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        // Because isNull is checked before getInt, a NULL status stays null and is not turned into
        // 0.
        entity.setStatus(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        // No isNull check here, because the column is declared NOT NULL; a stored 0 reads as false
        // and any other value as true.
        entity.setShowImSendBut(cursor.getShort(offset + 32) != 0);
        entity.setOwnerId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOwnerName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLabelList(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTaskTypeDesc(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setImCnt(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFavoriteCnt(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // ShowVideo at offset+39 is the last column read, matching bind index 40.
        entity.setShowVideo(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
     }
    
    /**
     * After an insert, stores the row id SQLite assigned into the entity and returns it as the
     * key, so a later update or delete of the same object targets that row. For example, the first
     * insert into a new table yields 1, and the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(EquipMentListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has no id yet, so the result alone
     * cannot tell those two cases apart.
     */
    @Override
    public Long getKey(EquipMentListEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId on the entity directly, so it expects a non-null argument.
     * It returns false until an id has been set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(EquipMentListEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that existing rows of this entity may be updated in
     * place, using the bindValues overloads above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
