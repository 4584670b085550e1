/*
 * Keeps the home page configuration JSON in a HomePageConfigDataUtil. The util is seeded from the
 * cached string at construction and refreshed from the server on request. A successful response is
 * cached first and then applied to the same util that getDataUtils returns, so callers read the
 * newest data once the callback fires.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetHomeConfig;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.utils.HomePageConfigDataUtil;

public class HomeConfigDataController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

     private static final String CACHED_HOTTAG = "HOMEPAGE_CONFIG_DATA_V1";

    private HomePageConfigDataUtil dataUtils = new HomePageConfigDataUtil();

    public HomeConfigDataController(HomeNewIndexAdapter.HeaderViewHolder viewHolder) {
        super(viewHolder);
        // Until the first successful fetch the util holds the cached string, or null when the key
        // has never been written.
        dataUtils.setJsonData(SharedPrefUtil.Companion.getInst().getString(CACHED_HOTTAG, null));
        // remove the old version hot tag list
        SharedPrefUtil.Companion.getInst().remove("HotTagsCachedData");

    }

    public HomePageConfigDataUtil getDataUtils(){
        return dataUtils;
    }

    private void saveHotTagDataToCache(String strCachedArray) {
        // An empty or null payload is not stored, so a blank response never replaces the cached
        // configuration.
        if(TextUtils.isEmpty(strCachedArray)){
            return;
        }
        SharedPrefUtil.Companion.getInst().putString(CACHED_HOTTAG, strCachedArray);
    }

    public void loadConfigFromServer(final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new InfoApiGetHomeConfig(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if(fenrivoBasicResponse.mStatus == 0){
                    InfoApiGetHomeConfig.InfoApiGetHotTagsResponse baseParser = (InfoApiGetHomeConfig.InfoApiGetHotTagsResponse) fenrivoBasicResponse;
                    saveHotTagDataToCache(baseParser.jsonData);
                    dataUtils.setJsonData(baseParser.jsonData);
                }
                // Runs after every response, success or failure, with null data, so the new
                // configuration is reachable only through getDataUtils; mCallback must not be null
                // here.
                mCallback.onGeneralCallback(0, 0, null);

            }
        });
    }

}
