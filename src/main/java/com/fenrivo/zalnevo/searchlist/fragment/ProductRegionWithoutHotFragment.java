/*
 * Shows a province list in a sticky-header list with a letter index bar, with no hot-province grid
 * header. onCreateView reads the bundle that buildBundle writes and binds the views. onDataRead
 * then loads provinces from the inherited getProductProvinceWithoutNear(false) on a new thread,
 * and falls back to getProductArea() when that result is empty. Once the shared mDataList is
 * filled, initSelectionLetters maps each first letter to its first row and gives the sorted
 * letters to the IndexScroller. recycleViewListener wires row clicks to
 * RegionSelectActivity.jumpNextCityPage and index touches to list scrolling. One Handler serves
 * both the delayed index build and the index toast.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.RegionSelectActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ProductRegionAdapter;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductRegionWithoutHotFragment extends BaseProductNomalEqFragment {
    StickyHeaderListView mStickyHeaderListview;

    private String mBusCloseTag;
    private String mBusSelectedTag;

    private Area mAreaProvince;
    private Area mAreaCity;

    private Area mLocationProvince;
    private TextView mHotProvince;

    private List<Area> mDataList;
    private ProductRegionAdapter mProvinceAdapter;

    /**
     * Maps each first letter to the position of its first row. For example, rows A, A, B give
     * {A=0, B=2}. The map is rebuilt after every load.
     */
    protected Map<String, Integer> mSelectionLetter;
    private IndexScroller mIndexScroller;
    protected TextView mIndexView;
    private LinearLayout mProductByHotRootView;
    private String resource;

    /**
     * Shared by the delayed index build and the toast hide. showCustomToast clears all of its
     * callbacks, so a touch within 50 ms of a load also drops the pending index build.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Must run before the views are built so the selection and resource fields are set. It
        // requires arguments from buildBundle; without a bundle the first getString fails.
        getBundleArguments();

        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View rootView = inflater.inflate(R.layout.fragment_region_province_without_hot, null);
        mStickyHeaderListview = (StickyHeaderListView) rootView.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) rootView.findViewById(R.id.index_scroller);
        mIndexView = (TextView) rootView.findViewById(R.id.tvToast);

        // initView creates mSelectionLetter, which must exist before initSelectionLetters clears
        // it.
        initView();
        onDataRead();

        // This runs before the load result arrives on the main thread. When no province was
        // passed, the adapter therefore gets this blank Area's getId() instead of the "0"
        // fallback.
        if (mAreaProvince == null) {
            mAreaProvince = new Area();
        }
        return rootView;
    }

    private void initView() {
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(
                getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(
                getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        resetSelected(mAreaProvince, mAreaCity);
    }

    private void initSelectionLetters() {
        // Deferred 50 ms through the shared handler, so it runs after the adapter refresh that was
        // posted just before it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSelectionLetter.clear();
                // On empty data it returns before setsSections, so the index bar keeps its
                // previous sections.
                if (mDataList == null || mDataList.isEmpty()) {
                    return;
                }
                // Only the first index for each letter is stored, so this assumes rows are grouped
                // by first letter. For example, rows A, B, B, C store B=1, not B=2.
                for (int i = 0; i < mDataList.size(); i++) {
                    String currentLetter = mDataList.get(i).getEnFirstChar();
                    if (!mSelectionLetter.containsKey(currentLetter)) {
                        mSelectionLetter.put(currentLetter, i);
                    }
                }
                String[] letters = getSectionLetter();
                if (letters != null && letters.length > 0) {
                    mIndexScroller.setsSections(letters);
                    mIndexScroller.invalidate();
                }
            }
        }, 50);
    }

    /**
     * Joins the keys with commas and splits them again. An empty map gives [""] rather than an
     * empty array, and a null key appears as "null".
     */
    private String[] getSectionLetter() {
        StringBuffer letterSb = new StringBuffer();
        for (String i : mSelectionLetter.keySet()) {
            if (!TextUtils.isEmpty(letterSb.toString())) {
                letterSb.append(",");
            }
            letterSb.append(i);
        }
        String letters[] = letterSb.toString().split(",");
        // Natural String order puts digits before uppercase letters and uppercase before
        // lowercase. For example, {"B", "1", "A"} becomes ["1", "A", "B"].
        Arrays.sort(letters);

        for (int i = 0; i < letters.length; i++) {
            // Only the exact key "1" is shown as "热". The map still holds "1", so a touch on "热"
            // is handled by its own branch in the touch listener, not by a map lookup.
            if (letters[i] == null || !letters[i].equals("1")) {
                continue;
            }
            letters[i] = "热";
        }
        return letters;
    }

    /**
     * Only stores the two areas. They reach the adapter when onDataRead's result is delivered.
     */
    public void resetSelected(Area selectedProvinceArea, Area selecteCityArea) {
        mAreaProvince = selectedProvinceArea;
        mAreaCity = selecteCityArea;
    }

    private void onDataRead() {
        // The adapter holds this same list, so later clear/addAll calls change its data in place
        // and need notifyDataSetChanged.
        mDataList = new ArrayList<>();
        mProvinceAdapter = new ProductRegionAdapter(getActivity(), mDataList);
        mStickyHeaderListview.setAdapter(mProvinceAdapter);

        // Emits once and never completes. The load runs on a new thread, and the subscriber runs
        // on the main thread. flatMap passes the list through unchanged.
        Observable.create(new Observable.OnSubscribe<List<com.zalnevo.db.entity.Area>>() {
            @Override
            public void call(Subscriber<? super List<com.zalnevo.db.entity.Area>> subscribe) {
                // An exception thrown here reaches the Throwable action, which only prints it, so
                // the list stays empty.
                subscribe.onNext(getProductProvinceWithoutNear(false));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<com.zalnevo.db.entity.Area>, Observable<List<com.zalnevo.db.entity.Area>>>() {
                    @Override
                    public Observable<List<com.zalnevo.db.entity.Area>> call(List<com.zalnevo.db.entity.Area> areas) {
                        return Observable.just(areas);
                    }
                }).subscribe(new Action1<List<com.zalnevo.db.entity.Area>>() {
            @Override
            public void call(List<com.zalnevo.db.entity.Area> areas) {
                // The selection is pushed to the adapter before its data changes: the province id,
                // or "0" with no province, and the city name, or "" with no city.
                if (!areas.isEmpty()) {
                    mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                    mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());

                    mDataList.clear();
                    mDataList.addAll(areas);

                    // The list has already been replaced at this point. If the activity is gone,
                    // the refresh, index build and listeners are all skipped.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProvinceAdapter.notifyDataSetChanged();
                            initSelectionLetters();
                        }
                    });
                    // Listeners are attached right away, while the refresh and index build are
                    // still queued.
                    recycleViewListener();
                } else if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<com.zalnevo.db.entity.Area> productArea = getProductArea();

                            mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                            mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());

                            mDataList.clear();
                            mDataList.addAll(productArea);

                            mProvinceAdapter.notifyDataSetChanged();
                            initSelectionLetters();
                            recycleViewListener();
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Runs after every load. It replaces both listeners instead of adding more.
     */
    private void recycleViewListener() {
        if (mProvinceAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the parent's adapter at the clicked position and is cast
                    // to Area.
                    Area area = (Area) parent.getAdapter().getItem(position);
                    if (area == null) {
                        return;
                    }

                    // A null id is stored as "0".
                    mProvinceAdapter.setSelectedProvinceId(area.getId() == null ? "0" : area.getId());
                    // Only a RegionSelectActivity host moves on to the city page. Other hosts only
                    // get the adapter's selected id updated.
                    if (getActivity() instanceof RegionSelectActivity) {
                        ((RegionSelectActivity) getActivity()).jumpNextCityPage(area);
                    }
                }
            });
        }
        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean touch, String letter) {
                    showCustomToast(letter);
                    int index = 0;
                    if (mSelectionLetter != null && !mSelectionLetter.isEmpty()) {
                        if (letter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        } else if (letter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        } else if (!mSelectionLetter.containsKey(letter)) {
                            return;
                        }
                        index = mSelectionLetter.get(letter);
                    }
                    mStickyHeaderListview.setSelection(index);
                }
            });
        }
    }

    /**
     * Posts the area on a bus event chosen by resource, then finishes the activity. Any resource
     * other than "home" or "searchList" posts nothing but still finishes.
     */
    private void postSelectHotProvince(Area area) {
        if (resource.equals("home")) {
            FenrivoBus.getDefault().post("intentMunicipalitiesDirectly", area);
        } else if (resource.equals("searchList")) {
            FenrivoBus.getDefault().post("intentSearchListMunicipalitiesDirectly", area);
        }
        getActivity().finish();
    }

    /**
     * Drops pending index builds and toast hides so none of them run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each touch restarts the 300 ms hide timer. Touches at 0 ms and 200 ms hide the letter at 500
     * ms.
     */
    private void showCustomToast(String letter) {
        mIndexView.setText(letter);
        mIndexView.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndexView.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * These keys must match the ones getBundleArguments reads, case included.
     */
    public static Bundle buildBundle(String mBusCloseTag, String mBusSelectedTag, Area areaProvince, Area areaCity) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", mBusCloseTag);
        bundle.putString("DrawerSelectedTag", mBusSelectedTag);
        bundle.putSerializable("SelectedProvince", areaProvince);
        bundle.putSerializable("selectedCity", areaCity);
        return bundle;
    }

    /**
     * The hot list is stored through a Serializable cast, so the List passed in must be
     * serializable, such as an ArrayList, or the cast fails.
     */
    public static Bundle buildBundle(String mBusCloseTag, String mBusSelectedTag, Area areaProvince, Area areaCity, String resource, Area locationProvince, List<Area> mHotProvinceList) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", mBusCloseTag);
        bundle.putString("DrawerSelectedTag", mBusSelectedTag);
        bundle.putSerializable("SelectedProvince", areaProvince);
        bundle.putSerializable("selectedCity", areaCity);
        bundle.putString("resoure", resource);
        bundle.putSerializable("locationProvince", locationProvince);
        bundle.putSerializable("listHotProvince", (Serializable) mHotProvinceList);
        return bundle;
    }

    public void getBundleArguments() {
        Bundle bundle = getArguments();
        mBusCloseTag = bundle.getString("drawerBusCloseTag");
        mBusSelectedTag = bundle.getString("DrawerSelectedTag");
        mAreaProvince = (Area) bundle.getSerializable("SelectedProvince");
        mAreaCity = (Area) bundle.getSerializable("selectedCity");
        // Reads the key spelled "resoure", as buildBundle writes it. It is null when absent.
        resource = bundle.getString("resoure", null);
        mLocationProvince = (Area) bundle.getSerializable("locationProvince");
    }
}
