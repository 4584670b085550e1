/*
 * Shows a paged list of service evaluations in a RecyclerView inside a SpringView that offers
 * pull-to-refresh and load-more. The refresh listener requests page 1 and the load-more listener
 * requests the page after the last one that loaded. Results arrive in loadPage's callback, which
 * records the page number and hands the items to showEvaluations. That method replaces or appends
 * to the list shared with the adapter. A failed request shows an empty view whose button schedules
 * another refresh.
 */
package com.fenrivo.zalnevo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView

import com.fenrivo.cehomesdk.network.ApiResponse
import com.fenrivo.cehomesdk.network.ResponseCallback
import fenrivo.sdk.uiview.springview.container.AliFooter
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.api.InfoApiServiceEvaluationList
import com.fenrivo.zalnevo.adapter.ServiceEvaluationAdapter
import com.fenrivo.zalnevo.entity.ServiceEvaluationEntity
import com.fenrivo.zalnevo.publish.utils.EmptyViewHelper
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.utils.RequestSender
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.t_activity_service_evaluation_list.*

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class ServiceEvaluationActivity : MyToolBarNomalActivity() {
    private var adapter: ServiceEvaluationAdapter? = null
    /**
     * The adapter holds this same list, and showEvaluations changes it in place before notifying,
     * so it must never be swapped for a new list.
     */
    private val evaluationList = ArrayList<ServiceEvaluationEntity>()
    /**
     * This is the last page that loaded successfully. Only a successful response updates it, so
     * after a failed load-more the next swipe asks for the same page again.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_activity_service_evaluation_list)
        initToolBar(R.id.toolbar, R.id.toolbar_title)
        initSpringView()
    }

    private fun initSpringView() {
        tCommentSprinview.type = SpringView.Type.FOLLOW
        tCommentSprinview.header = AliHeader(this, R.mipmap.icon_spring_ali, true)
        tCommentSprinview.footer = AliFooter(this, true)
        tCommentSprinview.listener = object : SpringView.OnFreshListener {
            override fun onRefresh() {
                loadPage(1)
            }

            override fun onLoadmore() {
                // Requests the next page; the callback stores it as the current page when it
                // succeeds.
                loadPage(page + 1)
            }
        }
        // The timer fires 500 ms later on the main thread, by which time the adapter below is
        // already attached.
        scheduleRefresh()
        tCommentCr.layoutManager = LinearLayoutManager(this)
        adapter = ServiceEvaluationAdapter(this, evaluationList)
        tCommentCr.adapter = adapter
    }

    override fun onRestart() {
        super.onRestart()
        if (ServiceEvaluationDetailActivity.isBroadcastNeeded()) {
            scheduleRefresh()
        }
    }

    /**
     * The parameter shadows the field: it is the requested page, and it is copied into the field
     * only when the response succeeds.
     */
    private fun loadPage(page: Int) {
        RequestSender.execute(InfoApiServiceEvaluationList(page
        ),
                object : ResponseCallback() {
                    override fun onResponse(response: ApiResponse) {
                        // This stops the header or footer animation whether the request succeeded
                        // or failed.
                        tCommentSprinview.onFinishFreshAndLoad()
                        if (response.status == 0) {
                            val response =
                                    response as InfoApiServiceEvaluationList.ServiceEvaluationApiInfoResponse
                            // This must run before showEvaluations, which reads the field to
                            // choose between clearing and appending. For example, after pages 1 to
                            // 3 have loaded, a refresh sets the field to 1, so the old items are
                            // cleared instead of the new first page being added after page 3.
                            this@ServiceEvaluationActivity.page = page
                            showEvaluations(response.getList())
                        } else {
                            setupEmptyView()
                            ToastUtils.makeText(this@ServiceEvaluationActivity, response.message, 0).show()
                        }
                    }
                })
    }

    private fun setupEmptyView() {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null)
        val emptyLoaderBtn = emptyView.findViewById(R.id.tv_empty_view_loader_btn) as TextView
        // The retry button goes through the same delayed refresh used on start.
        emptyLoaderBtn.setOnClickListener { scheduleRefresh() }
        mEmptyViewGroup.removeAllViews()
        mEmptyViewGroup.addView(emptyView)
        tCommentCr.setEmptyView(mEmptyViewGroup)
    }

    fun showEvaluations(list: List<ServiceEvaluationEntity>) {
        // The method does not return here, so an empty first page still clears the old items
        // below.
        if (list.isEmpty()) {
            EmptyViewHelper.showEmptyView(this,
                    tCommentCr,
                    mEmptyViewGroup,
                    R.mipmap.t_icon_empty_comment,
                    R.string.t_comment_empty_content, R.string.empty_string)
        }
        if (page == 1) {
            this.evaluationList.clear()
        }
        this.evaluationList.addAll(list)
        // The adapter is set in initSpringView during onCreate, so responses that arrive later
        // always find it.
        adapter!!.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ServiceEvaluationActivity::class.java)
        }
    }

    private fun scheduleRefresh() {
        // Every caller refreshes through this delay instead of calling loadPage(1) directly,
        // leaving SpringView to run its own refresh.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { tCommentSprinview.callFresh() }
    }
}
