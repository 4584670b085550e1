/*
 * Hosts the bargain record list as a single fragment inside a toolbar screen built from a stub
 * layout whose container receives the fragment. The toolbar's home button closes the screen,
 * activity results are passed on to the list fragment, and analytics sessions open and close with
 * the screen's resume and pause.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.BargainRecordFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:讨价还价记录列表
 */
public class BargainRecordActivity extends MyToolBarNomalActivity {
    public static final int PAGE_INDEX_DEFAULT=0;
    public static final int PAGE_SIZE=17;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar,R.id.toolbar_title);
    }

    @Override
    protected void setupFragments() {
        switchFragment(PAGE_INDEX_DEFAULT);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int fragmentPage) {
        // Returns the same fragment class for any page index, so this screen has one page.
        return BargainRecordFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int fragmentPage) {
        return BargainRecordFragment.buildArguments();
    }

    @Override
    protected int getFragmentContainerId(int fragmentPage) {
        return R.id.fl_stub;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BargainRecordActivity.class);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the shown fragment is the list fragment; otherwise the
        // result stops at the activity.
        if(currentFragment instanceof BargainRecordFragment){
            ((BargainRecordFragment)currentFragment).onActivityResult(requestCode, resultCode, data);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics pause call in onPause ends the session this call starts, so the two must
        // stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
