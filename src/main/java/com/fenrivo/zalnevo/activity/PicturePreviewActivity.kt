/*
 * Pager of full-size wallpapers. buildIntent passes the whole list as a serializable ArrayList
 * plus the index to start at. onCreate builds one WallpaperPreviewFragment per item from the item
 * and its position. The back icon finishes the screen.
 */
package com.fenrivo.zalnevo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.entity.usercenter.WallpaperItemEntity
import com.fenrivo.zalnevo.fragment.usercenter.WallpaperPreviewFragment

/**
 * Wallpapers full size, one page each (WallpaperPreviewFragment, which saves a picture to the
 * gallery), opened at the one tapped; swipe for the others.
 */
class PicturePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra(EXTRA_LIST) as ArrayList<WallpaperItemEntity>
        val pager = findViewById<ViewPager>(R.id.vpPictures)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the state adapter may destroy pages off screen and keeps their saved state to rebuild
        // them.
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = WallpaperPreviewFragment.newInstance(list[position], position)

            override fun getCount(): Int = list.size
        }
        // Set after the adapter so the pager knows the page count; an index past the end is
        // clamped to the last page.
        pager.currentItem = intent.getIntExtra(EXTRA_INDEX, 0)
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_LIST = "list"

        fun buildIntent(context: Context, index: Int, list: ArrayList<WallpaperItemEntity>): Intent {
            return Intent(context, PicturePreviewActivity::class.java)
                    .putExtra(EXTRA_INDEX, index)
                    .putExtra(EXTRA_LIST, list)
        }
    }
}
