/*
 * Keeps the equipment browse history. Logged-in views are sent to the server, while logged-out
 * views are kept as a most-recent-first list in shared preferences. Each list is stored under a
 * type number (0 network, 1 local) as a count key plus one serialized string per index, guarded by
 * a single format version key that both types share. A separate "last browsed" item is kept under
 * the user's UID and is removed when read.
 */
package com.fenrivo.zalnevo.common.controller;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.HistoryItemEntity;
import com.fenrivo.zalnevo.searchlist.api.UserApiBrowseSave;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史数据保存
 */
public class HistoryDataController {
    public static final String BROWSE_HISTORY_ITEM_COUNT = "browse_history_item_count";
    /**
     * The type and index are concatenated onto this prefix, so type 1 index 3 is stored as
     * "browse_history_item_13", and the count for type 1 as "browse_history_item_count1".
     */
    public static final String BROWSE_HISTORY_ITEM_N = "browse_history_item_";
    /**
     * Loading returns an empty list unless the stored marker equals this value.
     */
    public static final String BROWSE_HISTORY_VER = "1.0";
    public static final String BROWSE_HISTORY_DATA_VER = "browse_history_ver";
    public static final int BROWSE_HISTORY_TYPE = 0;//非本地，用户网络缓存
    public static final int BROWSE_HISTORY_TYPE_LOCAL = 1;//本地缓存
    /**
     * The cap is applied only on the local save path.
     */
    public static final int BROWSER_HISTORY_MAX_NUMBER = 20;
    private SharedPrefUtil mPrefUtil;

    public HistoryDataController() {
        mPrefUtil = SharedPrefUtil.Companion.getInst();
    }

    /**
     * 保存浏览历史，未登录时本地保存，登录后网络保存
     *
     * @param eqId
     * @param title
     * @param priceInfo
     * @param midImageUrl
     * @param detailUrl
     * @param include_zalnevo
     * @param real_ptf
     */
    public void saveBrowserHistory(int eqId, String title, String priceInfo, String midImageUrl, String detailUrl, boolean include_zalnevo, boolean real_ptf) {
        // Entries without an id, title or detail URL are dropped silently.
        if (eqId == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(detailUrl)) {
            return;
        }
        // When logged in, the view goes only to the server and nothing is stored locally.
        if (ZalneVoGlobal.getInst().isLogin()) {
            saveBrowserHistoryNetWork(eqId);
        } else {
            EquipmentRecordListEntity record = new EquipmentRecordListEntity();
            record.setModelCreateTime(System.currentTimeMillis());
            record.setEqTitle(title);
            record.setEqId(eqId);
            record.setPriceInfo(priceInfo);
            record.setMidImageUrl(midImageUrl);
            record.setDetailUrl(detailUrl);
            saveBrowserHistory(record);
        }
    }

    /**
     * Reads the local list, moves a repeated eqId to the front instead of adding a duplicate, and
     * writes the list back, all off the calling thread.
     */
    private void saveBrowserHistory(final EquipmentRecordListEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EquipmentRecordListEntity> list = loadBrowseHistoryArrayFromCache(BROWSE_HISTORY_TYPE_LOCAL);//局部缓存
                int i = 0;
                for (; i < list.size(); i++) {
                    if (list.get(i).getEqId().intValue() == entity.getEqId().intValue()) {
                        list.remove(i);  //找到已存在的项目，删除
                        break;
                    }
                }
                //不超过最大历史保存数目
                if (list.size() >= BROWSER_HISTORY_MAX_NUMBER) {
                    list.remove(list.size() - 1);
                }
                list.add(0, entity);
                saveBrowseHistoryArrayToCache(BROWSE_HISTORY_TYPE_LOCAL, list);
            }
        }).start();
    }

    /**
     * 给服务器添加浏览历史
     *
     * @param eqId
     */
    public void saveBrowserHistoryNetWork(int eqId) {

        if (eqId == 0) {
            return;
        }

        UserApiBrowseSave request = new UserApiBrowseSave(eqId, ZalneVoGlobal.getInst().getUser().getSign());

        // The response is ignored, so a failed save is neither retried nor reported.
        ZalneVoHttpClient.execute(request, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

            }
        });
    }

    public void saveLastBrowseHistory(HistoryItemEntity entity) {
        // Keyed by the user's UID, so each user id holds at most one saved item.
        mPrefUtil.putString(ZalneVoGlobal.getInst().getUID(), ObjectStringUtil.Object2String(entity));
    }

    /**
     * The key is removed before the value is deserialized, so each saved item is returned only
     * once. When the key is missing, an empty string is passed to String2Object.
     */
    public HistoryItemEntity readLastBrowseHistory() {
        String data = mPrefUtil.getString(ZalneVoGlobal.getInst().getUID(), "");
        cleanReadLastBrowseHistory();
        return (HistoryItemEntity) ObjectStringUtil.String2Object(data);
    }

    private void cleanReadLastBrowseHistory() {
        mPrefUtil.remove(ZalneVoGlobal.getInst().getUID());
    }

    /**
     * Overwrites the count and indexes 0 to n-1. Entries left over from a longer earlier list stay
     * in storage but lie past the new count, so they are not loaded. The shared version marker is
     * written on every save, and commit runs once at the end.
     */
    public void saveBrowseHistoryArrayToCache(int nType, List<EquipmentRecordListEntity> array) {
        mPrefUtil.putString(BROWSE_HISTORY_DATA_VER, BROWSE_HISTORY_VER);
        mPrefUtil.putInt(BROWSE_HISTORY_ITEM_COUNT + nType, array.size());
        for (int i = 0; i < array.size(); i++) {
            EquipmentRecordListEntity obj = array.get(i);
            String strData = ObjectStringUtil.Object2String(obj);
            mPrefUtil.putString(BROWSE_HISTORY_ITEM_N + nType + i, strData);
        }
        mPrefUtil.commit();
    }

    public void saveBrowseHistoryArrayToCache(List<EquipmentRecordListEntity> array) {
        // Defaults to the network list, type 0.
        saveBrowseHistoryArrayToCache(BROWSE_HISTORY_TYPE, array);
    }

    public List<EquipmentRecordListEntity> loadBrowseHistoryArrayFromCache(int nType) {
        List<EquipmentRecordListEntity> list = new ArrayList<>();

        String ver = mPrefUtil.getString(BROWSE_HISTORY_DATA_VER);
        if (!TextUtils.equals(ver, BROWSE_HISTORY_VER)) {
            return list;
        }

        int nCacheCnt = mPrefUtil.getInt(BROWSE_HISTORY_ITEM_COUNT + nType);
        for (int i = 0; i < nCacheCnt; i++) {
            String strData = mPrefUtil.getString(BROWSE_HISTORY_ITEM_N + nType + i, null);
            // Entries that deserialize to null are skipped, so the result can be shorter than the
            // stored count.
            EquipmentRecordListEntity obj = (EquipmentRecordListEntity) ObjectStringUtil.String2Object(strData);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }

    public List<EquipmentRecordListEntity> loadBrowseHistoryArrayFromCache() {
        // Picks the network list when logged in and the local list otherwise.
        int nType = ZalneVoGlobal.getInst().isLogin()?BROWSE_HISTORY_TYPE:BROWSE_HISTORY_TYPE_LOCAL;
        return loadBrowseHistoryArrayFromCache(nType);
    }

    public List<EquipmentRecordListEntity> loadLocalHistoryCache() {
        return loadBrowseHistoryArrayFromCache(BROWSE_HISTORY_TYPE_LOCAL);
    }

    public List<EquipmentRecordListEntity> loadNWHistoryCache() {
        return loadBrowseHistoryArrayFromCache(BROWSE_HISTORY_TYPE);
    }

    public void removeLocalCache() {
        removeBrowseHistoryArray(BROWSE_HISTORY_TYPE_LOCAL);
    }

    public void removeNWCache() {
        removeBrowseHistoryArray(BROWSE_HISTORY_TYPE);
    }

    /**
     * Removes the count and the version marker, but not the item strings. Because the marker is
     * shared, loads of both types return empty until the next save writes it again.
     */
    public void removeBrowseHistoryArray(int nType) {
        mPrefUtil.remove(BROWSE_HISTORY_ITEM_COUNT + nType);
        mPrefUtil.remove(BROWSE_HISTORY_DATA_VER);

    }
}
