/*
 * Builds the dropdown body for one filter: a three-column grid of options loaded from the local
 * filter table. When a DoubleHeadedDragBarListener is given, it also adds a range slider and an OK
 * button for a custom min–max value. The current choice lives in mSelections, which loadSelection
 * refreshes from the RefreshDataListener and which grid taps and slider moves overwrite. Choices
 * reach the menu through the OnChooseListener passed to onCreateDropdownView. A custom range is
 * stored in the selection id as "min,max", and a comma in the id is what marks it apart from a
 * grid option.
 */
package com.fenrivo.zalnevo.searchlist.customized;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.CommonGridItemAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.entity.CommonGridItemEntity;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterNewApi;
import com.fenrivo.zalnevo.widget.DoubleHeadedDragBar;
import com.fenrivo.zalnevo.widget.DoubleHeadedDragBarListener;
import com.zalnevo.db.entity.FilterNew;
import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CustomGridContent  implements DropdownContent<CommonGridItemEntity> {
    /**
     * seekBar, mTvToast and mBtnOK are created only when dragBarListener is non-null, so code
     * outside onCreateDropdownView null-checks them, except seekChanged, which is reached only
     * from slider callbacks.
     */
    private DoubleHeadedDragBar seekBar;
    private TextView mTvToast;
    private Button mBtnOK;
    private RefreshDataListener mCallback;
    private Context mContext;
    private CommonGridItemAdapter adapter;
    private RecyclerView listView;
    private DoubleHeadedDragBarListener dragBarListener;

    /**
     * The single current choice: its id is either a grid option's id or a "min,max" range, and its
     * data, when set, is the FilterNew behind it.
     */
    private CommonGridItemEntity mSelections;
    /**
     * Without a drag-bar listener, the dropdown shows only the grid.
     */
    public CustomGridContent(Context context,RefreshDataListener callback){
        this.mContext=context;
         this.mCallback=callback;
    }

    public CustomGridContent(Context mContext, DoubleHeadedDragBarListener dragBarListener,RefreshDataListener callback) {
        this.mContext= mContext;
        this.mCallback=callback;
        this.dragBarListener = dragBarListener;
    }

    @Override
    public View onCreateDropdownView(final OnChooseListener<CommonGridItemEntity> listener) {
        listView = new RecyclerView(mContext);
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        listView.setLayoutManager(new GridLayoutManager(mContext,3));
        //5 represents how many space you need
        listView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext,5f),false));

        RecyclerView.LayoutParams lp=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        listView.setLayoutParams(lp);
        // Padding values are given in dp and converted to pixels for the current screen density.
        listView.setPadding(ScreenUtils.dip2px(mContext,15),ScreenUtils.dip2px(mContext,30),
                ScreenUtils.dip2px(mContext,15),ScreenUtils.dip2px(mContext,19));
        adapter = new CommonGridItemAdapter(mContext, new ArrayList<>());

        // loadSelection must run before loadData, because loadData reads mSelections to decide
        // which parent's options to query.
        loadSelection();
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<CommonGridItemEntity>() {
            @Override
            public void onItemClick(View view, int position, CommonGridItemEntity entity) {
                // A tap replaces the selection, marks it checked and reports it at once, without
                // waiting for OK.
                mSelections = entity;
                adapter.setCheckedItems(mSelections);
                onItemChosen(listener, mSelections);
            }
        });

        loadData();
        listView.setAdapter(adapter);


        LinearLayout layout = new LinearLayout(mContext);

        // The outer layout spans the full screen height with a translucent black background, so
        // the area below the grid acts as a backdrop; tapping it reports a null choice.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ScreenUtils.getScreenHeight(mContext)));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#80000000"));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChosen(listener, null);
            }
        });
        layout.addView(listView);


        if(dragBarListener!=null) {
            View view =  LayoutInflater.from(mContext).inflate(R.layout.double_head_seekbar,null);
            seekBar =  view.findViewById(R.id.bar);
            // The range, step and unlimited flag all come from dragBarListener; the same
            // listener's max later decides how the range id is encoded.
            seekBar.setSeekRange(dragBarListener.getMinVal(),dragBarListener.getMaxVal(),
                    dragBarListener.getStepVal(),dragBarListener.hasUnlimit());
            seekBar.setUnit(dragBarListener.getUnit());
            seekBar.setCallBack(new DoubleHeadedDragBar.DhdBarCallBack() {
                @Override
                public String getMinMaxString(int minValue, int maxValue) {
                    // Values above the bar's max read as 不限. For example, with max 100 and unit
                    // "m", handles at 20 and 150 give "20~不限", handles at 30 and 60 give "30~60m",
                    // and a min above 100 makes the whole label 不限.
                    return minValue > seekBar.getMaxValue() ?  "不限" :(minValue +"~"
                            + (maxValue > seekBar.getMaxValue()  ? "不限" : (maxValue+seekBar.getUnit())));
                }

                @Override
                public void onStartTouch() {
                    // While the selection is still a grid option, touching the slider turns it
                    // into a custom range at once and enables OK; an existing range is updated
                    // only when the touch ends.
                    if(!mSelections.getId().contains(",")){
                        seekChanged();
                    }
                }

                @Override
                public void onEndTouch(float minValue, float maxValue) {
                    seekChanged();
                }
            });
            mBtnOK =  view.findViewById(R.id.btn_ok);
            mBtnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK reports the current mSelections, which after any slider use holds the
                    // custom range.
                    onItemChosen(listener, mSelections);
                }
            });
            TextView tvTip = view.findViewById(R.id.tv_tip);
            tvTip.setText(String.format(mContext.getString(R.string.user_defined),dragBarListener.getUnit()));
            // The toast view is handed to the slider here and hidden again in onDismiss.
            mTvToast = (TextView)  LayoutInflater.from(mContext).inflate(R.layout.seek_bar_toast_view,null);
            seekBar.setToastView(mTvToast);
            layout.addView(view);
        }
        return layout;
    }

    @Override
    public void onDismiss() {
        if(mTvToast!=null){
            mTvToast.setVisibility(View.GONE);
        }
    }
    private void loadData(){
        // The query runs on a new thread and the adapter update on the main thread; errors are
        // only printed, leaving the grid as it was.
        Observable.create(new Observable.OnSubscribe<List<FilterNew>>() {
            @Override
            public void call(Subscriber<? super List<FilterNew>> subscriber) {
                // If the selection carries a FilterNew, its parent id is queried, so the options
                // are the siblings of the chosen one; otherwise the selection's own id is used as
                // the parent id.
                List<FilterNew> filterlistnew=new FilterNewApi().selectFilterByParentId(
                        mSelections.getData()==null?mSelections.getId() :((FilterNew)mSelections.getData()).getParentId());
                // A FilterNew built from fixed values is inserted at index 0, so the list always
                // begins with that entry, even when the query returns nothing.
                FilterNew unlimit=new FilterNew("0","-1","不限",0,"false","unlimit");
                filterlistnew.add(0,unlimit);
                subscriber.onNext(filterlistnew);
                subscriber.onCompleted();
            }
            }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FilterNew>>() {
                    @Override
                    public void call(List<FilterNew> data) {
                        if(!data.isEmpty()) {
                            adapter.setData(CommonGridItemEntity.parse(data));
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
    public void refreshData() {
        // An empty adapter means the options were never loaded or have not arrived yet, so they
        // are loaded; otherwise only the selection is re-read from the callback.
        if(adapter.getItemCount()==0){
            loadData();

        }else {
            loadSelection();

        }

    }

    /**
     * Does nothing without a callback, which leaves the previous mSelections in place.
     */
    private void loadSelection() {
        if(mCallback!=null){
            mSelections= (CommonGridItemEntity) mCallback.getCurrentSelection();
            // For an id such as "20,80", the slider is set to 20 and 80 and OK is enabled; for a
            // grid option id, the slider resets to 0,0 and OK stays disabled until the slider
            // moves. Non-numeric parts make parseInt throw NumberFormatException.
            if(mSelections.getId().contains(",")){//输入框
                if(mBtnOK!=null) {
                    mBtnOK.setEnabled(true);
                }
                String[] idarray= mSelections.getId().split(",");
                if(seekBar!=null) {
                    seekBar.setMinMaxValue(Integer.parseInt(idarray[0]),Integer.parseInt(idarray[1]));
                }
            }else {
                if(seekBar!=null) {
                    seekBar.setMinMaxValue(0, 0);
                }
                if(mBtnOK!=null) {
                    mBtnOK.setEnabled(false);
                }
            }
            if(adapter!=null) {
                adapter.setCheckedItems(mSelections);

            }
        }
    }

    private void onItemChosen(OnChooseListener<CommonGridItemEntity> listener, CommonGridItemEntity item) {
       listener.onChoose(item);
    }


    private void seekChanged(){
        // Copies the FilterNew already attached so its other fields, including parentId, carry
        // over while the grid's option and the caller's choice keep their own; otherwise starts a
        // new one.
        FilterNew f=mSelections.getData()==null?new FilterNew():((FilterNew) mSelections.getData()).clone();
        // A max beyond dragBarListener's max is stored as 0; for example, with max 100, handles at
        // 20 and 120 give the id "20,0".
        f.setId((seekBar.getCurMinValue()) +","+ (seekBar.getCurMaxValue()>dragBarListener.getMaxVal() ? 0 :seekBar.getCurMaxValue()));
        f.setName(seekBar.getCurMinValue() > seekBar.getMaxValue() ?  "不限" :(seekBar.getCurMinValue() +"~"
                + (seekBar.getCurMaxValue() > seekBar.getMaxValue()  ? "不限" : (seekBar.getCurMaxValue()+seekBar.getUnit()))));
        // mSelections itself is changed in place rather than replaced, and the adapter is then
        // given it again to refresh the checked state.
        mSelections.setData(f);
        mSelections.setId(f.getId());
        mSelections.setName(f.getName());
        adapter.setCheckedItems(mSelections);
        mBtnOK.setEnabled(true);
    }
}
