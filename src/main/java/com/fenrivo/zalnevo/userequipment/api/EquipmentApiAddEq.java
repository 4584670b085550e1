/*
 * Builds the publish request for one piece of equipment. getRequestJson collects the
 * EquipmentAddEntity fields, the template id, the photo entries and the list of photo ids into one
 * JSON string, which is sent as the single "parameter" field. Before serialization, photo paths
 * have each backslash replaced by the [@@] marker. getRequestParams then strips every backslash
 * from the serialized JSON and turns the markers back into backslashes. This removes escapes such
 * as "\/" that toString adds, while keeping the backslashes that are really in the paths.
 * getImgJsonStr may append to mDelImgIdList, so it has to run before photoIdList is written.
 */
package com.fenrivo.zalnevo.userequipment.api;

import android.text.TextUtils;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 *添加工程机械接口
 */
public class EquipmentApiAddEq extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/me/publish";

    /**
     * -1 means no id, and "id" is then left out of the request; the constructor replaces it only
     * with a positive value.
     */
    private int eqId = -1;


    private EquipmentAddEntity mEquipmentAddEntity;
    private List<EquipmentTemplateSubItemEntity> mImgList;

    private int nTemplateId;
    List<Integer> mDelImgIdList;

    /**
     * @param mEquipmentAddEntity 工程机械实体
     * @param nTemplateId         模版ID
     * @param mImgList            图片集合
     */
    public EquipmentApiAddEq(int eqId, EquipmentAddEntity mEquipmentAddEntity, int nTemplateId, List<EquipmentTemplateSubItemEntity> mImgList, List<Integer> mDelImgIdList) {
        super(RELATIVE_URL);
        this.mEquipmentAddEntity = mEquipmentAddEntity;
        this.mImgList = mImgList;
        this.nTemplateId = nTemplateId;
        if (eqId > 0)
            this.eqId = eqId;
        this.mDelImgIdList = mDelImgIdList;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();

        try {
            String js = getRequestJson().replace("\\", "").replace("[@@]", "\\");
            httpParams.put("parameter", js);

        } catch (Exception e) {
            e.printStackTrace();
            httpParams.put("parameter", "");
        }

        return httpParams;
    }

    private String getRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();


        //设备类型id
        jsonObject.put("categoryId", mEquipmentAddEntity.getCategoryId());
        //设备二级类型id
        jsonObject.put("secondCategoryId", mEquipmentAddEntity.getSecondCaregoryId());
        //品牌id
        jsonObject.put("brandId", mEquipmentAddEntity.getBrandId());
        //车系
        jsonObject.put("serialIdStr", mEquipmentAddEntity.getSerialId());
        //车型
        jsonObject.put("modelIdStr", mEquipmentAddEntity.getModelId());
        //省份
        jsonObject.put("provinceId", mEquipmentAddEntity.getProvinceId());
        //城市
        jsonObject.put("cityId", mEquipmentAddEntity.getCityId());
        //区域
        jsonObject.put("countyId", mEquipmentAddEntity.getCountryId());

        //出厂日期
        jsonObject.put("outDate", mEquipmentAddEntity.getOutDate());
        //工作时间
        jsonObject.put("hours", mEquipmentAddEntity.getHours());
        //gps公里数
        jsonObject.put("travelMileage", mEquipmentAddEntity.getMiles());

        //联系电话
        jsonObject.put("contacterMobile", mEquipmentAddEntity.getUserPhone());
        //图片url
        jsonObject.put("equipmentPhotoList", getImgJsonStr());
        //自定义价格
        jsonObject.put("dPrice", mEquipmentAddEntity.getBasePrice());
        //备注
        jsonObject.put("des", mEquipmentAddEntity.getRemark());

        // 设备拥有者姓名 ，为当前登录用户
        jsonObject.put("contacterName", ZalneVoGlobal.getInst().getUser().getRealName());
        //模版Id
        jsonObject.put("templateId", nTemplateId);

        jsonObject.put("type", 0);
        if (eqId > 0)
            jsonObject.put("id", eqId);


        // Written after equipmentPhotoList on purpose: building that array can add ids to
        // mDelImgIdList. Each call to getRequestJson appends those ids again, so building the
        // request twice sends duplicates.
        jsonObject.put("photoIdList", listToString(mDelImgIdList));


        return jsonObject.toString();

    }

    private JSONArray listToString(List<Integer> delList){

        // A null or empty list gives an empty array rather than null, so the key is always
        // present.
        if(delList == null || delList.size() == 0) {

            return new JSONArray();
        }

        JSONArray jSONArray = new JSONArray();

        for(Integer id : delList) {
            jSONArray.put(id);
        }

        return jSONArray;
    }

    private JSONArray getImgJsonStr() throws JSONException {
        JSONArray arr = new JSONArray();
        if (mImgList == null || mImgList.isEmpty()) {
            return arr;
        }

        for (EquipmentTemplateSubItemEntity templateSubItemEntity : mImgList) {
            JSONObject jsonObject = new JSONObject();
            String temp = templateSubItemEntity.getImgUrl();
            // An entry with no image URL is skipped entirely: it adds neither a photo object nor
            // an id to the list.
            if (TextUtils.isEmpty(temp)) continue;
            jsonObject.put("path", temp.replace("\\", "[@@]"));
            jsonObject.put("bigPictureClassification", templateSubItemEntity.getPartTagId());
            jsonObject.put("position", templateSubItemEntity.getId());

            // The photo's own id is sent only when it is positive.
            if (templateSubItemEntity.getmPid() > 0) {
                jsonObject.put("id", templateSubItemEntity.getmPid());
            }

            //imgId用于标识图片是服务器原有的
            if (templateSubItemEntity.getmImgId() > 0 && !TextUtils.isEmpty(templateSubItemEntity.getImgPath()) && !templateSubItemEntity.getImgPath().startsWith("http")) {
                //不是原有的照片
                if(mDelImgIdList == null){
                    mDelImgIdList = new ArrayList<>();
                }

                // The entry has an image id and a local, non-http path, so it is a new file for an
                // existing slot. Its pid goes into the photoIdList ids, and no imgId is written
                // for it. The else branch keeps imgId only for entries whose path is empty or
                // starts with http.
                mDelImgIdList.add(templateSubItemEntity.getmPid());
            } else if (templateSubItemEntity.getmImgId() > 0) {
                //如果是原来的保存一下

                jsonObject.put("imgId", templateSubItemEntity.getmImgId());


            }


            arr.put(jsonObject);

        }
        return arr;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }


}
