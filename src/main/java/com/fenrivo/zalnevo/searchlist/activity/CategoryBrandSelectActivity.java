/*
 * Lets the user pick a category and then a brand, and sends the choice back through FenrivoBus
 * under the tag passed in the intent. onCreate reads the starting ids, initView builds the views
 * and adapters, and RxJava loads categories, brands and hot brands from the local database on new
 * threads, handing each result to the main thread. A category click stores the category and
 * reloads both brand lists. A brand click in either list records the brand and calls
 * postSelectedBrand, which posts the category and brand pair and then closes the screen. The
 * mChoosen* fields are shared by the click handlers, the background loaders and the post step.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择品类品牌
 */
public class CategoryBrandSelectActivity extends AppCompatActivity {
    /**
     * Local database access used by every loader; it is created in onCreate before any load
     * starts.
     */
    private FilterApi       dataApi;
    private RecyclerView          mCategoryRecyclerView;
    private List<Category>        mCategoryList;
    private ProductCategoryListAdapter mCategoryAdapter;
    private ProductBrandAdapter mBrandAdapter;
    private List<Brand> mBrandList;

    IndexScroller mIndexScroller;
    StickyHeaderListView mStickyHeaderListview;
    /**
     * Maps an uppercase first letter to the index of the first brand in mBrandList that starts
     * with it. It is rebuilt on the main thread after each brand load and read when the index bar
     * is touched.
     */
    private Map<String, Integer> mSelectionLetter;
    /**
     * 传过来的筛选条件--用来回传，刷新界面
     */
    private String mBusSelectedTag;
    /**
     * The raw intent values are kept here before any default is applied, so they may be null or
     * empty; the defaults go only into the mChoosen* fields.
     */
    private String mCategoryId;//搜索分类Id
    private String mBrandId;   //搜索品牌Id
    /**
     * Never empty after onCreate. The value "0" makes refreshBrand and getHotBrands load all
     * brands and the default hot brands instead of one category.
     */
    private String mChoosenCategoryId;//选中的CategoryId
    /**
     * Stays null until a category is clicked; postSelectedBrand fills it from mCategoryList if it
     * is still empty.
     */
    private String mChoosenCategoryName;//选中的CategoryName
    private String mChoosenBrandId;//选中品牌的id
    private String mChoosenBrandName;//选中品牌的name
    //是否显示所有选项
    private boolean hasAll;
    //顶部热门品牌
    private ConstraintLayout mBrandHotRootView;

    private RecyclerView mNsgProductBrandHot;
    private ProductHotByBrandAdapter mHotByBrandAdapter;
    private List<Brand> mHotBrandList;
    TextView mTvTitle;//当前界面标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_product_category_brand);

        String categoryId;
        String brandId;
        dataApi = new FilterApi();
        Intent intent = getIntent();
        mBusSelectedTag = intent.getStringExtra("DrawerSelectedTag");
        categoryId = getIntent().getStringExtra("categoryId"); //选中的品类
        mCategoryId = categoryId;
        // A missing or empty category becomes "-1". For example, no categoryId with HAS_ALL true
        // keeps "-1", while HAS_ALL false turns it into "4" on the next check.
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "-1";//默认显示 所有品类
        }
        brandId = getIntent().getStringExtra("brandId"); //选中的品牌id
        mBrandId = brandId;
        // A missing or empty brand id becomes "0".
        if (TextUtils.isEmpty(brandId)) {
            brandId = "0";//默认显示 所有品牌
        }
        hasAll = getIntent().getBooleanExtra("HAS_ALL", false);//是否显示所有品类
        //如果默认品类不显示了
        if (hasAll != true && TextUtils.equals(categoryId, "-1")) {
            categoryId = "4";
        }
        mChoosenCategoryId = categoryId;
        mChoosenBrandId = brandId;
        mStickyHeaderListview = (StickyHeaderListView)findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller)findViewById(R.id.index_scroller);
        mCategoryRecyclerView = (RecyclerView)findViewById(R.id.rlv_category);
        mTvTitle = (TextView)findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.str_category_brand));

        // The "bbs" source gets a dark title, a different back icon and a white toolbar.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ImageView image = (ImageView)findViewById(R.id.tv_back);
            Drawable drawable = getResources().getDrawable(R.mipmap.t_icon_back);
            image.setImageDrawable(drawable);
            View viewByBar = findViewById(R.id.root_view_by_toolbar);
            viewByBar.setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        // Back closes the screen without posting, so the caller receives no bus event.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // initView must run before the loads, because their callbacks write into the lists and
        // adapters it creates.
        initView();
        getCategoryList();
        refreshBrand();
        // The view is looked up above, so this branch runs whenever the layout has it. The current
        // ids are pushed into both adapters and both loads start again, so each load can run
        // twice.
        if (mCategoryRecyclerView != null) {
            mCategoryAdapter.setCurrentCategoryId(mChoosenCategoryId);
            mBrandAdapter.setCurrentBrandId(mChoosenBrandId);
            getCategoryList();
            refreshBrand();
        }
    }

    private void initView() {
        // Created before any load so initSelectionLetters and the index listener never see a null
        // map.
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
        //初始化热门品牌
        mHotBrandList = new ArrayList<>();
        //初始化适配器
        mHotByBrandAdapter = new ProductHotByBrandAdapter(this, mHotBrandList);
        //初始化热门品牌布局 这里使用的是热门品牌根布局
        View brandHopView = LayoutInflater.from(this).inflate(R.layout.product_brand_hot_layout, null);
        // The hot-brand layout is inflated without a parent and added as a header of the sticky
        // list. It scrolls with the brand list and sits at the top, which is why the top of the
        // list is selection 0.
        mBrandHotRootView = (ConstraintLayout)brandHopView.findViewById(R.id.brand_hot_rootview);
        mNsgProductBrandHot = (RecyclerView)brandHopView.findViewById(R.id.nsg_product_brand_hot);
        mStickyHeaderListview.addHeaderView(brandHopView, null, true);
        // Three columns with 5dp spacing, converted to pixels for this screen.
        mNsgProductBrandHot.setLayoutManager(new GridLayoutManager(this, 3));
        mNsgProductBrandHot.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils
                                                                                        .dip2px
                        (this, 5.0F), false));
        mNsgProductBrandHot.setAdapter(mHotByBrandAdapter);

        // The adapter holds this same list, so setData changes it in place and it must not be
        // reassigned.
        mBrandList = new ArrayList<>();
        mBrandAdapter = new ProductBrandAdapter(this, mBrandList);
        mStickyHeaderListview.setAdapter(mBrandAdapter);
        setGridViewListener();//热门品牌item点击事件
        setStickyHeaderListviewListener();//品牌列表item点击事件

        if (mCategoryList == null) {
            mCategoryList = new ArrayList<>();
        }
        mCategoryAdapter = new ProductCategoryListAdapter(this, mCategoryList);
        mCategoryAdapter.setCurrentCategoryId(mChoosenCategoryId);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryRecyclerView.setAdapter(mCategoryAdapter);
        // A category click keeps the current brand id, so a brand chosen earlier stays highlighted
        // if the new list contains it.
        mCategoryAdapter.setItemClickedListener(new ProductCategoryListAdapter.OnItemClicked() {
            @Override
            public void onItemClicked(Category category, int position) {
				//保存点击的品类id 与name
                mChoosenCategoryId = category.getId();
                mChoosenCategoryName = category.getName();
                refreshBrand();
            }
        });
    }

    /**
     * Replaces the contents of the shared list and reapplies the highlighted brand. It rebuilds
     * the letter index after a delay and scrolls back to the top.
     */
    private void setData(List<Brand> list) {
        mBrandList.clear();
        mBrandList.addAll(list);
        mBrandAdapter.setCurrentBrandId(mChoosenBrandId);
        initSelectionLetters(list);
        mBrandAdapter.notifyDataSetChanged();
        mStickyHeaderListview.setSelection(0);
    }

    /**
     * 设置热门品牌的数据
     * @param list
     */
    private void setHotBrandData(List<Brand> list) {
        mHotBrandList.clear();
        mHotBrandList.addAll(list);
        mHotByBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the list the category adapter holds; the null guard covers a call before initView.
     */
    private void setCategory(List<Category> list) {
        if (mCategoryList == null) {
            mCategoryList = new ArrayList<>();
        }
        mCategoryList.clear();
        mCategoryList.addAll(list);
        mCategoryAdapter.notifyDataSetChanged();
    }

    private void getCategoryList() {
        // Reads the categories whose parent is "-1" on a new thread. If hasAll is set, an extra
        // entry is inserted at index 0 before the list reaches setCategory on the main thread.
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                //从数据库中获取品类的数据
                List<Category> category = dataApi.getCategoryDBDAO().selectCategoryByParentId("-1");
                if (hasAll) {
                    //需要显示所有品类时，在首位加入"全部机型"
                    category.add(0, new Category("-1", "-2", "全部机型", "A", 0, "false", "null"));
                }
                subscriber.onNext(category);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> categories) {
                setCategory(categories);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // On an error the stack trace is printed and the category list keeps its current
                // contents.
                e.printStackTrace();
            }
        });
    }

    /**
     * 根据品类ID 刷新品牌数据
     */
    private void refreshBrand() {
        // Starts two independent loads, the full brand list and the hot brands, which may finish
        // in either order. Each reads mChoosenCategoryId on its own thread when it runs, so a
        // later click is seen by the loads it starts.
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                List<Brand> brand;
                // Category "0" loads all brands through getProductBrand; any other id loads brands
                // with their series counts for that category.
                if (mChoosenCategoryId.equals("0")){
                    //品类id为0的时候，取全部品牌
                    brand = getProductBrand(mChoosenCategoryId,true);
                }else {
                    brand = getProductBrandWithSeries(mChoosenCategoryId,true);
                }
                subscriber.onNext(brand);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                setData(brands);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        });

        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                List<Brand> brands;
                brands = getHotBrands(mChoosenCategoryId);
                subscriber.onNext(brands);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                // A null or empty result hides the hot-brand header, and the old hot items stay in
                // their adapter unseen. A non-empty result shows the header again and replaces the
                // items.
                if (brands == null || brands.isEmpty()) {
                    if (mBrandHotRootView != null) {
                        mBrandHotRootView.setVisibility(View.GONE);
                    }

                } else {
                    if (mBrandHotRootView != null) {
                        mBrandHotRootView.setVisibility(View.VISIBLE);
                    }
                    setHotBrandData(brands);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取热门品牌
     * @param categoryId
     * @return
     */
    private List<Brand> getHotBrands(String categoryId){
        // "0" selects the default hot brands; any other id selects the hot brands of that
        // category.
        if (categoryId.equals("0")){
            return  dataApi.selectHotBrandByDefault();
        }else {
            return dataApi.selectHotBrandByCategory(categoryId);
        }
    }

    /**
     * 根据品类id取品牌
     */
    protected List<Brand> getProductBrand(String categoryId, boolean needLoadAllItem) {
        List<Brand> brand;
        // For "0" this calls selectAllBrand(true, false), so needLoadAllItem is used only for
        // other category ids.
        if (categoryId.equals("0")) {
            //如果是全部，取所有品牌
            brand = getProductBrand(true,false);
        } else {
            brand = dataApi.selectBrandByCategory(categoryId, needLoadAllItem);
        }
        return brand;
    }

    /**
     * 获取品牌数据
     * @return
     */
    protected List<Brand> getProductBrand(boolean needHot,boolean hasOther) {
        List<Brand> brand;
        brand = dataApi.selectAllBrand(needHot,hasOther);
        return brand;
    }

    /**
     * 根据品类获取品牌及其系列的数量
     * @return
     */
    protected List<Brand> getProductBrandWithSeries(String categoryId,boolean needLoadAllItem){
        // This is the path refreshBrand uses for every category other than "0".
        return dataApi.selectBrandAndSeriesCountByCategory(categoryId,needLoadAllItem);
    }

    private void initSelectionLetters(final List<Brand> list) {
        //延迟在主线程中生成索引字母
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mSelectionLetter.clear();
                // For an empty list the map is cleared, but setsSections is not called, so the
                // index bar keeps its old letters.
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).getEnFirstChar())) {
                        String s = list.get(i).getEnFirstChar().toUpperCase();
                        // Only the first index per letter is kept. For example, first chars "a",
                        // "A" and "b" at indices 0, 1 and 2 give {"A": 0, "B": 2}.
                        if (!mSelectionLetter.containsKey(s)) {
                            mSelectionLetter.put(s, i);
                        }
                    }
                }

                // Only a non-empty array is passed to the index bar.
                String[] sectionLetters = getSectionLetter();
                if (sectionLetters != null && sectionLetters.length > 0)
                    mIndexScroller.setsSections(sectionLetters);
            }
        });

    }

    /**
     * 获取所有索引字母的数据
     *
     * @return
     */
    private String[] getSectionLetter() {
        //拼写所有的字母
        StringBuffer mAllSecLetter = new StringBuffer();
        // Joins the keys with commas, then splits and sorts them. For example, keys "B" and "A"
        // give "B,A", which becomes ["A", "B"] in String natural order.
        Iterator<String> it = mSelectionLetter.keySet().iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            if (!TextUtils.isEmpty(mAllSecLetter.toString())) {
                mAllSecLetter.append(",");
            }
            mAllSecLetter.append(key);
        }
        //所有排序好的字母
        String[] mair = mAllSecLetter.toString().split(",");
        Arrays.sort(mair);
        return mair;
    }

    //品牌列表点击与侧边索引的事件监听
    private void setStickyHeaderListviewListener() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter. A null item is only tracked and
                // changes no selection.
                Brand data = (Brand)parent.getAdapter().getItem(position);
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Highlights the clicked brand, records its id and name, then posts the result.
                mBrandAdapter.setCurrentBrandId(data.getId());
                mChoosenBrandId = data.getId();
                mChoosenBrandName = data.getName();
                postSelectedBrand();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


        if (mIndexScroller != null)
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                /**
                 * 触摸索引变化监听
                 * @param isDown
                 * @param letter
                 */
                @Override
                public void OnIndexScrollerTouchChanged(boolean isDown, final String letter) {

                    // An empty map or the "热" entry jumps to the top, where the hot-brand header
                    // is. A letter that is not in the map is ignored.
                    if (mSelectionLetter == null || mSelectionLetter.isEmpty()) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    } else if (letter.equals("热")) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    } else if (!mSelectionLetter.containsKey(letter)) {
                        return;
                    }
                    // The stored value is the brand's index in mBrandList from
                    // initSelectionLetters, passed to setSelection unchanged.
                    mStickyHeaderListview.setSelection(mSelectionLetter.get(letter));
                }
            });
    }

    private void setGridViewListener() {
        if (mNsgProductBrandHot != null) {
            // A hot-brand click also highlights the same brand in the main list and refreshes it,
            // then records the brand.
            mHotByBrandAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Brand>() {
                @Override
                public void onItemClick(View view, int position, Brand data) {
                    if (data == null) {
                        return;
                    }
                    if (mBrandAdapter != null) {
                        mBrandAdapter.setCurrentBrandId(data.getId());
                        mBrandAdapter.notifyDataSetChanged();
                        mChoosenBrandId = data.getId();
                        mChoosenBrandName = data.getName();

                        // If the screen is already closing, the brand is recorded but nothing is
                        // posted.
                        if (isFinishing()) {
                            return;
                        }

                        // postSelectedBrand is run through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postSelectedBrand();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Same as the five-argument form with isSell false, so a missing category falls back to "4" in
     * onCreate.
     */
    public static Intent buildIntent(Context context, String tag, String defaultCategoryId, String defaultBrandId) {
        return buildIntent(context, tag, defaultCategoryId, defaultBrandId, false);
    }

    /**
     * 跳转到当前界面
     * @param context           上下文
     * @param tag               回传事件的标签
     * @param defaultCategoryId 默认品类id
     * @param defaultBrandId    默认品牌id
     * @param isSell            是否显示所有品类
     * @return
     */
    public static Intent buildIntent(Context context, String tag, String defaultCategoryId, String defaultBrandId, boolean isSell) {
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, CategoryBrandSelectActivity.class);
        intent.putExtra("DrawerSelectedTag", tag);
        intent.putExtra("categoryId", defaultCategoryId);
        intent.putExtra("brandId", defaultBrandId);
        intent.putExtra("HAS_ALL", isSell);
        return intent;
    }

    /**
     * 选择品牌
     */
    private void postSelectedBrand() {
        FilterBusEntity entity = new FilterBusEntity();
        // The name lookup runs only when the name is empty and the id is neither empty nor "0". It
        // takes the first category with that id, so a default id such as "4" gets its name once
        // the category list is loaded. If no match is found, the name stays empty.
        if (TextUtils.isEmpty(mChoosenCategoryName)) {
            if (!TextUtils.isEmpty(mChoosenCategoryId) && !TextUtils.equals("0", mChoosenCategoryId)) {
                for (Category category : mCategoryList) {
                    if (category.getId().equals(mChoosenCategoryId)) {
                        mChoosenCategoryName = category.getName();
                        break;
                    }
                }
            }
        }
        // The category goes in as the parent pair and the brand as the child pair, and the entity
        // is tagged with type 10.
        entity.setParentEntity(new KeyValue<>(mChoosenCategoryId, mChoosenCategoryName));
        entity.setChildEntity(new KeyValue<>(mChoosenBrandId, mChoosenBrandName));

        entity.setType(10);
        //延迟发送选择结果并关闭当前界面
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The bus delivers the entity under the tag from the intent, then the screen
                // closes.
                FenrivoBus.getDefault().post(mBusSelectedTag, entity);
                finish();
            }
        });

    }
}
