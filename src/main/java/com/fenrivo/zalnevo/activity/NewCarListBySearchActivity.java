/*
 * Shows the new-equipment list as a search results screen, built on BaseNewCarListActivity. Its
 * search criteria arrive as Intent extras made by the static factories at the bottom. On creation
 * it records a non-empty keyword in search history, replaces the toolbar title with a read-only
 * search box and locks the side drawer shut. Tapping the box opens SearchInputActivity instead of
 * editing in place, and leaving this screen posts a bus event asking SearchInputActivity to close.
 * The overridden getters hand the base class its tags, container ids and drawer.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;

/**
 * Description: 搜索
 */
public class NewCarListBySearchActivity extends BaseNewCarListActivity implements View.OnClickListener {

    /**
     * Kept so that a repeat call to initToolbar can remove the old search box before it adds a new
     * one.
     */
    private View searchView;// 包含EditText的toolbar布局的view
    /**
     * Assigned in onCreate, so getDrawerLayout returns null until then.
     */
    private DrawerLayout drawerLayout3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandlerConstants.handleActivityError(this);
        String keyWord = getIntent().getStringExtra("KeyWord");
        // Only a non-empty keyword is stored; brand and category searches pass a null KeyWord and
        // leave the history untouched.
        if (!TextUtils.isEmpty(keyWord)) {
            SearchInputActivity.saveSearchHistory(keyWord);
        }
        // The views are looked up after super.onCreate, so a layout containing toolbar and
        // drawer_layout must already be set by then; otherwise findViewById returns null and the
        // calls on these views throw.
        initToolbar();
        drawerLayout3 = (DrawerLayout) findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and also stops it from being swiped open.
        drawerLayout3.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * The three tag getters return fixed strings that differ from one another; they are the bus
     * keys this screen hands to the base class.
     */
    @Override
    protected String getBusTag() {
        return "NewCarListSearchOpenBusTag";
    }


    @Override
    protected String getCloseEventTag() {
        return "NewCarListSearchCloseBusTag";
    }


    @Override
    protected String getPageTag() {
        return "NewCarListSearchSelectedBusTag";
    }

    /**
     * The index is ignored, so every fragment goes into the same fl_stub container.
     */
    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return drawerLayout3;
    }

    /**
     * The gravity flag is ignored, so one drawer_stub serves either side.
     */
    @Override
    protected int getDrawerStubId(int gravityFlag) {
        return R.id.drawer_stub;
    }

    @Override
    protected int subscribeBusEvents() {
        return R.layout.activity_new_car_list_layout;
    }

    /**
     * Swaps the toolbar title for an inflated search box and sends taps on that box to onClick.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbarTitle.setVisibility(View.GONE);
        // Inflated with a null parent, so the toolbar layout params are supplied separately when
        // the view is added below.
        final View view = getLayoutInflater().inflate(R.layout.actionbar_searchview, null);
        final Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT;
        // setMargins takes pixels, so the right gap of 65 stays at a fixed pixel size whatever the
        // screen density.
        lp.setMargins(0, 0, 65, 0);
        final EditText editText = (EditText) view.findViewById(R.id.actv_autotext);
        // On the first call searchView is null and nothing is removed. On a repeat call the
        // earlier box is taken out first, so the toolbar never holds two.
        if (searchView != null) {
            toolbar.removeView(searchView);
        }
        toolbar.addView(view, lp);
        // A zero inset removes the default gap between the back icon and the search box.
        toolbar.setContentInsetStartWithNavigation(0);
        searchView = view;
        // Once the toolbar is the action bar, its navigation icon reports as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        // Because the box is not focusable, a tap fires the click listener instead of raising the
        // keyboard; the typing happens in SearchInputActivity.
        editText.setFocusable(false);
        editText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actv_autotext) {
            startActivity(SearchInputActivity.getStartIntent(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon takes the same onBackPressed path, so SearchInputActivity is told to close
        // here too. super is still called afterwards and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the posted event and finish() alone handle leaving.
        FenrivoBus.getDefault().post("SearchInputActivity", "closeSearchInputActivity");
        finish();
    }

    ////////////////////////////////////////////////
    // creation interface
    public static Intent createKeywordIntent(Context ctx, String word , String isShowCommedEq ,String openSource){
        // Keyword search sets the tab-fixed flag to true. For the word "crane" the Intent carries
        // KeyWord "crane", BrandId "0", CategoryId "0", ChildCategoryId "0" and EqSourceId 0, with
        // every name and tonnage left null.
        return createSearchIntent(ctx,true,word,"0",null,"0",null,null,null,0,isShowCommedEq,openSource);
    }
    public static Intent createBrandIntent(Context ctx, String bid, String brandName, String isShowCommedEq ,String openSource) {
        // Brand search passes no keyword, so onCreate records no search history.
        return createSearchIntent(ctx,true,null,bid,brandName,"0",null,null, null,0,isShowCommedEq,openSource);
    }
    public static Intent createCategoryIntent(Context ctx, String cid, String cateName, String tonnageId, String tonName, String isShowCommedEq ,String openSource) {
        // Category plus tonnage search; the brand id stays "0".
        return createSearchIntent(ctx,true,null,"0",null, cid,cateName,tonnageId,tonName,0,isShowCommedEq,openSource);
    }
    //按品类搜索
    public static Intent createCategoryOnlyIntent(Context ctx, String cid, String cateName, String isShowCommedEq ,String openSource) {
        // Category-only search; the tonnage id and name are left null.
        return createSearchIntent(ctx,true,null,"0",null, cid,cateName,null, null,0,isShowCommedEq,openSource);
    }
    /**按品类及子品类搜索
     */
    public static Intent createChildCategoryIntent(Context ctx, String cid, String cateName, String ccid, String ccName, String isShowCommedEq ,String openSource){
        // The only factory that sets a child category. It calls buildSearchIntent directly because
        // createSearchIntent always writes "0" as ChildCategoryId.
        return buildSearchIntent(ctx, true,null,"0",null, cid,cateName,null,null,0,isShowCommedEq,ccid,ccName,openSource);
    }

    public static Intent createSearchIntent(Context ctx, boolean isShowTabFixed, String word, String Bid, String brandName, String Cid, String cateName, String tonnageId, String tonName, int sourceType, String isShowCommedEq ,String openSource){
        // Fills ChildCategoryId with "0" and ChildCategoryName with null, then delegates to
        // buildSearchIntent.
        return buildSearchIntent(ctx,isShowTabFixed, word,Bid, brandName, Cid, cateName, tonnageId, tonName, sourceType,isShowCommedEq,"0",null,openSource);
    }
    public static Intent buildSearchIntent(Context ctx, boolean isShowTabFixed, String word, String Bid, String brandName
            , String Cid, String cateName, String tonnageId, String tonName, int sourceType, String isShowCommedEq, String childCategoryId, String childCategoryName,String openSource){
        // Each criterion is written under a fixed key, and sourceType is stored as an int under
        // EqSourceId. The key spellings, such as IsSHowCommedEq, must stay identical wherever they
        // are read.
        Intent intent=new Intent(ctx,NewCarListBySearchActivity.class);
        intent.putExtra("isShowTabFixed",isShowTabFixed);
        intent.putExtra("KeyWord",word);
        intent.putExtra("BrandId",Bid);
        intent.putExtra("BrandName",brandName);
        intent.putExtra("CategoryId",Cid);
        intent.putExtra("CategoryName",cateName);
        intent.putExtra("TonnageId",tonnageId);
        intent.putExtra("TonnageName",tonName);
        intent.putExtra("EqSourceId",sourceType);
        intent.putExtra("IsSHowCommedEq",isShowCommedEq);
        intent.putExtra("ChildCategoryId",childCategoryId);
        intent.putExtra("ChildCategoryName",childCategoryName);
        intent.putExtra("OpenSource",openSource);

        return intent;
    }


}
