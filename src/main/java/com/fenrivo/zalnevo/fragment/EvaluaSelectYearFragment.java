/*
 * Shows sixteen years, from the current year back to fifteen years earlier, with the year from the
 * arguments highlighted. When the user taps a year, the fragment marks it and posts it on the bus
 * under the select-year tag. About 200 ms later it closes the host EvaluateActivity's selection
 * panel. The back view posts this fragment's simple class name under "busBack", and the toolbar
 * consumes every touch through onTouch.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.EvaluateActivity;
import com.fenrivo.zalnevo.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EvaluaSelectYearFragment extends Fragment implements View.OnTouchListener {
    /**
     * Intent Tag
     */
    public static final String YEAR_VALUE = "YearValue";
    public static final String CURRENT_SELECT_INDEX = "CurrentSelectIndex";
    public static final String BUS_SELECT_YEAR_TAG = "BusSelectYearTag";
    private FenrivoRecycleView recycleView;
    private SelectFactoryLifeTimeAdatper adapter;
    private int yearValue;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.province_by_toolbar)
    RelativeLayout mBrandByToolbar;
    private EvaluateActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        ButterKnife.bind(this, view);
        // Arguments must be present; a bundle without the key yields 0.
        yearValue = getArguments().getInt(YEAR_VALUE);
        initView(view);
        return view;
    }

    private void initView(View view){
        // The cast requires an EvaluateActivity host; the stored reference is what onYearSelected
        // later uses to close the panel.
        activity = (EvaluateActivity) getActivity();
        mTvTitle.setText(getString(R.string.work_year_limit));
        // onTouch always returns true, so touches on the toolbar are consumed there and never
        // reach the views beneath it.
        mBrandByToolbar.setOnTouchListener(this);
        recycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new SelectFactoryLifeTimeAdatper(getActivity(), buildYearList());
        // The initial highlight is set before the adapter is attached, so the first draw already
        // shows it.
        adapter.setSelectedValue(yearValue);
        recycleView.setAdapter(adapter);
        setupItemClickListener();
    }

    private void setupItemClickListener() {
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer data) {
                // The tapped value becomes the selection, and a full notify redraws every row so
                // the previous highlight is cleared.
                adapter.setSelectedValue(data);
                adapter.notifyDataSetChanged();

                onYearSelected(data);
            }
        });
    }

    /**
     * Returns the value as a RESULT_OK result under YEAR_VALUE and finishes the host activity.
     */
    private void setResultAndFinish(int value) {
            /* 封装数据返回上一屏 */
        Intent intent = new Intent();
        intent.putExtra(YEAR_VALUE, value);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void onYearSelected(int year){
        // The literal equals BUS_SELECT_YEAR_TAG; the year is boxed as an Integer payload.
        FenrivoBus.getDefault().post("BusSelectYearTag",year);
        // timer emits once, on the main thread, 200 ms after the post, and closeSelectPanel runs
        // on that emission.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        activity.closeSelectPanel();
                    }
                });
    }

    public static Bundle newArguments(int year) {
        Bundle bundle = new Bundle();
        bundle.putInt(YEAR_VALUE, year);
        return bundle;
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        // The payload is this fragment's simple class name.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }


    /**
     * For a current year Y, the loop adds Y-15 up to Y (16 entries, ascending); reversing the list
     * puts Y first and Y-15 last.
     */
    private List<Integer> buildYearList() {
        int currentYear = TimeUtils.getCurrentYear();


        List<Integer> yearList = new ArrayList<>();
        for (int i = 15; i >= 0; --i) {
            yearList.add(currentYear - i);
        }
        Collections.reverse(yearList);
        return yearList;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes every touch event delivered to the toolbar.
        return true;
    }
}
