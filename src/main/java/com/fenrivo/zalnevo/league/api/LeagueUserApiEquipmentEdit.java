/*
 * Sends the edited fields of an existing equipment record, with its image changes, to the update
 * endpoint. The constructor only stores its arguments. When getRequestParams runs, getRequestJson
 * builds one JSON object from the fields, getImgJsonStr adds the kept or new images, and
 * getDelImgStr adds the ids to delete. The serialized object is sent as the single "parameter"
 * value. Backslashes in image URLs are swapped for the "[@@]" marker before serialization and
 * restored after every other backslash is stripped, so only those backslashes survive.
 */
package com.fenrivo.zalnevo.league.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑设备
 */
public class LeagueUserApiEquipmentEdit extends ZalneVoServerByVoApi {
    //路径
    private static final String RELATIVE_URL = "/unionerAndDealer/eq/update";
    /**
     * Id of the record being edited, sent as "eqId"; the publish request has no such key.
     */
    private String mEqId;
    private String mSessionId;
    private String mContacterName;  //联系人姓名
    private String mContacterMobile;//联系人电话
    private String mSn;             //发布人名称
    /**
     * Sent under the key "serialId".
     */
    private String mSeriesId;
    private String mSecondCategoryId;//二级目录
    private String mCategoryId;     //一级目录
    private String mBrandId;        //品牌
    private String mModelId;        //型号
    private String mPrice;          //价格
    /**
     * Filled from the outYear argument and sent as "outDate".
     */
    private int    mOutDate;           //出厂年限
    private String mPrivinceId;    //地址
    private String mCityId;
    private String mCountyId;
    private int mInvoice;           //发票
    private int    mCert;              //单证
    private long   mHours;             //使用时间
    private int    mHammerStatus;       //锤击状态
    private int    mConditionStatus;    //车身状况
    private int    mBodyPaintStatus;    //车身漆面
    private int    mClaimsStatus;       //手续理赔
    private int    mFirstHandStatus;    //所有权
    private String mRepairHistoryStatusStr ;//维修历史
    private String mAccidentStatusStr ;//事故历史
    private String mStructurePartStatusStr;//结构件状况
    private int mOrigin;
    private String mRemark;          //设备描述
    private String mPromiseStatusStr;

    private List<LeagueAddImgEntity> mImgList; //需要上传的图片
    /**
     * Images to remove. Only their ids are sent, joined into one comma-separated string.
     */
    private List<LeagueAddImgEntity> mDelImgList;

    /**
     * Sent as the string "true" or "false" under "lockEqImage", not as a JSON boolean.
     */
    private boolean mHasLocked;







    /**
     * Arguments map one-to-one onto the fields, and drtCategoryId becomes the second-level
     * category. The two lists are stored by reference, not copied, so changes made to them before
     * the params are built appear in the request.
     */
    public LeagueUserApiEquipmentEdit(String sessionId, String contacterName,String contacterMobile,String sn,
                                      String categoryId,String brandId,String modelId, String seriesId,String drtCategoryId,
                                      String price,int outYear,String privinceId,String cityId,String countyId,int invoice,
                                      int cert,long hours,int hammerStatus,int conditionStatus,int bodyPaintStatus,
                                      int claimsStatus,int firstHandStatus,String repairHistoryStatusStr,String accidentStatusStr,
                                      String structurePartStatusStr,int origin,String remark,String promiseStatusStr,List<LeagueAddImgEntity> imgList,
                                      List<LeagueAddImgEntity> delImgList,String eqId,boolean hasLocked){
        super(RELATIVE_URL);
        mEqId = eqId;
        mSessionId = sessionId;
        mContacterName = contacterName;
        mContacterMobile = contacterMobile;
        mSn = sn;
        mSeriesId = seriesId;
        mSecondCategoryId = drtCategoryId;
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mPrice = price;
        mOutDate = outYear;
        mPrivinceId = privinceId;
        mCityId = cityId;
        mCountyId = countyId;
        mInvoice = invoice;
        mCert = cert;
        mHours = hours;
        mHammerStatus = hammerStatus;
        mConditionStatus = conditionStatus;
        mBodyPaintStatus = bodyPaintStatus;
        mClaimsStatus = claimsStatus;
        mFirstHandStatus = firstHandStatus;
        mRepairHistoryStatusStr = repairHistoryStatusStr;
        mAccidentStatusStr = accidentStatusStr;
        mStructurePartStatusStr = structurePartStatusStr;
        mOrigin = origin;
        mRemark = remark;
        mPromiseStatusStr = promiseStatusStr;
        mImgList = imgList;
        mDelImgList = delImgList;
        mHasLocked = hasLocked;


    }



    @Override
    protected int getHttpRequestType() {
        // Returns 2, while the list and detail requests keep the inherited request type; the
        // publish request returns the same value.
        return 2;
    }

    @Override
    protected String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        try {
            // Strips every backslash the serializer wrote, then turns each "[@@]" back into one
            // backslash. For example, a URL a\b is stored as a[@@]b, passes through toString
            // unchanged, and is sent as a\b.
            params.put("parameter", getRequestJson().replace("\\","").replace("[@@]", "\\"));
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON throws, the request still goes out, with an empty parameter.
            params.put("parameter", "");
        }

        return params;
    }

    private String getRequestJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eqId",mEqId);
        jsonObject.put("contacterName",mContacterName);
        jsonObject.put("contacterMobile",mContacterMobile);
        jsonObject.put("sn",mSn);
        jsonObject.put("categoryId",mCategoryId);
        jsonObject.put("brandId",mBrandId);
        jsonObject.put("modelId",mModelId);
        jsonObject.put("serialId",mSeriesId);
        jsonObject.put("secondCategoryId",mSecondCategoryId);
        jsonObject.put("price",mPrice);
        jsonObject.put("outDate",mOutDate);
        jsonObject.put("provinceId",mPrivinceId);
        jsonObject.put("cityId",mCityId);
        jsonObject.put("countyId",mCountyId);
        jsonObject.put("invoice",mInvoice);
        jsonObject.put("cert",mCert);
        // Sent as a string, so 1500 becomes "1500".
        jsonObject.put("hours", "" + mHours);
        jsonObject.put("hammerStatus",mHammerStatus);
        jsonObject.put("conditionStatus",mConditionStatus);
        jsonObject.put("bodyPaintStatus",mBodyPaintStatus);
        jsonObject.put("claimsStatus",mClaimsStatus);
        jsonObject.put("firstHandStatus",mFirstHandStatus);
        jsonObject.put("repairHistoryStatusStr",mRepairHistoryStatusStr);
        jsonObject.put("accidentStatusStr",mAccidentStatusStr);
        jsonObject.put("structurePartStatusStr",mStructurePartStatusStr);
        jsonObject.put("origin",mOrigin);
        jsonObject.put("remark",mRemark);
        jsonObject.put("promiseStatusStr",mPromiseStatusStr);
        // Added as a nested JSON array, so it is serialized inside the same object and goes
        // through the same backslash handling.
        jsonObject.put("imgsStr", getImgJsonStr());
        jsonObject.put("delImgsStr",getDelImgStr());
        jsonObject.put("lockEqImage",""+mHasLocked);
        return jsonObject.toString();
    }

    private JSONArray getImgJsonStr() throws JSONException {
        JSONArray jsonArray = new JSONArray();

        if (mImgList == null || mImgList.isEmpty()) {
            return jsonArray;
        }

        for (LeagueAddImgEntity entity : mImgList) {
            JSONObject object = new JSONObject();
            //因为编辑的时候上传图片未改变的话,将id传过去
            if (!TextUtils.isEmpty(entity.getId())) {
                // A kept image is identified only by its server id; its URL is not sent.
                object.put("id", entity.getId());
            } else {

                String url = entity.getUrl();
                if (TextUtils.isEmpty(url)) {
                    // An entry with neither an id nor a URL is dropped and gets no position.
                    continue;
                }
                // Backslashes become "[@@]" so they survive the strip in getRequestParams.
                object.put("id", url.replace("\\", "[@@]"));

            }

            // The position is taken as given. Dropped entries leave gaps and the remaining entries
            // are not renumbered.
            object.put("position",entity.getPosition());

            jsonArray.put(object);
        }

        return jsonArray;
    }


    private String getDelImgStr(){
        if (mDelImgList == null || mDelImgList.isEmpty()) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (LeagueAddImgEntity entity : mDelImgList) {
            if (TextUtils.isEmpty(entity.getId())) {
                // Entries without an id are skipped, so ids "7", "" and "9" give "7,9".
                continue;
            }

            buffer.append(entity.getId());
            buffer.append(",");

        }

        if (!TextUtils.isEmpty(buffer.toString())) {
            // Removes the trailing comma. When every id was empty, the buffer stays empty and ""
            // is returned.
            buffer.deleteCharAt(buffer.length() - 1);
        }


        return buffer.toString();

    }

}
