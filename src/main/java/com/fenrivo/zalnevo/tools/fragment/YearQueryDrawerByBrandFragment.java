/*
 * Shows a drawer page for picking a brand: a grid of hot brands sits in a header above a full
 * brand list that is grouped by first letter, with an index bar for jumping between letters. Brand
 * and category ids come in as string arguments, and two background loads fill the full list and
 * the hot list on the main thread. After the full list loads, a short timer rebuilds the map from
 * letter to list index that the index bar uses. A tap in either list updates the highlighted id
 * and posts the chosen id and name on the "BusTagDrawerBrand" bus tag; the title bar posts
 * "busBack".
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.adapter.ProductBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotByBrandAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductNomalEqFragment;
import com.zalnevo.db.entity.Brand;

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

public class YearQueryDrawerByBrandFragment extends BaseProductNomalEqFragment {

    public static final String INTENT_EXTER_IS_SHOW_HOT_BRAND = "showHotBrand";

    private ProductBrandAdapter mBrandAdapter;
    private List<Brand> mBrandList;
    private List<Brand> mHotBrandList;
    private ProductHotByBrandAdapter mHotByBrandAdapter;
    private RecyclerView mNsgProductBrandHot;
    private TextView mTvTitle;

    private StickyHeaderListView mStickyHeaderListview;
    private IndexScroller mIndexScroller;
    private Map<String, Integer> mSelectionLetter;
    private ConstraintLayout mBrandHotRootView;

    /**
     * Arrive as strings from buildBundle; "0" means all categories.
     */
    private String mChoosenCategoryId;
    private String mChoosenBrandId;
    /**
     * Set only by a click, so postSelectedBrand sends nothing until the user picks a brand.
     */
    private String mChoosenBrandName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drawer_sticky_listview, null);

        // Read before initView and onReadData, because onReadData chooses its query from
        // mChoosenCategoryId; a missing key falls back to "".
        mChoosenBrandId = getArguments().getString("brandId", "");
        mChoosenCategoryId = getArguments().getString("categoryId", "");

        mTvTitle = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        mStickyHeaderListview = (StickyHeaderListView) view.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) view.findViewById(R.id.index_scroller);

        view.findViewById(R.id.drawer_title_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends this class's simple name so the receiver knows which drawer page to close.
                FenrivoBus.getDefault().post("busBack",YearQueryDrawerByBrandFragment.this.getClass().getSimpleName());
            }
        });

        // Order matters: initListener needs the adapters and index scroller created in initView,
        // and onReadData needs them ready for its results.
        initView();
        initListener();
        onReadData();

        return view;
    }

    private void initView(){

        mTvTitle.setText(R.string.title_selection_brand);

        mHotBrandList = new ArrayList<>();
        mHotByBrandAdapter = new ProductHotByBrandAdapter(getActivity(), mHotBrandList);
        // The hot grid is a list header added with null data, so it scrolls with the full list,
        // sits at list position 0, and gives null to the item click handler.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_hot_layout, null);
        mBrandHotRootView = headView.findViewById(R.id.brand_hot_rootview);
        mNsgProductBrandHot = headView.findViewById(R.id.nsg_product_brand_hot);
        mStickyHeaderListview.addHeaderView(headView,null,true);
        // Three columns with 5dp spacing between cells.
        mNsgProductBrandHot.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mNsgProductBrandHot.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(),5f),false));

        mNsgProductBrandHot.setAdapter(mHotByBrandAdapter);

        //全部品牌
        mBrandList = new ArrayList<>();
        // Both adapters hold the same list objects that setData and setHotBrandData change in
        // place, so those lists must never be replaced.
        mBrandAdapter = new ProductBrandAdapter(getActivity(),mBrandList);
        mStickyHeaderListview.setAdapter(mBrandAdapter);

        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
    }

    private void initSelectionLetters(final List<Brand> list){

        // Runs on the main thread after 100 ms, so the map and index bar change on the UI thread
        // after setData has filled the list.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        // Cleared even for an empty list, but the index bar keeps its old sections
                        // in that case.
                        mSelectionLetter.clear();
                        if(list!=null && !list.isEmpty()){

                            int i=0;
                            for(i=0; i<list.size(); i++){

                                // Brands with no first letter get no index entry and can only be
                                // reached by scrolling.
                                if(list.get(i) == null || TextUtils.isEmpty(list.get(i).getEnFirstChar())){
                                    continue;
                                }

                                //获取当前字母
                                String letter = list.get(i).getEnFirstChar().toUpperCase();
                                // Only the first brand for each letter is stored, so the list must
                                // already be grouped by letter. For A, a, B at indexes 0, 1, 2
                                // this gives {A:0, B:2}.
                                if(mSelectionLetter.containsKey(letter)){
                                    continue;
                                }
                                //map是index, postion是所在section的位置
                                mSelectionLetter.put(letter,i);
                            }

                            String sections[] = getSectionLetter();
                            if(sections!=null && sections.length>0){

                                mIndexScroller.setsSections(sections);
                            }

                        }
                    }
                });
    }


    private void onReadData() {

        //产品品牌
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {

                List<Brand> brands = null;

                // Category "0" asks for all brands; any other id asks only for brands that have
                // series in that category.
                if (mChoosenCategoryId.equals("0")) {
                    brands = getProductBrand(mChoosenCategoryId, true);//获取全部品牌,所有品牌
                } else {
                    brands = getProductBrandWithSeries(mChoosenCategoryId, true);//获取带系列的品牌
                }
                subscriber.onNext(brands);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> brands) {
                        setData(brands);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


        //热门品牌
        Observable.create(new Observable.OnSubscribe<List<Brand>>() {
            @Override
            public void call(Subscriber<? super List<Brand>> subscriber) {

                subscriber.onNext(getHostProductBrand(mChoosenCategoryId));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Brand>>() {
                    @Override
                    public void call(List<Brand> brands) {

                        // A null or empty result hides the whole hot header instead of showing an
                        // empty grid.
                        if (brands!=null && !brands.isEmpty()) {
                            if (mBrandHotRootView != null) {
                                mBrandHotRootView.setVisibility(View.VISIBLE);
                            }
                            setHotBrandData(brands);
                        } else {
                            if (mBrandHotRootView != null) {
                                mBrandHotRootView.setVisibility(View.GONE);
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
     * Fills the full list, marks the brand passed in as an argument, rebuilds the letter index,
     * then refreshes and scrolls to the top.
     */
    private void setData(List<Brand> brandlist){

        mBrandList.clear();
        mBrandList.addAll(brandlist);

        mBrandAdapter.setCurrentBrandId(mChoosenBrandId);

        initSelectionLetters(brandlist);

        //更新
        mBrandAdapter.notifyDataSetChanged();
        mStickyHeaderListview.setSelection(0);
    }

    /**
     * Replaces the hot brands in place so the grid adapter sees the new items.
     */
    private void setHotBrandData(List<Brand> curArr) {
        mHotBrandList.clear();
        mHotBrandList.addAll(curArr);
        mHotByBrandAdapter.notifyDataSetChanged();
    }

    private void initListener(){

        if(mIndexScroller!=null){

            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean isTouch, String letter) {

                    // With an empty letter map, any touch scrolls to the top.
                    int position = 0;
                    if(mSelectionLetter!=null && !mSelectionLetter.isEmpty()){

                        // The "热" entry jumps to position 0, where the hot-brand header sits.
                        if(letter.equals("热")){

                            position=0;
                            mStickyHeaderListview.setSelection(position);
                            return;
                        }else {

                            //A-Z
                            if (mSelectionLetter.containsKey(letter)) {
                                // Jumps to the stored index of the first brand with that letter; a
                                // letter with no brand leaves the list where it is.
                                position = mSelectionLetter.get(letter);
                            }else{
                                return;
                            }
                        }

                    }
                    mStickyHeaderListview.setSelection(position);
                }
            });
        }

        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Asks the list's own adapter, so the header row gives null and is ignored.
                Brand brand = (Brand) parent.getAdapter().getItem(position);
                if(brand == null){
                    return;
                }
                mBrandAdapter.setCurrentBrandId(brand.getId());

                mChoosenBrandId = brand.getId();
                mChoosenBrandName = brand.getName();


                // This path does not call notifyDataSetChanged, unlike the hot-grid click below.
                postSelectedBrand();
            }
        });

        if(mNsgProductBrandHot!=null){

            mHotByBrandAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Brand>() {
                @Override
                public void onItemClick(View view, int position, Brand dataSource) {

                    if(dataSource == null || mBrandAdapter == null){
                        return;
                    }

                    mBrandAdapter.setCurrentBrandId(dataSource.getId());
                    // Refreshes the full list so its highlight moves to the brand picked in the
                    // hot grid.
                    mBrandAdapter.notifyDataSetChanged();

                    mChoosenBrandId = dataSource.getId();
                    mChoosenBrandName = dataSource.getName();

                    postSelectedBrand();
                }
            });
        }
    }

    private void postSelectedBrand() {

        // Posts only when both id and name are set; the id must be a whole number for parseInt,
        // and it is sent with the name as a KeyValue.
        if(!TextUtils.isEmpty(mChoosenBrandId) && !TextUtils.isEmpty(mChoosenBrandName))
            FenrivoBus.getDefault().post("BusTagDrawerBrand",new KeyValue<>(Integer.parseInt(mChoosenBrandId),mChoosenBrandName));
    }

    /**
     * 获取全部品牌索引字符串数组
     */
    private String[] getSectionLetter(){

        // Joins the map keys with commas, then splits them back into an array. Keys {B, A} give
        // "B,A" and then [B, A].
        StringBuffer sb = new StringBuffer();
        Iterator<String> iterator = mSelectionLetter.keySet().iterator();
        while(iterator.hasNext()){

            String str = iterator.next();
            if(!TextUtils.isEmpty(sb.toString())){
                sb.append(",");
            }
            sb.append(str);
        }
        String sections[] = sb.toString().split(",");

        // HashMap key order is not defined, so sorting gives a stable A–Z index bar: [B, A]
        // becomes [A, B].
        Arrays.sort(sections);

        return sections;
    }


    /**
     * Stores the ids as strings, because onCreateView reads them with getString.
     */
    public static Bundle buildBundle(int categoryId, int brandId, boolean showHotBrand){

        Bundle bundle = new Bundle();
        bundle.putString("categoryId",categoryId+"");
        bundle.putString("brandId",brandId+"");
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_HOT_BRAND,showHotBrand);

        return bundle;
    }
}
