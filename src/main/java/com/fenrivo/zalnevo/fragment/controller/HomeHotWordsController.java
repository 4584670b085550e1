/*
 * Fetches the home hot-word list and delivers it to a callback, keeping the latest list in a
 * field. The request goes through ZalneVoHttpClient. A failed status is answered with the locally
 * built list from VirtualDataApi instead, so a present callback receives a list either way.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.content.Context;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiHomeListHotWords;
import com.fenrivo.zalnevo.api.VirtualDataApi;
import com.fenrivo.zalnevo.entity.VirtualDataEntity;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.List;

public class HomeHotWordsController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {
    List<VirtualDataEntity> mVirtualHotWordsList;
    private Context mContext;

    public HomeHotWordsController(Context context, HomeNewIndexAdapter.HeaderViewHolder viewHolder) {
        super(viewHolder);
        this.mContext = context;
    }

    public void loadHotWordsFromServer(final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new InfoApiHomeListHotWords(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (fenrivoBasicResponse.mStatus == 0) {
                    InfoApiHomeListHotWords.InfoApiHomeListHotWordsResponse baseParser = (InfoApiHomeListHotWords.InfoApiHomeListHotWordsResponse) fenrivoBasicResponse;
                    mVirtualHotWordsList = baseParser.entity.getItems();

                }else{
                    // Any non-zero status falls back to VirtualDataApi's full list, so hot words
                    // still appear without a server answer.
                    VirtualDataApi api = new VirtualDataApi();
                    mVirtualHotWordsList = api.getAllList();
                }
                // The callback is optional; when present it gets the list as its third argument
                // with both leading codes set to 0.
                if (null != mCallback) {
                    mCallback.onGeneralCallback(0, 0, mVirtualHotWordsList);
                }
            }

        });
    }

}
