/*
 * Abstract base for the repair-shop list screens, so fragments can drive navigation through the
 * host. Subclasses must close the drawers and move through the province, city and county
 * fragments; the next-level and back-to-filter switches are empty by default.
 */
package com.fenrivo.zalnevo.activity.repair;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.Map;

/**
 * 维修数据库列表Activity
 */
public abstract class RepairShopBaseActivity extends BaseFragmentGroupActivityWithTitlebar {
    public abstract void closeDrawers();

    public abstract void switchBackProvinceFragment();

    public abstract void switchCity(int provinceID, String provinceName);

    public abstract void switchBackCityFragment();

    public abstract void switchCounty(int cityID, String countyName);

    /**
     * Does nothing unless a subclass overrides it, so calling it on a host that does not override
     * it has no effect.
     */
    public void switchFragmentNext(int dataLevel, Map<Integer, RepairAddServiceTypeEntity> truckEntityMap) {
    }

    public void switchBackFilterFragment() {
    }
}
