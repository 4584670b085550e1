/*
 * Loads one page of the current user's visit records and parses them into
 * ServiceEvaluateItemEntity objects. The page index comes from the constructor, but the customer
 * id is read from the global user each time getUrl runs, so a user must be set by then. The
 * response class reads "result.items" through Gson.
 */
package com.fenrivo.zalnevo.api.usercenter;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluateItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiGetVisitList extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/app/person/purchaseView/findApp?pageIndex={pageIndex}&customerId={customerId}";

    private int pageIndex;

    public InfoApiGetVisitList(int pageIndex) {
        super(RELATIVE_URL);
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        return super.getUrl()
                .replace("{pageIndex}", "" + pageIndex)
                .replace("{customerId}", "" + ZalneVoGlobal.getInst().getUser().getuId());

    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiGetVisitListResponse(jsonObject);
    }


    public class InfoApiGetVisitListResponse extends FenrivoBasicResponse {
        
        public List<ServiceEvaluateItemEntity> entityList;
        
        public InfoApiGetVisitListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            entityList = new ArrayList<>();
            // A JSON null under "result" reads back as the text "null", which ends parsing with an
            // empty list. A missing "result" key makes getString throw instead.
            if (TextUtils.equals(jsonObject.getString("result"), "null")) {
                return;
            }
            JSONObject result = jsonObject
                    .getJSONObject("result");
            JSONArray datas = result.getJSONArray("items");
            for (int i = 0; i < datas.length(); i++) {
                Gson gson = new Gson();
                ServiceEvaluateItemEntity entity = gson.fromJson(datas.get(i).toString(), ServiceEvaluateItemEntity.class);
                entityList.add(entity);
            }
        }
    }
}
