/*
 * Shows one order's detail in a single fragment inside a stub container. createIntent puts the
 * order id and request type into the intent as int extras. getFragmentArguments reads them back,
 * defaulting to 0 when missing, and passes them to MyBuyCarDetailFragment.buildBundle. Every step
 * number maps to the same container, fragment class and arguments, and showFirstFragment starts at
 * DEFAULT_STEP. Sessions are reported to Umeng analytics on resume and pause.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MyBuyCarDetailFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MyBuyCarDetailActivity extends MyToolBarNomalActivity {

    /**
     * These extra keys are shared by createIntent and getFragmentArguments. Both must use the same
     * names, or the fragment receives 0.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    public static final String EXTRA_REQUEST_TYPE = "requestType";

    public static final int DEFAULT_STEP = 0;

    public static final int STEP_ONE = 1;

    public static final int STEP_TWO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void showFirstFragment() {
        showFragment(DEFAULT_STEP);
    }

    @Override
    protected int getContainerId(int step) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int step) {
        return MyBuyCarDetailFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int step) {
        // An intent built without createIntent yields order id 0 and request type 0 here.
        return MyBuyCarDetailFragment.buildBundle(getIntent().getIntExtra(EXTRA_ORDER_ID, 0), getIntent().getIntExtra(EXTRA_REQUEST_TYPE, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button closes the screen directly, with no analytics event.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context, int orderId, int requestType) {
        Intent intent = new Intent(context, MyBuyCarDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_REQUEST_TYPE, requestType);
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
