/*
 * Exposes app functions to web page script through @JavascriptInterface methods. Pages can open a
 * photo viewer or a thread screen, read the user id, client code and app version, request login,
 * finish the hosting activity with a result, and read a contact phone number. execute passes a
 * JSON command string to a new AppJavaScriptInterfaceUtils that carries the current page URL, so
 * command handling lives there. mContext and mPageUrl come from the base class.
 */
package com.fenrivo.zalnevo.bbs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class AppMyJavaScriptInterface extends MyJavaScriptInterface {

    public AppMyJavaScriptInterface(Activity context) {
        super(context);
    }

    @JavascriptInterface
    public void imageBrowser(String imageUrls, int position) {

        if (TextUtils.isEmpty(imageUrls)) {
            return;
        }
        // The URLs come as one comma-separated string, and empty pieces are dropped. For example,
        // "a.jpg,,b.jpg" splits into three pieces but gives a list of two. position is passed
        // unchanged, so it indexes the filtered list.
        String[] linkImages = imageUrls.split(",");
        ArrayList<String> listImageUrls = new ArrayList<>();
        for (int i = 0; i < linkImages.length; i++) {
            String imgUrl = linkImages[i];
            if (TextUtils.isEmpty(imgUrl)) {
                continue;
            }
            listImageUrls.add(imgUrl);
        }

        mContext.startActivity(PhotoBrowserActivity.buildIntent(mContext,listImageUrls,position));
        // An exit animation of 0 leaves the current screen still while the photo viewer zooms in.
        mContext.overridePendingTransition(R.anim.photoview_zoom_in,0);
    }

    @Override
    @JavascriptInterface
    public int getUid() {
        // Returns 0 when nobody is logged in. Otherwise it returns the logged-in user's id.
        if (ZalneVoGlobal.getInst().isLogin()) {
            return ZalneVoGlobal.getInst().getUser().getuId();
        } else {
            return 0;
        }
    }

    @Override
    @JavascriptInterface
    public boolean login() {
        // Returns false when the user is already logged in and nothing is started. It returns true
        // only after the login request has been posted on the bus, using code 23 as in
        // AppJavaScriptInterfaceUtils.
        boolean islogin = ZalneVoGlobal.getInst().isLogin();
        if (islogin) {
            return false;
        } else {
            Intent intentStart = new Intent();
            intentStart.putExtra("ACTIVITY_FOR_RESULT",23);
            IntentStartActivityData bus = new IntentStartActivityData(Constants.BUS_LOGIN_TAG,intentStart);
            FenrivoBus.getDefault().post("IntentStartLoginActivity", bus);
            return true;
        }
    }

    @JavascriptInterface
    public void jumpBbsThreadDetail(String tId) {
        // Empty ids are ignored. The comment variant below opens the same thread detail screen.
        if(TextUtils.isEmpty(tId)){
            return;
        }
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, tId));
    }

    @JavascriptInterface
    public void jumpBbsThreadComment(String tId) {
        if(TextUtils.isEmpty(tId)){
            return;
        }
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, tId));
    }


    @JavascriptInterface
    @Override
    public void activityFinish(boolean isLogin) {
        // Does nothing when the activity is gone or already finishing, so finish is not called
        // twice.
        if (mContext != null && !mContext.isFinishing()) {

            if (mContext instanceof NewBrowserActivity) {
                NewBrowserActivity activity = (NewBrowserActivity) mContext;
                // In a NewBrowserActivity whose getResultClash() is true, the result already set
                // is left as it is and only finish runs.
                if (!activity.getResultClash()) {
                    if (isLogin) {
                        mContext.setResult(Activity.RESULT_OK);
                    } else {
                        mContext.setResult(Activity.RESULT_CANCELED);
                    }
                }
            } else {
                if (isLogin) {
                    mContext.setResult(Activity.RESULT_OK);
                } else {
                    mContext.setResult(Activity.RESULT_CANCELED);
                }
            }

            mContext.finish();
        }
    }

    @JavascriptInterface
    @Override
    public int getAppClient() {
        // Always returns 2.
        return Integer.parseInt("2");
    }

    @JavascriptInterface
    @Override
    public int getAppVersion() {
        return DBController.getInst().getAppVersion();
    }

    @JavascriptInterface
    @Override
    public void setExterJson(String json) {

    }

    @JavascriptInterface
    @Override
    public String getLocalCachePhone() {
        // Pages that isAppUrl rejects get an empty string.
        if (!isAppUrl(mPageUrl)) {
            return "";
        }
        // Uses the cached call-center number first. If there is none and a user is logged in, it
        // falls back to that user's mobile number. When neither exists, the result is whatever the
        // cache returned, which is null with the default given.
        String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (ZalneVoGlobal.getInst().isLogin() && TextUtils.isEmpty(phone)) {
            String userLoginPhone = ZalneVoGlobal.getInst().getUser().getMobile();
            if (!TextUtils.isEmpty(userLoginPhone)) {
                phone = userLoginPhone;
            }
        }
        return phone;
    }

    @JavascriptInterface
    @Override
    public void execute(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            // A new utils object is built for each call. The page URL is set before parsing so the
            // handlers see the current page. Malformed JSON is logged and dropped.
            AppJavaScriptInterfaceUtils javaScriptInterfaceUtils = new AppJavaScriptInterfaceUtils(mContext);
            javaScriptInterfaceUtils.setPageUrl(mPageUrl);
            javaScriptInterfaceUtils.analyJson(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.w("lj", "error:" + jsonStr);
        }
    }
}
