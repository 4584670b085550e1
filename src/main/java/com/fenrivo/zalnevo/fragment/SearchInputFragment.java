/*
 * Shows the search page's two tag clouds: search history read from the local database, and hot
 * keywords that start from a string-array resource and are then replaced by a cached copy or a
 * network reply. Each resume reloads both. Cached hot words are read on a background thread and
 * shown on the main thread, and they are fetched again when the cache is empty or more than an
 * hour old. A network reply replaces both the shown words and the cache. Tapping a tag logs the
 * keyword and opens the search result list, and the clear button empties history on screen and in
 * the database.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.adapter.TagCloudByHistoryAdapter;
import com.fenrivo.zalnevo.adapter.TagCloudByHotSearchAdatper;
import com.fenrivo.zalnevo.api.InfoApiHotKeyWord;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.dao.HotWordsModel;
import com.fenrivo.zalnevo.dao.SearchHistoryEntity;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索历史以及热门搜索
 */
public class SearchInputFragment extends Fragment implements APIFinishCallback {

    private TagCloudLayout historyLayout;
    private TagCloudLayout hotSearchLayout;
    private TagCloudByHotSearchAdatper hotSearchAdapter;
    private TagCloudByHistoryAdapter historyAdapter;
    /**
     * Backs the hot-word adapter; setHotWords changes this list in place rather than reassigning
     * it, then notifies the adapter it was passed to.
     */
    private List<HotWordsModel> hotWordsList;
    /**
     * Written only by createDefaultHotWords; holds the same objects that are first copied into
     * hotWordsList.
     */
    private List<HotWordsModel> defaultHotWords;
    /**
     * Backs the history adapter the same way, filled by showHistory in reversed order.
     */
    private List<SearchHistoryEntity> searchHistoryList;
    private LinearLayout cleanHistoryView;
    private TextView emptyHistoryText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_input, null);
        // Must run before loadData, which onResume calls later, because setHotWords and
        // showHistory use the views and adapters set up here.
        initViews(view);
        return view;
    }

    /**
     * 装载数据
     */
    private void loadData() {

        // 加载本地缓存热门搜索词
        Observable.create(new Observable.OnSubscribe<List<HotWordsModel>>() {
            @Override
            public void call(Subscriber<? super List<HotWordsModel>> subscriber) {
                // Runs on the new thread chosen by subscribeOn, so the database read stays off the
                // main thread; onNext is the only signal sent.
                subscriber.onNext(MainApp.getDaoSession().getHotWordsModelDao().loadAll());
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(hotWords -> mapCachedHotWords(hotWords))
                .subscribe(new Action1<List<HotWordsModel>>() {
                    @Override
                    public void call(List<HotWordsModel> hotWords) {
                        // mapCachedHotWords emits a list only when the cache is null or empty, so
                        // reaching here means there is nothing cached and the network must supply
                        // the words.
                        if (hotWords.isEmpty()) {
                            fetchHotKeywords();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the default or previous hot words stay on
                        // screen.
                        throwable.printStackTrace();
                    }
                });

        // 显示搜索历史
        Observable.create(new Observable.OnSubscribe<List<SearchHistoryEntity>>() {
            @Override
            public void call(Subscriber<? super List<SearchHistoryEntity>> subscriber) {
                // No scheduler is set on this chain, so history is read and shown synchronously on
                // the thread calling loadData, which is the main thread when called from onResume.
                subscriber.onNext(MainApp.getDaoSession().getSearchHistoryEntityDao().loadAll());
            }
        })
                .subscribe(new Action1<List<SearchHistoryEntity>>() {
                    @Override
                    public void call(List<SearchHistoryEntity> searchHistoryEntities) {
                        showHistory(searchHistoryEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }


    // ---------------------------------------热门搜索操作---------------------------------------------------
    /**
     * 数据映射<br/>
     * 缓存不为空时直接显示缓存;缓存为空时继续发射,以便从网络加载
     *
     * @param hotWords
     * @return Observable
     */
    private Observable<List<HotWordsModel>> mapCachedHotWords(final List<HotWordsModel> hotWords) {

        // 是否要从网络加载
        boolean isLoadFromNetwork = false;
        // 缓存是否超时
        boolean isCacheExpired = true;

        if (hotWords == null || hotWords.isEmpty()) {
            isLoadFromNetwork = true;
        } else {
            // 数据超时
            long cacheTime = hotWords.get(0).getModelCreateTime();
            long currentTime = System.currentTimeMillis();

            // Age is measured from the first cached row's create time: with cacheTime 1,000,000
            // and currentTime 4,600,000 the difference is exactly 3,600,000 ms and still counts as
            // fresh, but one millisecond later the cache is expired.
            if ((currentTime - cacheTime) <= (60 * 60 * 1000)) { // 一个钟
                isCacheExpired = false;
            }
        }

        // 缓存不为空时直接显示缓存的热门词汇
        if (!isLoadFromNetwork) {
            // Stale words are still shown at once, so the old list stays visible while a refresh
            // runs.
            setHotWords(hotWords);
            // A non-empty cache is shown here and null is returned; an expired one is also refetched.
            if (isCacheExpired) {
                fetchHotKeywords();
            }
            return null;
        }

        // 缓存内容为空,交给订阅者从网络获取
        if (isCacheExpired) {
            // Reached only for a null or empty cache, where isCacheExpired keeps its default of
            // true; both branches emit the same list for the subscriber's empty check.
            return Observable.just(hotWords);
        } else {
            return Observable.just(hotWords);
        }
    }

    /**
     * 设置热门搜索词
     *
     * @param hotWords
     */
    public void setHotWords(List<HotWordsModel> hotWords) {
        // Null leaves the current words on screen; otherwise the list is refilled in place and the
        // adapter redraws.
        if (hotWords != null) {
            hotWordsList.clear();
            hotWordsList.addAll(hotWords);
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存热门搜索词到本地
     *
     * @param hotWords
     */
    public void saveHotWords(List<HotWordsModel> hotWords) {
        // Delete-then-insert replaces the whole cache, so only the latest reply's words are kept.
        MainApp.getDaoSession().getHotWordsModelDao().deleteAll();
        MainApp.getDaoSession().getHotWordsModelDao().insertInTx(hotWords);
    }

    /**
     * 从网络加载热门搜素词
     */
    public void fetchHotKeywords() {
        // Passes this fragment as the callback, so the reply arrives in onApiFinish.
        ZalneVoHttpClient.execute(new InfoApiHotKeyWord(), this);
    }

    /**
     * 显示浏览历史
     *
     * @param recentHistory
     */
    public void showHistory(List<SearchHistoryEntity> recentHistory) {
        // Null or empty only switches to the placeholder text and returns; searchHistoryList keeps
        // whatever it held before.
        if (recentHistory == null || recentHistory.isEmpty()) {
            cleanHistoryView.setVisibility(View.GONE);
            emptyHistoryText.setVisibility(View.VISIBLE);
            return;
        } else {
            emptyHistoryText.setVisibility(View.GONE);
            cleanHistoryView.setVisibility(View.VISIBLE);
        }
        // Reverses the caller's list in place before copying: rows loaded as a, b, c are shown as
        // c, b, a.
        Collections.reverse(recentHistory);
        if (searchHistoryList == null)
            searchHistoryList = new ArrayList<>();
        searchHistoryList.clear();
        searchHistoryList.addAll(recentHistory);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 默认的热门词
     */
    private List<HotWordsModel> createDefaultHotWords() {
        String[] hotKeyWords = getResources().getStringArray(R.array.hot_search_keyword);
        defaultHotWords = new ArrayList<HotWordsModel>();

        for (String word : hotKeyWords) {
            // Every default word gets id 0 and the current time as its create time.
            defaultHotWords.add(new HotWordsModel(0, word, System.currentTimeMillis()));
        }
        return defaultHotWords;
    }

    private void initViews(View view) {
        historyLayout = (TagCloudLayout) view.findViewById(R.id.tag_cloud_history_search);
        hotSearchLayout = (TagCloudLayout) view.findViewById(R.id.tag_cloud_hot_search);
        emptyHistoryText = (TextView) view.findViewById(R.id.empty_history);
        // Both clouds use the same tag spacing of 15 and line spacing of 25.
        historyLayout.setTagSpacing(15);
        historyLayout.setLineSpacing(25);
        hotSearchLayout.setTagSpacing(15);
        hotSearchLayout.setLineSpacing(25);

        cleanHistoryView = (LinearLayout) view.findViewById(R.id.clean_history);

        hotWordsList = new ArrayList<>();
        // Resource defaults fill the hot cloud until the cache or a network reply replaces them.
        hotWordsList.addAll(createDefaultHotWords());

        hotSearchAdapter = new TagCloudByHotSearchAdatper(getActivity(), hotWordsList);
        hotSearchLayout.setAdapter(hotSearchAdapter);

        searchHistoryList = new ArrayList<>();
        historyAdapter = new TagCloudByHistoryAdapter(getActivity(), searchHistoryList);
        historyLayout.setAdapter(historyAdapter);

        // 热门搜索点击事件
        hotSearchLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hot-word taps pass false, true to the tracker while history taps pass true,
                // false; both open the same result page with "Y" and "SearchInput".
                SensorsEventKey.trackSearchKeyword(getActivity(), hotWordsList.get(position).getWord(), false, true);
                String keyword = hotWordsList.get(position).getWord();
                startActivity(NewCarListBySearchActivity.buildIntent(getActivity(), keyword, "Y", "SearchInput"));

            }
        });

        // 搜索历史点击事件
        historyLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps while the history list is empty, so get(position) is never called
                // on an empty list.
                if (searchHistoryList == null || searchHistoryList.isEmpty())
                    return;
                SensorsEventKey.trackSearchKeyword(getActivity(), searchHistoryList.get(position).getHistoryStr(), true, false);
                SearchHistoryEntity entity = searchHistoryList.get(position);
                //搜索关键字
                startActivity(NewCarListBySearchActivity.buildIntent(getActivity(), entity.getHistoryStr(), "Y", "SearchInput"));
            }
        });
        cleanHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
    }

    private void clearHistory() {
        searchHistoryList.clear();
        historyAdapter.notifyDataSetChanged();
        // Drops the tag views directly as well as notifying the adapter of the emptied list.
        historyLayout.removeAllViews();
        emptyHistoryText.setVisibility(View.VISIBLE);
        cleanHistoryView.setVisibility(View.GONE);
        // Deletes the stored rows on the main thread where the click arrives, so the next
        // showHistory finds nothing.
        MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();
    }


    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle createArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes history and checks the hot-word cache age again each
        // time the page comes back.
        loadData();
        // Paired with onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onApiFinish(FenrivoBasicResponse response) {
        // Drops replies that arrive after the host activity is gone or finishing, since
        // setHotWords would update its views.
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }

        // Only status 0 is handled; any other reply keeps the current words and leaves the cache
        // untouched.
        if (response.status == 0) {
            InfoApiHotKeyWord.InfoApiHotKeyWordReponse res = (InfoApiHotKeyWord.InfoApiHotKeyWordReponse) response;
            // 设置热门词条
            setHotWords(res.hotWords);
            // 保存词条到缓存
            saveHotWords(res.hotWords);
        }
    }
}
