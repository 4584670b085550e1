/*
 * Shows the models of one category and brand in a sticky-header list with an A–Z index bar, and
 * sends the user's pick to the hosting drawer activity. onCreateView reads the arguments, starts a
 * background load of the model list, then builds the adapter over the shared models list. The load
 * result is delivered on the main thread, and that cannot happen until onCreateView returns, so
 * the adapter and letterPositions already exist by then. Each result refills models, rebuilds the
 * letter-to-position index, binds the item and index listeners, and checks and scrolls to the
 * preselected model when all ids are set.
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

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.adapter.ProductEqSelectSeriesAdapter;
import com.fenrivo.zalnevo.dao.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Function: 系列列表
 */
public class ProductEqSelectSeriesFragment extends BaseProductFragment {

    /**
     * Bundle keys shared by createArguments and readArguments.
     */
    public static final String BusTagDrawerModelKey = "BusTagDrawerModel";
    public static final String CateGoryIdKey = "CateGoryId";
    public static final String CateGoryNameKey = "CateGoryName";
    public static final String ModelIdKey = "ModelId";
    public static final String ModelNameKey = "ModelName";
    public static final String IsIntentKey = "isIntent";
    /**
     * Holds the same string as ModelNameKey, so both constants address one bundle entry.
     */
    public static final String ModelNameKey1 = "ModelName";
    /**
     * Set in initViews; the click handlers call back into it.
     */
    protected BasicEqProductDrawerActivity activity;

    /**
     * The same list instance is handed to the adapter, so updateModels changes its contents in
     * place instead of replacing it.
     */
    protected List<Model> models;
    /**
     * Maps an uppercase first letter to the list index of the first model that has it; rebuilt on
     * every load.
     */
    private Map<String, Integer> letterPositions;


    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexSroller;


    private ProductEqSelectSeriesAdapter adapter;
    private String categoryId; // 大类id
    private String brandId; // 品牌id
    private String brandName;
    private String modelId; // 型号id
    private String categoryName; // 大类名称
    private String modelName; // 型号名称
    private String selectedModelName; // 上一次选择的型号名称
    private String childCategoryId;//子类id





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_province, null);
        ButterKnife.bind(this, view);
        // readArguments must come before loadSeries, because the background task reads categoryId,
        // childCategoryId and brandId.
        readArguments();
        loadSeries();
        initViews();
        return view;
    }

    /**
     * Requires arguments built by createArguments. getArguments() returning null would throw here.
     * modelName and selectedModelName both come from the same key.
     */
    public void readArguments() {
        categoryId = getArguments().getString(CateGoryIdKey);
        brandId = getArguments().getString("SeletedBrandId");
        modelId = getArguments().getString(ModelIdKey);
        modelName = getArguments().getString(ModelNameKey);
        categoryName = getArguments().getString(CateGoryNameKey);
        brandName = getArguments().getString("BrandName");
        selectedModelName = getArguments().getString(ModelNameKey);
        childCategoryId=getArguments().getString("childCategoryId");

    }

    /**
     * Pushes the starting selection back into the adapter whenever the page becomes visible again.
     * Before onCreateView the adapter is null, so nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.setSelectedModelId(modelId);
                adapter.setSelectedModelName(selectedModelName);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.product_series));
        letterPositions = new HashMap<>();
        // Keeps a list that is already assigned and creates one only when none exists.
        if (models == null) {
            models = new ArrayList<>();
        }
        // The host must be a BasicEqProductDrawerActivity, or this cast throws ClassCastException.
        activity = (BasicEqProductDrawerActivity) getActivity();

        // init IndexSroller
        mIndexSroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));// 被选中的字母颜色
        mIndexSroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));// 普通状态下字母颜色
        mIndexSroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));// 普通状态下背景色
        adapter = new ProductEqSelectSeriesAdapter(getActivity(), models);
        adapter.setSelectedModelId(modelId);
        adapter.setSelectedModelName(selectedModelName);
        mStickyHeaderListview.setAdapter(adapter);
    }

    /**
     * Skips entries whose id is "0" and records only the first index for each letter. Example: ids
     * ["0", "a1" (Alpha), "a2" (Apex), "b1" (Beta)] give A→1 and B→3.
     */
    private void buildLetterIndex(List<Model> models) {
        letterPositions.clear();
        if (models == null || models.isEmpty()) {
            return;
        }
        for (int i=0;i<models.size();i++){
            if (!models.get(i).getId().equals("0")) {
                // only normal model that should building letters
                String firstPinYinChar = models.get(i).getEnFirstChar().toUpperCase();// first character  enFirstChar 获取英文首字母
                if (!letterPositions.containsKey(firstPinYinChar)) {
                    letterPositions.put(firstPinYinChar, i);
                }
            }
        }

        // 快速构建所有的首字母
        String[] letters = buildSectionLetters();
        // If every model has id "0", the map stays empty. Splitting the empty join then yields one
        // empty string, which still passes this check.
        if (letters != null && letters.length > 0) {
            this.mIndexSroller.setsSections(letters);
        }
    }

    /**
     * 获取字典顺序“A-Z,#”这样排序的字符串数组
     */
    private String[] buildSectionLetters() {
        // Joins the map keys with commas, then splits them back into an array so they can be
        // sorted.
        StringBuffer keysStrBuffer = new StringBuffer();
        for (String key : letterPositions.keySet()) {
            if (!TextUtils.isEmpty(keysStrBuffer.toString())) {
                keysStrBuffer.append(",");
            }
            keysStrBuffer.append(key);
        }
        String[] keys = keysStrBuffer.toString().split(",");
        // For example, {"B", "#", "A"} sorts to A, B, #.
        Arrays.sort(keys, new SortLetter());
        return keys;
    }

    // 按字母排序，"#"排在最后
    private static class SortLetter implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareLetters((String) o1, (String) o2);
        }

        /**
         * Places "#" after every other key. All other keys fall back to String.compareTo, which
         * compares by character code.
         */
        public int compareLetters(String lhs, String rhs) {
            if (lhs.equals(rhs)) {
                return 0;
            } else if (lhs.equals("#")) {
                return Integer.MAX_VALUE;
            } else if (rhs.equals("#")) {
                return Integer.MIN_VALUE;
            } else {
                return lhs.compareTo(rhs);
            }
        }
    }


    /**
     * Picks the category to query. If categoryId is "0" the query stays "0". Otherwise
     * childCategoryId is used when it is not "0", and categoryId when it is. Example: categoryId
     * "12" with child "0" queries "12"; with child "34" it queries "34".
     */
    private void loadSeries() {
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                // 拉取型号耗时操作
                String categoryIds="0";
                if (!categoryId.equals("0")&&!childCategoryId.equals("0")){
                    categoryIds=childCategoryId;
                }else if (!categoryId.equals("0")&&childCategoryId.equals("0")){
                    categoryIds=categoryId;
                }
                subscriber.onNext(getModelList(categoryIds,brandId,false)); // 下载系列
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
                    @Override
                    public Observable<List<Model>> call(List<Model> item) {
                        return Observable.just(item);
                    }
                }).subscribe(new Action1<List<Model>>() {
            @Override
            public void call(List<Model> items) {
                // Refills the list before indexing it. An empty or null result leaves the old rows
                // in place but clears the letter index.
                updateModels(items);
                buildLetterIndex(items); // 创建索引
                bindListeners(); // 绑定监听事件

                //用于进入时定位到已选型号
                if (!categoryId.equals("0") && !brandId.equals("0") && !modelId.equals("0")) {
                    mStickyHeaderListview.requestFocus();
                    for (int i  = 0; i < items.size(); i++) {
                        if (modelId.equals(items.get(i).getId())) {
                            mStickyHeaderListview.setItemChecked(i,true);
                            mStickyHeaderListview.setSelection(i);
                            mStickyHeaderListview.smoothScrollToPosition(i);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                // Load failures are only printed; the list keeps its previous contents.
                t.printStackTrace();
            }
        });
    }

    private void bindListeners() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Model model = (Model)adapterView.getAdapter().getItem(position);
                if (model != null) {
                    String lastModelId = model.getId();
                    // modelId is never reassigned after readArguments, so this always compares
                    // against the starting model. Picking any other model clears the name-based
                    // highlight.
                    if (!modelId.equals(lastModelId)) {
                        adapter.setSelectedModelName("");
                    }
                    adapter.setSelectedModelId(lastModelId);
                    adapter.notifyDataSetChanged();
                    activity.applyFullFilter(categoryId, brandId, brandName, lastModelId, model.getName(), false);
                }
            }
        });
        // Letters without an entry are ignored. "热" always jumps to the top. When the map is
        // empty, every touch selects position 0.
        if (mIndexSroller != null) {
            // 热属于第一个
            mIndexSroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void onTouchChange(boolean background, String letter) {
                    int setPosition = 0;
                    if (letterPositions != null && !letterPositions.isEmpty()) {
                        if (letter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        }
                        if (!letterPositions.containsKey(letter)) {
                            return;
                        }
                        setPosition = letterPositions.get(letter);
                    }
                    mStickyHeaderListview.setSelection(setPosition);
                }
            });
        }
    }

    /**
     * Only a non-empty list replaces the contents, and notifying the adapter redraws the rows.
     */
    protected void updateModels(List<Model> list) {
        if (list != null && !list.isEmpty()) {
            models.clear();
            models.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public static Bundle createArguments(String categoryId, String categoryName,String childCategoryId, String brandId, String brandName, String modelId, String modelName, String modelNameparam) {
        Bundle args = new Bundle();
        args.putString(CateGoryIdKey, categoryId);
        args.putString("SeletedBrandId", brandId);

        args.putString(ModelIdKey, modelId);
        args.putString(ModelNameKey, modelName);
        args.putString("BrandName", brandName);
        args.putString(CateGoryNameKey, categoryName);
        // This put uses the same key as the modelName put above, so this value is the one
        // readArguments sees.
        args.putString(ModelNameKey1, modelNameparam);
        args.putString("childCategoryId", childCategoryId);
        return args;
    }


    /**
     * Reopens the activity's filter drawer. This relies on activity having been set in initViews.
     */
    @OnClick(R.id.tv_back)
    public void onBackClick() {
        activity.showFilterDrawer();
    }


}
