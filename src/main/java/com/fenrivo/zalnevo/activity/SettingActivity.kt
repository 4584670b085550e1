/*
 * Lists settings actions (clear cache, user info, report, about and logout) and routes each button
 * through one click listener. User info and report require login: without it they open
 * LoginActivity for a result, and onActivityResult resumes the chosen action on RESULT_OK, telling
 * the two apart by request code. Logout sends the logout request, clears the local session and
 * user data without waiting for the reply, broadcasts an action string and finishes the screen.
 * Clearing the cache and logging out both go through a ConfirmDialog first, and analytics events
 * and page timing are logged along the way.
 */
package com.fenrivo.zalnevo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.fenrivo.cehomesdk.a.EventLogger
import com.fenrivo.cehomesdk.c.ApiResponse
import com.fenrivo.cehomesdk.c.ResponseCallback
import com.fenrivo.zalnevo.MainApp
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.a.LogoutRequest
import com.fenrivo.zalnevo.b.UserSession
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.activity.ReportActivity
import com.fenrivo.zalnevo.searchlist.b.UserManager
import com.fenrivo.zalnevo.searchlist.d.RequestSender
import com.fenrivo.zalnevo.searchlist.d.ToastUtils
import com.fenrivo.zalnevo.searchlist.widget.ConfirmDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

class SettingActivity : MyToolBarNomalActivity(), View.OnClickListener {
    /**
     * Used only when logout is confirmed, to store the current version code.
     */
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_setting)
        setupToolbar(R.id.toolbar, R.id.toolbar_title)
        PushAgent.getInstance(this).onAppStart()
        // Login state is checked once here, so the exit button keeps the visibility set at
        // creation.
        if (!UserSession.getInst().isLogin) {
            (findViewById<TextView>(R.id.btn_exit)).visibility = View.GONE
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        (findViewById<TextView>(R.id.btn_clear_cache)).setOnClickListener(this)
        (findViewById<TextView>(R.id.btn_user_info)).setOnClickListener(this)
        (findViewById<TextView>(R.id.btn_report)).setOnClickListener(this)
        (findViewById<TextView>(R.id.btn_about)).setOnClickListener(this)
        (findViewById<TextView>(R.id.btn_exit)).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is asserted non-null; ids not listed below fall through with no action.
        when (v!!.id) {
            R.id.btn_clear_cache -> {
                showClearCacheDialog()
            }
            R.id.btn_user_info -> {
                openUserInfo()
            }
            R.id.btn_report -> {
                openReport()
            }
            R.id.btn_about -> {
                openAbout()
            }
            R.id.btn_exit -> {
                showLogoutDialog()
            }
        }
    }

    fun openUserInfo() {
        if (!UserSession.getInst().isLogin) {
            // The request code lets onActivityResult open UserInfoActivity once login succeeds.
            startActivityForResult(LoginActivity.createIntent(this), REQUEST_LOGIN)
            return
        }

        startActivity(UserInfoActivity.createIntent(this))
    }

    fun openReport() {
        if (!UserSession.getInst().isLogin) {
            // A separate request code lets onActivityResult continue to the report screen instead
            // of user info.
            startActivityForResult(LoginActivity.createIntent(this), REQUEST_REPORT_LOGIN)
            return
        }

        MobclickAgent.onEvent(this,"UserCenterReportBtn")
        startActivity(ReportActivity.createIntent(this,"ReportTypeService"))
    }

    fun openAbout() {
        MobclickAgent.onEvent(this,"AboutFenrivoEntry")
        startActivity(AboutActivity.AboutLauncher.createIntent(this))
    }

    private fun showClearCacheDialog() {
        val confirmDialog = ConfirmDialog(this, R.layout.dialog_choose)
        confirmDialog.setTexts(getString(R.string.clear_cache_dialog), getString(R.string.ok), getString(R.string.cancel))
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                MobclickAgent.onEvent(this@SettingActivity,"UserCenterClearCacheBtn")
                // The success toast appears right after clearCache returns, on the confirm path
                // only; cancel does nothing.
                UserSession.getInst().clearCache()
                ToastUtils.makeText(this@SettingActivity, R.string.clear_cache_success, Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {

            }
        })
        confirmDialog.show()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed logins do nothing; only RESULT_OK resumes the action that asked for
        // login.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == REQUEST_LOGIN) {
            startActivity(UserInfoActivity.createIntent(this))
        } else if (REQUEST_REPORT_LOGIN == requestCode) {
            MobclickAgent.onEvent(this,"UserCenterReportBtn")
            startActivity(ReportActivity.createIntent(this,"ReportTypeService"))
        }
    }

    private fun performLogout() {
        // The Sensors analytics logout runs first, before the session is touched.
        SensorsDataAPI.sharedInstance(this).logout()
        val userSession = UserSession.getInst()
        val userEntity = userSession.getUser()

        // The sign is read before UserSession.logout below, so the request carries the sign of the
        // user being logged out.
        val sign = userEntity.sign
        val logoutRequest = LogoutRequest(sign)
        // The response is neither awaited nor used; local logout goes ahead whatever the server
        // returns.
        RequestSender.send(logoutRequest, LogoutCallbackHolder)
        UserSession.getInst().logout()
        UserManager.getInstance().clear()
        EventLogger.getInstance().logEvent("zalnevo_logout_success", "success")
        //退出成功后，发送广播通知
        sendBroadcast(Intent("zalnevo_logout_success"))
        // finish() only schedules the close, so the dialog code after performLogout still runs.
        finish()
    }

    private fun showLogoutDialog() {
        val confirmDialog = ConfirmDialog(this, R.layout.dialog_choose)
        confirmDialog.setTexts(getString(R.string.logout_is_true), getString(R.string.ok), getString(R.string.cancel))
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                MobclickAgent.onEvent(this@SettingActivity,"UserCenterLogoutBtn")
                performLogout()
                val userSession = UserSession.getInst()
                // Runs after performLogout; the app version code is written to SP_Last_Version
                // only when it differs from the session's lastVersion.
                if (userSession.lastVersion != MainApp.versionCode) {
                    prefs.edit().putInt("SP_Last_Version", MainApp.versionCode).apply()
                }
            }

            override fun onCancel() {

            }
        })
        confirmDialog.show()
    }

    /**
     * Shared callback for the logout request whose onResponse does nothing.
     */
    private object LogoutCallbackHolder : ResponseCallback {
        override fun onResponse(response: ApiResponse) {

        }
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

    companion object SettingLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, SettingActivity::class.java)
        }

        /**
         * The two codes must stay distinct so onActivityResult can tell the login flows apart.
         */
        private val REQUEST_LOGIN = 0
        private val REQUEST_REPORT_LOGIN = 2
    }

    override fun onResume() {
        super.onResume()
        // Page start uses the class simple name, matched by onPageEnd in onPause.
        MobclickAgent.onResume(this@SettingActivity)
        MobclickAgent.onPageStart(this@SettingActivity.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this@SettingActivity)
        MobclickAgent.onPageEnd(this@SettingActivity.javaClass.simpleName)
    }

}
