/*
 * Shows the search screen's two tag clouds, hot search words and the user's past searches, and
 * opens a result list when a tag is tapped. initView fills the hot cloud with words from a
 * string-array resource and binds both clouds to adapters built on mHotWordsList and mDataList, so
 * later code refills those lists in place and then notifies. On every resume, loadData reads the
 * hot words from the local database. It shows them if the first row is under an hour old, and
 * otherwise fetches them from the server and rewrites the table. It also loads the history table
 * into the history cloud. The clear control empties the history list, the cloud and the table.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.adapter.TagCloudByHistoryAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.TagCloudByHotSearchAdatper;
import com.fenrivo.zalnevo.searchlist.api.InfoApiHotKeyWord;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.HotWordsModel;
import com.zalnevo.generator.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SearchInputFragment extends UmengTrackFragment {

    /**
     * Hot-word cloud; mTagCloudLayoutHistoryLayout below is the history cloud, and both get the
     * same spacing in initView.
     */
    protected TagCloudLayout mTagCloudLayout;
    protected TagCloudLayout mTagCloudLayoutHistoryLayout;

    protected TagCloudByHistoryAdapter mTagCloudByHistoryAdapter;
    protected TagCloudByHotSearchAdatper mTagCloudByHotSearchAdatper;

    /**
     * Passed to the hot-word adapter in initView; onDataReadHotWord refills it in place on the UI
     * thread before notifying that adapter.
     */
    protected List<HotWordsModel> mHotWordsList;
    /**
     * Passed to the history adapter in initView; onDataReadHistory refills it and clearHistory
     * empties it, each before notifying.
     */
    protected List<SearchHistoryEntity> mDataList;

    protected TextView mEmptyByHistory;
    protected LinearLayout mCleanHistroy;
    /**
     * Defaults built from the hot_search_keyword array by getHotWordsDefault, which also returns
     * them.
     */
    protected  List<HotWordsModel> mHotWordsDefault;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_search_input,null);
        initView(view);
        return view;
    }

    private void loadData(){
        // The hot-word check queries the database on a plain background thread; results reach the
        // views only through onDataReadHotWord, which posts to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HotWordsModel> listHotWorld = MainApp.getDaoSession().getHotWordsModelDao().loadAll();
                // An empty or null table forces a network read; otherwise only the first row's
                // create time decides freshness.
                boolean readFrmNetWork = listHotWorld==null || listHotWorld.isEmpty();
                if(!readFrmNetWork){
                    long lastTime = listHotWorld.get(0).getModelCreateTime();
                    final long OneHour = 1* 1000 * 60*60;
                    long curTime = System.currentTimeMillis();
                    // Strict comparison with 3,600,000 ms: a row created exactly 3,600,000 ms ago
                    // is still used, while one created 3,600,001 ms ago triggers requestTask.
                    if(curTime-lastTime > OneHour){
                        readFrmNetWork = true;
                    }
                }

                // The two checks are exclusive, so either the cached words are shown or the server
                // is asked, not both.
                if(!readFrmNetWork){
                    onDataReadHotWord(listHotWorld);
                }
                if(readFrmNetWork){
                    requestTask();
                }
            }
        }).start();

        // With no scheduler given, the history query and the subscriber both run on the thread
        // that calls loadData.
        Observable.create(new Observable.OnSubscribe<List<SearchHistoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistoryEntity>> subscriber) {
                List<SearchHistoryEntity> listHistroy = MainApp.getDaoSession().getSearchHistoryEntityDao().loadAll();
                subscriber.onNext(listHistroy);
            }
        }).subscribe(new Action1<List<SearchHistoryEntity>>() {
            @Override
            public void call(final List<SearchHistoryEntity> searchHistoryEntities) {
                // Skips the update when the fragment has no activity or it is closing, because the
                // views may already be gone.
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataReadHistory(searchHistoryEntities);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failing query only prints the stack trace; the history cloud keeps what it
                // showed before.
                throwable.printStackTrace();
            }
        });

    }

    /**
     * The list change and the adapter notification are both posted to the UI thread. Null leaves
     * the current words, possibly the defaults, in place; an empty list clears them.
     */
    public void onDataReadHotWord(final List<HotWordsModel> listHotWorld){
        if(listHotWorld==null){
            return;
        }
        // Words that arrive after the fragment is detached or the activity is finishing are
        // dropped.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHotWordsList.clear();
                mHotWordsList.addAll(listHotWorld);
                mTagCloudByHotSearchAdatper.notifyDataSetChanged();
            }
        });
    }

    /**
     * Swaps the cached table by deleting all rows and then inserting the new list in one
     * transaction, so the next loadData reads these words.
     */
    public void replaceHotWord(List<HotWordsModel> listHotWorld){
        MainApp.getDaoSession().getHotWordsModelDao().deleteAll();
        MainApp.getDaoSession().getHotWordsModelDao().insertInTx(listHotWorld);
    }

    public void requestTask() {
        // On status 0 the response is cast to its typed form, shown first and then written to the
        // table; any other status leaves both the shown words and the table unchanged.
        ZalneVoHttpClient.execute(new InfoApiHotKeyWord(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Responses that arrive after the activity ends are neither shown nor cached.
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                if (basicResponse.mStatus == 0) {
                    InfoApiHotKeyWord.InfoApiHotKeyWordReponse response = (InfoApiHotKeyWord.InfoApiHotKeyWordReponse) basicResponse;
                    onDataReadHotWord(response.mList);
                    replaceHotWord(response.mList);
                }
            }
        });
    }

    /**
     * Empty or null input shows the empty hint and hides the clear control, but leaves mDataList
     * and the cloud's existing tags untouched.
     */
    public void onDataReadHistory(List<SearchHistoryEntity> searchHistoryEntities){
        if(searchHistoryEntities==null||searchHistoryEntities.isEmpty()){
            mCleanHistroy.setVisibility(View.GONE);
            mEmptyByHistory.setVisibility(View.VISIBLE);
            return;
        }

        mEmptyByHistory.setVisibility(View.GONE);
        mCleanHistroy.setVisibility(View.VISIBLE);

        // Reverses the caller's list in place before copying it, so rows loaded as A, B, C are
        // shown as C, B, A.
        Collections.reverse(searchHistoryEntities);
        if (mDataList == null) {
            mDataList = new ArrayList<SearchHistoryEntity>();
        }
        mDataList.clear();
        mDataList.addAll(searchHistoryEntities);
        mTagCloudByHistoryAdapter.notifyDataSetChanged();

        return;
    }

    private List<HotWordsModel> getHotWordsDefault(){
        String[] array = getResources().getStringArray(R.array.hot_search_keyword);
        mHotWordsDefault = new ArrayList<HotWordsModel>();
        for(String word : array){
            // Each default gets id 0 and the current time; they are not written to the database
            // here.
            HotWordsModel model = new HotWordsModel(0,word,System.currentTimeMillis());
            mHotWordsDefault.add(model);
        }
        return mHotWordsDefault;
    }

    //初始化view，设置热门搜索和历史搜索的标签云及点击事件
    protected void initView(final View view) {

        mTagCloudLayoutHistoryLayout = (TagCloudLayout) view.findViewById(R.id.tag_cloud_history_search);
        mTagCloudLayout = (TagCloudLayout) view.findViewById(R.id.tag_cloud_hot_search);
        mEmptyByHistory = (TextView) view.findViewById(R.id.empty_history);
        mTagCloudLayoutHistoryLayout.setTagSpacing(15);
        mTagCloudLayoutHistoryLayout.setLineSpacing(25);
        mTagCloudLayout.setTagSpacing(15);
        mTagCloudLayout.setLineSpacing(25);
        mCleanHistroy = (LinearLayout) view.findViewById(R.id.clean_history);

        // The defaults stay on screen until onDataReadHotWord replaces them with cached or fetched
        // words.
        mHotWordsList = new ArrayList<>();
        mHotWordsList.addAll(getHotWordsDefault());
        mTagCloudByHotSearchAdatper = new TagCloudByHotSearchAdatper(getActivity(), mHotWordsList);
        mTagCloudLayout.setAdapter(mTagCloudByHotSearchAdatper);

        mDataList = new ArrayList<>();
        mTagCloudByHistoryAdapter = new TagCloudByHistoryAdapter(getActivity(),mDataList);
        mTagCloudLayoutHistoryLayout.setAdapter(mTagCloudByHistoryAdapter);

        mTagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                // The tapped position indexes mHotWordsList directly.
                String keyword = mHotWordsList.get(position).getWord();
                // Logs the search event with the recommended-word label and the keyword, then
                // opens the result list with source "SearchInput" and finishes the host activity
                // so that back does not return here.
                SensorsEventKey.SearchE42EventKey(getActivity(),"列表页","确认搜索","推荐词",keyword);
                Intent intent = NewCarListBySearchActivity.buildIntent(getActivity(),
                        new FilterParamBuilder().setSearchKeyword(keyword).setSource("SearchInput").getBundle());
                startActivity(intent);
                getActivity().finish();
            }
        });

        mTagCloudLayoutHistoryLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }

                // Ignores taps when the history list is empty, for example right after
                // clearHistory.
                if(mDataList==null || mDataList.isEmpty()){
                    return;
                }
                String keyword = mDataList.get(position).getHistoryStr();
                SensorsEventKey.SearchE42EventKey(getActivity(),"列表页","确认搜索","历史词",keyword);
                Intent intent = NewCarListBySearchActivity.buildIntent(getActivity(),
                        new FilterParamBuilder().setSearchKeyword(keyword).setSource("SearchInput").getBundle());
                startActivity(intent);
                getActivity().finish();
            }
        });

        mCleanHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearHistory();

            }
        });
    }

    /**
     * Clears the in-memory list, notifies the adapter and removes the cloud's child views, then
     * swaps the empty hint in for the clear control.
     */
    private void clearHistory(){
        mDataList.clear();
        mTagCloudByHistoryAdapter.notifyDataSetChanged();
        mTagCloudLayoutHistoryLayout.removeAllViews();

        mEmptyByHistory.setVisibility(View.VISIBLE);
        mCleanHistroy.setVisibility(View.GONE);
        // Deletes every stored history row on the calling thread, so the next onResume shows the
        // empty hint.
        MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();
    }

    /**
     * Takes no options and returns an empty Bundle.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so words and history written while the user was away appear on
        // return.
        loadData();
    }
}
