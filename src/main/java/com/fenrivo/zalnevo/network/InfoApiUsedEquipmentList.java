/*
 * Builds the used-equipment list request by packing all its filters into one dash-separated path
 * segment, then parses the reply into a total and a list of items. getUrl supplies the path, and
 * parseResponse hands the JSON to the inner response class. Because that class is non-static, it
 * can read the enclosing request's category id and stamps it on each parsed item. The filters are
 * fixed at construction, so one instance describes one page of one query.
 */
package com.fenrivo.zalnevo.network;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.zalnevo.dao.UsedEquipmentList;
import com.fenrivo.zalnevo.model.UsedEquipmentListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiUsedEquipmentList extends ZalneVoServerApi {
    private static final String RELATIVE_URL = "/ue/list/@params";
    private static final String URL_PARAM_PARAMS = "@params";
    private final int mCategoryId;
	private final int mDistrictId;
	private final int mProvinceId;
	private final int mCityId;
	private final int mBrandId;
	private final int mModelId;
	private final int mPriceId;
	private final int mHours;
	private final int mUserId;
	private final int mUserGroupId;
	private final int mMainParam;
	private final int mPage;
	private final int mOrder;
	private static final String DIVISION="-";

    public InfoApiUsedEquipmentList(int categoryId,int districtId,int provinceId,int cityId,int brandId,int modelId,
            				int price,int hours,int userId,int userGroupId,int mainParam,int page,int order) {
        super(RELATIVE_URL);
        mCategoryId = categoryId;
        mDistrictId=districtId;
        mProvinceId = provinceId;
        mCityId = cityId;
        mBrandId = brandId;
        mModelId=modelId;
        mPriceId=price;
        mHours=hours;
        mUserId=userId;
        mUserGroupId=userGroupId;
        mMainParam=mainParam;
        mPage=page;
        mOrder=order;
    }

    @Override
	public String getUrl() {
		// A value's meaning is fixed only by its position, so the appends must stay in this order.
		// Example: category 3, every other filter 0, page 1, order 2 gives
		// 3-0-0-0-0-0-0-0-0-0-0-0-0-1-2, where the two zeros just before page are the constant
		// segments.
		String url = super.getUrl();
		StringBuffer tempBuff=new StringBuffer();
		tempBuff.append(mCategoryId);
		tempBuff.append(DIVISION);
		tempBuff.append(mDistrictId);
		tempBuff.append(DIVISION);
		tempBuff.append(mProvinceId);
		tempBuff.append(DIVISION);
		tempBuff.append(mCityId);
		tempBuff.append(DIVISION);
		tempBuff.append(mBrandId);
		tempBuff.append(DIVISION);
		tempBuff.append(mModelId);
		tempBuff.append(DIVISION);
		tempBuff.append(mPriceId);
		tempBuff.append(DIVISION);
		tempBuff.append(mHours);
		tempBuff.append(DIVISION);
		tempBuff.append(mUserId);
		tempBuff.append(DIVISION);
		tempBuff.append(mUserGroupId);
		tempBuff.append(DIVISION);
		tempBuff.append(mMainParam);
		tempBuff.append(DIVISION);
		// 两个固定为0的参数段
		tempBuff.append(0);
		tempBuff.append(DIVISION);
		tempBuff.append(0);
		tempBuff.append(DIVISION);
		tempBuff.append(mPage);
		tempBuff.append(DIVISION);
		tempBuff.append(mOrder);
		return url.replace(URL_PARAM_PARAMS, tempBuff.toString());
	}

	@Override
	protected FenriVoBasicResponse parseResponse(JSONObject jsonObject) throws JSONException {
		return new InfoApiUsedEquipmentListResponse(jsonObject);
	}
	
	public class InfoApiUsedEquipmentListResponse extends FenriVoBasicResponse{
		
		public final List<UsedEquipmentList> mUsedEquipmentList;
		public final int mTotalNum;

		public InfoApiUsedEquipmentListResponse(JSONObject rawData) throws JSONException {
			super(rawData);
			mUsedEquipmentList=new ArrayList<UsedEquipmentList>();
			// With no "result" object, the total is 0 and the list is empty. When "result" is
			// present, a missing "total" throws JSONException, while a missing "items" array
			// leaves the list empty with the total still set.
			JSONObject resultObj = rawData.optJSONObject("result");
			if(resultObj==null){
				mTotalNum=0;
			}else{
				mTotalNum = resultObj.getInt("total");
				JSONArray arrayObj = resultObj.optJSONArray("items");
				if(arrayObj!=null){
					for (int i = 0; i < arrayObj.length(); i++) {
						JSONObject tempObj=arrayObj.getJSONObject(i);
						UsedEquipmentList item=UsedEquipmentListModel.getUsedEquipment(tempObj);
						// Copies the category this list was requested for onto each item.
						item.setDiySearchParamCategory(mCategoryId);
						mUsedEquipmentList.add(item);
					}
				}
			}
			
		}
	}
}
