/*
 * Shows a brand picker inside a drawer. Brands load in the background and fill a sticky-header
 * list that has an alphabet index scroller, and a header grid above the list shows hot brands.
 * onCreateView reads ids and names from the bundle that newArguments builds, binds the views, and
 * then calls setupViews, which creates the adapters and listeners and starts loadBrands. When the
 * brand load finishes on the main thread, the list restores the earlier brand and model choice,
 * and letterPositions maps each first letter to a list index for the scroller. A tap on a brand or
 * a hot brand is passed to the drawer activity, and carries a model id when the brand's only model
 * is "其它".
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

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.adapter.ProductEqSelectBrandAdapter;
import com.fenrivo.zalnevo.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 品牌 ：筛选页面
 */

public class ProductEqSelectBrandFragment extends BaseProductFragment {
    /**
     * Keys for the bundle that newArguments writes and onCreateView reads back. The two model-name
     * keys are the literals at those two places, not constants.
     */
    public static final String CATEGORY_ID_ARG = "CategoryId";
    public static final String CHILD_ID_ARG = "ChildId";
    public static final String SELECTED_BRAND_ID_ARG = "SeletedBrandId";
    public static final String CATEGORY_NAME_ARG = "CategoryName";
    public static final String BRAND_NAME_ARG = "BrandName";
    public static final String DEFAULT_CATEGORY_ID_ARG = "DefaultCategoryId";
    public static final String DEFAULT_CHILD_CATEGORY_ID_ARG = "DefaultChildCategoryId";
    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexSroller;

    private ProductEqSelectBrandAdapter brandAdapter;
    private ProductHotByBrandAdapter hotBrandAdapter;
    private NoScrollGridView hotBrandGrid;
    private String categoryId;
    private String selectedBrandId;
    private String childId;
    private String categoryName;
    private String brandName, modelName, lowercaseModelName;
    /**
     * Set on each tap in the main list: true when the tapped brand's only model is "其它", false
     * otherwise.
     */
    private boolean otherModelSelected;

    /**
     * Maps an upper-cased first letter to the index of the first brand with that letter, for
     * example {A=0, B=2}. buildLetterIndex rebuilds it, and the index scroller listener reads it.
     */
    private Map<String, Integer> letterPositions;
    /**
     * Each list is handed to its adapter once and then filled in place with clear and addAll,
     * followed by notifyDataSetChanged.
     */
    private List<Brand> brands;
    private List<Brand> hotBrands;
    private TextView hotCategoryLabel;
    private String defaultCategoryId, defaultChildCategoryId;
    /**
     * Cast from the host activity in setupViews. Every selection result and the back action go
     * through it.
     */
    protected BasicEqProductDrawerActivity drawerActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_province, null);
        // Binding must happen before setupViews, which reads all three bound fields.
        ButterKnife.bind(this, view);

        // getArguments must be non-null, so the fragment needs a bundle such as the one
        // newArguments builds. A missing id defaults to "0", which the code treats as no id. A
        // missing name stays null.
        categoryId = getArguments().getString(CATEGORY_ID_ARG, "0");
        selectedBrandId = getArguments().getString(SELECTED_BRAND_ID_ARG, "0");
        childId = getArguments().getString(CHILD_ID_ARG, "0");
        categoryName = getArguments().getString(CATEGORY_NAME_ARG);
        brandName = getArguments().getString(BRAND_NAME_ARG);
        // These two keys differ only in case. "ModelName" fills modelName and "modelName" fills
        // lowercaseModelName, matching the two model-name parameters of newArguments.
        modelName = getArguments().getString("ModelName");
        lowercaseModelName = getArguments().getString("modelName");
        defaultCategoryId = getArguments().getString(DEFAULT_CATEGORY_ID_ARG, "0");
        defaultChildCategoryId = getArguments().getString(DEFAULT_CHILD_CATEGORY_ID_ARG, "0");
        setupViews();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.debug("lj", "123");
        }
    }

    private void setupViews() {
        mTvTitle.setText(getString(R.string.title_selection_brand));
        letterPositions = new HashMap<String, Integer>();
        // The host must be a BasicEqProductDrawerActivity, or this cast throws ClassCastException.
        drawerActivity = (BasicEqProductDrawerActivity) getActivity();
        mIndexSroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexSroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        mIndexSroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        hotBrands = new ArrayList<>();
        hotBrandAdapter = new ProductHotByBrandAdapter(getActivity(), hotBrands);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_hot_layout, null);
        hotBrandGrid = (NoScrollGridView) headerView.findViewById(R.id.nsg_product_brand_hot);
        hotCategoryLabel = (TextView) headerView.findViewById(R.id.tv_hot_catgory);
        // The hot-brand header is added with null data. A tap on it in the main list therefore
        // yields a null item, which the item listener ignores.
        mStickyHeaderListview.addHeaderView(headerView, null, true);
        hotBrandGrid.setAdapter(hotBrandAdapter);

        brands = new ArrayList<>();
        brandAdapter = new ProductEqSelectBrandAdapter(getActivity(), brands);
        mStickyHeaderListview.setAdapter(brandAdapter);
        setupBrandListeners();
        loadBrands();

    }

    /**
     * Starts two separate loads, one for the full brand list and one for the hot brands. Each runs
     * on its own new thread and delivers its result on the main thread, so the two callbacks may
     * arrive in either order.
     */
    private void loadBrands() {
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                // Picks the narrowest id given: childId when both ids are set, categoryId when
                // only the category is set, and "0" otherwise. For example, categoryId "12" and
                // childId "0" give "12".
                String tempId = (!categoryId.equals("0") && !childId.equals("0")) ? childId :
                        (!categoryId.equals("0") && childId.equals("0") ? categoryId : "0");
                List<Brand> brands = loadBrandList(tempId, false);
                subscriber.onNext(brands);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brandList) {
                // An empty result leaves the current list, the selection and the letter index
                // unchanged.
                if (!brandList.isEmpty()) {
                    brands.clear();
                    brands.addAll(brandList);
                    brandAdapter.setSelectedBrandId(selectedBrandId);
                    // Restores the chosen model. When the selected brand's only model is "其它",
                    // lowercaseModelName is shown only if the category, and the child when it is
                    // set, equal the default pair. Otherwise modelName is used, or
                    // lowercaseModelName when modelName is null. With categoryId "0" no model name
                    // is set in either branch.
                    if (getModelsByBrand(selectedBrandId).size() == 1 && getModelsByBrand(selectedBrandId).get(0).getName().equals("其它")) {
                        if (!categoryId.equals("0") && !childId.equals("0")) {
                            if (categoryId.equals(defaultCategoryId) && childId.equals(defaultChildCategoryId)) {
                                brandAdapter.setSelectedModelName(lowercaseModelName);
                            }
                        } else if (!categoryId.equals("0") && childId.equals("0")) {
                            if (categoryId.equals(defaultCategoryId)) {
                                brandAdapter.setSelectedModelName(lowercaseModelName);
                            }
                        }

                    } else {
                        if (!categoryId.equals("0") && !childId.equals("0")) {
                            if (modelName == null) {
                                brandAdapter.setSelectedModelName(lowercaseModelName);
                            } else {
                                brandAdapter.setSelectedModelName(modelName);
                            }
                        } else if (!categoryId.equals("0") && childId.equals("0")) {
                            if (modelName == null) {
                                brandAdapter.setSelectedModelName(lowercaseModelName);
                            } else {
                                brandAdapter.setSelectedModelName(modelName);
                            }
                        }

                    }

                    brandAdapter.notifyDataSetChanged();
                    // The letter index is rebuilt after every non-empty load, so the scroller's
                    // positions follow the current list.
                    buildLetterIndex(brands);
                    //找到已选品牌的确切位置让其选中
                    if (!categoryId.equals("0") && !selectedBrandId.equals("0")) {
                        mStickyHeaderListview.requestFocus();
                        if (categoryId == null || childId == null) {
                            return;
                        }
                        if (categoryId.equals(defaultCategoryId) && childId.equals(defaultChildCategoryId)) {
                            // The loop scans the whole list without stopping at a match. If an id
                            // appears twice, the last match ends up selected and scrolled to.
                            for (int i = 0; i < brands.size(); i++) {
                                if (selectedBrandId.equals(brands.get(i).getId())) {
                                    mStickyHeaderListview.setItemChecked(i, true);
                                    mStickyHeaderListview.setSelection(i);
                                    mStickyHeaderListview.smoothScrollToPosition(i);
                                }
                            }
                        } else {
                            brandAdapter.setSelectedModelName("");
                        }

                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {
                String tempId = (!categoryId.equals("0") && !childId.equals("0")) ? childId :
                        (!categoryId.equals("0") && childId.equals("0") ? categoryId : "0");
                List<Brand> brands = loadHotBrandList(tempId);
                subscriber.onNext(brands);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Brand>, Observable<List<Brand>>>() {
                    @Override
                    public Observable<List<Brand>> call(final List<Brand> subCategories) {
                        return Observable.just(subCategories);
                    }
                }).subscribe(new Action1<List<Brand>>() {
            @Override
            public void call(List<Brand> brands) {
                // When hot brands exist, the grid gets its tap listener. Otherwise only the hot
                // label is hidden, and the header view stays in the list.
                if (!brands.isEmpty() && brands.size() != 0) {
                    hotBrands.clear();
                    hotBrands.addAll(brands);
                    hotBrandAdapter.notifyDataSetChanged();
                    setupHotBrandListener();
                } else {
                    hotCategoryLabel.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Records the first index for each upper-cased first English letter, so picking a letter jumps
     * to the first brand with that letter. For brands with letters A, A, B the map becomes A to 0
     * and B to 2. Null or empty input leaves the map empty and the scroller's sections unchanged.
     */
    private void buildLetterIndex(List<Brand> brands) {
        letterPositions.clear();
        if (brands == null || brands.isEmpty()) {
            return;
        }
        String firstLetter;
        for (int i = 0; i < brands.size(); i++) {
            firstLetter = brands.get(i).getEnFirstChar().toUpperCase();
            if (!letterPositions.containsKey(firstLetter)) {
                letterPositions.put(firstLetter, i);
            }
        }
        String[] sectionLetter = collectSectionLetters();
        if (sectionLetter != null && sectionLetter.length > 0) {
            mIndexSroller.setsSections(sectionLetter);
        }
    }

    /**
     * Joins the map keys with commas, splits them back into an array and sorts it. This gives, for
     * example, ["A","B","Z"] whatever order the HashMap iterates in.
     */
    private String[] collectSectionLetters() {
        StringBuffer sb = new StringBuffer();
        Set<String> keySet = letterPositions.keySet();
        for (String key : keySet) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(key);
        }
        String[] tmp = sb.toString().split(",");
        Arrays.sort(tmp);
        return tmp;
    }

    private void setupBrandListeners() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter at this position. Brand rows give a
                // Brand, and the header gives null.
                Brand model = (Brand) parent.getAdapter().getItem(position);
                if (model != null) {
                    String brandId;
                    // A brand without an id is passed on as "0".
                    if (model.getId() == null) {
                        brandId = "0";
                    } else {
                        brandId = model.getId();
                    }
                    String brandName = model.getName();
                    // Choosing a different brand clears the model name, so the old brand's model
                    // no longer shows as chosen.
                    if (!brandId.equals(selectedBrandId)) {
                        brandAdapter.setSelectedModelName("");
                    }
                    brandAdapter.setSelectedBrandId(brandId);
                    brandAdapter.notifyDataSetChanged();
                    // A brand whose only model is "其它" is reported through selectBrandWithModel,
                    // with that model's id. Every other brand goes through selectBrand with the
                    // brand alone.
                    if (getModelsByBrand(model.getId()).size() == 1 && getModelsByBrand(model.getId()).get(0).getName().equals("其它")) {
                        otherModelSelected = true;
                        drawerActivity.selectBrandWithModel(categoryId, brandId, brandName, getModelsByBrand(model.getId()).get(0).getId(), model.getName(), true);
                    } else {
                        otherModelSelected = false;
                        drawerActivity.selectBrand(categoryId, brandId, brandName, true);
                    }

                }

            }
        });
        if (mIndexSroller != null) {
            mIndexSroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

                @Override
                public void adjustScrollPosition(boolean isShow, String text) {
                    // With an empty map, any touch jumps to position 0. "热" jumps to the top,
                    // where the hot-brand header sits. A known letter jumps to its recorded index,
                    // and an unknown letter leaves the list where it is.
                    int i = 0;
                    if (letterPositions == null || letterPositions.isEmpty()) {
                    } else if (text.equals("热")) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    } else if (letterPositions.containsKey(text)) {
                        i = letterPositions.get(text);
                    } else {
                        return;
                    }
                    mStickyHeaderListview.setSelection(i);
                }
            });
        }
    }

    private void setupHotBrandListener() {
        if (hotBrandGrid != null) {
            hotBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Brand currentBrand = (Brand) parent.getAdapter().getItem(position);
                    if (currentBrand == null) {
                        return;
                    }

                    if (brandAdapter != null) {
                        // Marks the same brand as selected in the main list. Unlike a tap in the
                        // main list, this does not clear the model name.
                        brandAdapter.setSelectedBrandId(currentBrand.getId());
                        brandAdapter.notifyDataSetChanged();
                    } else {
                        return;
                    }
                    // Uses the same "其它" rule as the main list, passing the brand's name for both
                    // name arguments.
                    if (getModelsByBrand(currentBrand.getId()).size() == 1 && getModelsByBrand(currentBrand.getId()).get(0).getName().equals("其它")) {
                        drawerActivity.selectBrandWithModel(categoryId, currentBrand.getId(), currentBrand.getName(), getModelsByBrand(currentBrand.getId()).get(0).getId(), currentBrand.getName(), true);
                    } else {
                        drawerActivity.selectBrand(categoryId, currentBrand.getId(), currentBrand.getName(), true);
                    }
                }
            });
        }

    }




    /**
     * Loads models under childId when both ids are set, or under categoryId when only the category
     * is set. With categoryId "0" it loads nothing and returns an empty list. A null brand id is
     * queried as "0".
     */
    public List<Model> getModelsByBrand(String brandId) {
        List<Model> models = new ArrayList<>();

        if (!categoryId.equals("0") && !childId.equals("0")) {
            models = loadModelList(childId, brandId == null ? "0" : brandId);
        } else if (!categoryId.equals("0") && childId.equals("0")) {
            models = loadModelList(categoryId, brandId == null ? "0" : brandId);
        }

        return models;
    }


    /**
     * Builds the bundle that onCreateView reads. The parameters come in this order: category,
     * child, selected brand, the two names, the two model names, then the default pair that
     * loadBrands compares against.
     */
    public static Bundle newArguments(String categoryId, String childId, String seletedBrandId, String categoryName, String brandName, String modelName, String lowercaseModelName, String defaultCategoryId, String defaultChildId) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID_ARG, categoryId);
        bundle.putString(CHILD_ID_ARG, childId);
        bundle.putString(SELECTED_BRAND_ID_ARG, seletedBrandId);
        bundle.putString(CATEGORY_NAME_ARG, categoryName);
        bundle.putString(BRAND_NAME_ARG, brandName);
        bundle.putString("ModelName", modelName);
        bundle.putString("modelName", lowercaseModelName);
        bundle.putString(DEFAULT_CATEGORY_ID_ARG, defaultCategoryId);
        bundle.putString(DEFAULT_CHILD_CATEGORY_ID_ARG, defaultChildId);
        return bundle;
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        drawerActivity.showSortDrawer();
    }
}
