/*
 * Wraps the search-list HTTP calls as one-shot methods: each builds a FenriVoHttpParams set, or
 * puts a value straight into the path, and passes it to the shared SearchListBaseApi singleton
 * through doGet or doPost, along with the expected result type and the caller's callback. Nearly
 * every method hands the callback through unchanged, so the caller gets whatever the base API
 * delivers. getExpertByArea instead wraps the callback to turn the returned JSON array into
 * ExpertInfoEntity objects. The class holds no state, so its methods can be called in any order
 * and on any instance.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.entity.EventTrackBaseEntity;
import com.fenrivo.zalnevo.searchlist.entity.ExpertInfoEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.entity.SwitchEntity;
import com.google.gson.Gson;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索特有的Http 请求
 */

public class SearchListReqImpl {

    /**
     * Posts the mobile number and action id as form fields and asks for a String result.
     */
    public void addClue(String mobile, String actionId, final PublishListener.GeneralCallback callback) {

        FenriVoHttpParams paramers = new FenriVoHttpParams();
        paramers.put("mobile", mobile);
        paramers.put("actionId", actionId);
        SearchListBaseApi.getInst().doPost("/phone400/addClue", paramers, String.class, callback);
    }

    public void addBargain(String eqId, String expectPrice, String mobile, String validCode, final PublishListener.GeneralCallback callback) {

        FenriVoHttpParams paramers = new FenriVoHttpParams();
        paramers.put("eqId", eqId);
        paramers.put("expectPrice", expectPrice);
        paramers.put("mobile", mobile);
        paramers.put("validCode", validCode);
        SearchListBaseApi.getInst().doPost("/phone400/addClue", paramers, String.class, callback);
    }


    public void getDefaultHotWord(final PublishListener.GeneralCallback callback) {

        SearchListBaseApi.getInst().doGet("/app/hotWords/getDefault",new FenriVoHttpParams(), String.class , callback);
    }

    /**
     * managerId and equipId are optional and are only put when non-empty, so the server sees them
     * as absent rather than blank. uniqueSymbol and pageFromType are always put.
     */
    public void getServiceTel(String managerId, String equipId, String mUniqueSymbol, String pageFromType, final PublishListener.GeneralCallback callback){
        FenriVoHttpParams paramers = new FenriVoHttpParams();
        // This null-or-zero-length test is the same check that TextUtils.isEmpty makes for equipId
        // below.
        if(null != managerId && managerId.length() > 0){
            paramers.put("managerId", managerId);
        }
        paramers.put("uniqueSymbol", mUniqueSymbol);
        if (!TextUtils.isEmpty(equipId)) {
            paramers.put("eqId", equipId);
        }
        paramers.put("pageFromType", pageFromType);
        SearchListBaseApi.getInst().doPost("/phone400/getNum", paramers, String.class, callback);
    }

    /**
     * 手机号加密
     * */
    public void phoneEncode(String phone,final PublishListener.GeneralCallback callback){
        // The phone number is placed in the path as-is, with no URL encoding. For example, phone
        // 123 gives "/app/getEncodeMobile/123", and the params object stays empty.
        String requestUrl = String.format("/app/getEncodeMobile/%s", phone);
        SearchListBaseApi.getInst().doGet(requestUrl, new FenriVoHttpParams(), String.class, callback);
    }

    /**
     * 检查设备是否可以纠错
     * */
    public void equipmentCorrectableCheck(String eqId,final PublishListener.GeneralCallback callback){
        // eqId goes into the query string inside the path rather than into the params object. The
        // callback expects a Boolean result.
        String requestUrl = String.format("/app/eqErrorInfoCollect/canPropose?eqId=%s", eqId);
        SearchListBaseApi.getInst().doGet(requestUrl, new FenriVoHttpParams(), Boolean.class, callback);
    }

    /**
     * 曝光统计
     * */
    public void exposureTrack(List<EventTrackBaseEntity> listData, final PublishListener.GeneralCallback callback){

        final FenriVoHttpParams httpParams = new FenriVoHttpParams();
        // Each entity's JSON text is put under the same "messages" key, once per list element. A
        // null or empty list still sends the post, with no messages.
        if (listData != null && !listData.isEmpty()) {
            for(int i = 0 ; i < listData.size() ; i++) {
                httpParams.put("messages", listData.get(i).getJsonObj().toString());
            }
        }
        SearchListBaseApi.getInst().doPost("/app/eventTrack", httpParams, String.class, callback);
    }
    /**
     * 获取图形验证码
     * */
    public void getCaptcha(final PublishListener.GeneralCallback callback){
        SearchListBaseApi.getInst().doGet("/security/verifyImage", new FenriVoHttpParams(), String.class,callback);
    }

    /**
     * 获取成交总数
     * */
    public void getDealCount(final PublishListener.GeneralCallback callback){
        SearchListBaseApi.getInst().doGet("/app/getTotaSoldEqNum", new FenriVoHttpParams(), String.class, callback);
    }

    /**
     * 获取服务经理人列表
     *
     * @param multiArea 区域
     * */
    public void getExpertByArea(MultiArea multiArea, final PublishListener.GeneralCallback mCallback) {

        FenriVoHttpParams params = new FenriVoHttpParams();
        JSONArray jsonArray = new JSONArray();
        // A TAG_SINGLE area gives one object, with provinceId from the first area and cityId from
        // the second if there is one. Example: [11, 1101] becomes
        // [{"provinceId":11,"cityId":1101}]. Any other type gives one provinceId-only object per
        // area. A null area or an empty list leaves the array empty.
        if (multiArea != null && multiArea.getAreaList().size()> 0) {
            if (multiArea.getType() == MultiArea.TAG_SINGLE) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("provinceId", multiArea.getAreaList().get(0).getId());
                    if (multiArea.getAreaList().size()> 1) {
                        jsonObject.put("cityId", multiArea.getAreaList().get(1).getId());
                    }
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                for(Area area : multiArea.getAreaList()){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("provinceId", area.getId());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The param field is always sent, as "[]" when no areas were added.
        params.put("param", jsonArray.toString());
        SearchListBaseApi.getInst().doGet("/app/listExpert", params, JSONArray.class, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int code, Object obj) {
                // On status 0 with a JSONArray, each element is parsed with Gson. An element whose
                // getString fails is skipped after its stack trace is printed, and the caller gets
                // (0, 0, list). In every other case the caller gets status -1 and the raw object,
                // and the original status is not passed on.
                if (status==0 && obj instanceof JSONArray) {
                    List<ExpertInfoEntity> entityList = new ArrayList<>();
                    JSONArray result = (JSONArray) obj;
                    for (int i = 0; i < result.length(); i++) {
                        try {
                            entityList.add(new Gson().fromJson(result.getString(i), ExpertInfoEntity.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mCallback.onGeneralCallback(0, 0, entityList);
                }
                else {
                    mCallback.onGeneralCallback(-1, 0, obj);
                }
            }
        });

    }

    /**
     * 获取开关配置
     * */
    public void getSwitches(final PublishListener.GeneralCallback callback){
        SearchListBaseApi.getInst().doGet("/switch/testArea", new FenriVoHttpParams(), SwitchEntity.class, callback);
    }

    /**
     * 拨打400电话
     * */
    public  void harassCallCenter(String phoneNumber, String transferNumber, String eqId, String uniqueSymbol,String pageFromType,String code,
                                   final PublishListener.GeneralCallback callback){
        FenriVoHttpParams param = new FenriVoHttpParams();
        param.put("customerNumber", phoneNumber);
        // transferNumber and eqId are never sent together: eqId is put only when transferNumber is
        // empty.
        if (!TextUtils.isEmpty(transferNumber)) {
            param.put("transferNumber", transferNumber);
        }
        param.put("uniqueSymbol", uniqueSymbol);
        if (TextUtils.isEmpty(transferNumber)) {
            param.put("eqId", eqId);
        }
        param.put("pageFromType", pageFromType);
        // A null or empty code is sent as an empty string, so the "code" field is always present.
        param.put("code", TextUtils.isEmpty(code)? "" : code);
        SearchListBaseApi.getInst().doPost("/phone400/call", param, String.class, callback);
    }

}
