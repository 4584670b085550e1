/*
 * Shows a paged, pull-to-refresh list of exchange records. In onCreate a SpringView is set up so
 * that refresh reloads page 1 and load-more asks for pageIndex + 1, and an initial refresh is
 * scheduled after 500 ms. loadData runs the request and, on success, updates pageIndex, the shared
 * mList, the footer and the empty view, then notifies the adapter. On failure it shows a toast
 * and, when nothing is listed yet, an error empty view with a retry button.
 */
package com.fenrivo.zalnevo.userviews.activity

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
import com.fenrivo.zalnevo.userviews.adapter.MyExchangeItemAdapter
import com.fenrivo.zalnevo.userviews.api.InfoApiMyExchangeList
import com.fenrivo.zalnevo.userviews.entity.MyExchangeItemEntity
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class MyExchangeActivity : AppCompatActivity() {
    /**
     * Last page that loaded successfully; it stays 0 until the first success, so a load-more
     * before then requests page 1.
     */
    var pageIndex: Int = 0
    lateinit var llEmptyView: LinearLayout
    lateinit var mAdapter: MyExchangeItemAdapter
    lateinit var recyclerView: FenrivoRecycleView
    lateinit var springView: SpringView
    /**
     * The same list instance is passed to the adapter, so it is changed in place and never
     * reassigned.
     */
    var mList = arrayListOf<MyExchangeItemEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_exchange)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "我的兑换"
        findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        llEmptyView = findViewById<LinearLayout>(R.id.ll_empty_view_group)
        springView = findViewById<SpringView>(R.id.fenrivo_springview)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setGive(SpringView.Give.BOTH)
        springView.header = AliHeader(this@MyExchangeActivity, R.mipmap.icon_spring_ali, true)
        springView.footer = AliFooter(this@MyExchangeActivity, true)
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                // Only pageIndex is read here, so a load-more after a failed one asks for the same
                // page again.
                loadData(pageIndex + 1)
            }

            override fun onRefresh() {
                loadData(1)
            }
        })
        mAdapter = MyExchangeItemAdapter(this@MyExchangeActivity, mList)
        recyclerView = findViewById<FenrivoRecycleView>(R.id.fenrivo_recycleview)
        recyclerView.setLayoutManager(LinearLayoutManager(this@MyExchangeActivity))
        recyclerView.setAdapter(mAdapter)
        llEmptyView.setVisibility(View.GONE)
        // Start the first refresh shortly after the views are set up
        Observable
            .timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // callFresh goes through the listener's onRefresh, which calls loadData(1).
                springView.callFresh()
            }
    }

    fun loadData(index: Int) {
        val api = InfoApiMyExchangeList(index)
        FenrivoRequestClient.execute(api, object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                // Stops the header and footer animations for both success and failure before
                // branching.
                springView.onFinishFreshAndLoad()
                if (response.mStatus != 0) {
                    MyToast.showToast(this@MyExchangeActivity, response.mMsg)
                    // Failures on later pages keep the rows already shown and only toast.
                    if (mList.isEmpty()) {
                        addEmptyView(true)
                    }
                    return
                }
                // pageIndex changes only on success, so a failed page is retried on the next
                // load-more.
                pageIndex = index
                // An index of 1 or less means a refresh: the list is cleared and pageIndex is set
                // to 1.
                if (pageIndex <= 1) {
                    pageIndex = 1
                    mList.clear()
                }
                val response1 = response as InfoApiMyExchangeList.MyExchangeListResponse
                // An empty page swaps in the no-data footer; a non-empty page restores the normal
                // loading footer.
                springView.footer = if (response1.entityList.isEmpty()) SpringViewNotDataFooter(this@MyExchangeActivity) else AliFooter(this@MyExchangeActivity, true)
                mList.addAll(response1.entityList)
                if (mList.isEmpty()) {
                    addEmptyView(false)
                } else {
                    llEmptyView.visibility = View.GONE
                }
                runOnUiThread {
                    if (pageIndex <= 1) {
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Example: with 20 rows shown and 10 new ones, mList.size is 30, so
                        // insertion starts at 20 with count 10.
                        mAdapter.notifyItemRangeInserted(mList.size - response1.entityList.size, response1.entityList.size)
                    }
                }
            }
        })
    }

    fun addEmptyView(isNetErr: Boolean = false) {
        if (llEmptyView == null) {
            return
        }
        // isNetErr chooses the error image and text; otherwise the empty-list image and text are
        // used.
        SetEmptyViewUtil.setEmptyView(this, llEmptyView, if (isNetErr) R.mipmap.error_404 else R.mipmap.icon_bill, if (isNetErr) R.string.error_404 else R.string.empty_exchange_list, R.string.empty_string)
        // The retry button is shown only for the error state; its click starts a full refresh.
        llEmptyView.findViewById<TextView>(R.id.evaluate_at_once).visibility = if (isNetErr) View.VISIBLE else View.GONE
        llEmptyView.findViewById<TextView>(R.id.evaluate_at_once).setOnClickListener {
            springView.callFresh()
        }
    }


}
