/*
 * Keeps app-wide temporary state on top of ZalneVoGlobal: vendor evaluation data, a league or
 * dealer account entity, a finish flag and two static label flags. One instance lives in sInst;
 * newInst creates it and getInst reads it. Construction restores the bargain flag from
 * SharedPrefUtil, and getShowLableStatus refreshes both flags from the server and writes them back
 * to the same preferences. clearUserData deletes the user's local tables on the calling thread,
 * while clearAllCache runs it and then clears the wider caches on a new background thread.
 */
package com.fenrivo.zalnevo.constants;

import android.content.Context;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.ImageShareUtils;

import com.fenrivo.zalnevo.api.usercenter.InfoApiIsShowLable;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.PrepareDateEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorAddEntity;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 用于存储Global中的临时数据
 */

public class ZalneVoGlobalExtend extends ZalneVoGlobal {
    //是否显示议价标签
    public static volatile boolean isShowBargainLable;
    //是否显示经销商标签
    public static volatile boolean isShowDealerLable;
    /**
     * Set only by newInst, so getInst returns null until newInst has run; a second newInst call
     * replaces the instance, and code still holding the old one keeps reading that one's fields.
     */
    private static ZalneVoGlobalExtend sInst;


    public static ZalneVoGlobalExtend getInst() {
        return sInst;
    }

    /**
     * Constructing an instance overwrites the static isShowBargainLable, which every instance
     * shares, with the value saved under "IsShowBargain".
     */
    public ZalneVoGlobalExtend(Context context) {
        super(context);
        initIshowLable();
    }

    public static void newInst(Context context) {
        sInst = new ZalneVoGlobalExtend(context);
    }

    public PrepareDateEntity getmVendorPrepareDate() {
        return mVendorPrepareDate;
    }

    public void setmVendorPrepareDate(PrepareDateEntity mVendorPrepareDate) {
        this.mVendorPrepareDate = mVendorPrepareDate;
    }

    public VendorAddEntity getmVendorAddEntity() {
        return mVendorAddEntity;
    }

    public void setmVendorAddEntity(VendorAddEntity mVendorAddEntity) {
        this.mVendorAddEntity = mVendorAddEntity;
    }

    /**
     * These entities are kept only in memory by this class; a value set here is gone once newInst
     * replaces the instance.
     */
    private PrepareDateEntity mVendorPrepareDate;

    private VendorAddEntity mVendorAddEntity;

    public boolean ismRxBusIntentFinish() {
        return mRxBusIntentFinish;
    }

    public void setmRxBusIntentFinish(boolean mRxBusIntentFinish) {
        this.mRxBusIntentFinish = mRxBusIntentFinish;
    }

    /**
     * Starts false; in this class only setmRxBusIntentFinish changes it.
     */
    private boolean mRxBusIntentFinish = false;

    public LeagueOrDealerAccountInfoEntity getmLeagueDealerInfoEntity() {
        return mLeagueDealerInfoEntity;
    }

    public void setmLeagueDealerInfoEntity(LeagueOrDealerAccountInfoEntity mLeagueDealerInfoEntity) {
        this.mLeagueDealerInfoEntity = mLeagueDealerInfoEntity;
    }

    private LeagueOrDealerAccountInfoEntity mLeagueDealerInfoEntity;

    @Override
    public void setUser(UserEntity user) {
        // The user is also handed to the instance ZalneVoGlobal.getInst() holds and to the
        // searchlist holder, which the requests' headers and the searchlist screens read.
        super.setUser(user);
        //父类也要保存一份entity
        ZalneVoGlobal.getInst().setUser(user);
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst().setUser(user);
    }

    private void initIshowLable() {

        // Reads the value getShowLableStatus saved under this key, so the last successful server
        // answer applies before a new request completes.
        isShowBargainLable = SharedPrefUtil.Companion.getInst().getBoolean("IsShowBargain");
    }

    /**
     * 获取议价标签显示状态
     */
    public void getShowLableStatus() {

        // The request is asynchronous: the method returns at once, and the flags change only when
        // the callback runs.
        ZalneVoHttpClient.execute(new InfoApiIsShowLable(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                // Only status 0 counts as success; on any other status both flags keep their
                // previous values and nothing is written to preferences.
                if (result.mStatus == 0) {
                    InfoApiIsShowLable.IsShowLableApiesponse response = (InfoApiIsShowLable.IsShowLableApiesponse) result;

                    isShowBargainLable = response.entity.getShowBargainLable();
                    isShowDealerLable = response.entity.getShowDealgerLable();

                    // The "IsShowBargain" key must stay the same as in initIshowLable, which reads
                    // it back when an instance is constructed.
                    SharedPrefUtil.Companion.getInst().putBoolean("IsShowBargain", isShowBargainLable);
                    SharedPrefUtil.Companion.getInst().putBoolean("IsShowDealer", isShowDealerLable);
                }
            }
        });
    }

    @Override
    public void logout() {
        // Only delegates to the base class; nothing held by this subclass is reset on logout.
        super.logout();

    }

    /**
     * 清除用户相关本地数据
     */
    @Override
    public void clearUserData() {
        //清空收藏数据
        MainApp.getDaoSession().getFavorEntityDao().deleteAll();

        //清空卖家发单数据
        MainApp.getDaoSession().getIntentionEquipmentRecordEntityDao().deleteAll();

        //清空意向池数据、发单列表数据
        MainApp.getDaoSession().getSellEquipmentEntityDao().deleteAll();
        // Both the intention pool and the list table are emptied here, so clearing user data alone
        // also drops the cached equipment lists.
        MainApp.getDaoSession().getEquipMentListEntityDao().deleteAll();

        //清空卖家发单-战报、买家求购-战报、买家求购数据
        MainApp.getDaoSession().getSellOrderEquipmentRecordEntityDao().deleteAll();
        MainApp.getDaoSession().getBuyOrderEquipmentRecordEntityDao().deleteAll();

        //清空选择的修理厂、预约的修理厂数据
        MainApp.getDaoSession().getMyRepairShopRecordEntityDao().deleteAll();

        //清空询价记录
        MainApp.getDaoSession().getInquiryRecordEntityDao().deleteAll();

        // 清空预约提前询问
        SharedPrefUtil.Companion.getInst().remove("RepairShopNum");
    }

    /**
     * 清除所有缓存数据,包含用户相关数据以及行业资讯相关数据
     */
    @Override
    public void clearAllCache() {
        // A plain new Thread is started and no handle is kept, so a second call starts another
        // thread that may overlap the first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // User data goes first, then the shared caches; all of run happens on this thread,
                // so clearAllCache returns before any table is empty and gives no signal when it
                // is done.
                clearUserData();
                //清除图片缓存
                Fresco.getImagePipeline().clearCaches();

                //清除搜索历史
                MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();

                //清除求购数据，以及求购详情服务的缓存
                MainApp.getDaoSession().getBuyEquipmentEntityDao().deleteAll();
                MainApp.getDaoSession().getSimpleEquipmenEntityDao().deleteAll();

                //清除等比列表界面的缓存
                MainApp.getDaoSession().getDictEquimentEntityDao().deleteAll();
                //清除发单里面的数据缓存
                MainApp.getDaoSession().getCategoryEntityDao().deleteAll();
                MainApp.getDaoSession().getBrandEntityDao().deleteAll();
                MainApp.getDaoSession().getFilterBrandEntityDao().deleteAll();
                MainApp.getDaoSession().getFilterCategoryEntityDao().deleteAll();
                MainApp.getDaoSession().getFilterProvinceEntityDao().deleteAll();
                MainApp.getDaoSession().getFilterKeyValueEntityDao().deleteAll();
                MainApp.getDaoSession().getDictBrandEntityDao().deleteAll();
                MainApp.getDaoSession().getDictCategoryEntityDao().deleteAll();
                MainApp.getDaoSession().getDictProvinceEntityDao().deleteAll();
                MainApp.getDaoSession().getCategoryByBrandEntityDao().deleteAll();
                EquipmentEntity.cleanAll();

                //清空论坛数据
                MainApp.getDaoSession().getBbsHomePageUserEntityDao().deleteAll();

                //清除首页广告
                MainApp.getDaoSession().getAdvertisementEntityDao().deleteAll();
                MainApp.getDaoSession().getRepairShopRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getFilterKeyValueTypeByShopEntityDao().deleteAll();
                RepairDictEntity.cleanAll();

                //Volley缓存
                FenrivoRequestClient.clearAllCache();

                //接口缓存
                MainApp.getDaoSession().getEquipmentRecordListEntityDao().deleteAll();
                MainApp.getDaoSession().getEquipMentListEntityDao().deleteAll();

                //清除工具中的参数缓存
                FaultCodePrepositionEntity.cleanAll();
                YearQueryPreEntity.cleanAll();
                //清除quickcache缓存
                FenrivoCache.getInstance().clearCache();
                // This is the last step; if any earlier call throws, the exception ends the thread
                // and the steps after it are skipped.
                ImageShareUtils.clearCache(mContext);
            }
        }).start();
    }

}
