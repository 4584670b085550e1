/*
 * Shows the forum service list, first from a local database cache and then from the network
 * through a pull-to-refresh header. onCreateView builds the list and its listeners, then
 * onReadData loads the cached rows on a worker thread and, back on the UI thread, shows them and
 * may start a refresh. That refresh calls queryNetWorkData, whose success replaces both the cached
 * rows and the shown list, while a failure shows the server message. mList is the one list given
 * to the adapter and is refilled in place by onLoadData.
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

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsMoreServiceAdatper;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetServiceForums;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsServiceForumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛服务更多界面
 */
public class BbsMoreServiceFragment extends Fragment {

    private FenrivoRecycleView mRecycleView;

    private SpringView mSpringView;

    private BbsMoreServiceAdatper mBbsMoreServiceAdatper;

    /**
     * Created once in initView and handed to the adapter; onLoadData clears and refills this same
     * object instead of assigning a new list.
     */
    private List<BbsServiceForumEntity> mList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_more_service,null);
        initView(view);
        // Must run after initView, because the worker's UI step uses mList, the adapter and
        // mSpringView, all set there.
        onReadData();
        return view;
    }

    private void initView(View v) {

        mRecycleView = (FenrivoRecycleView) v.findViewById(R.id.recycleview);
        mSpringView = (SpringView) v.findViewById(R.id.spring_view);

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mList = new ArrayList<>();
        mBbsMoreServiceAdatper = new BbsMoreServiceAdatper(getActivity(),mList);

        mRecycleView.setAdapter(mBbsMoreServiceAdatper);

        // Comes last because the listeners need both mSpringView and the adapter to exist.
        initListener();

    }

    /**
     * 读取本地数据库的数据
     */
    private void onReadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread so the database read stays off the UI thread.
                final List<BbsServiceForumEntity> oldList = MainApp.getDaoSession().getBbsServiceForumEntityDao().loadAll();
                boolean isEmpty;  //数据是否为空
                boolean isRefresh = true; //true刷新界面
                if(oldList == null || oldList.isEmpty()){
                    isEmpty = true;
                }else{
                    isEmpty = false;
                }
                // Only the first row's creation time is checked: if it is at most 5000 ms old, no
                // refresh starts. For example, a row written 3000 ms ago shows the cache only,
                // while one written 6000 ms ago also refreshes. An empty or null cache leaves
                // isRefresh true, so it always refreshes.
                if(!isEmpty){
                   long createTime = oldList.get(0).getModelCreateTime();
                   if(System.currentTimeMillis() - createTime <=5000){
                       isRefresh = false;
                   }
                }

                // getActivity() returns null once the fragment is detached, so it is checked
                // before posting back to the UI thread.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // finalIsSend carries isEmpty; when it is false the cached rows are shown.
                final boolean finalIsSend = isEmpty;
                final boolean finalIsRefresh = isRefresh;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!finalIsSend){
                            onLoadData(oldList);
                        }

                        if(!finalIsRefresh){
                            return;
                        }

                        // callFresh triggers the header refresh, which calls onRefresh and so
                        // queryNetWorkData. This Handler is built on the UI thread, so the call
                        // runs there 500 ms later.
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

    private void initListener() {
        // Pull-to-refresh is the only path to queryNetWorkData; load-more does nothing.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWorkData();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // Opens the thread list for the tapped forum, passing its fid, 0 and its fname.
        mBbsMoreServiceAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BbsServiceForumEntity>() {
            @Override
            public void onItemClick(View view, int position, BbsServiceForumEntity data) {
                setUmengEventKey(data.getFid());
                startActivity(BbsThreadListActivity.buildIntent(getActivity(),data.getFid(),0,data.getFname()));
            }
        });

    }

    private void onLoadData(List<BbsServiceForumEntity> mData){
        // Null or empty data leaves the rows on screen as they are.
        if(mData == null || mData.isEmpty()) return;

        mList.clear();
        mList.addAll(mData);
        mBbsMoreServiceAdatper.notifyDataSetChanged();
    }

    /**
     * 请求网络数据
     */
    private void queryNetWorkData(){
        // The callback checks the activity first because the response can arrive after the user
        // has left the screen.
        ZalneVoHttpClient.execute(new BbsUserApiGetServiceForums(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(response.mStatus == 0){
                    BbsUserApiGetServiceForums.BbsUserApiGetServiceForumsResponse darenResponse = (BbsUserApiGetServiceForums.BbsUserApiGetServiceForumsResponse) response;
                    // The cache is written before display, so later reads of the cache return
                    // these rows.
                    replyCahe(darenResponse.mEntityList);
                    onLoadData(darenResponse.mEntityList);
                }else {
                    MyToast.showToast(getActivity(),response.mMsg);
                }
                // Ends the header's refresh animation after both success and failure; it is
                // skipped only when the activity is gone.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * 将数据缓存到数据库
     * @param list
     */
    private void replyCahe(List<BbsServiceForumEntity> list){
        // Deleting and then inserting replaces the whole cache; insertInTx writes all rows in one
        // transaction.
        MainApp.getDaoSession().getBbsServiceForumEntityDao().deleteAll();
        MainApp.getDaoSession().getBbsServiceForumEntityDao().insertInTx(list);
    }

    private void setUmengEventKey(int id){
    }



    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle buildleBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }


}
