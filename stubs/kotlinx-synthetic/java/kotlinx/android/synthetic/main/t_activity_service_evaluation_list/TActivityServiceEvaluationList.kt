// Stand-in for the Kotlin Android Extensions synthetic views of layout t_activity_service_evaluation_list (the compiler plugin is gone).
package kotlinx.android.synthetic.main.t_activity_service_evaluation_list

import android.app.Activity
import android.widget.LinearLayout
import com.fenrivo.zalnevo.R
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.springview.widget.SpringView

val Activity.mEmptyViewGroup: LinearLayout get() = findViewById(R.id.mEmptyViewGroup)!!
val Activity.tCommentCr: FenrivoRecycleView get() = findViewById(R.id.tCommentCr)!!
val Activity.tCommentSprinview: SpringView get() = findViewById(R.id.tCommentSprinview)!!
