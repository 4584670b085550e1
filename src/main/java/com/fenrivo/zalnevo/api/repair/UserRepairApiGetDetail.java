/*
 * Fetches one repair application for a session and maps the "result" object into a
 * RepairShopDetailEntity. getUrl splices the id into the path. Like the other user repair calls,
 * it keeps the session id per instance. The response constructor fills the entity, which is
 * created by the field initializer before the constructor body runs.
 */
package com.fenrivo.zalnevo.api.repair;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.entity.repair.DictServiceItemEntity;
import com.zalnevo.generator.entity.RepairShopDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户维修详情
 */
public class UserRepairApiGetDetail extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/repair/get/@id";
    private static final String REQUEST_PARMAS_ID = "@id";
    private int mShopId;

    private String mSessionId;

    public UserRepairApiGetDetail(int pShopId, String pSessionId) {
        super(RELATIVE_URL);
        mShopId = pShopId;
        mSessionId = pSessionId;
    }

    @Override
    public String getUrl() {
        // Replaces every "@id" in the base URL with the id, e.g. 42 gives a path ending in
        // /repair/get/42.
        return super.getUrl().replace(REQUEST_PARMAS_ID, Integer.toString(mShopId));
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String pSessionId) {
        this.mSessionId = pSessionId;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new UserRepairApiGetResponse(jsonResponse);
    }

    public class UserRepairApiGetResponse extends FenrivoBasicResponse {
        public RepairShopDetailEntity shopDetailEntity = new RepairShopDetailEntity();

        public UserRepairApiGetResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);

            JSONObject object = jsonResponse.getJSONObject("result");

            shopDetailEntity.setRid(object.getInt("id"));
            shopDetailEntity.setType(object.getInt("type"));
            shopDetailEntity.setTypeAttribute(object.getString("typeAttribute"));
            shopDetailEntity.setTypeStr(object.getString("typeStr"));
            shopDetailEntity.setName(object.getString("name"));

            JSONArray serviceItemArray = object.getJSONArray("serviceItemList");
            List<DictServiceItemEntity> dictServiceItemEntityList = new ArrayList<>();
            for (int i = 0; i < serviceItemArray.length(); i++) {
                // getString on an array element returns its string form, so this tests whether an
                // item's JSON text contains "未知" in any field. Matching items are dropped before
                // being turned into entities.
                if (serviceItemArray.getString(i).contains("未知")) {
                    continue; //舍弃 "未知"
                }
                DictServiceItemEntity entity = DictServiceItemEntity.newInstance(serviceItemArray.getJSONObject(i));
                dictServiceItemEntityList.add(entity);
            }
            shopDetailEntity.setServiceItemList(DictServiceItemEntity.boxing(dictServiceItemEntityList));

            shopDetailEntity.setProvinceId(object.getInt("provinceId"));
            shopDetailEntity.setProvinceName(object.getString("provinceName"));
            shopDetailEntity.setCityId(object.getInt("cityId"));
            shopDetailEntity.setCityName(object.getString("cityName"));
            shopDetailEntity.setCountyId(object.getInt("countyId"));
            shopDetailEntity.setCountyName(object.getString("countyName"));
            shopDetailEntity.setAddress(object.getString("address"));
            shopDetailEntity.setLongitude(object.getString("longitude"));
            shopDetailEntity.setLatitude(object.getString("latitude"));

            JSONArray imageStrArray = object.getJSONArray("imgsStr");
            List<ImageEntity> imageEntityList = new ArrayList<>();
            for (int i = 0; i < imageStrArray.length(); i++) {
                // Each gallery image must be a JSON object; a plain string element makes
                // getJSONObject throw.
                ImageEntity entity = ImageEntity.newInstance(imageStrArray.getJSONObject(i));
                imageEntityList.add(entity);
            }
            shopDetailEntity.setImgStrList(ImageEntity.boxing(imageEntityList));

            // isNull is true for an absent key and for JSON null, so the license image is
            // optional. When present, it is parsed with the same ImageEntity.newInstance as the
            // gallery and boxed on its own.
            if (!object.isNull("licenseImg")) {
                //营业执照
                JSONObject license = object.getJSONObject("licenseImg");

                shopDetailEntity.setLiceseImg(ImageEntity.boxing(ImageEntity.newInstance(license)));
            }

            // From here every key is required; a missing telephone, auditComment or markAddress
            // throws, and the whole response fails.
            shopDetailEntity.setTelePhone(object.getString("telephone"));
            shopDetailEntity.setMobile(object.getString("mobile"));
            shopDetailEntity.setBossName(object.getString("bossName"));
            shopDetailEntity.setContent(object.getString("content"));
            // The server's createTime is stored as the application time, while modelCreateTime
            // below is the device clock at parse.
            shopDetailEntity.setCreateTimeApply(object.getLong("createTime"));
            shopDetailEntity.setShopStatusStr(object.getString("shopStatusStr"));
            shopDetailEntity.setAuditComment(object.getString("auditComment"));
            shopDetailEntity.setMarkAddress(object.getString("markAddress"));
            shopDetailEntity.setModelCreateTime(System.currentTimeMillis());
        }
    }
}
