// Stand-in for the Kotlin Android Extensions synthetic views of layout t_activity_enquiry_record (the compiler plugin is gone).
package kotlinx.android.synthetic.main.t_activity_enquiry_record

import android.app.Activity
import android.widget.LinearLayout
import com.fenrivo.zalnevo.R
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.springview.widget.SpringView

val Activity.fenrivo_recycleview: FenrivoRecycleView get() = findViewById(R.id.fenrivo_recycleview)!!
val Activity.fenrivo_springview: SpringView get() = findViewById(R.id.fenrivo_springview)!!
val Activity.ll_empty_view_group: LinearLayout get() = findViewById(R.id.ll_empty_view_group)!!
