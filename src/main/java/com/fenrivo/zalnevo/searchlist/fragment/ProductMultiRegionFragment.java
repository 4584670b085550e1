/*
 * Shows a multi-select province picker: a sticky-header province list with a letter index bar, a
 * header grid of hot provinces led by a nationwide entry, a location shortcut, and a grid of
 * current picks capped at four. onCreateView reads the arguments first, then builds the views and
 * adapters, then loads provinces off the main thread. mCheckedList holds the picks. Every path
 * that changes it ends in addCheckedItem, which refreshes the hot grid, the province list, the
 * picks grid and the counter. The done button and the nationwide choice post the picks on
 * FenrivoBus and finish the hosting activity.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.MultiRegionAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.MultiRegionHotAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.RegionGridAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.zalnevo.db.entity.Area;

import java.io.Serializable;
import java.util.ArrayList;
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
 * 产品模块多选地区fragment
 */

public class ProductMultiRegionFragment extends BaseProductNomalEqFragment {
    /**
     * 热门省份头部根布局
     */
    private LinearLayout mProductByHotRootView;
    /**
     * 热门省份 标题
     */
    private TextView mHotProvince;
    /**
     * 热门省份列表
     */
    private RecyclerView mTagCloudByHotModel;

    /**
     * 返回"多选Drawer"关闭的广播
     */
    private String mBusCloseTag;
    /**
     * 返回"选择的列表省份Area"被选中的广播
     */
    private String mBusSelectedTag;

    /**
     * 字母索引提示文本
     */
    protected TextView mIndexView;

    /**
     * Maps each first letter from getEnFirstChar to the index of the first province in mDataList
     * that has it; getSectionLetter also adds the key "1" for the hot section.
     */
    protected Map<String, Integer> mSelectionLetter;
    /**
     * Shared by the delayed letter-index build and the index-toast hide; onDestroy drops its
     * pending callbacks and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * 热门省份Area列表
     */
    private List<Area> mHotList;
    /**
     * Adapter for the hot grid; after every pick change it is handed mCheckedList again so its
     * checked marks follow the selection.
     */
    private MultiRegionHotAdapter mHotAdapter;

    private StickyHeaderListView mStickyHeaderListview;
    private IndexScroller mIndexScroller;
    /**
     * 定位地区文本
     */
    private TextView mTvLocationRegion;
    /**
     * 已选中的传进来的省份列表Area
     */
    private List<Area> mCheckedList;
    private List<Area> mStoredCheckedList;
    /**
     * 已选中的省份列表GridView
     */
    private GridView mGridChecked;
    /**
     * 已选中的省份列表GridView的Adapter
     */
    private RegionGridAdapter mRegionGridAdapter;
    /**
     * 提示已选省份
     */
    private TextView mTvCheckedTip;
    /**
     * 完成按钮
     */
    private Button mBtnDone;
    /**
     *  定位省份
     */
    private Area mLocationProvince;

    /**
     * Drives the main province list; its click callback reports an add (first int above zero) or a
     * remove to addCheckedItem.
     */
    private MultiRegionAdapter mProvinceAdapter;
    /**
     * The same instance handed to mProvinceAdapter in initView; onDataRead replaces its contents
     * in place instead of reassigning it, so the adapter keeps seeing current data.
     */
    private List<Area> mDataList;
    /**
     * True while the location province is among the picks; set in getBundleArguments and
     * addCheckedItem, read to choose the location icon and text color.
     */
    private boolean bLocChecked = false;

    /**
     * Read from the "resoure" argument; "home" or "searchList" picks the bus topic in
     * postSelectHotProvince, any other value posts only the close event.
     */
    private String resource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_region_province, null);
        mStickyHeaderListview = (StickyHeaderListView)view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

        mTvLocationRegion = (TextView) view.findViewById(R.id.tv_location_region);
        mGridChecked = (GridView) view.findViewById(R.id.grid_checked);
        mTvCheckedTip = (TextView) view.findViewById(R.id.tv_checked_tip);
        mBtnDone = (Button) view.findViewById(R.id.btn_done);
        mIndexView = (TextView) view.findViewById(R.id.tvToast);

        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done closes the drawer and hands the current picks on.
                postSelectHotProvince();
            }
        });
        // Order matters: getBundleArguments already styles mTvLocationRegion, initView needs the
        // arguments (hot list, location, picks), and onDataRead fills adapters that initView
        // creates.
        getBundleArguments();
        initView();
        onDataRead();

        return view;
    }

    private void initView(){
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
        if (mHotList == null) {
            mHotList = new ArrayList<>();
        }

        // Guarantees the hot list starts with a nationwide entry of id "0"; e.g. a passed list [A,
        // B] becomes [全国, A, B], while a list already headed by id "0" is left as it is.
        if (mHotList.size() == 0 || !mHotList.get(0).getId().equals("0")) {
            Area area = new Area();
            area.setId("0");
            area.setName("全国");
            mHotList.add(0, area);
        }
        // The location shortcut is hidden when there is no location, no id or an empty name;
        // addCheckedItem tests this visibility before comparing ids, so a hidden shortcut never
        // changes bLocChecked.
        if(mLocationProvince == null || mLocationProvince.getId()==null){
            mTvLocationRegion.setVisibility(View.GONE);
        }else{
            if(TextUtils.isEmpty(mLocationProvince.getName())){
                mTvLocationRegion.setVisibility(View.GONE);
            }else {
                mTvLocationRegion.setText(mLocationProvince.getName());
            }
        }

        mHotAdapter = new MultiRegionHotAdapter(getActivity(), mHotList);
        mHotAdapter.setCheckedItems(mCheckedList);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.product_multi_region_gridview_hot_layout, null);
        mProductByHotRootView = (LinearLayout) header.findViewById(R.id.t_hot_by_rootview);
        mTagCloudByHotModel = (RecyclerView) header.findViewById(R.id.gridview_hot);
        mHotProvince = (TextView) header.findViewById(R.id.tv_hot_catgory);

        mHotProvince.setText(getString(R.string.t_hot_privince));
        mHotProvince.setTextColor(getResources().getColor(R.color.c_9EA4AF));
        // The hot grid lives in a header view of the sticky list, so it scrolls with the provinces
        // and sits above the first one.
        mStickyHeaderListview.addHeaderView(header, null, true);

        // Three columns with 5 dp gaps, converted to pixels for this screen.
        mTagCloudByHotModel.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mTagCloudByHotModel.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5), false));
        mTagCloudByHotModel.setAdapter(mHotAdapter);


        mTvLocationRegion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Nationwide (id "0") replaces every pick: the list is cleared, addCheckedItem
                // with a null area only refreshes the views, and the picker closes at once.
                // Otherwise checkItem returns true when the province is not yet picked, so the
                // same tap adds or removes it.
                if(mLocationProvince.getId().equals("0")) { //如果地区选择全国
                    //首先清空选择项
                    mCheckedList.clear();

                    //添加全国
                    addCheckedItem(true, null);
                    //关闭drawer
                    postSelectHotProvince();
                }else { //地区非全国
                    //区分是新选择还是删除
                    boolean bCheck = checkItem(mLocationProvince);
                    addCheckedItem(bCheck, mLocationProvince);
                }
            }
        });

        mGridChecked.setHorizontalSpacing(10); // 设置GridView横向间隔
        mGridChecked.setVerticalSpacing(6); // 设置GridView行与行的间隔
        mRegionGridAdapter = new RegionGridAdapter(getActivity(), mCheckedList);
        mGridChecked.setAdapter(mRegionGridAdapter);
        mGridChecked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //已选项点击删除
                addCheckedItem(false, mCheckedList.get(i));
            }
        });

        mDataList = new ArrayList<>();
        mProvinceAdapter = new MultiRegionAdapter(getActivity(), mDataList);
        mStickyHeaderListview.setAdapter(mProvinceAdapter);

        recycleViewListener();
        // The counter shows picks against the cap of four, e.g. two passed-in provinces give
        // "2/4".
        mTvCheckedTip.setText(mCheckedList.size() + "/4");

        //设置已选中数据
        resetSelected(mCheckedList);
    }

    /**
     * Rebuilds the letter-to-index map 50 ms later on the handler, once onDataRead has filled
     * mDataList, then pushes the sorted sections to the index bar. Only the first index per letter
     * is kept: letters [A, A, B] give A→0, B→2.
     */
    private void initSelectionLetters(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSelectionLetter.clear();
                // With nothing to index, the map stays empty, which makes index touches jump to
                // the top.
                if(mDataList == null || mDataList.isEmpty()){
                    return;
                }
                for(int index=0; index<mDataList.size(); index++){
                    String province = mDataList.get(index).getEnFirstChar();
                    if(!mSelectionLetter.containsKey(province)){
                        mSelectionLetter.put(province ,index);
                    }
                }
                String[] sections = getSectionLetter();
                if(sections!=null && sections.length>0){
                    mIndexScroller.setsSections(sections);
                    mIndexScroller.invalidate();
                }

            }
        }, 50);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 获取首字母列表
     * @return
     */
    private String[] getSectionLetter(){
        StringBuffer sb = new StringBuffer();
        // The key "1" keeps the hot section in the bar. Because '1' sorts before letters, it lands
        // first and is then shown as 热. E.g. keys {S, A, B} plus "1" sort to [1, A, B, S] and
        // return [热, A, B, S]. The key also stays in mSelectionLetter.
        mSelectionLetter.put("1", 1);
        // 显示拼音最前面的字母
        for (String key : mSelectionLetter.keySet()) {
            // Puts a comma only between keys, not before the first one.
            if(!TextUtils.isEmpty(sb.toString())){
                sb.append(",");
            }
            sb.append(key);
        }
        // HashMap key order is not fixed, so the joined keys are split and sorted to give a stable
        // order.
        String[] split = sb.toString().split(",");
        Arrays.sort(split);
        for (int i=0; i<split.length; i++) {
            if(split[i] != null && split[i].equals("1")){
                split[i] = "热";
            }
        }
        return split;
    }

    /**
     * 设置其选中数据
     * @param selectedList
     */
    public void resetSelected(List<Area> selectedList) {
        // mHotAdapter is null until initView has run, so an earlier call does nothing.
        if (mHotAdapter != null) {
            mHotAdapter.setCheckedItems(selectedList);
        }
    }

    private void onDataRead() {
        // Loads provinces on a new thread through getProductProvinceWithoutNear(false) and handles
        // them on the main thread. A null or empty result falls back to getProductArea. An error
        // reaching the subscriber is only printed, leaving the list empty.
        Observable.create(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                List<Area> list = getProductProvinceWithoutNear(false);
                subscriber.onNext(list);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .flatMap(new Func1<List<Area>, rx.Observable<List<Area>>>() {
                    @Override
                    public rx.Observable<List<Area>> call(List<Area> answers) {
                        return Observable.just(answers);
                    }
                })
                .subscribe(new Action1<List<Area>>() {
                    @Override
                    public void call(List<Area> areaList) {
                        List<Area> dataList;
                        if(areaList != null && !areaList.isEmpty()){
                            dataList = areaList;
                        }else{
                            dataList = getProductArea();
                        }
                        // Checked state goes to the adapter before the data, so the first redraw
                        // already marks the passed-in picks.
                        mProvinceAdapter.setCheckedItems(mCheckedList);
                        mDataList.clear();
                        mDataList.addAll(dataList);
                        // Skips the redraw and the letter index if the activity is gone or
                        // finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProvinceAdapter.notifyDataSetChanged();
                                    initSelectionLetters();

                                }
                            });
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
     * 添加选中区域
     * @param bCheck  处理区域选择或删除
     * @param area
     */
    private void addCheckedItem(boolean bCheck, final Area area) {
        // Every pick change in this class ends here; a null list is replaced by an empty one
        // before use.
        if(mCheckedList == null){
            mCheckedList = new ArrayList<>();
        }
        // A null area changes nothing and only refreshes the views, which the nationwide paths
        // rely on after clearing the list.
        if (area != null) {
            // Removal matches by id and drops only the first match; the location flag is cleared
            // when the removed id is the visible location's.
            if(!bCheck){
                for (int i=0; i<mCheckedList.size(); i++) {
                    Area tmp = mCheckedList.get(i);
                    if(tmp.getId().equals(area.getId())){
                        if(mTvLocationRegion.getVisibility() == View.VISIBLE && tmp.getId().equals(mLocationProvince.getId())){
                            bLocChecked = false;
                        }
                        mCheckedList.remove(i);
                        break;
                    }
                }
            }else {
                // Cap of four: a fifth add shows a toast and leaves the list unchanged, e.g. at
                // "4/4" tapping another province keeps four picks. Duplicates are not checked
                // here; callers pass bCheck from checkItem or from the adapter's callback.
                if(mCheckedList.size()==4){
                    MyToast.showToast(getActivity(),"最多只可选4个省份哦");
                }else{
                    if(mTvLocationRegion.getVisibility() == View.VISIBLE && area.getId().equals(mLocationProvince.getId())){
                        bLocChecked = true;
                    }
                    mCheckedList.add(area);
                }
            }
        }
        // All view updates run on the UI thread, and only while the activity is alive.
        if(null != getActivity() && !getActivity().isFinishing()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //如果新地区满足定位地区要求，则定位地区选中 ，否则取消选中，使用默认图片
                    if(mTvLocationRegion.getVisibility() == View.VISIBLE){
                        if(!bLocChecked){
                            Drawable drawable = getResources().getDrawable(R.mipmap.t_icon_location_unselected);
                            mTvLocationRegion.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                            mTvLocationRegion.setTextColor(getResources().getColor(R.color.black));
                        }else{
                            Drawable dwable = getResources().getDrawable(R.mipmap.t_icon_location_selected);
                            mTvLocationRegion.setCompoundDrawablesWithIntrinsicBounds(dwable,null,null,null);
                            mTvLocationRegion.setTextColor(getResources().getColor(R.color.c_486CDC));
                        }
                    }

                    // Re-sends the list to the hot adapter and redraws the province list, the
                    // picks grid and the counter so they all agree.
                    mHotAdapter.setCheckedItems(mCheckedList);
                    mProvinceAdapter.notifyDataSetChanged();
                    mRegionGridAdapter.notifyDataSetChanged();
                    mTvCheckedTip.setText(mCheckedList.size() + "/4");

                }
            });
        }

    }

    /**
     * Wires four click sources (province rows, the province adapter callback, the index bar and
     * the hot grid) into addCheckedItem or list scrolling.
     */
    private void recycleViewListener() {
        if (mProvinceAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The item comes from the list's own adapter, so a tap on the hot header
                    // yields its data, null here, and is ignored.
                    Area area = (Area) adapterView.getAdapter().getItem(i);
                    if(area == null){
                        return;
                    }
                    mProvinceAdapter.setCheckedItems(mCheckedList);
                    // Row taps toggle only the four named municipalities; other provinces are
                    // picked through the adapter callback below.
                    if(area.getName().equals("北京") || area.getName().equals("天津") || area.getName().equals("上海") || area.getName().equals("重庆")){
                        boolean bCheck = checkItem(area);
                        addCheckedItem(bCheck, area);
                    }
                }
            });

            mProvinceAdapter.setClickListener(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int a, int b, Object o) {
                    Area area = (Area) o;
                    // The adapter's first int decides the action: above zero adds, zero or below
                    // removes.
                    addCheckedItem(a > 0, area);

                }
            });
        }

        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean bTouchStaus, String chooseLetter) {

                    // Shows the touched letter for 300 ms, then scrolls. An empty map or 热 goes to
                    // the top, and a letter with no province is ignored. Any other letter scrolls
                    // to the first province that has it.
                    showCustomToast(chooseLetter);
                    if(mSelectionLetter == null || mSelectionLetter.isEmpty()){
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }
                    if(chooseLetter.equals("热")){
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }
                    if(chooseLetter.equals("热")){
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }
                    if(!mSelectionLetter.containsKey(chooseLetter))return;
                    mStickyHeaderListview.setSelection(mSelectionLetter.get(chooseLetter));
                }
            });
        }

        if (mTagCloudByHotModel != null) {
            mHotAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
                @Override
                public void onItemClick(View v, int pos, Area o) {
                    if(o == null)return;
                    // Nationwide clears all picks, refreshes with a null area (the computed bCheck
                    // has no effect then) and closes the picker; other hot provinces toggle like
                    // the location shortcut.
                    if(o.getId().equals("0")){ //如果地区选择全国
                        //首先清空选择项
                        mCheckedList.clear();
                        //添加全国
                        boolean bCheck = checkItem(o);
                        addCheckedItem(bCheck, null);
                        //关闭drawer
                        postSelectHotProvince();
                    }else { //地区非全国
                        //添加地区
                        boolean bCheck = checkItem(o);
                        addCheckedItem(bCheck, o);

                    }
                }
            });

        }
    }

    /**
     * 判断已选择列表是否包含area
     * @return true 列表中不存在该区域，false 列表中存在该区域
     */
    private boolean checkItem(Area area){
        // A linear scan by id; mCheckedList must be non-null, which getBundleArguments ensures.
        for (int i=0; i<mCheckedList.size(); i++) {
            Area tmp = mCheckedList.get(i);
            if(tmp.getId().equals(area.getId())){
                return false;
            }
        }
        return true;
    }

    /**
     * 发布关闭Drawer指令，发布选中的省份指令
     */
    private void postSelectHotProvince() {
        // The close event is always posted first. The picks go out only for a "home" or
        // "searchList" source, each on its own topic. The hosting activity is finished in every
        // case.
        FenrivoBus.getDefault().post(mBusCloseTag, "");
        if("home".equals(resource)){
            FenrivoBus.getDefault().post("intentMultiRegionItem", new MultiArea(MultiArea.TAG_MULTI, mCheckedList));
        }else if("searchList".equals(resource)){
            FenrivoBus.getDefault().post("intentSearchMultiRegionItem", new MultiArea(MultiArea.TAG_MULTI, mCheckedList));
        }
        getActivity().finish();
    }

    /**
     * Single-province variant: wraps one area in a list, or stores null, which getBundleArguments
     * turns into an empty list. Resource, location and hot list stay unset, so done posts only the
     * close event and the hot grid holds just the nationwide entry.
     */
    public static Bundle buildBundle(String DrawerBusCloseTag, String DrawerSelectedTag, Area selectedProvince) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", DrawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", DrawerSelectedTag);
        bundle.putSerializable("intentSelectedProvinceList", selectedProvince == null ? null : new ArrayList<Area>(Arrays.asList(selectedProvince)));
        return bundle;
    }

    /**
     * Full variant; its keys, including "resoure", must match those read in getBundleArguments.
     * The pick and hot lists are cast to Serializable, so the lists passed must implement it.
     */
    public static Bundle buildBundle(String DrawerBusCloseTag, String DrawerSelectedTag, List<Area> selectedProvince, String res, Area locationArea, List<Area> hotAreas) {
        Bundle bundle = new Bundle();
        bundle.putString("drawerBusCloseTag", DrawerBusCloseTag);
        bundle.putString("DrawerSelectedTag", DrawerSelectedTag);
        bundle.putSerializable("intentSelectedProvinceList", (Serializable) selectedProvince);
        bundle.putString("resoure", res);
        bundle.putSerializable("locationProvince", locationArea);
        bundle.putSerializable("listHotProvince", (Serializable) hotAreas);
        return bundle;
    }

    /**
     * Must run after mTvLocationRegion is found and before initView. It resets the location
     * shortcut to unselected. When a located province other than nationwide is already among the
     * picks, it marks the shortcut selected, sets bLocChecked and returns at the first match.
     */
    public void getBundleArguments() {

        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mCheckedList = (List<Area>) getArguments().getSerializable("intentSelectedProvinceList");
        resource = getArguments().getString("resoure", null);
        mLocationProvince  = (Area) getArguments().getSerializable("locationProvince");
        mHotList          = (List<Area>) getArguments().getSerializable("listHotProvince");

        //初始化定位省份样式
        if(mCheckedList == null){
            mCheckedList = new ArrayList<>();
        }

        if(mStoredCheckedList == null){
            mStoredCheckedList = new ArrayList<>();
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.t_icon_location_unselected);
        mTvLocationRegion.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvLocationRegion.setTextColor(getResources().getColor(R.color.black));

        //如果定位地址存在选择列表中，则定位区域选中  否则取消选中
        if(mLocationProvince != null && mLocationProvince.getId()!=null && !TextUtils.equals(mLocationProvince.getId(), "0")){
            if (mCheckedList != null && mCheckedList.size() > 0) {
                for(int i=0; i<mCheckedList.size(); i++){
                    if(mLocationProvince.getId().equals(mCheckedList.get(i).getId())){
                        bLocChecked = true;
                        Drawable dwable = getResources().getDrawable(R.mipmap.t_icon_location_selected);
                        mTvLocationRegion.setCompoundDrawablesWithIntrinsicBounds(dwable, null,null,null);
                        mTvLocationRegion.setTextColor(getResources().getColor(R.color.c_486CDC));
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending letter-index and toast-hide runnables, so none run after the fragment is
        // destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Clears every pending callback on the handler before posting the hide, so rapid touches keep
     * the letter shown until 300 ms after the last one.
     */
    private void showCustomToast(final String s){
        mIndexView.setText(s);
        mIndexView.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndexView.setVisibility(View.GONE);
            }
        }, 300);
    }
}
