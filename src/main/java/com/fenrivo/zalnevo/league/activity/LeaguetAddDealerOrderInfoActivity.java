/*
 * Hosts the find-a-buyer form as the primary fragment, with a right-hand drawer that holds either
 * a brand picker or a tonnage picker. The form calls switchBrand or switchTonnage with its current
 * selection. The activity stores it, switches the drawer page and opens the drawer, and the
 * argument hook builds the picker's bundle from the stored fields. The drawer is locked closed, so
 * it opens only from these calls.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeagueHelpFindBuyerBrandEntity;
import com.fenrivo.zalnevo.league.fragment.HelpFindBuyerDrawerByBrandFragment;
import com.fenrivo.zalnevo.league.fragment.HelpFindBuyerDrawerByTonnageFragment;
import com.fenrivo.zalnevo.league.fragment.LeaguetAddDealerOrderInfoFragment;
import com.fenrivo.zalnevo.publish.activity.FilterBaseActivity;

import java.util.ArrayList;

/**
 * 经销商帮我找买家：表单在左，品牌（最多三个）与吨位在右侧抽屉里选。
 */
public class LeaguetAddDealerOrderInfoActivity extends FilterBaseActivity {

    /**
     * Drawer page indices. Only DRAWER_BRAND_INDEX is tested, so any other index, not just
     * DRAWER_TONNAGE_INDEX, yields the tonnage picker and its bundle.
     */
    private static final int DRAWER_BRAND_INDEX = 1;
    private static final int DRAWER_TONNAGE_INDEX = 2;

    private DrawerLayout mDrawerLayout;
    /**
     * Selections passed in by the form and read back only when a picker's bundle is built. Each
     * keeps its last value until the next switch call of its kind.
     */
    private String mBrandId;
    private boolean mShowHotBrand;
    private ArrayList<LeagueHelpFindBuyerBrandEntity> mBrandList;
    private String mTonnageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the user cannot swipe the drawer open; the calls below still open and
        // close it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return LeaguetAddDealerOrderInfoFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return LeaguetAddDealerOrderInfoFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        return index == DRAWER_BRAND_INDEX ? HelpFindBuyerDrawerByBrandFragment.class : HelpFindBuyerDrawerByTonnageFragment.class;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        // The brand picker gets the stored brand id, hot-brand flag and list along with a fixed
        // "0"; the tonnage picker gets only the stored tonnage id.
        return index == DRAWER_BRAND_INDEX ? HelpFindBuyerDrawerByBrandFragment.buildBundle("0", mBrandId, mShowHotBrand, mBrandList)
                : HelpFindBuyerDrawerByTonnageFragment.buildBundle(mTonnageId);
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    public void switchBrand(String brandId, boolean showHotBrand, ArrayList<LeagueHelpFindBuyerBrandEntity> brandList) {
        mBrandId = brandId;
        mShowHotBrand = showHotBrand;
        mBrandList = brandList;
        switchSecondaryFragment(DRAWER_BRAND_INDEX);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void switchTonnage(String tonnageId) {
        mTonnageId = tonnageId;
        switchSecondaryFragment(DRAWER_TONNAGE_INDEX);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void closeDrawers() {
        // Closes the right drawer whether or not it is open.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, LeaguetAddDealerOrderInfoActivity.class);
    }
}
