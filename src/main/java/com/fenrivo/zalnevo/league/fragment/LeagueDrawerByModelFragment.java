/*
 * Shows a letter-indexed sticky list of equipment models for one category and brand, optionally
 * headed by a tag cloud of hot models, and posts the model the user picks. onCreateView reads the
 * ids from the arguments (made by buildBundle); initView then creates the empty list, the letter
 * map and the adapter, and onReadData loads models on a background thread and hands them to
 * onLoadData on the UI thread. Only after loading does initListener attach the row-click and
 * index-scroller handlers, which jump by the first-position map built in initSelectionLetters. A
 * row tap and a hot-tag tap both end in postSelectedModel, which sends the model id and name under
 * BUS_TAG_DRAWER_MODEL.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntity;
import com.fenrivo.zalnevo.entity.HotModelTagCloudEntityData;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.adapter.HotModelTagCloudAdapter;
import com.fenrivo.zalnevo.adapter.SelectionModelAdapter;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LeagueDrawerByModelFragment extends UmengTrackFragment {


    public static final String BUS_TAG_DRAWER_MODEL = "BusTagDrawerModel";

    public static final String INTENT_EXTER_MODEL_ID = "ModelId";
    public static final String INTENT_EXTER_BRAND_ID = "BrandId";
    public static final String INTENT_EXTER_CATEGORY_ID = "CateGoryId";
    public static final String INTENT_EXTER_IS_SHOW_MODEL = "IsShowModel";

    /**
     * Each id defaults to 0 when the arguments lack it; mModelId marks the row and tag first shown
     * as selected.
     */
    private int mModelId, mBrandId, mCategoryId;
    private boolean mIsShowHotModel;

    private List<DictBrandByModelsEntity> mDataList;
    private SelectionModelAdapter mSelectionModelAdapter;
    StickyHeaderListView mStickyHeaderListView;
    IndexScroller mIndexScroller;
    /**
     * Maps each section letter to the list position of the first model with that letter;
     * getSectionLetter sorts the keys, so the map's own order does not matter.
     */
    private Map<String, Integer> mLetterListIndexMap;
    //热门标签适配器
    private HotModelTagCloudAdapter mHotModelTagCloudAdapter;
    ImageButton mTvBackBtn;
    TextView mTvTitle;
    TextView mTvAction;
    //根布局
    RelativeLayout mRlRootViewToolbar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_sticky_listview, null);
        // These reads must come before initView, which uses mIsShowHotModel, mBrandId and
        // mModelId.
        mCategoryId = getArguments().getInt(INTENT_EXTER_CATEGORY_ID, 0);
        mBrandId = getArguments().getInt(INTENT_EXTER_BRAND_ID, 0);
        mModelId = getArguments().getInt(INTENT_EXTER_MODEL_ID, 0);
        mIsShowHotModel = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_MODEL);
        mTvBackBtn = (ImageButton) view.findViewById(R.id.back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvAction = (TextView) view.findViewById(R.id.tv_action);
        mStickyHeaderListView = view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = view.findViewById(R.id.index_scroller);
        mRlRootViewToolbar= view.findViewById(R.id.root_view_by_toolbar);
        mTvBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back posts this class's simple name under "busBack" for the host to act on.
                FenrivoBus.getDefault().post("busBack",LeagueDrawerByModelFragment.this.getClass().getSimpleName());
            }
        });
        // initView must run first, because onLoadData uses the list, the letter map and the
        // adapter that initView creates.
        initView();
        onReadData();
        return view;
    }

    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread; if the activity is gone or finishing when it
                // returns, the result is dropped.
                final List<DictBrandByModelsEntity> modelList = new EquipmentEntity().getModelsList(mCategoryId, mBrandId);
                if (getActivity() == null || getActivity().isFinishing()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadData(modelList);
                    }
                });
            }
        }).start();
    }

    private void onLoadData(List<DictBrandByModelsEntity> modelList) {
        // Refills the same list object the adapter was built with, so notifyDataSetChanged is
        // enough to show the new rows.
        mDataList.clear();
        mDataList.addAll(modelList);
        initSelectionLetters(modelList);
        mSelectionModelAdapter.notifyDataSetChanged();
        // Listeners are attached only once data is present, so taps and index touches before
        // loading do nothing.
        initListener();
    }


    private void initListener() {
        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a hot-model header added with null data, the ListView's wrapping adapter
                // returns null for the header position, and the check below ignores it.
                DictBrandByModelsEntity model = (DictBrandByModelsEntity) parent.getAdapter().getItem(position);
                if (model == null) return;
                //设置当前选中 型号
                mSelectionModelAdapter.setCurrentModelId(model.getModelId());
                mSelectionModelAdapter.notifyDataSetChanged();

                postSelectedModel(model);
            }
        });

        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

            @Override
            public void OnIndexScrollerTouchChanged(boolean isOnTuching,
                                                    String letter) {
                // Ignores touches before the letter map is filled, or on letters that no model
                // uses.
                if (mLetterListIndexMap == null || mLetterListIndexMap.isEmpty())
                    return;
                if (!mLetterListIndexMap.containsKey(letter))
                    return;
                // 跳到该字母的第一项

                mStickyHeaderListView.setSelection(mLetterListIndexMap.get(letter));
            }
        });
    }

    /**
     * 初始化字母表信息（当添加完数据之后）
     */
    private void initSelectionLetters(List<DictBrandByModelsEntity> modelList) {
        mLetterListIndexMap.clear();
        if (modelList == null || modelList.isEmpty())
            return;
        // 记录每个字母第一次出现的位置
        for (int i = 0; i < modelList.size(); i++) {
            String letter = modelList.get(i).getLetter();
            if (!mLetterListIndexMap.containsKey(letter)) {
                mLetterListIndexMap.put(letter, i);
            }
        }

        String[] sections = getSectionLetter();
        if (sections != null && sections.length > 0) {
            mIndexScroller.setsSections(sections);
        }

    }

    /**
     * Joins the keys with commas, splits them back, and sorts them; for example, keys C, A, B
     * become "C,A,B" and then [A, B, C]. The caller returns early on an empty list, so the map has
     * at least one key here.
     */
    private String[] getSectionLetter() {
        StringBuffer sb = new StringBuffer();
        for (String s : mLetterListIndexMap.keySet()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(s);
        }
        String array[] = sb.toString().split(",");
        Arrays.sort(array);
        return array;
    }

    private void initView() {
        mTvTitle.setText(R.string.selection_model);
        // When the app source is "bbs", the toolbar switches to dark text and a dark back icon on
        // a white background.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvAction.setTextColor(getResources().getColor(R.color.black_3));
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            mTvBackBtn.setImageDrawable(getResources().getDrawable(R.mipmap.bbs_icon_rank_back_black));
            mRlRootViewToolbar.setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
        mDataList = new ArrayList<>();
        mLetterListIndexMap = new ArrayMap<>();
        //是否显示热门标签
        if(mIsShowHotModel){
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_equipment_view_header, null);
            mStickyHeaderListView.addHeaderView(headerView, null, true);
            TagCloudLayout mTagCloudLayoutHot = (TagCloudLayout) headerView.findViewById(R.id.tab_cloudlayout);
            mHotModelTagCloudAdapter=new HotModelTagCloudAdapter(getActivity(),HotModelTagCloudEntityData.getData(mBrandId));
            mHotModelTagCloudAdapter.setCurrentId(mModelId);
            mTagCloudLayoutHot.setAdapter(mHotModelTagCloudAdapter);
            mTagCloudLayoutHot.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
                @Override
                public void itemClick(int position) {
                    HotModelTagCloudEntity hotModelTagCloudEntity= mHotModelTagCloudAdapter.getItem(position);
                    if(hotModelTagCloudEntity==null){
                        return;
                    }
                    //设置当期选中 标签
                    mHotModelTagCloudAdapter.setCurrentId(hotModelTagCloudEntity.getId());
                    mHotModelTagCloudAdapter.notifyDataSetChanged();
                    // Builds a minimal model (brand, id and name only) so tag taps reuse
                    // postSelectedModel, and marks the same id in the list adapter so both views
                    // agree.
                    DictBrandByModelsEntity model=new DictBrandByModelsEntity();
                    //设置当前选中 型号
                    mSelectionModelAdapter.setCurrentModelId(hotModelTagCloudEntity.getId());
                    model.setBrandId(mBrandId);
                    model.setModelId( hotModelTagCloudEntity.getId());
                    model.setModelName(hotModelTagCloudEntity.getValue());
                    mSelectionModelAdapter.notifyDataSetChanged();
                    postSelectedModel(model);
                }
            });

        }
        // The adapter holds mDataList, which stays empty until onLoadData fills it.
        mSelectionModelAdapter = new SelectionModelAdapter(getActivity(), mDataList);
        mStickyHeaderListView.setAdapter(mSelectionModelAdapter);
        //设置当前选中 型号
        mSelectionModelAdapter.setCurrentModelId(mModelId);
    }
    public void postSelectedModel(DictBrandByModelsEntity model) {
        // Only the model id and name leave this fragment, wrapped in a KeyValue.
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_MODEL,new KeyValue<>(model.getModelId(),model.getModelName()));
    }

    /**
     * Makes the arguments that onCreateView reads; isShowModel decides whether the hot-model
     * header appears.
     */
    public static Bundle buildBundle(int categoryId,int brandId,int modelId,boolean isShowModel){
        Bundle bundle=new Bundle();
        bundle.putInt(INTENT_EXTER_CATEGORY_ID,categoryId);
        bundle.putInt(INTENT_EXTER_BRAND_ID,brandId);
        bundle.putInt(INTENT_EXTER_MODEL_ID,modelId);
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_MODEL,isShowModel);
        return bundle;
    }
}
