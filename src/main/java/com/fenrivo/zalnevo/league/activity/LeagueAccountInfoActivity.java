/*
 * Screen that shows the league account details inside a single LeagueAccountInfoFragment.
 * buildIntent packs a role type and the account entity into the intent.
 * getPrimaryFragmentArguments later reads both back and passes them to the fragment's buildBundle.
 * For every index the base group activity gets the same fragment class and the same container,
 * fl_stub. The toolbar's home button closes the screen.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.league.fragment.LeagueAccountInfoFragment;

/**
 * 联盟账号信息页
 */
public class LeagueAccountInfoActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final int LEAGUE_ACCOUNT_FRAGMENT_INDEX = 0;
    /**
     * Intent extra keys; buildIntent writes them and getPrimaryFragmentArguments reads them, so
     * both sides must use these constants.
     */
    public static final String INTENT_EXTER_ENTITY = "AccountInfo";
    public static final String EXTER_ROLE_TYPE = "Unioner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before settingToolbar looks up the toolbar and title views inside
        // it.
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(LEAGUE_ACCOUNT_FRAGMENT_INDEX);
    }


    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // Returns the same fragment class for any index, because this screen has only one page.
        return LeagueAccountInfoFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        Intent intent = getIntent();
        String roleType = intent.getStringExtra(EXTER_ROLE_TYPE);
        // Reads back the Serializable that buildIntent stored; this gives null if the extra was
        // never set, and that null is passed on to the fragment.
        LeagueOrDealerAccountInfoEntity infoEntity = (LeagueOrDealerAccountInfoEntity) intent.getSerializableExtra(INTENT_EXTER_ENTITY);
        return LeagueAccountInfoFragment.buildBundle(roleType, infoEntity);
    }

    public static Intent buildIntent(Context context, String roleType, LeagueOrDealerAccountInfoEntity infoEntity) {
        Intent intent = new Intent(context, LeagueAccountInfoActivity.class);
        intent.putExtra(EXTER_ROLE_TYPE, roleType);
        intent.putExtra(INTENT_EXTER_ENTITY, infoEntity);
        return intent;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Every index is placed in the same container from layout_stub.
        return R.id.fl_stub;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button finishes the activity instead of navigating to a parent
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
