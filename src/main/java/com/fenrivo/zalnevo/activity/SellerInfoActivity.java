/*
 * Shows one seller's detail fragment under a toolbar; the seller id travels as an int extra set by
 * newIntent and is read back when the fragment arguments are built, with 0 used when the extra is
 * absent.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.SellerInfoFragment;
import com.umeng.analytics.MobclickAgent;

public class SellerInfoActivity extends MyToolBarNomalActivity {
    private static final int FRAGMENT_INFO = 0;
    public static final String EXTRA_SELLER_ID = "sellerId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void showDefaultFragment() {
        switchFragment(FRAGMENT_INFO);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return SellerInfoFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        return SellerInfoFragment.newArguments(getIntent().getIntExtra(EXTRA_SELLER_ID, 0));
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean res = false;
        // The toolbar's home button finishes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    public static Intent newIntent(Context context, int sellerId) {
        Intent intent = new Intent(context, SellerInfoActivity.class);
        intent.putExtra(EXTRA_SELLER_ID, sellerId);
        return intent;
    }

    @Override
    public void onResume() {//统计时长
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
