/*
 * Shows a two-level category picker in an expandable list inside a drawer activity. onCreateView
 * binds the views, sets up the list and starts loadCategories. loadCategories builds top-level
 * categories with their child lists on a new thread and hands them to the main thread, where the
 * adapter is created, seeded with the current ids and brand, and the matching group expanded.
 * setUserVisibleHint rereads the ids from the arguments bundle built by newArguments and refreshes
 * an existing adapter. Taps on a childless group or on a child become primary and secondary ids
 * passed to the host's applyFilterWithCategory.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.adapter.ProductEqSelectCategoryAdapter;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductEqSelectCategoryFragment extends BaseProductFragment {
    /**
     * newArguments writes the category, child category and brand keys but never KEY_DEFAULT_ID.
     */
    public static final String KEY_CATEGORY_ID = "CategoryId";
    public static final String KEY_DEFAULT_ID = "defaultId";
    public static final String KEY_CHILD_CATEGORY_ID = "ChildCaegoryId";
    /**
     * Package-visible so the view binder can assign and clear them; they are null before
     * onCreateView binds them.
     */
    @BindView(R.id.tv_back)
    ImageButton mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvRight;
    @BindView(R.id.expandable_listview)
    ExpandableListView mExpandableListview;
    @BindView(R.id.tv_see_all)
    TextView mTvSeeAll;
    /**
     * Null until the loaded list arrives on the main thread, and it stays null if that list is
     * empty.
     */
    private ProductEqSelectCategoryAdapter categoryAdapter;
    private String selectedId;
    /**
     * Primary id from the arguments, "0" when absent; a leaf group tap on another primary clears
     * brandName.
     */
    protected String defaultId;
/**
 * Secondary id, where "0" means no child category is selected.
 */
private String childCategoryId;
    private String categoryId;
    protected String categoryName;
    protected String brandName;
    private TagCloudLayout tagCloudLayout;
    /**
     * Set in initViews by casting the host, so the host must be a BasicEqProductDrawerActivity or
     * a ClassCastException follows.
     */
    protected BasicEqProductDrawerActivity drawerActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_product_category, null);
        // Binding must precede initViews, which reads the bound views.
        ButterKnife.bind(this, mView);
        initViews();
        // Loading starts after initViews, so drawerActivity is set before any click listener can
        // use it.
        loadCategories();
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser) {
            return;
        }
        // getArguments must be non-null here, for example supplied through newArguments.
        defaultId = getArguments().getString(KEY_DEFAULT_ID);
        categoryId = getArguments().getString(KEY_CATEGORY_ID);
        childCategoryId = getArguments().getString(KEY_CHILD_CATEGORY_ID);
        brandName = getArguments().getString("BrandName");
        if (defaultId == null) {
            defaultId = "0";
        }
        // An existing adapter is refreshed only when a category other than "0" and a brand are
        // both given; categoryId must be non-null.
        if (!categoryId.equals("0")) {
            if (brandName != null) {
                if (categoryAdapter != null) {
                    categoryAdapter.setCategoryId(categoryId);
                    categoryAdapter.setBrandName(brandName);
                    categoryAdapter.setChildCategoryId(childCategoryId);
                    categoryAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        // Null indicator and dividers remove the default group arrow and separators.
        mExpandableListview.setGroupIndicator(null);
        mExpandableListview.setDivider(null);
        mExpandableListview.setChildDivider(null);
        mTvSeeAll.setVisibility(View.GONE);
        drawerActivity = (BasicEqProductDrawerActivity)getActivity();
    }

    /**
     * 构建分类列表
     */
    private List<Category> buildCategoryList() {
        // One fresh Category is built per top-level entry with six fields copied, so setChildList
        // touches the copy; each entry costs one FilterApi call, for example five primaries make
        // five calls.
        List<Category> categoryList = new ArrayList<>();
        List<Category> primaryCategoryList = getCategoryList("0", false);
        for (Category primaryCategory : primaryCategoryList) {
            Category category = new Category();
            category.setEnFirstChar(primaryCategory.getEnFirstChar());
            category.setHot(primaryCategory.getHot());
            category.setParentId(primaryCategory.getParentId());
            category.setId(primaryCategory.getId());
            category.setName(primaryCategory.getName());
            category.setWeight(primaryCategory.getWeight());
            List<Category> secondCategories = FilterApi.getInstance().getCategoriesWithOption(primaryCategory.getId(), false);
            category.setChildList(secondCategories);
            categoryList.add(category);
        }
        return categoryList;
    }

    /**
     * 加载分类列表
     */
    private void loadCategories() {
        // Emits the built list once with no onCompleted, and any exception from building goes to
        // the error action.
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                subscriber.onNext(buildCategoryList());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
            @Override
            public Observable<List<Category>> call(final List<Category> categories) {
                return Observable.just(categories);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> categories) {
                // The subscriber dereferences categoryId and childCategoryId, so
                // setUserVisibleHint(true) must have filled them before the list arrives.
                if (categories.isEmpty()) {
                    return;
                }
                categoryAdapter = new ProductEqSelectCategoryAdapter(getActivity(), categories);
                // When childCategoryId is not "0" but categoryId is "0", none of the branches runs
                // and neither id is set on the adapter.
                if (childCategoryId.equals("0") && categoryId.equals("0")) {
                    categoryAdapter.setCategoryId(categoryId);
                    categoryAdapter.setChildCategoryId(childCategoryId);
                } else if (childCategoryId.equals("0") && !categoryId.equals("0")) {
                    categoryAdapter.setChildCategoryId(childCategoryId);
                    categoryAdapter.setCategoryId(categoryId);
                } else if (!childCategoryId.equals("0") && !categoryId.equals("0")) {
                    categoryAdapter.setCategoryId(categoryId);
                    categoryAdapter.setChildCategoryId(childCategoryId);
                }
                categoryAdapter.setBrandName(brandName);
                mExpandableListview.setAdapter(categoryAdapter);
                // Listeners are attached only after the adapter exists, because they call
                // categoryAdapter.
                setClickListeners();
                if (!categoryId.equals("0")) {
                    // The loop does not stop at a match: for example, categoryId "12" at index 3
                    // expands group 3 and scrolls to it, and any later match is expanded too.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId().equals(categoryId)) {
                            mExpandableListview.expandGroup(i);
                            mExpandableListview.setSelection(i);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only printed, leaving the list without an adapter.
                throwable.printStackTrace();
            }
        });
    }

    private void setClickListeners() {
        if (mExpandableListview != null) {
            mExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    Category category = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                    categoryName = category.getName();
                    // A childless group acts as a leaf: the filter is applied directly and
                    // returning true consumes the tap so no expand is attempted.
                    if (category.getChildList() == null || category.getChildList().isEmpty()) {
                        String primaryCategoryId;
                        String secondaryCategoryId;
                        // parentId "-1" marks a top-level category, so id "7" with parent "-1"
                        // gives ("7","0"), while id "15" with parent "7" gives ("7","15").
                        if (category.getParentId().equals("-1")) {
                            primaryCategoryId = category.getId();
                            secondaryCategoryId = "0";
                        } else {
                            primaryCategoryId = category.getParentId();
                            secondaryCategoryId = category.getId();
                        }
                        if (defaultId != null) {
                            // Switching to a primary other than the default drops the brand
                            // filter.
                            if (!defaultId.equals(primaryCategoryId)) {
                                brandName = "";
                            }
                        }
                        categoryAdapter.setCategoryId(primaryCategoryId == null ? "0" : primaryCategoryId);
                        categoryAdapter.notifyDataSetChanged();
                        drawerActivity.applyFilterWithCategory(primaryCategoryId, category.getName(), secondaryCategoryId);
                        return true;
                    } else {
                        if (!categoryId.equals("0")) {
                            if (!childCategoryId.equals("0")) {
                                categoryAdapter.setChildCategoryId(childCategoryId);
                                categoryAdapter.setBrandName(brandName);
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }
                        // Returning false lets the list expand or collapse a group that has
                        // children.
                        return false;
                    }
                }
            });
            mExpandableListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    Category category = (Category) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                    if (category == null) {
                        // An unhandled tap leaves the list's default behaviour in place.
                        return false;
                    }
                    String pId;
                    String cId;
                    if (category.getParentId().equals("-1")) {
                        pId = category.getId();
                        cId = "0";
                    } else {
                        pId = category.getParentId();
                        cId = category.getId();
                    }
                    // Picking a child other than the one from the arguments clears the adapter's
                    // brand, but the brandName field is kept.
                    if (!childCategoryId.equals(cId)) {
                        categoryAdapter.setBrandName("");
                    }
                    mExpandableListview.setSelection(groupPosition);
                    categoryAdapter.setChildCategoryId(cId == null ? "0" : cId);
                    categoryAdapter.notifyDataSetChanged();
                    drawerActivity.applyFilterWithCategory(pId, category.getName(), cId);
                    return true;
                }
            });
        }
    }

    /**
     * The view binder routes tv_back clicks here, and the host reopens its category drawer.
     */
    @OnClick(R.id.tv_back)
    public void onBackClick() {
        drawerActivity.showCategoryDrawer();
    }

    /**
     * Ids are strings with "0" meaning none, and the brand key is the literal "BrandName" read in
     * setUserVisibleHint.
     */
    public static Bundle newArguments(String categoryId, String childCategoryId,String brandName) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_CATEGORY_ID, categoryId);
        arguments.putString(KEY_CHILD_CATEGORY_ID, childCategoryId);
        arguments.putString("BrandName", brandName);
        return arguments;
    }
}
