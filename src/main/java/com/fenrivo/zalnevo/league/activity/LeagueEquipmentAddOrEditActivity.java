/*
 * Hosts the screen for adding or editing league equipment: a main fragment, either the add or the
 * edit form, and a right-hand drawer that shows one picker at a time. The form calls a switch
 * method such as switchAddress, switchDeviceInf or switchOutYear with its current values. That
 * method stores them in fields, selects a drawer index and opens the drawer after a short delay.
 * getSecondaryFragmentArguments later reads those fields to build the picker's bundle, so the
 * fields must be set before switchSecondaryFragment runs. Pickers move deeper through the
 * CategoryBrandModelInter and RegionInterface callbacks. The switchBack methods restore the
 * snapshot taken when the drawer was opened.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.utils.PhoneInfo;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.league.fragment.LeagueDrawerByAccidentFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueDrawerByIndemnityFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueDrawerByMaintenanceHistoryFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueDrawerByStuctureFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueDrawerOutYearFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueEquipmentAddFragment;
import com.fenrivo.zalnevo.league.fragment.LeagueEquipmentEditFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCityFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCountyFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterProvinceFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 添加或编辑联盟设备
 */
public class LeagueEquipmentAddOrEditActivity extends BasicEqProductDrawerActivity implements CategoryBrandModelInter, RegionInterface {

    /**
     * Primary index for the add form; it shares the 0..1 range with the edit index, while drawer
     * indexes start at 2.
     */
    private static final int LEAGUE_EQUIPMENT_ADD_EDIT_INDEX = 0;
    private static final int LEAGUE_EQUIPMENT_EDIT_FRAGMENT_INDEX = 1;
    /**
     * Key for the toolbar title, filled by both static intent builders.
     */
    private static final String INTENT_EXTER_TITLE = "PageTitle";
    public static final String INTENT_EXTER_USER_TYPE = "UserType";
    /**页面类型：添加或编辑**/
    public static final String INTENT_EXTER_PAGE_TYPE = "PageType";
    /**
     * The page type defaults to PAGE_TYPE_ADD when the launching intent carries no page-type
     * extra.
     */
    public static final int PAGE_TYPE_ADD = 1;
    public static final int PAGE_TYPE_EDIT = 2;
    public static final String INTENT_EXTER_EQ_ID = "EqId";
    public static final String INTENT_EXTER_MOBILE = "Mobile";

    /**
     * The arguments methods default the user-type extra to 1, which equals USER_TYPE_C.
     */
    public static final int USER_TYPE_C = 1;
    public static final int USER_TYPE_L = 2;

    /**
     * The right-hand drawer whose content is the current secondary fragment; it is opened and
     * closed only through openDrawers, closeDrawers and onBackPressed.
     */
    private DrawerLayout mDrawerLayout;
    /** Whether the model drawer was reached from the brand drawer (handed to the model picker). */
    private boolean mIsFromBrand;

    /**当前品牌是否为热门品牌**/
    private boolean mIsShowHotBrand = false;
    /**当前型号是否为热门型号**/
    private boolean mIsShowHotModel = false;
    /**
     * Read from the intent in onCreate and used by initPrimaryFragment to pick the add or edit
     * form.
     */
    private int mPageType;


    /**地址信息**/
    /**省份ID**/
    private String mProvinceId;
    /**省份名**/
    private String mPriveinceName;
    /**城市ID**/
    private String mCityId;
    /**城市名**/
    private String mCityName;
    /**县市ID**/
    private String mCountyId;
    /**县市名**/
    private String mCountyName;
    /**选择过的省份名**/
    private String mCheckedProvinceName;
    /**选择过的省份Id**/
    private String mCheckedProvinceId;
    /**选择过的城市Id**/
    private String mCheckedCityId;
    /**选择过的城市名**/
    private String mCheckedCityName;
    /**选择过的品牌id*/
    private String mCheckedBrandId;

    /**选择过的品牌名称*/
    private String mCheckedBrandName;

    /**选择过的型号id*/
    private String mCheckedModelId;


    /**选择过的型号名称*/
    private String mCheckedModelName;
    /**
     * 品牌ID
     */
    private String mBrandId;
    /**
     * 品牌名称
     */
    private String mBrandName;
    /**
     * 选择过的系列id
     */
    private String mCheckedSeriesId;
    /**
     * 选择过的系列名称
     */
    private String mCheckedSeriesName;
    /**
     * 型号ID
     */
    private String mModelId;
    /**
     * 型号名称
     */
    private String mModelName;
    /**
     * 选择过的类别id
     */
    private String mCheckedCategoryId;
    /**
     * 选择过的类别名称
     */
    private String mCheckedCategoryName;
    /**
     * 出厂年份
     */
    private int mOutYear;
    /**
     * 系列Id
     */
    private String mSeriesId;
    /**
     * 系列名称
     */
    private String mSeriesName;
    /**
     * Child category currently passed to the category, brand, series and model pickers;
     * switchDeviceInf turns null into "0".
     */
    private String mChildCategoryId;
    /**
     * Snapshot of the child category from the last switchDeviceInf, passed to the brand picker.
     */
    private String mCheckedChildCategoryId;

    /**
     * The list given by the form for the maintenance-history picker; the field holds that same
     * list object and passes it on in its bundle.
     */
    private ArrayList<KeyValueParcelable> mMaintenanceList;

    private ArrayList<KeyValueParcelable> mAccidentList;

    private ArrayList<KeyValueParcelable> mIndemnityList;

    private ArrayList<KeyValueParcelable> mStructureList;
    /**
     * Category id that the pickers currently work on; brand, series, model and back-navigation
     * callbacks overwrite it.
     */
    private String mCategoryId;

    private String mCategoryname;


    /**
     * Indexes of drawer pickers; getSecondaryFragmentClass and getSecondaryFragmentArguments map
     * each one to a fragment class and a bundle.
     */
    public static final int FILTER_PROVINCE_INDEX = 3;
    public static final int FILTER_CITY_INDEX = 4;
    public static final int FILTER_COUNTY_INDEX = 5;
    public static final int FILTER_BRAND_INDEX = 6;
    public static final int FILTER_MODEL_INDEX = 7;
    public static final int FILTER_OUT_YEAR_INDEX = 8;
    public static final int FILTER_MAINTENANCE_HISTORY = 9;
    public static final int FILTER_ACCIDENT_INDEX = 10;
    public static final int FILTER_STRUCTURE_INDEX = 11;
    public static final int FILTER_INDEMNITY_INDEX = 12;
    public static final int FILTER_SERIES_INDEX = 13;
    public static final int FILTER_CATEGORY_INDEX = 2;


    /**
     * Creates nothing up front; the drawer gets a picker only when one of the switch methods runs.
     */
    @Override
    protected void initSecondaryFragment() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // The page type is read here so that initPrimaryFragment can choose between the add and
        // edit forms.
        mPageType = getIntent().getIntExtra(INTENT_EXTER_PAGE_TYPE, PAGE_TYPE_ADD);
        mDrawerLayout = (DrawerLayout) findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        // Locked closed, so the drawer cannot be opened by swiping; it opens only through
        // openDrawers.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        String title = getIntent().getStringExtra(INTENT_EXTER_TITLE);
        // A missing or empty title leaves the toolbar title set by settingToolbar unchanged.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        ErrorHandlerConstants.register(this);
    }


    /**
     * Entry point used by the form to choose a region: it saves the current province, city and
     * county, snapshots them into the mChecked fields for the back callbacks, picks the drawer
     * page and then opens the drawer.
     */
    public void switchAddress(String provinceId, String priveinceName, String cityId, String cityName, String countyId, String countyName) {

        // Null ids become "0", the value the branch below treats as not chosen.
        cityId = cityId == null ? "0" : cityId;
        countyId = countyId == null ? "0" : countyId;
        provinceId = provinceId == null ? "0" : provinceId;
        this.mProvinceId = provinceId;
        this.mPriveinceName = priveinceName;
        this.mCityId = cityId;
        this.mCityName = cityName;
        this.mCountyId = countyId;
        this.mCountyName = countyName;

        // The snapshot falls back to "0" for an empty id and "" for an empty province name;
        // switchBackProvinceFragment and switchBackCityFragment restore from these values.
        if(!TextUtils.isEmpty(mProvinceId)){
            mCheckedProvinceId=new String(mProvinceId);
        }else{
            mCheckedProvinceId="0";
        }

        if(!TextUtils.isEmpty(mPriveinceName)){
            mCheckedProvinceName=new String(mPriveinceName);
        }else{
            mCheckedProvinceName="";
        }

        if(!TextUtils.isEmpty(mCityId)){
            mCheckedCityId=new String(mCityId);
        }else{
            mCheckedCityId="0";
        }

        if(!TextUtils.isEmpty(mCityName)){
            mCheckedCityName=new String(mCityName);
        }else{
            mCheckedCityName="0";
        }

        //祛除一些奇怪的状态
        if ((!mProvinceId.equals("0")) && (!mCityId.equals("0"))) {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        } else if (mProvinceId.equals("0")) {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        } else if (mCityId.equals("0")) {
            switchSecondaryFragment(FILTER_CITY_INDEX);
        } else if (mCountyId.equals("0") && (!mCityId.equals("0"))) {
            switchSecondaryFragment(FILTER_CITY_INDEX);
        } else if (!mCountyId.equals("0")) {
            switchSecondaryFragment(FILTER_COUNTY_INDEX);
        }
        // Opens the drawer 200 ms later on the main thread, not within this call.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });

    }


    /**
     * Counterpart of switchAddress for the equipment type. It normalises null ids to "0", stores
     * category, child category, brand, series and model, and snapshots them for
     * switchBackCatergoryFragment, switchBackBrandFragment and switchBackDeviceInfoFragment. It
     * then picks the drawer page and opens the drawer.
     */
    public void switchDeviceInf(String categoryId, String childCategoryId,String categoryname, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modelName) {
          //检测categoryId 若为空，则置为0
        categoryId=   categoryId == null ? "0" : categoryId;

        brandId=brandId == null ? "0" : brandId;
        seriesId=seriesId == null ? "0" : seriesId;
        modelId=  modelId == null ? "0" : modelId;
        childCategoryId=  childCategoryId == null ? "0" : childCategoryId;

        this.mChildCategoryId = childCategoryId;
        mCategoryId=categoryId;
        this.mCategoryname=categoryname;
        mBrandId = brandId;
        mBrandName = brandName;
        mModelId = modelId;
        mModelName = modelName;
        mSeriesId = seriesId;
        mSeriesName = seriesName;

        // The snapshots fall back to "0" for an empty id and "" for an empty name.
        if(!TextUtils.isEmpty(mCategoryId)){
            mCheckedCategoryId=new String(mCategoryId);
        }else{
            mCheckedCategoryId="0";
        }


        if(!TextUtils.isEmpty(mChildCategoryId)){
            mCheckedChildCategoryId=new String(mChildCategoryId);
        }else{
            mCheckedChildCategoryId="0";
        }


        if(!TextUtils.isEmpty(mCategoryname)){
            mCheckedCategoryName=new String(mCategoryname);
        }else{
            mCheckedCategoryName="";
        }

        if(!TextUtils.isEmpty(mBrandId)){
            mCheckedBrandId=new String(mBrandId);
        }else{
            mCheckedBrandId="0";
        }

        if(!TextUtils.isEmpty(mBrandName)){
            mCheckedBrandName=new String(mBrandName);
        }else{
            mCheckedBrandName="";
        }


        if(!TextUtils.isEmpty(mSeriesId)){
            mCheckedSeriesId=new String(mSeriesId);
        }else{
            mCheckedSeriesId="0";
        }

        if(!TextUtils.isEmpty(mSeriesName)){
            mCheckedSeriesName=new String(mSeriesName);
        }else{
            mCheckedSeriesName="";
        }


        if(!TextUtils.isEmpty(mModelId)){
            mCheckedModelId=new String(mModelId);
        }else{
            mCheckedModelId="0";
        }


        if(!TextUtils.isEmpty(mModelName)){
            mCheckedModelName=new String(mModelName);
        }else{
            mCheckedModelName="";
        }

        // Example: category "5", brand "12", model "0" and series "3" skip the first three tests
        // and open the series picker. A full set of category, brand and model restarts at the
        // category picker, as does a category of "0", and a brand of "0" opens the brand picker.
        if ((!mCategoryId.equals("0")) && !mBrandId.equals("0")&&(!mModelId.equals("0"))) {
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        } else if (mCategoryId.equals("0")) {
            switchSecondaryFragment(FILTER_CATEGORY_INDEX);
        } else if (mBrandId.equals("0")) {
            switchSecondaryFragment(FILTER_BRAND_INDEX);
        } else if (mModelId.equals("0")&&!mSeriesId.equals("0")) {
            switchSecondaryFragment(FILTER_SERIES_INDEX);
        } else if (!mModelId.equals("0")) {
            switchSecondaryFragment(FILTER_MODEL_INDEX);
        }
        // Marks the picker now held as the current drawer fragment as visible to the user.
        mCurrentSecondaryFragment.setUserVisibleHint(true);

        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });
    }

    /**
     * Stores the list before switching, because the picker's bundle is built from
     * mMaintenanceList.
     */
    public void switchMaintenaceHistory(ArrayList<KeyValueParcelable> maintenaceList){
        this.mMaintenanceList=maintenaceList;
        switchSecondaryFragment(FILTER_MAINTENANCE_HISTORY);
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Same order as switchMaintenaceHistory: store mAccidentList, switch to the accident picker,
     * mark it visible, then open the drawer after 100 ms.
     */
    public void switchAccident(ArrayList<KeyValueParcelable> accidentList){
        this.mAccidentList=accidentList;
        switchSecondaryFragment(FILTER_ACCIDENT_INDEX);
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }


    /**
     * Stores mStructureList first, because getSecondaryFragmentArguments passes it to the
     * structure picker.
     */
    public void switchStructure(ArrayList<KeyValueParcelable> structureList){
        this.mStructureList=structureList;
        switchSecondaryFragment(FILTER_STRUCTURE_INDEX);
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Stores mIndemnityList first, because getSecondaryFragmentArguments passes it to the
     * indemnity picker.
     */
    public void switchIndemnity(ArrayList<KeyValueParcelable> indemnityList){
        this.mIndemnityList=indemnityList;
        switchSecondaryFragment(FILTER_INDEMNITY_INDEX);
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }

    /**
     * Stores the year first, because the out-year picker's bundle is built from mOutYear.
     */
    public void switchOutYear(int year){
        this.mOutYear=year;
        switchSecondaryFragment(FILTER_OUT_YEAR_INDEX);
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });

    }
    @Override
    protected void initPrimaryFragment() {

        // Only PAGE_TYPE_ADD and PAGE_TYPE_EDIT choose a primary fragment. Any other value leaves the primary
        // area empty.
        if (mPageType == PAGE_TYPE_ADD) {
             switchPrimaryFragment(LEAGUE_EQUIPMENT_ADD_EDIT_INDEX);
        } else if (mPageType == PAGE_TYPE_EDIT) {
            switchPrimaryFragment(LEAGUE_EQUIPMENT_EDIT_FRAGMENT_INDEX);
        }
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
                     // Maps the primary index to the add or edit fragment; any other index throws
                     // with the message "page type error".
                     switch (index) {
                     case LEAGUE_EQUIPMENT_ADD_EDIT_INDEX:
                     return LeagueEquipmentAddFragment.class;
                     case LEAGUE_EQUIPMENT_EDIT_FRAGMENT_INDEX:
                     return LeagueEquipmentEditFragment.class;
                     default:
                     throw new NullPointerException("page type error");
                     }


    }

    @Override
    protected Class<? extends Fragment>   getSecondaryFragmentClass(int index){
        // Maps each drawer index to its picker class; an index outside the list returns null.
        switch (index) {
            case FILTER_BRAND_INDEX:
                return  ProductEqSelectBrandFragment.class;
            case FILTER_MODEL_INDEX:
                return ProductEqSelectModelFragment.class;
            case FILTER_CITY_INDEX:
                return FilterCityFragment.class;
            case FILTER_PROVINCE_INDEX:
                return FilterProvinceFragment.class;
            case FILTER_COUNTY_INDEX:
                return FilterCountyFragment.class;
            case FILTER_OUT_YEAR_INDEX:
                return LeagueDrawerOutYearFragment.class;
            case FILTER_MAINTENANCE_HISTORY:
                return LeagueDrawerByMaintenanceHistoryFragment.class;
            case FILTER_ACCIDENT_INDEX:
                return LeagueDrawerByAccidentFragment.class;
            case FILTER_STRUCTURE_INDEX:
                return LeagueDrawerByStuctureFragment.class;
            case FILTER_INDEMNITY_INDEX:
                return LeagueDrawerByIndemnityFragment.class;
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.class;
            case FILTER_CATEGORY_INDEX:
                return ProductEqSelectCategoryFragment.class;
        }
        return null;
    }


    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Every primary fragment goes into fl_stub, whatever its index.
        return R.id.fl_stub;
    }


    @Override
    protected int getSecondaryFragmentStubId(int index) {
        // Every picker goes into drawer_stub, so a new picker replaces the one shown before.
        return R.id.drawer_stub;
    }


    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
                     switch (index) {
                     case LEAGUE_EQUIPMENT_ADD_EDIT_INDEX:
                            // The add form gets the user type, default 1, and the mobile extra,
                            // which is null unless buildAddIntent supplied it.
                            return LeagueEquipmentAddFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTER_USER_TYPE,1),getIntent().getStringExtra(INTENT_EXTER_MOBILE));
                     case LEAGUE_EQUIPMENT_EDIT_FRAGMENT_INDEX:
                            // The edit form gets the user type, default 1, and the equipment id,
                            // default 0 when the extra is missing.
                            return LeagueEquipmentEditFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTER_USER_TYPE,1),getIntent().getIntExtra(INTENT_EXTER_EQ_ID,0));
                     default:
                     throw new NullPointerException("page type error");
                     }

    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
            // Builds each picker's bundle from the fields the switch methods set just before
            // switchSecondaryFragment, so a picker sees the values current at that moment.
            switch (index) {
            case FILTER_BRAND_INDEX:
                // The brand picker gets both the working category ids and their snapshots, and a
                // null child category is sent as "0".
                return  ProductEqSelectBrandFragment.buildBundle(mCategoryId,mChildCategoryId==null?"0":mChildCategoryId,mBrandId,mSeriesName,mModelName,mCheckedCategoryId,mCheckedChildCategoryId);
            case FILTER_MODEL_INDEX:
                return ProductEqSelectModelFragment.buildBundle(mCategoryId,mCategoryname,mChildCategoryId,mBrandId,mBrandName, mSeriesId, mSeriesName, mModelId, mModelName,mIsFromBrand);
            case FILTER_SERIES_INDEX:
                return ProductEqSelectSeriesFragment.buildBundle(mCategoryId,mChildCategoryId,mBrandId,mBrandName,mSeriesId,mModelName);
            case FILTER_CITY_INDEX:
                boolean isShowVirtualAddress = false;
                // Users whose role type is "dealer" use Constants.SHOW_VIRTUAL_ADDRESS; every
                // other role uses Constants.IS_SHOW_VIRTUAL_ADDRESS.
                if (ZalneVoGlobal.getInst().getUser().getRoleType().equals("dealer")) {
                    isShowVirtualAddress = Constants.SHOW_VIRTUAL_ADDRESS;
                } else {
                    isShowVirtualAddress = Constants.IS_SHOW_VIRTUAL_ADDRESS;
                }
                String provinceId = mProvinceId;
                String cityId = mCityId;
                 return FilterCityFragment.buildBundle(true, provinceId, cityId, mCountyName, isShowVirtualAddress);
            case FILTER_PROVINCE_INDEX:
                return FilterProvinceFragment.buildBundle(false,  mProvinceId,mCityName);
            case FILTER_COUNTY_INDEX:
                 return FilterCountyFragment.buildBundle(mProvinceId, mPriveinceName, mCityId, mCityName, mCountyId);
            case FILTER_OUT_YEAR_INDEX:
                return  LeagueDrawerOutYearFragment.buildBundle(mOutYear);
            case FILTER_MAINTENANCE_HISTORY:
                return LeagueDrawerByMaintenanceHistoryFragment.buildBundle(mMaintenanceList);
            case FILTER_ACCIDENT_INDEX:
                return LeagueDrawerByAccidentFragment.buildBundle(mAccidentList);
            case FILTER_STRUCTURE_INDEX:
                return LeagueDrawerByStuctureFragment.buildBundle(mStructureList);
            case FILTER_INDEMNITY_INDEX:
                return LeagueDrawerByIndemnityFragment.buildBundle(mIndemnityList);
            case FILTER_CATEGORY_INDEX:
                return ProductEqSelectCategoryFragment.buildBundle(mCategoryId,mChildCategoryId==null?"0":mChildCategoryId,mBrandName,false);
        }
        return null;
    }

    /**
     * Builds the intent for add mode: page type PAGE_TYPE_ADD, with the user type, title and
     * mobile number as extras.
     */
    public static Intent buildAddIntent(Context context, String title, int userType,String mobile) {
        Intent intent = new Intent(context, LeagueEquipmentAddOrEditActivity.class);
        intent.putExtra(INTENT_EXTER_USER_TYPE, userType);
        intent.putExtra(INTENT_EXTER_TITLE, title);
        intent.putExtra(INTENT_EXTER_MOBILE, mobile);
        intent.putExtra(INTENT_EXTER_PAGE_TYPE, PAGE_TYPE_ADD);
        return intent;
    }

    /**
     * Builds the intent for edit mode: page type PAGE_TYPE_EDIT, with the equipment id as an int
     * extra and no mobile number.
     */
    public static Intent buildEditIntent(Context context, String title, int userType,int id) {
        Intent intent = new Intent(context, LeagueEquipmentAddOrEditActivity.class);
        intent.putExtra(INTENT_EXTER_USER_TYPE, userType);
        intent.putExtra(INTENT_EXTER_TITLE, title);
        intent.putExtra(INTENT_EXTER_EQ_ID, id);
        intent.putExtra(INTENT_EXTER_PAGE_TYPE, PAGE_TYPE_EDIT);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result on to the current primary fragment, whatever the request code.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Called by the city picker: it records the chosen city so the county picker's bundle is built
     * from it, then swaps the drawer content without reopening the drawer.
     */
    @Override
    public void switchCounty(String cityId, String cityName) {
        this.mCityId = cityId;
        this.mCityName = cityName;
        switchSecondaryFragment(FILTER_COUNTY_INDEX);
    }

    @Override
    public void switchBackProvinceFragment() {
        // Restores the province saved by the last switchAddress, dropping any province picked
        // deeper in the drawer, then reopens at the province picker.
        this.mProvinceId=mCheckedProvinceId;
        this.mPriveinceName=mCheckedProvinceName;
        openDrawerLayout(FILTER_PROVINCE_INDEX);
    }

    @Override
    public void closeDrawers() {
        // Closes only the right-hand drawer, and only if it is open.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchBackCityFragment() {
        // Restores the city snapshot from the last switchAddress before reopening at the city
        // picker.
        this.mCityId=mCheckedCityId;
        this.mCityName=mCheckedCityName;
        openDrawerLayout(FILTER_CITY_INDEX);
    }


    /**
     * Swaps to the picker for the index and then opens the drawer after 200 ms. Only province,
     * city, county, brand, category and series change the picker; any other index keeps the
     * current picker but still opens the drawer.
     */
    public void openDrawerLayout(int openFilterModelIndex) {

        if (openFilterModelIndex != FILTER_SERIES_INDEX) {
            switch (openFilterModelIndex) {
                case FILTER_PROVINCE_INDEX:
                    switchSecondaryFragment(FILTER_PROVINCE_INDEX);
                    break;
                case FILTER_CITY_INDEX:
                    switchSecondaryFragment(FILTER_CITY_INDEX);
                    break;
                case FILTER_COUNTY_INDEX:
                    switchSecondaryFragment(FILTER_COUNTY_INDEX);
                    break;
                case FILTER_BRAND_INDEX:
                    switchSecondaryFragment(FILTER_BRAND_INDEX);
                    break;
                case FILTER_CATEGORY_INDEX:
                    switchSecondaryFragment(FILTER_CATEGORY_INDEX);
                    break;
            }
        } else {
            switchSecondaryFragment(FILTER_SERIES_INDEX);
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {

            @Override
            public void call(Long aLong) {
                openDrawers();
            }
        });

    }

    public void openDrawers() {
        // Hides the soft keyboard first; the drawer opens only if it is not already open.
        PhoneInfo.hideSoftInputMode(LeagueEquipmentAddOrEditActivity.this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so it closes the drawer or asks for
        // confirmation just as the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer. With the drawer closed, the add fragment shows its confirm
        // dialog, and any other page is left through super.onBackPressed.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if(mCurrentPrimaryFragment instanceof LeagueEquipmentAddFragment){
                ((LeagueEquipmentAddFragment)mCurrentPrimaryFragment).confirmBackDailog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Called by the province picker: it records the chosen province so the city picker's bundle is
     * built from it, then swaps to the city picker.
     */
    @Override
    public void switchCity(String provinceId,String priveinceName) {
        this.mProvinceId = provinceId;
        this.mPriveinceName = priveinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    @Override
    public void switchBrand(String categoryId,String categoryname,String childCategoryId,String currentBrandId) {
        this.mChildCategoryId = childCategoryId;
        this.mCategoryId=categoryId;
        this.mCategoryname=categoryname;
        switchSecondaryFragment(FILTER_BRAND_INDEX);
    }


    @Override
    public void switchSeries(String categoryId,String brandId,String brandName,boolean cutInHotBrandFragment) {
        this.mCategoryId=categoryId;
        this.mBrandId = brandId;
        this.mBrandName = brandName;
        this.mIsShowHotModel = cutInHotBrandFragment;
        switchSecondaryFragment(FILTER_SERIES_INDEX);
    }

    @Override
    public void switchModel(String categoryId,String brandId,String brandName,String seriesId,String seriesName,boolean isFromBrand) {
        this.mIsFromBrand=isFromBrand;
        this.mCategoryId=categoryId;
        this.mBrandId = brandId;
        this.mBrandName = brandName;
        this.mSeriesId = seriesId;
        this.mSeriesName = seriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);
    }

    @Override
    public void switchBackCatergoryFragment() {
       // Restores the category snapshot from the last switchDeviceInf, then reopens at the
       // category picker.
       this.mCategoryId=mCheckedCategoryId;
        this.mCategoryname=mCheckedCategoryName;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
    }

    @Override
    public void switchBackBrandFragment() {
        // Restores brand, model and series together from the last switchDeviceInf snapshot, so
        // picks made after the brand step are dropped.
        this.mBrandName=mCheckedBrandName;
        this.mBrandId=mCheckedBrandId;
        this.mModelId=mCheckedModelId;
        this.mModelName=mCheckedModelName;
        this.mSeriesName=mCheckedSeriesName;
        this.mSeriesId=mCheckedSeriesId;
        openDrawerLayout(FILTER_BRAND_INDEX);
    }

    @Override
    public void switchBackDeviceInfoFragment() {
        // Restores the series snapshot, then reopens at the series picker through
        // openDrawerLayout's separate series branch.
        this.mSeriesId=mCheckedSeriesId;
        this.mSeriesName=mCheckedSeriesName;
        openDrawerLayout(FILTER_SERIES_INDEX);
    }
}
