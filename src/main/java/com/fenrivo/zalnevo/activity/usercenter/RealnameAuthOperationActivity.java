/*
 * Shows one operation page inside a single hosted fragment, under a title chosen by the caller.
 * buildIntent packs the url and the title into the intent, and onCreate puts the title in the
 * toolbar. The fragment-group base then asks the override methods for the fragment's class, its
 * container and its arguments, and the arguments carry the url on. Every override returns the same
 * value whatever index it is given.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.RealnameAuthOperationFragment;

/**
 * Hosts RealnameAuthOperationFragment: the contract signing / face check page at the given url,
 * under the given title.
 */
public class RealnameAuthOperationActivity extends BaseFragmentGroupActivityWithTitlebar {
    private static final String INTENT_EXTER_URL = "url";
    private static final String INTENT_EXTER_TITLE = "title";

    public static Intent buildIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, RealnameAuthOperationActivity.class);
        intent.putExtra(INTENT_EXTER_URL, url);
        intent.putExtra(INTENT_EXTER_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // The title is read back from the launching intent under the key buildIntent stored it
        // with.
        mTitle.setText(getIntent().getStringExtra(INTENT_EXTER_TITLE));
    }

    @Override
    protected void initPrimaryFragment() {
        // Index 0 is the only fragment ever switched to, so the nIndex parameter of the getters
        // below is ignored.
        switchPrimaryFragment(0);
    }

    @Override
    protected int getPrimaryFragmentStubId(int nIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int nIndex) {
        return RealnameAuthOperationFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int nIndex) {
        // The url stored by buildIntent is handed to the fragment through the fragment's own
        // bundle builder; getStringExtra gives null if the caller left it out.
        return RealnameAuthOperationFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_URL));
    }
}
