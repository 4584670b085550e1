/*
 * Gives two page commands app screens. A favorite command either requests login through the event
 * bus or opens the favorites list. A similar-equipment command opens the list for the given eqId.
 * Each override runs the base handler first, and any exception from it stops the app-side step.
 */
package com.fenrivo.zalnevo.bbs;

import android.app.Activity;
import android.content.Intent;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;
import com.fenrivo.zalnevo.searchlist.js.JavaScriptInterfaceUtils;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.userviews.activity.MyFavorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppJavaScriptInterfaceUtils extends JavaScriptInterfaceUtils {

    public AppJavaScriptInterfaceUtils(Activity context){
        super(context);
    }

    @Override
    public void favoriteRecord(JSONObject json) throws JSONException{
        super.favoriteRecord(json);

        //需要检查是否登录。如果没登陆，拉起登录页面
        if(!ZalneVoGlobal.getInst().isLogin())
        {
            Intent intentStart = new Intent();
            // 23 is the request code that BbsHomeFragment.onActivityResult treats as a login
            // return and answers by refreshing the page.
            intentStart.putExtra("ACTIVITY_FOR_RESULT",23);
            IntentStartActivityData bus = new IntentStartActivityData(Constants.BUS_LOGIN_TAG,intentStart);
            // The login screen is not started here. The intent is posted on the
            // "IntentStartLoginActivity" bus event under the login tag, and a subscriber starts
            // it.
            FenrivoBus.getDefault().post("IntentStartLoginActivity", bus);
        }else{
            //打开我的收藏页面
            mContext.startActivity(MyFavorActivity.buildIntent(mContext));
        }
    }

    @Override
    public void similarEqListRecord(JSONObject json) throws JSONException{
        super.similarEqListRecord(json);
        //打开相似设备列表
        String eqId = json.getString("eqId");
        mContext.startActivity(SimilarEqListActivity.buildIntent(mContext,eqId));
    }

}
