/*
 * Builds and sends analytics events through the SensorsDataAPI singleton, one static helper per
 * event code, each putting caller-supplied values into a JSONObject under fixed property keys and
 * calling track, or profileSet for user properties. Helpers that carry a phone number first run an
 * InfoApiEncode request through ZalneVoHttpClient and build the event only inside the completion
 * callback, so that event is sent only when the callback runs. A status of 0 switches the phone
 * property to the encoded value; otherwise most helpers send the raw number instead. The E28
 * family also shares a per-call key held in the UniqueKeyUtil singleton, generated by
 * getUnique_symbol from the login state kept in ZalneVoGlobal.
 */
package com.fenrivo.zalnevo.searchlist.constants;

import android.content.Context;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.UniqueKeyUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiEncode;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据 事件
 */
public class SensorsEventKey
{
    /**
     * Sends the given event name with no properties. The name goes to track unchanged, so the
     * caller must pass the exact event code the analytics side expects.
     */
    public static void regiesterEventKey(Context pContext, String pStrEventKey)
    {
        SensorsDataAPI.sharedInstance(pContext).track(pStrEventKey);
    }


    //E4 点击
    public static void E4EventKey(Context pContext, String pageName, String member)
    {
        // Any JSONException from building the properties is swallowed, and because track sits
        // inside the same try block, a failed put means no event is sent at all.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_plate", pageName);
            properties.put("button_name", member);
            SensorsDataAPI.sharedInstance(pContext).track("E4", properties);
        } catch (JSONException e) {

        }

    }


    //E5 分享
    public static void E5EventKey(Context pContext, String pageName, String pagePlate,String actionUrl)
    {

        // Builds the E5 properties from three caller strings. Under Android's org.json a null
        // value removes the key rather than storing null, so a null argument leaves that property
        // out of the event.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("page_plate", pagePlate);
            properties.put("action_url", actionUrl);

            SensorsDataAPI.sharedInstance(pContext).track("E5", properties);
        } catch (JSONException e) {

        }

    }

    //E15  神策登录事件 (分为自动登录和手动登录)
    public static void E15EventKey(Context pContext) //自动登录
    {
        // Automatic-login variant: the properties object stays empty, so E15 is sent with no
        // custom properties, only what the SDK adds itself.
        JSONObject properties = new JSONObject();
        if(null != ZalneVoGlobal.getInst() && ZalneVoGlobal.getInst().isLogin()){
            // Binds the SDK's identity to the user id, turned into a String by concatenating it
            // with "", before the event is tracked. The event is then attributed to the logged-in
            // user rather than to the anonymous id. This is skipped when the global instance is
            // null or nobody is logged in.
            SensorsDataAPI.sharedInstance(pContext).login(""+ZalneVoGlobal.getInst().getUser().getuId());
        }
        // Runs whether or not the login call above happened, so a logged-out launch still records
        // E15 under the anonymous identity.
        SensorsDataAPI.sharedInstance(pContext).track("E15", properties);
    }

    //E15
    public static void E15EventKey(Context pContext, String login_wap) //手动
    {
        // Manual-login variant of E15, an overload told apart only by the extra login_wap
        // argument.
        JSONObject properties = new JSONObject();
        try {
            properties.put("login_wap", login_wap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Lies outside the try block, so E15 is still sent even if putting login_wap failed; it
        // then just lacks that property.
        SensorsDataAPI.sharedInstance(pContext).track("E15", properties);
    }

    public static void E14EventKey(Context pContext, String login_wap) //退出登录事件
    {
        // Records logout as E14 with the same login_wap property and the same build-then-track
        // steps as the manual E15 overload. It does not call unBindUid, so the SDK identity is
        // left as it was.
        JSONObject properties = new JSONObject();
        try {
            properties.put("login_wap", login_wap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance(pContext).track("E14", properties);
    }

    //E44 点击事件
    public static void E44EventKey(Context pContext, String plate_name, String button_name)
    {
        // Shares the E44 event code with E44PageEventKey; this variant adds plate_name, while the
        // other lets the caller pick the page and omits plate_name.
        try {
            JSONObject properties = new JSONObject();
            // page_name is fixed here.
            properties.put("page_name", "App我的页面");
            properties.put("plate_name", plate_name);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(pContext).track("E44", properties);
        } catch (JSONException e) {

        }
    }
    //E22 搜索关键字
    public static void E22EventKey(Context pContext, String searchWords)
    {
        // Search-keyword event; the page name is a fixed label, so this helper is meant only for
        // the search list screen.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", "搜索列表页");
            properties.put("search_words",searchWords);

            SensorsDataAPI.sharedInstance(pContext).track("E22", properties);
        } catch (JSONException e) {

        }
    }
    //E44 点击事件
    public static void E44PageEventKey(Context pContext, String pageName, String button_name)
    {
        // Same E44 event code as E44EventKey, but the caller supplies page_name and no plate_name
        // is sent, so analysis can tell the two apart only by the properties present.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(pContext).track("E44", properties);
        } catch (JSONException e) {

        }
    }

    //E6 设备列表点击
    public static void E6EventKey(Context pContext, String pageName, String pagePlate, EquipmentRecordListEntity entity, int place)
    {
        // A null entity sends nothing, and the caller gets no signal that the click went
        // untracked.
        if(null == entity)
            return;

        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("page_plate", pagePlate);
            // Concatenating with "" turns the id into a String, so eq_id is sent as text whatever
            // numeric type getEqId returns.
            properties.put("eq_id", ""+entity.getEqId());
            properties.put("category", entity.getEqTitle());
            properties.put("brand", entity.getEqTitle());
            properties.put("model",  entity.getEqTitle());
            properties.put("parking_place", entity.getAreaInfo());
            // place is the list position the caller passes in, stored as a JSON number, unlike the
            // string-valued properties around it.
            properties.put("place", place);
            // The boolean auction flag is sent as one of two fixed text labels (yes/no) rather
            // than a JSON boolean.
            properties.put("is_auction", entity.getShowAuctionLabel()?"是":"否");
            SensorsDataAPI.sharedInstance(pContext).track("E6", properties);

        } catch (JSONException e) {

        }
    }


    //E28 联系卖家
    public static void E28EventKey(final Context pContext, final String eqId, final String pageName, final String userPhone, final String pagePlate, final String buttonName)
    {
        // Stores a fresh unique key before the encode request starts. getUnique_symbol already
        // stores the same value, so this second setUK writes it again; the callback below reads
        // the key back from UniqueKeyUtil.
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        // The phone is encoded remotely first, and the whole E28 event is built only in this
        // callback, so nothing is sent until the request completes.
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    // Read from the singleton when the callback runs, not when E28EventKey was
                    // called. If another E28-family call stores a new key in between, this event
                    // carries that newer key.
                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    // Status 0 is the only case treated as success; only then is the response cast
                    // to the encode response type to read the encoded phone.
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        // Any non-zero status falls back to sending the phone exactly as the
                        // caller passed it.
                        properties.put("buyer_mobile", userPhone);
                    }
                    // Event E28 goes out with eq_id, page_name, page_plate, unique_symbol,
                    // button_name and buyer_mobile.
                    SensorsDataAPI.sharedInstance(pContext).track("E28", properties);

                } catch (JSONException e) {

                }
            }
        });

    }



    /**
     * E28 variant that also carries the manager's name. It follows the same steps as E28EventKey:
     * store the key, encode the phone, then build and track inside the callback.
     */
    public static void E28WithManagerName(final Context pContext, final String eqId, final String pageName, final String pagePlate,
                                          final String userPhone, final String manaName, final String buttonName) {

        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    // realname is added only for a non-empty name, so null or "" leaves the key
                    // out instead of sending an empty value.
                    if (!TextUtils.isEmpty(manaName)) {
                        properties.put("realname", manaName);
                    }

                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    if (pResponse.mStatus == 0) {
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    } else {
                        properties.put("buyer_mobile", userPhone);
                    }
                    SensorsDataAPI.sharedInstance(pContext).track("E28", properties);

                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * E28 variant that also records a traffic source; otherwise it matches E28EventKey, including
     * the raw-phone fallback.
     */
    public static void E28SourceEventKey(final Context pContext, final String eqId, final String pageName, final String userPhone, final String pagePlate, final String buttonName, final String utm_source)
    {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("buyer_mobile", userPhone);
                    }
                    // The source is added under the key "$utm_source" only when it is non-empty,
                    // so calls with no source produce the same payload as E28EventKey.
                    if(!TextUtils.isEmpty(utm_source)){
                        properties.put("$utm_source", utm_source);
                    }
                    SensorsDataAPI.sharedInstance(pContext).track("E28", properties);

                } catch (JSONException e) {

                }
            }
        });

    }

    /**
     * E28 variant with no page_plate property; buttonTitle is sent under realname and buttonName
     * under button_name.
     */
    public static void E28WithUrlEventKey(final Context pContext, final String eqId, final String pageName, final String userPhone, final String buttonTitle, final String buttonName, final String pagePlate)
    {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                    try {
                        JSONObject properties = new JSONObject();

                        properties.put("eq_id", eqId);
                        properties.put("page_name", pageName);
                        properties.put("realname", buttonTitle);
                        properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                        properties.put("button_name", buttonName);//按钮名
                        if(pResponse.mStatus == 0){
                            InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                            properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                        }else{
                            properties.put("buyer_mobile", userPhone);
                        }

                        SensorsDataAPI.sharedInstance(pContext).track("E28", properties);

                    } catch (JSONException e) {

                    }
            }
        });

    }

    /**
     * Same payload and encode-then-track steps as E28EventKey, but recorded under the separate
     * event code E28_1.
     */
    public static void E28_1EventKey(final Context pContext, final String eqId, final String pageName, final String userPhone, final String pagePlate, final String buttonName)
    {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("buyer_mobile", userPhone);
                    }
                    // Event code E28_1 keeps these contacts separate from E28 in analysis even
                    // though the property set is identical.
                    SensorsDataAPI.sharedInstance(pContext).track("E28_1", properties);

                } catch (JSONException e) {

                }
            }
        });

    }

    /**
     * E28_1 with the manager name. Unlike E28WithManagerName, realname is put unconditionally, so
     * an empty string is sent as is and null drops the key under org.json.
     */
    public static void E28_1WithManager(final Context pContext, final String eqId, final String pageName, final String userPhone, final String manaName, final String pagePlate, final String buttonName)
    {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));

        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    properties.put("realname", manaName);
                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("buyer_mobile", userPhone);
                    }
                    SensorsDataAPI.sharedInstance(pContext).track("E28_1", properties);

                } catch (JSONException e) {

                }
            }
        });



    }

    /**
     * E28_1 with a traffic source. Unlike E28SourceEventKey, the "$utm_source" key is written
     * whatever the value, so an empty source is sent as an empty string.
     */
    public static void E28_1_SourceEventKey(final Context pContext, final String eqId, final String pageName, final String userPhone, final String pagePlate, final String buttonName, final String utm_source)
    {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(pContext));
        ZalneVoHttpClient.execute(new InfoApiEncode(userPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("eq_id", eqId);
                    properties.put("page_name", pageName);
                    properties.put("page_plate", pagePlate);
                    properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
                    properties.put("button_name", buttonName);//按钮名
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("buyer_mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("buyer_mobile", userPhone);
                    }
                    properties.put("$utm_source", utm_source);
                    SensorsDataAPI.sharedInstance(pContext).track("E28_1", properties);

                } catch (JSONException e) {

                }
            }
        });


    }

    //自己产生一个UK值
    public static String getUnique_symbol(Context pContext){
        // Builds a key of the form number$id. It both stores the key in UniqueKeyUtil and returns
        // it, which is why callers can store the result a second time without changing anything.
        Random rand=new Random();

        String tUniqueStr = "";
        //判断是登录和没登录状态
        if(!ZalneVoGlobal.getInst().isLogin())
        {
            // Left-to-right evaluation adds the two ints before any string concatenation, so the
            // number part ranges from 9999 to 109997. Example: nextInt returns 123, giving 10122,
            // and the key becomes "10122$" followed by the SDK's anonymous distinct id.
            tUniqueStr  = rand.nextInt(99999) +9999+"$"+SensorsDataAPI.sharedInstance(pContext).getDistinctId();
        }else{
            // When logged in, the id part is the user id instead of the anonymous id, e.g.
            // "10122$" plus the uId, so keys from one user share a suffix.
            tUniqueStr = rand.nextInt(99999) +9999+"$"+ZalneVoGlobal.getInst().getUser().getuId();
        }
        // The key becomes the shared value that the E28 callbacks later read through getUK.
        UniqueKeyUtil.getInst().setUK(tUniqueStr);
        return tUniqueStr;

    }




    //营销标签  E34
    public static void E34EventKey(final Context pContext, final String category, final String brand, final String province, final String city, final String price_interval, final String mobile, final String page_plate)
    {

        // Sends E34 after encoding the phone, but does not set or use the unique key, unlike the
        // E28 helpers.
        ZalneVoHttpClient.execute(new InfoApiEncode(mobile), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();

                    properties.put("province", province);
                    properties.put("city", city);
                    properties.put("category", category);
                    properties.put("brand", brand);
                    properties.put("price_interval", price_interval);
                    properties.put("page_plate", page_plate);
                    // On success the encoded phone goes under "mobile"; on any other status the
                    // raw mobile is sent under the same key.
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("mobile", mobile);
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E34", properties);

                } catch (JSONException e) {

                }
            }
        });

    }


    //E35 客服电话 点击事件
    public static void  E35EventKey(Context pContext,String buttonName)
    {
        try {
            JSONObject properties = new JSONObject();

            properties.put("button_name", buttonName);

            SensorsDataAPI.sharedInstance(pContext).track("E35", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //E38  视频播放
    public static void E38EventKey(final Context pContext, final String pageName, final String plateName , final String buttonName, final String phone)
    {
        // Video-play event that carries an encoded phone. It uses the same
        // status-0-or-raw-fallback rule, with the result stored under "phone".
        ZalneVoHttpClient.execute(new InfoApiEncode(phone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("page_name", pageName);
                    properties.put("plate_name", plateName);
                    properties.put("button_name", buttonName);
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("phone", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("phone", phone);
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E38", properties);

                } catch (JSONException e) {

                }
            }
        });

    }

    //E39  抓拍视频
    public static void E39EventKey(final Context pContext, final String pageName, final String buttonName, final double price, final String outDate , final String category, final String brand, final String model, final long hours,
                                   final String province, final String city, final String county)
    {
        // Built and tracked synchronously, with no phone encoding. Android's org.json rejects NaN
        // or infinite doubles with a JSONException, so such a price means the whole event is
        // dropped silently.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);
            properties.put("price", price);
            properties.put("out_date", outDate);
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("model", model);
            // hours is a long and goes out as a JSON number, while out_date and the location
            // fields stay strings as given.
            properties.put("hours", hours);
            properties.put("province", province);
            properties.put("city", city);
            properties.put("county", county);

            SensorsDataAPI.sharedInstance(pContext).track("E39", properties);

        } catch (JSONException e) {

        }

    }

    //E25  查看全部视频
    public static void E25EventKey(final Context pContext,final String pageName, final String buttonName, final String eqId)
    {
        // Records E25 with page_name, button_name and eq_id. The build and track share one try
        // block, so a JSONException means no event is sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);
            properties.put("eq_id", eqId);
            SensorsDataAPI.sharedInstance(pContext).track("E25", properties);

        } catch (JSONException e) {

        }

    }
    //E27  更多抓拍图片
    public static void E27EventKey(final Context pContext,final String pageName, final String plateName, final String eqId)
    {
        // Records E27 with plate_name in place of the button_name used by E25; otherwise it is
        // built and sent the same way.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("plate_name", plateName);
            properties.put("eq_id", eqId);

            SensorsDataAPI.sharedInstance(pContext).track("E27", properties);

        } catch (JSONException e) {

        }

    }

    /**
     * Before sending, certain page names are rewritten to fixed list-page labels; pageName is a
     * reassigned parameter, so the caller's variable is not affected.
     */
    public static void  E27_1EventKey(final Context pContext, String pageName, String buttonName, String eqId)
    {
        try {
            // Null or empty page names skip the rewriting and are put as given.
            if(!TextUtils.isEmpty(pageName))
            {
                // A page name equal to the app-name string resource is sent as the fixed
                // filter-list label, and a name equal to the fixed search-box label is sent as the
                // search-list label. Any other name passes through unchanged.
                if(pageName.equals(pContext.getString(R.string.zalnevo_app_name))){
                    pageName = "筛选列表页";
                }else if(pageName.equals("搜索框")){
                    pageName = "搜索列表页";
                }
            }
            // The properties are built after the rewrite, so page_name holds the mapped value.
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);
            properties.put("eq_id", eqId);

            SensorsDataAPI.sharedInstance(pContext).track("E27_1", properties);

        } catch (JSONException e) {

        }

    }

    //E42 首页搜索框筛选按钮 点击事件
    public static void  E42EventKey(Context pContext, String pageName, String plateName, String buttonName)
    {
        // Generic E42 filter-button click. Several helpers below share the E42 code and differ
        // only in which extra properties they send.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("plate_name", plateName);
            properties.put("button_name", buttonName);

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    //E42  地区筛选按钮 点击事件
    public static void  ProvinceE42EventKey(Context pContext, String pageName, String buttonName, String province, String city, boolean islocationMultiple)
    {
        // E42 for the region filter; empty region parts are handled differently for province and
        // city.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);

            // An empty province leaves the key out entirely.
            if (!TextUtils.isEmpty(province)) {
                properties.put("province", province);
            }
            // An empty city is not dropped like an empty province; it is replaced by a fixed
            // placeholder label, so every event from this helper carries a city.
            if (!TextUtils.isEmpty(city)) {
                properties.put("city", city);
            } else {
                properties.put("city", "不限");
            }
                // The multi-select flag is sent as one of two fixed text labels rather than a
                // boolean, matching is_auction in E6EventKey.
                properties.put("is_location_multiple", islocationMultiple ? "是" : "否");

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    //E42  首页点击排序 点击事件
    public static void  SortE42EventKey(Context pContext, String pageName, String buttonName, String sort)
    {
        // E42 for sort selection; sort is put as given, so a null sort drops the key.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);
            properties.put("sort", sort);

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    //E42 搜索框搜索
    public static void  SearchE42EventKey(Context pContext, String pageName, String buttonName, String wordsSource, String searchWords)
    {
        // E42 for a search submission, carrying where the words came from and the words
        // themselves.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);
            properties.put("words_source", wordsSource);
            properties.put("search_words", searchWords);

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    //E42  品牌型号筛选按钮 点击事件, 包括搜索框
    public static void  ModelE42EventKey(Context pContext, String pageName, String buttonName, String model, boolean isModelMultiple)
    {
        // E42 for the brand/model filter: model is omitted when empty, while is_model_multiple is
        // always sent as a text label.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);

            if (!TextUtils.isEmpty(model)) {
                properties.put("model", model);
            }
                properties.put("is_model_multiple", isModelMultiple ? "是" : "否");

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    //E42  品牌型号单重按钮 点击事件
    public static void  ModelExcludeE42EventKey(Context pContext, String pageName, String buttonName, String model)
    {
        // E42 for the exclude-model button; this is the model helper without the multi-select
        // flag.
        try {
            JSONObject properties = new JSONObject();

            properties.put("page_name", pageName);
            properties.put("button_name", buttonName);

            if (!TextUtils.isEmpty(model)) {
                properties.put("model", model);
            }

            SensorsDataAPI.sharedInstance(pContext).track("E42", properties);

        } catch (JSONException e) {

        }

    }

    /**
     * Records E51 with seven string properties, all put as given, so a null argument removes that
     * key from the payload.
     */
    public static void E51EventKey(final Context pContext, final String eqId, final String eqInfo, final String hoursRange, final String outDate, final String parkingPlace, final String priceInterval, final String realname)
    {
        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eqId);
            properties.put("eq_info", eqInfo);
            properties.put("hours_range", hoursRange);
            properties.put("out_date", outDate);
            properties.put("parking_place", parkingPlace);
            properties.put("price_interval", priceInterval);
            properties.put("realname", realname);

            SensorsDataAPI.sharedInstance(pContext).track("E51", properties);

        } catch (JSONException e) {

        }

    }

    //绑定UID
    public static void bindUid(Context pContext) {
        // Binds the SDK identity to the current user's id. There is no null or login check, so the
        // global instance and its user must exist when this is called.
        SensorsDataAPI.sharedInstance(pContext).login(""+ZalneVoGlobal.getInst().getUser().getuId());
    }

    //取消绑定Uid
    public static void unBindUid(Context pContext)
    {

        // Ends the SDK's login binding, so later events fall back to the anonymous id.
        SensorsDataAPI.sharedInstance(pContext).logout();
    }

    public static void E40EventKey(Context pContext, String buttonName)
    {
        // Besides JSONException, this helper also catches any other Exception, so a runtime
        // failure in the SDK call is swallowed here instead of reaching the caller.
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            SensorsDataAPI.sharedInstance(pContext).track("E40", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){

        }

    }

    //点击进入APP的渠道 （点击推送消息触发的埋点）
    public static void E59EventKey(Context pContext, String pushTitle, String pushDate) {
        // Push-open event; both title and date go out as strings exactly as the caller supplies
        // them.
        try {
            JSONObject properties = new JSONObject();
            properties.put("push_title", pushTitle);
            properties.put("push_date", pushDate);
            SensorsDataAPI.sharedInstance(pContext).track("E59", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Push event with title, panel, type and target URL, all put unchanged.
     */
    public static void E60EventKey(Context pContext, String push_title, String push_panel, String push_type, String page_url) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("push_title", push_title);
            properties.put("push_panel", push_panel);
            properties.put("push_type", push_type);
            properties.put("page_url", page_url);
            SensorsDataAPI.sharedInstance(pContext).track("E60", properties);

        } catch (JSONException e) {

        }
    }

    //app支持设备上报
    public static void E61EventKey(Context pContext, String gpsLongitude, String gpsLatitude, String appType) {
        // Coordinates are passed and stored as strings, so their format is whatever the caller
        // produced.
        try {
            JSONObject properties = new JSONObject();
            properties.put("gps_longitude", gpsLongitude);
            properties.put("gps_latitude", gpsLatitude);
            properties.put("app_type", appType);
            SensorsDataAPI.sharedInstance(pContext).track("E61", properties);

        } catch (JSONException e) {

        }
    }
    //购机意向：画像推送
    public static void E63EventKey(final Context pContext, String buttonName, final String customerPhone, String intention) {
        // Intention event. The customer phone is encoded first; buttonName and intention are
        // captured by the callback without final, which Java allows because they are never
        // reassigned.
        ZalneVoHttpClient.execute(new InfoApiEncode(customerPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("button_name", buttonName);
                    properties.put("intention", intention);

                    // Only a status of 0 sends the encoded phone under customer_phone; any other
                    // status sends the caller's raw number under that key.
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("customer_phone", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("customer_phone", customerPhone);
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E63", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //展示购机意向
    public static void E64EventKey(final Context pContext, String buttonName, final String eqId, final String phone) {
        // E64 follows the E63 steps but sends eq_id instead of an intention.
        ZalneVoHttpClient.execute(new InfoApiEncode(phone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("button_name", buttonName);
                    properties.put("eq_id", eqId);

                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("customer_phone", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("customer_phone", phone);
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E64", properties);
                } catch (JSONException e) {

                }
            }
        });

    }

    //购机意向：意向选择
    public static void E65EventKey(final Context pContext, final String phone, final String brand, final String model) {
        // E65 sends brand and model along with the customer phone, using the same encode-or-raw
        // rule.
        ZalneVoHttpClient.execute(new InfoApiEncode(phone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("brand", brand);
                    properties.put("model", model);
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("customer_phone", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }else{
                        properties.put("customer_phone", phone);
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E65", properties);
                } catch (JSONException e) {

                }
            }
        });

    }

    //写评论
    public static void E66EventKey(Context pContext, String realname, String eqId, String star_level, String content) {
        // Review event; star_level is passed as a string, so it is not sent as a number.
        try {
            JSONObject properties = new JSONObject();
            properties.put("realname", realname);
            properties.put("eq_id", eqId);
            properties.put("star_level", star_level);
            properties.put("content", content);
            SensorsDataAPI.sharedInstance(pContext).track("E66", properties);
        } catch (JSONException e) {
        }
    }

    //快速回复
    public static void E67EventKey(Context pContext, String buttonName, String realname, String eqId) {
        // Quick-reply event with button, name and equipment id. The build and track share one try
        // block, so a JSONException means no event is sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            properties.put("realname", realname);
            properties.put("eq_id", eqId);
            SensorsDataAPI.sharedInstance(pContext).track("E67", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Records E69 with button_name and eq_id only.
     */
    public static void E69EventKey(Context pContext, String buttonName, String eqId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            properties.put("eq_id", eqId);
            SensorsDataAPI.sharedInstance(pContext).track("E69", properties);
        } catch (JSONException e) {
        }
    }

    //实名认证
    public static void E71EventKey(Context pContext, String page_name, String buttonName, String realname) {
        // Real-name verification event with page, button and name.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", buttonName);
            properties.put("realname", realname);
            SensorsDataAPI.sharedInstance(pContext).track("E71", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Records E78 with the opened title and page URL.
     */
    public static void E78EventKey(Context pContext, String openTitle, String pageUrl) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("open_title", openTitle);
            properties.put("page_url", pageUrl);
            SensorsDataAPI.sharedInstance(pContext).track("E78", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Single-property event with only the button name.
     */
    public static void E79EventKey(Context pContext, String buttonName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            SensorsDataAPI.sharedInstance(pContext).track("E79", properties);
        } catch (JSONException e) {
        }

    }

    /**
     * E123 and E126 below send the same two properties and differ only in the event code.
     */
    public static void E123EventKey(Context pContext, String buttonName, String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            properties.put("page_name", pageName);
            SensorsDataAPI.sharedInstance(pContext).track("E123", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same payload as E123EventKey under the event code E126.
     */
    public static void E126EventKey(Context pContext, String buttonName, String pageName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", buttonName);
            properties.put("page_name", pageName);
            SensorsDataAPI.sharedInstance(pContext).track("E126", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Records E111 with page_name, page_plate and button_name.
     */
    public static void E111EventKey(Context pContext, String pageName,String pagePlate, String buttonName){
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("page_plate", pagePlate);
            properties.put("button_name", buttonName);
            SensorsDataAPI.sharedInstance(pContext).track("E111", properties);
        } catch (JSONException e) {

        }

    }

    //设置用户属性：用户类型和加密后手机
    public static void SettingUserEventKey(final Context pContext, String userType, final String mobile) {
            // Sets user profile properties rather than tracking an event, and does so only once
            // the phone-encoding request has finished.
            ZalneVoHttpClient.execute(new InfoApiEncode(mobile), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                // Stays "" when userType is null or empty, so UserType is then sent as an empty
                // string.
                String userTypeString = "";

                // The codes "dealer", "unioner" and "person" each map to their own fixed label.
                if(!TextUtils.isEmpty(userType)){
                    if(userType.equals("dealer")){
                        userTypeString = "车商";
                    }else if(userType.equals("unioner")){
                        userTypeString = "联盟者";
                    }else if(userType.equals("person")){
                        userTypeString = "终端用户";
                    }else {
                        // Any other non-empty code, including unexpected values, falls into this
                        // fourth label.
                        userTypeString = "厂商";
                    }
                }

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("UserType", userTypeString);
                    // The raw mobile is put first. A successful encode below puts the encoded
                    // value under the same key, which replaces it, so the raw number is sent only
                    // when the status is not 0.
                    properties.put("mobile", mobile);
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("mobile", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }
                    // profileSet attaches these properties to the user profile instead of
                    // recording an event.
                    SensorsDataAPI.sharedInstance(pContext).profileSet(properties);
                } catch (JSONException e) {

                }

            }
        });


    }

    /**
     * Encodes the customer phone before sending E81, but handles failure differently from the
     * other phone helpers.
     */
    public static void E81EventKey(final Context pContext, final String page_name, final String button_name, final String customerPhone) {
        ZalneVoHttpClient.execute(new InfoApiEncode(customerPhone), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse pResponse) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("page_name", page_name);
                    properties.put("button_name", button_name);

                    // With no else branch, a failed encode leaves customer_phone out entirely
                    // instead of falling back to the raw phone.
                    if(pResponse.mStatus == 0){
                        InfoApiEncode.InfoApiEncodeReponse tInfoApiEncodeResp = (InfoApiEncode.InfoApiEncodeReponse) pResponse;
                        properties.put("customer_phone", tInfoApiEncodeResp.strEncodedMob);//传加密后手机
                    }

                    SensorsDataAPI.sharedInstance(pContext).track("E81", properties);
                } catch (JSONException e) {

                }
            }
        });

    }

    /**
     * app_type is always the literal "app"; only page_name and button_name vary per call.
     */
    public static void E82EventKey(Context pContext, String pageName, String buttonName){
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pageName);
            properties.put("app_type", "app");
            properties.put("button_name", buttonName);

            SensorsDataAPI.sharedInstance(pContext).track("E82", properties);
        } catch (JSONException e) {

        }


    }


}
