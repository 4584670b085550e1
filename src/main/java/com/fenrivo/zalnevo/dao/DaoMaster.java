/*
 * Defines the local database schema on top of greenDAO. createAllTables and dropAllTables each run
 * the create or drop statement of the same 76 DAO classes, and the constructor registers those 76
 * classes so that sessions can reach them. OpenHelper ties SQLiteOpenHelper to SCHEMA_VERSION and
 * builds every table when a database file is first created, while DevOpenHelper handles a version
 * change by dropping and recreating all tables. A DaoMaster wraps an already opened
 * SQLiteDatabase, typically one returned by an OpenHelper, and each newSession call hands that
 * database and the registered configs to a fresh DaoSession.
 */
package com.fenrivo.zalnevo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 239): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster. Raising it makes Android call
     * onUpgrade on devices holding a file with a lower stored version, and with DevOpenHelper that
     * wipes every stored row. It therefore should move whenever any DAO's table definition
     * changes.
     */
    public static final int SCHEMA_VERSION = 239;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each entity DAO issues its own CREATE TABLE statement. When ifNotExists is true, the
        // statement skips tables that already exist; otherwise an existing table makes SQLite fail
        // the call. The list has to name the same DAOs as dropAllTables and the constructor. A DAO
        // registered but left out here has no table, so its first query fails on a missing table.
        FavorEntityDao.createTable(db, ifNotExists);
        BrowserHistoryEntityDao.createTable(db, ifNotExists);
        IntentionEquipmentRecordEntityDao.createTable(db, ifNotExists);
        IntentionEntityDao.createTable(db, ifNotExists);
        EquipMentListEntityDao.createTable(db, ifNotExists);
        BuyOrderEquipmentRecordEntityDao.createTable(db, ifNotExists);
        SellOrderEquipmentRecordEntityDao.createTable(db, ifNotExists);
        BuyEquipmentEntityDao.createTable(db, ifNotExists);
        SellEquipmentEntityDao.createTable(db, ifNotExists);
        SimpleEquipmenEntityDao.createTable(db, ifNotExists);
        DictEquimentEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        BrandEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        FilterBrandEntityDao.createTable(db, ifNotExists);
        FilterCategoryEntityDao.createTable(db, ifNotExists);
        FilterProvinceEntityDao.createTable(db, ifNotExists);
        FilterKeyValueEntityDao.createTable(db, ifNotExists);
        DictBrandEntityDao.createTable(db, ifNotExists);
        DictCategoryEntityDao.createTable(db, ifNotExists);
        DictProvinceEntityDao.createTable(db, ifNotExists);
        BrowserHistoryLocalEntityDao.createTable(db, ifNotExists);
        CategoryByBrandEntityDao.createTable(db, ifNotExists);
        BbsServiceForumEntityDao.createTable(db, ifNotExists);
        BbsSearchFenrivoFriendHistoryEntityDao.createTable(db, ifNotExists);
        BbsSearchFenrivoContentHistoryEntityDao.createTable(db, ifNotExists);
        BbsMyFavorEntityDao.createTable(db, ifNotExists);
        BbsReplayMeEntityDao.createTable(db, ifNotExists);
        BbsThreadListEntityDao.createTable(db, ifNotExists);
        BbsSendThreadForumEntityDao.createTable(db, ifNotExists);
        BbsBrowserThreadForumEntityDao.createTable(db, ifNotExists);
        BbsSearchListEntityDao.createTable(db, ifNotExists);
        BbsUserCommentEntityDao.createTable(db, ifNotExists);
        BbsUserThreadEntityDao.createTable(db, ifNotExists);
        BbsHomePageUserEntityDao.createTable(db, ifNotExists);
        BbsThreadTypeOptionEntityDao.createTable(db, ifNotExists);
        BbsJobInfoThreadTypeOptionEntityDao.createTable(db, ifNotExists);
        AdvertisementEntityDao.createTable(db, ifNotExists);
        DictCityEntityDao.createTable(db, ifNotExists);
        DictCountyEntityDao.createTable(db, ifNotExists);
        DictBrandByModelsEntityDao.createTable(db, ifNotExists);
        DictHoursValueEntityDao.createTable(db, ifNotExists);
        DictPriceValueEntityDao.createTable(db, ifNotExists);
        DictYearsValueEntityDao.createTable(db, ifNotExists);
        DictTonnageValueEntityDao.createTable(db, ifNotExists);
        RepairShopRecordEntityDao.createTable(db, ifNotExists);
        FilterKeyValueTypeByShopEntityDao.createTable(db, ifNotExists);
        RepairShopDetailEntityDao.createTable(db, ifNotExists);
        MyRepairShopRecordEntityDao.createTable(db, ifNotExists);
        RepairAddServiceTypeEntityDao.createTable(db, ifNotExists);
        RepairAddShopTypeEntityDao.createTable(db, ifNotExists);
        InquiryRecordEntityDao.createTable(db, ifNotExists);
        BargainRecordEntityDao.createTable(db, ifNotExists);
        EquipmentRecordListEntityDao.createTable(db, ifNotExists);
        EvaluatePriceProvinceDictEntityDao.createTable(db, ifNotExists);
        EvaluatePriceBrandEntityDao.createTable(db, ifNotExists);
        EvaluateModelEntityDao.createTable(db, ifNotExists);
        FaultCodeBrandEntityDao.createTable(db, ifNotExists);
        FaultCodeCategoryEntityDao.createTable(db, ifNotExists);
        FaultCodeModelEntityDao.createTable(db, ifNotExists);
        YearQueryCategoryEntityDao.createTable(db, ifNotExists);
        YearQueryModelEntityDao.createTable(db, ifNotExists);
        YearQueryBrandEntityDao.createTable(db, ifNotExists);
        DealerOrderRecordEntityDao.createTable(db, ifNotExists);
        ModelDao.createTable(db, ifNotExists); //create Model Table
        BrandDao.createTable(db, ifNotExists); //create Brand Table
        CategoryDao.createTable(db, ifNotExists);//create Category Table
        AreaDao.createTable(db, ifNotExists);//create Area Table
        CategoryFilterDao.createTable(db, ifNotExists);//create Category Filter Table
        CategoryBrandModelDao.createTable(db, ifNotExists);//create Category Brand Model Table
        FilterDao.createTable(db, ifNotExists);//create Filter Table
        SortDao.createTable(db, ifNotExists);//create Sort Table
        VersionDao.createTable(db, ifNotExists);//create Version Table
        MaintainServiceTypeModelDao.createTable(db, ifNotExists);//create Maintain Service Type Table
        HotWordsModelDao.createTable(db, ifNotExists);//create HotWords Table
        EvaluateHistoryRecordEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables call for call. With ifExists true, an absent table is skipped,
        // which lets a rebuild run even on a file where some tables were never created. Rows in
        // every dropped table are lost, since nothing copies them aside first.
        FavorEntityDao.dropTable(db, ifExists);
        BrowserHistoryEntityDao.dropTable(db, ifExists);
        IntentionEquipmentRecordEntityDao.dropTable(db, ifExists);
        IntentionEntityDao.dropTable(db, ifExists);
        EquipMentListEntityDao.dropTable(db, ifExists);
        BuyOrderEquipmentRecordEntityDao.dropTable(db, ifExists);
        SellOrderEquipmentRecordEntityDao.dropTable(db, ifExists);
        BuyEquipmentEntityDao.dropTable(db, ifExists);
        SellEquipmentEntityDao.dropTable(db, ifExists);
        SimpleEquipmenEntityDao.dropTable(db, ifExists);
        DictEquimentEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        BrandEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        FilterBrandEntityDao.dropTable(db, ifExists);
        FilterCategoryEntityDao.dropTable(db, ifExists);
        FilterProvinceEntityDao.dropTable(db, ifExists);
        FilterKeyValueEntityDao.dropTable(db, ifExists);
        DictBrandEntityDao.dropTable(db, ifExists);
        DictCategoryEntityDao.dropTable(db, ifExists);
        DictProvinceEntityDao.dropTable(db, ifExists);
        BrowserHistoryLocalEntityDao.dropTable(db, ifExists);
        CategoryByBrandEntityDao.dropTable(db, ifExists);
        BbsServiceForumEntityDao.dropTable(db, ifExists);
        BbsSearchFenrivoFriendHistoryEntityDao.dropTable(db, ifExists);
        BbsSearchFenrivoContentHistoryEntityDao.dropTable(db, ifExists);
        BbsMyFavorEntityDao.dropTable(db, ifExists);
        BbsReplayMeEntityDao.dropTable(db, ifExists);
        BbsThreadListEntityDao.dropTable(db, ifExists);
        BbsSendThreadForumEntityDao.dropTable(db, ifExists);
        BbsBrowserThreadForumEntityDao.dropTable(db, ifExists);
        BbsSearchListEntityDao.dropTable(db, ifExists);
        BbsUserCommentEntityDao.dropTable(db, ifExists);
        BbsUserThreadEntityDao.dropTable(db, ifExists);
        BbsHomePageUserEntityDao.dropTable(db, ifExists);
        BbsThreadTypeOptionEntityDao.dropTable(db, ifExists);
        BbsJobInfoThreadTypeOptionEntityDao.dropTable(db, ifExists);
        AdvertisementEntityDao.dropTable(db, ifExists);
        DictCityEntityDao.dropTable(db,ifExists);
        DictCountyEntityDao.dropTable(db,ifExists);
        DictBrandByModelsEntityDao.dropTable(db,ifExists);
        DictHoursValueEntityDao.dropTable(db,ifExists);
        DictPriceValueEntityDao.dropTable(db,ifExists);
        DictYearsValueEntityDao.dropTable(db,ifExists);
        DictTonnageValueEntityDao.dropTable(db, ifExists);
        RepairShopRecordEntityDao.dropTable(db, ifExists);
        FilterKeyValueTypeByShopEntityDao.dropTable(db, ifExists);
        RepairShopDetailEntityDao.dropTable(db, ifExists);
        MyRepairShopRecordEntityDao.dropTable(db, ifExists);
        RepairAddServiceTypeEntityDao.dropTable(db, ifExists);
        RepairAddShopTypeEntityDao.dropTable(db, ifExists);
        InquiryRecordEntityDao.dropTable(db, ifExists);
        BargainRecordEntityDao.dropTable(db, ifExists);
        EquipmentRecordListEntityDao.dropTable(db, ifExists);
        EvaluatePriceProvinceDictEntityDao.dropTable(db, ifExists);
        EvaluatePriceBrandEntityDao.dropTable(db, ifExists);
        EvaluateModelEntityDao.dropTable(db, ifExists);
        FaultCodeBrandEntityDao.dropTable(db, ifExists);
        FaultCodeCategoryEntityDao.dropTable(db, ifExists);
        FaultCodeModelEntityDao.dropTable(db, ifExists);
        YearQueryCategoryEntityDao.dropTable(db, ifExists);
        YearQueryModelEntityDao.dropTable(db, ifExists);
        YearQueryBrandEntityDao.dropTable(db, ifExists);
        DealerOrderRecordEntityDao.dropTable(db, ifExists);
        ModelDao.dropTable(db, ifExists); //delete Model Table
        BrandDao.dropTable(db, ifExists); //delete Brand Table
        CategoryDao.dropTable(db, ifExists);//delete Category Table
        AreaDao.dropTable(db, ifExists);//delete Area Table
        CategoryFilterDao.dropTable(db, ifExists);//delete Category Filter Table
        CategoryBrandModelDao.dropTable(db, ifExists);//delete Category Brand Model Table
        FilterDao.dropTable(db, ifExists);//delete Filter Table
        SortDao.dropTable(db, ifExists);//delete Sort Table
        VersionDao.dropTable(db, ifExists);//delete Version Table
        MaintainServiceTypeModelDao.dropTable(db, ifExists);//delete MaintainServiceType Table
        HotWordsModelDao.dropTable(db, ifExists);//delete HotWords Table
        EvaluateHistoryRecordEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Takes the same arguments as OpenHelper: name is the database file name, and factory may
         * be null to get the default cursors.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Replaces migration with a full rebuild. Whatever the two version numbers are, the
         * outcome is an empty database with the current tables. That suits data that can be
         * fetched again but discards anything stored only on the device.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Logged under the greenDAO tag with both numbers, for example "from version 238 to
            // 239", so a wiped database can be traced in logcat.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreation reuses onCreate so the rebuilt schema matches a fresh install exactly.
            // Dropping first is what keeps the strict createAllTables(db, false) inside onCreate
            // from failing on tables that still exist.
            onCreate(db);
        }
    }

    /**
     * Leaves onUpgrade to subclasses, since SQLiteOpenHelper declares it abstract; DevOpenHelper
     * is the subclass defined here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Fixes the helper's version to SCHEMA_VERSION. When the database is opened,
            // SQLiteOpenHelper compares it with the version stored in the file and then runs
            // onCreate, onUpgrade or neither.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a file with no stored version, so no tables exist yet and the strict
            // create form is enough. SQLiteOpenHelper wraps this call in a transaction, so a
            // failure part way rolls back the tables already created.
            createAllTables(db, false);
        }
    }

    /** Creates a new DaoMaster to access a SQLite database */
    public DaoMaster(SQLiteDatabase db) {
        // The db passed in should already carry the current schema, for example one opened through
        // OpenHelper. The superclass keeps db and SCHEMA_VERSION in fields that newSession later
        // reads.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a config for the class against db and stores it in
        // daoConfigMap under that class. newSession hands this map to DaoSession, so a class
        // missing from this list has no config to build its DAO from. Keep the list in step with
        // createAllTables.
        registerDaoClass(FavorEntityDao.class);
        registerDaoClass(BrowserHistoryEntityDao.class);
        registerDaoClass(IntentionEquipmentRecordEntityDao.class);
        registerDaoClass(IntentionEntityDao.class);
        registerDaoClass(EquipMentListEntityDao.class);
        registerDaoClass(BuyOrderEquipmentRecordEntityDao.class);
        registerDaoClass(SellOrderEquipmentRecordEntityDao.class);
        registerDaoClass(BuyEquipmentEntityDao.class);
        registerDaoClass(SellEquipmentEntityDao.class);
        registerDaoClass(SimpleEquipmenEntityDao.class);
        registerDaoClass(DictEquimentEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(BrandEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(FilterBrandEntityDao.class);
        registerDaoClass(FilterCategoryEntityDao.class);
        registerDaoClass(FilterProvinceEntityDao.class);
        registerDaoClass(FilterKeyValueEntityDao.class);
        registerDaoClass(DictBrandEntityDao.class);
        registerDaoClass(DictCategoryEntityDao.class);
        registerDaoClass(DictProvinceEntityDao.class);
        registerDaoClass(BrowserHistoryLocalEntityDao.class);
        registerDaoClass(CategoryByBrandEntityDao.class);
        registerDaoClass(BbsServiceForumEntityDao.class);
        registerDaoClass(BbsSearchFenrivoFriendHistoryEntityDao.class);
        registerDaoClass(BbsSearchFenrivoContentHistoryEntityDao.class);
        registerDaoClass(BbsMyFavorEntityDao.class);
        registerDaoClass(BbsReplayMeEntityDao.class);
        registerDaoClass(BbsThreadListEntityDao.class);
        registerDaoClass(BbsSendThreadForumEntityDao.class);
        registerDaoClass(BbsBrowserThreadForumEntityDao.class);
        registerDaoClass(BbsSearchListEntityDao.class);
        registerDaoClass(BbsUserCommentEntityDao.class);
        registerDaoClass(BbsUserThreadEntityDao.class);
        registerDaoClass(BbsHomePageUserEntityDao.class);
        registerDaoClass(BbsThreadTypeOptionEntityDao.class);
        registerDaoClass(BbsJobInfoThreadTypeOptionEntityDao.class);
        registerDaoClass(AdvertisementEntityDao.class);
        registerDaoClass(DictCityEntityDao.class);
        registerDaoClass(DictCountyEntityDao.class);
        registerDaoClass(DictBrandByModelsEntityDao.class);
        registerDaoClass(DictHoursValueEntityDao.class);
        registerDaoClass(DictPriceValueEntityDao.class);
        registerDaoClass(DictYearsValueEntityDao.class);
        registerDaoClass(DictTonnageValueEntityDao.class);
        registerDaoClass(RepairShopRecordEntityDao.class);
        registerDaoClass(FilterKeyValueTypeByShopEntityDao.class);
        registerDaoClass(RepairShopDetailEntityDao.class);
        registerDaoClass(MyRepairShopRecordEntityDao.class);
        registerDaoClass(RepairAddServiceTypeEntityDao.class);
        registerDaoClass(RepairAddShopTypeEntityDao.class);
        registerDaoClass(InquiryRecordEntityDao.class);
        registerDaoClass(BargainRecordEntityDao.class);
        registerDaoClass(EquipmentRecordListEntityDao.class);
        registerDaoClass(EvaluatePriceProvinceDictEntityDao.class);
        registerDaoClass(EvaluatePriceBrandEntityDao.class);
        registerDaoClass(EvaluateModelEntityDao.class);
        registerDaoClass(FaultCodeBrandEntityDao.class);
        registerDaoClass(FaultCodeCategoryEntityDao.class);
        registerDaoClass(FaultCodeModelEntityDao.class);
        registerDaoClass(YearQueryCategoryEntityDao.class);
        registerDaoClass(YearQueryModelEntityDao.class);
        registerDaoClass(YearQueryBrandEntityDao.class);
        registerDaoClass(DealerOrderRecordEntityDao.class);
        registerDaoClass(ModelDao.class); //add Model Dao
        registerDaoClass(BrandDao.class); // add Brand Dao
        registerDaoClass(CategoryDao.class);
        registerDaoClass(AreaDao.class);
        registerDaoClass(CategoryFilterDao.class);
        registerDaoClass(CategoryBrandModelDao.class);
        registerDaoClass(FilterDao.class);
        registerDaoClass(SortDao.class);
        registerDaoClass(VersionDao.class);
        registerDaoClass(MaintainServiceTypeModelDao.class);
        registerDaoClass(HotWordsModelDao.class);
        registerDaoClass(EvaluateHistoryRecordEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope. Within one DaoSession, entities loaded by the same key
        // resolve to the same object instance, so a change made through one reference is seen
        // through the others until the session's cache is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to skip instance
        // caching during bulk reads. All sessions from one DaoMaster share its db and
        // daoConfigMap.
        return new DaoSession(db, type, daoConfigMap);
    }

}
