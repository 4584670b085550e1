/*
 * Hosts the detail fragment for one of the user's own buy-car posts in a single stub container.
 * onCreate sends users who are not logged in to login, and sends them home if a customer id extra
 * is present and differs from their own id. In both cases it finishes before any layout is set.
 * setupContent selects page 0, and the overrides below give the container, fragment class and
 * arguments for it. Back navigation, from the toolbar or the device, goes through
 * NavigationUtils.goBack.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.UserSession;
import com.fenrivo.zalnevo.fragment.MySendBuyCarDetailFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.utils.NavigationUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 发布详情
 */

public class MySendBuyCarDetailActivity extends MyToolBarNomalActivity {

    /**
     * Extra keys written by createIntent.
     */
    public static final String EXTRA_INTENTION_ID = "IntentionId";
    public static final String EXTRA_CUSTOMER_ID = "customerId";

    private static final int TAB_INDEX_MAIN = 0;

    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a user who is not logged in leaves without a layout or
        // toolbar being set up.
        if (!UserSession.getInstance().isLogin()){
            startActivity(LoginActivity.createIntent(this));
            finish();
            return;
        }
        customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);

        // 只允许查看本人的发布
        if (!TextUtils.isEmpty(customerId)){
            int userId = UserSession.getInstance().getUser().getuId();
            if (Integer.parseInt(customerId) != userId){
                startActivity(HomeActivity.createIntent(this));
                finish();
                return;
            }
        }

        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setupContent() {
        switchFragment(TAB_INDEX_MAIN);
    }

    @Override
    protected int getContainerViewId(int position) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        // Every position maps to the same fragment class.
        return MySendBuyCarDetailFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int position) {
        // The fragment arguments are built without the intention or customer id extras.
        return MySendBuyCarDetailFragment.createArguments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button goes through onBackPressed, so both routes use
            // NavigationUtils.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        NavigationUtils.goBack(this);
    }

    public static Intent createIntent(Context from, String intentionId) {
        // Passes a null customerId, so the ownership check in onCreate does not run.
        return MySendBuyCarDetailActivity.createIntent(from, intentionId, null);
    }

    public static Intent createIntent(Context from, String intentionId, String customerId) {
        Intent intent = new Intent(from, MySendBuyCarDetailActivity.class);
        intent.putExtra(EXTRA_INTENTION_ID, intentionId);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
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
