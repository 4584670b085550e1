/*
 * Shows paged search results for forum threads that match a keyword, with pull-to-refresh for page
 * 1 and pull-up to load the next page. A delayed refresh after the view is built starts the first
 * query. Each successful response stores its page number and then appends to the list the adapter
 * shares, or replaces that list on page 1. Liking an item and returning from a thread's detail
 * screen both update the matching entity in place, so counts and favor flags stay in step without
 * a reload.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSearchActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.bbs.BaseThreadListAdapter;
import com.fenrivo.zalnevo.adapter.bbs.BbsSearchResultContentAdatper;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiSearchcContent;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiAddFavor;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsSearchListEntity;

import java.util.ArrayList;
import java.util.List;

public class BbsSearchResultContentFragment extends Fragment {

    private SpringView mSpringView;
    private FenrivoRecycleView mRecycleView;
    private LinearLayout mEmptyViewGroup;
    private List<BbsSearchListEntity> mList;
    private BbsSearchResultContentAdatper mAdatper;
    /**
     * Request code for the thread detail screen; onActivityResult acts only on results that carry
     * it.
     */
    private final int RESULT_CODE_DETAIL = 1;
    private String mKeyword;
    /**
     * Page of the last successful response. Starts at 1 and changes only in the success callback,
     * so a failed load-more does not skip a page.
     */
    private int mCurrentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_search_result_content,null);
        // getArguments() is dereferenced directly, so the fragment must be created with the bundle
        // from buildBundle.
        mKeyword = getArguments().getString("Keyword");
        initView(view);
        // The keyword is saved to the search history before any network result arrives.
        BbsSearchActivity.saveSearchContentHistory(mKeyword);
        loadData();
        return view;
    }

    private void initView(View view) {
        mSpringView = (SpringView)view.findViewById(R.id.spring_view);
        // The header and footer enable pull-to-refresh at the top and load-more at the bottom.
        // Both end in onFinishFreshAndLoad.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(),R.mipmap.icon_spring_ali,true));
        mSpringView.setFooter(new AliFooter(getActivity(),true));

        mRecycleView = (FenrivoRecycleView)view.findViewById(R.id.fenrivo_recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEmptyViewGroup = (LinearLayout)view.findViewById(R.id.layout_empty);
        // The adapter is built over this same list instance, so later edits to mList followed by
        // notifyDataSetChanged are what redraw the rows.
        mList = new ArrayList<>();
        mAdatper = new BbsSearchResultContentAdatper(getActivity(),mList);
        mRecycleView.setAdapter(mAdatper);
        setListener();
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Refresh always requests page 1. On success mCurrentPage becomes 1, and
                // onReadData then replaces the list instead of appending.
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested without moving the counter. The success callback
                // stores that page number.
                queryNetWork(mCurrentPage + 1);
            }
        });
        // Resets the header and footer to their idle state before any request is made.
        mSpringView.onFinishFreshAndLoad();
        mAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsSearchListEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsSearchListEntity bbsSearchListEntity) {
                // Items without a thread URL ignore taps.
                if (!TextUtils.isEmpty(bbsSearchListEntity.getThreadUrl())) {
                    // Opened for a result so that detailResult can copy reply and favor changes
                    // back into this list.
                    startActivityForResult(BbsThreadDetailActivity.buildIntent(getActivity(), bbsSearchListEntity.getThreadUrl(), bbsSearchListEntity.getTid(), false), RESULT_CODE_DETAIL);
                }
            }
        });
        if(mAdatper!=null){
            mAdatper.setOnLikeClickListener(new BaseThreadListAdapter.OnLikeClickListener() {
                @Override
                public void onclick(int tid, String operate) {
                    // A tid of 0 is ignored. A user who is not logged in goes to the login screen
                    // instead, and no request is sent.
                    if(tid==0) return ;
                    if(ZalneVoGlobalExtend.getInst().isLogin()){
                        clickLike(tid, operate);
                    }else {
                        startActivity(LoginActivity.buildIntent(getActivity()));
                    }
                }
            });
        }
    }

    private void loadData() {
          // The worker thread only hops back to the UI thread. There, a Handler posts callFresh
          // after 500 ms, which fires onRefresh and so queries page 1.
          new Thread(new Runnable() {
              @Override
              public void run() {
                  getActivity().runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          new Handler().postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  mSpringView.callFresh();
                              }
                          }, 500);
                      }
                  });
              }
          }).start();
    }


    private void queryNetWork(final int page){
        ZalneVoHttpClient.execute(new BbsInfoApiSearchcContent(mKeyword,getUserUid(),page), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Responses that arrive after the activity is gone or finishing are dropped, so no
                // view or toast is touched.
                if(getActivity()==null || getActivity().isFinishing()) return ;
                if(response.mStatus==0){
                    BbsInfoApiSearchcContent.BbsInfoApiSearchResponse apiResult = (BbsInfoApiSearchcContent.BbsInfoApiSearchResponse) response;
                    // Stored before onReadData because onReadData compares mCurrentPage with 1 to
                    // decide between clearing and appending.
                    mCurrentPage = page;
                    onReadData(apiResult.mEntityList);
                }else{
                    MyToast.showToast(getActivity(),response.mMsg);
                }
                // Runs on both success and error, so the refresh or load-more indicator always
                // stops.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void clickLike(final int tid, final String operate) {
        // Uses the logged-in user's forum id. The click listener only calls this after checking
        // isLogin.
        ZalneVoHttpClient.execute(new BbsUserApiAddFavor(ZalneVoGlobalExtend.getInst().getUser().getBbsId(), tid, operate), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity()==null || getActivity().isFinishing()) return ;
                // Statuses 0, 2105 and 2106 all update the local item; any other status only shows
                // the message.
                if(response.mStatus==0|| response.mStatus==2105 || response.mStatus==2106){
                    for(int i=0;i< mList.size();i++){
                        BbsSearchListEntity entity = mList.get(i);
                        // getTid() is compared with an int by unboxing, so a null tid would throw.
                        // Such items are skipped.
                        if(entity.getTid()==null) continue;
                        if(entity.getTid()==tid){
                            // Example: operate "add" with a favorite count of 4 sets the flag to
                            // "true" and the count to 5, but keeps it at 4 when the status is
                            // 2105. Removing with status 2106 likewise leaves the count unchanged.
                            if(operate.equals("add")){
                                entity.setThreadFavor("true");
                                if(response.mStatus!=2105){
                                    entity.setThreadFavorite(entity.getThreadFavorite()+1);
                                }
                            }else{
                                entity.setThreadFavor("false");
                                if(response.mStatus!=2106){
                                    entity.setThreadFavorite(entity.getThreadFavorite()-1);
                                }
                            }
                            // Only the first item with this tid is updated.
                            break;
                        }
                    }
                    mAdatper.notifyDataSetChanged();;
                }else{
                    MyToast.showToast(getActivity(),response.mMsg);
                }
            }
        });
    }

    /**
     * Returns 0 when no user is logged in. That value goes to the search API as the uid.
     */
    private int getUserUid() {
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            return ZalneVoGlobalExtend.getInst().getUser().getBbsId();
        }
        return 0;
    }

    private void onReadData(List<BbsSearchListEntity> data){
        // A null or empty page shows the empty placeholder and leaves mList as it is, on page 1
        // and on load-more alike.
        if(data==null || data.isEmpty()){
            setEmptyView();
            return ;
        }
        if(mCurrentPage==1){
            mList.clear();
        }
        mList.addAll(data);
        mAdatper.notifyDataSetChanged();
    }

    private void setEmptyView(){
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.empty_icon);
        TextView content = (TextView)emptyView.findViewById(R.id.empty_content);
        icon.setImageResource(R.mipmap.icon_empty_search);
        content.setText(R.string.bbs_empty_content);
        // The placeholder is inflated fresh on each call. Clearing the container first keeps
        // repeated empty results from stacking copies.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==RESULT_CODE_DETAIL && resultCode== Activity.RESULT_OK){
            detailResult(data);
        }
    }

    /**
     * Applies the detail screen's changes to the matching item. CommentNum is added to the reply
     * count, and the favorite count moves only when the favor state actually changes.
     */
    private void detailResult(Intent data) {
        if(data==null) return  ;
        int tid = data.getIntExtra("Tid", 0);
        if(tid==0) return ;
        if(mList==null || mList.isEmpty()) return ;
        for(int i=0;i<mList.size();i++){
            BbsSearchListEntity entity = mList.get(i);
            if(entity.getTid()==null) continue;
            if(entity.getTid()==tid){
                int commentNum = data.getIntExtra("CommentNum", 0);
                // Defaults to the item's current flag, so a result without IsFavor leaves both the
                // flag and the count as they were.
                boolean isFavor = data.getBooleanExtra("IsFavor", entity.getThreadFavor().equals("true"));
                entity.setThreadReplies(entity.getThreadReplies()+commentNum);
                // Example: flag "false", count 10, and IsFavor true give count 11 and flag "true".
                // If the flag was already "true", the count stays 10.
                if(isFavor){
                    if(!entity.getThreadFavor().equals("true")){
                        entity.setThreadFavorite(entity.getThreadFavorite()+1);
                    }
                    entity.setThreadFavor("true");
                }else{
                    if(!entity.getThreadFavor().equals("false")){
                        entity.setThreadFavorite(entity.getThreadFavorite()-1);
                    }
                    entity.setThreadFavor("false");
                }
                break;
            }
        }
        if(mAdatper!=null){
            mAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Builds the arguments onCreateView reads; the fragment needs this bundle to start.
     */
    public static Bundle buildBundle(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("Keyword",keyword);
        return bundle;
    }

}
