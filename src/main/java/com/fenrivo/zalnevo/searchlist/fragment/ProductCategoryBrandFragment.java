/*
 * Lets the user pick a category and then a brand from that category, and publishes the choice on
 * an event bus. onCreateView reads the bus tags and starting IDs from the arguments and builds the
 * views. It then starts two kinds of background database load, categories and brands, whose
 * results come back on the main thread and refill the shared lists behind the adapters. Tapping a
 * category stores it and reloads the brand list and the hot-brand grid. Tapping a brand in either
 * view calls postSelectedBrand, which posts a close event and, 300 ms later, a FilterBusEntity,
 * unless the pair still equals the starting arguments. The index scroller jumps through a
 * letter-to-position map that is rebuilt 100 ms after each brand refresh.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductCategoryListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductCategoryBrandFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    TextView mTvTitle;

    StickyHeaderListView mStickyHeaderListview;
    IndexScroller mIndexScroller;
    private RecyclerView mCategoryRecyclerView;
    private ConstraintLayout mBrandHotRootView;
    private RecyclerView mNsgProductBrandHot;

    /**
     * Maps each uppercase English first letter to the index of the first brand in mBrandList with
     * that letter; it does not count the list header.
     */
    private Map<String, Integer> mSelectionLetter;
    private ProductBrandAdapter mBrandAdapter;
    private List<Brand> mBrandList;
    private List<Brand> mHotBrandList;
    private ProductHotByBrandAdapter mHotByBrandAdapter;
    /**
     * Current brand selection; starts as the brandId argument, or "0" when that argument is empty.
     */
    private String mChoosenBrandId;
    private String mChoosenBrandName;

    private String mChoosenCategoryName;
    private String mChoosenCategoryId;
    /**
     * Raw categoryId argument, possibly null or empty, kept so postSelectedBrand can tell whether
     * the selection changed.
     */
    private String mCategoryId;
    private String mBrandId;
    private ProductCategoryListAdapter mCategoryAdapter;
    private List<Category> mCategoryList;
    /**
     * Bus tag used to close the drawer; posted with an empty string payload.
     */
    private String mBusCloaseTag;
    private String mBusSelectedTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBusCloaseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mCategoryId = getArguments().getString("categoryId");
        // Fall back to default category / brand while keeping the original arguments
        mChoosenCategoryId = TextUtils.isEmpty(mCategoryId) ? "4" : mCategoryId;
        mBrandId = getArguments().getString("brandId");
        mChoosenBrandId = TextUtils.isEmpty(mBrandId) ? "0" : mBrandId;

        // Inflated with no parent; the fragment framework attaches the returned view.
        View up = inflater.inflate(R.layout.fragment_product_category_brand, null);
        mStickyHeaderListview = ((StickyHeaderListView) up.findViewById(R.id.sticky_header_listview));
        mIndexScroller = (IndexScroller) up.findViewById(R.id.index_scroller);
        mCategoryRecyclerView = ((RecyclerView) up.findViewById(R.id.rlv_category));
        mTvTitle = (TextView) up.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.str_category_brand));
        // The touch listener is this fragment, whose onTouch consumes every event on the toolbar
        // root.
        up.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);
        // When MainApp.mAppSource is "bbs", the toolbar uses a dark title, a different back icon
        // and a white background.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ((ImageView) up.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            up.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }

        up.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenrivoBus.getDefault().post(mBusCloaseTag, "");
            }
        });
        // initView must run before the loads below, because their main-thread callbacks write into
        // the adapters and lists it creates.
        initView();

        getCategoryList();
        refreshBrand();

        return up;
    }

    private void initView() {
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mHotBrandList = new ArrayList<Brand>();
        mHotByBrandAdapter = new ProductHotByBrandAdapter(getActivity(), mHotBrandList);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_hot_layout, null);
        mBrandHotRootView = ((ConstraintLayout) headView.findViewById(R.id.brand_hot_rootview));
        mNsgProductBrandHot = ((RecyclerView) headView.findViewById(R.id.nsg_product_brand_hot));
        // The header is added before setAdapter, because older ListView versions refuse
        // addHeaderView once an adapter is set; its data object is null, which the item click
        // handler relies on.
        mStickyHeaderListview.addHeaderView(headView, null, true);
        // Hot brands are shown three per row, with 5 dp spacing converted to pixels for the
        // current screen.
        mNsgProductBrandHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mNsgProductBrandHot.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5), false));
        mNsgProductBrandHot.setAdapter(mHotByBrandAdapter);

        mBrandList = new ArrayList<>();
        mBrandAdapter = new ProductBrandAdapter(getActivity(), mBrandList);
        mStickyHeaderListview.setAdapter(mBrandAdapter);
        setGridViewListener();
        setStickyHeaderListviewListener();

        // Keeps a category list that is already present, so a recreated view reuses it instead of
        // replacing it.
        if(mCategoryList == null){
            mCategoryList = new ArrayList<>();
        }

        mCategoryAdapter = new ProductCategoryListAdapter(getActivity(), mCategoryList);
        mCategoryAdapter.setCurrentCategoryId(mChoosenCategoryId);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryRecyclerView.setAdapter(mCategoryAdapter);

        // A category tap only reloads the brands; nothing is posted until a brand is tapped.
        mCategoryAdapter.setItemClickedListener(new ProductCategoryListAdapter.OnItemClicked() {
            @Override
            public void onItemClicked(Category category, int pos) {
                mChoosenCategoryId = category.getId();
                mChoosenCategoryName = category.getName();
                refreshBrand();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the selection from the arguments, dropping any category or brand
        // picked but not posted, and clears the cached category name.
        mCategoryId = getArguments().getString("categoryId");
        mChoosenCategoryId = TextUtils.isEmpty(mCategoryId) ? "4" : mCategoryId;
        mBrandId = getArguments().getString("brandId");
        mChoosenBrandId = TextUtils.isEmpty(mBrandId) ? "0" : mBrandId;
        mChoosenCategoryName = null;
        // Returns early until the base class's isInited flag is set; only the reset above happens.
        if(!isInited)
            return;
        if(mCategoryRecyclerView != null){
            mCategoryAdapter.setCurrentCategoryId(mChoosenCategoryId);
            mBrandAdapter.setCurrentBrandId(mChoosenBrandId);
            getCategoryList();
            refreshBrand();
        }
    }

    /**
     * Refills the same list object that was given to the brand adapter in initView, reapplies the
     * highlighted brand and scrolls back to the top.
     */
    private void setData(List<Brand> dataList) {
        mBrandList.clear();
        mBrandList.addAll(dataList);
        mBrandAdapter.setCurrentBrandId(mChoosenBrandId);
        initSelectionLetters(dataList);
        mBrandAdapter.notifyDataSetChanged();
        mStickyHeaderListview.setSelection(0);

    }

    private void setHotBrandData(List<Brand> dataList){
        mHotBrandList.clear();
        mHotBrandList.addAll(dataList);
        mHotByBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Same in-place refill as setData, for the category list that was given to the category
     * adapter.
     */
    private void setCategory(List<Category> categories) {
        if(mCategoryList == null){
            mCategoryList = new ArrayList<>();
        }
        mCategoryList.clear();
        mCategoryList.addAll(categories);

        mCategoryAdapter.notifyDataSetChanged();
    }


    private void getCategoryList() {
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                // Runs on a new thread and emits only onNext with the categories whose parent id
                // is "-1"; errors reach the print-stack-trace handler.
                subscriber.onNext(getFilterApi().getCategoryDBDAO().selectCategoryByParentId("-1"));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {
                        setCategory(categories);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Starts two independent loads, the full brand list and the hot brands, so their results can
     * arrive in either order.
     */
    private void refreshBrand() {
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                List<Brand> dataList = null;
                // mChoosenCategoryId is read on the background thread when the load runs, not when
                // refreshBrand is called; "0" uses getProductBrand, every other ID uses
                // getProductBrandWithSeries.
                if (mChoosenCategoryId.equals("0")) {
                    dataList = getProductBrand(mChoosenCategoryId, true);
                } else {
                    dataList = getProductBrandWithSeries(mChoosenCategoryId, true);
                }
                subscriber.onNext(dataList);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> dataList) {
                        setData(dataList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                subscriber.onNext(getHostProductBrand(mChoosenCategoryId));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> brands) {
                        // A null or empty hot list hides the whole header block and leaves the old
                        // grid items in place; a non-empty list shows the block and replaces them.
                        if(brands != null && !brands.isEmpty()) {
                            if (mBrandHotRootView != null)
                                mBrandHotRootView.setVisibility(View.VISIBLE);
                            setHotBrandData(brands);
                        }else if(mBrandHotRootView != null){
                            mBrandHotRootView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }


    private void initSelectionLetters(final List<Brand> dataList) {
        // Runs 100 ms later on the main thread, after notifyDataSetChanged in setData, and works
        // on the list passed in, not on mBrandList.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSelectionLetter.clear();
                        if (dataList == null || dataList.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            // Brands that are null or have no English first letter get no index
                            // entry.
                            if (dataList.get(i) == null || TextUtils.isEmpty(dataList.get(i).getEnFirstChar()))
                                continue;
                            String str = dataList.get(i).getEnFirstChar().toUpperCase();
                            // Only the first index per letter is kept. For brands [Audi, BMW,
                            // Benz] the map is A→0, B→1.
                            if (!mSelectionLetter.containsKey(str)) {
                                mSelectionLetter.put(str, i);
                            }
                        }
                        String[] sections = getSectionLetter();
                        if (sections != null && sections.length > 0) {
                            mIndexScroller.setsSections(sections);
                        }
                    }
                });

    }


    /**
     * Joins the map's keys with commas in HashMap order, splits them back and sorts them. Keys {B,
     * A} give "B,A", then ["A","B"].
     */
    private String[] getSectionLetter() {
        StringBuffer sb = new StringBuffer();
        for (String letter : mSelectionLetter.keySet()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(letter);
        }

        String[] sections = sb.toString().split(",");
        Arrays.sort(sections);
        return sections;
    }

    private void setStickyHeaderListviewListener() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent's adapter wraps the header, so positions include the header row;
                // tapping the header returns its null data object and is ignored here.
                Brand brand = (Brand) parent.getAdapter().getItem(position);
                if (brand == null) {
                    return;
                }

                // A tap on the list updates the highlight and selection state, then posts it right
                // away.
                mBrandAdapter.setCurrentBrandId(brand.getId());
                mChoosenBrandId = brand.getId();
                mChoosenBrandName = brand.getName();
                postSelectedBrand();
            }
        });

        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean isScrolling, String str) {
                    int pos = 0;
                    // With no letter map yet, any touch on the index bar scrolls to the top.
                    if (null == mSelectionLetter || mSelectionLetter.isEmpty()) {
                        mStickyHeaderListview.setSelection(pos);
                        return;
                    }
                    // The entry equal to this literal string selects row 0, the hot-brand header
                    // at the top of the list.
                    if(str.equals("热")){
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }
                    // Letters that have no brands are ignored, so the list does not move.
                    if (!mSelectionLetter.containsKey(str)) {
                        return;
                    }

                    // Adds the header rows to reach the list row. With one header, letter B at
                    // index 1 selects row 2.
                    pos = mSelectionLetter.get(str) + mStickyHeaderListview.getHeaderViewsCount();
                    mStickyHeaderListview.setSelection(pos);
                }
            });

        }

    }

    private void setGridViewListener() {
        if (mNsgProductBrandHot != null) {
            // The hot-grid handler is only attached when the grid view exists; a null entity is
            // ignored.
            mHotByBrandAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Brand>() {
                @Override
                public void onItemClick(View view, int position, Brand entity) {
                    if (entity == null) {
                        return;
                    }
                    if (mBrandAdapter != null) {
                        mBrandAdapter.setCurrentBrandId(entity.getId());
                        // Refreshes the list so the brand picked in the grid is also highlighted
                        // in the full list.
                        mBrandAdapter.notifyDataSetChanged();
                        mChoosenBrandId = entity.getId();
                        mChoosenBrandName = entity.getName();
                        // The post is sent back to the UI thread, and only while the activity
                        // exists and is not finishing.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if(getActivity() != null &&!getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            postSelectedBrand();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            });
        }

    }

    /**
     * Keys must match those read in onCreateView and onResume; note that brandId comes before
     * categoryId in the parameters.
     */
    public static Bundle buildBundle(String busCloaseTag, String busSelectedTag, String brandId, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCloaseTag);
        bundle.putString("DrawerSelectedTag", busSelectedTag);
        bundle.putString("categoryId", categoryId);
        bundle.putString("brandId", brandId);

        return bundle;
    }

    /**
     * Only delegates; the Rx subscriptions started here are not unsubscribed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void postSelectedBrand() {
        FilterBusEntity entity = new FilterBusEntity();
        // Fills the category name from mCategoryList when it was not set by a tap, for example
        // after a resume. It is skipped for empty and "0" IDs and stays null if no ID matches.
        if (TextUtils.isEmpty(mChoosenCategoryName) && !TextUtils.isEmpty(mChoosenCategoryId)&&!TextUtils.equals("0",mChoosenCategoryId)) {
            for (Category category : mCategoryList) {
                if (category.getId().equals(mChoosenCategoryId)) {
                    mChoosenCategoryName = category.getName();
                    break;
                }
            }
        }
        // The category is the parent pair and the brand is the child pair, each as (id, name); the
        // type value 10 is what subscribers receive.
        entity.setParentEntity(new KeyValue<String, String>(mChoosenCategoryId, mChoosenCategoryName));
        entity.setChildEntity(new KeyValue<String, String>(mChoosenBrandId, mChoosenBrandName));
        entity.setType(10);
        // The close event is posted before the change check, so the drawer closes even when
        // nothing is published.
        FenrivoBus.getDefault().post(mBusCloaseTag, "");

        // Only publish the selection when it differs from the initial arguments
        if (TextUtils.equals(mCategoryId, mChoosenCategoryId) && TextUtils.equals(mBrandId, mChoosenBrandId)) {
            // With null arguments, mCategoryId is null while mChoosenCategoryId is "4", so the IDs
            // differ and the selection is still published.
            return;
        }

        // Without a scheduler argument, RxJava 1 runs this timer on its computation scheduler, so
        // the selected event is posted off the main thread 300 ms after the close event.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        FenrivoBus.getDefault().post(mBusSelectedTag, entity);
                    }
                });

    }

    /**
     * Returning true consumes every touch delivered to the toolbar root view, so that view's own
     * touch handling never runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
