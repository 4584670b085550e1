/*
 * Shows a letter-indexed province list with a header grid of hot provinces and a tappable location
 * label, and hands the chosen province back through the event bus. onCreateView first reads the
 * arguments, because initView builds the hot grid, the location label and the selection state from
 * those fields. onDataRead then loads provinces on a worker thread and refills the shared
 * mDataList in place. It rebuilds the letter-to-position map used by the index scroller and
 * attaches the click listeners. Picking a hot entry, the location or one of four named provinces
 * posts it and finishes the activity. Other provinces go to the activity's city page.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.ProductRegionActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ProductRegionAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductRegionHotAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductRegionFragment extends BaseProductNomalEqFragment {

    /**
     * The handler is built with no explicit looper, so messages run on the thread that created the
     * fragment. The message's what value is ignored, and each message rebuilds the letter index
     * from mDataList.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            initSelectionLetters(mDataList);

        }
    };

    IndexScroller mIndexScroller;
    StickyHeaderListView mStickyHeaderListview;
    TextView mTvLocationRegion;
    /**
     * The province adapter holds this same list object, so loads replace its contents with clear
     * and addAll rather than assigning a new list.
     */
    private List<Area> mDataList;
    /**
     * Maps each first letter to its list position. getSectionLetter also adds a "1" key mapped to
     * 1 for the hot row.
     */
    private Map<String, Integer> mSelectionLetter;
    private ProductRegionAdapter mProvinceAdapter;
    private String mBusCloseTag;
    private String mBusSelectedTag;

    public final static String INTENT_MUNICIPALITIES_DIRECTLY = "intentMunicipalitiesDirectly";
    public final static String INTENT__SEARLIST_MUNICIPALITIES_DIRECTLY = "intentSearchListMunicipalitiesDirectly";
    public final static String INTENT_EXTER_SELECTED_PROVINCE = "SelectedProvince";
    public final static String INTENT_EXTER_LOCATION_PROVINCE = "locationProvince";
    public final static String INTENT_EXTER_SELECTED_CITY = "selectedCity";
    public final static String INTENT_EXTER_HOT_PROVINCE_LIST = "listHotProvince";
    private String resource;
    private List<Area> mHotList;
    private Area mLocationProvince;

    private LinearLayout mProductByHotRootView;
    private RecyclerView mTagCloudByHotModel;
    private TextView mHotProvince;
    private Area mAreaProvince;
    private Area mAreaCity;
    private ProductRegionHotAdapter mHotAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This must run before initView, which reads mHotList, mLocationProvince and the selected
        // province and city set here.
        getBundleArguments();

        View view = inflater.inflate(R.layout.t_fragment_region_province, null);
        mStickyHeaderListview = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);
        mTvLocationRegion = (TextView) view.findViewById(R.id.tv_location_region);
        initView();
        onDataRead();

        // The listeners later call setId and setName on this object, so it must not be null.
        // initView has already run by this point, so the hot grid was highlighted with "0" when no
        // province was passed.
        if (mAreaProvince == null) {
            mAreaProvince = new Area();

        }

        return view;
    }

    private void initView() {
        mSelectionLetter = new HashMap<>();

        mIndexScroller.setIndexbarFontHoverColor(this.getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(this.getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        if (mHotList == null) {
            mHotList = new ArrayList<>();
        }
        // Inserts an entry with id "0" at the front unless the list already starts with one, so
        // repeated calls add it only once.
        if (mHotList.size() == 0 || !mHotList.get(0).getId().equals("0")) {
            Area temp = new Area();
            temp.setId("0");
            temp.setName("全国");
            mHotList.add(0, temp);
        }

        // The label is hidden when there is no location province or its name is blank, so its
        // click path only runs with a named province.
        if (mLocationProvince != null) {
            if (TextUtils.isEmpty(mLocationProvince.getName())) {
                mTvLocationRegion.setVisibility(View.GONE);
            } else {
                mTvLocationRegion.setText(mLocationProvince.getName());
            }
        } else {
            mTvLocationRegion.setVisibility(View.GONE);
        }

        mHotAdapter = new ProductRegionHotAdapter(getActivity(), mHotList);

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.t_product_gridview_hot_layout, null);
        mProductByHotRootView = (LinearLayout) headerView.findViewById(R.id.t_hot_by_rootview);
        mTagCloudByHotModel = (RecyclerView) headerView.findViewById(R.id.gridview_hot);
        mHotProvince = (TextView) headerView.findViewById(R.id.tv_hot_catgory);
        mHotProvince.setText(getString(R.string.t_hot_privince));
        mHotProvince.setTextColor(getResources().getColor(R.color.c_9EA4AF));
        // The header takes list position 0, so every province row sits one position lower than its
        // index in mDataList. It is added with null data, so getItem returns null for it.
        mStickyHeaderListview.addHeaderView(headerView, null, true);

        // The hot provinces are shown as a three-column grid with 5dp spacing converted to pixels.
        mTagCloudByHotModel.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTagCloudByHotModel.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5), false));
        mTagCloudByHotModel.setAdapter(mHotAdapter);

        mTvLocationRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelectHotProvince(mLocationProvince);
            }
        });

        // This highlights the current province in the hot grid. A null province selects id "0".
        resetSelected(mAreaProvince, mAreaCity);
    }


    /**
     * Maps each first letter to the list position of its first item, counting the one hot-province
     * header row. This assumes the list is already grouped by letter. For example,
     * [Anhui, Aomen, Beijing] gives A→1, B→3. A null or empty list
     * clears the map and leaves the scroller's sections unchanged.
     */
    private void initSelectionLetters(List<Area> datas) {
        mSelectionLetter.clear();
        if (null == datas || datas.isEmpty()) return;

        for (int i = 0, size = datas.size(); i < size; i++) {
            Area area = datas.get(i);
            String pinyinL = area.getEnFirstChar();
            if (!mSelectionLetter.containsKey(pinyinL)) {
                // The +1 skips the header row. Only the first index seen for a letter is kept, so
                // later rows with the same letter do not move it.
                mSelectionLetter.put(pinyinL, i + 1);
            }
        }

        // getSectionLetter also puts "1"→1 into the map, so after this call the map is never
        // empty.
        String[] letters = getSectionLetter();
        if (letters != null && letters.length > 0) {
            // The scroller's sections are replaced only when at least one letter came back.
            mIndexScroller.setsSections(letters);
            mIndexScroller.invalidate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Joins the map keys with commas, splits them back, sorts them, and renames "1" to "热".
     * Because '1' sorts before the letters, the hot label always comes first. For example, keys
     * {B, A} plus "1" become "1,A,B", sorted as [1, A, B], and returned as [热, A, B].
     */
    private String[] getSectionLetter() {
        StringBuffer sb = new StringBuffer();

        mSelectionLetter.put("1",1);
        String key = "";
        for (Iterator iterator = mSelectionLetter.keySet().iterator(); iterator.hasNext(); ) {
            key = (String) iterator.next();
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(key);
        }
        key = sb.toString();
        String[] sectionLetters = key.split(",");
        Arrays.sort(sectionLetters);

        for (int i = 0; i < sectionLetters.length; i++) {
            if (sectionLetters[i] != null && sectionLetters[i].equals("1")) {
                sectionLetters[i] = "热";
            }
        }
        return sectionLetters;
    }


    /**
     * This can be called before the views exist, so the hot adapter is refreshed only once
     * initView has created it.
     */
    public void resetSelected(Area province, Area city) {
        mAreaProvince = province;
        mAreaCity = city;
        if (mHotAdapter != null) {
            mHotAdapter.setCurrentSeriesId(province == null ? "0" : province.getId());
            mHotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is bound to the empty list first, then the query runs on a new thread. The
     * result is delivered on the main thread, and the flatMap passes it through unchanged. The
     * source emits once and never completes.
     */
    private void onDataRead() {
        mDataList = new ArrayList<>();
        mProvinceAdapter = new ProductRegionAdapter(getActivity(), mDataList);
        mStickyHeaderListview.setAdapter(mProvinceAdapter);

        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                subscriber.onNext(getProductProvinceWithoutNear(false));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
                    @Override
                    public Observable<List<Area>> call(List<Area> brands) {
                        return Observable.just(brands);
                    }
                }).subscribe(new Action1<List<Area>>() {
            @Override
            public void call(List<Area> areas) {
                if (!areas.isEmpty()) {
                    // Selection state is pushed to the adapter before the rows change. A null
                    // province becomes "0" and a null city becomes "".
                    mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                    mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());
                    mDataList.clear();
                    mDataList.addAll(areas);


                    // When the activity is gone or finishing, the method returns here. The list
                    // contents have already been replaced, but no refresh, index or listeners
                    // follow.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            mProvinceAdapter.notifyDataSetChanged();

                        }
                    });

                    //刷新右侧字母
                    handler.sendEmptyMessage(1);

                    // Listeners are attached only after a load, so taps and index touches do
                    // nothing until data arrives.
                    recycleViewListener();

                } else {
                    //获取数据出错的情况
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // An empty result falls back to getProductArea. The index is rebuilt
                            // directly here instead of through the handler.
                            List<Area> datalist = getProductArea();
                            mProvinceAdapter.setSelectedProvinceId(mAreaProvince == null ? "0" : mAreaProvince.getId());
                            mProvinceAdapter.setCurrentSelectedCity(mAreaCity == null ? "" : mAreaCity.getName());
                            mDataList.clear();
                            mDataList.addAll(datalist);
                            mProvinceAdapter.notifyDataSetChanged();
                            initSelectionLetters(mDataList);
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
     * Sets three listeners on every call: list item clicks, index-scroller touches and hot-grid
     * clicks.
     */
    private void recycleViewListener() {


        if (mProvinceAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the header returns null here, because the header was added with null
                    // data.
                    Object data = parent.getAdapter().getItem(position);
                    if (null == data) return;
                    Area province = (Area) data;
                    mProvinceAdapter.setSelectedProvinceId(province.getId() == null ? "0" : province.getId());
                    // Only these four names post directly and finish. Any other province goes to
                    // the city page, but only when the host is ProductRegionActivity; otherwise
                    // only the adapter's selected id changes.
                    if (province.getName().equals("北京") || province.getName().equals("天津") ||
                            province.getName().equals("上海") || province.getName().equals("重庆")) {
                        // The selection is copied into mAreaProvince rather than posting the
                        // tapped row object itself.
                        mAreaProvince.setId(province.getId());
                        mAreaProvince.setName(province.getName());
                        postSelectHotProvince(mAreaProvince);

                    } else if (getActivity() instanceof ProductRegionActivity) {
                        ((ProductRegionActivity) getActivity()).jumpNextCityPage(province);
                    }

                }
            });

        }

        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

                @Override
                public void OnIndexScrollerTouchChanged(boolean isInTouch, String currentLetter) {
                    // Touching "热" scrolls to position 0, the header row. A letter missing from
                    // the map leaves the list where it is. An empty map also scrolls to 0. For
                    // example, with A→1, touching A selects position 1, the first province row.
                    int selection = 0;
                    if (mSelectionLetter != null && !mSelectionLetter.isEmpty()) {
                        //直接用点击的字母从索引中取出index，由index控制滑动位置
                        if (currentLetter.equals("热")) {
                            //滑动到第一条
                            mStickyHeaderListview.setSelection(0);
                        } else {
                            //不存在的字母不滑动
                            if (currentLetter.equals("热")) {
                                mStickyHeaderListview.setSelection(0);
                            } else {
                                if (!mSelectionLetter.containsKey(currentLetter)) {
                                    return;
                                }
                                selection = mSelectionLetter.get(currentLetter);
                                mStickyHeaderListview.setSelection(selection);
                            }

                        }

                    } else {
                        mStickyHeaderListview.setSelection(selection);
                    }
                }
            });
        }

        if (mTagCloudByHotModel != null) {
            // A hot tap updates the highlight and copies the area into mAreaProvince. It then
            // posts it and finishes, and the refreshes run after finish has been requested.
            mHotAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {

                @Override
                public void onItemClick(View view, int position, Area area) {
                    if (area == null) return;

                    mHotAdapter.setCurrentSeriesId(area.getId());
                    mHotAdapter.setCurrentSeriesId(area.getId());
                    mAreaProvince.setId(area.getId());
                    mAreaProvince.setName(area.getName());
                    postSelectHotProvince(mAreaProvince);

                    mHotAdapter.notifyDataSetChanged();
                    mProvinceAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The post tag depends on resource: "home" and "searchList" each have their own tag. Any other
     * value, including null, posts nothing but still finishes the activity, so getActivity must be
     * non-null here.
     */
    private void postSelectHotProvince(Area category) {
        if ("home".equals(resource)) {
            FenrivoBus.getDefault().post(INTENT_MUNICIPALITIES_DIRECTLY, category);
        } else if ("searchList".equals(resource)) {
            FenrivoBus.getDefault().post(INTENT__SEARLIST_MUNICIPALITIES_DIRECTLY, category);
        }
        getActivity().finish();

    }


    /**
     * Leaves out resource, location and hot list. With this bundle, getBundleArguments reads null
     * for all three, so selections post nothing and the hot grid holds only the id-"0" entry.
     */
    public static Bundle buildBundle(String busCode, String selectedTag, Area province, Area currentCity) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCode);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putSerializable(INTENT_EXTER_SELECTED_PROVINCE, province);
        bundle.putSerializable(INTENT_EXTER_SELECTED_CITY, currentCity);
        return bundle;

    }

    public static Bundle buildBundle(String busCode, String selectedTag, Area province, Area currentCity, String resource, Area mLocationProvince, List<Area> listHotProvince) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCode);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putSerializable(INTENT_EXTER_SELECTED_PROVINCE, province);
        bundle.putSerializable(INTENT_EXTER_SELECTED_CITY, currentCity);
        // The key string must stay identical to the one read in getBundleArguments.
        bundle.putString("resoure", resource);
        bundle.putSerializable(INTENT_EXTER_LOCATION_PROVINCE, mLocationProvince);
        // The cast needs a Serializable list implementation, such as ArrayList, or it throws
        // ClassCastException.
        bundle.putSerializable(INTENT_EXTER_HOT_PROVINCE_LIST, (Serializable) listHotProvince);
        return bundle;

    }

    /**
     * getArguments must be non-null, so the fragment has to be given one of the buildBundle
     * results. The hot list is cast without checking its element type.
     */
    public void getBundleArguments() {
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mAreaProvince = (Area) getArguments().getSerializable(INTENT_EXTER_SELECTED_PROVINCE);
        mAreaCity = (Area) getArguments().getSerializable(INTENT_EXTER_SELECTED_CITY);
        resource = getArguments().getString("resoure", null);
        mLocationProvince = (Area) getArguments().getSerializable(INTENT_EXTER_LOCATION_PROVINCE);
        mHotList = (List<Area>) getArguments().getSerializable(INTENT_EXTER_HOT_PROVINCE_LIST);


    }

}
