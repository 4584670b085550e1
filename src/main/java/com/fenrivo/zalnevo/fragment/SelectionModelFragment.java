/*
 * Shows the models of one brand in one category and returns the chosen model to the calling
 * activity. Category, brand and preselected model ids come from the activity intent. initView may
 * add a header of hot-model tags; afterwards a worker thread fetches the models and onLoadData
 * attaches the list adapter and the listeners on the UI thread. Both a list row and a hot tag lead
 * to selectionEquipmentBrand, which returns a model id and name under the two extra keys and
 * finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.HotModelTagCloudAdapter;
import com.fenrivo.zalnevo.adapter.SelectionModelAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntity;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntityData;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;

import java.util.List;

public class SelectionModelFragment extends UmengTrackFragment {
    /**
     * Used both for the incoming preselected model id and for the returned chosen id, so a caller
     * can pass a previous result straight back in.
     */
    public static final String INTENT_EXTER_MODELID    = "ModelId";

    /**
     * Extra key for the returned model name.
     */
    public static final String ITNENT_EXTER_MODEL      = "Model";

    private StickyHeaderListView mStickyHeaderListView;

    private SelectionModelAdapter mSelectionModelAdapter;

    //当前 categoryId
    private int mCategoryId;

    private int mBrandId;

    private int mModelId;

    /**
     * Set only when the hot-tag header is added; it stays null otherwise.
     */
    private HotModelTagCloudAdapter mHotModelTagCloudAdapter;

    /**
     * Stays null when no header is added, and initListener checks it before wiring tag clicks.
     */
    private TagCloudLayout mTagCloudLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_brand, null);

        mCategoryId = getActivity().getIntent().getIntExtra("categoryId", 0);
        mBrandId = getActivity().getIntent().getIntExtra("brandId", 0);
        mModelId = getActivity().getIntent().getIntExtra(SelectionModelFragment.INTENT_EXTER_MODELID, 0);

        initView(view);

       onReadData();

        return view;
    }

    private void initView(View view) {
        mStickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);

        // Hot tags are looked up by brand id alone.
        List<HotModelTagCloudEntity> entityList = HotModelTagCloudEntityData.getData(mBrandId);
        // 类别 4 时显示热门型号标签
        if(mCategoryId == 4 && null != entityList && entityList.size() != 0 && !entityList.isEmpty()){
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_equipment_view_header, null);
            mTagCloudLayout = (TagCloudLayout) headView.findViewById(R.id.tab_cloudlayout);
            // The header is added here, before onReadData attaches the list adapter.
            mStickyHeaderListView.addHeaderView(headView,null,true);

            mHotModelTagCloudAdapter = new HotModelTagCloudAdapter(getActivity(), HotModelTagCloudEntityData.getData(mBrandId));
            // The preselected model id also marks the matching hot tag.
            mHotModelTagCloudAdapter.setCurrentId(mModelId);
            mTagCloudLayout.setAdapter(mHotModelTagCloudAdapter);
        }

    }

    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The model query runs off the UI thread for the given category and brand.
                final List<DictBrandByModelsEntity> modelList = new EquipmentEntity().getModelsList(mCategoryId, mBrandId);

                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLoadData(modelList);
                        }
                    });
                }
            }
        }).start();
    }

    private void onLoadData(List<DictBrandByModelsEntity> modelList) {
        // With no models, no adapter or listeners are set, so any hot tags shown also ignore
        // clicks.
        if(null == modelList || modelList.isEmpty()) {
            return;
        }

        mSelectionModelAdapter = new SelectionModelAdapter(getActivity(),modelList);
        mSelectionModelAdapter.setCurrentModelId(mModelId);
        mStickyHeaderListView.setAdapter(mSelectionModelAdapter);

        initListener();
    }

    private void initListener() {
        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the list's own adapter at the clicked position; a null
                // item ends the click with no result.
                DictBrandByModelsEntity item = (DictBrandByModelsEntity) parent.getAdapter().getItem(position);
                if(null == item) {
                  return;
                }

                mSelectionModelAdapter.setCurrentModelId(item.getModelId());
                // Redraws the rows so only the newly chosen model is marked.
                mSelectionModelAdapter.notifyDataSetChanged();

                selectionEquipmentBrand(item.getModelId(), item.getModelName());
            }
        });

        // The tag layout exists only when initView added the header.
        if(null != mTagCloudLayout){
            mTagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void itemClick(int position) {
                    HotModelTagCloudEntity item = mHotModelTagCloudAdapter.getItem(position);
                    if(null == item) {
                        return;
                    }

                    mHotModelTagCloudAdapter.setCurrentId(item.getId());
                    mHotModelTagCloudAdapter.notifyDataSetChanged();

                    // A tag's id is returned as the model id and its value as the model name, the
                    // same extras as a list row.
                    selectionEquipmentBrand(item.getId(), item.getValue());
                }
            });
        }
    }

    private void selectionEquipmentBrand(int modelId,String modelName) {
        //返回上一界面，并告知其选中的modelid
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_EXTER_MODELID, modelId);
        returnIntent.putExtra(ITNENT_EXTER_MODEL, modelName);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        // The result is set before finish so the caller receives the extras.
        getActivity().finish();
    }

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }
}
