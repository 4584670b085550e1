/*
 * Shows an alphabetical brand list with a side letter index. loadBrands fetches all brands on a
 * new thread and delivers them on the main thread. They replace the contents of the list the
 * adapter wraps, and updateSectionIndex then rebuilds the letter-to-position map and the scroller
 * letters. Touching a letter jumps the list to the first brand under it, and tapping a brand opens
 * the result list and finishes the host activity one second later. The load subscription is
 * cancelled in onDestroyView.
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

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.adapter.SearchBrandAdapter;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

/**
 * used to show car search type.
 */
public class SearchBrandFragment extends Fragment {

    private StickyHeaderListView listView;

    private IndexScroller indexScroller;
    private SearchBrandAdapter adapter;
    private List<Brand> brands;
    /**
     * Maps an upper-cased first letter to the position of the first brand with that letter, so an
     * index jump lands at the start of its group.
     */
    private Map<String, Integer> brandIndexMap;
    private Subscription brandSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_brand, null);
        initViews(view);
        loadBrands();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (brandSubscription != null) {
            brandSubscription.unsubscribe();
            brandSubscription = null;
        }
        super.onDestroyView();
    }

    private void loadBrands() {
        // The source emits one list and never completes, and flatMap with just passes that list
        // through unchanged.
        brandSubscription = Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                subscriber.onNext(FilterApi.getInstance().getAllBrands("asc", false, false));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Brand>, Observable<? extends List<Brand>>>() {
            @Override
            public Observable<? extends List<Brand>> call(List<Brand> brands) {
                return Observable.just(brands);
            }
        }).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                // An empty result leaves the current list and index as they were.
                if (!brands.isEmpty()) {
                    // Cleared and refilled in place because the adapter holds this same list
                    // instance. Assigning a new list to the field would leave the adapter showing
                    // the old one.
                    SearchBrandFragment.this.brands.clear();
                    SearchBrandFragment.this.brands.addAll(brands);
                    updateSectionIndex(SearchBrandFragment.this.brands);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });


    }

    private void initViews(View view) {
        indexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);
        indexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        indexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        indexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        listView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);

        // The list and map must exist before loadBrands emits; onCreateView calls initViews first
        // for this reason.
        brands = new ArrayList<>();
        brandIndexMap = new HashMap<>();

        adapter = new SearchBrandAdapter(getActivity(), brands);
        listView.setAdapter(adapter);

        setListeners();
    }

    private void setListeners() {

        indexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
            @Override
            public void onTouchChanged(boolean flag, String indexString) {
                // Letters with no brand in the map are ignored.
                if (brandIndexMap != null && !brandIndexMap.isEmpty() && brandIndexMap.containsKey(indexString)) {
                    listView.setSelection(brandIndexMap.get(indexString));
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Brand brand = (Brand) parent.getAdapter().getItem(position);
                if (brand != null) {
                    //eventId:SearchAllBrandItemClick
                    MobclickAgent.onEvent(getActivity(), "SearchAllBrandItemClick");
                    // The numeric id is turned into a string by concatenation.
                    startActivity(NewCarListBySearchActivity.createBrandIntent(getActivity(), "" + brand.getId(), brand.getName(), "Y", "Search"));
                    // Finishing is delayed one second on the main thread. The null check covers
                    // the fragment having been detached in that time.
                    Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Walks the list in order and keeps only the first position for each letter. For example,
     * Audi, BMW, Benz, Chery give A→0, B→1, C→3.
     */
    private void updateSectionIndex(List<Brand> brands) {
        brandIndexMap.clear();
        if (brands == null || brands.isEmpty()) return;

        for (int i = 0; i < brands.size(); i++) {
            String enFirstChar = brands.get(i).getEnFirstChar().toUpperCase();
            if (!brandIndexMap.containsKey(enFirstChar)) {
                brandIndexMap.put(enFirstChar, i);
            }
        }

        String[] sections = buildSectionArray();
        // The scroller's sections are replaced only when the array is non-empty.
        if (sections != null && sections.length > 0) {
            indexScroller.setsSections(sections);
        }
    }

    /**
     * The keys are joined with commas, split back and sorted, because the order of HashMap.keySet
     * is unspecified; for example, B, A, C becomes "B,A,C" and then A, B, C.
     */
    private String[] buildSectionArray() {
        StringBuffer keyString = new StringBuffer();
        for (String enFirstChar : brandIndexMap.keySet()) {
            if (!TextUtils.isEmpty(keyString.toString())) {
                keyString.append(",");
            }
            keyString.append(enFirstChar);
        }
        String[] keyArray = keyString.toString().split(",");
        Arrays.sort(keyArray);
        return keyArray;
    }

    /**
     * The brand tab takes no arguments; an empty bundle is returned for the fragment group.
     */
    public static Bundle newArguments() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the class's simple name, paired across onResume
        // and onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
