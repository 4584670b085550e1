/*
 * Shows the forum replies of the user whose id comes in the host activity's "BeUid" extra, in a
 * SpringView-wrapped ListView that the host layout owns. On creation a background thread reads the
 * cached first page of comment rows and shows it if present, then schedules a pull refresh when
 * the cache is empty, older than five seconds or for another user. Successful page 1 responses
 * replace the rows and rewrite the cache, while later pages append. Like taps and detail screen
 * results patch the favor flag and counts of the row whose tid matches.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsHomePageReplyListAdatper;
import com.fenrivo.zalnevo.adapter.bbs.BbsNewThreadListAdatper;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiAddFavor;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetCommentByUid;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsUserCommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛个人中心内容页(回复)
 */
public class BbsMyHomePageReplyFragment extends Fragment{
    private ListView mListView;
    private SpringView mSpringView;
    private List<BbsUserCommentEntity> mList;
    private BbsHomePageReplyListAdatper mAdapter;
    /**
     * Request code for the thread detail screen, matched in onActivityResult. It differs from the
     * thread list fragment's 1.
     */
    private final int REQUEST_CODE_DETAIL = 2;
    /**
     * This is the last page that loaded. onLoadmore requests the page after it, and only a
     * successful response sets it again.
     */
    private int mCurrentPage = 1;
    /**
     * Set when the "BeUid" extra differs from the uid this instance last held. Here it only forces
     * a refresh and does not hide cached rows.
     */
    private boolean isUpdateData;
    /**
     * Defaults to 0 on a new instance, so a nonzero extra counts as a change on the first
     * onCreateView.
     */
    private int mBeUid;//被查看Uid

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int uid = getActivity().getIntent().getIntExtra("BeUid",0);
        if (uid!=mBeUid) {
            isUpdateData = true;
            mBeUid = uid;
        }else {
            isUpdateData=false;
        }
        // Views must be wired before onLoadReadData posts its callback, which uses mList, mAdapter
        // and mSpringView. Returning null leaves the fragment without its own view.
        initView();
        onLoadReadData();
        return null;
    }

    private void initView() {
        // The SpringView and ListView are found in the activity's decor view, so the host layout
        // must provide spring_lv and listview.
        mSpringView = (SpringView) getActivity().getWindow().getDecorView().findViewById(R.id.spring_lv);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali,true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mListView = (ListView) getActivity().getWindow().getDecorView().findViewById(R.id.listview);
        mListView.setDivider(null);
        mList = new ArrayList<>();
        mAdapter = new BbsHomePageReplyListAdatper(getActivity(),mList);
        mListView.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested. mCurrentPage changes only when it loads.
                queryNetWork(mCurrentPage + 1);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row comes from the adapter over mList. A row with an empty thread URL
                // does nothing.
                BbsUserCommentEntity entity = (BbsUserCommentEntity)parent.getAdapter().getItem(position);
                if(!TextUtils.isEmpty(entity.getThreadUrl())){
                    // This is launched through the host activity. The result extras "Tid",
                    // "CommentNum" and "IsFavor" are read by detailResult.
                    getActivity().startActivityForResult(BbsThreadDetailActivity.buildIntent(getActivity(),
                            entity.getThreadUrl(),entity.getTid(),false), REQUEST_CODE_DETAIL);
                }
            }
        });
        mSpringView.onFinishFreshAndLoad();
        if(mAdapter!=null){
            mAdapter.setOnLikeClickListener(new BbsNewThreadListAdatper.OnLikeClickListener() {
                @Override
                public void onclick(int id, String operate) {
                    // Id 0 is dropped, and a logged-out tap opens the login screen instead of
                    // sending a request.
                    if(id == 0){
                        return;
                    }
                    if (ZalneVoGlobalExtend.getInst().isLogin()) {
                        clickLike(id,operate);
                    }else {
                        startActivity(LoginActivity.buildIntent(getActivity()));
                    }
                }
            });
        }

    }
    /**
     * The cache is read on a new thread, and everything that touches views runs back on the UI
     * thread.
     */
    private void onLoadReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every cached comment row is loaded with no filter by mBeUid; the table holds the
                // page 1 last saved by replaceCache.
                final List<BbsUserCommentEntity> oldList = MainApp.getDaoSession().getBbsUserCommentEntityDao().loadAll();
                final boolean isEmpty = oldList==null||oldList.isEmpty();
                // get(0) is reached only when the list is non-empty. Example: a first row aged
                // 4000 ms gives 4000 > 5000, which is false, so there is no refresh unless the
                // user changed.
                final boolean isRefresh = isEmpty||System.currentTimeMillis()-oldList.get(0).getModelCreateTime()>5*1000||isUpdateData;
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cached rows are shown whenever they exist, even when the viewed user
                        // changed; the refresh that follows replaces them once page 1 arrives.
                        if (!isEmpty) {
                            onReadData(oldList);
                        }
                        if (!isRefresh) {
                            return;
                        }
                        // A Handler made on the main thread runs callFresh there 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSpringView.callFresh();
                            }
                        },500);
                    }
                });
            }
        }).start();
    }


    private void queryNetWork(final int pageIndex) {
        // The activity is checked before sending and again in the callback, since the response may
        // arrive after the screen closes.
        if (getActivity()==null || getActivity().isFinishing()) {
            return;
        }
        ZalneVoHttpClient.execute(new BbsUserApiGetCommentByUid(mBeUid, getViewUid(),pageIndex), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (getActivity()==null || getActivity().isFinishing()) {
                    return;
                }
                if (fenrivoBasicResponse.mStatus == 0){
                    BbsUserApiGetCommentByUid.BbsInfoApiGetThreadListResponse response = (BbsUserApiGetCommentByUid.BbsInfoApiGetThreadListResponse)fenrivoBasicResponse;
                    // This is set before onReadData so that page 1 clears the rows. On an error
                    // the counter stays, and the next load-more asks for the same page again.
                    mCurrentPage = pageIndex;
                    onReadData(response.mEntityList);
                    // Only page 1 is saved, which matches what onLoadReadData shows on the next
                    // open.
                    if (mCurrentPage==1) {
                        replaceCache(response.mEntityList);
                    }
                } else {
                    MyToast.showToast(getActivity(), fenrivoBasicResponse.mMsg);
                }
                // The spring state is finished after both success and error, but not when the
                // activity has gone.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }
    private void clickLike(final int id, final String operate) {
        // The user's bbs id is read without a login check here; the like listener is what checks
        // isLogin first.
        ZalneVoHttpClient.execute(new BbsUserApiAddFavor(ZalneVoGlobalExtend.getInst().getUser().getBbsId(),id,operate), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity()==null || getActivity().isFinishing()) {
                    return;
                }
                // Statuses 0, 2105 and 2106 update the row; any other status only shows its
                // message. Example: a count of 3 with "add" becomes "true" and 4 under status 0,
                // but stays 3 under 2105.
                if(response.mStatus == 0||response.mStatus==2105||response.mStatus==2106){//赋值
                    for (int i= 0;i<mList.size();i++){
                        // Rows with a null tid are skipped, and only the first row whose tid
                        // equals id changes.
                        if(mList.get(i).getTid() != null && mList.get(i).getTid() == id){
                            BbsUserCommentEntity entity = mList.get(i);
                            // Every operate value except "add" takes the removal branch, which
                            // lowers the count unless the status is 2106.
                            if(operate.equals("add")){
                                entity.setThreadFavor("true");
                                if(response.mStatus!=2105) {
                                    entity.setThreadFavorite(entity.getThreadFavorite() + 1);
                                }
                            }else{
                                entity.setThreadFavor("false");
                                if(response.mStatus!=2106) {
                                    entity.setThreadFavorite(entity.getThreadFavorite() - 1);
                                }
                            }
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    MyToast.showToast(getActivity(),response.mMsg);
                }

            }
        });
    }
    /**
     * Sends the logged-in user's bbs id as the viewer, or 0 when no one is logged in.
     */
    private int getViewUid() {
        return ZalneVoGlobalExtend.getInst().isLogin()?ZalneVoGlobalExtend.getInst().getUser().getBbsId():0;
    }
    /**
     * deleteAll and insertInTx run in that order on their own thread, so a concurrent read can
     * briefly see no rows.
     */
    private void replaceCache(final List<BbsUserCommentEntity> data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApp.getDaoSession().getBbsUserCommentEntityDao().deleteAll();
                MainApp.getDaoSession().getBbsUserCommentEntityDao().insertInTx(data);
            }
        }).start();
    }

    /**
     * A null or empty list returns before clearing, so an empty page 1 keeps the current rows.
     */
    private void onReadData(List<BbsUserCommentEntity> list) {
        if(list==null||list.isEmpty()){
            return;
        }
        // mCurrentPage decides between replacing and appending. Example: after page 2 loads, its
        // rows follow page 1's.
        if (mCurrentPage==1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_DETAIL:
                if (resultCode == Activity.RESULT_OK){
                    detailResult(data);
                }
                break;
        }
    }

    private void detailResult(Intent data) {
        if (data==null) {
            return;
        }
        // Processing stops at a zero or missing "Tid", an empty list, or no matching row.
        int id = data.getIntExtra("Tid",0);
        if (id==0) {
            return;
        }
        if (mList==null || mList.isEmpty()) {
            return;
        }
        for (int i = 0;i<mList.size();i++){
            BbsUserCommentEntity temp = mList.get(i);
            if (temp.getTid()!=null && temp.getTid() == id) {
                int commentNum = data.getIntExtra("CommentNum",0);
                // An absent "IsFavor" keeps the row's current state, so only the reply count
                // changes.
                boolean isFavor = data.getBooleanExtra("IsFavor",temp.getThreadFavor().equals("true"));
                // "CommentNum" is added to the existing count. Example: 5 replies plus 1 gives 6.
                temp.setThreadReplies(temp.getThreadReplies()+commentNum);
                // The favorite count changes only when the flag actually flips. Example: "true"
                // with a count of 9 and IsFavor false gives "false" and 8, and a repeat result
                // keeps 8.
                if(isFavor){
                    if(!temp.getThreadFavor().equals("true")){
                        temp.setThreadFavorite(temp.getThreadFavorite()+1);
                    }
                    temp.setThreadFavor("true");
                }else{
                    if(!temp.getThreadFavor().equals("false")){
                        temp.setThreadFavorite(temp.getThreadFavorite()-1);
                    }
                    temp.setThreadFavor("false");
                }
                break;
            }
        }
        if (mAdapter!=null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Always returns an empty Bundle.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

}
