/*
 * Keeps process-wide app state in one singleton: the logged-in user, the five label visibility
 * flags, the dictionary and data update flags, and assorted values stored in the default
 * SharedPreferences. init(Context) must run before getInstance() returns anything but null. The
 * constructor reloads the label flags and the last saved user from preferences, and in the main
 * app process it starts a forum refresh. Network calls through ZalneVoHttpClient update the label
 * flags and update flags from their callbacks, and syncClearAndUpdate can start a background wipe
 * of local tables and caches. Browse history goes to the server for a logged-in user; otherwise it
 * is kept in a local table capped at 20 rows.
 */
package com.fenrivo.zalnevo.constants;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.cehomesdk.vapi.FenrivoRequestClient;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.api.InfoApiEvaluatePreposition;
import com.fenrivo.zalnevo.api.InfoApiIsShowLable;
import com.fenrivo.zalnevo.api.InfoApiUpdateClear;
import com.fenrivo.zalnevo.api.UserApiBrowseSave;
import com.fenrivo.zalnevo.dao.BrowserHistoryLocalEntity;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.prdContrller.util.DBUtils;
import com.fenrivo.zalnevo.tools.api.ToolApiPrecedingData;
import com.fenrivo.zalnevo.tools.api.ToolsApiYearQueryPreData;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.fenrivo.zalnevo.tools.entity.YearQueryPreEntity;
import com.fenrivo.zalnevo.utils.BbsForumsUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;


/**
 * Global data access and property keeping place
 * Property keep in preference<br/>
 * Provide easy access to convert key data into process data
 *
 */
public class ZalneVoGlobal {
    /**
     * Stores a long visitor id. It is created lazily by getVisitorId and removed on logout.
     */
    public static final String VISITOR_ID_KEY = "visitorId";
    /**
     * Holds the user written by setUser as a boxed one-element list string; the constructor reads
     * it back.
     */
    private static final String LAST_USER_KEY = "LastUser";
    /**
     * Preference keys for the five label flags. loadShowLabelFlags reads them and
     * refreshShowLabels writes them.
     */
    private static final String SHOW_SELF_SUPPORT_KEY = "IsShowSelfsupport";
    private static final String SHOW_EXCLUSIVE_KEY = "IsShowExclusive";
    private static final String SHOW_INSPECT_KEY = "IsShowInspect";
    private static final String SHOW_BARGAIN_KEY = "IsShowBargain";
    private static final String SHOW_DEALER_KEY = "IsShowDealer";
    private Context context;
    /**
     * Stays null until init is called.
     */
    private static ZalneVoGlobal instance = null;
    private SharedPreferences preferences = null;
    private UserEntity user;
    private LeagueOrDealerAccountInfoEntity leagueAccountInfo;

    /**
     * 以下数据是否需要更新,在syncClearAndUpdate中根据InfoApiUpdateClear的结果刷新
     */
    private volatile boolean dictNeedsUpdate;
    /**
     * Set from the response field isEvaluatePriceUpdate.
     */
    private boolean equipmentNeedsUpdate;
    /**
     * Set from the response field isFaultCodeUpdate.
     */
    private boolean repairNeedsUpdate;
    /**
     * Set from the response field isYearQueryUpdate.
     */
    private boolean forumNeedsUpdate;
    /**
     * 经营性标签
     */
    public static volatile boolean showSelfSupportLabel;
    /**
     * 独家
     */
    public static volatile boolean showExclusiveLabel;
    /**
     * 认证标签
     */
    public static volatile boolean showInspectLabel;
    /**
     * 比价标签
     */
    public static volatile boolean showBargainLabel;
    /**
     * 经纪人标签
     */
    public static volatile boolean showDealerLabel;

    private ZalneVoGlobal(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Label flags are loaded before the user check, so they are set even when the constructor
        // returns early below.
        loadShowLabelFlags();
        if (preferences.contains(LAST_USER_KEY)) {
            String userString = preferences.getString(LAST_USER_KEY, null);
            // Returning here also skips the forum refresh for this process when the stored user
            // string is empty.
            if (TextUtils.isEmpty(userString))
                return;

            // Index 0 is taken because setUser always boxes a list holding exactly one user.
            user = UserEntity.unBoxing(userString).get(0);
        }
        // A bbsId of 0 stands for no logged-in user, and refreshBbsForums then skips the per-user
        // forum refresh.
        int bbsId = 0;
        if (isLoggedIn()) {
            bbsId = user.getBbsId();
        }
        //只由主进程刷新论坛数据
        if (getProcessName(this.context).equals("com.fenrivo.zalnevo")) {
            // getProcessName returns "" when the current pid is not in the running process list,
            // and the refresh is then skipped.
            refreshBbsForums(bbsId);
        }
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static ZalneVoGlobal getInstance() {
        return instance;
    }

    /**
     * Each call builds a new instance, so preferences, the user and label flags are reloaded, and
     * any user or update flags held in memory are replaced.
     */
    public static void init(Context context) {
        ZalneVoGlobal.instance = new ZalneVoGlobal(context);

    }

    /**
     * Each flag defaults to false when it has never been stored.
     */
    private void loadShowLabelFlags() {
        showSelfSupportLabel = preferences.getBoolean(SHOW_SELF_SUPPORT_KEY, false);
        showExclusiveLabel = preferences.getBoolean(SHOW_EXCLUSIVE_KEY, false);
        showInspectLabel = preferences.getBoolean(SHOW_INSPECT_KEY, false);
        showBargainLabel = preferences.getBoolean(SHOW_BARGAIN_KEY, false);
        showDealerLabel = preferences.getBoolean(SHOW_DEALER_KEY, false);
    }

    public void refreshShowLabels() {
        ZalneVoHttpClient.execute(new InfoApiIsShowLable(), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // On a non-zero status the flags keep their current values, whether loaded from
                // preferences or set by an earlier success.
                if (response.status == 0) {
                    InfoApiIsShowLable.IsShowLableApiesponse r = (InfoApiIsShowLable.IsShowLableApiesponse) response;
                    showBargainLabel = r.showLable.getShowBargainLable();
                    showExclusiveLabel = r.showLable.getShowExclusiveLable();
                    showInspectLabel = r.showLable.getShowInspectLable();
                    showSelfSupportLabel = r.showLable.getShowSelfSupportLable();
                    showDealerLabel = r.showLable.getShowDealgerLable();
                    // Static fields are set first so readers see the new values at once; apply()
                    // then writes each flag to preferences asynchronously.
                    preferences.edit().putBoolean(SHOW_SELF_SUPPORT_KEY, showSelfSupportLabel).apply();
                    preferences.edit().putBoolean(SHOW_EXCLUSIVE_KEY, showExclusiveLabel).apply();
                    preferences.edit().putBoolean(SHOW_INSPECT_KEY, showInspectLabel).apply();
                    preferences.edit().putBoolean(SHOW_BARGAIN_KEY, showBargainLabel).apply();
                    preferences.edit().putBoolean(SHOW_DEALER_KEY, showDealerLabel).apply();
                }
            }
        });
    }

    /**
     * Finds the name of this process by matching its pid against the running app processes
     * reported by ActivityManager.
     */
    private String getProcessName(Context cxt){
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(cxt.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }


    public void syncClearAndUpdate() {
        // Sends the stored data and db versions plus the saved clear version and MD5 values;
        // getString gives null for any key never saved.
        ZalneVoHttpClient.execute(new InfoApiUpdateClear(getDataVersion(), getDbVersion(), getString("ClearVersion"), getString("UserApiDictEquipmentMD5"),
                getString(InfoApiEvaluatePreposition.md5Key), getString(ToolApiPrecedingData.md5Key), getString(ToolsApiYearQueryPreData.md5Key)),
                new APIFinishCallback() {
                    @Override
                    public void onFinish(FenrivoBasicResponse response) {
                        if (response.status == 0) {
                            InfoApiUpdateClear.InfoApiUpdateClearResponse infoApiUpdateClearResponse = (InfoApiUpdateClear.InfoApiUpdateClearResponse) response;
                            // A true isEqUpdate starts the full background wipe in
                            // clearAllCachesAsync; this callback does not wait for it.
                            if (infoApiUpdateClearResponse.isEqUpdate) {
                                clearAllCachesAsync();
                            }
                            // Every successful response overwrites all four flags. Other code
                            // reads them through the getters and can reset them through the
                            // setters.
                            dictNeedsUpdate = infoApiUpdateClearResponse.isDictUpdate;
                            equipmentNeedsUpdate = infoApiUpdateClearResponse.isEvaluatePriceUpdate;
                            repairNeedsUpdate = infoApiUpdateClearResponse.isFaultCodeUpdate;
                            forumNeedsUpdate = infoApiUpdateClearResponse.isYearQueryUpdate;
                            // The download URL is the alias plus the data version, so with nothing
                            // saved it ends in the default "1".
                            if (infoApiUpdateClearResponse.isUpdateDB)
                                DBUtils.downloadTargetDb(Constants.DATA_DB_URL_ALIAS + getDataVersion());
                        } else {
                            // On failure the update flags keep their previous values.
                            Log.e("ZalneVoGlobal", "getClearAndUpdate error:" + response.message);
                        }
                    }
                });


    }

    /**
     * The general forum list is refreshed whenever BbsForumsUtil reports it is needed; the user's
     * own forums are refreshed only for a non-zero bbsId.
     */
    private void refreshBbsForums(final int bbsId) {
        if (BbsForumsUtil.needsRefreshForums()) {
            BbsForumsUtil.refreshForums(bbsId, null);
        }
        if (bbsId != 0) {
            if (BbsForumsUtil.needsRefreshUserForums()) {
                BbsForumsUtil.refreshUserForums(bbsId, null);
            }
        }

    }

    /**
     * The preference key is the given key plus "listTime", so key "home" is stored under
     * "homelistTime".
     */
    public void setListTime(long time, String key) {
        if (preferences != null) {
            preferences.edit().putLong(key + "listTime", time).apply();
        }
    }

    /**
     * Returns 0 when no time was saved for this key or preferences are missing.
     */
    public long getListTime(String key) {
        return (preferences != null) ? preferences.getLong(key + "listTime", 0L) : 0L;
    }

    public void setUnionId(int unionId) {
        if (preferences != null) {
            preferences.edit().putInt("UnionId", unionId).apply();
        }
    }

    /**
     * Returns 0 when no union id has been saved.
     */
    public int getUnionId() {
        return (preferences != null) ? preferences.getInt("UnionId", 0) : 0;
    }

    public void saveString(String key, String value) {
        if (preferences != null) {
            // A null or empty key or value is ignored, so saving "" leaves any earlier value
            // stored.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                preferences.edit().putString(key, value).apply();
            }
        }

    }

    public void saveBoolean(String key, boolean flag) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, flag).apply();
        }
    }


    /**
     * Returns null for a key never saved.
     */
    public String getString(String key) {
        return (preferences != null) ? preferences.getString(key, null) : null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return (preferences != null) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public String getDistinctId2() {
        // The id comes from the Sensors Analytics SDK instance for this context, not from these
        // preferences.
        return SensorsDataAPI.sharedInstance(this.context).getDistinctId();
    }

    //region User Related Functions

    public boolean isLoggedIn() {
        // Login state is only whether a user object is held in memory; nothing here checks the
        // session.
        return user != null;
    }

    public UserEntity getUser() {
        return user;
    }


    /**
     * A null user removes the saved entry, so the next init starts logged out. A non-null user is
     * saved as a one-element boxed list for the constructor to restore.
     */
    public void setUser(UserEntity user) {
        this.user = user;
        if (user == null) {
            preferences.edit().remove(LAST_USER_KEY).apply();
        } else {
            String userstring;
            List<UserEntity> userEntityList = new ArrayList<UserEntity>();
            userEntityList.add(user);
            userstring = UserEntity.boxing(userEntityList);
            if (preferences != null)
                preferences.edit().putString(LAST_USER_KEY, userstring).apply();
        }
    }

    //endregion User Related Functions

    //region visitorid related functions

    public void setVisitorId(long time) {
        if (preferences != null) {
            preferences.edit().putLong(VISITOR_ID_KEY, time).apply();
        }
    }

    /**
     * A missing or zero id is replaced by the current time: a first call at time T stores T and
     * returns T, and later calls return T until logout removes it.
     */
    public Long getVisitorId() {
        //没有访客id时以当前时间生成
        if (preferences.getLong(VISITOR_ID_KEY, 0) == 0) {
            ZalneVoGlobal.getInstance().setVisitorId(System.currentTimeMillis());
        }
        return preferences.getLong(VISITOR_ID_KEY, 0);
    }
    //endregion

    //region Alliance Related Functions

    public LeagueOrDealerAccountInfoEntity getLeagueAccountInfo() {
        return leagueAccountInfo;
    }

    public void setLeagueAccountInfo(LeagueOrDealerAccountInfoEntity leagueAccountInfo) {
        this.leagueAccountInfo = leagueAccountInfo;
    }

    public boolean isDictNeedsUpdate() {
        return dictNeedsUpdate;
    }

    public boolean isEquipmentNeedsUpdate() {
        return equipmentNeedsUpdate;
    }

    public void setEquipmentNeedsUpdate(boolean equipmentNeedsUpdate) {
        this.equipmentNeedsUpdate = equipmentNeedsUpdate;
    }

    public boolean isRepairNeedsUpdate() {
        return repairNeedsUpdate;
    }

    public void setRepairNeedsUpdate(boolean repairNeedsUpdate) {
        this.repairNeedsUpdate = repairNeedsUpdate;
    }

    public boolean isForumNeedsUpdate() {
        return forumNeedsUpdate;
    }

    public void setForumNeedsUpdate(boolean forumNeedsUpdate) {
        this.forumNeedsUpdate = forumNeedsUpdate;
    }


//endregion

    public void setDictNeedsUpdate(boolean dictNeedsUpdate) {
        this.dictNeedsUpdate = dictNeedsUpdate;
    }

    /**
     * The user is cleared first, then the user tables, then the visitor id, so the next
     * getVisitorId creates a new id.
     */
    public void logout() {
        setUser(null);
        clearUserTables();
        if (preferences != null) {
            preferences.edit().remove(ZalneVoGlobal.VISITOR_ID_KEY).apply();
        }
    }

    /**
     * clean equipmentEntities
     */
    public void cleanEquipmentEntitiesAsync() {
        // Runs on a new thread each call; the caller gets no signal when cleanup finishes.
        Thread refresh = new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentEntity.cleanAll();
            }
        });
        refresh.start();
    }


    //region Dict Version system

    public void saveVersions(String dbVersion, String dataVersion) {
        // Both values are written with separate apply() calls and read back by getDbVersion and
        // getDataVersion.
        if (preferences != null) {
            preferences.edit().putString("dbVersion", dbVersion).apply();
            preferences.edit().putString("dataVersion", dataVersion).apply();
        }
    }

    public String getDataVersion() {
        // Falls back to "1" when preferences are missing or no version was saved; getDbVersion
        // below does the same.
        return (preferences == null) ? "1" : preferences.getString("dataVersion", "1");
    }

    public String getDbVersion() {
        return (preferences == null) ? "1" : preferences.getString("dbVersion", "1");
    }
    //endregion


    public void clearUserTables() {
        // Deletes only user-specific tables on the calling thread: logout runs it on the caller's
        // thread, and clearAllCachesAsync runs it on its worker thread. It also drops the saved
        // RepairShopNum.
        MainApp.getInstance().getBrowserHistoryEntityDao().deleteAll();
        MainApp.getInstance().getFavorEntityDao().deleteAll();
        MainApp.getInstance().getIntentionEntityDao().deleteAll();
        MainApp.getInstance().getIntentionEquipmentRecordEntityDao().deleteAll();
        MainApp.getInstance().getSellEquipmentEntityDao().deleteAll();
        MainApp.getInstance().getEquipMentListEntityDao().deleteAll();
        MainApp.getInstance().getSellOrderEquipmentRecordEntityDao().deleteAll();
        MainApp.getInstance().getBuyOrderEquipmentRecordEntityDao().deleteAll();
        MainApp.getInstance().getBbsMyFavorEntityDao().deleteAll();
        MainApp.getInstance().getBbsReplayMeEntityDao().deleteAll();
        MainApp.getInstance().getMyRepairShopRecordEntityDao().deleteAll();
        //我的咨询表在退出时清空
        MainApp.getInstance().getInquiryRecordEntityDao().deleteAll();
        if (preferences != null) {
            preferences.edit().remove("RepairShopNum").apply();
        }
    }

    /**
     * Starts a new thread that clears the user tables first, then images, dictionaries, filters,
     * forum, repair, evaluation and request caches, and finally FenrivoCache. There is no
     * completion callback.
     */
    public void clearAllCachesAsync() {
        Thread refresh = new Thread(new Runnable() {
            @Override
            public void run() {
                //region clear caches
                clearUserTables();
                // Clears Fresco's image pipeline caches.
                Fresco.getImagePipeline().clearCaches();
                MainApp.getInstance().getSearchHistoryEntityDao().deleteAll();
                MainApp.getInstance().getBuyEquipmentEntityDao().deleteAll();
                MainApp.getInstance().getSimpleEquipmenEntityDao().deleteAll();
                MainApp.getInstance().getDictEquimentEntityDao().deleteAll();
                MainApp.getInstance().getCategoryEntityDao().deleteAll();
                MainApp.getInstance().getBrandEntityDao().deleteAll();
                MainApp.getInstance().getBrowserHistoryLocalEntityDao().deleteAll();
                MainApp.getInstance().getFilterBrandEntityDao().deleteAll();
                MainApp.getInstance().getFilterCategoryEntityDao().deleteAll();
                MainApp.getInstance().getFilterProvinceEntityDao().deleteAll();
                MainApp.getInstance().getFilterKeyValueEntityDao().deleteAll();
                MainApp.getInstance().getDictBrandEntityDao().deleteAll();
                MainApp.getInstance().getDictCategoryEntityDao().deleteAll();
                MainApp.getInstance().getDictProvinceEntityDao().deleteAll();
                MainApp.getInstance().getCategoryByBrandEntityDao().deleteAll();
                EquipmentEntity.cleanAll();

                //论坛缓存
                MainApp.getInstance().getBbsServiceForumEntityDao().deleteAll();
                //搜索挖机友选择圈子，选择内容－记录
                MainApp.getInstance().getBbsSearchFenrivoFriendHistoryEntityDao().deleteAll();
                MainApp.getInstance().getBbsSearchFenrivoContentHistoryEntityDao().deleteAll();

                //列表，首页
                MainApp.getInstance().getBbsThreadListEntityDao().deleteAll();

                //用户行为
                //发布
                MainApp.getInstance().getBbsSendThreadForumEntityDao().deleteAll();
                //浏览
                MainApp.getInstance().getBbsBrowserThreadForumEntityDao().deleteAll();

                //搜索，列表缓存
                MainApp.getInstance().getBbsSearchListEntityDao().deleteAll();

                //用户
                MainApp.getInstance().getBbsUserCommentEntityDao().deleteAll();
                MainApp.getInstance().getBbsUserThreadEntityDao().deleteAll();
                MainApp.getInstance().getBbsHomePageUserEntityDao().deleteAll();

                //主题
                MainApp.getInstance().getBbsThreadTypeOptionEntityDao().deleteAll();
                MainApp.getInstance().getBbsJobInfoThreadTypeOptionEntityDao().deleteAll();
                MainApp.getInstance().getAdvertisementEntityDao().deleteAll();
                MainApp.getInstance().getRepairShopRecordEntityDao().deleteAll();
                MainApp.getInstance().getFilterKeyValueTypeByShopEntityDao().deleteAll();

                RepairDictEntity.cleanAll();


                // Clears the request client's own cache, separate from the database tables.
                FenrivoRequestClient.clearCache();
                //估价相关缓存
                MainApp.getInstance().getEvaluatePriceBrandEntityDao().deleteAll();
                MainApp.getInstance().getEvaluateModelEntityDao().deleteAll();
                MainApp.getInstance().getEvaluatePriceProvinceDictEntityDao().deleteAll();
                MainApp.getInstance().getEquipmentRecordListEntityDao().deleteAll();

                MainApp.getInstance().getEquipMentListEntityDao().deleteAll();
                //故障码及年份查询数据
                FaultCodePrepositionEntity.cleanAll();
                YearQueryPreEntity.cleanAll();
                //清除CehomeCache中保存的数据
                FenrivoCache.getInstance().clear();

                //endregion
            }
        });
        refresh.start();
    }

    //region Browser History

    /**
     * 把浏览记录操作放在此处
     *
     * @param eqid           当前装备id
     * @param title          标题
     * @param price          价格
     * @param imageUrl       图片url
     * @param httpUrl        URL
     * @param isExamine      是否电检
     * @param isQualityCheck 是否保质
     */
    public void addBrowseHistory(int eqid, String title, String price, String imageUrl, String httpUrl, boolean isExamine, boolean isQualityCheck) {
        // Nothing is recorded unless eqid is non-zero and title and httpUrl are non-empty. A
        // logged-in user sends only eqid to the server; the other fields are used only for the
        // local record.
        if (eqid != 0 && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(httpUrl)) {
            //用户已登录
            if (isLoggedIn()) {
                uploadBrowseRecord(eqid);
            } else {
                BrowserHistoryLocalEntity browserHistoryLocalEntity = new BrowserHistoryLocalEntity();
                // The creation time is stamped here, on the calling thread, before the write is
                // handed to a background thread.
                browserHistoryLocalEntity.setModelCreateTime(System.currentTimeMillis());
                browserHistoryLocalEntity.setTitle(title);
                browserHistoryLocalEntity.setEqid(eqid);
                browserHistoryLocalEntity.setPrice(price);
                browserHistoryLocalEntity.setImageUrl(imageUrl);
                browserHistoryLocalEntity.setHttpUrl(httpUrl);
                browserHistoryLocalEntity.setIsInspect(isExamine);
                browserHistoryLocalEntity.setIsQuality(isQualityCheck);
                //用户未登陆，保存数据库
                saveBrowserHistoryLocal(browserHistoryLocalEntity);
            }
        }
    }

    /**
     * The caller must have a logged-in user, since getUser() is dereferenced for the session id.
     * The response is ignored.
     */
    public void uploadBrowseRecord(int eqid) {
        if (eqid != 0) {
            ZalneVoHttpClient.execute(new UserApiBrowseSave(eqid, getUser().getSessionId()), new APIFinishCallback() {
                @Override
                public void onFinish(FenrivoBasicResponse response) {

                }
            });
        }

    }

    /**
     * 保存浏览记录到数据库
     *
     * @param browserHistoryLocalEntity 用户浏览实体
     */
    public void saveBrowserHistoryLocal(final BrowserHistoryLocalEntity browserHistoryLocalEntity) {
        // Rewrites the whole local history on a new thread: load all rows, remove the first row
        // with the same eqid, drop the first row if 20 or more remain, append the new entry, then
        // delete and reinsert everything.
        Thread refresh = new Thread(new Runnable() {
            @Override
            public void run() {
                List<BrowserHistoryLocalEntity> recorrdArray = MainApp.getInstance().getBrowserHistoryLocalEntityDao().loadAll();
                for (int i = 0; i < recorrdArray.size(); i++) {
                    // Only the first match is removed. With 20 rows where one matches, that row is
                    // removed, leaving 19 with no trim, and the new entry is appended last.
                    if (recorrdArray.get(i).getEqid().intValue() == browserHistoryLocalEntity.getEqid().intValue()) {
                        recorrdArray.remove(i);
                        break;
                    }
                }
                //最多只保留20条数据
                if (recorrdArray.size() >= 20) {
                    // With 20 rows and no match, the row at index 0 is dropped, giving 19, and the
                    // append brings the count back to 20.
                    recorrdArray.remove(0);
                }
                recorrdArray.add(browserHistoryLocalEntity);
                // The table is emptied and then refilled from the list, so the stored order
                // follows the list built above.
                MainApp.getInstance().getBrowserHistoryLocalEntityDao().deleteAll();
                MainApp.getInstance().getBrowserHistoryLocalEntityDao().insertInTx(recorrdArray);
            }
        });
        refresh.start();
    }
    //endregion


}
