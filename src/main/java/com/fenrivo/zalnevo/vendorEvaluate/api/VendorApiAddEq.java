/*
 * Builds the request that submits a new piece of equipment. It sends a single form field,
 * "parameter", which holds a JSON object combining the fields of a VendorAddEntity with arrays
 * that describe the uploaded images and videos. getRequestParams calls getRequestJson, which in
 * turn calls the two array builders. A failure anywhere in that chain yields an empty parameter
 * instead of an exception.
 */
package com.fenrivo.zalnevo.vendorEvaluate.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorAddEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageItemEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorVideoUploadEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorApiAddEq extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/manufacturer/equipment/add";

    private VendorAddEntity mVendorAddEntity;
    private List<VendorImageItemEntity> mImgList;
    /**
     * This field is public and is read when the request is built, so changing it before that point
     * changes the videos that are sent.
     */
    public List<? extends VendorVideoUploadEntity> mVideoStr;

    public VendorApiAddEq(VendorAddEntity entity, List<VendorImageItemEntity> imgList,List<? extends VendorVideoUploadEntity> videoStr) {
        super(RELATIVE_URL);
        mVendorAddEntity = entity;
        mImgList = imgList;
        mVideoStr = videoStr;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        try {
            // All backslashes are stripped from the serialized JSON, and the [@@] marker is then
            // turned back into a single backslash. Image URLs had their own backslashes swapped
            // for that marker in getImgJsonStr. So a URL "a\b" is stored as "a[@@]b" and ends up
            // as "a\b" in the parameter, while escape backslashes that toString added are removed.
            String temp = getRequestJson().replace("\\","").replace("[@@]","\\");
            params.put("parameter",temp);
        } catch (Exception e) {
            e.printStackTrace();
            params.put("parameter","");
        }
        return params;
    }
    private String getRequestJson()throws JSONException{
            JSONObject jo = new JSONObject();
            jo.put("categoryId",mVendorAddEntity.getCategoryId());
            jo.put("secondCategoryId",mVendorAddEntity.getSecondCaregoryId());
            jo.put("serialId",mVendorAddEntity.getSerialId());
            jo.put("brandId",mVendorAddEntity.getBrandId());
            jo.put("modelId",mVendorAddEntity.getModelId());
            jo.put("outDate",mVendorAddEntity.getOutDate());
            jo.put("provinceId",mVendorAddEntity.getProvinceId());
            jo.put("cityId",mVendorAddEntity.getCityId());
            jo.put("remark",mVendorAddEntity.getRemark());
            jo.put("countyId",mVendorAddEntity.getCountryId());
            jo.put("hours",mVendorAddEntity.getHours());
            jo.put("eqLabelStr",mVendorAddEntity.getEqLabelStr());
            jo.put("imgsStr",getImgJsonStr());
            jo.put("videoStr",getVideoJsonStr());//视频上传
            jo.put("floorPrice",mVendorAddEntity.getBasePrice());//底价上传
        return jo.toString();
    }

    private JSONArray getImgJsonStr() throws JSONException{
        JSONArray mArray = new JSONArray();
        // A null or empty image list produces an empty array, so the imgsStr key is always
        // present.
        if (mImgList == null || mImgList.isEmpty()){
            return mArray;
        }
        JSONObject object;
        for (VendorImageItemEntity item:mImgList){
            object = new JSONObject();
            final String str = item.getUrl();
            // Images without a URL are skipped entirely. The "position" key carries the item's id,
            // not its index in the list.
            if (TextUtils.isEmpty(str)){
                continue;
            }else {
                object.put("id",str.replace("\\","[@@]"));
            }
            object.put("position",item.getId());
            mArray.put(object);
        }
        return mArray;
    }

    private JSONArray getVideoJsonStr() throws JSONException{
        JSONArray mArray = new JSONArray();
        // Every video entry is written as it is, with no check for empty ids or paths.
        if (mVideoStr == null || mVideoStr.isEmpty()){
            return mArray;
        }
        JSONObject object;
        for (VendorVideoUploadEntity item:mVideoStr){
            object = new JSONObject();
            object.put("id",item.getId());
            object.put("busId",item.getBusId());
            object.put("path",item.getPath());
            object.put("thumbnailPath",item.getThumbnailPath());
            mArray.put(object);
        }
        return mArray;
    }


    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
