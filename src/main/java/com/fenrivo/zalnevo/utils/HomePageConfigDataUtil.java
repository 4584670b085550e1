/*
 * Holds a home-page configuration as JSON text, parses it into an org.json tree, and hands out
 * parts of that tree as HotTagEntity objects or as a plain string. The constructor parses the
 * built-in default in jsonData. setJsonData can later swap in other text, and every getter reads
 * the shared jsonObject field, so getters called after a successful setJsonData see the new data.
 * Each getter looks under the top-level "result" object for one key, converts that entry or each
 * array element to HotTagEntity with Gson, and drops any whose getAndroid() is 0. A missing key, a
 * null tree or a JSONException gives an empty list or null instead of an exception.
 */
package com.fenrivo.zalnevo.utils;

import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页动态入口数据
 *
 * */
public class HomePageConfigDataUtil {
   /**
    * Default configuration parsed by the constructor. Under "result" it has four arrays
    * (functions, model, brand, itemCustomServiceEntrance), three single objects (itemFloatButton,
    * itemPopupOnStart, itemActivity) and the string itemHomeWebPage. Each entry carries type,
    * android, ios, plate, buttonName, imageUrl, imageUrlMid and a data object with param1 and
    * sometimes param2. The top-level "ret" and "result.itemTimestamp" are never read by any method
    * here. All leaf values are JSON strings, including numeric-looking ones such as "1" and "4".
    */
   private String jsonData="{\n" +
           "    \"ret\": 0,\n" +
           "    \"result\": {\n" +
           "        \"itemTimestamp\": \"2019/05/29 14:00:50\",\n" +
           "        \"functions\": [\n" +
           "            {\n" +
           "                \"type\": \"carList\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"买车\",\n" +
           "                \"imageUrl\": \"https://img.example/cloudbox/img/apphome/ic_home_buy@3x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/cloudbox/img/apphome/ic_home_buy@2x.png\",\n" +
           "                \"data\": {}\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"竞拍\",\n" +
           "                \"imageUrl\": \"https://img.example/cloudbox/img/apphome/ic_home_action@3x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/cloudbox/img/apphome/ic_home_action@2x.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://auction.example/manager-h5/#/home?shopapp=auction\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"sellCar\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"卖车\",\n" +
           "                \"imageUrl\": \"https://img.example/cloudbox/img/apphome/ic_home_sell@3x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/cloudbox/img/apphome/ic_home_sell@2x.png\",\n" +
           "                \"data\": {}\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"榜单\",\n" +
           "                \"imageUrl\": \"https://img.example/cloudbox/img/apphome/ic_home_ranking@3x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/cloudbox/img/apphome/ic_home_ranking@2x.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/ranking?hidetitlebar=true\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"估价\",\n" +
           "                \"imageUrl\": \"https://img.example/cloudbox/img/apphome/ic_home_assessment@3x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/cloudbox/img/apphome/ic_home_assessment@2x.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/html/eval.html?source=ershoujiapp&campaign=101\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"检测\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230926/18f9313e6e788983c6c0b895b4f14aa1.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230926/6d5b29042d1add122cc0b9ee70491c8b.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/html/service.html\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"招募\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/0bb30768d55c2b07ae5d12f9ee7f5c03.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/e72501af5722501a54f8044bccf95d96.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/html/notice.html\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"经纪人\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/680711061b00705e84e09576f23adee1.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/f4d863851f2c37fd8854689ebeda1389.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/manager/list\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"VIP店铺\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/9923fee83e59206411719b5414f1f18f.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/3a1d7a6ae2f017f813297f8e67a95ce1.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/enterprise/list\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"toSearch\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"急售\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/beb8dda8a82926ab1a000d7f3653df2c.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/4d213943843601226028c91330c92b9e.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"个人发布\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"toSearch\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"准新车\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/6c2681bd85fd642712984fb80536b17d.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/9bd2a286f34d3a5a7323b7f326c8c6b2.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"准新车\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"toNative\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"维修保养\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230922/531a9546a58d46e3a6556f2717593c53.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230922/4884d174b4007c96bb32e28e46d0de39.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"repair\"\n" +
           "                }\n" +
           "            }\n" +
           "        ],\n" +
           "        \"model\": [\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"挖掘机\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230920/ad932fd60396a012ae2657fbc0c55999.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img/230920/eaa7c9b9bf8d61eaf1a40733cebe1dc3.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"4\",\n" +
           "                    \"param2\": \"挖掘机\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"板车\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230925/7a111defe6eecaca6e373495b9e9add7.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230925/d6049787308a3b076f2c1a3119896421.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"194\",\n" +
           "                    \"param2\": \"平板运输车\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"装载机\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230920/e991baaed841e0814a9b0d0aaec4a673.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230920/63ae30670b2a634de40dd4e04d6472bc.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"7\",\n" +
           "                    \"param2\": \"装载机\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"推土机\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230920/d94b8a14fa2aeed80b4f119fe9710a67.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230920/6040a9e4cb0e834cff5bc8ca1ac4d30e.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"20\",\n" +
           "                    \"param2\": \"推土机\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"压路机\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230920/9a47cd0587c0d41bf77248ee5371443a.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230920/fb55148c89d045beca20b0180c8a3f89.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"23\",\n" +
           "                    \"param2\": \"压路机\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"category\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门机型\",\n" +
           "                \"buttonName\": \"更多机型\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230925/6e50c33eabec146884caf29eb45bad24.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230925/6e50c33eabec146884caf29eb45bad24.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"-1\",\n" +
           "                    \"param2\": \"不限\"\n" +
           "                }\n" +
           "            }\n" +
           "        ],\n" +
           "        \"brand\": [\n" +
           "            {\n" +
           "                \"type\": \"brand\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门品牌\",\n" +
           "                \"buttonName\": \"三一重工\",\n" +
           "                \"imageUrl\": \"https://img.example/static/app/pinpai/brand3007.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/static/app/pinpai/brand3007.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"69\",\n" +
           "                    \"param2\": \"三一重工\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"brand\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门品牌\",\n" +
           "                \"buttonName\": \"卡特彼勒\",\n" +
           "                \"imageUrl\": \"https://img.example/static/app/pinpai/brand3002.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/static/app/pinpai/brand3002.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"48\",\n" +
           "                    \"param2\": \"卡特彼勒\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"brand\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门品牌\",\n" +
           "                \"buttonName\": \"小松\",\n" +
           "                \"imageUrl\": \"https://img.example/static/app/pinpai/brand3001.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/static/app/pinpai/brand3001.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"93\",\n" +
           "                    \"param2\": \"小松\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"brand\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门品牌\",\n" +
           "                \"buttonName\": \"徐工\",\n" +
           "                \"imageUrl\": \"https://img.example/static/app/pinpai/brand3014.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/static/app/pinpai/brand3014.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"94\",\n" +
           "                    \"param2\": \"徐工\"\n" +
           "                }\n" +
           "            },\n" +
           "            {\n" +
           "                \"type\": \"brand\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"热门品牌\",\n" +
           "                \"buttonName\": \"更多品牌\",\n" +
           "                \"imageUrl\": \"https://img.example/img//230928/d2d19605f6201c08615b32d67b352a0e.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img//230928/d2d19605f6201c08615b32d67b352a0e.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"-1\",\n" +
           "                    \"param2\": \"不限\"\n" +
           "                }\n" +
           "            }\n" +
           "        ],\n" +
           "        \"itemFloatButton\": {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"0\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"\",\n" +
           "                \"buttonName\": \"点击替班班图标\",\n" +
           "                \"imageUrl\": \"https://img.example/img/20190118/3iklwdx5afar66vt13sqy78w95nw236x.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img/20190118/2tfvfrokmz1jwryaldbf46pg4zdk09eu.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://bbs.example/apph5/zt/wap/appH5/index.html\"\n" +
           "                }\n" +
           "            },\n" +
           "        \"itemCustomServiceEntrance\": [\n" +
           "            {\n" +
           "                \"type\": \"jumpWebWithId\",\n" +
           "                \"android\":\"1\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页快捷入口\",\n" +
           "                \"buttonName\": \"在线客服\",\n" +
           "                \"imageUrl\": \"https://img.example/img/181128/b18e7dd4dc8f97c8ade31d0f37f66543.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/img/181128/46acb34a0fca01f5ea7fd602261d5331.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://support.example/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&source=2&partnerId=\"\n" +
           "                }\n" +
           "            }\n" +
           "        ],\n" +
           "        \"itemPopupOnStart\": {\n" +
           "                \"type\": \"jumpWeb\",\n" +
           "                \"android\":\"0\",\n" +
           "                \"ios\":\"0\",\n" +
           "                \"plate\": \"首页弹框\",\n" +
           "                \"buttonName\": \"热门设备\",\n" +
           "                \"imageUrl\": \"https://img.example/static/app/tanping/huodong_remai.png\",\n" +
           "                \"imageUrlMid\": \"https://img.example/static/app/tanping/huodong_remai.png\",\n" +
           "                \"data\": {\n" +
           "                    \"param1\": \"https://m.example/my/equipment\",\n" +
           "                    \"param2\": \"none,everytime,none,everyday,once,everyday\",\n" +
           "                    \"param2Comment\": \"弹窗频率\"\n" +
           "                }\n" +
           "            },\n" +
           "        \"itemActivity\": {\n" +
           "            \"type\": \"toSearch\",\n" +
           "            \"android\":\"0\",\n" +
           "            \"ios\":\"0\",\n" +
           "            \"plate\": \"首页快捷入口\",\n" +
           "            \"buttonName\": \"严选车\",\n" +
           "            \"imageUrl\": \"https:\\/\\/img.example\\/static\\/strictSelectionEntranceImg.gif\",\n" +
           "            \"imageUrlMid\": \"https:\\/\\/img.example\\/static\\/strictSelectionEntranceImg.gif\",\n" +
           "            \"data\": {\n" +
           "              \"param1\": \"严选车\"\n" +
           "            }\n" +
           "        },\n" +
           "        \"itemHomeWebPage\": \"https:\\/\\/m.example\\/app\\/recommend\"\n" +
           "    }\n" +
           "}\n";
    /**
     * Parsed form of the current configuration, shared by all getters. It is null only when the
     * constructor's parse failed and no later setJsonData call has parsed successfully. Each
     * getter checks for null first and then returns an empty list or null.
     */
    private JSONObject jsonObject;
    /**
     * Parses the built-in jsonData so the getters work without any call to setJsonData. A
     * JSONException is printed and swallowed, which leaves jsonObject null and makes every getter
     * return its empty result.
     */
    public HomePageConfigDataUtil() {
        try {
            jsonObject=new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaces the configuration text and parses it again, so the new data reaches every getter
     * through jsonObject.
     */
    public void setJsonData(String jsonData) {
        // A null argument is ignored completely: both jsonData and jsonObject keep their current
        // values, and no exception is raised.
        if(jsonData==null){return;}
        // The text is stored before parsing. If the parse below fails, jsonData holds the new text
        // while jsonObject still holds the earlier tree, so the getters keep answering from the
        // previous configuration.
        this.jsonData = jsonData;
        try {
            // On success this replaces the whole tree at once. Keys absent from the new text are
            // then absent for every getter; nothing is merged with the old data.
            jsonObject=new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list for result.model. Each array element is read as a string, parsed by Gson
     * into a HotTagEntity, and kept only when getAndroid() is not 0, so the result keeps array
     * order minus the skipped entries. The built-in array has six objects. A new ArrayList is
     * returned on every call, so a caller that edits it does not affect later calls.
     */
    public List<HotTagEntity> getModelList(){
        List<HotTagEntity> list=new ArrayList<>();
        if(jsonObject==null){
            return list;
        }
        try {
            // Both has checks guard the lookups. If "result" exists but is not an object, or
            // "model" is not an array, the get call throws JSONException, which the catch below
            // turns into the list built so far.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("model")){
                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("model");
                // An empty array returns the empty list at once. The loop would give the same
                // result, since it would not run.
                if(jsonArray.length()==0){
                    return list;
                }
                for (int i=0;i<jsonArray.length();i++){
                    // A new Gson instance is built for each element, so no parser state carries
                    // over between entries. Gson's own parse errors are not JSONException, so they
                    // are not caught by the catch block and leave this method.
                    HotTagEntity hotTagEntity=new Gson().fromJson(jsonArray.getString(i),HotTagEntity.class);
                    // A getAndroid() value of 0 hides one entry from the returned list while it
                    // stays in the JSON, so the other entries still come back.
                    if(hotTagEntity.getAndroid()==0){
                        continue;
                    }
                    list.add(hotTagEntity);
                }
            }
        } catch (JSONException e) {
            // Printed and swallowed. The returned list then holds whatever was added before the
            // failure, which is nothing if the failure came before the loop.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same steps as getModelList, applied to result.brand; the built-in array has five objects.
     * Each list getter repeats the lookup code rather than sharing a helper, so a change to this
     * one does not reach the others.
     */
    public List<HotTagEntity> getBrandList()  {
        List<HotTagEntity> list=new ArrayList<>();
        if(jsonObject==null){
            return list;
        }
        try {
            // The key checked here is "brand". Each getter names its key twice, once in the has
            // check and once in the get, and the two must match.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("brand")){
                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("brand");
                if(jsonArray.length()==0){
                    return list;
                }
                for (int i=0;i<jsonArray.length();i++){
                    HotTagEntity hotTagEntity=new Gson().fromJson(jsonArray.getString(i),HotTagEntity.class);
                    // Same filter as the other getters. Entries whose getAndroid() is 0 are left
                    // out, and the remaining brand entries keep their JSON order.
                    if(hotTagEntity.getAndroid()==0){
                        continue;
                    }
                    list.add(hotTagEntity);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Reads result.functions in the same way as the other list getters. The built-in array has 12
     * objects whose type values include carList, jumpWeb, sellCar, toSearch and toNative. In that
     * data, param1 holds a URL for the jumpWeb entries and a short text for the toSearch and
     * toNative entries; carList and sellCar have an empty data object.
     */
    public List<HotTagEntity> getFunctionList() {
        List<HotTagEntity> list=new ArrayList<>();
        if(jsonObject==null){
            return list;
        }
        try {
            // If "functions" is missing from a replaced configuration, the condition is false and
            // the method returns an empty list without printing anything.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("functions")){
                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("functions");
                if(jsonArray.length()==0){
                    return list;
                }
                for (int i=0;i<jsonArray.length();i++){
                    // Each element becomes its own new HotTagEntity, so two calls never share
                    // entity instances.
                    HotTagEntity hotTagEntity=new Gson().fromJson(jsonArray.getString(i),HotTagEntity.class);
                    if(hotTagEntity.getAndroid()==0){
                        continue;
                    }
                    list.add(hotTagEntity);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns the single object under result.itemPopupOnStart as a HotTagEntity. It returns null
     * when the tree is null, the key is missing, a JSONException occurs, or getAndroid() is 0.
     */
    public HotTagEntity getPopupItem() {
        // Starts as null, so every path that does not reach a successful conversion, including the
        // catch, returns null.
        HotTagEntity hotTagEntity=null;
        if(jsonObject==null){
            return hotTagEntity;
        }
        try {
            // If itemPopupOnStart is present but is not an object, getJSONObject throws
            // JSONException. The catch then leaves hotTagEntity null.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("itemPopupOnStart")){
                JSONObject jsonObject1=jsonObject.getJSONObject("result").getJSONObject("itemPopupOnStart");
                // toString serializes the nested object back to JSON text for Gson. Its data
                // object also carries param2 and param2Comment, and Gson ignores any key that has
                // no matching field in HotTagEntity.
                hotTagEntity=new Gson().fromJson(jsonObject1.toString(),HotTagEntity.class);
                // The entity is discarded here, so callers get the same null as when the key is
                // absent and cannot tell the two cases apart.
                if(hotTagEntity.getAndroid()==0){
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hotTagEntity;
    }

    /**
     * 获取Float 按键对象
     * */
    public HotTagEntity getFloatButtonItem() {
        // Same shape as getPopupItem, for result.itemFloatButton. It returns null when the tree is
        // null, the key is missing, a JSONException occurs, or getAndroid() is 0, and otherwise
        // returns a new HotTagEntity built from that object's JSON text.
        HotTagEntity hotTagEntity=null;
        if(jsonObject==null){
            return hotTagEntity;
        }
        try {
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("itemFloatButton")){
                // This fetches the value under itemFloatButton as an object. A string or array
                // stored under that key would throw here and end in the catch with a null result.
                JSONObject jsonObject1=jsonObject.getJSONObject("result").getJSONObject("itemFloatButton");
                hotTagEntity=new Gson().fromJson(jsonObject1.toString(),HotTagEntity.class);
                if(hotTagEntity.getAndroid()==0){
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Callers must check for null before use, since three separate paths end with null.
        return hotTagEntity;
    }

    /**
     * 获取活动入口的配置数据
     * */
    public HotTagEntity getActivityItem() {
        HotTagEntity hotTagEntity=null;
        if(jsonObject==null){
            return hotTagEntity;
        }
        try {
            // If "result" is absent, the && stops before getJSONObject("result"), so no exception
            // is thrown and null is returned.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("itemActivity")){
                JSONObject jsonObject1=jsonObject.getJSONObject("result").getJSONObject("itemActivity");
                // The data object here has only param1. Any other field HotTagEntity may have
                // keeps its Java default after conversion.
                hotTagEntity=new Gson().fromJson(jsonObject1.toString(),HotTagEntity.class);
                if(hotTagEntity.getAndroid()==0){
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hotTagEntity;
    }

    /**
     * Applies the list logic to result.itemCustomServiceEntrance, which holds one object of type
     * jumpWebWithId in the built-in data. An empty list means the key was absent, the array was
     * empty, each entry had a getAndroid() of 0, or a JSONException came before any entry was
     * added.
     */
    public List<HotTagEntity> getOnlineServiceItemList() {
        List<HotTagEntity> list=new ArrayList<>();
        if(jsonObject==null){
            return list;
        }
        try {
            // The has checks let a replaced configuration leave out this key, in which case the
            // method returns an empty list.
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("itemCustomServiceEntrance")){
                JSONArray jsonArray=jsonObject.getJSONObject("result").getJSONArray("itemCustomServiceEntrance");
                if(jsonArray.length()==0){
                    return list;
                }
                for (int i=0;i<jsonArray.length();i++){
                    // Because each element is read with getString and then parsed, the element
                    // must be text that Gson accepts as a HotTagEntity.
                    HotTagEntity hotTagEntity=new Gson().fromJson(jsonArray.getString(i),HotTagEntity.class);
                    if(hotTagEntity.getAndroid()==0){
                        continue;
                    }
                    list.add(hotTagEntity);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    //获取首页的URL
    public String getHomeWebPage() {
        // Returns result.itemHomeWebPage as plain text. Unlike the other getters, it uses no
        // HotTagEntity and applies no getAndroid() filter.
        String homePageUrl=null;
        if(jsonObject==null){
            // A null tree returns null here rather than a default address, so callers must handle
            // a missing home-page value.
            return homePageUrl;
        }

        try {
            if(jsonObject.has("result")&&jsonObject.getJSONObject("result").has("itemHomeWebPage")){
                homePageUrl=jsonObject.getJSONObject("result").getString("itemHomeWebPage");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The value stays null when the key is missing or a JSONException is caught.
        return homePageUrl;
    }
}
