/*
 * Shows every brand in a letter-indexed sticky list and opens search results for the tapped brand.
 * onCreateView builds the list, adapter and listeners, then starts loadData. loadData queries
 * brands on a worker thread and, on the main thread, refills the shared list. It then rebuilds the
 * letter-to-position map that the index scroller reads on touch. The load subscription is kept so
 * onDestroyView can cancel it.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.adapter.SearchBrandAdapter;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterApi;
import com.zalnevo.db.entity.Brand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchBrandFragment extends UmengTrackFragment {

    private StickyHeaderListView mStickyHeaderListView;
    private IndexScroller mIndexScroller;
    private List<Brand> mDataList;
    private Map<String, Integer> mLetterListIndexMap;
    private FilterApi filterApi;
    private SearchBrandAdapter mAdapter;
    private Subscription mBrandSubscription;

    /**
     * Creates the API object on first use and reuses it afterwards.
     */
    public FilterApi getFilterApi() {
        if (filterApi == null) {
            filterApi = new FilterApi();
        }
        return filterApi;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_brand, null);
        // initView must come first because the load callback writes into mDataList and mAdapter,
        // which are created there.
        initView(view);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late result from touching the list after the view is gone.
        if (mBrandSubscription != null) {
            mBrandSubscription.unsubscribe();
            mBrandSubscription = null;
        }
        super.onDestroyView();
    }

    private void loadData() {
        // An empty result leaves the list and index untouched. Errors are only printed.
        mBrandSubscription = Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                subscriber.onNext(getFilterApi().selectAllBrand(false, false));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Brand>, Observable<List<Brand>>>() {
                    @Override
                    public Observable<List<Brand>> call(List<Brand> brands) {
                        return Observable.just(brands);
                    }
                }).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                if (!brands.isEmpty()) {
                    mDataList.clear();
                    mDataList.addAll(brands);
                    // The index is rebuilt before the adapter refresh so it matches the new rows.
                    initSelectionLetters(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void initView(View view) {
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

        mIndexScroller.setIndexbarFontHoverColor(this.getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(this.getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
        mStickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);

        mDataList = new ArrayList<>();
        mLetterListIndexMap = new HashMap<>();

        mAdapter = new SearchBrandAdapter(getActivity(), mDataList);
        mStickyHeaderListView.setAdapter(mAdapter);


        initListener();
    }

    private void initListener() {
        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
            @Override
            public void OnIndexScrollerTouchChanged(boolean isInTouch, String currentLetter) {
                // Letters without brands are ignored. There is no header row, so stored positions
                // are used as they are.
                if (mLetterListIndexMap != null && !mLetterListIndexMap.isEmpty()) {
                    //直接用点击的字母从索引中取出index，由index控制滑动位置
                    if (!mLetterListIndexMap.containsKey(currentLetter)) return;
                    int selection = mLetterListIndexMap.get(currentLetter);
                    mStickyHeaderListView.setSelection(selection);
                }
            }
        });
        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object data = parent.getAdapter().getItem(position);
                if (null == data) return;
                Brand brand = (Brand) data;

                // Passes the brand id as a string and its name, with the fixed values shown.
                startActivity(NewCarListBySearchActivity.buildIntentByBrandHasCategory(getActivity(), "0", null, brand.getId() + "", brand.getName(), "Y", "Search"));

                // The activity is finished one second later on the main thread. getActivity is
                // checked because the fragment may have detached by then.
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

            }
        });
    }

    /**
     * First letters are uppercased, and each letter keeps the index of its first brand. For
     * example, [Audi, BMW, Benz] gives A→0, B→1, which assumes the brands arrive grouped by
     * letter.
     */
    private void initSelectionLetters(List<Brand> datas) {
        mLetterListIndexMap.clear();
        if (null == datas || datas.isEmpty()) return;

        for (int i = 0, size = datas.size(); i < size; i++) {
            Brand brand = datas.get(i);
            String pinyinL = brand.getEnFirstChar().toUpperCase();
            if (!mLetterListIndexMap.containsKey(pinyinL)) {
                mLetterListIndexMap.put(pinyinL, i);
            }
        }

        String[] letters = getSectionLetter();
        if (letters != null && letters.length > 0) {
            mIndexScroller.setsSections(letters);

        }
    }

    /**
     * 分组器： 字母表
     */
    private String[] getSectionLetter() {
        // Joins the map keys with commas, splits them and sorts them, so {B, A} gives [A, B].
        StringBuffer sb = new StringBuffer();
        String key = "";
        for (Iterator iterator = mLetterListIndexMap.keySet().iterator(); iterator.hasNext(); ) {
            key = (String) iterator.next();
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(key);
        }
        key = sb.toString();
        String[] sectionLetters = key.split(",");
        Arrays.sort(sectionLetters);

        return sectionLetters;
    }

    /**
     * The fragment reads no arguments, so the bundle is empty.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;

    }
}
