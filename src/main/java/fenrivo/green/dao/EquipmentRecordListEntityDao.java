/*
 * Maps EquipmentRecordListEntity objects to rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id kept in the _id column. Properties fixes each field's ordinal
 * and column name. createTable lays the columns out in that same order, both bindValues overloads
 * write fields to statement index ordinal plus one, and both readEntity methods read them back at
 * cursor offset plus ordinal. These orderings form one shared contract, so adding, removing or
 * moving a column means changing all of them together. After an insert, the row id SQLite returns
 * is written back into the entity's id.
 */
package fenrivo.green.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EQUIPMENT_RECORD_LIST_ENTITY".
*/
public class EquipmentRecordListEntityDao extends AbstractDao<EquipmentRecordListEntity, Long> {

    /**
     * The table name is also written out as a quoted literal in createTable and dropTable rather
     * than taken from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "EQUIPMENT_RECORD_LIST_ENTITY";

    /**
     * Properties of entity EquipmentRecordListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal. It is also the field's cursor offset and
         * is one less than its bind index: Title has ordinal 1, is read at offset + 1 and is bound
         * at index 2. The true flag marks Id as the primary key; its Java name is id but its
         * column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "Title");
        public final static Property EqId = new Property(2, Integer.class, "EqId", false, "EqId");
        public final static Property EqTitle = new Property(3, String.class, "EqTitle", false, "EqTitle");
        public final static Property MidImageUrl = new Property(4, String.class, "MidImageUrl", false, "MidImageUrl");
        public final static Property EqTimeInfo = new Property(5, String.class, "EqTimeInfo", false, "EqTimeInfo");
        public final static Property AreaInfo = new Property(6, String.class, "AreaInfo", false, "AreaInfo");
        public final static Property PriceInfo = new Property(7, String.class, "PriceInfo", false, "PriceInfo");
        public final static Property DetailUrl = new Property(8, String.class, "DetailUrl", false, "DetailUrl");
        public final static Property UpdateTimeInfo = new Property(9, String.class, "UpdateTimeInfo", false, "UpdateTimeInfo");
        /**
         * Primitive boolean properties have no null state. That is why their columns are declared
         * INTEGER NOT NULL and why bindValues always binds them as 1 or 0 instead of skipping
         * them.
         */
        public final static Property ShowSold = new Property(10, boolean.class, "ShowSold", false, "ShowSold");
        public final static Property ShowVideo = new Property(11, boolean.class, "ShowVideo", false, "ShowVideo");
        public final static Property ShowFixedPrice = new Property(12, boolean.class, "ShowFixedPrice", false, "ShowFixedPrice");
        /**
         * A boxed Long, so a missing creation time is stored as NULL rather than as 0.
         */
        public final static Property ModelCreateTime = new Property(13, java.lang.Long.class, "ModelCreateTime", false, "ModelCreateTime");
        public final static Property RequestParam = new Property(14, String.class, "RequestParam", false, "RequestParam");
        public final static Property ReducedPriceStr = new Property(15, String.class, "ReducedPriceStr", false, "ReducedPriceStr");
        public final static Property ShowNewUpload = new Property(16, boolean.class, "ShowNewUpload", false, "ShowNewUpload");
        public final static Property DownPaymentStr = new Property(17, String.class, "DownPaymentStr", false, "DownPaymentStr");
        public final static Property RecommendStrList = new Property(18, String.class, "RecommendStrList", false, "RecommendStrList");
        public final static Property ShowNewYearActiveLabel = new Property(19, boolean.class, "showNewYearActiveLabel", false, "showNewYearActiveLabel");
        public final static Property ExtInquiryTimeStr = new Property(20, String.class, "extInquiryTimeStr", false, "extInquiryTimeStr");
        public final static Property ExtPhoneNum = new Property(21, String.class, "extPhoneNum", false, "extPhoneNum");
        public final static Property ExtHistorySoldTimeStr = new Property(22, String.class, "extHistorySoldTimeStr", false, "extHistorySoldTimeStr");
        public final static Property ExtHistoryViewTimeStr = new Property(23, String.class, "extHistoryViewTimeStr", false, "extHistoryViewTimeStr");
        /**
         * The names differ here: the property is t_showStrictSelection but the column is
         * showStrictSelection. QueryBuilder conditions built from this constant target the
         * showStrictSelection column, while the entity accessor is getT_showStrictSelection.
         */
        public final static Property T_showStrictSelection = new Property(24, boolean.class, "t_showStrictSelection", false, "showStrictSelection");
        public final static Property ShowAuctionLabel = new Property(25, boolean.class, "showAuctionLabel", false, "showAuctionLabel");
        public final static Property LabelList = new Property(26, String.class, "labelList", false, "labelList");
        /**
         * The field strEqDes is stored in the column eqDes. Raw SQL must use eqDes, while
         * QueryBuilder code goes through this constant.
         */
        public final static Property StrEqDes = new Property(27, String.class, "strEqDes", false, "eqDes");
        public final static Property ShowImSendBut = new Property(28, boolean.class, "showImSendBut", false, "showImSendBut");
        public final static Property OwnerId = new Property(29, String.class, "ownerId", false, "ownerId");
        public final static Property OwnerName = new Property(30, String.class, "ownerName", false, "ownerName");
        /**
         * Boxed Integer values: bindValues widens them to long for binding, and readEntity reads
         * them back with getInt.
         */
        public final static Property VipStoreId = new Property(31, Integer.class, "vipStoreId", false, "vipStoreId");
        public final static Property RangkingScore = new Property(32, Integer.class, "rangkingScore", false, "rangkingScore");
    }


    /**
     * Constructor without a session; the DaoConfig carries the table metadata and database handle
     * that AbstractDao works with.
     */
    public EquipmentRecordListEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to AbstractDao.
     */
    public EquipmentRecordListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing. With false, an existing
        // table makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind indexes and the cursor
        // offsets. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, it aliases the SQLite row id,
        // and a NULL on insert makes SQLite assign a new value it does not reuse. Boolean columns
        // are INTEGER NOT NULL, and the columns showStrictSelection and eqDes are named
        // differently from their properties.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPMENT_RECORD_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Title\" TEXT," + // 1: Title
                "\"EqId\" INTEGER," + // 2: EqId
                "\"EqTitle\" TEXT," + // 3: EqTitle
                "\"MidImageUrl\" TEXT," + // 4: MidImageUrl
                "\"EqTimeInfo\" TEXT," + // 5: EqTimeInfo
                "\"AreaInfo\" TEXT," + // 6: AreaInfo
                "\"PriceInfo\" TEXT," + // 7: PriceInfo
                "\"DetailUrl\" TEXT," + // 8: DetailUrl
                "\"UpdateTimeInfo\" TEXT," + // 9: UpdateTimeInfo
                "\"ShowSold\" INTEGER NOT NULL ," + // 10: ShowSold
                "\"ShowVideo\" INTEGER NOT NULL ," + // 11: ShowVideo
                "\"ShowFixedPrice\" INTEGER NOT NULL ," + // 12: ShowFixedPrice
                "\"ModelCreateTime\" INTEGER," + // 13: ModelCreateTime
                "\"RequestParam\" TEXT," + // 14: RequestParam
                "\"ReducedPriceStr\" TEXT," + // 15: ReducedPriceStr
                "\"ShowNewUpload\" INTEGER NOT NULL ," + // 16: ShowNewUpload
                "\"DownPaymentStr\" TEXT," + // 17: DownPaymentStr
                "\"RecommendStrList\" TEXT," + // 18: RecommendStrList
                "\"showNewYearActiveLabel\" INTEGER NOT NULL ," + // 19: showNewYearActiveLabel
                "\"extInquiryTimeStr\" TEXT," + // 20: extInquiryTimeStr
                "\"extPhoneNum\" TEXT," + // 21: extPhoneNum
                "\"extHistorySoldTimeStr\" TEXT," + // 22: extHistorySoldTimeStr
                "\"extHistoryViewTimeStr\" TEXT," + // 23: extHistoryViewTimeStr
                "\"showStrictSelection\" INTEGER NOT NULL ," + // 24: t_showStrictSelection
                "\"showAuctionLabel\" INTEGER NOT NULL ," + // 25: showAuctionLabel
                "\"labelList\" TEXT," + // 26: labelList
                "\"eqDes\" TEXT," + // 27: strEqDes
                "\"showImSendBut\" INTEGER NOT NULL ," + // 28: showImSendBut
                "\"ownerId\" TEXT," + // 29: ownerId
                "\"ownerName\" TEXT," + // 30: ownerName
                "\"vipStoreId\" INTEGER," + // 31: vipStoreId
                "\"rangkingScore\" INTEGER);"); // 32: rangkingScore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table succeeds; without it the statement
        // fails in that case. The table name is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EQUIPMENT_RECORD_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into the statement's 33 parameters at index ordinal + 1,
     * because SQLite parameters are 1-based: Title (ordinal 1) goes to index 2 and rangkingScore
     * (ordinal 32) to index 33. Nullable fields are bound only when non-null, while boolean fields
     * are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EquipmentRecordListEntity entity) {
        // The statement may be reused for several entities, so earlier bindings are cleared first.
        // Without this, a field that is null now would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so on insert the
        // AUTOINCREMENT column receives a fresh row id. A set id is written exactly as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        Integer EqId = entity.getEqId();
        // The Integer is unboxed and widened to long because the statement offers only a long
        // binder for integers; EqId 7 is bound as 7L.
        if (EqId != null) {
            stmt.bindLong(3, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            stmt.bindString(4, EqTitle);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(5, MidImageUrl);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(6, EqTimeInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(7, AreaInfo);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(8, PriceInfo);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(9, DetailUrl);
        }
 
        String UpdateTimeInfo = entity.getUpdateTimeInfo();
        if (UpdateTimeInfo != null) {
            stmt.bindString(10, UpdateTimeInfo);
        }
        // Booleans map to 1L for true and 0L for false. Their columns are NOT NULL, so they are
        // bound without a null check.
        stmt.bindLong(11, entity.getShowSold() ? 1L: 0L);
        stmt.bindLong(12, entity.getShowVideo() ? 1L: 0L);
        stmt.bindLong(13, entity.getShowFixedPrice() ? 1L: 0L);
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(14, ModelCreateTime);
        }
 
        String RequestParam = entity.getRequestParam();
        if (RequestParam != null) {
            stmt.bindString(15, RequestParam);
        }
 
        String ReducedPriceStr = entity.getReducedPriceStr();
        if (ReducedPriceStr != null) {
            stmt.bindString(16, ReducedPriceStr);
        }
        stmt.bindLong(17, entity.getShowNewUpload() ? 1L: 0L);
 
        String DownPaymentStr = entity.getDownPaymentStr();
        if (DownPaymentStr != null) {
            stmt.bindString(18, DownPaymentStr);
        }
 
        String RecommendStrList = entity.getRecommendStrList();
        if (RecommendStrList != null) {
            stmt.bindString(19, RecommendStrList);
        }
        stmt.bindLong(20, entity.getShowNewYearActiveLabel() ? 1L: 0L);
 
        String extInquiryTimeStr = entity.getExtInquiryTimeStr();
        if (extInquiryTimeStr != null) {
            stmt.bindString(21, extInquiryTimeStr);
        }
 
        String extPhoneNum = entity.getExtPhoneNum();
        if (extPhoneNum != null) {
            stmt.bindString(22, extPhoneNum);
        }
 
        String extHistorySoldTimeStr = entity.getExtHistorySoldTimeStr();
        if (extHistorySoldTimeStr != null) {
            stmt.bindString(23, extHistorySoldTimeStr);
        }
 
        String extHistoryViewTimeStr = entity.getExtHistoryViewTimeStr();
        if (extHistoryViewTimeStr != null) {
            stmt.bindString(24, extHistoryViewTimeStr);
        }
        // The accessor and property use the name t_showStrictSelection, while parameter 25 lands
        // in the showStrictSelection column.
        stmt.bindLong(25, entity.getT_showStrictSelection() ? 1L: 0L);
        stmt.bindLong(26, entity.getShowAuctionLabel() ? 1L: 0L);
 
        String labelList = entity.getLabelList();
        if (labelList != null) {
            stmt.bindString(27, labelList);
        }
 
        String strEqDes = entity.getStrEqDes();
        // strEqDes is written to the eqDes column at index 28.
        if (strEqDes != null) {
            stmt.bindString(28, strEqDes);
        }
        stmt.bindLong(29, entity.getShowImSendBut() ? 1L: 0L);
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(30, ownerId);
        }
 
        String ownerName = entity.getOwnerName();
        if (ownerName != null) {
            stmt.bindString(31, ownerName);
        }
 
        Integer vipStoreId = entity.getVipStoreId();
        if (vipStoreId != null) {
            // Parameters 32 and 33 hold the last two columns; 33 is the highest index, matching
            // the 33 columns declared in createTable.
            stmt.bindLong(32, vipStoreId);
        }
 
        Integer rangkingScore = entity.getRangkingScore();
        if (rangkingScore != null) {
            stmt.bindLong(33, rangkingScore);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * two overloads cover both statement types AbstractDao may use, so their bodies must stay
     * identical index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EquipmentRecordListEntity entity) {
        // Cleared first for the same reason as in the other overload: a reused statement would
        // otherwise keep stale values for fields that are now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }
 
        Integer EqId = entity.getEqId();
        if (EqId != null) {
            stmt.bindLong(3, EqId);
        }
 
        String EqTitle = entity.getEqTitle();
        if (EqTitle != null) {
            stmt.bindString(4, EqTitle);
        }
 
        String MidImageUrl = entity.getMidImageUrl();
        if (MidImageUrl != null) {
            stmt.bindString(5, MidImageUrl);
        }
 
        String EqTimeInfo = entity.getEqTimeInfo();
        if (EqTimeInfo != null) {
            stmt.bindString(6, EqTimeInfo);
        }
 
        String AreaInfo = entity.getAreaInfo();
        if (AreaInfo != null) {
            stmt.bindString(7, AreaInfo);
        }
 
        String PriceInfo = entity.getPriceInfo();
        if (PriceInfo != null) {
            stmt.bindString(8, PriceInfo);
        }
 
        String DetailUrl = entity.getDetailUrl();
        if (DetailUrl != null) {
            stmt.bindString(9, DetailUrl);
        }
 
        String UpdateTimeInfo = entity.getUpdateTimeInfo();
        if (UpdateTimeInfo != null) {
            stmt.bindString(10, UpdateTimeInfo);
        }
        // Same 1/0 encoding as the other overload; readEntity decodes it with getShort != 0.
        stmt.bindLong(11, entity.getShowSold() ? 1L: 0L);
        stmt.bindLong(12, entity.getShowVideo() ? 1L: 0L);
        stmt.bindLong(13, entity.getShowFixedPrice() ? 1L: 0L);
 
        Long ModelCreateTime = entity.getModelCreateTime();
        if (ModelCreateTime != null) {
            stmt.bindLong(14, ModelCreateTime);
        }
 
        String RequestParam = entity.getRequestParam();
        if (RequestParam != null) {
            stmt.bindString(15, RequestParam);
        }
 
        String ReducedPriceStr = entity.getReducedPriceStr();
        if (ReducedPriceStr != null) {
            stmt.bindString(16, ReducedPriceStr);
        }
        stmt.bindLong(17, entity.getShowNewUpload() ? 1L: 0L);
 
        String DownPaymentStr = entity.getDownPaymentStr();
        if (DownPaymentStr != null) {
            stmt.bindString(18, DownPaymentStr);
        }
 
        String RecommendStrList = entity.getRecommendStrList();
        if (RecommendStrList != null) {
            stmt.bindString(19, RecommendStrList);
        }
        stmt.bindLong(20, entity.getShowNewYearActiveLabel() ? 1L: 0L);
 
        String extInquiryTimeStr = entity.getExtInquiryTimeStr();
        if (extInquiryTimeStr != null) {
            stmt.bindString(21, extInquiryTimeStr);
        }
 
        String extPhoneNum = entity.getExtPhoneNum();
        if (extPhoneNum != null) {
            stmt.bindString(22, extPhoneNum);
        }
 
        String extHistorySoldTimeStr = entity.getExtHistorySoldTimeStr();
        if (extHistorySoldTimeStr != null) {
            stmt.bindString(23, extHistorySoldTimeStr);
        }
 
        String extHistoryViewTimeStr = entity.getExtHistoryViewTimeStr();
        if (extHistoryViewTimeStr != null) {
            stmt.bindString(24, extHistoryViewTimeStr);
        }
        stmt.bindLong(25, entity.getT_showStrictSelection() ? 1L: 0L);
        stmt.bindLong(26, entity.getShowAuctionLabel() ? 1L: 0L);
 
        String labelList = entity.getLabelList();
        if (labelList != null) {
            stmt.bindString(27, labelList);
        }
 
        String strEqDes = entity.getStrEqDes();
        if (strEqDes != null) {
            stmt.bindString(28, strEqDes);
        }
        stmt.bindLong(29, entity.getShowImSendBut() ? 1L: 0L);
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(30, ownerId);
        }
 
        String ownerName = entity.getOwnerName();
        if (ownerName != null) {
            stmt.bindString(31, ownerName);
        }
 
        Integer vipStoreId = entity.getVipStoreId();
        if (vipStoreId != null) {
            stmt.bindLong(32, vipStoreId);
        }
 
        Integer rangkingScore = entity.getRangkingScore();
        if (rangkingScore != null) {
            stmt.bindLong(33, rangkingScore);
        }
    }

    /**
     * The key is the first column of the entity's block, so it is read at offset + 0; a NULL there
     * yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EquipmentRecordListEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 33 consecutive columns starting at offset, so the entity's
        // columns can follow other columns in a row. With offset 5, id is read from column 5 and
        // rangkingScore from column 37. Each nullable column is checked with isNull first, so NULL
        // becomes a Java null rather than 0. The arguments must stay in the constructor's
        // parameter order.
        EquipmentRecordListEntity entity = new EquipmentRecordListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // EqId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EqTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MidImageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EqTimeInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // AreaInfo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PriceInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DetailUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // UpdateTimeInfo
            cursor.getShort(offset + 10) != 0, // ShowSold
            cursor.getShort(offset + 11) != 0, // ShowVideo
            cursor.getShort(offset + 12) != 0, // ShowFixedPrice
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // ModelCreateTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RequestParam
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ReducedPriceStr
            cursor.getShort(offset + 16) != 0, // ShowNewUpload
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // DownPaymentStr
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // RecommendStrList
            cursor.getShort(offset + 19) != 0, // showNewYearActiveLabel
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // extInquiryTimeStr
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // extPhoneNum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // extHistorySoldTimeStr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // extHistoryViewTimeStr
            cursor.getShort(offset + 24) != 0, // t_showStrictSelection
            cursor.getShort(offset + 25) != 0, // showAuctionLabel
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // labelList
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // strEqDes
            cursor.getShort(offset + 28) != 0, // showImSendBut
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ownerId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ownerName
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // vipStoreId
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) // rangkingScore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EquipmentRecordListEntity entity, int offset) {
        // Refills an existing entity in place from the same 33 columns and offsets as the
        // constructing readEntity. Every field is overwritten, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEqId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEqTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMidImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEqTimeInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAreaInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriceInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetailUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTimeInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Boolean columns are decoded with getShort(...) != 0: 1 becomes true, 0 becomes false,
        // and any other nonzero integer is also true. There is no isNull check here because these
        // columns are NOT NULL.
        entity.setShowSold(cursor.getShort(offset + 10) != 0);
        entity.setShowVideo(cursor.getShort(offset + 11) != 0);
        entity.setShowFixedPrice(cursor.getShort(offset + 12) != 0);
        entity.setModelCreateTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setRequestParam(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReducedPriceStr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShowNewUpload(cursor.getShort(offset + 16) != 0);
        entity.setDownPaymentStr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRecommendStrList(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShowNewYearActiveLabel(cursor.getShort(offset + 19) != 0);
        entity.setExtInquiryTimeStr(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtPhoneNum(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtHistorySoldTimeStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExtHistoryViewTimeStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setT_showStrictSelection(cursor.getShort(offset + 24) != 0);
        entity.setShowAuctionLabel(cursor.getShort(offset + 25) != 0);
        entity.setLabelList(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStrEqDes(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setShowImSendBut(cursor.getShort(offset + 28) != 0);
        entity.setOwnerId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setOwnerName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Integer columns are read with getInt and boxed, and NULL becomes null.
        entity.setVipStoreId(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setRangkingScore(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EquipmentRecordListEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id because _id is an INTEGER
        // PRIMARY KEY. Writing it back means an entity inserted with a null id and given row id 42
        // afterwards reports getId() == 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EquipmentRecordListEntity entity) {
        // Tolerates a null entity and returns null for it, as it also does for an entity whose id
        // is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EquipmentRecordListEntity entity) {
        // Reports whether the entity already carries an id. The entity must be non-null, since
        // getId is called on it directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao perform updates for this entity type.
        return true;
    }

}
