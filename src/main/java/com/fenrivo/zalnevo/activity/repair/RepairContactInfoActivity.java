package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.repair.RepairContactInfoFragment;

/**
 * Hosts RepairContactInfoFragment, which edits a shop's contact number and hands it back as the
 * activity result.
 */
public class RepairContactInfoActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final String INTENT_EXTER_HINT = "EditTextHint";

    public static final String INTENT_EXTER_PHONE_NUMBER = "DefaultPhoneNumber";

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
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return RepairContactInfoFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return RepairContactInfoFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_HINT),
                getIntent().getStringExtra(INTENT_EXTER_PHONE_NUMBER));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mCurrentPrimaryFragment instanceof RepairContactInfoFragment) {
            RepairContactInfoFragment fragment = (RepairContactInfoFragment) mCurrentPrimaryFragment;
            fragment.hideSoftInputMode();
            fragment.retryDialog();
        }
    }

    public static Intent buildIntent(Context context, String hint, String phoneNumber) {
        Intent intent = new Intent(context, RepairContactInfoActivity.class);
        intent.putExtra(INTENT_EXTER_HINT, hint);
        intent.putExtra(INTENT_EXTER_PHONE_NUMBER, phoneNumber);
        return intent;
    }
}
