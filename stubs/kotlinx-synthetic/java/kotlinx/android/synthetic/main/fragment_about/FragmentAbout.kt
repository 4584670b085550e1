// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_about (the compiler plugin is gone).
package kotlinx.android.synthetic.main.fragment_about

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenrivo.zalnevo.R

/**
 * Only Activity receivers are given and each access calls findViewById anew; the Android
 * Extensions plugin also offers Fragment and View receivers and caches found views.
 */
val Activity.iv_logo: ImageView get() = findViewById(R.id.iv_logo)!!
val Activity.iv_update_dot: ImageView get() = findViewById(R.id.iv_update_dot)!!
val Activity.ll_gone_layout: View get() = findViewById(R.id.ll_gone_layout)!!
val Activity.rl_privacy_layout: View get() = findViewById(R.id.rl_privacy_layout)!!
val Activity.rl_serviceterm_layout: View get() = findViewById(R.id.rl_serviceterm_layout)!!
val Activity.rl_share_layout: View get() = findViewById(R.id.rl_share_layout)!!
val Activity.rl_update_layout: View get() = findViewById(R.id.rl_update_layout)!!
val Activity.tvLinkToQuery: TextView get() = findViewById(R.id.tvLinkToQuery)!!
val Activity.tv_api_url: TextView get() = findViewById(R.id.tv_api_url)!!
val Activity.tv_channel: TextView get() = findViewById(R.id.tv_channel)!!
val Activity.tv_db_version_code: TextView get() = findViewById(R.id.tv_db_version_code)!!
val Activity.tv_new_version_tip: TextView get() = findViewById(R.id.tv_new_version_tip)!!
val Activity.tv_release_version_state: TextView get() = findViewById(R.id.tv_release_version_state)!!
val Activity.tv_version: TextView get() = findViewById(R.id.tv_version)!!
val Activity.tv_version_code: TextView get() = findViewById(R.id.tv_version_code)!!
