/*
 * Shows paged user search results for a keyword. The layout matches the thread search: a delayed
 * refresh after the view is built loads page 1, and pulling up asks for mCurrentPage + 1. Each
 * successful response sets the page counter first, then replaces the shared list on page 1 or
 * appends to it on later pages. An empty result shows a placeholder, and tapping a user opens that
 * user's home page.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSearchActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsSearchResultFriendAdapter;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiSearchFriend;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;

public class BbsSearchResultFriendFragment extends Fragment {

    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private LinearLayout mEmptyViewGroup;
    private List<BbsUserEntity> mList;
    private BbsSearchResultFriendAdapter mAdapter;
    private String mKeyword;
    /**
     * Page of the last successful response. It advances only in the success callback.
     */
    private int mCurrentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_search_result_friend,null);
        initView(view);
        // Read after initView, which does not use the keyword. It must be set before the delayed
        // refresh runs queryNetWork.
        mKeyword = getArguments().getString("Keyword");
        // The keyword goes into the friend search history before results arrive.
        BbsSearchActivity.saveSearchFriendHistory(mKeyword);
        loadData();
        return view;
    }

    private void loadData() {
        // Called on the UI thread. After 500 ms callFresh fires onRefresh, which queries page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);
    }

    private void queryNetWork(final int page){
        // No request is sent while the fragment has no activity or the activity is finishing. The
        // callback repeats this check for late responses.
        if(getActivity()==null || getActivity().isFinishing()) return ;
        ZalneVoHttpClient.execute(new BbsInfoApiSearchFriend(mKeyword,page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity()==null || getActivity().isFinishing()) return ;
                if(response.mStatus==0){
                    BbsInfoApiSearchFriend.BbsInfoApiSearchFriendResponse apiResult = (BbsInfoApiSearchFriend.BbsInfoApiSearchFriendResponse) response;
                    // Set before onReadData so that page 1 clears the list before the new rows are
                    // added.
                    mCurrentPage = page;
                    onReadData(apiResult.mEntityList);
                }else{
                    MyToast.showToast(getActivity(),response.mMsg);
                }
                // Stops the refresh or load-more indicator on success and on error.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void onReadData(List<BbsUserEntity> data){
        // A null or empty page shows the placeholder and keeps the rows already loaded, including
        // on load-more.
        if(data==null || data.isEmpty()){
            setEmptyView();
            return ;
        }
        if(mCurrentPage==1){
            mList.clear();
        }
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        mSpringView = (SpringView)view.findViewById(R.id.spring_view);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(),R.mipmap.icon_spring_ali,true));
        mSpringView.setFooter(new AliFooter(getActivity(),true));

        mRecycleView = (FenrivoRecycleView)view.findViewById(R.id.fenrivo_recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEmptyViewGroup = (LinearLayout)view.findViewById(R.id.layout_empty);
        mList = new ArrayList<>();
        mAdapter = new BbsSearchResultFriendAdapter(getActivity(),mList);
        mRecycleView.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Requests the next page. The counter advances only when that page succeeds.
                queryNetWork(mCurrentPage + 1);
            }
        });
        mSpringView.onFinishFreshAndLoad();
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsUserEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsUserEntity bbsUserEntity) {
                // Opens the home page of the tapped user by uid.
                startActivity(BbsMyHomePageActivity.buildIntent(getActivity(), bbsUserEntity.getUid()));
            }
        });
    }


    private void setEmptyView(){
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.empty_icon);
        TextView content = (TextView)emptyView.findViewById(R.id.empty_content);
        icon.setImageResource(R.mipmap.icon_empty_search);
        content.setText(R.string.bbs_empty_friend);
        // Clearing first keeps repeated empty results from adding several placeholders.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }

    /**
     * Builds the arguments onCreateView reads the keyword from.
     */
    public static Bundle buildBundle(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("Keyword",keyword);
        return bundle;
    }
}
