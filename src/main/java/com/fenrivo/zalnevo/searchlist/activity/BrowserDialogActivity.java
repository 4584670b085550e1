/*
 * Shows BrowserDialogFragment inside a centered dialog layout, placed in R.id.fl_stub, and passes
 * it the push-message string that buildIntent stores under PUSH_MSG_DATA.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.BrowserDialogFragment;

public class BrowserDialogActivity extends FragmentGroupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub_center_dialog);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return BrowserDialogFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Reads the same key that buildIntent writes; without that extra, getStringExtra returns
        // null and null is passed on.
        return BrowserDialogFragment.buildIntent(getIntent().getStringExtra("PUSH_MSG_DATA"));
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    public static Intent buildIntent(Context context, String mPushData) {
        Intent intent = new Intent(context, BrowserDialogActivity.class);
        intent.putExtra("PUSH_MSG_DATA", mPushData);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application or a
        // service, start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
