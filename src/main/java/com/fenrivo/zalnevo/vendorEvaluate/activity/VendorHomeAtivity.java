package com.fenrivo.zalnevo.vendorEvaluate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.vendorEvaluate.fragment.VendorHomeFragment;

import butterknife.ButterKnife;

/**
 * Vendor evaluation host: VendorHomeFragment (info, photos, video) as the primary fragment, with the
 * equipment screen's drawers (category, brand, model, area, factory year) on the right.
 */
public class VendorHomeAtivity extends EquipmentHomeActivity {

    DrawerLayout mDrawerLayout;

    public static Intent buildIntent(Context context) {
        return new Intent(context, VendorHomeAtivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return VendorHomeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return VendorHomeFragment.buildBundle();
    }
}
