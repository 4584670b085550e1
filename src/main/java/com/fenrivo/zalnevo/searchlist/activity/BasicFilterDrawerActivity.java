/*
 * Activity base that fills a filter drawer with one of six secondary fragment indexes, chosen by
 * bus events. onCreate subscribes to the open tag, the close tag and openFromTag. An open event's
 * type picks a switch handler, which copies the event's entity slots into the selection fields,
 * calls switchSecondaryFragment with a fixed index and then opens the drawer after a delay.
 * getSecondaryFragmentClass and getSecondaryFragmentArguments map that index to a fragment class
 * and to a bundle built from the stored selections. onDestroy releases the subscriptions.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.entity.CarListFilterParam;
import com.fenrivo.zalnevo.searchlist.fragment.BaseBrandAndSeriesGroupFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductCategoryBrandFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductCategoryFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductFilterFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ProductModelFragment;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.FilterNew;
import com.zalnevo.db.entity.Model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BasicFilterDrawerActivity extends FragmentGroupActivity {

    /**
     * Fetched from getDrawerLayout on the first open or close; if that returns null, both methods
     * do nothing and try the lookup again next time.
     */
    protected DrawerLayout mDrawerLayout;
    protected Subscription mBusDrawer;
    protected Subscription mCloseDrawer;

    private Area mAreaProvince;
    private Area mAreaCity;
    /**
     * Model list carried by brand and model events, kept from the last event that also carried a
     * model, and passed to the brand, model and multi-model bundles.
     */
    private List<Model> mSelectedModelList;
    /**
     * Taken from getHotRecommend of a filter event and passed to ProductFilterFragment.
     */
    private boolean showOrHideTag;
    private CarListFilterParam mFilterParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDrawerBus();
    }


    /**
     * Without an open tag the method returns at once, so no subscription is made, not even the
     * ones for closing or openFromTag.
     */
    private void initDrawerBus() {

        if (TextUtils.isEmpty(getOpenDrawerBusTag())) return;

        mBusDrawer = FenrivoBus.getDefault().register(getOpenDrawerBusTag(), FilterBusEntity.class).subscribe(new Action1<FilterBusEntity>() {
            @Override
            public void call(FilterBusEntity o) {
                // Type codes: 1 category, 2 brand, 4 model, 6 filter, 7 province, 10 category with
                // brand, 11 multi-model; any other type is ignored.
                int type = o.getType();
                if (type == 1) {
                    switchCategory(o);
                } else if (type == 2) {
                    switchBrand(o);
                } else if (type == 6) {
                    switchFilter(o);
                } else if (type == 4) {
                    switchModel(o);
                } else if (type == 7) {
                    switchProvince(o);
                } else if (type == 10) {
                    switchCategoryBrand(o);
                } else if (type == 11) {
                    switchMultiModel(o);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });


        // The content of the posted string is ignored; any event on the close tag closes the
        // drawer.
        mCloseDrawer = FenrivoBus.getDefault().register(getCloseDrawerBusTag(), String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String o) {
                closeDrawer();
            }
        });

        // The latest string posted on openFromTag replaces mChooseSourse, which the brand, model
        // and multi-model bundles carry.
        mBusChooseSourse = FenrivoBus.getDefault().register(OPEN_FROM_TAG_ADD, String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mChooseSourse = s;
            }
        });
    }



    /**
     * 打开Drawer
     */
    protected void openDrawer() {
        if (mDrawerLayout == null) {
            mDrawerLayout = getDrawerLayout();
        }
        if (mDrawerLayout != null) {
            // Every handler calls switchSecondaryFragment before this, so the drawer opens 300 ms
            // later on the main thread, after the fragment switch was requested.
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Gravity.END opens the drawer attached to the trailing edge, which is the
                    // right side in left-to-right layouts.
                    mDrawerLayout.openDrawer(Gravity.END);
                }
            });
        }
    }

    /**
     * 关闭Drawer
     */
    protected void closeDrawer() {
        if (mDrawerLayout == null) {
            mDrawerLayout = getDrawerLayout();
        }
        if (mDrawerLayout != null) {
            // closeDrawers shuts every open drawer of the layout, 100 ms after the request.
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mDrawerLayout.closeDrawers();
                }
            });
        }
    }

    /**
     * 获取打开Drawer的BusTag
     */
    protected abstract String getOpenDrawerBusTag();

    /**
     * 获取关闭Drawer的BusTag
     */
    protected abstract String getCloseDrawerBusTag();

    /**
     * 获取选择完成数据发送的BusTag
     */
    protected abstract String getSelectedBusTag();


    /**
     * 获取封装好的Secondary Fragment Bundle
     */
    @Override
    protected Bundle getSecondaryFragmentArguments(int position) {
        // The position is the index given to switchSecondaryFragment; each bundle reads the
        // selection fields that the matching switch handler stored, and an unknown index gives
        // null.
        switch (position) {
            case PRODUCT_CATEGORY_FRAGMENT_INDEX:
                // The category bundle gets the brand id, category id and parent category id, all
                // set by switchCategory.
                return ProductCategoryFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(), mSelectedBrandId, mSelectedCategoryId, mSelectedCategoryParentId);
            case PRODUCT_BRAND_FRAGMENT_INDEX:
                // The brand and model indexes share one fragment class. They differ only in these
                // arguments, including the starting fragment index.
                return BaseBrandAndSeriesGroupFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(), mSelectedCategoryId, mSelectedBrandId, mSelectedSeries, BaseBrandAndSeriesGroupFragment.PRODUCT_BRAND_FRAGMENT_INDEX,mSelectedModelList,mChooseSourse);
            case PRODUCT_MODEL_FRAGEMENT_INDEX:
                // Unlike the brand case, the model case also passes the brand KeyValue and the
                // selected model.
                return BaseBrandAndSeriesGroupFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(), mSelectedCategoryId, mSelectedBrandId, mSelectedKeyValueByBrand, mSelectedSeries, mSelectedModel, BaseBrandAndSeriesGroupFragment.PRODUCT_MODEL_FRAGMENT_INDEX,mSelectedModelList,mChooseSourse);
            case PRODUCT_MULTI_MODEL_INDEX:
                return ProductModelFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(), mSelectedCategoryId, mSelectedKeyValueByBrand, "no-serials", mSelectedSeries,mSelectedModelList,mChooseSourse,false);
            case PRODUCT_FILTER_FRAGMENT_INDEX:
                // cloneTarget gives the filter fragment its own deep copy of filterSelect, so
                // edits made there leave the map received from the event untouched.
                return ProductFilterFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(),cloneTarget( filterSelect),mSelectedCategoryId,mFilterParam,mSelectedFilter,showOrHideTag);
            case PRODUCT_CATEGORY_BRAND_INDEX:
                return ProductCategoryBrandFragment.buildBundle(getCloseDrawerBusTag(), getSelectedBusTag(), mSelectedBrandId, mSelectedCategoryParentId);
        }
        return null;
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int position) {
        switch (position) {
            case PRODUCT_CATEGORY_FRAGMENT_INDEX:
                return ProductCategoryFragment.class;
            case PRODUCT_BRAND_FRAGMENT_INDEX:
                return BaseBrandAndSeriesGroupFragment.class;
            case PRODUCT_MODEL_FRAGEMENT_INDEX:
                return BaseBrandAndSeriesGroupFragment.class;
            case PRODUCT_MULTI_MODEL_INDEX:
                return ProductModelFragment.class;
            case PRODUCT_FILTER_FRAGMENT_INDEX:
                return ProductFilterFragment.class;
            case PRODUCT_CATEGORY_BRAND_INDEX:
                return ProductCategoryBrandFragment.class;
        }
        return null;
    }

    protected abstract DrawerLayout getDrawerLayout();

    /**
     * Distinct values used as switch labels in both mapping methods; any other position maps to a
     * null class and a null bundle.
     */
    public static final int PRODUCT_CATEGORY_FRAGMENT_INDEX = 0x66;
    public static final int PRODUCT_BRAND_FRAGMENT_INDEX = 0x67;
    public static final int PRODUCT_MODEL_FRAGEMENT_INDEX = 0x69;
    public static final int PRODUCT_FILTER_FRAGMENT_INDEX = 0x6E;
    public static final int PRODUCT_CATEGORY_BRAND_INDEX = 0x77;
    public static final int PRODUCT_MULTI_MODEL_INDEX = 0x78;
    private Subscription mBusChooseSourse;
    public static final String OPEN_FROM_TAG_ADD = "openFromTag";
    /**
     * Empty until the first openFromTag event arrives.
     */
    private String mChooseSourse = "";


    private String mSelectedBrandId;
    private KeyValue<String,String> mSelectedModel;
    private KeyValue<String,String> mSelectedSeries;
    private String mSelectedCategoryId;
    private String mSelectedCategoryParentId;
    private String mSelectedSortId;
    private KeyValue<String, String> mSelectedKeyValueByBrand;
    private KeyValue<String,String> mSelectedFilter;
    /**
     * Two-level map from the filter event, copied by cloneTarget before it is used.
     */
    private Map<String, Map<String, FilterNew>> filterSelect;

    /**
     * Deep-copies a two-level map. Both levels become new LinkedHashMaps in the source's iteration
     * order, and each FilterNew is written to a byte array with Java serialization and read back
     * as a new object. For example, {a:{x:f1,y:f2}} becomes {a:{x:f1',y:f2'}}, where f1' and f2'
     * are separate copies. A value that fails to copy is logged and its key is left out; a null
     * source gives null.
     */
    public Map<String, Map<String, FilterNew>> cloneTarget(Map<String, Map<String, FilterNew>> sourceMaps) {
        if (sourceMaps == null)return null;
        Map<String, Map<String, FilterNew>> dest = new LinkedHashMap<String, Map<String, FilterNew>>();
        Iterator<String> it1 = sourceMaps.keySet().iterator();
        while (it1.hasNext()){
            String key = it1.next();
            Map<String,FilterNew> filterNewMap = new LinkedHashMap<String, FilterNew>();
            Map<String,FilterNew> filterNewMap1 = sourceMaps.get(key);
            Iterator<String> filterNew = filterNewMap1.keySet().iterator();
            while (filterNew.hasNext()){
                String filterKey = filterNew.next();
                    try {
                        // 先将对象序列化为流，然后写入内存
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(filterNewMap1.get(filterKey));
                        oos.close();
                        // 将内存流读出为对象即可
                        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                        ObjectInputStream ois = new ObjectInputStream(bais);
                        filterNewMap.put(filterKey,(FilterNew) ois.readObject());
                        ois.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            dest.put(key,filterNewMap);
        }
        return dest;
    }

    public void switchCategory (FilterBusEntity o){
                // Category event slots: parent is the parent category id, child the category id
                // and grandchild the brand id; each must be a String or the cast throws.
                mSelectedCategoryParentId = ((String) o.getParentEntity());
                mSelectedCategoryId = ((String)o.getChildEntity());
                mSelectedBrandId = ((String)o.getGrandChildEntity());
        switchSecondaryFragment(PRODUCT_CATEGORY_FRAGMENT_INDEX);
        openDrawer(); //打开Drawer
    }

    public void switchProvince(FilterBusEntity o){

    }

    public void switchBrand(FilterBusEntity o){
        mSelectedCategoryId = ((String) o.getParentEntity());
        mSelectedBrandId = ((String)o.getChildEntity());
        // For brand events the grandchild slot holds the series KeyValue.
        mSelectedSeries = ((KeyValue)o.getGrandChildEntity());
        mSelectedModel = o.getModelEntity();
        // The model list is replaced only when the event carries a model; otherwise the earlier
        // list stays.
        if (mSelectedModel != null && o != null){
            mSelectedModelList = o.getModelList();
        }
        switchSecondaryFragment(PRODUCT_BRAND_FRAGMENT_INDEX);
        // This timer plus openDrawer's own 300 ms delay opens the drawer about 500 ms after the
        // event.
        Observable.timer(200, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawer();
            }
        });
    }
    public void switchModel(FilterBusEntity o){

        mSelectedCategoryId = ((String) o.getParentEntity());
        // For model events the child slot holds the brand as a KeyValue; its key becomes
        // mSelectedBrandId, which keeps its old value when the KeyValue or its key is null.
        mSelectedKeyValueByBrand = ((KeyValue)o.getChildEntity());
        mSelectedSeries = ((KeyValue)o.getGrandChildEntity());
        mSelectedModel = o.getModelEntity();
        if (mSelectedModel != null && o != null){
            mSelectedModelList = o.getModelList();
        }
        if (mSelectedKeyValueByBrand != null && mSelectedKeyValueByBrand.getKey() != null){
            mSelectedBrandId = mSelectedKeyValueByBrand.getKey();
        }
        switchSecondaryFragment(PRODUCT_MODEL_FRAGEMENT_INDEX);
        openDrawer(); //打开Drawer
    }
    /**
     * Stores the same fields as switchModel and differs only in the secondary index it shows.
     */
    public void switchMultiModel(FilterBusEntity o){
        mSelectedCategoryId = ((String) o.getParentEntity());
        mSelectedKeyValueByBrand = ((KeyValue)o.getChildEntity());
        mSelectedSeries = ((KeyValue)o.getGrandChildEntity());
        mSelectedModel = o.getModelEntity();
        if (mSelectedModel != null && o != null){
            mSelectedModelList = o.getModelList();
        }
        if (mSelectedKeyValueByBrand != null && mSelectedKeyValueByBrand.getKey() != null){
            mSelectedBrandId = mSelectedKeyValueByBrand.getKey();
        }
        switchSecondaryFragment(PRODUCT_MULTI_MODEL_INDEX);
        openDrawer(); //打开Drawer
    }

    public void switchFilter(FilterBusEntity o){
        if (o != null){
            // Unchecked cast of the parent slot; with a null event the fields keep their earlier
            // values and the fragment is rebuilt from them.
            filterSelect = ((Map<String,Map<String,FilterNew>>)o.getParentEntity());
            mSelectedCategoryId = ((String)o.getChildEntity());
            mFilterParam = ((CarListFilterParam)o.getGrandChildEntity());
            mSelectedFilter = o.getModelEntity();
            showOrHideTag = o.getHotRecommend();
        }
        switchSecondaryFragment(PRODUCT_FILTER_FRAGMENT_INDEX);
        Observable.timer(200, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                openDrawer();
            }
        });

    }

    /**
     * Reads the same slots as switchCategory but shows PRODUCT_CATEGORY_BRAND_INDEX, whose bundle
     * leaves out the category id.
     */
    public void switchCategoryBrand (FilterBusEntity o){

        mSelectedCategoryParentId = ((String) o.getParentEntity());
        mSelectedCategoryId = ((String)o.getChildEntity());
        mSelectedBrandId = ((String)o.getGrandChildEntity());
        switchSecondaryFragment(PRODUCT_CATEGORY_BRAND_INDEX);
        openDrawer(); //打开Drawer

    }

    @Override
    protected void onDestroy() {
        // Releases all three bus subscriptions before the base class tears down.
        FenrivoBus.getDefault().unregister(mBusDrawer,mCloseDrawer,mBusChooseSourse);
        super.onDestroy();
    }
}
