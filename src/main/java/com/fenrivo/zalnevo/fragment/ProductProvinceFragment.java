/*
 * Shows a province picker inside a drawer. onCreateView reads the tags and the current province
 * and city from the arguments, binds views, then loads the area list off the main thread into a
 * ProductProvinceAdapter on a sticky-header list with a letter index scroller. Once a non-empty
 * list arrives, it builds a first-letter-to-position map for the scroller and binds the item and
 * index listeners. Tapping a province either hands a type 4 FilterBusEntity to the parent
 * BaseAreaGroupFragment or, for id "0", posts a type 7 entity and a close event on the bus. The
 * parent fragment must be a BaseAreaGroupFragment, and the load is unsubscribed in onDestroyView.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ProductProvinceAdapter;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductProvinceFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {

    public static final String SELECTED_PROVINCE_ARG              =     "SelectedProvince";
    public static final String SELECTED_CITY_ARG                  =     "selectedCity";
    private static final String DRAWER_CLOSE_TAG_ARG               =     "drawerBusCloseTag";
    private ProductProvinceAdapter adapter;
    private String drawerCloseTag;
    private String drawerSelectedTag;
    private Area selectedProvince;
    private Area selectedCity;
    private List<Area> areas;
    /**
     * Maps each first letter to the index in areas of the first area with that letter; rebuilt by
     * buildLetterIndex and read by the index scroller listener.
     */
    private Map<String, Integer> letterIndexMap;
    /**
     * When non-null, areas come from getResourceAreaList instead of getAreaList.
     */
    private String resource;
    /**
     * Kept so onDestroyView can stop the load before its callback touches views that are gone.
     */
    private Subscription areaSubscription;

    @BindView(R.id.sticky_header_listview)
    StickyHeaderListView mStickyHeaderListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.index_scroller)
    IndexScroller mIndexScroller;
    @BindView(R.id.province_by_toolbar)
    RelativeLayout mProvinceByToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: arguments must be read before loadAreas uses resource and the selections,
        // and views must be bound before initViews and loadAreas use them.
        readArguments();
        View view = inflater.inflate(R.layout.fragment_product_province, null);
        ButterKnife.bind(this, view);
        initViews();
        loadAreas();
        return view;
    }

    private void initViews(){
        mTvTitle.setText(getString(R.string.region));
        mProvinceByToolbar.setOnTouchListener(this);
        // letterIndexMap is created here, so buildLetterIndex relies on initViews having run
        // first.
        letterIndexMap = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.red));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c1));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
    }



    private void buildLetterIndex(List<Area> areas){
        letterIndexMap.clear();
        if (areas == null){
            return;
        }
        if (areas.isEmpty()){
            return;
        }
        // Only the first occurrence of each letter is recorded; for first letters A, A, B, C at
        // indexes 0 to 3, the map becomes {A=0, B=2, C=3}.
        for (int i=0; i < areas.size(); i++) {
            String letter = areas.get(i).getEnFirstChar();
            if (!letterIndexMap.containsKey(letter)) {
                letterIndexMap.put(letter, i);
            }
        }
        String[] sectionLetters = getSectionLetters();
        if (sectionLetters != null && sectionLetters.length > 0){
            mIndexScroller.setsSections(sectionLetters);
        }
    }


    private String[] getSectionLetters(){
        // Keys are joined with commas, split back into an array and sorted, because the HashMap's
        // key order is unspecified; keys {B, A} give ["A", "B"]. A key containing a comma would
        // split into two entries.
        StringBuffer sb = new StringBuffer();
        Set<String> keys = letterIndexMap.keySet();
        for (String key : keys){
            if (! TextUtils.isEmpty(sb.toString())){
                sb.append(",");
            }
            sb.append(key);
        }
        String str =   sb.toString();
        String [] array = str.split(",");
        Arrays.sort(array);
        return array;
    }


    /**
     * Stores the new selection and, once the adapter exists, highlights the province by id ("0"
     * when none) and the city by name (empty when none). Before loadAreas creates the adapter,
     * only the fields change, and the load callback applies them later.
     */
    public void updateSelection(Area selectedProvince, Area selectedCity) {
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
        if (adapter != null) {
            adapter.setSelectedAreaId(selectedProvince == null ? "0" : selectedProvince.getId());
            adapter.setSelectedText(selectedCity == null ? "" : selectedCity.getName());
            adapter.notifyDataSetChanged();
            // A null province also tells the parent to drop its saved province, as the load
            // callback does.
            if(null == selectedProvince){
                ((BaseAreaGroupFragment) getParentFragment()).clearSavedProvince();
           }

        }
    }

    private void loadAreas() {
        // The adapter is attached over an empty list first; the callback later refills this same
        // list object in place and notifies the adapter.
        areas = new ArrayList<>();
        adapter = new ProductProvinceAdapter(getActivity(), areas);
        mStickyHeaderListview.setAdapter(adapter);
        areaSubscription = Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // Runs on a new thread; resource decides which source supplies the list.
                subscriber.onNext(resource == null ? getAreaList() : getResourceAreaList());
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Area>, Observable<List<Area>>>() {

                    @Override
                    public Observable<List<Area>> call(List<Area> areas) {
                        return Observable.just(areas);
                    }
                })
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> list) {
                        // An empty result leaves the list empty and skips the index build, so no
                        // item-click or index listeners are bound.
                        if (!list.isEmpty()) {
                            adapter.setSelectedAreaId(selectedProvince == null ? "0" : selectedProvince.getId());
                            adapter.setSelectedText(selectedCity == null ? "" : selectedCity.getName());
                            areas.clear();
                            areas.addAll(list);
                            adapter.notifyDataSetChanged();
                            if(null == selectedProvince){
                                ((BaseAreaGroupFragment) getParentFragment()).clearSavedProvince();
                            }
                            // Built after the refill so the stored indexes refer to the current
                            // contents of areas.
                            buildLetterIndex(areas);
                            bindListeners();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    private void bindListeners(){
        if (adapter != null){
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Area province = (Area) adapterView.getAdapter().getItem(position);
                    if (province != null) {
                        // Highlights the tapped province, then posts it with no city.
                        adapter.setSelectedAreaId(province.getId());
                        postSelection(province, null);
                    }
                }
            });
        }
        if (mIndexScroller != null){
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void onTouchChanged(boolean hover, String letter) {
                    int position = 0;
                    if (letterIndexMap != null && !letterIndexMap.isEmpty()){
                        // The "热" entry always jumps to row 0 rather than to a mapped position.
                        if (letter.equals("热")){
                            mStickyHeaderListview.setSelection(0);
                            return;
                        }
                        // A letter with no area leaves the list where it is; with an empty or null
                        // map, any letter scrolls to row 0.
                        if (!letterIndexMap.containsKey(letter)){
                            return;
                        }else{
                            position = letterIndexMap.get(letter);
                        }
                    }
                    mStickyHeaderListview.setSelection(position);
                }
            });
        }
    }

    private void postSelection(Area area, Area city) {
        FilterBusEntity<Area> childEntity = new FilterBusEntity<>();
        childEntity.setParentEntity(area);
        childEntity.setChildEntity(city);
        // A null area or id "0" counts as no province. Id "0" takes the type 7 branch, which
        // clears the parent's saved province, posts the entity on drawerSelectedTag and then posts
        // on the close tag. Any other id is sent as type 4 to the parent, with no bus event here.
        if (area != null && !area.getId().equals("0")) {
            childEntity.setType(4);
            ((BaseAreaGroupFragment) getParentFragment()).applyProvinceFilter(childEntity);
        } else {
            childEntity.setType(7);
            ((BaseAreaGroupFragment) getParentFragment()).clearSavedProvince();
            FenrivoBus.getIntanceBus().post(drawerSelectedTag, childEntity);
            FenrivoBus.getIntanceBus().post(drawerCloseTag, "");
        }
    }

    /**
     * Null selections are stored as null and read back as null by readArguments.
     */
    public static Bundle newArguments(String drawerCloseTag,String drawerSelectedTag, Area selectedProvince, Area selectedCity){
        Bundle args = new Bundle();
        args.putString(DRAWER_CLOSE_TAG_ARG, drawerCloseTag);
        args.putString("DrawerSelectedTag", drawerSelectedTag);
        args.putSerializable(SELECTED_PROVINCE_ARG, selectedProvince);
        args.putSerializable(SELECTED_CITY_ARG, selectedCity);
        return args;
    }

    public static Bundle newArgumentsWithResource(String drawerCloseTag,
                                                  String drawerSelectedTag,
                                                  Area selectedProvince,
                                                  Area selectedCity,
                                                  String resource){
        Bundle args = new Bundle();
        args.putString(DRAWER_CLOSE_TAG_ARG, drawerCloseTag);
        args.putString("DrawerSelectedTag", drawerSelectedTag);
        args.putSerializable(SELECTED_PROVINCE_ARG, selectedProvince);
        args.putSerializable(SELECTED_CITY_ARG, selectedCity);
        // Stored under "resoure", the same key readArguments reads; newArguments omits it, which
        // leaves resource null.
        args.putString("resoure",resource);
        return args;
    }

    public void readArguments() {
        this.drawerCloseTag = getArguments().getString(DRAWER_CLOSE_TAG_ARG);
        this.drawerSelectedTag = getArguments().getString("DrawerSelectedTag");
        this.selectedProvince = (Area) getArguments().getSerializable(SELECTED_PROVINCE_ARG);
        this.selectedCity = (Area) getArguments().getSerializable(SELECTED_CITY_ARG);
        // Needs the arguments already set; resource defaults to null, so a bundle from
        // newArguments makes loadAreas use getAreaList.
        this.resource = getArguments().getString("resoure",null);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        FenrivoBus.getIntanceBus().post(drawerCloseTag, "");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch on the toolbar so it doesn't reach views behind it.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down keeps the load callback from updating the
        // list and index after this point.
        if (areaSubscription != null) {
            areaSubscription.unsubscribe();
            areaSubscription = null;
        }
        super.onDestroyView();
    }
}
