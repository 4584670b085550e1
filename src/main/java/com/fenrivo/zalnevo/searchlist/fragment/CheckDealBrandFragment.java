/*
 * Brand-and-series picker that narrows the inherited ProductEqSelectBrandFragment lists to brands
 * DealDataUtil reports for the current category. loadData2 starts two independent Rx pipelines.
 * Each picks a category id from mCategoryId and mChildId on a new thread, then fetches either the
 * full brand list or the hot brands. It then filters on the main thread and writes into the
 * inherited lists and adapters. It runs from a plain thread started in onCreate and again on every
 * loadData call, subscribing both pipelines anew each time.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;

import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.searchlist.utils.DealDataUtil;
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
 * 选择品牌与车系
 */
public class CheckDealBrandFragment extends ProductEqSelectBrandFragment{
    public static final String BUS_TAG_SELECT_CATEGORY = "BusTagSelectBrand";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra thread only sets up the subscriptions; fetching runs on Schedulers.newThread
        // and results are applied on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData2();
            }
        }).start();
    }

    @Override
    protected void loadData() {
        loadData2();
    }
    private void loadData2(){
        rx.Observable.create(new rx.Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                // Both ids non-"0" selects the child id; category non-"0" with child "0" selects
                // the category. Any case with category "0" gives "0". Examples: ("5","12")→"12",
                // ("5","0")→"5", ("0","7")→"0". Both fields must be non-null, because equals is
                // called on them.
                String strCategoryID = mCategoryId;
                if (mCategoryId.equals("0") || mChildId.equals("0")) {
                    if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                        strCategoryID = mCategoryId;
                    } else {
                        strCategoryID = "0";
                    }
                } else {
                    strCategoryID = mChildId;
                }
                // Emits a single list and never calls onCompleted.
                subscriber.onNext(getProductBrand(strCategoryID, false));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> brands) {
                        // An empty result leaves mDataList and the adapter untouched, keeping the
                        // earlier brands on screen.
                        if (!brands.isEmpty()) {
                            mDataList.clear();
                            List<Brand> mTmpList=new ArrayList<>();
                            for (int iCnt = 0; iCnt < brands.size(); iCnt++) {
                                Brand data = brands.get(iCnt);
                                // Filtering uses mCategoryId even when strCategoryID was the child
                                // id.
                                if(DealDataUtil.getInst().bHasBrand(mCategoryId,data.getId())){
                                    mTmpList.add(data);
                                }
                            }
                            mDataList.addAll(mTmpList);
                            mBrandAdapter.setCurrentBrandId(mBrandId);
                            // When the selected brand has exactly one series named "其它",
                            // mModelname is highlighted only if the category, and the child when
                            // set, equal their defaults. Otherwise mSeriessName is preferred, with
                            // mModelname as the fallback when it is null.
                            if (getSeries(mBrandId).size() == 1 && getSeries(mBrandId).get(0).getName().equals("其它")) {
                                if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                                    if (mCategoryId.equals(mDefaultCategoryId) && mChildId.equals(mDefaultChildId)) {
                                        mBrandAdapter.setSelectedSeriesName(mModelname);
                                    }
                                } else if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                                    if (mCategoryId.equals(mDefaultCategoryId)) {
                                        mBrandAdapter.setSelectedSeriesName(mModelname);
                                    }
                                }
                            } else {
                                if (!mCategoryId.equals("0") && !mChildId.equals("0")) {
                                    if (mSeriessName == null) {
                                        mBrandAdapter.setSelectedSeriesName(mModelname);
                                    } else {
                                        mBrandAdapter.setSelectedSeriesName(mSeriessName);
                                    }
                                } else if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                                    if (mSeriessName == null) {
                                        mBrandAdapter.setSelectedSeriesName(mModelname);
                                    } else {
                                        mBrandAdapter.setSelectedSeriesName(mSeriessName);
                                    }
                                }
                            }
                            mBrandAdapter.notifyDataSetChanged();
                            // Focusing and scrolling happens only for a real category and brand;
                            // with category "0" or brand "0" the list stays at its position.
                            if (!mCategoryId.equals("0") && !mBrandId.equals("0")) {
                                mStickyHeaderListview.requestFocus();

                                if (mCategoryId != null && mChildId != null) {
                                    if (mCategoryId.equals(mDefaultCategoryId) && mChildId.equals(mDefaultChildId)) {
                                        // Every row whose id equals mBrandId is checked and
                                        // scrolled to; with unique ids, that is one row.
                                        for (int i = 0; i < mDataList.size(); i++) {
                                            if (mBrandId.equals(mDataList.get(i).getId())) {
                                                mStickyHeaderListview.setItemChecked(i, true);
                                                mStickyHeaderListview.setSelection(i);
                                                mStickyHeaderListview.smoothScrollToPosition(i);
                                            }
                                        }
                                    } else {
                                        // Outside the default category pair, no series stays
                                        // highlighted.
                                        mBrandAdapter.setSelectedSeriesName("");
                                    }
                                }
                            }
                            // Called after mDataList holds its final filtered contents for this
                            // load.
                            initSelectionLetters();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();
                    }
                });


        // Uses the same id selection as the first pipeline but asks for hot brands, and updates
        // the hot-brand area independently.
        rx.Observable.create(new rx.Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                String strCategoryID = mCategoryId;
                if (mCategoryId.equals("0") || mChildId.equals("0")) {
                    if (!mCategoryId.equals("0") && mChildId.equals("0")) {
                        strCategoryID = mCategoryId;
                    } else {
                        strCategoryID = "0";
                    }
                } else {
                    strCategoryID = mChildId;
                }
                subscriber.onNext(getHotBrandByCategory(strCategoryID));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Brand>, rx.Observable<List<Brand>>>() {
                    @Override
                    public rx.Observable<List<Brand>> call(List<Brand> combo_brands) {
                        return rx.Observable.just(combo_brands);
                    }
                }).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> hot_brands) {
                // The hot region is hidden only when the fetched list is empty; if filtering
                // removes every entry, the region stays visible with an empty list.
                if (hot_brands.isEmpty() || hot_brands.size() == 0) {
                    setHotRegionStatus(false);
                } else {
                    mHotBrandList.clear();

                    List<Brand> mTmpList=new ArrayList<>();
                    for (int iCnt = 0; iCnt < hot_brands.size(); iCnt++) {
                        Brand data = hot_brands.get(iCnt);
                        // Same category filter as the main list, also keyed on mCategoryId.
                        if(DealDataUtil.getInst().bHasBrand(mCategoryId,data.getId())){
                            mTmpList.add(data);
                        }
                    }

                    mHotBrandList.addAll(mTmpList);
                    mHotByBrandAdapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
