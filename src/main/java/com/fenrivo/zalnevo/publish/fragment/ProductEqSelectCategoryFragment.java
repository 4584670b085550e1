/*
 * Shows an expandable two-level list of equipment categories in a drawer and reports the category
 * or child category the user taps to the hosting activity through switchBrand. onCreateView reads
 * the preset category, child and brand name from the arguments and attaches the click listeners.
 * It then starts onDataRead, which loads the top-level categories and their children on a worker
 * thread. The adapter is built on the main thread and the preset is marked, expanded and scrolled
 * to. Group and child taps update the adapter's selected category, child and brand, so the
 * highlighted rows follow the user. onResume re-reads the arguments and pushes them into an
 * existing adapter.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectCategoryAdapter;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductFragment;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductEqSelectCategoryFragment extends BaseProductFragment implements View.OnTouchListener {
    /**
     * Argument key for the preset category id, read in onCreateView and onResume; a missing value
     * is replaced by "0".
     */
    public static final String INTENT_EXTER_CATEGORY_DEFAULT_ID = "defaultId";
    public static final String INTENT_EXTER_SHOW_FIRST_CATEGORY = "defaultFalse";
    /**
     * Hosting activity, cast in onCreateView; used to close the drawers and, when it also
     * implements CategoryBrandModelInter, to report picks.
     */
    protected BasicEqProductDrawerActivity mActivity;
    ExpandableListView mExpandableListview;
    TextView mTvTitle;
    TextView mTvSeeAll;
    private ProductEqSelectCategoryAdapter mCategoryAdapter;
    /**
     * Compared with the category chosen by a group tap; a different category clears
     * mDefaultBrandName.
     */
    protected String mDefaultCategoryId;
    /**
     * Preset parent category id from the arguments; the value "0" skips the expansion in
     * onDataRead and the restore in onResume.
     */
    private String mSelectCategoryId;
    private String mSelectedBrandId;
    protected String mDefaultBrandName;
    private TagCloudLayout mTagCloudByHotCategory;
    /**
     * Name of the group last tapped; the child click handler passes it to switchBrand as the
     * category name.
     */
    protected String parentName;
    private String mChildCategoryId;

    /**
     * When true, onDataRead keeps only the groups whose name equals one fixed category name.
     */
    protected boolean mDefaultIsShowFist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_product_category, null);
        mDefaultCategoryId = getArguments().getString(INTENT_EXTER_CATEGORY_DEFAULT_ID);
        mSelectCategoryId = getArguments().getString("categoryId");
        mChildCategoryId = getArguments().getString("childCategoryId");
        mDefaultBrandName = getArguments().getString("brandName");
        mDefaultIsShowFist = getArguments().getBoolean(INTENT_EXTER_SHOW_FIRST_CATEGORY);
        if (mDefaultCategoryId == null) {
            mDefaultCategoryId = "0";
        }
        mExpandableListview = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        mTvSeeAll = (TextView) view.findViewById(R.id.tv_see_all);
        // Removes the list's default arrow indicator and dividers, leaving all drawing to the
        // adapter's row views.
        mExpandableListview.setGroupIndicator(null);
        mExpandableListview.setDivider(null);
        mExpandableListview.setChildDivider(null);
        mTvSeeAll.setVisibility(View.GONE);
        mActivity = (BasicEqProductDrawerActivity) getActivity();
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        // Touches on the toolbar root go to onTouch, which consumes them.
        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);
        // When the app source is "bbs", the toolbar gets a dark title, a different back icon and a
        // white background.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ((ImageView) view.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        // Back closes the drawers rather than stepping back to an earlier page.
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.closeDrawers();
            }
        });
        // Listeners are attached before data exists; the list has no rows until onDataRead sets
        // the adapter, so no click can arrive earlier.
        setListen();
        onDataRead();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDefaultCategoryId = getArguments().getString(INTENT_EXTER_CATEGORY_DEFAULT_ID);
        mSelectCategoryId = getArguments().getString("categoryId");
        mChildCategoryId = getArguments().getString("childCategoryId");
        mDefaultBrandName = getArguments().getString("brandName");
        mDefaultIsShowFist = getArguments().getBoolean(INTENT_EXTER_SHOW_FIRST_CATEGORY);
        if (mDefaultCategoryId == null) {
            mDefaultCategoryId = "0";
        }
        // Pushes the selection into the adapter only if the base class reports the fragment
        // initialised, a real category is preset, a brand name is present and the adapter already
        // exists. Otherwise the fields are refreshed but the adapter is left unchanged.
        if (!isInited) return;
        if (mSelectCategoryId.equals("0") || mDefaultBrandName == null) return;
        if (mCategoryAdapter == null) return;
        mCategoryAdapter.setCurrentSelectedCategoryId(mSelectCategoryId);
        mCategoryAdapter.setCurrentSelectedBrandName(mDefaultBrandName);
        mCategoryAdapter.setmCurrentSelectedChildId(mChildCategoryId);
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread started by onDataRead, so both database queries stay off the main
     * thread. Each parent from getProductFatherCategory("0", false) is copied into a new Category,
     * and the copy gets the children from selectCategoryByParentId. The category returned by the
     * query is therefore never given a child list. With three parents the result has three groups,
     * each holding its own child list, which may be empty.
     */
    private List<Category> getExpandableData() {
        List<Category> mCategoryList = new ArrayList<>();
        List<Category> temp = getProductFatherCategory("0", false);
        for (Category category : temp) {
            Category c = new Category();
            c.setEnFirstChar(category.getEnFirstChar());
            c.setHot(category.getHot());
            c.setParentId(category.getParentId());
            c.setId(category.getId());
            c.setName(category.getName());
            c.setWeight(category.getWeight());
            List<Category> childList = getFilterApi().selectCategoryByParentId(category.getId(), false);
            c.setmChildList(childList);
            mCategoryList.add(c);
        }
        return mCategoryList;
    }


    private void onDataRead() {
        // Emits exactly one list. The flatMap re-wraps it unchanged, so the subscriber receives
        // the list built by getExpandableData.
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
            public void call(List<Category> list) {
                // An empty result leaves the list without an adapter.
                if (list.isEmpty()) return;
                //mDefaultIsShowFist为 true 时只显示挖掘机
                if (mDefaultIsShowFist) {
                    // If no group carries the fixed name, the adapter gets an empty group list.
                    List<Category> mCategoryList = new ArrayList<Category>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getName().equals("挖掘机")) {
                            mCategoryList.add(list.get(i));
                        }
                    }
                    mCategoryAdapter = new ProductEqSelectCategoryAdapter(getActivity(), mCategoryList);
                } else {
                    mCategoryAdapter = new ProductEqSelectCategoryAdapter(getActivity(), list);
                }

                // Pushes the preset into the adapter in three cases: both ids "0"; child "0" with
                // a real category; or both ids real. The case of a real child with category "0"
                // sets no ids. Example: category "12" with child "0" takes the second branch.
                if (TextUtils.equals(mChildCategoryId, mSelectCategoryId) && TextUtils.equals(mSelectCategoryId, "0")) {
                    mCategoryAdapter.setCurrentSelectedCategoryId(mSelectCategoryId);
                    mCategoryAdapter.setmCurrentSelectedChildId(mChildCategoryId);
                } else if (TextUtils.equals(mChildCategoryId, "0") && !TextUtils.equals(mSelectCategoryId, "0")) {
                    mCategoryAdapter.setmCurrentSelectedChildId(mChildCategoryId);
                    mCategoryAdapter.setCurrentSelectedCategoryId(mSelectCategoryId);
                } else if (!TextUtils.equals(mChildCategoryId, "0") && !TextUtils.equals(mSelectCategoryId, "0")) {
                    mCategoryAdapter.setCurrentSelectedCategoryId(mSelectCategoryId);
                    mCategoryAdapter.setmCurrentSelectedChildId(mChildCategoryId);
                }
                // The brand name is set whatever branch was taken above.
                mCategoryAdapter.setCurrentSelectedBrandName(mDefaultBrandName);
                mExpandableListview.setAdapter(mCategoryAdapter);
                // Expands and scrolls to the group whose id equals the selected category. Indexes
                // are taken from the adapter's groups.
                if (!mSelectCategoryId.equals("0")) {
                    // The loop does not stop at the first match: if two groups carry the id, both
                    // are expanded and the later one ends up selected.
                    for (int i = 0; i < mCategoryAdapter.getGroupCount(); i++) {
                        if (((Category) mCategoryAdapter.getGroup(i)).getId().equals(mSelectCategoryId)) {
                            mExpandableListview.expandGroup(i);
                            mExpandableListview.setSelection(i);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only printed; the list stays without an adapter.
                throwable.printStackTrace();
            }
        });

    }

    private void setListen() {
        if (mExpandableListview == null) return;
        // A group with no children counts as a final pick and consumes the click. A group with
        // children returns false so ExpandableListView performs its default expand or collapse.
        mExpandableListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Category category = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                parentName = category.getName();
                //如果有子品类，就展开同时恢复选中的子品类和品牌
                //否则就是选择整个品类
                if (category.getmChildList() == null || category.getmChildList().isEmpty()) {
                    String currentSelectedCategory;
                    String currentSelectedChild;
                    // A parent id of "-1" marks a top-level category: its own id becomes the
                    // category and "0" the child. Otherwise its parent id is the category and its
                    // own id the child. Example: id "5" with parent "-1" gives category "5", child
                    // "0".
                    if (category.getParentId().equals("-1")) {
                        currentSelectedCategory = category.getId();//记录父品类
                        currentSelectedChild = "0";//没有子品类
                    } else {
                        currentSelectedCategory = category.getParentId();//记录父品类
                        currentSelectedChild = category.getId();//记录子品类
                    }
                    if (mDefaultCategoryId != null && !mDefaultCategoryId.equals(currentSelectedCategory)) {
                        mDefaultBrandName = "";//清空标记数据
                    }
                    // A null category id is replaced by "0" for the adapter only; switchBrand
                    // receives the raw value.
                    mCategoryAdapter.setCurrentSelectedCategoryId(currentSelectedCategory == null ? "0" : currentSelectedCategory);
                    mCategoryAdapter.notifyDataSetChanged();
                    // The activity is told of the pick only if it implements
                    // CategoryBrandModelInter, and an empty child name is passed.
                    if (mActivity instanceof CategoryBrandModelInter) {
                        ((CategoryBrandModelInter) mActivity).switchBrand(currentSelectedCategory, category.getName(), currentSelectedChild, "");
                    }
                    return true;
                } else {
                    // Before the group expands, the preset child and brand are restored in the
                    // adapter, but only when both preset ids are real. This way the preset child
                    // shows as marked when the group opens.
                    if (!mSelectCategoryId.equals("0") && !mChildCategoryId.equals("0")) {
                        mCategoryAdapter.setmCurrentSelectedChildId(mChildCategoryId);
                        mCategoryAdapter.setCurrentSelectedBrandName(mDefaultBrandName);
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                    return false;
                }
            }
        });
        mExpandableListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group is read first so that parentName holds the group's name for the
                // switchBrand call below.
                Category categoryGroup = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                parentName = categoryGroup.getName();
                Category child = (Category) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                // A null child returns false, leaving the click to the list's default handling.
                if (child == null) return false;
                String currentSelectedCategory;
                String currentSelectedChild;
                // Same top-level rule as for group taps: a parent id of "-1" means the child row
                // is itself a category with no child.
                if (child.getParentId().equals("-1")) {
                    currentSelectedCategory = child.getId();//记录父品类
                    currentSelectedChild = "0";//没有子品类
                } else {
                    currentSelectedCategory = child.getParentId();//记录父品类
                    currentSelectedChild = child.getId();//记录子品类
                }
                // The adapter's brand is cleared only when the tapped child differs from the
                // preset child.
                if (!mChildCategoryId.equals(currentSelectedChild))
                    mCategoryAdapter.setCurrentSelectedBrandName("");//清空品牌
                // Scrolls so the tapped child's group sits at the top of the list.
                mExpandableListview.setSelection(groupPosition);
                mCategoryAdapter.setmCurrentSelectedChildId(currentSelectedChild == null ? "0" : currentSelectedChild);
                mCategoryAdapter.notifyDataSetChanged();
                if (mActivity instanceof CategoryBrandModelInter) {
                    ((CategoryBrandModelInter) mActivity).switchBrand(currentSelectedCategory, parentName, currentSelectedChild, child.getName());
                }
                // Consumes the click so the list does no further handling.
                return true;
            }
        });
    }

    /**
     * Writes the category, child, brand name and show-first flag. The default-id key is not
     * written, so a fragment built from this bundle gets "0" as its default id.
     */
    public static Bundle buildBundle(String selectCategoryId, String selectChildId, String selectBrandName, boolean defaultIsShowFist) {
        Bundle args = new Bundle();
        args.putString("categoryId", selectCategoryId);
        args.putString("childCategoryId", selectChildId);
        args.putString("brandName", selectBrandName);
        args.putBoolean(INTENT_EXTER_SHOW_FIRST_CATEGORY, defaultIsShowFist);
        return args;
    }

    /**
     * Returns true for every event, so touches on the toolbar root are not handled by views behind
     * it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
