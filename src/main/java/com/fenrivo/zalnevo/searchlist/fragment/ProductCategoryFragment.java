/*
 * Lets the user pick a machine category from an expandable list of parent groups and their
 * children, with a header grid of hot categories above the list. onResume reads the brand and the
 * selected ids from the arguments built by buildBundle. It then calls onDataRead, which loads the
 * group tree and the hot list on new threads and applies each result on the main thread. Clicks on
 * a childless group, a child row or a hot item update the selection in both adapters and then go
 * through postSelectedCategory, which sends the choice on the bus. tempCategoryMap, filled while
 * loading under a brand, decides the clear flag sent with each pick, and mParentNameList supplies
 * parent names for hot-item clicks.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.DimensionPixelUtil;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductCategoryAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotByCategoryAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 二手设备选机器
 */
public class ProductCategoryFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    /**
     * postSelectedCategory posts a Boolean under this tag, telling whether the pick came from the
     * hot grid.
     */
    public static final String INTENT_EXTER_HOT_CATEGORY = "SelectHotCategory";//热门推荐

    /**
     * Read from the "drawerBusCloseTag" argument; an empty string is posted under it by the back
     * button and at the start of every selection.
     */
    private String mBusCloseTag;

    /**
     * Read from the "DrawerSelectedTag" argument; the FilterBusEntity carrying the chosen category
     * is posted under it.
     */
    private String mBusSelectedTag;

    /**
     * Null, empty or "0" means no brand: children are then fetched by parent only, no map is built
     * and the "see all" button ends up hidden. Any other value scopes children to that brand and
     * builds tempCategoryMap.
     */
    protected String mDefaultBrandId;

    ExpandableListView mExpandableListview;

    Button mTvSeeAll;
    TextView mTvTitle;
    private List<Category> mCategoryList;
    private ProductCategoryAdapter mCategoryAdapter;
    protected ProductHotByCategoryAdapter mHotByCategoryAdapter;

    /**
     * Holds (id, name) pairs of the top-level groups. It is replaced whole by getExpandableData on
     * a background thread and read by the hot-item click on the main thread, hence volatile.
     */
    protected volatile List<KeyValue<String, String>> mParentNameList;

    /**
     * Both selection ids use "-1" for none. They are set from the arguments in onResume, or reset
     * to "-1" by the "see all" button.
     */
    protected String mSelectedChildCategoryId;
    protected String mSelectedParentCategoryId;
    /**
     * The same list object is handed to the hot adapter, so the hot subscriber clears and refills
     * it in place rather than replacing it.
     */
    protected List<Category> mHotByCategoryList;
    private RecyclerView mTagCloudByHotCategory;
    protected LinearLayout mProductByHotRootView;
    /**
     * The keys here must match those read in onCreateView and onResume, including the differing
     * case of "drawerBusCloseTag" and "DrawerSelectedTag".
     */
    public static Bundle buildBundle(String busCloseTag, String busSelectedTag, String defaultBrandId, String selectedChildCategoryId, String selectedParentCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCloseTag);
        bundle.putString("DrawerSelectedTag", busSelectedTag);
        bundle.putString("brandId", defaultBrandId);
        bundle.putString("childCategoryId", selectedChildCategoryId);
        bundle.putString("categoryId", selectedParentCategoryId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set before the view is created; getArguments() returns null when
        // none were set, and these calls would then throw.
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        View view = inflater.inflate(R.layout.fragment_product_category, null);
        mExpandableListview = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        mTvSeeAll = (Button) view.findViewById(R.id.tv_see_all);
        mTvSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to no brand and no selection, then reloads. Because the brand is "0", the
                // load ends by hiding this same button.
                mDefaultBrandId = "0";
                mSelectedParentCategoryId = "-1";
                mSelectedChildCategoryId = "-1";
                onDataRead();
            }
        });

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        // onTouch returns true, so touches on the toolbar are consumed there and do not reach
        // views beneath it.
        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);

        // When the app source is "bbs", the toolbar switches to a dark title and back icon on a
        // white background.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ((ImageView) view.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenrivoBus.getDefault().post(mBusCloseTag, "");
            }
        });
        // initView uses mExpandableListview, so it must run after the view lookups above.
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is created before the isInited check, so a hot-item click before the first load
        // iterates an empty list rather than null.
        if (mParentNameList == null)
            mParentNameList = new ArrayList<>();
        // While isInited is false, no arguments are read and nothing loads.
        if (!isInited) {
            return;
        }
        // The arguments are reread on every resume, so selections made by clicking are replaced by
        // the argument values when the fragment resumes. Missing ids become "-1", while a missing
        // brand stays null and is treated as "0" downstream.
        mSelectedChildCategoryId = getArguments().getString("childCategoryId", null);
        mSelectedChildCategoryId = mSelectedChildCategoryId == null ? "-1" : mSelectedChildCategoryId;

        mSelectedParentCategoryId = getArguments().getString("categoryId", null);
        mSelectedParentCategoryId = mSelectedParentCategoryId == null ? "-1" : mSelectedParentCategoryId;
        mDefaultBrandId = getArguments().getString("brandId");
        onDataRead();
    }

    /**
     * 未选中父类目时返回defaultSourceId；defaultSourceId为"0"时返回checkId
     *
     * @param defaultSourceId
     * @param checkId
     */
    protected String checkSelectedId(String defaultSourceId, String checkId) {
        // Called with the child id first and the parent id second. Examples: child "35" with
        // parent "-1" gives "35"; child "0" with parent "12" gives "12"; child "35" with parent
        // "12" gives "35".
        if (checkId.equals("-1")) {
            return defaultSourceId;
        }
        if (defaultSourceId.equals("0")) {
            return checkId;
        }
        return defaultSourceId;
    }

    /**
     * 是否已经清除二级二级状态
     *
     * @param parentId
     * @param categoryId
     * @return
     */
    boolean hasClearFlag = false;

    /**
     * Looks for an entry whose key is categoryId+parentId and whose value is parentId. For
     * categoryId "35" and parentId "12", it looks for key "3512" with value "12". A match yields
     * false and no match yields true. hasClearFlag is a field, so when the map is null or empty,
     * the result is whatever the previous call left, initially false.
     */
    private boolean isHasClear(String parentId, String categoryId) {
        Map<String, String> categoryMap = tempCategoryMap;
        if (categoryMap != null) {
            //判断map中存在的子Id和父Id（二级Id+父Id），都是正确的，否则依然不显示二级二级
            //保证是两个id正确才显示
            for (Map.Entry<String, String> map : categoryMap.entrySet()
                    ) {
                // Each non-matching entry sets the flag to true, but a match resets it to false
                // and stops the loop, so the result is false exactly when a match exists.
                if (map.getKey().equals(categoryId + parentId) && map.getValue().equals(parentId)) {
                    hasClearFlag = false;
                    break;
                }
                hasClearFlag = true;
            }
        }
        return hasClearFlag;
    }

    /**
     * Runs on a background thread from onDataRead. It returns one copied group per parent
     * category, each with its child list attached.
     */
    protected List<Category> getExpandableData() {
        List<Category> data = new ArrayList<>();
        List<KeyValue<String, String>> parentNames = new ArrayList<>();
        List<Category> childrenList = null;

        List<Category> parentList = getProductFatherCategory(mDefaultBrandId == null ? "0" : mDefaultBrandId, true);

        Category godcatory;
        for (Category item : parentList) {

            // A fresh Category receives the copied fields and the child list, so the object
            // returned by getProductFatherCategory is not modified.
            godcatory = new Category();
            godcatory.setEnFirstChar(item.getEnFirstChar());
            godcatory.setHot(item.getHot());
            godcatory.setId(item.getId());
            godcatory.setName(item.getName());
            godcatory.setWeight(item.getWeight());
            godcatory.setParentId(item.getParentId());

            // An empty or "0" brand fetches children by parent id only; otherwise children are
            // filtered by both the brand and the parent.
            if (TextUtils.isEmpty(mDefaultBrandId) || mDefaultBrandId.equals("0")) {
                childrenList = getFilterApi().selectCategoryByParentId(godcatory.getId(), true);
            } else {
                childrenList = getFilterApi().selectChildCategoryByBrandAndCategoryParentId(mDefaultBrandId, godcatory.getId(), true);
            }
            godcatory.setmChildList(childrenList);
            // Only top-level categories (parent "-1") are recorded here. Hot-item clicks use this
            // list to find a parent's name. Each load builds its own list and replaces the field
            // when done, so the main thread never reads a list being filled.
            if (item.getParentId().equals("-1")) {
                KeyValue<String, String> entity = new KeyValue<String, String>();
                entity.setKey(item.getId());
                entity.setValue(item.getName());
                parentNames.add(entity);
            }
            data.add(godcatory);
            // copyLoadData runs after every add, and it replaces the map each time with one rebuilt
            // from the whole list so far. Only the pass after the last group leaves a map
            // covering every group. It only runs when a brand other than "0" is set; otherwise the
            // map keeps its earlier contents or stays null.
            if (mDefaultBrandId != null && !mDefaultBrandId.equals("0")) {
                copyLoadData(data);
            }
        }
        // Assigned only after the loop, so readers see either the previous list or the complete
        // new one.
        mParentNameList = parentNames;
        return data;
    }

    private void initView() {
        // The group indicator and both dividers are removed, so the adapter's rows draw the whole
        // look.
        mExpandableListview.setGroupIndicator(null);//去除自带箭头
        mExpandableListview.setDivider(null);
        mExpandableListview.setChildDivider(null);
        // These lists are the adapters' backing data; setData and the hot subscriber mutate them
        // in place.
        mCategoryList = new ArrayList<>();
        mHotByCategoryList = new ArrayList<>();
        mCategoryAdapter = new ProductCategoryAdapter(getActivity(), mCategoryList);
        mHotByCategoryAdapter = new ProductHotByCategoryAdapter(getActivity(), mHotByCategoryList);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View headView = layoutInflater.inflate(R.layout.product_category_hot_layout, null);
        mProductByHotRootView = (LinearLayout) headView.findViewById(R.id.category_hot_by_rootview);
        //热门推荐 标签列表
        mTagCloudByHotCategory = (RecyclerView) headView.findViewById(R.id.cloud_category_hot);

        // The header holding the hot grid is added before setAdapter, the order older ListView
        // versions require. The header occupies list position 0.
        mExpandableListview.addHeaderView(headView, null, true);

        // The hot grid uses three columns with 5 dp spacing.
        mTagCloudByHotCategory.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTagCloudByHotCategory.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5), false));
        mTagCloudByHotCategory.setAdapter(mHotByCategoryAdapter);

        mExpandableListview.setAdapter(mCategoryAdapter);
        setListen();
    }

    //拷贝数据
    private volatile Map<String, String> tempCategoryMap;

    /**
     * Maps id+parentId to parentId for every group and every child; a null child list counts as
     * empty. Example: group "12" under "-1" adds "12-1" mapped to "-1", and its child "35" adds
     * "3512" mapped to "12". The map is assigned only once it is fully built.
     */
    protected void copyLoadData(List<Category> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        //临时数据  之前的快池子ID  key=id+parentId  value = parentId;
        Map<String, String> categoryMap = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            categoryMap.put(dataList.get(i).getId() + dataList.get(i).getParentId(), dataList.get(i).getParentId());
            List<Category> childList = dataList.get(i).getmChildList();
            if (childList == null)
                childList = new ArrayList<>();
            for (int j = 0; j < childList.size(); j++) {
                categoryMap.put(childList.get(j).getId() + childList.get(j).getParentId(), childList.get(j).getParentId());
            }
        }
        tempCategoryMap = categoryMap;
    }

    /**
     * Runs on the main thread. The selected ids are pushed to the adapter before
     * notifyDataSetChanged, so rows draw with the current selection.
     */
    protected void setData(List<Category> expandabledata) {
        mCategoryAdapter.setCurrentSelectedChildCategoryId(mSelectedChildCategoryId);
        mCategoryAdapter.setCurrentSelectedParentCategoryId(mSelectedParentCategoryId);
        mCategoryList.clear();
        mCategoryList.addAll(expandabledata);
        mCategoryAdapter.notifyDataSetChanged();
        // With four groups or fewer, groups from index 1 onward are expanded and index 0 is left
        // as it is; for example, three groups expand indexes 1 and 2. With more than four groups,
        // every group is collapsed.
        if (mCategoryList.size() <= 4) {
            for (int x = 1; x < mCategoryList.size(); x++) {
                mExpandableListview.expandGroup(x);// 把所有组展开
            }
        } else {
            for (int x = 0; x < expandabledata.size(); x++) {
                mExpandableListview.collapseGroup(x);// 把所有组折叠
            }
        }
        // Whatever the rule above did, the group whose id equals the selected parent id is then
        // expanded.
        if (!mSelectedParentCategoryId.equals("-1")) {
            for (int x = 0; x < expandabledata.size(); x++) {
                if (expandabledata.get(x).getId().equals(mSelectedParentCategoryId))
                    mExpandableListview.expandGroup(x);// 展开选中的组
            }
        }
    }

    /**
     * 数据转换
     */
    protected void onDataRead() {
        Observable.create(new Observable.OnSubscribe<List<Category>>() {

            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                subscriber.onNext(getExpandableData());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
            @Override
            public Observable<List<Category>> call(List<Category> categories) {
                return Observable.just(categories);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> expandabledata) {
                setData(expandabledata);
                // The "see all" button is shown only when a brand other than "0" is set; otherwise
                // it is hidden.
                if (mDefaultBrandId != null) {
                    Log.w("wzh", "mDefaultBrandId=" + mDefaultBrandId);
                    if (mDefaultBrandId.equals("0")) {
                        hideAllCategoryBtn();
                    } else {
                        showAllCategoryBtn();
                    }
                } else {
                    hideAllCategoryBtn();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                // A null brand is passed as "0", the same as in getExpandableData.
                subscriber.onNext(getHotProductCategory(mDefaultBrandId == null ? "0" : mDefaultBrandId));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
            @Override
            public Observable<List<Category>> call(List<Category> categories) {
                return Observable.just(categories);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> categories) {
                // A null or empty result hides the hot header but leaves the previous hot list
                // contents untouched.
                if (categories == null || categories.isEmpty()) {
                    if (mProductByHotRootView != null)
                        mProductByHotRootView.setVisibility(View.GONE);
                    return;
                }
                if (mProductByHotRootView != null)
                    mProductByHotRootView.setVisibility(View.VISIBLE);
                mHotByCategoryList.clear();
                mHotByCategoryList.addAll(categories);
                // The highlighted hot item comes from checkSelectedId; for example, child "0" with
                // parent "12" highlights "12".
                String id = mSelectedChildCategoryId == null ? "-1" : mSelectedChildCategoryId;
                String parentId = mSelectedParentCategoryId != null ? mSelectedParentCategoryId : "-1";
                id = checkSelectedId(id, parentId);
                mHotByCategoryAdapter.setCurrentCategoryId(id);
                mHotByCategoryAdapter.notifyDataSetChanged();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Installs the click and scroll listeners. It runs once, from initView, after both adapters
     * exist.
     */
    private void setListen() {
        if (mExpandableListview != null) {
            mExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    Category item = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                    boolean showSeries = false;

                    // Only a group with no children acts as a selectable category. Returning true
                    // consumes the click, so nothing expands. Groups with children return false,
                    // and the list toggles them as usual.
                    if (item.getmChildList() == null || item.getmChildList().isEmpty()) {
                        mCategoryAdapter.setCurrentSelectedParentCategoryId(item.getParentId());
                        mCategoryAdapter.setCurrentSelectedChildCategoryId(item.getId());
                        mCategoryAdapter.notifyDataSetChanged();
                        showSeries = isShowSeries(item.getId());
                        // The group is sent as the parent, with a null child id and a null child
                        // name.
                        postSelectedCategory(item.getId(), item.getName(), null, null, isHasClear(item.getParentId(), item.getId()), showSeries, false);
                        return true;
                    }
                    return false;
                }
            });
            mExpandableListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    Category item = (Category) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                    //如果孩子节点不存在，点击一下没有反应
                    if (null == item) {
                        // Returning false leaves the click unconsumed, so nothing is selected.
                        return false;
                    }
                    Category group = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                    mCategoryAdapter.setCurrentSelectedChildCategoryId(item.getId());
                    mCategoryAdapter.setCurrentSelectedParentCategoryId(item.getParentId());
                    mHotByCategoryAdapter.setCurrentCategoryId(item.getId());
                    mCategoryAdapter.notifyDataSetChanged();

                    // A child id of "0" makes the series check use the group's id instead.
                    boolean showSeries = isShowSeries(item.getId().equals("0") ? group.getId() : item.getId());
                    postSelectedCategory(group.getId(), group.getName(), item.getId(), item.getName(), isHasClear(item.getParentId(), item.getId()), showSeries, false);
                    return true;
                }
            });

            mHotByCategoryAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Category>() {
                @Override
                public void onItemClick(View view, int position, Category category) {
                    // The selection moves to the hot item in both adapters before the bus post.
                    if (category == null) return;
                    mHotByCategoryAdapter.setCurrentCategoryId(category.getId());
                    mCategoryAdapter.setCurrentSelectedChildCategoryId(category.getId());
                    mCategoryAdapter.setCurrentSelectedParentCategoryId(category.getParentId());

                    boolean showSeries = isShowSeries(category.getId());

                    // For a child category, the parent name is taken from mParentNameList. If no
                    // entry matches, for example before the first load has finished, nothing is
                    // posted, but the highlight still changes.
                    if (!category.getParentId().equals("-1")) {
                        for (KeyValue<String, String> entity : mParentNameList) {
                            if (category.getParentId().equals(entity.getKey())) {
                                //在热门推荐点击进来的，所以传递true
                                postSelectedCategory(category.getParentId(), entity.getValue(), category.getId(), category.getName(),
                                        isHasClear(category.getParentId(), category.getId()), showSeries, true);
                                break;
                            }
                        }
                    } else {
                        //在热门推荐点击进来的，所以传递true
                        postSelectedCategory(category.getId(), category.getName(), "0", null, isHasClear(category.getParentId(), category.getId()), showSeries, true);
                    }
                    mHotByCategoryAdapter.notifyDataSetChanged();
                    mCategoryAdapter.notifyDataSetChanged();
                }
            });

        }

        // When a touch-scroll starts, the button is toggled if the first position is visible and
        // the last visible position equals the group count. Otherwise it is shown when a brand
        // other than "0" is set.
        mExpandableListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Filled lazily on the first onScroll; element 1 is used as the screen bottom.
            int[] mDisplayWidthAndHeight;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mExpandableListview.getExpandableListAdapter() == null) {
                    return;
                }

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    if (mExpandableListview.getFirstVisiblePosition() == 0 && mExpandableListview.getLastVisiblePosition() == mExpandableListview.getExpandableListAdapter().getGroupCount()) {
                        if (isShowAllCategory()) {
                            hideAllCategoryBtn();
                        } else {
                            showAllCategoryBtn();
                        }
                    } else {
                        if (mDefaultBrandId != null && !mDefaultBrandId.equals("0")) {
                            showAllCategoryBtn();
                        }
                    }
                }
            }

            // Kept in the listener instance, so each onScroll compares against the previous
            // event's offset.
            int lastSelY = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the "see all" button is visible, its parent is scrolled by the list's
                // scroll delta, so the button slides back toward the screen bottom.
                if (mTvSeeAll.getVisibility() != View.VISIBLE) return;
                int[] point = new int[2];
                mTvSeeAll.getLocationOnScreen(point);//获取当前Button上的在屏幕上的位置

                if (mDisplayWidthAndHeight == null) {
                    mDisplayWidthAndHeight = DimensionPixelUtil.getDisplayWidthAndHeight(getActivity());
                }
                int scolly = getScrollY();
                // dy is positive when the list moved back toward its top. Jumps of 100 px or more
                // are ignored.
                int dy = lastSelY - scolly;

                lastSelY = scolly;
                if (dy < 100 && dy > -100) {

                    if (dy > 0 && point[1] + mTvSeeAll.getHeight() >= mDisplayWidthAndHeight[1]) {
                        // This is the amount the button overhangs the screen bottom, and dy is
                        // capped to it. Example: button top 1900, height 80, screen bottom 1920
                        // gives an overhang of 60; a dy of 30 scrolls the parent by 30.
                        int top = point[1] + mTvSeeAll.getHeight() - mDisplayWidthAndHeight[1];
                        dy = top > dy ? dy : top;
                        ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dy);
                    } else if (dy < 0 && point[1] <= mDisplayWidthAndHeight[1]) {
                        int top = mDisplayWidthAndHeight[1] - point[1];
                        dy = top <= dy ? top : dy;
                        ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dy);
                    }

                }
            }
        });
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one.
     * Example: position 3, height 100 and top -40 give 340. An empty list returns 0.
     */
    public int getScrollY() {
        View c = mExpandableListview.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mExpandableListview.getFirstVisiblePosition();
        return -c.getTop() + firstVisiblePosition * c.getHeight();
    }

    /**
     * 选中了二级类目
     *
     * @param parentId
     * @param parentName
     * @param childId
     * @param childName
     * @param isInitView   是否已经清除二级二级状态
     * @param showSeries   是否显示出 产品类型系列 选择
     * @param isGridSelect 是否是从热门推荐选择的
     */
    private void postSelectedCategory(final String parentId, final String parentName, final String childId, final String childName, final boolean isInitView, final boolean showSeries, final boolean isGridSelect) {
        // The close event and the hot-grid flag are posted at once.
        FenrivoBus.getDefault().post(mBusCloseTag, "");
        FenrivoBus.getDefault().post(INTENT_EXTER_HOT_CATEGORY, isGridSelect);

        // The selection entity follows 400 ms later. Observable.timer runs on RxJava's computation
        // scheduler by default, so this post is made off the main thread.
        Observable.timer(400L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                FilterBusEntity dd = new FilterBusEntity<>();
                dd.setType(1);
                dd.setParentEntity(new KeyValue<String, String>(parentId, parentName));
                dd.setChildEntity(new KeyValue<String, String>(childId, childName));
                // The third pair carries two booleans: the clear flag from isHasClear and the
                // series flag.
                dd.setGrandChildEntity(new KeyValue<Boolean, Boolean>(isInitView, showSeries));
                dd.setHotRecommend(isGridSelect);
                FenrivoBus.getDefault().post(mBusSelectedTag, dd);
            }
        });
    }

    /**
     * 显示所以机器类别按钮
     */
    protected void showAllCategoryBtn() {
        // The visibility is set before the enter animation starts.
        if (mTvSeeAll != null) {
            mTvSeeAll.setVisibility(View.VISIBLE);
            allCategoryBtnShowAnimation();
        }
    }

    /**
     * 隐藏所以机器类别按钮
     */
    protected void hideAllCategoryBtn() {
        if (mTvSeeAll != null) {
            mTvSeeAll.setVisibility(View.GONE);
            allCategoryBtnHideAnimation();
        }
    }

    /**
     * 是否显示所以机器类别按钮
     *
     * @return
     */
    private boolean isShowAllCategory() {
        // This reads mTvSeeAll without a null check, so it needs the view to exist; it is only
        // called from the scroll listener.
        return mTvSeeAll.getVisibility() == View.VISIBLE;
    }


    /**
     * 显示所有机器类别按钮动画
     */
    private void allCategoryBtnShowAnimation() {
        if (mTvSeeAll != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.view_enter_anim);
            mTvSeeAll.startAnimation(anim);
        }
    }

    /**
     * 隐藏所有机器类别按钮动画
     */
    private void allCategoryBtnHideAnimation() {
        if (mTvSeeAll != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.view_exit_anim);
            mTvSeeAll.startAnimation(anim);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the map but keeps it assigned, so a later isHasClear finds no entries and
        // returns the flag from its previous call until a new load replaces the map.
        if (tempCategoryMap != null)
            tempCategoryMap.clear();
    }

    /**
     * Returns false for every id, so each selection posts a series flag of false.
     */
    private boolean isShowSeries(String id) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the toolbar root.
        return true;
    }
}
