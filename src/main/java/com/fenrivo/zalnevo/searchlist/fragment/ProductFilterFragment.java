/*
 * Shows a filter drawer for one category, keeps the user's choices, shows a live result count on
 * the OK button and reports the final choice on the event bus. onCreateView reads the tags,
 * category id, checked map and request params from the bundle. It deep-copies the params into
 * mNewSelectCeHttpParams, so edits leave the caller's object untouched until OK, then loads the
 * filters and asks for a first count. Each option click replaces checkedMap, rebuilds the working
 * filter map in selectedFilter and asks for a new count through requestNetWorkByCarList. OK posts
 * the checked map (or opens the find-car screen), and reset clears the choices and recounts.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductFilterAdapter;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSearchCount;
import com.fenrivo.zalnevo.searchlist.entity.CarListFilterParam;
import com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterNewApi;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.db.entity.FilterNew;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductFilterFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {


    /**
     * @param busCloseTag  关闭当前的已知
     * @param busSelectedTag   选中当前的已知
     * @param checkedMap  选中的filter的值
     * @param categoryId   类别ID，为空时使用"0"
     */
    public static Bundle buildBundle(String busCloseTag, String busSelectedTag, Map checkedMap, String categoryId, CarListFilterParam httpParams, KeyValue<String, String> securityPriceRange, boolean showSeeAll) {
        // The keys here must match onCreateView; checkedMap is cast to Serializable, so a map that
        // does not implement it fails with ClassCastException.
        Bundle args = new Bundle();
        args.putString("drawerBusCloseTag", busCloseTag);
        args.putString("DrawerSelectedTag", busSelectedTag);
        args.putSerializable(INTENT_EXTER_FILTER_ID,(Serializable) checkedMap);
        args.putSerializable(INTENT_EXTER_FILTER_PARAM,httpParams);
        // A null or empty categoryId is stored as "0", so onCreateView always finds a value.
        if (!TextUtils.isEmpty(categoryId)) {
            args.putString("categoryId", categoryId);
        } else {
            args.putString("categoryId", "0");
        }
        return args;
    }

    FenrivoRecycleView mFenrivoRecycleview;
    TextView mTvTitle;
    private ProductFilterAdapter mAdapter;
    private String mBusCloseTag;
    private String mBusSelectedTag;
    private String categoryId;
    private CarListFilterParam mCeHttpParams;
    /**
     * The working copy of the request params, edited by selectedFilter and reset; it only replaces
     * mCeHttpParams when OK is pressed.
     */
    private CarListFilterParam mNewSelectCeHttpParams = new CarListFilterParam();

    /**
     * 所以选中的filter的值
     */
    private Map<String, Map<String, FilterNew>> checkedMap;
    public static final String INTENT_EXTER_FILTER_ID = "checkedMap";
    public final static  String INTENT_EXTER_FILTER_PARAM = "httpParams";

    TextView mTvOkBtn;
    /**
     * Holds the latest count request so OK can cancel it by tag; it is set by
     * requestNetWorkByCarList, which onCreateView calls before any button can be pressed.
     */
    InfoApiSearchCount api;
    /**
     * Chooses what OK does: true opens the find-car screen, false commits and posts the selection.
     */
    private boolean isFindCar = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_product_filter_recycleview_layout, null);
        mBusCloseTag = getArguments().getString("drawerBusCloseTag");
        mBusSelectedTag = getArguments().getString("DrawerSelectedTag");
        categoryId = getArguments().getString("categoryId", "0");
        mCeHttpParams = (CarListFilterParam) getArguments().getSerializable(INTENT_EXTER_FILTER_PARAM);
        // Unchecked cast; the stored map is assumed to be group key to a map of FilterNew options.
        checkedMap = (Map) getArguments().getSerializable(INTENT_EXTER_FILTER_ID);


        if (checkedMap == null) {
            checkedMap = new LinkedHashMap<>();
        }
        if (mNewSelectCeHttpParams == null) {
            mNewSelectCeHttpParams = new CarListFilterParam();
        }
        if (mCeHttpParams != null) {
            // clone returns null if serialization fails, which would leave the working params null
            // for every later getFilterMap call.
            mNewSelectCeHttpParams = clone(mCeHttpParams);
        }

        mFenrivoRecycleview = (FenrivoRecycleView) parentView.findViewById(R.id.fenrivo_recycleview);
        View tvReset = parentView.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The working filters are cleared and a count is requested even when nothing was
                // checked; the early return only skips clearing checkedMap and refreshing the
                // adapter.
                mNewSelectCeHttpParams.getFilterMap().clear();
                requestNetWorkByCarList();//重置之后也需要发起网络请求
                if (checkedMap == null || checkedMap.isEmpty()) return;
                checkedMap.clear();
                if (mAdapter != null) {
                    mAdapter.setCheckedMap(checkedMap);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mTvOkBtn = (TextView) parentView.findViewById(R.id.tv_ok_btn);
        mTvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFindCar){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HelpMeFindCarActivity.class);
                    intent.putExtra("pageFromSource","列表页找车");
                    startActivity(intent);
                    FenrivoBus.getDefault().post(mBusCloseTag, "");
                }else {
                    // From here mCeHttpParams and the working params are the same object, not
                    // copies.
                    mCeHttpParams = mNewSelectCeHttpParams;
                    // Cancelling the pending count keeps its callback from changing the button
                    // after the selection is posted.
                    ZalneVoHttpClient.cancelRequest(api.getTag());
                    postSelectedFilter(checkedMap);
                }
            }
        });

        mFenrivoRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvTitle = (TextView) parentView.findViewById(R.id.tv_title);

        mTvTitle.setText(getString(R.string.hot_filter));



        View rootView = parentView.findViewById(R.id.root_view_by_toolbar);
        //解决发送完事件处理了之后，点击背景穿透找到后面的view，触发了点击事件
        rootView.setOnTouchListener(this);

        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ImageView tvBackIcon = (ImageView) parentView.findViewById(R.id.tv_back);
            tvBackIcon.setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            rootView.setBackgroundColor(getResources().getColor(R.color.c_white));
        }

        View tvBack = parentView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only the close tag, so no selection is sent and mCeHttpParams keeps its
                // old value.
                FenrivoBus.getDefault().post(mBusCloseTag, "");
            }
        });

        // Loading the filters and requesting the count start together; neither waits for the
        // other.
        onDataRead();
        requestNetWorkByCarList();//数据进来就发网络请求
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInited is not set in this class; until it is true, resuming changes nothing.
        if (!isInited)return;

        if (checkedMap != null) {
            // Rebuilds the working filter map from checkedMap so the request params match the
            // shown checks.
            selectedFilter(checkedMap);
        }
        if (mFenrivoRecycleview != null) {
            // Scrolls the list 150 pixels down.
            mFenrivoRecycleview.smoothScrollBy(0, 150);
        }
        if (mAdapter != null) {
            mAdapter.setCheckedMap(checkedMap);
            mAdapter.notifyDataSetChanged();
        }
        // With nothing checked no count is requested, so the OK text stays as the last response
        // left it.
        if (checkedMap.isEmpty()) { //没有值就不需要请求网络了
            return;
        }
        requestNetWorkByCarList();//发网络请求


    }

    /**
     * 序列化深拷贝
     *
     * @param src
     * @param <T>
     * @return
     */
    public static <T extends Serializable> T clone(T src) {
        // Writes src to an in-memory byte stream and reads it back, so every object reachable from
        // src must be Serializable; any exception is printed and null is returned.
        T dest = null;
        try {
            //内存
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //序列化
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(src);
            oos.close();

            //反序列化
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            dest = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

    /**
     * 热门筛选
     * <p/>
     * 全部筛选
     */
    private void onDataRead() {
        // Loads the category's filters on a new thread, builds the adapter on the main thread,
        // groups the children on another new thread and attaches the adapter back on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<List<FilterNew>>() {
            @Override
            public void call(Subscriber<? super List<FilterNew>> subscriber) {
                List<FilterNew> areaList = new FilterNewApi().selectFilterByCategory(categoryId);
                subscriber.onNext(areaList);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<FilterNew>, List<FilterNew>>() {
                    @Override
                    public List<FilterNew> call(List<FilterNew> filterNews) {
                        // A new adapter is built on every load; for an empty list it is attached
                        // here at once, together with its click listener.
                        mAdapter = new ProductFilterAdapter(getActivity(), filterNews);
                        if (filterNews.size() == 0) {
                            mFenrivoRecycleview.setAdapter(mAdapter);
                            //item点击事件
                            mAdapter.setItemClickListener(new PublishListener.GeneralCallback() {
                                @Override
                                public void onGeneralCallback(int parentPosition, int childPosition, Object value) {
                                    checkedMap = (Map) value;
                                    selectedFilter(checkedMap);
                                    requestNetWorkByCarList();//发网络请求
                                }
                            });
                        }
                        return filterNews;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<List<FilterNew>, Map<String, List<FilterNew>>>() {
                    @Override
                    public Map<String, List<FilterNew>> call(List<FilterNew> filterNews) {
                        // The child grouping runs off the main thread.
                        return new FilterNewApi().getFilterChild(filterNews);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, List<FilterNew>>>() {
                    @Override
                    public void call(Map<String, List<FilterNew>> mapMap) {
                        // For a non-empty child map the adapter gets the children and the current
                        // checks before it is attached, so saved choices show on first draw.
                        if (!mapMap.isEmpty()) {
                            mAdapter.setChildMap(mapMap);
                            mAdapter.setCheckedMap(checkedMap);
                            mFenrivoRecycleview.setAdapter(mAdapter);
                            //item点击事件
                            mAdapter.setItemClickListener(new PublishListener.GeneralCallback() {
                                @Override
                                public void onGeneralCallback(int parentPosition, int childPosition, Object value) {
                                    // The adapter hands back its whole checked map, which replaces
                                    // the reference held here before the filters are rebuilt and
                                    // recounted.
                                    checkedMap = (Map) value;
                                    selectedFilter(checkedMap);
                                    requestNetWorkByCarList();//发网络请求
                                }
                            });
                        }

                    }
                }, new Action1<Throwable>() {
                    // Errors from loading or grouping are ignored, leaving the list empty.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 选中的逻辑
     */
    protected void selectedFilter(Map<String, Map<String, FilterNew>> values) {
        // Clearing first drops options that were unchecked; a null or empty map leaves the working
        // filter map empty.
        mNewSelectCeHttpParams.getFilterMap().clear();
        if (values == null || values.isEmpty()) return;

        List<CarListTabCloudEntity> simpleCloudTabs = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();

        for (String parentKey : values.keySet()) {
            Map<String, FilterNew> filterChild = values.get(parentKey);
            // A null group ends the whole method, so options in groups after it are not added.
            if (filterChild == null) return;
            for (FilterNew child : filterChild.values()) {
                if (child == null) continue;
                CarListTabCloudEntity tab = new CarListTabCloudEntity();
                tab.setId(child.getId());
                tab.setTitle(child.getName());
                tab.setParentId(parentKey);
                tab.setDataType(CarListTabCloudEntity.DataType.FILTER);
                tab.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                simpleCloudTabs.add(tab);

                // Titles of groups other than "4" are joined with "-", for example "A" then "B"
                // gives "A-B".
                if (!tab.getParentId().equals("4")) {//自定义的几个ID
                    if (!TextUtils.isEmpty(buffer.toString())) {
                        buffer.append("-");
                    }
                    buffer.append(tab.getTitle());
                }

                // Options are keyed by their own id, so the same id in two groups keeps only the
                // later title.
                mNewSelectCeHttpParams.getFilterMap().put(tab.getId(), tab.getTitle());
            }
        }
    }

    /**
     * 发起网络请求
     */
    protected void requestNetWorkByCarList() {
        // A new request is built from the current working params, and any pending request with its
        // tag is cancelled first, so only the latest count updates the button.
        ZalneVoHttpClient.cancelRequest((api = new InfoApiSearchCount(mNewSelectCeHttpParams.getHttpParams())).getTag());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Responses that arrive after the activity is gone or finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // A status of 0 with a non-empty total shows the total in the OK text; an empty
                // total shows the plain OK text, and any other status also shows a toast with the
                // message.
                if (response.mStatus == 0) {
                    InfoApiSearchCount.InfoApiSearchReponse reponse = (InfoApiSearchCount.InfoApiSearchReponse) response;
                    if (!TextUtils.isEmpty(reponse.mTotal)) {
                        isFindCar = false;
                        mTvOkBtn.setText(String.format(getString(R.string.str_ok_extended), reponse.mTotal));
                    } else {
                        mTvOkBtn.setText(R.string.bargain_btn_ok);
                        isFindCar = false;
                    }
                } else {
                    isFindCar = false;
                    mTvOkBtn.setText(R.string.bargain_btn_ok);
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    /**
     * 点确定之后调用
     *
     * @param values
     */
    private void postSelectedFilter(Map<String, Map<String, FilterNew>> values) {
        FilterBusEntity filterBusEntity = new FilterBusEntity();
        // The parent entity is the map itself, not a copy, so changes made below are seen by the
        // receivers.
        filterBusEntity.setType(6);
        filterBusEntity.setParentEntity(values);

        // When there is exactly one group and it has no options, the map is cleared; because
        // values is checkedMap, the fragment's own choices are emptied too.
        if (values != null && !values.isEmpty() && values.size() == 1) {
            for (String key : values.keySet()) { //唯一的分组没有选中项时清空
                Map<String, FilterNew> map = values.get(key);
                if (map == null || map.isEmpty()) {
                    values.clear();
                    break;
                }
            }
        }
        FenrivoBus.getDefault().post(mBusCloseTag, "");
        // Unlike the city drawer, the selection is posted right after the close tag, with no
        // delay.
        FenrivoBus.getDefault().post(mBusSelectedTag, filterBusEntity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so nothing behind the drawer gets
        // it.
        return true;
    }



}
