/*
 * Shows a single HomeNewSellCarFragment in the fl_stub container under a toolbar with a fixed
 * title. The toolbar home button closes the activity. Results delivered to the activity are passed
 * on to the fragment while it is the current one.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.HomeNewSellCarFragment;

public class SellCarActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * Position 0 is the only one used, and getPrimaryFragmentClass ignores its argument.
     */
    private static final int MANAGER_TURNOVER_LIST_FRAGMENT_INDEX = 0;

    public static final String INTENT_EXTRE_TYPE = "SoldOrOnSell";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        // The title is hard-coded rather than read from the intent.
        mTitle.setText("卖车");

    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MANAGER_TURNOVER_LIST_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return HomeNewSellCarFragment.class;
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating any menu leaves the options menu empty, so only the
        // home item reaches onOptionsItemSelected.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            case android.R.id.home:
                finish();
                return true;
            default:
                return  super.onOptionsItemSelected(item);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the result is passed on by a direct call. The instanceof check
        // skips this when mCurrentPrimaryFragment is null or of another type.
        if(mCurrentPrimaryFragment instanceof HomeNewSellCarFragment){
            ((HomeNewSellCarFragment)mCurrentPrimaryFragment).onActivityResult(requestCode,resultCode,data);
        }

    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, SellCarActivity.class);
    }
}
