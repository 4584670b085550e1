/*
 * Shows a feedback form where the user enters a phone number and at least ten characters of
 * feedback, then posts both to the server through ZalneVoHttpClient. onCreate fills in the phone
 * field from the logged-in user and wires the clear and submit buttons. submit() checks the input
 * locally, shows a progress dialog and sends a UserApiFeedback request. The callback hides the
 * dialog and either closes the screen or shows the server's message.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.api.usercenter.UserApiFeedback
import com.fenrivo.zalnevo.common.constants.SensorsEventKey
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.StringUtil
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient

/**
 * 意见反馈 activity
 */
class FeedBackActivity : FenrivoToolbarBaseActivity() {

    /**
     * Created in onCreate and used by both submit() and the request callback, so submit() must not
     * run before onCreate has finished.
     */
    private lateinit var mFenrivoProgressiveDialog: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_feed_back)

        // The clear icon empties the phone field and puts focus back on it, so the user can type a
        // new number straight away.
        findViewById<ImageView>(R.id.clean_phone_num).setOnClickListener {
            findViewById<EditText>(R.id.et_phone_no).setText("")
            findViewById<EditText>(R.id.et_phone_no).requestFocus()
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener { submit() }

        settingToolbar(R.id.toolbar, R.id.toolbar_title)

        mFenrivoProgressiveDialog = FenrivoProgressiveDialog(this)

        // The phone field is filled in only when the user is logged in and has a stored mobile;
        // the selection then moves the cursor to the end of that number.
        val mobile = ZalneVoGlobal.getInst().user.mobile
        if (ZalneVoGlobal.getInst().isLogin && !TextUtils.isEmpty(mobile)) {
            findViewById<EditText>(R.id.et_phone_no).setText(mobile)
            Selection.setSelection(findViewById<EditText>(R.id.et_phone_no).text, findViewById<EditText>(R.id.et_phone_no).text.length)
        }

        // Focus is moved to the feedback box last, so it wins even when the phone field was just
        // filled in.
        findViewById<EditText>(R.id.et_feed_back).requestFocus()
    }

    /**
     * Checks run in a fixed order and stop at the first failure: login, feedback length, empty
     * phone, then phone format. Each failure shows a toast and sends no request.
     */
    private fun submit() {

        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            MyToast.showToast(this, resources.getString(R.string.err_input_login))
            return
        }

        val mobileNo = findViewById<EditText>(R.id.et_phone_no).text.toString()
        val feedback = findViewById<EditText>(R.id.et_feed_back).text.toString()
        // Feedback must have at least 10 characters, so a 9-character message is rejected here.
        if (TextUtils.isEmpty(feedback) || feedback.length < 10) {
            MyToast.showToast(this, R.string.feedback_not_input)
            return
        }
        if (TextUtils.isEmpty(mobileNo)) {
            MyToast.showToast(this, R.string.feedback_not_mobile)
            return
        } else if (!StringUtil.isRightMobile(mobileNo)) {
            MyToast.showToast(this, resources.getString(R.string.err_wrong_mobile_format))
            return
        }

        mFenrivoProgressiveDialog.show()
        //埋点事件
        SensorsEventKey.E111EventKey(this, "意见反馈", "", "提交")
        // The request carries the entered phone and text plus the user id and session id from
        // ZalneVoGlobalExtend.
        ZalneVoHttpClient.execute(
            UserApiFeedback(
                mobileNo,
                feedback,
                ZalneVoGlobalExtend.getInst().user.getuId(),
                ZalneVoGlobalExtend.getInst().user.sessionId
            ), object : APIFinishCallback {
                override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                    // If the activity is already closing when the response arrives, the callback
                    // returns without touching the dialog or showing a toast.
                    if (isFinishing) {
                        return
                    }

                    mFenrivoProgressiveDialog.hide()

                    // A status of 0 counts as success: a toast is shown and the screen closes. Any
                    // other status shows the server's mMsg and keeps the inputs so the user can
                    // retry.
                    if (0 == response.mStatus) {
                        MyToast.showToast(this@FeedBackActivity, R.string.feedback_send_success)
                        finish()
                    } else {
                        MyToast.showToast(this@FeedBackActivity, response.mMsg)
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    companion object {

        fun buildIntent(context: Context): Intent {
            return Intent(context, FeedBackActivity::class.java)
        }
    }

}
