/*
 * Sends a new equipment record with its images to the add endpoint. The constructor only stores
 * the arguments. getRequestParams calls getRequestJson, which gathers the fields and the array
 * from getImgJsonStr into one JSON object, and sends its text as the single "parameter" value.
 * Unlike the edit request, it carries no equipment id, no deleted-image list and no lock flag, and
 * it identifies each image by its URL alone.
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
 * 发布设备
 */
public class LeagueUserApiEquipmentPublish extends ZalneVoServerByVoApi {
    //路径
    private static final String RELATIVE_URL = "/unionerAndDealer/eq/add";
    private String mSessionId;
    private String mContacterName;  //联系人姓名
    private String mContacterMobile;//联系人电话
    private String mSn;             //发布人名称
    private String mCategoryId;     //一级目录
    private String mBrandId;        //品牌
    private String mModelId;        //型号
    private String mSeriesId;
    private String mSecondCategoryId;//二级目录
    private String mPrice;          //价格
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
    /**
     * Stored by reference; an entry must carry a URL to be sent.
     */
    private List<LeagueAddImgEntity> mImgList; //需要上传的图片


    /**
     * Arguments map one-to-one onto the fields. drtCategoryId fills the second-level category, and
     * seriesId is later sent as "serialId".
     */
    public LeagueUserApiEquipmentPublish(String sessionId, String contacterName,String contacterMobile,String sn,
                                         String categoryId,String brandId,String modelId,String seriesId,String drtCategoryId,
                                         String price,int outYear,String privinceId,String cityId,String countyId,int invoice,
                                         int cert,long hours,int hammerStatus,int conditionStatus,int bodyPaintStatus,
                                         int claimsStatus,int firstHandStatus,String repairHistoryStatusStr,String accidentStatusStr,
                                         String structurePartStatusStr,int origin,String remark,String promiseStatusStr,List<LeagueAddImgEntity> imgList){
        super(RELATIVE_URL);
        mSessionId = sessionId;
        mContacterName = contacterName;
        mContacterMobile = contacterMobile;
        mSn = sn;
        mCategoryId = categoryId;
        mBrandId = brandId;
        mModelId = modelId;
        mSeriesId = seriesId;
        mSecondCategoryId = drtCategoryId;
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
            // Removes every backslash written by the serializer, then turns each "[@@]" marker
            // back into one backslash, so only backslashes from image URLs reach the server. For
            // example, x\y.jpg goes in as x[@@]y.jpg and is sent as x\y.jpg.
            params.put("parameter", getRequestJson().replace("\\","").replace("[@@]", "\\"));
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON throws, the request is still sent, with an empty parameter.
            params.put("parameter", "");
        }

        return params;
    }

    @Override
    protected int getHttpRequestType() {
        // Returns the same type value as the edit request; the list requests keep the inherited
        // one.
        return 2;
    }

    private String getRequestJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("contacterName",mContacterName);
        jsonObject.put("contacterMobile",mContacterMobile);
        jsonObject.put("sn",mSn);
        jsonObject.put("categoryId", mCategoryId);
        jsonObject.put("brandId", mBrandId);
        jsonObject.put("modelId",mModelId);
        jsonObject.put("serialId",mSeriesId);
        jsonObject.put("secondCategoryId",mSecondCategoryId);
        jsonObject.put("price",mPrice);
        // Holds the value passed as outYear.
        jsonObject.put("outDate",mOutDate);
        jsonObject.put("provinceId",mPrivinceId);
        jsonObject.put("cityId",mCityId);
        jsonObject.put("countyId",mCountyId);
        jsonObject.put("invoice",mInvoice);
        jsonObject.put("cert",mCert);
        // Hours go out as a string, so 300 becomes "300", while the status codes stay numbers.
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
        jsonObject.put("imgsStr", getImgJsonStr());
        return jsonObject.toString();
    }

    private JSONArray getImgJsonStr() throws JSONException {
        JSONArray jsonArray = new JSONArray();

        // A null or empty list yields an empty array, so "imgsStr" is always present in the
        // request.
        if (mImgList == null || mImgList.isEmpty()) {
            return jsonArray;
        }

        for (LeagueAddImgEntity entity : mImgList) {
            JSONObject object = new JSONObject();
            String url = entity.getUrl();
            if (TextUtils.isEmpty(url)) {
                // Images with no URL are dropped, and their position values are left out of the
                // array.
                continue;
            }
            // The URL is sent under "id", with backslashes marked so they outlive the strip in
            // getRequestParams.
            object.put("id", url.replace("\\", "[@@]"));
            object.put("position",entity.getPosition());
            jsonArray.put(object);
        }

        return jsonArray;
    }
}
