/*
 * Hosts HelpMeFindCarNotLoginFragment as its one primary fragment and carries the find-car picks
 * to it. buildIntent packs the picks into extras, and getPrimaryFragmentArguments unpacks them
 * under the same keys into HelpMeFindCarNotLoginFragment.buildBundle. The base class calls the
 * getPrimaryFragment* hooks to pick the fragment class, its arguments and the container.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;

public class HelpMeFindCarNotLoginActivty extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * These keys are used by both buildIntent and getPrimaryFragmentArguments; "childCategoryId"
     * is written as a literal in both places and must stay identical.
     */
    public static final String INTNT_EXTRE_IS_HAS_RESULT = "isHasResult";
    public static final String INTENT_EXTRE_CATEGORYID = "categoryId";
    public static final String INTENT_EXTRE_BRANDID = "brandId";
    public static final String INTENT_EXTRE_MODELID = "modelId";
    public static final String INTENT_EXTRE_PROVINCEID = "provinceId";
    public static final String INTENT_EXTRE_CITYID = "cityId";
    public static final String INTENT_EXTRE_BUDGET = "buget";
    public static final String INTENT_EXTER_SERIES_ID = "SeriesId";

    /**
     * Every getPrimaryFragment* hook here ignores the index, so any index yields the same
     * fragment.
     */
    public static final int REGIESTER_HELP_CAR_FIND_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }


    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(REGIESTER_HELP_CAR_FIND_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int initPageIndex) {
        return HelpMeFindCarNotLoginFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int initPageIndex) {
        // Missing string extras arrive as null and a missing flag as false, so the fragment
        // receives nulls for anything the caller left out.
        return HelpMeFindCarNotLoginFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTRE_CATEGORYID),
                getIntent().getStringExtra(INTENT_EXTRE_BRANDID),
                getIntent().getStringExtra(INTENT_EXTRE_MODELID),
                getIntent().getStringExtra(INTENT_EXTRE_PROVINCEID),
                getIntent().getStringExtra(INTENT_EXTRE_CITYID),
                getIntent().getStringExtra(INTENT_EXTRE_BUDGET),
                getIntent().getBooleanExtra(INTNT_EXTRE_IS_HAS_RESULT, false),
                getIntent().getStringExtra("childCategoryId"),
                getIntent().getStringExtra(INTENT_EXTER_SERIES_ID)
        );
    }

    @Override
    protected int getPrimaryFragmentStubId(int initPageIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Finishes without setting a result, so the launching fragment sees RESULT_CANCELED and,
        // since it only acts on RESULT_OK, stays open.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Extras written here must use the same keys that getPrimaryFragmentArguments reads back.
     */
    public static Intent buildIntent(Context mContext, String categoryId, String brandId, String modeId, String
            provinceId, String cityId, String buget, boolean isHasResultFind, String childCategoryId, String
                                             mSeriesId) {
        Intent intent = new Intent(mContext, HelpMeFindCarNotLoginActivty.class);
        intent.putExtra(INTENT_EXTRE_CATEGORYID, categoryId);
        intent.putExtra(INTENT_EXTRE_BRANDID, brandId);
        intent.putExtra(INTENT_EXTRE_MODELID, modeId);
        intent.putExtra(INTENT_EXTRE_PROVINCEID, provinceId);
        intent.putExtra(INTENT_EXTRE_CITYID, cityId);
        intent.putExtra(INTENT_EXTRE_BUDGET, buget);
        intent.putExtra("childCategoryId", childCategoryId);
        intent.putExtra(INTENT_EXTER_SERIES_ID, mSeriesId);
        intent.putExtra(INTNT_EXTRE_IS_HAS_RESULT, isHasResultFind);
        return intent;
    }
}
