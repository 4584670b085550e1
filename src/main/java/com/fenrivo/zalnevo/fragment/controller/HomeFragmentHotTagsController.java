/*
 * Holds the home header's hot-tag groups, each a list of HotTagEntity, together with the itemTKO
 * string. The constructor rebuilds the groups from the raw JSON string cached under
 * HotTagsCachedData. loadHotTagsFromServer replaces every field from a parsed response and caches
 * that response's JSONObject, so the next construction parses the same shape. Callers read a group
 * by integer key through loadCachedHotTagData. The callback's first argument is 0 when data is
 * available and 1 when the server failed and groups 0, 1, 2 and 4 are all still null.
 */
package com.fenrivo.zalnevo.fragment.controller;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetHotTags;
import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentHotTagsController extends  BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    public String itemTKO;

    /**
     * Each field matches one cache key: 0 itemAndroid, 1 item1, 2 bigEnter, 4 item4, 5
     * itemFloatButtonV2, 6 itemStrictSelection, 7 itemCustomServiceEntrance, and 8
     * itemPopupOnStartV2 or V3; there is no group 3.
     */
    List<HotTagEntity> mHotTagEntityList0;  //   android 首页
    List<HotTagEntity> mHotTagEntityList1;
    List<HotTagEntity> mHotTagEntityList2;
    List<HotTagEntity> mHotTagEntityList4;
    List<HotTagEntity> mHotTagEntityList5;
    List<HotTagEntity> mHotTagEntityList6;  // 严选
    List<HotTagEntity> mHotTagEntityList7;  // 客服
    List<HotTagEntity> mHotTagEntityList8;  // 弹层推荐

    private static final String CACHED_HOTTAG = "HotTagsCachedData";


    public HomeFragmentHotTagsController(HomeNewIndexAdapter.HeaderViewHolder view) {
        super(view);

        parseCachedData(SharedPrefUtil.Companion.getInst().getString(CACHED_HOTTAG, null));

    }


    /**
     * Returns null for key 3 or any other unmapped key, and also for a group that was absent from
     * the cache and not yet loaded; for example, loadCachedHotTagData(3) is always null. Callers
     * must check for null.
     */
    public List<HotTagEntity>  loadCachedHotTagData( int key)
    {
        List<HotTagEntity> data= null;
        switch (key) {

            case 0:
                data = mHotTagEntityList0;
                break;

            case 1:
                data = mHotTagEntityList1;
                break;
            case 2:
                data = mHotTagEntityList2;
                break;

            case 4:
                data = mHotTagEntityList4;
                break;

            case 5:
                data = mHotTagEntityList5;
                break;

            case 6:
                data = mHotTagEntityList6;
                break;

            case 7:
                data = mHotTagEntityList7;
                break;

            case 8:
                data = mHotTagEntityList8;
                break;

        }
        return data;
    }


    public String getItemTKO()
    {
         return itemTKO;
    }

    private void saveHotTagDataToCache(JSONObject json) {

        // Stores the whole response object as text. parseCachedData later reads its "result"
        // object, so the saved JSON must keep that wrapper.
        SharedPrefUtil.Companion.getInst().putString(CACHED_HOTTAG, json.toString());

    }

    public void loadHotTagsFromServer(final PublishListener.GeneralCallback mCallback) {

        ZalneVoHttpClient.execute(new InfoApiGetHotTags(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // On success every group is overwritten, even with null when the response lacks
                // that group, so stale cached groups do not survive.
                if (response.mStatus == 0) {

                    InfoApiGetHotTags.InfoApiGetHotTagsResponse hotTagsResponse = (InfoApiGetHotTags.InfoApiGetHotTagsResponse) response;


                    itemTKO = hotTagsResponse.itemTKO;
                    mHotTagEntityList0 = hotTagsResponse.entityList0;
                    mHotTagEntityList1 = hotTagsResponse.entityList1;
                    mHotTagEntityList2 = hotTagsResponse.entityList2;
                    mHotTagEntityList4 = hotTagsResponse.entityList4;
                    mHotTagEntityList5 = hotTagsResponse.entityList5;
                    mHotTagEntityList6 = hotTagsResponse.entityList6;
                    mHotTagEntityList7 = hotTagsResponse.entityList7;
                    mHotTagEntityList8 = hotTagsResponse.entityList8;

                    // The cache write comes after the fields are assigned, so the in-memory data
                    // and the stored data match before the callback runs.
                    saveHotTagDataToCache(hotTagsResponse.jsonObject);

                    if (mCallback != null) {
                        mCallback.onGeneralCallback(0, 0, null);
                    }
                } else {

                    if (mCallback != null) {
                        // On failure the groups from the cache or an earlier load are kept. Status
                        // 1 is reported only when groups 0, 1, 2 and 4 are all null; groups 5 to 8
                        // are not considered. For example, a cache holding only
                        // itemStrictSelection still reports 1.
                        if (null == mHotTagEntityList0 && null == mHotTagEntityList1 && null == mHotTagEntityList2 && null == mHotTagEntityList4) {
                            mCallback.onGeneralCallback(1, 0, null);
                        }else {
                            mCallback.onGeneralCallback(0, 0, null);
                        }
                    }
                }
            }
        });
    }


    private void parseCachedData(String cache) {

        // A missing cache entry, such as on first run, leaves all groups and itemTKO null.
        if (cache == null)
            return;

        JSONArray mJsonArray;
        JSONObject mJsonObject;
        HotTagEntity mHotTagEntity;
        try {
            // A missing "result" object throws JSONException, which is caught below with nothing
            // assigned. A failure in a later group keeps the groups parsed before it.
            mJsonObject = new JSONObject(cache).getJSONObject("result");

            if (mJsonObject.has("itemTKO")) {
                itemTKO = mJsonObject.getString("itemTKO");
            }

            if (mJsonObject.has("itemAndroid")) {
                mHotTagEntityList0 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemAndroid");

                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    // Each array element is turned back into a string and mapped by Gson onto
                    // HotTagEntity; elements are appended in array order.
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList0.add(mHotTagEntity);
                }
            }
            if (mJsonObject.has("item1")) {
                mHotTagEntityList1 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("item1");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList1.add(mHotTagEntity);
                }
            }

            if (mJsonObject.has("bigEnter")) {
                mHotTagEntityList2 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("bigEnter");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList2.add(mHotTagEntity);
                }
            }

            if(mJsonObject.has("item4")){
                mHotTagEntityList4 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("item4");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList4.add(mHotTagEntity);
                }
            }

            if (mJsonObject.has("itemFloatButtonV2")) {
                mHotTagEntityList5 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemFloatButtonV2");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList5.add(mHotTagEntity);
                }
            }

            if(mJsonObject.has("itemStrictSelection")){
                mHotTagEntityList6 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemStrictSelection");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList6.add(mHotTagEntity);
                }
            }


            if(mJsonObject.has("itemCustomServiceEntrance")){
                mHotTagEntityList7 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemCustomServiceEntrance");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList7.add(mHotTagEntity);
                }
            }

            if (mJsonObject.has("itemPopupOnStartV2")) {
                mHotTagEntityList8 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemPopupOnStartV2");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList8.add(mHotTagEntity);
                }
            }

            // Parsed after V2, so when both keys are present the V3 array replaces group 8
            // entirely.
            if (mJsonObject.has("itemPopupOnStartV3")) {
                mHotTagEntityList8 = new ArrayList<HotTagEntity>();
                mJsonArray = mJsonObject.getJSONArray("itemPopupOnStartV3");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject jsonObject = mJsonArray.getJSONObject(i);
                    mHotTagEntity = new Gson().fromJson(jsonObject.toString(), HotTagEntity.class);
                    mHotTagEntityList8.add(mHotTagEntity);
                }
            }



        } catch (JSONException e) {
            // The exception is only printed; any groups parsed before the failure stay in place.
            e.printStackTrace();
        }
    }

}
