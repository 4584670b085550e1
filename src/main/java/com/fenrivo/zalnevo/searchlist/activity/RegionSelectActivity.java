/*
 * Runs region selection on a screen whose primary slot switches between a multi-region picker and
 * a single-province picker, with an end-side drawer holding a city list for one province. onCreate
 * reads the launch extras into fields and registers a bus subscription that closes the drawer. It
 * then checks a radio button whose listener switches the primary fragment, with the stored
 * MultiArea deciding which button starts checked. jumpNextCityPage and openDrawerLayout load the
 * city fragment into the drawer and open it, and every fragment bundle carries the same close and
 * selected bus tags taken from the Intent. The subscription is released in onDestroy.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InterfaceChangeUI;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.fragment.ProductMultiRegionFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductRegionCityFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductRegionWithoutHotFragment;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择区域-主页面（多区域-单区域-（查看）二级地址页面）
 */
public class RegionSelectActivity extends MyToolBarNomalActivity {
    /**
     * Step indexes: 0 and 1 are for the primary slot and 2 for the drawer. getPrimaryFragmentClass
     * treats any index other than 0 as the single-province picker.
     */
    private static final int FRAGMENT_REGION_MULTI = 0;
    private static final int FRAGMENT_REGION_SINGLE_PROV = 1;
    private static final int FRAGMENT_REGION_SINGLE_CITY = 2;

    Toolbar mToolbar;

    TextView mToolBarTitle;

    RadioGroup mRgProvince;

    // 定位的省
    private Area mLocationProvince;
    // 热门（推荐）的省
    private List<Area> mHotList;
    // 之前已经选择的数据（如果有）
    private MultiArea multiArea;
    /**
     * Province whose cities the drawer shows. It is set by jumpNextCityPage and read when the city
     * fragment's bundle is built.
     */
    private Area mAreaProvince;
    /**
     * Read from the "resoure" extra and passed unchanged to every fragment.
     */
    private String resource;

    // 多区域选择
    public static final String FRAGMENT_REGION_CHOOSEN = "choosenRegion";

    /**
     * Any String posted under this tag closes the drawer if it is open; the payload itself is
     * ignored.
     */
    public static final String CLOASE_DRAWER_LAYOUT_TAG = "CloseDrawerLayoutBusTag";

    /**
     * Static, so every instance shares it and it stays set until setmInterFace replaces it. It is
     * applied only in onCreate, and only when MainApp.mAppSource is "bbs".
     */
    public static InterfaceChangeUI mInterFace;

    /**
     * Bus tags forwarded into every fragment bundle. Both come from the launch Intent and are null
     * if the caller left them out.
     */
    private String mBusCloseTag;
    private String mBusSelectedTag;
    /**
     * Kept so that onDestroy can unregister the close-drawer subscription.
     */
    private Subscription mCloseDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_select_activity);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRgProvince = (RadioGroup) findViewById(R.id.rg_province);
        // The user cannot swipe the drawer open; it opens only through the openDrawer calls in
        // this class. The transparent scrim leaves the primary content undimmed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        initBus();
        // Must run before the radio check below, because the check reads multiArea and leads to
        // bundles built from these fields.
        getFragmentArguments();
        // MainApp.mAppSource is dereferenced here, so it must be non-null when this activity
        // starts.
        if (MainApp.mAppSource.equals("bbs")) {
            if (mInterFace != null) {
                mInterFace.changeTextViewUI(mToolBarTitle);
                mInterFace.changeIconBack(mToolbar);
            }
        }
        // Registered before check() so that the initial check fires it. Choosing multi first
        // closes the drawer when it holds the city fragment, and any other button shows the
        // single-province picker.
        mRgProvince.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_province_multi) {
                    if (mCurrentSecondaryFragment instanceof ProductRegionCityFragment) {
                        mDrawerLayout.closeDrawer(Gravity.END);
                    }
                    switchPrimaryFragment(FRAGMENT_REGION_MULTI);
                } else {
                    switchPrimaryFragment(FRAGMENT_REGION_SINGLE_PROV);
                }
            }
        });
        // Restores the earlier mode: TAG_SINGLE, including the empty default, checks the single
        // button and any other type checks the multi button. check() fires the listener only if
        // the checked button changes.
        if (multiArea.getType() == MultiArea.TAG_SINGLE) {
            mRgProvince.check(R.id.rb_province_single);
        } else {
            mRgProvince.check(R.id.rb_province_multi);
        }
    }

    public static void setmInterFace(InterfaceChangeUI mInterFace) {
        RegionSelectActivity.mInterFace = mInterFace;
    }

    /**
     * A missing MultiArea becomes an empty TAG_SINGLE selection, so the later getType and
     * getAreaList calls are not made on a null multiArea.
     */
    public void getFragmentArguments() {
        mBusCloseTag = getIntent().getStringExtra("drawerBusCloseTag");
        mBusSelectedTag = getIntent().getStringExtra("DrawerSelectedTag");
        resource = getIntent().getStringExtra("resoure");
        mHotList = (List<Area>) getIntent().getSerializableExtra("listHotProvince");
        mLocationProvince = (Area) getIntent().getSerializableExtra("locationProvince");
        multiArea = (MultiArea) getIntent().getSerializableExtra(FRAGMENT_REGION_CHOOSEN);
        if (multiArea == null) {
            multiArea = new MultiArea(MultiArea.TAG_SINGLE, new ArrayList<Area>());
        }
    }

    @Override
    protected void initPrimaryFragment() {
        // Starts on the multi-region picker; the radio check in onCreate may then replace it with
        // the single picker.
        switchPrimaryFragment(FRAGMENT_REGION_MULTI);
    }

    /**
     * Loads the city fragment using whatever mAreaProvince was last stored. After 200 ms on the
     * main thread it hides the keyboard and opens the right drawer unless it is already open.
     */
    public void openDrawerLayout(int index) {
        switchSecondaryFragment(FRAGMENT_REGION_SINGLE_CITY);

        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // 布局打开前先隐藏键盘
                        SoftInputUtil.hideSoftInputMode(RegionSelectActivity.this);
                        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                            mDrawerLayout.openDrawer(Gravity.RIGHT);
                        }
                    }
                });

    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int stepIndex) {
        if (stepIndex == FRAGMENT_REGION_MULTI) {
            return ProductMultiRegionFragment.class;
        } else {
            return ProductRegionWithoutHotFragment.class;
        }
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int stepIndex) {
        return ProductRegionCityFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int stepIndex) {
        // The multi picker gets the stored list only when the stored type is TAG_MULTI, and an
        // empty list otherwise.
        if (stepIndex == FRAGMENT_REGION_MULTI) {
            return ProductMultiRegionFragment.buildBundle(
                    mBusCloseTag,
                    mBusSelectedTag,
                    multiArea.getType()==MultiArea.TAG_MULTI?multiArea.getAreaList():new ArrayList<Area>(),
                    resource,
                    mLocationProvince,
                    mHotList);
        } else {
            // Province and city come from positions 0 and 1 of a non-multi list. For example, a
            // TAG_SINGLE list of two areas gives both, a list of one gives the province with a
            // null city, and any TAG_MULTI list gives null for both.
            return ProductRegionWithoutHotFragment.buildBundle(
                    mBusCloseTag,
                    mBusSelectedTag,
                    multiArea.getAreaList().size()==0||multiArea.getType()==MultiArea.TAG_MULTI? null: multiArea.getAreaList().get(0),
                    multiArea.getAreaList().size()>=2&&multiArea.getType()!=MultiArea.TAG_MULTI? multiArea.getAreaList().get(1): null,
                    resource,
                    mLocationProvince,
                    mHotList);
        }
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int stepIndex) {
        // Passes mAreaProvince as last stored; the fourth and fifth arguments are fixed at null
        // and false.
        return ProductRegionCityFragment.buildBundle(
                mBusCloseTag,
                mBusSelectedTag,
                mAreaProvince,
                null,
                false,
                resource
                );
    }

    @Override
    protected int getPrimaryFragmentStubId(int stepIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected int getSecondaryFragmentStubId(int stepIndex) {
        return R.id.drawer_stub;
    }

    /**
     * mAreaProvince is replaced before the guard, so a null area or one with id "0" is still
     * stored, but the drawer is neither switched nor opened.
     */
    public void jumpNextCityPage(final Area areaProvince) {
        this.mAreaProvince = areaProvince;
        if (areaProvince == null || areaProvince.getId().equals("0")) return;
        switchSecondaryFragment(FRAGMENT_REGION_SINGLE_CITY);

        // Waits 300 microseconds on the main thread, then opens the end drawer. Unlike
        // openDrawerLayout, it neither hides the keyboard nor checks whether the drawer is already
        // open.
        Observable.timer(300, TimeUnit.MICROSECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mDrawerLayout.openDrawer(Gravity.END);
                    }
                });
    }

    /**
     * The subscription lasts until onDestroy.
     */
    private void initBus() {
        mCloseDrawerLayout = FenrivoBus.getDefault()
                .register(CLOASE_DRAWER_LAYOUT_TAG, String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String busTag) {
                        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                            mDrawerLayout.closeDrawer(Gravity.END);
                        }
                    }
                });
    }

    /**
     * 启动 RegionSelectActivity
     */
    public static Intent buildIntent(
            Context context,
            String busClose,
            String busSelected,
            String resoure,
            Area locationProvince,
            List<Area> hotProvinces,
            MultiArea multiArea) {
        // These keys must match the reads in getFragmentArguments, including the spelling
        // "resoure". hotProvinces is cast to Serializable, so a list that does not implement it
        // throws ClassCastException here.
        Intent intent = new Intent(context, RegionSelectActivity.class);
        intent.putExtra("drawerBusCloseTag", busClose);
        intent.putExtra("DrawerSelectedTag", busSelected);
        intent.putExtra("resoure", resoure);
        intent.putExtra("locationProvince", locationProvince);
        intent.putExtra("listHotProvince", (Serializable) hotProvinces);
        intent.putExtra(FRAGMENT_REGION_CHOOSEN, multiArea);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so the up arrow closes an open drawer before leaving.
        // Every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first; only a press made while the drawer is shut finishes the
        // activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bus subscription so that later posts under the close tag no longer reach
        // this activity.
        FenrivoBus.getDefault().unregister(mCloseDrawerLayout);
        super.onDestroy();
    }
}
