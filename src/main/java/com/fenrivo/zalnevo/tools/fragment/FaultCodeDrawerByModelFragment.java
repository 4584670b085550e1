/*
 * Shows a drawer list of the fault-code models for one category and brand, read from the local
 * cache, with a letter index bar and, when asked, a header of hot-model tags. onCreateView reads
 * the arguments written by buildBundle and builds the views in initView; onReadData then queries
 * the models on a background thread and hands them to onLoadData on the UI thread. onLoadData
 * fills the shared list, builds the letter index and attaches the click listeners. Picking a row
 * or a hot tag highlights it and posts its model id and name on the bus under "BusTagDrawerModel";
 * the back button posts "busBack" with this fragment's simple class name.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.HotModelTagCloudAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntity;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntityData;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;
import com.fenrivo.zalnevo.tools.adapter.SelectionModelFaultCodeAdapter;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.zalnevo.generator.entity.FaultCodeModelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 故障代码抽屉机型
 */
public class FaultCodeDrawerByModelFragment extends UmengTrackFragment {

    StickyHeaderListView mStickyHeaderListView;

    IndexScroller mIndexScroller;

    private SelectionModelFaultCodeAdapter mSelectionModelAdapter;
    /**
     * The same list instance the adapter holds; onLoadData refills it in place, so reassigning it
     * would cut the adapter off from the data.
     */
    private List<FaultCodeModelEntity> mDataList;
    /**
     * Maps each index letter to the list position of its first model, header rows included;
     * initSelectionLetters fills it and the index scroller listener reads it.
     */
    private Map<String, Integer> mLetterListIndexMap;
    private HotModelTagCloudAdapter mHotModelTagCloudAdapter;
    private int mCategoryId;
    private int mBrandId;
    private boolean mIsShowHotModel;
    /**
     * The model to highlight on open, in both the list and the hot tags; it is 0 when the argument
     * is absent.
     */
    private int mModelId;

    public static final String INTENT_EXTER_MODEL_ID = "ModelId";
    public static final String INTENT_EXTER_IS_SHOW_MODEL = "IsShowModel";

    TextView mTvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.drawer_sticky_listview, null);

        mCategoryId = getArguments().getInt("categoryId", 0);
        mBrandId = getArguments().getInt("brandId", 0);
        mModelId = getArguments().getInt(INTENT_EXTER_MODEL_ID, 0);
        // Defaults to false, so the hot-model header is left out unless the caller asks for it.
        mIsShowHotModel = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_MODEL);
        mTvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        mStickyHeaderListView = (StickyHeaderListView) inflate.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) inflate.findViewById(R.id.index_scroller);
        inflate.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenrivoBus.getDefault().post("busBack", FaultCodeDrawerByModelFragment.this.getClass().getSimpleName());
            }
        });
        // initView must run before onReadData because it creates mDataList, the adapter and the
        // letter map that onLoadData fills. It also adds the header whose count offsets the letter
        // positions.
        initView();
        onReadData();
        return inflate;
    }

    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database query runs off the UI thread. The activity is looked up only
                // afterwards because the fragment may have been detached meanwhile, and in that
                // case the result is dropped.
                List<FaultCodeModelEntity> models = new FaultCodePrepositionEntity().getModelsList(mCategoryId, mBrandId);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadData(models);
                    }
                });
            }
        }).start();
    }

    private void onLoadData(List<FaultCodeModelEntity> models) {
        mDataList.clear();
        mDataList.addAll(models);
        initSelectionLetters(models);
        mSelectionModelAdapter.notifyDataSetChanged();
        // Row and index-bar listeners are attached only here, so touches on them before the models
        // arrive do nothing.
        initListener();
    }

    /**
     * Maps the index letter of each model name to its first row (after any header row) and gives
     * the letters, sorted, to the index scroller. For example, PC200, PC60, SY75 give {P=0, S=2}.
     */
    private void initSelectionLetters(List<FaultCodeModelEntity> models) {
        mLetterListIndexMap.clear();
        if (models == null || models.isEmpty()) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            String letter = CharacterParser.getInstance().getLetter(models.get(i).getModelName());
            if (!mLetterListIndexMap.containsKey(letter)) {
                // Only the first position per letter is kept, so a letter jumps to its first row.
                // With the hot header present every position shifts by one, giving P=1 and S=3 for
                // the example above.
                mLetterListIndexMap.put(letter, i + mStickyHeaderListView.getHeaderViewsCount());
            }
        }
        StringBuffer sb = new StringBuffer();
        // ArrayMap keys do not come in alphabetical order, hence the join, split and sort below.
        // The map is non-empty here, so sections has at least one entry.
        for (String letter : mLetterListIndexMap.keySet()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(letter);
        }
        String[] sections = sb.toString().split(",");
        Arrays.sort(sections);
        mIndexScroller.setsSections(sections);
    }

    private void initListener() {
        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header row too. The header was added with null data, so
                // tapping it yields null and is ignored.
                FaultCodeModelEntity item = (FaultCodeModelEntity) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }

                mSelectionModelAdapter.setCurrentModelId(item.getModelId());
                mSelectionModelAdapter.notifyDataSetChanged();

                postSelectedModel(item);
            }
        });

        //IndexScroller 监听
        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
            @Override
            public void OnIndexScrollerTouchChanged(boolean isTouch, String letter) {
                // Touches on letters that have no model leave the list where it is.
                if (mLetterListIndexMap == null || mLetterListIndexMap.isEmpty()) {
                    return;
                }
                if (mLetterListIndexMap.containsKey(letter)) {
                    // Scrolls so the first model of that letter is at the top; the stored position
                    // already includes the header.
                    mStickyHeaderListView.setSelection(mLetterListIndexMap.get(letter));
                }
            }
        });
    }

    private void initView() {
        mTvTitle.setText(R.string.selection_model);
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mDataList = new ArrayList<>();
        mSelectionModelAdapter = new SelectionModelFaultCodeAdapter(getActivity(), mDataList);
        mStickyHeaderListView.setAdapter(mSelectionModelAdapter);

        mSelectionModelAdapter.setCurrentModelId(mModelId);

        mLetterListIndexMap = new ArrayMap<>();

        if (!mIsShowHotModel) {
            return;
        }
        // The header is added only when hot models are to be shown, and this sets the header count
        // used in initSelectionLetters.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_equipment_view_header, null);
        mStickyHeaderListView.addHeaderView(headerView, null, true);

        TagCloudLayout tagCloudLayout = (TagCloudLayout) headerView.findViewById(R.id.tab_cloudlayout);
        // The hot tags come from HotModelTagCloudEntityData for this brand and are not part of the
        // database list.
        mHotModelTagCloudAdapter = new HotModelTagCloudAdapter(getActivity(), HotModelTagCloudEntityData.getData(mBrandId));
        mHotModelTagCloudAdapter.setCurrentId(mModelId);
        tagCloudLayout.setAdapter(mHotModelTagCloudAdapter);

        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                HotModelTagCloudEntity drawerEntity = mHotModelTagCloudAdapter.getItem(position);
                if (drawerEntity == null) {
                    return;
                }

                mHotModelTagCloudAdapter.setCurrentId(drawerEntity.getId());
                mHotModelTagCloudAdapter.notifyDataSetChanged();

                // Builds a partial entity with only the brand id, model id and name, which is
                // enough for postSelectedModel because that method reads just the id and the name;
                // the category id stays unset.
                FaultCodeModelEntity modelEntity = new FaultCodeModelEntity();

                // Keeps the list highlight in step with the tapped tag, so the same model is
                // marked in both places.
                mSelectionModelAdapter.setCurrentModelId(drawerEntity.getId());
                modelEntity.setBrandId(mBrandId);
                modelEntity.setModelId(drawerEntity.getId());
                modelEntity.setModelName(drawerEntity.getValue());

                mSelectionModelAdapter.notifyDataSetChanged();

                postSelectedModel(modelEntity);
            }
        });
    }

    public void postSelectedModel(FaultCodeModelEntity modelEntity) {
        // Listeners receive a KeyValue of model id and model name, not the entity itself.
        FenrivoBus.getDefault().post("BusTagDrawerModel", new KeyValue<>(modelEntity.getModelId(), modelEntity.getModelName()));
    }

    /**
     * The keys must match those read in onCreateView, where "categoryId" and "brandId" are also
     * written as literals.
     */
    public static Bundle buildBundle(int cid, int brandId, int modelId, boolean isShowModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", cid);
        bundle.putInt("brandId", brandId);
        bundle.putInt(INTENT_EXTER_MODEL_ID, modelId);
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_MODEL, isShowModel);
        return bundle;
    }
}
