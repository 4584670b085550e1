/*
 * Shows a list of working years to pick from inside EvaluateActivity's drawers. onCreateView reads
 * the preselected year from the arguments that buildBundle makes, then initView and onDataRead
 * build an adapter over sixteen years, and initListener wires up clicks. A click marks the year,
 * redraws the list, posts the year under BUS_SELECT_YEAR_TAG and closes the drawers 200 ms later.
 * The back button posts "busBack" with this class's simple name.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.publish.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * 估价的选择年份Fragment
 *
 * 回调的时候直接发Bus过去.
 */
public class EvaluaSelectYearFragment extends Fragment implements View.OnTouchListener {
    /**
     * This key stores the year both in the argument Bundle and in the result Intent that
     * callBackFilterValue builds.
     */
    public static final String INTENT_EXTER_VALUE = "YearValue";
    public static final String INTENT_EXTER_SELECT_INDEX = "CurrentSelectIndex";
    /**
     * Bus tag for a chosen year. The posted payload is the year as an Integer.
     */
    public static final String BUS_SELECT_YEAR_TAG = "BusSelectYearTag";
    TextView mTvTitle;
    RelativeLayout mBrandByToolbar;
    private SelectFactoryLifeTimeAdatper mSelectFactoryLifeTimeAdatper;
    private FenrivoRecycleView mRecycleView;
    private int mSelectionYear;
    private EvaluateActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The brand-selection layout is reused, and initView replaces its title. The view is not
        // attached to a parent here.
        View rootView = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mBrandByToolbar = (RelativeLayout) rootView.findViewById(R.id.province_by_toolbar);
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender's simple class name lets the bus listener tell which panel asked to
                // go back.
                FenrivoBus.getDefault().post("busBack", EvaluaSelectYearFragment.this.getClass().getSimpleName());
            }
        });
        // The arguments must exist, so the fragment has to be created with a Bundle such as the
        // one buildBundle makes. If the key is missing the year reads as 0, which matches no
        // listed year, so no row is highlighted.
        mSelectionYear = getArguments().getInt(INTENT_EXTER_VALUE);
        initView(rootView);

        return rootView;
    }

    private void initView(View view) {
        // The host must be an EvaluateActivity, because callBackValue uses this reference to close
        // the drawers.
        mActivity = (EvaluateActivity) getActivity();
        mTvTitle.setText(getString(R.string.work_year_limit));

        // The listener consumes every touch on the toolbar, so taps do not fall through to the
        // views beneath it.
        mBrandByToolbar.setOnTouchListener(this);

        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        onDataRead();
    }

    private void onDataRead() {
        mSelectFactoryLifeTimeAdatper = new SelectFactoryLifeTimeAdatper(getActivity(), getYearList());
        // The year value itself serves as the selected id that the adapter compares against.
        mSelectFactoryLifeTimeAdatper.setCurrentSelectedId(mSelectionYear);
        mRecycleView.setAdapter(mSelectFactoryLifeTimeAdatper);

        initListener();
    }

    private void initListener() {
        mSelectFactoryLifeTimeAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer year) {
                // The selection is updated and the whole list redrawn, so both the old and the new
                // row change style before the year is sent.
                mSelectFactoryLifeTimeAdatper.setCurrentSelectedId(year);
                mSelectFactoryLifeTimeAdatper.notifyDataSetChanged();
                callBackValue(year);
            }
        });
    }


    /**
     * Returns the year to the activity's caller as RESULT_OK, then finishes the host activity.
     */
    private void callBackFilterValue(int year) {
        Intent data = new Intent();
        data.putExtra(INTENT_EXTER_VALUE, year);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    public void callBackValue(final int year) {
        FenrivoBus.getDefault().post(BUS_SELECT_YEAR_TAG, year);
        // The single timer tick on the main thread closes the drawers 200 ms after the post, so
        // the new highlight is shown briefly first.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mActivity.closeDrawers();
            }
        });
    }

    /**
     * Builds the arguments that onCreateView reads. filterValue becomes the initially highlighted
     * year.
     */
    public static Bundle buildBundle(int filterValue) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(INTENT_EXTER_VALUE, filterValue);
        return mBundle;
    }

    /**
     * For current year Y, the loop adds Y-15 up to Y, which is sixteen years. Reversing the list
     * puts Y first and Y-15 last, so the newest year is at the top.
     */
    private List<Integer> getYearList() {
        int currentYear =  TimeUtils.getCurrentYear();
        List<Integer> yearList = new ArrayList<>();
        for(int i = 15 ;i>=0;--i){
            yearList.add(currentYear-i);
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

    /**
     * Returning true consumes the event for the view it is attached to, which here is the toolbar.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
