/*
 * Shows the brands of one equipment category, read from the launching activity's intent, and
 * returns the chosen brand to that activity as a result before finishing it. initView first builds
 * the list, its adapter and the side index bar. onReadData then loads brands on a background
 * thread and hands them to onLoadData on the UI thread. onLoadData refills the shared mDateList,
 * rebuilds the letter-to-position map that drives the index bar, and only then attaches the touch
 * and tap listeners. When the category id is 4, a header row of fixed hot-brand buttons is added,
 * which shifts every list position by one; a pick from either the list or the header goes through
 * selectionEquipmentBrand.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.SelectionBrandAdatper;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.zalnevo.generator.entity.DictBrandEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选品牌页面
 */
public class SelectionBrandFragment extends UmengTrackFragment {
    /**
     * 品牌所属的车系值
     */
    public static final String INTENT_EXTER_BRAND_CATEGORYID = "BrandCategoryId";

    /**
     * Category id from the intent extra "categoryId", 0 when absent; it chooses which brands are
     * loaded, whether the hot header is shown, and it is echoed back in the result.
     */
    private int mNewCategoryId;

    /**
     * 品牌id
     */
    private int mBrandId;
    /**
     * 数据列表
     */
    private List<DictBrandEntity> mDateList;
    /**
     * 右边快速选择
     */
    private IndexScroller mIndexScroller;
    /**
     * 品牌列表
     */
    private StickyHeaderListView mStickyHeaderListView;
    /**
     * 适配器
     */
    private SelectionBrandAdatper mSelectionBrandAdatper;
    /**
     * letter list index map ,建立 A,B,C ... Z 对应的listview index映射
     */
    private Map<String, Integer> mLetterListIndexMap;

    /**
     * 热点品牌
     */

    View.OnClickListener hotOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each header button carries a fixed brand id and name string; it is marked current in
            // the adapter and returned at once without waiting for the list. Views with other ids
            // fall through and do nothing.
            switch (v.getId()) {
                case R.id.komaisu:
                    mSelectionBrandAdatper.setCurrentId(93);
                    selectionEquipmentBrand(93, getString(R.string.hot_momaisu));
                    break;
                case R.id.caterpillar:
                    mSelectionBrandAdatper.setCurrentId(48);
                    selectionEquipmentBrand(48, getString(R.string.hot_caterpillar));
                    break;
                case R.id.hitachi:
                    mSelectionBrandAdatper.setCurrentId(68);
                    selectionEquipmentBrand(68, getString(R.string.hot_hitachi));
                    break;
                case R.id.kobelco:
                    mSelectionBrandAdatper.setCurrentId(78);
                    selectionEquipmentBrand(78, getString(R.string.hot_kobelco));
                    break;
                case R.id.doosan:
                    mSelectionBrandAdatper.setCurrentId(23);
                    selectionEquipmentBrand(23, getString(R.string.hot_doosan));
                    break;
                case R.id.volvo:
                    mSelectionBrandAdatper.setCurrentId(88);
                    selectionEquipmentBrand(88, getString(R.string.hot_volvo));
                    break;
                case R.id.hyundai:
                    mSelectionBrandAdatper.setCurrentId(71);
                    selectionEquipmentBrand(71, getString(R.string.hot_hyundai));
                    break;
                case R.id.sany:
                    mSelectionBrandAdatper.setCurrentId(69);
                    selectionEquipmentBrand(69, getString(R.string.hot_sany));
                    break;
            }
        }
    };

    /**
     * 创建Bundle
     */
    public static Bundle buildBundle() {
        // The bundle stays empty because this fragment reads its inputs from the host activity's
        // intent, not from arguments.
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * 返回当前页面的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_brand, null);
        // Both extras must be read before initView, which uses mNewCategoryId to decide on the
        // header and mBrandId to preselect a row.
        mNewCategoryId = getActivity().getIntent().getIntExtra("categoryId", 0);
        mBrandId = getActivity().getIntent().getIntExtra("SelectIndex", 0);
        initView(view);
        // Loading starts after initView because onLoadData writes into mDateList and
        // mLetterListIndexMap, which are created there.
        onReadData();
        return view;
    }


    private void onReadData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentEntity equipmentEntity = new EquipmentEntity();
                // The brand query runs off the main thread; its result is only used if the
                // activity is still alive.
                final List<DictBrandEntity> listBrand = equipmentEntity.getBrandList(mNewCategoryId);
                // If the activity is gone or finishing once the query returns, the result is
                // dropped so no views are touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onLoadData must run on the UI thread because it changes the adapter's
                        // data and notifies the list.
                        onLoadData(listBrand);

                    }
                });
            }
        }).start();

    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        mStickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        // The header is added before setAdapter below and takes list position 0, which is why
        // index jumps later add 1 for this category.
        if (mNewCategoryId == 4) {
            View filter_brand_hot = LayoutInflater.from(getActivity()).inflate(R.layout.filter_brand_hot, null);
            mStickyHeaderListView.addHeaderView(filter_brand_hot, null, true);
            filter_brand_hot.findViewById(R.id.komaisu).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.caterpillar).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.hitachi).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.kobelco).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.doosan).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.volvo).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.hyundai).setOnClickListener(hotOnclick);
            filter_brand_hot.findViewById(R.id.sany).setOnClickListener(hotOnclick);
        }
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

        //设置滚动条颜色
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        //设置数据源
        mDateList = new ArrayList<DictBrandEntity>();
        mSelectionBrandAdatper = new SelectionBrandAdatper(getActivity(), mDateList);
        // Preselects the brand id passed in the "SelectIndex" extra, 0 when absent.
        mSelectionBrandAdatper.setCurrentId(mBrandId);
        mStickyHeaderListView.setAdapter(mSelectionBrandAdatper);
        mLetterListIndexMap = new HashMap<String, Integer>();
    }

    /**
     * 加载数据
     */
    private void onLoadData(List<DictBrandEntity> equipmentEntities) {
        mDateList.clear();
        mDateList.addAll(equipmentEntities);
        // The map is built from the same list just copied into mDateList, so each stored index
        // matches an adapter row.
        initSelectionLetters(equipmentEntities);
        mSelectionBrandAdatper.notifyDataSetChanged();
        // Listeners are attached only after data arrives, so before the first load the index bar
        // and taps do nothing.
        initListener();
    }

    /**
     * 选择品牌
     */
    private void selectionEquipmentBrand(int brandId, String brandName) {
        Intent intent = new Intent();
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        // The category id travels back with the brand so the caller knows which category the brand
        // belongs to.
        intent.putExtra(INTENT_EXTER_BRAND_CATEGORYID, mNewCategoryId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Finishing the host activity ends the picker; the result set just before is delivered to
        // the caller.
        getActivity().finish();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

            @Override
            public void OnIndexScrollerTouchChanged(boolean flags, String indexTag) {
                // The map is empty until data loads or when the category has no brands, so touches
                // are ignored then.
                if (mLetterListIndexMap == null || mLetterListIndexMap.isEmpty()) {
                    return;
                }
                if (!mLetterListIndexMap.containsKey(indexTag)) {
                    return;
                }
                // Example: if "B" first appears at data index 5 and the category is 4, the header
                // pushes the row to list position 6.
                mStickyHeaderListView.setSelection(mLetterListIndexMap.get(indexTag) + (mNewCategoryId == 4 ? 1 : 0));
            }
        });
        /**
         * 点击
         */
        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list's own adapter so positions that count the
                // header still map correctly; the header was added with null data, so tapping it
                // yields null and is ignored.
                DictBrandEntity dictBrandEntity = (DictBrandEntity) parent.getAdapter().getItem(position);
                if (dictBrandEntity == null) {
                    return;
                }
                // The tapped brand is marked current and redrawn before the result is set and the
                // activity finishes.
                mSelectionBrandAdatper.setCurrentId(dictBrandEntity.getBrandId());
                mSelectionBrandAdatper.notifyDataSetChanged();
                selectionEquipmentBrand(dictBrandEntity.getBrandId(), dictBrandEntity.getBrandName());
            }
        });
    }


    /**
     * 初始化选择数据,筛选选择内容
     */
    private void initSelectionLetters(List<DictBrandEntity> dictBrandEntityList) {
        // Cleared on every load so letters from earlier data do not survive.
        mLetterListIndexMap.clear();
        //过滤判断数据是否可用
        if (dictBrandEntityList == null || dictBrandEntityList.isEmpty()) {
            return;
        }
        //建立映射
        for (int i = 0; i < dictBrandEntityList.size(); i++) {
            DictBrandEntity dictBrandEntity = dictBrandEntityList.get(i);
            String letter = dictBrandEntity.getLetter();
            //缓存
            if (mLetterListIndexMap.containsKey(letter)) {
                // Only the first row for each letter is kept, so a jump lands on the start of that
                // letter: letters A, A, B give A→0 and B→2.
                continue;
            }
            mLetterListIndexMap.put(letter, i);
        }
        //获取所有搜索字母
        String[] sections = getSectionLetter();
        // With no letters there are no sections to set, and the index bar keeps whatever it had.
        if ((sections == null || sections.length <= 0)) {
            return;
        }
        mIndexScroller.setsSections(sections);
    }


    /**
     * 获取所有的选择字符
     */
    private String[] getSectionLetter() {
        StringBuffer buffer = new StringBuffer();
        // HashMap keys come back in no fixed order, so they are joined with commas here and sorted
        // after splitting.
        for (String s : mLetterListIndexMap.keySet()) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(",");
            }
            buffer.append(s);
        }
        String[] results = buffer.toString().split(",");
        // Sorting gives the index bar alphabetical order: keys {C, A, B} become "C,A,B", then [A,
        // B, C].
        Arrays.sort(results);
        return results;
    }


}
