/*
 * Loads the option lists offered when posting in the job-info sort. The request sends sortid
 * BbsConstants.SORT_ID_JOB_INFO with no user, page or time. The response walks the "items" array
 * and routes each entry by its "id" string to one of six lists: location, salary, ages, ability,
 * direction or benefit. Each sub-item is converted with BbsKeyValueEntity.newInstance, and each
 * list is stored as a boxed string on a single BbsJobInfoThreadTypeOptionEntity. Only locations
 * may carry a nested "items" array of sub-locations. Nothing is written to ZalneVoGlobalExtend, so
 * this request keeps no paging state.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.BbsConstants;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取职位发帖选项列表
 */
public class BbsUserApiGetJobInfoThreadTypeOption extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";

    public BbsUserApiGetJobInfoThreadTypeOption() {
        super(RELATIVE_URL);
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getThreadTypeOption");
        params.put("sortid",BbsConstants.SORT_ID_JOB_INFO);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject reponseObj) throws JSONException {
        return new BbsUserApiGetJobInfoThreadTypeOptionResponse(reponseObj);
    }

    public class BbsUserApiGetJobInfoThreadTypeOptionResponse extends FenrivoBasicResponse {
        public final BbsJobInfoThreadTypeOptionEntity mBbsJobInfoThreadTypeOptionEntity;
        public BbsUserApiGetJobInfoThreadTypeOptionResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // The entity is created before parsing. An empty "items" array therefore still yields
            // a non-null entity, with none of its list setters called.
            mBbsJobInfoThreadTypeOptionEntity = new BbsJobInfoThreadTypeOptionEntity();
            JSONArray itemsArray = jsonObject.getJSONArray("items");
            for(int i=0; i<itemsArray.length();i++){
                JSONObject itemObj =itemsArray.getJSONObject(i);
                // Every entry must have an "id", or getString throws. Ids outside the six handled
                // names fall through every branch and their items are ignored; for example, an
                // entry with id "education" adds nothing.
                String typeId = itemObj.getString("id");
                // equals compares exactly, so an id that differs only in case, such as "Location",
                // is skipped.
                if(typeId.equals("location")){
                    JSONArray locationArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> locationList = new ArrayList<>();
                    for (int j = 0; j< locationArray.length();j++){
                        JSONObject locationObj  = locationArray.getJSONObject(j);
                        BbsKeyValueEntity location =  BbsKeyValueEntity.newInstance(locationObj);
                        // Sub-locations are optional for each location. A location without a
                        // nested "items" array keeps whatever other value newInstance gave it.
                        if(locationObj.has("items")) {
                            JSONArray subLocationArray = locationObj.getJSONArray("items");
                            List<BbsKeyValueEntity> subLocationList = new ArrayList<>();
                            for (int k = 0; k< subLocationArray.length();k++){
                                JSONObject subLocationObj = subLocationArray.getJSONObject(k);
                                subLocationList.add(BbsKeyValueEntity.newInstance(subLocationObj));
                            }
                            // An empty nested array is treated like a missing one: setOtherValue
                            // is skipped rather than given a boxed empty list.
                            if (!subLocationList.isEmpty()) {
                                location.setOtherValue(BbsKeyValueEntity.boxing(subLocationList));
                            }
                        }
                        locationList.add(location);
                    }
                    // If the same id appears more than once, the setter is called again with that
                    // occurrence's list.
                    mBbsJobInfoThreadTypeOptionEntity.setLocationListStr(BbsKeyValueEntity.boxing(locationList));
                }else if(typeId.equals("salary")){
                    // The other five lists are flat. Any nested "items" inside their entries is
                    // not read here.
                    JSONArray salaryArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> salaryList = new ArrayList<>();
                    for (int j = 0; j< salaryArray.length();j++){
                        JSONObject salaryObj  = salaryArray.getJSONObject(j);
                        salaryList.add(BbsKeyValueEntity.newInstance(salaryObj));
                    }
                    mBbsJobInfoThreadTypeOptionEntity.setSalaryListStr(BbsKeyValueEntity.boxing(salaryList));
                } else if(typeId.equals("ages")){
                    JSONArray agesArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> agesList = new ArrayList<>();
                    for (int j = 0; j< agesArray.length();j++){
                        JSONObject agesObj  = agesArray.getJSONObject(j);
                        agesList.add(BbsKeyValueEntity.newInstance(agesObj));
                    }
                    mBbsJobInfoThreadTypeOptionEntity.setAgesListStr(BbsKeyValueEntity.boxing(agesList));
                } else if(typeId.equals("ability")){
                    JSONArray abilityArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> abilityList = new ArrayList<>();
                    for (int j = 0; j< abilityArray.length();j++){
                        JSONObject abilityObj  = abilityArray.getJSONObject(j);
                        abilityList.add(BbsKeyValueEntity.newInstance(abilityObj));
                    }
                    mBbsJobInfoThreadTypeOptionEntity.setAbilityListStr(BbsKeyValueEntity.boxing(abilityList));
                } else if(typeId.equals("direction")){
                    JSONArray directionArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> directionList = new ArrayList<>();
                    for (int j = 0; j< directionArray.length();j++){
                        JSONObject directionObj  = directionArray.getJSONObject(j);
                        directionList.add(BbsKeyValueEntity.newInstance(directionObj));
                    }
                    mBbsJobInfoThreadTypeOptionEntity.setDirectionListStr(BbsKeyValueEntity.boxing(directionList));
                }else if(typeId.equals("benefit")){
                    JSONArray benefitArray = itemObj.getJSONArray("items");
                    List<BbsKeyValueEntity> benefitList = new ArrayList<>();
                    for (int j = 0; j< benefitArray.length();j++){
                        JSONObject benefitObj  = benefitArray.getJSONObject(j);
                        benefitList.add(BbsKeyValueEntity.newInstance(benefitObj));
                    }
                    mBbsJobInfoThreadTypeOptionEntity.setBenefitListStr(BbsKeyValueEntity.boxing(benefitList));
                }
                // This runs once per entry inside the loop, so the stored time is the clock when
                // the last entry is handled. With an empty "items" array it is never set.
                mBbsJobInfoThreadTypeOptionEntity.setModelCreateTime(System.currentTimeMillis());
            }
        }
    }
}
