/*
 * Edit screen for a purchase request that hosts one SendBuyCarEditFragment in fl_stub; buildIntent
 * puts the request's id under IntentionId. The toolbar's home button and the system back button
 * are both routed to the fragment's retryBackPressed, so the fragment decides whether and when the
 * screen closes.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.SendBuyCarEditFragment;

/**
 * 修改求购单 -- hosts SendBuyCarEditFragment; the request's id arrives as the int extra "IntentionId".
 */
public class SendBuyCarEditActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final String INTENT_EXTER_INTENTID_KEY = "IntentionId";
    /**
     * The only fragment index; the lookup methods ignore the index they receive.
     */
    private static final int SEND_BUY_CAR_EDIT_FRAGMENT_INDEX = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(SEND_BUY_CAR_EDIT_FRAGMENT_INDEX);
    }

    @Override protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return SendBuyCarEditFragment.class;
    }

    @Override protected Bundle getPrimaryFragmentArguments(int index) {
        // The id is not copied into the bundle; it stays only on the activity's intent.
        return SendBuyCarEditFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so both ask before dropping unsaved changes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so back never closes the screen here by itself; the cast
     * relies on the current fragment being the edit fragment, the only one this screen shows.
     */
    @Override public void onBackPressed() {
        ((SendBuyCarEditFragment) mCurrentPrimaryFragment).retryBackPressed();
    }

    public static Intent buildIntent(Context context, int intentionId) {
        Intent i = new Intent(context, SendBuyCarEditActivity.class);
        i.putExtra(INTENT_EXTER_INTENTID_KEY, intentionId);
        return i;
    }
}
