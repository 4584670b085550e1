/*
 * Shows the user's contracts in tabs backed by a ViewPager. When an Intent is posted on the
 * "preview_contract" bus topic, it opens a preview of that contract. The subscription is
 * registered in onCreate and released in onDestroy. Activity results are passed on to the fragment
 * of the tab currently shown.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.MyContractTabAdapter;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.google.android.material.tabs.TabLayout;

import rx.Subscription;
import rx.functions.Action1;

public class MyContractListActivity extends AppCompatActivity{

    TextView mTitle;
    TabLayout mTlViewpagerIndicator;
    ViewPager mViewPager;
    MyContractTabAdapter mAdapter ;
    private Subscription mBusStartPreview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.league_activity_equipment_list_layout);
        mTitle = (TextView)findViewById(R.id.title);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTlViewpagerIndicator =( TabLayout)findViewById(R.id.tl_viewpager_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        initToolbar();
        initTabList();
        mBusStartPreview = FenrivoBus.getDefault().register(
                "preview_contract",Intent.class
        ).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent s) {
                // Both contractId and contractType must be non-empty; otherwise the event is
                // ignored.
                String contractId = s.getStringExtra("contractId");
                String contractType = s.getStringExtra("contractType");
                if(TextUtils.isEmpty(contractId) || TextUtils.isEmpty(contractType)){
                    return;
                }
                ContractController.startPreview(MyContractListActivity.this,contractId, contractType);
            }
        });
    }

    private void initToolbar() {

        if (mTitle == null) {
            return;
        }
        mTitle.setText("我的合同");
    }
    private void initTabList() {
        mAdapter = new MyContractTabAdapter(getSupportFragmentManager(),this);

        mViewPager.setAdapter(mAdapter);

        mViewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current tab alive.
        mViewPager.setOffscreenPageLimit(2);
        mTlViewpagerIndicator.setTabMode(TabLayout.MODE_FIXED);
        // Tab titles and tab selection come from the pager's adapter.
        mTlViewpagerIndicator.setupWithViewPager(mViewPager);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment at the current tab gets the result, taken from the adapter's getItem
        // for that position.
        Fragment item = mAdapter.getItem(mViewPager.getCurrentItem());
        item.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so events no longer reach this finished activity.
        FenrivoBus.getDefault().unregister(mBusStartPreview);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context,MyContractListActivity.class);
    }
}
