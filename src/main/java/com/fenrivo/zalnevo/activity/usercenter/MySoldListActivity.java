/*
 * Shows the user's sold items as tabbed pages: a ViewPager fed by MySoldTabAdapter, with a
 * TabLayout bound to it. onCreate looks up the views, configures the toolbar, then builds the
 * pager and tabs in onReadData. The publish menu action opens AddOrEditTheCarActivity for a
 * result. onActivityResult reacts only to RESULT_OK: the general add request code closes this
 * screen, and the other add code posts a bus event. Views must be found before initToolbar and
 * onReadData run, since both read the fields.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.publish.activity.AddOrEditTheCarActivity;
import com.fenrivo.zalnevo.searchlist.adapter.MySoldTabAdapter;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;

public class MySoldListActivity extends AppCompatActivity{
    /**
     * Request code whose successful result broadcasts ADD_EQ_CEHOMEBUC_TAG on FenrivoBus instead
     * of closing the screen.
     */
    public static final int ADD_EQ_REQUEST_CODE = 10;
    /**
     * Request code used by the publish action; a successful result finishes this activity.
     */
    public static final int ADD_GENERAL_EQ_REQUEST_CODE = 280;
    /**
     * Bus tag posted with value true when an ADD_EQ_REQUEST_CODE result succeeds.
     */
    public static final String ADD_EQ_CEHOMEBUC_TAG = "AddEquipment";

    TextView mTitle;
    Toolbar mToolbar;
    TabLayout mTlViewpagerIndicator;
    ViewPager mViewPager;

    private MySoldTabAdapter mLeagueFragmentAdapter;
    /**
     * Tab to open first; onReadData clamps it to the adapter range and resets it to 0 after use.
     */
    private int mDefaultViewPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.league_activity_equipment_list_layout);
        mTitle = (TextView) findViewById(R.id.title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTlViewpagerIndicator = (TabLayout) findViewById(R.id.tl_viewpager_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // Must follow the findViewById calls, because it reads mToolbar and mTitle.
        initToolbar();

        onReadData();
    }

    private void initToolbar() {
        // Layouts without a toolbar skip setup entirely, so no action bar is installed.
        if (mToolbar == null){
            return;
        }
        // Blanks the built-in title so only the separate mTitle TextView shows the screen name.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        if (mTitle != null){
            mTitle.setText(getString(R.string.t_my_sold_items));
        }
    }
    /**
     * 读取数据
     */
    private void onReadData() {

        mLeagueFragmentAdapter = new MySoldTabAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mLeagueFragmentAdapter);
        // Out-of-range index falls back to 0; for example, an index of 5 with 3 tabs becomes 0.
        if (mDefaultViewPageIndex >= mLeagueFragmentAdapter.getCount()){
            mDefaultViewPageIndex = 0;
        }
        // Index 0 needs no call because the pager already starts on page 0.
        if (mDefaultViewPageIndex != 0) {
            mViewPager.setCurrentItem(mDefaultViewPageIndex);
            mDefaultViewPageIndex = 0;
        }

        // More than four tabs scroll; four or fewer share the width in fixed mode, e.g. 5 tabs
        // scroll and 4 stay fixed.
        if (mLeagueFragmentAdapter.getCount() > 4){
            mTlViewpagerIndicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else {
            mTlViewpagerIndicator.setTabMode(TabLayout.MODE_FIXED);
        }

        // Called after the adapter is set, so the TabLayout creates one tab per adapter page.
        mTlViewpagerIndicator.setupWithViewPager(mViewPager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.league_action_publish) {
            // Opens the add screen with id 0, a source name and the logged-in user's mobile;
            // assumes ZalneVoGlobal holds a user.
            startActivityForResult(AddOrEditTheCarActivity.buildIntent(this,0,"SellTheCarActivity", ZalneVoGlobal.getInst().getUser().getMobile()),ADD_GENERAL_EQ_REQUEST_CODE);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_EQ_REQUEST_CODE) {
                FenrivoBus.getDefault().post(ADD_EQ_CEHOMEBUC_TAG,true);
            }else if (requestCode == ADD_GENERAL_EQ_REQUEST_CODE){
                finish();
            }
        }
    }


}
