/*
 * Holds one greenDAO session over an SQLite database and serves as the single place from which the
 * app's DAOs are obtained. For each DAO class, the constructor takes that class's template
 * DaoConfig from the supplied map, clones it and gives the clone its own identity scope. It then
 * builds the DAO on that clone and registers it under its entity class. The constructor runs these
 * as three separate passes (configs, then DAOs, then registration), so each DAO is created on a
 * config that already has its scope. The config fields are the state shared between the
 * constructor and clear(). clear() empties the same scopes the DAOs read and write, and the
 * getters return the same DAO instances for the session's whole life.
 */
package com.fenrivo.zalnevo.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Each instance owns 76 config and DAO pairs. Because the identity scopes live in this instance's
 * own clones, two DaoSession objects built from the same map cache entities separately. An entity
 * loaded through one session is therefore a different Java object from the same row loaded through
 * the other.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config clones, one per DAO, each set once in the constructor. Each one carries
     * the table metadata copied from its template plus the identity scope created for this
     * session. clear() reaches the caches only through these references. A DAO added to this class
     * therefore needs a matching config field, clone and initIdentityScope call, construction,
     * registration, clear line and getter, each in its own list.
     */
    private final DaoConfig favorEntityDaoConfig;
    private final DaoConfig browserHistoryEntityDaoConfig;
    private final DaoConfig intentionEquipmentRecordEntityDaoConfig;
    private final DaoConfig intentionEntityDaoConfig;
    private final DaoConfig equipMentListEntityDaoConfig;
    private final DaoConfig buyOrderEquipmentRecordEntityDaoConfig;
    private final DaoConfig sellOrderEquipmentRecordEntityDaoConfig;
    private final DaoConfig buyEquipmentEntityDaoConfig;
    private final DaoConfig sellEquipmentEntityDaoConfig;
    private final DaoConfig simpleEquipmenEntityDaoConfig;
    private final DaoConfig dictEquimentEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig brandEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig filterBrandEntityDaoConfig;
    private final DaoConfig filterCategoryEntityDaoConfig;
    private final DaoConfig filterProvinceEntityDaoConfig;
    private final DaoConfig filterKeyValueEntityDaoConfig;
    private final DaoConfig dictBrandEntityDaoConfig;
    private final DaoConfig dictCategoryEntityDaoConfig;
    private final DaoConfig dictProvinceEntityDaoConfig;
    private final DaoConfig browserHistoryLocalEntityDaoConfig;
    private final DaoConfig categoryByBrandEntityDaoConfig;
    private final DaoConfig bbsServiceForumEntityDaoConfig;
    private final DaoConfig bbsSearchFenrivoFriendHistoryEntityDaoConfig;
    private final DaoConfig bbsSearchFenrivoContentHistoryEntityDaoConfig;
    private final DaoConfig bbsMyFavorEntityDaoConfig;
    private final DaoConfig bbsReplayMeEntityDaoConfig;
    private final DaoConfig bbsThreadListEntityDaoConfig;
    private final DaoConfig bbsSendThreadForumEntityDaoConfig;
    private final DaoConfig bbsBrowserThreadForumEntityDaoConfig;
    private final DaoConfig bbsSearchListEntityDaoConfig;
    private final DaoConfig bbsUserCommentEntityDaoConfig;
    private final DaoConfig bbsUserThreadEntityDaoConfig;
    private final DaoConfig bbsHomePageUserEntityDaoConfig;
    private final DaoConfig bbsThreadTypeOptionEntityDaoConfig;
    private final DaoConfig bbsJobInfoThreadTypeOptionEntityDaoConfig;
    private final DaoConfig advertisementEntityDaoConfig;
    private final DaoConfig dictCityEntityDaoConfig;
    private final DaoConfig dictCountyEntityDaoConfig;
    private final DaoConfig dictBrandByModelsEntityDaoConfig;
    private final DaoConfig dictHoursValueEntityDaoConfig;
    private final DaoConfig dictPriceValueEntityDaoConfig;
    private final DaoConfig dictYearsValueEntityDaoConfig;
    private final DaoConfig dictTonnageValueEntityDaoConfig;
    private final DaoConfig repairShopRecordEntityDaoConfig;
    private final DaoConfig filterKeyValueTypeByShopEntityDaoConfig;
    private final DaoConfig repairShopDetailEntityDaoConfig;
    private final DaoConfig myRepairShopRecordEntityDaoConfig;
    private final DaoConfig repairAddServiceTypeEntityDaoConfig;
    private final DaoConfig repairAddShopTypeEntityDaoConfig;
    private final DaoConfig inquiryRecordEntityDaoConfig;
    private final DaoConfig bargainRecordEntityDaoConfig;
    private final DaoConfig equipmentRecordListEntityDaoConfig;
    private final DaoConfig evaluatePriceProvinceDictEntityDaoConfig;
    private final DaoConfig evaluatePriceBrandEntityDaoConfig;
    private final DaoConfig evaluateModelEntityDaoConfig;
    private final DaoConfig faultCodeBrandEntityDaoConfig;
    private final DaoConfig faultCodeCategoryEntityDaoConfig;
    private final DaoConfig faultCodeModelEntityDaoConfig;
    private final DaoConfig yearQueryCategoryEntityDaoConfig;
    private final DaoConfig yearQueryModelEntityDaoConfig;
    private final DaoConfig yearQueryBrandEntityDaoConfig;
    private final DaoConfig dealerOrderRecordEntityDaoConfig;
    /**
     * These configs belong to DAO classes whose names lack the Entity suffix. They go through
     * exactly the same clone, scope, construction, registration and clear steps as the configs
     * above.
     */
    private final DaoConfig modelDaoConfig;
    private final DaoConfig brandDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig categoryFilterDaoConfig;
    private final DaoConfig categoryBrandModelDaoConfig;
    private final DaoConfig filterDaoConfig;
    private final DaoConfig sortDaoConfig;
    private final DaoConfig versionDaoConfig;
    private final DaoConfig maintainServiceTypeModelDaoConfig;
    private final DaoConfig hotWordsModelDaoConfig;
    private final DaoConfig evaluateHistoryRecordEntityDaoConfig;

    /**
     * DAO instances, each built on the config field of matching name and bound to this session.
     * They are final and assigned once in the constructor, so a getter always returns the same
     * object.
     */
    private final FavorEntityDao favorEntityDao;
    private final BrowserHistoryEntityDao browserHistoryEntityDao;
    private final IntentionEquipmentRecordEntityDao intentionEquipmentRecordEntityDao;
    private final IntentionEntityDao intentionEntityDao;
    private final EquipMentListEntityDao equipMentListEntityDao;
    private final BuyOrderEquipmentRecordEntityDao buyOrderEquipmentRecordEntityDao;
    private final SellOrderEquipmentRecordEntityDao sellOrderEquipmentRecordEntityDao;
    private final BuyEquipmentEntityDao buyEquipmentEntityDao;
    private final SellEquipmentEntityDao sellEquipmentEntityDao;
    private final SimpleEquipmenEntityDao simpleEquipmenEntityDao;
    private final DictEquimentEntityDao dictEquimentEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final BrandEntityDao brandEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final FilterBrandEntityDao filterBrandEntityDao;
    private final FilterCategoryEntityDao filterCategoryEntityDao;
    private final FilterProvinceEntityDao filterProvinceEntityDao;
    private final FilterKeyValueEntityDao filterKeyValueEntityDao;
    private final DictBrandEntityDao dictBrandEntityDao;
    private final DictCategoryEntityDao dictCategoryEntityDao;
    private final DictProvinceEntityDao dictProvinceEntityDao;
    private final BrowserHistoryLocalEntityDao browserHistoryLocalEntityDao;
    private final CategoryByBrandEntityDao categoryByBrandEntityDao;
    private final BbsServiceForumEntityDao bbsServiceForumEntityDao;
    private final BbsSearchFenrivoFriendHistoryEntityDao bbsSearchFenrivoFriendHistoryEntityDao;
    private final BbsSearchFenrivoContentHistoryEntityDao bbsSearchFenrivoContentHistoryEntityDao;
    private final BbsMyFavorEntityDao bbsMyFavorEntityDao;
    private final BbsReplayMeEntityDao bbsReplayMeEntityDao;
    private final BbsThreadListEntityDao bbsThreadListEntityDao;
    private final BbsSendThreadForumEntityDao bbsSendThreadForumEntityDao;
    private final BbsBrowserThreadForumEntityDao bbsBrowserThreadForumEntityDao;
    private final BbsSearchListEntityDao bbsSearchListEntityDao;
    private final BbsUserCommentEntityDao bbsUserCommentEntityDao;
    private final BbsUserThreadEntityDao bbsUserThreadEntityDao;
    private final BbsHomePageUserEntityDao bbsHomePageUserEntityDao;
    private final BbsThreadTypeOptionEntityDao bbsThreadTypeOptionEntityDao;
    private final BbsJobInfoThreadTypeOptionEntityDao bbsJobInfoThreadTypeOptionEntityDao;
    private final AdvertisementEntityDao advertisementEntityDao;
    private final DictCityEntityDao dictCityEntityDao;
    private final DictCountyEntityDao dictCountyEntityDao;
    private final DictBrandByModelsEntityDao dictBrandByModelsEntityDao;
    private final DictHoursValueEntityDao dictHoursValueEntityDao;
    private final DictPriceValueEntityDao dictPriceValueEntityDao;
    private final DictYearsValueEntityDao dictYearsValueEntityDao;
    private final DictTonnageValueEntityDao dictTonnageValueEntityDao;
    private final RepairShopRecordEntityDao repairShopRecordEntityDao;
    private final FilterKeyValueTypeByShopEntityDao filterKeyValueTypeByShopEntityDao;
    private final RepairShopDetailEntityDao repairShopDetailEntityDao;
    private final MyRepairShopRecordEntityDao myRepairShopRecordEntityDao;
    private final RepairAddServiceTypeEntityDao repairAddServiceTypeEntityDao;
    private final RepairAddShopTypeEntityDao repairAddShopTypeEntityDao;
    private final InquiryRecordEntityDao inquiryRecordEntityDao;
    private final BargainRecordEntityDao bargainRecordEntityDao;
    private final EquipmentRecordListEntityDao equipmentRecordListEntityDao;
    private final EvaluatePriceProvinceDictEntityDao evaluatePriceProvinceDictEntityDao;
    private final EvaluatePriceBrandEntityDao evaluatePriceBrandEntityDao;
    private final EvaluateModelEntityDao evaluateModelEntityDao;
    private final FaultCodeBrandEntityDao faultCodeBrandEntityDao;
    private final FaultCodeCategoryEntityDao faultCodeCategoryEntityDao;
    private final FaultCodeModelEntityDao faultCodeModelEntityDao;
    private final YearQueryCategoryEntityDao yearQueryCategoryEntityDao;
    private final YearQueryModelEntityDao yearQueryModelEntityDao;
    private final YearQueryBrandEntityDao yearQueryBrandEntityDao;
    private final DealerOrderRecordEntityDao dealerOrderRecordEntityDao;
    private final ModelDao modelDao;
    private final BrandDao brandDao;
    private final CategoryDao categoryDao;
    private final AreaDao areaDao;
    private final CategoryFilterDao categoryFilterDao;
    private final CategoryBrandModelDao categoryBrandModelDao;
    private final FilterDao filterDao;
    private final SortDao sortDao;
    private final VersionDao versionDao;
    private final MaintainServiceTypeModelDao maintainServiceTypeModelDao;
    private final HotWordsModelDao hotWordsModelDao;
    private final EvaluateHistoryRecordEntityDao evaluateHistoryRecordEntityDao;

    /**
     * db is the database every DAO in this session works on. type decides what kind of identity
     * scope each cloned config receives. daoConfigMap must hold a template for every one of the 76
     * DAO classes, keyed by DAO class. If a key is missing, get returns null and the clone() call
     * on that line throws NullPointerException, aborting construction part-way. The templates are
     * only read and cloned here, never modified.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to AbstractDaoSession, which keeps it for session-level work such as
        // transactions and the generic entity calls. Java requires the superclass constructor to
        // run before any field is assigned, so this must stay the first statement.
        super(db);

        // Clones before scoping, so initIdentityScope acts on the copy and the template in the map
        // keeps no cache of its own and can seed further sessions. Worked case: two sessions built
        // from one map with IdentityScopeType.Session get two independent scopes for FavorEntity.
        // Loading the row with key 5 through each session then yields two distinct objects, while
        // loading it twice in one session yields the same object both times.
        favorEntityDaoConfig = daoConfigMap.get(FavorEntityDao.class).clone();
        // With IdentityScopeType.Session, greenDAO creates a key-to-entity cache here, choosing a
        // long-keyed or an object-keyed cache according to the primary key type. With
        // IdentityScopeType.None it leaves the config without a scope. Every later pair of lines
        // repeats this clone-then-scope step for one more DAO class.
        favorEntityDaoConfig.initIdentityScope(type);

        browserHistoryEntityDaoConfig = daoConfigMap.get(BrowserHistoryEntityDao.class).clone();
        browserHistoryEntityDaoConfig.initIdentityScope(type);

        intentionEquipmentRecordEntityDaoConfig = daoConfigMap.get(IntentionEquipmentRecordEntityDao.class).clone();
        intentionEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        intentionEntityDaoConfig = daoConfigMap.get(IntentionEntityDao.class).clone();
        intentionEntityDaoConfig.initIdentityScope(type);

        equipMentListEntityDaoConfig = daoConfigMap.get(EquipMentListEntityDao.class).clone();
        equipMentListEntityDaoConfig.initIdentityScope(type);

        buyOrderEquipmentRecordEntityDaoConfig = daoConfigMap.get(BuyOrderEquipmentRecordEntityDao.class).clone();
        buyOrderEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        sellOrderEquipmentRecordEntityDaoConfig = daoConfigMap.get(SellOrderEquipmentRecordEntityDao.class).clone();
        sellOrderEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        buyEquipmentEntityDaoConfig = daoConfigMap.get(BuyEquipmentEntityDao.class).clone();
        buyEquipmentEntityDaoConfig.initIdentityScope(type);

        sellEquipmentEntityDaoConfig = daoConfigMap.get(SellEquipmentEntityDao.class).clone();
        sellEquipmentEntityDaoConfig.initIdentityScope(type);

        simpleEquipmenEntityDaoConfig = daoConfigMap.get(SimpleEquipmenEntityDao.class).clone();
        simpleEquipmenEntityDaoConfig.initIdentityScope(type);

        dictEquimentEntityDaoConfig = daoConfigMap.get(DictEquimentEntityDao.class).clone();
        dictEquimentEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        brandEntityDaoConfig = daoConfigMap.get(BrandEntityDao.class).clone();
        brandEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        filterBrandEntityDaoConfig = daoConfigMap.get(FilterBrandEntityDao.class).clone();
        filterBrandEntityDaoConfig.initIdentityScope(type);

        filterCategoryEntityDaoConfig = daoConfigMap.get(FilterCategoryEntityDao.class).clone();
        filterCategoryEntityDaoConfig.initIdentityScope(type);

        filterProvinceEntityDaoConfig = daoConfigMap.get(FilterProvinceEntityDao.class).clone();
        filterProvinceEntityDaoConfig.initIdentityScope(type);

        filterKeyValueEntityDaoConfig = daoConfigMap.get(FilterKeyValueEntityDao.class).clone();
        filterKeyValueEntityDaoConfig.initIdentityScope(type);

        dictBrandEntityDaoConfig = daoConfigMap.get(DictBrandEntityDao.class).clone();
        dictBrandEntityDaoConfig.initIdentityScope(type);

        dictCategoryEntityDaoConfig = daoConfigMap.get(DictCategoryEntityDao.class).clone();
        dictCategoryEntityDaoConfig.initIdentityScope(type);

        dictProvinceEntityDaoConfig = daoConfigMap.get(DictProvinceEntityDao.class).clone();
        dictProvinceEntityDaoConfig.initIdentityScope(type);

        browserHistoryLocalEntityDaoConfig = daoConfigMap.get(BrowserHistoryLocalEntityDao.class).clone();
        browserHistoryLocalEntityDaoConfig.initIdentityScope(type);

        categoryByBrandEntityDaoConfig = daoConfigMap.get(CategoryByBrandEntityDao.class).clone();
        categoryByBrandEntityDaoConfig.initIdentityScope(type);

        bbsServiceForumEntityDaoConfig = daoConfigMap.get(BbsServiceForumEntityDao.class).clone();
        bbsServiceForumEntityDaoConfig.initIdentityScope(type);

        bbsSearchFenrivoFriendHistoryEntityDaoConfig = daoConfigMap.get(BbsSearchFenrivoFriendHistoryEntityDao.class).clone();
        bbsSearchFenrivoFriendHistoryEntityDaoConfig.initIdentityScope(type);

        bbsSearchFenrivoContentHistoryEntityDaoConfig = daoConfigMap.get(BbsSearchFenrivoContentHistoryEntityDao.class).clone();
        bbsSearchFenrivoContentHistoryEntityDaoConfig.initIdentityScope(type);

        bbsMyFavorEntityDaoConfig = daoConfigMap.get(BbsMyFavorEntityDao.class).clone();
        bbsMyFavorEntityDaoConfig.initIdentityScope(type);

        bbsReplayMeEntityDaoConfig = daoConfigMap.get(BbsReplayMeEntityDao.class).clone();
        bbsReplayMeEntityDaoConfig.initIdentityScope(type);

        bbsThreadListEntityDaoConfig = daoConfigMap.get(BbsThreadListEntityDao.class).clone();
        bbsThreadListEntityDaoConfig.initIdentityScope(type);

        bbsSendThreadForumEntityDaoConfig = daoConfigMap.get(BbsSendThreadForumEntityDao.class).clone();
        bbsSendThreadForumEntityDaoConfig.initIdentityScope(type);

        bbsBrowserThreadForumEntityDaoConfig = daoConfigMap.get(BbsBrowserThreadForumEntityDao.class).clone();
        bbsBrowserThreadForumEntityDaoConfig.initIdentityScope(type);

        bbsSearchListEntityDaoConfig = daoConfigMap.get(BbsSearchListEntityDao.class).clone();
        bbsSearchListEntityDaoConfig.initIdentityScope(type);

        bbsUserCommentEntityDaoConfig = daoConfigMap.get(BbsUserCommentEntityDao.class).clone();
        bbsUserCommentEntityDaoConfig.initIdentityScope(type);

        bbsUserThreadEntityDaoConfig = daoConfigMap.get(BbsUserThreadEntityDao.class).clone();
        bbsUserThreadEntityDaoConfig.initIdentityScope(type);

        bbsHomePageUserEntityDaoConfig = daoConfigMap.get(BbsHomePageUserEntityDao.class).clone();
        bbsHomePageUserEntityDaoConfig.initIdentityScope(type);

        bbsThreadTypeOptionEntityDaoConfig = daoConfigMap.get(BbsThreadTypeOptionEntityDao.class).clone();
        bbsThreadTypeOptionEntityDaoConfig.initIdentityScope(type);

        bbsJobInfoThreadTypeOptionEntityDaoConfig = daoConfigMap.get(BbsJobInfoThreadTypeOptionEntityDao.class).clone();
        bbsJobInfoThreadTypeOptionEntityDaoConfig.initIdentityScope(type);

        advertisementEntityDaoConfig = daoConfigMap.get(AdvertisementEntityDao.class).clone();
        advertisementEntityDaoConfig.initIdentityScope(type);

        dictCityEntityDaoConfig = daoConfigMap.get(DictCityEntityDao.class).clone();
        dictCityEntityDaoConfig.initIdentityScope(type);

        dictCountyEntityDaoConfig = daoConfigMap.get(DictCountyEntityDao.class).clone();
        dictCountyEntityDaoConfig.initIdentityScope(type);

        dictBrandByModelsEntityDaoConfig = daoConfigMap.get(DictBrandByModelsEntityDao.class).clone();
        dictBrandByModelsEntityDaoConfig.initIdentityScope(type);

        dictHoursValueEntityDaoConfig = daoConfigMap.get(DictHoursValueEntityDao.class).clone();
        dictHoursValueEntityDaoConfig.initIdentityScope(type);

        dictPriceValueEntityDaoConfig = daoConfigMap.get(DictPriceValueEntityDao.class).clone();
        dictPriceValueEntityDaoConfig.initIdentityScope(type);

        dictYearsValueEntityDaoConfig = daoConfigMap.get(DictYearsValueEntityDao.class).clone();
        dictYearsValueEntityDaoConfig.initIdentityScope(type);

        dictTonnageValueEntityDaoConfig = daoConfigMap.get(DictTonnageValueEntityDao.class).clone();
        dictTonnageValueEntityDaoConfig.initIdentityScope(type);

        repairShopRecordEntityDaoConfig = daoConfigMap.get(RepairShopRecordEntityDao.class).clone();
        repairShopRecordEntityDaoConfig.initIdentityScope(type);

        filterKeyValueTypeByShopEntityDaoConfig = daoConfigMap.get(FilterKeyValueTypeByShopEntityDao.class).clone();
        filterKeyValueTypeByShopEntityDaoConfig.initIdentityScope(type);

        repairShopDetailEntityDaoConfig = daoConfigMap.get(RepairShopDetailEntityDao.class).clone();
        repairShopDetailEntityDaoConfig.initIdentityScope(type);

        myRepairShopRecordEntityDaoConfig = daoConfigMap.get(MyRepairShopRecordEntityDao.class).clone();
        myRepairShopRecordEntityDaoConfig.initIdentityScope(type);

        repairAddServiceTypeEntityDaoConfig = daoConfigMap.get(RepairAddServiceTypeEntityDao.class).clone();
        repairAddServiceTypeEntityDaoConfig.initIdentityScope(type);

        repairAddShopTypeEntityDaoConfig = daoConfigMap.get(RepairAddShopTypeEntityDao.class).clone();
        repairAddShopTypeEntityDaoConfig.initIdentityScope(type);

        inquiryRecordEntityDaoConfig = daoConfigMap.get(InquiryRecordEntityDao.class).clone();
        inquiryRecordEntityDaoConfig.initIdentityScope(type);

        bargainRecordEntityDaoConfig = daoConfigMap.get(BargainRecordEntityDao.class).clone();
        bargainRecordEntityDaoConfig.initIdentityScope(type);

        equipmentRecordListEntityDaoConfig = daoConfigMap.get(EquipmentRecordListEntityDao.class).clone();
        equipmentRecordListEntityDaoConfig.initIdentityScope(type);

        evaluatePriceProvinceDictEntityDaoConfig = daoConfigMap.get(EvaluatePriceProvinceDictEntityDao.class).clone();
        evaluatePriceProvinceDictEntityDaoConfig.initIdentityScope(type);

        evaluatePriceBrandEntityDaoConfig = daoConfigMap.get(EvaluatePriceBrandEntityDao.class).clone();
        evaluatePriceBrandEntityDaoConfig.initIdentityScope(type);

        evaluateModelEntityDaoConfig = daoConfigMap.get(EvaluateModelEntityDao.class).clone();
        evaluateModelEntityDaoConfig.initIdentityScope(type);

        faultCodeBrandEntityDaoConfig = daoConfigMap.get(FaultCodeBrandEntityDao.class).clone();
        faultCodeBrandEntityDaoConfig.initIdentityScope(type);

        faultCodeCategoryEntityDaoConfig = daoConfigMap.get(FaultCodeCategoryEntityDao.class).clone();
        faultCodeCategoryEntityDaoConfig.initIdentityScope(type);

        faultCodeModelEntityDaoConfig = daoConfigMap.get(FaultCodeModelEntityDao.class).clone();
        faultCodeModelEntityDaoConfig.initIdentityScope(type);

        yearQueryCategoryEntityDaoConfig = daoConfigMap.get(YearQueryCategoryEntityDao.class).clone();
        yearQueryCategoryEntityDaoConfig.initIdentityScope(type);

        yearQueryModelEntityDaoConfig = daoConfigMap.get(YearQueryModelEntityDao.class).clone();
        yearQueryModelEntityDaoConfig.initIdentityScope(type);

        yearQueryBrandEntityDaoConfig = daoConfigMap.get(YearQueryBrandEntityDao.class).clone();
        yearQueryBrandEntityDaoConfig.initIdentityScope(type);

        dealerOrderRecordEntityDaoConfig = daoConfigMap.get(DealerOrderRecordEntityDao.class).clone();
        dealerOrderRecordEntityDaoConfig.initIdentityScope(type);

        // From here the template keys are DAO classes without the Entity suffix. The lookup is by
        // DAO class, so ModelDao's template is fetched with ModelDao.class, not with the Model
        // entity class used later for registration.
        modelDaoConfig = daoConfigMap.get(ModelDao.class).clone();
        modelDaoConfig.initIdentityScope(type);

        brandDaoConfig = daoConfigMap.get(BrandDao.class).clone();
        brandDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        categoryFilterDaoConfig = daoConfigMap.get(CategoryFilterDao.class).clone();
        categoryFilterDaoConfig.initIdentityScope(type);

        categoryBrandModelDaoConfig = daoConfigMap.get(CategoryBrandModelDao.class).clone();
        categoryBrandModelDaoConfig.initIdentityScope(type);

        filterDaoConfig = daoConfigMap.get(FilterDao.class).clone();
        filterDaoConfig.initIdentityScope(type);

        sortDaoConfig = daoConfigMap.get(SortDao.class).clone();
        sortDaoConfig.initIdentityScope(type);

        versionDaoConfig = daoConfigMap.get(VersionDao.class).clone();
        versionDaoConfig.initIdentityScope(type);

        maintainServiceTypeModelDaoConfig = daoConfigMap.get(MaintainServiceTypeModelDao.class).clone();
        maintainServiceTypeModelDaoConfig.initIdentityScope(type);

        hotWordsModelDaoConfig = daoConfigMap.get(HotWordsModelDao.class).clone();
        hotWordsModelDaoConfig.initIdentityScope(type);

        // This is the last clone. After it, all 76 configs carry their scope, which the
        // construction pass below depends on, because each DAO takes its identity scope from the
        // config it is given when it is built. Moving a scope call below its DAO's construction
        // would leave that DAO holding the scope state from before the call.
        evaluateHistoryRecordEntityDaoConfig = daoConfigMap.get(EvaluateHistoryRecordEntityDao.class).clone();
        evaluateHistoryRecordEntityDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config and a reference to this session. The session is
        // still under construction at this point: a DAO constructor that called a getter here
        // would see null for any DAO assigned later in this list. After the last assignment below,
        // all 76 DAO fields are non-null, which the getters rely on.
        favorEntityDao = new FavorEntityDao(favorEntityDaoConfig, this);
        browserHistoryEntityDao = new BrowserHistoryEntityDao(browserHistoryEntityDaoConfig, this);
        intentionEquipmentRecordEntityDao = new IntentionEquipmentRecordEntityDao(intentionEquipmentRecordEntityDaoConfig, this);
        intentionEntityDao = new IntentionEntityDao(intentionEntityDaoConfig, this);
        equipMentListEntityDao = new EquipMentListEntityDao(equipMentListEntityDaoConfig, this);
        buyOrderEquipmentRecordEntityDao = new BuyOrderEquipmentRecordEntityDao(buyOrderEquipmentRecordEntityDaoConfig, this);
        sellOrderEquipmentRecordEntityDao = new SellOrderEquipmentRecordEntityDao(sellOrderEquipmentRecordEntityDaoConfig, this);
        buyEquipmentEntityDao = new BuyEquipmentEntityDao(buyEquipmentEntityDaoConfig, this);
        sellEquipmentEntityDao = new SellEquipmentEntityDao(sellEquipmentEntityDaoConfig, this);
        simpleEquipmenEntityDao = new SimpleEquipmenEntityDao(simpleEquipmenEntityDaoConfig, this);
        dictEquimentEntityDao = new DictEquimentEntityDao(dictEquimentEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        brandEntityDao = new BrandEntityDao(brandEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        filterBrandEntityDao = new FilterBrandEntityDao(filterBrandEntityDaoConfig, this);
        filterCategoryEntityDao = new FilterCategoryEntityDao(filterCategoryEntityDaoConfig, this);
        filterProvinceEntityDao = new FilterProvinceEntityDao(filterProvinceEntityDaoConfig, this);
        filterKeyValueEntityDao = new FilterKeyValueEntityDao(filterKeyValueEntityDaoConfig, this);
        dictBrandEntityDao = new DictBrandEntityDao(dictBrandEntityDaoConfig, this);
        dictCategoryEntityDao = new DictCategoryEntityDao(dictCategoryEntityDaoConfig, this);
        dictProvinceEntityDao = new DictProvinceEntityDao(dictProvinceEntityDaoConfig, this);
        browserHistoryLocalEntityDao = new BrowserHistoryLocalEntityDao(browserHistoryLocalEntityDaoConfig, this);
        categoryByBrandEntityDao = new CategoryByBrandEntityDao(categoryByBrandEntityDaoConfig, this);
        bbsServiceForumEntityDao = new BbsServiceForumEntityDao(bbsServiceForumEntityDaoConfig, this);
        bbsSearchFenrivoFriendHistoryEntityDao = new BbsSearchFenrivoFriendHistoryEntityDao(bbsSearchFenrivoFriendHistoryEntityDaoConfig, this);
        bbsSearchFenrivoContentHistoryEntityDao = new BbsSearchFenrivoContentHistoryEntityDao(bbsSearchFenrivoContentHistoryEntityDaoConfig, this);
        bbsMyFavorEntityDao = new BbsMyFavorEntityDao(bbsMyFavorEntityDaoConfig, this);
        bbsReplayMeEntityDao = new BbsReplayMeEntityDao(bbsReplayMeEntityDaoConfig, this);
        bbsThreadListEntityDao = new BbsThreadListEntityDao(bbsThreadListEntityDaoConfig, this);
        bbsSendThreadForumEntityDao = new BbsSendThreadForumEntityDao(bbsSendThreadForumEntityDaoConfig, this);
        bbsBrowserThreadForumEntityDao = new BbsBrowserThreadForumEntityDao(bbsBrowserThreadForumEntityDaoConfig, this);
        bbsSearchListEntityDao = new BbsSearchListEntityDao(bbsSearchListEntityDaoConfig, this);
        bbsUserCommentEntityDao = new BbsUserCommentEntityDao(bbsUserCommentEntityDaoConfig, this);
        bbsUserThreadEntityDao = new BbsUserThreadEntityDao(bbsUserThreadEntityDaoConfig, this);
        bbsHomePageUserEntityDao = new BbsHomePageUserEntityDao(bbsHomePageUserEntityDaoConfig, this);
        bbsThreadTypeOptionEntityDao = new BbsThreadTypeOptionEntityDao(bbsThreadTypeOptionEntityDaoConfig, this);
        bbsJobInfoThreadTypeOptionEntityDao = new BbsJobInfoThreadTypeOptionEntityDao(bbsJobInfoThreadTypeOptionEntityDaoConfig, this);
        advertisementEntityDao = new AdvertisementEntityDao(advertisementEntityDaoConfig, this);
        dictCityEntityDao = new DictCityEntityDao(dictCityEntityDaoConfig, this);
        dictCountyEntityDao = new DictCountyEntityDao(dictCountyEntityDaoConfig, this);
        dictBrandByModelsEntityDao = new DictBrandByModelsEntityDao(dictBrandByModelsEntityDaoConfig, this);
        dictHoursValueEntityDao = new DictHoursValueEntityDao(dictHoursValueEntityDaoConfig, this);
        dictPriceValueEntityDao = new DictPriceValueEntityDao(dictPriceValueEntityDaoConfig, this);
        dictYearsValueEntityDao = new DictYearsValueEntityDao(dictYearsValueEntityDaoConfig, this);
        dictTonnageValueEntityDao = new DictTonnageValueEntityDao(dictTonnageValueEntityDaoConfig, this);
        repairShopRecordEntityDao = new RepairShopRecordEntityDao(repairShopRecordEntityDaoConfig, this);
        filterKeyValueTypeByShopEntityDao = new FilterKeyValueTypeByShopEntityDao(filterKeyValueTypeByShopEntityDaoConfig, this);
        repairShopDetailEntityDao = new RepairShopDetailEntityDao(repairShopDetailEntityDaoConfig, this);
        myRepairShopRecordEntityDao = new MyRepairShopRecordEntityDao(myRepairShopRecordEntityDaoConfig, this);
        repairAddServiceTypeEntityDao = new RepairAddServiceTypeEntityDao(repairAddServiceTypeEntityDaoConfig, this);
        repairAddShopTypeEntityDao = new RepairAddShopTypeEntityDao(repairAddShopTypeEntityDaoConfig, this);
        inquiryRecordEntityDao = new InquiryRecordEntityDao(inquiryRecordEntityDaoConfig, this);
        bargainRecordEntityDao = new BargainRecordEntityDao(bargainRecordEntityDaoConfig, this);
        equipmentRecordListEntityDao = new EquipmentRecordListEntityDao(equipmentRecordListEntityDaoConfig, this);
        evaluatePriceProvinceDictEntityDao = new EvaluatePriceProvinceDictEntityDao(evaluatePriceProvinceDictEntityDaoConfig, this);
        evaluatePriceBrandEntityDao = new EvaluatePriceBrandEntityDao(evaluatePriceBrandEntityDaoConfig, this);
        evaluateModelEntityDao = new EvaluateModelEntityDao(evaluateModelEntityDaoConfig, this);
        faultCodeBrandEntityDao = new FaultCodeBrandEntityDao(faultCodeBrandEntityDaoConfig, this);
        faultCodeCategoryEntityDao = new FaultCodeCategoryEntityDao(faultCodeCategoryEntityDaoConfig, this);
        faultCodeModelEntityDao = new FaultCodeModelEntityDao(faultCodeModelEntityDaoConfig, this);
        yearQueryCategoryEntityDao = new YearQueryCategoryEntityDao(yearQueryCategoryEntityDaoConfig, this);
        yearQueryModelEntityDao = new YearQueryModelEntityDao(yearQueryModelEntityDaoConfig, this);
        yearQueryBrandEntityDao = new YearQueryBrandEntityDao(yearQueryBrandEntityDaoConfig, this);
        dealerOrderRecordEntityDao = new DealerOrderRecordEntityDao(dealerOrderRecordEntityDaoConfig, this);
        modelDao = new ModelDao(modelDaoConfig, this);
        brandDao = new BrandDao(brandDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        categoryFilterDao = new CategoryFilterDao(categoryFilterDaoConfig, this);
        categoryBrandModelDao = new CategoryBrandModelDao(categoryBrandModelDaoConfig, this);
        filterDao = new FilterDao(filterDaoConfig, this);
        sortDao = new SortDao(sortDaoConfig, this);
        versionDao = new VersionDao(versionDaoConfig, this);
        maintainServiceTypeModelDao = new MaintainServiceTypeModelDao(maintainServiceTypeModelDaoConfig, this);
        hotWordsModelDao = new HotWordsModelDao(hotWordsModelDaoConfig, this);
        evaluateHistoryRecordEntityDao = new EvaluateHistoryRecordEntityDao(evaluateHistoryRecordEntityDaoConfig, this);

        // registerDao fills AbstractDaoSession's map from entity class to DAO. Session-level
        // generic methods such as insert, update, delete, load, loadAll and queryBuilder find the
        // DAO through this map by the entity's class, and greenDAO throws a DaoException for a
        // class with no entry. The keys here are entity classes, unlike daoConfigMap, which is
        // keyed by DAO class.
        registerDao(FavorEntity.class, favorEntityDao);
        registerDao(BrowserHistoryEntity.class, browserHistoryEntityDao);
        registerDao(IntentionEquipmentRecordEntity.class, intentionEquipmentRecordEntityDao);
        registerDao(IntentionEntity.class, intentionEntityDao);
        registerDao(EquipMentListEntity.class, equipMentListEntityDao);
        registerDao(BuyOrderEquipmentRecordEntity.class, buyOrderEquipmentRecordEntityDao);
        registerDao(SellOrderEquipmentRecordEntity.class, sellOrderEquipmentRecordEntityDao);
        registerDao(BuyEquipmentEntity.class, buyEquipmentEntityDao);
        registerDao(SellEquipmentEntity.class, sellEquipmentEntityDao);
        registerDao(SimpleEquipmenEntity.class, simpleEquipmenEntityDao);
        registerDao(DictEquimentEntity.class, dictEquimentEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(BrandEntity.class, brandEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(FilterBrandEntity.class, filterBrandEntityDao);
        registerDao(FilterCategoryEntity.class, filterCategoryEntityDao);
        registerDao(FilterProvinceEntity.class, filterProvinceEntityDao);
        registerDao(FilterKeyValueEntity.class, filterKeyValueEntityDao);
        registerDao(DictBrandEntity.class, dictBrandEntityDao);
        registerDao(DictCategoryEntity.class, dictCategoryEntityDao);
        registerDao(DictProvinceEntity.class, dictProvinceEntityDao);
        registerDao(BrowserHistoryLocalEntity.class, browserHistoryLocalEntityDao);
        registerDao(CategoryByBrandEntity.class, categoryByBrandEntityDao);
        registerDao(BbsServiceForumEntity.class, bbsServiceForumEntityDao);
        registerDao(BbsSearchFenrivoFriendHistoryEntity.class, bbsSearchFenrivoFriendHistoryEntityDao);
        registerDao(BbsSearchFenrivoContentHistoryEntity.class, bbsSearchFenrivoContentHistoryEntityDao);
        registerDao(BbsMyFavorEntity.class, bbsMyFavorEntityDao);
        registerDao(BbsReplayMeEntity.class, bbsReplayMeEntityDao);
        registerDao(BbsThreadListEntity.class, bbsThreadListEntityDao);
        registerDao(BbsSendThreadForumEntity.class, bbsSendThreadForumEntityDao);
        registerDao(BbsBrowserThreadForumEntity.class, bbsBrowserThreadForumEntityDao);
        registerDao(BbsSearchListEntity.class, bbsSearchListEntityDao);
        registerDao(BbsUserCommentEntity.class, bbsUserCommentEntityDao);
        registerDao(BbsUserThreadEntity.class, bbsUserThreadEntityDao);
        registerDao(BbsHomePageUserEntity.class, bbsHomePageUserEntityDao);
        registerDao(BbsThreadTypeOptionEntity.class, bbsThreadTypeOptionEntityDao);
        registerDao(BbsJobInfoThreadTypeOptionEntity.class, bbsJobInfoThreadTypeOptionEntityDao);
        registerDao(AdvertisementEntity.class, advertisementEntityDao);
        registerDao(DictCityEntity.class, dictCityEntityDao);
        registerDao(DictCountyEntity.class, dictCountyEntityDao);
        registerDao(DictBrandByModelsEntity.class, dictBrandByModelsEntityDao);
        registerDao(DictHoursValueEntity.class, dictHoursValueEntityDao);
        registerDao(DictPriceValueEntity.class, dictPriceValueEntityDao);
        registerDao(DictYearsValueEntity.class, dictYearsValueEntityDao);
        registerDao(DictTonnageValueEntity.class, dictTonnageValueEntityDao);
        registerDao(RepairShopRecordEntity.class, repairShopRecordEntityDao);
        registerDao(FilterKeyValueTypeByShopEntity.class, filterKeyValueTypeByShopEntityDao);
        registerDao(RepairShopDetailEntity.class, repairShopDetailEntityDao);
        registerDao(MyRepairShopRecordEntity.class, myRepairShopRecordEntityDao);
        registerDao(RepairAddServiceTypeEntity.class, repairAddServiceTypeEntityDao);
        registerDao(RepairAddShopTypeEntity.class, repairAddShopTypeEntityDao);
        registerDao(InquiryRecordEntity.class, inquiryRecordEntityDao);
        registerDao(BargainRecordEntity.class, bargainRecordEntityDao);
        registerDao(EquipmentRecordListEntity.class, equipmentRecordListEntityDao);
        registerDao(EvaluatePriceProvinceDictEntity.class, evaluatePriceProvinceDictEntityDao);
        registerDao(EvaluatePriceBrandEntity.class, evaluatePriceBrandEntityDao);
        registerDao(EvaluateModelEntity.class, evaluateModelEntityDao);
        registerDao(FaultCodeBrandEntity.class, faultCodeBrandEntityDao);
        registerDao(FaultCodeCategoryEntity.class, faultCodeCategoryEntityDao);
        registerDao(FaultCodeModelEntity.class, faultCodeModelEntityDao);
        registerDao(YearQueryCategoryEntity.class, yearQueryCategoryEntityDao);
        registerDao(YearQueryModelEntity.class, yearQueryModelEntityDao);
        registerDao(YearQueryBrandEntity.class, yearQueryBrandEntityDao);
        registerDao(DealerOrderRecordEntity.class, dealerOrderRecordEntityDao);
        // Model, Brand, Category and the other classes in this group are separate entity classes
        // from BrandEntity, CategoryEntity and the others registered earlier. Each has its own
        // DAO, config and cache, so passing a BrandEntity to a session-level call resolves to
        // brandEntityDao, never to brandDao.
        registerDao(Model.class, modelDao);
        registerDao(Brand.class, brandDao);
        registerDao(Category.class, categoryDao);
        registerDao(Area.class, areaDao);
        registerDao(CategoryFilter.class, categoryFilterDao);
        registerDao(CategoryBrandModel.class, categoryBrandModelDao);
        registerDao(Filter.class, filterDao);
        registerDao(Sort.class, sortDao);
        registerDao(Version.class, versionDao);
        registerDao(MaintainServiceTypeModel.class, maintainServiceTypeModelDao);
        registerDao(HotWordsModel.class, hotWordsModelDao);
        // Each entity class appears exactly once in this list, so every lookup in the base
        // session's map yields a single DAO. Registration has to follow the construction pass
        // because it stores the DAO references assigned there.
        registerDao(EvaluateHistoryRecordEntity.class, evaluateHistoryRecordEntityDao);
    }
    
    /**
     * Empties the identity scope of each of the 76 configs, dropping every entity this session has
     * cached. The next load of any row builds a new object from the database. Stored rows, the DAO
     * instances and their registrations stay as they are. Objects already handed out remain
     * usable, but the session no longer returns them for their keys. Each getIdentityScope()
     * result is dereferenced directly, so this relies on the scope type given to the constructor
     * having produced a scope for every config.
     */
    public void clear() {
        // This scope is the same object the FavorEntity DAO took from this config when it was
        // built. Clearing it here therefore empties that DAO's cache directly, without any call on
        // the DAO itself. The lines below do the same for the other configs, in field declaration
        // order.
        favorEntityDaoConfig.getIdentityScope().clear();
        browserHistoryEntityDaoConfig.getIdentityScope().clear();
        intentionEquipmentRecordEntityDaoConfig.getIdentityScope().clear();
        intentionEntityDaoConfig.getIdentityScope().clear();
        equipMentListEntityDaoConfig.getIdentityScope().clear();
        buyOrderEquipmentRecordEntityDaoConfig.getIdentityScope().clear();
        sellOrderEquipmentRecordEntityDaoConfig.getIdentityScope().clear();
        buyEquipmentEntityDaoConfig.getIdentityScope().clear();
        sellEquipmentEntityDaoConfig.getIdentityScope().clear();
        simpleEquipmenEntityDaoConfig.getIdentityScope().clear();
        dictEquimentEntityDaoConfig.getIdentityScope().clear();
        categoryEntityDaoConfig.getIdentityScope().clear();
        brandEntityDaoConfig.getIdentityScope().clear();
        searchHistoryEntityDaoConfig.getIdentityScope().clear();
        filterBrandEntityDaoConfig.getIdentityScope().clear();
        filterCategoryEntityDaoConfig.getIdentityScope().clear();
        filterProvinceEntityDaoConfig.getIdentityScope().clear();
        filterKeyValueEntityDaoConfig.getIdentityScope().clear();
        dictBrandEntityDaoConfig.getIdentityScope().clear();
        dictCategoryEntityDaoConfig.getIdentityScope().clear();
        dictProvinceEntityDaoConfig.getIdentityScope().clear();
        browserHistoryLocalEntityDaoConfig.getIdentityScope().clear();
        categoryByBrandEntityDaoConfig.getIdentityScope().clear();
        bbsServiceForumEntityDaoConfig.getIdentityScope().clear();
        bbsSearchFenrivoFriendHistoryEntityDaoConfig.getIdentityScope().clear();
        bbsSearchFenrivoContentHistoryEntityDaoConfig.getIdentityScope().clear();
        bbsMyFavorEntityDaoConfig.getIdentityScope().clear();
        bbsReplayMeEntityDaoConfig.getIdentityScope().clear();
        bbsThreadListEntityDaoConfig.getIdentityScope().clear();
        bbsSendThreadForumEntityDaoConfig.getIdentityScope().clear();
        bbsBrowserThreadForumEntityDaoConfig.getIdentityScope().clear();
        bbsSearchListEntityDaoConfig.getIdentityScope().clear();
        bbsUserCommentEntityDaoConfig.getIdentityScope().clear();
        bbsUserThreadEntityDaoConfig.getIdentityScope().clear();
        bbsHomePageUserEntityDaoConfig.getIdentityScope().clear();
        bbsThreadTypeOptionEntityDaoConfig.getIdentityScope().clear();
        bbsJobInfoThreadTypeOptionEntityDaoConfig.getIdentityScope().clear();
        advertisementEntityDaoConfig.getIdentityScope().clear();
        dictCityEntityDaoConfig.getIdentityScope().clear();
        dictCountyEntityDaoConfig.getIdentityScope().clear();
        dictBrandByModelsEntityDaoConfig.getIdentityScope().clear();
        dictHoursValueEntityDaoConfig.getIdentityScope().clear();
        dictPriceValueEntityDaoConfig.getIdentityScope().clear();
        dictYearsValueEntityDaoConfig.getIdentityScope().clear();
        dictTonnageValueEntityDaoConfig.getIdentityScope().clear();
        repairShopRecordEntityDaoConfig.getIdentityScope().clear();
        filterKeyValueTypeByShopEntityDaoConfig.getIdentityScope().clear();
        repairShopDetailEntityDaoConfig.getIdentityScope().clear();
        myRepairShopRecordEntityDaoConfig.getIdentityScope().clear();
        repairAddServiceTypeEntityDaoConfig.getIdentityScope().clear();
        repairAddShopTypeEntityDaoConfig.getIdentityScope().clear();
        inquiryRecordEntityDaoConfig.getIdentityScope().clear();
        bargainRecordEntityDaoConfig.getIdentityScope().clear();
        equipmentRecordListEntityDaoConfig.getIdentityScope().clear();
        evaluatePriceProvinceDictEntityDaoConfig.getIdentityScope().clear();
        evaluatePriceBrandEntityDaoConfig.getIdentityScope().clear();
        evaluateModelEntityDaoConfig.getIdentityScope().clear();
        faultCodeBrandEntityDaoConfig.getIdentityScope().clear();
        faultCodeCategoryEntityDaoConfig.getIdentityScope().clear();
        faultCodeModelEntityDaoConfig.getIdentityScope().clear();
        yearQueryCategoryEntityDaoConfig.getIdentityScope().clear();
        yearQueryModelEntityDaoConfig.getIdentityScope().clear();
        yearQueryBrandEntityDaoConfig.getIdentityScope().clear();
        dealerOrderRecordEntityDaoConfig.getIdentityScope().clear();
        modelDaoConfig.getIdentityScope().clear();
        brandDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        areaDaoConfig.getIdentityScope().clear();
        categoryFilterDaoConfig.getIdentityScope().clear();
        categoryBrandModelDaoConfig.getIdentityScope().clear();
        filterDaoConfig.getIdentityScope().clear();
        sortDaoConfig.getIdentityScope().clear();
        versionDaoConfig.getIdentityScope().clear();
        maintainServiceTypeModelDaoConfig.getIdentityScope().clear();
        hotWordsModelDaoConfig.getIdentityScope().clear();
        // No scope depends on another, so the order of these calls has no effect on the result.
        // What matters is that every config appears in this list, because a config left out would
        // keep its cache across clear().
        evaluateHistoryRecordEntityDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor. It never changes, so callers may hold the
     * reference for as long as the session lives. It works on the session's database and on the
     * FavorEntity cache that clear() empties. Every getter below follows this same pattern for one
     * DAO field.
     */
    public FavorEntityDao getFavorEntityDao() {
        return favorEntityDao;
    }

    /**
     * This DAO and the one returned by getBrowserHistoryLocalEntityDao are separate instances with
     * separate configs and caches. An object obtained through one is never returned by the other.
     */
    public BrowserHistoryEntityDao getBrowserHistoryEntityDao() {
        return browserHistoryEntityDao;
    }

    public IntentionEquipmentRecordEntityDao getIntentionEquipmentRecordEntityDao() {
        return intentionEquipmentRecordEntityDao;
    }

    public IntentionEntityDao getIntentionEntityDao() {
        return intentionEntityDao;
    }

    public EquipMentListEntityDao getEquipMentListEntityDao() {
        return equipMentListEntityDao;
    }

    public BuyOrderEquipmentRecordEntityDao getBuyOrderEquipmentRecordEntityDao() {
        return buyOrderEquipmentRecordEntityDao;
    }

    public SellOrderEquipmentRecordEntityDao getSellOrderEquipmentRecordEntityDao() {
        return sellOrderEquipmentRecordEntityDao;
    }

    public BuyEquipmentEntityDao getBuyEquipmentEntityDao() {
        return buyEquipmentEntityDao;
    }

    public SellEquipmentEntityDao getSellEquipmentEntityDao() {
        return sellEquipmentEntityDao;
    }

    public SimpleEquipmenEntityDao getSimpleEquipmenEntityDao() {
        return simpleEquipmenEntityDao;
    }

    public DictEquimentEntityDao getDictEquimentEntityDao() {
        return dictEquimentEntityDao;
    }

    /**
     * This DAO serves CategoryEntity and is distinct from the one returned by getCategoryDao,
     * which serves Category. The two keep separate caches, and clear() empties both.
     */
    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    /**
     * This DAO serves BrandEntity and is distinct from the one returned by getBrandDao, which
     * serves Brand. Its cache holds only objects loaded or inserted through this DAO in this
     * session.
     */
    public BrandEntityDao getBrandEntityDao() {
        return brandEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public FilterBrandEntityDao getFilterBrandEntityDao() {
        return filterBrandEntityDao;
    }

    public FilterCategoryEntityDao getFilterCategoryEntityDao() {
        return filterCategoryEntityDao;
    }

    public FilterProvinceEntityDao getFilterProvinceEntityDao() {
        return filterProvinceEntityDao;
    }

    /**
     * This DAO and the one returned by getFilterKeyValueTypeByShopEntityDao are built from
     * different templates and registered under different entity classes. Work done through one
     * does not touch the other's cache.
     */
    public FilterKeyValueEntityDao getFilterKeyValueEntityDao() {
        return filterKeyValueEntityDao;
    }

    public DictBrandEntityDao getDictBrandEntityDao() {
        return dictBrandEntityDao;
    }

    public DictCategoryEntityDao getDictCategoryEntityDao() {
        return dictCategoryEntityDao;
    }

    public DictProvinceEntityDao getDictProvinceEntityDao() {
        return dictProvinceEntityDao;
    }

    public BrowserHistoryLocalEntityDao getBrowserHistoryLocalEntityDao() {
        return browserHistoryLocalEntityDao;
    }

    public CategoryByBrandEntityDao getCategoryByBrandEntityDao() {
        return categoryByBrandEntityDao;
    }

    public BbsServiceForumEntityDao getBbsServiceForumEntityDao() {
        return bbsServiceForumEntityDao;
    }

    public BbsSearchFenrivoFriendHistoryEntityDao getBbsSearchFenrivoFriendHistoryEntityDao() {
        return bbsSearchFenrivoFriendHistoryEntityDao;
    }

    public BbsSearchFenrivoContentHistoryEntityDao getBbsSearchFenrivoContentHistoryEntityDao() {
        return bbsSearchFenrivoContentHistoryEntityDao;
    }

    public BbsMyFavorEntityDao getBbsMyFavorEntityDao() {
        return bbsMyFavorEntityDao;
    }

    public BbsReplayMeEntityDao getBbsReplayMeEntityDao() {
        return bbsReplayMeEntityDao;
    }

    public BbsThreadListEntityDao getBbsThreadListEntityDao() {
        return bbsThreadListEntityDao;
    }

    public BbsSendThreadForumEntityDao getBbsSendThreadForumEntityDao() {
        return bbsSendThreadForumEntityDao;
    }

    public BbsBrowserThreadForumEntityDao getBbsBrowserThreadForumEntityDao() {
        return bbsBrowserThreadForumEntityDao;
    }

    public BbsSearchListEntityDao getBbsSearchListEntityDao() {
        return bbsSearchListEntityDao;
    }

    public BbsUserCommentEntityDao getBbsUserCommentEntityDao() {
        return bbsUserCommentEntityDao;
    }

    public BbsUserThreadEntityDao getBbsUserThreadEntityDao() {
        return bbsUserThreadEntityDao;
    }

    public BbsHomePageUserEntityDao getBbsHomePageUserEntityDao() {
        return bbsHomePageUserEntityDao;
    }

    public BbsThreadTypeOptionEntityDao getBbsThreadTypeOptionEntityDao() {
        return bbsThreadTypeOptionEntityDao;
    }

    public BbsJobInfoThreadTypeOptionEntityDao getBbsJobInfoThreadTypeOptionEntityDao() {
        return bbsJobInfoThreadTypeOptionEntityDao;
    }

    public AdvertisementEntityDao getAdvertisementEntityDao() {
        return advertisementEntityDao;
    }

    public DictCityEntityDao getDictCityEntityDao() {
        return dictCityEntityDao;
    }

    public DictCountyEntityDao getDictCountyEntityDao() {
        return dictCountyEntityDao;
    }

    public DictBrandByModelsEntityDao getDictBrandByModelsEntityDao() {
        return dictBrandByModelsEntityDao;
    }

    public DictHoursValueEntityDao getDictHoursValueEntityDao() {
        return dictHoursValueEntityDao;
    }

    public DictPriceValueEntityDao getDictPriceValueEntityDao() {
        return dictPriceValueEntityDao;
    }

    public DictYearsValueEntityDao getDictYearsValueEntityDao() {
        return dictYearsValueEntityDao;
    }

    public DictTonnageValueEntityDao getDictTonnageValueEntityDao() {
        return dictTonnageValueEntityDao;
    }

    public RepairShopRecordEntityDao getRepairShopRecordEntityDao() {
        return repairShopRecordEntityDao;
    }

    public FilterKeyValueTypeByShopEntityDao getFilterKeyValueTypeByShopEntityDao() {
        return filterKeyValueTypeByShopEntityDao;
    }

    public RepairShopDetailEntityDao getRepairShopDetailEntityDao() {
        return repairShopDetailEntityDao;
    }

    public MyRepairShopRecordEntityDao getMyRepairShopRecordEntityDao() {
        return myRepairShopRecordEntityDao;
    }

    public RepairAddServiceTypeEntityDao getRepairAddServiceTypeEntityDao() {
        return repairAddServiceTypeEntityDao;
    }

    public RepairAddShopTypeEntityDao getRepairAddShopTypeEntityDao() {
        return repairAddShopTypeEntityDao;
    }

    public InquiryRecordEntityDao getInquiryRecordEntityDao() {
        return inquiryRecordEntityDao;
    }

    public BargainRecordEntityDao getBargainRecordEntityDao() {
        return bargainRecordEntityDao;
    }

    public EquipmentRecordListEntityDao getEquipmentRecordListEntityDao() {
        return equipmentRecordListEntityDao;
    }

    public EvaluatePriceProvinceDictEntityDao getEvaluatePriceProvinceDictEntityDao() {
        return evaluatePriceProvinceDictEntityDao;
    }

    public EvaluatePriceBrandEntityDao getEvaluatePriceBrandEntityDao() {
        return evaluatePriceBrandEntityDao;
    }

    public EvaluateModelEntityDao getEvaluateModelEntityDao() {
        return evaluateModelEntityDao;
    }

    public FaultCodeBrandEntityDao getFaultCodeBrandEntityDao() {
        return faultCodeBrandEntityDao;
    }

    public FaultCodeCategoryEntityDao getFaultCodeCategoryEntityDao() {
        return faultCodeCategoryEntityDao;
    }

    public FaultCodeModelEntityDao getFaultCodeModelEntityDao() {
        return faultCodeModelEntityDao;
    }

    public YearQueryCategoryEntityDao getYearQueryCategoryEntityDao() {
        return yearQueryCategoryEntityDao;
    }

    public YearQueryModelEntityDao getYearQueryModelEntityDao() {
        return yearQueryModelEntityDao;
    }

    public YearQueryBrandEntityDao getYearQueryBrandEntityDao() {
        return yearQueryBrandEntityDao;
    }

    public DealerOrderRecordEntityDao getDealerOrderRecordEntityDao() {
        return dealerOrderRecordEntityDao;
    }

    /**
     * Returns the DAO registered for Model. A session-level call such as load(Model.class, key)
     * resolves to this same instance through the registration in the constructor. A direct call on
     * this DAO and the generic session call therefore share one cache.
     */
    public ModelDao getModelDao() {
        return modelDao;
    }

    public BrandDao getBrandDao() {
        return brandDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public CategoryFilterDao getCategoryFilterDao() {
        return categoryFilterDao;
    }

    public CategoryBrandModelDao getCategoryBrandModelDao() {
        return categoryBrandModelDao;
    }

    public FilterDao getFilterDao() {
        return filterDao;
    }

    public SortDao getSortDao() {
        return sortDao;
    }

    /**
     * The same instance is returned on every call, so any state the DAO keeps lasts for the
     * session's lifetime. Its cached entities are dropped only by clear() or by building a new
     * session.
     */
    public VersionDao getVersionDao() {
        return versionDao;
    }

    public MaintainServiceTypeModelDao getMaintainServiceTypeModelDao() {
        return maintainServiceTypeModelDao;
    }

    public HotWordsModelDao getHotWordsModelDao() {
        return hotWordsModelDao;
    }

    /**
     * Last entry in each of the seven per-DAO lists in this class. Because those lists are written
     * out separately, removing or adding a DAO means editing the field, config, clone,
     * construction, registration, clear and getter entries together. Otherwise a missing clear
     * line or registration would only show up at run time.
     */
    public EvaluateHistoryRecordEntityDao getEvaluateHistoryRecordEntityDao() {
        return evaluateHistoryRecordEntityDao;
    }

}
