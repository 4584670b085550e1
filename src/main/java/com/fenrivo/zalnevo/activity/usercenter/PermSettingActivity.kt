/*
 * Lists five permissions (location, phone, camera, microphone, storage) and labels each one that
 * has been granted. onCreate runs all five checks once to fill in the labels. Tapping a row asks
 * TbbPermissionUtil to request that permission. Its callback, whose three arguments are ignored,
 * runs the same check again so the label is refreshed.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil

class PermSettingActivity : FenrivoToolbarBaseActivity(), View.OnClickListener {
    /**
     * Each icon/status id pair goes to one permission request. Ids that match no case are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.icon_loc, R.id.status_loc -> {
                TbbPermissionUtil.directLocationPermission(this, { _, _, _ ->
                    onLocPermClicked()
                })
            }
            R.id.icon_phone, R.id.status_phone -> {
                TbbPermissionUtil.directPhonePermission(this, { _, _, _ ->
                    onPhonePermClicked()
                })
            }
            R.id.icon_camera, R.id.status_camera -> {
                TbbPermissionUtil.directCameraPermission(this, { _, _, _ ->
                    onCameraPermClicked()
                })
            }
            R.id.icon_mic, R.id.status_mic -> {
                TbbPermissionUtil.directAudioPermission(this, { _, _, _ ->
                    onMicPermClicked()
                })
            }
            R.id.icon_storage, R.id.status_storage -> {
                TbbPermissionUtil.directStoragePermission(this, { _, _, _ ->
                    onStoragePermClicked()
                })
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perm_setting)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        // Only the five status text views are registered as click listeners here.
        findViewById<TextView>(R.id.status_loc).setOnClickListener(this)
        findViewById<TextView>(R.id.status_phone).setOnClickListener(this)
        findViewById<TextView>(R.id.status_camera).setOnClickListener(this)
        findViewById<TextView>(R.id.status_mic).setOnClickListener(this)
        findViewById<TextView>(R.id.status_storage).setOnClickListener(this)

        //fill data
        onLocPermClicked()
        // These are the same checks the request callbacks run later, called directly so the labels
        // are correct on first display.
        onPhonePermClicked()
        onCameraPermClicked()
        onMicPermClicked()
        onStoragePermClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each check only ever sets the label to the granted text. When the permission is missing, the
     * label keeps its text from the layout. Location is judged by ACCESS_COARSE_LOCATION alone.
     */
    private fun onLocPermClicked() {
        if (TbbPermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            findViewById<TextView>(R.id.status_loc).text = "已开启"
        }
    }

    private fun onPhonePermClicked() {
        // Phone access is judged by CALL_PHONE.
        if (TbbPermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            findViewById<TextView>(R.id.status_phone).text = "已开启"

        }
    }

    private fun onCameraPermClicked() {
        if (TbbPermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            findViewById<TextView>(R.id.status_camera).text = "已开启"

        }
    }

    private fun onMicPermClicked() {
        if (TbbPermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            findViewById<TextView>(R.id.status_mic).text = "已开启"

        }
    }

    private fun onStoragePermClicked() {
        // Storage access is judged by WRITE_EXTERNAL_STORAGE alone.
        if (TbbPermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            findViewById<TextView>(R.id.status_storage).text = "已开启"

        }
    }


}
