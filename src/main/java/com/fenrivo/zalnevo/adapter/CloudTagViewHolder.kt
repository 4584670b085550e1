/*
 * Holds one tag item's views, the tag text and a line image, found once by id when built.
 */
package com.fenrivo.zalnevo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder

class CloudTagViewHolder(view: View) : ViewHolder(view) {

    var tagBtn: TextView = view.findViewById(R.id.tag_btn)
    var mIvLine: ImageView = view.findViewById(R.id.iv_line)
}
