/*
 * Fetches the option lists for the structured thread form tied to BbsConstants.SORT_ID_WANT_JOB
 * and collects them into one BbsThreadTypeOptionEntity. The response holds an items array of
 * groups, each with an id and its own items array. The parser picks each group by its id and boxes
 * its entries into the matching string field of the entity. Only the location group reads a
 * further nested level, attaching sub-entries to each location entry. Groups with any other id are
 * skipped without error.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.BbsConstants;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 岗位要求 信息
 */
public class BbsUserApiGetThreadTypeOption extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";

    public BbsUserApiGetThreadTypeOption() {
        super(RELATIVE_URL);
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getThreadTypeOption");
        // The sort id is fixed here rather than passed in, so every instance asks for the same
        // form.
        params.put("sortid", BbsConstants.SORT_ID_WANT_JOB);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiGetThreadTypeOptionResponse(response);
    }

    public class BbsUserApiGetThreadTypeOptionResponse extends FenrivoBasicResponse {

        /**
         * Created before the constructor body runs, so it exists even when items is empty. Fields
         * for groups absent from the reply are simply never set.
         */
        public final BbsThreadTypeOptionEntity mBbsThreadTypeOptionEntity = new BbsThreadTypeOptionEntity();

        public BbsUserApiGetThreadTypeOptionResponse(JSONObject response) throws JSONException {
            super(response);

            JSONArray array = response.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // getString throws if a group has no id, failing the whole parse.
                String id = object.getString("id");
                // Ids are matched exactly and case-sensitively. If the same id appears twice, the
                // later group's list replaces the earlier one.
                if (id.equals("location")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject object1 = jsonArray.getJSONObject(j);
                        BbsKeyValueEntity keyValueEntity = BbsKeyValueEntity.newInstance(
                                object1);
                        // Sub-items are optional for each location entry. For example, an entry
                        // whose items holds two children gets those two boxed into its other
                        // value.
                        if (object1.has("items")) {
                            JSONArray array1 = object1.getJSONArray("items");
                            List<BbsKeyValueEntity> otherList = new ArrayList<>();
                            for (int k = 0; k < array1.length(); k++) {
                                otherList.add(BbsKeyValueEntity.newInstance(array1.getJSONObject(k)));
                            }
                            // An empty sub-array leaves otherValue untouched instead of storing a
                            // boxed empty list.
                            if (!otherList.isEmpty()) {
                                keyValueEntity.setOtherValue(BbsKeyValueEntity.boxing(otherList));
                            }
                        }
                        entityList.add(keyValueEntity);
                    }
                    mBbsThreadTypeOptionEntity.setLocationListStr(BbsKeyValueEntity.boxing(entityList));
                } else if (id.equals("salary")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        entityList.add(BbsKeyValueEntity.newInstance(jsonArray.getJSONObject(j)));
                    }
                    mBbsThreadTypeOptionEntity.setSalaryListStr(BbsKeyValueEntity.boxing(entityList));
                } else if (id.equals("ages")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        entityList.add(BbsKeyValueEntity.newInstance(jsonArray.getJSONObject(j)));
                    }
                    mBbsThreadTypeOptionEntity.setAgesListStr(BbsKeyValueEntity.boxing(entityList));
                } else if (id.equals("ability")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        entityList.add(BbsKeyValueEntity.newInstance(jsonArray.getJSONObject(j)));
                    }
                    mBbsThreadTypeOptionEntity.setAbilityListStr(BbsKeyValueEntity.boxing(entityList));
                } else if (id.equals("direction")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        entityList.add(BbsKeyValueEntity.newInstance(jsonArray.getJSONObject(j)));
                    }
                    mBbsThreadTypeOptionEntity.setDirectionListStr(BbsKeyValueEntity.boxing(entityList));
                } else if (id.equals("benefit")) {
                    JSONArray jsonArray = object.getJSONArray("items");
                    List<BbsKeyValueEntity> entityList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        entityList.add(BbsKeyValueEntity.newInstance(jsonArray.getJSONObject(j)));
                    }
                    mBbsThreadTypeOptionEntity.setBenefitListStr(BbsKeyValueEntity.boxing(entityList));
                }
                // This runs once per group, so the last iteration's time is kept, and with an
                // empty items array it never runs.
                mBbsThreadTypeOptionEntity.setModelCreateTime(System.currentTimeMillis());
            }
        }
    }
}
