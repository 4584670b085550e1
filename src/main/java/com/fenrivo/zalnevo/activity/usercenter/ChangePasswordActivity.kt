/*
 * Lets the signed-in user change their password. onCreate wires the change button and the
 * show-password checkbox. changePassword checks both fields, then changePwd sends the request with
 * the stored user id and sign while a progress dialog is shown. A status of 0 closes the screen,
 * and any other status shows the server's message.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.api.usercenter.UserApiChangePwd
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient

import java.util.regex.Pattern

class ChangePasswordActivity : MyToolBarNomalActivity() {

    /**
     * Assigned at the end of onCreate, so it exists before any click can reach changePwd.
     */
    private lateinit var mProgressiveDialog: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_change_password)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        findViewById<Button>(R.id.btn_chagne).setOnClickListener { changePassword() }
        findViewById<CheckBox>(R.id.cb_show_password).setOnClickListener {
            // The checkbox state is read after the click, so checked means the new password is
            // shown as plain text.
            if (findViewById<CheckBox>(R.id.cb_show_password).isChecked) {
                //显示密码
                findViewById<EditText>(R.id.et_new_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //隐藏密码
                findViewById<EditText>(R.id.et_new_password).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor at the length of the trimmed text, which is the end of the field
            // when there is no trailing whitespace.
            findViewById<EditText>(R.id.et_new_password).setSelection(findViewById<EditText>(R.id.et_new_password).text.toString().trim().length)
        }
        mProgressiveDialog = FenrivoProgressiveDialog(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just closes this screen without saving anything.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits with at least one of each. For example, "abc123"
     * passes, while "123456", "abcdefg" and "abc_12" fail.
     */
    private fun isRightPassWord(str: String): Boolean {
        val regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$"
        return Pattern.compile(regex).matcher(str).matches()
    }

    private fun changePassword() {
        // Both values are trimmed before checking, so leading or trailing spaces are never sent.
        val oldPassword = findViewById<EditText>(R.id.et_old_password).text.toString().trim()
        val newPassword = findViewById<EditText>(R.id.et_new_password).text.toString().trim()
        // The old password is only checked for being non-empty; the server decides if it is
        // correct.
        if (TextUtils.isEmpty(oldPassword)) {
            MyToast.showToast(this, resources.getString(R.string.err_input_password))
            return
        }
        if (!isRightPassWord(newPassword)) {
            MyToast.showToast(this, resources.getString(R.string.error_new_input_password_format))
            return
        }
        changePwd(oldPassword, newPassword)
    }


    private fun changePwd(oldPwd: String, newPwd: String) {
        val uId = ZalneVoGlobalExtend.getInst().user.getuId()
        val sign = ZalneVoGlobalExtend.getInst().user.sign

        mProgressiveDialog.show()
        ZalneVoHttpClient.execute(UserApiChangePwd(oldPwd, uId, newPwd, sign), object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                // If the screen is already closing, the reply is ignored and the dialog is left as
                // it is.
                if (isFinishing) {
                    return
                }
                mProgressiveDialog.hide()
                // Only status 0 counts as success.
                if (response.mStatus == 0) {
                    finish()
                } else {
                    MyToast.showToast(this@ChangePasswordActivity, response.mMsg)
                }
            }
        })
    }

    companion object {
        /**
         * Callers use this Intent to open the screen; it needs no extras.
         */
        fun buildIntent(context: Context): Intent =
                Intent(context, ChangePasswordActivity::class.java)
    }
}
