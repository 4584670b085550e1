/*
 * Hosts LeagueChooseImageFragment as its only primary fragment, under a toolbar whose title comes
 * from the launching intent. bundleIntent stores a key and a title as extras. onCreate sets the
 * layout, registers the error handler and sets the title. The base-class hooks supply the fragment
 * class, its arguments, which carry only the key, and its stub id. Activity results reaching this
 * activity are also handed to that fragment.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.searchlist.fragment.LeagueChooseImageFragment;

public class LeagueChooseImageActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final String INTENT_EXTRA_KEY = "key";
    public static final String INTENT_EXTRA_TITLE = "title";

    /**
     * The only tag used; getPrimaryFragmentClass ignores its tag and always returns the same
     * class.
     */
    public static final int EDIT_FLOOR_FRAGMENT_TAG = 0;

    public static Intent bundleIntent(Context context, String key,String title) {
        Intent intent = new Intent(context, LeagueChooseImageActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY, key);
        intent.putExtra(INTENT_EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        ErrorHandlerConstants.register(this);

        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        setTitle(getIntent().getStringExtra(INTENT_EXTRA_TITLE));
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(EDIT_FLOOR_FRAGMENT_TAG);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int tag) {
        return LeagueChooseImageFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int tag) {
        Bundle bundle = new Bundle();
        // Only the key is forwarded; the title stays with the activity's toolbar.
        bundle.putString(INTENT_EXTRA_KEY, getIntent().getStringExtra(INTENT_EXTRA_KEY));
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int tag) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and other items fall through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the result is also passed by hand to the current fragment when
        // it is a LeagueChooseImageFragment, so the fragment receives results of requests made
        // through this activity.
        if(mCurrentPrimaryFragment instanceof LeagueChooseImageFragment) {
            LeagueChooseImageFragment selectImageFragment = (LeagueChooseImageFragment)mCurrentPrimaryFragment;
            selectImageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
