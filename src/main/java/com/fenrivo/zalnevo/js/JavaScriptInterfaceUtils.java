/*
 * Extends the search-list JSON event handler so that two recorded events also navigate: each
 * override first runs the parent handling, then starts a native screen. A favorite request from a
 * logged-out user opens login for a result with request code 998 instead of the favorites list.
 */
package com.fenrivo.zalnevo.js;

import android.app.Activity;

import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.usercenter.MyFavorActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterfaceUtils extends com.fenrivo.zalnevo.searchlist.js.JavaScriptInterfaceUtils {

    public JavaScriptInterfaceUtils(Activity activity) {
        super(activity);
    }

    @Override
    public void favoriteRecord(JSONObject jsonObject) throws JSONException {
        super.favoriteRecord(jsonObject);
        if (!ZalneVoGlobalExtend.getInst().isLogin()){
            mContext.startActivityForResult(LoginActivity.buildIntent(mContext),998);
            return;
        }
        mContext.startActivity(MyFavorActivity.buildIntent(mContext));
    }


    @Override
    public void similarEqListRecord(JSONObject jsonObject) throws JSONException {
        super.similarEqListRecord(jsonObject);
        // getString throws JSONException when eqId is absent, and that exception reaches the
        // caller after the parent handler has already run.
        String eqId = jsonObject.getString("eqId");
        //eqId[设备id]
        mContext.startActivity(SimilarEqListActivity.buildIntent(mContext,eqId));
    }
}
