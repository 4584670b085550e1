/*
 * Requests "/app/listExpert" for a set of areas and parses the reply into ExpertInfoEntity
 * objects. getRequestParams encodes the MultiArea as a JSON array string in the single "param"
 * form field. parseReponse hands the reply to the inner response, which deserializes each "result"
 * element with Gson.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.entity.ExpertInfoEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetExpertByArea extends ZalneVoServerByVoApi {
  private static final String RELATIVE_URL = "/app/listExpert";

  public class InfoApiGetExpertByAreaReponse extends FenrivoBasicResponse {
    public List<ExpertInfoEntity> mList = new ArrayList<ExpertInfoEntity>();

    public InfoApiGetExpertByAreaReponse(JSONObject jsonObject) throws JSONException {
      super(jsonObject);

      // A reply with no "result" key leaves mList empty rather than failing.
      if (!jsonObject.has("result")) {
        return;
      }

      JSONArray resultArray = jsonObject.getJSONArray("result");
      ExpertInfoEntity info;
      Gson gson = new Gson();
      for (int index = 0; index < resultArray.length(); index++) {
        // getString returns each element as JSON text, which Gson then maps onto ExpertInfoEntity.
        info = gson.fromJson(resultArray.getString(index), ExpertInfoEntity.class);
        mList.add(info);
      }
    }
  }

  private MultiArea areaList;

  public InfoApiGetExpertByArea(MultiArea mulArea) {
    super(RELATIVE_URL);
    areaList = mulArea;
  }

  /*
   * 获取表单参数
   */
  @Override
  protected HttpParams getRequestParams() {
    HttpParams result = super.getRequestParams();

    // [{provinceId:1, cityId:1}] || [{provinceId:1}, {provinceId:2}]

    JSONArray jsonArray = new JSONArray();

    // A null MultiArea or an empty area list sends "[]".
    if (null != areaList && areaList.getAreaList().size() > 0) {
      // Type 1 builds one object from the first two areas: provinceId from the first, and cityId
      // from the second if present. For example, ids 3 and 7 give [{"provinceId":3,"cityId":7}].
      // Any other type sends each area as its own provinceId, so ids 1 and 2 give
      // [{"provinceId":1},{"provinceId":2}].
      if (1 == areaList.getType()) {
        JSONObject obj = new JSONObject();
        try {
          obj.put("provinceId", areaList.getAreaList().get(0).getId());
          if (areaList.getAreaList().size() > 1) {
            obj.put("cityId", areaList.getAreaList().get(1).getId());
          }
          jsonArray.put(obj);
        } catch (JSONException e1) {
          // If a put fails, the stack trace is printed and the object is not added, so "[]" is
          // sent.
          e1.printStackTrace();
        }
      } else {

        for (Area area : areaList.getAreaList()) {
          JSONObject obj = new JSONObject();
          try {
            obj.put("provinceId", area.getId());
            jsonArray.put(obj);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }

    String paramString = jsonArray.toString();

    result.put("param", paramString);

    return result;
  }

  @Override
  protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
    return new InfoApiGetExpertByAreaReponse(jsonObject);
  }
}
