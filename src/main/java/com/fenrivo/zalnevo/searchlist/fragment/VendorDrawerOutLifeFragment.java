/*
 * Year-selection list screen titled with the factory-life string, built on
 * SelectYearBaseListFragment and reporting through FenrivoBus. Going back posts its simple class
 * name on "busBack", and a chosen year is posted on "BusTagDrawerOutYear". buildBundle packs the
 * starting year and a hasKnown flag, which is false by default.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.searchlist.R;

public class VendorDrawerOutLifeFragment extends SelectYearBaseListFragment {

    @Override
    protected String getPageTitle() {
        return getString(R.string.machinese_factory_life);
    }

    @Override
    protected void onNavBack() {
        FenrivoBus.getDefault().post("busBack",getClass().getSimpleName());
    }

    @Override
    protected void postSelectedYear(Integer year) {
        FenrivoBus.getDefault().post("BusTagDrawerOutYear",  year);
    }

    public static Bundle buildBundle(int yearValue) {
        return buildBundle(yearValue,false);
    }

    public static Bundle buildBundle(int yearValue,boolean hasKnown) {
        Bundle bundle = new Bundle();
        bundle.putInt("YearValue",yearValue);
        bundle.putBoolean("hasKnown",hasKnown);
        return bundle;
    }
}
