/*
 * Collects item exposure events, keeps them in a file cache and uploads them in batches through
 * SearchListReqImpl.exposureTrack. trackEvents turns each id into an ExposureItemEntity in the
 * in-memory items list, rewrites the whole list to the cache file, and sends once at least ten are
 * held. A successful upload clears both the list and the file, while a failed one keeps them for
 * the next batch. init must run before getInst returns an instance; if the privacy flag is set it
 * reloads any cached events and sends them at once.
 */
package com.fenrivo.zalnevo.searchlist;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.entity.EventTrackBaseEntity;
import com.fenrivo.zalnevo.searchlist.entity.ExposureItemEntity;
import com.fenrivo.zalnevo.searchlist.utils.FileCacheUtil;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ExposureController {
    private static ExposureController inst;

    private boolean bSyncking = false;
    private List<EventTrackBaseEntity> items = new ArrayList<EventTrackBaseEntity>();
    private static final int MAX_ITEMS_PER_PACKAGE = 10;
    private FileCacheUtil fileUtil;
    private static final String EXPOSURE_V = "0.1";
    private static final String EXPOSURE_CACHE_NAME = "exposure_data";
    private Context mContext;

    private ExposureController() {

    }


    /**
     * Created once under the class lock, with the outer check letting later calls skip the lock.
     */
    public static void init(Context context) {
        if (inst == null) {
            synchronized (ExposureController.class) {
                if (inst == null) {
                    inst = new ExposureController();
                    inst.mContext = context;
                    inst.fileUtil = new FileCacheUtil();

                    //已同意隐私条款时恢复缓存的曝光数据
                    if (SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm", false)) {
                        inst.loadDataFromCache();
                    }
                }
            }
        }
    }

    public static ExposureController getInst() {
        return inst;
    }

    private void trackEvent(String id, String event3) {
        ExposureItemEntity mEntity = new ExposureItemEntity();
        mEntity.setEvent("expose");
        mEntity.setDistinct_id(ZalneVoGlobal.getInst().destinctId());
        mEntity.setTime(System.currentTimeMillis());
        mEntity.setTarget(id);
        mEntity.setApp_version(DBController.getInst().getAppVersion() + "");
        mEntity.setPage_name(event3);
        items.add(mEntity);
    }

    public void trackEvents(List<String> ids, String event3) {
        if (ids.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(event3)) {
            return;
        }

        doDataTrans(ids, event3);
    }

    private synchronized void doDataTrans(List<String> ids, String event3) {
        // Ids that arrive while an upload is running are dropped, not queued.
        if (bSyncking) {
            return;
        }
        bSyncking = true;
        //组装曝光数据
        for (int index = 0; index < ids.size(); index++) {
            ExposureItemEntity mEntity = new ExposureItemEntity();
            mEntity.setEvent("expose");
            mEntity.setDistinct_id(ZalneVoGlobal.getInst().destinctId());
            mEntity.setTime(System.currentTimeMillis());
            mEntity.setTarget(ids.get(index));
            mEntity.setApp_version(DBController.getInst().getAppVersion() + "");
            mEntity.setPage_name(event3);
            items.add(mEntity);
        }

        //本地缓存
        String originData = EXPOSURE_V + "," + System.currentTimeMillis();
        // Cache layout: version, save time, then each buffered item as a string, all joined by
        // commas. The whole buffer is rewritten each time, so the file holds everything not yet
        // uploaded.
        for (int index2 = 0; index2 < items.size(); index2++) {
            originData = originData + "," + ObjectStringUtil.Object2String(items.get(index2));
        }
        fileUtil.saveFile(EXPOSURE_CACHE_NAME + EXPOSURE_V, originData);

        // Below ten items nothing is sent and the flag is released so the next call can add more.
        // Batches are not capped: eleven buffered items go out in one request.
        if (items.size() < MAX_ITEMS_PER_PACKAGE) {
            bSyncking = false;
            return;
        }


        SearchListReqImpl mSearchListReImpl = new SearchListReqImpl();

        mSearchListReImpl.exposureTrack(items, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                // The flag is released on any result; only code 0 clears the buffer and cache, so
                // failed items go out again with the next batch.
                bSyncking = false;
                switch (i) {
                    case 0:
                        items.clear();
                        //清除缓存
                        fileUtil.deleteFile(EXPOSURE_CACHE_NAME + EXPOSURE_V);
                        break;
                }
            }
        });
    }

    /**
     * 读取缓存数据
     */
    private synchronized void loadDataFromCache() {
        String originData = fileUtil.readFile(EXPOSURE_CACHE_NAME + EXPOSURE_V);
        if (TextUtils.isEmpty(originData)) {
            return;
        }

        // Splitting on commas round-trips only if the item strings contain none; at least three
        // parts are needed: version, time and one item.
        String[] dataArray = originData.split(",");
        if (dataArray.length < 3) {
            return;
        }

        //校验version,防止数据出错
        String version = dataArray[0];
        if (!TextUtils.equals(version, EXPOSURE_V)) {
            return;
        }

        // Starts at 2 to skip the version and the save time; parts for which String2Object returns
        // null are skipped.
        for (int index = 2; index < dataArray.length; index++) {
            ExposureItemEntity Aentity = (ExposureItemEntity) ObjectStringUtil.String2Object(dataArray[index]);
            if (Aentity != null) {
                items.add(Aentity);
            }
        }

        //直接发送打包数据
        SearchListReqImpl mSearchListReImpl = new SearchListReqImpl();

        // Sends whatever was restored at once, even fewer than ten, and holds bSyncking so
        // trackEvents drops ids until this upload answers.
        bSyncking = true;
        mSearchListReImpl.exposureTrack(items, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                synchronized (ExposureController.this) {
                    bSyncking = false;
                    switch (i) {
                        case 0:
                            items.clear();
                            fileUtil.deleteFile(EXPOSURE_CACHE_NAME + EXPOSURE_V);
                            break;
                    }
                }
            }
        });
    }
}
