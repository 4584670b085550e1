/*
 * Shows a banner image over a vertical list of top-30 entries taken from VirtualTop30ApiList.
 * Tapping an entry opens the search-result list with that entry's deviceName as keyword, through a
 * FilterParamBuilder bundle. The toolbar's home item finishes the screen. The adapter is created
 * and attached in initView, and its click listener is set right after.
 */
package com.fenrivo.zalnevo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.adapter.Top30Adapter
import com.fenrivo.zalnevo.api.VirtualTop30ApiList
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder
import com.fenrivo.zalnevo.searchlist.utils.ImageViewLayoutUtil
import com.umeng.message.PushAgent

class Top30Activity : MyToolBarNomalActivity() {
  companion object {
    /**
     * Builds a plain explicit intent with no extras.
     */
    fun buildIntent(context:Context):Intent{
      return Intent(context,Top30Activity::class.java)
    }
  }
  private lateinit var mAdapter: Top30Adapter
  private  val  virtualTop30Api = VirtualTop30ApiList()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.t_top30_listview)
    settingToolbar(R.id.toolbar, R.id.toolbar_title)
    settingToolbar(R.id.toolbar, R.id.toolbar_title)
    PushAgent.getInstance(this).onAppStart()
    initView()
  }

  /**
   * Sizes the banner with ImageViewLayoutUtil, sets up the list, then attaches the adapter and its
   * click handler.
   */
  private fun initView(){
    val imgTop = findViewById<ImageView>(R.id.imgBanner)
    ImageViewLayoutUtil.matchParent(this,imgTop,R.mipmap.t_icon_top30_top_bg)
    findViewById<FenrivoRecycleView>(R.id.mRcTop30).layoutManager =LinearLayoutManager(this)
    // The list does not take part in nested scrolling with a scrolling parent.
    findViewById<FenrivoRecycleView>(R.id.mRcTop30).isNestedScrollingEnabled = false
    // Tells RecyclerView that adapter changes won't change its own size, so it can skip relayouts.
    findViewById<FenrivoRecycleView>(R.id.mRcTop30).setHasFixedSize(true)
    // The entries come from a single getTop30List call made while the screen is created.
    mAdapter = Top30Adapter(this,virtualTop30Api.getTop30List())
    findViewById<FenrivoRecycleView>(R.id.mRcTop30).adapter = mAdapter
    mAdapter.setOnItemClickListener(object :ZalneVoRecycleViewBaseAdapter.OnItemClickListener<VirtualTop30ApiList.Top30ItemEntity>{
      override fun onItemClick(view: View, position: Int, entity: VirtualTop30ApiList.Top30ItemEntity?) {
        // A tap with no entity does nothing.
        if (entity==null){
          return
        }
        // The entity's deviceName goes to the search list as its keyword, opened from "Search".
        startActivity(NewCarListBySearchActivity.buildIntent(this@Top30Activity,FilterParamBuilder().setSearchKeyword(entity.deviceName).setSource("Search").bundle))
      }
    })

  }
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // android.R.id.home is the toolbar's up/back item; any other item goes to the superclass.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

}
