/*
 * Requests the weather forecast and reduces it to two strings taken from the first "heWeather6"
 * entry. weatherList holds them in a fixed order: the image URL at index 0 and the current
 * temperature at index 1. It stays empty when the array has no entries.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetWeather extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL="/app/weatherForcastFront";

    public InfoApiGetWeather() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetWeatherResponse(jsonObject);
    }

    /**
     * 天气信息
     */
    public class InfoApiGetWeatherResponse extends FenrivoBasicResponse {

        public final List<String> weatherList;

        public InfoApiGetWeatherResponse(JSONObject response) throws JSONException {
            super(response);
            weatherList = new ArrayList<>();
            JSONObject result=response.getJSONObject("result");
            JSONArray array=result.getJSONArray("heWeather6");

            // An empty array leaves weatherList empty, so callers must check its size before
            // reading index 0 or 1.
            if(array==null||array.length()==0){
                return;
            }

            // Only the first entry is used. Its image URL sits on the entry itself and the
            // temperature under its "now" object, so {"imageUrl":"u","now":{"tmp":"25"}} gives
            // ["u","25"].
            JSONObject obj=(JSONObject) array.get(0);
            JSONObject now=obj.getJSONObject("now");
            String imgUrl = obj.getString("imageUrl");
            String temperature= now.getString("tmp");
            weatherList.add(imgUrl);
            weatherList.add(temperature);
        }
    }
}
