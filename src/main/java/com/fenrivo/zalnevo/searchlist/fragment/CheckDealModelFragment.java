/*
 * Fills the inherited model picker with only those models of the current category and brand for
 * which DealDataUtil.bHasModel returns true. loadData2 runs both from onCreate, posted onto the UI
 * thread, and from the loadData override. Each run first empties mModelList and baseList and then
 * fetches through getModelByBrand on a new thread. The filtered result is delivered on the main
 * thread. It refreshes the adapter, may check and scroll to rows, and then calls
 * initSelectionLetters.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.searchlist.utils.DealDataUtil;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CheckDealModelFragment extends ProductEqSelectModelFragment
{
    public static final String BUS_TAG_SELECT_CATEGORY = "BusTagSelectModel";
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The worker thread only posts loadData2 back to the UI thread, because loadData2 changes
        // views; getActivity() is read on the worker thread, so the fragment must still be
        // attached when it runs.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        loadData2();
                    }
                });
            }
        }).start();

    }
    @Override
    protected void loadData()
    {
        loadData2();
    }
    private void loadData2()
    {
        etFilter.setHint("快速搜索您要找的型号");  //修改搜索框的提示语
        llInputFilter.setVisibility(View.VISIBLE);

        // Both lists are emptied and the adapter notified before the asynchronous query, so the
        // list shows no stale rows while it runs and a reload never duplicates entries.
        mModelList.clear();
        baseList.clear();
        mModelAdapter.notifyDataSetChanged();
        Observable.create(new Observable.OnSubscribe<List<Model>>()
        {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber)
            {
                // Runs on the new thread from subscribeOn; the emitted list is handled on the main
                // thread through observeOn.
                subscriber.onNext(getModelByBrand(mCategoryId, mBrandId));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Model>>()
        {
            @Override
            public void call(List<Model> modelEntities)
            {

                // A null or empty result leaves both lists cleared, as the adapter was already
                // notified of.
                if (modelEntities != null && !modelEntities.isEmpty())
                {
                    // Keeps source order; for example, if five models come back and bHasModel is
                    // true for two of them, both lists end up holding just those two.
                    List<Model> list = new ArrayList<Model>();
                    for (int i = 0; i < modelEntities.size();i++)
                    {
                        Model item = modelEntities.get(i);
                        if (DealDataUtil.getInst().bHasModel(mCategoryId, mBrandId,  item.getId()))
                        {
                            list.add(item);
                        }
                    }
                    mModelList.addAll(list);
                    baseList.addAll(list);

                    mModelAdapter.notifyDataSetChanged();

                    // The rows are checked only when none of the three ids is the string "0".
                    if (!mCategoryId.equals("0") && !mBrandId.equals("0") && !mSeriesId.equals("0"))
                    {
                        mStickyHeaderListview.requestFocus();
                        for (int i = 0; i < list.size(); i++)
                        {
                            // Every matching row is checked and scrolled to, so when several rows
                            // match, the last one ends up as the selection.
                            if (mBrandId.equals(list.get(i).getId()))
                            {
                                mStickyHeaderListview.setItemChecked(i, true);
                                mStickyHeaderListview.setSelection(i);
                                mStickyHeaderListview.smoothScrollToPosition(i);
                            }
                        }
                    }

                    // Reached only for a non-empty result, so an empty or null result leaves the
                    // letter index as it was.
                    initSelectionLetters();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed query only prints the trace, and both lists stay empty from the
                // clearing above.
                throwable.printStackTrace();
            }
        });
    }
}
