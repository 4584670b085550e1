/*
 * Keeps one shared instance that stores data and database version strings in shared preferences,
 * asks the server whether local caches must be cleared or data refreshed, and holds the resulting
 * update flags for other code to read. init must run once with a Context before getInst is used.
 * getClearAndUpdate sends the stored versions, then on success may wipe caches on a background
 * thread, copies four update flags into fields, and may start a database file download.
 * isAppUpdated and the greenDao version helpers compare or save version numbers across launches.
 */
package com.fenrivo.zalnevo.common.controller;

import android.content.Context;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.ImageShareUtils;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.api.InfoApiUpdateClear;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.searchlist.prdContrller.util.DBUtils;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 数据库版本控制
 *
 */
public class DBController {

    /**
     * Preference key for the app version code seen on an earlier launch; isAppUpdated both reads
     * and overwrites it.
     */
    public static final String SP_LAST_VERSION_CODE = "SP_Last_Version";

    /**
     * Stays null until init runs; getInst hands out this reference.
     */
    private static DBController inst = null;
    protected int nCurVer = 0;
    protected Context mContext;
    protected boolean isUpdateDb;//是否有db更新
    /**
     * Written in the getClearAndUpdate callback and read through isEqUpdate; volatile makes a
     * write from one thread visible to readers on another.
     */
    protected volatile boolean isEqUpdate;//是否是设备更新
    protected boolean isEvaluatePriceUpte;
    protected boolean isFaultCodeUpdate;
    protected boolean isYearQueryDictsMd5;

    private DBController() {
    }

    /**
     * The first call wins; later calls, even with a different Context, return without change. The
     * stored Context is later used for version lookups and clearing image caches.
     */
    public static void init(Context context) {
        if (inst != null) {
            return;
        }
        synchronized (DBController.class) {
            if (inst == null) {
                inst = new DBController();
                inst.mContext = context;
            }
        }
    }

    /**
     * Before init, this prints a stack trace instead of throwing and still returns null, so the
     * caller gets a null reference.
     */
    public static DBController getInst() {
        if (inst == null) {
            try {
                throw new Exception("DB Controller not inited");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inst;
    }

    public boolean isEqUpdate() {
        return isEqUpdate;
    }

    public boolean isEvaluatePriceUpte() {
        return isEvaluatePriceUpte;
    }

    public void setEvaluatePriceUpte(boolean evaluatePriceUpte) {
        isEvaluatePriceUpte = evaluatePriceUpte;
    }

    public boolean isFaultCodeUpdate() {
        return isFaultCodeUpdate;
    }

    public void setFaultCodeUpdate(boolean faultCodeUpdate) {
        isFaultCodeUpdate = faultCodeUpdate;
    }

    public boolean isYearQueryDictsMd5() {
        return isYearQueryDictsMd5;
    }

    public void setYearQueryDictsMd5(boolean yearQueryDictsMd5) {
        isYearQueryDictsMd5 = yearQueryDictsMd5;
    }

    public void setEqUpdate(boolean eqUpdate) {
        isEqUpdate = eqUpdate;
    }

    public void getClearAndUpdate() {

        // Sends the stored data version, database version and last clear version, with the
        // remaining four arguments left empty.
        InfoApiUpdateClear request = new InfoApiUpdateClear(getDataVersion(), getDBVersion(), SharedPrefUtil.Companion.getInst().getString("ClearVersion"), "", "", "", "");

        ZalneVoHttpClient.execute(request, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A nonzero status is a failure; the flags and caches keep their previous state.
                if (response.mStatus != 0) {
                    Log.w("wzh", "getClearAndUpdate error:" + response.mMsg);
                    return;
                }
                InfoApiUpdateClear.InfoApiUpdateClearResponse info = (InfoApiUpdateClear.InfoApiUpdateClearResponse) response;
                // Clearing runs on its own thread and is not awaited, so the flag updates and any
                // download below can proceed while caches are still being wiped.
                if (info.isClear) {
                    clearAllCache();
                }
                isEqUpdate = info.isEqUpdate;
                isEvaluatePriceUpte = info.isEvaluatePriceUpdate;
                isFaultCodeUpdate = info.isFaultCodeUpdate;
                isYearQueryDictsMd5 = info.isYearQueryUpdate;

                // Only starts the download; the stored versions are not changed here, which leaves
                // that to setDBVersion.
                if (info.isUpdateDB) {
                    DBUtils.downLoadDBFileFromNetWork(info.appDBUrl);

                }

            }
        });
    }

    /**
     * Does nothing unless the app source is "bbs". The work runs on a new thread so the many table
     * deletes and cache wipes do not block the caller.
     */
    public void clearAllCache() {

        if (!MainApp.mAppSource.equals("bbs")) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //最核心的图片原图缓存
                Fresco.getImagePipeline().clearCaches();
                MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();

                MainApp.getDaoSession().getBuyEquipmentEntityDao().deleteAll();//下载图片记录缓存
                MainApp.getDaoSession().getSimpleEquipmenEntityDao().deleteAll();//看过设备记录
                MainApp.getDaoSession().getDictEquimentEntityDao().deleteAll();

                MainApp.getDaoSession().getCategoryEntityDao().deleteAll();//品类
                MainApp.getDaoSession().getBrandEntityDao().deleteAll();//品牌
                //====为你推荐的过滤项====
                MainApp.getDaoSession().getFilterBrandEntityDao().deleteAll();//品牌(推荐)
                MainApp.getDaoSession().getFilterCategoryEntityDao().deleteAll();//品类(推荐)
                MainApp.getDaoSession().getFilterProvinceEntityDao().deleteAll();//省份(推荐)
                MainApp.getDaoSession().getFilterKeyValueEntityDao().deleteAll();//排序性质(推荐)

                //====填写详细信息====
                MainApp.getDaoSession().getDictBrandEntityDao().deleteAll();//品牌
                MainApp.getDaoSession().getDictCategoryEntityDao().deleteAll();//品类
                MainApp.getDaoSession().getDictProvinceEntityDao().deleteAll();//省份
                //====推荐列表4====
                MainApp.getDaoSession().getCategoryByBrandEntityDao().deleteAll();
                EquipmentEntity.cleanAll();
                FenrivoRequestClient.clearAllCache();

                //清楚新浏览历史数据
                MainApp.getDaoSession().getEquipmentRecordListEntityDao().deleteAll();
                MainApp.getDaoSession().getEquipMentListEntityDao().deleteAll();

                FenrivoCache.getInstance().clearCache();
                // 清除图片缓存
                ImageShareUtils.clearCache(mContext);
            }
        }).start();
    }

    /**
     * These two values are what getClearAndUpdate sends back to the server on its next call.
     */
    public void setDBVersion(String strVer, String dataVersion) {
        SharedPrefUtil.Companion.getInst().putString("dbVersion", strVer);
        SharedPrefUtil.Companion.getInst().putString("dataVersion", dataVersion);
    }

    /**
     * Returns "1" when no version has been saved yet, as on a first install.
     */
    public String getDataVersion() {
        return SharedPrefUtil.Companion.getInst().getString("dataVersion", "1");
    }

    public String getDBVersion() {
        return SharedPrefUtil.Companion.getInst().getString("dbVersion", "1");
    }

    /**
     * Reports an upgrade once: the first call after the version code rises saves the new code, so
     * the next call returns false. Example: stored 0 (never set), app code 15 gives true and saves
     * 15; calling again compares 15 < 15 and gives false. A fresh install also counts as updated,
     * because the default is 0.
     */
    public boolean isAppUpdated() {
        int lastVer = SharedPrefUtil.Companion.getInst().getInt(SP_LAST_VERSION_CODE, 0);   //默认是上一版本
        int appVer = VersionUtils.getAppVersionCode(mContext);
        if (lastVer < appVer) {    //版本升级了
            SharedPrefUtil.Companion.getInst().putInt(SP_LAST_VERSION_CODE, appVer);
            return true;
        }
        return false;
    }

    public int getAppVersion() {
        // Caches the version code; a value of 0 or less means it was not looked up yet.
        if (nCurVer <= 0) {
            nCurVer = VersionUtils.getAppVersionCode(mContext);
        }
        return nCurVer;
    }

    public void setDBHelperVersion(int version) {
        SharedPrefUtil.Companion.getInst().putInt("greenDaoVersion", version);
    }

    /**
     * Returns 0 when no helper version has been stored.
     */
    public int getDBHelperVersion() {
        return SharedPrefUtil.Companion.getInst().getInt("greenDaoVersion", 0);
    }
}
