/*
 * Hosts a province page and a city page in one container and swaps between them by index 107 or
 * 108. The selected province and city, two bus tags and an optional resource string are read from
 * the fragment arguments, both when the view is created and on each resume once the group is
 * initialised. switchProvince, switchCity and switchBackFromCity update the shared province and
 * city fields before they switch. getPrimaryFragmentArguments packs those fields into the bundle
 * of whichever page is shown, so the fields must be set before the switch. A copy of the last
 * province passed to switchProvince lets the city page return to it.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroup;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.Area;

public class BaseAreaGroupFragment extends FragmentGroup {
    public static final String INTENT_EXTER_SELECTED_PROVINCE = "SelectedProvince";
    public static final String INTENT_EXTER_SELECTED_CITY = "selectedCity";
    public static final String INTENT_EXTER_RESOURE = "resoure";
    public static final int PRODUCT_PROVINCE_FRAGMENT_INDEX = 107;
    public static final int PRODUCT_CITY_FRAGMENT_INDEX = 108;
    private String mBusCloseTag;
    private String mBusSelectedTag;
    private Area mAreaProvince;
    private Area mAreaCity;
    private String resource;
    /**
     * Separate copy of the province last set by switchProvince, restored by switchBackFromCity.
     * After clearAreaOldProvince it is null, so going back then leaves the province null too.
     */
    private Area oldCheckedProvince;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the selection fields from the arguments, which must have been set, since
        // getFragmentArguments dereferences getArguments() directly.
        getFragmentArguments();
        View view = inflater.inflate(R.layout.fragment_area_group, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until the inherited isInited flag is set.
        if (!isInited) {
            return;
        }
        // Re-reading the arguments resets province and city to the values first passed in. Any
        // choice made earlier through switchProvince or switchCity is discarded.
        getFragmentArguments();
        if (mCurrentPrimaryFragment != null) {
            if (isVisible) {
                if (mCurrentPrimaryFragment instanceof ProductProvinceFragment) {
                    ((ProductProvinceFragment) mCurrentPrimaryFragment).resetSelected(mAreaProvince, mAreaCity);
                }
                // When the city page is showing, wraps the argument province and city in a type 7
                // event and passes it to switchProvince. That call records them, saves the
                // province copy and switches back to the province page.
                if (mCurrentPrimaryFragment instanceof ProductCityFragment) {
                    FilterBusEntity bean = new FilterBusEntity();
                    bean.setType(7);
                    bean.setParentEntity(mAreaProvince);
                    bean.setChildEntity(mAreaCity);
                    switchProvince(bean);
                }
            }
        }
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(PRODUCT_PROVINCE_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        Class<? extends Fragment> fragmentClass;
        // Any index other than 107 or 108 yields null for both the class and, below, the bundle.
        switch (index) {
            case PRODUCT_PROVINCE_FRAGMENT_INDEX:
                fragmentClass = ProductProvinceFragment.class;
                break;
            case PRODUCT_CITY_FRAGMENT_INDEX:
                fragmentClass = ProductCityFragment.class;
                break;
            default:
                fragmentClass = null;
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        Bundle bundle;
        switch (index) {
            case PRODUCT_PROVINCE_FRAGMENT_INDEX:
                bundle = ProductProvinceFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mAreaProvince, mAreaCity, resource);
                break;
            case PRODUCT_CITY_FRAGMENT_INDEX:
                // The final flag given to the city page is true only when no resource string was
                // supplied. For example, arguments built with the four-argument buildBundle read
                // back resource as null, so the flag is true.
                if (resource != null) {
                    bundle = ProductCityFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mAreaProvince, mAreaCity, false);
                } else {
                    bundle = ProductCityFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mAreaProvince, mAreaCity, true);
                }
                break;
            default:
                bundle = null;
                break;
        }
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    public void switchProvince(FilterBusEntity filterBusEntity) {
        if (filterBusEntity != null) {
            // A null event keeps the current province and city. A null parent entity leaves
            // oldCheckedProvince at its previous value.
            mAreaProvince =(Area) filterBusEntity.getParentEntity();
            if (mAreaProvince!=null){
                // Builds a new Area from each field, so oldCheckedProvince is a distinct object
                // from mAreaProvince.
                oldCheckedProvince = new Area(mAreaProvince.getId(),mAreaProvince.getParentId(),mAreaProvince.getName(),mAreaProvince.getEnFirstChar(),mAreaProvince.getWeight(),mAreaProvince.getVirtual());

            }

            mAreaCity =  (Area)filterBusEntity.getChildEntity();
        }
        // The province page is shown even when the event is null.
        switchPrimaryFragment(PRODUCT_PROVINCE_FRAGMENT_INDEX);
    }

    public void clearAreaOldProvince(){
        oldCheckedProvince = null;
    }

    public void switchCity(FilterBusEntity filterBusEntity) {

        if (filterBusEntity != null) {
            mAreaProvince = (Area)filterBusEntity.getParentEntity();

        }

        // Opens the city page only for a non-null province whose id is not "0". Otherwise the page
        // stays as it is, although mAreaProvince may already have been replaced above.
        if (mAreaProvince!=null && (!mAreaProvince.getId().equals("0"))){
            switchPrimaryFragment(PRODUCT_CITY_FRAGMENT_INDEX);
        }

    }

    public void switchBackFromCity() {
        // If no copy was saved, or it was cleared, the province becomes null before the province
        // page is rebuilt.
        mAreaProvince = oldCheckedProvince;
        switchPrimaryFragment(PRODUCT_PROVINCE_FRAGMENT_INDEX);
    }


    /**
     * Key strings here must match getFragmentArguments exactly, including case:
     * "drawerBusCloseTag" and "DrawerSelectedTag". This variant stores no resource, which the
     * group later reads as null.
     */
    public static Bundle buildBundle(String closeTag,String selectedTag,Area province,Area city){
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag",closeTag);
        bundle.putString("DrawerSelectedTag",selectedTag);
        bundle.putSerializable(INTENT_EXTER_SELECTED_PROVINCE,province);
        bundle.putSerializable(INTENT_EXTER_SELECTED_CITY,city);
        return bundle;
    }

    public static Bundle buildBundle(String closeTag,String selectedTag,Area province,Area city, String resource){
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag",closeTag);
        bundle.putString("DrawerSelectedTag",selectedTag);
        bundle.putSerializable(INTENT_EXTER_SELECTED_PROVINCE,province);
        bundle.putSerializable(INTENT_EXTER_SELECTED_CITY,city);
        // A non-null resource makes the city page receive false as its final flag.
        bundle.putString(INTENT_EXTER_RESOURE,resource);
        return bundle;
    }


    public void getFragmentArguments(){
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mAreaProvince = (Area)getArguments().getSerializable(INTENT_EXTER_SELECTED_PROVINCE);
        mAreaCity = (Area)getArguments().getSerializable(INTENT_EXTER_SELECTED_CITY);
        // A missing resource key yields the explicit default null, and getPrimaryFragmentArguments
        // branches on that null.
        resource = getArguments().getString(INTENT_EXTER_RESOURE,null);
    }

}
