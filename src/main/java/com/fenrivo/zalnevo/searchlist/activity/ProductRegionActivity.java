/*
 * Province-and-city picker: the main area shows ProductRegionFragment, and a right-side drawer,
 * locked against swiping, shows ProductRegionCityFragment. buildIntent packs the bus tags,
 * preselected province and city, resource string, located province and hot list.
 * getFragmentArguments reads them back in onCreate, and both fragment argument builders pass them
 * on. jumpNextCityPage records the chosen province, switches in the city fragment and opens the
 * drawer; a bus message on CLOASE_DRAWER_LAYOUT_TAG, the back key or the home button closes it.
 * The bus subscription made in onCreate is released in onDestroy.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.TbbEventBusConstants;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeUI;
import com.fenrivo.zalnevo.searchlist.fragment.ProductRegionCityFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductRegionFragment;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProductRegionActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Tag passed to switchPrimaryFragment; getPrimaryFragmentClass ignores it.
     */
    private static final int FRAGMENT_INDEX = 0x0001;
    /**
     * Tag passed to switchSecondaryFragment for the drawer content; getSecondaryFragmentClass
     * ignores it.
     */
    private static final int DRAWERLAYOUT_FRAGMENT_INDEX = 0x0002;

    public static final String INTENT_EXTER_RESOURE = "resoure";
    public static final String INTENT_EXTER_SELECTED_CITY = "selectedCity";
    public static final String INTENT_EXTER_SELECTED_PROVINCE = "SelectedProvince";
    /**
     * Bus tag this activity listens on; any String posted under it closes the drawer if it is
     * open.
     */
    public static final String CLOASE_DRAWER_LAYOUT_TAG = "CloseDrawerLayoutBusTag";
    DrawerLayout drawerLayout;
    //Side bar content
    private String mBusCloseTag;
    private String mBusSelectedTag;
    //page parameter
    private Area mAreaProvince;// province selected
    private Area mAreaCity;// City selected
    private Area mLocationProvince;// 定位位置
    private List<Area> mHotList;// 热门省份

    private String resource;

    private Area oldCheckedProvince;
    private Subscription mCloseDrawerLayout;

    /**
     * Static hook set from outside through setmInterFace; being static, it stays set for later
     * instances until replaced.
     */
    public static InterfaceChangeUI mInterFace;

    /*
   * put intent params in intent
   */
    public static Intent buildIntent(Context context, String busCloseTag, String busSelectedTag, Area selectedProvince, Area selectedCity,String resource,Area location,List<Area> hot) {
        // The hot list is cast to Serializable, which throws ClassCastException for a List class
        // that is not Serializable; a null list passes.
        Intent intent = new Intent(context, ProductRegionActivity.class);
        intent.putExtra(TbbEventBusConstants.INTENT_EXTER_DRAWER_BUS_CLOSE_TAG, busCloseTag);
        intent.putExtra("DrawerSelectedTag", busSelectedTag);
        intent.putExtra(INTENT_EXTER_SELECTED_PROVINCE, selectedProvince);
        intent.putExtra(INTENT_EXTER_SELECTED_CITY, selectedCity);
        intent.putExtra(INTENT_EXTER_RESOURE, resource);
        intent.putExtra("locationProvince", location);
        intent.putExtra("listHotProvince",(Serializable)hot);
        return intent;
    }

    TextView mToolBarTitle ;
    Toolbar mToolbar;

    public static void setmInterFace(InterfaceChangeUI mInterFace) {
        ProductRegionActivity.mInterFace = mInterFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalnevo_region_activity);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        this.mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);

        //disable swiping drawer
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //transparent scrim
        drawerLayout.setScrimColor(0);

        initBus();
        getFragmentArguments();

        // The hook restyles the toolbar title and back icon only when the app source is "bbs" and
        // a hook has been set.
        if (MainApp.mAppSource.equals("bbs")){
            if (null != mInterFace){
                mInterFace.changeTextViewUI(mToolBarTitle);
                mInterFace.changeIconBack(mToolbar);
            }

        }
    }
    public void getFragmentArguments() {
        // Each extra is read back under the key buildIntent used; a missing extra gives null.
        mBusCloseTag = getIntent().getStringExtra(TbbEventBusConstants.INTENT_EXTER_DRAWER_BUS_CLOSE_TAG);
        mBusSelectedTag = getIntent().getStringExtra("DrawerSelectedTag");
        mAreaProvince = (Area) getIntent().getSerializableExtra(INTENT_EXTER_SELECTED_PROVINCE);
        mAreaCity = (Area) getIntent().getSerializableExtra(INTENT_EXTER_SELECTED_CITY);
        resource = getIntent().getStringExtra(INTENT_EXTER_RESOURE);
        mLocationProvince = (Area) getIntent().getSerializableExtra("locationProvince");
        mHotList  = (List<Area>) getIntent().getSerializableExtra("listHotProvince");

    }


    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int tag) {
        return ProductRegionFragment.class;
    }
    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int tag ) {
        return ProductRegionCityFragment.class;
    }
    @Override
    protected Bundle getPrimaryFragmentArguments(int tag) {
        // The primary fragment gets every value read from the intent, including the located
        // province and hot list.
        return ProductRegionFragment.buildBundle(mBusCloseTag, mBusSelectedTag, mAreaProvince, mAreaCity,resource,mLocationProvince,mHotList);
    }
    @Override
    protected Bundle getSecondaryFragmentArguments(int tag) {
        // Reads mAreaProvince, which jumpNextCityPage sets before calling switchSecondaryFragment,
        // and passes false with no location or hot list.
        return ProductRegionCityFragment.buildBundle(mBusCloseTag, mBusSelectedTag,mAreaProvince, mAreaCity, false,resource);
    }
    @Override
    protected int getPrimaryFragmentStubId(int tag) {
        return R.id.fl_stub;
    }
    @Override
    protected int getSecondaryFragmentStubId(int tag) {
        return R.id.drawer_stub;
    }

    /**
     * The province is stored even when null. The drawer opens only for a non-null province whose
     * id is not "0"; for id "0" the method only logs.
     */
    public void jumpNextCityPage(Area areaProvince) {
        mAreaProvince = areaProvince;

        Log.e("bywh ", "ProductRegionActivity : jumpNextCityPage mAreaProvince =  " + (null == areaProvince ? "" : areaProvince.getName()));
        if (null != areaProvince && !areaProvince.getId().equals("0")) {
            switchSecondaryFragment(DRAWERLAYOUT_FRAGMENT_INDEX);
            // The drawer is opened from a timer that fires on the main thread, after the secondary
            // fragment switch has been requested.
            Observable
                    .timer(300, TimeUnit.MICROSECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            drawerLayout.openDrawer(Gravity.END);
                        }
                    });
        } else {
            Log.e("bywh ", "ProductRegionActivity : jumpNextCityPage returned");
        }
    }

    private void initBus() {
        // The subscription is kept in mCloseDrawerLayout so onDestroy can unregister it.
        mCloseDrawerLayout = FenrivoBus.getDefault().register(CLOASE_DRAWER_LAYOUT_TAG, String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String aString) {
                        if (drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.closeDrawer(Gravity.END);
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, so it closes an open drawer before leaving; every item
        // is reported as handled by returning true.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the open drawer instead of leaving, and finishes the activity only when the
        // drawer is already shut.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the close-drawer subscription before the activity is torn down.
        FenrivoBus.getDefault().unregister(mCloseDrawerLayout);
        super.onDestroy();
    }
}
