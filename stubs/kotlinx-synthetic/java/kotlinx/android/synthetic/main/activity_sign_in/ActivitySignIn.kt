// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_sign_in (the compiler plugin is gone).
package kotlinx.android.synthetic.main.activity_sign_in

import android.app.Activity
import android.widget.TextView
import com.fenrivo.zalnevo.R
import fenrivo.sdk.uiview.springview.widget.SpringView

/**
 * Each access calls findViewById again, while the Android Extensions plugin caches found views.
 */
val Activity.springView: SpringView get() = findViewById(R.id.springView)!!
val Activity.tvCount: TextView get() = findViewById(R.id.tvCount)!!
val Activity.tvExchange: TextView get() = findViewById(R.id.tvExchange)!!
val Activity.tvMyExchange: TextView get() = findViewById(R.id.tvMyExchange)!!
val Activity.tvPointDesc: TextView get() = findViewById(R.id.tvPointDesc)!!
val Activity.tvPointList: TextView get() = findViewById(R.id.tvPointList)!!
val Activity.tvPoints: TextView get() = findViewById(R.id.tvPoints)!!
val Activity.tvSign: TextView get() = findViewById(R.id.tvSign)!!
