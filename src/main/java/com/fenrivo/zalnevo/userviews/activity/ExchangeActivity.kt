/*
 * Shows the points exchange screen. Its list holds one item from ExchangeItemEntity.serviceG(),
 * and a header action leads to MyExchangeActivity. Tapping the item opens a confirmation dialog
 * that quotes its points, and confirming calls doExchange. doExchange sends an
 * InfoApiPointExchange request behind a progress dialog. A response status of 0 counts as success
 * and opens a dialog offering MyExchangeActivity; any other status toasts the server message. The
 * pull-to-refresh container is given a header and footer but left disabled.
 */
package com.fenrivo.zalnevo.userviews.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.rxvolley.FenrivoRequestClient
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleViewBaseAdapter
import fenrivo.sdk.uiview.springview.container.AliFooter
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView

import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.userviews.adapter.ExchangeItemAdapter
import com.fenrivo.zalnevo.userviews.api.InfoApiPointExchange
import com.fenrivo.zalnevo.userviews.entity.ExchangeItemEntity
import com.fenrivo.zalnevo.widget.MyTipDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExchangeActivity : AppCompatActivity() {

    lateinit var tvAction: TextView
    lateinit var springView: SpringView
    lateinit var mAdapter: ExchangeItemAdapter
    lateinit var recyclerView: FenrivoRecycleView
    var pageIndex: Int = 0
    /**
     * Backs the adapter; in this class only the single serviceG() item is ever added.
     */
    var mList: ArrayList<ExchangeItemEntity> = ArrayList()
    /**
     * Created at the end of onCreate. doExchange needs it, and doExchange is only reached from
     * item clicks after onCreate returns.
     */
    lateinit var progress: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)
        val tvTitle = findViewById(R.id.tv_title) as TextView
        tvTitle.text = "积分兑换"
        val tvBack = findViewById(R.id.tv_back) as ImageView
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                // Reports the click to the analytics helper after the action runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        tvAction = findViewById(R.id.tv_action) as TextView
        tvAction.text = "我的兑换"
        tvAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ExchangeActivity, MyExchangeActivity::class.java)
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })
        springView = findViewById(R.id.fenrivo_springview) as SpringView
        // Follow mode with both header and footer is configured here, even though setEnable(false)
        // below turns it off.
        springView.setType(SpringView.Type.FOLLOW)
        springView.setGive(SpringView.Give.BOTH)
        springView.setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true))
        springView.setFooter(AliFooter(this, true))
        springView.setEnable(false)
        // Pull-to-refresh is disabled, so the listener does nothing
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
            }

            override fun onLoadmore() {
            }

        })
        // The list is filled locally, not from a request; serviceG() supplies the one exchangeable
        // item.
        mList.add(ExchangeItemEntity.serviceG())
        mAdapter = ExchangeItemAdapter(this, mList)
        recyclerView = findViewById(R.id.fenrivo_recycleview) as FenrivoRecycleView
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object : FenrivoRecycleViewBaseAdapter.OnItemClickListener<ExchangeItemEntity> {
            override fun onItemClick(view: View?, position: Int, t: ExchangeItemEntity?) {

                var dialog = MyTipDialog(this@ExchangeActivity, R.layout.dialog_choose)
                // t!! throws if the adapter passes a null item. The dialog quotes that item's
                // points.
                dialog.setText("您正在兑换专家检测服务，本次兑换将消耗您${t!!.points}积分", "兑换", "取消")
                dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
                    // Only the positive button starts the exchange; the negative one does nothing
                    // here.
                    override fun onPositiveClick() {
                        //exchange
                        doExchange()
                    }

                    override fun onNegativeClick() {

                    }
                })
                // Touches outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

        })

        progress = FenrivoProgressiveDialog(this)

    }

    /**
     * Sends a no-argument InfoApiPointExchange request, so nothing from the tapped item is passed
     * in here. The progress dialog is hidden before the status check, so it closes on both
     * outcomes.
     */
    fun doExchange() {
        progress.show()
        FenrivoRequestClient.execute(InfoApiPointExchange(), object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                progress.hide()
                // Status 0 is success; any other value shows mMsg from the response in a toast.
                if (response.mStatus != 0) {
                    MyToast.showToast(this@ExchangeActivity, response.mMsg)
                } else {

                    var dialog = MyTipDialog(this@ExchangeActivity, R.layout.dialog_choose)
                    dialog.setText("恭喜您兑换成功。", "查看", "继续兑换")
                    dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
                        // The positive button opens the user's exchange list; the negative one
                        // leaves the user on this screen to exchange again.
                        override fun onPositiveClick() {
                            val intent = Intent(this@ExchangeActivity, MyExchangeActivity::class.java)
                            startActivity(intent)
                        }

                        override fun onNegativeClick() {

                        }

                    })
                    // As in the confirmation dialog, touches outside do not dismiss it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }

        })
    }

}
