/*
 * Shows the maintenance service types loaded from MaintainServiceApi and lets the user pick
 * several of them, or the single entry with id "0", then reports the choice to the hosting
 * RepairShopListActivity. onViewCreated runs initView, which builds the adapter and button
 * handlers, then loadData, then initSelectMap, which fills mMySelectedType from the map passed in
 * through buildBundle. mMySelectedType, keyed by model id, is the selection state shared by the
 * adapter and every click handler. Clear and confirm both rebuild the comma-joined id string from
 * it before calling updateTable.
 */
package com.fenrivo.zalnevo.fragment.repair

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import fenrivo.sdk.rxbus.FenrivoBus
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity
import com.fenrivo.zalnevo.adapter.repair.RepairFilterByTypeAdatper
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.fenrivo.zalnevo.searchlist.prdContrller.api.MaintainServiceApi
import com.fenrivo.zalnevo.utils.CloneUtil
import com.zalnevo.db.entity.MaintainServiceTypeModel

import java.io.Serializable

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RepairShopTypeFragmentKt : Fragment() {
    private var mDataList: MutableList<MaintainServiceTypeModel> = ArrayList()
    /**
     * Map read from the "map" argument; the selection that is edited is a separate HashMap built
     * from CloneUtil.clone of it.
     */
    private var mLastSelectedType: HashMap<String, MaintainServiceTypeModel>? = null
    private var mMySelectedType: HashMap<String, MaintainServiceTypeModel>? = null

    private val maintainServiceApi = MaintainServiceApi()
    internal lateinit var mAdapter: RepairFilterByTypeAdatper
    private var mFilterTypeStr: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_repair_shop_type, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        initSelectMap()

    }

    private fun initView() {
        (view!!.findViewById<View>(R.id.tv_action) as TextView).visibility = View.GONE
        (view!!.findViewById<View>(R.id.tv_title) as TextView).setText(R.string.type_sort)
        (view!!.findViewById<View>(R.id.repair_filter_recycleview) as FenrivoRecycleView).layoutManager = LinearLayoutManager(activity)
        // The adapter is given the same mDataList instance that loadData later refills in place,
        // so notifyDataSetChanged alone shows the new rows.
        mAdapter = RepairFilterByTypeAdatper(activity, mDataList)
        mAdapter.setSelected(mMySelectedType)
        (view!!.findViewById<View>(R.id.repair_filter_recycleview) as FenrivoRecycleView).adapter = mAdapter
        mAdapter.setOnItemClickListener(object : ZalneVoRecycleViewBaseAdapter.OnItemClickListener<MaintainServiceTypeModel> {
            override fun onItemClick(view: View?, i: Int, model: MaintainServiceTypeModel?) {
                if (model == null) return
                // Id "0" is exclusive: with {3,5} selected, clicking it leaves only {0}.
                if (model.id == "0") {
                    mMySelectedType!!.clear()
                    mMySelectedType!![model.id] = model
                } else {
                    // Clicking an already selected type toggles it off.
                    if (mMySelectedType!!.containsKey(model.id)) {
                        mMySelectedType!!.remove(model.getId())
                        // An empty selection does not stay after a click, because the entry with id
                        // "0" from the list is put back in its place.
                        if (mMySelectedType!!.size == 0) {
                            mDataList.firstOrNull { it.id == "0" }?.let { mMySelectedType!!["0"] = it }
                        }
                    } else {
                        // Picking a specific type drops "0": with {0} selected, clicking 7 leaves
                        // {7}.
                        mMySelectedType!!.remove("0")
                        mMySelectedType!![model.getId()] = model
                    }
                }
                mAdapter.setSelected(mMySelectedType)
                mAdapter.notifyDataSetChanged()
            }
        })

        (view!!.findViewById<View>(R.id.tv_back) as ImageView).setOnClickListener { FenrivoBus.getDefault().post("RepairShopListCloseTag", "repairShopType") }
        (view!!.findViewById<View>(R.id.tv_clear_btn) as TextView).setOnClickListener(object : View.OnClickListener {
            // Unlike deselecting the last item, clearing does not restore the "0" entry, so the
            // map stays empty and the id string becomes "".
            override fun onClick(view: View) {
                mMySelectedType!!.clear()
                mAdapter.notifyDataSetChanged()
                mFilterTypeStr = getFilterTypeStr(mMySelectedType)
                (activity as RepairShopListActivity).updateTable(3, mFilterTypeStr!!, mMySelectedType!!, false)
            }
        })

        (view!!.findViewById<View>(R.id.tv_ok_btn) as TextView).setOnClickListener(object : View.OnClickListener {
            // Confirm sends the same data as clear but with true as the last argument.
            override fun onClick(view: View) {
                mFilterTypeStr = getFilterTypeStr(mMySelectedType)
                (activity as RepairShopListActivity).updateTable(3, mFilterTypeStr!!, mMySelectedType!!, true)
            }
        })
    }

    private fun initSelectMap() {
        // requireArguments throws if the fragment was created without arguments; a missing "map"
        // value starts an empty selection.
        if (requireArguments().getSerializable("map") != null) {
            mLastSelectedType = requireArguments().getSerializable("map") as HashMap<String, MaintainServiceTypeModel>
        }
        mMySelectedType = if (mLastSelectedType == null) {
            HashMap()
        } else CloneUtil.clone(mLastSelectedType as Serializable) as HashMap<String, MaintainServiceTypeModel>
        // Runs after initView, so the adapter first gets the map at this point, and clicks, which
        // only arrive after onViewCreated, find it non-null.
        mAdapter.setSelected(mMySelectedType)
        mAdapter.notifyDataSetChanged()
    }

    private fun loadData() {
        // selectAll runs on a new thread and its list is handed to the subscriber on the main
        // thread, where the adapter may be touched.
        Observable.create(Observable.OnSubscribe<List<MaintainServiceTypeModel>> { subscriber ->
            subscriber.onNext(maintainServiceApi.selectAll())
            subscriber.onCompleted()
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe { infoDOS ->
            mDataList.clear()
            mDataList.addAll(infoDOS)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 筛选的分类id
     */
    private fun getFilterTypeStr(map: Map<String, MaintainServiceTypeModel>?): String {
        // A null or empty map gives "".
        return if (map == null || map.isEmpty()) "" else {
            val id = StringBuffer()
            for (str in map.keys) {
                // A comma goes before every id but the first; ids follow HashMap key order, so
                // {3,5} may give "3,5" or "5,3".
                if (!TextUtils.isEmpty(id.toString())) {
                    id.append(",")
                }
                id.append(map.getValue(str).getId())
            }
            return id.toString()
        }
    }

    companion object {
        /**
         * Stores the map under the "map" key that initSelectMap reads; a null map is allowed and
         * means no prior selection.
         */
        fun buildBundle(map: HashMap<String, MaintainServiceTypeModel>?): Bundle {
            val args = Bundle()
            args.putSerializable("map", map)
            return args
        }
    }
}
