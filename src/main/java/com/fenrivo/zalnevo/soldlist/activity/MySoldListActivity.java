/*
 * Shows the user's sold items as a swipeable set of tabbed list pages. onCreate binds the views,
 * sets the title and builds the pager, then subscribes to a bus event that asks the shared
 * RefreshDispatcher to refresh. onActivityResult reacts only to successful results. onDestroy
 * clears the dispatcher and drops the bus subscription made in onCreate, so these two steps must
 * stay paired.
 */
package com.fenrivo.zalnevo.soldlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.soldlist.adapter.MySoldTabAdapter;
import com.fenrivo.zalnevo.userequipment.controller.RefreshDispatcher;
import com.google.android.material.tabs.TabLayout;

import rx.Subscription;
import rx.functions.Action1;

public class MySoldListActivity extends AppCompatActivity {
    TextView mTitle;
    TabLayout mTlViewpagerIndicator;
    ViewPager mViewPager;
    /**
     * Used only when the intent has no "curIndex" extra; reset to 0 when out of range or once
     * applied.
     */
    private int mDefaultViewPageIndex;
    private MySoldTabAdapter mLeagueFragmentAdapter;
    ImageView ivCooperator;
    /**
     * Kept so onDestroy can unregister it; without that the bus would keep calling into a
     * destroyed activity.
     */
    private Subscription mBusUpdateCarList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.league_activity_equipment_list_layout);
        mTitle = (TextView) findViewById(R.id.title);
        mTlViewpagerIndicator = (TabLayout)findViewById(R.id.tl_viewpager_indicator);
        mViewPager = (ViewPager)findViewById(R.id.view_pager);
        ivCooperator = (ImageView)findViewById(R.id.ivCooperator);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override  public void onClick( View v ) {
                finish();
            }
        });
        initToolbar();
        onReadData();
        findViewById(R.id.clRoot).setVisibility(View.GONE);
        // The posted string is ignored; every "update_user_list" event just triggers a dispatcher
        // refresh.
        mBusUpdateCarList = FenrivoBus.getDefault().register("update_user_list", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                RefreshDispatcher.getInst().dispatch();
            }
        });
    }

    private void initToolbar() {
        if(mTitle!=null){
            mTitle.setText(getString(R.string.t_my_sold_items));
        }
    }

    private void onReadData() {
        /** 设置相关Adapter，并选中初始页 */
        mLeagueFragmentAdapter = new MySoldTabAdapter(getSupportFragmentManager(), MySoldListActivity.this);
        mViewPager.setAdapter(mLeagueFragmentAdapter);
        // Setting the limit to the page count keeps every tab's page alive, so with six tabs
        // switching between them never rebuilds a page.
        mViewPager.setOffscreenPageLimit(mLeagueFragmentAdapter.getCount());
        if(getIntent()!=null && getIntent().hasExtra("curIndex")) {
            String cur_index = getIntent().getStringExtra("curIndex");
            // The extra arrives as a string: "3" selects page 3, while "" or "-1" (fails the
            // digits check) falls back to 0. An out-of-range value such as "9" with six tabs is
            // skipped, leaving page 0.
            int index = !TextUtils.isEmpty(cur_index) && TextUtils.isDigitsOnly(cur_index)? Integer.parseInt(cur_index) : 0;
            if (index >= 0 && index < mLeagueFragmentAdapter.getCount())
                mViewPager.setCurrentItem(index);
        }else {
            if (mDefaultViewPageIndex >= mLeagueFragmentAdapter.getCount()) {
                mDefaultViewPageIndex = 0;
            }
            // The pager already starts at page 0, so only a non-zero index needs applying.
            if (mDefaultViewPageIndex != 0) {
                mViewPager.setCurrentItem(mDefaultViewPageIndex);
                mDefaultViewPageIndex = 0;
            }
        }
        // More than four tabs scroll instead of squeezing into fixed widths; the six filter tabs
        // scroll.
        if(mLeagueFragmentAdapter.getCount() > 4){
            mTlViewpagerIndicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTlViewpagerIndicator.setTabMode(TabLayout.MODE_FIXED);
        }
        // Called after the adapter is set so tab labels come from the adapter's getPageTitle.
        mTlViewpagerIndicator.setupWithViewPager(mViewPager);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the lists unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode){
            case ADD_EQ_REQUEST_CODE:
                // A successful add refreshes the lists and posts true under the "AddEquipment" tag
                // for other listeners.
                RefreshDispatcher.getInst().dispatch();
                FenrivoBus.getDefault().post(ADD_EQ_CEHOMEBUC_TAG, true);
                break;
            case ADD_GENERAL_EQ_REQUEST_CODE:
                finish();
                break;
            default:
                break;
        }
    }

    public static final String ADD_EQ_CEHOMEBUC_TAG = "AddEquipment";
    public static final int ADD_EQ_REQUEST_CODE = 10;
    public static final int ADD_GENERAL_EQ_REQUEST_CODE = 280;

    @Override protected void onDestroy() {
        super.onDestroy();

        // Clears the dispatcher tied to this screen and ends the subscription from onCreate.
        RefreshDispatcher.getInst().clear();
        FenrivoBus.getDefault().unregister(mBusUpdateCarList);
    }
}
