/*
 * Static helpers that open a chat screen or the host app's detail page.
 */
package com.fenrivo.zalnevo.im.utils;

import android.app.Activity;
import android.content.Context;

import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class Router {
    /**
     * Opens only private conversations, via IMKit's RouteUtils with the target id, and returns
     * true; other types return false without navigating, so the caller can handle them.
     */
    public static boolean routeToConversationActivity(Context context, BaseUiConversation uiConversation){
        if(uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.PRIVATE)){
            RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, uiConversation.mCore.getTargetId());
            return true;
        }else {
            return false;
        }
    }

    public static void routeToEquipmentDetail(Activity context, String eqId) {
        // Only null is rejected with a toast; an empty id still goes to toCarDetailPage.
        if(eqId == null){
            MyToast.showToast(context, "设备ID不能为空");
            return;
        }
        IMModelImpRouter.getInst().getModuleInterface().toCarDetailPage(context, eqId);
    }
}
