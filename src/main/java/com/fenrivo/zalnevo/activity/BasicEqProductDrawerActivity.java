/*
 * Abstract contract for equipment product screens with filter drawers. Subclasses open the
 * category, area, sort, filter and price drawers, apply the chosen filter or sort values, and
 * subscribe to bus events. They keep the selected tab, sort index and a pending-filter flag in the
 * shared fields.
 */
package com.fenrivo.zalnevo.activity;

import android.os.Bundle;

import com.fenrivo.zalnevo.dao.RepairAddServiceTypeEntity;

import java.util.Map;

public  abstract class BasicEqProductDrawerActivity extends MyToolBarNomalActivity {

    protected int selectedTabIndex;
    protected int selectedSortIndex;

    protected boolean hasPendingFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Does nothing here; subclasses that receive service types override it, as with clearFilters
     * below.
     */
    public void setServiceTypes(int parentId,Map<Integer, RepairAddServiceTypeEntity> list){

    }

    public void clearFilters() {

    }

    public abstract void applyFilter(String key, String value);


    public abstract void applyFilterWithCategory(String cateId, String key, String value);


    public abstract void applyFullFilter(String cateId, String key, String value, String
            brandSeriesTagId, String series, boolean isFinal);


    public abstract void applyFilterWithFlag(String key, String value, String flag, boolean isFinal);


    public abstract void applySort(String key, String value);


    public abstract void subscribeBusEvents();

    public abstract void showCategoryDrawer();

    public abstract void showAreaDrawer();

    public abstract void showSortDrawer();

    public abstract void showFilterDrawer();

    public abstract void showPriceDrawer();

}
