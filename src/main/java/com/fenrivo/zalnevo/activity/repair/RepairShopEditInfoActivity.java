package com.fenrivo.zalnevo.activity.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.fragment.repair.RepairShopEditInfosFragment;
import com.zalnevo.generator.entity.RepairShopDetailEntity;

/**
 * Edits one of my shops: the add-shop screen (drawers for service items and area) with
 * RepairShopEditInfosFragment, which loads the shop by id and keeps its detail here.
 */
public class RepairShopEditInfoActivity extends RepairAddShopInfoActivity {

    public static final String INTENT_EXTER_SHOP_ID = "ShopId";

    private RepairShopDetailEntity mShopDetailEntity;

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return RepairShopEditInfosFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return new Bundle();
    }

    public RepairShopDetailEntity getShopDetailEntity() {
        return mShopDetailEntity;
    }

    public void setShopDetailEntity(RepairShopDetailEntity shopDetailEntity) {
        mShopDetailEntity = shopDetailEntity;
    }

    /** The image selector, started from this screen, answers here: its pictures go to the edit form (as its add twin does). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mCurrentPrimaryFragment instanceof RepairShopEditInfosFragment) {
                ((RepairShopEditInfosFragment) mCurrentPrimaryFragment).retryDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        if (mCurrentPrimaryFragment instanceof RepairShopEditInfosFragment) {
            ((RepairShopEditInfosFragment) mCurrentPrimaryFragment).retryDialog();
        }
    }

    public static Intent buildIntent(Context context, int shopId) {
        Intent intent = new Intent(context, RepairShopEditInfoActivity.class);
        intent.putExtra(INTENT_EXTER_SHOP_ID, shopId);
        return intent;
    }
}
