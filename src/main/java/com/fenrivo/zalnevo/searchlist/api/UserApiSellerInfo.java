/*
 * Fetches one seller's profile by substituting the employee id into the request path, then turns
 * the JSON reply into a SellerBaseInfo held on the response object. The base API class sends the
 * request; this class only rewrites the URL and supplies the parser. The inner response reads
 * every field from the reply's "result" object.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.SellerBaseInfo;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiSellerInfo extends ZalneVoServerByVoApi
{

    private static final String RELATIVE_URL="/seller/get/@employeeId";

    private static final String REQUEST_PARMAS_EMPLOYEEID="@employeeId";

    private int mEmployeeId;

    public UserApiSellerInfo(int id)
    {
        super(RELATIVE_URL);
        mEmployeeId = id;
    }

    @Override
    public String getUrl()
    {
        // Replaces every occurrence of the placeholder in the base class's URL with the id in
        // decimal, so for id 42 the token becomes "42".
        return  super.getUrl().replace(REQUEST_PARMAS_EMPLOYEEID, mEmployeeId+"");
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return new UserApiSellerInfoResponse(response);
    }

    public class UserApiSellerInfoResponse extends FenrivoBasicResponse
    {
        public SellerBaseInfo mSellerInfoEntity;

        public UserApiSellerInfoResponse(JSONObject response) throws JSONException
        {
            super(response);
            // Every scalar field is read with a get* call, so a missing key or a wrong type throws
            // JSONException and aborts the whole parse.
            JSONObject jsonObject = response.getJSONObject("result");
            mSellerInfoEntity = new SellerBaseInfo();
            mSellerInfoEntity.setPictureUrl(jsonObject.getString("pictureUrl"));
            mSellerInfoEntity.setName(jsonObject.getString("name"));
            mSellerInfoEntity.setIdentifyStr(jsonObject.getString("identifyStr"));
            mSellerInfoEntity.setDealNum(jsonObject.getInt("dealNum"));
            mSellerInfoEntity.setOnSaleNum(jsonObject.getInt("onSaleNum"));
            mSellerInfoEntity.setShowOnSaleBtn(jsonObject.getBoolean("showOnSaleBtn"));
            mSellerInfoEntity.setShowSoldBtn(jsonObject.getBoolean("showSoldBtn"));
            // dealEqList may be absent or null and is then left unset on the entity, while
            // onSaleEqList below is read unconditionally and must be present.
            if(!jsonObject.isNull("dealEqList")){
                JSONArray dealJsonArray = jsonObject.getJSONArray("dealEqList");
                List<EquipMentListEntity> dealList = new ArrayList<EquipMentListEntity>();
                // The parsed items are copied into a new ArrayList before they are stored on the
                // entity.
                dealList.addAll(EquipmentResponseParser.parseArray(dealJsonArray, null));
                mSellerInfoEntity.setDealEqList(dealList);
            }
            JSONArray onSaleJsonArray = jsonObject.getJSONArray("onSaleEqList");
            List<EquipMentListEntity> onSaleList = new ArrayList<EquipMentListEntity>();
            onSaleList.addAll(EquipmentResponseParser.parseArray(onSaleJsonArray,null));
            mSellerInfoEntity.setOnSaleEqList(onSaleList);
        }
    }
}
