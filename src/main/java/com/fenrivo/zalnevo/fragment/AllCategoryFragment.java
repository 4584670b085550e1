/*
 * Shows a pull-to-refresh list of categories, first from a local database table and then from a
 * remote API, and opens a different screen on tap depending on the integer "source" argument.
 * onCreateView reads that argument and wires the views, then loadData reads the cached rows on a
 * background thread and binds them on the UI thread. If the cache is empty, or its first row is a
 * day old or more, it starts the pull-to-refresh state, whose listener calls requestNetWorkData. A
 * successful response replaces the whole table and rebinds the list, and a failure shows the
 * server message. buildBundle builds the arguments that onCreateView expects.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshListView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalListActivity;
import com.fenrivo.zalnevo.activity.PublishActivity;
import com.fenrivo.zalnevo.adapter.AllCategoryAdapter;
import com.fenrivo.zalnevo.dao.CategoryDetail;
import com.fenrivo.zalnevo.network.InfoApiAllCategory;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AllCategoryFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;
    private TextView mTitleBarTitle;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;

    /**
     * A value of 1 means browsing machines by category and 2 means picking a category to publish
     * under; a tap with any other value throws.
     */
    private int mSource;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_all_category,null);

        // getArguments() must be non-null, so the fragment has to be created with buildBundle's
        // result; a missing key reads as 0, which gets the publish title and throws on the first
        // tap.
        mSource = getArguments().getInt("source");

        initView(fragmentLayout);
        loadData();

        return fragmentLayout;
    }

    private void initView(View fragmentLayout) {
        mPullToRefreshListView = (PullToRefreshListView)fragmentLayout.findViewById(R.id.pull_refresh_list);
        mListView = mPullToRefreshListView.getRefreshableView();
        // Only a pull down from the top of the list refreshes; there is no load-more at the
        // bottom.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mListView.setOnItemClickListener(this);

        mTitleBarTitle = (TextView)fragmentLayout.findViewById(R.id.title_bar_title);
        // Only 1 gets the machine-list title; 2 and every other value share the publish-type
        // title.
        if(mSource == 1){
            mTitleBarTitle.setText(R.string.home_item_all_mechanical_text);
        }else{
            mTitleBarTitle.setText(R.string.publish_type);
        }

        mTitleBarLeftBtn = (Button)fragmentLayout.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button)fragmentLayout.findViewById(R.id.title_bar_right_btn);
        // INVISIBLE hides the right button but keeps its layout space.
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        initListener();
    }

    private void initListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // This listener is the only caller of requestNetWorkData, so both a user pull and
                // the automatic refresh in loadData reach the network through here.
                requestNetWorkData();
            }

        });

    }

    /**
     * The database read runs off the UI thread, and the results are posted back with runOnUiThread
     * because the list may only be touched on the UI thread.
     */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<CategoryDetail> list = MainApp.getDaoSession().getCategoryDetailDao().loadAll();

                // The fragment can be detached or its activity finishing by the time the read
                // completes; in that case the rows are dropped and no refresh is scheduled.
                if(getActivity() != null && !getActivity().isFinishing()){
                    getActivity().runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            // Starting at true makes a null or empty cache always refresh.
                            boolean autoRefresh = true;
                            if(list != null && list.isEmpty() == false){
                                // cached data younger than one day needs no refresh
                                if(System.currentTimeMillis() - list.get(0).getCreateTime() < 1000 * 60 * 60 * 24){
                                    autoRefresh = false;
                                }

                                // Stale rows are still shown, so the user sees the old list while
                                // the refresh runs.
                                onDataRead(list);
                            }
                            
                            if(autoRefresh){
                                // The Handler is created inside the UI-thread runnable, so the 500
                                // ms delayed setRefreshing also runs on the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        mPullToRefreshListView.setRefreshing();
                                        
                                    }
                                }, 500);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void onDataRead(final List<CategoryDetail> list) {
        // Each call builds a new adapter that replaces the old one, rather than updating it.
        AllCategoryAdapter adapter = new AllCategoryAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
    }

    private void requestNetWorkData() {
        final InfoApiAllCategory allCategory = new InfoApiAllCategory();

        // The handler object is not stored; it is given allCategory here, and the execute call at
        // the end of this method starts the request whose completion runs this callback.
        new FenriVoHttpResponseHandler(allCategory, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse basicRespone) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    // A status of 0 is treated as success; any other status shows basicRespone.msg
                    // as a toast.
                    if(basicRespone.status == 0)
                    {
                        // Both branches stop the spinner, so a refresh never stays stuck whatever
                        // the outcome.
                        if (mPullToRefreshListView.isRefreshing()) {
                            mPullToRefreshListView.onRefreshComplete();
                        }

                        final InfoApiAllCategory.InfoApiAllCategoryResponse response = (InfoApiAllCategory.InfoApiAllCategoryResponse) basicRespone;
                        // The table is cleared before the insert, so it ends up holding only this
                        // response's rows, and their first createTime drives the one-day check on
                        // the next launch.
                        MainApp.getDaoSession().getCategoryDetailDao().deleteAll();
                        MainApp.getDaoSession().getCategoryDetailDao().insertInTx(response.mCategoryList);

                        onDataRead(response.mCategoryList);
                    }else{
                        if (mPullToRefreshListView.isRefreshing()) {
                            mPullToRefreshListView.onRefreshComplete();
                        }

                        MyToast.makeText(getActivity(), basicRespone.msg, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        FenriVoRestClient.execute(allCategory);
    }
    
    /**
     * Pass 1 or 2 here; onItemClick accepts no other value.
     */
    public static Bundle buildBundle(int source){
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.title_bar_left_btn:
            getActivity().finish();
        break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryDetail categoryDetail = (CategoryDetail) parent.getAdapter().getItem(position);
        if(mSource == 1){
            startActivity(MechanicalListActivity.buildIntentByCategoryId(getActivity(), categoryDetail.getCategoryName(), categoryDetail.getCategoryId()));
        }else if(mSource == 2){
            startActivity(PublishActivity.buildIntent(getActivity(), categoryDetail.getCategoryId(), categoryDetail.getCategoryName()));
            // Finishing here closes the picker, so back from the publish screen does not return to
            // this list.
            getActivity().finish();
        }else{
            throw new IllegalArgumentException();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Pairs with onPageEnd in onPause so each visible period is reported as one page view
        // under the class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

}
