/*
 * Receives commands from web pages as JSON with a method name and an optional content object, and
 * runs the public method of the same name that takes a single JSONObject. The handlers read keys
 * from that content and then open activities, show call, booking, price or permission dialogs,
 * post events on FenrivoBus, start WeChat payment or sharing, download files, or save images. The
 * handlers share the host activity in mContext and the page address set through setPageUrl.
 * reserve shares its dialog and phone fields with its listener, and doFileSave shares its counters
 * and progress dialog with showResult and previewDone. Handlers return nothing to the page: the
 * string entry point yields an empty string for every command it parses.
 */
package com.fenrivo.zalnevo.searchlist.js;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.Base64;
import fenrivo.sdk.utils.FileUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.activity.AMapActivity;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.activity.ShareImageListActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.contract.ContractGenApi;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.nps.UniqueKeyUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.ManagerInfoActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.SellerInfoActivity;
import com.fenrivo.zalnevo.searchlist.entity.PrepayEntity;
import com.fenrivo.zalnevo.searchlist.utils.BookCarVisitingDialog;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.HarassVerifyDialog;
import com.fenrivo.zalnevo.searchlist.utils.IShareWechatMini;
import com.fenrivo.zalnevo.searchlist.utils.IShareWithSensorsEventTrack;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.soldlist.UserApiUpdatePrice;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.WXPayController;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.widget.BottomDialogWithYesNo;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.PriceEditDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JavaScriptInterfaceUtils {
    /**
     * Host activity for every handler. It starts activities and shows dialogs and toasts. Some
     * handlers cast it to BrowserActivity or to a sharing interface, so those commands work only
     * inside such a host.
     */
    protected Activity mContext ;
    /** 发来命令的页面的地址，由 JS 桥在转交命令前设置 */
    protected String mPageUrl;

    public JavaScriptInterfaceUtils(Activity context) {
        mContext = context;
    }

    /**
     * openPage reads this address in its native branch, so the bridge has to set it before each
     * command is dispatched.
     */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /**
     * Parses the raw command text and dispatches it. analyJson(String, JSONObject) always returns
     * null, so this returns "" for every command that parses. Malformed JSON, or a missing
     * "method", throws JSONException to the caller.
     */
    public String analyJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONObject result = analyJson(jsonObject);
        if(result==null){
            return  "";
        }else{
            return result.toString();
        }
    }

    /**
     *
     * @param jsonObject 包含 method 和content
     * @return 处理结果
     */
    public JSONObject analyJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return null;
        }
        // getString throws when "method" is absent. getJSONObject throws when "content" is present
        // but is not an object. A command without content dispatches with null.
        String method = jsonObject.getString("method");
        JSONObject content = null;
        if (jsonObject.has("content")) {
            content = jsonObject.getJSONObject("content");
        }

        return analyJson(method.trim(),content);
    }

    /**
     * An empty method name does nothing. For example, {"method":" toSearch
     * ","content":{"key":"x"}} is trimmed to "toSearch" and runs toSearch with {"key":"x"}.
     */
    public JSONObject analyJson(String method, JSONObject content){
        if(TextUtils.isEmpty(method)){
            return null;
        }
        try {
            // 按方法名反射调用本类中参数为JSONObject的公开方法
            Method methodImpl = getClass().getMethod(method, JSONObject.class);
            // getMethod looks only at public methods, inherited ones included, on the runtime
            // class, so subclass handlers are found too. Private helpers and the String-taking
            // methods can't be reached. Anything a handler throws, such as a JSONException for a
            // missing required key or a NullPointerException on null content, comes back wrapped
            // in InvocationTargetException. The catch block below drops it without any notice.
            methodImpl.invoke(this,content);
        }catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException e){

        }

        // The handler's own return value, as with saveBase64Image, is discarded.
        return null;
    }

    /**
     * 搜索找车
     *
     * @param content
     */
    public void carDetailJumpSearchList(JSONObject content) {
        // Ignores its content and opens the search list with an empty keyword and source "Search".
        mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext,
                new FilterParamBuilder().setSearchKeyword("").setSource("Search").getBundle()));
    }

    /**
     * 方法支持路由打开，根据调用方传的参数决定是否关闭当前网页
     *
     * @param contentJson json文件标志
     */
    public void openWebPage(JSONObject contentJson) {
        // Nothing happens without a "url" key or a host activity. A JSONException part way through
        // leaves url as read so far, and an empty url then returns without navigating.
        String url = "";
        String closeCurrentPage = "";
        String title = "";
        if (contentJson.has("url") && mContext != null) {
            try {
                url = contentJson.getString("url");
                if (contentJson.has("closeCurrentPage")) {
                    closeCurrentPage = contentJson.getString("closeCurrentPage");
                }
                if (contentJson.has("title")) {
                    title = contentJson.getString("title");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                // Started for a result with JUMP_WEB_REQUEST_CODE, so the host activity's
                // onActivityResult hears back when the new page closes.
                mContext.startActivityForResult(BrowserActivity.buildIntent(mContext, url), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);
            } else {
                mContext.startActivityForResult(BrowserActivity.buildIntent(mContext, url, title), MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);
            }
            // The comparison ignores case, so "yes" or "YES" finishes the current page after the
            // new one starts. Any other value keeps it open.
            if (!TextUtils.isEmpty(closeCurrentPage) && closeCurrentPage.equalsIgnoreCase("yes")) {
                mContext.finish();
            }
        }
    }

    /**
     * 打开网页，不刷新之前的页面
     *
     * @param contentJson json文件标志
     */
    public void openWebPageNoRefresh(JSONObject contentJson) {
        // Same key handling as openWebPage, but it uses plain startActivity, so no result comes
        // back to the host.
        String url = "";
        String closeCurrentPage = "";
        String title = "";
        if (contentJson.has("url") && mContext != null) {
            try {
                url = contentJson.getString("url");
                if (contentJson.has("closeCurrentPage")) {
                    closeCurrentPage = contentJson.getString("closeCurrentPage");
                }
                if (contentJson.has("title")) {
                    title = contentJson.getString("title");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                mContext.startActivity(BrowserActivity.buildIntent(mContext, url));
            } else {
                mContext.startActivity(BrowserActivity.buildIntent(mContext, url, title));
            }
            if (!TextUtils.isEmpty(closeCurrentPage) && closeCurrentPage.equalsIgnoreCase("yes")) {
                mContext.finish();
            }
        }
    }

    /**
     * 从H5页面返回车详情页
     *
     * @param contentJson json文件标志
     */
    public void pageGoBack(JSONObject contentJson) {
        // With CLEAR_TOP and SINGLE_TOP, an existing CarDetailActivity in the task comes to the
        // front and the activities above it are finished. The existing instance gets the intent in
        // onNewIntent instead of a new one being created. Content is ignored.
        Intent intent = new Intent(mContext, CarDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }


    /**
     * 进入车详情页面
     *
     * @param contentJson json文件标志
     */
    public void toCarDetail(JSONObject contentJson) throws JSONException {
        // "eqId" and "url" are required, and getInt and getString throw when either is missing, so
        // nothing opens. title, price and imageUrl default to "".
        int eqId = 0;
        String title, price, imageUrl, url;

        title = price = imageUrl = url = "";
        // org.json's getInt also accepts a numeric string, so "eqId":"12" gives 12.
        eqId = contentJson.getInt("eqId");
        if (contentJson.has("title")) {
            title = contentJson.getString("title");
        }
        if (contentJson.has("price")) {
            price = contentJson.getString("price");
        }
        if (contentJson.has("imageUrl")) {
            imageUrl = contentJson.getString("imageUrl");
        }
        url = contentJson.getString("url");
        mContext.startActivity(CarDetailActivity.buildIntent(mContext, eqId, title, price, imageUrl, url));
    }


    /**
     * 筛选底价
     */
    public void toPrice(JSONObject contentJson) throws JSONException {
        // Both keys are required. If either is an empty string the list is not opened.
        String id = contentJson.getString("id");
        String name = contentJson.getString("name");
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
            mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext,
                    new FilterParamBuilder().setPrice(id, name).setSource("Search").getBundle()));
        }
    }


    /**
     * 打开具体的车辆列表
     */
    public void openEqList(JSONObject contentJson) {
        // The whole content is handed to FilterParamBuilder as JSON text. An empty object still
        // serialises to "{}", so only null content stops here.
        if (contentJson == null || TextUtils.isEmpty(contentJson.toString())) {
            return;
        }

        mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext,
                new FilterParamBuilder(contentJson.toString()).getBundle()));
    }

    /**
     * 打开具体的车辆列表 自动搜索和关键词搜索
     */
    public void toSearch(JSONObject contentJson) throws JSONException {
        String key = "";
        String adKey = "";
        // "key" is required. The two hide flags default to false when absent.
        key = contentJson.getString("key");
        boolean isHiddenDefaultTags = false, isHiddenKeyWords = false;
        if (contentJson.has("isHiddenDefaultTags")) {
            isHiddenDefaultTags = contentJson.getBoolean("isHiddenDefaultTags");
        }
        if (contentJson.has("isHiddenKeyWords")) {
            isHiddenKeyWords = contentJson.getBoolean("isHiddenKeyWords");
        }
        if (contentJson.has("adKey")) {
            adKey = contentJson.getString("adKey");
        }

        FilterParamBuilder builder = new FilterParamBuilder().setSearchKeyword(key).setSource("Search");
        // The ad key goes into the filter only when it is non-empty.
        if (!TextUtils.isEmpty(adKey)) {
            builder.setAdKey(adKey);
        }
        mContext.startActivity(NewCarListBySearchActivity.buildIntent(mContext, builder.getBundle()));
    }

    /**
     * 弹框提示拨打电话
     *
     * @param contentJson json对象
     */
    public void callCenterDetailDialog(JSONObject contentJson) throws JSONException {
        // Every key is optional and defaults to "". The branch taken depends on actionId first and
        // then on type.
        String actionId = "";
        String eqId = "";
        String userPhone = "";
        String type = "";
        String waitdetailText = "";
        String transferNumber = "";
        if (contentJson.has("actionId")) {
            actionId = contentJson.getString("actionId");
        }
        if (contentJson.has("eqId")) {
            eqId = contentJson.getString("eqId");
        }

        if (contentJson.has("userPhone")) {
            userPhone = contentJson.getString("userPhone");
        }

        if (contentJson.has("type")) {
            type = contentJson.getString("type");
        }

        if (contentJson.has("waitDetailText")) {
            waitdetailText = contentJson.getString("waitDetailText");
        }
        if(contentJson.has("transferNumber")){
            transferNumber = contentJson.getString("transferNumber");
        }

        // A non-empty actionId wins over any type and shows the clue dialog.
        if(!TextUtils.isEmpty(actionId)){ //新线索弹窗
            callCenterDialogWithTip(contentJson);
            return;
        }
        // An empty type does nothing. "general" and "special" both show the phone dialog. Any
        // other non-empty type goes straight to CallCenterActivity.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("general")) {
                callCenterDialog(contentJson);
            } else if(type.equals("special")){
                callCenterDialog(contentJson);
            }else{
                // Stores the page's number under "CallCenterPhoneNumber". callCenterDialog,
                // callCenterDialogWithTip and reserve read this same key to prefill their phone
                // fields. For example, type "direct" with a transferNumber opens the transfer
                // variant, and without one opens the plain call screen.
                SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",userPhone);
                if(!TextUtils.isEmpty(transferNumber)) {
                    mContext.startActivity(CallCenterActivity.buildTransferIntent(mContext, eqId, userPhone, transferNumber, waitdetailText, "carDetail", "E"));
                }else{
                    mContext.startActivity(CallCenterActivity.buildIntent(mContext, eqId, userPhone, waitdetailText, "carDetail", "E"));
                }
            }
        }
    }

    /**
     * Shows the phone dialog. The number the user confirms is stored and tracked, and then a
     * ClueDialogController dialog is shown for the given actionId.
     */
    private void callCenterDialogWithTip(JSONObject contentJson) throws JSONException {
        String pageName;
        String plateName = "";
        Map<String,String> data = StringUtil.jsonToMap(contentJson);

        // An explicit pageName wins. Otherwise the mere presence of an "eqId" key picks "首页", and
        // its absence picks "设备详情页".
        if(data.containsKey("pageName")){
            pageName = data.get("pageName");
        }else{
            if(data.containsKey("eqId")) {
                pageName = "首页";
            }else{
                pageName = "设备详情页";
            }
        }

        if(contentJson.has("pagePlate")){
            plateName = contentJson.getString("pagePlate");
        }
        final String finalPlateName = plateName;

        EsjDialogBuilder esjDialogBuilder = new EsjDialogBuilder(mContext);
        // Integer.parseInt on the eqId value throws when the key is missing or not an integer
        // string. The dialog is then never shown, and the exception is swallowed by analyJson.
        esjDialogBuilder.setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber",""))
                .setConsultNum(data.get("consultAllNum"))
                .setShowSpecial(data.containsKey("type")&&TextUtils.equals(data.get("type"),"special"))
                .setPopupDetailText(data.get("popDetailText"))
                .setEqId(Integer.parseInt(data.get("eqId")))
                .setBtnName(data.get("buttonName"))
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int i, int i1, Object o) {
                        // The callback's object is the phone number the user entered. It is saved
                        // for the next dialog before tracking and before the clue dialog uses it.
                        String phone = (String) o;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",phone);
                        SensorsEventKey.E28_1_SourceEventKey(mContext, data.get("eqId"), pageName, phone,finalPlateName,"免费通话", data.get("utm_source"));
                        ClueDialogController controller = new ClueDialogController(mContext);
                        controller.showDialog(data.get("actionId"), phone);
                    }
                }).show();
    }

    /**
     * 弹框提示 拨打电话
     *
     * @param contentJson json对象
     */
    private void callCenterDialog(JSONObject contentJson) throws JSONException {
        if (mContext != null && !mContext.isFinishing()) { //重要逻辑判断 mContext有可能是null
            Map<String, String> data = StringUtil.jsonToMap(contentJson);
            // Without an "eqId" key no dialog is shown. Here the page name falls back on whether
            // the eqId value is empty: empty gives "首页", otherwise "设备详情页".
            if(!data.containsKey("eqId"))return;
            String pageName = "";
            String plateName = "";
            if(data.containsKey("pageName")){
                pageName = data.get("pageName");
            }else{
                if(TextUtils.isEmpty(data.get("eqId"))) {
                    pageName = "首页";
                }else{
                    pageName = "设备详情页";
                }
            }

            if(contentJson.has("pagePlate")){
                plateName = contentJson.getString("pagePlate");
            }
            final String finalPageName = pageName;
            final String finalPlateName = plateName;

            EsjDialogBuilder esjDialogBuilder = new EsjDialogBuilder(mContext);
            esjDialogBuilder.setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber",""))
                    .setConsultNum(data.get("consultAllNum"))
                    .setShowSpecial(data.containsKey("type")&&TextUtils.equals("special", data.get("type")))
                    .setPopupDetailText(data.get("popDetailText"))
                    .setBtnName(data.get("buttonName"))
                    .setCallback(new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int i, int i1, Object o) {
                            // Remembers the confirmed number, then opens CallCenterActivity with
                            // the same eqId and the "waitDetailText" value from the content map.
                            String phone = (String) o;
                            SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",phone);
                            SensorsEventKey.E28SourceEventKey(mContext, data.get("eqId"), finalPageName, phone,finalPlateName,"免费通话", data.get("utm_source"));
                            mContext.startActivity(CallCenterActivity.buildIntent(mContext, data.get("eqId"), phone, data.get("waitDetailText"), "carDetail", "E"));
                        }
                    }).show();
        }
    }

    /**
     * 浏览历史
     *
     */
    public void browseHistory(JSONObject contentJson) {
        // Posts a bus event and leaves the navigation to whatever subscriber listens on
        // "IntentExterClass". Content is ignored.
        FenrivoBus.getDefault().post("IntentExterClass", "IntentHistoryActivity");
    }


    /**
     * 到个人信息详情页
     *
     * @param contentJson json对象
     */
    public void moreUserInfo(JSONObject contentJson) throws JSONException {
        // "role", "id" and "eqId" are required. "canCall" is optional and is passed on as the
        // mobile number.
        String role = contentJson.getString("role");
        int Id = contentJson.getInt("id");
        int eqId = contentJson.getInt("eqId");
        String mobile = "";
        if (contentJson.has("canCall")) {
            mobile = contentJson.getString("canCall");
        }
        // Only the exact role "manager" opens the manager screen with eqId and mobile. Every other
        // role opens the seller screen with just the id.
        if (role.equals("manager")) {
            mContext.startActivity(ManagerInfoActivity.buildIntent(mContext, Id, eqId, mobile));
        } else {
            mContext.startActivity(SellerInfoActivity.buildIntent(mContext, Id));
        }
    }


    /**
     * 再次评价
     *
     * @param contentJson 参数信息
     */
    public void againEvaluate(JSONObject contentJson) throws JSONException {
        // Ignores the content and only shows a toast.
        MyToast.showToast(mContext, "功能暂未开通");
    }


    /**
     * 浏览大图
     *
     * @param contentJson 参数
     */
    public void openBigImageView(JSONObject contentJson) throws JSONException {
        // getJSONArray throws when "imageURLArray" is missing. Empty entries are dropped from the
        // list.
        JSONArray jsonArray = contentJson.getJSONArray("imageURLArray");
        ArrayList<String> imageList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String data = jsonArray.getString(i);
                if (!TextUtils.isEmpty(data)) {
                    imageList.add(data);
                }
            }
        }

        // Every key from here on without a has() check is required. A missing one throws and the
        // browser does not open. actionId, type and consultAllNum default to "".
        String currentPhotoIndex = contentJson.getString("currentPhotoIndex");
        String buttonTitle = contentJson.getString("buttonTitle");
        String eqId = contentJson.getString("eqId");
        String inputHintText = contentJson.getString("inputHintText");
        String waitHintText = contentJson.getString("waitHintText");
        String regexForInputPhone = contentJson.getString("regexForInputPhone");
        String actionId = contentJson.has("actionId") ? contentJson.getString("actionId") : "";
        boolean buttonDisable = contentJson.getBoolean("buttonDisable");
        String type = contentJson.has("type") ? contentJson.getString("type") : "";
        String consultAllNum = contentJson.has("consultAllNum") ? contentJson.getString("consultAllNum") : "";

        // Tells listeners on BUS_ISSHOW_APPBARLAYOUT_TAG to show the app bar before the photo
        // browser opens.
        FenrivoBus.getDefault().post(CarDetailActivity.BUS_ISSHOW_APPBARLAYOUT_TAG, true);
        // Request code 18 routes the photo browser's result back to the host's onActivityResult.
        mContext.startActivityForResult(PhotoBrowserActivity.buildIntent(mContext, imageList, currentPhotoIndex, buttonTitle, eqId, inputHintText, waitHintText, regexForInputPhone, buttonDisable, type, consultAllNum, actionId), 18);
        // Exit animation 0 means only the photo browser animates in, while the current page stays
        // still.
        mContext.overridePendingTransition(R.anim.photoview_zoom_in, 0);
    }

    /**
     * Booking dialog from the most recent reserve call. Each call replaces it.
     */
    BookCarVisitingDialog dialog;
    String mEqId;
    /**
     * Last known number for booking. It is a field so that the dialog's listener, running later,
     * compares against and updates the same value.
     */
    String userPhoneNumber;

    /**
     * 一键预约
     */
    public void reserve(JSONObject contentJson) throws JSONException {
        // Null content returns at once. "eqId" is optional and defaults to "".
        if(contentJson==null)return;
        String eqId = "";
        if(contentJson.has("eqId")) {
            eqId = contentJson.getString("eqId");
        }
        // The cached number from any earlier call or booking dialog, or null when none has been
        // stored.
        userPhoneNumber = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        dialog= new BookCarVisitingDialog(mContext);
        // Booking runs without the verification-code step.
        dialog.setVerificationCodeNeeded(false);
        dialog.setPhone(null, eqId, "", "");   // the machine, also when no number is known yet
        // When the user calls with a number other than the known one, that number becomes the
        // known one and is cached with spaces removed. For example, "1 23" is stored as "123". If
        // no number was known, equals(null) is false, so the first number entered is always
        // cached.
        dialog.setListener(new HarassVerifyDialog.OnHarassVerifyListener() {
            @Override
            public void onCallClick(int phoneType, String phoneNumber,String actionId) {
                if( !phoneNumber.equals(userPhoneNumber)){
                    userPhoneNumber = phoneNumber;
                    SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",userPhoneNumber.replace(" ",""));
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // Prefill order: the cached number with the UniqueKeyUtil key first, then the logged-in
        // user's mobile. Otherwise the field stays empty from the earlier setPhone(null, ...).
        if (!TextUtils.isEmpty(userPhoneNumber)) {
            dialog.setPhone(userPhoneNumber, eqId, UniqueKeyUtil.getInst().getUK(), "");
            SensorsEventKey.E64EventKey(mContext, mContext.getString(R.string.t_order), eqId, userPhoneNumber);
        } else {
            // The booking event is tracked in each branch except a logged-in user with an empty
            // mobile. Outside the cached-number branch userPhoneNumber is null here, so the event
            // carries no number.
            if (ZalneVoGlobal.getInst().isLogin()) {
                String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    dialog.setPhone(mobile, eqId, "", "");
                    SensorsEventKey.E64EventKey(mContext, mContext.getString(R.string.t_order), eqId, userPhoneNumber);
                }
            }else{
                SensorsEventKey.E64EventKey(mContext, mContext.getString(R.string.t_order), eqId, userPhoneNumber);
            }
        }
        dialog.show();

    }

    /**
     * 普及智能找车
     */
    private int nId = 0;
    /**
     * nId is a key for FastClickUtil. It is derived once from the clock, e.g. 1700000012345 ms mod
     * 100000000 = 12345, which always fits in an int. Later calls on this object reuse it, so a
     * second call within FastClickUtil's window is ignored. A result of 0 is simply recomputed on
     * the next call.
     */
    public void IASearchCar(JSONObject contentJson) {
        if (nId == 0) {
            nId = (int) (System.currentTimeMillis() % 100000000);
        }

        if (FastClickUtil.isFastDoubleClick(nId)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mContext, HelpMeFindCarActivity.class);
        intent.putExtra("pageFromSource","列表页找车");
        mContext.startActivity(intent);
    }


    /**
     * 服务评价入口
     *
     * @param contentJson 参数
     */
    public void serviceEvaluation(JSONObject contentJson) {
        // Ignores the content and only shows a toast.
        MyToast.showToast(mContext, "功能已停用");
    }


    /**
     * 刷新当前的userinfo
     *
     * @param contentJson 完整的用户信息
     */
    public void refreshUserLogin(JSONObject contentJson) {
        // The content must be a full user object. If UserEntity.newInstance throws JSONException,
        // entity stays null and nothing changes.
        UserEntity entity = null;
        try {
            entity = UserEntity.newInstance(contentJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (entity == null) {
            return;
        }
        // The user has to be stored first, because the analytics calls below read it back through
        // getUser().
        ZalneVoGlobal.getInst().setUser(entity);
        SensorsDataAPI.sharedInstance(mContext).login(ZalneVoGlobal.getInst().getUser().getuId() + "");
        SensorsEventKey.SettingUserEventKey(mContext,  ZalneVoGlobal.getInst().getUser().getRoleType(), ZalneVoGlobal.getInst().getUser().getMobile());
        SensorsEventKey.E15EventKey(mContext, "铁甲");
        // Posting the new entity on BUS_UPDATE_USERINFO lets screens subscribed to that tag
        // update.
        FenrivoBus.getDefault().post(Constants.BUS_UPDATE_USERINFO, entity);
    }



    /**
     * 微信支付，有amount字段时只按订单金额支付
     */
    public void wechatPay(JSONObject contentJson) {
        // The presence of "amount" picks the flow. Without it the prepay fields are used, and if
        // any of them is missing, resultDeliver(-1) reports the failure to WXPayController.
        if (!contentJson.has("amount")) {
            //如果没有amount字段才可能是 走新版支付
            try {
                wechatPayNew(contentJson);
            } catch (JSONException e) {
                WXPayController.getInst().resultDeliver(-1);
                e.printStackTrace();
            }
            return;
        }
        try {
            String amount = "";
            amount = contentJson.getString("amount");
            // The amount is passed as its string form together with the current user's id.
            WXPayController.getInst().toWXPay(amount, ZalneVoGlobal.getInst().getUser().getuId() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新的h5微信支付
     *
     * @param contentJson
     * @throws JSONException
     */
    private void wechatPayNew(JSONObject contentJson) throws JSONException {
        // All seven keys are required, and getString throws on the first missing one. Note that
        // the order number is read from the key "order".
        String partnerId = contentJson.getString("partnerId");
        String prepayId = contentJson.getString("prepayId");
        String packageStr = contentJson.getString("packageStr");
        String nonceStr = contentJson.getString("nonceStr");
        String timeStamp = contentJson.getString("timeStamp");
        String sign = contentJson.getString("sign");
        String orderno = contentJson.getString("order");
        PrepayEntity entity = new PrepayEntity(orderno, partnerId, prepayId, packageStr, nonceStr, timeStamp, sign);
        WXPayController.getInst().startWX(entity);
    }

    /**
     * 充值
     *
     * @param contentJson
     */
    public void openRechargeInputPage(JSONObject contentJson) {
        // Opens the page in NewBrowserActivity with its flag set to true. It is started for a
        // result with the same request code as openWebPage.
        if (!contentJson.has("url")) {
            return;
        }
        try {
            String url = contentJson.getString("url");
            new Intent().putExtra("url", url);
            Intent intent = NewBrowserActivity.buildIntent(mContext, url, true);
            mContext.startActivityForResult(intent,MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开微信小程序
     */
    public void openWechatMiniProgram(JSONObject contentJson) {
        // Without "miniProgramId" nothing happens.
        if (!contentJson.has("miniProgramId")) {
            return;
        }
        // Checks that the WeChat package is installed before calling into the WeChat SDK. If it
        // isn't, a toast asks the user to install it.
        if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            MyToast.showToast(mContext, "请先安装微信客户端");
            return;
        }
        try {
            // "path" is optional and an empty path is passed when it is absent.
            WXPayController.getInst().launchMiniProgram(contentJson.getString("miniProgramId"), contentJson.has("path") ? contentJson.getString("path") : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的优惠劵
     *
     * @param contentJson 参数
     */
    public void myCoupon(JSONObject contentJson) {
        // Navigation is left to the subscriber on "IntentStartActivity". It gets an empty intent
        // labelled "IntentStartCoupanList".
        FenrivoBus.getDefault().post("IntentStartActivity", new IntentStartActivityData("IntentStartCoupanList", new Intent()));
    }


    /**
     * 预览协议
     * 推出合同预览界面
     */
    public void previewContract(JSONObject contentJson) {
        // The contract id is kept in a variable named url. When "contractId" is missing, the extra
        // is null. A missing "contractType" leaves it as "".
        String url = null;
        String type = "";
        try {
            if (contentJson.has("contractId")) {
                url = contentJson.getString("contractId");
            }

            if (contentJson.has("contractType")) {
                type = contentJson.getString("contractType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("contractId", url);
        intent.putExtra("contractType", type);
        // The preview screen itself is opened by whichever subscriber handles "preview_contract".
        FenrivoBus.getDefault().post("preview_contract", intent);
    }

    /**
     * 客户端改价
     */
    public void changePrice(JSONObject contentJson) {
        // The tracking event fires before the keys are read, so it is recorded even when "eqId" or
        // "oriPrice" is missing and no dialog appears.
        SensorsEventKey.E123EventKey(mContext, "变价", "卖车进度页");
        try {
            final String eqId = contentJson.getString("eqId");
            final String oriPrice = contentJson.getString("oriPrice");
            PriceEditDialog dialog = new PriceEditDialog(mContext, R.layout.dialog_new_update_price);
            dialog.setText(null, mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
            // The current price is formatted into the mycar_current_price string resource for the
            // dialog title.
            dialog.setTitleText(mContext.getString(R.string.mycar_current_price, oriPrice));
            dialog.setOnclickListener(new PriceEditDialog.OnClickListener() {
                @Override
                public void onPositiveClick(String newPrice) {
                    requestNetworkByUpdatePrice(eqId, oriPrice, newPrice);
                }

                @Override
                public void onNegativeClick() {}
            });
            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求
     */
    private void requestNetworkByUpdatePrice(final String eqId, String oriPrice, String newPrice) {
        // Validates the new price before sending. Empty text shows null_priceafter. Values outside
        // the open range (0, 10000) show error_priceafter: for example "0" and "10000" are
        // rejected, while "9999.5" is sent.
        if (TextUtils.isEmpty(newPrice)) {
            MyToast.showToast(mContext,mContext.getString(R.string.null_priceafter));
            return;
        }
        float f = Float.parseFloat(newPrice);
        if (f >= 10000 || f <= 0f) {
            MyToast.showToast(mContext,mContext.getString(R.string.error_priceafter));
            return;
        }
        UserApiUpdatePrice userApiUpdatePrice = new UserApiUpdatePrice(eqId, oriPrice, newPrice);
        APIFinishCallback callback = new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Status 0 means success. The broadcast and the "update_user_list" bus event tell
                // list screens to reload. The host must be a BrowserActivity, since it is cast to
                // one to refresh the page with -1.
                if (response.mStatus == 0) {
                    MyToast.showToast(mContext, "价格修改成功");
                    mContext.sendBroadcast(new Intent("zalnevo_user_list_updated"));
                    FenrivoBus.getDefault().post("update_user_list", "");
                    ((BrowserActivity)mContext).refreshPage(-1);
                } else {
                    MyToast.showToast(mContext, response.mMsg);
                }
            }
        };
        ZalneVoHttpClient.execute(userApiUpdatePrice, callback);
    }

    /**
     * 客户端下架
     * @param contentJson
     */
    public void pullOff(JSONObject contentJson) {
        // Tracked before parsing. A missing or empty "eqId" ends here without a dialog.
        SensorsEventKey.E123EventKey(mContext, "下架", "卖车进度页");
        String eqId = "";
        try {
            eqId = contentJson.getString("eqId");
        } catch (JSONException e) {
            return;
        }
        if (TextUtils.isEmpty(eqId)) {
            return;
        }
        BottomDialogWithYesNo dialog = new BottomDialogWithYesNo(mContext, null);
        final String finalEqId = eqId;
        dialog.setOnMyOperItemClick(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int errCode, int errSubCode, Object tag) {
                // errSubCode 1 is the confirm button. Any other value counts as cancel and is only
                // tracked.
                if (errSubCode != 1) {
                    SensorsEventKey.E123EventKey(mContext, "取消下架", "卖车进度页");
                    return;
                }
                SensorsEventKey.E123EventKey(mContext, "确认下架", "卖车进度页");
                String stringTag = (String) tag;
                int oldOpType = Integer.parseInt(stringTag);
                int opType = oldOpType;
                // The tag is the selected option's index as a string. It is mapped to the take-off
                // type: 0 becomes 1, 1 becomes 4, 3 becomes 7, and any other index, e.g. 2, is
                // sent unchanged.
                switch (oldOpType) {
                    case 0:  //把弹窗的选项转换成接口所需的下架类型
                        opType = 1;
                        break;
                    case 1:
                        opType = 4;
                        break;
                    case 3:
                        opType = 7;
                        break;
                    default:
                        break;
                }

                // finalEqId must be an integer string, or parseInt throws inside the dialog
                // callback.
                new UserEquipmentReqImpl()
                        .equipmentTakeOff(
                                Integer.parseInt(finalEqId),
                                opType,
                                new PublishListener.GeneralCallback() {
                                    @Override
                                    public void onGeneralCallback(int errCode, int errSubCode, Object tag) {
                                        // The request finishes after the page may have closed, so
                                        // the result is dropped if the activity is gone or
                                        // finishing.
                                        if (mContext == null || mContext.isFinishing()) {
                                            return;
                                        }
                                        if (errCode != 0) {
                                            MyToast.showToast(mContext, (String) tag);
                                        } else {
                                            mContext.sendBroadcast(new Intent("zalnevo_user_list_updated"));
                                            FenrivoBus.getDefault().post("update_user_list", "");
                                            // A non-zero errCode shows the tag as the error text.
                                            // On success the lists are told to reload, and the
                                            // BrowserActivity host is refreshed with type 4 when
                                            // errSubCode is 0 and 5 otherwise.
                                            int refreshType = errSubCode == 0 ? 4 : 5;
                                            ((BrowserActivity) mContext).refreshPage(refreshType);
                                        }
                                    }
                                });
            }
        });
        dialog.show();
    }

    /**
     * Loading dialog created lazily and shared by doFileSave, showResult and previewDone. At most
     * one instance exists per object.
     */
    FenrivoProgressiveDialog mProgressDialog;




    /**
     * The three JSONObject methods are valid command targets that do nothing. The two
     * String-taking ones can't be reached through analyJson, which looks up only JSONObject
     * parameters.
     */
    public void UmenBrandOnEvent(String data) {}
    public void UmenTonnageOnEvent(String data) {}
    public void favoriteRecord(JSONObject contentJson) throws JSONException {}
    public void similarEqListRecord(JSONObject contentJson) throws JSONException {}
    public void webEvent(JSONObject contentJson){}

    /**
     * 多图分享：打开分享图片页，内容的键与该页的参数同名
     *
     * @param contentJson 参数
     */
    public void multiImageShareInfo(JSONObject contentJson) throws JSONException {
        // The image list key is required. Entries are copied as they are, empty ones included.
        JSONArray jsonArray = contentJson.getJSONArray(ShareImageListActivity.EXTRA_IMG_LIST);
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            imageList.add(jsonArray.getString(i));
        }
        // Every other value uses optString, so a missing key arrives at ShareImageListActivity as
        // "".
        ShareImageListActivity.start(mContext, contentJson.optString(ShareImageListActivity.EXTRA_EQID),
                contentJson.optString(ShareImageListActivity.EXTRA_TITLE), contentJson.optString(ShareImageListActivity.EXTRA_PRICE),
                contentJson.optString(ShareImageListActivity.EXTRA_DOWN_PAYMENT), contentJson.optString(ShareImageListActivity.EXTRA_MOTHLY_PAYMENT),
                contentJson.optString(ShareImageListActivity.EXTRA_ADDRESS), contentJson.optString(ShareImageListActivity.EXTRA_HOUR),
                contentJson.optString(ShareImageListActivity.EXTRA_PRODUCTS_TIME), contentJson.optString(ShareImageListActivity.QRCODE_URL),
                imageList, contentJson.optString(ShareImageListActivity.VISIT_CARD), contentJson.optString(ShareImageListActivity.VISIT_TEXT),
                contentJson.optString(ShareImageListActivity.EQ_DETAIL));
    }




    /**
     * Subscription to the "ReadyToSave" bus event. It is replaced on each saveToLocal call on
     * Android 11 or later, and unregistered when the flag is false or when a save finishes.
     */
    Subscription saveSub;
    /**
     * Checks only that some file list is present, then gets storage access. The actual download
     * runs in doFileSave, which reads the same content again.
     */
    public void saveToLocal(JSONObject contentJson) {
        try {
            String fileList = "";
            String videoList = "";
            if (contentJson.has("fileList")) {
                fileList = contentJson.getString("fileList");
            }
            if (contentJson.has("videoList")) {
                videoList = contentJson.getString("videoList");
            }
            // Both lists empty, or both absent, ends with a toast before any permission request.
            if (TextUtils.isEmpty(fileList) && TextUtils.isEmpty(videoList)) {
                MyToast.showToast(mContext,"未找到需要保存的文件信息");
                return;
            }
        } catch (JSONException e) {
            MyToast.showToast(mContext,"文件保存异常");
            return;
        }
        //Android 11及以上需要“所有文件访问权”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The subscription is made before the permission check. Once the user returns from the
            // settings screen, a true "ReadyToSave" event posted on the bus starts the save, and
            // false drops the subscription.
            saveSub = FenrivoBus.getDefault().register("ReadyToSave", Boolean.class)
                                             .subscribe(new Action1<Boolean>() {
                                                 @Override
                                                 public void call(Boolean flag) {
                                                     if(!flag){ //如果标志值为false，就直接解除订阅，不进行保存
                                                         FenrivoBus.getDefault().unregister(saveSub);
                                                         return;
                                                     }
                                                     new Thread(new Runnable() { //放到子线程进行实际保存动作
                                                         @Override
                                                         public void run() {
                                                             doFileSave(contentJson);
                                                         }
                                                     }).start();
                                                 }
                                             });
            // Without all-files access the user is asked to grant it. The save then waits for the
            // "ReadyToSave" event rather than running now.
            if (!Environment.isExternalStorageManager()) {
                final MyTipDialog dialog = new MyTipDialog(mContext, R.layout.dialog_choose);
                dialog.setTitleText(mContext.getString(R.string.str_perm_title));
                dialog.setText("为了将您想保存的文件下载到您的图库里面，您需要授予文件读写权限，点击\"去开启\"按钮将进入权限授予页面",
                               mContext.getString(R.string.str_to_setting), mContext.getString(R.string.str_later));
                dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                          @Override
                          public void onPositiveClick() {
                              Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                              intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                              // Request code 34 sends the settings screen's result back to the
                              // host activity.
                              mContext.startActivityForResult(intent, 34);
                          }
                          @Override
                          public void onNegativeClick() {
                              MyToast.showToast(mContext,"文件保存失败：文件读写权限未被授权");
                          }
                      });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            // Access already granted: save at once. The subscription made above stays active until
            // doFileSave's finally block removes it.
            doFileSave(contentJson);
        } else {
            // Before Android 11, the save starts from the storage-permission callback.
            TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int i, int i1, Object o) {
                    doFileSave(contentJson);
                }
            });
        }
    }

    /**
     * Progress of the current save batch: successes, failures and the total. doFileSave writes
     * them and showResult reads them.
     */
    int nCount = 0;
    int nFailCount = 0;
    int nSum = 0;

    /**
     * Downloads each URL on a new thread into the cache folder and has the media scanner index it.
     * After every file, showResult checks whether the whole batch is done.
     */
    protected void doFileSave(JSONObject contentJson) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The counters are reset per batch, so an earlier save's totals don't carry
                    // over.
                    nCount = 0;
                    nFailCount = 0;
                    String fileList = "";
                    String videoList = "";
                    if (contentJson.has("fileList")) {
                        fileList = contentJson.getString("fileList");
                    }
                    if (contentJson.has("videoList")) {
                        videoList = contentJson.getString("videoList");
                    }
                    if (TextUtils.isEmpty(fileList) && TextUtils.isEmpty(videoList)) {
                        throw new JSONException("未找到需要保存的文件信息");
                    }
                    List<String> fileUrls = new ArrayList<>();
                    // Both lists are comma-separated and are joined in order. For example,
                    // "a.jpg,b.jpg" plus "c.mp4" gives three URLs, so nSum is 3.
                    if(!TextUtils.isEmpty(fileList)) fileUrls.addAll(Arrays.asList(fileList.split(",")));
                    if(!TextUtils.isEmpty(videoList)) fileUrls.addAll(Arrays.asList(videoList.split(",")));
                    nSum = fileUrls.size();

                    File file = FileUtils.getCacheFolderFile("");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // A folder that still doesn't exist after mkdirs ends the save with a toast.
                    // The finally block still unregisters the subscription.
                    if (!file.exists()) {
                        MyToast.showToast(mContext,"文件保存失败：创建文件失败");
                        return;
                    }
                    //都显示loading，网络从文件服务器下载文件比较慢
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is non-cancelable, so it stays until showResult dismisses
                            // it after the last file.
                            if (mProgressDialog == null) {
                                mProgressDialog = new FenrivoProgressiveDialog(mContext);
                                mProgressDialog.setCancelable(false);
                            }
                            mProgressDialog.show();
                        }
                    });

                    for(String fileUrl:fileUrls){

                        // substring from the last slash keeps the slash itself. For example,
                        // ".../p0123456789abcdef.jpg!w400" becomes "/p0123456789abcdef.jpg!w400",
                        // and the part from "!" on is then cut.
                        int s = fileUrl.lastIndexOf("/");
                        String fileName = fileUrl.substring(s);
                        if (fileName.contains("!")) {
                            fileName = fileName.substring(0, fileName.indexOf("!"));
                        }
                        String postfix = "";
                        // Names shorter than 15 characters, slash included, are replaced by the
                        // current milliseconds and take the URL's extension. For example,
                        // ".../a.png" is saved as "1700000000000.png".
                        if (fileName.length() < 15) {
                            fileName = System.currentTimeMillis() + "";
                            postfix = fileUrl.substring(fileUrl.lastIndexOf("."));
                        }
                        // For long names, fileName already starts with "/" and postfix stays
                        // empty, so the path is the folder plus the original name.
                        String fullPath = FileUtils.getCacheFolderStr("") + fileName + postfix;
                        OkHttpClient client = new OkHttpClient();
                        final Request request =  new Request.Builder().url(fileUrl).build();
                        try {
                            // OkHttp's execute blocks until the response arrives, which is why the
                            // loop runs on this background thread. The body is copied in
                            // 10240-byte chunks.
                            InputStream is = client.newCall(request).execute().body().byteStream();
                            OutputStream os = new FileOutputStream(fullPath);
                            byte[] buffer = new byte[10240];
                            int readCount;
                            while ((readCount = is.read(buffer)) != -1) {
                                os.write(buffer, 0, readCount);
                            }
                            os.flush();
                            os.close();
                            is.close();
                            nCount++;
                            // The media scan is what makes the saved file show up in gallery apps.
                            MediaScannerConnection.scanFile(mContext, new String[]{FileUtils.getCacheFolderStr(""), FileUtils.getCacheFolderStr("") + fileName + postfix}, null, null);
                            showResult();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed file is counted and the loop moves on to the next URL.
                            // showResult reports once successes plus failures reach nSum.
                            nFailCount++;
                            showResult();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.showToast(mContext,"未找到需要保存的文件信息");
                } finally {
                    // Runs on every exit path, so the "ReadyToSave" subscription never outlives
                    // one save.
                    if(saveSub!=null) FenrivoBus.getDefault().unregister(saveSub);
                }
            }
        }).start();
    }

    /**
     * 打开网页或原生页面
     *
     * @param contentJson json对象
     */
    public void openPage(JSONObject contentJson) throws JSONException {
        // "url" takes precedence. A non-empty url opens NewBrowserActivity even when "native" is
        // also present.
        if (contentJson.has("url")) {
            String urlStr = contentJson.getString("url");
            if (TextUtils.isEmpty(urlStr)) {
                return;
            }
            mContext.startActivity(NewBrowserActivity.buildIntent(mContext, urlStr));
        } else if (contentJson.has("native") && MyJavaScriptInterface.isAppUrl(mPageUrl)) {
            // Reached only when "native" is present and MyJavaScriptInterface.isAppUrl accepts the
            // address from setPageUrl. "className" is required and must be a fully qualified
            // activity class name.
            String nativeClsName = contentJson.getString("className");
            if (TextUtils.isEmpty(nativeClsName)) {
                return;
            }
            try {
                // Class.forName resolves the screen by name. An unknown name is caught as
                // ClassNotFoundException and nothing opens.
                Intent intent = new Intent(mContext, Class.forName(nativeClsName));
                if (contentJson.has("params")) {
                    JSONArray paramsArray = contentJson.getJSONArray("params");
                    // Each entry of "params" becomes a string extra. For example,
                    // [{"key":"id","value":"7"}] puts extra id = "7". Each entry needs both keys.
                    for (int i = 0; i < paramsArray.length(); i++) {
                        JSONObject obj = paramsArray.getJSONObject(i);
                        intent.putExtra(obj.getString("key"), obj.getString("value"));
                    }
                }
                mContext.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Finishes the host activity and ignores the content.
     */
    public void closePage(JSONObject contentJson) {
        mContext.finish();
    }

    /**
     * Without a "msg" key nothing is shown.
     */
    public void showToast(final JSONObject content) {
        if(!content.has("msg")){
            return ;
        }
        // Posted to the UI thread, so the toast appears whichever thread dispatched the command.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = content.getString("msg");
                    MyToast.showToast(mContext, text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void logOut(JSONObject contentJson) {
        // Logout is delegated to the implementation held by ModelTrampler.
        ModelTrampler.getInst().getImpl().onLogout(mContext);
    }

    public void switchTab(JSONObject contentJson) throws JSONException {
        String tabName = contentJson.getString("tabName");
        // Only the sell-car and find-car tab constants are forwarded. Any other tab name is
        // ignored.
        if(TextUtils.equals(tabName,Constants.SELL_CAR )||TextUtils.equals(tabName, Constants.FIND_CAR)){
            FenrivoBus.getDefault().post("jumpNativeActivity", tabName);
        }
    }

    private void showResult() {
        // Acts only once every file in the batch is counted. For example, with nSum 3 it does
        // nothing after the first two files and reports after the third.
        if ((nCount + nFailCount) >= nSum) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog == null) return;
                    mProgressDialog.dismiss();
                }
            });

            // Any success reports only the saved count, e.g. 2 saved and 1 failed shows "2个文件…".
            // The failure count is shown only when nothing was saved. The path text depends on
            // whether the device runs Android 10 or later.
            if (nCount > 0) {
                //Android 10及以上的存储路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MyToast.showToast(mContext, nCount + "个文件已经保存到：内部存储/Pictures/TieJia 目录下");
                } else {
                    //Android 10之前的存储路径
                    MyToast.showToast(mContext, nCount + "个文件已经保存到：内部存储/TieJia 目录下");
                }
            } else {
                MyToast.showToast(mContext, nFailCount + "个文件保存失败");
            }
        }
    }

    /**
     * 关闭当前页面，带action时返回RESULT_OK
     *
     * @param contentJson 返回返回的数据
     */
    public void onTjbRead(JSONObject contentJson) {
        // The presence of "action", whatever its value, sets RESULT_OK before finishing. Without
        // it the caller gets whatever result was already set, RESULT_CANCELED by default.
        if (contentJson.has("action")) {
            mContext.setResult(Activity.RESULT_OK);
        }
        mContext.finish();

    }

    public void backToMainPage(JSONObject contentJson){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);   // started from the application context
        IntentStartActivityData data= new IntentStartActivityData("HomeActivitIntent", intent);
        // The home screen is started by whichever subscriber handles "IntentStartActivity" with
        // the "HomeActivitIntent" label.
        FenrivoBus.getDefault().post("IntentStartActivity", data);

    }

    /**
     * 跳转到发布页，未登录时先去登录
     * @param contentJson
     */
    public void jumpToPublishPage(JSONObject contentJson){
        // Logged out: a BrowserActivity host first runs its own doRegister, then a "login" page is
        // requested through ModelTrampler. Logged in: the publish home opens directly.
        if(!ZalneVoGlobal.getInst().isLogin()){
            if(mContext instanceof BrowserActivity){
                ((BrowserActivity)mContext).doRegister();
            }
            try {
                ModelTrampler.getInst().onPageRequest(mContext, new JSONObject().put("pageName", "login"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            mContext.startActivity(EquipmentHomeActivity.buildIntent(mContext));
        }
    }

    public void showShareBtnV2(JSONObject contentJson){
        try {
            // The whole content is wrapped as {"shareItem": content} before being handed to the
            // host's menu. Hosts without the interface ignore the command.
            if(mContext instanceof IShareWithSensorsEventTrack) {
                ((IShareWithSensorsEventTrack) mContext).showMenu(new JSONObject().put("shareItem", contentJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置分享到微信小程序的数据
     */
    public void needToShareWxMiniProg(JSONObject contentJson){
        // All five mini-program keys must be present, and the whole content is passed on. A host
        // that is not IShareWechatMini ignores it.
        if(contentJson.has("miniProgOriginalId") && contentJson.has("miniProgPage") && contentJson.has("miniProgMsgTitle")
                && contentJson.has("miniProgMsgDesc") && contentJson.has("miniProgWebPageUrl")){
            if(mContext instanceof IShareWechatMini){
                ((IShareWechatMini) mContext).setShareToWxMiniProgData(contentJson);
            }
        }
    }

    public void saveDataToLocal(JSONObject contentJson) throws JSONException {
        if(!contentJson.has("key")){
            MyToast.showToast(mContext, "未找到需要存储的key");
            return;
        }
        String key = contentJson.getString("key");
        // A missing "data" stores "" under the key rather than removing it. removeLocalCache is
        // the command that deletes a key.
        String data = contentJson.has("data") ? contentJson.getString("data") : "";
        SharedPrefUtil.Companion.getInst().putString(key, data);
    }

    public void readDataFromLocal(JSONObject contentJson) throws JSONException {
        if(!contentJson.has("key")){
            MyToast.showToast(mContext, "未找到需要存储的key");
            return;
        }
        String key = contentJson.getString("key");
        SharedPrefUtil.Companion.getInst().getString(key);
    }

    public void removeLocalCache(JSONObject contentJson) throws JSONException {
        if(!contentJson.has("key")){
            MyToast.showToast(mContext, "未找到需要清除的key");
            return;
        }
        String key = contentJson.getString("key");
        // Removes only the given key from the SharedPrefUtil store.
        SharedPrefUtil.Companion.getInst().remove(key);
    }

    public void removeAllCache(JSONObject contentJson){
        // Clears the whole store, including the "CallCenterPhoneNumber" value that the call
        // dialogs and reserve use to prefill numbers.
        SharedPrefUtil.Companion.getInst().clear();
    }

    public void showShareDialog(JSONObject contentJson){
        // Only a BrowserActivity host shows the share menu. Other hosts ignore the command.
        if(mContext instanceof BrowserActivity){
            ((BrowserActivity) mContext).showShareMenu();
        }
    }

    public void updateTitleBar(JSONObject contentJson) throws JSONException {
        if(!contentJson.has("visible")){
            MyToast.showToast(mContext, "未找到需要设置的key");
            return;
        }
        // "visible" must be a boolean, or a string org.json can coerce such as "true". Only a
        // BrowserActivity host applies it.
        boolean visible = contentJson.getBoolean("visible");
        if(mContext instanceof BrowserActivity){
            ((BrowserActivity) mContext).updateTitleBar(visible);
        }
    }

    public void toUserUploadPage(JSONObject contentJson){
        // Opens the publish home without the login check that jumpToPublishPage makes.
        mContext.startActivity(EquipmentHomeActivity.buildIntent(mContext));
    }

    /**
     * 发起会话
     */
    public void startConversation(JSONObject contentJson) throws JSONException {
        String pageName = "";
        String buttonName = "";
        String type = "";
        String ownerId = "";
        if(contentJson.has("pageName")){
            pageName = contentJson.getString("pageName");
        }
        if(contentJson.has("buttonName")){
            buttonName = contentJson.getString("buttonName");
        }
        // The conversation event is tracked only when both pageName and buttonName are non-empty.
        // Both login branches make the same call.
        if(!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(buttonName)){
            if(!ZalneVoGlobal.getInst().isLogin()){
                SensorsEventKey.E82EventKey(mContext, pageName, buttonName);
            }else{
                SensorsEventKey.E82EventKey(mContext, pageName, buttonName);
            }
        }
        if(contentJson.has("type")){
            type = contentJson.getString("type");
        }
        if(contentJson.has("ownerId")){
            ownerId = contentJson.getString("ownerId");
        }
        // Type "text" posts just the ownerId string and drops the command when it is empty.
        if(TextUtils.equals(type, "text")){
            if(TextUtils.isEmpty(ownerId)){
                return;
            }
            FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, ownerId);
        }else{
            // Any other type, or no type, posts the whole content on the same tag. Subscribers to
            // BUS_START_CONVERSATION therefore receive either a String or a JSONObject.
            FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, contentJson);
        }
    }

    public void registerBackEvent(JSONObject contentJson) throws JSONException {
        // A missing "register" key counts as true. Only a BrowserActivity host takes over the back
        // key.
        boolean register = contentJson.has("register") ? contentJson.getBoolean("register") : true;
        if(mContext instanceof BrowserActivity){
            ((BrowserActivity) mContext).h5PageRegisterBackPressedEvent(register);
        }
    }

    /**
     * The host must implement IShareWithSensorsEventTrack. Otherwise the cast throws, and
     * analyJson swallows the exception, so nothing shows; the same holds for hideMenu.
     */
    public void showMenu(JSONObject contentJson) throws JSONException {
        ((IShareWithSensorsEventTrack) mContext).showMenu(contentJson);
    }

    public void hideMenu(JSONObject contentJson) throws JSONException {
        ((IShareWithSensorsEventTrack) mContext).hideMenu(contentJson);
    }

    /**
     * 打开地图页
     */
    public void showMap(JSONObject contentJson) throws JSONException {
        // Every field is optional. AMapActivity gets whatever subset was supplied.
        AMapActivity.LocInfo info = new AMapActivity.LocInfo();
        if(contentJson.has("locName")){
            info.setLocName(contentJson.getString("locName"));
        }
        if(contentJson.has("locAddr")){
            info.setLocAddr(contentJson.getString("locAddr"));
        }
        // Coordinates arrive as strings. Empty ones are skipped, and a non-numeric value throws
        // NumberFormatException before the map opens.
        if(contentJson.has("latitude")){
            String latitude = contentJson.getString("latitude");
            if(!TextUtils.isEmpty(latitude)){
                info.setLatitude(Double.parseDouble(latitude));
            }
        }
        if(contentJson.has("longitude")){
            String longitude = contentJson.getString("longitude");
            if(!TextUtils.isEmpty(longitude)){
                info.setLongtitude(Double.parseDouble(longitude));
            }
        }
        if(contentJson.has("logoUrl")){
            info.setLogoUrl(contentJson.getString("logoUrl"));
        }
        mContext.startActivity(AMapActivity.buildIntent(mContext, info));
    }

    /**
     * 保存base64图片到本地
     */
    public JSONObject saveBase64Image(JSONObject contentJson) throws JSONException {
        // Returns null in every case, and analyJson discards return values anyway. The image is
        // saved only when "base64" is non-empty.
        if(contentJson == null){
            return null;
        }
        String base64 = contentJson.has("base64") ? contentJson.getString("base64") : null;
        String fileName = contentJson.has("fileName") ? contentJson.getString("fileName") : null;
        if(contentJson.has("callback")){
            contentJson.getString("callback");
        }
        if(TextUtils.isEmpty(base64)){
            return null;
        }
        saveImage(base64, fileName, null);
        return null;
    }

    /**
     * 保存base64图片后分享到微信或朋友圈
     */
    public JSONObject shareBase64Image(JSONObject contentJson) throws JSONException {
        if(contentJson == null){
            return null;
        }
        String base64 = contentJson.has("base64") ? contentJson.getString("base64") : null;
        String name = contentJson.has("fileName") ? contentJson.getString("fileName") : null;
        // Any platform other than the exact string "weixin" shares to WEIXIN_CIRCLE. An absent
        // platform means "weixin".
        final String platform = contentJson.has("platform") ? contentJson.getString("platform") : "weixin";
        // Without a file name the current milliseconds are used, so each shared image gets its own
        // file.
        String fileName = TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name;
        saveImage(base64, fileName, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                // Shares only after a successful save, with code 0 and a non-empty path. A failed
                // save reports code 1 and shares nothing. An empty base64 string never reaches
                // this callback at all.
                if(i == 0 && o instanceof String){
                    String path = (String) o;
                    if(TextUtils.isEmpty(path)){
                        return;
                    }
                    UMShareListener shareListener = new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA media) {
                            MyToast.showToast(mContext, "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, Throwable e) {
                            MyToast.showToast(mContext, "分享失败:" + e.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA media) {}

                        @Override
                        public void onStart(SHARE_MEDIA media) {}
                    };
                    UMImage image = new UMImage(mContext, new File(path));
                    // The image serves as its own thumbnail.
                    image.setThumb(image);
                    if(TextUtils.equals("weixin", platform)){
                        new ShareAction(mContext).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    }else{
                        new ShareAction(mContext).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                    }
                }
            }
        });
        return null;
    }

    /**
     * 将base64图片解码后保存为jpg，结果通过回调返回保存路径
     */
    protected void saveImage(String data, final String fileName, final PublishListener.GeneralCallback mCallback) {
        // Needs a host and non-empty data. Otherwise it returns without calling the callback, so
        // callers waiting on it get nothing.
        if(mContext == null || TextUtils.isEmpty(data)){
            return;
        }
        // A data URI keeps only the part after the first comma. For example,
        // "data:image/png;base64,AAAA" becomes "AAAA", while plain base64 is used as it is.
        final String base64 = data.startsWith("data:image") ? data.split(",")[1] : data;
        // The save starts only from the storage-permission callback.
        TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                // subscribeOn(io) runs the decode on a background thread. observeOn(mainThread)
                // then hands the bitmap to the main thread, where the JPG is written and the toast
                // shown.
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        byte[] bytes = Base64.decode(base64, 0);
                        subscriber.onNext(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // FileUtils.saveJPG returns the saved path, and an empty result
                                // counts as failure. The callback gets code 0 with that path
                                // either way.
                                String path = FileUtils.saveJPG(mContext, bitmap, fileName);
                                if(!TextUtils.isEmpty(path)){
                                    MyToast.showToast(mContext, "图片保存成功");
                                }else{
                                    MyToast.showToast(mContext, "图片保存失败，请重试");
                                }
                                if(mCallback != null){
                                    mCallback.onGeneralCallback(0, 0, path);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                MyToast.showToast(mContext, "图片保存失败，请重试");
                                // An error during decode or delivery reports code 1 with an empty
                                // path.
                                if(mCallback != null){
                                    mCallback.onGeneralCallback(1, 0, "");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 合同预览完成，生成合同
     */
    public void previewDone(JSONObject contentJson) throws JSONException {
        // "contractId" is required. "type" defaults to 0.
        String contractId = contentJson.getString("contractId");
        int type = contentJson.has("type") ? contentJson.getInt("type") : 0;
        // Reuses the shared loading dialog, creating it if this object has none yet.
        if(mProgressDialog == null){
            mProgressDialog = new FenrivoProgressiveDialog(mContext);
        }
        mProgressDialog.show();
        FenrivoRequestClient.execute(new ContractGenApi(contractId, type), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The host may have closed while the request ran, so the response is ignored once
                // the activity is finishing or destroyed.
                if(mContext == null || mContext.isFinishing() || mContext.isDestroyed()){
                    return;
                }
                mProgressDialog.dismiss();
                if(response.mStatus != 0){
                    MyToast.showToast(mContext, response.mMsg);
                    return;
                }
                // On success, bus events ask the two contract screens to close, and then this page
                // finishes itself.
                FenrivoBus.getDefault().post("CLOSE_PAGE", "ContractInfoActivity");
                FenrivoBus.getDefault().post("CLOSE_PAGE", "DeliverContractAddActivity");
                mContext.finish();
            }
        });
    }

}
