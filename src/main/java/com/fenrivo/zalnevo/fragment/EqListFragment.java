/*
 * Shows a paged, filterable list of equipment records. Arguments from buildArguments become filter
 * state and tag chips in createTagList, and the shared filterParam then drives every cache lookup
 * and request. Data arrives on two paths: loadCachedData reads database rows keyed by the
 * request's URL parameters and falls back to the network when none exist or they are over a minute
 * old, while fetchSearchPage queries the search API, updates recordList and may rewrite the cache.
 * Pull-to-refresh resets the page index to 1 and load-more increments it, so updateRecordList
 * clears on page 1 and appends otherwise.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.cehomesdk.vapi.FenrivoRequestClient;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.api.InfoApiSearch;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EquipmentRecordListEntity;
import com.fenrivo.zalnevo.dao.EquipmentRecordListEntityDao;
import com.fenrivo.zalnevo.entity.CarListFilterParam;
import com.fenrivo.zalnevo.entity.CarListTabCloudEntity;
import com.fenrivo.zalnevo.utils.FenrivoPermissionUtils;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds on the tag-cloud list base, which supplies filterParam, recordList, adapter, the spring
 * view, the recycler view and the filter text views used throughout.
 */
public class EqListFragment extends BasicCloudTagEqListFragment {
    /**
     * Copied from the "isShowTabFixed" argument inside createTagList; when true, the source tabs
     * enabled by the global label flags are added.
     */
    private boolean showTabFixed;
    /**
     * Read from the "OpenSource" argument; only its exact values "HomeBuy", "Brand", "Category",
     * "SearchInput" and "Search" pick an item-click analytics event, and any other value sends
     * none.
     */
    private String openSource;

    /**
     * Convenience factory for the plain list: source tabs shown, source id 0 so no source tab
     * starts selected, and every keyword, category, brand and tonnage field null, so createTagList
     * adds only the tabs the global flags allow.
     */
    public static Fragment newInstance(String drawerOpenTag, String drawerCloseTag, String drawerSelectedTag, String isShowCommedEq, String openSource) {
        return newInstanceFull(
                drawerOpenTag,
                drawerCloseTag,
                drawerSelectedTag,
                true,
                0,
                null,
                isShowCommedEq,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                openSource
        );
    }
    /**
     * Positional factory; the arguments must stay in the order buildArguments expects, since every
     * parameter except the boolean and the int is a String and a swap would compile silently.
     */
    public static Fragment newInstanceFull(
            String drawerOpenTag,
            String drawerCloseTag,
            String drawerSelectedTag,
            boolean isShowTabFixed,
            int equipmentSourceId,
            String keyWord,
            String isShowCommedEq,
            String categoryId,
            String categoryName,
            String brandId,
            String brandName,
            String tonnageId,
            String tonnageName,
            String categoryChildId,
            String categoryChildName,
            String openSource
    ) {
        Fragment ret = new EqListFragment();

        ret.setArguments(
                buildArguments(
                        drawerOpenTag,
                        drawerCloseTag,
                        drawerSelectedTag,
                        isShowTabFixed,
                        equipmentSourceId,
                        keyWord,
                        isShowCommedEq,
                        categoryId,
                        categoryName,
                        brandId,
                        brandName,
                        tonnageId,
                        tonnageName,
                        categoryChildId,
                        categoryChildName,
                        openSource
                )
        );
        return ret;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView, so openSource is already set by the time the click
        // listener created in subscribeFilterBus compares it.
        this.openSource = getArguments().getString("OpenSource");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Outside HomeActivity the cache load starts as soon as the view exists; inside
        // HomeActivity it waits for setUserVisibleHint instead.
        if (!(getActivity() instanceof HomeActivity)) {
            loadCachedData();
        }
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inside HomeActivity the cache load runs each time the fragment turns visible, not once,
        // so switching back to this tab re-reads the cache and may refresh from the network.
        if (isVisibleToUser && getActivity() instanceof HomeActivity) {
            loadCachedData();
        }
    }

    @Override
    protected List<CarListTabCloudEntity> createTagList() {
        List<CarListTabCloudEntity> listTabCloudEntities = super.createTagList();

        showTabFixed = getArguments().getBoolean("isShowTabFixed", false);
        int eqSourceId = getArguments().getInt("EqSourceId", 0);
        // Source id 0 from the default factory matches none of the ids 1 to 4 below, so no source
        // tab is preselected.
        filterParam.setEqSourceId(eqSourceId);

        // Tabs are appended in the order 1, 4, 2, 3, each only when its global flag is set; the
        // one whose id equals the source id starts selected, e.g. source id 4 selects the tab
        // built from showDealerLabel.
        if (showTabFixed) {
            if (ZalneVoGlobal.showSelfSupportLabel) {
                CarListTabCloudEntity temp1 = new CarListTabCloudEntity();
                temp1.setId("1");
                temp1.setTitle(getString(R.string.zy));
                temp1.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_FIXED);
                temp1.setDataType(CarListTabCloudEntity.DataType.EQSOURCE);
                if (filterParam.getEqSourceId() == 1) {
                    temp1.setIsSelected(true);
                }
                listTabCloudEntities.add(temp1);
            }
            if (ZalneVoGlobal.showDealerLabel) {
                CarListTabCloudEntity temp4 = new CarListTabCloudEntity();
                temp4.setId("4");
                temp4.setTitle(getString(R.string.league_dealer));
                temp4.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_FIXED);
                temp4.setDataType(CarListTabCloudEntity.DataType.EQSOURCE);
                if (filterParam.getEqSourceId() == 4) {
                    temp4.setIsSelected(true);
                }
                listTabCloudEntities.add(temp4);
            }
            if (ZalneVoGlobal.showExclusiveLabel) {
                CarListTabCloudEntity temp2 = new CarListTabCloudEntity();
                temp2.setId("2");
                temp2.setTitle(getString(R.string.dj));
                temp2.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_FIXED);
                temp2.setDataType(CarListTabCloudEntity.DataType.EQSOURCE);
                if (filterParam.getEqSourceId() == 2) {
                    temp2.setIsSelected(true);
                }
                listTabCloudEntities.add(temp2);
            }
            if (ZalneVoGlobal.showInspectLabel) {
                CarListTabCloudEntity temp3 = new CarListTabCloudEntity();
                temp3.setId("3");
                temp3.setTitle(getString(R.string.yjc));
                temp3.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_FIXED);
                temp3.setDataType(CarListTabCloudEntity.DataType.EQSOURCE);
                if (filterParam.getEqSourceId() == 3) {
                    temp3.setIsSelected(true);
                }
                listTabCloudEntities.add(temp3);
            }
        }

        // The keyword is stored in filterParam even when null; loadCachedData skips the cache
        // whenever it is non-empty.
        String keyWord = getArguments().getString("KeyWord", null);
        filterParam.setKeyWord(keyWord);
        if (!(TextUtils.isEmpty(keyWord))) {
            // Keyword chips use an empty id because the title carries the value.
            CarListTabCloudEntity temp = new CarListTabCloudEntity();
            temp.setId("");
            temp.setTitle(keyWord);
            temp.setDataType(CarListTabCloudEntity.DataType.KEYWORD);
            temp.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            listTabCloudEntities.add(temp);
        }

        // The recommend flag is copied to filterParam as given, with no chip.
        String showCommendEq = getArguments().getString("IsSHowCommedEq");
        filterParam.setShowRecommend(showCommendEq);
        String categoryId = getArguments().getString("CategoryId");
        String categoryName = getArguments().getString("CategoryName");
        // Parent category id and name go into filterParam even when null, but a chip is added only
        // with a non-null id and a non-empty name.
        filterParam.setCategoryParentId(categoryId);
        filterParam.setCategoryParentName(categoryName);
        if (categoryId != null && !(TextUtils.isEmpty(categoryName))) {
            CarListTabCloudEntity temp = new CarListTabCloudEntity();
            temp.setId(categoryId);
            temp.setTitle(categoryName);
            temp.setDataType(CarListTabCloudEntity.DataType.CATEGORY_PARENT);
            temp.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            listTabCloudEntities.add(temp);
            // Marks the category filter label as active and mirrors the selection into the base
            // class's category keys.
            updateTextViewState(mTvFilterCategoryName, true);
            categoryParentKey = categoryId;
            categoryParentValue = categoryName;
            // Child category is only considered when a parent is present; a child without a parent
            // is ignored.
            String categoryChildKey = getArguments().getString("ChildCategoryId");
            String categoryChildName = getArguments().getString("ChildCategoryName");
            if(categoryChildKey != null&& !(TextUtils.isEmpty(categoryChildName))){
                CarListTabCloudEntity temp1 = new CarListTabCloudEntity();
                temp1.setId(categoryChildKey);
                temp1.setTitle(categoryChildName);
                temp1.setDataType(CarListTabCloudEntity.DataType.CATEGORY_CHILD);
                temp1.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
                listTabCloudEntities.add(temp1);
                // filterParam gets the child only when both child values are usable.
                filterParam.setCategoryChildId(categoryChildKey);
                filterParam.setCategoryChildName(categoryChildName);
            }
            // Unlike filterParam, these base fields take the child values even when they are null
            // or empty, clearing any earlier child selection.
            this.categoryChildKey = categoryChildKey;
            categoryChildValue = categoryChildName;
        }


        String brandId = getArguments().getString("BrandId");
        String brandName = getArguments().getString("BrandName");
        // Only the brand id goes into filterParam; the name is used for the chip and the base
        // class's brand fields.
        filterParam.setBrandId(brandId);
        if (brandId != null && !(TextUtils.isEmpty(brandName))) {
            CarListTabCloudEntity temp = new CarListTabCloudEntity();
            temp.setId(brandId);
            temp.setTitle(brandName);
            temp.setDataType(CarListTabCloudEntity.DataType.BRAND);
            temp.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            listTabCloudEntities.add(temp);
            updateTextViewState(mTvFilterBrandName, true);
            brandKey = brandId;
            brandValue = brandName;
        }

        String tonnageId = getArguments().getString("TonnageId");
        String tonnageName = getArguments().getString("TonnageName");
        // Tonnage needs a non-empty id and name, and an id of exactly "0" is skipped.
        if (!(TextUtils.isEmpty(tonnageId))
                && !(TextUtils.isEmpty(tonnageName))
                && !(tonnageId.equals("0"))) {

            // The tonnage entry is keyed by its full id in the filter map used for requests.
            filterParam.getFilterMap().put(tonnageId, tonnageName);

            CarListTabCloudEntity temp = new CarListTabCloudEntity();
            temp.setId(tonnageId);
            // Parent id is the part before the first underscore, e.g. "5_12" gives "5"; an id with
            // no underscore becomes its own parent.
            temp.setParentId(tonnageId.split("_")[0]);
            temp.setTitle(tonnageName);
            temp.setDataType(CarListTabCloudEntity.DataType.FILTER);
            temp.setTabStyleType(CarListTabCloudEntity.TagStyleType.TYPE_NORMAL);
            listTabCloudEntities.add(temp);
            updateTextViewState(mTvFilterFilterName, true);
            addFilter(tonnageId, tonnageName);
        }
        return listTabCloudEntities;
    }

    @Override
    protected void subscribeFilterBus() {
        // The base subscriptions run first; the listeners below then attach to the spring view and
        // adapter.
        super.subscribeFilterBus();

        mCarListBaseSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so updateRecordList clears the old rows
                // when the response arrives.
                filterParam.setPageIndex(1);
                fetchSearchPage();
            }

            @Override
            public void onLoadmore() {
                // The index is raised before the request; fetchSearchPage lowers it again if the
                // request fails, so the next load-more retries the same page.
                filterParam.setPageIndex(filterParam.getPageIndex() + 1);
                fetchSearchPage();
            }
        });

        adapter.setEmptyClickListener(new EquipmentRecordListAdapter.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                showContactDialog();
            }
        });

        adapter.setHelpFindCarClickListener(new EquipmentRecordListAdapter.OnHelpFindCarClickListener() {
            @Override
            public void onHelpFindCarClick(int itemCount) {
                // An item count of 0 opens the find-car screen with false and logs the no-result
                // event; any other count passes true with the has-result event.
                if(itemCount == 0){
                    startActivity(HelpMeFindCarActivity.buildIntent(getActivity(), false));
                    MobclickAgent.onEvent(getActivity(), "SearchNoResultFindCarBtn");
                }else{
                    startActivity(HelpMeFindCarActivity.buildIntent(getActivity(), true));
                    MobclickAgent.onEvent(getActivity(), "SearchHasResultFindCarBtn");
                }
            }
        });


        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View view, int position, @Nullable EquipmentRecordListEntity data) {
                // A null item sends nothing and opens nothing.
                if(data != null){

                    // Analytics position is one-based, so the first row reports 1.
                    SensorsEventKey.trackEquipmentClick(getActivity(),"",""+data.getEqId(),data.getEqTitle(),data.getEqTitle(),data.getEqTitle(),0,0,data.getEqTimeInfo(),data.getAreaInfo(),0,"",position+1,"");

                    startActivity(CarDetailActivity.buildIntent(
                            getActivity(),
                            data.getEqId(),
                            data.getEqTitle(),
                            data.getPriceInfo(),
                            data.getMidImageUrl(),
                            data.getDetailUrl(),
                            data.getShowInspect(),
                            data.getShowQuality()
                    ));
                    // "SearchInput" and "Search" both log the same result-click event; a null or
                    // empty openSource logs nothing.
                    if(!TextUtils.isEmpty(openSource)) {
                        if(openSource.equals("HomeBuy")) {
                            MobclickAgent.onEvent(getActivity(), "HomeBuyListItemClick");
                        }else if(openSource.equals("Brand")) {
                            MobclickAgent.onEvent(getActivity(), "CarListByBrandItemClick");
                        }else if(openSource.equals("Category")) {
                            MobclickAgent.onEvent(getActivity(), "CarListByCategoryItemClick");
                        }else if(openSource.equals("SearchInput")) {
                            MobclickAgent.onEvent(getActivity(), "SearchResultItemClick");
                        }else if(openSource.equals("Search")) {
                            MobclickAgent.onEvent(getActivity(), "SearchResultItemClick");
                        }
                    }
                }
            }
        });
    }

    protected void loadCachedData(){
        // The database query runs on a new thread and its result is handled on the main thread,
        // where the list and views can be touched.
        Observable.create(new Observable.OnSubscribe<List<EquipmentRecordListEntity>>() {
            @Override
            public void call(Subscriber<? super List<EquipmentRecordListEntity>> subscriber) {
                if (TextUtils.isEmpty(filterParam.getKeyWord())){
                    subscriber.onNext(queryCachedRecords(filterParam));
                } else {
                    // keyword searches are not served from the cache
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<EquipmentRecordListEntity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<EquipmentRecordListEntity> equipmentRecordListEntities) {
                        // A null list means a keyword search; it and an empty list both count as
                        // no cache and skip updating the list.
                        boolean noCache = equipmentRecordListEntities == null || equipmentRecordListEntities.isEmpty();
                        if (!noCache) {
                            updateRecordList(equipmentRecordListEntities, filterParam);
                        }
                        // refresh from the network when there is no cache or it is older than a minute
                        return Observable.just(noCache ||
                                (System.currentTimeMillis() - equipmentRecordListEntities.get(0).getModelCreateTime() > 60 * 1000));
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean callNetwork) {
                        if (callNetwork){
                            // onFilterUpdated starts the network refresh; otherwise the cached
                            // list stands and the spring view's pull state is simply closed.
                            onFilterUpdated();
                        } else {
                            mCarListBaseSpringview.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    protected void fetchSearchPage(){
        // The request is built from filterParam's current values, including the page index set by
        // the caller.
        InfoApiSearch api = new InfoApiSearch(filterParam.getHttpParams());
        // Any pending request under this API's tag is cancelled first, so a fast refresh followed
        // by load-more leaves only the latest call running.
        FenrivoRequestClient.cancelRequest(api.getRequestTag());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void onCompleted(FenrivoBasicResponse response) {
                // Once the activity is gone or finishing, the response is dropped entirely,
                // including the call that ends the refresh animation.
                if (getActivity() != null &&
                        !getActivity().isFinishing()){
                    if (response.status == 0) {
                        InfoApiSearch.InfoApiSearchReponse reponse = (InfoApiSearch.InfoApiSearchReponse) response;
                        // Page 1 shows the total count, or sets the empty message when the total
                        // is 0; later pages only choose the footer.
                        if (filterParam.getPageIndex() == 1) {
                            if (reponse.totalCount != 0) {
                                showSearchNum(
                                        getString(R.string.search_number, Integer.toString(reponse.totalCount))
                                );
                            }else{
                                if(adapter != null) {
                                    adapter.setEmptyInfo(
                                            getString(R.string.not_data_error_title),
                                            getString(R.string.not_data_error_text)
                                    );
                                }
                            }
                        } else if (reponse.recordList == null || reponse.recordList.isEmpty()) {
                            mCarListBaseSpringview.setFooter(new SpringViewNotDataFooter(getActivity()));
                        }else {
                            mCarListBaseSpringview.setFooter(new AliFooter(getActivity(), true));
                        }

                        // Rows are shown and then saved under the same filterParam, so the cache
                        // key matches what queryCachedRecords will look up.
                        updateRecordList(reponse.recordList, filterParam);
                        saveRecordCache(reponse.recordList, filterParam);
                        // Page 1 and later pages take different recycler view calls after the list
                        // is updated.
                        if (filterParam.getPageIndex() != 1) {
                            mRecycleView.a(0, 150);
                        } else {
                            mRecycleView.c(0);
                        }
                    } else {
                        // On any non-zero status the server message is shown as a toast.
                        MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                        // Undoes the increment from onLoadmore; page 1 is never lowered, so a
                        // failed refresh stays on page 1.
                        if (filterParam.getPageIndex() != 1) {
                            filterParam.setPageIndex(filterParam.getPageIndex() - 1);
                        }

                        if(adapter != null) {
                            // These four statuses get the generic error title; any other failure
                            // shows the server's own message as the title.
                            if (response.status == -1
                                    || response.status == 2
                                    || response.status == 502
                                    || response.status == 500) {
                                adapter.setEmptyInfo(
                                        getString(R.string.error_404),
                                        getString(R.string.error_404_2)
                                );
                            } else {
                                adapter.setEmptyInfo(
                                        response.message,
                                        getString(R.string.error_404_2)
                                );
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Runs after both success and failure so the pull or load animation always
                    // ends while the activity is alive.
                    mCarListBaseSpringview.onFinishFreshAndLoad();
                }
            }
        });
    }

    /**
     * Asks the user to confirm before dialing the service number through the permission helper;
     * cancel only closes the dialog.
     */
    public void showContactDialog() {
        final MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setContent(
                getString(R.string.contact_fenrivo_housekeeper),
                getString(R.string.ok),
                getString(R.string.cancel)
        );
        myTipDialog.setTipClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                FenrivoPermissionUtils.callPhone(getActivity(),  getString(R.string.service_tel_num));
            }

            @Override
            public void onCancel() {

            }
        });
        myTipDialog.show();
    }


    /**
     * Page 1 replaces the list and later pages append; a null or empty page adds nothing but still
     * notifies the adapter, which on page 1 leaves an empty list.
     */
    private void updateRecordList(List<EquipmentRecordListEntity> records, CarListFilterParam requestParams){
        if (requestParams.getPageIndex() == 1){
            recordList.clear();
        }
        if (records != null && !records.isEmpty()){
            recordList.addAll(records);
        }
        adapter.notifyDataSetChanged();
    }

    private void saveRecordCache(final List<EquipmentRecordListEntity> records, final CarListFilterParam requestParams){
        // Nothing is written for an empty page or when filterParam does not want caching, so the
        // earlier cache for that key is kept.
        if (records == null || records.isEmpty() || !requestParams.isSaveCache())
            return;
        // Runs on a plain background thread: rows previously stored under the same request key are
        // deleted and the new page is inserted, each in its own transaction.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EquipmentRecordListEntity> recordPrevious = queryCachedRecords(requestParams);
                if (recordPrevious != null && !recordPrevious.isEmpty()){
                    MainApp.getDaoSession().getEquipmentRecordListEntityDao()
                            .deleteInTx(recordPrevious);
                }
                MainApp.getDaoSession().getEquipmentRecordListEntityDao()
                        .insertInTx(records);
            }
        }).start();
    }

    /**
     * The cache key is the string form of the request's URL parameters, compared for equality
     * against the stored request-param column through a bound placeholder.
     */
    private List<EquipmentRecordListEntity> queryCachedRecords(CarListFilterParam requestParams){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" where " )
                .append(EquipmentRecordListEntityDao.Properties.RequestParam.name)
                .append(" = ?");
        return  MainApp.getDaoSession().getEquipmentRecordListEntityDao()
                .queryRaw(stringBuffer.toString(), requestParams.getHttpParams().getUrlParams().toString());
    }

    protected void showSearchNum(String number) {
        // An empty text leaves the count label unchanged.
        if (!TextUtils.isEmpty(number)) {
            mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));

            mTvSearchNum.setVisibility(View.VISIBLE);
            mTvSearchNum.setText(number);

            // The label hides after two seconds on the main thread, but only if the activity is
            // still alive and the label is not already gone, so the hide animation never plays
            // twice.
            Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (getActivity() != null &&
                                    !getActivity().isFinishing()) {
                                if (mTvSearchNum.getVisibility() != View.GONE) {
                                    mTvSearchNum.setVisibility(View.GONE);
                                    mTvSearchNum.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onFilterUpdated() {
        // The first recycler view call depends on the layout manager value being above 0; both
        // calls belong to the support library.
        if (((LinearLayoutManager)mRecycleView.getLayoutManager()).s() > 0) {
            mRecycleView.c(0);
        }

        // The refresh is delayed by 500 ms and skipped if the activity has gone away meanwhile.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() != null &&
                                !getActivity().isFinishing()) {
                            mCarListBaseSpringview.callFresh();
                        }
                    }
                });
    }

    /**
     * Keys here must match those read in onCreateView and createTagList, including the spelling
     * "IsSHowCommedEq" and the child keys "ChildCategoryId" and "ChildCategoryName".
     */
    public static Bundle buildArguments(
            String drawerOpenTag,
            String drawerCloseTag,
            String drawerSelectedTag,
            boolean isShowTabFixed,
            int equipmentSourceId,
            String keyWord,
            String isShowCommedEq,
            String categoryId,
            String categoryName,
            String brandId,
            String brandName,
            String tonnageId,
            String tonnageName,
            String categoryChildId,
            String categoryChildName,
            String openSource
    ) {
        Bundle ret = new Bundle();
        ret.putString("DrawerBusOpenTag", drawerOpenTag);
        ret.putString("DrawerBusCloseTag", drawerCloseTag);
        ret.putString("DrawerSelectedTag", drawerSelectedTag);
        ret.putBoolean("isShowTabFixed", isShowTabFixed);
        ret.putString("IsSHowCommedEq", isShowCommedEq);
        ret.putInt("EqSourceId", equipmentSourceId);
        ret.putString("KeyWord", keyWord);
        ret.putString("CategoryId", categoryId);
        ret.putString("CategoryName", categoryName);

        ret.putString("BrandId", brandId);
        ret.putString("BrandName", brandName);
        ret.putString("TonnageId", tonnageId);
        ret.putString("TonnageName", tonnageName);

        // Writes the same category values under the same keys a second time, which leaves the
        // bundle unchanged.
        ret.putString("CategoryId", categoryId);
        ret.putString("CategoryName", categoryName);
        ret.putString("ChildCategoryId", categoryChildId);
        ret.putString("ChildCategoryName", categoryChildName);
        ret.putString("OpenSource", openSource);
        return ret;
    }
}
