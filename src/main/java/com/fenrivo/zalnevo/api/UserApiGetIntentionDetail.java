/*
 * Fetches one intention by id and fills a single IntentionEntity from the result object. getUrl
 * writes the id into the /intention/info/@intentionId path, and the tag serves as the session id.
 * The response first copies each scalar field. It then parses the intentionLogs array into
 * IntentionOperateLogEntity objects and packs them into the entity with boxing. Last, it stamps
 * the parse time.
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.dao.IntentionEntity;
import com.fenrivo.zalnevo.entity.IntentionOperateLogEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetIntentionDetail extends ZalneVoServerByVoApi {

    private static final String INFO_PATH = "/intention/info/@intentionId";
    private static final String INTENTION_ID_TOKEN = "@intentionId";

    private final int intentionId;

    private String tag;

    public UserApiGetIntentionDetail(int intentionId, String tag) {
        super(INFO_PATH);
        this.intentionId = intentionId;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        // Every @intentionId token becomes the id, so 12 gives .../intention/info/12.
        return super.getUrl().replace(INTENTION_ID_TOKEN, Integer.toString(intentionId));
    }



    @Override
    public String getSessionId() {
        return tag;
    }


    @Override
    public void setSessionId(String tag) {
        this.tag = tag;
    }

    @Override
    protected FenrivoBasicResponse parseResponse(JSONObject response) throws JSONException {
        return new UserApiGetIntentionDetailResponse(response);
    }

    public class UserApiGetIntentionDetailResponse extends FenrivoBasicResponse {

        /**
         * Built with the response and filled field by field in the constructor.
         */
        public final IntentionEntity intention = new IntentionEntity();


        public UserApiGetIntentionDetailResponse(JSONObject json) throws JSONException {
            super(json);

            JSONObject result = json.getJSONObject("result");

            // Every key read here is required: a missing one, or one of the wrong type, throws
            // JSONException and no entity is produced.
            intention.setIntentionId(result.getInt("intentionId"));
            intention.setStatusId(result.getInt("statusId"));
            intention.setStatus(result.getString("status"));
            intention.setCloseStatus(result.getInt("closeStatus"));

            intention.setCategoryId(result.getInt("categoryId"));
            intention.setCategoryName(result.getString("categoryName"));

            intention.setBrandId(result.getInt("brandId"));
            intention.setBrandName(result.getString("brandName"));

            intention.setModelId(result.getInt("modelId"));
            intention.setModelName(result.getString("modelName"));

            // Each numeric value is stored alongside a string read from its matching Range key,
            // and both are kept.
            intention.setPrice(result.getInt("price"));
            intention.setPriceRange(result.getString("priceRange"));
            intention.setTonnage(result.getInt("tonnage"));
            intention.setTonnageRange(result.getString("tonnageRange"));
            intention.setYears(result.getInt("years"));
            intention.setYearsRange(result.getString("yearsRange"));
            intention.setHours(result.getInt("hours"));
            intention.setHoursRange(result.getString("hoursRange"));

            intention.setProvince(result.getInt("province"));
            intention.setProvinceName(result.getString("provinceName"));
            intention.setCity(result.getInt("city"));
            intention.setCityName(result.getString("cityName"));
            intention.setCloseStatus(result.getInt("closeStatus"));
            // createTime and updateTime are read as long; createTime goes to
            // setIntentionCreateTime, separate from the model time set at the end.
            intention.setIntentionCreateTime(result.getLong("createTime"));
            intention.setUpdateTime(result.getLong("updateTime"));
            intention.setBuyerMobile(result.getString("buyerMobile"));
            intention.setBuyerName(result.getString("buyerName"));
            intention.setBuyerGender(result.getInt("buyerGender"));
            intention.setBuyerGenderName(result.getString("buyerGenderName"));
            intention.setCityManageName(result.getString("cityManageName"));
            intention.setCityManageMobile(result.getString("cityManageMobile"));

            // intentionLogs is required, unlike images in the buy detail; a missing key throws.
            JSONArray intentionLogs = result.getJSONArray("intentionLogs");
            List<IntentionOperateLogEntity> logList = new ArrayList<>();
            for (int i = 0; i < intentionLogs.length(); i++) {
                // Each log element is built by IntentionOperateLogEntity's own factory, in array
                // order.
                logList.add(IntentionOperateLogEntity.newInstance(intentionLogs.getJSONObject(i)));
            }
            // boxing runs even when the log list is empty, so the entity always receives whatever
            // boxing produces, even for no entries.
            intention.setIntentionLogListStr(IntentionOperateLogEntity.boxing(logList));
            intention.setModelCreateTime(System.currentTimeMillis());
        }
    }

}
