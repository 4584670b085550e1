/*
 * Submits a customer lead to the server and, on success, opens the call center screen. A static
 * check uses a server switch string to decide whether a city needs a lead.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.api.InfoApiAddClue;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

/**
 * 处理"客户线索提交"相关对话框
 */
public class ClueDialogController {

    Context context;

    public ClueDialogController(Context context) {
        this.context = context;
    }

    /** 提交线索，成功后打开客服页面 */
    public void showDialog(String data,String message) {
        InfoApiAddClue request = new InfoApiAddClue(message,data);
        ZalneVoHttpClient.execute(request, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // The response can arrive after the screen has closed, so nothing starts once the
                // activity is finishing; the context is used as an Activity here.
                if (context!=null&&!((Activity) context).isFinishing()){
                    if (fenrivoBasicResponse.mStatus==0){
                        // The server's response message goes into the call center intent along
                        // with the "L" argument.
                        context.startActivity(CallCenterActivity.buildIntent(context, "","", "","","L", fenrivoBasicResponse.mMsg));
                    }
                }
            }
        });

    }

    public static boolean isClueNeeded (String city)
    {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(ZalneVoGlobal.getInst().getSwitch().callClueSubmitArea))
            return false;

        // Substring match on the switch text: a city matches if its name appears anywhere in
        // callClueSubmitArea; an empty city or empty switch gives false.
        return ZalneVoGlobal.getInst().getSwitch().callClueSubmitArea.contains(city);
    }


}
