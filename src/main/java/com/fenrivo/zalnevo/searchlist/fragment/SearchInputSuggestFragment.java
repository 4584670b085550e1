/*
 * Shows search suggestions for a typed keyword in a list and starts a search when one is picked.
 * The keyword comes from the "keyWord" argument written by buildBundle, and later from
 * updateKeyword. In both cases requestNetwork asks UserApiSearchDict for matches, stores them in
 * SearchInputActivity.mSearchDictList and gives the list a new adapter. A tapped item becomes the
 * keyword for the result list, and the host activity is finished.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.adapter.SearchDictAdapter;
import com.fenrivo.zalnevo.searchlist.api.UserApiSearchDict;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;

public class SearchInputSuggestFragment extends UmengTrackFragment {

    private ListView mSugListView;
    /**
     * Last keyword requested; an empty value means no request is sent.
     */
    private String mKeyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_suggest,null);
        // Requires arguments set through buildBundle, whose key must stay "keyWord".
        mKeyword = getArguments().getString("keyWord");
        initView(view);
        requestNetwork();
        return view;
    }

    private void initView(View view){
        mSugListView = (ListView) view.findViewById(R.id.listview);
        mSugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                // Adapter items are strings; the output of StringUtil.removeBrace is what gets
                // logged and searched.
                String keyWord = (String)adapterView.getAdapter().getItem(i);
                String removeKeyWorld = StringUtil.removeBrace(keyWord);
                SensorsEventKey.SearchE42EventKey(getActivity(),"列表页","确认搜索","推荐词",removeKeyWorld);
                Intent intent = NewCarListBySearchActivity.buildIntent(getActivity(),
                        new FilterParamBuilder().setSearchKeyword(removeKeyWorld).setSource("SearchInput").getBundle());
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    private void requestNetwork(){
        // An empty or null keyword returns early and leaves the current suggestions in place.
        if(TextUtils.isEmpty(mKeyword)){
            return;
        }

        UserApiSearchDict dict = new UserApiSearchDict(mKeyword);
        // Cancels any pending request carrying the same tag as the new one before sending it.
        FenrivoRequestClient.cancelRequest(dict.getTag());

        ZalneVoHttpClient.execute(dict, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                // A non-zero status leaves both the list and the static field unchanged.
                if(basicResponse.mStatus==0 ){
                    UserApiSearchDict.UserApiSearchDictReponse response = (UserApiSearchDict.UserApiSearchDictReponse)basicResponse;
                    // Stored in a static field of SearchInputActivity so that it sees the latest
                    // suggestions.
                    SearchInputActivity.mSearchDictList = response.mList;
                    dataRead(response.mList);
                }

            }
        });
    }

    private void dataRead(List<String> searchDictList){
        // Null becomes an empty list, so the view is cleared rather than keeping the old items.
        if(searchDictList==null){
            searchDictList = new ArrayList<>();
        }

        // Each response gets a new adapter instead of updating the previous one.
        SearchDictAdapter adapter = new SearchDictAdapter(getActivity(),searchDictList);
        mSugListView.setAdapter(adapter);
    }

    /**
     * Lets the host reuse this fragment for each new keyword without recreating it.
     */
    public void updateKeyword(String keyword){
        mKeyword = keyword;
        requestNetwork();
    }

    //注意参数keyword
    public static Bundle buildBundle(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord",keyword);
        return bundle;
    }
}
