/*
 * Hosts a repair-shop list as the primary fragment and uses a right-side drawer, locked against
 * swipe-opening, as the slot for province, city and service-type filter panels. The panels talk
 * back through three FenrivoBus subscriptions registered in onCreate and released in onDestroy:
 * open requests pick a panel, select events carry a province and optional city, and close events
 * shut the drawer. The chosen area and type are kept in fields so the next panel is built with
 * them. Results reach RepairShopListFragment through updateRegion and updateTable.
 */
package com.fenrivo.zalnevo.activity.repair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import fenrivo.sdk.fragment.FragmentGroupActivity
import fenrivo.sdk.rxbus.FenrivoBus

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity
import com.fenrivo.zalnevo.fragment.repair.RepairShopListFragment
import com.fenrivo.zalnevo.fragment.repair.RepairShopTypeFragmentKt
import com.fenrivo.zalnevo.searchlist.fragment.ProductCityFragment
import com.fenrivo.zalnevo.searchlist.fragment.ProductProvinceFragment
import com.zalnevo.db.entity.Area
import com.zalnevo.db.entity.MaintainServiceTypeModel

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class RepairShopListActivity : FragmentGroupActivity() {

    /**
     * Passed to switchPrimaryFragment; the primary getters ignore the id and always return the
     * list fragment.
     */
    private val REPAIR_SHOP_LIST_FRAGMENT_INDEX = 1
    /**
     * Map that mMySelectedType is pointed back to when a close message equals
     * REPAIR_SHOP_CLOSE_BUS_TAG.
     */
    private val mLastSelectedType = HashMap<String, MaintainServiceTypeModel>()
    /**
     * Current service-type selection given to the type panel; replaced by switchType, updateTable
     * or the close handler.
     */
    private var mMySelectedType: HashMap<String, MaintainServiceTypeModel>? = HashMap()
    /**
     * Selected city, or null when only a province is chosen.
     */
    private var mAreaCity: Area? = null
    private var mAreaProvince: Area? = null
    /**
     * Subscriptions kept only so onDestroy can unregister them.
     */
    private lateinit var mBusDrawer: Subscription
    private lateinit var mCloseDrawer: Subscription
    private lateinit var mSelectDrawer: Subscription

    companion object {

        private const val TAG = "RepairShopListActivity"
        /**
         * Secondary fragment ids shared by switchSecondaryFragment and both secondary getters.
         */
        const val REPAIR_SHOP_LIST_CITY = 1
        const val REPAIR_SHOP_LIST_AREA = 2
        const val REPAIR_SHOP_LIST_TYPE = 3
        /**
         * Bus tags; the close and select tags are handed to the area panels so they post back on
         * the channels subscribed here.
         */
        const val REPAIR_SHOP_OPEN_TAG = "RepairShopListOpenTag"
        const val REPAIR_SHOP_SELECT_TAG = "RepairShopListSelectTag"
        const val REPAIR_SHOP_CLOSE_TAG = "RepairShopListCloseTag"
        const val REPAIR_SHOP_CLOSE_BUS_TAG = "repairShopType"

        fun buildIntent(context: Context): Intent {
            return Intent(context, RepairShopListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Subscribes before the drawer is locked, so panel events are handled from the first
        // frame.
        initDrawerBus()
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * 初始化因为点击打开或关闭提供的bean的切换需要
     */
    private fun initDrawerBus() {
        // Select events with no parent are dropped. With a child, province and city are both
        // applied. With no child, a province whose id equals "0" is applied at once with a null
        // city, while any other province opens the city panel and returns without updating the
        // list.
        mSelectDrawer = FenrivoBus.getDefault().register(REPAIR_SHOP_SELECT_TAG, FilterBusEntity::class.java).subscribe(
                Action1<FilterBusEntity<*, *, *>> {
                    if (null == it || null == it!!.parentEntity)
                        return@Action1
                    mAreaProvince = it.parentEntity as Area

                    // Cleared first so a city from an earlier pick never survives an event without
                    // one.
                    mAreaCity = null
                    if (it!!.childEntity != null) {
                        mAreaCity = it!!.childEntity as Area
                    } else {
                        if (!TextUtils.equals("0", mAreaProvince!!.id)) {
                            switchCity(it)
                            return@Action1
                        }
                    }
                    updateRegion(REPAIR_SHOP_LIST_AREA, mAreaProvince, mAreaCity)
                }, Action1<Throwable> {
            it.printStackTrace()
        }
        )
        mBusDrawer = FenrivoBus.getDefault().register(REPAIR_SHOP_OPEN_TAG, FilterBusEntity::class.java).subscribe(
                Action1<FilterBusEntity<*, *, *>> {
                    // Type 7 opens the province panel; every other type is treated as a
                    // type-selection request.
                    if (it.type == 7)
                        switchProvince(it)
                    else
                        switchType(it)
                    // Marks the freshly switched panel as visible to the user.
                    mCurrentSecondaryFragment.setUserVisibleHint(true)
                }, Action1<Throwable> {
            it.printStackTrace()
        }
        )

        mCloseDrawer = FenrivoBus.getDefault().register(REPAIR_SHOP_CLOSE_TAG, String::class.java).subscribe(
                Action1<String> {
                    // Only this exact string restores the earlier type selection; any other string
                    // just closes the drawer.
                    if (it == REPAIR_SHOP_CLOSE_BUS_TAG) {
                        // Plain assignment, so both fields then refer to the same map object.
                        mMySelectedType = mLastSelectedType
                    }
                    closeDrawer()
                }
        )
    }

    override fun initPrimaryFragment() {
        switchPrimaryFragment(REPAIR_SHOP_LIST_FRAGMENT_INDEX)
    }

    override fun getPrimaryFragmentStubId(fragmentId: Int): Int {
        return R.id.fl_stub
    }

    override fun getPrimaryFragmentClass(fragmentId: Int): Class<out Fragment>? {
        return RepairShopListFragment::class.java
    }

    override fun getPrimaryFragmentArguments(fragmentId: Int): Bundle? {
        return RepairShopListFragment.buildBundle()
    }

    /**
     * Unknown ids yield null.
     */
    override fun getSecondaryFragmentClass(fragmentId: Int): Class<out Fragment>? {
        var fragmentClass: Class<out Fragment>? = null
        when (fragmentId) {
            REPAIR_SHOP_LIST_CITY -> fragmentClass = ProductCityFragment::class.java
            REPAIR_SHOP_LIST_AREA -> fragmentClass = ProductProvinceFragment::class.java
            REPAIR_SHOP_LIST_TYPE -> fragmentClass = RepairShopTypeFragmentKt::class.java
        }
        return fragmentClass
    }

    /**
     * Built at switch time from the current fields, so each panel opens showing the latest
     * province, city or type selection.
     */
    override fun getSecondaryFragmentArguments(fragmentId: Int): Bundle? {
        var argsBundle: Bundle? = null
        when (fragmentId) {
            REPAIR_SHOP_LIST_CITY -> argsBundle = ProductCityFragment.buildBundle(REPAIR_SHOP_CLOSE_TAG, REPAIR_SHOP_SELECT_TAG, mAreaProvince, mAreaCity, false)
            REPAIR_SHOP_LIST_AREA -> argsBundle = ProductProvinceFragment.buildBundle(REPAIR_SHOP_CLOSE_TAG, REPAIR_SHOP_SELECT_TAG, mAreaProvince, mAreaCity, TAG)
            REPAIR_SHOP_LIST_TYPE -> argsBundle = RepairShopTypeFragmentKt.buildBundle(mMySelectedType)
        }
        return argsBundle
    }

    override fun getSecondaryFragmentStubId(fragmentId: Int): Int {
        return R.id.drawer_stub
    }

    protected fun switchProvince(entity: FilterBusEntity<*, *, *>?) {
        // A null entity keeps the previous province and city.
        if (null != entity) {
            mAreaProvince = entity.parentEntity as Area?
            mAreaCity = entity.childEntity as Area?
        }
        switchSecondaryFragment(REPAIR_SHOP_LIST_AREA)
        openDrawer()
    }

    protected fun switchCity(entity: FilterBusEntity<*, *, *>?) {
        if (null != entity) {
            mAreaProvince = entity?.parentEntity as Area?
            mAreaCity = entity?.childEntity as Area?
        }
        switchSecondaryFragment(REPAIR_SHOP_LIST_CITY)
        openDrawer()
    }

    private fun switchType(entity: FilterBusEntity<*, *, *>?) {
        if (null != entity)
            // Casts parentEntity to the type map, so open events other than type 7 must carry that
            // map or null.
            mMySelectedType = entity?.parentEntity as HashMap<String, MaintainServiceTypeModel>?
        switchSecondaryFragment(REPAIR_SHOP_LIST_TYPE)
        openDrawer()
    }

    /**
     * The filter is styled as active only when a province is set; the chosen province and city are
     * then passed to the list.
     */
    private fun updateRegion(type: Int, areaProvince: Area?, areaCity: Area?) {
        if (null != mCurrentPrimaryFragment && mCurrentPrimaryFragment is RepairShopListFragment) {
            val shopListFragment = mCurrentPrimaryFragment as RepairShopListFragment
            shopListFragment.changeFilterRegionStyle(areaProvince != null, type)
            shopListFragment.changeFilterRegionValue(areaProvince, areaCity)
        }
    }

    /**
     * Stores the given selection, styles the filter as active when str is non-empty and pushes the
     * text and map to the list; the drawer closes only when isCloseDrawer is true.
     */
    fun updateTable(type: Int, str: String, mySelectedType: HashMap<String, MaintainServiceTypeModel>, isCloseDrawer: Boolean) {
        mMySelectedType = mySelectedType

        if (null != mCurrentPrimaryFragment && mCurrentPrimaryFragment is RepairShopListFragment) {
            val listFragment = mCurrentPrimaryFragment as RepairShopListFragment
            listFragment.changeFilterRegionStyle(!TextUtils.isEmpty(str), type)
            listFragment.changeFilterTypeValue(str, mMySelectedType)
        }

        if (isCloseDrawer)
            closeDrawer()
    }

    private fun openDrawer() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout) != null)
            // Opens after a 200 ms delay on the main thread, giving the panel switched just before
            // time to be attached.
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.END) }
    }

    /**
     * 关闭侧面板
     */
    fun closeDrawer() {
        // Closes every drawer in the layout.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the primary fragment after the base class has handled them.
        mCurrentPrimaryFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Released before super.onDestroy so no bus event reaches a destroyed activity.
        FenrivoBus.getDefault().unregister(mBusDrawer, mSelectDrawer, mCloseDrawer)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when none is open.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.RIGHT))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        else
            super.onBackPressed()
    }
}
