/*
 * Shows the About screen: version text, a new-version marker, share and policy links, and a hidden
 * diagnostics section. onCreate inflates the layout, builds the progress dialog, fills text
 * through initView, then wires click listeners that act only when tapped. A tap on the update row
 * runs checkUpdate, which sends a request through ZalneVoHttpClient and then either opens
 * VersionUpdateActivity or shows a toast. Logo taps feed quickClick, whose counter in clickCounts
 * and time shows or hides ll_gone_layout.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import fenrivo.sdk.utils.VersionUtils

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.VersionUpdateActivity
import com.fenrivo.zalnevo.api.usercenter.InfoApiCheckUpdate
import com.fenrivo.zalnevo.common.activity.BrowserActivity
import com.fenrivo.zalnevo.common.controller.DBController
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient
import com.fenrivo.zalnevo.thirdpartyutiladapter.ShareEnvUtil
import com.umeng.analytics.AnalyticsConfig
import kotlinx.android.synthetic.main.fragment_about.*

class AboutActivity : FenrivoToolbarBaseActivity() {
    // Assigned in onCreate before any listener is set, so checkUpdate can always show and dismiss
    // it.
    private lateinit var mFenrivoProgressiveDialog: FenrivoProgressiveDialog
    private val serverUrl = "https://api.app.example/api"


    // The share listener reads this only when tapped, so the assignment in onCreate has already
    // run by then.
    private lateinit var shareEnvUtil: ShareEnvUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_about)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        mFenrivoProgressiveDialog = FenrivoProgressiveDialog(this)

        initView()
        rl_update_layout.setOnClickListener {
            checkUpdate()
        }
        rl_share_layout.setOnClickListener {
            shareEnvUtil.showShareBtn(getString(R.string.about_share_title), getString(R.string.about_share_desc), getString(R.string.about_share_url), R.mipmap.zalnevo_logo)
        }

        shareEnvUtil = ShareEnvUtil(this, null)

        iv_logo.setOnClickListener { quickClick() }
        rl_privacy_layout.setOnClickListener {
            startActivity(BrowserActivity.buildIntent(this@AboutActivity, "https://h5.app.example/res/hweb/privacy.html"))
        }
        rl_serviceterm_layout.setOnClickListener {
            startActivity(BrowserActivity.buildIntent(this@AboutActivity,
                    "https://h5.app.example/res/hweb/aggreement.html"))
        }
        tvLinkToQuery.setOnClickListener {
            startActivity(BrowserActivity.buildIntent(this@AboutActivity,
                    "https://beian.miit.gov.cn/#/Integrated/index","备案查询"))
        }
    }

    private fun initView() {
        initHideMenuData()
        initVersion()
    }

    private fun initVersion() {
        tv_version.text = getString(R.string.current_version_format, VersionUtils.getAppVersionName(this))

        // The stored max version code defaults to 0, so the marker shows only once a larger code
        // has been saved. For example, stored 120 against installed 118 makes the dot visible and
        // the tip shown.
        if (SharedPrefUtil.getInst().getInt("SpUpdateMaxVersionCode", 0) > VersionUtils.getAppVersionCode(this)) {
            iv_update_dot.visibility = View.VISIBLE
            tv_new_version_tip.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the tip's space in the layout, while the dot is removed with GONE.
            iv_update_dot.visibility = View.GONE
            tv_new_version_tip.visibility = View.INVISIBLE
        }

    }

    private fun initHideMenuData() {
        // These diagnostic lines fill views inside ll_gone_layout, which the user sees only after
        // quickClick makes it visible.
        tv_release_version_state.text = "当前软件环境：true"
        tv_version_code.text = "当前软件版本号：" + VersionUtils.getAppVersionCode(this)
        tv_db_version_code.text = "当前软件数据库版本号：294 dbVersion: " + DBController.getInst().dbVersion + " :dataVersion: " + DBController.getInst().dataVersion
        tv_api_url.text = "当前软件环境服务器地址：" + serverUrl
        // TextUtils.isEmpty treats both null and an empty channel as empty, and the literal text
        // "null" is shown in either case.
        tv_channel.text = if (TextUtils.isEmpty(AnalyticsConfig.getChannel(applicationContext)))"null" else AnalyticsConfig.getChannel(applicationContext)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's home arrow closes this screen instead of navigating up.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    //请求更新
    private fun checkUpdate() {
        val request = InfoApiCheckUpdate(AnalyticsConfig.getChannel(this), "gr")
        mFenrivoProgressiveDialog.show()
        // The dialog is shown before the request starts and is dismissed in the callback only
        // while the activity is still alive.
        ZalneVoHttpClient.execute(request, APIFinishCallback { response ->
            if (!isFinishing && !isDestroyed) {
                mFenrivoProgressiveDialog.dismiss()
                // The callback may arrive off the main thread, so view work and starting an
                // activity are posted to the UI thread.
                runOnUiThread {
                    // Status 0 marks success, and only then is the response cast to the
                    // check-update response type to read its entity.
                    if (response.mStatus == 0) {
                        val entity = (response as InfoApiCheckUpdate.InfoApiCheckUpdateResponse).entity
                        startActivity(VersionUpdateActivity.buildIntent(this@AboutActivity, entity, false))
                    } else {
                        MyToast.showToast(this@AboutActivity, response.mMsg)
                    }
                }

            }
        })

    }

    companion object {

        fun buildIntent(context: Context): Intent {
            val intent = Intent(context, AboutActivity::class.java)
            return intent
        }
    }

    // Taps counted within the current window; reset to 1 when the window restarts.
    private var clickCounts: Int = 0
    // Start of the current two-second window in milliseconds; 0 means no tap yet.
    private var time: Long = 0

    // Repeated taps on the logo within 2 seconds toggle the hidden info section
    private fun quickClick() {
        if (time == 0L) {
            time = System.currentTimeMillis()
            clickCounts = 1
        } else {
            // The window is measured from the last reset, not the first tap. Taps at 0, 0.4, 0.8,
            // 1.2 and 1.6 s reach count 5 and show the section and restart the window. Taps 6 and
            // 7 within 2 s of that bring the count to 7, which hides it and resets the count to 1.
            if (System.currentTimeMillis() - time < 2000) {
                clickCounts++
                if (clickCounts == 5) {
                    time = System.currentTimeMillis()
                    ll_gone_layout.visibility = View.VISIBLE
                } else if (clickCounts > 6) {
                    time = System.currentTimeMillis()
                    clickCounts = 1
                    ll_gone_layout.visibility = View.GONE
                }
            } else {
                // A pause of 2 s or more starts a new window and hides the section again.
                time = System.currentTimeMillis()
                clickCounts = 1
                ll_gone_layout.visibility = View.GONE
            }
        }
    }
}
