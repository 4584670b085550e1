/*
 * Hosts a province list and a city list in one container and switches between them by the ids 107
 * and 108. Its selection state comes from an argument Bundle built by createArguments or
 * createArgumentsWithResource: the drawer tags, the selected province and city, and an optional
 * resource string. loadArguments re-reads that Bundle on view creation and on each visibility
 * change. applyFilter, applyProvinceFilter and restoreSavedProvince update the fields and switch
 * child, and getFragmentArguments passes the current fields to the child being created.
 * savedProvince holds a copy of the province last given to applyFilter so that
 * restoreSavedProvince can return to it.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroup;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;

/**
 * 地区选择的FragmentGroup容器的基类
 */
public class BaseAreaGroupFragment extends FragmentGroup {
    /**
     * Public so callers and children can use the same Bundle keys that loadArguments reads.
     */
    public static final String SELECTED_PROVINCE_KEY = "SelectedProvince";
    public static final String SELECTED_CITY_KEY = "selectedCity";

    private String drawerBusCloseTag;
    private String drawerSelectedTag;
    private Area selectedProvince;
    private Area selectedCity;
    /**
     * Copy of the province last passed to applyFilter; only clearSavedProvince resets it to null.
     */
    private Area savedProvince;
    public static final int PROVINCE_FRAGMENT_ID = 107;
    public static final int CITY_FRAGMENT_ID = 108;
    private static final String DRAWER_BUS_CLOSE_TAG_KEY = "drawerBusCloseTag";
    private String resource;
    public static final String RESOURCE_KEY = "resoure";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here, because loadArguments dereferences it without a
        // check.
        loadArguments();
        View rootView = inflater.inflate(R.layout.fragment_area_group, null);
        // fragment_area_group must contain R.id.toolbar, or findViewById returns null and
        // setVisibility throws.
        hideToolbar(rootView);
        return rootView;
    }

    private void hideToolbar(View rootView) {
        View view = rootView.findViewById(R.id.toolbar);
        view.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading resets selectedProvince and selectedCity to the argument values, which
        // replaces choices made through applyFilter or applyProvinceFilter since creation.
        loadArguments();
        if (currentFragment != null && isVisibleToUser) {
            if (currentFragment instanceof ProductProvinceFragment) {
                ((ProductProvinceFragment) currentFragment).updateSelection(selectedProvince, selectedCity);
            }
            // The city child gets a type-7 filter entity through applyFilter, and applyFilter ends
            // by switching back to the province child.
            if (currentFragment instanceof ProductCityFragment) {
                FilterBusEntity busEntity = new FilterBusEntity();
                busEntity.setType(7);
                busEntity.setParentEntity(selectedProvince);
                busEntity.setChildEntity(selectedCity);
                applyFilter(busEntity);
            }
        }
    }

    @Override
    protected void showDefaultFragment() {
        // The group always starts on the province list.
        switchFragment(PROVINCE_FRAGMENT_ID);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int curIndex) {
        // Any index other than 107 or 108 leaves target null.
        Class target = null;
        switch (curIndex) {
            case PROVINCE_FRAGMENT_ID:
                target = ProductProvinceFragment.class;
                break;
            case CITY_FRAGMENT_ID:
                target = ProductCityFragment.class;
                break;
        }
        return target;
    }

    @Override
    protected Bundle getFragmentArguments(int curIndex) {
        Bundle bundle = null;
        switch (curIndex) {
            case PROVINCE_FRAGMENT_ID:
                // Only the province child receives the resource string itself.
                bundle = ProductProvinceFragment.newArgumentsWithResource(drawerBusCloseTag, drawerSelectedTag, selectedProvince, selectedCity, resource);
                break;
            case CITY_FRAGMENT_ID:
                // When the arguments held a resource string, the city child gets false as its last
                // argument; otherwise it gets true.
                if (resource != null)
                    bundle = ProductCityFragment.newInstance(drawerBusCloseTag, drawerSelectedTag, selectedProvince, selectedCity, false);
                else
                    bundle = ProductCityFragment.newInstance(drawerBusCloseTag, drawerSelectedTag, selectedProvince, selectedCity, true);
                break;
        }
        return bundle;
    }

    @Override
    protected int getContainerId(int curIndex) {
        return R.id.fl_stub;
    }

    public void applyFilter(FilterBusEntity model) {
        if (model != null) {
            // The parent and child entities are cast to Area, so any other type throws
            // ClassCastException.
            selectedProvince = (Area)model.getParentEntity();
            if (selectedProvince != null) {
                // A new Area is built from the fields, so savedProvince is a separate object from
                // selectedProvince.
                savedProvince = new Area(selectedProvince.getId(), selectedProvince.getParentId(), selectedProvince.getName(), //
                        selectedProvince.getEnFirstChar(), selectedProvince.getWeight(), selectedProvince.getVirtual());
            }
            selectedCity = (Area)model.getChildEntity();
        }
        // The switch also runs for a null model, showing the province list again with the
        // selection unchanged.
        switchFragment(PROVINCE_FRAGMENT_ID);
    }

    public void clearSavedProvince() {
        savedProvince = null;
    }

    public void applyProvinceFilter(FilterBusEntity model) {
        if (model != null) {
            selectedProvince = (Area)model.getParentEntity();
        }
        // A province with id "0" does not open the city list. A null model keeps the previous
        // selectedProvince, and if that is null nothing is switched.
        if (selectedProvince != null && !selectedProvince.getId().equals("0")) {
            switchFragment(CITY_FRAGMENT_ID);
        }
    }

    public void restoreSavedProvince() {
        // If clearSavedProvince has run, or applyFilter never received a province, this sets
        // selectedProvince to null.
        selectedProvince = savedProvince;
        switchFragment(PROVINCE_FRAGMENT_ID);
    }

    /**
     * No resource is stored, so loadArguments reads null and the city child is created with true.
     */
    public static Bundle createArguments(String drawerBusCloseTag, String drawerSelectedTag, //
                                         Area selectedProvince, Area selectedCity) {
        Bundle bundle = new Bundle();
        bundle.putString(DRAWER_BUS_CLOSE_TAG_KEY, drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putSerializable(SELECTED_PROVINCE_KEY, selectedProvince);
        bundle.putSerializable(SELECTED_CITY_KEY, selectedCity);
        return bundle;
    }

    public static Bundle createArgumentsWithResource(String drawerBusCloseTag, String drawerSelectedTag, //
                                         Area selectedProvince, Area selectedCity,String resource) {
        Bundle bundle = new Bundle();
        bundle.putString(DRAWER_BUS_CLOSE_TAG_KEY, drawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putSerializable(SELECTED_PROVINCE_KEY, selectedProvince);
        bundle.putSerializable(SELECTED_CITY_KEY, selectedCity);
        bundle.putString(RESOURCE_KEY, resource);
        return bundle;
    }

    /**
     * The keys must match those written by the two create methods; resource falls back to null
     * when absent.
     */
    public void loadArguments() {
        drawerBusCloseTag = getArguments().getString(DRAWER_BUS_CLOSE_TAG_KEY);
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        selectedProvince = (Area)getArguments().getSerializable(SELECTED_PROVINCE_KEY);
        selectedCity = (Area)getArguments().getSerializable(SELECTED_CITY_KEY);
        resource = getArguments().getString(RESOURCE_KEY,null);
    }

}
