/*
 * Hosts the region picker. A primary pane shows either a multi-region list or a single-region
 * list, and a right-hand drawer shows the cities of a chosen province. The radio group picks the
 * primary fragment, and its first checked button follows the type of the MultiArea passed in the
 * intent. Selection data, resource and the two bus tags come from the intent that buildIntent
 * creates and are forwarded into the fragments' bundles. The drawer cannot be swiped; code opens
 * it, and back, switching to the multi list, or a CLOASE_DRAWER_LAYOUT_TAG bus event closes it.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *
 * 选择区域的活动，主区域显示一级列表fragment（多地区或单地区），侧滑抽屉中显示二级城市列表fragment，通过总线监听关闭抽屉
 *
 *
 */

public class AreaMultiSelectActivity extends MyToolBarNomalActivity {

	/**
	 * Intent key for the MultiArea holding the current selection; getFragmentArguments reads it
	 * back under the same key.
	 */
	public static final String FRAGMENT_REGION_CHOOSEN = "choosenRegion";//选中区域

    /**
     * Indexes passed to switchPrimaryFragment and switchSecondaryFragment; getPrimaryFragmentClass
     * maps only index 0 to the multi-region fragment, and every other primary index gets the
     * single-region one.
     */
    private static final int FRAGMENT_REGION_MULTI = 0;//主fragment,一级fragment,多地区
    private static final int FRAGMENT_REGION_SINGLE_PROV = 1;//主fragment,单地区
    private static final int FRAGMENT_REGION_SINGLE_CITY = 2;//城市区域



    private Subscription mCloseDrawerLayout;

    public static final  String CLOASE_DRAWER_LAYOUT_TAG = "CloseDrawerLayoutBusTag";
    /**
     * Caller-chosen bus tags forwarded to the fragments; unlike CLOASE_DRAWER_LAYOUT_TAG, they are
     * not subscribed to here.
     */
    private  String mBusCloseTag;
    private  String mBusSelectedTag;
	private List<Area> mHotList;//热门省份列表
	private Area mLocationProvince;//所在区域

    /**
     * Province whose cities the drawer shows; jumpNextCityPage sets it, and it is read when the
     * secondary fragment's bundle is built.
     */
    private  Area mAreaProvince;//区域


    private String resource;


    RadioGroup mRgProvince;


    Toolbar mToolbar;

    TextView mToolBarTitle;
    /**
     * Static so a caller can install it before the activity starts; used only when
     * MainApp.mAppSource is "bbs" and it is not null.
     */
    public static InterfaceChangeUI mInterFace;

    private MultiArea multiArea;

	public static void setmInterFace(InterfaceChangeUI mInterFace) {
		AreaMultiSelectActivity.mInterFace = mInterFace;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.region_select_activity);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRgProvince = (RadioGroup) findViewById(R.id.rg_province);

        // Locked closed so a swipe cannot drag the drawer open, while openDrawer calls in code
        // still work; the transparent scrim keeps the primary list undimmed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(0);
        initBus();
        // Must run before the radio group is set up below, because the checked-state code and the
        // bundle builders read multiArea.
        getFragmentArguments();

        if (MainApp.mAppSource.equals("bbs")){
			if (mInterFace != null) {
				mInterFace.changeTextViewUI(mToolBarTitle);
				mInterFace.changeIconBack(mToolbar);
			}
		}
		mRgProvince.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i ==R.id.rb_province_multi) {
				    //如果显示的是城市列表的话，则隐藏
					if (mCurrentSecondaryFragment instanceof ProductRegionCityFragment) {
						mDrawerLayout.closeDrawer(Gravity.END);
					}
					switchPrimaryFragment(FRAGMENT_REGION_MULTI);
				} else {
					switchPrimaryFragment(FRAGMENT_REGION_SINGLE_PROV);

				}
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
			}
		});
        // check() runs after the listener is attached, so it fires the listener if the checked
        // button changes: TAG_SINGLE shows the single-region list, and any other type shows the
        // multi-region one.
        if (multiArea.getType() == MultiArea.TAG_SINGLE) {
            mRgProvince.check(R.id.rb_province_single);
        } else {
            //多地区
            mRgProvince.check(R.id.rb_province_multi);

        }

	}

    public  void getFragmentArguments(){
        mBusCloseTag = getIntent().getStringExtra("drawerBusCloseTag");
        mBusSelectedTag  = getIntent().getStringExtra("DrawerSelectedTag");
		// Key is spelled "resoure" to match buildIntent; both must change together.
		resource = getIntent().getStringExtra("resoure");
		mHotList = (List<Area>) getIntent().getSerializableExtra("listHotProvince");
		mLocationProvince = (Area) getIntent().getSerializableExtra("locationProvince");
        multiArea = (MultiArea) getIntent().getSerializableExtra(FRAGMENT_REGION_CHOOSEN);
        // When no selection is passed in, it becomes an empty single-region selection.
        if(multiArea == null){
            multiArea = new MultiArea(MultiArea.TAG_SINGLE,new ArrayList<Area>());
        }

    }

	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(FRAGMENT_REGION_MULTI);
	}

	public void openDrawerLayout(final int value){
		switchSecondaryFragment(FRAGMENT_REGION_SINGLE_CITY);
        // Waits 200 ms on the main thread, then hides the keyboard and opens the drawer only if it
        // is not already open.
        rx.Observable
                .timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SoftInputUtil.hideSoftInputMode(AreaMultiSelectActivity.this);
                        if(!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                            mDrawerLayout.openDrawer(Gravity.RIGHT);
                        }

                    }
                });
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
		if(index == FRAGMENT_REGION_MULTI){
			return ProductMultiRegionFragment.class;
		}
		return ProductRegionWithoutHotFragment.class;
	}

	@Override
	protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
		return ProductRegionCityFragment.class;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int index) {
		if (index == FRAGMENT_REGION_MULTI){
            // The saved list is reused only for a multi selection; a single selection starts the
            // multi list empty.
            List<Area> params = multiArea.getType() == MultiArea.TAG_MULTI ?multiArea.getAreaList() :new ArrayList<Area>();
			return ProductMultiRegionFragment.buildBundle(mBusCloseTag,mBusSelectedTag,params,resource, mLocationProvince, mHotList);
        }
        // Taken only from a single selection: a list [A, B] gives A and B, a list [A] gives A and
        // null, and any multi selection gives null for both.
        Area mArea = multiArea.getAreaList().size() == 0 ||multiArea.getType() ==MultiArea.TAG_MULTI? null :multiArea.getAreaList().get(0);
        Area mArea2 = multiArea.getAreaList().size() < 2 || multiArea.getType() ==MultiArea.TAG_MULTI? null :multiArea.getAreaList().get(1);

        return ProductRegionWithoutHotFragment.buildBundle(mBusCloseTag,mBusSelectedTag,mArea,mArea2,resource, mLocationProvince, mHotList);

	}

	@Override
	protected Bundle getSecondaryFragmentArguments(int index) {
		// Reads mAreaProvince when the bundle is built, which is why jumpNextCityPage assigns it
		// before switching.
		return ProductRegionCityFragment.buildBundle(mBusCloseTag,mBusSelectedTag, mAreaProvince, null, false, resource);
	}


	@Override
	protected int getPrimaryFragmentStubId(int index) {
		return R.id.fl_stub;
	}

	@Override
	protected int getSecondaryFragmentStubId(int index) {
		return R.id.drawer_stub;
	}

	public void jumpNextCityPage(Area address) {
        mAreaProvince = address;

        // Does nothing for a null area or one whose id is "0"; otherwise the drawer opens after a
        // short main-thread timer following the switch.
        if (mAreaProvince != null && !mAreaProvince.getId().equals("0")) {

            switchSecondaryFragment(FRAGMENT_REGION_SINGLE_CITY);

            rx.Observable
                    .timer(300, TimeUnit.MICROSECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mDrawerLayout.openDrawer(Gravity.END);
                        }
                    });
        }

	}
	private  void initBus(){
		// Listens on the fixed tag rather than mBusCloseTag and ignores the payload string,
		// closing the drawer only if it is open; onDestroy unregisters this subscription.
		mCloseDrawerLayout =  FenrivoBus.getDefault().register(CLOASE_DRAWER_LAYOUT_TAG, String.class).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {

				if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
					mDrawerLayout.closeDrawer(GravityCompat.END);
				}
			}
		});
	}

    public static Intent buildIntent(Context context,String mBusCloseTag, String mBusSelctedTag,String resource, Area currentArea,List<Area> hotArea,MultiArea choosenRegion ) {
        Intent intent = new Intent(context, AreaMultiSelectActivity.class);
        intent.putExtra("drawerBusCloseTag",mBusCloseTag);
        intent.putExtra("DrawerSelectedTag",mBusSelctedTag);
        intent.putExtra("resoure",resource);
        intent.putExtra("locationProvince",currentArea);
        // hotArea is cast to Serializable, so the list passed in must be a serializable
        // implementation such as ArrayList, or the cast throws.
        intent.putExtra("listHotProvince",(Serializable)hotArea);
        intent.putExtra(FRAGMENT_REGION_CHOOSEN,choosenRegion);
        return intent;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back, and every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this,item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open city drawer is dismissed first; the screen finishes only when the drawer is
        // already closed.
        if(mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        FenrivoBus.getDefault().unregister(mCloseDrawerLayout);
        super.onDestroy();
    }
}
