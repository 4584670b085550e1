/*
 * Shows keyword suggestions for the text passed in its arguments. onCreateView reads the keyword,
 * wires the list and requests suggestions at once. A successful reply is stored in
 * SearchInputActivity's static suggestKeywords and listed, and tapping an entry opens the search
 * result list for that entry.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.cehomesdk.vapi.FenrivoRequestClient;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.activity.SearchInputActivity;
import com.fenrivo.zalnevo.adapter.SearchDictAdapter;
import com.fenrivo.zalnevo.api.UserApiSearchDict;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;

import java.util.List;

/**
 * 搜索建议页面
 */
public class SearchInputSuggestFragment extends Fragment {

    private ListView suggestListView;
    private String keyword;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_suggest, null);

        // getArguments must be non-null; createArguments builds it with the text under this same
        // "Keyword" key.
        keyword = getArguments().getString("Keyword");

        // 初始化
        initViews(view);

        // 请求建议
        requestSuggestions();

        return view;
    }

    private void initViews(View view) {
        suggestListView = (ListView) view.findViewById(R.id.listview);
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped text comes from the adapter, not the field; this local shadows
                // keyword.
                String keyword = (String) parent.getAdapter().getItem(position);
                startActivity(NewCarListBySearchActivity.buildIntent(getActivity(), keyword, "Y", "SearchInput"));
            }
        });
    }

    private void requestSuggestions() {
        // A null or empty keyword sends no request and leaves the list blank.
        if(!TextUtils.isEmpty(keyword)){
            UserApiSearchDict api = new UserApiSearchDict(keyword);
            // Cancels any request still pending under this API's name before sending the new one.
            FenrivoRequestClient.cancelRequest(api.getApiName());
            ZalneVoHttpClient.execute(api, new APIFinishCallback() {
                @Override
                public void onApiFinish(FenrivoBasicResponse response) {
                    if(getActivity()==null || getActivity().isFinishing()){
                        return;
                    }

                    if (response.status == 0) {
                        UserApiSearchDict.UserApiSearchDictReponse res = (UserApiSearchDict.UserApiSearchDictReponse) response;
                        // Stored statically on SearchInputActivity before display, so it holds the
                        // keywords of the last successful reply.
                        SearchInputActivity.suggestKeywords = res.keywords;
                        showSuggestions(res.keywords);
                    }
                }
            });
        }
    }

    private void showSuggestions(List<String> keyWords) {
        // A null or empty reply keeps whatever adapter the list already has.
        if (keyWords != null && !keyWords.isEmpty()) {
            SearchDictAdapter adapter = new SearchDictAdapter(getActivity(), keyWords);
            suggestListView.setAdapter(adapter);
        }
    }

    public static Bundle createArguments(String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("Keyword", keyWord);
        return bundle;
    }
}
