/*
 * Hosts a sell-a-car form as the primary fragment and a right-hand drawer of picker fragments for
 * province, city and county, for category, brand, series and model, and for year and month. The
 * "type" extra chooses between the add form and the edit form. Form fragments call switchAddress,
 * switchDeviceInf, switchYear or switchMonthYear, which seed the working selection fields, pick a
 * picker and open the drawer after a short Rx timer on the main thread. Pickers then call the
 * overridden callbacks to step deeper, or the switchBack methods, which restore working fields
 * from the mChecked snapshots. getSecondaryFragmentArguments builds each picker's bundle from the
 * working fields at switch time, so fields must be set before switchSecondaryFragment is called.
 */
package com.fenrivo.zalnevo.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;

import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.zalnevo.publish.fragment.EditSellTheCarFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCityFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterCountyFragment;
import com.fenrivo.zalnevo.publish.fragment.FilterProvinceFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectBrandFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectCategoryFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectModelFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectMonthFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectSeriesFragment;
import com.fenrivo.zalnevo.publish.fragment.ProductEqSelectYearFragment;
import com.fenrivo.zalnevo.publish.fragment.SellTheCarFragment;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我要卖车添加编辑
 */
public class AddOrEditTheCarActivity extends BasicEqProductDrawerActivity implements PublishListener.DataReadListener {
    /**
     * buildIntent stores the equipment id under this key.
     */
    public static final String INTENT_EXTER_EQID_KEY="EqId";
    /**
     * Carries the mode string into mType; only a value equal to INTENT_EXTER_ADD_CAR selects add
     * mode, and any other value selects the edit path.
     */
    public static final String INTENT_EXTER_TYPE="type";

    /**
     * Read only in add mode, where it is forwarded into the SellTheCarFragment bundle.
     */
    public static final String INTENT_EXTER_MOBILE="Mobile";
    /**
     * The year and month picker indices share the secondary index space with the FILTER_ indices,
     * so they must stay distinct from 3 to 9.
     */
    public static final int INTENT_EXTER_YEAR_SELECT=10;
    public static final int INTENT_EXTER_MONTH_SELECT=11;

    /**
     * Only INTENT_EXTER_ADD_CAR is ever compared; INTENT_EXTER_EDIT_CAR works only because it
     * differs from it.
     */
    public static final String INTENT_EXTER_ADD_CAR="SellTheCarActivity";
    public static final String INTENT_EXTER_EDIT_CAR="EditTheCarActvity";
    /**
     * The single primary index; getPrimaryFragmentClass and getPrimaryFragmentArguments ignore the
     * index and decide by mType alone.
     */
    private static final int MYWANTSELLCAR_EDIT_FRAGMENT_INDEX=0;

    /**
     * Secondary indices shared by getSecondaryFragmentClass, getSecondaryFragmentArguments and
     * openDrawerLayout.
     */
    public static final int FILTER_PROVINCE_INDEX=3;
    public static final int FILTER_CITY_INDEX=4;
    public static final int FILTER_COUNTY_INDEX=5;

    public static final int FILTER_BRAND_INDEX=6;
    public static final int FILTER_CATEGORY_INDEX=7;
    public static final int FILTER_SERIES_INDEX=8;
    public static final int FILTER_MODEL_INDEX=9;

    /**
     * Held for the fragments through the getter and setter; this class never reads it itself.
     */
    private SimpleEquipmenEntity mSimpleEquipmenEntity;
    private DrawerLayout mDrawerLayout;
    /**
     * Working address selection, where "0" means nothing chosen. It is updated as the user drills
     * down and read whenever a picker bundle is built.
     */
    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    private String mPriveinceName;
    private String mCityName;
    private String mCountyName;

    /**
     * Served to the year and month pickers through readData and through their bundles.
     */
    private int mYearId;
    private int mMonthId;
    private String mType;
    /**
     * Passed to the year and month pickers as their user-visible hint; switchYear clears it and
     * switchMonthYear sets it from the caller.
     */
    private boolean bNeedMonth=false;
    //final value check
    private String mCategoryId;
    /**
     * Working device selection, read by the brand, category, series and model bundles.
     */
    private String mChildCategoryId;
    private String mBrandId;
    private String mModelId;
    private String mSeriesId;
    private String mCategoryname;
    private String mBrandName;
    private String mModelName;
    private String mSeriesName;

    /**
     * Address snapshot taken in switchAddress; the switchBack methods copy it into the working
     * fields after the user has browsed elsewhere.
     */
    private String mCheckedProvinceName;
    private String mCheckedCityName;
    private String mCheckedProvinceId;
    private String mCheckedCityId;

    /**
     * Device snapshot filled by checkedName and restored by switchBackCatergoryFragment,
     * switchBackBrandFragment and switchBackDeviceInfoFragment.
     */
    private String mCheckedCategoryId;
    private String mCheckedChildCategoryId;
    private String mCheckedBrandId;
    private String mCheckedModelId;
    private String mCheckedSeriesId;
    private String mCheckedCategoryName;
    private String mCheckedBrandName;
    private String mCheckedModelName;
    private String mCheckedSeriesName;

    //  抽屉strub编辑界面操作
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide toolbar, toolbar_title, drawer_layout, fl_stub and drawer_stub.
        setContentView(R.layout.activity_drawer_layout);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open; it opens only through openDrawer in
        // openDrawers, which ignores the lock mode.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Precondition: the type extra must be present, because getPrimaryFragmentClass,
        // getPrimaryFragmentArguments, hasBackMenu and switchDeviceInf all call equals on mType.
        mType=getIntent().getStringExtra(INTENT_EXTER_TYPE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar home arrow through the same back handling, so an open drawer closes
        // before anything else.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Otherwise back is handed to the form fragment's
        // retryDialog, and super is never called, so this method never finishes the activity
        // itself.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (mCurrentPrimaryFragment instanceof EditSellTheCarFragment) {
                ((EditSellTheCarFragment) mCurrentPrimaryFragment).retryDialog();
            }
            if(mCurrentPrimaryFragment instanceof  SellTheCarFragment){
                ((SellTheCarFragment) mCurrentPrimaryFragment).retryDialog();

            }

        }
    }

    @Override
    protected void initPrimaryFragment() {
        // Always shows index 0; which form appears depends only on mType.
        switchPrimaryFragment(MYWANTSELLCAR_EDIT_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        if(mType.equals(INTENT_EXTER_ADD_CAR)){
           return SellTheCarFragment.class;
        }else {
            return EditSellTheCarFragment.class;
        }

    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
         if(mType.equals(INTENT_EXTER_ADD_CAR)){
            // Example: buildIntent(ctx, 7, INTENT_EXTER_ADD_CAR, phone) leads here and hands phone
            // to the add form; the edit form gets a bundle with no arguments.
            return SellTheCarFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_MOBILE));
        }else {
            return EditSellTheCarFragment.buildBundle();
        }
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;        //  中间推进内容区
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;        //  右侧抽屉容器
    }

    //外部写好的调用，具体的实现在当前的activity
    public static Intent buildIntent(Context context,int eqId,String type,String mobile){
        Intent intent=new Intent(context,AddOrEditTheCarActivity.class);
        intent.putExtra(INTENT_EXTER_EQID_KEY,eqId);
        intent.putExtra(INTENT_EXTER_TYPE,type);
        intent.putExtra(INTENT_EXTER_MOBILE,mobile);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving at the activity are passed on to whichever form fragment is currently
        // primary.
        if (mCurrentPrimaryFragment instanceof EditSellTheCarFragment) {
            ((EditSellTheCarFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
        if(mCurrentPrimaryFragment instanceof  SellTheCarFragment){
            ((SellTheCarFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);

        }
    }

    public SimpleEquipmenEntity getSimpleEquipmenEntity() {
        return mSimpleEquipmenEntity;
    }


    /**
     * Form fragments use this to share the equipment entity through the activity.
     */
    public void setSimpleEquipmenEntity(SimpleEquipmenEntity simpleEquipmenEntity) {
        this.mSimpleEquipmenEntity = simpleEquipmenEntity;
    }

    /**
     * Normalises the address, stores it as both working and checked values, chooses a picker and
     * opens the drawer.
     */
    public void switchAddress(String mProvinceId, String mPriveinceName, String mCityId, String mCityName,String mCountyId,String mCountyName) {
        // A null id becomes "0" before it is stored, so the equals("0") checks below never see
        // null.
        if(mCityId==null){
            mCityId="0";
        }
        if(mCountyId==null){
            mCountyId="0";
         }
        if(mProvinceId==null){
            mProvinceId="0";
        }
           this.mProvinceId=mProvinceId;
           this.mPriveinceName=mPriveinceName;
           this.mCityId=mCityId;
           this.mCityName=mCityName;
           this.mCountyId=mCountyId;
           this.mCountyName=mCountyName;
         // Empty ids fall back to "0". An empty province name falls back to "", and an empty city
         // name to "0"; the county is not snapshotted.
         if(!TextUtils.isEmpty(mProvinceId)){  mCheckedProvinceId=new String(mProvinceId);   }else{
          mCheckedProvinceId="0";
        }
         if(!TextUtils.isEmpty(mPriveinceName)){  mCheckedProvinceName=new String(mPriveinceName);   }else{
             mCheckedProvinceName="";
        }
         if(!TextUtils.isEmpty(mCityId)){  mCheckedCityId=new String(mCityId);   } else{
             mCheckedCityId="0";
         }
         if(!TextUtils.isEmpty(mCityName)){  mCheckedCityName=new String(mCityName);   }else{
             mCheckedCityName="0";
         }

        // Example: province "12" with city "34" takes the first branch and shows the province
        // picker. Province "0" shows the province picker too. Province "12" with city "0" shows
        // the city picker.
        if (!mProvinceId.equals("0") && !mCityId.equals("0")) {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);

         }else if(mProvinceId.equals("0"))
         {
            switchSecondaryFragment(FILTER_PROVINCE_INDEX);
        }else if(mCityId.equals("0"))
         {
             switchSecondaryFragment(FILTER_CITY_INDEX);
          }else  if(!mCountyId.equals("0"))  {
            switchSecondaryFragment(FILTER_COUNTY_INDEX);
         }
        //rx打开抽屉
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });

    }


    /**
     * Shows the year picker without a month step. The cast relies on mCurrentSecondaryFragment
     * being the year picker right after the switch, and the listener lets the picker pull mYearId
     * through readData.
     */
    public void switchYear(int mYearSelected) {
            this.mYearId=mYearSelected;
            bNeedMonth = false;
            switchSecondaryFragment(INTENT_EXTER_YEAR_SELECT);
            ((ProductEqSelectYearFragment)mCurrentSecondaryFragment).setListener(AddOrEditTheCarActivity.this);
            // Always false here, because bNeedMonth was just cleared.
            mCurrentSecondaryFragment.setUserVisibleHint(bNeedMonth);
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                      .subscribe(new Action1<Long>() {
                         @Override
                            public void call(Long aLong) {
                                openDrawers();
                          }
                   });
    }
    /**
     * Like switchYear, but it also stores the month and lets the caller decide through neeMonth
     * whether the year picker continues to a month step.
     */
    public void switchMonthYear(int mYearSelected,int mMonthSelected,boolean neeMonth) {
            this.mYearId=mYearSelected;
            this.mMonthId=mMonthSelected;
            this.bNeedMonth=neeMonth;

            switchSecondaryFragment(INTENT_EXTER_YEAR_SELECT);
            ((ProductEqSelectYearFragment)mCurrentSecondaryFragment).setListener(AddOrEditTheCarActivity.this);
            mCurrentSecondaryFragment.setUserVisibleHint(neeMonth);
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                      .subscribe(new Action1<Long>() {
                         @Override
                            public void call(Long aLong) {
                                openDrawers();
                          }
                   });
    }
    @Override
    public void switchMonth(int mYearSelected) {
        //从年份切换
        if(mYearId!=mYearSelected){
            mMonthId=0;
        }
          this.mYearId=mYearSelected;
          // Month and year are stored first because the month bundle is built from mMonthId and
          // mYearId during this switch.
          switchSecondaryFragment(INTENT_EXTER_MONTH_SELECT);
          ((ProductEqSelectMonthFragment)mCurrentSecondaryFragment).setListener(AddOrEditTheCarActivity.this);
          mCurrentSecondaryFragment.setUserVisibleHint(bNeedMonth);
          Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                           openDrawers();
                        }
                    });
    }

    /**
     * Normalises null ids to "0", snapshots the values through checkedName, stores them as working
     * values, then picks a device picker depending on the mode.
     */
    public void switchDeviceInf(String mCagaegoryId ,String mCategoryName,String childCategoryId,String mBrandId,String mBrandName,String mSeriesId,String mSeriesName,String mModelId,String mModelName) {
        if(mCagaegoryId==null){
            mCagaegoryId="0";
        }
        if(mBrandId==null){
            mBrandId="0";
        }
        if(mSeriesId==null){
            mSeriesId="0";
        }
        if(mModelId==null){
            mModelId="0";
        }
        if(childCategoryId==null){
            childCategoryId="0";
        }
        // The ids reaching checkedName are already non-null, so its empty checks only catch empty
        // strings.
        checkedName(mCagaegoryId ,mCategoryName,childCategoryId,mBrandId,mBrandName,mSeriesId,mSeriesName,mModelId,mModelName);

        this.mChildCategoryId=childCategoryId;
        this.mCategoryId=mCagaegoryId;
        this.mCategoryname=mCategoryName;
        this.mBrandId=mBrandId;
        this.mBrandName=mBrandName;
        this.mModelId=mModelId;
        this.mModelName=mModelName;
        this.mSeriesId=mSeriesId ;
        this.mSeriesName=mSeriesName;

        if(mType.equals(INTENT_EXTER_ADD_CAR)){
            // Add mode example: category "3", brand "0" fails the first test, passes the category
            // test as non-zero, and lands on the brand picker. Category, brand and model all set
            // shows the category picker, and brand set with model "0" and series set shows the
            // series picker.
            if(!mCategoryId.equals("0")&&!mBrandId.equals("0")&&!mModelId.equals("0")){
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
            } else if(mCategoryId.equals("0")){
                switchSecondaryFragment(FILTER_CATEGORY_INDEX);
            }else if(mBrandId.equals("0")){
                switchSecondaryFragment(FILTER_BRAND_INDEX);
            }else if(mModelId.equals("0")&&!mSeriesId.equals("0")){
                switchSecondaryFragment(FILTER_SERIES_INDEX);
            }else if(mModelId.equals("0")){
                switchSecondaryFragment(FILTER_MODEL_INDEX);
            }

        }else{
            // Edit mode never shows the category picker. If brand is "0" and model is not "0", no
            // branch matches, no switch happens, and the hint and drawer below apply to the picker
            // already current.
            if(!mBrandId.equals("0")){
                switchSecondaryFragment(FILTER_BRAND_INDEX);
            }else if(mModelId.equals("0")&&!mSeriesId.equals("0")){
                switchSecondaryFragment(FILTER_SERIES_INDEX);
            }else if(mModelId.equals("0")){
                switchSecondaryFragment(FILTER_MODEL_INDEX);
            }
        }
        // Device pickers always get a true hint, unlike the year and month pickers.
        mCurrentSecondaryFragment.setUserVisibleHint(true);
        // Same delayed open as switchAddress, here after 250 ms.
        Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        openDrawers();
                    }
                });
    }


    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        // Maps a secondary index to its picker class; an unknown index yields null.
        Class secondFragmentClass = null;
        switch (index) {
            case FILTER_PROVINCE_INDEX:
                secondFragmentClass = FilterProvinceFragment.class;
                break;
            case FILTER_CITY_INDEX:
                secondFragmentClass = FilterCityFragment.class;
                break;
            case FILTER_COUNTY_INDEX:
                secondFragmentClass=FilterCountyFragment.class;
                break;
           case FILTER_BRAND_INDEX:
               secondFragmentClass=ProductEqSelectBrandFragment.class;
               break;
           case FILTER_CATEGORY_INDEX:
               secondFragmentClass=ProductEqSelectCategoryFragment.class;
               break;
           case FILTER_SERIES_INDEX:
               secondFragmentClass=ProductEqSelectSeriesFragment.class;
               break;
           case FILTER_MODEL_INDEX:
              secondFragmentClass=ProductEqSelectModelFragment.class;
              break;
            case INTENT_EXTER_YEAR_SELECT:
                secondFragmentClass=ProductEqSelectYearFragment.class;
                break;
           case INTENT_EXTER_MONTH_SELECT:
               secondFragmentClass=ProductEqSelectMonthFragment.class;
               break;
          default:
              break;
        }

        return secondFragmentClass;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
        // Each bundle is built from the working fields as they stand when switchSecondaryFragment
        // runs.
        Bundle arguments = null;
        switch (index) {
            case FILTER_PROVINCE_INDEX:
                arguments = FilterProvinceFragment.buildBundle(false, mProvinceId,mCityName);
                break;
            case FILTER_CITY_INDEX:
                // Dealers and unioners get SHOW_VIRTUAL_ADDRESS; any other role keeps
                // IS_SHOW_VIRTUAL_ADDRESS.
                String roleType = ZalneVoGlobal.getInst().getUser().getRoleType();
                boolean isEditAddress = Constants.IS_SHOW_VIRTUAL_ADDRESS;
                if (roleType.equals("dealer")) {
                    isEditAddress = Constants.SHOW_VIRTUAL_ADDRESS;
                } else if (roleType.equals("unioner")) {
                    isEditAddress = Constants.SHOW_VIRTUAL_ADDRESS;
                }
                arguments = FilterCityFragment.buildBundle(true,mProvinceId, mCityId, mCountyName, isEditAddress);
                break;
            case FILTER_COUNTY_INDEX:
                arguments=FilterCountyFragment.buildBundle(mProvinceId,mPriveinceName,mCityId,mCityName,mCountyId);
                break;
            case FILTER_BRAND_INDEX:
                // A null child category is sent as "0" to the brand and category pickers; the
                // series and model pickers receive it unchanged.
                arguments=ProductEqSelectBrandFragment.buildBundle(mCategoryId,mChildCategoryId==null?"0":mChildCategoryId,mBrandId,mCategoryname,mBrandName,mSeriesName,mModelName,mCheckedCategoryId,mCheckedChildCategoryId);
                break;
           case FILTER_CATEGORY_INDEX:
               arguments=ProductEqSelectCategoryFragment.buildBundle(mCategoryId,mChildCategoryId==null?"0":mChildCategoryId,mBrandName,false);
              break;
           case FILTER_SERIES_INDEX:
               arguments=ProductEqSelectSeriesFragment.buildBundle(mCategoryId,mCategoryname,mChildCategoryId,mBrandId,mBrandName,mSeriesId,mSeriesName,mModelName);
               break;
            case FILTER_MODEL_INDEX:
              // mIsFromBrand is set by switchModel before this picker is switched in.
              arguments=ProductEqSelectModelFragment.buildBundle(mCategoryId,mCategoryname,mChildCategoryId,mBrandId,mBrandName,mSeriesId,mSeriesName,mModelId,mModelName,mIsFromBrand);
             break;
            case INTENT_EXTER_YEAR_SELECT:
                arguments=ProductEqSelectYearFragment.buildBundle(mYearId);
                break;
            case INTENT_EXTER_MONTH_SELECT:
                arguments=ProductEqSelectMonthFragment.buildBundle(mMonthId,mYearId);
            default:
                break;
        }

        return arguments;
    }

    @Override
    public boolean hasBackMenu() {
        // The back menu is shown only in add mode.
        return mType.equals(INTENT_EXTER_ADD_CAR);
    }

    //store the checked name
    private void checkedName( String mCagaegoryId ,String mCategoryName,String childCategoryId,String mBrandId,String mBrandName,String mSeriesId,String mSeriesName,String mModelId,String mModelName)
    {
        if(!TextUtils.isEmpty(mCagaegoryId)){  mCheckedCategoryId=mCagaegoryId;   }else{
            mCheckedCategoryId="0";
        }
        if(!TextUtils.isEmpty(childCategoryId)){  mCheckedChildCategoryId=childCategoryId;   }else{
            mCheckedChildCategoryId="0";
        }
        if(!TextUtils.isEmpty(mCategoryName)){  mCheckedCategoryName=mCategoryName;   }else{
            mCheckedCategoryName="";
        }
        if(!TextUtils.isEmpty(mBrandId)){  mCheckedBrandId=mBrandId;   } else{
            mCheckedBrandId="0";
        }
        if(!TextUtils.isEmpty(mBrandName)){  mCheckedBrandName=mBrandName;   }else{
            mCheckedBrandName="";
        }
        if(!TextUtils.isEmpty(mSeriesId)){  mCheckedSeriesId=mSeriesId;   } else{
            mCheckedSeriesId="0";
        }
        if(!TextUtils.isEmpty(mSeriesName)){  mCheckedSeriesName=mSeriesName;   }else{
            mCheckedSeriesName="";
        }
        if(!TextUtils.isEmpty(mModelId)){  mCheckedModelId=mModelId;   } else{
            mCheckedModelId="0";
        }
        if(!TextUtils.isEmpty(mModelName)){  mCheckedModelName=mModelName;   }else{
            mCheckedModelName="";
        }
    }
    @Override
    public void switchCounty(String mCityId, String mCityName) {
         this.mCityId=mCityId;
         this.mCityName=mCityName;
        switchSecondaryFragment(FILTER_COUNTY_INDEX);
    }

    @Override
    public void switchBackProvinceFragment() {
       mProvinceId=mCheckedProvinceId;
       mPriveinceName=mCheckedProvinceName;
       openDrawerLayout(FILTER_PROVINCE_INDEX);

    }


    @Override
    public void switchBackYear() {
        openDrawerLayout(INTENT_EXTER_YEAR_SELECT);
    }

    @Override
    public void closeDrawers() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void switchBackCityFragment() {
         mCityId=mCheckedCityId;
         mCityName=mCheckedCityName;
        openDrawerLayout(FILTER_CITY_INDEX);
    }

    /**
     * Switches to the picker for openIndex and opens the drawer after 200 ms. FILTER_MODEL_INDEX
     * and the month index have no case, so for them only the drawer opens, showing the current
     * picker.
     */
    public void openDrawerLayout(int openIndex )
    {
        switch (openIndex)
        {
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
            case FILTER_SERIES_INDEX:
                switchSecondaryFragment(FILTER_SERIES_INDEX);
                break;
            case INTENT_EXTER_YEAR_SELECT:
                switchSecondaryFragment(INTENT_EXTER_YEAR_SELECT);
                ((ProductEqSelectYearFragment)mCurrentSecondaryFragment).setListener(AddOrEditTheCarActivity.this);
                mCurrentSecondaryFragment.setUserVisibleHint(bNeedMonth);
             break;
            default:
                break;
        }
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                  .subscribe(new Action1<Long>() {
                      @Override
                     public void call(Long aLong) {
                              openDrawers();
                               }
                     });
    }

    public void openDrawers() {
        // Hides the soft keyboard first. The drawer opens only if closed, so overlapping timers
        // from the methods above do no harm.
        PhoneInfo.hideSoftInputMode(this);
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    //抽屉的回调接口
    @Override
    public void switchCity(String mProvinceId, String mPriveinceName) {
        this.mProvinceId=mProvinceId;
        this.mPriveinceName=mPriveinceName;
        switchSecondaryFragment(FILTER_CITY_INDEX);
    }

    @Override
    public void switchBrand(String mCategoryId, String mCategoryname,String childCategoryId) {
       this.mChildCategoryId=childCategoryId;
       this.mCategoryId=mCategoryId;
       this.mCategoryname=mCategoryname;
       switchSecondaryFragment(FILTER_BRAND_INDEX);
    }
    @Override
    public void switchSeries(String mCategoryId , String mBrandId, String mBrandName,boolean isFromBrand) {
         this.mCategoryId=mCategoryId;
         this.mBrandId=mBrandId;
         this.mBrandName=mBrandName;
        switchSecondaryFragment(FILTER_SERIES_INDEX);

    }
    @Override
    public void switchModel(String mCategoryId, String mBrandId, String mBrandName, String mSeriesId, String mSeriesName,boolean isFromBrand) {
        this.mIsFromBrand=isFromBrand;
        this.mCategoryId=mCategoryId;
        this.mBrandId=mBrandId;
        this.mBrandName=mBrandName;
        this.mSeriesId=mSeriesId ;
        this.mSeriesName=mSeriesName;
        switchSecondaryFragment(FILTER_MODEL_INDEX);

    }

    @Override
    public void switchBackCatergoryFragment() {

        mCategoryId=mCheckedCategoryId;
        mCategoryname=mCheckedCategoryName;
        openDrawerLayout(FILTER_CATEGORY_INDEX);
     }

    @Override
    public void switchBackBrandFragment() {

        mBrandName=mCheckedBrandName;
        mBrandId=mCheckedBrandId;
        mModelId=mCheckedModelId;
        mModelName=mCheckedModelName;
        mSeriesName=mCheckedSeriesName;
        mSeriesId=mCheckedSeriesId;
        openDrawerLayout(FILTER_BRAND_INDEX);
    }



    @Override
    public void switchBackDeviceInfoFragment() {
        mSeriesId=mCheckedSeriesId;
        mSeriesName=mCheckedSeriesName;
        openDrawerLayout(FILTER_SERIES_INDEX);
    }

    @Override
    public int readData(int tag) {
        if(tag== PublishListener.TAG_YEAR){
            return mYearId;
        }else if(tag==PublishListener.TAG_MONTH){
            return mMonthId;
        }
        return 0;
    }
}
