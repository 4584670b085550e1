/*
 * Shows a single-choice list of factory years, newest first, and posts the chosen year on the bus
 * the moment it is tapped. The caller passes the current year choice through buildBundle,
 * getArgument reads it, and getAdapter marks it before the list is shown. There is no confirm
 * step; back posts only the class name.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.publish.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class LeagueDrawerOutYearFragment extends BaseListFragment {

    public static final String INTENT_EXTER_VALUE = "YearValue";
    public static final String BUS_TAG_DRAWER_OUT_YEAR = "BusTagDrawerOutYear";

    private int mSelectionYear;

    private SelectFactoryLifeTimeAdatper mSelectFactoryLifeTimeAdatper;

    @Override
    protected void getArgument() {

        // With no value in the arguments, the preselected year is 0.
        mSelectionYear = getArguments().getInt(INTENT_EXTER_VALUE, 0);
    }

    @Override
    protected void onDataRead() {

    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.machinese_factory_life);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        mSelectFactoryLifeTimeAdatper = new SelectFactoryLifeTimeAdatper(
                getActivity(), getYearList());
        // Marks the caller's year before the adapter is returned, so the first draw already shows
        // it.
        mSelectFactoryLifeTimeAdatper.setCurrentSelectedId(mSelectionYear);
        mSelectFactoryLifeTimeAdatper
                .setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(View view, int pos, Integer i) {
                        // A tap moves the mark, redraws every row so the old mark clears, and at
                        // once posts the year.
                        mSelectFactoryLifeTimeAdatper
                                .setCurrentSelectedId(i);
                        mSelectFactoryLifeTimeAdatper.notifyDataSetChanged();
                        postSelectedOutYear(i);
                    }
                });
        return mSelectFactoryLifeTimeAdatper;
    }

    @Override
    protected void onNavBack() {
        // Posts this class's simple name under "busBack" so the listener knows which drawer
        // closed.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    /**
     * 获取年份从1980--至今
     */
    private List<Integer> getYearList() {
        int currentYear = TimeUtils.getCurrentYear();
        List<Integer> list = new ArrayList<>();
        // A gap of n gives n + 1 entries, from the current year down to 1980; for example a gap of
        // 3 gives four years ending at 1980. A current year before 1980 makes the gap negative and
        // the list empty.
        int gap = currentYear - 1980;
        for (int i = gap; i >= 0; i--) {
            list.add(i + 1980);
        }
        return list;
    }

    public void postSelectedOutYear(Integer year) {
        // The boxed year from the clicked row is posted as is under BUS_TAG_DRAWER_OUT_YEAR.
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_OUT_YEAR, year);
    }

    /**
     * Counterpart of getArgument; the year is stored under INTENT_EXTER_VALUE.
     */
    public static Bundle buildBundle(int outYear) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_VALUE, outYear);
        return bundle;
    }
}
