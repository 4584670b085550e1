/*
 * Hosts MySendBuyCarDetailFragment in the layout_stub container, but only after onCreate checks
 * the user. A user who is not logged in is sent to login, and a customerId extra that does not
 * match the logged-in user's id sends the user home. Both toolbar home and system back leave
 * through ActivityBackUtil.back.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.fragment.MySendBuyCarDetailFragment;
import com.fenrivo.zalnevo.utils.ActivityBackUtil;

public class MySendBuyCarDetailActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final String INTENT_EXTER_INTENTID_KEY = "IntentionId";
    public static final String INTENT_EXTER_INTENT_CUSTOMID = "customerId";
    private static final int    MY_SEND_BUY_CAR_FRAGMENT_INDEX = 0;
    private String customerId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView, so no layout or toolbar is set up for a user who is not
        // logged in.
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            LoginActivity.startActivity(this);
            finish();
            return;
        }

        customerId = getIntent().getStringExtra(INTENT_EXTER_INTENT_CUSTOMID);

        // An absent or empty customerId skips the ownership check, as when the two-argument
        // buildIntent passes null.
        if (!TextUtils.isEmpty(customerId)) {
            int uId = ZalneVoGlobalExtend.getInst().getUser().getuId();
            // Compares the parsed customerId with the current user's getuId(). For example, a
            // customerId of "42" for user 7 redirects to HomeActivity.
            if (Integer.parseInt(customerId) != uId) {
                startActivity(HomeActivity.buildIntent(this));
                finish();
                return;
            }
        }

        // The content view and toolbar are set only after both checks pass.
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MY_SEND_BUY_CAR_FRAGMENT_INDEX);
    }

    @Override protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return MySendBuyCarDetailFragment.class;
    }

    @Override protected Bundle getPrimaryFragmentArguments(int index) {
        // The fragment's arguments take no values from this intent.
        return MySendBuyCarDetailFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
             // Delegates to onBackPressed so that both exits take the same path.
             onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        ActivityBackUtil.back(this);
    }

    public static Intent buildIntent(Context context,String intentId) {
        // Delegates with a null customerId, which leaves the ownership check off.
        return buildIntent(context, intentId, null);
    }

    public static Intent buildIntent(Context context,String intentId,String customerId) {
        Intent i = new Intent(context, MySendBuyCarDetailActivity.class);
        i.putExtra(INTENT_EXTER_INTENTID_KEY,intentId);
        i.putExtra(INTENT_EXTER_INTENT_CUSTOMID,customerId);
        return i;
    }
}
