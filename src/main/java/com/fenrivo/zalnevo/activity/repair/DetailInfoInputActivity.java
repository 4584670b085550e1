/*
 * Hosts one text-entry fragment configured from the launching intent with a hint, initial content
 * and a maximum length. buildIntent writes those extras, and getPrimaryFragmentArguments reads
 * them back when the base class builds the fragment. Both the toolbar home button and back route
 * to onBackPressed, which hands control to the fragment to hide the keyboard and show its dialog
 * instead of closing the activity.
 */
package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.repair.DetailInfoInputFragment;

public class DetailInfoInputActivity extends BaseFragmentGroupActivityWithTitlebar {


    public static final String INTENT_EXTERAL_HINT = "HintText";

    public static final String INTENT_EXTERAL_CONTENT = "Content";

    public static final String INTENT_EXTER_MAX_LENGTH = "MaxLength";


    /**
     * This is the only primary fragment index; getPrimaryFragmentClass returns the same class for
     * any index.
     */
    private final int DETAILINFOINPUT_FRAGMENT_INDEX = 0;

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
        switchPrimaryFragment(DETAILINFOINPUT_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return DetailInfoInputFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // A missing length extra becomes 0 and missing text extras become null. The two-argument
        // builders never write the length, so in that case the fragment receives 0.
        return DetailInfoInputFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTERAL_HINT),
                getIntent().getStringExtra(INTENT_EXTERAL_CONTENT), getIntent().getIntExtra(INTENT_EXTER_MAX_LENGTH, 0));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home is routed through onBackPressed so both exits share the fragment's dialog
            // handling.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not finish the activity; what
        // happens next is left to the fragment's dialog. If another fragment were current, back
        // would do nothing.
        if(mCurrentPrimaryFragment instanceof DetailInfoInputFragment){
            DetailInfoInputFragment fragment = (DetailInfoInputFragment) mCurrentPrimaryFragment;
            fragment.hideSoftInputMode();
            fragment.retryDialog();
        }
    }

    //*****************************************buildIntent*************************************************//
    public static Intent buildIntent(Context context) {
        // Delegates with both texts null, so neither extra is written.
        return buildIntent(context, null, null);
    }

    public static Intent buildIntent(Context context, String hint, String content) {
        Intent intent = new Intent(context, DetailInfoInputActivity.class);
        // An empty hint is skipped just like a null one. Content is checked only for null, so an
        // empty content string is still passed through.
        if (!TextUtils.isEmpty(hint)) {
            intent.putExtra(INTENT_EXTERAL_HINT, hint);
        }
        if (content != null) {
            intent.putExtra(INTENT_EXTERAL_CONTENT, content);
        }
        return intent;
    }

    public static Intent buildIntent(Context context, String hint, String content, int length) {
        Intent intent = buildIntent(context, hint, content);
        // The length is written unconditionally, so passing 0 here reads back the same as passing
        // no length at all.
        intent.putExtra(INTENT_EXTER_MAX_LENGTH, length);
        return intent;
    }
}
