/*
 * Shows a brand picker in a side drawer. Its arguments give the preselected brand, the category
 * whose brands are loaded, and whether a row of hot-brand shortcuts heads the list. Brands are
 * read on a background thread and handed to the UI thread. There they fill the adapter's list,
 * build a map from each letter to its first position, and feed the sorted letters to the index
 * scroller. Touching a letter jumps the list to that position, and tapping a brand or a hot
 * shortcut posts its id and name on the event bus under BUS_TAG_DRAWER_BRAND.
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

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.league.adapter.LeagueSelectionBrandAdatper;
import com.zalnevo.generator.entity.DictBrandEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联盟品牌选择右侧边栏
 */
public class LeagueDrawerByBrandFragment extends UmengTrackFragment {

    /**
     * Bus tag under which the chosen brand is posted as a KeyValue of brand id and brand name;
     * subscribers listen on this tag.
     */
    public static final String BUS_TAG_DRAWER_BRAND = "BusTagDrawerBrand";
    /**
     * Argument keys read in onCreateView; buildBundle writes these same keys, so the two must stay
     * in step.
     */
    public static final String INTENT_EXTER_BRAND_ID = "BrandId";
    public static final String INTENT_EXTER_CATEGORY_ID = "CategoryId";
    public static final String INTENT_EXTER_IS_SHOW_HOT_BRAND = "showHotBrand";
    ImageButton mTvBackBtn;
    TextView mTvTitle;
    StickyHeaderListView mStickyHeaderListView;
    IndexScroller mIndexScroller;
    TextView mTvAction;
    RelativeLayout mRlRootViewToolbar;
    /**
     * Category whose brands are loaded; 0 when the argument is absent.
     */
    private int mSelectedCategoryId;
    private boolean mIsShowHotBrand;
    private LeagueSelectionBrandAdatper mSelectionBrandAdatper;
    /**
     * Brand id highlighted by the adapter when the drawer opens; 0 when no argument was given.
     */
    private int mSelectedBrandId;
    /**
     * Backing list handed to the adapter once; onLoadData refills it in place so the adapter keeps
     * reading the same list object.
     */
    private List<DictBrandEntity> mDateList;
    /**
     * Maps each brand letter to the first list position holding it; the index scroller jumps with
     * it and its keys become the scroller's sections.
     */
    private Map<String, Integer> mLetterListIndexMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.drawer_sticky_listview, null);
        // Arguments must have been set, for example from buildBundle, before the view is created.
        mSelectedBrandId = getArguments().getInt(LeagueDrawerByBrandFragment.INTENT_EXTER_BRAND_ID, 0);
        mSelectedCategoryId = getArguments().getInt(LeagueDrawerByBrandFragment.INTENT_EXTER_CATEGORY_ID, 0);
        mIsShowHotBrand = getArguments().getBoolean(LeagueDrawerByBrandFragment.INTENT_EXTER_IS_SHOW_HOT_BRAND);
        mTvBackBtn = (ImageButton) view.findViewById(R.id.tv_back_btn);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvAction = (TextView) view.findViewById(R.id.tv_action);
        mStickyHeaderListView = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);
        mRlRootViewToolbar = (RelativeLayout) view.findViewById(R.id.root_view_by_toolbar);

        mTvBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back event carries this class's simple name, so a listener on "busBack" can
                // tell which drawer sent it.
                FenrivoBus.getDefault().post("busBack", LeagueDrawerByBrandFragment.this.getClass().getSimpleName());
            }
        });

        // initView must run before onReadData, because it creates the list, adapter and letter map
        // that onLoadData fills.
        initView();

        onReadData();
        return view;
    }

    private void initView() {
        mTvTitle.setText(R.string.title_selection_brand);
        if (mIsShowHotBrand) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_brand_hot, null);
            // The header is added with null data; the item listener returns early when the item it
            // reads is null.
            mStickyHeaderListView.addHeaderView(headerView, null, true);
            headerView.findViewById(R.id.komaisu).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.caterpillar).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.hitachi).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.kobelco).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.doosan).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.volvo).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.hyundai).setOnClickListener(hotOnclick);
            headerView.findViewById(R.id.sany).setOnClickListener(hotOnclick);

        }
        // Index bar colours: one while hovering a letter, one otherwise, on a transparent
        // background.
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        // Starts empty; the adapter shows nothing until onLoadData runs on the UI thread.
        mDateList = new ArrayList<DictBrandEntity>();
        mSelectionBrandAdatper = new LeagueSelectionBrandAdatper(getActivity(), mDateList);
        // Preselects the brand passed in the arguments so its row is highlighted once data
        // arrives.
        mSelectionBrandAdatper.setCurrentId(mSelectedBrandId);
        mStickyHeaderListView.setAdapter(mSelectionBrandAdatper);

        mLetterListIndexMap = new HashMap<String, Integer>();

        mTvAction.setTextColor(getResources().getColor(R.color.black_3));
        mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
        mTvBackBtn.setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
        mRlRootViewToolbar.setBackgroundColor(getResources().getColor(R.color.c_white));

    }

    /**
     * Loads brands for mSelectedCategoryId off the main thread, then posts the result to the UI
     * thread. If the activity is gone or finishing by then, the result is dropped and the list
     * stays empty.
     */
    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EquipmentEntity equipmentEntity = new EquipmentEntity();
                // 查品牌;
                final List<DictBrandEntity> brandList = equipmentEntity.getBrandList(mSelectedCategoryId);
                if (getActivity() == null || getActivity().isFinishing()) {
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
     * Runs on the UI thread. It rebuilds the letter index before notifying the adapter. Listeners
     * are attached only here, so letter touches and taps before the data arrives do nothing.
     */
    private void onLoadData(List<DictBrandEntity> brandList) {
        mDateList.clear();
        mDateList.addAll(brandList);
        initSelectionLetters(brandList);
        mSelectionBrandAdatper.notifyDataSetChanged();
        initListener();
    }

    private void initListener() {
        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

            @Override
            public void OnIndexScrollerTouchChanged(boolean isTouch, String letter) {

                // With no letters loaded, or with a letter that no brand has, the touch leaves the
                // list where it is.
                if (mLetterListIndexMap == null || mLetterListIndexMap.isEmpty()) {
                    return;
                }
                if (!mLetterListIndexMap.containsKey(letter)) {
                    return;
                }
                // Jumps to the first brand of that letter; with brands A, A, B, touching B selects
                // position 2.
                mStickyHeaderListView.setSelection(mLetterListIndexMap.get(letter));
            }
        });


        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictBrandEntity colEntity = (DictBrandEntity) parent.getAdapter().getItem(position);

                if (colEntity == null) {
                    return;
                }

                // Moves the highlight to the tapped brand and redraws before the choice is posted.
                mSelectionBrandAdatper.setCurrentId(colEntity.getBrandId());
                mSelectionBrandAdatper.notifyDataSetChanged();

                postSelectedBrand(colEntity);
            }
        });
    }

    /**
     * Sends the brand id and name as a KeyValue under BUS_TAG_DRAWER_BRAND; list taps and hot
     * shortcuts both go through here.
     */
    private void postSelectedBrand(DictBrandEntity dictBrandEntity) {
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_BRAND, new KeyValue(dictBrandEntity.getBrandId(), dictBrandEntity.getBrandName()));
    }

    /**
     * Only the first index seen for each letter is kept. For example, letters A, A, B give A→0 and
     * B→2.
     */
    private void initSelectionLetters(List<DictBrandEntity> colList) {
        mLetterListIndexMap.clear();

        if (colList == null || colList.isEmpty()) {
            return;
        }

        for (int index = 0; index < colList.size(); index++) {
            DictBrandEntity colEntity = colList.get(index);
            String letter = colEntity.getLetter();
            if (!mLetterListIndexMap.containsKey(letter)) {
                mLetterListIndexMap.put(colEntity.getLetter(), index);
            }
        }

        // Sections are only pushed to the scroller when at least one letter was collected.
        String[] sectionLetter = getSectionLetter();
        if (sectionLetter != null && sectionLetter.length > 0) {
            mIndexScroller.setsSections(sectionLetter);
        }
    }

    /**
     * Joins the map keys with commas, splits them back into an array and sorts it, because HashMap
     * key order is unspecified; keys B, A become "B,A" and then [A, B].
     */
    private String[] getSectionLetter() {
        StringBuffer strBuffer = new StringBuffer();
        for (String key : mLetterListIndexMap.keySet()) {
            if (!TextUtils.isEmpty(strBuffer.toString())) {
                strBuffer.append(",");
            }
            strBuffer.append(key);
        }
        String[] letters = strBuffer.toString().split(",");
        Arrays.sort(letters);
        return letters;
    }

    /**
     * Builds the arguments this fragment reads in onCreateView: category to load, brand to
     * highlight, and whether to show the hot-brand header.
     */
    public static Bundle buildBundle(int categroyId, int brandId, boolean showHotBrand) {
        Bundle bundle = new Bundle();
        bundle.putInt(LeagueDrawerByBrandFragment.INTENT_EXTER_CATEGORY_ID, categroyId);
        bundle.putInt(LeagueDrawerByBrandFragment.INTENT_EXTER_BRAND_ID, brandId);
        bundle.putBoolean(LeagueDrawerByBrandFragment.INTENT_EXTER_IS_SHOW_HOT_BRAND, showHotBrand);
        return bundle;
    }

    /**
     * A single entity reused by every hot-brand click; its id and name are overwritten just before
     * each post.
     */
    DictBrandEntity entity = new DictBrandEntity();

    /**
     * Each hot-brand view is tied to a fixed brand id and a string resource for its name, and a
     * click posts that pair exactly like a list tap. The adapter's current id is not changed here,
     * so the list highlight stays where it was.
     */
    View.OnClickListener hotOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.komaisu) {
                entity.setBrandId(93);
                entity.setBrandName(getString(R.string.hot_momaisu));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.caterpillar) {
                entity.setBrandId(48);
                entity.setBrandName(getString(R.string.hot_caterpillar));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.hitachi) {
                entity.setBrandId(68);
                entity.setBrandName(getString(R.string.hot_hitachi));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.kobelco) {
                entity.setBrandId(78);
                entity.setBrandName(getString(R.string.hot_kobelco));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.doosan) {
                entity.setBrandId(23);
                entity.setBrandName(getString(R.string.hot_doosan));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.volvo) {
                entity.setBrandId(88);
                entity.setBrandName(getString(R.string.hot_volvo));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.hyundai) {
                entity.setBrandId(71);
                entity.setBrandName(getString(R.string.hot_hyundai));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

            if (v.getId() == R.id.sany) {
                entity.setBrandId(69);
                entity.setBrandName(getString(R.string.hot_sany));
                mSelectionBrandAdatper.notifyDataSetChanged();
                postSelectedBrand(entity);
            }

        }

    };
}
