/*
 * Search-result car list that tracks the area filter and republishes it to the list fragment over
 * FenrivoBus. onCreate reads the open source, area and keyword from dataBundle, saves the keyword
 * to search history, hides the toolbar, and seeds multiArea from the start area. Three bus
 * subscriptions then replace multiArea whenever a single area, a parent and child pair, or a
 * multi-area choice arrives. Each one logs an analytics event and posts the new value under an
 * EqListFragment tag. The subscriptions stay active until onDestroy unregisters them.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.ErrorHandlerConstants;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.fragment.EqListFragment;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class NewCarListBySearchActivity extends BaseNewCarListActivity {
    private DrawerLayout mDrawerLayout;

    private Subscription mBusLocationText;
    private Subscription mBusProvinceCity;
    private Subscription mBusMultiProvince;

    /**
     * Start area taken from the intent; if either value is non-empty, it seeds the initial area
     * list.
     */
    protected String mAreaId;
    protected String mAreaName;

    /**
     * Latest area filter; each bus handler replaces it before posting it.
     */
    private MultiArea multiArea;

    private String mOpenSource;

    private String strFullLocationStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorHandlerConstants.register(this);

        mOpenSource = dataBundle.getString("OpenSource");
        mAreaId = dataBundle.getString("areaId");
        mAreaName = dataBundle.getString("areaName");

        // Runs after mOpenSource is read, because the title depends on it.
        sensorsEventTitle();

        String strKeyword = dataBundle.getString("keyWord");
        if (!TextUtils.isEmpty(strKeyword)) {
            SearchInputActivity.saveSearchHistory(strKeyword);
        }

        initCustomerToolBar();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        registerListBus();

        List<Area> areas = new ArrayList<>();
        // For example, areaId "12" with no name still gives a one-item list whose area name is
        // null; with neither value, multiArea starts with an empty list.
        if (!TextUtils.isEmpty(mAreaId) || !TextUtils.isEmpty(mAreaName)) {
            //正常的地域搜索或全国搜索
            Area area = new Area();
            area.setName(mAreaName);
            area.setId(mAreaId);
            areas.add(area);
        }

        // The start area is tagged TAG_MULTI even when there is only one, unlike the bus handlers
        // below, which use TAG_SINGLE for one area or for a parent and child pair.
        if (multiArea == null) {
            multiArea = new MultiArea(MultiArea.TAG_MULTI, areas);
        }
    }

    /**
     * Maps the open source to a title. HomeBuy, SearchInput and Search share the search-box title,
     * and an unknown or empty source leaves the title unchanged.
     */
    public void sensorsEventTitle() {
        if (TextUtils.isEmpty(mOpenSource)) {
            return;
        }

        if (mOpenSource.equals("HomeBuy")) {
            setTitle("搜索框");

        } else if (mOpenSource.equals("Brand")) {
            setTitle("品牌");

        } else if (mOpenSource.equals("Category")) {
            setTitle("机型");

        } else if (mOpenSource.equals("SearchInput")) {
            setTitle("搜索框");

        } else if (mOpenSource.equals("Search")) {
            setTitle("搜索框");

        } else if (mOpenSource.equals("Tonnage")) {
            setTitle("吨位");
        }


    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.drawer_stub;
    }

    /**
     * The toolbar is hidden and its views are stored in mToolbar and mTitle, so this screen shows
     * no toolbar of its own.
     */
    private void initCustomerToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(null);
        mToolbar.setVisibility(View.GONE);
    }

    private void registerListBus() {
        //选择地域
        mBusLocationText = FenrivoBus.getDefault().register("intentSearchListMunicipalitiesDirectly", Area.class).subscribe(new Subscriber<Area>() {
            @Override
            public void onCompleted() {

            }

            // An error on the single-area stream closes the screen.
            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onNext(Area area) {
                List<Area> areas = new ArrayList<>();
                areas.add(area);
                // A single area becomes a TAG_SINGLE list of one and is posted under
                // EXTER_BUS_POST_ENTITY; no other handler here uses that tag.
                multiArea = new MultiArea(MultiArea.TAG_SINGLE, areas);

                SensorsEventKey.ProvinceE42EventKey(NewCarListBySearchActivity.this, "列表页", "确认地域", area.getName(), "", false);
                FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_ENTITY, multiArea);
            }
        });

        //选择地域 省份 城市
        mBusProvinceCity = FenrivoBus.getDefault().register("busSelectedCitySearchList", FilterBusEntity.class).subscribe(new Action1<FilterBusEntity>() {
            @Override
            public void call(FilterBusEntity filterBusEntity) {
                List<Area> areas = new ArrayList<>();
                // The parent entity goes at index 0 and the child at index 1. Both are cast to
                // Area, so whoever posts this tag must send Area values.
                areas.add((Area) filterBusEntity.getParentEntity());
                areas.add((Area) filterBusEntity.getChildEntity());
                multiArea = new MultiArea(MultiArea.TAG_SINGLE, areas);

                SensorsEventKey.ProvinceE42EventKey(NewCarListBySearchActivity.this, "列表页", "确认地域", ((Area) filterBusEntity.getParentEntity()).getName(), ((Area) filterBusEntity.getChildEntity()).getName(), false);
                FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_MULTI_ENTITY, multiArea);
            }
        });

        //选择多个地域
        mBusMultiProvince = FenrivoBus.getDefault().register("intentSearchMultiRegionItem", MultiArea.class).subscribe(new Action1<MultiArea>() {
            @Override
            public void call(MultiArea multiAreaTemp) {

                multiArea = multiAreaTemp;

                // Logged with strFullLocationStr and true in place of a single area name.
                SensorsEventKey.ProvinceE42EventKey(NewCarListBySearchActivity.this, "列表页", "确认地域", strFullLocationStr, "", true);

                FenrivoBus.getDefault().post(EqListFragment.EXTER_BUS_POST_MULTI_ENTITY, multiArea);
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            // With the drawer open, back posts the close-drawer tag (the same string
            // getCloseDrawerBusTag returns) instead of closing the drawer directly, and the screen
            // stays open.
            FenrivoBus.getDefault().post("NewCarListSearchCloseBusTag", "");
        } else {
            // The notice to SearchInputActivity is posted before finish.
            FenrivoBus.getDefault().post("SearchInputActivity", "SearchInputActivity");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here ends all three subscriptions, so none of them outlives the activity.
        FenrivoBus.getDefault().unregister(mBusLocationText, mBusProvinceCity, mBusMultiProvince);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_car_list_layout;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    public static Intent buildIntent(final Context context, final Bundle bundleNew) {
        Intent intent = new Intent(context, NewCarListBySearchActivity.class);
        intent.putExtras(bundleNew);

        return intent;
    }

    @Override
    protected String getCloseDrawerBusTag() {
        return "NewCarListSearchCloseBusTag";
    }

    @Override
    protected String getOpenDrawerBusTag() {
        return "NewCarListSearchOpenBusTag";
    }

    @Override
    protected String getSelectedBusTag() {
        return "NewCarListSearchSelectedBusTag";
    }

}
