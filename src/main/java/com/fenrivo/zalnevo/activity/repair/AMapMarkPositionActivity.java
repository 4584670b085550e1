/*
 * Hosts a single map-marking fragment inside the shared stub layout under a toolbar. The caller
 * launches it with an intent from buildIntent. When the base class creates the fragment,
 * getPrimaryFragmentArguments reads that intent's city and address extras back and passes them
 * into the fragment's bundle. The toolbar home button finishes the activity.
 */
package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.repair.AMapMarkPositionFragment;

public class AMapMarkPositionActivity extends BaseFragmentGroupActivityWithTitlebar{

    public static final String INTENT_EXTER_CITY = "City";

    public static final String INTENT_EXTER_ADDRESS = "Address";

    public static final String RESULT_LONGITUDE = "Longitude";

    public static final String RESULT_LATITUDE = "Latitude";

    public static final String RESULT_CITY = "City";

    public static final String RESULT_ADDRESS = "Address";

    /**
     * There is only one primary fragment, so this is the only index passed to
     * switchPrimaryFragment, and getPrimaryFragmentClass ignores its argument.
     */
    private final int AMAPMARKPOSITION_FRAGMENT_INDEX = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(AMAPMARKPOSITION_FRAGMENT_INDEX);

    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return AMapMarkPositionFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // An extra missing from the intent is read back as null, so the fragment can receive a
        // null city or address.
        return AMapMarkPositionFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_CITY),
                getIntent().getStringExtra(INTENT_EXTER_ADDRESS));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity outright and never goes through onBackPressed.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    //*****************************************buildIntent*************************************************//
    public static Intent buildIntent(Context context, String city, String address) {
        // Either argument may be null; it is stored as given, and the lookup in
        // getPrimaryFragmentArguments then returns null.
        Intent intent = new Intent(context, AMapMarkPositionActivity.class);
        intent.putExtra(INTENT_EXTER_ADDRESS, address);
        intent.putExtra(INTENT_EXTER_CITY, city);
        return intent;
    }
}
