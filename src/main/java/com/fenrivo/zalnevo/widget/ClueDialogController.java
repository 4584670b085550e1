/*
 * Submits a call clue and then opens the call center screen. showDialog sends the phone number and
 * device id through SearchListReqImpl.addClue. On a callback with flag 0, it starts
 * CallCenterActivity with the callback's payload as the last argument. isClueNeeded decides from
 * the global switch whether a province qualifies.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;

public class ClueDialogController {

    /**
     * Cast to Activity in the callback, so it must be an Activity.
     */
    Context context;
    public ClueDialogController(Context mContext){
        context = mContext;
    }

    public void showDialog(String deviceId, String telNum){
        SearchListReqImpl request = new SearchListReqImpl();
        request.addClue(telNum, deviceId, new PublishListener.GeneralCallback(){
            @Override
            public void onGeneralCallback(int flag, int extra, Object extra1) {
                // The reply arrives asynchronously, so the screen may have closed in the meantime.
                // In that case nothing is started.
                if(context==null || ((Activity)context).isFinishing()) return;
                // Only flag 0 is handled. Any other flag is ignored, and extra1 must then be a
                // String.
                switch(flag){
                    case 0:
                        context.startActivity(CallCenterActivity.buildIntent(context,"","","","","L",(String) extra1));
                }
            }

        });
    }

    /**
     * Returns true only when the id is non-empty and appears in the configured area string.
     * contains is a substring test on that string, not a match against a list.
     */
    public static boolean isClueNeeded(String proviceid){
        if(TextUtils.isEmpty(proviceid)) return false;
        if(TextUtils.isEmpty(ZalneVoGlobal.getInst().getSwitch().callClueSubmitArea)) return false;
        return ZalneVoGlobal.getInst().getSwitch().callClueSubmitArea.contains(proviceid);

    }
}
