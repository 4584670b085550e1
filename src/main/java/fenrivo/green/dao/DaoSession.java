/*
 * Assembles one greenDAO session: the constructor turns a map of template configs, keyed by DAO
 * class, into a set of DAOs that all run on one database. For each entity it clones the template,
 * gives the clone a cache of the requested kind, builds the DAO on that clone, and then registers
 * the DAO under its entity class so the superclass's generic insert, load and query methods can
 * find it. clear() later walks the same cloned configs to drop their cached entities without
 * touching stored rows or the DAOs. The getters expose each DAO with its concrete type. The
 * constructor must finish before any getter or generic method is used, since only it fills the
 * fields and the registry.
 */
package fenrivo.green.dao;

import com.zalnevo.db.entity.AppCategoryBrandModel;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;
import com.zalnevo.db.entity.CategoryBrandModel;
import com.zalnevo.db.entity.CategoryEqProperty;
import com.zalnevo.db.entity.CategoryFilter;
import com.zalnevo.db.entity.CategoryFilterNew;
import com.zalnevo.db.entity.CategoryHotFilter;
import com.zalnevo.db.entity.EqProperty;
import com.zalnevo.db.entity.Filter;
import com.zalnevo.db.entity.FilterNew;
import com.zalnevo.db.entity.HotFilter;
import com.zalnevo.db.entity.MaintainServiceTypeModel;
import com.zalnevo.db.entity.Model;
import com.zalnevo.db.entity.Sort;
import com.zalnevo.db.entity.Version;
import com.zalnevo.generator.entity.AdvertisementEntity;
import com.zalnevo.generator.entity.BargainRecordEntity;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;
import com.zalnevo.generator.entity.BrandEntity;
import com.zalnevo.generator.entity.BuyEquipmentEntity;
import com.zalnevo.generator.entity.BuyOrderEquipmentRecordEntity;
import com.zalnevo.generator.entity.CarFilterConditionEntity;
import com.zalnevo.generator.entity.CategoryByBrandEntity;
import com.zalnevo.generator.entity.CategoryEntity;
import com.zalnevo.generator.entity.DealerOrderRecordEntity;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;
import com.zalnevo.generator.entity.DictBrandEntity;
import com.zalnevo.generator.entity.DictCategoryEntity;
import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.DictCountyEntity;
import com.zalnevo.generator.entity.DictEquimentEntity;
import com.zalnevo.generator.entity.DictHoursValueEntity;
import com.zalnevo.generator.entity.DictPriceValueEntity;
import com.zalnevo.generator.entity.DictProvinceEntity;
import com.zalnevo.generator.entity.DictTonnageValueEntity;
import com.zalnevo.generator.entity.DictYearsValueEntity;
import com.zalnevo.generator.entity.EquipMentListEntity;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;
import com.zalnevo.generator.entity.FaultCodeBrandEntity;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;
import com.zalnevo.generator.entity.FaultCodeModelEntity;
import com.zalnevo.generator.entity.FavorEntity;
import com.zalnevo.generator.entity.FilterBrandEntity;
import com.zalnevo.generator.entity.FilterCategoryEntity;
import com.zalnevo.generator.entity.FilterKeyValueEntity;
import com.zalnevo.generator.entity.FilterKeyValueTypeByShopEntity;
import com.zalnevo.generator.entity.FilterProvinceEntity;
import com.zalnevo.generator.entity.FindCarByBrandEntity;
import com.zalnevo.generator.entity.FindCarByCategoryEntity;
import com.zalnevo.generator.entity.HotWordsModel;
import com.zalnevo.generator.entity.InquiryRecordEntity;
import com.zalnevo.generator.entity.IntentionEquipmentRecordEntity;
import com.zalnevo.generator.entity.MyRepairShopRecordEntity;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;
import com.zalnevo.generator.entity.RepairAddShopTypeEntity;
import com.zalnevo.generator.entity.RepairShopDetailEntity;
import com.zalnevo.generator.entity.RepairShopRecordEntity;
import com.zalnevo.generator.entity.SearchCarEntity;
import com.zalnevo.generator.entity.SearchHistoryEntity;
import com.zalnevo.generator.entity.SellEquipmentEntity;
import com.zalnevo.generator.entity.SellOrderEquipmentRecordEntity;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;
import com.zalnevo.generator.entity.YearQueryBrandEntity;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;
import com.zalnevo.generator.entity.YearQueryModelEntity;

import com.zalnevo.generator.entity.BbsMyFavorEntity;
import com.zalnevo.generator.entity.BbsReplayMeEntity;
import com.zalnevo.generator.entity.BbsSearchFenrivoContentHistoryEntity;
import com.zalnevo.generator.entity.BbsSearchFenrivoFriendHistoryEntity;
import com.zalnevo.generator.entity.BbsSearchListEntity;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;
import com.zalnevo.generator.entity.BbsServiceForumEntity;
import com.zalnevo.generator.entity.BbsThreadListEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsUserCommentEntity;
import com.zalnevo.generator.entity.BbsUserThreadEntity;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.EvaluateHistoryRecordEntity;
import com.zalnevo.generator.entity.EvaluateModelEntity;
import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;
import com.zalnevo.generator.entity.EvaluatePriceProvinceDictEntity;
import com.zalnevo.generator.entity.IntentionEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over one database that owns one DAO for each entity class in com.zalnevo.db.entity and
 * com.zalnevo.generator.entity. All DAOs here share one identity scope setting and hold this
 * session as their back-reference. Configs and DAOs are fixed at construction and never replaced.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The first seventeen configs, categoryBrandModelDaoConfig through sortDaoConfig, serve
     * classes imported from com.zalnevo.db.entity, and every later one serves a class from
     * com.zalnevo.generator.entity. Each field holds this session's own clone of a template from
     * the constructor's resultMap. The DAO of matching name is built on exactly this object, so
     * that DAO's identity-scope cache lives here, and clear() reaches the cache through this
     * field.
     */
    private final DaoConfig categoryBrandModelDaoConfig;
    private final DaoConfig appCategoryBrandModelDaoConfig;
    private final DaoConfig eqPropertyDaoConfig;
    private final DaoConfig maintainServiceTypeModelDaoConfig;
    private final DaoConfig categoryEqPropertyDaoConfig;
    private final DaoConfig categoryFilterNewDaoConfig;
    private final DaoConfig categoryHotFilterDaoConfig;
    /**
     * brandDaoConfig is cloned from the BrandDao.class entry and brandEntityDaoConfig from the
     * BrandEntityDao.class entry, and categoryDaoConfig and categoryEntityDaoConfig are likewise
     * split. Each config therefore keeps its own cache, so emptying or replacing one never affects
     * its namesake.
     */
    private final DaoConfig brandDaoConfig;
    private final DaoConfig filterNewDaoConfig;
    private final DaoConfig hotFilterDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig filterDaoConfig;
    private final DaoConfig modelDaoConfig;
    private final DaoConfig categoryFilterDaoConfig;
    private final DaoConfig areaDaoConfig;
    private final DaoConfig versionDaoConfig;
    private final DaoConfig sortDaoConfig;
    private final DaoConfig faultCodeBrandEntityDaoConfig;
    private final DaoConfig searchCarEntityDaoConfig;
    /**
     * hotWordsModelDaoConfig sits among the generator configs because HotWordsModel is imported
     * from com.zalnevo.generator.entity. Its Model ending does not place it with the db.entity
     * group above.
     */
    private final DaoConfig hotWordsModelDaoConfig;
    private final DaoConfig dictEquimentEntityDaoConfig;
    private final DaoConfig categoryByBrandEntityDaoConfig;
    private final DaoConfig dictYearsValueEntityDaoConfig;
    private final DaoConfig inquiryRecordEntityDaoConfig;
    private final DaoConfig favorEntityDaoConfig;
    private final DaoConfig filterCategoryEntityDaoConfig;
    private final DaoConfig dictProvinceEntityDaoConfig;
    private final DaoConfig sellEquipmentEntityDaoConfig;
    private final DaoConfig bbsHomePageUserEntityDaoConfig;
    private final DaoConfig bargainRecordEntityDaoConfig;
    private final DaoConfig sellOrderEquipmentRecordEntityDaoConfig;
    private final DaoConfig dictPriceValueEntityDaoConfig;
    private final DaoConfig filterKeyValueEntityDaoConfig;
    private final DaoConfig carFilterConditionEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig yearQueryModelEntityDaoConfig;
    private final DaoConfig dictCityEntityDaoConfig;
    private final DaoConfig dictHoursValueEntityDaoConfig;
    private final DaoConfig yearQueryBrandEntityDaoConfig;
    private final DaoConfig buyOrderEquipmentRecordEntityDaoConfig;
    private final DaoConfig equipmentRecordListEntityDaoConfig;
    private final DaoConfig faultCodeModelEntityDaoConfig;
    private final DaoConfig simpleEquipmenEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig dictCategoryEntityDaoConfig;
    /**
     * intentionEquipmentRecordEntityDaoConfig and intentionEntityDaoConfig, at the end of the
     * list, are separate configs for separate entity classes, each with its own resultMap key and
     * its own cache.
     */
    private final DaoConfig intentionEquipmentRecordEntityDaoConfig;
    private final DaoConfig findCarByCategoryEntityDaoConfig;
    private final DaoConfig findCarByBrandEntityDaoConfig;
    private final DaoConfig filterKeyValueTypeByShopEntityDaoConfig;
    private final DaoConfig advertisementEntityDaoConfig;
    private final DaoConfig dictTonnageValueEntityDaoConfig;
    private final DaoConfig repairShopDetailEntityDaoConfig;
    private final DaoConfig myRepairShopRecordEntityDaoConfig;
    private final DaoConfig filterBrandEntityDaoConfig;
    private final DaoConfig yearQueryCategoryEntityDaoConfig;
    private final DaoConfig repairShopRecordEntityDaoConfig;
    private final DaoConfig faultCodeCategoryEntityDaoConfig;
    private final DaoConfig dealerOrderRecordEntityDaoConfig;
    private final DaoConfig repairAddServiceTypeEntityDaoConfig;
    private final DaoConfig equipMentListEntityDaoConfig;
    private final DaoConfig buyEquipmentEntityDaoConfig;
    private final DaoConfig repairAddShopTypeEntityDaoConfig;
    private final DaoConfig brandEntityDaoConfig;
    private final DaoConfig filterProvinceEntityDaoConfig;
    private final DaoConfig dictCountyEntityDaoConfig;
    private final DaoConfig dictBrandByModelsEntityDaoConfig;
    private final DaoConfig dictBrandEntityDaoConfig;
    /**
     * The bbs-prefixed configs, and the evaluate-prefixed ones after them, keep the same relative
     * position in every list of this class: fields, clone lines, DAO construction, registration,
     * clear() and getters all use one order. Because of that, a missing entry shows up when the
     * lists are read side by side.
     */
    private final DaoConfig bbsMyFavorEntityDaoConfig;
    private final DaoConfig bbsReplayMeEntityDaoConfig;
    private final DaoConfig bbsSearchFenrivoContentHistoryEntityDaoConfig;
    private final DaoConfig bbsSearchFenrivoFriendHistoryEntityDaoConfig;
    private final DaoConfig bbsSearchListEntityDaoConfig;
    private final DaoConfig bbsSendThreadForumEntityDaoConfig;
    private final DaoConfig bbsServiceForumEntityDaoConfig;
    private final DaoConfig bbsThreadListEntityDaoConfig;
    private final DaoConfig bbsThreadTypeOptionEntityDaoConfig;
    private final DaoConfig bbsUserCommentEntityDaoConfig;
    private final DaoConfig bbsUserThreadEntityDaoConfig;
    private final DaoConfig bbsBrowserThreadForumEntityDaoConfig;
    private final DaoConfig bbsJobInfoThreadTypeOptionEntityDaoConfig;
    private final DaoConfig evaluateHistoryRecordEntityDaoConfig;
    private final DaoConfig evaluateModelEntityDaoConfig;
    private final DaoConfig evaluatePriceBrandEntityDaoConfig;
    private final DaoConfig evaluatePriceProvinceDictEntityDaoConfig;
    /**
     * intentionEntityDaoConfig is the last config field, and clear() ends with its
     * clearIdentityScope call. Any config added after it must also be added there, or its cache
     * would survive clear().
     */
    private final DaoConfig intentionEntityDaoConfig;

    /**
     * DAO fields, one per config field and in the same order. Each is created once in the
     * constructor from the config of matching name and is never reassigned, so every getter
     * returns the same object for the life of the session and callers may keep the reference.
     */
    private final CategoryBrandModelDao categoryBrandModelDao;
    private final AppCategoryBrandModelDao appCategoryBrandModelDao;
    private final EqPropertyDao eqPropertyDao;
    private final MaintainServiceTypeModelDao maintainServiceTypeModelDao;
    private final CategoryEqPropertyDao categoryEqPropertyDao;
    private final CategoryFilterNewDao categoryFilterNewDao;
    private final CategoryHotFilterDao categoryHotFilterDao;
    private final BrandDao brandDao;
    private final FilterNewDao filterNewDao;
    private final HotFilterDao hotFilterDao;
    private final CategoryDao categoryDao;
    private final FilterDao filterDao;
    private final ModelDao modelDao;
    private final CategoryFilterDao categoryFilterDao;
    private final AreaDao areaDao;
    private final VersionDao versionDao;
    private final SortDao sortDao;
    private final FaultCodeBrandEntityDao faultCodeBrandEntityDao;
    private final SearchCarEntityDao searchCarEntityDao;
    private final HotWordsModelDao hotWordsModelDao;
    private final DictEquimentEntityDao dictEquimentEntityDao;
    private final CategoryByBrandEntityDao categoryByBrandEntityDao;
    private final DictYearsValueEntityDao dictYearsValueEntityDao;
    private final InquiryRecordEntityDao inquiryRecordEntityDao;
    private final FavorEntityDao favorEntityDao;
    private final FilterCategoryEntityDao filterCategoryEntityDao;
    private final DictProvinceEntityDao dictProvinceEntityDao;
    private final SellEquipmentEntityDao sellEquipmentEntityDao;
    private final BbsHomePageUserEntityDao bbsHomePageUserEntityDao;
    private final BargainRecordEntityDao bargainRecordEntityDao;
    private final SellOrderEquipmentRecordEntityDao sellOrderEquipmentRecordEntityDao;
    private final DictPriceValueEntityDao dictPriceValueEntityDao;
    private final FilterKeyValueEntityDao filterKeyValueEntityDao;
    private final CarFilterConditionEntityDao carFilterConditionEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final YearQueryModelEntityDao yearQueryModelEntityDao;
    private final DictCityEntityDao dictCityEntityDao;
    private final DictHoursValueEntityDao dictHoursValueEntityDao;
    private final YearQueryBrandEntityDao yearQueryBrandEntityDao;
    private final BuyOrderEquipmentRecordEntityDao buyOrderEquipmentRecordEntityDao;
    private final EquipmentRecordListEntityDao equipmentRecordListEntityDao;
    private final FaultCodeModelEntityDao faultCodeModelEntityDao;
    private final SimpleEquipmenEntityDao simpleEquipmenEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final DictCategoryEntityDao dictCategoryEntityDao;
    private final IntentionEquipmentRecordEntityDao intentionEquipmentRecordEntityDao;
    private final FindCarByCategoryEntityDao findCarByCategoryEntityDao;
    private final FindCarByBrandEntityDao findCarByBrandEntityDao;
    private final FilterKeyValueTypeByShopEntityDao filterKeyValueTypeByShopEntityDao;
    private final AdvertisementEntityDao advertisementEntityDao;
    private final DictTonnageValueEntityDao dictTonnageValueEntityDao;
    private final RepairShopDetailEntityDao repairShopDetailEntityDao;
    private final MyRepairShopRecordEntityDao myRepairShopRecordEntityDao;
    private final FilterBrandEntityDao filterBrandEntityDao;
    private final YearQueryCategoryEntityDao yearQueryCategoryEntityDao;
    private final RepairShopRecordEntityDao repairShopRecordEntityDao;
    private final FaultCodeCategoryEntityDao faultCodeCategoryEntityDao;
    private final DealerOrderRecordEntityDao dealerOrderRecordEntityDao;
    private final RepairAddServiceTypeEntityDao repairAddServiceTypeEntityDao;
    private final EquipMentListEntityDao equipMentListEntityDao;
    private final BuyEquipmentEntityDao buyEquipmentEntityDao;
    private final RepairAddShopTypeEntityDao repairAddShopTypeEntityDao;
    private final BrandEntityDao brandEntityDao;
    private final FilterProvinceEntityDao filterProvinceEntityDao;
    private final DictCountyEntityDao dictCountyEntityDao;
    private final DictBrandByModelsEntityDao dictBrandByModelsEntityDao;
    private final DictBrandEntityDao dictBrandEntityDao;
    private final BbsMyFavorEntityDao bbsMyFavorEntityDao;
    private final BbsReplayMeEntityDao bbsReplayMeEntityDao;
    private final BbsSearchFenrivoContentHistoryEntityDao bbsSearchFenrivoContentHistoryEntityDao;
    private final BbsSearchFenrivoFriendHistoryEntityDao bbsSearchFenrivoFriendHistoryEntityDao;
    private final BbsSearchListEntityDao bbsSearchListEntityDao;
    private final BbsSendThreadForumEntityDao bbsSendThreadForumEntityDao;
    private final BbsServiceForumEntityDao bbsServiceForumEntityDao;
    private final BbsThreadListEntityDao bbsThreadListEntityDao;
    private final BbsThreadTypeOptionEntityDao bbsThreadTypeOptionEntityDao;
    private final BbsUserCommentEntityDao bbsUserCommentEntityDao;
    private final BbsUserThreadEntityDao bbsUserThreadEntityDao;
    private final BbsBrowserThreadForumEntityDao bbsBrowserThreadForumEntityDao;
    private final BbsJobInfoThreadTypeOptionEntityDao bbsJobInfoThreadTypeOptionEntityDao;
    private final EvaluateHistoryRecordEntityDao evaluateHistoryRecordEntityDao;
    private final EvaluateModelEntityDao evaluateModelEntityDao;
    private final EvaluatePriceBrandEntityDao evaluatePriceBrandEntityDao;
    private final EvaluatePriceProvinceDictEntityDao evaluatePriceProvinceDictEntityDao;
    /**
     * intentionEntityDao is the last DAO. A new entity needs all of these: a field here, a config
     * field, a clone-and-scope pair, a construction line, a registerDao call, a clearIdentityScope
     * call in clear(), and a getter.
     */
    private final IntentionEntityDao intentionEntityDao;

    /**
     * db goes to the superclass, type is applied to every config, and resultMap must map each DAO
     * class used below to its template config. The map is only read: its configs are cloned and
     * the clones are changed, so one map can feed several sessions that each keep their own
     * caches. A missing key makes get return null, and the clone call then throws
     * NullPointerException. Every config is cloned before any DAO is built, so such a failure
     * stops construction before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> resultMap) {
        // Java requires the superclass call first. The superclass keeps the database for its own
        // session-level work, such as running a block of operations in one transaction through
        // runInTx.
        super(db);

        // Cloning gives this session a private copy of the CategoryBrandModelDao template, so the
        // initIdentityScope call on the next line changes only that copy and never the config held
        // in resultMap.
        categoryBrandModelDaoConfig = resultMap.get(CategoryBrandModelDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache that maps each primary key to the
        // one entity object loaded for it, so two loads of the same row through this DAO return
        // the same instance. With IdentityScopeType.None no cache is made, and each load builds a
        // new object.
        categoryBrandModelDaoConfig.initIdentityScope(type);

        // Every pair of lines from here on repeats the same two steps with the same type, and no
        // config gets a different scope type. Giving one entity a different caching mode means
        // passing something other than type to that entity's initIdentityScope call.
        appCategoryBrandModelDaoConfig = resultMap.get(AppCategoryBrandModelDao.class).clone();
        appCategoryBrandModelDaoConfig.initIdentityScope(type);

        eqPropertyDaoConfig = resultMap.get(EqPropertyDao.class).clone();
        eqPropertyDaoConfig.initIdentityScope(type);

        maintainServiceTypeModelDaoConfig = resultMap.get(MaintainServiceTypeModelDao.class).clone();
        maintainServiceTypeModelDaoConfig.initIdentityScope(type);

        categoryEqPropertyDaoConfig = resultMap.get(CategoryEqPropertyDao.class).clone();
        categoryEqPropertyDaoConfig.initIdentityScope(type);

        categoryFilterNewDaoConfig = resultMap.get(CategoryFilterNewDao.class).clone();
        categoryFilterNewDaoConfig.initIdentityScope(type);

        categoryHotFilterDaoConfig = resultMap.get(CategoryHotFilterDao.class).clone();
        categoryHotFilterDaoConfig.initIdentityScope(type);

        // Worked path for one entity: the BrandDao.class template is cloned into brandDaoConfig
        // here. Below, new BrandDao(brandDaoConfig, this) builds on it, registerDao(Brand.class,
        // brandDao) makes it reachable by entity class, clear() empties brandDaoConfig's cache,
        // and getBrandDao() returns the DAO. Every other entity follows the same five steps under
        // its own names.
        brandDaoConfig = resultMap.get(BrandDao.class).clone();
        brandDaoConfig.initIdentityScope(type);

        filterNewDaoConfig = resultMap.get(FilterNewDao.class).clone();
        filterNewDaoConfig.initIdentityScope(type);

        hotFilterDaoConfig = resultMap.get(HotFilterDao.class).clone();
        hotFilterDaoConfig.initIdentityScope(type);

        categoryDaoConfig = resultMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        filterDaoConfig = resultMap.get(FilterDao.class).clone();
        filterDaoConfig.initIdentityScope(type);

        modelDaoConfig = resultMap.get(ModelDao.class).clone();
        modelDaoConfig.initIdentityScope(type);

        categoryFilterDaoConfig = resultMap.get(CategoryFilterDao.class).clone();
        categoryFilterDaoConfig.initIdentityScope(type);

        areaDaoConfig = resultMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        versionDaoConfig = resultMap.get(VersionDao.class).clone();
        versionDaoConfig.initIdentityScope(type);

        sortDaoConfig = resultMap.get(SortDao.class).clone();
        sortDaoConfig.initIdentityScope(type);

        // The generator.entity templates are looked up the same way as the db.entity ones above.
        // resultMap must therefore carry entries for DAO classes from both groups, and the
        // constructor has no fallback for a missing one.
        faultCodeBrandEntityDaoConfig = resultMap.get(FaultCodeBrandEntityDao.class).clone();
        faultCodeBrandEntityDaoConfig.initIdentityScope(type);

        searchCarEntityDaoConfig = resultMap.get(SearchCarEntityDao.class).clone();
        searchCarEntityDaoConfig.initIdentityScope(type);

        hotWordsModelDaoConfig = resultMap.get(HotWordsModelDao.class).clone();
        hotWordsModelDaoConfig.initIdentityScope(type);

        dictEquimentEntityDaoConfig = resultMap.get(DictEquimentEntityDao.class).clone();
        dictEquimentEntityDaoConfig.initIdentityScope(type);

        categoryByBrandEntityDaoConfig = resultMap.get(CategoryByBrandEntityDao.class).clone();
        categoryByBrandEntityDaoConfig.initIdentityScope(type);

        dictYearsValueEntityDaoConfig = resultMap.get(DictYearsValueEntityDao.class).clone();
        dictYearsValueEntityDaoConfig.initIdentityScope(type);

        inquiryRecordEntityDaoConfig = resultMap.get(InquiryRecordEntityDao.class).clone();
        inquiryRecordEntityDaoConfig.initIdentityScope(type);

        favorEntityDaoConfig = resultMap.get(FavorEntityDao.class).clone();
        favorEntityDaoConfig.initIdentityScope(type);

        filterCategoryEntityDaoConfig = resultMap.get(FilterCategoryEntityDao.class).clone();
        filterCategoryEntityDaoConfig.initIdentityScope(type);

        dictProvinceEntityDaoConfig = resultMap.get(DictProvinceEntityDao.class).clone();
        dictProvinceEntityDaoConfig.initIdentityScope(type);

        sellEquipmentEntityDaoConfig = resultMap.get(SellEquipmentEntityDao.class).clone();
        sellEquipmentEntityDaoConfig.initIdentityScope(type);

        bbsHomePageUserEntityDaoConfig = resultMap.get(BbsHomePageUserEntityDao.class).clone();
        bbsHomePageUserEntityDaoConfig.initIdentityScope(type);

        bargainRecordEntityDaoConfig = resultMap.get(BargainRecordEntityDao.class).clone();
        bargainRecordEntityDaoConfig.initIdentityScope(type);

        sellOrderEquipmentRecordEntityDaoConfig = resultMap.get(SellOrderEquipmentRecordEntityDao.class).clone();
        sellOrderEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        dictPriceValueEntityDaoConfig = resultMap.get(DictPriceValueEntityDao.class).clone();
        dictPriceValueEntityDaoConfig.initIdentityScope(type);

        filterKeyValueEntityDaoConfig = resultMap.get(FilterKeyValueEntityDao.class).clone();
        filterKeyValueEntityDaoConfig.initIdentityScope(type);

        carFilterConditionEntityDaoConfig = resultMap.get(CarFilterConditionEntityDao.class).clone();
        carFilterConditionEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = resultMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        yearQueryModelEntityDaoConfig = resultMap.get(YearQueryModelEntityDao.class).clone();
        yearQueryModelEntityDaoConfig.initIdentityScope(type);

        dictCityEntityDaoConfig = resultMap.get(DictCityEntityDao.class).clone();
        dictCityEntityDaoConfig.initIdentityScope(type);

        dictHoursValueEntityDaoConfig = resultMap.get(DictHoursValueEntityDao.class).clone();
        dictHoursValueEntityDaoConfig.initIdentityScope(type);

        yearQueryBrandEntityDaoConfig = resultMap.get(YearQueryBrandEntityDao.class).clone();
        yearQueryBrandEntityDaoConfig.initIdentityScope(type);

        // Lookups use the exact DAO class object as the key. A template stored in resultMap under
        // a superclass or interface of a DAO would not be found here, and neighbouring names such
        // as BuyOrderEquipmentRecordEntityDao and SellOrderEquipmentRecordEntityDao are distinct
        // keys.
        buyOrderEquipmentRecordEntityDaoConfig = resultMap.get(BuyOrderEquipmentRecordEntityDao.class).clone();
        buyOrderEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        equipmentRecordListEntityDaoConfig = resultMap.get(EquipmentRecordListEntityDao.class).clone();
        equipmentRecordListEntityDaoConfig.initIdentityScope(type);

        faultCodeModelEntityDaoConfig = resultMap.get(FaultCodeModelEntityDao.class).clone();
        faultCodeModelEntityDaoConfig.initIdentityScope(type);

        simpleEquipmenEntityDaoConfig = resultMap.get(SimpleEquipmenEntityDao.class).clone();
        simpleEquipmenEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = resultMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        dictCategoryEntityDaoConfig = resultMap.get(DictCategoryEntityDao.class).clone();
        dictCategoryEntityDaoConfig.initIdentityScope(type);

        intentionEquipmentRecordEntityDaoConfig = resultMap.get(IntentionEquipmentRecordEntityDao.class).clone();
        intentionEquipmentRecordEntityDaoConfig.initIdentityScope(type);

        findCarByCategoryEntityDaoConfig = resultMap.get(FindCarByCategoryEntityDao.class).clone();
        findCarByCategoryEntityDaoConfig.initIdentityScope(type);

        findCarByBrandEntityDaoConfig = resultMap.get(FindCarByBrandEntityDao.class).clone();
        findCarByBrandEntityDaoConfig.initIdentityScope(type);

        filterKeyValueTypeByShopEntityDaoConfig = resultMap.get(FilterKeyValueTypeByShopEntityDao.class).clone();
        filterKeyValueTypeByShopEntityDaoConfig.initIdentityScope(type);

        advertisementEntityDaoConfig = resultMap.get(AdvertisementEntityDao.class).clone();
        advertisementEntityDaoConfig.initIdentityScope(type);

        dictTonnageValueEntityDaoConfig = resultMap.get(DictTonnageValueEntityDao.class).clone();
        dictTonnageValueEntityDaoConfig.initIdentityScope(type);

        repairShopDetailEntityDaoConfig = resultMap.get(RepairShopDetailEntityDao.class).clone();
        repairShopDetailEntityDaoConfig.initIdentityScope(type);

        myRepairShopRecordEntityDaoConfig = resultMap.get(MyRepairShopRecordEntityDao.class).clone();
        myRepairShopRecordEntityDaoConfig.initIdentityScope(type);

        filterBrandEntityDaoConfig = resultMap.get(FilterBrandEntityDao.class).clone();
        filterBrandEntityDaoConfig.initIdentityScope(type);

        yearQueryCategoryEntityDaoConfig = resultMap.get(YearQueryCategoryEntityDao.class).clone();
        yearQueryCategoryEntityDaoConfig.initIdentityScope(type);

        repairShopRecordEntityDaoConfig = resultMap.get(RepairShopRecordEntityDao.class).clone();
        repairShopRecordEntityDaoConfig.initIdentityScope(type);

        faultCodeCategoryEntityDaoConfig = resultMap.get(FaultCodeCategoryEntityDao.class).clone();
        faultCodeCategoryEntityDaoConfig.initIdentityScope(type);

        dealerOrderRecordEntityDaoConfig = resultMap.get(DealerOrderRecordEntityDao.class).clone();
        dealerOrderRecordEntityDaoConfig.initIdentityScope(type);

        repairAddServiceTypeEntityDaoConfig = resultMap.get(RepairAddServiceTypeEntityDao.class).clone();
        repairAddServiceTypeEntityDaoConfig.initIdentityScope(type);

        equipMentListEntityDaoConfig = resultMap.get(EquipMentListEntityDao.class).clone();
        equipMentListEntityDaoConfig.initIdentityScope(type);

        buyEquipmentEntityDaoConfig = resultMap.get(BuyEquipmentEntityDao.class).clone();
        buyEquipmentEntityDaoConfig.initIdentityScope(type);

        repairAddShopTypeEntityDaoConfig = resultMap.get(RepairAddShopTypeEntityDao.class).clone();
        repairAddShopTypeEntityDaoConfig.initIdentityScope(type);

        brandEntityDaoConfig = resultMap.get(BrandEntityDao.class).clone();
        brandEntityDaoConfig.initIdentityScope(type);

        filterProvinceEntityDaoConfig = resultMap.get(FilterProvinceEntityDao.class).clone();
        filterProvinceEntityDaoConfig.initIdentityScope(type);

        dictCountyEntityDaoConfig = resultMap.get(DictCountyEntityDao.class).clone();
        dictCountyEntityDaoConfig.initIdentityScope(type);

        dictBrandByModelsEntityDaoConfig = resultMap.get(DictBrandByModelsEntityDao.class).clone();
        dictBrandByModelsEntityDaoConfig.initIdentityScope(type);

        dictBrandEntityDaoConfig = resultMap.get(DictBrandEntityDao.class).clone();
        dictBrandEntityDaoConfig.initIdentityScope(type);

        bbsMyFavorEntityDaoConfig = resultMap.get(BbsMyFavorEntityDao.class).clone();
        bbsMyFavorEntityDaoConfig.initIdentityScope(type);

        bbsReplayMeEntityDaoConfig = resultMap.get(BbsReplayMeEntityDao.class).clone();
        bbsReplayMeEntityDaoConfig.initIdentityScope(type);

        bbsSearchFenrivoContentHistoryEntityDaoConfig = resultMap.get(BbsSearchFenrivoContentHistoryEntityDao.class).clone();
        bbsSearchFenrivoContentHistoryEntityDaoConfig.initIdentityScope(type);

        bbsSearchFenrivoFriendHistoryEntityDaoConfig = resultMap.get(BbsSearchFenrivoFriendHistoryEntityDao.class).clone();
        bbsSearchFenrivoFriendHistoryEntityDaoConfig.initIdentityScope(type);

        bbsSearchListEntityDaoConfig = resultMap.get(BbsSearchListEntityDao.class).clone();
        bbsSearchListEntityDaoConfig.initIdentityScope(type);

        bbsSendThreadForumEntityDaoConfig = resultMap.get(BbsSendThreadForumEntityDao.class).clone();
        bbsSendThreadForumEntityDaoConfig.initIdentityScope(type);

        bbsServiceForumEntityDaoConfig = resultMap.get(BbsServiceForumEntityDao.class).clone();
        bbsServiceForumEntityDaoConfig.initIdentityScope(type);

        bbsThreadListEntityDaoConfig = resultMap.get(BbsThreadListEntityDao.class).clone();
        bbsThreadListEntityDaoConfig.initIdentityScope(type);

        bbsThreadTypeOptionEntityDaoConfig = resultMap.get(BbsThreadTypeOptionEntityDao.class).clone();
        bbsThreadTypeOptionEntityDaoConfig.initIdentityScope(type);

        bbsUserCommentEntityDaoConfig = resultMap.get(BbsUserCommentEntityDao.class).clone();
        bbsUserCommentEntityDaoConfig.initIdentityScope(type);

        bbsUserThreadEntityDaoConfig = resultMap.get(BbsUserThreadEntityDao.class).clone();
        bbsUserThreadEntityDaoConfig.initIdentityScope(type);

        bbsBrowserThreadForumEntityDaoConfig = resultMap.get(BbsBrowserThreadForumEntityDao.class).clone();
        bbsBrowserThreadForumEntityDaoConfig.initIdentityScope(type);

        bbsJobInfoThreadTypeOptionEntityDaoConfig = resultMap.get(BbsJobInfoThreadTypeOptionEntityDao.class).clone();
        bbsJobInfoThreadTypeOptionEntityDaoConfig.initIdentityScope(type);

        evaluateHistoryRecordEntityDaoConfig = resultMap.get(EvaluateHistoryRecordEntityDao.class).clone();
        evaluateHistoryRecordEntityDaoConfig.initIdentityScope(type);

        evaluateModelEntityDaoConfig = resultMap.get(EvaluateModelEntityDao.class).clone();
        evaluateModelEntityDaoConfig.initIdentityScope(type);

        evaluatePriceBrandEntityDaoConfig = resultMap.get(EvaluatePriceBrandEntityDao.class).clone();
        evaluatePriceBrandEntityDaoConfig.initIdentityScope(type);

        evaluatePriceProvinceDictEntityDaoConfig = resultMap.get(EvaluatePriceProvinceDictEntityDao.class).clone();
        evaluatePriceProvinceDictEntityDaoConfig.initIdentityScope(type);

        // This is the last clone-and-scope pair, and all DAO creation comes after it. A lookup
        // that fails anywhere in the block above therefore stops the constructor while no DAO
        // object exists yet.
        intentionEntityDaoConfig = resultMap.get(IntentionEntityDao.class).clone();
        intentionEntityDaoConfig.initIdentityScope(type);

        // Each DAO receives the config cloned for it above, plus this session. The block order
        // keeps every identity scope in place before the first DAO is created, so each config
        // already carries its scope when its DAO is built from it.
        categoryBrandModelDao = new CategoryBrandModelDao(categoryBrandModelDaoConfig, this);
        // this is passed while the constructor is still running. When a DAO is built, DAO fields
        // assigned on later lines are still null and nothing is registered yet, so DAO
        // constructors cannot count on finding other DAOs through the session.
        appCategoryBrandModelDao = new AppCategoryBrandModelDao(appCategoryBrandModelDaoConfig, this);
        eqPropertyDao = new EqPropertyDao(eqPropertyDaoConfig, this);
        maintainServiceTypeModelDao = new MaintainServiceTypeModelDao(maintainServiceTypeModelDaoConfig, this);
        categoryEqPropertyDao = new CategoryEqPropertyDao(categoryEqPropertyDaoConfig, this);
        categoryFilterNewDao = new CategoryFilterNewDao(categoryFilterNewDaoConfig, this);
        categoryHotFilterDao = new CategoryHotFilterDao(categoryHotFilterDaoConfig, this);
        brandDao = new BrandDao(brandDaoConfig, this);
        filterNewDao = new FilterNewDao(filterNewDaoConfig, this);
        hotFilterDao = new HotFilterDao(hotFilterDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        filterDao = new FilterDao(filterDaoConfig, this);
        modelDao = new ModelDao(modelDaoConfig, this);
        categoryFilterDao = new CategoryFilterDao(categoryFilterDaoConfig, this);
        areaDao = new AreaDao(areaDaoConfig, this);
        versionDao = new VersionDao(versionDaoConfig, this);
        sortDao = new SortDao(sortDaoConfig, this);
        // faultCodeBrandEntityDao starts the generator.entity DAOs. Construction order among DAOs
        // follows the field order, but nothing in this class depends on it, since each DAO here
        // takes only its own config and the session.
        faultCodeBrandEntityDao = new FaultCodeBrandEntityDao(faultCodeBrandEntityDaoConfig, this);
        searchCarEntityDao = new SearchCarEntityDao(searchCarEntityDaoConfig, this);
        hotWordsModelDao = new HotWordsModelDao(hotWordsModelDaoConfig, this);
        dictEquimentEntityDao = new DictEquimentEntityDao(dictEquimentEntityDaoConfig, this);
        categoryByBrandEntityDao = new CategoryByBrandEntityDao(categoryByBrandEntityDaoConfig, this);
        dictYearsValueEntityDao = new DictYearsValueEntityDao(dictYearsValueEntityDaoConfig, this);
        inquiryRecordEntityDao = new InquiryRecordEntityDao(inquiryRecordEntityDaoConfig, this);
        favorEntityDao = new FavorEntityDao(favorEntityDaoConfig, this);
        filterCategoryEntityDao = new FilterCategoryEntityDao(filterCategoryEntityDaoConfig, this);
        dictProvinceEntityDao = new DictProvinceEntityDao(dictProvinceEntityDaoConfig, this);
        sellEquipmentEntityDao = new SellEquipmentEntityDao(sellEquipmentEntityDaoConfig, this);
        bbsHomePageUserEntityDao = new BbsHomePageUserEntityDao(bbsHomePageUserEntityDaoConfig, this);
        bargainRecordEntityDao = new BargainRecordEntityDao(bargainRecordEntityDaoConfig, this);
        sellOrderEquipmentRecordEntityDao = new SellOrderEquipmentRecordEntityDao(sellOrderEquipmentRecordEntityDaoConfig, this);
        dictPriceValueEntityDao = new DictPriceValueEntityDao(dictPriceValueEntityDaoConfig, this);
        filterKeyValueEntityDao = new FilterKeyValueEntityDao(filterKeyValueEntityDaoConfig, this);
        carFilterConditionEntityDao = new CarFilterConditionEntityDao(carFilterConditionEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        yearQueryModelEntityDao = new YearQueryModelEntityDao(yearQueryModelEntityDaoConfig, this);
        dictCityEntityDao = new DictCityEntityDao(dictCityEntityDaoConfig, this);
        dictHoursValueEntityDao = new DictHoursValueEntityDao(dictHoursValueEntityDaoConfig, this);
        yearQueryBrandEntityDao = new YearQueryBrandEntityDao(yearQueryBrandEntityDaoConfig, this);
        buyOrderEquipmentRecordEntityDao = new BuyOrderEquipmentRecordEntityDao(buyOrderEquipmentRecordEntityDaoConfig, this);
        equipmentRecordListEntityDao = new EquipmentRecordListEntityDao(equipmentRecordListEntityDaoConfig, this);
        faultCodeModelEntityDao = new FaultCodeModelEntityDao(faultCodeModelEntityDaoConfig, this);
        simpleEquipmenEntityDao = new SimpleEquipmenEntityDao(simpleEquipmenEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        dictCategoryEntityDao = new DictCategoryEntityDao(dictCategoryEntityDaoConfig, this);
        intentionEquipmentRecordEntityDao = new IntentionEquipmentRecordEntityDao(intentionEquipmentRecordEntityDaoConfig, this);
        findCarByCategoryEntityDao = new FindCarByCategoryEntityDao(findCarByCategoryEntityDaoConfig, this);
        findCarByBrandEntityDao = new FindCarByBrandEntityDao(findCarByBrandEntityDaoConfig, this);
        filterKeyValueTypeByShopEntityDao = new FilterKeyValueTypeByShopEntityDao(filterKeyValueTypeByShopEntityDaoConfig, this);
        advertisementEntityDao = new AdvertisementEntityDao(advertisementEntityDaoConfig, this);
        dictTonnageValueEntityDao = new DictTonnageValueEntityDao(dictTonnageValueEntityDaoConfig, this);
        repairShopDetailEntityDao = new RepairShopDetailEntityDao(repairShopDetailEntityDaoConfig, this);
        myRepairShopRecordEntityDao = new MyRepairShopRecordEntityDao(myRepairShopRecordEntityDaoConfig, this);
        filterBrandEntityDao = new FilterBrandEntityDao(filterBrandEntityDaoConfig, this);
        yearQueryCategoryEntityDao = new YearQueryCategoryEntityDao(yearQueryCategoryEntityDaoConfig, this);
        repairShopRecordEntityDao = new RepairShopRecordEntityDao(repairShopRecordEntityDaoConfig, this);
        faultCodeCategoryEntityDao = new FaultCodeCategoryEntityDao(faultCodeCategoryEntityDaoConfig, this);
        dealerOrderRecordEntityDao = new DealerOrderRecordEntityDao(dealerOrderRecordEntityDaoConfig, this);
        repairAddServiceTypeEntityDao = new RepairAddServiceTypeEntityDao(repairAddServiceTypeEntityDaoConfig, this);
        equipMentListEntityDao = new EquipMentListEntityDao(equipMentListEntityDaoConfig, this);
        buyEquipmentEntityDao = new BuyEquipmentEntityDao(buyEquipmentEntityDaoConfig, this);
        repairAddShopTypeEntityDao = new RepairAddShopTypeEntityDao(repairAddShopTypeEntityDaoConfig, this);
        brandEntityDao = new BrandEntityDao(brandEntityDaoConfig, this);
        filterProvinceEntityDao = new FilterProvinceEntityDao(filterProvinceEntityDaoConfig, this);
        dictCountyEntityDao = new DictCountyEntityDao(dictCountyEntityDaoConfig, this);
        dictBrandByModelsEntityDao = new DictBrandByModelsEntityDao(dictBrandByModelsEntityDaoConfig, this);
        dictBrandEntityDao = new DictBrandEntityDao(dictBrandEntityDaoConfig, this);
        bbsMyFavorEntityDao = new BbsMyFavorEntityDao(bbsMyFavorEntityDaoConfig, this);
        bbsReplayMeEntityDao = new BbsReplayMeEntityDao(bbsReplayMeEntityDaoConfig, this);
        bbsSearchFenrivoContentHistoryEntityDao = new BbsSearchFenrivoContentHistoryEntityDao(bbsSearchFenrivoContentHistoryEntityDaoConfig, this);
        bbsSearchFenrivoFriendHistoryEntityDao = new BbsSearchFenrivoFriendHistoryEntityDao(bbsSearchFenrivoFriendHistoryEntityDaoConfig, this);
        bbsSearchListEntityDao = new BbsSearchListEntityDao(bbsSearchListEntityDaoConfig, this);
        bbsSendThreadForumEntityDao = new BbsSendThreadForumEntityDao(bbsSendThreadForumEntityDaoConfig, this);
        bbsServiceForumEntityDao = new BbsServiceForumEntityDao(bbsServiceForumEntityDaoConfig, this);
        bbsThreadListEntityDao = new BbsThreadListEntityDao(bbsThreadListEntityDaoConfig, this);
        bbsThreadTypeOptionEntityDao = new BbsThreadTypeOptionEntityDao(bbsThreadTypeOptionEntityDaoConfig, this);
        bbsUserCommentEntityDao = new BbsUserCommentEntityDao(bbsUserCommentEntityDaoConfig, this);
        bbsUserThreadEntityDao = new BbsUserThreadEntityDao(bbsUserThreadEntityDaoConfig, this);
        bbsBrowserThreadForumEntityDao = new BbsBrowserThreadForumEntityDao(bbsBrowserThreadForumEntityDaoConfig, this);
        bbsJobInfoThreadTypeOptionEntityDao = new BbsJobInfoThreadTypeOptionEntityDao(bbsJobInfoThreadTypeOptionEntityDaoConfig, this);
        evaluateHistoryRecordEntityDao = new EvaluateHistoryRecordEntityDao(evaluateHistoryRecordEntityDaoConfig, this);
        evaluateModelEntityDao = new EvaluateModelEntityDao(evaluateModelEntityDaoConfig, this);
        evaluatePriceBrandEntityDao = new EvaluatePriceBrandEntityDao(evaluatePriceBrandEntityDaoConfig, this);
        evaluatePriceProvinceDictEntityDao = new EvaluatePriceProvinceDictEntityDao(evaluatePriceProvinceDictEntityDaoConfig, this);
        // intentionEntityDao is the last DAO created. Only after this line are all DAO fields
        // non-null, and the registrations that follow need that, since each registerDao call reads
        // one of these fields.
        intentionEntityDao = new IntentionEntityDao(intentionEntityDaoConfig, this);

        // Registration keys are entity classes, whereas resultMap was keyed by DAO classes. The
        // superclass's generic methods, such as insert, update, delete, load and queryBuilder,
        // find the DAO through this registry. A DAO left out here would still work through its
        // typed getter but would be missing from those methods and from getAllDaos().
        registerDao(CategoryBrandModel.class, categoryBrandModelDao);
        // registerDao takes a Class<T> and an AbstractDao<T, ?>, so the compiler checks that each
        // DAO's entity type matches the class it is registered under.
        registerDao(AppCategoryBrandModel.class, appCategoryBrandModelDao);
        registerDao(EqProperty.class, eqPropertyDao);
        registerDao(MaintainServiceTypeModel.class, maintainServiceTypeModelDao);
        registerDao(CategoryEqProperty.class, categoryEqPropertyDao);
        registerDao(CategoryFilterNew.class, categoryFilterNewDao);
        registerDao(CategoryHotFilter.class, categoryHotFilterDao);
        // Brand from com.zalnevo.db.entity and BrandEntity from com.zalnevo.generator.entity
        // are separate classes with separate DAOs and configs, so each has its own key here. The
        // same holds for Category and CategoryEntity. Merging either pair under one key would
        // leave one of the DAOs unreachable through the generic methods.
        registerDao(Brand.class, brandDao);
        registerDao(FilterNew.class, filterNewDao);
        registerDao(HotFilter.class, hotFilterDao);
        registerDao(Category.class, categoryDao);
        registerDao(Filter.class, filterDao);
        registerDao(Model.class, modelDao);
        registerDao(CategoryFilter.class, categoryFilterDao);
        registerDao(Area.class, areaDao);
        registerDao(Version.class, versionDao);
        registerDao(Sort.class, sortDao);
        // From FaultCodeBrandEntity onward the keys come from com.zalnevo.generator.entity. Both
        // groups go into the same registry, so an instance from either package can be handed to
        // the generic methods.
        registerDao(FaultCodeBrandEntity.class, faultCodeBrandEntityDao);
        registerDao(SearchCarEntity.class, searchCarEntityDao);
        registerDao(HotWordsModel.class, hotWordsModelDao);
        registerDao(DictEquimentEntity.class, dictEquimentEntityDao);
        registerDao(CategoryByBrandEntity.class, categoryByBrandEntityDao);
        registerDao(DictYearsValueEntity.class, dictYearsValueEntityDao);
        registerDao(InquiryRecordEntity.class, inquiryRecordEntityDao);
        registerDao(FavorEntity.class, favorEntityDao);
        registerDao(FilterCategoryEntity.class, filterCategoryEntityDao);
        registerDao(DictProvinceEntity.class, dictProvinceEntityDao);
        registerDao(SellEquipmentEntity.class, sellEquipmentEntityDao);
        registerDao(BbsHomePageUserEntity.class, bbsHomePageUserEntityDao);
        registerDao(BargainRecordEntity.class, bargainRecordEntityDao);
        registerDao(SellOrderEquipmentRecordEntity.class, sellOrderEquipmentRecordEntityDao);
        registerDao(DictPriceValueEntity.class, dictPriceValueEntityDao);
        registerDao(FilterKeyValueEntity.class, filterKeyValueEntityDao);
        registerDao(CarFilterConditionEntity.class, carFilterConditionEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(YearQueryModelEntity.class, yearQueryModelEntityDao);
        registerDao(DictCityEntity.class, dictCityEntityDao);
        registerDao(DictHoursValueEntity.class, dictHoursValueEntityDao);
        registerDao(YearQueryBrandEntity.class, yearQueryBrandEntityDao);
        registerDao(BuyOrderEquipmentRecordEntity.class, buyOrderEquipmentRecordEntityDao);
        registerDao(EquipmentRecordListEntity.class, equipmentRecordListEntityDao);
        registerDao(FaultCodeModelEntity.class, faultCodeModelEntityDao);
        registerDao(SimpleEquipmenEntity.class, simpleEquipmenEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(DictCategoryEntity.class, dictCategoryEntityDao);
        registerDao(IntentionEquipmentRecordEntity.class, intentionEquipmentRecordEntityDao);
        registerDao(FindCarByCategoryEntity.class, findCarByCategoryEntityDao);
        registerDao(FindCarByBrandEntity.class, findCarByBrandEntityDao);
        registerDao(FilterKeyValueTypeByShopEntity.class, filterKeyValueTypeByShopEntityDao);
        registerDao(AdvertisementEntity.class, advertisementEntityDao);
        registerDao(DictTonnageValueEntity.class, dictTonnageValueEntityDao);
        registerDao(RepairShopDetailEntity.class, repairShopDetailEntityDao);
        registerDao(MyRepairShopRecordEntity.class, myRepairShopRecordEntityDao);
        registerDao(FilterBrandEntity.class, filterBrandEntityDao);
        registerDao(YearQueryCategoryEntity.class, yearQueryCategoryEntityDao);
        registerDao(RepairShopRecordEntity.class, repairShopRecordEntityDao);
        registerDao(FaultCodeCategoryEntity.class, faultCodeCategoryEntityDao);
        registerDao(DealerOrderRecordEntity.class, dealerOrderRecordEntityDao);
        registerDao(RepairAddServiceTypeEntity.class, repairAddServiceTypeEntityDao);
        registerDao(EquipMentListEntity.class, equipMentListEntityDao);
        registerDao(BuyEquipmentEntity.class, buyEquipmentEntityDao);
        registerDao(RepairAddShopTypeEntity.class, repairAddShopTypeEntityDao);
        registerDao(BrandEntity.class, brandEntityDao);
        registerDao(FilterProvinceEntity.class, filterProvinceEntityDao);
        registerDao(DictCountyEntity.class, dictCountyEntityDao);
        registerDao(DictBrandByModelsEntity.class, dictBrandByModelsEntityDao);
        registerDao(DictBrandEntity.class, dictBrandEntityDao);
        // The bbs-prefixed entities are registered like all others. An object passed to a generic
        // method is looked up by its class, so it must be an instance of the class used as the key
        // here.
        registerDao(BbsMyFavorEntity.class, bbsMyFavorEntityDao);
        registerDao(BbsReplayMeEntity.class, bbsReplayMeEntityDao);
        registerDao(BbsSearchFenrivoContentHistoryEntity.class, bbsSearchFenrivoContentHistoryEntityDao);
        registerDao(BbsSearchFenrivoFriendHistoryEntity.class, bbsSearchFenrivoFriendHistoryEntityDao);
        registerDao(BbsSearchListEntity.class, bbsSearchListEntityDao);
        registerDao(BbsSendThreadForumEntity.class, bbsSendThreadForumEntityDao);
        registerDao(BbsServiceForumEntity.class, bbsServiceForumEntityDao);
        registerDao(BbsThreadListEntity.class, bbsThreadListEntityDao);
        registerDao(BbsThreadTypeOptionEntity.class, bbsThreadTypeOptionEntityDao);
        registerDao(BbsUserCommentEntity.class, bbsUserCommentEntityDao);
        registerDao(BbsUserThreadEntity.class, bbsUserThreadEntityDao);
        registerDao(BbsBrowserThreadForumEntity.class, bbsBrowserThreadForumEntityDao);
        registerDao(BbsJobInfoThreadTypeOptionEntity.class, bbsJobInfoThreadTypeOptionEntityDao);
        registerDao(EvaluateHistoryRecordEntity.class, evaluateHistoryRecordEntityDao);
        registerDao(EvaluateModelEntity.class, evaluateModelEntityDao);
        registerDao(EvaluatePriceBrandEntity.class, evaluatePriceBrandEntityDao);
        registerDao(EvaluatePriceProvinceDictEntity.class, evaluatePriceProvinceDictEntityDao);
        // After this last registration the constructor has no further steps. A session that
        // finished construction therefore has every field set and every DAO in the registry.
        registerDao(IntentionEntity.class, intentionEntityDao);
    }
    
    /**
     * Drops every cached entity from the identity scopes of this session's configs, leaving the
     * database, the DAO objects and the registry untouched. Configs created with
     * IdentityScopeType.None have no cache, so their calls have nothing to drop. Entities loaded
     * before the call stay valid objects, but later loads no longer return them.
     */
    public void clear() {
        // The calls follow the field order and cover every config field. Each call clears only its
        // own cache, namesake pairs such as Brand and BrandEntity included, so an entry left out
        // here would keep that entity cached across clear().
        categoryBrandModelDaoConfig.clearIdentityScope();
        appCategoryBrandModelDaoConfig.clearIdentityScope();
        eqPropertyDaoConfig.clearIdentityScope();
        maintainServiceTypeModelDaoConfig.clearIdentityScope();
        categoryEqPropertyDaoConfig.clearIdentityScope();
        categoryFilterNewDaoConfig.clearIdentityScope();
        categoryHotFilterDaoConfig.clearIdentityScope();
        brandDaoConfig.clearIdentityScope();
        filterNewDaoConfig.clearIdentityScope();
        hotFilterDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        filterDaoConfig.clearIdentityScope();
        modelDaoConfig.clearIdentityScope();
        categoryFilterDaoConfig.clearIdentityScope();
        // Example with IdentityScopeType.Session: two loads of the same Area key through areaDao
        // return one object. After this call, the next load of that key builds a fresh object from
        // the database, while the earlier object keeps whatever values it held and is no longer
        // the cached one.
        areaDaoConfig.clearIdentityScope();
        versionDaoConfig.clearIdentityScope();
        sortDaoConfig.clearIdentityScope();
        faultCodeBrandEntityDaoConfig.clearIdentityScope();
        searchCarEntityDaoConfig.clearIdentityScope();
        hotWordsModelDaoConfig.clearIdentityScope();
        dictEquimentEntityDaoConfig.clearIdentityScope();
        categoryByBrandEntityDaoConfig.clearIdentityScope();
        dictYearsValueEntityDaoConfig.clearIdentityScope();
        inquiryRecordEntityDaoConfig.clearIdentityScope();
        favorEntityDaoConfig.clearIdentityScope();
        filterCategoryEntityDaoConfig.clearIdentityScope();
        dictProvinceEntityDaoConfig.clearIdentityScope();
        sellEquipmentEntityDaoConfig.clearIdentityScope();
        bbsHomePageUserEntityDaoConfig.clearIdentityScope();
        bargainRecordEntityDaoConfig.clearIdentityScope();
        sellOrderEquipmentRecordEntityDaoConfig.clearIdentityScope();
        dictPriceValueEntityDaoConfig.clearIdentityScope();
        filterKeyValueEntityDaoConfig.clearIdentityScope();
        carFilterConditionEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        yearQueryModelEntityDaoConfig.clearIdentityScope();
        dictCityEntityDaoConfig.clearIdentityScope();
        dictHoursValueEntityDaoConfig.clearIdentityScope();
        yearQueryBrandEntityDaoConfig.clearIdentityScope();
        buyOrderEquipmentRecordEntityDaoConfig.clearIdentityScope();
        equipmentRecordListEntityDaoConfig.clearIdentityScope();
        faultCodeModelEntityDaoConfig.clearIdentityScope();
        simpleEquipmenEntityDaoConfig.clearIdentityScope();
        categoryEntityDaoConfig.clearIdentityScope();
        dictCategoryEntityDaoConfig.clearIdentityScope();
        intentionEquipmentRecordEntityDaoConfig.clearIdentityScope();
        findCarByCategoryEntityDaoConfig.clearIdentityScope();
        findCarByBrandEntityDaoConfig.clearIdentityScope();
        filterKeyValueTypeByShopEntityDaoConfig.clearIdentityScope();
        advertisementEntityDaoConfig.clearIdentityScope();
        dictTonnageValueEntityDaoConfig.clearIdentityScope();
        repairShopDetailEntityDaoConfig.clearIdentityScope();
        myRepairShopRecordEntityDaoConfig.clearIdentityScope();
        filterBrandEntityDaoConfig.clearIdentityScope();
        yearQueryCategoryEntityDaoConfig.clearIdentityScope();
        repairShopRecordEntityDaoConfig.clearIdentityScope();
        faultCodeCategoryEntityDaoConfig.clearIdentityScope();
        dealerOrderRecordEntityDaoConfig.clearIdentityScope();
        repairAddServiceTypeEntityDaoConfig.clearIdentityScope();
        equipMentListEntityDaoConfig.clearIdentityScope();
        buyEquipmentEntityDaoConfig.clearIdentityScope();
        repairAddShopTypeEntityDaoConfig.clearIdentityScope();
        brandEntityDaoConfig.clearIdentityScope();
        filterProvinceEntityDaoConfig.clearIdentityScope();
        dictCountyEntityDaoConfig.clearIdentityScope();
        dictBrandByModelsEntityDaoConfig.clearIdentityScope();
        dictBrandEntityDaoConfig.clearIdentityScope();
        bbsMyFavorEntityDaoConfig.clearIdentityScope();
        bbsReplayMeEntityDaoConfig.clearIdentityScope();
        bbsSearchFenrivoContentHistoryEntityDaoConfig.clearIdentityScope();
        bbsSearchFenrivoFriendHistoryEntityDaoConfig.clearIdentityScope();
        bbsSearchListEntityDaoConfig.clearIdentityScope();
        bbsSendThreadForumEntityDaoConfig.clearIdentityScope();
        bbsServiceForumEntityDaoConfig.clearIdentityScope();
        bbsThreadListEntityDaoConfig.clearIdentityScope();
        bbsThreadTypeOptionEntityDaoConfig.clearIdentityScope();
        bbsUserCommentEntityDaoConfig.clearIdentityScope();
        bbsUserThreadEntityDaoConfig.clearIdentityScope();
        bbsBrowserThreadForumEntityDaoConfig.clearIdentityScope();
        bbsJobInfoThreadTypeOptionEntityDaoConfig.clearIdentityScope();
        evaluateHistoryRecordEntityDaoConfig.clearIdentityScope();
        evaluateModelEntityDaoConfig.clearIdentityScope();
        evaluatePriceBrandEntityDaoConfig.clearIdentityScope();
        evaluatePriceProvinceDictEntityDaoConfig.clearIdentityScope();
        // intentionEntityDaoConfig is cleared last. clear() does not close the database, detach
        // the DAOs or remove registrations, so the session is usable again as soon as it returns.
        intentionEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. The field is final and set before construction
     * finished, so this never returns null and gives the same instance on every call. The concrete
     * return type lets callers reach the DAO's own members without the cast that the superclass's
     * getDao(Class) lookup would need.
     */
    public CategoryBrandModelDao getCategoryBrandModelDao() {
        return categoryBrandModelDao;
    }

    public AppCategoryBrandModelDao getAppCategoryBrandModelDao() {
        return appCategoryBrandModelDao;
    }

    public EqPropertyDao getEqPropertyDao() {
        return eqPropertyDao;
    }

    public MaintainServiceTypeModelDao getMaintainServiceTypeModelDao() {
        return maintainServiceTypeModelDao;
    }

    public CategoryEqPropertyDao getCategoryEqPropertyDao() {
        return categoryEqPropertyDao;
    }

    public CategoryFilterNewDao getCategoryFilterNewDao() {
        return categoryFilterNewDao;
    }

    public CategoryHotFilterDao getCategoryHotFilterDao() {
        return categoryHotFilterDao;
    }

    /**
     * getBrandDao returns the DAO for Brand from com.zalnevo.db.entity, and getBrandEntityDao,
     * further down, returns the one for BrandEntity. The same split holds for getCategoryDao and
     * getCategoryEntityDao, so picking the wrong getter yields a DAO for a different entity class
     * with a different cache.
     */
    public BrandDao getBrandDao() {
        return brandDao;
    }

    public FilterNewDao getFilterNewDao() {
        return filterNewDao;
    }

    public HotFilterDao getHotFilterDao() {
        return hotFilterDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public FilterDao getFilterDao() {
        return filterDao;
    }

    public ModelDao getModelDao() {
        return modelDao;
    }

    public CategoryFilterDao getCategoryFilterDao() {
        return categoryFilterDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }

    public VersionDao getVersionDao() {
        return versionDao;
    }

    /**
     * getSortDao is the last getter for a com.zalnevo.db.entity class. The getters below it return
     * DAOs for com.zalnevo.generator.entity classes, starting with FaultCodeBrandEntity.
     */
    public SortDao getSortDao() {
        return sortDao;
    }

    public FaultCodeBrandEntityDao getFaultCodeBrandEntityDao() {
        return faultCodeBrandEntityDao;
    }

    public SearchCarEntityDao getSearchCarEntityDao() {
        return searchCarEntityDao;
    }

    public HotWordsModelDao getHotWordsModelDao() {
        return hotWordsModelDao;
    }

    public DictEquimentEntityDao getDictEquimentEntityDao() {
        return dictEquimentEntityDao;
    }

    public CategoryByBrandEntityDao getCategoryByBrandEntityDao() {
        return categoryByBrandEntityDao;
    }

    public DictYearsValueEntityDao getDictYearsValueEntityDao() {
        return dictYearsValueEntityDao;
    }

    public InquiryRecordEntityDao getInquiryRecordEntityDao() {
        return inquiryRecordEntityDao;
    }

    public FavorEntityDao getFavorEntityDao() {
        return favorEntityDao;
    }

    public FilterCategoryEntityDao getFilterCategoryEntityDao() {
        return filterCategoryEntityDao;
    }

    public DictProvinceEntityDao getDictProvinceEntityDao() {
        return dictProvinceEntityDao;
    }

    public SellEquipmentEntityDao getSellEquipmentEntityDao() {
        return sellEquipmentEntityDao;
    }

    /**
     * Getters do no work beyond reading the field. Calling one repeatedly, for example once per
     * query, costs nothing and keeps returning the same DAO, and with it the same identity-scope
     * cache.
     */
    public BbsHomePageUserEntityDao getBbsHomePageUserEntityDao() {
        return bbsHomePageUserEntityDao;
    }

    public BargainRecordEntityDao getBargainRecordEntityDao() {
        return bargainRecordEntityDao;
    }

    public SellOrderEquipmentRecordEntityDao getSellOrderEquipmentRecordEntityDao() {
        return sellOrderEquipmentRecordEntityDao;
    }

    public DictPriceValueEntityDao getDictPriceValueEntityDao() {
        return dictPriceValueEntityDao;
    }

    public FilterKeyValueEntityDao getFilterKeyValueEntityDao() {
        return filterKeyValueEntityDao;
    }

    public CarFilterConditionEntityDao getCarFilterConditionEntityDao() {
        return carFilterConditionEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public YearQueryModelEntityDao getYearQueryModelEntityDao() {
        return yearQueryModelEntityDao;
    }

    public DictCityEntityDao getDictCityEntityDao() {
        return dictCityEntityDao;
    }

    public DictHoursValueEntityDao getDictHoursValueEntityDao() {
        return dictHoursValueEntityDao;
    }

    public YearQueryBrandEntityDao getYearQueryBrandEntityDao() {
        return yearQueryBrandEntityDao;
    }

    public BuyOrderEquipmentRecordEntityDao getBuyOrderEquipmentRecordEntityDao() {
        return buyOrderEquipmentRecordEntityDao;
    }

    public EquipmentRecordListEntityDao getEquipmentRecordListEntityDao() {
        return equipmentRecordListEntityDao;
    }

    public FaultCodeModelEntityDao getFaultCodeModelEntityDao() {
        return faultCodeModelEntityDao;
    }

    public SimpleEquipmenEntityDao getSimpleEquipmenEntityDao() {
        return simpleEquipmenEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public DictCategoryEntityDao getDictCategoryEntityDao() {
        return dictCategoryEntityDao;
    }

    public IntentionEquipmentRecordEntityDao getIntentionEquipmentRecordEntityDao() {
        return intentionEquipmentRecordEntityDao;
    }

    public FindCarByCategoryEntityDao getFindCarByCategoryEntityDao() {
        return findCarByCategoryEntityDao;
    }

    public FindCarByBrandEntityDao getFindCarByBrandEntityDao() {
        return findCarByBrandEntityDao;
    }

    public FilterKeyValueTypeByShopEntityDao getFilterKeyValueTypeByShopEntityDao() {
        return filterKeyValueTypeByShopEntityDao;
    }

    public AdvertisementEntityDao getAdvertisementEntityDao() {
        return advertisementEntityDao;
    }

    public DictTonnageValueEntityDao getDictTonnageValueEntityDao() {
        return dictTonnageValueEntityDao;
    }

    public RepairShopDetailEntityDao getRepairShopDetailEntityDao() {
        return repairShopDetailEntityDao;
    }

    public MyRepairShopRecordEntityDao getMyRepairShopRecordEntityDao() {
        return myRepairShopRecordEntityDao;
    }

    public FilterBrandEntityDao getFilterBrandEntityDao() {
        return filterBrandEntityDao;
    }

    public YearQueryCategoryEntityDao getYearQueryCategoryEntityDao() {
        return yearQueryCategoryEntityDao;
    }

    /**
     * getRepairShopRecordEntityDao, getMyRepairShopRecordEntityDao and
     * getRepairShopDetailEntityDao return three separate DAOs built on three separate configs. An
     * object cached by one is not in the identity scope of the others.
     */
    public RepairShopRecordEntityDao getRepairShopRecordEntityDao() {
        return repairShopRecordEntityDao;
    }

    public FaultCodeCategoryEntityDao getFaultCodeCategoryEntityDao() {
        return faultCodeCategoryEntityDao;
    }

    public DealerOrderRecordEntityDao getDealerOrderRecordEntityDao() {
        return dealerOrderRecordEntityDao;
    }

    public RepairAddServiceTypeEntityDao getRepairAddServiceTypeEntityDao() {
        return repairAddServiceTypeEntityDao;
    }

    public EquipMentListEntityDao getEquipMentListEntityDao() {
        return equipMentListEntityDao;
    }

    public BuyEquipmentEntityDao getBuyEquipmentEntityDao() {
        return buyEquipmentEntityDao;
    }

    public RepairAddShopTypeEntityDao getRepairAddShopTypeEntityDao() {
        return repairAddShopTypeEntityDao;
    }

    public BrandEntityDao getBrandEntityDao() {
        return brandEntityDao;
    }

    public FilterProvinceEntityDao getFilterProvinceEntityDao() {
        return filterProvinceEntityDao;
    }

    public DictCountyEntityDao getDictCountyEntityDao() {
        return dictCountyEntityDao;
    }

    public DictBrandByModelsEntityDao getDictBrandByModelsEntityDao() {
        return dictBrandByModelsEntityDao;
    }

    public DictBrandEntityDao getDictBrandEntityDao() {
        return dictBrandEntityDao;
    }

    /**
     * The bbs-prefixed getters return DAOs built and registered exactly like the others, so the
     * same rules hold: one instance per session, never null after construction, and a cache
     * emptied by clear().
     */
    public BbsMyFavorEntityDao getBbsMyFavorEntityDao() {
        return bbsMyFavorEntityDao;
    }

    public BbsReplayMeEntityDao getBbsReplayMeEntityDao() {
        return bbsReplayMeEntityDao;
    }

    public BbsSearchFenrivoContentHistoryEntityDao getBbsSearchFenrivoContentHistoryEntityDao() {
        return bbsSearchFenrivoContentHistoryEntityDao;
    }

    public BbsSearchFenrivoFriendHistoryEntityDao getBbsSearchFenrivoFriendHistoryEntityDao() {
        return bbsSearchFenrivoFriendHistoryEntityDao;
    }

    public BbsSearchListEntityDao getBbsSearchListEntityDao() {
        return bbsSearchListEntityDao;
    }

    public BbsSendThreadForumEntityDao getBbsSendThreadForumEntityDao() {
        return bbsSendThreadForumEntityDao;
    }

    public BbsServiceForumEntityDao getBbsServiceForumEntityDao() {
        return bbsServiceForumEntityDao;
    }

    public BbsThreadListEntityDao getBbsThreadListEntityDao() {
        return bbsThreadListEntityDao;
    }

    public BbsThreadTypeOptionEntityDao getBbsThreadTypeOptionEntityDao() {
        return bbsThreadTypeOptionEntityDao;
    }

    public BbsUserCommentEntityDao getBbsUserCommentEntityDao() {
        return bbsUserCommentEntityDao;
    }

    public BbsUserThreadEntityDao getBbsUserThreadEntityDao() {
        return bbsUserThreadEntityDao;
    }

    public BbsBrowserThreadForumEntityDao getBbsBrowserThreadForumEntityDao() {
        return bbsBrowserThreadForumEntityDao;
    }

    public BbsJobInfoThreadTypeOptionEntityDao getBbsJobInfoThreadTypeOptionEntityDao() {
        return bbsJobInfoThreadTypeOptionEntityDao;
    }

    /**
     * The evaluate-prefixed getters, like all others here, expose DAOs whose caches were set up
     * with the constructor's type argument. If that argument was IdentityScopeType.None, these
     * DAOs never cache, and clear() has nothing to drop for them.
     */
    public EvaluateHistoryRecordEntityDao getEvaluateHistoryRecordEntityDao() {
        return evaluateHistoryRecordEntityDao;
    }

    public EvaluateModelEntityDao getEvaluateModelEntityDao() {
        return evaluateModelEntityDao;
    }

    public EvaluatePriceBrandEntityDao getEvaluatePriceBrandEntityDao() {
        return evaluatePriceBrandEntityDao;
    }

    public EvaluatePriceProvinceDictEntityDao getEvaluatePriceProvinceDictEntityDao() {
        return evaluatePriceProvinceDictEntityDao;
    }

    /**
     * getIntentionEntityDao is the last getter. Every DAO field is private, so this class exposes
     * DAOs only through these typed accessors and the inherited registry, and a new entity needs
     * its own getter here too.
     */
    public IntentionEntityDao getIntentionEntityDao() {
        return intentionEntityDao;
    }

}
