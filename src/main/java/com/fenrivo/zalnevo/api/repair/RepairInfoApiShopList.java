/*
 * Requests one page of repair shops near a position, filtered by region and repair type, and
 * parses the items into RepairShopRecordEntity rows. Paging relies on shared state: each response
 * stores its "time" in ZalneVoGlobalExtend under this class's simple name, and requests for page 2
 * or later send that stored value back. A page must therefore be parsed before the next one is
 * requested. The response also inserts a placeholder row once there are more than three shops.
 */
package com.fenrivo.zalnevo.api.repair;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.constants.RepairConstants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.RepairShopRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取店铺列表信息
 *
 */
public class RepairInfoApiShopList extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/shop/list/find";

    private String mLongitude; //经度
    private String mLatitude; //纬度
    private String mProvinceId;
    private String mCityId;
    private String mRepairType;
    private int mPage; //分页

    public RepairInfoApiShopList(String pLongitude, String pLatitude, String pProvinceId, String pCityId, String pRepairType, int pPage) {
        super(RELATIVE_URL);
        mLongitude = pLongitude;
        mLatitude = pLatitude;
        mProvinceId = pProvinceId;
        mCityId = pCityId;
        mRepairType = pRepairType;
        mPage = pPage;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams paramsSdk = super.getRequestParams();

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
        // RepairConstants default coordinate.
        if (TextUtils.isEmpty(mLongitude)) {
            paramsSdk.put("longitude", RepairConstants.DEFAULT_LONGITUDE); //经度
        } else {
            paramsSdk.put("longitude", mLongitude);
        }

        if (TextUtils.isEmpty(mLatitude)) {
            paramsSdk.put("latitude", RepairConstants.DEFAULT_LATITUDE); //纬度
        } else {
            paramsSdk.put("latitude", mLatitude);
        }

        // Province, city and repair type are passed through unchecked, null included.
        paramsSdk.put("provinceId", mProvinceId);
        paramsSdk.put("cityId", mCityId);
        paramsSdk.put("repairType", mRepairType);

        // Sort and order are fixed at 0 for every request.
        paramsSdk.put("sort", 0);

        paramsSdk.put("order", 0);
        paramsSdk.put("page", mPage);

        //第一页不传time,之后的页传上次返回的time
        if (mPage == 0 || mPage == 1) {
            //不传time
        } else {
            // Reads the time saved by the last parsed response. The key is the class name, so all
            // instances share it, and two lists paging at once would read each other's time.
            paramsSdk.put("time", String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(RepairInfoApiShopList.class.getSimpleName())));
        }

        return paramsSdk;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new RepairInfoApiShopListResponse(jsonResponse);
    }

    public class RepairInfoApiShopListResponse extends FenrivoBasicResponse {
        public final List<RepairShopRecordEntity> mRepairShopRecordEntityList;

        public RepairInfoApiShopListResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);
            // optLong gives 0 when "time" is missing or not numeric, and that 0 is still stored,
            // overwriting the previous value.
            long time = jsonResponse.optLong("time");

            ZalneVoGlobalExtend.getInst().setListTime(time, RepairInfoApiShopList.class.getSimpleName());
            mRepairShopRecordEntityList = new ArrayList<>();

            JSONObject jo = jsonResponse.getJSONObject("result");
            JSONArray items = jo.getJSONArray("items");

            for (int i = 0; i < items.length(); i++) {
                JSONObject jo2 = items.getJSONObject(i);
                RepairShopRecordEntity entity = new RepairShopRecordEntity();
                entity.setShopId(jo2.getInt("shopId"));
                entity.setShopName(jo2.getString("name"));
                entity.setShopTypeStr(jo2.getString("typeStr"));
                entity.setShopAddress(jo2.getString("address"));
                entity.setShopLongitude(jo2.getString("longitude"));
                entity.setShopLatitude(jo2.getString("latitude"));
                entity.setShopAvgScore(jo2.getDouble("avgScore"));

                JSONArray array3 = jo2.getJSONArray("itemScoreStr");
                // Joins the score strings with commas, e.g. ["A","B","C"] becomes "A,B,C". A comma
                // is added only once the buffer is non-empty, so ["","B"] gives "B".
                StringBuffer stringBuffer = new StringBuffer();
                for (int y = 0; y < array3.length(); y++) {
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(array3.getString(y));
                }
                entity.setShopItemScoreStr(stringBuffer.toString());

                entity.setShopImgMid(jo2.getString("imgMid"));
                entity.setShopImgSma(jo2.getString("imgSma"));
                entity.setShopHttpUrl(jo2.getString("httpUrl"));
                entity.setShopDistance(jo2.getString("distanceStr"));
                entity.setModelCreateTime(System.currentTimeMillis());

                // topFlag is optional; when it is absent the entity keeps its default.
                if (jo2.has("topFlag")) {
                    entity.setTopFlag(jo2.getInt("topFlag"));
                }

                mRepairShopRecordEntityList.add(entity);
            }

            //超过3条时,在第二条后面插入一条入驻店铺图
            if (mRepairShopRecordEntityList.size() > 3) {
                RepairShopRecordEntity temp = new RepairShopRecordEntity();
                temp.setShopId(-1); //id = -1 是入驻图
                temp.setShopImgMid("https://images.example/img//240109/b1d958038fa26bceec9946446c2c8bff.png");
                // With four or more shops, the placeholder (shopId -1, image only) goes in at
                // index 2, so it shows as the third row and shifts the rest down. For example, 5
                // shops yield 6 entries, while 3 or fewer get no placeholder.
                mRepairShopRecordEntityList.add(2, temp);
            }
        }
    }
}
