/*
 * Fetches the home header's hot-word list and always hands a list to the callback. On status 0 it
 * uses the server response's items; on any other status it falls back to
 * VirtualDataApi.getAllList(). The result is kept in mVirtualHotWordsList until the next load
 * replaces it.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.content.Context;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiHomeListHotWords;
import com.fenrivo.zalnevo.api.VirtualDataApi;
import com.fenrivo.zalnevo.entity.VirtualDataEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.List;

public class HomeFragmentHotWordsController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    List<VirtualDataEntity> mVirtualHotWordsList;

    private Context mContext;

    public HomeFragmentHotWordsController(Context context, HomeNewIndexAdapter.HeaderViewHolder view) {
        super(view);

        mContext = context;
    }

    public void loadHotWordsFromServer(final PublishListener.GeneralCallback mCallback) {

        ZalneVoHttpClient.execute(new InfoApiHomeListHotWords(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {

                    InfoApiHomeListHotWords.InfoApiHomeListHotWordsResponse response1 = (InfoApiHomeListHotWords.InfoApiHomeListHotWordsResponse) response;
                    mVirtualHotWordsList = response1.entity.getItems();

                } else {
                    // The fallback list replaces whatever an earlier successful load stored.
                    VirtualDataApi mVirtualDataApi = new VirtualDataApi();
                    mVirtualHotWordsList = mVirtualDataApi.getAllList();
                }
                // The first argument is 0 in both branches, so the caller cannot tell server data
                // from the fallback data.
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, 0, mVirtualHotWordsList);
                }
            }
        });
        }
}
