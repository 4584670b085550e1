/*
 * Shows the models of one series in a sticky-header list with a letter index bar, and reports
 * which model the user picks. createArguments builds the arguments, which carry the category,
 * brand, series and current model; onCreateView reads them, binds the views, styles the index bar
 * and then calls loadModels. loadModels gets the series' models from getModelsBySeriesId on a new
 * thread and fills the list on the main thread. sectionIndexMap holds the list position of each
 * first letter, so a touch on the index bar can jump to it. Tapping a model posts the whole
 * selection on the bus and asks the host drawer activity to finish.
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
import com.fenrivo.zalnevo.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.adapter.ProductEqSelectModelAdapter;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;

import java.util.Arrays;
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
 * 此界面是用来选择机型的
 */

public class ProductEqSelectModelFragment extends BaseProductFragment {

    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexSroller;
    private ProductEqSelectModelAdapter adapter;
    /**
     * Maps an uppercase first letter to the position of the first model in list order that starts
     * with it. For example, models [Alpha, Apex, Bolt] give A→0 and B→2.
     */
    private Map<String, Integer> sectionIndexMap;
    /**
     * publishSelection posts the SelectDeviceInfoEntity under this tag, so subscribers must listen
     * on the same string.
     */
    public static final String BUS_TAG_DRAWER_MODEL = "BusTagDrawerModel";
    /**
     * createArguments writes and onCreateView reads these same keys, so a renamed key must change
     * in both places.
     */
    public static final String CATEGORY_ID = "CategoryId";
    public static final String SELECTED_BRAND_ID = "SeletedBrandId";
    public static final String CATEGORY_NAME = "CategoryName";
    public static final String BRAND_NAME = "BrandName";
    public static final String SERIES_ID = "SeriesId";
    public static final String SERIES_NAME = "SeriesName";
    public static final String MODEL_NAME = "modelName";
    public static final String MODEL_ID = "modelId";
    public static final String CHILD_CATEGORY_ID = "childCategoryId";
    public static final String IS_FROM_BRAND = "isFromBrand";

    /**
     * initView sets this by casting getActivity(), so the fragment must be hosted by a
     * BasicEqProductDrawerActivity or the cast fails.
     */
    protected BasicEqProductDrawerActivity activity;

    private String categoryId;  //类别ID
    private String selectedBrandId;
    private String categoryName;
    private String brandName;
    private String seriesId;
    private String seriesName;
    private String modelId;
    private String modelName;
    private String childCategoryId;
    private boolean fromBrand;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is used for every key with no null check, so the arguments must be set
        // before the view is created.
        View v = inflater.inflate(R.layout.fragment_product_province, null);
        ButterKnife.bind(this, v);
        categoryId = getArguments().getString(CATEGORY_ID);
        childCategoryId = getArguments().getString(CHILD_CATEGORY_ID);
        selectedBrandId = getArguments().getString(SELECTED_BRAND_ID);
        categoryName = getArguments().getString(CATEGORY_NAME);
        brandName = getArguments().getString(BRAND_NAME);
        seriesId = getArguments().getString(SERIES_ID);
        seriesName = getArguments().getString(SERIES_NAME);
        modelId = getArguments().getString(MODEL_ID);
        modelName = getArguments().getString(MODEL_NAME);
        // getBoolean returns false when the key is missing, which sends the back button to the
        // series page.
        fromBrand = getArguments().getBoolean(IS_FROM_BRAND);
        // initView has to run first because it creates sectionIndexMap and sets activity, and the
        // list callback and listeners use both.
        initView();
        loadModels();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.machinese_model));
        sectionIndexMap = new HashMap<>();

        activity = (BasicEqProductDrawerActivity) getActivity();
        // The hover colour marks the letter under the finger, and the transparent background lets
        // the list show through the bar.
        mIndexSroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexSroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        mIndexSroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Emits the single list from getModelsBySeriesId(seriesId), computed on a new thread, and
     * handles it on the main thread, where views may be touched. The flatMap only wraps the same
     * list again and does not change it. Errors are only printed, so a failed query leaves the
     * list unfilled.
     */
    private void loadModels() {
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                subscriber.onNext(getModelsBySeriesId(seriesId));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
                    @Override
                    public Observable<List<Model>> call(List<Model> models) {
                        return Observable.just(models);
                    }
                }).subscribe(new Action1<List<Model>>() {
            @Override
            public void call(List<Model> cars) {
                // An empty result sets no adapter, builds no index and attaches no listeners.
                if (!cars.isEmpty()) {
                    adapter = new ProductEqSelectModelAdapter(getActivity(), cars);
                    // Highlights the model that was already chosen, passed in under MODEL_ID.
                    adapter.setSelectedId(modelId);//选中当前已经筛选的车型的id
                    mStickyHeaderListview.setAdapter(adapter);
                    // 构建索引;
                    buildSectionIndex(cars);
                    setListeners();
                    if (!categoryId.equals("0") && !selectedBrandId.equals("0") && !seriesId.equals("0")) {    //通过索引的车型来定位车型列表的焦点
                        mStickyHeaderListview.requestFocus();
                        // Every matching position is checked and scrolled to in turn, so when
                        // several match, the last one ends up selected.
                        for (int i = 0; i < cars.size(); i++) {
                            if (selectedBrandId.equals(cars.get(i).getId())) {
                                mStickyHeaderListview.setItemChecked(i, true);
                                mStickyHeaderListview.setSelection(i);
                                mStickyHeaderListview.smoothScrollToPosition(i);
                            }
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
    }

    /**
     * Rebuilds the map from scratch so a reload does not keep stale positions. For each letter the
     * first model wins, so later models starting with the same letter do not move the jump target.
     */
    private void buildSectionIndex(List<Model> models) {
        sectionIndexMap.clear();
        if (models == null || models.isEmpty()) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            final Model model = models.get(i);
            String firstChar = model.getEnFirstChar().toUpperCase();
            if (!sectionIndexMap.containsKey(firstChar)) {
                sectionIndexMap.put(firstChar, i);
            }
        }

        final String[] sectionTitles = getSectionTitles();
        if (sectionTitles != null && sectionTitles.length > 0) {
            // When there are no titles, the scroller keeps the sections it already had.
            mIndexSroller.setsSections(sectionTitles);
        }
    }

    /**
     * Joins the map's keys with commas, splits them back into an array and sorts it, because
     * HashMap gives no key order. For example, keys {C, A} become ["A", "C"].
     */
    private String[] getSectionTitles() {
        final StringBuffer stringBuffer = new StringBuffer();
        for (String section : sectionIndexMap.keySet()) {
            // A comma goes before every key except the first, so the joined string has no leading
            // or trailing separator.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(",");
            }
            stringBuffer.append(section);
        }

        String[] sections = stringBuffer.toString().split(",");
        Arrays.sort(sections);
        return sections;
    }

    private void setListeners() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Model model = (Model) parent.getAdapter().getItem(position);
                if (model != null) {
                    // The highlight is updated and the list redrawn before publishing. The
                    // published selection combines the fragment's stored category, brand and
                    // series with the tapped model's id and name.
                    adapter.setSelectedId(model.getId());
                    adapter.notifyDataSetChanged();
                    publishSelection(categoryId, categoryName, childCategoryId, selectedBrandId, brandName, seriesId, seriesName, model.getId(), model.getName());
                }
            }
        });

        if (mIndexSroller != null) {
            mIndexSroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void onTouchChanged(boolean flag, String showText) {//选中的首字母在列表中需要跳转到的位置
                    // An empty or null map leaves index at 0, so any touch jumps to the top. With
                    // a filled map, a letter that is not in it is ignored.
                    int index = 0;
                    if (sectionIndexMap != null && !sectionIndexMap.isEmpty()) {
                        // The "热" entry has no key in the map and always jumps to the first row.
                        if (showText.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        }
                        if (!sectionIndexMap.containsKey(showText)) {
                            return;
                        }

                        index = sectionIndexMap.get(showText);
                    }
                    mStickyHeaderListview.setSelection(index);
                }
            });
        }
    }

    /**
     * Packs the values under the keys that onCreateView reads. Set the result as the fragment's
     * arguments before the fragment is shown.
     */
    public static Bundle createArguments(String categoryId, String categoryName, String childCategoryId, String seletedBrandId, String brandName, String seriesId, String sereisName, String modelId, String modelName, boolean fromBrand) {
        final Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putString(SELECTED_BRAND_ID, seletedBrandId);
        args.putString(CATEGORY_NAME, categoryName);
        args.putString(BRAND_NAME, brandName);
        args.putString(SERIES_ID, seriesId);
        args.putString(SERIES_NAME, sereisName);
        args.putString(MODEL_ID, modelId);
        args.putString(MODEL_NAME, modelName);
        args.putString(CHILD_CATEGORY_ID, childCategoryId);
        args.putBoolean(IS_FROM_BRAND,fromBrand);
        return args;
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        // fromBrand decides which earlier drawer page the back button returns to.
        if(fromBrand){
            activity.backToBrand();
        }else {
            activity.backToSeries();
        }

    }

    /**
     * Wraps the chosen ids and names in a SelectDeviceInfoEntity and posts it on the shared bus
     * under BUS_TAG_DRAWER_MODEL. Only after posting does it call finishSelection on the host
     * activity.
     */
    public void publishSelection(String mCategoryId, String mCategoryName, String childCategoryId, String mBrandId, String mBrandName, String mSeriesId, String mSeriesName, String mModelId, String mModelName) {
        final SelectDeviceInfoEntity selectDeviceInfoEntity = new SelectDeviceInfoEntity();
        selectDeviceInfoEntity.setmCategoryId(mCategoryId);
        selectDeviceInfoEntity.setmCategoryName(mCategoryName);
        selectDeviceInfoEntity.setChildCategoryId(childCategoryId);
        selectDeviceInfoEntity.setmBrandId(mBrandId);
        selectDeviceInfoEntity.setmBrandName(mBrandName);
        selectDeviceInfoEntity.setmSeriesId(mSeriesId);
        selectDeviceInfoEntity.setmSeriesName(mSeriesName);
        selectDeviceInfoEntity.setmModelId(mModelId);
        selectDeviceInfoEntity.setmModelName(mModelName);
        FenrivoBus.getInstance().post(BUS_TAG_DRAWER_MODEL, selectDeviceInfoEntity);
        activity.finishSelection();
    }
}
