/*
 * Production-year picker built on SelectYearBaseListFragment: it supplies the page title and
 * returns the chosen year under "YearValue" as an OK result, then finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.fragment.SelectYearBaseListFragment;

/**
 * 选择设备的生厂年限
 */
public class SelectionFactoryLifeFragment extends SelectYearBaseListFragment {
    @Override
    protected String getPageTitle() {
        return getString(R.string.machinese_factory_life);
    }

    @Override
    protected void postSelectedYear(Integer selectedYear) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("YearValue", selectedYear);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * The body is empty, so this back hook takes no action on this page.
     */
    @Override
    protected void onNavBack() {
    }
}
