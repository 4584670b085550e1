/*
 * Builds analytics events for the SensorsDataAPI shared instance, with one static method per event
 * code that puts caller values into a JSONObject under fixed keys and calls track. In most methods
 * a JSONException is caught and ignored, so a failed put drops that event without any report.
 * Events that carry a phone number go through trackEvent, which asks SearchListReqImpl.phoneEncode
 * to encode the number and tracks only inside its callback, using the encoded value or the raw
 * one. The E28 and E28_1 methods first make a fresh key with getUnique_symbol, which is shared
 * through UniqueKeyUtil, and send it as unique_symbol. Login state from ZalneVoGlobal decides the
 * analytics identity: bindUid and the no-argument E15EventKey call login with the uId, and
 * unBindUid calls logout.
 */
package com.fenrivo.zalnevo.common.constants;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.nps.UniqueKeyUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策统计 事件理清
 */
public class SensorsEventKey {

    /**
     * 信息漏斗
     */
    public static void regiesterEventKey(Context context, String eventKey) {
        // The eventKey string is used as the event name as it is, and no properties are attached.
        SensorsDataAPI.sharedInstance(context).track(eventKey);
    }

    /**
     * 触点信息流
     */
    public static void E4EventKey(Context context, String pageSign, String buttonName) {
        // Building and sending share one try block, so if a put throws, track is skipped and the
        // event is lost without any report. With Android's JSONObject, putting a null value
        // removes the key instead of storing it.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_plate", pageSign);
            properties.put("button_name", buttonName);
            // The pageSign argument is stored under the key page_plate.
            SensorsDataAPI.sharedInstance(context).track("E4", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 页面展示事件
     */
    public static void E5EventKey(Context context, String pagename, String pageSign, String pageUrl) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", pagename);
            properties.put("page_plate", pageSign);
            // pageUrl is stored under action_url, not page_url as used by E60 and E78.
            properties.put("action_url", pageUrl);
            SensorsDataAPI.sharedInstance(context).track("E5", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * app激活也叫app启动, 默认登陆首页激活事件
     */
    public static void E15EventKey(Context context) {
        // No properties are ever added here, so E15 is sent with an empty object.
        JSONObject properties = new JSONObject();
        // The null check on the global comes first, so a missing instance skips login instead of
        // failing. When the user is logged in, login ties this and later events to the uId, turned
        // into a string by concatenation.
        if (ZalneVoGlobal.getInst() != null && ZalneVoGlobal.getInst().isLogin()) {
            SensorsDataAPI.sharedInstance(context).login(ZalneVoGlobal.getInst().getUser().getuId() + "");
        }
        // login runs before track, so a logged-in start is recorded under the user id. A guest
        // start is still tracked, under the current anonymous id.
        SensorsDataAPI.sharedInstance(context).track("E15", properties);
    }

    /**
     * app激活也叫app启动
     */
    public static void E15EventKey(Context context, String login_wap) {

        // Unlike the no-argument overload, this one never calls login. It only records which
        // login_wap value was used.
        JSONObject properties = new JSONObject();
        try {
            // A failed put only prints the stack trace, and the event below is still sent without
            // login_wap. In the earlier methods, the same failure drops the event.
            properties.put("login_wap",login_wap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance(context).track("E15", properties);
    }

    /**
     * 登录
     */
    public static void E14EventKey(Context context, String login_wap) {
        // Uses the same pattern as the E15 overload above: a put failure is printed and E14 is
        // still tracked.
        JSONObject properties = new JSONObject();
        try {
            properties.put("login_wap",login_wap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance(context).track("E14", properties);
    }

    /**
     * 点击个人信息
     */
    public static void E44EventKey(Context context, String plate_name, String button_name) {
        try {
            JSONObject properties = new JSONObject();
            // page_name is a fixed literal here, so only plate_name and button_name come from the
            // caller.
            properties.put("page_name", "App我的页面");
            properties.put("plate_name", plate_name);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E44", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击个人信息
     */
    public static void E44PageEventKey(Context context, String page_name, String button_name) {
        // Sends the same event name E44 as E44EventKey, but the caller gives page_name and no
        // plate_name is set.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E44", properties);
        } catch (JSONException e) {
        }
    }


    /**
     * 点击搜索
     */
    public static void E22EventKey(Context context, String search_words) {
        try {
            JSONObject properties = new JSONObject();
            // page_name is fixed to the search list page literal, and only the search words vary.
            properties.put("page_name", "搜索列表页");
            properties.put("search_words", search_words);
            SensorsDataAPI.sharedInstance(context).track("E22", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 曝光事件
     */
    public static void E6EventKey(Context context, String PAGE_NAME, String page_plate, EquipmentRecordListEntity entity, int place) {
        // With a null entity, the method returns before building anything, so no E6 is recorded.
        if (entity == null) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", PAGE_NAME);
            properties.put("page_plate", page_plate);
            // Concatenating with "" stores the id as a string, so an id of 123 is sent as "123".
            properties.put("eq_id", entity.getEqId() + "");
            // category, brand and model below all read getEqTitle, so the three keys carry the
            // same title text.
            properties.put("category", entity.getEqTitle());
            properties.put("brand", entity.getEqTitle());
            properties.put("model", entity.getEqTitle());
            properties.put("parking_place", entity.getAreaInfo());
            // place is stored as a JSON number, not a string like eq_id.
            properties.put("place", place);
            // The boolean is turned into the literal 是 for true and 否 for false, the same encoding
            // the E42 flags use.
            properties.put("is_auction", entity.getShowAuctionLabel() ? "是" : "否");
            SensorsDataAPI.sharedInstance(context).track("E6", properties);
        } catch (JSONException e) {
        }
    }


    /**
     * 点击联系买家的事件
     */
    public static void E28EventKey(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String page_plate, final String button_name) {
        // getUnique_symbol already stores its result in UniqueKeyUtil, so this setUK writes the
        // same value a second time. Each call makes a new key.
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));
        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            // The key is read back from UniqueKeyUtil rather than from a local, so it is the value
            // just stored, and other code can read the same key after this call.
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);
            // buyer_mobile is not put here. The four-argument trackEvent adds it under
            // buyer_mobile after encoding, so E28 is sent later, from the encode callback.
            trackEvent(context, "E28", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as E28EventKey except for the argument order (page_plate comes before buyer_mobile) and
     * an optional realname.
     */
    public static void E28WithManagerName(final Context context, final String eq_id, final String page_name, final String page_plate, String buyer_mobile, final String realname, final String button_name) {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            // realname is added only when it is non-empty, so an empty string leaves the key out
            // instead of sending "".
            if(!TextUtils.isEmpty(realname)) {
                properties.put("realname", realname);
            }
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);
            trackEvent(context, "E28", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as E28EventKey, plus a utm source that is added only when it is non-empty.
     */
    public static void E28SourceEventKey(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String page_plate, final String button_name, String $utm_source) {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);

            if(!TextUtils.isEmpty($utm_source)){
                properties.put("$utm_source", $utm_source);
            }

            trackEvent(context, "E28", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * This variant sends no page_plate. realname is put unconditionally, so a null value leaves
     * the key out.
     */
    public static void E28WithUrlEventKey(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String realname, final String button_name) {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();

            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("realname", realname);
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);

            trackEvent(context, "E28", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击电话的事件
     */
    public static void E28_1EventKey(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String page_plate, final String button_name) {
        // Same properties and flow as E28EventKey, but the event name is E28_1.
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);

            trackEvent(context, "E28_1", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * The argument order here is buyer_mobile, realname, page_plate, which differs from
     * E28WithManagerName, so callers must match this signature.
     */
    public static void E28_1WithManager(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String realname, final String page_plate, final String button_name) {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();

            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            properties.put("realname", realname);
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);

            trackEvent(context, "E28_1", properties, buyer_mobile);
        } catch (JSONException e) {
        }
    }

    public static void E28_1_SourceEventKey(final Context context, final String eq_id, final String page_name, String buyer_mobile, final String page_plate, final String button_name, String $utm_source) {
        UniqueKeyUtil.getInst().setUK(getUnique_symbol(context));

        try {
            JSONObject properties = new JSONObject();
            properties.put("eq_id", eq_id);
            properties.put("page_name", page_name);
            properties.put("page_plate", page_plate);
            properties.put("unique_symbol", UniqueKeyUtil.getInst().getUK());
            properties.put("button_name", button_name);
            // Unlike E28SourceEventKey, the utm source is put without an emptiness check. A null
            // value removes the key, and an empty string is sent as "".
            properties.put("$utm_source", $utm_source);
            trackEvent(context, "E28_1", properties, buyer_mobile);
        } catch (JSONException e) {
        }

    }

    /*本地生成辨识码*/
    public static String getUnique_symbol(final Context context) {
        // Builds a key of the form "<random number>$<identity>", stores it in UniqueKeyUtil and
        // returns it.
        String randNo = "";
        Random ran = new Random();
        // nextInt(99999) gives 0 to 99998, and adding 9999 gives 9999 to 109997. For example, a
        // draw of 500 gives "10499".
        randNo = (ran.nextInt(99999) + 9999) + "";
        String distinctId = "";
        // ZalneVoGlobal.getInst() is used without a null check here. A guest is keyed by the
        // Sensors distinct id and a logged-in user by uId.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            distinctId = SensorsDataAPI.sharedInstance(context).getDistinctId();
            // For a guest whose distinct id is d1, a draw of 500 gives "10499$d1".
            randNo += "$" + distinctId;
        } else {
            // For a logged-in user with uId 42 and the same draw, the key is "10499$42".
            randNo += "$" + ZalneVoGlobal.getInst().getUser().getuId();
        }
        // Storing the key here is a side effect, so every caller changes the shared key even if it
        // only wanted the return value.
        UniqueKeyUtil.getInst().setUK(randNo);
        return randNo;
    }

    /**
     * 点击查看更多事件
     */
    public static void E34EventKey(Context context, String category, String brand, String province, String city, String price_interval, String mobile, String page_plate) {
        try {
            JSONObject properties = new JSONObject();
            // The mobile argument is not put here. trackEvent adds it under the key mobile after
            // encoding, and E34 is sent from the callback.
            properties.put("province", province);
            properties.put("city", city);
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("price_interval", price_interval);
            properties.put("page_plate", page_plate);
            trackEvent(context, "E34", properties, "mobile", mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike most methods, a put failure is printed here. track sits inside the try, so the event
     * is still dropped.
     */
    public static void E35EventKey(Context context, String button_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E35", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击提交按钮事件
     */
    public static void E38EventKey(Context context, String search_words, String button_name, String intention, String mobile) {
        try {
            JSONObject properties = new JSONObject();
            // Values are stored by position: page_name takes search_words, plate_name takes
            // button_name, and button_name takes intention. Callers must pass arguments in that
            // order to fill those keys.
            properties.put("page_name", search_words);
            properties.put("plate_name", button_name);
            properties.put("button_name", intention);
            // The encoded number goes under the key phone, not mobile or buyer_mobile as in other
            // events.
            trackEvent(context, "E38", properties, "phone", mobile);
        } catch (JSONException e) {
        }
    }

    /**
     * 系统消息发布事件
     */
    public static void E39EventKey(Context context, String equip_type, String equip_source, double price, String outdate, String category, String brand, String model, long hours, String province, String city, String distinct) {
        try {
            JSONObject properties = new JSONObject();
            // The same positional mapping applies: page_name takes equip_type and button_name
            // takes equip_source. Below, county takes the distinct argument.
            properties.put("page_name", equip_type);
            properties.put("button_name", equip_source);
            // price and hours are stored as JSON numbers. A NaN or infinite price makes put throw,
            // and the event is then dropped.
            properties.put("price", price);
            properties.put("out_date", outdate);
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("model", model);
            properties.put("hours", hours);
            properties.put("province", province);
            properties.put("city", city);
            properties.put("county", distinct);
            SensorsDataAPI.sharedInstance(context).track("E39", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击收藏事件
     */
    public static void E25EventKey(Context context, String page_name, String button_name, String eq_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            properties.put("eq_id", eq_id);
            SensorsDataAPI.sharedInstance(context).track("E25", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 进入索标页事件
     */
    public static void E27EventKey(Context context, String page_name, String plate_name, String eq_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("plate_name", plate_name);
            properties.put("eq_id", eq_id);
            SensorsDataAPI.sharedInstance(context).track("E27", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 进入索标页事件
     */
    public static void E27_1EventKey(Context context, String page_name, String button_name, String eq_id) {
        try {
            // The emptiness check keeps equals from running on a null page_name. Null or empty
            // names are sent unchanged.
            if(!TextUtils.isEmpty(page_name)) {
                // The app-name string resource is mapped to the filter list page literal, and the
                // search box literal to the search list page literal. Any other name passes
                // through as given.
                if (page_name.equals(context.getString(R.string.zalnevo_app_name))) {
                    page_name = "筛选列表页";
                } else if (page_name.equals("搜索框")) {
                    page_name = "搜索列表页";
                }
            }

            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            properties.put("eq_id", eq_id);
            SensorsDataAPI.sharedInstance(context).track("E27_1", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 公司性质+选择地区事件
     */
    public static void E42EventKey(Context context, String page_name, String plate_name, String button_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("plate_name", plate_name);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * One of several methods that send E42. They are told apart only by which keys are present
     * (province/city, sort, words_source, model).
     */
    public static void ProvinceE42EventKey(Context context, String page_name, String button_name,String province,String city,boolean isMutiple){
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            // province is left out when it is empty, but city below is never left out.
            if(!TextUtils.isEmpty(province)){
                properties.put("province", province);
            }
            if(!TextUtils.isEmpty(city)){
                properties.put("city", city);
            }else {
                // An empty or null city is sent as the literal 不限 instead of being omitted.
                properties.put("city","不限");
            }
            // Uses the same 是/否 string encoding for the boolean as is_auction in E6.
            properties.put("is_location_multiple", isMutiple ? "是" :"否");
            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 排序条件
     */
    public static void SortE42EventKey(Context context, String page_name, String button_name, String sort) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            // sort is put unconditionally, so a null value leaves the key out.
            properties.put("sort", sort);
            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 搜索字词来源
     */
    public static void SearchE42EventKey(Context context, String page_name, String button_name, String words_source, String search_words) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            properties.put("words_source", words_source);
            properties.put("search_words", search_words);
            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 分类选择
     */
    public static void ModelE42EventKey(Context context, String page_name, String button_name, String model, boolean isModelMultiple) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            // model is added only when it is non-empty. is_model_multiple below is always sent.
            if(!TextUtils.isEmpty(model)) {
                properties.put("model", model);
            }
            properties.put("is_model_multiple", isModelMultiple ? "是" : "否");

            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Same as ModelE42EventKey without the multiple flag, so this E42 carries no is_model_multiple
     * key.
     */
    public static void ModelExcludeE42EventKey(Context context, String page_name, String button_name, String model){
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            if(!TextUtils.isEmpty(model)) {
                properties.put("model", model);
            }

            SensorsDataAPI.sharedInstance(context).track("E42", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击询价
     */
    public static void E51EventKey(Context context, String eq_id, String eq_info, String hours_range, String out_date, String parking_place, String price_interval, String real_name) {
        try {
            JSONObject properties = new JSONObject();
            // All seven values are put as given, with real_name stored under the key realname.
            properties.put("eq_id", eq_id);
            properties.put("eq_info", eq_info);
            properties.put("hours_range", hours_range);
            properties.put("out_date", out_date);
            properties.put("parking_place", parking_place);
            properties.put("price_interval", price_interval);
            properties.put("realname", real_name);
            SensorsDataAPI.sharedInstance(context).track("E51", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 用户登录后绑定uid
     */
    public static void bindUid(Context context) {
        // Expects ZalneVoGlobal.getInst() and its user to be set, so it must be called after
        // login. After this call, events are attributed to the uId string.
        SensorsDataAPI.sharedInstance(context).login(ZalneVoGlobal.getInst().getUser().getuId() + "");
    }

    /**
     * 用户退出解绑定uid
     */
    public static void unBindUid(Context context) {
        // After logout, the SDK stops using the uId from bindUid for later events.
        SensorsDataAPI.sharedInstance(context).logout();
    }

    /**
     * 点击顶部搜索锤子
     */
    public static void E40EventKey(Context context, String button_name) {
        // This is the only method that also catches any other Exception, so even a runtime failure
        // in track is silently dropped.
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E40", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * 点击推送消息
     */
    public static void E59EventKey(Context context, String push_title, String push_date) {
        try {
            JSONObject properties = new JSONObject();
            // push_date is sent as the caller's string, and no date parsing or formatting happens
            // here.
            properties.put("push_title", push_title);
            properties.put("push_date", push_date);
            SensorsDataAPI.sharedInstance(context).track("E59", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 上传收到的通知
     */
    public static void E60EventKey(Context context, String push_title, String push_panel, String push_type, String page_url) {
        try {
            JSONObject properties = new JSONObject();
            // All four values are stored as given. A null value leaves its key out.
            properties.put("push_title", push_title);
            properties.put("push_panel", push_panel);
            properties.put("push_type", push_type);
            properties.put("page_url", page_url);
            SensorsDataAPI.sharedInstance(context).track("E60", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 发布设备右上角点击重新定位
     */
    public static void E61EventKey(Context context, String gps_longitude, String gps_latitude, String app_type) {
        try {
            JSONObject properties = new JSONObject();
            // The coordinates are sent as strings, exactly as the caller formats them.
            properties.put("gps_longitude", gps_longitude);
            properties.put("gps_latitude", gps_latitude);
            properties.put("app_type", app_type);
            SensorsDataAPI.sharedInstance(context).track("E61", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 记录点击拨打电话事件
     */
    public static void E63EventKey(Context context, String button_name, String customer_phone, String intention) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            // The phone number is not put here. trackEvent adds it under customer_phone after
            // encoding.
            properties.put("intention", intention);
            trackEvent(context, "E63", properties, "customer_phone", customer_phone);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击询价
     */
    public static void E64EventKey(Context context, String button_name, String eq_id, String customer_phone) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            properties.put("eq_id", eq_id);
            // The key name customer_phone is passed explicitly, so the encoded number lands under
            // that key.
            trackEvent(context, "E64", properties, "customer_phone", customer_phone);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击立即预约
     */
    public static void E65EventKey(Context context, String customer_phone, String brand, String model) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("brand", brand);
            properties.put("model", model);
            // Only brand and model are set directly. E65 is tracked from the encode callback with
            // customer_phone added.
            trackEvent(context, "E65", properties, "customer_phone", customer_phone);
        } catch (JSONException e) {
        }
    }

    /**
     * 提交评论
     */
    public static void E66EventKey(Context context, String real_name, String eq_id, String star_level, String content) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("realname", real_name);
            properties.put("eq_id", eq_id);
            properties.put("star_level", star_level);
            // The comment content is sent as an event property exactly as given.
            properties.put("content", content);
            SensorsDataAPI.sharedInstance(context).track("E66", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击分享
     */
    public static void E67EventKey(Context context, String button_name, String real_name, String eq_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            properties.put("realname", real_name);
            // E67 and E69 differ only in event name and in whether realname is sent.
            properties.put("eq_id", eq_id);
            SensorsDataAPI.sharedInstance(context).track("E67", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击分享
     */
    public static void E69EventKey(Context context, String button_name, String eq_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            properties.put("eq_id", eq_id);
            SensorsDataAPI.sharedInstance(context).track("E69", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击回答联系
     */
    public static void E71EventKey(Context context, String page_name, String button_name, String real_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            properties.put("realname", real_name);
            SensorsDataAPI.sharedInstance(context).track("E71", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 展示应用内的消息
     */
    public static void E78EventKey(Context context, String open_title, String page_url) {
        try {
            JSONObject properties = new JSONObject();
            // The in-app message title goes under open_title, and its link under page_url.
            properties.put("open_title", open_title);
            properties.put("page_url", page_url);
            SensorsDataAPI.sharedInstance(context).track("E78", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击应用内消息
     */
    public static void E79EventKey(Context context, String button_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            // Uses the same single-property shape as E35 and E40, but a put failure here is not
            // printed.
            SensorsDataAPI.sharedInstance(context).track("E79", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击
     */
    public static void E123EventKey(Context context, String button_name, String page_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            properties.put("page_name", page_name);
            // E123 and E126 build identical properties and differ only in the event name.
            SensorsDataAPI.sharedInstance(context).track("E123", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 点击
     */
    public static void E126EventKey(Context context, String button_name, String page_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            properties.put("page_name", page_name);
            SensorsDataAPI.sharedInstance(context).track("E126", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * 进入IM会话框
     */
    public static void E111EventKey(Context context, String page_name,String page_plate, String button_name ) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            // page_plate is a separate key here, while E42 and E44 use plate_name.
            properties.put("page_plate", page_plate);
            properties.put("button_name", button_name);

            SensorsDataAPI.sharedInstance(context).track("E111", properties);
        } catch (JSONException e) {
        }
    }

    public static void SettingUserEventKey(final Context context, final String userType, final String mobile) {
        // The profile is set only inside the encode callback, so it is updated later and only once
        // phoneEncode responds.
        new SearchListReqImpl().phoneEncode(mobile, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int errCode, int returnCode, Object callBack) {
                String userTypeName = "";
                // dealer, unioner and person map to fixed labels. Any other non-empty value maps
                // to the 厂商 label, and a null or empty userType leaves the label as "".
                if (!TextUtils.isEmpty(userType)) {
                    if(userType.equals("dealer")){
                        userTypeName = "车商";
                    }else if(userType.equals("unioner")){
                        userTypeName = "联盟者";
                    }else if(userType.equals("person")){
                        userTypeName = "终端用户";
                    }else {
                        userTypeName = "厂商";
                    }

                }

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("UserType", userTypeName);
                    // The raw mobile is put first and replaced when encoding succeeds, so a failed
                    // encode still records the unencoded number.
                    properties.put("mobile", mobile);
                    if (errCode == 0) {
                        // callBack is cast to String, so a successful callback is expected to
                        // carry the encoded number as a String.
                        properties.put("mobile", (String) callBack);
                    }
                    // profileSet writes user profile properties instead of tracking an event, so
                    // nothing is added to the event stream.
                    SensorsDataAPI.sharedInstance(context).profileSet(properties);
                } catch (JSONException e) {

                }
            }
        });
    }

    public static void E81EventKey(Context context, String page_name, String button_name, String customer_phone) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            // The number goes under customer_phone and is encoded before E81 is tracked.
            trackEvent(context, "E81", properties, "customer_phone", customer_phone);
        } catch (JSONException e) {
        }
    }

    public static void E82EventKey(Context context, String page_name, String button_name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            // app_type is always the literal "app" for this event.
            properties.put("app_type", "app");
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E82", properties);
        } catch (JSONException e) {
        }
    }

    private static void trackEvent(final Context context, final String eventKey, final JSONObject properties, String buyer_mobile) {
        // Fixes the property key to buyer_mobile, which the E28 and E28_1 methods rely on.
        trackEvent(context, eventKey, properties, "buyer_mobile", buyer_mobile);
    }

    /**
     * 手机号编码后作为属性上报，编码失败时上报原号码
     */
    private static void trackEvent(final Context context, final String eventKey, final JSONObject properties, final String keyName, final String mobile) {
        // The properties object is captured and changed inside the callback, so callers must not
        // reuse or change it after this call. The event is tracked only if the callback runs.
        new SearchListReqImpl().phoneEncode(mobile, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int errCode, int returnCode, Object callBack) {
                try {
                    // An errCode of 0 means the callback carries the encoded number. Any other
                    // code falls back to the raw mobile, so the event is sent either way.
                    if (errCode == 0) {
                        properties.put(keyName, (String) callBack);
                    } else {
                        properties.put(keyName, mobile);
                    }
                    // track uses the caller's eventKey, so the event name is set by the caller
                    // even though sending happens here.
                    SensorsDataAPI.sharedInstance(context).track(eventKey, properties);
                } catch (JSONException e) {

                }
            }
        });
    }
}
