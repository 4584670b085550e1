/*
 * Hosts the contract list as tabs: a ViewPager fed by ContractTabAdapter, linked to a fixed-mode
 * TabLayout, plus a header button that opens ContractInfoActivity with an empty id to start a new
 * contract.
 */
package com.fenrivo.zalnevo.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.R;
import com.google.android.material.tabs.TabLayout;

public class ContractListActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tlTabs;
    private ContractTabAdapter mAdapter;
    private TextView tvCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        tvTitle.setText("买卖合同列表");
        tvCreate = findViewById(R.id.tv_right);
        tvCreate.setText("创建合同");
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty id puts ContractInfoActivity in create mode, so it skips loading.
                startActivity(ContractInfoActivity.buildIntent(ContractListActivity.this, ""));
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tlTabs = (TabLayout) findViewById(R.id.tlTabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mAdapter = new ContractTabAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild nearby pages.
        viewPager.setOffscreenPageLimit(2);
        tlTabs.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter so the tabs are built from the adapter's pages and follow
        // swipes.
        tlTabs.setupWithViewPager(viewPager);

    }
}
