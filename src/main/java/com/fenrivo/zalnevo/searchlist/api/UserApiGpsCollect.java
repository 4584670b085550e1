/*
 * Uploads one GPS fix. getRequestParams wraps the coordinates, time, user ids, coordinate type and
 * a fixed source into a single-element JSON array. It sends that array as the "coordinateStr" form
 * field on top of the base parameters.
 */
package com.fenrivo.zalnevo.searchlist.api;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集Gps的请求接口
 */
public class UserApiGpsCollect extends ZalneVoServerByVoApi{


	private static final String RELATIVE_URL="/app/gps/push";

	private String latitude;
	private String longtitude;
	private String coordinateType;

	public UserApiGpsCollect(String latitude, String longtitude, String coordinateType)
	{
		super(RELATIVE_URL);
		this.latitude = latitude;
		this.longtitude = longtitude;
		this.coordinateType = coordinateType;
	}

	@Override
	protected HttpParams getRequestParams() {
		JSONArray array = new JSONArray();
		try {
			JSONObject json = new JSONObject();
			json.put("latitude", latitude);
			// The longtitude field is sent under the key "longitude".
			json.put("longitude", longtitude);
			// The time is taken when the params are built, not when the object is constructed.
			json.put("time", System.currentTimeMillis());
			// tid is the user id only while logged in; otherwise it is an empty string.
			json.put("tid", ZalneVoGlobal.getInst().isLogin()? ZalneVoGlobal.getInst().getUID():"");
			json.put("distinct_id", ZalneVoGlobal.getInst().destinctId());
			json.put("coordinateType", coordinateType);
			json.put("source", "4");
			array.put(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpParams params = super.getRequestParams();
		params.put("coordinateStr", array.toString());
		return params;
	}

	@Override
	protected int getHttpRequestType() {
		return 2;
	}
}
