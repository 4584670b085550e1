/*
 * Hosts a single ReportFragment in the stub container and passes it the report type string that
 * createIntent stores under the ReportType key. The home icon finishes the screen, and Umeng
 * analytics is notified on resume and pause.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.ReportFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ReportActivity extends MyToolBarNomalActivity {

    /**
     * The only page; getFragmentClass returns ReportFragment for any position.
     */
    public static final int PAGE_REPORT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        setupToolbar(R.id.toolbar,R.id.toolbar_title);

        // umeng push messge ,app start,push changes and activate online parameter if need
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void setupFragments() {
        switchFragment(PAGE_REPORT);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return ReportFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        // Reads the same "ReportType" key that createIntent writes; a missing extra gives null
        // here.
        return ReportFragment.newArguments(getIntent().getStringExtra("ReportType"));
    }

    @Override
    protected int getFragmentContainerId(int position) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home icon finishes the screen directly and returns true, so the superclass does not
        // handle the tap.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static Intent createIntent(Context context, String reportType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("ReportType", reportType);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
