/*
 * Shows a paged list of point records with pull-to-refresh and load-more. onCreate wires the views
 * and the SpringView listener: refresh asks for page 1, and load-more asks for the page after
 * pageIndex. A 500 ms timer starts the first load. getPointList sends InfoApiGetPointList and
 * handles the callback. On success it updates pageIndex, clears or appends to mList, swaps the
 * footer and notifies the adapter. On failure, or when the list ends up empty, it calls
 * addEmptyView, whose retry button starts the refresh again.
 */
package com.fenrivo.zalnevo.userviews.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.rxvolley.FenrivoRequestClient
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.springview.container.AliFooter
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView

import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil
import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.userviews.adapter.PointItemAdapter
import com.fenrivo.zalnevo.userviews.api.InfoApiGetPointList
import com.fenrivo.zalnevo.userviews.entity.PointItemEntity
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class PointListActivity : AppCompatActivity() {

    lateinit var recyclerView: FenrivoRecycleView
    lateinit var llEmptyView: LinearLayout
    /**
     * Number of the last page that loaded successfully. It stays 0 until the first success, and
     * load-more requests this value plus one.
     */
    var pageIndex = 0
    lateinit var springView: SpringView
    /**
     * The same instance is handed to PointItemAdapter, so it must be changed in place. Replacing
     * it would leave the adapter showing the old list.
     */
    var mList = ArrayList<PointItemEntity>()
    lateinit var mAdapter: PointItemAdapter
    lateinit var tvAction: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_list)

        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "积分明细"

        val tvBack = findViewById<ImageView>(R.id.tv_back)
        tvBack.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        tvAction = findViewById(R.id.tv_action)

        tvAction.text = "积分兑换"
        tvAction.setOnClickListener { v ->
            startActivity(Intent(this@PointListActivity, ExchangeActivity::class.java))

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        llEmptyView = findViewById(R.id.ll_empty_view_group)
        springView = findViewById(R.id.fenrivo_springview)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setGive(SpringView.Give.BOTH)
        springView.setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true))
        springView.setFooter(AliFooter(this, true))
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                getPointList(1)
            }

            // pageIndex only changes after a successful response, so a failed load-more leaves it
            // as it was and the next pull asks for the same page again.
            override fun onLoadmore() {
                getPointList(pageIndex + 1)
            }
        })


        mAdapter = PointItemAdapter(this, mList)

        recyclerView = findViewById(R.id.fenrivo_recycleview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Hidden at first; getPointList shows it only when a response leaves mList empty.
        llEmptyView.visibility = View.GONE

        // Starts the first load 500 ms after creation, on the main thread, through the SpringView
        // refresh rather than a direct getPointList call.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Action1<Long> {
                    springView.callFresh()
                })


    }

    fun getPointList(needPageIndex: Int) {


        FenrivoRequestClient.execute(InfoApiGetPointList(needPageIndex), object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                // Ends the header or footer animation before the status is checked, so it stops
                // for failures as well as successes.
                springView.onFinishFreshAndLoad()

                // A non-zero status counts as a failure. The current rows and pageIndex are kept.
                // The error view with its retry button appears only when nothing is being shown.
                if (response.mStatus != 0) {
                    MyToast.showToast(this@PointListActivity, response.mMsg)

                    if (mList.isEmpty()) {
                        addEmptyView(true)
                    }
                    return
                }


                // Any page number at or below 1 is clamped to 1 and clears mList, so a refresh
                // replaces the rows instead of appending to them.
                pageIndex = needPageIndex
                if (pageIndex <= 1) {
                    pageIndex = 1
                    mList.clear()
                }

                val fenrivoBasicResponse = response as InfoApiGetPointList.InfoApiGetPointListResponse
                // An empty page installs the no-more-data footer. A non-empty page puts the
                // loading footer back, so load-more works again after a later refresh.
                springView.setFooter(if (fenrivoBasicResponse.entityList.isEmpty()) SpringViewNotDataFooter(this@PointListActivity) else AliFooter(this@PointListActivity, true))

                mList.addAll(fenrivoBasicResponse.entityList)

                // An empty list after a successful merge gets the plain no-data view, which has no
                // retry button.
                if (mList.isEmpty()) {
                    addEmptyView(false)
                } else {
                    llEmptyView.visibility = View.GONE
                }

                runOnUiThread {
                    // Page 1 replaced the whole list, so everything is redrawn. Later pages only
                    // appended rows at the end.
                    if (pageIndex <= 1) {
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // For example, 20 rows plus 10 new gives mList.size 30, so the start is 30
                        // - 10 = 20 with a count of 10.
                        mAdapter.notifyItemRangeInserted(mList.size - response.entityList.size,
                                response.entityList.size)
                    }
                }
            }
        })

    }

    /**
     * isNetErr picks the error image and text and shows the retry button. With false, the view
     * only says the list is empty.
     */
    fun addEmptyView(isNetErr: Boolean = false) {

        if (llEmptyView == null) return

        SetEmptyViewUtil.setEmptyView(this,
                llEmptyView,
                if (isNetErr) R.mipmap.error_404 else R.mipmap.icon_bill,
                if (isNetErr) R.string.error_404 else R.string.empty_point_list,
                R.string.empty_string)

        // The retry button is visible only in the error case. Its click runs the SpringView
        // refresh, which reloads page 1.
        val textView: TextView = llEmptyView.findViewById(R.id.evaluate_at_once)
        textView.visibility = if (isNetErr) View.VISIBLE else View.GONE
        llEmptyView.findViewById<TextView>(R.id.evaluate_at_once).setOnClickListener { v ->

            springView.callFresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)

        }

    }
}
