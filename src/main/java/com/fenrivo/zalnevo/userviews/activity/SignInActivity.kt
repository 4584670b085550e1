/*
 * Shows the user's points, consecutive sign-in count and today's sign-in state, and lets them sign
 * in or open the related points screens. Pulling down on the SpringView, or the timed refresh
 * after creation and on each resume, calls getPointsDetail, which fetches the sign-in status and
 * passes it to updateView. Tapping tvSign calls doSignIn, which shows the progress dialog while it
 * runs and on success fetches the status again so the button reflects the new state.
 */
package com.fenrivo.zalnevo.userviews.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.rxvolley.FenrivoRequestClient
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView

import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.userviews.api.InfoApiGetSignStatus
import com.fenrivo.zalnevo.userviews.api.InfoApiSignIn

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_sign_in.*

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class SignInActivity : AppCompatActivity() {
    lateinit var progress: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // use custom TitleView
        val pageTitle: TextView = findViewById(R.id.toolbar_title)
        pageTitle.text = "积分"
        // SpringView
        springView.setGive(SpringView.Give.TOP)
        springView.setType(SpringView.Type.FOLLOW)
        springView.setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true))
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {

            }
            // A pull-down or callFresh ends up here, so each refresh re-requests the status.
            override fun onRefresh() {
                getPointsDetail()
            }
        })
        // action bar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.mipmap.t_icon_back)
        toolbar.setNavigationOnClickListener { view ->
            finish()
        }
        // setOnClickListener
        tvSign.setOnClickListener {
            doSignIn()
        }
        tvPointList.setOnClickListener {
            // 积分列表页面
            startActivity(Intent(this, PointListActivity::class.java))
        }
        tvExchange.setOnClickListener {
            // 积分兑换列表页面
            startActivity(Intent(this, ExchangeActivity::class.java))
        }
        tvMyExchange.setOnClickListener {
            // 我的兑换列表
            startActivity(Intent(this, MyExchangeActivity::class.java))
        }
        tvPointDesc.setOnClickListener {
            // 我的赚取积分的方式列表页面
            startActivity(Intent(this, PointRulesActivity::class.java))
        }
        // callFresh runs after a 500 ms delay on the main thread. Since onResume also schedules
        // one, a first launch refreshes twice.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            springView.callFresh()
        }
        progress = FenrivoProgressiveDialog(this)
    }

    override fun onResume() {
        super.onResume()
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            springView.callFresh()
        }
    }

    /**
     * For example, points 120, continuous 3 and signed true show 3 as the count, the signed label,
     * a disabled tvSign, and the points line ending in 120.
     */
    fun updateView(points: Int, continuous: Int, signed: Boolean) {
        tvCount.text = continuous.toString()
        tvSign.isEnabled = !signed
        tvSign.text = if (signed) "已签到" else "签到"
        tvPoints.text = "当前积分：" + points
    }

    fun getPointsDetail() {
        FenrivoRequestClient.execute(InfoApiGetSignStatus(), object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse?) {
                // The refresh header is closed first, whether the request succeeded or not.
                springView.onFinishFreshAndLoad()
                // Any nonzero mStatus counts as failure, and the server's mMsg is shown as a
                // toast.
                if (response!!.mStatus !== 0) {
                    MyToast.showToast(this@SignInActivity, response!!.mMsg)
                } else {
                    // On success the response is treated as the status-specific type, which
                    // carries integral, continuous and todaySignIn.
                    val getResult = response as InfoApiGetSignStatus.InfoApiGetSignStatusResponse
                    updateView(getResult.integral, getResult.continuous, getResult.todaySignIn)
                }
            }
        })
    }

    fun doSignIn() {
        progress.show()
        FenrivoRequestClient.execute(InfoApiSignIn(), object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse?) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // failure and success.
                progress.dismiss()
                if (response!!.mStatus !== 0) {
                    MyToast.showToast(this@SignInActivity, response!!.mMsg)
                } else {
                    // On success nothing is updated from this response; the status is fetched
                    // again to refresh the views.
                    getPointsDetail()
                }
            }
        })
    }
}
