/*
 * Shows a list of past deal equipment records handed over through the launching Intent.
 * buildIntent stores the list as a Serializable extra, onCreate reads it back, then initView wires
 * a pull-to-refresh container and a RecyclerView using CheckDealHistoryAdapter. Refreshing only
 * closes the header and never reloads data. Tapping a row with a non-empty detailUrl logs an event
 * and opens CarDetailActivity.
 */
package com.fenrivo.zalnevo.searchlist.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView

import com.fenrivo.zalnevo.common.activity.CarDetailActivity
import com.fenrivo.zalnevo.common.constants.SensorsEventKey
import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.adapter.CheckDealHistoryAdapter
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.zalnevo.generator.entity.EquipmentRecordListEntity

import java.io.Serializable

/**
 * 历史成交界面
 */
class DealHistoryActivity : FenrivoToolbarBaseActivity() {

    /**
     * Assigned in initView and not cleared afterwards.
     */
    private var mAdapter: CheckDealHistoryAdapter? = null
    private var mDealEqList:ArrayList<EquipmentRecordListEntity>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_deal_history_activity)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        // Null when the extra is absent, and the adapter then receives null. Any List passed to
        // buildIntent is copied into an ArrayList.
        mDealEqList = (this.intent.getSerializableExtra(INTENT_EXTRE_DEALLIST) as List<EquipmentRecordListEntity>?)?.let { ArrayList(it) }

        // Must run after mDealEqList is read, because the adapter receives the list when it is
        // built.
        initView()

    }

    /**
     * Each findViewById call looks up the same SpringView again instead of keeping one reference.
     */
    private fun initView() {
        (findViewById(R.id.t_fenrivo_springview) as SpringView).type = SpringView.Type.FOLLOW
        (findViewById(R.id.t_fenrivo_springview) as SpringView)
                .setHeader(AliHeader(this@DealHistoryActivity, R.mipmap.icon_spring_ali, true))
        (findViewById(R.id.t_fenrivo_springview) as SpringView).setIntercept(true)
        (findViewById(R.id.t_fenrivo_springview) as SpringView)
                .setListener(object : SpringView.OnFreshListener {
                    // Ends the refresh at once so the header retracts; the list keeps the data
                    // passed in.
                    override fun onRefresh() {
                        (findViewById(R.id.t_fenrivo_springview) as SpringView).onFinishFreshAndLoad()
                    }

                    // Load-more is left empty, so pulling up loads nothing.
                    override fun onLoadmore() {

                    }
                })
        (findViewById(R.id.t_fenrivo_recycleview) as FenrivoRecycleView)
                .setLayoutManager(LinearLayoutManager(this@DealHistoryActivity))

        mAdapter = CheckDealHistoryAdapter(this@DealHistoryActivity,mDealEqList)
        mAdapter!!.setOnItemClickListener(object : ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity> {

            override fun onItemClick(view: View, viewType: Int, data: EquipmentRecordListEntity) {
                // Rows without a detail URL are ignored: no event is logged and nothing opens.
                if (TextUtils.isEmpty(data.detailUrl)) {
                    return
                }
                // Passes the listener's viewType plus one, so 0 becomes 1.
                SensorsEventKey.E6EventKey(this@DealHistoryActivity, "成交页", "成交列表", data, viewType + 1)
                // eqId is force-unwrapped, so a row with a detailUrl but a null eqId throws
                // NullPointerException.
                this@DealHistoryActivity.startActivity(CarDetailActivity.buildIntent(this@DealHistoryActivity,
                        data.eqId!!, data.eqTitle, data.priceInfo, data.midImageUrl, data.detailUrl));
            }
        })
        (findViewById(R.id.t_fenrivo_recycleview) as FenrivoRecycleView)
            .adapter = mAdapter
    }


    override fun onBackPressed() {
        finish()
    }

    /**
     * The toolbar home button goes through onBackPressed, so it closes the screen the same way as
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Both buildIntent and onCreate use this constant, so the writer's key and the reader's
         * key always match.
         */
        const val INTENT_EXTRE_DEALLIST = "provinceId"
        fun buildIntent(context: Context,mDealEqList: List<EquipmentRecordListEntity>): Intent {
            val intent = Intent()
            intent.setClass(context, DealHistoryActivity::class.java)
            val bundle = Bundle()
            // The cast throws ClassCastException if the runtime List does not implement
            // Serializable.
            bundle.putSerializable(INTENT_EXTRE_DEALLIST, mDealEqList as Serializable)
            intent.putExtras(bundle)
            return intent
        }
    }

}
