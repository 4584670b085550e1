/*
 * Shows the user's service evaluations as tabs in a ViewPager and appends a count to each tab
 * title once summary data arrives. onCreate builds the adapter, sets the initial titles through
 * initTabs with an empty list, links the pager to the TabLayout, then subscribes to
 * SesDigitalController and requests the summary. When onSummaryLoad succeeds, it replaces mList on
 * the UI thread and runs initTabs again to rewrite the titles. The subscription is dropped in
 * onDestroy.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.adapter.usercenter.ServiceEvaluationTabAdapter
import com.fenrivo.zalnevo.nps.EvaluateSummary
import com.fenrivo.zalnevo.nps.SesDigitalController
import com.google.android.material.tabs.TabLayout

class ServiceEvaluationActivity : AppCompatActivity(), SesDigitalController.ISummaryInspector {
    lateinit var mTlViewpagerIndicator: TabLayout
    lateinit var mViewPager: ViewPager
    lateinit var mAdapter: ServiceEvaluationTabAdapter
    /**
     * Latest summaries from a successful load, one entry per business type; empty until the first
     * callback.
     */
    private var mList: MutableList<EvaluateSummary> = mutableListOf()

    companion object {
        fun buildIntent(context: Context): Intent {
            return Intent(context, ServiceEvaluationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.league_activity_equipment_list_layout)
        val title = findViewById<TextView>(R.id.title)
        mTlViewpagerIndicator = findViewById(R.id.tl_viewpager_indicator)
        mViewPager = findViewById(R.id.view_pager)
        title!!.text = resources.getString(R.string.t_my_service_evaluation_items)
        findViewById<View>(R.id.back_img).setOnClickListener { finish() }
        mAdapter = ServiceEvaluationTabAdapter(supportFragmentManager, this)
        // Runs before setupWithViewPager, so no tabs exist yet and initTabs takes its
        // notifyDataSetChanged branch.
        initTabs()
        mViewPager.adapter = mAdapter
        mViewPager.currentItem = 0
        mViewPager.offscreenPageLimit = 3
        mTlViewpagerIndicator.tabMode = TabLayout.MODE_FIXED
        mTlViewpagerIndicator.setupWithViewPager(mViewPager)
        // Subscribing before loadSummary means a result that arrives straight away still reaches
        // onSummaryLoad.
        SesDigitalController.getInst().subscribe(this)
        SesDigitalController.getInst().loadSummary()
    }

    fun initTabs() {
        // Both arrays are read fresh from resources on every call, so a new summary replaces the
        // old counts instead of adding to them.
        val tabTexts = resources.getStringArray(R.array.evaluate_tab_arr_text)
        val tabValue = resources.getIntArray(R.array.evaluate_tab_arr_val)
        // Append each summary's total to the tab matching its business type
        mList.forEach {
            // bizType is 1-based: a summary with bizType 2 and total 5 turns tabTexts[1] into
            // "<text>(5)". Types of 0 or below are skipped.
            val nIdx = it.bizType - 1
            if (nIdx >= 0) {
                tabTexts[nIdx] = tabTexts[nIdx] + "(" + it.total + ")"
            }
        }
        mAdapter.initTabText(tabTexts)
        mAdapter.initTabValues(tabValue)
        // Once the TabLayout is linked it holds tabs, so titles are set in place on the first
        // three, and at least three tabs are needed.
        if (mTlViewpagerIndicator.getTabAt(0) == null) {
            mAdapter.notifyDataSetChanged()
        } else {
            mTlViewpagerIndicator.getTabAt(0)!!.text = tabTexts[0]
            mTlViewpagerIndicator.getTabAt(1)!!.text = tabTexts[1]
            mTlViewpagerIndicator.getTabAt(2)!!.text = tabTexts[2]
        }
    }

    /**
     * nIndex is not used. A non-zero nRet or a null list leaves the current titles unchanged.
     * runOnUiThread lets this run from any thread.
     */
    override fun onSummaryLoad(nRet: Int, nIndex: Int, dataList: MutableList<EvaluateSummary>?) {
        runOnUiThread {
            if (nRet == 0 && dataList != null) {
                mList.clear()
                mList.addAll(dataList)
                initTabs()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the fragment the adapter returns for the page now shown.
        mAdapter.getItem(mViewPager.currentItem).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unsubscribing before super.onDestroy stops later summary callbacks from reaching this
        // activity.
        SesDigitalController.getInst().unSubscribe(this)
        super.onDestroy()
    }
}
