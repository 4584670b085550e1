/*
 * Shows the signed-in user's bargain records in a pull-to-refresh list, backed by a local database
 * cache and a paged network API. On creation it reads cached records on a background thread, shows
 * them, and starts a refresh if the cache is over a minute old or the shared flag asks for one.
 * Refresh and load-more both go through queryNetWork, which sends the last record's id as a
 * cursor, with -1 meaning the first page. onDataRead then replaces the list or appends to it
 * according to mCurrentId, and first-page results also replace the cache. Item taps open a detail
 * screen whose OK result triggers another refresh, and the per-item call callback opens the
 * call-center screen.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.uiview.springview.container.AliFooter
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.adapter.usercenter.BargainRecordAdapter
import com.fenrivo.zalnevo.api.InfoApiBargainList
import com.fenrivo.zalnevo.common.activity.CarDetailActivity
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal
import com.fenrivo.zalnevo.searchlist.MainApp
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient
import com.zalnevo.generator.entity.BargainRecordEntity

import kotlinx.android.synthetic.main.t_activity_enquiry_record.*

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

import java.util.concurrent.TimeUnit

/**
 *  我的砍价页面
 */
class BargainRecordActivity : FenrivoToolbarBaseActivity(), BargainRecordAdapter.CallCenterListener {

    /**
     * Backing list shared with the adapter, so it is mutated in place and then the adapter is
     * notified.
     */
    private lateinit var mDataList: ArrayList<BargainRecordEntity>

    private lateinit var mBargainRecordAdapter: BargainRecordAdapter

    /**
     * Cursor of the page being shown; -1 means the first page, which makes onDataRead clear the
     * list before adding.
     */
    private var mCurrentId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_activity_enquiry_record)
        // initView must run before loadData, because loadData's callback uses the adapter and the
        // spring view.
        initView()
        loadData()
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
    }

    private fun initView() {
        fenrivo_springview.type = SpringView.Type.FOLLOW
        fenrivo_springview.setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true))
        fenrivo_springview.setFooter(AliFooter(this, true))
        fenrivo_recycleview.layoutManager = LinearLayoutManager(this)
        mDataList = ArrayList()
        mBargainRecordAdapter = BargainRecordAdapter(this, mDataList,this)
        fenrivo_recycleview.adapter = mBargainRecordAdapter
        setListener()
    }

    private fun setListener() {
        // Rows with a null item or an empty detailUrl do nothing; otherwise the detail screen
        // opens with BARGAIN_DETAIL_EXTRA so its result can be caught.
        mBargainRecordAdapter.setOnItemClickListener(object :ZalneVoRecycleViewBaseAdapter.OnItemClickListener<BargainRecordEntity>{
            override fun onItemClick(view: View?, position: Int, itemData: BargainRecordEntity?) {
                if(itemData==null)
                    return
                if(TextUtils.isEmpty(itemData.detailUrl))
                    return
                startActivityForResult(CarDetailActivity.buildIntent(this@BargainRecordActivity,itemData.eqid.toInt(),itemData.eqTitle,itemData.originalPrice,itemData.midImageUrl,itemData.detailUrl), BARGAIN_DETAIL_EXTRA)
            }
        })
        fenrivo_springview.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                queryNetWork(-1)
            }

            override fun onLoadmore() {
                // The next page is requested with the lastId of the final row; with no rows this
                // falls back to -1 and behaves like a refresh.
                mCurrentId = if(mDataList.isNotEmpty()){
                    val lastId = mDataList[mDataList.size-1].lastId
                    lastId
                } else {
                    -1
                }
                queryNetWork(mCurrentId)
            }

        })
    }


    private fun queryNetWork(lastId:Int) {
        // Without a login no request is sent.
        if(!ZalneVoGlobal.getInst().isLogin)
            return
        val user = ZalneVoGlobal.getInst().user
        val sign = user.sign
        val api = InfoApiBargainList(lastId,sign)
        ZalneVoHttpClient.execute(api, object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                // The response can arrive after the screen closes, so views are only touched while
                // it is alive.
                if (isFinishing)
                    return
                // Stops the header or footer animation whether the call succeeded or not.
                fenrivo_springview.onFinishFreshAndLoad()
                if (response.mStatus == 0) {
                    val liaListResponse = response as InfoApiBargainList.BargainApiListResponse
                    // Only a successful response commits the cursor, so a failed load-more leaves
                    // mCurrentId as it was.
                    mCurrentId = lastId
                    onDataRead(liaListResponse.mListEntities)
                    // Clears the shared force-refresh flag once fresh data has arrived.
                    ISREFRESHDATA = false
                    // Only first-page results are cached, so the cache always holds the newest
                    // page.
                    if (mCurrentId == -1)
                        replaceCache(liaListResponse.mListEntities)
                } else {
                    MyToast.showToast(this@BargainRecordActivity, response.mMsg)
                }
            }
        })

    }

    private fun replaceCache(details: List<BargainRecordEntity>) {
        // Runs off the main thread; deleting all rows before the transactional insert leaves just
        // the latest page stored.
        Thread {
            val daoSession = MainApp.getDaoSession()
            daoSession.bargainRecordEntityDao.deleteAll()
            MainApp.getDaoSession().bargainRecordEntityDao.insertInTx(details)
        }.start()
    }


    private fun loadData() {
        Thread {
            val daoSession = MainApp.getDaoSession()
            val list = daoSession.bargainRecordEntityDao.loadAll()
            runOnUiThread {
                // Example: if the first cached record was created 90,000 ms ago, diff is over
                // 60,000 and a refresh runs; at 30,000 ms the cache is used as is, unless
                // ISREFRESHDATA is set.
                var shouldRefresh = true
                if (list == null || list.isEmpty())
                    shouldRefresh = true
                else {
                    val currentTime = System.currentTimeMillis()
                    val modelCreateTime = list[0].modelCreateTime!!
                    val diff = currentTime - modelCreateTime
                    shouldRefresh = diff > 60 * 1000
                }
                // Cached records are shown right away; a refresh follows when the cache is stale
                if (list != null && !list.isEmpty())
                    onDataRead(list)
                if (shouldRefresh || ISREFRESHDATA)
                    // The 500 ms delay on the main thread lets the cached list render before
                    // callFresh triggers onRefresh and queryNetWork(-1).
                    Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Action1<Long> {
                        override fun call(aLong: Long) {
                            if (isFinishing)
                                return
                            fenrivo_springview.callFresh()
                        }
                    })
            }
        }.start()
    }

    /**
     * With mCurrentId at -1 the list is replaced; otherwise the page is appended. An empty or null
     * page shows the empty view instead.
     */
    fun onDataRead(list: List<BargainRecordEntity>?) {
        if (mCurrentId == -1) {
            mDataList.clear()
        }
        if (list == null || list.isEmpty()) {
            setEmptyView(R.mipmap.icon_history, R.string.my_bargain_record_empty_content, R.string.my_bargain_record_empty_small_content)
        } else {
            mDataList.addAll(list)
        }
        mBargainRecordAdapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when(requestCode){
                BARGAIN_DETAIL_EXTRA->{
                    fenrivo_springview.callFresh()
                }
            }
        }
    }

    fun setEmptyView(resId:Int, titleId:Int, smallTitleId:Int) {
        // The empty view is inflated and attached only once per screen; later calls return here.
        if (fenrivo_recycleview.emptyView != null) {
            return
        }

        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null)
        val iconImageView = emptyView.findViewById(R.id.empty_icon) as ImageView
        val titleTextView = emptyView.findViewById(R.id.empty_content) as TextView
        val smallTitleTextView = emptyView.findViewById(R.id.empty_small_content) as TextView

        iconImageView.setImageResource(resId)
        titleTextView.setText(titleId)
        smallTitleTextView.setText(smallTitleId)

        ll_empty_view_group.removeAllViews()
        ll_empty_view_group.addView(emptyView)
        // The group container, not the inflated child, becomes the recycler's empty view.
        fenrivo_recycleview.emptyView = findViewById(R.id.ll_empty_view_group) as LinearLayout
    }

    /**
     * Needs a non-null record and a logged-in user; passes the record's eqid, the user's mobile
     * and the record's phoneNum on to callCenter.
     */
    override fun onCallCerter(bargainRecordEntity: BargainRecordEntity?) {
        if (bargainRecordEntity == null) return
        if(!ZalneVoGlobal.getInst().isLogin) return
        val seatNumber = bargainRecordEntity.phoneNum
        val user = ZalneVoGlobal.getInst().user
        val mobile = user.mobile
        callCenter(bargainRecordEntity.eqid!!.toString(),mobile,seatNumber)
    }

    private fun callCenter(eqInfoId: String,mobileNumber: String, free400Number: String) {
        if (isFinishing) return
        // All three values must be non-empty, or no screen is opened.
        if (TextUtils.isEmpty(eqInfoId) || TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(free400Number)) return
        val intent = CallCenterActivity.buildIntent(this, eqInfoId,mobileNumber, null, null, "L")
        startActivity(intent)
    }

    companion object {

        /**
         * Request code for the detail screen, checked in onActivityResult.
         */
        const val BARGAIN_DETAIL_EXTRA = 0x11

        fun buildIntent(context: Context):Intent{
            val intent = Intent(context,BargainRecordActivity::class.java)
            return intent
        }

        /**
         * Shared across instances; when true, loadData refreshes even a fresh cache, and the flag
         * is reset after the next successful response.
         */
        var ISREFRESHDATA = false
    }

}
