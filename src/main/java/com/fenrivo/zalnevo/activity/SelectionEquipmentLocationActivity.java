/*
 * Walks the user through a location pick in up to three steps (province, then city, then county)
 * by swapping one primary fragment in the fl_stub container. onCreate stores the starting values
 * passed through a buildIntent overload. switchCity records the chosen province and shows the city
 * step, and switchCountry records the chosen city and shows the county step. Each records its
 * selection before switching, so getPrimaryFragmentArguments can build the next step's bundle from
 * those fields. The back key and the toolbar home button step back one level through
 * closeFragment. callBackValue returns the province, city and county as the activity result.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.SelectionCityFragment;
import com.fenrivo.zalnevo.fragment.SelectionCountryFragment;
import com.fenrivo.zalnevo.fragment.SelectionProvinceFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;

public class SelectionEquipmentLocationActivity extends MyToolBarNomalActivity {
    /**
     * Keys for the extras read in onCreate. The province, city and county ids travel as Strings,
     * because the buildIntent overloads convert their int parameters with String.valueOf.
     */
    public static final String INTENT_EXTER_TITLE = "Ttitle";
    public static final String INTENT_EXTER_SELECT_COUNTY_ID = "SelectCountyId";
    public static final String INTENT_EXTER_SELECT_COUNTY_NAME = "SelectCountyName";
    public static final String INTENT_EXTER_SELECT_CITY_NAME ="SelectCityName";
    public static final String INTENT_EXTER_SELECT_CITY_ID = "SelectCityId";
    public static final String ITNENT_EXTER_PROVINCE_ID = "DictProvinceId";
    public static final String INTENT_EXTER_ISSHOWCOUNTY ="isShowCounty";
    /**
     * getPrimaryFragmentClass maps positions 0, 1 and 2 to the province, city and
     * SelectionCountryFragment steps.
     */
    public static final int SELECTION_PROVINCE_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTER_SELECT_PROVINCE_NAME = "SelectProvinceName";
    public final int SELECTION_CITY_FRAGMENT_INDEX = 1;
    public final int SELECTION_COUNTRY_FRAGMENT_INDEX = 2;
    /**
     * The Default fields hold the intent's starting values and feed the fragment arguments. The
     * Selected fields are filled by switchCity and switchCountry and are what callBackValue
     * returns. Both of those methods write mSelectedCityId, so the later call wins.
     */
    private String mDefaultProvinceId;
    private String mSelectedProvinceid;
    private String mDefaultCityId;
    private String mSelectedCityId;
    private String mDefaultCountyId;
    private String mSelectedCountyId;
    private String name;
    private  boolean isShowCountry;
    private String mDefaultCityName;
    private String mSelectedCityName;
    private String mDefaultCountyName;
    private String mSelectedProvinceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        // Every extra is optional: a missing string extra leaves its field null, and a missing
        // isShowCounty flag gives false. With the no-argument buildIntent, every default is null.
        isShowCountry = getIntent().getBooleanExtra(INTENT_EXTER_ISSHOWCOUNTY,false);
        mDefaultProvinceId = getIntent().getStringExtra(ITNENT_EXTER_PROVINCE_ID);
        mDefaultCityId = getIntent().getStringExtra(INTENT_EXTER_SELECT_CITY_ID);
        mDefaultCityName = getIntent().getStringExtra(INTENT_EXTER_SELECT_CITY_NAME);
        mDefaultCountyId = getIntent().getStringExtra(INTENT_EXTER_SELECT_COUNTY_ID);
        mDefaultCountyName = getIntent().getStringExtra(INTENT_EXTER_SELECT_COUNTY_NAME);
        name = getIntent().getStringExtra(INTENT_EXTER_TITLE);
        mTitle.setText(name);
    }
    @Override
    protected void initPrimaryFragment() {
        // The province step is always the first one shown.
        switchPrimaryFragment(SELECTION_PROVINCE_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
       switch (position){
           case SELECTION_PROVINCE_FRAGMENT_INDEX:
               return SelectionProvinceFragment.class;
           case SELECTION_CITY_FRAGMENT_INDEX:
               return SelectionCityFragment.class;
           case SELECTION_COUNTRY_FRAGMENT_INDEX:
               return SelectionCountryFragment.class;
           default:
               // An unknown position yields no fragment class.
               return null;
       }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        Bundle bundle = null;
        switch(position){
            case SELECTION_PROVINCE_FRAGMENT_INDEX:
                // The province step receives the default province together with the default city
                // name and id.
                bundle = SelectionProvinceFragment.buildBundle(mDefaultProvinceId,mDefaultCityName,mDefaultCityId);
                break;
            case SELECTION_CITY_FRAGMENT_INDEX:
                // This case needs switchCity to have set mSelectedProvinceid first. If the user
                // picked a province other than the default, the default city id is overwritten
                // with "0" so the old city is not carried over. For example, default "3" with
                // selected "5" passes city id "0". The overwrite sticks, so coming back to
                // province "3" later still passes "0".
                if(!mSelectedProvinceid.equals(mDefaultProvinceId)){
                    mDefaultCityId = "0";
                }
                // Only the city step receives the county defaults and the isShowCountry flag.
                bundle = SelectionCityFragment.buildBundle(mSelectedProvinceid, mSelectedProvinceName, mDefaultCityId, mDefaultCountyId, mDefaultCountyName,isShowCountry);
                break;
            case SELECTION_COUNTRY_FRAGMENT_INDEX:
                // The county step gets the city id and county id recorded by switchCountry.
                bundle = SelectionCountryFragment.buildBundle(mSelectedCityId,mSelectedCountyId);
                break;
        }
        return bundle;
    }
    public void switchCity(String provinceId, String provinceName, String cityId) {
        mSelectedProvinceid = provinceId;
        mSelectedProvinceName = provinceName;
        mSelectedCityId = cityId;
        // The cityId passed here sits in mSelectedCityId until switchCountry replaces it.
        switchPrimaryFragment(SELECTION_CITY_FRAGMENT_INDEX);
    }
    public void switchCountry(String cityId, String cityName, String countyId) {
        mSelectedCityId = cityId;
        mSelectedCityName = cityName;
        // mSelectedCityName is set only here, so callBackValue returns a null city name unless
        // this step was reached.
        mSelectedCountyId = countyId;
        switchPrimaryFragment(SELECTION_COUNTRY_FRAGMENT_INDEX);
    }
    @Override
    public void switchPrimaryFragment(int index) {
        // Asking for the step already on screen does nothing. So a repeated switchCity while the
        // city step is showing updates the fields but does not rebuild that fragment with the new
        // arguments.
        if (index == getCurrentPrimaryFragmentId()) {
            return;
        }

        super.switchPrimaryFragment(index);
    }
    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            case android.R.id.home:
                // The toolbar home button uses the same one-level-back logic as the back key.
                closeFragment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void closeFragment(){
        // The city step goes back to the province step and the county step goes back to the city
        // step. Any other fragment finishes the activity without setting a result.
        if (mCurrentPrimaryFragment instanceof SelectionCityFragment){
            switchPrimaryFragment(SELECTION_PROVINCE_FRAGMENT_INDEX);
        }else if (mCurrentPrimaryFragment instanceof SelectionCountryFragment){
            switchPrimaryFragment(SELECTION_CITY_FRAGMENT_INDEX);
        }else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so closeFragment alone decides whether the activity closes.
        closeFragment();
    }

    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context,SelectionEquipmentLocationActivity.class);
        return intent;
    }
    public static Intent buildIntent(Context context,int defaultProvinceId,int defaultCityId,String defaultCityName,String name){
        Intent intent = new Intent(context,SelectionEquipmentLocationActivity.class);
        // Ids are stored as Strings because onCreate reads them with getStringExtra; for example,
        // 12 becomes "12". This overload sets no county extras, so isShowCounty reads as false.
        intent.putExtra(ITNENT_EXTER_PROVINCE_ID,String.valueOf(defaultProvinceId));
        intent.putExtra(INTENT_EXTER_SELECT_CITY_ID,String.valueOf(defaultCityId));
        intent.putExtra(INTENT_EXTER_SELECT_CITY_NAME,defaultCityName);
        intent.putExtra(INTENT_EXTER_TITLE,name);
        return intent;
    }
    public static Intent buildIntent(Context context,boolean isShowCounty,int defaultProvinceId,int defaultCityId,String defaultCityName,int defaultCountyId,String defaultCountyName,String name){
        Intent intent = new Intent(context,SelectionEquipmentLocationActivity.class);
        intent.putExtra(INTENT_EXTER_ISSHOWCOUNTY, isShowCounty);
        intent.putExtra(ITNENT_EXTER_PROVINCE_ID, String.valueOf(defaultProvinceId));
        intent.putExtra(INTENT_EXTER_SELECT_CITY_ID, String.valueOf(defaultCityId));
        intent.putExtra(INTENT_EXTER_SELECT_CITY_NAME, defaultCityName);
        intent.putExtra(INTENT_EXTER_SELECT_COUNTY_ID, String.valueOf(defaultCountyId));
        intent.putExtra(INTENT_EXTER_SELECT_COUNTY_NAME, defaultCountyName);
        intent.putExtra(INTENT_EXTER_TITLE, name);
        return intent;
    }
    public void callBackValue(int countyId,String countyName) {
        // Province and city values go in under literal keys, with ids as Strings. The county id
        // goes in as an int under SelectionCountryFragment's keys. The activity then sets
        // RESULT_OK and finishes.
        Intent intent=new Intent();
        //第一级
        intent.putExtra("ProvinceId",mSelectedProvinceid);
        intent.putExtra("ProvinceName", mSelectedProvinceName);
        //第二级
        intent.putExtra("CityId", mSelectedCityId);
        intent.putExtra("CityName", mSelectedCityName);
        //第三级
        intent.putExtra(SelectionCountryFragment.INTENT_EXTER_COUNTYID,countyId);
        intent.putExtra(SelectionCountryFragment.INTENT_EXTER_COUNTYNAME,countyName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
