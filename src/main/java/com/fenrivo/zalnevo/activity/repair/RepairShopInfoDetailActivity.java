package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.repair.RepairShopInfoDetailFragment;

/**
 * Hosts RepairShopInfoDetailFragment for one of my shops, by shop id.
 */
public class RepairShopInfoDetailActivity extends BaseFragmentGroupActivityWithTitlebar {

    public static final String INTENT_EXTER_SHOP_ID = "ShopId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return RepairShopInfoDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return RepairShopInfoDetailFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTER_SHOP_ID, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context, int shopId) {
        Intent intent = new Intent(context, RepairShopInfoDetailActivity.class);
        intent.putExtra(INTENT_EXTER_SHOP_ID, shopId);
        return intent;
    }
}
