/*
 * Loads the equipment category lists for the deal-history filter and keeps only the categories
 * that DealDataUtil accepts. loadData runs two independent streams. Each builds its list on a new
 * thread and delivers it on the main thread. One stream feeds the parent list to setData and shows
 * or hides the all-models button by brand. The other fills the hot-category list and its
 * highlighted entry. Both read the inherited mDefaultBrandId and treat null as "0".
 * getExpandableData builds the parent list as fresh Category copies and records the root
 * categories in mParentNameList.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.DealDataUtil;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckDealCategoryFragment extends ProductCategoryFragment {

    /**
     * Bus tag that CheckDealFragment registers under; the event it reads there is a
     * FilterBusEntity holding a parent and a child id-name KeyValue pair.
     */
    public static final String BUS_TAG_SELECT_CATEGORY = "BusTagSelectCategory";//选择的筛选:设备二级

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts from a plain background thread, but loadData itself only
        // subscribes; the category queries run on the Rx new-thread scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }).start();
    }

    @Override
    protected void onDataRead() {
        // Reloads both lists when the base class signals that data is ready, using whatever brand
        // id is current at that moment.
        loadData();
    }

    private void loadData(){
        //父设备分类数据处理
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                subscriber.onNext(getExpandableData());
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
                    @Override
                    public Observable<List<Category>> call(List<Category> s) {
                        return Observable.just(s);
                    }
                }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> categoryList) {

                //过滤所选的设备二级
                List<Category> mList = new ArrayList<>();
                for (int i = 0; i < categoryList.size(); i++) {
                    Category category = categoryList.get(i);

                    // Keeps only categories whose id DealDataUtil accepts, in source order; an
                    // empty result is still passed to setData.
                    if (DealDataUtil.getInst().bHasCategory(category.getId())){
                        mList.add(category);
                    }
                }

                setData(mList);
                // Button rule: a null brand or "0" hides the all-models button and any other brand
                // id shows it; for example "0" hides it and "12" shows it.
                if( mDefaultBrandId != null ){

                    Log.w("wzh","mDefaultBrandId="+ mDefaultBrandId );
                    if (mDefaultBrandId.equals("0")){
                        //父设备全部， 隐藏 “填写全部机型”
                        hideAllCategoryBtn();
                    }else{
                        //父设备非全部， 不隐藏
                        showAllCategoryBtn();
                    }

                } else {
                    //父设备无品牌， 隐藏 “填写全部机型”
                    hideAllCategoryBtn();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        //热点设备筛选处理
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                // Queries hot categories for the current brand, substituting "0" when no brand is
                // set, which is the same default getExpandableData uses.
                subscriber.onNext(
                        getHotProductCategory(
                                mDefaultBrandId == null ? "0" : mDefaultBrandId
                        )
                );
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Category>, Observable<List<Category>>>() {
                    @Override
                    public Observable<List<Category>> call(List<Category> s) {
                        return Observable.just(s);
                    }
                }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> list) {
                // Visibility follows the unfiltered list: null or empty hides the hot section, and
                // a non-empty list shows it even if the filter below removes every entry.
                if (list != null && !list.isEmpty()) {
                    if (mProductByHotRootView != null) {
                        mProductByHotRootView.setVisibility(View.VISIBLE);
                    }
                    // mHotByCategoryList is cleared and refilled in place rather than reassigned
                    // before the adapter is told to redraw.
                    mHotByCategoryList.clear();

                    //过滤所选的设备二级
                    List<Category> mList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Category category = list.get(i);
                        if (DealDataUtil.getInst().bHasCategory(category.getId())){
                            mList.add(category);
                        }
                    }

                    mHotByCategoryList.addAll(mList); // 一级 和 二级 热点筛选
                    // Missing selections become "-1" before checkSelectedId picks the highlighted
                    // id; with no child chosen and parent "5" it receives ("-1", "5").
                    String childId = mSelectedChildCategoryId == null ? "-1" : mSelectedChildCategoryId;
                    String parentId = mSelectedParentCategoryId == null ? "-1" : mSelectedParentCategoryId;

                    mHotByCategoryAdapter.setCurrentCategoryId( checkSelectedId( childId, parentId ) );
                    mHotByCategoryAdapter.notifyDataSetChanged();
                } else {
                    if (mProductByHotRootView != null) {
                        mProductByHotRootView.setVisibility(View.GONE);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected List<Category> getExpandableData() {
        List<Category> categoryList = new ArrayList<>();

        // A null brand is queried as "0", matching the hot-category stream.
        for (Category category : getProductFatherCategory( mDefaultBrandId == null ? "0" : mDefaultBrandId, true)) {

            // Copies the source category field by field into a new object whose child list starts
            // empty; fields not copied here keep the Category defaults.
            Category mCate = new Category();

            mCate.setEnFirstChar(category.getEnFirstChar());
            mCate.setHot(category.getHot());
            mCate.setId(category.getId());
            mCate.setName(category.getName());
            mCate.setWeight(category.getWeight());
            mCate.setParentId(category.getParentId());
            mCate.setmChildList(new ArrayList<Category>());

            // Root categories (parent id "-1") are also recorded as id-to-name pairs in
            // mParentNameList; getParentId must be non-null here or equals throws.
            if( category.getParentId().equals("-1") ){
                KeyValue<String, String> entity = new KeyValue<>();
                entity.setKey(category.getId());
                entity.setValue(category.getName());
                mParentNameList.add( entity );
            }
            categoryList.add( mCate );

            if( mDefaultBrandId != null ){
                if (!mDefaultBrandId.equals("0")) {
                    // 父品牌不是 全部
                    copyLoadData( categoryList );
                }
            }
        }
        return categoryList;
    }
}
