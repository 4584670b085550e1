/*
 * Shows a letter-indexed, sticky-header list of product series for one category and brand, and
 * reports the chosen series over the app's event bus. onCreateView reads the arguments packed by
 * newInstance and binds the views. loadSeries then queries models on a worker thread and hands
 * them to setupAdapter on the UI thread, which builds letterIndexMap and attaches the list and
 * index-scroller listeners. A tap posts a type-3 FilterBusEntity carrying the brand and the
 * series, then a close message, and records lastBrandKey, which decides whether a later load
 * preselects the series.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductSeriesAdapter;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车系选择fragment
 */

public class ProductSeriesFragment extends BaseProductNomalEqFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexScroller;
    private ProductSeriesAdapter adapter;

    private String busCloseTag;
    private String drawerSelectedTag;
    private KeyValue<String, String> selectedBrand;
    private String selectedSeries;
    private String categoryChildId;
    private String source;//产品来源，为空时返回键关闭抽屉

    /**
     * 来源的key
     */
    public final static String SOURCE_KEY = "Source";
    /**
     * 传递已选车系的key
     */
    public final static String SELECTED_SERIES_KEY = "selectedSeries";

    public final static String SELECTED_BRAND_ID_KEY = "selectedBrandId";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The keys read below must match the ones newInstance writes; a null category, brand,
        // brand key or series is replaced by "0" where it is used.
        View view = inflater.inflate(R.layout.fragment_product_brand, null);
        busCloseTag = getArguments().getString("drawerBusCloseTag");
        drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        categoryChildId = getArguments().getString("SeletedCategoryChildId");
        selectedBrand = (KeyValue<String, String>) getArguments().getSerializable("SeletedBrandId");
        selectedSeries = getArguments().getString(SELECTED_SERIES_KEY);
        source = getArguments().getString(SOURCE_KEY);
        // Views must be bound before initViews and loadSeries, because both rely on the bound
        // fields.
        ButterKnife.bind(this, view);
        initViews();
        loadSeries();
        return view;
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.product_series));
        // letterIndexMap is created here because buildLetterIndex clears and fills it and needs it
        // to exist.
        letterIndexMap = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Orders section letters by String.compareTo but always puts "#" after every other letter, so
     * {"B", "#", "A"} sorts to A, B, #.
     */
    private static class SortLetter implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            String s1 = (String) lhs;
            String s2 = (String) rhs;
            return compareLetters(s1, s2);
        }

        public int compareLetters(String s1, String s2) {
            if (s1.equals(s2))
                return 0;
            else if (s1.equals("#"))
                return Integer.MAX_VALUE;
            else if (s2.equals("#"))
                return Integer.MIN_VALUE;
            else
                return s1.compareTo(s2);
        }

    }

    private void setupAdapter(List<Model> models) {
        adapter = new ProductSeriesAdapter(getActivity(), models);
        // lastBrandKey is set only in postSelection, so before any selection in this instance the
        // adapter gets "0". After a pick, a reload with the same brand key highlights
        // selectedSeries.
        if (selectedBrand == null||!selectedBrand.getKey().equals(lastBrandKey)){//如果没有选中品牌或则换了品牌是不能预先定位车系的
            adapter.setSelectedModelId("0");
        }else{
            adapter.setSelectedModelId(selectedSeries == null ? "0" : selectedSeries);
        }
        buildLetterIndex(models);
        mStickyHeaderListview.setAdapter(adapter);
        bindListeners();

    }
    private String lastBrandKey;
    private Map<String, Integer> letterIndexMap;//字母索引map，key为字母，value为相应item的index

    /**
     * 异步加载
     */
    private void loadSeries() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; a null category, brand or brand key is sent as "0".
                final List<Model> brands = queryModels(categoryChildId == null ? "0" : categoryChildId, selectedBrand == null ? "0" : (selectedBrand.getKey() == null ? "0" : selectedBrand.getKey()), true);
                // Skips the UI update when the fragment has left its activity meanwhile.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves adapter null, so bindListeners never runs and
                        // setSelectedSeries only stores the value.
                        if (!brands.isEmpty()) {
                            setupAdapter(brands);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 创建索引map
     *
     * @param models
     */

    private void buildLetterIndex(List<Model> models) {
        // Cleared first so that a rebuild on new models drops the letters of the previous list.
        letterIndexMap.clear();
        if (models == null || models.isEmpty()) return;
        for (int i = 0; i < models.size(); i++) {
            Model brand = models.get(i);
            // Models with id "0" get no letter entry, and each letter keeps only its first
            // position: for models [id "0", A, A, B] the map is A→1, B→3.
            if (brand.getId().equals("0")) continue;
            String fristPinyin = brand.getEnFirstChar();
            if (!letterIndexMap.containsKey(fristPinyin)) {
                letterIndexMap.put(fristPinyin, i);
            }
        }
        // The scroller receives sections only when getSectionLetters yields at least one entry.
        String[] sectionTitle = getSectionLetters();
        if (sectionTitle != null && sectionTitle.length > 0) {
            mIndexScroller.setsSections(sectionTitle);//索引导航栏
        }
    }

    private String[] getSectionLetters() {
        // Keys are joined with commas and split back into an array so that SortLetter can sort
        // them, since HashMap key order is not defined.
        StringBuffer index = new StringBuffer();
        for (String s : letterIndexMap.keySet()) {
            if (!TextUtils.isEmpty(index.toString())) index.append(",");
            index.append(s);
        }
        String sections = index.toString();
        String[] localStrings = sections.split(",");
        Arrays.sort(localStrings, new SortLetter());
        return localStrings;
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        // With no source, the drawer is closed through the close tag. Otherwise the parent is cast
        // to BaseBrandAndSeriesGroupFragment, so the cast throws for any other parent, and the
        // parent is asked to show the brand list again.
        if (TextUtils.isEmpty(source))
            FenrivoBus.getInstance().post(busCloseTag, "");
        else
            ((BaseBrandAndSeriesGroupFragment) getParentFragment()).showBrand(null);

    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Reached only from setupAdapter, after adapter has been assigned.
        if (adapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Model brand = (Model) parent.getAdapter().getItem(position);
                    // A null item posts a selection with null id and name. A model with a null id
                    // is highlighted as "-1" but posted with its null id.
                    if (brand == null) {
                        postSelection(null, null);
                    } else {
                        adapter.setSelectedModelId(brand.getId() == null ? "-1" : brand.getId());
                        adapter.notifyDataSetChanged();
                        postSelection(brand.getId(), brand.getName());
                    }

                }
            });
        }
        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void onIndexTouchChange(boolean touchorout, String touchword) {
                    // Touching "热" jumps to the top and a letter missing from the map is ignored;
                    // with an empty map every touch scrolls to position 0.
                    int touchPosition = 0;
                    if (letterIndexMap != null && !letterIndexMap.isEmpty()) {
                        if (touchword.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        }
                        if (!letterIndexMap.containsKey(touchword)) return;
                        touchPosition = letterIndexMap.get(touchword);
                    }
                    mStickyHeaderListview.setSelection(touchPosition);
                }
            });
        }
    }

    /**
     * 发送选择消息
     */
    private void postSelection(String selectId, String selectName) {
        FilterBusEntity<KeyValue<String, String>> filterBusEntity = new FilterBusEntity<>();
        // The brand is sent as the parent entity and the series as the child, and the selection is
        // posted before the close message on the bus.
        filterBusEntity.setType(3);
        filterBusEntity.setParentEntity(selectedBrand);
        filterBusEntity.setChildEntity(new KeyValue<String, String>(selectId, selectName));

        FenrivoBus.getInstance().post(drawerSelectedTag, filterBusEntity);
        FenrivoBus.getInstance().post(busCloseTag, "");
        // Recording the brand key here lets the next setupAdapter preselect selectedSeries only
        // while the brand key stays the same.
        lastBrandKey = selectedBrand == null ? "" : selectedBrand.getKey();
    }

    /**
     * Lets a caller change the highlighted series. If the list is not loaded yet, only the field
     * is stored, and setupAdapter uses it only under the brand-key rule.
     */
    public void setSelectedSeries(String selectedSeries) {
        this.selectedSeries = selectedSeries;
        if (adapter != null) {
            adapter.setSelectedModelId(selectedSeries == null ? "0" : selectedSeries);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds only the argument Bundle, not a fragment; the caller attaches it so that onCreateView
     * can read these keys.
     */
    public static Bundle newInstance(String busCloseTag, String drawerSelectedTag, String categoryId, KeyValue<String, String> brand, String series, String source) {

        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", busCloseTag);
        bundle.putString("DrawerSelectedTag", drawerSelectedTag);
        bundle.putString("SeletedCategoryChildId", categoryId);
        bundle.putSerializable("SeletedBrandId", brand);
        bundle.putString(SELECTED_SERIES_KEY, series);
        bundle.putString(SOURCE_KEY, source);
        return bundle;
    }
}
