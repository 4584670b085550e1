package com.fenrivo.zalnevo.constants;

import android.content.Context;

import com.fenrivo.zalnevo.entity.PublishParmasEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策代码分析
 */
public class SensorsEventKey {

    /**
     * pageKey itself is the event name, and no properties are attached.
     */
    public static void trackPageView(Context context, String pageKey) {
        try {
            SensorsDataAPI.sharedInstance(context).track(pageKey);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as event E4. InvalidDataException is printed and JSONException dropped silently, so
     * neither reaches the caller.
     */
    public static void trackButtonClick(Context context, String pageView, String buttonName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_plate", pageView);
            properties.put("button_name", buttonName);
            SensorsDataAPI.sharedInstance(context).track("E4", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {

        }
    }


    /**
     * E22: 搜索列表页 - 搜索框搜索
     *
     * @param context
     * @param searchWords 当前用户搜索查询的关键字
     */
    public static void trackSearchWords(Context context, String searchWords) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "搜索列表页");
            properties.put("search_words", searchWords);
            SensorsDataAPI.sharedInstance(context).track("E22", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {

        }
    }

    /**
     * E21: 搜索列表页 - 搜索列表页搜索操作
     *
     * @param context
     * @param searchWords      当前用户搜索查询的关键字
     * @param is_use_history   是否使用历史查询的关键字
     * @param is_use_recommend 是否使用推荐词的关键字
     */
    public static void trackSearchOptions(Context context, String searchWords, boolean is_use_history, boolean is_use_recommend) {
        // Carries the same page_name value as E22. Both flags are sent as JSON booleans.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "搜索列表页");
            properties.put("search_words", searchWords);
            properties.put("is_use_history", is_use_history);
            properties.put("is_use_recommend", is_use_recommend);
            SensorsDataAPI.sharedInstance(context).track("E21", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {

        }
    }

    /**
     * E6: 搜索结果点击
     *
     * @param context
     * @param pageUrl       当前页面的URL
     * @param eqId          当前点击的车型的ID
     * @param category      类别名称
     * @param brand         品牌
     * @param model         型号
     * @param tonnage       当前点击车型的吨位
     * @param hours         当前点击车型的发动机工时
     * @param oil_wear      未使用
     * @param parking_place 停放地
     * @param price         当前点击车型的售价
     * @param cert          证书
     * @param place         所在地
     * @param invoice       是否有增票
     */
    public static void trackSearchResultClick(Context context, String pageUrl, String eqId, String category, String brand, String model, int tonnage, int hours, String oil_wear, String parking_place, int price, String cert, int place, String invoice) {
        // Ints go in as JSON numbers and strings as given. A null string argument leaves its key
        // out, since JSONObject.put removes a key on null.
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", "搜索列表页");
            properties.put("page_plate", "搜索结果区域");
            properties.put("page_url", pageUrl);
            properties.put("eq_id", eqId);
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("model", model);
            properties.put("tonnage", tonnage);
            properties.put("hours", hours);
            properties.put("cert", cert);
            properties.put("price", price);
            properties.put("parking_place", parking_place);
            properties.put("place", place);
            properties.put("invoice", invoice);
            SensorsDataAPI.sharedInstance(context).track("E6", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {

        }
    }

    /**
     * E28: 保证金订单提交事件
     *
     * @param context
     * @param eqId           当前提交的车型ID
     * @param buyer_mobile   购买者的手机号
     * @param realname       购买者的姓名
     * @param unique_symbol  Distinct Id
     */
    public static void trackOrderSubmit(Context context, String eqId, String buyer_mobile, String realname, String unique_symbol) {
        // Sends the buyer's mobile and name with the event. Unlike some methods here, JSON
        // failures are printed rather than dropped.
        try {
             JSONObject properties = new JSONObject();
            properties.put("eq_id", eqId);
            properties.put("buyer_mobile", buyer_mobile);
            properties.put("realname", realname);
            properties.put("unique_symbol", unique_symbol);
            SensorsDataAPI.sharedInstance(context).track("E28", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 已登录则返回该用户账号信息
     * @param context
     * @return 账号唯一标识
     */
    public static String generateUniqueId(Context context) {
        // The prefix is int math done before string concatenation: 9999 + nextInt(99999) spans
        // 9999 to 109997, e.g. nextInt returning 1 gives "10000$" plus the id. Each call draws a
        // new prefix, so repeated calls for the same user differ.
        Random random = new Random();
        String user_id ;
        // Guests are keyed by the Sensors distinct id, and logged-in users by their uId.
        if (!ZalneVoGlobal.getInstance().isLoggedIn()) {
            user_id = 9999 + random.nextInt(99999) + "$" + SensorsDataAPI.sharedInstance(context).getDistinctId();
        } else {
            user_id = 9999 + random.nextInt(99999) + "$" + ZalneVoGlobal.getInstance().getUser().getuId();
        }
        return user_id;
    }

    /**
     * E34:  筛选搜索
     * @param context
     * @param category 类别
     * @param brand 品牌
     * @param province 省份
     * @param city 城市
     * @param price_interval 价格区间
     * @param mobile 手机号
     */
    public static void trackFilterSearch(Context context, String category, String brand, String province, String city, String price_interval, String mobile) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("province", province);
            properties.put("city", city);
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("prince_interval", price_interval);
            properties.put("mobile", mobile);
            SensorsDataAPI.sharedInstance(context).track("E34", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * E35: 更多筛选
     * @param context
     * @param button_name
     */
    public static void trackButtonClickE35(Context context, String button_name) {
        // Sent as event E35 with only the button name.
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance(context).track("E35", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * E33: 一键发布 - 发布成功
     * @param context
     * @param entity
     * @param category 类型
     * @param brand 品牌
     * @param province 省
     * @param city 市
     * @param county 区
     */
    public static void trackPublish(Context context, PublishParmasEntity entity, String category, String brand, String province, String city, String county) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("category", category);
            properties.put("brand", brand);
            properties.put("contact", entity.getAgentName());
            properties.put("mobile", entity.getAgentMobile());
            properties.put("price", entity.getPrice());
            // Integer.parseInt throws NumberFormatException on a null or non-numeric hours value.
            // In that case the hours key is left out and the event is still sent.
            try {
                properties.put("hours", Integer.parseInt(entity.getHours()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Parts are joined with single spaces, and a null part appears as the text "null".
            properties.put("area", province + " " + city + " " + county);
            properties.put("province", province);
            properties.put("city", city);
            properties.put("county", county);
            SensorsDataAPI.sharedInstance(context).track("E33", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {

        }
    }
}
