/*
 * Holds app-wide state as a single instance that newInst creates and getInst returns: the
 * logged-in user and forum user, feature switches, the default hot search word, label flags and
 * update flags. Most persistent values go through SharedPrefUtil, so the constructor restores the
 * saved user, forum user and bargain flag from keys that setUser, setBbsUser and
 * getShowLableStatus write. Network methods run requests through ZalneVoHttpClient and change
 * fields only in their callbacks, so getters return defaults until a response with status 0
 * arrives. Cache clearing and local browse-history saving run on new background threads.
 */
package com.fenrivo.zalnevo.searchlist.constants;

import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.ImageShareUtils;

import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.HistoryItemEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.api.InfoApiDefaultHotWord;
import com.fenrivo.zalnevo.searchlist.api.InfoApiGetSwitches;
import com.fenrivo.zalnevo.searchlist.api.InfoApiIsShowLable;
import com.fenrivo.zalnevo.searchlist.api.InfoApiUpdateClear;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeStatusBar;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeUI;
import com.fenrivo.zalnevo.searchlist.api.UserApiBrowseSave;
import com.fenrivo.zalnevo.searchlist.entity.SwitchEntity;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.searchlist.prdContrller.util.DBUtils;
import com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的全局管理器
 */

public class ZalneVoGlobal {

    /**
     * Preference key under which setUser stores the user as a one-element boxed list; the
     * constructor reads it back with unBoxing and takes element 0.
     */
    protected static final String SHARED_PREFERENCES_KEY_USER = "LastUser";
    protected static final String STORED_BBS_USER = "StoredBbsUser";
    /**
     * Preference keys for the two label flags. getShowLableStatus writes both, but initIshowLable
     * restores only the bargain flag at startup.
     */
    protected static final String SP_KEY_IS_SHOW_BARGAIN = "IsShowBargain"; //是否显示议价标签
    protected static final String SP_KEY_IS_SHOW_DEALER = "IsShowDealer"; //是否显示经销商标签
    /**
     * Preference key for the visitor id. getSybmolVisitorId fills it with the current time when it
     * reads as zero, and logout removes it.
     */
    public static final String SP_KEY_VISITORID = "visitorId"; //访客ID key
    /**
     * Singleton slot. It stays null until newInst runs, and every newInst call replaces it.
     */
    private static ZalneVoGlobal sInst;
    protected Context mContext;

    protected UserEntity mUser;
    protected BbsHomePageUserEntity mBbsUser;
    /**
     * Static, so the value is shared across instances and survives newInst replacing the
     * singleton.
     */
    public static String mBbsUId = "";
    protected AMapLocationManagerUtil mAMapLocationManagerUtil;
    //集团控制开关实体
    protected SwitchEntity switchEntity;
    protected String strDefaultHotSearchWord = "";
    /**
     * Static volatile flags written from network callbacks and read elsewhere. The dealer flag is
     * not restored at startup, so it stays false until getShowLableStatus succeeds.
     */
    public static  volatile boolean isShowBargainLable = false; //是否显示议价标签
    public static volatile boolean isShowDealerLable = false;// 是否显示经销商标签
    /**
     * 上架或者加价设备更新
     */
    protected volatile boolean isEqUpdate;
    /**
     * 精准估价配置更新
     */
    protected boolean isEvaluatePriceUpte;
    /**
     * 故障码更新
     */
    protected boolean isFaultCodeUpdate;
    /**
     * 上牌年份有更新
     */
    protected boolean isYearQueryDictsMd5;
    /**
     * 数据库默认数据更新了
     */
    protected boolean isUpdateDb;

    public InterfaceChangeUI mInterFace;
    public InterfaceChangeStatusBar mInterFaceStatusBar;

    /**
     * Restores the bargain flag first, so it is set even when an early return below skips the
     * rest. An empty stored user string returns before the forum user is read. A restored forum
     * user also copies its BBS token into mUser.
     */
    public ZalneVoGlobal(Context inContext) {

        mContext = inContext;

        //对于过去已经登录过的用户信息的恢复
        initIshowLable();
        // The contains check keeps an absent key apart from an empty one. Only an empty stored
        // string triggers the early return.
        if (SharedPrefUtil.Companion.getInst().contains(SHARED_PREFERENCES_KEY_USER)) {
            String tmpUserStr = SharedPrefUtil.Companion.getInst().getString(SHARED_PREFERENCES_KEY_USER, null);
            if (TextUtils.isEmpty(tmpUserStr)) {
                return;
            }

            mUser = UserEntity.unBoxing(tmpUserStr).get(0);
        }

        if (SharedPrefUtil.Companion.getInst().contains(STORED_BBS_USER)) {
            String tmpUserStr = SharedPrefUtil.Companion.getInst().getString(STORED_BBS_USER, null);
            if (TextUtils.isEmpty(tmpUserStr)) {
                return;
            }

            // The forum user is stored as a serialized object string, not boxed like mUser, so it
            // is decoded with ObjectStringUtil.
            mBbsUser = (BbsHomePageUserEntity) ObjectStringUtil.String2Object(tmpUserStr);

            if (mBbsUser != null) {
                mUser.setBbsToken(mBbsUser.getBbsToken());
            }

        }


    }

    /**
     * Returns null until newInst has been called.
     */
    public static ZalneVoGlobal getInst() {
        return sInst;
    }

    public static void newInst(Context inContext) {
        sInst = new ZalneVoGlobal(inContext);
    }



    public void setUnionId(int inUnionId) {
        SharedPrefUtil.Companion.getInst().putInt("UnionId", inUnionId);
    }

    private void initIshowLable() {
        // Only the bargain flag is read back here; the dealer flag keeps its initial false.
        isShowBargainLable = SharedPrefUtil.Companion.getInst().getBoolean(SP_KEY_IS_SHOW_BARGAIN);
    }


    /**
     * 获取是否显示议价标签和经销商标签
     */
    public void getShowLableStatus() {
        // The response fields are copied into the static flags and persisted only when mStatus is
        // 0. Any other status leaves the previous values in place.
        ZalneVoHttpClient.execute(new InfoApiIsShowLable(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(response.mStatus == 0){
                    InfoApiIsShowLable.IsShowLableApiesponse isShowLableApiesponse = (InfoApiIsShowLable.IsShowLableApiesponse) response;
                    isShowBargainLable = isShowLableApiesponse.entity.getShowBargainLable();
                    isShowDealerLable = isShowLableApiesponse.entity.getShowDealgerLable();
                    SharedPrefUtil.Companion.getInst().putBoolean(SP_KEY_IS_SHOW_BARGAIN,isShowBargainLable);
                    SharedPrefUtil.Companion.getInst().putBoolean(SP_KEY_IS_SHOW_DEALER,isShowDealerLable);
                }

            }
        });
    }

    /**
     * 获取更新状态
     */
    public void getClearAndUpdate() {

        // Sends the local data and DB versions, both defaulting to "1", plus stored clear-version
        // and MD5 strings. The server can then decide what is stale.
        ZalneVoHttpClient.execute(new InfoApiUpdateClear(getDataVersion(), getDBVersion(), getKeyValue("ClearVersion"),
                getKeyValue("UserApiDictEquipmentMD5"), getKeyValue("InfoApiEvaluatePrepositionMD5"), "", ""), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    InfoApiUpdateClear.InfoApiUpdateClearResponse api = (InfoApiUpdateClear.InfoApiUpdateClearResponse) response;
                    // When the server asks for a clear, clearAllCache runs before the update flags
                    // are copied. It does nothing unless the app source is "bbs".
                    if (api.isClear) {
                        clearAllCache();
                    }
                    // These flags stay set until the matching setters reset them. Nothing here
                    // clears them between calls.
                    isEqUpdate = api.isEqUpdate;
                    isEvaluatePriceUpte = api.isEvaluatePriceUpdate;
                    isFaultCodeUpdate = api.isFaultCodeUpdate;
                    isYearQueryDictsMd5 = api.isYearQueryUpdate;
                    if (api.isUpdateDB) {
                        // A new database file is downloaded only when the server flags it, from
                        // the URL it supplies.
                        DBUtils.downLoadDBFileFromNetWork(api.appDBUrl);
                    }

                } else {
                    Log.w("devlog", "getClearAndUpdate error:" + response.mMsg);
                }
            }
        });

    }

    public void setListTime(long inTime, String inListName) {
        // The key is the list name with "listTime" appended. For example, "home" is stored under
        // "homelistTime".
        SharedPrefUtil.Companion.getInst().putLong(inListName + "listTime", inTime);
    }

    public long getListTime(String inListName) {
        return SharedPrefUtil.Companion.getInst().getLong(inListName + "listTime");
    }


    public void setKeyValue(String inKey, String inValue) {
        // Empty keys or values are ignored, so an empty string cannot overwrite or clear a stored
        // value.
        if (TextUtils.isEmpty(inKey) || TextUtils.isEmpty(inValue)) {
            return;
        }

        SharedPrefUtil.Companion.getInst().putString(inKey, inValue);
    }

    public void setKeyValue(String inKey, boolean inValue) {
        SharedPrefUtil.Companion.getInst().putBoolean(inKey, inValue);
    }

    public String getKeyValue(String inKey) {
        return SharedPrefUtil.Companion.getInst().getString(inKey, null);
    }

    public boolean getKeyValue(String inKey, boolean inDefaultValue) {
        return SharedPrefUtil.Companion.getInst().getBoolean(inKey, inDefaultValue);
    }
    public String destinctId(){
        return SensorsDataAPI.sharedInstance(mContext).getDistinctId();
    }
    /**
     * 判断当前是否登录
     */
    public boolean isLogin() {
        // Login state is simply whether mUser is set. The constructor, setUser and logout are the
        // only places that change it.
        return mUser == null ? false : true;
    }

    public UserEntity getUser() {
        return mUser;
    }

    public void setUser(UserEntity inUser) {
        mUser = inUser;
        // A null user removes the stored key rather than storing an empty value, so the next
        // constructor run finds no user.
        if (mUser == null) {
            SharedPrefUtil.Companion.getInst().remove(SHARED_PREFERENCES_KEY_USER);
            return;
        }

        // Wrapped in a one-element list so the boxed format matches what the constructor unboxes
        // with get(0).
        List<UserEntity> tmpUserList = new ArrayList<UserEntity>();
        tmpUserList.add(mUser);
        String strStoredUser = UserEntity.boxing(tmpUserList);
        SharedPrefUtil.Companion.getInst().putString(SHARED_PREFERENCES_KEY_USER, strStoredUser);
    }

    public BbsHomePageUserEntity getBbsUser() {
        return mBbsUser;
    }

    public void setBbsUser(BbsHomePageUserEntity inBbsUser) {
        mBbsUser = inBbsUser;

        // Clearing with null removes the stored forum user. mUser is left unchanged, along with
        // its token.
        if (mBbsUser == null) {
            SharedPrefUtil.Companion.getInst().remove(STORED_BBS_USER);
            return;
        }

        // Copies the forum token into mUser. This needs a logged-in user, because mUser is
        // dereferenced here.
        mUser.setBbsToken(mBbsUser.getBbsToken());

        String strStoredUser = ObjectStringUtil.Object2String(mBbsUser);
        SharedPrefUtil.Companion.getInst().putString(STORED_BBS_USER, strStoredUser);
    }

    public void setmBbsUId(String inBbsUId) {
        mBbsUId = inBbsUId;
    }

    public String getmBbsUId() {
        return mBbsUId;
    }

    public void setSybmolVisitorId(long inVisitorId) {
        SharedPrefUtil.Companion.getInst().putLong(SP_KEY_VISITORID, inVisitorId);
    }

    public Long getSybmolVisitorId() {

        // A zero value means no id is stored. The current time in milliseconds becomes the id, so
        // it persists until logout removes it.
        if (SharedPrefUtil.Companion.getInst().getLong(SP_KEY_VISITORID) == 0) {
            ZalneVoGlobal.getInst().setSybmolVisitorId(System.currentTimeMillis());
        }

        return SharedPrefUtil.Companion.getInst().getLong(SP_KEY_VISITORID);
    }

    public void clearUserData() {

    }

    public boolean isEqUpdate() {
        return isEqUpdate;
    }

    public boolean isEvaluatePriceUpte() {
        return isEvaluatePriceUpte;
    }

    public void setEvaluatePriceUpte(boolean evaluatePriceUpte) {
        this.isEvaluatePriceUpte = evaluatePriceUpte;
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

    /**
     * 清除一些用户需要退出时需要清除 业务相关信息
     */
    public void logout() {
        // Order matters: the user is cleared before the forum user, and setBbsUser(null) returns
        // before it touches mUser. Removing the visitor id makes the next getSybmolVisitorId call
        // generate a new one.
        setUser(null);
        setBbsUser(null);
        clearUserData();
        SharedPrefUtil.Companion.getInst().remove(SP_KEY_VISITORID);
    }

    /**
     * 上架、加价设备更新
     */
    public void clearCacheByUpdate() {
        // Runs on a new thread so the entity cleanup stays off the caller's thread. The caller
        // gets no signal when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentEntity.cleanAll();
            }
        }).start();

    }

    public void setDBVersion(String dbVersion, String dataVersion) {
        SharedPrefUtil.Companion.getInst().putString("dbVersion", dbVersion);
        SharedPrefUtil.Companion.getInst().putString("dataVersion", dataVersion);
    }

    /**
     * 获取网络数据版本
     */
    public String getDataVersion() {
        return SharedPrefUtil.Companion.getInst().getString("dataVersion", "1");
    }

    /**
     * 获取数据库版本
     */
    public String getDBVersion() {
        return SharedPrefUtil.Companion.getInst().getString("dbVersion", "1");
    }


    /**
     * APP 上一次的 版本号
     */
    public int getAppVersionCode() {
        // Falls back to the running app's version code when no previous version has been stored.
        return SharedPrefUtil.Companion.getInst().getInt("SP_Last_Version", MainApp.mAppVersionCode);
    }

    /**
     * 数据库版本保存
     */
    public void setDBHelperVersion(int inVersion) {
        SharedPrefUtil.Companion.getInst().putInt("greenDaoVersion", inVersion);
    }

    public int getDBHelperVersion() {
        return SharedPrefUtil.Companion.getInst().getInt("greenDaoVersion", 0);
    }

    public void setmInterFace(InterfaceChangeUI inInterFace) {
        this.mInterFace = inInterFace;
    }

    public void setmInterFaceStatusBar(InterfaceChangeStatusBar mInterFaceStatusBar) {
        this.mInterFaceStatusBar = mInterFaceStatusBar;
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        // Clearing happens only when the app source is "bbs"; any other source makes this a no-op.
        // All the work runs on a new thread.
        if(MainApp.mAppSource.equals("bbs")) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Clears the Fresco image caches, then empties each listed DAO table, the
                    // entity and request caches, FenrivoCache and the shared-image cache.
                    Fresco.getImagePipeline().clearCaches();

                    MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();
                    MainApp.getDaoSession().getBuyEquipmentEntityDao().deleteAll();
                    MainApp.getDaoSession().getSimpleEquipmenEntityDao().deleteAll();
                    MainApp.getDaoSession().getDictEquimentEntityDao().deleteAll();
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
                    FenrivoRequestClient.clearAllCache();

                    MainApp.getDaoSession().getEquipmentRecordListEntityDao().deleteAll();
                    MainApp.getDaoSession().getEquipMentListEntityDao().deleteAll();

                    FenrivoCache.getInstance().clearCache();

                    //分享图片清空
                    ImageShareUtils.clearCache(mContext);
                }
            }).start();
        }


    }

    /**
     * 保存浏览记录
     */
    public void saveBrowserHistory(int inEquipmentId, String inTitle, String inPriceInfo, String inMidImageUrl, String inDetailUrl, boolean inPriceUp, boolean isBuy) {
        //如果 id,标题,链接为空则不作保存
        if (inEquipmentId == 0 || TextUtils.isEmpty(inTitle) || TextUtils.isEmpty(inDetailUrl)) {
            return;
        }
        // A logged-in user's visit is sent to the server only. Anonymous visits go to the local
        // list, which stores title, price, image and detail URL with the current time.
        if (isLogin()) {
            saveBrowserHistoryNetWork(inEquipmentId);
        } else {
            EquipmentRecordListEntity recordEntity = new EquipmentRecordListEntity();
            recordEntity.setModelCreateTime(System.currentTimeMillis());
            recordEntity.setEqTitle(inTitle);
            recordEntity.setEqId(inEquipmentId);
            recordEntity.setPriceInfo(inPriceInfo);
            recordEntity.setMidImageUrl(inMidImageUrl);
            recordEntity.setDetailUrl(inDetailUrl);
            saveBrowserHistory(recordEntity);
        }

    }

    public void saveBrowserHistoryNetWork(final int inequipmentId) {
        if (inequipmentId == 0) {
            return;
        }
        // Needs a logged-in user because getUser().getSign() is dereferenced. The response is
        // ignored, so a failed save is not retried or reported.
        ZalneVoHttpClient.execute(new UserApiBrowseSave(inequipmentId, getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

            }
        });
    }

    public String getLocalCachePhone() {
        // The stored call-centre number takes priority. When it is empty and a user is logged in,
        // the user's mobile is used, and a missing value becomes "".
        String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (isLogin() && TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(getUser().getMobile()) == false) {
                phone = getUser().getMobile();
            }
        }
        return phone == null ? "" : phone;
    }


    private void saveBrowserHistory(final EquipmentRecordListEntity inNewRecord) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs as read-modify-write of the whole local list on a background thread. Each
                // call loads the list, edits it in memory and writes every entry back.
                List<EquipmentRecordListEntity> recordList = loadBrowseHistoryArrayFromCache(Constants.BROWSE_HISTORY_TYPE_LOCAL);

                // Removes an existing entry with the same equipment id, so a revisited item moves
                // to the front instead of appearing twice. Only the first match is removed.
                for (int i = 0; i < recordList.size(); i++) {
                    if (recordList.get(i).getEqId().intValue() == inNewRecord.getEqId().intValue()) {
                        recordList.remove(i);
                        break;
                    }
                }

                // Caps the list: at the maximum size the oldest, last entry is dropped before the
                // new one is inserted. For example, with a maximum of 50 and 50 stored entries,
                // index 49 is removed, leaving 50 after the insert.
                if (recordList.size() >= Constants.BROWSER_HISTORY_MAX_NUMBER) {
                    recordList.remove(recordList.size() - 1);
                }

                // Newest first: the record goes to index 0.
                recordList.add(0, inNewRecord);
                saveBrowseHistoryArrayToCache(Constants.BROWSE_HISTORY_TYPE_LOCAL, recordList);
            }
        }).start();

    }


    public void saveLastBrowseHistory(HistoryItemEntity inLastReadRecord) {
        // Stored under the current user id itself, so each user or anonymous device has one
        // last-read slot.
        SharedPrefUtil.Companion.getInst().putString(getUID(), ObjectStringUtil.Object2String(inLastReadRecord));
    }

    public String getUID() {
        // Uses the logged-in user's uId, or else the analytics distinct id. Slashes are replaced
        // with dashes, so "a/b" becomes "a-b".
        String uid = getUser() == null ? destinctId() : getUser().getuId() + "";
        if (uid != null) {
            return uid.replace("/", "-");
        } else {
            return "";
        }
    }

    public HistoryItemEntity readLastBrowseHistory() {
        // One-shot read: the stored record is removed right after it is read, so a second call
        // gets nothing back.
        String recordString = SharedPrefUtil.Companion.getInst().getString(getUID(), "");
        cleanReadLastBrowseHistory();
        return (HistoryItemEntity) ObjectStringUtil.String2Object(recordString);
    }

    private void cleanReadLastBrowseHistory() {
        SharedPrefUtil.Companion.getInst().remove(getUID());
    }

    private static final String BROWSE_HISTORY_ITEM = "browse_history_item_";
    private static final String BROWSE_HISTORY_ITEM_COUNT = "browse_history_item_count";
    private static final String BROWSE_HISTORY_VER = "browse_history_ver";

    /**
     * Writes the version marker, the item count and one entry per index. Keys are the item prefix
     * followed by the content type and the index.
     */
    public void saveBrowseHistoryArrayToCache(final int inContentType, final List<EquipmentRecordListEntity> inList) {
        SharedPrefUtil.Companion.getInst().putString(BROWSE_HISTORY_VER, "1.0");
        SharedPrefUtil.Companion.getInst().putInt(BROWSE_HISTORY_ITEM_COUNT + inContentType, inList.size());

        for (int i = 0; i < inList.size(); i++) {
            SharedPrefUtil.Companion.getInst().putString(BROWSE_HISTORY_ITEM + inContentType + i, ObjectStringUtil.Object2String(inList.get(i)));
        }
        // The commit at the end writes the whole batch of puts, so the count and entries are saved
        // together.
        SharedPrefUtil.Companion.getInst().commit();
    }

    public List<EquipmentRecordListEntity> loadBrowseHistoryArrayFromCache(int inContentType) {
        List<EquipmentRecordListEntity> resuleList = new ArrayList<EquipmentRecordListEntity>();
        // Any marker other than "1.0" yields an empty list, which keeps data from an older layout
        // from being read.
        if (SharedPrefUtil.Companion.getInst().getString(BROWSE_HISTORY_VER).equals("1.0") == false) {
            return resuleList;
        }
        // Only indices below the stored count are read. Entries left over from a longer earlier
        // list are ignored, not deleted.
        int size = SharedPrefUtil.Companion.getInst().getInt(BROWSE_HISTORY_ITEM_COUNT + inContentType);
        for (int i = 0; i < size; i++) {
            EquipmentRecordListEntity item = (EquipmentRecordListEntity) ObjectStringUtil.String2Object(SharedPrefUtil.Companion.getInst().getString(BROWSE_HISTORY_ITEM + inContentType + i, null));
            // Entries that fail to deserialize are skipped, so the result can be shorter than the
            // stored count.
            if (item != null) {
                resuleList.add(item);
            }
        }
        return resuleList;
    }

    public void removeBrowseHistoryArray(int inContentType) {
        // Removes only the count key; the per-index entries stay in the preferences.
        SharedPrefUtil.Companion.getInst().remove(BROWSE_HISTORY_ITEM_COUNT + inContentType);
    }

    public void loadSwitch() {
        ZalneVoHttpClient.execute(new InfoApiGetSwitches(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    InfoApiGetSwitches.InfoApiGetSwitchesResponse api = (InfoApiGetSwitches.InfoApiGetSwitchesResponse) response;
                    // The entity is replaced only on a successful response, so a failure keeps the
                    // previous switches.
                    switchEntity = api.entity;
                }
            }
        });
    }

    public SwitchEntity getSwitch() {
        // Lazily supplies a default SwitchEntity so callers never get null before loadSwitch
        // succeeds. A later successful load replaces it.
        if (switchEntity == null) {
            switchEntity = new SwitchEntity();
        }
        return this.switchEntity;
    }

    public void loadHotSearchWord() {
        ZalneVoHttpClient.execute(new InfoApiDefaultHotWord(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    InfoApiDefaultHotWord.InfoApiDefaultHotWordReponse api = (InfoApiDefaultHotWord.InfoApiDefaultHotWordReponse) response;
                    // Stays "" until a successful response arrives, and getDefaultSearchWord
                    // returns whatever is current.
                    strDefaultHotSearchWord = api.strDefaultHotWord;
                }
            }
        });
    }

    public String getDefaultSearchWord() {
        return this.strDefaultHotSearchWord;
    }
}
