/*
 * Looks up area data from the server for a given province name. The reply's result object becomes
 * the matched province as a key/value pair, with province id as key and name as value. It also
 * yields an optional city pair and a list of nearby provinces in array order.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取省份接口
 */
public class InfoApiGetAreaByIP extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/app/getAreaByIP";


    private String mLocationName;


    public InfoApiGetAreaByIP(String locationName){
        super(RELATIVE_URL);
        mLocationName = locationName;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        //传入的省份名称
        params.put("provinceName", mLocationName);


        return params;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new InfoApiGetAreaByIPReponse(response);
    }


    public class InfoApiGetAreaByIPReponse extends FenrivoBasicResponse{

        public KeyValue keyValue;

        public KeyValue cityValue;

        public List<KeyValue> mKeyValueList;


        public InfoApiGetAreaByIPReponse(JSONObject json) throws JSONException {
            super(json);

            // "result", "provinceId", "provinceName" and "nearbyProvince" are required, and any of
            // them missing throws JSONException.
            JSONObject jobj = json.getJSONObject("result");

            keyValue = new KeyValue<>();
            keyValue.setKey(jobj.getString("provinceId"));
            keyValue.setValue(jobj.getString("provinceName"));

            // cityValue is always created, but its key or value stays unset when "cityId" or
            // "cityName" is absent.
            cityValue  = new KeyValue<>();
            if(jobj.has("cityName")) {
                cityValue.setValue(jobj.getString("cityName"));
            }
            if(jobj.has("cityId")) {
                cityValue.setKey(jobj.getString("cityId"));
            }

            mKeyValueList =  new ArrayList<KeyValue>();

            // An empty nearbyProvince array gives an empty list, and each element must carry both
            // a province id and a name.
            JSONArray jsonArray = jobj.getJSONArray("nearbyProvince");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jobj2 = jsonArray.getJSONObject(i);

                KeyValue value = new KeyValue<>();
                value.setKey(jobj2.getString("provinceId"));
                value.setValue(jobj2.getString("provinceName"));
                mKeyValueList.add(value);
            }

        }




    }
}
