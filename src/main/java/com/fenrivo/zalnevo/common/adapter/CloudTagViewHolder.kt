/*
 * Holds one tag row's label and line image; the non-null assertions throw at construction if the
 * inflated view lacks either id.
 */
package com.fenrivo.zalnevo.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder

class CloudTagViewHolder(view: View) : ViewHolder(view) {
    var tagBtn: TextView = view.findViewById(R.id.tag_btn)!!
    var mIvLine: ImageView = view.findViewById(R.id.iv_line)!!
}
