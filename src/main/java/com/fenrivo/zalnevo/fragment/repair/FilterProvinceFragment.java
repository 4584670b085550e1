/*
 * Shows the top-level region list in the drawer, using a sticky-header list and a letter index
 * bar. onCreateView binds the views, reads the arguments and sets up the adapter over mList.
 * onDataRead then loads the areas on a new thread. Once they arrive on the main thread, the list
 * is filled, tap and index listeners are attached, and the list jumps to the default province. A
 * letter-to-position map for the index bar is built 100 ms later. A tap on the optional "all
 * areas" row at position 0 posts a province-only selection. Any other row asks the host activity
 * to open that province's city list.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductEqSelectProvinceAdapter;
import com.fenrivo.zalnevo.entity.repair.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductFragment;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择地区之省份选项
 */
public class FilterProvinceFragment extends BaseProductFragment {

    StickyHeaderListView mStickyHeaderListview;
    TextView mTvTitle;
    IndexScroller mIndexSroller;
    ImageButton mIbBack;
    private List<Area> mList;
    /**
     * Maps each upper-cased first letter to the index in mList of the first area with that letter;
     * the index bar scrolls by it.
     */
    private Map<String, Integer> mSelectionLetter;
    private ProductEqSelectProvinceAdapter mSelectionProvinceAdapter;
    protected BasicEqProductDrawerActivity mActivity;
    private String mDefaultName;
    /**
     * Read from arguments. When true, the loader is asked for the list with the extra whole-area
     * row, and row 0 acts as that choice.
     */
    public boolean isShowAllAreaText;
    private String mDefaultCityName;
    private String mDefaultProvinceId;
    /**
     * Not read from arguments; its value is passed to the adapter once, in initView.
     */
    public boolean isShowAllAreaHighLight;
    public static final String INTENT_EXTER_IS_SHOW_LIMIT = "isShowLimit";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_province, null);
        mStickyHeaderListview = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIndexSroller = (IndexScroller) view.findViewById(R.id.index_scroller);
        mIbBack = (ImageButton) view.findViewById(R.id.ib_back);
        // Back here closes the whole drawer, because there is no higher level to return to.
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.closeDrawers();
            }
        });
        // Arguments must be read before initView, which sets up the adapter with the default
        // province and city.
        getArgument();
        initView();
        return view;
    }
    private void getArgument(){
        mDefaultProvinceId = getArguments().getString("DictProvinceId");
        mDefaultCityName = getArguments().getString("SelectCityName");
        isShowAllAreaText = getArguments().getBoolean(FilterProvinceFragment.INTENT_EXTER_IS_SHOW_LIMIT);
        // A missing city name is stored as "0".
        mDefaultName = mDefaultCityName == null?"0":mDefaultCityName;
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.region));
        mSelectionLetter = new HashMap<>();
        mList = new ArrayList<>();
        // The host activity must be a BasicEqProductDrawerActivity, or this cast throws.
        mActivity = (BasicEqProductDrawerActivity) getActivity();

        mIndexSroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexSroller.setIndexbarFontNormalColor(getResources().getColor(R.color.t_location_black));
        mIndexSroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mSelectionProvinceAdapter = new ProductEqSelectProvinceAdapter(getActivity(), mList,isShowAllAreaText);
        // A null province id becomes "0" for the adapter.
        mSelectionProvinceAdapter.setCurrentProvinceId(mDefaultProvinceId == null?"0":mDefaultProvinceId);
        mSelectionProvinceAdapter.setCurrentSelectCity(mDefaultCityName);
        //是否高亮全地区项
        mSelectionProvinceAdapter.setShowAllAreaHighLight(isShowAllAreaHighLight);
        mStickyHeaderListview.setAdapter(mSelectionProvinceAdapter);
        onDataRead();
    }

    private void onDataRead() {
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                List<Area> areaList = getProductArea(isShowAllAreaText);
                subscriber.onNext(areaList);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> areas) {
                        // On an empty result the list stays unchanged and neither the tap nor the
                        // index listener is attached.
                        if (areas.isEmpty())
                            return;
                        mList.clear();
                        mList.addAll(areas);
                        mSelectionProvinceAdapter.notifyDataSetChanged();
                        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                initSelectionLetters(mList);
                            }
                        });
                        setStickyHeaderListviewListener();
                        // Only a real default province (not null or "0") moves the list. The loop
                        // does not stop at the first match, so the last area with that id sets the
                        // position.
                        if(mDefaultProvinceId != null && !mDefaultProvinceId.equals("0")){
                            for (int i =0;i<areas.size();i++){
                                if(areas.get(i).getId().equals(mDefaultProvinceId)){
                                    mStickyHeaderListview.setSelection(i);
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
     * 设置索引首字母
     */
    private void initSelectionLetters(List<Area> areaLists) {
        // The map is cleared first, so a reload never keeps letters from an earlier list.
        mSelectionLetter.clear();
        if (areaLists == null || areaLists.isEmpty()) {
            return;
        }
        for (int i = 0; i < areaLists.size(); i++) {
            String selection = areaLists.get(i).getEnFirstChar().toUpperCase();//首字母改为大写
            if (!mSelectionLetter.containsKey(selection)) {
                // Only the first index for each letter is kept. First chars "a", "A", "b" give A→0
                // and B→2.
                mSelectionLetter.put(selection, i);
            }
        }
        String[] sections = getSectionLetter();
        // The index bar keeps its old sections when no letters are found.
        if (sections != null && sections.length > 0) {
            mIndexSroller.setsSections(sections);
        }
    }

    /**
     * 获取排序后的索引字母
     */
    private String[] getSectionLetter() {
        // Joins the map keys with commas, splits them back, and sorts them, because HashMap key
        // order is arbitrary. Keys {B, A} become "B,A" and then ["A", "B"].
        StringBuffer sb = new StringBuffer();
        Iterator<String> iterator = mSelectionLetter.keySet().iterator();
        while (iterator.hasNext()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            String key = iterator.next();
            sb.append(key);
        }
        String[] sections = sb.toString().split(",");
        Arrays.sort(sections);
        return sections;
    }

    /**
     * 地区列表监听事件
     */
    private void setStickyHeaderListviewListener() {

        //设置索引列表监听事件
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The area is taken from the list's adapter at the tapped position.
                Area selectionArea = (Area) parent.getAdapter().getItem(position);
                mSelectionProvinceAdapter.setCurrentProvinceId(selectionArea.getId());
                String selectedProvinceId = selectionArea.getId();
                //不是当前点击的省份时，切换省份，需要清除之前的选择的城市信息
                if(!TextUtils.equals(mDefaultProvinceId, selectedProvinceId)){
                    // Both remembered city values are cleared, so no city from the old province
                    // carries over.
                    mDefaultCityName = "";
                    mDefaultName="";
                }
                String name = selectionArea.getName();
                // Row 0 is the whole-area choice only when that row was requested; otherwise row 0
                // is an ordinary province.
                if(isShowAllAreaText&&position==0){
                    mSelectionProvinceAdapter.setShowAllAreaHighLight(true);
                    mSelectionProvinceAdapter.notifyDataSetChanged();
                    callBackValue(selectedProvinceId,name);
                }else{
                    mSelectionProvinceAdapter.setShowAllAreaHighLight(false);
                    mActivity.switchCity(selectedProvinceId,name);
                }
            }
        });

        if (mIndexSroller != null) {
            mIndexSroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {

                @Override
                public void OnIndexScrollerTouchChanged(boolean isTouching, String letter) {
                    // With no letter map yet, any touch on the index bar scrolls to the top.
                    int index = 0;
                    if (mSelectionLetter != null && !mSelectionLetter.isEmpty()) {
                        //选中热门
                        if (letter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        }
                        //选中热门以外元素
                        if (!mSelectionLetter.containsKey(letter)) {
                            return;
                        }
                        index = mSelectionLetter.get(letter);
                    }
                    mStickyHeaderListview.setSelection(index);
                }
            });
        }
    }

    /**
     * Posts a selection with only the province filled and closes the drawers at once, with no
     * delay.
     */
    public void callBackValue(String provinceId,String provinceName){
        SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
        selectedAddressEntity.setProvinceId(provinceId);
        selectedAddressEntity.setProvinceName(provinceName);
        FenrivoBus.getDefault().post("selectArea", selectedAddressEntity);
          mActivity.closeDrawers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Uses the same "DictProvinceId" and "SelectCityName" keys as the city and county fragments,
     * plus the show-limit flag.
     */
    public static Bundle buildBundle(boolean isShowLimit,String selectProvinceId, String selectCityName){
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_LIMIT,isShowLimit);
        bundle.putString("DictProvinceId",selectProvinceId);
        bundle.putString("SelectCityName",selectCityName);
        return bundle;
    }
}
