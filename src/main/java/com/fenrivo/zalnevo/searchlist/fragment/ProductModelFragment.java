/*
 * Shows a brand or series's product models as a letter-indexed sticky list with a hot-models grid
 * header, and lets the user check up to four of them. onCreateView reads the arguments written by
 * buildBundle and seeds the checked map from any earlier selection. It then builds the views in
 * initView and starts two background queries in onLoadData, whose results fill the hot grid and
 * the full list on the main thread. The hot grid, the full list and the checked-items grid all
 * share one map of checked models, and every toggle goes through checkItem. The Done button posts
 * the selection on the event bus, and back clears it and closes or returns to the parent fragment.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ModelGridAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotModelsAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductModelAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.zalnevo.db.entity.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductModelFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {


    /**
     * 车系
     */
    public static final String INTENT_EXTER_SERIES_ENTITY = "selectSeriesKeyValue";
    /**
     * 型号
     */
    public static final String INTENT_EXTER_MODEL = "selectedModelId";

    /**
     * Argument key for a boolean that is copied unchanged into the posted FilterBusEntity as its
     * hot-recommend flag.
     */
    public static final String INTENT_EXTER_HOT_BRAND = "hotBrand";

    StickyHeaderListView mStickyHeaderListview;


    IndexScroller mIndexScroller;

    Button mBtnOk;

    private GridView mGridChecked;

    private TextView mTvCheckedTip;

    private KeyValue<String, String> mKeyValueByBrand;

    private KeyValue<String,String> mKeyValueSeries;

    TextView mTvTitle;

    private String mSelectedSeriesId;

    /**
     * Maps each section letter to the index of the first model in the full list that starts with
     * it, for example A to 0 and B to 5. It is filled by initSelectionLetters and read when the
     * index scroller is touched.
     */
    private Map<String, Integer> mSelectionLetter;

    private ProductModelAdapter mAdapter;

    private RecyclerView mTagCloudByHotModel;

    private List<Model> mHotModelList;

    private LinearLayout mProductByHotRootView;

    private TextView mHotModel;

    /**
     * Selection passed in through the arguments or resetSelected. It is only used to seed
     * mCheckedModelMap, and a null value is replaced by an empty list.
     */
    private List<Model> storedModelList;

    /**
     * Current selection keyed by model id, so at most one entry exists per id. checkItem caps it
     * at four entries, and the same map instance is handed to all three adapters.
     */
    private HashMap<String, Model> mCheckedModelMap;

    private List<Model> mCheckedModelList;

    /**
     * 热门型号适配器
     */
    private ProductHotModelsAdapter mHotByModelAdapter;

    private boolean mHotRecommendBrand;

    private ModelGridAdapter mModelGridAdapter;


    /**
     * Event-bus tags taken from the arguments: the first closes the enclosing drawer, and the
     * second carries the chosen models upward.
     */
    private String mBusCloaseTag;
    private String mBusSelectedTag;
    /**
     * Id used for the full-list query. It is the selected series id when one exists, and otherwise
     * the brand key (onCreateView) or the category id (resetSelected).
     */
    private String mParentId;
    private String mCategoryId;
    private String source;
    private String oldCheckBrandId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_model, null);

        // These argument keys must match the ones written in buildBundle, or the values arrive as
        // null.
        mBusCloaseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        mCategoryId = getArguments().getString("categoryId");
        mKeyValueByBrand  = (KeyValue<String, String>) getArguments().getSerializable("KeyValueBrand");
        mKeyValueSeries = (KeyValue<String, String>) getArguments().getSerializable(INTENT_EXTER_SERIES_ENTITY);
        mSelectedSeriesId = getArguments().getString("selectedSeries");
        storedModelList = (List<Model>) getArguments().getSerializable(INTENT_EXTER_MODEL);
        source = getArguments().getString("OpenSource");
        mHotRecommendBrand = getArguments().getBoolean(INTENT_EXTER_HOT_BRAND);


        mTvTitle=(TextView)view.findViewById(R.id.tv_title);
        mStickyHeaderListview=(StickyHeaderListView)view.findViewById(R.id.sticky_header_listview);
        mIndexScroller= (IndexScroller)view.findViewById(R.id.index_scroller);
        mBtnOk= (Button) view.findViewById(R.id.btn_done);
        mGridChecked= (GridView) view.findViewById(R.id.grid_checked);
        mTvCheckedTip= (TextView) view.findViewById(R.id.tv_checked_tip);

        // Done posts the current selection through postSelectModels, which also posts the close
        // tag.
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postSelectModels();

            }
        });
        // Back drops every checked model, refreshes the adapters, and then picks its exit from the
        // open source. An empty source or any unmatched value posts the close tag, while the two
        // goback values ask the parent fragment to step back. Those two branches cast the parent
        // to BaseBrandAndSeriesGroupFragment, so it must be one in that case.
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckedModelMap.clear();
                if (mAdapter!=null){
                    mAdapter.setCheckedItems(mCheckedModelMap);
                }
                mHotByModelAdapter.setCheckedItems(mCheckedModelMap);

                if (TextUtils.isEmpty(source)) {
                    FenrivoBus.getDefault().post(mBusCloaseTag, "");
                } else {

                    if(source.equals("goback_brand")){
                        ((BaseBrandAndSeriesGroupFragment)getParentFragment()).backFromSeries(null);
                    }else if(source.equals("goback_series")){

                        ((BaseBrandAndSeriesGroupFragment)getParentFragment()).backFromModel(null);

                    }else {
                        FenrivoBus.getDefault().post(mBusCloaseTag, "");
                    }
                }
            }
        });

        // With no series selected, the brand key becomes the parent id, so mKeyValueByBrand must
        // be non-null here.
        if(mSelectedSeriesId!=null){
            mParentId = mSelectedSeriesId;
        }else{
            mParentId = mKeyValueByBrand.getKey();
        }

        // The map is seeded before initView runs, because initView passes it to the checked-items
        // grid and prints its size.
        if(mCheckedModelMap==null){

            mCheckedModelMap = new HashMap<String, Model>();

        }else{

            mCheckedModelMap.clear();
        }


        if(storedModelList==null){

            storedModelList = new ArrayList<Model>();
        }


        // Stored models are keyed by id, so two stored entries with the same id collapse into one
        // checked entry.
        if (storedModelList.size() >0) {

            for (Model category : storedModelList) {
                mCheckedModelMap.put(category.getId(), category);
            }
        }

        mTvTitle.setText(getString(R.string.machinese_model));

        // The toolbar root gets this fragment's onTouch, which consumes every touch so it does not
        // fall through to views underneath.
        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);

        // For the bbs app source the toolbar is restyled with a black title, a white background
        // and a different back icon.
        if (MainApp.mAppSource.equals("bbs")){

            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
            view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.c_white));
            ((ImageView)view.findViewById(R.id.tv_back)).setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.t_icon_back));
        }

        // initView must come before onLoadData, because the load callbacks write into the
        // hot-model list, adapter and header view that initView creates.
        initView();
        onLoadData();

        return view;
    }

    /**
     * Swaps in a new brand, series and selection on an existing fragment without reinflating it or
     * calling onLoadData. initView must already have run, since the hot-model and checked-grid
     * adapters are used directly. Unlike onCreateView, the parent id falls back to categoryId
     * rather than the brand key when no series id is given.
     */
    public void resetSelected(KeyValue<String, String> keyValueBrand,String categoryId,String selectedSeriesId,List<Model> storeModel,KeyValue<String,String> seriesKeyValue){

        mKeyValueByBrand = keyValueBrand;
        mKeyValueSeries = seriesKeyValue;
        mSelectedSeriesId = selectedSeriesId;

        storedModelList = storeModel;

        if(mCheckedModelMap==null){

            mCheckedModelMap = new HashMap<String, Model>();

        }else{

            mCheckedModelMap.clear();
        }


        if(storedModelList==null){

            storedModelList = new ArrayList<Model>();
        }


        if (storedModelList.size() >0) {

            for (Model model : storedModelList) {
                mCheckedModelMap.put(model.getId(), model);
            }
        }
        if(mSelectedSeriesId!=null){
            mParentId = mSelectedSeriesId;
        }else{
            mParentId = categoryId;
        }

        mHotByModelAdapter.setCheckedItems(mCheckedModelMap);
        if (mAdapter!=null){
            mAdapter.setCheckedItems(mCheckedModelMap);
        }
        mModelGridAdapter.setCheckedMap(mCheckedModelMap);
        if (mTvCheckedTip!=null){
            // Shows the count against the cap, for example two checked models read "2/4".
            mTvCheckedTip.setText(mCheckedModelMap.size()+"/4");
        }
    }

    /**
     * Sets up the index scroller colours, the hot-models header, and the grid of checked models
     * with its item click.
     */
    private void initView(){

        mSelectionLetter = new HashMap<String,Integer>();

        mIndexScroller.setIndexbarFontHoverColor(ContextCompat.getColor(getActivity(),R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(ContextCompat.getColor(getActivity(),R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));

        //热门型号列表
        mHotModelList = new ArrayList<Model>();

        mHotByModelAdapter = new ProductHotModelsAdapter(getActivity(),mHotModelList);

        // The hot grid lives inside a list header view, so it scrolls with the sticky list and
        // sits at position 0. It is added with null data, so the list's wrapping adapter returns
        // null for that row.
        View headerView=LayoutInflater.from(getActivity()).inflate(R.layout.product_category_hot_layout, null);

        mProductByHotRootView = (LinearLayout) headerView.findViewById(R.id.category_hot_by_rootview);
        mTagCloudByHotModel=(RecyclerView)headerView.findViewById(R.id.cloud_category_hot);

        mTagCloudByHotModel.setFocusable(true);
        mTagCloudByHotModel.setFocusableInTouchMode(true);
        mTagCloudByHotModel.requestFocus();

        // Hot models are laid out in three columns with 5dp gaps converted to pixels for the
        // screen.
        mTagCloudByHotModel.setLayoutManager(new GridLayoutManager(getActivity(),3));

        mTagCloudByHotModel.addItemDecoration(new GridSpacingItemDecoration(3,ScreenUtils.dip2px(getActivity(),5.0F),false));

        mHotModel=(TextView)headerView.findViewById(R.id.tv_hot_catgory);
        mHotModel.setText(getString(R.string.hot_model));
        // The header is added before any adapter is set on the list, because onDataRead sets the
        // adapter later.
        mStickyHeaderListview.addHeaderView(headerView,null,true);

        mTagCloudByHotModel.setAdapter(mHotByModelAdapter);

        mGridChecked.setHorizontalSpacing(10);
        mGridChecked.setVerticalSpacing(6);

        // The checked grid starts from an empty list and gets the shared checked map. A tap on one
        // of its items goes through checkItem like every other tap.
        mModelGridAdapter = new ModelGridAdapter(getActivity(), new ArrayList<Model>());
        mModelGridAdapter.setCheckedMap(mCheckedModelMap);
        mGridChecked.setAdapter(mModelGridAdapter);

        mGridChecked.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Model model = mModelGridAdapter.getItem(i);
                checkItem(model);

            }
        });

        mTvCheckedTip.setText(mCheckedModelMap.size()+"/4");

    }

    /**
     * Builds a fresh list adapter for the loaded models and rebuilds the letter index from the
     * same list, so the stored positions match the adapter. It then attaches the listeners, which
     * need mAdapter to exist, and pushes the current selection into both list adapters.
     */
    private void  onDataRead(List<Model>models){

        if (models == null) {

            models=new ArrayList<Model>();
        }

        mAdapter = new ProductModelAdapter(getActivity(), models);



        initSelectionLetters(models);
        mStickyHeaderListview.setAdapter(mAdapter);

        initListener();
        mAdapter.setCheckedItems(mCheckedModelMap);
        mHotByModelAdapter.setCheckedItems(mCheckedModelMap);


    }

    /**
     * Starts two independent queries, each on its own new thread, with results delivered on the
     * main thread. The first fills the hot-models header and the second fills the full list, and
     * either may finish first. An error in either is only printed.
     */
    private void onLoadData() {
        // An empty parent id is replaced by "0" before the full-list query uses it.
        if(TextUtils.isEmpty(mParentId)){
            mParentId ="0";
        }



        rx.Observable.create(new rx.Observable.OnSubscribe<List<Model>>(){


            @Override
            public void call(rx.Subscriber<? super List<Model>> subscriber) {

                // The series id "no-serials" switches both queries to the brand-based versions,
                // which take the category id and brand key. Otherwise the hot query uses the
                // series id, or "0" when there is none.
                if(mSelectedSeriesId!=null&&mSelectedSeriesId.equals("no-serials")){

                    subscriber.onNext(getHotModelByBrand(mCategoryId,mKeyValueByBrand.getKey()));

                }else{

                    subscriber.onNext(getHotModelBySeries(mSelectedSeriesId ==null?"0": mSelectedSeriesId));

                }

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Model>>() {
                    @Override
                    public void call(List<Model> models) {

                        // An empty or null hot result hides the whole hot header rather than
                        // showing an empty grid.
                        if (models == null || models.isEmpty()) {

                            if (mProductByHotRootView != null) {
                                mProductByHotRootView.setVisibility(View.GONE);
                            }
                        } else {

                            if (mProductByHotRootView != null) {
                                mProductByHotRootView.setVisibility(View.VISIBLE);
                            }

                            // The adapter was built around this same list object, so the list is
                            // refilled in place and then the adapter is notified.
                            mHotModelList.clear();

                            mHotModelList.addAll(models);
                            mHotByModelAdapter.setCheckedItems(mCheckedModelMap);
                            mHotByModelAdapter.notifyDataSetChanged();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


        rx.Observable.create(new rx.Observable.OnSubscribe<List<Model>>(){


            @Override
            public void call(rx.Subscriber<? super List<Model>> subscriber) {

                if(mSelectedSeriesId!=null&&mSelectedSeriesId.equals("no-serials")){

                    subscriber.onNext(getModelByBrand(mCategoryId,mKeyValueByBrand.getKey()));

                }else{

                    subscriber.onNext(getModel(mParentId ==null?"0": mParentId,true));

                }

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Model>>() {
                    @Override
                    public void call(List<Model> models) {

                        // An empty or null result skips onDataRead, so mAdapter stays null and the
                        // list and index listeners are never attached. This is why other methods
                        // check mAdapter before using it.
                        if (models != null && !models.isEmpty()) {

                            onDataRead(models);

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
     * Toggles one model: an id already in the map is removed, and a new id is added only while
     * fewer than four are checked. For example, with four checked, tapping a fifth shows the limit
     * toast and changes nothing, while tapping a checked one drops the count to three. All three
     * adapters and the counter are then refreshed on the UI thread, but only while the activity is
     * alive.
     */
    public void checkItem(Model model){
        if (model==null){
            return;
        }

        if (mCheckedModelMap.containsKey(model.getId())){
            mCheckedModelMap.remove(model.getId());
        }else {
            if (mCheckedModelMap.size()>=4){
                MyToast.showToast(getActivity(), "最多只可选4个型号哦");
            }else{
                mCheckedModelMap.put(model.getId(),model);
            }
        }



        if (getActivity()!=null&&!getActivity().isFinishing()){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHotByModelAdapter.setCheckedItems(mCheckedModelMap);
                    if (mAdapter!=null){
                        mAdapter.setCheckedItems(mCheckedModelMap);
                    }

                    mModelGridAdapter.setCheckedMap(mCheckedModelMap);
                    mTvCheckedTip.setText(mCheckedModelMap.size()+"/4");

                }
            });
        }



    }

    /**
     * Records the first index of each starting letter in list order and skips the entry whose id
     * is "0". For [A0, A1, B2], A maps to 0 and B maps to 2. The scroller's sections are set only
     * when the list is non-empty.
     */
    private void initSelectionLetters(List<Model> list) {
        mSelectionLetter.clear();
        if (list!=null&&!list.isEmpty()){

            for (int i = 0; i < list.size(); i++) {
                Model item = list.get(i);
                if (item.getId().equals("0")){
                    continue;
                }
                String letter = item.getEnFirstChar();
                if (!mSelectionLetter.containsKey(letter)){
                    mSelectionLetter.put(letter, i);
                }
            }
            String [] sections=getSectionLetter();
            if(sections!=null&&sections.length>0) {
                mIndexScroller.setsSections(sections);
            }
        }
    }



    /**
     * 按字母进行排序
     */
    private String[] getSectionLetter(){

        // The map's keys come out in HashMap order, so they are joined with commas, split back
        // into an array, and then sorted. For example, "B,#,A" is split into [B, #, A] and sorted
        // to [A, B, #].
        StringBuffer allLetter=new StringBuffer();

        for (String str:mSelectionLetter.keySet()){

            if(!TextUtils.isEmpty(allLetter.toString())){

                allLetter.append(",");

            }

            allLetter.append(str);
        }


        String [] sectionList=allLetter.toString().split(",");

        Arrays.sort(sectionList,new SortLetter());

        return sectionList;

    }

    /**
     * Wires list item taps, adapter callback taps, index-scroller touches and hot-grid taps into
     * checkItem or list scrolling. It is called from onDataRead each time a full list loads.
     */
    private void initListener() {


        if (mAdapter!=null){
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The list's adapter includes the header row, so positions already count the
                    // header, and the header row yields a null item that is ignored.
                    Model item = (Model)adapterView.getAdapter().getItem(i);
                    if (item==null){
                        return;
                    }
                    checkItem(item);
                }
            });
            mAdapter.setClickListener(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int pos, int type, Object data) {
                    Model brandEntity = (Model)data;
                    checkItem(brandEntity);
                }
            });
        }
        if(mIndexScroller!=null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean isTouching, String selectLetter) {
                    // With no letter index, any touch on the scroller jumps to the top.
                    if (mSelectionLetter == null || mSelectionLetter.isEmpty()) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }

                    // The index entry "热" jumps to position 0, which is the hot-models header.
                    if (selectLetter.equals("热")) {
                        mStickyHeaderListview.setSelection(0);
                        return;
                    }


                    // Letters on the scroller that no model starts with are ignored, so the list
                    // stays where it is.
                    if (!mSelectionLetter.containsKey(selectLetter)) {
                        return;
                    }
                    int postion = mSelectionLetter.get(selectLetter);
                    mStickyHeaderListview.setSelection(postion);
                }
            });
        }
        if(mTagCloudByHotModel!=null&&mHotByModelAdapter!=null){

            mHotByModelAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Model>() {
                @Override
                public void onItemClick(View view, int pos, Model model) {
                    if (model==null){
                        return;
                    }
                    checkItem(model);
                }
            });
        }
    }


    /**
     * 发送选择数据
     */
    private void  postSelectModels(){

        // Type 4 tags the event as a model selection, carrying the brand as parent, the series as
        // child, and the checked models in map iteration order.
        FilterBusEntity filterBusEntity=new FilterBusEntity();
        filterBusEntity.setType(4);
        filterBusEntity.setParentEntity(mKeyValueByBrand);
        filterBusEntity.setChildEntity(mKeyValueSeries);
        List<Model>models=new ArrayList<Model>();
        for (String key:mCheckedModelMap.keySet()){
            models.add(mCheckedModelMap.get(key));
        }
        filterBusEntity.setModelList(models);
        filterBusEntity.setHotRecommend(mHotRecommendBrand);

        // The selection is posted before the close tag, so receivers get the models before the
        // drawer closes.
        FenrivoBus.getDefault().post(mBusSelectedTag,filterBusEntity);
        FenrivoBus.getDefault().post(mBusCloaseTag,"");

        oldCheckBrandId = mKeyValueByBrand !=null?mKeyValueByBrand.getKey():"";

    }


    @Override
    public void onDestroy() {

        // The shared map is cleared so the adapters holding the same instance show nothing
        // checked.
        if(mCheckedModelMap!=null){

            mCheckedModelMap.clear();
        }
        super.onDestroy();

    }

    /**
     * @param closeTag   消除上层窗口的 EventBus
     * @param selectedTag   将选中的事件传递给上层
     */
    public static Bundle buildBundle(String closeTag,String selectedTag,String categoryId,KeyValue<String,String> brandEntity,String seriesId, KeyValue<String, String> seriesEntity, List<Model> selectedModelList, String source, boolean isHotRecommendBrand){
        // Writes every argument that onCreateView reads. The model list is cast to Serializable,
        // so the caller must pass a serializable list such as an ArrayList, or null.
        Bundle bundle=new Bundle();
        bundle.putString("drawerBusCloseTag",closeTag);
        bundle.putString("DrawerSelectedTag",selectedTag);
        bundle.putString("categoryId",categoryId);
        bundle.putSerializable("KeyValueBrand",brandEntity);

        bundle.putString("selectedSeries",seriesId);
        bundle.putSerializable(INTENT_EXTER_SERIES_ENTITY,seriesEntity);

        bundle. putSerializable(INTENT_EXTER_MODEL,(Serializable)selectedModelList);

        bundle.putString("OpenSource",source);
        bundle.putBoolean(INTENT_EXTER_HOT_BRAND,isHotRecommendBrand);

        return bundle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, so touches on the toolbar root are consumed.
        return true;
    }

    /**
     * Orders section letters by natural string order, but places "#" after every other letter, for
     * example [#, C, A] becomes [A, C, #].
     */
    private static class SortLetter implements Comparator<String> {


        @Override
        public int compare(String lhs, String rhs) {

            if (lhs.equals(rhs)) {
                return 0;
            }

            // Any value with the right sign is enough here; MAX_VALUE puts "#" on the left side
            // after the other letter.
            if (lhs.equals("#")) {
                return Integer.MAX_VALUE;
            }

            if (rhs.equals("#")) {
                return Integer.MIN_VALUE;
            }

            return lhs.compareTo(rhs);

        }
    }

}
