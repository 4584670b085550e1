/*
 * Loads the models of the series named in the arguments on a worker thread. They are added to the
 * displayed list and to baseList, and when category, brand and series are all set, the preset
 * model is checked and scrolled to. Typing in the filter box rebuilds the adapter from baseList
 * with a case-insensitive name match, and rebuilds the letter index from the filtered rows. A tap
 * marks the model in the adapter, clears the filter and passes the full category, brand, series
 * and model choice to callBackValue. Back navigation returns to the brand page or the device-info
 * page, depending on the isFromBrand argument.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.CategoryBrandModelInter;
import com.fenrivo.zalnevo.entity.SelectDeviceInfoEntity;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectModelAdapter;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.fragment.ProductSelectWithHotAndIndexScroller;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Drawer page listing the models of one series, with a letter index and a text filter. A pick is
 * posted on FenrivoBus and the drawer closes.
 */
public class ProductEqSelectModelFragment extends ProductSelectWithHotAndIndexScroller {
    public static final String INTENT_EXTER_SERIES_ID = "SeriesId";
    public static final String INTENT_EXTER_SERIES_NAME = "SeriesName";
    public static final String INTENT_EXTER_MODEL_ID = "modelId";
    /**
     * Argument key for the flag that decides which page onSwitchBack returns to.
     */
    public static final String INTENT_EXTER_IS_FROM_BRAND = "isFromBrand";
    protected String mBrandId;
    protected String mCategoryId;
    protected String mChildCategoryId;
    protected String mSeriesId;
    protected String mModelId;
    protected String mCategoryName;
    protected String mBrandName;
    protected String mSeriesName;
    private boolean mIsFromBrand;

    /**
     * Created by getNormalAdapter and backing the first adapter; filtering never changes it, it
     * only swaps in a new adapter over a new list.
     */
    protected List<Model> mModelList;
    protected ProductEqSelectModelAdapter mModelAdapter;

    @Override
    protected void getArgument() {
        // Reads the keys written by buildBundle; category and child ids share their key names with
        // the category fragment's bundle.
        mCategoryId = getArguments().getString("categoryId");
        mChildCategoryId = getArguments().getString("childCategoryId");
        mBrandId = getArguments().getString("brandId");
        mCategoryName = getArguments().getString("categoryName");
        mBrandName = getArguments().getString("brandName");
        mSeriesId = getArguments().getString(INTENT_EXTER_SERIES_ID);
        mSeriesName = getArguments().getString(INTENT_EXTER_SERIES_NAME);
        mModelId = getArguments().getString(INTENT_EXTER_MODEL_ID);
        mIsFromBrand = getArguments().getBoolean(INTENT_EXTER_IS_FROM_BRAND);
    }

    @Override
    protected void loadData() {
        etFilter.setHint("快速搜索您要找的型号");
        llInputFilter.setVisibility(View.VISIBLE);
        // Both lists are cleared before the reload so a repeated load does not duplicate models.
        // This needs getNormalAdapter to have created mModelList first.
        mModelList.clear();
        baseList.clear();
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                subscriber.onNext(getModel(mSeriesId, false));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Model>, Observable<List<Model>>>() {
            @Override
            public Observable<List<Model>> call(List<Model> seriesList) {
                return Observable.just(seriesList);
            }
        }).subscribe(new Action1<List<Model>>() {
            @Override
            public void call(List<Model> modelList) {
                // With no models, the lists stay empty and the letter index is not rebuilt.
                if (modelList == null || modelList.isEmpty()) return;
                mModelList.addAll(modelList);
                baseList.addAll(modelList);
                mModelAdapter.notifyDataSetChanged();
                // The preset model is marked only when category, brand and series are all real
                // ids, not "0". Each model whose id equals mModelId is checked, selected and
                // smoothly scrolled to, using its index in the loaded list.
                if (!mCategoryId.equals("0") && !mBrandId.equals("0") && !mSeriesId.equals("0")) {
                    mStickyHeaderListview.requestFocus();
                    for (int i = 0; i < modelList.size(); i++) {
                        if (TextUtils.equals(mModelId, modelList.get(i).getId())) {
                            mStickyHeaderListview.setItemChecked(i, true);
                            mStickyHeaderListview.setSelection(i);
                            mStickyHeaderListview.smoothScrollToPosition(i);
                        }
                    }
                }
                initSelectionLetters();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    @Override
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The item is read through the list's current adapter, so after filtering the position
        // refers to the filtered rows.
        Model model = (Model) l.getAdapter().getItem(position);
        if (model == null) return;
        mModelAdapter.setCurrentModelId(model.getId());
        mModelAdapter.notifyDataSetChanged();
        etFilter.setText("");//清空过滤数据
        // Category, brand and series come from the arguments; only the model id and name come from
        // the tapped row.
        callBackValue(mCategoryId, mCategoryName, mChildCategoryId, mBrandId, mBrandName, mSeriesId, mSeriesName, model.getId(), model.getName());

    }

    @Override
    protected String getTitle() {
        return getString(R.string.machinese_model);
    }

    @Override
    protected boolean getHotRegionEnabled() {
        return false;
    }

    @Override
    protected void onSwitchBack() {
        super.onSwitchBack();
        etFilter.setText("");//清空过滤数据
        // Switching back happens only when the activity is both a BasicEqProductDrawerActivity and
        // a CategoryBrandModelInter.
        if (getActivity() != null && (getActivity() instanceof BasicEqProductDrawerActivity && getActivity() instanceof CategoryBrandModelInter)) {
            if (mIsFromBrand) {
                ((CategoryBrandModelInter) getActivity()).switchBackBrandFragment();
            } else {
                ((CategoryBrandModelInter) getActivity()).switchBackDeviceInfoFragment();
            }
        }
    }

    @Override
    protected void onDataFilter(String filter) {
        if (mModelList == null || mModelList.isEmpty()) return;
        if (baseList == null || baseList.isEmpty()) return;
        List<Model> result = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            result.addAll(baseList);
        } else {
            String lowerFilter = filter.toLowerCase();
            for (Model sub : baseList) {
                if (sub.getName().toLowerCase().contains(lowerFilter)) {
                    result.add(sub);
                }
            }
        }
        // Each call makes a new adapter over the result. It marks mModelId, the preset id from the
        // arguments.
        mModelAdapter = new ProductEqSelectModelAdapter(getActivity(), result);
        mModelAdapter.setCurrentModelId(mModelId);
        mStickyHeaderListview.setAdapter(mModelAdapter);
        // The letter index is rebuilt from the filtered rows, so each letter points at a position
        // in the filtered list. The index scroller's listener is then attached again after the
        // adapter swap.
        initSelectionLetters(result);

        setIndexScrollerListener();
    }

    @Override
    protected BaseAdapter getNormalAdapter() {
        mModelList = new ArrayList<>();
        mModelAdapter = new ProductEqSelectModelAdapter(getActivity(), mModelList);
        mModelAdapter.setCurrentModelId(mModelId);
        return mModelAdapter;
    }

    @Override
    protected void initSectionMap() {
        mSelectionLetter.clear();
        if (mModelList == null || mModelList.isEmpty()) return;
        for (int i = 0; i < mModelList.size(); i++) {
            String firstChar = mModelList.get(i).getEnFirstChar().toUpperCase();
            if (!mSelectionLetter.containsKey(firstChar)) {
                mSelectionLetter.put(firstChar, i);
            }
        }
    }

    /**
     * Builds the same letter map from the given list, then hands getSectionLetter()'s letters to
     * the index scroller, but only when there is at least one letter.
     */
    private void initSelectionLetters(List<Model> modelList) {
        mSelectionLetter.clear();
        if (modelList == null || modelList.isEmpty()) return;
        for (int i = 0; i < modelList.size(); i++) {
            String firstChar = modelList.get(i).getEnFirstChar().toUpperCase();
            if (!mSelectionLetter.containsKey(firstChar)) {
                mSelectionLetter.put(firstChar, i);
            }
        }

        String unselected[] = getSectionLetter();
        if (unselected != null && unselected.length > 0) {
            mIndexScroller.setsSections(unselected);
        }

    }

    /**
     * Writes every key read by getArgument; the model name parameter is not stored.
     */
    public static Bundle buildBundle(String categoryId, String categoryName, String childCategoryId, String brandId, String brandName, String seriesId, String seriesName, String modelId, String modelName, boolean isFromBrand) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("brandId", brandId);
        args.putString("categoryName", categoryName);
        args.putString("brandName", brandName);
        args.putString(INTENT_EXTER_SERIES_ID, seriesId);
        args.putString(INTENT_EXTER_SERIES_NAME, seriesName);
        args.putString(INTENT_EXTER_MODEL_ID, modelId);
        args.putString("childCategoryId", childCategoryId);
        args.putBoolean(INTENT_EXTER_IS_FROM_BRAND, isFromBrand);
        return args;
    }

    public void callBackValue(String categoryId, String categoryName, String childCategoryId, String brandId, String brandName, String seriesId, String seriesName, String modeId, String modelName) {
        // A category name holding a comma is split: the first part becomes the category name and
        // the second the child category name. Example: "Excavator,Mini" gives "Excavator" and
        // "Mini". Without a comma, no child category name is set.
        SelectDeviceInfoEntity deviceInfoEntity = new SelectDeviceInfoEntity();
        deviceInfoEntity.setmCategoryId(categoryId);
        if (categoryName.contains(",")) {
            String[] names = categoryName.split(",");
            deviceInfoEntity.setmCategoryName(names[0]);
            deviceInfoEntity.setmChildCategoryName(names[1]);
        } else {
            deviceInfoEntity.setmCategoryName(categoryName);
        }
        deviceInfoEntity.setChildCategoryId(childCategoryId);
        deviceInfoEntity.setmBrandId(brandId);
        deviceInfoEntity.setmBrandName(brandName);
        deviceInfoEntity.setmSeriesId(seriesId);
        deviceInfoEntity.setmSeriesName(seriesName);
        deviceInfoEntity.setmModelId(modeId);
        deviceInfoEntity.setmModelName(modelName);
        // Sent under the tag "BusTagDrawerModel"; only subscribers to that tag receive the entity.
        FenrivoBus.getDefault().post("BusTagDrawerModel", deviceInfoEntity);
        if (getActivity() != null && getActivity() instanceof BasicEqProductDrawerActivity) {
            ((BasicEqProductDrawerActivity) getActivity()).closeDrawers();
        }
    }
}
