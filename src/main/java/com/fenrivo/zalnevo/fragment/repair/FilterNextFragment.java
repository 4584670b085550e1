/*
 * Shows the second-level service items under one parent in a drawer filter and lets the user
 * toggle them one at a time or all at once. mDefaultSelectedMap is the live selection, which the
 * adapter also receives. mFinalSelectedMap is a snapshot taken when the view is created. The
 * RecyclerView tag records how the screen is left: 0 while open, 1 after OK, 2 after back. OK
 * posts the live map on the bus. Back, or closing the drawer while the tag is still 0, restores
 * the live map from the snapshot, so unconfirmed changes are dropped.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.adapter.repair.RepairShopAddServiceItemAdapter;
import com.fenrivo.zalnevo.entity.repair.RepairDictEntity;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.fenrivo.zalnevo.utils.SerializableNormalMap;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterNextFragment extends ProductBaseFilterFragment<RepairAddServiceTypeEntity> implements DrawerLayout.DrawerListener{
    private static final String PARENT_ID = "ParentId";
    private static final String DEFAULT_SELECTED_MAP = "DefaultSelectedMap";

    /**
     * Parent id whose child items loadData reads from the repair dictionary.
     */
    private int mParentId;
    /**
     * Working selection keyed by item sid; item clicks and the all-type toggle edit it in place.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mDefaultSelectedMap;
    /**
     * Copy of the selection as it stood on entry, used to undo edits on back or on a drawer close
     * without OK.
     */
    private Map<Integer, RepairAddServiceTypeEntity> mFinalSelectedMap = null;

    private RepairShopAddServiceItemAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentId = getArguments().getInt(PARENT_ID);
        // A missing map becomes an empty one, so later containsKey, put and clear calls never see
        // null.
        SerializableNormalMap map = (SerializableNormalMap<Integer, RepairAddServiceTypeEntity>)getArguments().getSerializable(DEFAULT_SELECTED_MAP);
        if(map != null){
            mDefaultSelectedMap = map.getMap();
        }else{
            mDefaultSelectedMap = new HashMap<>();
        }
        // The snapshot is taken before the base view is created, so it holds the selection as
        // passed in and no user edits.
        selectedCopy();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void selectedCopy() {
        mFinalSelectedMap = new HashMap<>();
        mFinalSelectedMap.putAll(mDefaultSelectedMap);
    }

    @Override
    protected void initView(View view) {
        DrawerLayout drawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        // The drawer's close event drives onDrawerClosed, which decides whether to keep or discard
        // edits.
        drawerLayout.setDrawerListener(this);
        super.initView(view);
        // Tag 0 marks the drawer as open with no decision yet; onDrawerClosed restores the
        // snapshot only for this value.
        mRecyclerView.setTag(0);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<RepairAddServiceTypeEntity>() {
            @Override
            public void onItemClick(View view, int position, RepairAddServiceTypeEntity item) {
                if (item == null){
                    return;
                }
                // Toggle by sid. Removing any item means not all are selected, so the all-type
                // text and tag are switched off.
                if(mDefaultSelectedMap.containsKey(item.getSid())){
                    mDefaultSelectedMap.remove(item.getSid());
                    mAdapter.setShowAllTypeText(false);
                    mAdapter.setAllTypeTextTag(false);
                }else{
                    mDefaultSelectedMap.put(item.getSid(),item);
                    // After an add, the all-type text is shown only if the adapter reports that
                    // every item is now selected.
                    if(mAdapter.isSelectedAll()){
                        mAdapter.setShowAllTypeText(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setSetAllTypeOnClickListener(new RepairShopAddServiceItemAdapter.SetAllTypeOnClickListener() {
            @Override
            public void onAllTypeClick(TextView textView) {
                //初始化全部选中文本框
                if(mAdapter.getAllTypeTextTag() == null){
                    // Sets the tag lazily when unset: false as soon as one item is unselected,
                    // otherwise true for a fully selected list.
                    for(RepairAddServiceTypeEntity entity : mList){
                        if(!mDefaultSelectedMap.containsKey(entity.getSid())){
                            mAdapter.setAllTypeTextTag(false);
                            break;
                        }
                        mAdapter.setAllTypeTextTag(true);
                    }
                }
                // If everything is selected, the tap clears every listed item; otherwise it
                // selects all of them, and the tag flips to match.
                boolean allTagActive = (boolean)mAdapter.getAllTypeTextTag();
                mAdapter.setShowAllTypeText(!allTagActive);
                for(RepairAddServiceTypeEntity serviceItem : mList){
                    if(allTagActive){
                        mDefaultSelectedMap.remove(serviceItem.getSid());
                    }else{
                        mDefaultSelectedMap.put(serviceItem.getSid(), serviceItem);
                    }
                    mAdapter.setAllTypeTextTag(!allTagActive);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setStubPageTitle() {
        mTvTitle.setText(getString(com.fenrivo.zalnevo.R.string.select_service_item_title));
    }

    @Override
    protected void showOkBtn() {
        mTvOk.setVisibility(View.VISIBLE);
        mTvOk.setText(getString(com.fenrivo.zalnevo.R.string.ok));
    }

    @Override
    protected void loadData() {
        // Data comes synchronously from the local dictionary for mParentId, not from a network
        // call.
        onDataRead(
                new RepairDictEntity().getDictTwoLevelData(mParentId)
        );
    }

    @Override
    protected void onDataRead(List<RepairAddServiceTypeEntity> dataList) {
        // Null or empty data is ignored, so the previous list and all-type state stay as they
        // were.
        if(dataList == null || dataList.isEmpty()){
            return;
        }
        mList.clear();
        mList.addAll(dataList);
        //设置全部选定
        boolean isTypeItemAll = true;
        mAdatper.notifyDataSetChanged();
        // The all-type text shows only if every loaded sid is already in the selection. For
        // example, loaded sids {1,2} with selection {1,2,5} gives true, and selection {1} gives
        // false.
        for(RepairAddServiceTypeEntity serviceItem : dataList){
            if(!mDefaultSelectedMap.containsKey(serviceItem.getSid())){
                isTypeItemAll = false;
                break;
            }
        }
        if(isTypeItemAll){
            mAdapter.setShowAllTypeText(true);
        }else{
            mAdapter.setShowAllTypeText(false);
        }
    }

    @Override
    protected RecyclerView.Adapter getListViewAdapter(List<RepairAddServiceTypeEntity> dataList) {
        // The adapter gets the same map instance, so its selection state follows edits made here
        // without copying.
        mAdapter = new RepairShopAddServiceItemAdapter(getActivity(), dataList, mDefaultSelectedMap);
        return mAdapter;
    }

    public static Bundle buildBundle(int parenrId , Map<Integer, RepairAddServiceTypeEntity> defaultSelectedMap){
        Bundle bundle = new Bundle();
        bundle.putInt(PARENT_ID, parenrId);
        bundle.putSerializable(DEFAULT_SELECTED_MAP, new SerializableNormalMap<Integer, RepairAddServiceTypeEntity>(defaultSelectedMap));
        return bundle;
    }

    @Override
    public void onClickBack() {
        // Tag 2 means the back path has already restored the snapshot, so onDrawerClosed leaves
        // the map alone.
        mRecyclerView.setTag(2);
        mDefaultSelectedMap.clear();
        // Discards edits by resetting the shared map's contents rather than replacing the map, so
        // the adapter keeps seeing it.
        mDefaultSelectedMap.putAll(mFinalSelectedMap);
        mActivity.switchBackFilterFragment();
    }

    @Override
    public void onClickOk() {
        // Tag 1 keeps the confirmed selection when the drawer then closes.
        mRecyclerView.setTag(1);
        // Listeners on the "ServiceItemToMainContent" event receive the live map itself, not the
        // snapshot.
        FenrivoBus.getDefault().post("ServiceItemToMainContent", mDefaultSelectedMap);
        mActivity.closeDrawers();
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        //切换完后再关闭将状态拷贝
        if(mRecyclerView.getTag() == null){
            return;
        }
        int tag = (int)mRecyclerView.getTag();
        // Only a close that is still in state 0, with neither OK nor back pressed, rolls the
        // selection back to the snapshot.
        if(tag == 0){
            //保持原样
            mDefaultSelectedMap.clear();
            mDefaultSelectedMap.putAll(mFinalSelectedMap);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
