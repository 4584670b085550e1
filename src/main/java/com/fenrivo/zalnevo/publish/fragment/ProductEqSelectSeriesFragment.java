/*
 * Shows a brand's series list with a letter index, a quick-search box and a hot-series strip, and
 * reports the chosen series to the hosting activity. The arguments made by buildBundle are read
 * back in getArgument, and loadData then fills the list and the hot strip from two background
 * queries whose results are applied on the main thread. mList backs the list adapter and baseList
 * keeps the unfiltered rows, so onDataFilter can rebuild the list from baseList. A click in either
 * the list or the hot strip updates the selected series in both adapters and calls switchModel on
 * the activity when it implements CategoryBrandModelInter.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectSeriesAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotSeriesAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductSelectWithHotAndIndexScroller;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductEqSelectSeriesFragment extends ProductSelectWithHotAndIndexScroller {

    /**
     * Set from the "categoryId" argument; "0" means all categories and is compared by string in
     * loadData.
     */
    private String mCategoryId;
    private String mBrandId;
    /**
     * Id of the preselected series, or "-1" when none was passed, so the focus loop in loadData
     * matches no row unless a model's id is "-1".
     */
    private String mSeriesId;
    private String mBrandName;
    /**
     * Handed to the list adapter as the selected model name, and cleared there once a different
     * series is clicked.
     */
    private String mModelname;
    private ProductEqSelectSeriesAdapter mSeriesAdapter;
    private String mChildCategoryId;
    private ProductHotSeriesAdapter mHotByModelAdapter;
    private List<Model> mHotModelList;
    /**
     * Backs mSeriesAdapter as built by getNormalAdapter, so changing its contents and notifying
     * refreshes the list without a new adapter.
     */
    protected List<Model> mList;
    private String mSelectCategoryId = "0";//筛选车系传的分类id

    /**
     * The keys written here must match the ones getArgument reads; the series id and name go under
     * "ModelId" and "ModelName".
     */
    public static Bundle buildBundle(String CategoryId, String childCategoryId,
                                        String brandId, String brandName, String ModelId,String ModelName) {
        Bundle args = new Bundle();
        args.putString("categoryId", CategoryId);
        args.putString("brandId", brandId);
        args.putString("ModelId", ModelId);
        args.putString("brandName", brandName);
        args.putString("ModelName", ModelName);
        args.putString("childCategoryId", childCategoryId);
        return args;
    }

    @Override
    public void getArgument() {
        mCategoryId = getArguments().getString("categoryId");
        mBrandId = getArguments().getString("brandId");
        mSeriesId = getArguments().getString("ModelId");
        mBrandName = getArguments().getString("brandName");
        mModelname = getArguments().getString("ModelName");
        mChildCategoryId = getArguments().getString("childCategoryId");
        // Both null and "" become "-1", so later equals calls on mSeriesId have a non-null
        // receiver.
        if(TextUtils.isEmpty(mSeriesId)){
            mSeriesId = "-1";
        }
    }

    @Override
    protected Comparator getComparator() {
        return new SortLetter();
    }

    /**
     * 加载车系列表
     */
    @Override
    protected void loadData() {
        etFilter.setHint("快速搜索您要找的系列");
        llInputFilter.setVisibility(View.VISIBLE);
        // Empties both lists before the queries so stale rows from an earlier load are not left
        // behind when the new query returns nothing, since onDataRead ignores empty results.
        mList.clear();
        baseList.clear();
        //优先使用子分类id，分类id为0表示全部
        if(!mCategoryId.equals("0") && !mChildCategoryId.equals("0")){
            mSelectCategoryId = mChildCategoryId;
        }else if(!mCategoryId.equals("0") && mChildCategoryId.equals("0")){
            mSelectCategoryId= mCategoryId;
        }

        //查询车系列表
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {

                List<Model> list = getModelByBrand(mSelectCategoryId, mBrandId, false);
                subscriber.onNext(list);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
                    @Override
                    public Observable<List<Model>> call(List<Model> Models) {
                        return Observable.just(Models);
                    }
                })
                .subscribe(new Action1<List<Model>>() {
                               @Override
                               public void call(final List<Model> modelList) {
                                   // Skips the update when the fragment is detached or its
                                   // activity is finishing, since onDataRead touches the views.
                                   if(getActivity() != null && !getActivity().isFinishing()) {
                                       getActivity().runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               onDataRead(modelList);
                                               // The preselected series is only focused when
                                               // category, brand and series ids all differ from
                                               // "0"; each row whose id equals mSeriesId is checked
                                               // and scrolled to.
                                               if(!TextUtils.equals("0", mCategoryId) && !TextUtils.equals("0", mBrandId) && !TextUtils.equals("0", mSeriesId)){
                                                   mStickyHeaderListview.requestFocus();
                                                   for(int i = 0; i < modelList.size(); i++){
                                                       if(mSeriesId.equals(modelList.get(i).getId())){
                                                           mStickyHeaderListview.setItemChecked(i, true);
                                                           mStickyHeaderListview.setSelection(i);
                                                           mStickyHeaderListview.smoothScrollToPosition(i);
                                                       }
                                                   }
                                               }
                                           }
                                       });
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        //查询热门车系
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {

                // Uses mCategoryId, not mSelectCategoryId, and "0" for a null brand id.
                List<Model> list = getHotSeriesByBrand(mCategoryId,mBrandId == null ? "0" : mBrandId);
                subscriber.onNext(list);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
                    @Override
                    public Observable<List<Model>> call(List<Model> Models) {
                        return Observable.just(Models);
                    }
                })
                .subscribe(new Action1<List<Model>>() {
                               @Override
                               public void call(final List<Model> modelList) {
                                   // A null or empty result hides the hot region instead of
                                   // showing an empty strip.
                                   if(modelList == null || modelList.isEmpty()){
                                       setHotRegionStatus(false);
                                       return;
                                   }
                                   setHotRegionStatus(true);
                                   // Replaces the contents of the list the hot adapter already
                                   // holds instead of creating a new list.
                                   mHotModelList.clear();
                                   mHotModelList.addAll(modelList);
                                   mHotByModelAdapter.notifyDataSetChanged();
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position,
                                   long id) {
        super.onListItemClick(l, v, position, id);
        Model item = (Model) l.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        String seriesId = item.getId();
        // Clicking a series other than the preselected one clears the highlighted model name;
        // clicking the same series keeps it.
        if (!mSeriesId.equals(seriesId)) {
            mSeriesAdapter.setmSelectModelName("");
        }
        mSeriesAdapter.setmCurrentSeriesId(seriesId);
        mSeriesAdapter.notifyDataSetChanged();

        if (mHotByModelAdapter != null) {
            mHotByModelAdapter.setCurrentSeriesId(seriesId);
        }
        // Clearing the search text runs after the selection is stored so the full list comes back
        // with the new series marked.
        etFilter.setText("");
        if (getActivity() != null && getActivity() instanceof CategoryBrandModelInter) {
            ((CategoryBrandModelInter) getActivity()).switchModel(mCategoryId, mBrandId,
                    mBrandName, seriesId, item.getName(), false);
        }
        
    }

    @Override
    protected String getTitle() {
        return getString(com.fenrivo.zalnevo.searchlist.R.string.product_series);
    }

    @Override
    protected String getHotTitle() {
        return getString(com.fenrivo.zalnevo.searchlist.R.string.hot_series);
    }

    /**
     * Orders section letters plainly, except that "#" sorts after every other letter: compare("#",
     * "A") returns Integer.MAX_VALUE and compare("A", "#") returns Integer.MIN_VALUE.
     */
    private static class SortLetter implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs.equals(rhs)) { // 相等
                return 0;
            }
            else if (lhs.equals("#")) {
                return Integer.MAX_VALUE;
            } else if (rhs.equals("#")) {
                return Integer.MIN_VALUE;
            } else {
                return lhs.compareTo(rhs);
            }
        } // compare
    } // SortLetter

    @Override
    protected void onSwitchBack() {
        super.onSwitchBack();
        // Resets the search box before the activity switches back to the brand list.
        etFilter.setText("");
        if (getActivity() != null && getActivity() instanceof CategoryBrandModelInter) {
            ((CategoryBrandModelInter) getActivity()).switchBackBrandFragment();
        }
    }

    @Override
    protected void onDataFilter(String filterText) {
        // Does nothing until data has loaded into both lists.
        if(mList == null || mList.isEmpty() || baseList == null || baseList.isEmpty()){
            return;
        }
        List<Model> filterList = new ArrayList<>();
        // An empty filter shows all of baseList; otherwise the match is a case-insensitive
        // substring of the name, so "x5" keeps "X5" and "X5 M".
        if (TextUtils.isEmpty(filterText)) {
            filterList.addAll(baseList);
        } else {
            String filter = filterText.toLowerCase();
            for (Model model : baseList) {
                if (model.getName().toLowerCase().contains(filter)) {
                    filterList.add(model);
                }
            }
        }
        // Each filter builds a new adapter over filterList, replacing mSeriesAdapter, so the
        // current series must be set on it again.
        mSeriesAdapter = new ProductEqSelectSeriesAdapter(getActivity(), filterList);

        mSeriesAdapter.setmCurrentSeriesId(mSeriesId);
        mStickyHeaderListview.setAdapter(mSeriesAdapter);
        // Section positions are computed against filterList, since row indexes in the filtered
        // list differ from those in mList.
        initSelectionLetters(filterList);
        setIndexScrollerListener();
    }

    @Override
    protected BaseAdapter getNormalAdapter() {
        // Creates mList on first use so the adapter and the loaders share the same list object.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mSeriesAdapter = new ProductEqSelectSeriesAdapter(getActivity(), mList);

        mSeriesAdapter.setmCurrentSeriesId(mSeriesId);
        mSeriesAdapter.setmSelectModelName(mModelname);
        return mSeriesAdapter;
    }

    @Override
    protected ProductHotBaseAdapter getHotAdapter() {
        // A fresh list per call; the hot loader in loadData fills this same list.
        mHotModelList = new ArrayList<>();
        mHotByModelAdapter = new ProductHotSeriesAdapter(getActivity(), mHotModelList);

        mHotByModelAdapter.setCurrentSeriesId(mSeriesId);
        mHotByModelAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Model>() {
            @Override
            public void onItemClick(View view, int position, Model model) {
                if (model == null) {
                    return;
                }
                // Keeps the hot strip and the main list marking the same series before notifying
                // the activity; unlike a list click, the model name is not cleared here.
                mHotByModelAdapter.setCurrentSeriesId(model.getId());
                mSeriesAdapter.setmCurrentSeriesId(model.getId());
                if (getActivity() != null && getActivity() instanceof CategoryBrandModelInter) {
                    ((CategoryBrandModelInter) getActivity()).switchModel(mCategoryId, mBrandId, mBrandName, model.getId(), model.getName(), false);
                }
                mSeriesAdapter.notifyDataSetChanged();
            }
        });
        return mHotByModelAdapter;
    }

    @Override
    protected void initSectionMap() {
        mSelectionLetter.clear();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals("0")) {
                continue;
            }
            String section = mList.get(i).getEnFirstChar().toUpperCase();
            if (!mSelectionLetter.containsKey(section)) {
                mSelectionLetter.put(section, i);
            }
        }
    }

    /**
     * Rebuilds the letter map for the given rows without skipping id "0", then sends the letters
     * to the index scroller only when there is at least one.
     */
    private void initSelectionLetters(List<Model> filterList) {
        mSelectionLetter.clear();
        if (filterList == null || filterList.isEmpty()) {
            return;
        }
        for (int i = 0; i < filterList.size(); i++) {
            String section = filterList.get(i).getEnFirstChar().toUpperCase();
            if (!mSelectionLetter.containsKey(section)) {
                mSelectionLetter.put(section, i);
            }
        }
        String[] letters = getSectionLetter();
        if (letters != null && letters.length > 0) {
            mIndexScroller.setsSections(letters);
        }
    }

    protected void onDataRead(List<Model> list) {
        // A null or empty result leaves the current rows on screen.
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        // baseList and mList receive the same rows; mList is what the adapter shows and baseList
        // is the source for later filtering.
        mList.clear();
        baseList.clear();
        baseList.addAll(list);
        mList.addAll(list);
        mSeriesAdapter.notifyDataSetChanged();
        // Calls the inherited no-argument overload, not the private method above that takes a
        // filter list.
        initSelectionLetters();
    }

}
