/*
 * First-level menu for choosing repair service items, built on ProductBaseFilterFragment. Items
 * come synchronously from RepairDictEntity and are shown by an adapter that also receives the map
 * of items already selected. Tapping an item asks the host activity, through FragmentNextInter, to
 * switch to the next level with that item's sid and the same map. Back closes the host's drawers,
 * and the OK button is hidden.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.repair.RepairShopAddServiceParentAdapter;
import com.fenrivo.zalnevo.common.FragmentNextInter;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.fenrivo.zalnevo.utils.SerializableNormalMap;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.List;
import java.util.Map;

/**
 * 维修服务项目一级菜单
 */
public class FilterFragment extends ProductBaseFilterFragment<RepairAddServiceTypeEntity> {
    /**
     * Selections passed in through buildBundle and keyed by Integer; shared with the adapter and
     * forwarded to the next level.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mDefaultSelectedMap;

    private RepairShopAddServiceParentAdapter mRepairShopAddServiceParentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vgAct, Bundle savedInstanceState) {
        // Arguments must come from buildBundle: without the key, getMap is called on null and
        // throws. The map is read before the base onCreateView so it is set before
        // getListViewAdapter can run.
        mDefaultSelectedMap = ((SerializableNormalMap<Integer, RepairAddServiceTypeEntity>)
                getArguments().getSerializable("DefaultSelectedMap")).getMap();
        return super.onCreateView(inflater,vgAct,savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIbBack.setOnClickListener(this);
        // Uses the adapter assigned in getListViewAdapter, so super.initView must have requested
        // it by this point.
        mRepairShopAddServiceParentAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<RepairAddServiceTypeEntity>(){
            @Override
            public void onItemClick(View view, int position, RepairAddServiceTypeEntity item) {
                // Taps are ignored for a null item or for a host that does not implement
                // FragmentNextInter.
                if(item!=null && getActivity() instanceof FragmentNextInter){
                    ((FragmentNextInter)getActivity()).switchFragmentNext(item.getSid(),
                            mDefaultSelectedMap);
                }
            }
        });
    }

    @Override
    protected void setStubPageTitle() {
        mTvTitle.setText(getString(R.string.select_service_item_title));
    }

    @Override
    protected void showOkBtn() {
        mTvOk.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        RepairDictEntity repairDictEntity = new RepairDictEntity();
        // Data is read synchronously and handed straight to onDataRead.
        List<RepairAddServiceTypeEntity> data = repairDictEntity.getDictServiceFirstLevelData(0);
        onDataRead(data);
    }


    @Override
    protected void onDataRead(List<RepairAddServiceTypeEntity> data) {
        // Null or empty data leaves the current list and adapter unchanged.
        if (data == null || data.isEmpty())
            return;
        mList.clear();
        mList.addAll(data);
        mAdatper.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.Adapter getListViewAdapter(List<RepairAddServiceTypeEntity> list) {
        mRepairShopAddServiceParentAdapter= new RepairShopAddServiceParentAdapter(getActivity(),
                list,mDefaultSelectedMap);
        return mRepairShopAddServiceParentAdapter;
    }

    @Override
    protected void onClickBack() {
        mActivity.closeDrawers();
    }

    public static Bundle buildBundle(Map<Integer, RepairAddServiceTypeEntity> defaultSelectedMap) {
        Bundle bundle = new Bundle();
        // Wrapped because the Bundle stores the map only as a Serializable; onCreateView unwraps
        // it with getMap.
        bundle.putSerializable("DefaultSelectedMap", new SerializableNormalMap<>(defaultSelectedMap));
        return bundle;
    }
}
