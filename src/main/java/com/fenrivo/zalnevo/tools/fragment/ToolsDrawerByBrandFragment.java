/*
 * Shows a brand picker drawer. Brands for the category passed in the arguments are loaded on a
 * worker thread into a sticky-header list with a letter index scroller, and a header of fixed
 * hot-brand buttons can be shown above them. onCreateView reads the arguments, builds the views in
 * initView, then starts onReadData, whose result reaches onLoadData on the UI thread. Only then
 * are the letter map and the listeners set up. Picking a list row or a hot-brand button posts the
 * brand id and name on the bus under "BusTagDrawerBrand", and the back button posts "busBack" with
 * this class's simple name.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;
import com.fenrivo.zalnevo.tools.adapter.SelectionBrandFaultCodeAdapter;
import com.fenrivo.zalnevo.tools.entity.FaultCodePrepositionEntity;
import com.zalnevo.generator.entity.FaultCodeBrandEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**品牌抽屉
 */
public class ToolsDrawerByBrandFragment extends UmengTrackFragment {

    /**
     * Argument key for whether the hot-brand header is shown; buildBundle writes it and
     * onCreateView reads it, giving false when the key is absent.
     */
    public static final String INTENT_EXTER_IS_SHOW_HOT_BRAND="showHotBrand";
    StickyHeaderListView mStickyHeaderListView;
    IndexScroller mIndexScroller;
    TextView mTvTitle;

    private SelectionBrandFaultCodeAdapter mSelectionBrandAdatper;
    /**
     * Backing list handed to the adapter in initView; onLoadData refills this same object in
     * place, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<FaultCodeBrandEntity> mDateList;

    /**
     * Values are list positions that already include header rows; initSelectionLetters fills it,
     * and the index scroller listener and getSectionLetter read it.
     */
    private Map<String, Integer> mLetterListIndexMap;//字母index的位置Map，用来跟随滚动
    /**
     * Brand id from the arguments (0 when absent), given to the adapter to mark the current row.
     */
    private int mSelectedBrandId;
    /**
     * Category id from the arguments (0 when absent); it only chooses which brands getBrandList
     * returns.
     */
    private int mSelectedCategoryId;
    private boolean mIsShowHotBrand;
    /**
     * Reused for every hot-brand click: hotOnclick overwrites its id and name before each post, so
     * it holds only the last pick.
     */
    FaultCodeBrandEntity entity=new FaultCodeBrandEntity();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the arguments were set, as buildBundle provides; with none set, the
        // getArguments() calls below throw a NullPointerException.
        View view = inflater.inflate(R.layout.drawer_sticky_listview, null);
        mSelectedBrandId = getArguments().getInt("brandId", 0);
        mSelectedCategoryId = getArguments().getInt("categoryId", 0);
        mIsShowHotBrand = getArguments().getBoolean(INTENT_EXTER_IS_SHOW_HOT_BRAND);
        mTvTitle = view.findViewById(R.id.tv_title);
        mStickyHeaderListView = view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = view.findViewById(R.id.index_scroller);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the simple class name lets a bus listener tell which drawer asked to go
                // back.
                FenrivoBus.getDefault().post("busBack",ToolsDrawerByBrandFragment.this.getClass().getSimpleName());
            }
        });
        // initView must run before onReadData, because onLoadData fills mDateList and
        // mLetterListIndexMap, which initView creates.
        initView();
        onReadData();
        return view;
    }

    /**
     * Builds the arguments that onCreateView reads; these keys must match the getInt and
     * getBoolean calls there.
     */
    public static Bundle buildBundle(int categoryId,int brandId,boolean isShowHotBrand){
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",categoryId);
        bundle.putInt("brandId",brandId);
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_HOT_BRAND,isShowHotBrand);
        return bundle;
    }

    private void initView() {
        mTvTitle.setText(R.string.title_selection_brand);
        if(mIsShowHotBrand){
            View headView= LayoutInflater.from(getActivity()).inflate(R.layout.filter_brand_hot,null);
            // Becomes header row 0 and shifts every brand row down by one position;
            // initSelectionLetters accounts for this through getHeaderViewsCount.
            mStickyHeaderListView.addHeaderView(headView,null,true);
            headView.findViewById(R.id.komaisu).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.caterpillar).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.hitachi).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.kobelco).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.doosan).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.volvo).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.hyundai).setOnClickListener(hotOnclick);
            headView.findViewById(R.id.sany).setOnClickListener(hotOnclick);
        }
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mDateList = new ArrayList<>();
        mSelectionBrandAdatper = new SelectionBrandFaultCodeAdapter(getActivity(), mDateList);
        mSelectionBrandAdatper.setCurrentId(mSelectedBrandId);
        mStickyHeaderListView.setAdapter(mSelectionBrandAdatper);
        mLetterListIndexMap = new HashMap<>();
    }

    /**
     * Loads the brand list off the UI thread and hands it back through runOnUiThread; if the
     * fragment has been detached by then, getActivity() is null and the result is dropped.
     */
    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //品牌数据读取
                final List<FaultCodeBrandEntity> brandList=new FaultCodePrepositionEntity().getBrandList(mSelectedCategoryId);
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadData(brandList);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread. It refills the backing list, rebuilds the letter map from the same
     * data, refreshes the list, and only then attaches the index and row listeners, so those
     * listeners are not in place before the first load.
     */
    private void onLoadData(List<FaultCodeBrandEntity> data) {
        mDateList.clear();
        mDateList.addAll(data);
        initSelectionLetters(data);
        mSelectionBrandAdatper.notifyDataSetChanged();
        initListener();
    }

    /**
     * Maps the index letter of each brand name to its first row (after any header row) and gives
     * the sorted letters to the index scroller. For example, 卡特, 三一, 山推 give {K=0, S=1}.
     */
    private void initSelectionLetters(List<FaultCodeBrandEntity> data) {
        mLetterListIndexMap.clear();
        // On null or empty data the map is left empty and the scroller's sections are not updated.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the first row of each letter is stored, so later rows with the same letter keep the
        // earlier position. With the hot header shown, the example above becomes {K=1, S=2}.
        for (int i = 0; i < data.size(); i++) {
            String letter = CharacterParser.getInstance().getLetter(data.get(i).getBrandName());
            if (!mLetterListIndexMap.containsKey(letter)) {
                mLetterListIndexMap.put(letter, i + mStickyHeaderListView.getHeaderViewsCount());
            }
        }
        mIndexScroller.setsSections(getSectionLetter());
    }

    /**
     * Each hot button sets a fixed brand id and a name from a string resource on the shared
     * entity, then posts the same event that a list row click sends; a view id that matches no
     * case does nothing.
     */
    View.OnClickListener hotOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.hyundai://现代
                    entity.setBrandId(71);
                    entity.setBrandName(getString(R.string.hot_hyundai));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.komaisu://小松
                    entity.setBrandId(93);
                    entity.setBrandName(getString(R.string.hot_momaisu));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.caterpillar://卡特
                    entity.setBrandId(48);
                    entity.setBrandName(getString(R.string.hot_caterpillar));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.hitachi://日立
                    entity.setBrandId(68);
                    entity.setBrandName(getString(R.string.hot_hitachi));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.kobelco://神钢
                    entity.setBrandId(78);
                    entity.setBrandName(getString(R.string.hot_kobelco));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.doosan://斗山

                    entity.setBrandId(23);
                    entity.setBrandName(getString(R.string.hot_doosan));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.volvo://沃尔沃


                    entity.setBrandId(88);
                    entity.setBrandName(getString(R.string.hot_volvo));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
                case R.id.sany://三一

                    entity.setBrandId(69);
                    entity.setBrandName(getString(R.string.hot_sany));
                    mSelectionBrandAdatper.notifyDataSetChanged();
                    postSelectedBrand(entity);
                    break;
            }
        }
    };
    private void initListener() {
        //滑动监听
        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
            @Override
            public void OnIndexScrollerTouchChanged(boolean isHover, String scrollkey) {
                // Touches that come before any letters are mapped, or that land on a letter with
                // no brand, are ignored; otherwise the list jumps to that letter's first row,
                // header offset included.
                if (null != mLetterListIndexMap && !mLetterListIndexMap.isEmpty()) {
                    if (!mLetterListIndexMap.containsKey(scrollkey)) {
                        return;
                    }
                    mStickyHeaderListView.setSelection(mLetterListIndexMap.get(scrollkey));
                }
            }
        });

        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts header rows; a null item, such as the hot-brand header added
                // with null data, is ignored.
                FaultCodeBrandEntity selectBrand = (FaultCodeBrandEntity) parent.getAdapter().getItem(position);
                if(selectBrand == null){
                    return;
                }
                // Marks the new selection before refreshing, so the highlighted row moves to the
                // tapped brand before the event is posted.
                mSelectionBrandAdatper.setCurrentId(selectBrand.getBrandId());
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(selectBrand);
            }
        });
    }

    private void postSelectedBrand(FaultCodeBrandEntity selectBrand){
        // The event carries only the id and name wrapped in a KeyValue, not the entity itself.
        FenrivoBus.getDefault().post("BusTagDrawerBrand", new KeyValue<>(selectBrand.getBrandId(), selectBrand.getBrandName()));
    }

    private String[] getSectionLetter() {
        // Joins the map's keys with commas, then splits and sorts them, because HashMap keys come
        // in no fixed order; for example, keys S and K give "S,K" and then [K, S].
        StringBuffer buffer = new StringBuffer();
        for (String letter:mLetterListIndexMap.keySet()) {
            if(!TextUtils.isEmpty(buffer.toString())){
                buffer.append(",");
            }
            buffer.append(letter);
        }
        String []indexLetterArr=buffer.toString().split(",");
        Arrays.sort(indexLetterArr);
        return indexLetterArr;
    }

}
