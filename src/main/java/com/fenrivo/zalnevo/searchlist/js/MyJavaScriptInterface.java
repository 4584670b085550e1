/*
 * Exposes Java methods to web pages shown in an Android WebView, so page scripts can open native
 * screens, read device and login data, store key-value data, and control the host activity. The
 * host activity must keep the page URL current through setPageUrl, because methods that return the
 * token, sign or phone numbers answer only when that URL passes isAppUrl. Menu, share and
 * car-detail requests are first packed into a JSON object of the form {"method": ..., "content":
 * ...}. They then go through execute, which hands them to one shared JavaScriptInterfaceUtils
 * along with the current page URL. Navigation methods start activities on the stored activity,
 * several of them with request code JUMP_WEB_REQUEST_CODE so the host can tell their results
 * apart.
 */
package com.fenrivo.zalnevo.searchlist.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.NetworkUtils;

import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:自定义JS调用Java方法
 * 往js注入的对象
 */
public class MyJavaScriptInterface {
    /**
     * Every navigation, toast and result call uses this activity, so it must be the activity that
     * hosts the WebView.
     */
    protected Activity mContext;
    protected String mUninonSymbol = "";
    /** 当前页面的地址：宿主在主线程上告知，桥方法（JS 线程）据此只答复本应用的网页 */
    protected volatile String mPageUrl;

    /*****javascript 交互******/
    public static final int JUMP_WEB_REQUEST_CODE = 885;
    /**
     * Keeps the activity without checking it; only jumpBrowser, activityFinish and
     * jumpNativeActivity test it for null or finishing.
     */
    public MyJavaScriptInterface(Activity context) {
        this.mContext=context;
    }

    /**
     * Call this on every page change; mPageUrl is volatile, so a value written on one thread is
     * visible to the bridge thread that reads it.
     */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /**
     * 是否本应用的网页：https，域名为本应用的（*.example、zalnevo.com）
     */
    public static boolean isAppUrl(String url) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        return host != null && "https".equals(uri.getScheme())
                && (host.endsWith(".example") || host.equals("zalnevo.com") || host.endsWith(".zalnevo.com"));
    }

    /**
     * 供js调用Android弹出toast
     * 注解是必须的
     */
    @JavascriptInterface
    public void showToast(String message) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            MyToast.showToast(mContext, message);
        }

    }
    /**
     * js跳转到categroyId车辆列表
     * @param categoryId
     * @param objTitle
     */
    @JavascriptInterface
    public void jumpCarListByCategory(String objTitle, String categoryId) {
        // A category id of "0" or an empty title opens nothing. A null categoryId would throw
        // here, because equals is called on it.
        if (categoryId.equals("0") || TextUtils.isEmpty(objTitle)) {
            } else {
            mContext.startActivity(
                    NewCarListBySearchActivity.buildIntent(mContext, new FilterParamBuilder().setCategory(categoryId, objTitle).setSource("Category").getBundle()));
            }
    }

    /**
     * 跳转到原生详情页面WebCarDetail
     */
    int temEqId=0;
    @JavascriptInterface//必须添加的注解,否则无法与js交互调用
    public void jumpCarDetail( int carType, String title, String text, String type, String source, String tukor, String theme) {
        // Acts only for a non-zero car id with a non-empty source URL.
        if (carType != 0 && !TextUtils.isEmpty(source)) {
            if (temEqId != carType) {
                temEqId=carType;
            }
            //快速点击处理
            if (FastClickUtil.isFastDoubleClick(temEqId)) {
                MyToast.showToast(mContext,"页面打开中，请稍侯...");
                return;
            }
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("method","toCarDetail");
                JSONObject contentJSONobject=new JSONObject();
                // Parameters are renamed for the detail handler: text becomes "price", type
                // becomes "imageUrl" and source becomes "url".
                contentJSONobject.put("eqId",carType).put("title",title).put("price",text).put("imageUrl",type).put("url",source);
                jsObject.put("content", contentJSONobject);
                execute(jsObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 页面内跳转
     *
     * @param url 地址
     */
    @JavascriptInterface
    public void jumpWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The one-argument form always passes needFinish as true.
        jumpWeb(url,true);
    }

    @JavascriptInterface
    public void jumpWeb(String url, boolean needFinish) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both branches use request code 885, so the host's result handler sees the same code
        // whichever intent builder is used.
        if (needFinish) {
            mContext.startActivityForResult(NewBrowserActivity.buildIntent(mContext, url, true), JUMP_WEB_REQUEST_CODE);
        } else {
            mContext.startActivityForResult(NewBrowserActivity.buildIntent(mContext, url), JUMP_WEB_REQUEST_CODE);
        }
    }

    @JavascriptInterface
    public void jumpBrowser(String uri, String title, String screenOrientation) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Starting an activity from a finishing host is skipped.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        mContext.startActivityForResult(BrowserActivity.buildIntent(mContext, uri, title), JUMP_WEB_REQUEST_CODE);
    }

    /*****javascript 交互end******/

    /**
     * 扩展显示多个图片式browse
     *
     *
     * @param imagesString
     */
    @JavascriptInterface
    public void imageBrowserExtend( String imagesString,String index,String num,String url,String title,String price,String miaoshu ) {
        if (TextUtils.isEmpty(imagesString)) {
            return;
        }
        // Splits on commas and drops empty entries, so "a.jpg,,b.jpg" gives [a.jpg, b.jpg].
        String[] images = imagesString.split(",");
        ArrayList<String> imgs=new ArrayList<String>();
        if (images!=null&&images.length>0) {
            for (int i = 0; i <images.length ; i++) {
                if (!TextUtils.isEmpty(images[i])) {
                    imgs.add(images[i]);
                }
            }
        }
        // The bus event is posted before the photo browser starts. Its result comes back with
        // request code 18, and the zoom-in animation is applied to that transition.
        FenrivoBus.getDefault().post(CarDetailActivity.BUS_ISSHOW_APPBARLAYOUT_TAG,true);
        mContext.startActivityForResult(PhotoBrowserActivity.buildIntent(mContext,imgs,index,num,url,title,price,miaoshu,false,"","",""),18);
        mContext.overridePendingTransition(R.anim.photoview_zoom_in,0);
    }

    /**
     * 获取用户的uId
     */
    @JavascriptInterface
    public int getUid() {
        // When no user is logged in, the method returns 0 instead of calling getUser().
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return 0;
        }
        return ZalneVoGlobal.getInst().getUser().getuId();
    }

    /**
     * 获取用户的BbsId
     */
    @JavascriptInterface
    public int getBbsUId() {
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return 0;
        }
        return ZalneVoGlobal.getInst().getUser().getBbsId();

    }

    /**
     * 获取用户的token
     */
    @JavascriptInterface
    public String getBbsToken() {
        // Returns "" unless a user is logged in and the current page URL passes isAppUrl.
        if (!ZalneVoGlobal.getInst().isLogin() || !isAppUrl(mPageUrl)) {
            return "";
        }
        return ZalneVoGlobal.getInst().getUser().getBbsToken();

    }

    /**
     * 登录：已经登录返回false，未登录则打开登录页并返回true
     */
    @JavascriptInterface
    public boolean login() {
        // Returns false at once if a user is already logged in. Otherwise it asks ModelTrampler to
        // open the page named "login" and returns true without waiting for the login to finish.
        if (ZalneVoGlobal.getInst().isLogin()) {
            return false;
        }
        try {
            ModelTrampler.getInst().onPageRequest(mContext,new JSONObject().put("pageName","login"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 关闭活动
     */
    @JavascriptInterface
    public void activityFinish( boolean result ) {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // A BrowserActivity whose getResultClash() returns true keeps whatever result it already
        // has. Every other case sets RESULT_OK or RESULT_CANCELED from the flag. The activity is
        // finished in all cases that pass the guard.
        if (mContext instanceof BrowserActivity) {
            if (!((BrowserActivity) mContext).getResultClash()) {
                if (result) {
                    mContext.setResult(Activity.RESULT_OK);
                } else {
                    mContext.setResult(Activity.RESULT_CANCELED);
                }
            }
        } else {
            if (result) {
                mContext.setResult(Activity.RESULT_OK);
            } else {
                mContext.setResult(Activity.RESULT_CANCELED);
            }
        }
        mContext.finish();
    }

    /**
     * get phoneModel
     */
    @JavascriptInterface
    public String getPhoneModel() {
        return android.os.Build.MODEL;
    }

    /**
     * get phoneBrand
     */
    @JavascriptInterface
    public String getPhoneBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * get app client
     */
    @JavascriptInterface
    public int getAppClient() {
        // Always returns 2.
        return Integer.parseInt("2");
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    public int getAppVersion() {
        return DBController.getInst().getAppVersion();
    }

    /**
     * get app source
     */
    @JavascriptInterface
    public String getAppSource() {
        return MainApp.mAppSource;
    }

    /**
     * get userSign
     */
    @JavascriptInterface
    public String getUserSign() {
        if (!ZalneVoGlobal.getInst().isLogin() || !isAppUrl(mPageUrl)) {
            return "";
        }
        // Concatenating with "" turns the sign into a String, whatever its type.
        return ZalneVoGlobal.getInst().getUser().getSign() + "";
    }

    @JavascriptInterface
    public void setUmengEventKey( String key ) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
    }

    @JavascriptInterface
    public void jumpNativeActivity( String activityName ) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        Intent mIntent = new Intent();
        // Only "buycar" sets a component. The seller constant is posted on the bus instead, and
        // unknown names leave the component null, so the check below starts nothing for them.
        if (activityName.equals("buycar")) {
            mIntent.setClass(mContext, HelpMeFindCarActivity.class);
            mIntent.putExtra("pageFromSource", "列表页找车");
        } else if (activityName.equals(Constants.I_WANT_SELLER)) {
            FenrivoBus.getDefault().post(Constants.I_WANT_SELLER, activityName.trim());
        }
        if (mIntent.getComponent() != null) {
            mContext.startActivity(mIntent);
        }
    }

    /**
     * 获取app的网络类型
     */
    @JavascriptInterface
    public String getNetWorkType() {
        // Maps connectivity to three strings. No network gives "invalid", a type of 1 gives
        // "wifi", and any other type gives "4g".
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            return "invalid";
        } else {
            int networkType = NetworkUtils.getNetworkType(mContext);
            if (networkType == 1) {
                return "wifi";
            } else {
                return "4g";
            }
        }
    }


    /**
     * 应用程序内数据存储：使用存储在SharedPreferences里面的数据
     */
    @JavascriptInterface
    public void writeDataToApp( String key, String data ) {
        // Writes to the app's shared preferences under the key the page supplies.
        SharedPrefUtil.Companion.getInst().putString(key, data);
    }

    @JavascriptInterface
    public String readDataFromApp( String key ) {
        // Missing keys read back as "0", not null.
        return SharedPrefUtil.Companion.getInst().getString(key, "0");
    }


    /**
     * 获取联系电话
     */
    @JavascriptInterface
    public String getLocalCachePhone() {
        if (!isAppUrl(mPageUrl)) {
            return "";
        }
        // The cached call-center number comes first. A logged-in user's mobile replaces it only
        // when the cache is empty, so the result can be null when neither value exists.
        String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (ZalneVoGlobal.getInst().isLogin() && TextUtils.isEmpty(phone)) {
            String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                phone = mobile;
            }
        }
        return phone;
    }

    /**
     * 获取当前登录用户电话
     */
    @JavascriptInterface
    public String getUserPhoneNumber() {
        // Both login and an isAppUrl page are required before the mobile number is returned.
        if (ZalneVoGlobal.getInst().isLogin() && isAppUrl(mPageUrl)) {
            return ZalneVoGlobal.getInst().getUser().getMobile();
        } else {
            return "";
        }
    }

    /**
     * 清除应用数据
     */
    @JavascriptInterface
    public void clearDataInApp() {
        // Clears the whole preference store through SharedPrefUtil, not just keys written by
        // pages.
        SharedPrefUtil.Companion.getInst().clear();
    }

    @JavascriptInterface
    public void clearDataInApp(String key) {
        // This overload removes only the given key.
        SharedPrefUtil.Companion.getInst().remove(key);
    }

    /**
     * 获取当前应用市场的标识
     */
    @JavascriptInterface
    public String getChannel() {
        // Reads the channel from the analytics library using the application context rather than
        // the activity.
        return AnalyticsConfig.getChannel(MainApp.getInst().getApplicationContext());
    }

    @JavascriptInterface
    public String getAppType() {
        return "android";
    }

    @JavascriptInterface
    public String getPlatform() {
        return "ershouji";
    }

    @JavascriptInterface
    public void setExterJson( String jsonString ) {
    }

    @JavascriptInterface
    public void hideShareBtn()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends "hideMenu" with an empty shareItem through the same path as the other menu
            // commands.
            jsonObject.put("method","hideMenu");
            jsonObject.put("content",new JSONObject().put("shareItem",""));
            execute(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @JavascriptInterface
    public void showShareBtn( String title, String detail, String imageUrl, String url )
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method","showMenu");
            // The share item uses the handler's field names, with detail sent as "desc" and
            // imageUrl sent as "imgUrl".
            JSONObject share=new JSONObject().put("title",title).put("desc",detail).put("imgUrl",imageUrl).put("url",url);
            jsonObject.put("content", new JSONObject().put("shareItem",share));
            execute(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showRightNavigatorItem( String title, String callback )
    {
        // Both a title and a callback name are required. The callback is passed on as "jsCallback"
        // for the handler to use.
        if (TextUtils.isEmpty(title)||TextUtils.isEmpty(callback))
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method","showMenu");
            jsonObject.put("content",new JSONObject().put("textItem",new JSONObject().put("title",title).put("jsCallback",callback)));
            execute(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void execute( String json ) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The helper is created on first use and reused afterwards. The page URL is refreshed
        // before each parse, so the helper always checks against the current page.
        if (javaScriptInterfaceUtils == null) {
            javaScriptInterfaceUtils = new JavaScriptInterfaceUtils(mContext);
        }
        javaScriptInterfaceUtils.setPageUrl(mPageUrl);
        try {
            javaScriptInterfaceUtils.analyJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.w("lj", "error:" + json);
        }
    }

    protected JavaScriptInterfaceUtils javaScriptInterfaceUtils;

    public static final int REFRESH_IMAGE_WITH_TAG = 886;
    public static final int BBS_BLOCK_REQUEST_CODE = 996;
    public static final int BBS_COMMENT_REQUEST_CODE = 997;

}
