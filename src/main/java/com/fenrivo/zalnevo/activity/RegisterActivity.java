/*
 * Runs a two-step registration in one fragment stub. RegisterFragment collects the phone number;
 * then jumpRegiesterNextFragment stores the mobile and code and switches to RegisterNextFragment.
 * That fragment receives both values through getPrimaryFragmentArguments.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.fragment.RegisterFragment;
import com.fenrivo.zalnevo.fragment.RegisterNextFragment;

/**
 * 1.填写手机号
 * 2.注册
 */
public class RegisterActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final int REGIESTER_INDEX_FRAGMENT_INDEX = 0;
    public static final int REGIESTER_NEXT_FRAGMENT_INDEX = 1;

    /**
     * Set only by jumpRegiesterNextFragment, so these are null until the first step hands over.
     */
    private String mMobile;
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(REGIESTER_INDEX_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // Any index other than the two step indices maps to null.
        switch (index) {
            case REGIESTER_INDEX_FRAGMENT_INDEX:
                return RegisterFragment.class;
            case REGIESTER_NEXT_FRAGMENT_INDEX:
                return RegisterNextFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // Every index other than 0 gets the next-step bundle built from mMobile and mCode.
        if (index == REGIESTER_INDEX_FRAGMENT_INDEX) {
            return RegisterFragment.buildBundle();
        }
        return RegisterNextFragment.buildBundle(mMobile, mCode);
    }

    public void jumpRegiesterNextFragment(String phone, String code) {
        // Both values are stored before the switch, so they are in place when the arguments for
        // index 1 are built.
        mMobile = phone;
        mCode = code;
        switchPrimaryFragment(REGIESTER_NEXT_FRAGMENT_INDEX);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button logs the "E11" analytics event and closes the whole registration
        // flow, not only the current step.
        if (item.getItemId() == android.R.id.home) {
            SensorsEventKey.regiesterEventKey(this, "E11");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }
}
