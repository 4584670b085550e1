/*
 * Base for a year-picker list. It builds the years newest first after a leading 0, covering 1980
 * to the current year unless limits are given. getArgument reads the initial selection and
 * optional limits, then subscribes to "BusTagRefreshYearList", whose bundle resets the limits and
 * rebuilds the adapter. Tapping a row marks it and hands the year to the subclass through
 * postSelectedYear. The subscription is dropped in onDestroyView.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.publish.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public abstract class SelectYearBaseListFragment extends BaseListFragment {

    /**
     * Bundle key for the preselected year; when it is absent mSelectionYear is -1.
     */
    public static final String INTENT_EXTER_VALUE = "YearValue";
    public static final String INTENT_EXTER_HASUNKNOWN = "hasKnown";

    protected SelectFactoryLifeTimeAdatper mSelectFactoryLifeTimeAdatper;
    protected int mSelectionYear;
    private boolean hasUnKnown = false;
    private boolean bIsLimited = false;
    private int limitLow;
    private int limitHigh;
    private Subscription yearRefreshSubscription;

    @Override
    protected void getArgument() {
        mSelectionYear = getArguments().getInt(INTENT_EXTER_VALUE,-1);
        hasUnKnown = getArguments().getBoolean(INTENT_EXTER_HASUNKNOWN,false);
        bIsLimited = false;
        // Either key turns limiting on, and a missing one reads as 0. For example, only limitHigh
        // 2015 gives limitLow 0, which is raised to 1980, so the range is 1980 to 2015; only
        // limitLow gives limitHigh 0, so getYearList yields just the leading 0.
        if (getArguments().containsKey("limitLow")||getArguments().containsKey("limitHigh")){
            bIsLimited = true;
            limitLow = getArguments().getInt("limitLow");
            limitHigh = getArguments().getInt("limitHigh");
            if(limitLow < 1980){
                limitLow = 1980;
            }
        }

        // The event bundle replaces the arguments and the adapter is rebuilt with the new range;
        // mSelectionYear is not reread, so the earlier selection stays marked.
        yearRefreshSubscription = FenrivoBus.getDefault().register("BusTagRefreshYearList", Bundle.class).subscribe(new Action1<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                bIsLimited = false;
                if (bundle.containsKey("limitLow") || bundle.containsKey("limitHigh")) {
                    bIsLimited = true;
                    limitLow = bundle.getInt("limitLow");
                    if (limitLow < 1980) {
                        limitLow = 1980;
                    }
                    limitHigh = bundle.getInt("limitHigh");
                }
                setArguments(bundle);
                mRecycleView.setAdapter(getAdapter());
            }
        });
    }

    @Override
    protected void onDataRead() {
    }

    protected abstract void postSelectedYear(Integer year);

    // 年份从高到低排列，首位插入0
    protected List<Integer> getYearList(){
        int endYear = TimeUtils.getCurrentYear();
        List<Integer> years = new ArrayList<Integer>();
        if (bIsLimited){
            endYear = limitHigh;
        }
        int startYear = 1980;
        if (bIsLimited){
            startYear = limitLow;
        }
        // Example: limits 2018 and 2020 give num 2, so 2020, 2019 and 2018 are added, and then 0
        // is inserted at the head to give [0, 2020, 2019, 2018].
        int num = endYear - startYear;
        while(num>=0){
            int year = startYear+num;
            years.add(year);
            --num;
        }
        years.add(0,0);
        return years;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each call builds a fresh adapter, and the bus handler relies on this to apply new
        // limits.
        mSelectFactoryLifeTimeAdatper = new SelectFactoryLifeTimeAdatper(getActivity(),getYearList());
        mSelectFactoryLifeTimeAdatper.setCurrentSelectedId(mSelectionYear);
        mSelectFactoryLifeTimeAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int adapterPosition, Integer year) {
                // Selection is keyed by the year value, not by position; tapping the leading 0
                // posts 0.
                mSelectFactoryLifeTimeAdatper.setCurrentSelectedId(year);
                mSelectFactoryLifeTimeAdatper.notifyDataSetChanged();
                postSelectedYear(year);
            }
        });
        return mSelectFactoryLifeTimeAdatper;
    }

    /**
     * Writes both keys, so the receiver always turns limiting on; returns the same bundle for
     * chaining.
     */
    public static Bundle appendLimitation(Bundle bundle,int limitLow,int limitHigh) {
        bundle.putInt("limitLow", limitLow);
        bundle.putInt("limitHigh", limitHigh);
        return bundle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps later refresh events from touching mRecycleView after the view
        // is gone.
        FenrivoBus.getDefault().unregister(yearRefreshSubscription);
    }
}
