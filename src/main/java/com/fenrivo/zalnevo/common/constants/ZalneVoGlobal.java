/*
 * Keeps process-wide login state: the app user, the forum user, a server switch set and a default
 * search word, with user data persisted through SharedPrefUtil. newInst must run before getInst,
 * which returns null until then. The constructor restores the user first and the forum user only
 * when a user exists, copying the forum token onto the user. setUser, setBbsUser and logout write
 * changes back. The two load methods fetch data asynchronously into fields that the matching
 * getters read.
 */
package com.fenrivo.zalnevo.common.constants;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeStatusBar;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeUI;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.entity.SwitchEntity;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;

import java.util.ArrayList;
import java.util.List;

public class ZalneVoGlobal {

    /**
     * The user is stored under this key as a one-element list serialized by UserEntity.boxing and
     * read back with unBoxing(...).get(0).
     */
    protected static final String SHARED_PREFERENCES_KEY_USER = "LastUser";
    protected static final String STORED_BBS_USER = "StoredBbsUser";
    protected static final String SP_KEY_IS_SHOW_DEALER = "IsShowDealer";
    protected static final String SP_KEY_IS_SHOW_BARGAIN = "IsShowBargain";
    public static final String SP_KEY_VISITORID = "visitorId";
    private static ZalneVoGlobal sInst;

    protected UserEntity mUser;

    protected BbsHomePageUserEntity mBbsUser;

    protected Context mContext;

    /**
     * The user must be restored before the forum user, because an empty stored user string returns
     * early and no forum user is loaded without a user.
     */
    public ZalneVoGlobal(Context context) {
        mContext = context;
        if (SharedPrefUtil.Companion.getInst().contains(SHARED_PREFERENCES_KEY_USER)) {
            String listEntityString = SharedPrefUtil.Companion.getInst().getString(SHARED_PREFERENCES_KEY_USER, null);
            if (TextUtils.isEmpty(listEntityString)) {
                return;
            }
            // Takes the first entry, matching the single-element list that setUser writes.
            mUser = UserEntity.unBoxing(listEntityString).get(0);
        }

        if (mUser == null) {
            return;
        }

        if (SharedPrefUtil.Companion.getInst().contains(STORED_BBS_USER)) {
            String listBbsEntityString = SharedPrefUtil.Companion.getInst().getString(STORED_BBS_USER, null);
            if (TextUtils.isEmpty(listBbsEntityString)) {
                return;
            }
            mBbsUser = (BbsHomePageUserEntity) ObjectStringUtil.String2Object(listBbsEntityString);
            if (mBbsUser != null && mUser != null) {
                mUser.setBbsToken(mBbsUser.getBbsToken());
            }
        }
    }

    public static ZalneVoGlobal getInst() {
        return sInst;
    }

    /**
     * Each call replaces the previous instance and re-reads preferences.
     */
    public static void newInst(Context context) {
        sInst = new ZalneVoGlobal(context);
    }

    public void setUnionId(int unionId) {
        SharedPrefUtil.Companion.getInst().putInt("UnionId", unionId);
    }


    /**
     * The key is keyName plus "listTime", so "favor" becomes "favorlistTime". getListTime reads
     * the same composed key.
     */
    public void setListTime(long time, String keyName) {
        SharedPrefUtil.Companion.getInst().putLong(keyName + "listTime", time);
    }

    public long getListTime(String keyName) {
        return SharedPrefUtil.Companion.getInst().getLong(keyName + "listTime");
    }

    public void getBBsMobile(String number) {
        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", number);
    }

    /**
     * An empty key or value is ignored, so an empty string never overwrites a stored entry. The
     * boolean overload has no such check.
     */
    public void setKeyValue(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;
        SharedPrefUtil.Companion.getInst().putString(key, value);
    }

    public void setKeyValue(String key, boolean value) {
        SharedPrefUtil.Companion.getInst().putBoolean(key, value);
    }

    public String getKeyValue(String key) {
        return SharedPrefUtil.Companion.getInst().getString(key, null);
    }

    public boolean getKeyValue(String key, boolean defaultValue) {
        return SharedPrefUtil.Companion.getInst().getBoolean(key, defaultValue);
    }

    /**
     * Analytics distinct id from SensorsDataAPI; getUID falls back to it when nobody is logged in.
     */
    public String destinctId() {
        return SensorsDataAPI.sharedInstance(mContext).getDistinctId();
    }

    public boolean isLogin() {
        return mUser != null;
    }

    public UserEntity getUser() {
        return mUser;
    }

    /**
     * Null removes the stored user. Otherwise the user is wrapped in a one-element list so the
     * constructor's get(0) can restore it.
     */
    public void setUser(UserEntity u) {

        mUser = u;
        if (mUser == null) {
            SharedPrefUtil.Companion.getInst().remove(SHARED_PREFERENCES_KEY_USER);
            return;
        }
        List<UserEntity> list = new ArrayList<>();
        list.add(mUser);
        String listEntityString = UserEntity.boxing(list);
        SharedPrefUtil.Companion.getInst().putString(SHARED_PREFERENCES_KEY_USER, listEntityString);
    }


    public BbsHomePageUserEntity getBbsUser() {
        return mBbsUser;
    }

    /**
     * With no current user, the forum user is kept in memory but neither persisted nor given the
     * token copy. Call setUser first.
     */
    public void setBbsUser(BbsHomePageUserEntity u) {
        mBbsUser = u;
        if (mBbsUser == null) {
            SharedPrefUtil.Companion.getInst().remove(STORED_BBS_USER);
            return;
        }

        if (mUser == null) {
            return;
        }

        mUser.setBbsToken(mBbsUser.getBbsToken());

        String bbsUserString = ObjectStringUtil.Object2String(mBbsUser);
        SharedPrefUtil.Companion.getInst().putString(STORED_BBS_USER, bbsUserString);
    }

    public void setSybmolVisitorId(long visitorId) {
        SharedPrefUtil.Companion.getInst().putLong(SP_KEY_VISITORID, visitorId);
    }

    /**
     * When the stored id reads 0, the current time in milliseconds is saved as the id. Later calls
     * then return that same value.
     */
    public Long getSybmolVisitorId() {
        if (SharedPrefUtil.Companion.getInst().getLong(SP_KEY_VISITORID) == 0) {
            getInst().setSybmolVisitorId(System.currentTimeMillis());
        }
        return SharedPrefUtil.Companion.getInst().getLong(SP_KEY_VISITORID);
    }


    /**
     * Clearing the user first means setBbsUser(null) only removes its key. The visitor id is
     * dropped, so a new one is generated on next use.
     */
    public void logout() {
        setUser(null);
        setBbsUser(null);
        clearUserData();
        SharedPrefUtil.Companion.getInst().remove(SP_KEY_VISITORID);

    }

    public void clearUserData() {
    }

    public void clearAllCache() {
    }

    /**
     * Runs EquipmentEntity.cleanAll on a new thread, so this method returns before cleanup
     * finishes.
     */
    public void clearCacheByUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentEntity.cleanAll();
            }
        }).start();
    }



    /**
     * Callbacks registered through the setters below; this class only stores them.
     */
    public InterfaceChangeUI mInterFace;
    public InterfaceChangeStatusBar mInterFaceStatusBar;


    public void setmInterFace(InterfaceChangeUI mInterFace) {
        this.mInterFace = mInterFace;
    }

    public void setmInterFaceStatusBar(InterfaceChangeStatusBar mInterFaceStatusBar) {
        this.mInterFaceStatusBar = mInterFaceStatusBar;
    }

    /**
     * Uses the user's uId when logged in, else the analytics id, and replaces "/" with "-", so
     * "a/b" becomes "a-b". A null analytics id gives "".
     */
    public String getUID() {
        String where = "";
        if (isLogin()) {
            where = getUser().getuId() + "";
        } else {
            where = destinctId();
        }

        if (where != null)
            return where.replace("/", "-");

        return "";

    }

    //从服务端拉取开关开启
    protected SwitchEntity switchEntity;

    /**
     * Only action 0 with a SwitchEntity result replaces the field. Any other result leaves the
     * previous switches in place.
     */
    public void loadSwitch() {
        new SearchListReqImpl().getSwitches(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int action, int errorType, Object o) {
                if (action == 0 && o instanceof SwitchEntity) {
                    switchEntity = (SwitchEntity) o;
                }
            }
        });
    }
    /**
     * Before loadSwitch succeeds, a default SwitchEntity is created and kept, and a later
     * successful load replaces it.
     */
    public SwitchEntity getSwitch() {
        if (switchEntity == null) {
            switchEntity = new SwitchEntity();
        }
        return switchEntity;
    }

    //从服务端获取搜索列表默认热词
    protected String strDefaultHotSearchWord = "";

    /**
     * On action 0 the result is cast to String. Until then getDefaultSearchWord returns the
     * initial "".
     */
    public void loadHotSearchWord() {
        new SearchListReqImpl().getDefaultHotWord(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int action, int errorType, Object o) {
                if (action != 0)
                    return;
                strDefaultHotSearchWord = (String) o;
            }
        });
    }

    public String getDefaultSearchWord() {
        return strDefaultHotSearchWord;
    }
}
