/*
 * A category picker shown in a drawer. Each time it becomes visible, it reads the preselected
 * parent, child and brand ids from its arguments. It then loads two lists off the main thread: the
 * category tree for an expandable list, and the hot categories for a tag cloud in the list header.
 * Group, child and hot-tag clicks mark the selection in both adapters, then post a filter event
 * and a close event on two bus tags taken from the arguments. Ids use "-1" for no parent or no
 * selection, and a child id of "0" is treated as its whole parent.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import fenrivo.sdk.utils.DimensionPixelUtil;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductCategoryAdapter;
import com.fenrivo.zalnevo.adapter.ProductHotByCategoryAdapter;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductCategoryFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    /**
     * Argument keys written by buildArguments and read back in setUserVisibleHint; both sides go
     * through these constants.
     */
    public static final String SELECTED_CATEGORY_CHILD_ID = "SeletedCategoryChildId";
    public static final String SELECTED_CATEGORY_PARENT_ID = "selectedCategoryParentId";
    //eventbus tag
    private String busCloseTag;
    /**
     * Bus tag that click handlers post the FilterBusEntity to; it is read from the arguments in
     * onCreateView.
     */
    private String drawerSelectedTag;
    /**
     * A null value or "0" means no brand filter: children come unfiltered, the key map is not
     * built, and see-all is hidden after a load.
     */
    private String selectedBrandId;
    private String selectedChildId;
    private String selectedParentId;
    /**
     * volatile because buildCategories replaces it on a worker thread while hot-tag clicks read it
     * on the main thread. It holds top-level categories (parent "-1") as id-to-name pairs.
     */
    private volatile List<KeyValue<String, String>> parentKeyValues;
    @BindView(R.id.tv_back)
    ImageButton mTvBack;
    @BindView(R.id.tv_action)
    TextView mTvRight;
    @BindView(R.id.expandable_listview)
    ExpandableListView mExpandableListview;
    @BindView(R.id.tv_see_all)
    Button mTvSeeAll;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.root_view_by_toolbar)
    RelativeLayout mRootViewByToolbar;
    private ProductCategoryAdapter categoryAdapter;
    private ProductHotByCategoryAdapter hotAdapter;
    private List<Category> categories;
    private LinearLayout hotByRootView;
    private TagCloudLayout tagCloudHot;
    private List<Category> hotCategories;
    /**
     * Maps id concatenated with parentId to parentId, for every group and child. It is rebuilt
     * only when a brand other than "0" is selected, so otherwise it stays null or keeps earlier
     * content.
     */
    private volatile Map<String, String> categoryKeyMap;
    /**
     * Holds the result of hasNoMatch(String,String) and keeps its last value between calls, so a
     * null or empty map returns whatever the previous check left.
     */
    boolean hasNoMatch = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set (see buildArguments) before the view is created, because
        // getArguments() is used here without a null check.
        busCloseTag = getArguments().getString("drawerBusCloseTag");
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        View view = inflater.inflate(R.layout.fragment_product_category, null);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every visibility change, so the list is created only once and never
        // replaced with null here.
        if (parentKeyValues == null) {
            // A hot-tag click reads this list, so it must exist before the first load finishes.
            parentKeyValues = new ArrayList<>();
        }
        // Each time the page is shown, the preselection is reread from the arguments and
        // everything reloads. Selections made by clicks, or by the see-all reset, are replaced on
        // the next show.
        if (isVisibleToUser) {
            //获取默认选中的id
            selectedChildId = getArguments().getString(SELECTED_CATEGORY_CHILD_ID, null);
            if (selectedChildId == null) {
                // A missing id becomes "-1" so later equals() calls on these fields never hit
                // null.
                selectedChildId = "-1";
            }
            selectedParentId = getArguments().getString(SELECTED_CATEGORY_PARENT_ID, null);
            if (selectedParentId == null) {
                selectedParentId = "-1";
            }
            selectedBrandId = getArguments().getString("SeletedBrandId");
            loadCategories();

        }
    }

    //子Id为"0"时取父Id
    private String resolveParentId(String childId, String parentId) {
        // Example: child "0" with parent "12" returns "12"; child "0" with parent "-1" returns
        // "0"; child "7" returns "7" whatever the parent.
        if (!parentId.equals("-1") && childId.equals("0")) {
            return parentId;
        }
        return childId;
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        mRootViewByToolbar.setOnTouchListener(this);
        mExpandableListview.setGroupIndicator(null);
        mExpandableListview.setDivider(null);
        mExpandableListview.setChildDivider(null);
        // Both adapters keep these same list instances; later loads clear and refill them in place
        // rather than replacing them.
        categories = new ArrayList<>();
        hotCategories = new ArrayList<>();
        categoryAdapter = new ProductCategoryAdapter(getActivity(), categories);
        hotAdapter = new ProductHotByCategoryAdapter(getActivity(), hotCategories);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.product_category_hot_layout, null);
        hotByRootView = (LinearLayout) headView.findViewById(R.id.category_hot_by_rootview);
        tagCloudHot = (TagCloudLayout) headView.findViewById(R.id.cloud_category_hot);
        tagCloudHot.setTagSpacing(15);
        tagCloudHot.setLineSpacing(25);
        // The hot-tag header is added before setAdapter, which older platform versions require,
        // and it scrolls together with the groups.
        mExpandableListview.addHeaderView(headView, null, true);
        tagCloudHot.setAdapter(hotAdapter);
        mExpandableListview.setAdapter(categoryAdapter);
        setListeners();
    }

    /**
     * Runs on a worker thread from loadCategories. It copies each row returned for the selected
     * brand ("0" when none) into a new Category. It then attaches that row's children: all
     * children when there is no brand, otherwise only those paired with the brand.
     */
    private List<Category> buildCategories() {
        List<Category> entityKeyValues = new ArrayList<>();
        List<KeyValue<String, String>> parents = new ArrayList<>();
        List<Category> categoriesFromDb = getCategoriesByBrand(selectedBrandId == null ? "0" : selectedBrandId, true);
        for (Category category : categoriesFromDb) {
            Category entity = new Category();
            entity.setEnFirstChar(category.getEnFirstChar());
            entity.setHot(category.getHot());
            entity.setId(category.getId());
            entity.setName(category.getName());
            entity.setWeight(category.getWeight());
            entity.setParentId(category.getParentId());
            if (TextUtils.isEmpty(selectedBrandId) || selectedBrandId.equals("0")) {
                entity.setChildList(FilterApi.getInstance().getCategoriesWithOption(entity.getId(), true));
            } else {
                entity.setChildList(FilterApi.getInstance().getCategoriesWithOptionPair(selectedBrandId, entity.getId(), true));
            }
            // Only rows whose parent is "-1" are recorded, giving the hot-tag click the names of
            // top-level parents.
            if (category.getParentId().equals("-1")) {
                KeyValue<String, String> parent = new KeyValue<>();
                parent.setKey(category.getId());
                parent.setValue(category.getName());
                parents.add(parent);
            }
            entityKeyValues.add(entity);
            if (selectedBrandId != null && !selectedBrandId.equals("0")) {
                // Runs once per row with the list built so far and replaces the map each time, so
                // only the final call, covering all rows, decides the map's content. Skipped when
                // no brand or brand "0" is selected.
                buildCategoryMap(entityKeyValues);
            }
        }
        // Assigned once at the end, so main-thread readers see either the old list or the complete
        // new one.
        parentKeyValues = parents;
        return entityKeyValues;
    }

    //构建显示分类时的结构map
    private void buildCategoryMap(List<Category> datas) {
        // A null or empty list leaves the current map in place.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (int j = 0; j < datas.size(); j++) {
            // Example: child "5" under parent "12" is stored under key "512" with value "12";
            // groups and their children share one map.
            map.put(datas.get(j).getId() + datas.get(j).getParentId(), datas.get(j).getParentId());
            List<Category> entities = datas.get(j).getChildList();
            for (int k = 0; k < entities.size(); k++) {
                map.put(entities.get(k).getId() + entities.get(k).getParentId(), entities.get(k).getParentId());
            }
        }
        categoryKeyMap = map;
    }

    //判断是否没有对应结构
    private boolean hasNoMatch(String parent, String child) {
        // The volatile field is read once into a local so the whole scan uses the same map.
        Map<String, String> keyMap = categoryKeyMap;
        if (keyMap != null) {
            Set set = keyMap.entrySet();
            Iterator iterator = set.iterator();
            // Looks for key child+parent whose value equals parent. Each entry that is not that
            // match sets the flag to true. The match sets it to false and stops the scan. So a
            // non-empty map gives false only when the pair is present; for example, parent "12"
            // and child "5" look for key "512" with value "12".
            while (iterator.hasNext()) {
                Map.Entry entity = (Map.Entry) iterator.next();
                if (entity.getKey().equals(child + parent)) {
                    if (entity.getValue().equals(parent)) {
                        hasNoMatch = false;
                        break;
                    }
                }
                hasNoMatch = true;
            }
        }
        return hasNoMatch;
    }


    private void updateCategoryList(List<Category> datas) {
        // The adapters' selection is reset to the fields, which hold the argument values or the
        // see-all reset, discarding any selection made by clicks.
        categoryAdapter.setSelectedChildId(selectedChildId);
        categoryAdapter.setSelectedParentId(selectedParentId);
        categories.clear();
        categories.addAll(datas);
        categoryAdapter.notifyDataSetChanged();
        // With four or fewer groups, every group except index 0 is expanded. For example, three
        // groups expand 1 and 2, and group 0 keeps its state. With more than four, all groups
        // collapse.
        if (categories.size() <= 4) {
            for (int j = 1; j < categories.size(); j++) {
                mExpandableListview.expandGroup(j);
            }
        } else {
            for (int j = 0; j < datas.size(); j++) {
                mExpandableListview.collapseGroup(j);
            }
        }
        // The preselected parent's group is then expanded, including in the collapsed case.
        if (!selectedParentId.equals("-1")) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getId().equals(selectedParentId)) {
                    mExpandableListview.expandGroup(i);
                }
            }
        }

    }

    private void loadCategories() {
        // Two independent loads: the category tree and the hot list are each built on a new thread
        // and delivered on the main thread, so either can arrive first. Each emits exactly one
        // list, and the flatMap passes it on unchanged.
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                List<Category> datas = buildCategories();
                subscriber.onNext(datas);

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
            @Override
            public Observable<List<Category>> call(List<Category> datas) {
                return Observable.just(datas);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> datas) {
                updateCategoryList(datas);
                // See-all shows only for a real brand, and a null brand or "0" hides it. This runs
                // after the list update so the button matches the data just shown.
                if (selectedBrandId != null) {
                    Log.w("wzh", "mDefaultBrandId=" + selectedBrandId);
                    if (selectedBrandId.equals("0")) {
                        hideSeeAll();
                    } else {
                        showSeeAll();
                    }
                } else {
                    hideSeeAll();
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
                List<Category> datas = getHotCategoriesByBrand(selectedBrandId == null ? "0" : selectedBrandId);
                subscriber.onNext(datas);

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
            @Override
            public Observable<List<Category>> call(List<Category> datas) {
                return Observable.just(datas);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> datas) {
                // A null or empty hot list hides the header section but leaves the previous
                // hotCategories in the adapter.
                if (datas == null || datas.isEmpty()) {
                    if (hotByRootView != null) {
                        hotByRootView.setVisibility(View.GONE);
                    }
                } else {
                    //显示热门分类
                    if (hotByRootView != null) {
                        hotByRootView.setVisibility(View.VISIBLE);
                    }
                    hotCategories.clear();
                    hotCategories.addAll(datas);
                    // The selected hot tag is the child id, or the parent id when the child is "0"
                    // (see resolveParentId).
                    String childId = selectedChildId == null ? "-1" : selectedChildId;
                    String parentId = selectedParentId == null ? "-1" : selectedParentId;
                    hotAdapter.setSelectedCategoryId(resolveParentId(childId, parentId));
                    hotAdapter.notifyDataSetChanged();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    private void setListeners() {
        if (mExpandableListview != null) {
            mExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // A group with children returns false so the list expands or collapses it.
                    // Only a group without children counts as a selection; it is posted as the
                    // parent with a null child.
                    Category entity = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                    if (entity.getChildList() != null && !entity.getChildList().isEmpty()) {
                        return false;
                    }
                    categoryAdapter.setSelectedParentId(entity.getParentId());
                    categoryAdapter.setSelectedChildId(entity.getId());
                    categoryAdapter.notifyDataSetChanged();
                    boolean hasChildren = hasFilterChildren(entity.getId());
                    postFilterEvent(entity.getId(), entity.getName(), null, null, hasNoMatch(entity.getParentId(), entity.getId()), hasChildren);
                    return true;
                }
            });
            mExpandableListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    Category entity = (Category) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                    // Returning false for a null child leaves the click to the list's default
                    // handling.
                    if (entity == null) {
                        return false;
                    }
                    //获取父分支
                    Category parentCategory = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                    categoryAdapter.setSelectedChildId(entity.getId());
                    categoryAdapter.setSelectedParentId(entity.getParentId());
                    hotAdapter.setSelectedCategoryId(entity.getId());
                    categoryAdapter.notifyDataSetChanged();
                    // A child with id "0" stands for its whole parent, so the children check uses
                    // the parent id, while the posted event still carries "0" as the child.
                    String categoryId = entity.getId().equals("0") ? parentCategory.getId() : entity.getId();
                    boolean hasChildren = hasFilterChildren(categoryId);
                    postFilterEvent(parentCategory.getId(), parentCategory.getName(), entity.getId(), entity.getName(), hasNoMatch(entity.getParentId(), entity.getId()), hasChildren);
                    return true;
                }
            });
            tagCloudHot.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Category entity = (Category) hotAdapter.getItem(position);
                    if (entity != null) {
                        //设置选中
                        hotAdapter.setSelectedCategoryId(entity.getId());
                        categoryAdapter.setSelectedChildId(entity.getId());
                        categoryAdapter.setSelectedParentId(entity.getParentId());
                        boolean hasChildren = hasFilterChildren(entity.getId());
                        // A hot tag under a parent is posted with that parent's name from
                        // parentKeyValues. If no parent matches, nothing is posted and the drawer
                        // is not closed, though both adapters still refresh.
                        if (!entity.getParentId().equals("-1")) {
                            String parentId = entity.getParentId();
                            for (KeyValue<String, String> keyValue : parentKeyValues) {
                                if (parentId.equals(keyValue.getKey())) {
                                    postFilterEvent(entity.getParentId(), keyValue.getValue(), entity.getId(), entity.getName(), hasNoMatch(entity.getParentId(), entity.getId()), hasChildren);
                                    break;
                                }
                            }
                        } else {
                            // A top-level hot tag posts itself as the parent, with child "0"
                            // meaning the whole category.
                            postFilterEvent(entity.getId(), entity.getName(), "0", null, hasNoMatch(entity.getParentId(), entity.getId()), hasChildren);
                        }
                        hotAdapter.notifyDataSetChanged();
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        mExpandableListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            // lastScrollY keeps the previous getListScrollOffset result between calls.
            // screenLocation caches the screen size array, and its second element is compared with
            // the button's vertical screen position.
            int lastScrollY = 0;
            int[] screenLocation;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (null == mExpandableListview.getExpandableListAdapter()) {
                    return;
                }
                // Acts only when a finger drag starts. If the header and every group row are on
                // screen, the button toggles: with the header at position 0, the last visible
                // position then equals the group count. Otherwise the button is shown for a real
                // brand and left as it is when there is none.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (mExpandableListview.getFirstVisiblePosition() == 0 && mExpandableListview.getLastVisiblePosition() == mExpandableListview.getExpandableListAdapter().getGroupCount()) {
                        if (isSeeAllVisible()) {
                            hideSeeAll();
                        } else {
                            showSeeAll();
                        }
                    } else if (selectedBrandId != null && !selectedBrandId.equals("0")) {
                        showSeeAll();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The button's parent is moved only while the button is visible.
                if (mTvSeeAll.getVisibility() == View.VISIBLE) {
                    int[] loc = new int[2];
                    mTvSeeAll.getLocationOnScreen(loc);
                    if (screenLocation == null) {
                        screenLocation = DimensionPixelUtil.getScreenSize(getActivity());
                    }
                    int scrollY = getListScrollOffset();
                    // dis is positive when the offset shrank since the last call and negative when
                    // it grew. Steps of 100 px or more in either direction are skipped but still
                    // update lastScrollY.
                    int dis = lastScrollY - scrollY;
                    lastScrollY = scrollY;
                    if (dis < 100 && dis > -100) {
                        if (dis > 0) {//向上
                            //判断是否超过到顶了
                            if ((loc[1] + mTvSeeAll.getHeight()) >= screenLocation[1]) {
                                // The parent scrolls by the smaller of dis and the overhang.
                                // Example: bottom at 1950, limit 1920, dis 40 gives w 30, so
                                // scrollBy 30.
                                int w = (loc[1] + mTvSeeAll.getHeight()) - screenLocation[1];
                                dis = w > dis ? dis : w;
                                ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dis);
                            }
                        } else if (dis < 0) {//向下
                            if (loc[1] <= screenLocation[1]) {
                                // Here w is zero or more and dis is negative, so w > dis always
                                // holds and the parent scrolls by dis unchanged.
                                int w = screenLocation[1] - loc[1];
                                dis = w > dis ? dis : w;
                                ((View) mTvSeeAll.getParent()).scrollBy(mTvSeeAll.getScrollX(), dis);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Estimates scroll distance by taking every row above to be as tall as the first visible one.
     * Example: first visible position 3, row height 120 and top -40 give 3*120 + 40 = 400. It
     * returns 0 when the list has no child views.
     */
    public int getListScrollOffset() {
        View firstView = mExpandableListview.getChildAt(0);

        if (firstView == null) {
            return 0;
        }
        //上半块的开始值
        int firstVisiblePosition = mExpandableListview.getFirstVisiblePosition();
        int top = -firstView.getTop();
        //游标开始值+前面所有条目的高总高度
        return firstVisiblePosition * firstView.getHeight() + top;
    }


    //确认是否有过滤子分支
    private boolean hasFilterChildren(String parentId) {
        // Always false without a real brand. With one, it is true only when the brand has more
        // than two children under this id; for example, 3 gives true and 2 gives false.
        boolean hasChildren = false;
        if (selectedBrandId != null && !selectedBrandId.equals("0")) {
            hasChildren = getChildCategoriesByBrand(parentId, selectedBrandId, true).size() > 2;
        }
        return hasChildren;
    }

    private void postFilterEvent(String parentId, String parentName, String childId, String childName, boolean hasNoMatch, boolean hasChildren) {
        FilterBusEntity entity = new FilterBusEntity();
        // Type 1 marks a category selection. Parent and child go as id/name pairs, and the third
        // slot carries the hasNoMatch and hasChildren flags as a pair. The selection is posted
        // before the close event.
        entity.setType(1);//分类
        KeyValue parent = new KeyValue(parentId, parentName);
        entity.setParentEntity(parent);
        KeyValue child = new KeyValue(childId, childName);
        entity.setChildEntity(child);
        KeyValue status = new KeyValue(hasNoMatch, hasChildren);
        entity.setGrandChildEntity(status);
        FenrivoBus.getInstance().post(drawerSelectedTag, entity);
        //关闭
        FenrivoBus.getInstance().post(busCloseTag, "");
    }

    private void showSeeAll() {
        if (null != mTvSeeAll) {
            // The enter animation plays even if the button was already visible.
            mTvSeeAll.setVisibility(View.VISIBLE);
            animateSeeAllIn();
        }
    }

    private void hideSeeAll() {
        if (null != mTvSeeAll) {
            mTvSeeAll.setVisibility(View.GONE);
            animateSeeAllOut();
        }
    }

    private boolean isSeeAllVisible() {
        // Unlike show and hide, there is no null check here, so the button must already be bound.
        return mTvSeeAll.getVisibility() == View.VISIBLE;
    }


    private void animateSeeAllIn() {
        if (null != mTvSeeAll) {
            final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.view_enter_anim);
            mTvSeeAll.startAnimation(animation);
        }
    }

    private void animateSeeAllOut() {
        if (null != mTvSeeAll) {
            final Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.view_exit_anim);
            mTvSeeAll.startAnimation(animation);
        }
    }

    @OnClick(R.id.tv_back)
    public void onBackOnclick() {
        //关闭
        FenrivoBus.getInstance().post(busCloseTag, "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the toolbar root, so none propagates past it.
        return true;
    }

    /**
     * Builds the arguments this fragment reads in onCreateView and setUserVisibleHint. A null
     * child or parent id is read back as "-1".
     */
    public static Bundle buildArguments(String busCloseTag, String selectedTag, String brandId, String childId, String parentId) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCloseTag);
        bundle.putString("DrawerSelectedTag", selectedTag);
        bundle.putString("SeletedBrandId", brandId);
        bundle.putString(SELECTED_CATEGORY_CHILD_ID, childId);
        bundle.putString(SELECTED_CATEGORY_PARENT_ID, parentId);
        return bundle;
    }

    @OnClick(R.id.tv_see_all)
    public void onClick() {
        MobclickAgent.onEvent(getActivity(), "ProductAllCategoryBtn");
        // The brand becomes "0" and the selection "-1" before reloading. With brand "0" the key
        // map is not rebuilt, children come unfiltered, and see-all is hidden once the load
        // finishes.
        selectedBrandId = "0";
        selectedParentId = "-1";
        selectedChildId = "-1";
        loadCategories();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map in place means later hasNoMatch calls return the flag's previous value
        // until buildCategoryMap assigns a new map.
        if (categoryKeyMap != null) {
            categoryKeyMap.clear();
        }
    }
}
