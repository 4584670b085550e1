/*
 * Implements the IM module's host interface by linking chat screens to the app's login state, its
 * screens and its server APIs. Most methods read ZalneVoGlobal or IMGlobals, start an activity, or
 * send a request and answer through a PublishListener.GeneralCallback whose first argument is 0 on
 * success wherever this code sets it. Manager codes arrive as strings containing '-', and the part
 * after it serves as the numeric manager id. Manager details pass through doLoadManagerInfo, which
 * keeps them in an in-memory map so that callManager and getManagerInfo reuse earlier replies.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.TargetCache;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.ReportChatActivity;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.activity.usercenter.UserInfoActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.im.moduleadapter.IIMModuleInterface;
import com.fenrivo.zalnevo.moduleadapter.IMGlobals;
import com.fenrivo.zalnevo.moduleadapter.api.IMApiSyncMsg;
import com.fenrivo.zalnevo.moduleadapter.api.IMApiSyncMsgStatus;
import com.fenrivo.zalnevo.moduleadapter.api.UserApiGetUserIMInfo;
import com.fenrivo.zalnevo.moduleadapter.api.UserApiSendEqToChat;
import com.fenrivo.zalnevo.nps.IntegralDetailApi;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.ManagerEqListActivity;
import com.fenrivo.zalnevo.searchlist.api.EqApiGetManagerInfo;
import com.fenrivo.zalnevo.searchlist.api.UserApiManagerInfo;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userviews.MessageCenterController;
import com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;

/**
 *  融云IM提供者类
 */
public class IMInterImpl implements IIMModuleInterface {

    /**
     * Cache of manager info keyed by employee id as a string. Only a successful reply in
     * doLoadManagerInfo fills it, and nothing here removes entries, so they last as long as this
     * instance.
     */
    private HashMap<String, ManagerBaseInfo> mHashMap = new HashMap<>();


    /**
     * Returns an empty string rather than a session id when the user is logged out.
     */
    @Override
    public String getSessionId() {
        return ZalneVoGlobal.getInst().isLogin() ?
                ZalneVoGlobal.getInst().getUser().getSessionId() : "";
    }

    @Override
    public boolean isLogin() {
        return ZalneVoGlobal.getInst().isLogin();
    }

    @Override
    public void getUserToken(final PublishListener.GeneralCallback callback) {
        // A cached IM user answers at once with type 0 and its token. Otherwise LoginController
        // fetches the token and is handed the same callback.
        if (IMGlobals.getInst().getIMUser() != null) {
            callback.onGeneralCallback(0,0, IMGlobals.getInst().getIMUser().getToken());

        } else {
            LoginController.getInst().loadUserToken(callback);
        }
    }

    @Override
    public void openBrowser(Context context, String URL, String title) {
        context.startActivity(BrowserActivity.buildIntent(context, URL, title));
    }

    @Override
    public String getOnlineServiceUrl() {
        return ZalneVoGlobal.getInst().getSwitch().customerServiceUrl;
    }

    @Override
    public void startConversation(Context context, Intent intent) {

        if (context == null || intent == null) {
            return;
        }
        // Only the targetId extra is read, and every conversation opens as a private chat.
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, intent.getStringExtra("targetId"));
    }

    @Override
    public void getTargetUserInfo(String userId, final PublishListener.GeneralCallback callback) {
        FenrivoRequestClient.execute(new UserApiGetUserIMInfo(userId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback gets type 1 with null on any non-zero status, else type 0 with the
                // user entity.
                if (response.mStatus != 0) {
                    callback.onGeneralCallback(1,0,null);
                } else {
                    callback.onGeneralCallback(0,0,((UserApiGetUserIMInfo.UserIMInfoResponse) response).imUserEntity);
                }
            }
        });
    }

    @Override
    public void toCarDetailPage(Context context, String eqid) {
        // The customer id is appended only when the user is logged in, and the same check supplies
        // the uid string, which is empty when logged out. eqid must be numeric, because
        // Integer.parseInt throws NumberFormatException otherwise.
        String url = "https://m.market.example/app/equipment/detail?eqId=" + eqid;
        if(ZalneVoGlobal.getInst().isLogin()){
            url +="&customerId=" + ZalneVoGlobal.getInst().getUser().getuId();
        }
        context.startActivity(CarDetailActivity.buildIntent(context, Integer.parseInt(eqid), url,
                ZalneVoGlobal.getInst().isLogin() ?
                        ZalneVoGlobal.getInst().getUser().getuId() + "" : ""));
    }

    @Override
    public void toPushMsgPage(Context context) {
        context.startActivity(MessageCenterActivity.buildIntent(context, true));
    }

    @Override
    public void callManager(final Context context, String managerCode,final String plate) {
        // Codes that are empty or contain no '-' are ignored. The manager id is the segment after
        // the first '-', so "m-42" gives "42".
        if (TextUtils.isEmpty(managerCode)) {
            return;

        } else if (!managerCode.contains("-")) {
            return;
        }
        // The tracking event fires before the manager info is loaded, so it is recorded even if
        // loading fails.
        SensorsEventKey.E27_1EventKey(context, "聊天页","IM免费通话", "");

        final String strManagerId = managerCode.split("-")[1];

        doLoadManagerInfo(strManagerId, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int type, final int managerId, final Object result) {

                // On failure the result holds the error text, and the context is cast to Activity
                // to show it as a toast.
                if (type != 0) {
                    MyToast.showToast((Activity) context, (String) result);
                    return;
                }

                //为通话做统一处理
                EsjDialogBuilder builder = new EsjDialogBuilder(ReflectionUtils.getActivity());
                // The dialog is prefilled with the last number stored under CallCenterPhoneNumber.
                // Its callback stores the number it returns, so the next call starts from that
                // value.
                String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber");
                builder
                        .setPhone(phone)
                        .setPopupDetailText("点击免费通话即刻开始与您的铁甲经纪人通话！")
                        .setCallback(new PublishListener.GeneralCallback() {
                            @Override
                            public void onGeneralCallback(int type, int id, Object result) {
                                String strPhone = (String) result;
                                // managerId here is the employee id that doLoadManagerInfo passed
                                // back on success, which is the same key it stored the entry
                                // under.
                                ManagerBaseInfo info = mHashMap.get("" + managerId);
                                SensorsEventKey.E28_1WithManager(context,"","聊天页",strPhone,info.getName(),plate,"IM免费通话");
                                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",strPhone);
                                context.startActivity(CallCenterActivity.buildTransferIntent(
                                        context,"", strPhone, info.getMobile(), "", "IM免费通话", "L"));
                            }
                        })
                .show();
            }
        });
    }

    @Override
    public void getManagerInfo(String managerCode,final PublishListener.GeneralCallback callback) {
        if(TextUtils.isEmpty(managerCode)){
            return;

        }else if(!managerCode.contains("-")){
            return;
        }

        final String strManagerId = managerCode.split("-")[1];
        // When TargetCache already holds the id, the info is loaded directly. Otherwise
        // IntegralDetailApi runs first, and the info load follows whatever status that request
        // returns.
        if (TargetCache.getInst().hasKey(strManagerId)) {
            doLoadManagerInfo(strManagerId, callback);

        } else {
            ZalneVoHttpClient.execute(new IntegralDetailApi(Integer.parseInt(strManagerId)), new APIFinishCallback() {

                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    doLoadManagerInfo(strManagerId, callback);
                }
            });
        }
    }

    /**
     * A null callback makes this do nothing, and an empty id or the text "null" in any letter case
     * reports type 1 with an error message. A cached entry answers synchronously, before the
     * method returns. Otherwise UserApiManagerInfo is requested; on status 0 the entry is cached
     * and returned as type 0 with its employee id, and on failure the server message goes back
     * with type 1 and is also shown as a toast.
     */
    private void doLoadManagerInfo(String managerId,final PublishListener.GeneralCallback mCallback) {
        
        if(mCallback ==null){
            return;
        }

        if (TextUtils.isEmpty(managerId) || "null".equals(managerId.toLowerCase())) {
            mCallback.onGeneralCallback(1,0,"无效的管家ID");
            return;
        }

        if (mHashMap.containsKey(managerId)) {
            mCallback.onGeneralCallback(0,mHashMap.get(managerId).getEmployeeId(),mHashMap.get(managerId));
            return;
        }

        ZalneVoHttpClient.execute(new UserApiManagerInfo(Integer.parseInt(managerId)), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    UserApiManagerInfo.UserApiManagerInfoResponse infoResponse = (UserApiManagerInfo.UserApiManagerInfoResponse) response;
                    // The entry is stored under the returned employee id, not the requested id, so
                    // later lookups by the requested id hit only when the two strings match.
                    mHashMap.put(infoResponse.mManagerInfoEntity.getEmployeeId()+"",infoResponse.mManagerInfoEntity);
                    mCallback.onGeneralCallback(0,infoResponse.mManagerInfoEntity.getEmployeeId(),infoResponse.mManagerInfoEntity);

                } else {
                    mCallback.onGeneralCallback(1,0,response.mMsg);
                    MyToast.showToast(ReflectionUtils.getActivity(),response.mMsg);
                }
            }
        });
    }

    @Override
    public void showManagerDetail(Context context, String managerCode) {
        if (TextUtils.isEmpty(managerCode)){
            return;

        }else if (!managerCode.contains("-")){
            return;
        }
        // The intent is built with the activity from ReflectionUtils rather than the passed
        // context. The format call joins the scheme prefix, the id after '-' and the current
        // user's uid into the page address.
        context.startActivity(BrowserActivity.buildIntent(ReflectionUtils.getActivity(),
                String.format("%1$smarket.example/manager?employeeId=%2$s&canCall=true&pageKey=managerPage&uid=%3$s",
                        "https://m.",
                        managerCode.split("-")[1],
                        ZalneVoGlobal.getInst().getUser().getuId()
                )));
    }

    @Override
    public void showUserCenter(Context context) {
        if (ZalneVoGlobal.getInst().isLogin()) {
            context.startActivity(UserInfoActivity.Companion.buildIntent(context));
        } else {
            LoginActivity.startActivity(context);
        }
    }

    /**
     * Only equipment cards react, and they open the car detail page for the card's id.
     */
    @Deprecated
    @Override
    public void cardClickHandler(Context context, MessageContent messageContent,UiMessage uiMessage) {
        if(messageContent instanceof EquipmentMessageContent){
            toCarDetailPage(context, ((EquipmentMessageContent) messageContent).getId());

        }
    }

    @Override
    public void onManagerSource(final Context context,String managerCode) {
        
        if(TextUtils.isEmpty(managerCode)){
            return;

        }else if(!managerCode.contains("-")){
            return;
        }
        SensorsEventKey.E82EventKey(context, "聊天界面", "管家车源");
        // The chat context's hashCode goes along as the "chat" extra. The segment after '-' must
        // be numeric for Integer.parseInt.
        context.startActivity(ManagerEqListActivity.buildIntent(
                context,Integer.parseInt(managerCode.split("-")[1]),false).putExtra("chat", context.hashCode()));
    }

    public void syncCurrentChatEq(String eqId) {
        if (TextUtils.isEmpty(eqId)) {
            return;
        }
        // The request is sent without a callback, so its result is never observed here.
        FenrivoRequestClient.execute(new UserApiSendEqToChat(eqId));
    }

    @Override
    public void getUnReadPushMsgCount(PublishListener.GeneralCallback callback) {
        // The result is passed straight to MessageCenterController through the caller's callback.
        MessageCenterController.getInst().newMsgExists(callback);
    }


    @Override
    public void reportMessage(Context context,UiMessage uiMessage) {

        // Keeps the text between the first two single quotes of the content's toString: "x'hi'y"
        // becomes "hi'y" and then "hi". With no quote the whole string is kept, and with one quote
        // everything after it is kept.
        String userName = uiMessage.getUserInfo().getName();
        String chatContent ;
        String content = uiMessage.getContent().toString();

        if(content.length()>0 && content.contains("'")){
            content = content.substring(content.indexOf("'")+1,content.length());
        }

        if(content.length()>0 && content.contains("'")){
            chatContent = content.substring(0,content.indexOf("'"));
        }else{
            chatContent = content;
        }
        
        context.startActivity(ReportChatActivity.buildIntent(context,
                String.format("姓名:%1$s\n聊天内容:\n%2$s",
                userName,
                chatContent
        )));

    }

    @Override
    public void trackCommonWords(Context context,String msg) {
        SensorsEventKey.E82EventKey(context, "聊天界面", "常用语");
    }


    @Override
    public void syncUserMsgToServer(String msgId,String chatId,String chatContent,String extra) {
        // The sync is skipped when there is no IM user, and the server reply is ignored.
        if (IMGlobals.getInst().getIMUser() == null){
            return;
        }

        FenrivoRequestClient.execute(new IMApiSyncMsg(IMGlobals.getInst().getIMUser().getCid(),
                msgId,
                chatId,
                chatContent,
                false,
                extra
        ), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {

            }
        });
    }

    @Override
    public void syncMsgReadStatus(final String senderId, final String receiverId) {
        if (IMGlobals.getInst().getIMUser()==null)
            return;
        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one. After one second, an empty sender or receiver id falls back to the current IM
        // user's cid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String sid = TextUtils.isEmpty(senderId) ? IMGlobals.getInst().getIMUser().getCid() : senderId;
                String rid = TextUtils.isEmpty(receiverId) ? IMGlobals.getInst().getIMUser().getCid() : receiverId;

                FenrivoRequestClient.execute(new IMApiSyncMsgStatus(sid, rid), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                    }
                });
            }
        }, 1000);
    }

    @Override
    public void loadManagerIdByEqId(String eqId,final PublishListener.GeneralCallback callback) {
        // The callback gets -1 with null when the request fails or the reply has no manager id,
        // otherwise 0 with the manager id string.
        if(callback == null){
            return;
        }
        
        FenrivoRequestClient.execute(new EqApiGetManagerInfo(eqId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus != 0) {
                    callback.onGeneralCallback(-1,0,null);
                    return;
                }

                EqApiGetManagerInfo.EqApiGetManagerInfoResponse res= (EqApiGetManagerInfo.EqApiGetManagerInfoResponse) response;
                if(TextUtils.isEmpty(res.managerId)){
                    callback.onGeneralCallback(-1,0,null);
                    return;
                }

                callback.onGeneralCallback(0,0,res.managerId);

            }
        });
    }
}
