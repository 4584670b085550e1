/*
 * Keeps a per-user list of message entities in memory, backed by SharedPreferences, and asks the
 * server for newer messages or a count of new ones. getInst returns the shared instance after
 * matching it to the current UID from ZalneVoGlobal. A changed UID clears the list, and an empty
 * list is reloaded from preferences, keeping only entries from the last 15 days.
 * loadDataFromServer requests messages newer than the first stored entry, and listMerge prepends
 * them and saves the whole list through saveArray. newMsgExists reports through a GeneralCallback
 * whether any cached item is unread, falling back to a server count.
 */
package com.fenrivo.zalnevo.userviews;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.api.InfoApiGetMsgList;
import com.fenrivo.zalnevo.userviews.api.InfoApiGetNewMsgCnt;
import com.fenrivo.zalnevo.userviews.entity.MessageItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterController {
    public static final String MSG_DATA_VER = "1.0";
    /**
     * Created eagerly; callers should go through getInst so the UID check and cache reload run
     * first.
     */
    private static MessageCenterController inst = new MessageCenterController();
    /**
     * Starts empty, so the first getInst with a non-empty UID is treated as a user change.
     */
    private String uid = "";
    private PublishListener.GeneralCallback mCallback;
    /**
     * Index 0's message time is sent to the server as the lower bound, which is why new items are
     * prepended in listMerge.
     */
    private List<MessageItemEntity> storedList;
    private MessageCenterController() {

    }

    public static MessageCenterController getInst() {
        if (!inst.uid.equals(ZalneVoGlobal.getInst().getUID())) {
            inst.uid = ZalneVoGlobal.getInst().getUID();
            if (inst.storedList != null && inst.storedList.size() > 0) {//uid一旦变化了，就要清除之前uid对应的数据
                inst.storedList.clear();
            }
        }
        // The reload runs on every call while the list is empty, so a user with no cached messages
        // rereads preferences each time.
        if (inst.storedList == null || inst.storedList.size() == 0) {
            inst.loadCachedArray();
        }
        return inst;
    }

    public void newMsgExists(final PublishListener.GeneralCallback callback) {
        if (callback == null) {
            return;
        }
        // Kept so the no-argument newMsgExists can later repeat the check with the same receiver.
        mCallback = callback;
        boolean hasNewMessage = false;
        if (storedList != null && storedList.size() != 0) {
            for (MessageItemEntity entity : storedList) {
                if (!entity.getRead()) { //一般而言，只要有一个未读消息，就算有新消息了
                    hasNewMessage = true;
                    break;
                }
            }
        }
        if (!hasNewMessage) {
            // With no cached items the lower bound is "0"; the callback always receives (0, 0,
            // Boolean).
            ZalneVoHttpClient.execute(new InfoApiGetNewMsgCnt(storedList != null && storedList.size() != 0 ? storedList.get(0).getMsgTime() : "0"), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    // A non-zero status is reported as "no new messages", not as an error code.
                    if (response.mStatus == 0) {
                        InfoApiGetNewMsgCnt.InfoApiGetMsgListResponse infoApiGetMsgListResponse = (InfoApiGetNewMsgCnt.InfoApiGetMsgListResponse) response;
                        callback.onGeneralCallback(0, 0, infoApiGetMsgListResponse.nNewMsgCount>0);
                    } else {
                        callback.onGeneralCallback(0, 0, false);
                    }
                }
            });
        } else {
            callback.onGeneralCallback(0, 0, true);
        }
    }

    /**
     * Does nothing until the one-argument version has stored a callback.
     */
    public void newMsgExists() {
        if (mCallback == null) {
            return;
        }
        boolean hasNewMessage = false;
        if (storedList != null && storedList.size() != 0) {
            for (MessageItemEntity entity : storedList) {
                if (!entity.getRead()) { //一般而言，只要有一个未读消息，就算有新消息了
                    hasNewMessage = true;
                    break;
                }
            }
        }
        if (!hasNewMessage) {
            ZalneVoHttpClient.execute(new InfoApiGetNewMsgCnt(storedList != null && storedList.size() != 0 ? storedList.get(0).getMsgTime() : "0"), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    if (response.mStatus == 0) {
                        InfoApiGetNewMsgCnt.InfoApiGetMsgListResponse infoApiGetMsgListResponse = (InfoApiGetNewMsgCnt.InfoApiGetMsgListResponse) response;
                        // mCallback is read when the response arrives, so a newMsgExists(callback)
                        // call made in between receives this result.
                        mCallback.onGeneralCallback(0, 0, infoApiGetMsgListResponse.nNewMsgCount>0);
                    } else {
                        mCallback.onGeneralCallback(0, 0, false);
                    }
                }
            });
        } else {
            mCallback.onGeneralCallback(0, 0, true);
        }
    }



    /**
     * Key layout matches saveArray: the count is stored under "msgList"+version+uid, and each item
     * under "msgList_"+version+uid+index.
     */
    private void loadCachedArray() {
        storedList = new ArrayList<>();
        int size = SharedPrefUtil.Companion.getInst().getInt("msgList" + MSG_DATA_VER + ZalneVoGlobal.getInst().getUID());
        for (int i  = 0; i < size; i++) {
            MessageItemEntity entity = (MessageItemEntity) ObjectStringUtil.String2Object(SharedPrefUtil.Companion.getInst().getString("msgList_" + MSG_DATA_VER + ZalneVoGlobal.getInst().getUID()+i, null));
            if (entity == null) {
                // A missing or undecodable item ends loading, so all later items are skipped.
                return;
            }

            // Entries without a time are dropped; a non-numeric time makes Long.parseLong throw.
            if (!TextUtils.isEmpty(entity.getMsgTime())) {
                // 消息时间以秒为单位，只保留最近15天的消息
                long timeInterval = System.currentTimeMillis()/1000 - Long.parseLong(entity.getMsgTime());
                // The limit is 15 × 86,400 = 1,296,000 seconds, so a message stamped 1,300,000
                // seconds ago is not loaded.
                if (timeInterval <= 15 * SECONDS_OF_DAY) {
                    storedList.add(entity);
                }
            }
        }
    }

    /**
     * Reports -1 with null data if either list is missing; otherwise it reports 0 with storedList.
     */
    private void listMerge(List<MessageItemEntity> newList, PublishListener.GeneralCallback callback) {
        if (storedList == null || newList == null) {
            if (callback!= null) {
                callback.onGeneralCallback(-1, 0, null);
            }
            return;
        }

        // When nothing is new, the cached list is reported and preferences are not rewritten.
        if(newList.size() == 0) { //直接从文件获取
            if (callback != null) {;
                callback.onGeneralCallback(0, 0, storedList);
            }
            return;
        }

        // Stored [C,B] plus new [E,D] gives [E,D,C,B]; no duplicate check is made.
        List<MessageItemEntity> mergedList = new ArrayList<>();
        mergedList.addAll(newList); //仅仅添加新的
        mergedList.addAll(storedList); //添加之前缓存的
        // storedList is refilled in place, so it stays the same object that getCachedList handed
        // out.
        storedList.clear();
        storedList.addAll(mergedList);
        // The callback fires before saveArray writes to preferences.
        if (callback != null) {;
            callback.onGeneralCallback(0, 0, storedList);
        }
        saveArray(storedList);
    }

    /**
     * Replaces the preference copy with the given list but leaves storedList unchanged. Keys for
     * indices past the new size stay behind but are never read, because loading stops at the
     * stored count.
     */
    public void saveArray(List<MessageItemEntity> list)
    {
        SharedPrefUtil.Companion.getInst().remove("msgList" + MSG_DATA_VER + ZalneVoGlobal.getInst().getUID());
        SharedPrefUtil.Companion.getInst().putInt("msgList" + MSG_DATA_VER + ZalneVoGlobal.getInst().getUID(), list.size());
        for (int i = 0; i < list.size(); i++) {
            SharedPrefUtil.Companion.getInst().putString("msgList_" + MSG_DATA_VER + ZalneVoGlobal.getInst().getUID()+i, ObjectStringUtil.Object2String(list.get(i)));
        }
        SharedPrefUtil.Companion.getInst().commit();
    }

    /**
     * 60 × 60 × 24 = 86,400 seconds.
     */
    private static final int SECONDS_OF_DAY= 60*60*24;
    public List<MessageItemEntity> getCachedList()
    {
        // Returns the internal list itself, so holders see later merges and clears.
        return storedList;
    }

    public void loadDataFromServer(final PublishListener.GeneralCallback callback) {
        // On failure the callback gets -1 with the current cached list, unlike listMerge's null.
        ZalneVoHttpClient.execute(new InfoApiGetMsgList(storedList != null && storedList.size() != 0 ? storedList.get(0).getMsgTime() : "0"), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    InfoApiGetMsgList.InfoApiGetMsgListResponse infoApiGetMsgListResponse = (InfoApiGetMsgList.InfoApiGetMsgListResponse) response;
                    listMerge(infoApiGetMsgListResponse.entityList, callback);
                } else {
                    if (callback!= null) {
                        callback.onGeneralCallback(-1, 0, storedList);
                    }
                }
            }
        });
    }
}
