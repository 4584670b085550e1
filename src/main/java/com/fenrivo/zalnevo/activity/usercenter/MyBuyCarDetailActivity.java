/*
 * Shows the detail of one order by hosting MyBuyCarDetailFragment in a stub layout under a
 * toolbar. Callers build the launch intent with buildIntent, which stores an order id and a
 * request type as int extras. getPrimaryFragmentArguments reads both back, defaulting to 0 when
 * absent, and hands them to MyBuyCarDetailFragment.buildBundle. initPrimaryFragment selects index
 * 0. The other overrides give the fragment class, arguments and container id for an index. The
 * toolbar home button closes the screen.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MyBuyCarDetailFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

public class MyBuyCarDetailActivity extends MyToolBarNomalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_stub);
        // Runs after setContentView because both ids are looked up in the layout_stub view tree
        // that call inflates.
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        PushAgent.getInstance(this).onAppStart();
    }
    public static final int MY_BUY_CAR_DETAIL_FRAGMENT_INDEX = 0;
    /**
     * Extra keys shared by buildIntent (writer) and getPrimaryFragmentArguments (reader); renaming
     * one side alone makes the reader fall back to 0.
     */
    public static final String INTENT_EXTER_ORDER_ID = "orderId";
    public static final String INTENT_REQUEST_TYPE = "requestType";
    /**
     * Values for the requestType extra; a missing extra reads as 0, which matches neither
     * constant.
     */
    public static final int REQUEST_TYPE_SELL = 1;
    public static final int REQUEST_TYPE_BUY = 2;

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MY_BUY_CAR_DETAIL_FRAGMENT_INDEX);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // Every index, including unknown ones, resolves to the same fragment class, so adding a
        // second fragment means adding a case here.
        switch (index) {
            case MY_BUY_CAR_DETAIL_FRAGMENT_INDEX:
                return MyBuyCarDetailFragment.class;
            default:
                return MyBuyCarDetailFragment.class;
        }
    }


    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {

        // Both extras default to 0, so an intent not built by buildIntent yields order id 0 and
        // type 0.
        return MyBuyCarDetailFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTER_ORDER_ID,0),getIntent().getIntExtra(INTENT_REQUEST_TYPE,0));
    }

    /**
     * @return 一级Fragment占位的资源ID
     */
    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // One container serves every index.
        return R.id.fl_stub;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: buildIntent(ctx, 42, REQUEST_TYPE_BUY) carries orderId=42 and requestType=2, which
     * the fragment receives through buildBundle(42, 2).
     */
    public static Intent buildIntent(Context context, int orderId,int type) {
        Intent intent = new Intent(context, MyBuyCarDetailActivity.class);
        intent.putExtra(INTENT_EXTER_ORDER_ID,orderId);
        intent.putExtra(INTENT_REQUEST_TYPE,type);
        return intent;
    }
}
