/*
 * Builds and opens the app's whole greenDAO schema. createAllTables and dropAllTables call each
 * DAO's static createTable or dropTable in one fixed order. The OpenHelper classes call them when
 * SQLite reports a new file or an older schema version. The constructor registers each DAO class
 * so that newSession can hand their configurations to a DaoSession. An entity's DAO has to appear
 * in the create list, the drop list and the registrations for its table to exist and for its DAO
 * to be reachable from a session.
 */
package fenrivo.green.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * AbstractDaoMaster keeps the db and the daoConfigMap that the registrations below fill and that
 * newSession reads.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers pass this number to SQLiteOpenHelper, which compares it with the version stored
     * in the database file. When the stored version is lower, onUpgrade runs with the old number
     * and 294, and with DevOpenHelper that wipes every table. Raising this value is what makes
     * devices holding an older file go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 294;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists throws, and the tables after
        // it in this list are not created. With true, the call can be repeated and creates only
        // the missing tables.
        CategoryBrandModelDao.createTable(db, ifNotExists);
        AppCategoryBrandModelDao.createTable(db, ifNotExists);
        EqPropertyDao.createTable(db, ifNotExists);
        MaintainServiceTypeModelDao.createTable(db, ifNotExists);
        CategoryEqPropertyDao.createTable(db, ifNotExists);
        CategoryFilterNewDao.createTable(db, ifNotExists);
        CategoryHotFilterDao.createTable(db, ifNotExists);
        BrandDao.createTable(db, ifNotExists);
        FilterNewDao.createTable(db, ifNotExists);
        HotFilterDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        FilterDao.createTable(db, ifNotExists);
        ModelDao.createTable(db, ifNotExists);
        CategoryFilterDao.createTable(db, ifNotExists);
        AreaDao.createTable(db, ifNotExists);
        VersionDao.createTable(db, ifNotExists);
        SortDao.createTable(db, ifNotExists);
        FaultCodeBrandEntityDao.createTable(db, ifNotExists);
        SearchCarEntityDao.createTable(db, ifNotExists);
        HotWordsModelDao.createTable(db, ifNotExists);
        DictEquimentEntityDao.createTable(db, ifNotExists);
        CategoryByBrandEntityDao.createTable(db, ifNotExists);
        DictYearsValueEntityDao.createTable(db, ifNotExists);
        InquiryRecordEntityDao.createTable(db, ifNotExists);
        FavorEntityDao.createTable(db, ifNotExists);
        FilterCategoryEntityDao.createTable(db, ifNotExists);
        DictProvinceEntityDao.createTable(db, ifNotExists);
        SellEquipmentEntityDao.createTable(db, ifNotExists);
        BbsHomePageUserEntityDao.createTable(db, ifNotExists);
        BargainRecordEntityDao.createTable(db, ifNotExists);
        SellOrderEquipmentRecordEntityDao.createTable(db, ifNotExists);
        DictPriceValueEntityDao.createTable(db, ifNotExists);
        FilterKeyValueEntityDao.createTable(db, ifNotExists);
        CarFilterConditionEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        YearQueryModelEntityDao.createTable(db, ifNotExists);
        DictCityEntityDao.createTable(db, ifNotExists);
        DictHoursValueEntityDao.createTable(db, ifNotExists);
        YearQueryBrandEntityDao.createTable(db, ifNotExists);
        BuyOrderEquipmentRecordEntityDao.createTable(db, ifNotExists);
        EquipmentRecordListEntityDao.createTable(db, ifNotExists);
        FaultCodeModelEntityDao.createTable(db, ifNotExists);
        SimpleEquipmenEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        DictCategoryEntityDao.createTable(db, ifNotExists);
        IntentionEquipmentRecordEntityDao.createTable(db, ifNotExists);
        FindCarByCategoryEntityDao.createTable(db, ifNotExists);
        FindCarByBrandEntityDao.createTable(db, ifNotExists);
        FilterKeyValueTypeByShopEntityDao.createTable(db, ifNotExists);
        AdvertisementEntityDao.createTable(db, ifNotExists);
        DictTonnageValueEntityDao.createTable(db, ifNotExists);
        RepairShopDetailEntityDao.createTable(db, ifNotExists);
        MyRepairShopRecordEntityDao.createTable(db, ifNotExists);
        FilterBrandEntityDao.createTable(db, ifNotExists);
        YearQueryCategoryEntityDao.createTable(db, ifNotExists);
        RepairShopRecordEntityDao.createTable(db, ifNotExists);
        FaultCodeCategoryEntityDao.createTable(db, ifNotExists);
        DealerOrderRecordEntityDao.createTable(db, ifNotExists);
        RepairAddServiceTypeEntityDao.createTable(db, ifNotExists);
        EquipMentListEntityDao.createTable(db, ifNotExists);
        BuyEquipmentEntityDao.createTable(db, ifNotExists);
        RepairAddShopTypeEntityDao.createTable(db, ifNotExists);
        BrandEntityDao.createTable(db, ifNotExists);
        FilterProvinceEntityDao.createTable(db, ifNotExists);
        DictCountyEntityDao.createTable(db, ifNotExists);
        DictBrandByModelsEntityDao.createTable(db, ifNotExists);
        DictBrandEntityDao.createTable(db, ifNotExists);
        BbsMyFavorEntityDao.createTable(db, ifNotExists);
        BbsReplayMeEntityDao.createTable(db, ifNotExists);
        BbsSearchFenrivoContentHistoryEntityDao.createTable(db, ifNotExists);
        BbsSearchFenrivoFriendHistoryEntityDao.createTable(db, ifNotExists);
        BbsSearchListEntityDao.createTable(db, ifNotExists);
        BbsSendThreadForumEntityDao.createTable(db, ifNotExists);
        BbsServiceForumEntityDao.createTable(db, ifNotExists);
        BbsThreadListEntityDao.createTable(db, ifNotExists);
        BbsThreadTypeOptionEntityDao.createTable(db, ifNotExists);
        BbsUserCommentEntityDao.createTable(db, ifNotExists);
        BbsUserThreadEntityDao.createTable(db, ifNotExists);
        BbsBrowserThreadForumEntityDao.createTable(db, ifNotExists);
        BbsJobInfoThreadTypeOptionEntityDao.createTable(db, ifNotExists);
        EvaluateHistoryRecordEntityDao.createTable(db, ifNotExists);
        EvaluateModelEntityDao.createTable(db, ifNotExists);
        EvaluatePriceBrandEntityDao.createTable(db, ifNotExists);
        EvaluatePriceProvinceDictEntityDao.createTable(db, ifNotExists);
        IntentionEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table. With ifExists true, it runs on a database where
        // some of these tables were never created; with false, it throws at the first missing one.
        // Dropped tables lose their rows for good.
        CategoryBrandModelDao.dropTable(db, ifExists);
        AppCategoryBrandModelDao.dropTable(db, ifExists);
        EqPropertyDao.dropTable(db, ifExists);
        MaintainServiceTypeModelDao.dropTable(db, ifExists);
        CategoryEqPropertyDao.dropTable(db, ifExists);
        CategoryFilterNewDao.dropTable(db, ifExists);
        CategoryHotFilterDao.dropTable(db, ifExists);
        BrandDao.dropTable(db, ifExists);
        FilterNewDao.dropTable(db, ifExists);
        HotFilterDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        FilterDao.dropTable(db, ifExists);
        ModelDao.dropTable(db, ifExists);
        CategoryFilterDao.dropTable(db, ifExists);
        AreaDao.dropTable(db, ifExists);
        VersionDao.dropTable(db, ifExists);
        SortDao.dropTable(db, ifExists);
        FaultCodeBrandEntityDao.dropTable(db, ifExists);
        SearchCarEntityDao.dropTable(db, ifExists);
        HotWordsModelDao.dropTable(db, ifExists);
        DictEquimentEntityDao.dropTable(db, ifExists);
        CategoryByBrandEntityDao.dropTable(db, ifExists);
        DictYearsValueEntityDao.dropTable(db, ifExists);
        InquiryRecordEntityDao.dropTable(db, ifExists);
        FavorEntityDao.dropTable(db, ifExists);
        FilterCategoryEntityDao.dropTable(db, ifExists);
        DictProvinceEntityDao.dropTable(db, ifExists);
        SellEquipmentEntityDao.dropTable(db, ifExists);
        BbsHomePageUserEntityDao.dropTable(db, ifExists);
        BargainRecordEntityDao.dropTable(db, ifExists);
        SellOrderEquipmentRecordEntityDao.dropTable(db, ifExists);
        DictPriceValueEntityDao.dropTable(db, ifExists);
        FilterKeyValueEntityDao.dropTable(db, ifExists);
        CarFilterConditionEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        YearQueryModelEntityDao.dropTable(db, ifExists);
        DictCityEntityDao.dropTable(db, ifExists);
        DictHoursValueEntityDao.dropTable(db, ifExists);
        YearQueryBrandEntityDao.dropTable(db, ifExists);
        BuyOrderEquipmentRecordEntityDao.dropTable(db, ifExists);
        EquipmentRecordListEntityDao.dropTable(db, ifExists);
        FaultCodeModelEntityDao.dropTable(db, ifExists);
        SimpleEquipmenEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        DictCategoryEntityDao.dropTable(db, ifExists);
        IntentionEquipmentRecordEntityDao.dropTable(db, ifExists);
        FindCarByCategoryEntityDao.dropTable(db, ifExists);
        FindCarByBrandEntityDao.dropTable(db, ifExists);
        FilterKeyValueTypeByShopEntityDao.dropTable(db, ifExists);
        AdvertisementEntityDao.dropTable(db, ifExists);
        DictTonnageValueEntityDao.dropTable(db, ifExists);
        RepairShopDetailEntityDao.dropTable(db, ifExists);
        MyRepairShopRecordEntityDao.dropTable(db, ifExists);
        FilterBrandEntityDao.dropTable(db, ifExists);
        YearQueryCategoryEntityDao.dropTable(db, ifExists);
        RepairShopRecordEntityDao.dropTable(db, ifExists);
        FaultCodeCategoryEntityDao.dropTable(db, ifExists);
        DealerOrderRecordEntityDao.dropTable(db, ifExists);
        RepairAddServiceTypeEntityDao.dropTable(db, ifExists);
        EquipMentListEntityDao.dropTable(db, ifExists);
        BuyEquipmentEntityDao.dropTable(db, ifExists);
        RepairAddShopTypeEntityDao.dropTable(db, ifExists);
        BrandEntityDao.dropTable(db, ifExists);
        FilterProvinceEntityDao.dropTable(db, ifExists);
        DictCountyEntityDao.dropTable(db, ifExists);
        DictBrandByModelsEntityDao.dropTable(db, ifExists);
        DictBrandEntityDao.dropTable(db, ifExists);
        BbsMyFavorEntityDao.dropTable(db, ifExists);
        BbsReplayMeEntityDao.dropTable(db, ifExists);
        BbsSearchFenrivoContentHistoryEntityDao.dropTable(db, ifExists);
        BbsSearchFenrivoFriendHistoryEntityDao.dropTable(db, ifExists);
        BbsSearchListEntityDao.dropTable(db, ifExists);
        BbsSendThreadForumEntityDao.dropTable(db, ifExists);
        BbsServiceForumEntityDao.dropTable(db, ifExists);
        BbsThreadListEntityDao.dropTable(db, ifExists);
        BbsThreadTypeOptionEntityDao.dropTable(db, ifExists);
        BbsUserCommentEntityDao.dropTable(db, ifExists);
        BbsUserThreadEntityDao.dropTable(db, ifExists);
        BbsBrowserThreadForumEntityDao.dropTable(db, ifExists);
        BbsJobInfoThreadTypeOptionEntityDao.dropTable(db, ifExists);
        EvaluateHistoryRecordEntityDao.dropTable(db, ifExists);
        EvaluateModelEntityDao.dropTable(db, ifExists);
        EvaluatePriceBrandEntityDao.dropTable(db, ifExists);
        EvaluatePriceProvinceDictEntityDao.dropTable(db, ifExists);
        IntentionEntityDao.dropTable(db, ifExists);
    }
    
    /** Opens the database with a DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file called name. Before returning, it runs
        // onCreate for a new file or onUpgrade for an older version. So the first call on an
        // outdated file drops all stored data through DevOpenHelper.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // Wraps the opened database and registers every DAO configuration, as in the constructor
        // below.
        DaoMaster daoMaster = new DaoMaster(db);
        // Each call returns a fresh DaoSession using IdentityScopeType.Session, so its entity
        // cache is not shared with other sessions.
        return daoMaster.newSession();
    }
    
    /**
     * Adds table creation for new files on top of greenDAO's DatabaseOpenHelper. Upgrade handling
     * is not defined here; DevOpenHelper adds one that drops everything.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so that SQLite's version check compares the file against 294.
            // No cursor factory is given, so the default one is used.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as above, except that queries use the caller's cursor factory.
            super(context, name, factory, SCHEMA_VERSION);
        }
        /**
         * Runs when the database file has no schema version yet, which is the case for a new file.
         * It creates every table without IF NOT EXISTS, so a table that already had the same name
         * would make this throw; on a fresh file there is none.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Both constructors forward unchanged to OpenHelper, so a DevOpenHelper differs only in
         * its onUpgrade.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        /**
         * oldVersion is not consulted. Any upgrade, even from 293 to 294, ends with empty tables,
         * and all stored rows are lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from throwing on tables that the old schema never had,
            // which would otherwise stop the recreation step.
            dropAllTables(db, true);
            // onCreate creates tables with ifNotExists false, and these cannot collide because
            // every listed table was just dropped. Tables in the old file that are not in the
            // current list are left untouched.
            onCreate(db);
        }
    }
    
    /**
     * Wraps the raw SQLiteDatabase in greenDAO's StandardDatabase adapter, so all further work
     * goes through the Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and SCHEMA_VERSION in the base class before any DAO is registered.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig for that DAO, reading its table name and
        // Properties by reflection, and stores it in daoConfigMap under the DAO class. A DAO
        // missing here has no configuration, so no session can create an instance of it.
        registerDaoClass(CategoryBrandModelDao.class);
        registerDaoClass(AppCategoryBrandModelDao.class);
        registerDaoClass(EqPropertyDao.class);
        registerDaoClass(MaintainServiceTypeModelDao.class);
        registerDaoClass(CategoryEqPropertyDao.class);
        registerDaoClass(CategoryFilterNewDao.class);
        registerDaoClass(CategoryHotFilterDao.class);
        registerDaoClass(BrandDao.class);
        registerDaoClass(FilterNewDao.class);
        registerDaoClass(HotFilterDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(FilterDao.class);
        registerDaoClass(ModelDao.class);
        registerDaoClass(CategoryFilterDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(VersionDao.class);
        registerDaoClass(SortDao.class);
        registerDaoClass(FaultCodeBrandEntityDao.class);
        registerDaoClass(SearchCarEntityDao.class);
        registerDaoClass(HotWordsModelDao.class);
        registerDaoClass(DictEquimentEntityDao.class);
        registerDaoClass(CategoryByBrandEntityDao.class);
        registerDaoClass(DictYearsValueEntityDao.class);
        registerDaoClass(InquiryRecordEntityDao.class);
        registerDaoClass(FavorEntityDao.class);
        registerDaoClass(FilterCategoryEntityDao.class);
        registerDaoClass(DictProvinceEntityDao.class);
        registerDaoClass(SellEquipmentEntityDao.class);
        registerDaoClass(BbsHomePageUserEntityDao.class);
        registerDaoClass(BargainRecordEntityDao.class);
        registerDaoClass(SellOrderEquipmentRecordEntityDao.class);
        registerDaoClass(DictPriceValueEntityDao.class);
        registerDaoClass(FilterKeyValueEntityDao.class);
        registerDaoClass(CarFilterConditionEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(YearQueryModelEntityDao.class);
        registerDaoClass(DictCityEntityDao.class);
        registerDaoClass(DictHoursValueEntityDao.class);
        registerDaoClass(YearQueryBrandEntityDao.class);
        registerDaoClass(BuyOrderEquipmentRecordEntityDao.class);
        registerDaoClass(EquipmentRecordListEntityDao.class);
        registerDaoClass(FaultCodeModelEntityDao.class);
        registerDaoClass(SimpleEquipmenEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(DictCategoryEntityDao.class);
        registerDaoClass(IntentionEquipmentRecordEntityDao.class);
        registerDaoClass(FindCarByCategoryEntityDao.class);
        registerDaoClass(FindCarByBrandEntityDao.class);
        registerDaoClass(FilterKeyValueTypeByShopEntityDao.class);
        registerDaoClass(AdvertisementEntityDao.class);
        registerDaoClass(DictTonnageValueEntityDao.class);
        registerDaoClass(RepairShopDetailEntityDao.class);
        registerDaoClass(MyRepairShopRecordEntityDao.class);
        registerDaoClass(FilterBrandEntityDao.class);
        registerDaoClass(YearQueryCategoryEntityDao.class);
        registerDaoClass(RepairShopRecordEntityDao.class);
        registerDaoClass(FaultCodeCategoryEntityDao.class);
        registerDaoClass(DealerOrderRecordEntityDao.class);
        registerDaoClass(RepairAddServiceTypeEntityDao.class);
        registerDaoClass(EquipMentListEntityDao.class);
        registerDaoClass(BuyEquipmentEntityDao.class);
        registerDaoClass(RepairAddShopTypeEntityDao.class);
        registerDaoClass(BrandEntityDao.class);
        registerDaoClass(FilterProvinceEntityDao.class);
        registerDaoClass(DictCountyEntityDao.class);
        registerDaoClass(DictBrandByModelsEntityDao.class);
        registerDaoClass(DictBrandEntityDao.class);
        registerDaoClass(BbsMyFavorEntityDao.class);
        registerDaoClass(BbsReplayMeEntityDao.class);
        registerDaoClass(BbsSearchFenrivoContentHistoryEntityDao.class);
        registerDaoClass(BbsSearchFenrivoFriendHistoryEntityDao.class);
        registerDaoClass(BbsSearchListEntityDao.class);
        registerDaoClass(BbsSendThreadForumEntityDao.class);
        registerDaoClass(BbsServiceForumEntityDao.class);
        registerDaoClass(BbsThreadListEntityDao.class);
        registerDaoClass(BbsThreadTypeOptionEntityDao.class);
        registerDaoClass(BbsUserCommentEntityDao.class);
        registerDaoClass(BbsUserThreadEntityDao.class);
        registerDaoClass(BbsBrowserThreadForumEntityDao.class);
        registerDaoClass(BbsJobInfoThreadTypeOptionEntityDao.class);
        registerDaoClass(EvaluateHistoryRecordEntityDao.class);
        registerDaoClass(EvaluateModelEntityDao.class);
        registerDaoClass(EvaluatePriceBrandEntityDao.class);
        registerDaoClass(EvaluatePriceProvinceDictEntityDao.class);
        registerDaoClass(IntentionEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to IdentityScopeType.Session: within the returned session, loading the same
        // keyed row again gives back the cached object. The session builds its DAOs from
        // daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache policy. For example, IdentityScopeType.None caches
        // nothing, so every load builds a new entity object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
