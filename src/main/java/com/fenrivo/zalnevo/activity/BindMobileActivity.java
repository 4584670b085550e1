/*
 * Titled screen that shows a single BindMobileFragment in the fl_stub container of the stub
 * layout. The base class calls initPrimaryFragment and the lookup methods, which all ignore the
 * index. buildIntent has two forms: the plain one for an ordinary bind, and one that adds the open
 * id and login type as extras.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.BindMobileFragment;

/**
 * Hosts BindMobileFragment: binds a mobile number to the account. The third-party login that
 * found no bound number passes its open id and login type along.
 */
public class BindMobileActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final String INTENT_EXTER_OPEN_ID = "openId";
    public static final String INTENT_EXTER_LOGIN_TYPE = "loginType";

    public static Intent buildIntent(Context context) {
        return new Intent(context, BindMobileActivity.class);
    }

    public static Intent buildIntent(Context context, String openId, int loginType) {
        Intent intent = buildIntent(context);
        intent.putExtra(INTENT_EXTER_OPEN_ID, openId);
        intent.putExtra(INTENT_EXTER_LOGIN_TYPE, loginType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before settingToolbar so the toolbar views exist when it looks them
        // up; the title goes on mTitle afterwards.
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mTitle.setText(R.string.bind_mobile);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected int getPrimaryFragmentStubId(int nIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int nIndex) {
        return BindMobileFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int nIndex) {
        // The fragment's arguments come from its own buildBundle and the open id and login type
        // are not copied into them; they stay only on the activity's intent.
        return BindMobileFragment.buildBundle();
    }
}
