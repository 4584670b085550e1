/*
 * Fetches two forum-section lists from the server, one for browsing and one for posting threads,
 * and caches each in its own local table. A successful fetch replaces any earlier cached copy.
 * Each fetch reports through OnListener in a fixed order: onStart, then onSuccess or onFail, then
 * onEnd. Every listener call is skipped when the listener is null. The expiration checks read the
 * cached table and return true when a new fetch is due, so a caller can check first and fetch only
 * then.
 */
package com.fenrivo.zalnevo.utils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetSendThreadForums;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetViewForums;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import java.util.List;

/**
 * 获取版块信息
 */
public class BbsForumsUtil {

    /**
     * onStart runs on the calling thread before the request is handed to the client; the other
     * listener calls happen inside the response callback.
     */
    public static void getViewForumns(int userId, final OnListener listener) {

        if (null != listener) {
            listener.onStart();
        }

        ZalneVoHttpClient.execute(new BbsInfoApiGetViewForums(userId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Status 0 counts as success; any other status passes the response message to
                // onFail and leaves the cached table as it was.
                if (response.mStatus == 0) {
                    BbsInfoApiGetViewForums.BbsInfoApiGetViewForumsResponse r = (BbsInfoApiGetViewForums.BbsInfoApiGetViewForumsResponse) response;
                    if (null != listener) {
                        listener.onSuccess(r.mEntityList);
                    }
                    // The listener receives the list before it is stored; the table is cleared and
                    // then refilled with a batch insert, so it holds only the latest server list.
                    MainApp.getDaoSession().getBbsBrowserThreadForumEntityDao().deleteAll();
                    MainApp.getDaoSession().getBbsBrowserThreadForumEntityDao().insertInTx(r.mEntityList);
                } else {
                    if (null != listener) {
                        listener.onFail(response.mMsg);
                    }
                }
                // onEnd follows both success and failure.
                if (null != listener) {
                    listener.onEnd();
                }
            }
        });
    }


    public static boolean getViewForumnExpiration() {
        return getViewForumnExpiration(MainApp.getDaoSession().getBbsBrowserThreadForumEntityDao().loadAll());
    }

    /**
     * True when the list is null, empty, or its first entry's model create time is more than three
     * days old (3*24*60*60*1000 = 259,200,000 ms, which fits in an int). Only the first element's
     * time is checked.
     */
    public static boolean getViewForumnExpiration(List<BbsBrowserThreadForumEntity> entityList) {
        long delay = 3 * 24 * 60 * 60 * 1000;
        return ((null == entityList || entityList.isEmpty()) || (System.currentTimeMillis() - entityList.get(0).getModelCreateTime()) > delay);
    }

    public static void getSendThreadForumns(int userId, final OnListener listener) {

        if (null != listener) {
            listener.onStart();
        }

        ZalneVoHttpClient.execute(new BbsInfoApiGetSendThreadForums(userId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    BbsInfoApiGetSendThreadForums.BbsInfoApiGetSendThreadForumsResponse r = (BbsInfoApiGetSendThreadForums.BbsInfoApiGetSendThreadForumsResponse) response;
                    if (null != listener) {
                        listener.onSuccess(r.mEntityList);
                    }
                    MainApp.getDaoSession().getBbsSendThreadForumEntityDao().deleteAll();
                    MainApp.getDaoSession().getBbsSendThreadForumEntityDao().insertInTx(r.mEntityList);
                } else {
                    if (null != listener) {
                        listener.onFail(response.mMsg);
                    }
                }
                if (null != listener) {
                    listener.onEnd();
                }
            }
        });
    }


    public static boolean getSendThreadForumnExpiration() {
        return getSendThreadForumnExpiration(MainApp.getDaoSession().getBbsSendThreadForumEntityDao().loadAll());
    }

    /**
     * Same three-day rule as the browse-list check, applied to the posting-section cache.
     */
    public static boolean getSendThreadForumnExpiration(List<BbsSendThreadForumEntity> entityList) {
        long delay = 3 * 24 * 60 * 60 * 1000;
        return ((null == entityList || entityList.isEmpty()) || (System.currentTimeMillis() - entityList.get(0).getModelCreateTime()) > delay);
    }

    /**
     * 获取板块的回调接口
     */
    public interface OnListener {

        void onStart();

        /**
         * The list is raw: it holds BbsBrowserThreadForumEntity or BbsSendThreadForumEntity items,
         * depending on which fetch reported.
         */
        void onSuccess(List list);

        void onFail(String msg);

        void onEnd();
    }

}
