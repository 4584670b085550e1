/*
 * Binds each Top30ItemEntity to a row built from R.layout.t_item_top30 by overriding the base
 * adapter's layout, holder and binding hooks. dataRead fills the title, price and year text, then
 * finds the main image and the row background by looking up mipmap resources by name with
 * getIdentifier. Top30Holder looks up the row's views once, so binding only assigns values.
 */
package com.fenrivo.zalnevo.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.api.VirtualTop30ApiList
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.facebook.drawee.view.SimpleDraweeView

class Top30Adapter(context: Context?, list: List<VirtualTop30ApiList.Top30ItemEntity>) : ZalneVoRecycleViewBaseAdapter<VirtualTop30ApiList.Top30ItemEntity>(context, list) {
    override fun getViewResource(): Int {
        return R.layout.t_item_top30
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getRecycleViewHolder(view: View): RecyclerView.ViewHolder {
        return Top30Holder(view)
    }

    override fun dataRead(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getRecycleViewHolder only creates Top30Holder instances.
        val itemHolder = holder as Top30Holder
        val listEntity = mList[position]

        itemHolder.mTvTitle.text = listEntity.deviceName
        itemHolder.mTvPriceInteral.text = listEntity.devicePrice
        // An empty birthday clears the year view.
        if(!TextUtils.isEmpty(listEntity.birthday)){
            itemHolder.mTvFactoryYear.text = listEntity.birthday
        } else {
            itemHolder.mTvFactoryYear.text = ""
        }
        itemHolder.mSdImg.setImageURI(Uri.parse("res://" + mContext!!.packageName + "/" + mContext.resources.getIdentifier(listEntity.deviceImageName, "mipmap",
                mContext!!.packageName)))

        val nRes = mContext!!.resources.getIdentifier(listEntity.auxiliaryImageName, "mipmap", mContext.packageName)
        // A result of 0 means no mipmap has that name, so a toast is shown and the row keeps
        // whatever background it already had.
        if (nRes == 0) {
            MyToast.showToast(mContext as Activity?,"nRes == 0 ")
        } else {
            // Context.getDrawable(int) needs API 21, so on older devices the background is left as
            // it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemHolder.mlTopEq30.background = mContext.getDrawable(nRes)
            }
        }
        // The row is made visible on every bind, whichever branch above ran.
        itemHolder.mlTopEq30.visibility= View.VISIBLE

        var top30Num = listEntity.auxiliaryNumber

        // Top1 to Top3 get no text label
        val s = setOf<String>("Top1", "Top2", "Top3")
        // Exact matches only: "Top2" shows an empty label, while "Top12" shows "Top12".
        itemHolder.mTvTop30.text = if (s.contains(top30Num)) "" else top30Num

    }

    /**
     * Each view is looked up once in init, so repeated binds of a recycled row do not call
     * findViewById again.
     */
    class Top30Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvTitle: TextView
        var mTvPriceInteral: TextView
        var mTvFactoryYear: TextView
        var mSdImg: SimpleDraweeView
        var mlTopEq30: LinearLayout
        var mTvTop30: TextView

        init {
            mTvTitle = itemView.findViewById<View>(R.id.mtvEqTitle) as TextView
            mTvPriceInteral = itemView.findViewById<View>(R.id.mTvEqPriceInterval) as TextView
            mTvFactoryYear = itemView.findViewById<View>(R.id.mTvFactoryYear) as TextView
            mSdImg = itemView.findViewById<View>(R.id.mIvTop30) as SimpleDraweeView
            mlTopEq30 = itemView.findViewById<View>(R.id.t_ll_top30) as LinearLayout
            mTvTop30 = itemView.findViewById<View>(R.id.mTvTop30) as TextView
        }
    }

}
