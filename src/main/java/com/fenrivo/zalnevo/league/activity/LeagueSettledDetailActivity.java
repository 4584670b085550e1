/*
 * Shows the details of one settlement. The settlement id travels from buildIntent in an intent
 * extra and is copied into the bundle of LeagueSettledDetailFragment, the only primary fragment,
 * when that bundle is built.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.league.fragment.LeagueSettledDetailFragment;

/**
 * 联盟一次结算的明细
 */
public class LeagueSettledDetailActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Extra key shared by buildIntent and getPrimaryFragmentArguments; the two must agree.
     */
    public static final String INTENT_EXTER_SETTLEMENT_ID = "settlementId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return LeagueSettledDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // Read from the intent each time the bundle is built; an intent started without the extra
        // passes null.
        return LeagueSettledDetailFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_SETTLEMENT_ID));
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    /**
     * The only start intent this class builds, so any id passed here, including null, reaches the
     * fragment.
     */
    public static Intent buildIntent(Context context, String settlementId) {
        Intent intent = new Intent(context, LeagueSettledDetailActivity.class);
        intent.putExtra(INTENT_EXTER_SETTLEMENT_ID, settlementId);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
