/*
 * Shows the series (Model entries) of one brand as a sticky-header list with a letter index bar,
 * topped by a two-column grid of hot series. onCreateView reads the arguments written by
 * buildBundle, initView builds the hot-series header, and onLoadData runs two loads off the main
 * thread: the full list goes to onDataRead and the hot list fills mHotModelList. onDataRead
 * creates the list adapter, builds the letter-to-position map and only then installs the click and
 * index listeners. Each selection, from either list, ends in postSelectSeries, which posts on the
 * bus or hands the choice to the parent fragment and records the brand in oldCheckBrandId.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotSeriesAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductSeriesAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设备筛选-品牌页面2
 *
 */

public class ProductSeriesFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    /**
     * Argument keys shared by buildBundle and onCreateView, so both sides must use the same
     * constants.
     */
    public static final String INTENT_EXTER_SELECTED_SERIES   = "selectedSeries";
    public static final String INTENT_EXTER_SELECTED_MODELID  = "selectedModelId";
    public static final String INTENT_EXTER_HOT_BRAND  = "hotBrand";



    /**
     * Brand read from the "brandId" argument; its key is the brand id sent to both queries ("0"
     * when absent) and is sent as the parent entity with every selection.
     */
    private KeyValue<String, String> mKeyValueByBrand;
    /**
     * Brand key recorded by postSelectSeries; onDataRead keeps the previously selected series only
     * when the current brand key equals it. It starts null, so on a fresh instance the list
     * selection falls back to "0".
     */
    private String                   oldCheckBrandId;

    private ProductSeriesAdapter mAdapter;
    private String               mCategoryId;
    private String               mBusCloaseTag;
    private String               mBusSelectedTag;

    private ProductHotSeriesAdapter mHotByModelAdapter;
    private RecyclerView            mTagCloudByHotModel;
    private LinearLayout            mProductByHotRootView;

    /**
     * Maps a first letter to the index of the first model with that letter in the list given to
     * onDataRead; filled by initSelectionLetters and read by the index-bar listener.
     */
    private Map<String, Integer> mSelectionLetter;

    TextView mTvTitle;
    StickyHeaderListView mStickyHeaderListview;
    IndexScroller        mIndexScroller;

    private List<Model> mHotModelList;
    private String mSelectedModelId;
    private String mSelectedSeriesId;

    private String source;//刷选器分开的进展方式不同
    private boolean mHotRecommendBrand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_brand, null);

        // getArguments() must be the bundle from buildBundle; the string keys here mirror the ones
        // written there.
        mBusCloaseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mCategoryId = getArguments().getString("categoryId");
        mKeyValueByBrand = (KeyValue<String, String>) getArguments().getSerializable("brandId");
        mSelectedModelId = getArguments().getString(INTENT_EXTER_SELECTED_MODELID);
        mSelectedSeriesId = getArguments().getString(INTENT_EXTER_SELECTED_SERIES);
        source = getArguments().getString("OpenSource");
        mHotRecommendBrand = getArguments().getBoolean(INTENT_EXTER_HOT_BRAND);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mStickyHeaderListview = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no open source the drawer is closed through the bus with an empty payload;
                // otherwise the parent must be a BaseBrandAndSeriesGroupFragment, because the cast
                // is unchecked.
                if(TextUtils.isEmpty(source)){
                    FenrivoBus.getDefault().post(mBusCloaseTag, "");
                }else{
                    ((BaseBrandAndSeriesGroupFragment)getParentFragment()).backFromSeries(null);
                }


            }
        });
        // onTouch returns true, so touches on the toolbar root are consumed instead of reaching
        // views beneath it.
        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);

        // initView must run before onLoadData, because the load callbacks use mSelectionLetter,
        // mHotModelList and mHotByModelAdapter, which initView creates.
        initView();

        onLoadData();

        return view;
    }

    /**
     * Null maps to "0" in both adapters; either adapter may still be null if its data has not
     * arrived, in which case only the field is updated and later loads read it.
     */
    public void resetSelected(String seriesId) {
        this.mSelectedSeriesId = seriesId;
        if (mAdapter != null) {

            mAdapter.setCurrentSeriesId((seriesId == null) ? "0" : seriesId);
            mAdapter.notifyDataSetChanged();
        }
        if (mHotByModelAdapter != null) {
            mHotByModelAdapter.setCurrentSeriesId(mSelectedSeriesId!=null?mSelectedSeriesId:"0" );
            mHotByModelAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.product_series));
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(ContextCompat.getColor(getActivity(), R.color.c_C93437));//按下时右边字母颜色
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));//未按下时右边字母颜色
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mHotModelList = new ArrayList<>();
        mHotByModelAdapter = new ProductHotSeriesAdapter(getActivity(), mHotModelList);

        View productHotRootView = LayoutInflater.from(getActivity()).inflate(R.layout.product_category_hot_layout, null);
        mProductByHotRootView = (LinearLayout) productHotRootView.findViewById(R.id.category_hot_by_rootview);
        mTagCloudByHotModel = (RecyclerView) productHotRootView.findViewById(R.id.cloud_category_hot);


        // Two-column grid whose 5dp gap is converted to pixels for the current screen.
        mTagCloudByHotModel.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mTagCloudByHotModel.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getActivity(), 5),
                false));

        //添加头部
        TextView tvCatgoryHot = (TextView) productHotRootView.findViewById(R.id.tv_hot_catgory);

        tvCatgoryHot.setText(getString(R.string.hot_series));

        // The header is added with null data, so a click on it reaches the item listener as a null
        // model.
        mStickyHeaderListview.addHeaderView(productHotRootView, null, true);

        mTagCloudByHotModel.setAdapter(mHotByModelAdapter);

    }

    private void onDataRead(List<Model> list) {


        // A new adapter is built on every call rather than updating an existing one.
        mAdapter = new ProductSeriesAdapter(getActivity(), list);


        // The saved series is reused only for the same brand. Example: oldCheckBrandId "12" and
        // brand key "12" keep mSelectedSeriesId (or "0" if null); brand key "15" selects "0".
        if (mKeyValueByBrand != null && mKeyValueByBrand.getKey().equals(oldCheckBrandId)) {
            mAdapter.setCurrentSeriesId(mSelectedSeriesId!=null?mSelectedSeriesId:"0");
        } else {
            mAdapter.setCurrentSeriesId("0");//品牌变化时默认选中不限
        }

        initSelectionLetters(list);

        //设置适配器
        mStickyHeaderListview.setAdapter(mAdapter);
        // initListener runs after the adapter is set because it skips the item listener while
        // mAdapter is null.
        initListener();

    }

    /**
     * Starts the full-list load and the hot-list load in parallel; their callbacks run on the main
     * thread in whichever order they finish.
     */
    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null category id or brand key is replaced with "0" before querying.
                final List<Model> list = getModelByBrand(mCategoryId == null ? "0" : mCategoryId, (mKeyValueByBrand == null || mKeyValueByBrand.getKey() == null) ? "0" : mKeyValueByBrand.getKey(), true);
                // The fragment may have been detached while the query ran; posting to a missing or
                // finishing activity is skipped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result skips onDataRead, so mAdapter stays null and no list,
                        // letter or hot-item listeners are installed.
                        if (!list.isEmpty()) {
                            onDataRead(list);
                        }
                    }
                });
            }
        }).start();

        Observable.create(new Observable.OnSubscribe<List<Model>>() {

            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                // Only onNext is emitted; an exception thrown by the query reaches the error
                // action below.
                subscriber.onNext(getHotSeriesByBrand(mCategoryId == null ? "0" : mCategoryId, (mKeyValueByBrand == null || mKeyValueByBrand.getKey() == null) ? "0" : mKeyValueByBrand.getKey()));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
                    @Override
                    public Observable<List<Model>> call(List<Model> result) {
                        // Identity mapping: the list is passed on unchanged.
                        return Observable.just(result);
                    }
                }).subscribe(new Action1<List<Model>>() {
            @Override
            public void call(List<Model> list) {
                // No hot series hides the whole hot header block.
                if (list == null || list.isEmpty()) {
                    if (mProductByHotRootView != null) mProductByHotRootView.setVisibility(View.GONE);
                    return;
                }
                if (mProductByHotRootView != null) mProductByHotRootView.setVisibility(View.VISIBLE);
                mHotModelList.clear();
                mHotModelList.addAll(list);
                // An unset selection becomes "-1" here, while resetSelected uses "0" for the same
                // case.
                String currentId = mSelectedSeriesId == null ? "-1" : mSelectedSeriesId;
                mHotByModelAdapter.setCurrentSeriesId(currentId);
                mHotByModelAdapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });


    }

    /**
     * Records, for each first letter, the index of its first model, skipping the id "0" entry.
     * Example: ids "0","7","9","4" with letters -,"A","A","B" give {A:1, B:3}. Only the first
     * index per letter is kept, so models must already be grouped by letter.
     */
    private void initSelectionLetters(List<Model> list) {
        mSelectionLetter.clear();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int index = 0; index < list.size(); index++) {
            Model model = list.get(index);
            if (model.getId().equals("0")) {
                continue;
            }
            String key = model.getEnFirstChar();
            if (!mSelectionLetter.containsKey(key)) {
                mSelectionLetter.put(key, index);
            }

        }
        // If every model had id "0" the map is empty, and getSectionLetter then returns one empty
        // string, which still passes the length check.
        String[] sectionsLetter = getSectionLetter();

        if (sectionsLetter != null && sectionsLetter.length > 0) {
            mIndexScroller.setsSections(sectionsLetter);
        }
    }

    /**
     * Joins the map keys with commas and splits them back into an array; HashMap gives no order,
     * so the result is sorted with SortLetter. Example: keys {"B","#","A"} become "B,#,A" and then
     * ["A","B","#"].
     */
    private String[] getSectionLetter() {
        StringBuffer sb = new StringBuffer();
        for (String key : mSelectionLetter.keySet()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(key);
        }
        String[] sectionsLetter = sb.toString().split(",");
        Arrays.sort(sectionsLetter, new SortLetter());
        return sectionsLetter;
    }

    /**
     * Orders letters by String.compareTo but always puts "#" last.
     */
    private static class SortLetter implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            if (s1.equals(s2)) {
                return 0;
            }
            if (s1.equals("#")) {//#放到最后面
                return Integer.MAX_VALUE;
            }
            if (s2.equals("#")) {
                return Integer.MIN_VALUE;
            }
            int result = s1.compareTo(s2);
            return result;
        }
    }

    private void initListener() {

        if (mAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null model means the header was clicked; postSelectSeries then goes
                    // through its non-"0" branch with a null id.
                    Model model = (Model) (parent.getAdapter().getItem(position));
                    //点击头部时没有对应的系列
                    if (model == null) {
                        postSelectSeries(null,null);
                        return;
                    }


                    // A null id marks nothing as selected by using "-1" in both adapters.
                    mAdapter.setCurrentSeriesId(model.getId() == null ? "-1" : model.getId());

                    //热门系列
                    if (mHotByModelAdapter != null) {
                        mHotByModelAdapter.setCurrentSeriesId(model.getId() != null ? model.getId() : "-1");
                        mHotByModelAdapter.notifyDataSetChanged();
                    }


                    // Both lists are refreshed before the choice is posted, so the highlight moves
                    // even if the parent switches pages.
                    mAdapter.notifyDataSetChanged();


                    postSelectSeries(model.getId(), model.getName());


                }
            });
        }

        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean touching, String indexBarText) {

                    // Without letter data any touch jumps to the top of the list.
                    if (mSelectionLetter == null || mSelectionLetter.isEmpty()) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }

                    // "热" is the hot-series entry of the bar and scrolls back to the top, where
                    // the hot header sits.
                    if (indexBarText.equals("热")) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }
                    // Letters with no models in this brand are ignored; the touching flag is not
                    // used.
                    if (!mSelectionLetter.containsKey(indexBarText)) {
                        return;
                    }
                    mStickyHeaderListview.setSelection(mSelectionLetter.get(indexBarText));
                }
            });
        }

        if (mTagCloudByHotModel != null) {
            // A hot-series tap marks the same id in both adapters so the hot grid and the full
            // list show one selection.
            mHotByModelAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Model>() {
                @Override
                public void onItemClick(View view, int position, Model data) {
                    if (data == null) {
                        return;
                    }


                    mHotByModelAdapter.setCurrentSeriesId(data.getId());
                    mAdapter.setCurrentSeriesId(data.getId());

                    postSelectSeries(data.getId(), data.getName());

                    mHotByModelAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();


                }
            });
        }
    }

    /**
     * Packs the brand as parent and the series as child into a type-3 FilterBusEntity and sends it
     * on.
     */
    private void postSelectSeries(String id, String name) {

        FilterBusEntity entity = new FilterBusEntity();
        entity.setType(3);
        entity.setParentEntity(mKeyValueByBrand);
        entity.setChildEntity(new KeyValue(id, name));

        entity.setHotRecommend(mHotRecommendBrand);
        // Id "0" finishes filtering here: the entity goes to the selected tag and the drawer is
        // closed. Any other id, including null, is passed to the parent's switchModel with
        // "goback_series"; if the parent is another type, nothing is sent.
        if (id != null && id.equals("0")) {
            //不限车系
            FenrivoBus.getDefault().post(mBusSelectedTag, entity);
            FenrivoBus.getDefault().post(mBusCloaseTag, "");
        } else {
            if (getParentFragment() instanceof BaseBrandAndSeriesGroupFragment) {
                ((BaseBrandAndSeriesGroupFragment) getParentFragment()).switchModel((KeyValue<String, String>) entity.getParentEntity(), ((KeyValue<String, String>) entity.getChildEntity()).getKey(), (KeyValue<String, String>) entity.getChildEntity(), null, "goback_series", false);
            }
        }

        // Records the brand so that a later onDataRead keeps the chosen series for the same brand.
        oldCheckBrandId = mKeyValueByBrand != null ? mKeyValueByBrand.getKey() : "";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    /**
     * Builds the argument bundle that onCreateView reads; every key written here must match a key
     * read there.
     */
    public static Bundle buildBundle(String drawerBusCloseTag, String drawerBusSelectedTag, String categoryId, KeyValue<String, String> brandId, String selectedSeries, String selectedModelId, String openSource, boolean hotBrand) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerBusSelectedTag);
        bundle.putString("categoryId", categoryId);
        bundle.putSerializable("brandId", brandId);
        bundle.putString(INTENT_EXTER_SELECTED_MODELID, selectedModelId);
        bundle.putString(INTENT_EXTER_SELECTED_SERIES, selectedSeries);
        bundle.putString("OpenSource", openSource);
        bundle.putBoolean(INTENT_EXTER_HOT_BRAND, hotBrand);
        return bundle;
    }


}
