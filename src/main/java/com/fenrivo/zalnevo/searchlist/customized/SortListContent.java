/*
 * Builds the sort dropdown panel: a white list of sort options over a dimmed, screen-high
 * backdrop. The options are fetched off the main thread with FilterApi.selectSortDefault(true) and
 * handed to the adapter on the main thread. The chosen id lives in mSelectedId and is mirrored
 * into the adapter's mCurrentSortId, which decides which row is highlighted. Tapping a row reports
 * it to the dropdown controller as a CommonGridItemEntity, and tapping the backdrop reports null.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterApi;
import com.zalnevo.db.entity.Sort;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 排序弹窗布局
 */

public class SortListContent implements DropdownContent<CommonGridItemEntity> {
    /**
     * Created in onCreateDropdownView, so it is null until the dropdown view has been built once.
     */
    ProductSortAdapter adapter;
    FenrivoRecycleView mFenrivoRecycleview;
    private Context mContext;
    /**
     * A null id makes the adapter highlight the option whose id is "0".
     */
    private String mSelectedId;

    public SortListContent(Context context, String selectedId) {
        mContext = context;
        mSelectedId = selectedId;

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public View onCreateDropdownView(final OnChooseListener<CommonGridItemEntity> controller) {
        // Each call builds a new list and adapter and replaces the previous ones held in the
        // fields.
        mFenrivoRecycleview =
            new FenrivoRecycleView(mContext);
        mFenrivoRecycleview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with an empty list, so no rows show until the asynchronous load delivers.
        adapter = new ProductSortAdapter(mContext, new ArrayList<Sort>());
        // The query runs on a new thread and the result comes back on the main thread, because the
        // adapter's notifyDataSetChanged must run on the UI thread.
        Observable.create(new Observable.OnSubscribe<List<Sort>>() {
            @Override
            public void call(Subscriber<? super List<Sort>> subscriber) {
                FilterApi mApi = new FilterApi();
                subscriber.onNext(mApi.selectSortDefault(true));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Sort>>() {
            @Override
            public void call(List<Sort> sorts) {
                // An empty result keeps the current empty list, but the selection below is still
                // applied.
                if (!sorts.isEmpty()) {
                    adapter.setData(sorts);
                }
                adapter.setCurrentSortId(mSelectedId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the error is only printed and the list stays empty.
                throwable.printStackTrace();
            }
        });

        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Sort>() {
            @Override
            public void onItemClick(View view, int position, Sort extraMsg) {
                // Keeping mSelectedId current means a load result that arrives later re-applies
                // this choice, not the one given to the constructor.
                mSelectedId = extraMsg.getId();
                adapter.setCurrentSortId(mSelectedId);
                // Hands the controller the Sort itself with its name and id.
                controller.onChoose(new CommonGridItemEntity(extraMsg,extraMsg.getName(),extraMsg.getId()));
            }
        });
        mFenrivoRecycleview.setAdapter(adapter);
        mFenrivoRecycleview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout selectLayause = new FrameLayout(mContext);
        selectLayause.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext)));
        // An alpha byte of 0x80 (128 of 255) gives a half-transparent black backdrop beneath the
        // list.
        selectLayause.setBackgroundColor(Color.parseColor("#80000000"));
        selectLayause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null choice tells the controller the backdrop was tapped and nothing was
                // chosen.
                controller.onChoose(null);
            }
        });
        selectLayause.addView(mFenrivoRecycleview);
        return selectLayause;
    }

    public class ProductSortAdapter extends BaseItemSingleSelectedAdapter<Sort> {
        private String mCurrentSortId;

        public ProductSortAdapter(Context context, List<Sort> list) {
            super(context, list);
        }

        /**
         * Replaces the list reference held by the base adapter and redraws every row.
         */
        public void setData(List<Sort> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public void setCurrentSortId(String id) {
            mCurrentSortId = id;
            notifyDataSetChanged();
        }

        @Override
        protected boolean isSelected(int position) {
            Sort entity = mList.get(position);
            // Since && binds tighter than ||, a row matches when its id equals the current id, or
            // when no id is set and the row's id is "0". For example, a current id of "5" selects
            // only the row with id "5", and a null id selects the row with id "0".
            return TextUtils.equals(mCurrentSortId, entity.getId()) || mCurrentSortId == null && entity.getId().equals("0");
        }

        @Override
        protected String getName(int position) {
            return mList.get(position).getName();
        }
    }
}
