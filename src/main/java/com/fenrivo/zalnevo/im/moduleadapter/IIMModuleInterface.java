/*
 * Declares the services the IM module takes from the host app; an implementation is registered
 * with IMModelImpRouter.setModuleInterface and fetched through getModuleInterface by code such as
 * EquipmentSourcePlugin and Router. Methods that take a GeneralCallback return void, so their
 * results reach the caller only through that callback.
 */
package com.fenrivo.zalnevo.im.moduleadapter;

import android.content.Context;
import android.content.Intent;

import com.fenrivo.imageupload.PublishListener;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;

/**
 * IM模块对外暴露的接口
 * 此接口由外部实现
 */
public interface IIMModuleInterface {

    void getUserToken(PublishListener.GeneralCallback callback);

    public boolean isLogin();

    public void startConversation(Context context, Intent intent);

    @Deprecated
    public void cardClickHandler(Context context, MessageContent content, UiMessage uiMessage);

    public void reportMessage(Context context, UiMessage uiMessage);
    //上报通知消息的已读状态
    public void syncMsgReadStatus(String fromUid,String toUid);
    //获取IM用户信息
    public void getTargetUserInfo(String messageType,PublishListener.GeneralCallback callback);
    //上报聊天消息
    public  void syncUserMsgToServer(String fromUid, final String toUid, String messageType, String value);

    void loadManagerIdByEqId(String digg, PublishListener.GeneralCallback callback);

    void showUserCenter(Context context);

    void showManagerDetail(Context context, String digg);

    /**
     * Router.routeToEquipmentDetail calls this with its Activity, and only after rejecting a null
     * id.
     */
    void toCarDetailPage(Context applicationContext, String digg);

    void toPushMsgPage(Context context);

    void getUnReadPushMsgCount(PublishListener.GeneralCallback callback);

    String getSessionId();

    String getOnlineServiceUrl();

    /**
     * EquipmentSourcePlugin calls this with the fragment's context and the open chat's target id.
     */
    void onManagerSource(Context context, String targetId);

    void getManagerInfo(String targetId, PublishListener.GeneralCallback callback);

    void trackCommonWords(Context context,String value);

    void callManager(Context context,String phoneNum,String managerId);
    //打开浏览器
    void openBrowser(Context context, String url, String title);
}
