/*
 * Shows a brand picker for one category, with a hot-brand strip and a letter index, inside a
 * drawer-hosted selection flow. getArgument reads the keys that buildBundle writes, with "0"
 * meaning nothing chosen. loadData runs two background queries for the effective category and
 * refills mDataList and mHotBrandList in place; these lists exist only after getNormalAdapter and
 * getHotAdapter have run. A click in either list highlights the brand, then asks the host activity
 * to open a model list if the brand's only series is named 其它, and otherwise a series list.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectBrandAdapter;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductSelectWithHotAndIndexScroller;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 基于设备的发布与求购中 品牌选择界面
 * 需要 分类id categoryId 品牌id brandId
 */
public class ProductEqSelectBrandFragment extends ProductSelectWithHotAndIndexScroller {

    /**
     * Id of the brand to preselect, or "0" when none was passed.
     */
    protected String mBrandId;
    /**
     * Top-level category id, or "0". When it is "0", getSeries returns an empty list and no series
     * or model name is preselected.
     */
    protected String mCategoryId;
    protected String mModelname;
    protected String mSeriessName;
    /**
     * Child category id. When it and mCategoryId are both set, it is used instead of mCategoryId
     * for brand and series lookups.
     */
    protected String mChildId;
    /**
     * Together with mDefaultChildId, compared against the current category pair to decide whether
     * the passed brand and model should be shown as selected.
     */
    protected String mDefaultCategoryId;
    protected String mDefaultChildId;
    protected ProductEqSelectBrandAdapter mBrandAdapter;
    /**
     * The same list object that mBrandAdapter wraps, so it is cleared and refilled rather than
     * replaced.
     */
    protected List<Brand> mDataList;
    protected ProductHotByBrandAdapter mHotByBrandAdapter;
    protected List<Brand> mHotBrandList;
    /**
     * Records whether the last list click went to the model step (true) or the series step
     * (false).
     */
    protected boolean mShowModelOrSeriesName;

    // 获取传入的参数
    @Override
    protected void getArgument() {
        // Bundle.getString returns the default when the key is missing or holds null, so a null id
        // from buildBundle reads back as "0".
        mCategoryId = getArguments().getString("categoryId","0");
        mBrandId = getArguments().getString("brandId","0");
        mChildId= getArguments().getString("ChildId","0");
        // No default here, so both names may be null; loadData falls back from the series name to
        // the model name.
        mSeriessName=getArguments().getString("SeriesName");
        mModelname=getArguments().getString("ModelName");
        mDefaultCategoryId=getArguments().getString("DefaultCategoryId","0");
        mDefaultChildId=getArguments().getString("DefaultChildCategoryId","0");
    }

    // 加载数据
    @Override
    protected void loadData() {
        // First query: loads the full brand list on a new thread and delivers it on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {

            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                String categoryId;
                // Picks the query category. For example, categoryId "12" with ChildId "34" gives
                // "34", "12" with "0" gives "12", and category "0" gives "0" whatever the child
                // is.
                if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                    categoryId=mChildId;
                } else if (!mCategoryId.equals("0") && mChildId.equals("0")){
                   categoryId=mCategoryId;
                }else {
                    categoryId="0";
                }
                List<Brand> productBrand = getProductBrand(categoryId,false);
                subscriber.onNext(productBrand);
            }
        }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                // An empty result leaves the current list, adapter state and letter index
                // untouched.
                if(!brands.isEmpty()){
                    mDataList.clear();
                    mDataList.addAll(brands);
                    // The following checks decide which series or model name the adapter marks
                    // under this brand.
                    mBrandAdapter.setCurrentBrandId(mBrandId);
                    // 设置初始连接弹框多的显示其他也就是 设置 弹框
                    if (getSeries(mBrandId).size() == 1 && getSeries(mBrandId).get(0).getName().equals("\u5176\u5b83")) {
                        // 如果列表中只有一个系列，并且为 其它 时，则更新传入Model name
                        if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                            // 当返回的 brandid 没有选中时，不显示
                            if (mCategoryId.equals(mDefaultCategoryId)&&mChildId.equals(mDefaultChildId)){
                                // For a brand whose only series has that fixed name, the passed
                                // model name is marked only when the category pair equals the
                                // defaults. Otherwise no name is set.
                                mBrandAdapter.setSelectedSeriesName(mModelname);
                            }
                        } else if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                            // 当返回的 brandid 没有选中时，不显示
                            if (mCategoryId.equals(mDefaultCategoryId)) {
                                mBrandAdapter.setSelectedSeriesName(mModelname);
                            }
                        }
                    } else {// 设求购中品牌选择接列表显示
                        // For any other brand, the passed series name is marked, or the model name
                        // if no series name was given. With category "0` nothing is set.
                        if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                            if (mSeriessName==null){
                                mBrandAdapter.setSelectedSeriesName(mModelname);
                            }else {
                                mBrandAdapter.setSelectedSeriesName(mSeriessName);
                            }

                        } else if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                            if (mSeriessName==null){
                                mBrandAdapter.setSelectedSeriesName(mModelname);
                            }else {
                                mBrandAdapter.setSelectedSeriesName(mSeriessName);//选中的 品牌系列 或 型号
                            }
                        }
                    }
                    // Refreshed once, after both the brand id and the name are set.
                    mBrandAdapter.notifyDataSetChanged();


                    // 默认选中
                    if (!mCategoryId.equals("0")&&!mBrandId.equals("0")) {
                        // Preselection needs both a category and a brand.
                        mStickyHeaderListview.requestFocus();
                        if (null!=mCategoryId&&null!=mChildId){
                            // When the current category pair differs from the defaults, the passed
                            // brand is not checked or scrolled to, and the marked name is cleared.
                            if (mCategoryId.equals(mDefaultCategoryId)&&mChildId.equals(mDefaultChildId)){
                                for (int n = 0; n < mDataList.size(); n++) {
                                    // The loop has no break, so if ids repeat, the last matching
                                    // row ends up selected.
                                    if (mBrandId.equals(mDataList.get(n).getId())) {
                                        //记录选中项 索引
                                        mStickyHeaderListview.setItemChecked(n, true);
                                        //滚动到该索引
                                        mStickyHeaderListview.setSelection(n);
                                        mStickyHeaderListview.smoothScrollToPosition(n);
                                    }
                                }
                            }else {
                                mBrandAdapter.setSelectedSeriesName("");
                            }

                        }
                    }
                    // Rebuilds the letter index from the refilled mDataList.
                    initSelectionLetters();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure is only printed, and the list keeps its previous contents.
                throwable.printStackTrace();
            }
        });

        // Second query: hot brands for the same effective category, chosen the same way as above.
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {

            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                String categoryId;
                if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                    categoryId=mChildId;
                } else if (!mCategoryId.equals("0") && mChildId.equals("0")){
                   categoryId=mCategoryId;
                }else {
                    categoryId="0";
                }

                List<Brand> brand = getHotBrandByCategory(categoryId);

                subscriber.onNext(brand);
            }
        }).subscribeOn(Schedulers.newThread())
           .observeOn(AndroidSchedulers.mainThread())
           .flatMap(new Func1<List<Brand>, Observable<List<Brand>>>() {
                @Override
                public Observable<List<Brand>> call(List<Brand> brands) {
                    // Passes each list through unchanged.
                    return Observable.just(brands);
                }
        }).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                // A non-empty list replaces the hot brands. An empty one hides the hot region, and
                // nothing in this class shows it again.
                if (!brands.isEmpty()&&brands.size()!=0){
                    mHotBrandList.clear();
                    mHotBrandList.addAll(brands);
                    mHotByBrandAdapter.notifyDataSetChanged();
                }else {
                    setHotRegionStatus(false);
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
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        // Reads the row from the view's own adapter, so the position is used as given.
        Brand item = (Brand) l.getAdapter().getItem(position);

        if (item == null) {
            return;
        }

        // A missing id becomes "0", matching the no-brand sentinel.
        String brandId = item.getId() == null ? "0" : item.getId();
        String brandName = item.getName();

        // Picking a different brand clears the marked series or model name so it is not shown
        // under the new brand. Re-picking the same brand keeps it.
        if (!brandId.equals(mBrandId)) {
            mBrandAdapter.setSelectedSeriesName("");
        }

        // 刷新适配器，使当前选中的品牌显示选中状态
        mBrandAdapter.setCurrentBrandId(brandId);
        mBrandAdapter.notifyDataSetChanged();

        // Series are looked up for the clicked brand before the host is checked. A null id is
        // looked up as "0".
        int size = getSeries(item.getId()).size();

        // Outside a BasicEqProductDrawerActivity the click only updates the highlight.
        if (getActivity() == null || !(getActivity() instanceof BasicEqProductDrawerActivity)) {
            return;
        }
        BasicEqProductDrawerActivity mDrawerActivity = (BasicEqProductDrawerActivity) getActivity();
        // A brand whose single series is 其它 skips the series step: switchModel receives that
        // series' id. Both branches pass mCategoryId, not the child id.
        if (size == 1 && getSeries(item.getId()).get(0).getName().equals("其它")) {
            mShowModelOrSeriesName=true;
            if (mDrawerActivity instanceof CategoryBrandModelInter) {
                ((CategoryBrandModelInter)mDrawerActivity).switchModel(mCategoryId, brandId, brandName, getSeries(item.getId()).get(0).getId(), item.getName(), true);
            }
        } else {
            mShowModelOrSeriesName=false;
            if (mDrawerActivity instanceof CategoryBrandModelInter) {
                ((CategoryBrandModelInter)mDrawerActivity).switchSeries(mCategoryId, brandId, brandName, true);
            }
        }


    }

    @Override
    protected String getTitle() {
        return getString(com.fenrivo.zalnevo.searchlist.R.string.title_selection_brand);
    }
    @Override
    protected String getHotTitle() {
        return getString(com.fenrivo.zalnevo.searchlist.R.string.hot_brand);
    }

    @Override
    protected void onSwitchBack() {
        if (getActivity() == null || !(getActivity() instanceof BasicEqProductDrawerActivity)) {
            return;
        }
        BasicEqProductDrawerActivity mDrawerActivity = (BasicEqProductDrawerActivity) getActivity();
        // Without a back menu the drawer closes. Otherwise, if the host implements
        // CategoryBrandModelInter, it returns to the category fragment.
        if (!mDrawerActivity.hasBackMenu()) {
            mDrawerActivity.closeDrawers();
        } else {
            if (mDrawerActivity instanceof CategoryBrandModelInter) {
                ((CategoryBrandModelInter)mDrawerActivity).switchBackCatergoryFragment();
            }
        }
    }

    @Override
    protected BaseAdapter getNormalAdapter() {
        // Creates the list that loadData later fills; mBrandAdapter keeps this same reference.
        mDataList = new ArrayList<Brand>();
        mBrandAdapter = new ProductEqSelectBrandAdapter(getActivity(), mDataList);
        return  mBrandAdapter;
    }

    @Override
    protected ProductHotBaseAdapter getHotAdapter() {
        // Creates the hot list that loadData refills in place.
        mHotBrandList = new ArrayList<Brand>();
       mHotByBrandAdapter = new ProductHotByBrandAdapter(getActivity(), mHotBrandList);
        // A hot-brand click follows the same model-or-series choice as a list click. It does not
        // clear the marked name, does not set mShowModelOrSeriesName, and uses the raw item id.
        mHotByBrandAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Brand>() {
            @Override
            public void onItemClick(View view, int position, Brand item) {
                if (item == null) {
                    return;
                }
                // Does nothing until the main list adapter exists.
                if (mBrandAdapter != null) {
                    mBrandAdapter.setCurrentBrandId(item.getId());
                    mBrandAdapter.notifyDataSetChanged();

                    int size = getSeries(item.getId()).size();

                    if (getActivity() != null
                            && getActivity() instanceof BasicEqProductDrawerActivity) {
                        BasicEqProductDrawerActivity mDrawerActivity = (BasicEqProductDrawerActivity) getActivity();

                        if (size == 1 && getSeries(item.getId()).get(0).getName().equals("其它")) {
                            if (mDrawerActivity instanceof CategoryBrandModelInter) {
                                ((CategoryBrandModelInter)mDrawerActivity).switchModel(mCategoryId, item.getId(),
                                        item.getName(), getSeries(item.getId()).get(0).getId(),
                                        item.getName(), true);
                            }
                        } else {
                            if (mDrawerActivity instanceof CategoryBrandModelInter) {
                                ((CategoryBrandModelInter)mDrawerActivity).switchSeries(mCategoryId, item.getId(), item.getName(), true);
                            }
                        }
                    }

                }
            }
        });

        return mHotByBrandAdapter;
    }



    @Override
    protected void initSectionMap() {
        // Maps each upper-cased first letter to the index of its first row. For example, rows with
        // letters A, A, B give {A:0, B:2}.
        mSelectionLetter.clear();
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        for (int num = 0; num < mDataList.size(); num++) {
            String firstChar = mDataList.get(num).getEnFirstChar().toUpperCase();
            // Only the first occurrence of a letter is kept, so the index jumps to the top of that
            // letter's rows.
            if (!mSelectionLetter.containsKey(firstChar)) {
                mSelectionLetter.put(firstChar, num);
            }

        }
    }



    // 根据品牌获取系列

    public List<Model> getSeries(String brandId) {
        // Stays empty when mCategoryId is "0". The child category wins when set, and a null brand
        // id is queried as "0".
        List<Model> series = new ArrayList<Model>();
        if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
            series = getSeriesList(mChildId,brandId == null ? "0" : brandId);
        } else if (!mCategoryId.equals("0") && mChildId.equals("0")) {
            series = getSeriesList(mCategoryId,brandId == null ? "0" : brandId);
        }
        return series;
    }
    /*
     * 构建 fragment 参数
     */
    public static Bundle buildBundle(String categoryId, String childCategoryId, String brandId, String seriesName, String modelName, String defaultCategoryId, String defaultChildCategoryId) {
            // The keys must match those read in getArgument. The id keys fall back to "0" when a
            // null is stored here.
            Bundle args = new Bundle();
            args.putString("categoryId", categoryId);
            args.putString("ChildId", childCategoryId);
            args.putString("brandId", brandId);
            args.putString("SeriesName", seriesName);
            args.putString("ModelName", modelName);
            args.putString("DefaultCategoryId", defaultCategoryId);
            args.putString("DefaultChildCategoryId", defaultChildCategoryId);
        return args;
    }
}
