/*
 * Shows an about screen with the app version, an update dot when a newer version code has been
 * stored, and a hidden panel of build and environment details. onCreate sets up the share helper,
 * preferences and loading dialog, then fills the texts once through initViews. Clicks bound by
 * ButterKnife start an update check over RequestSender, open a share dialog, open the privacy page
 * or count rapid taps that reveal the hidden panel. The loading dialog is shown before the update
 * request and dismissed in its callback, and analytics page timing is paired across onResume and
 * onPause.
 */
package com.fenrivo.zalnevo.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import fenrivo.sdk.utils.VersionUtils
import com.fenrivo.cehomesdk.c.ApiResponse
import com.fenrivo.cehomesdk.c.ResponseCallback
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.b.UserSession
import com.fenrivo.zalnevo.searchlist.a.CheckUpdateRequest
import com.fenrivo.zalnevo.searchlist.a.CheckUpdateRequest.CheckUpdateResponse
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.b.ImageSelectorConfig
import com.fenrivo.zalnevo.searchlist.c.d.DatabaseHelper
import com.fenrivo.zalnevo.searchlist.d.RequestSender
import com.fenrivo.zalnevo.searchlist.d.ShareDialog
import com.fenrivo.zalnevo.searchlist.d.ShareUtil
import com.fenrivo.zalnevo.searchlist.d.ToastUtils
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

class AboutActivity : MyToolBarNomalActivity() {


    /**
     * Created in onCreate and used only by the share dialog's listener callbacks, so it must exist
     * before that dialog opens.
     */
    private lateinit var shareUtil: ShareUtil
    /**
     * Read by showVersionInfo for the stored update version code, so it must be assigned before
     * initViews runs.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Time of the tap that started the current count window, in milliseconds, where 0 means no tap
     * yet; it moves only when counting starts, reaches 5 or resets, not on every tap.
     */
    private var lastClickTime: Long = 0
    private var clickCount: Int = 0
    /**
     * One dialog instance is reused for every update check.
     */
    lateinit private var progressDialog: LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_about)
        // Binding comes after setContentView so the @OnClick handlers find their views in the
        // inflated layout.
        ButterKnife.bind(this)
        setupToolbar(R.id.toolbar, R.id.toolbar_title)
        PushAgent.getInstance(this).onAppStart()
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        shareUtil = ShareUtil(this)
        progressDialog = LoadingDialog(this)
        // Runs last because showVersionInfo reads prefs, which is assigned just above.
        initViews()
    }


    private fun initViews() {
        showDebugInfo()
        showVersionInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Results are ignored here.
    }

    private fun showVersionInfo() {
        (findViewById<TextView>(R.id.tv_version)).text = getString(R.string.current_version_format, VersionUtils.getVersionName(this))
        // The dot shows only when the stored code is strictly greater than the installed one, and
        // a missing key reads as 0. Example: stored 120 with 118 installed gives VISIBLE, while
        // stored 118 gives GONE.
        if (prefs.getInt("SpUpdateMaxVersionCode", 0) > VersionUtils.getVersionCode(this)) {
            (findViewById<ImageView>(R.id.iv_update_dot)).visibility = View.VISIBLE
        } else {
            (findViewById<ImageView>(R.id.iv_update_dot)).visibility = View.GONE
        }
    }


    private fun showDebugInfo() {
        (findViewById<TextView>(R.id.tv_release_version_state)).text = "当前软件环境：true"
        (findViewById<TextView>(R.id.tv_version_code)).text = "当前软件版本号：${VersionUtils.getVersionCode(this@AboutActivity)}"
        // When the session's dataVersion is "1" and the database file exists, the database is
        // reset before the version line is drawn; this happens each time the screen is created
        // under that condition.
        if(UserSession.getInst().dataVersion == "1"&& DatabaseHelper.getDbFile().exists()){
            DatabaseHelper.resetDatabase()
        }
        (findViewById<TextView>(R.id.tv_db_version_code)).text = "当前软件数据库版本号：268:dbVersion:${UserSession.getInst().dbVersion}:dataVersion:${UserSession.getInst().dataVersion}"
        (findViewById<TextView>(R.id.tv_api_url)).text = "当前软件环境服务器地址：${getApiUrl()}"
        (findViewById<TextView>(R.id.tv_home_h5_url)).text = "当前软件环境首页H5地址：${ImageSelectorConfig.homeH5Url}"
        (findViewById<TextView>(R.id.tv_channel)).text =  if (TextUtils.isEmpty(AnalyticsConfig.getChannel(applicationContext))) "null" else AnalyticsConfig.getChannel(applicationContext)
    }

    private fun getApiUrl(): String {
        return "https://api2.machinery.example/api"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.rl_update_layout)
    fun rlUpdateLayout() {
        // The analytics event is logged before the request is built, so every tap is counted
        // whatever the check returns.
        MobclickAgent.onEvent(this@AboutActivity,"AboutFenrivoUpdateBtn")
        checkForUpdate()

    }


    @OnClick(R.id.share_layout)
    fun shareLayout() {
        MobclickAgent.onEvent(this@AboutActivity,"AboutFenrivoShareFriendsBtn")
        showShareDialog()
    }

    /**
     * Each tap on the version row feeds countQuickClick, which shows or hides the hidden panel.
     */
    @OnClick(R.id.ll_version)
    fun quickClickTen() {
        countQuickClick()
    }


    @OnClick(R.id.btn_privacy)
    fun showPrivacy() {
        startActivity(BrowserActivity.createIntent(this,"https://h5.machinery.example/res/hweb/privacy.html"))
    }

    private fun checkForUpdate() {

        // The request carries the analytics channel and a fixed second argument, and the loading
        // dialog is shown before it is sent.
        val apiHttpRequest = CheckUpdateRequest(AnalyticsConfig.getChannel(this), "gr")
        showProgress()

        RequestSender.send(apiHttpRequest, object : ResponseCallback {
            override fun onResponse(response: ApiResponse) {
                // If the activity is already finishing, the callback returns at once and nothing
                // after this check runs.
                if (isFinishing) {
                    return
                }
                dismissProgress()
                // Code 0 means success: the response is cast to CheckUpdateResponse and its entity
                // goes to VersionUpdateActivity with false as the last argument. Any other code
                // hides the update dot and toasts the server message.
                if (response.code == 0) {
                    val entity = (response as CheckUpdateResponse).entity
                    startActivity(VersionUpdateActivity.createIntent(this@AboutActivity, entity, false))
                } else {
                    (findViewById<ImageView>(R.id.iv_update_dot)).visibility = View.GONE
                    ToastUtils.makeText(this@AboutActivity, response.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Example: taps at 0, 400, 800, 1200 and 1600 ms reach a count of 5 and show the panel,
     * restarting the window at 1600. A next tap at 3700 is 2100 ms later, so the count drops to 1
     * and the panel hides.
     */
    private fun countQuickClick() {
        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis()
            clickCount = 1
        } else {
            // The window is measured from lastClickTime, not from the previous tap, so taps 2 to 5
            // must all land within 2000 ms of the first.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                clickCount++
                if (clickCount == 5) {
                    // Restarts the window at the fifth tap; a sixth tap within 2000 ms keeps the
                    // panel, and a seventh pushes the count past 6, hiding it again with the count
                    // back at 1.
                    lastClickTime = System.currentTimeMillis()
                    (findViewById<LinearLayout>(R.id.ll_gone_layout)).visibility = View.VISIBLE
                } else if (clickCount > 6) {
                    lastClickTime = System.currentTimeMillis()
                    clickCount = 1
                    (findViewById<LinearLayout>(R.id.ll_gone_layout)).visibility = View.GONE
                }
            } else {
                // A gap of 2000 ms or more restarts counting at this tap and hides the panel.
                lastClickTime = System.currentTimeMillis()
                clickCount = 1
                (findViewById<LinearLayout>(R.id.ll_gone_layout)).visibility = View.GONE
            }
        }
    }


    private fun showShareDialog() {
        val shareDialog = ShareDialog(this, ImageSelectorConfig.isFromCarDetail)
        shareDialog.setOnShareListener(object : ShareDialog.ShareListener {
            // All four targets send the same title, description, link and logo; only the ShareUtil
            // method called differs.
            override fun onQQClick() {
                shareUtil.shareToQq(getString(R.string.about_share_title),
                        getString(R.string.about_share_desc),
                        getString(R.string.about_share_url),
                        R.mipmap.zalnevo_logo)
            }

            override fun onWeChatClick() {
                shareUtil.shareToWeChat(getString(R.string.about_share_title),
                        getString(R.string.about_share_desc),
                        getString(R.string.about_share_url),
                        R.mipmap.zalnevo_logo)
            }

            override fun onMonmentClick() {
                shareUtil.shareToMoments(getString(R.string.about_share_title),
                        getString(R.string.about_share_desc),
                        getString(R.string.about_share_url),
                        R.mipmap.zalnevo_logo)
            }

            override fun onQQzoneClick() {
                shareUtil.shareToQzone(getString(R.string.about_share_title),
                        getString(R.string.about_share_desc),
                        getString(R.string.about_share_url),
                        R.mipmap.zalnevo_logo)
            }
        })
        shareDialog.show()
    }

    /**
     * Called from the update callback and pairs with the showProgress call in checkForUpdate.
     */
    fun dismissProgress() {
        progressDialog.dismiss()
    }

    fun showProgress() {
        progressDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Page start uses the class simple name, the same name ended in onPause.
        MobclickAgent.onResume(this@AboutActivity)
        MobclickAgent.onPageStart(this@AboutActivity.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this@AboutActivity)
        MobclickAgent.onPageEnd(this@AboutActivity.javaClass.simpleName)
    }

    companion object AboutLauncher {
        /**
         * Callers reach this through AboutLauncher.createIntent, as SettingActivity does.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }
    }

}
