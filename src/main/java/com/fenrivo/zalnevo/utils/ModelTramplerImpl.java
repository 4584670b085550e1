package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.content.Intent;

import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import fenrivo.sdk.rxbus.FenrivoBus;

/**
 * What the list module asks of the app: a page by name ("login", with the requestCode the login
 * result is posted under) and a logout from a web page, done as the settings screen does it.
 */
public class ModelTramplerImpl implements ModelTrampler.ModelTramplerHandleInterface {

    @Override
    public void onLogout(Context context) {
        RongManager.getInstance().logout();
        SensorsDataAPI.sharedInstance(context).logout();
        ZalneVoGlobalExtend.getInst().logout();
        ZalneVoGlobal.getInst().logout();
        new UmengUtils(context).deleteAlias();
        FenrivoBus.getDefault().post("zalnevo_logout_success", "success");
        context.sendBroadcast(new Intent("zalnevo_logout_success"));
    }

    @Override
    public void onPageRequest(Context context, JSONObject params) {
        if ("login".equals(params.optString("pageName"))) {
            if (params.has("requestCode")) {
                LoginActivity.startActivityForResult(context, params.optInt("requestCode"));
            } else {
                LoginActivity.startActivity(context);
            }
        }
    }
}
