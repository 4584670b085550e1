/*
 * Shows a paged list of repair shops that can be narrowed by region and by service type, and can
 * be centred on the device location; subclasses supply the adapter, the first load and the request
 * itself. onCreateView builds the views and wires pull-to-refresh: a refresh asks for page 1 and
 * load-more asks for the next page. Both go through userRequestNetWork, which gathers the
 * coordinates, the region ids and the type filter and passes them to the abstract requestNetWork.
 * A location fix, a location failure and each filter change all lead to refreshListView. The "my
 * shop" button checks login, then routes by a shop count that is cached in shared preferences or
 * fetched from the server.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity;
import com.fenrivo.zalnevo.api.repair.UserRepairApiCount;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.MaintainServiceTypeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 维修店列表
 */
public abstract class RepairShopListBaseFragment<T> extends UmengTrackFragment implements View.OnClickListener {
    /**
     * Starts at 1. Load-more pre-increments it before requesting, so the first load-more asks for
     * page 2. Refresh passes a literal 1 and does not touch this field.
     */
    protected int mCurrentPage = 1;
    /**
     * Sent as serviceTypeId. It stays null until changeFilterTypeValue sets it.
     */
    private String mFilterTypeStr;
    /**
     * Used only to echo the current selection back in the service-type bus event.
     */
    private HashMap<String, MaintainServiceTypeModel> mMySelectedType;

    protected RecyclerView.Adapter mAdapter;
    protected FenrivoRecycleView mRecycleView;
    protected SpringView mSpringView;
    private LinearLayout mEmptyViewGroup;
    /**
     * Created in initView and handed to the adapter factory. The adapter holds this same instance,
     * so subclasses must change it in place for the adapter to see rows. Its first item is tested
     * for expiry after a location fix.
     */
    protected List<T> mDataList;
    private TextView mTitle;
    private TextView mTvMine;
    protected TextView mTvFilterReginName;
    protected TextView mTvFilterTypeSortName;

    private RelativeLayout mLocationLayout;
    protected ProgressWheel mProgressWheel;
    private TextView mTvLocation;
    /**
     * Assigned in doLocationGet and nulled in onDestroy; the location callbacks test it for null
     * so they do nothing after destruction.
     */
    protected AMapLocationManagerUtil mAMapLocationManagerUtil;
    /**
     * Both coordinates stay null until a location fix or the failure fallback sets them, so
     * requests made earlier pass null.
     */
    private String mLongitude; // 经度
    private String mLatitude; // 纬度
    /**
     * A null region means no filter; userRequestNetWork sends "0" in its place.
     */
    private Area province;
    private Area city;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_repair_shop_list_base, null);
        // initView ends by calling the subclass loadData, so the first load starts before
        // onCreateView returns.
        initView(root);
        initFilter();
        return root;
    }

    protected void initView(View root) {
        mTitle = root.findViewById(io.rong.imkit.R.id.tv_title);
        mTvMine = root.findViewById(R.id.tv_recycled_view);
        mLocationLayout = root.findViewById(R.id.rl_footer);
        mProgressWheel = root.findViewById(R.id.progress_wheel);
        mTvLocation = root.findViewById(R.id.tv_location);
        // The location bar starts visible; hideLocationView later hides it with an exit animation.
        mLocationLayout.setVisibility(View.VISIBLE);
        mTvFilterReginName = root.findViewById(R.id.tv_filter_region_name);
        mTvFilterTypeSortName = root.findViewById(R.id.tv_filter_type_name);

        mRecycleView = root.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));


        mSpringView = root.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);

        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        // Clears any refresh or load state before the listener is attached.
        mSpringView.onFinishFreshAndLoad();

        mEmptyViewGroup = root.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        mDataList = new ArrayList<>();
        // The factory is called once, with the list while it is still empty.
        mAdapter = getListViewAdatper(mDataList);
        mRecycleView.setAdapter(mAdapter);

        mTitle.setText(R.string.repair_title);


        mTvMine.setText("我的店铺");

        root.findViewById(R.id.ll_filter_region).setOnClickListener(this);
        root.findViewById(R.id.ll_filter_type).setOnClickListener(this);
        root.findViewById(R.id.tv_refresh).setOnClickListener(this);
        root.findViewById(R.id.tv_back).setOnClickListener(this);
        mTvMine.setOnClickListener(this);
        // Needs mSpringView to be set already, which the lines above ensure.
        initListener();

        // Runs last, once the adapter and listeners exist.
        loadData();
    }

    /**
     * Waits 500 ms on a Handler tied to the calling thread's looper, resets the spring view, then
     * starts a new refresh with callFresh. Several calls inside that window each post their own
     * refresh.
     */
    public void refreshListView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.onFinishFreshAndLoad();
                mSpringView.callFresh();
            }
        }, 500);
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                userRequestNetWork(1);
            }

            @Override
            public void onLoadmore() {
                userRequestNetWork(++mCurrentPage);
            }
        });
    }

    protected void userRequestNetWork(int page) {
        // For example, a chosen province with no city sends (province id, "0").
        String provinceId = province == null ? "0" : province.getId();
        String cityId = city == null ? "0" : city.getId();

        requestNetWork(mLongitude, mLatitude, provinceId, cityId, mFilterTypeStr, page);
    }

    /**
     * Keys under which the last good coordinates are saved; isLastData and the failure fallback
     * read them back.
     */
    public static final String SP_LONGITUDE_KEY = "Longitude";
    public static final String SP_LATITUDE_KEY = "Latitude";

    /**
     * With coarse location permission it goes straight to doLocationGet. Otherwise it shows an
     * explanation dialog that an outside touch cannot dismiss. Allow asks for the permission;
     * later shows the failure text and stops any running locator. bNeedRetryTip is passed on to
     * doLocationGet.
     */
    protected void initAMap(boolean bNeedRetryTip) {
        boolean hasPermission = TbbPermissionUtil.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            doLocationGet(bNeedRetryTip);
            return;
        }

        MyTipDialog mStudyDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);

        mStudyDialog.setTitleText(getString(R.string.str_perm_title));
        mStudyDialog.setText(getString(R.string.perm_location_repair_desc), getString(R.string.str_perm_allow), getString(R.string.str_later));
        mStudyDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.directLocationPermission(getActivity(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int eventType, int errcode, Object data) {
                        // Only eventType 0 goes on to locate; any other value starts no location
                        // request.
                        if (eventType == 0) {
                            doLocationGet(bNeedRetryTip);
                        }
                    }
                });
            }

            @Override
            public void onNegativeClick() {
                hideProgressWheel();
                mTvLocation.setText(getString(R.string.location_fail));
                // The locator is null when location was never started.
                if (mAMapLocationManagerUtil != null) {
                    mAMapLocationManagerUtil.stopLocation();
                }
            }
        });

        mStudyDialog.setCanceledOnTouchOutside(false);
        mStudyDialog.show();

    }

    /**
     * Shows the spinner and the locating text, then gets the shared locator instance with the
     * application context and this callback.
     */
    private void doLocationGet(final boolean bNeedRetryTip) {
        showProgressWheel();
        mTvLocation.setText(getString(R.string.locating));
        mAMapLocationManagerUtil = AMapLocationManagerUtil.getInstance(getActivity().getApplicationContext(), new AMapLocationManagerUtil.GetAMapLocation() {
            @Override
            public void getLocationSuccess(double latitude, double longitude, String country, String province, String city, String district, String adCode, String street, String streetNum) {
                // The field is nulled in onDestroy, so a late result returns here.
                if (mAMapLocationManagerUtil == null) {
                    return;
                }
                hideProgressWheel();
                // One fix is enough, so updates stop at once.
                mAMapLocationManagerUtil.stopLocation();
                mLatitude = Double.toString(latitude);
                mLongitude = Double.toString(longitude);
                // The province and city parameters are strings that shadow the Area fields, so the
                // region filter is left alone. Country, district and adCode are unused.
                String address = province + city + street + streetNum;
                showLocationView(address);
                // With rows already shown, it refreshes only if the subclass marks the first row
                // expired or the new fix is more than 10 m from the saved one. An empty list
                // always refreshes. isLastData must run before the new coordinates are saved
                // below; saving first would make the distance 0.
                if (mDataList != null && !mDataList.isEmpty()) {
                    if (isExpired(mDataList.get(0)) || !isLastData()) {
                        refreshListView();
                    }
                } else {
                    refreshListView();
                }
                // Saved only after the comparison above.
                SharedPrefUtil.Companion.getInst().putString(SP_LONGITUDE_KEY, mLongitude);
                SharedPrefUtil.Companion.getInst().putString(SP_LATITUDE_KEY, mLatitude);
            }

            @Override
            public void getLocationFail() {
                // Same guard against results that arrive after onDestroy.
                if (mAMapLocationManagerUtil == null) {
                    return;
                }
                hideProgressWheel();
                mTvLocation.setText(getString(R.string.location_fail));
                mAMapLocationManagerUtil.stopLocation();
                // 定位失败且列表为空时，使用上次保存的经纬度，默认0，0
                if (null != mAdapter && mAdapter.getItemCount() > 0) {
                    // Rows already shown are kept, and no retry dialog appears.
                    return;
                }
                String longitude = SharedPrefUtil.Companion.getInst().getString(SP_LONGITUDE_KEY, "0");
                String latitude = SharedPrefUtil.Companion.getInst().getString(SP_LATITUDE_KEY, "0");
                // An empty saved value also falls back to "0".
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    mLongitude = longitude;
                    mLatitude = latitude;
                } else {
                    mLongitude = "0";
                    mLatitude = "0";
                }
                // The fallback refresh happens whether or not the retry dialog is shown.
                refreshListView();
                // The dialog appears only when the caller asked for it; the refresh button passes
                // true. Its confirm button opens the system location settings, and an outside
                // touch dismisses it.
                if (bNeedRetryTip) {
                    MyTipDialog mStudyDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
                    mStudyDialog.setText("请确认您是否打开了定位", "去确认", "取消");
                    mStudyDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });

                    mStudyDialog.setCanceledOnTouchOutside(true);
                    mStudyDialog.show();
                }
            }
        });
    }

    /**
     * 显示定位地址，非空时3秒后隐藏
     */
    protected void showLocationView(String location) {
        // An empty location sets empty text and schedules no hide, so the bar stays up.
        mTvLocation.setText(location);
        if (!TextUtils.isEmpty(location)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLocationView();
                }
            }, 3000);
        }

    }

    protected void hideLocationView() {
        // The delayed hide can run after the fragment has left its activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Animates only on the first hide; later calls do nothing once the bar is GONE.
        if (mLocationLayout.getVisibility() != View.GONE) {
            mLocationLayout.setVisibility(View.GONE);
            Animation alphaOut = AnimationUtils.loadAnimation(getActivity(), R.anim.footer_view_exit);
            mLocationLayout.startAnimation(alphaOut);
        }
    }

    /**
     * 当前定位与已保存的定位是否相距10米以内
     *
     * @return true：10米以内
     * false：超过10米
     */
    protected boolean isLastData() {
        // Reads the saved coordinates, "0" when absent, and asks the locator for the distance to
        // the current fix. It needs mLatitude, mLongitude and the locator to be set, as they are
        // in the success callback. On a first run with nothing saved, the distance to (0,0) is far
        // above 10, so it returns false and the list refreshes.
        String longitude = SharedPrefUtil.Companion.getInst().getString(SP_LONGITUDE_KEY, "0");
        String latitude = SharedPrefUtil.Companion.getInst().getString(SP_LATITUDE_KEY, "0");
        double m = mAMapLocationManagerUtil.gps2m(Double.parseDouble(latitude), Double.parseDouble(longitude), Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));
        return m <= 10;
    }

    private void initFilter() {
        initFilter(true, false);
    }

    private void initFilter(boolean isRefresh, boolean isFromCache) {
        // Only resets the spring view; neither argument is read.
        mSpringView.onFinishFreshAndLoad();
    }

    protected abstract void onDataRead(List<T> list);

    /**
     * 是否过期数据
     *
     * @param t
     * @return true 过期
     * false 无过期
     */
    protected abstract boolean isExpired(T t);

    /**
     * Called once, at the end of initView.
     */
    protected abstract void loadData();

    protected abstract RecyclerView.Adapter getListViewAdatper(List<T> dataList);

    //获取网络请求
    protected abstract void requestNetWork(String longitude, String latitude, String province, String city, String serviceTypeId, int currentPage);

    /**
     * The label starts with the default text, becomes the province name if a province is given,
     * and the city name if the city id is not "0". For example, a province with city id "0" shows
     * the province name, and the request still sends city "0". Both fields are stored before the
     * refresh reads them.
     */
    public void changeFilterRegionValue(Area province, Area city) {
        String strRegionSort = getString(R.string.region_sort);
        this.province = province;
        this.city = city;
        String name = strRegionSort;
        if (province != null) {
            name = province.getName();
        }
        if (this.city != null && !this.city.getId().equals("0")) {
            name = this.city.getName();
        }
        mTvFilterReginName.setText(name);
        refreshListView();
    }

    /**
     * The string becomes serviceTypeId on the next request; the map is only sent back in the
     * filter bus event.
     */
    public void changeFilterTypeValue(String filter, HashMap<String, MaintainServiceTypeModel> mySelect) {
        mMySelectedType = mySelect;
        mFilterTypeStr = filter;
        refreshListView();
    }

    /**
     * Type 3 styles the service-type label and any other type styles the region label. True sets
     * the highlight colour and the "selectored" drawable; false restores the default. The bounds
     * are set because setCompoundDrawables draws nothing without them.
     */
    public void changeFilterRegionStyle(boolean regionIsShow, int type) {
        TextView mFilterTypeName = null;
        if (type == 3) {
            mFilterTypeName = mTvFilterTypeSortName;
        } else {
            mFilterTypeName = mTvFilterReginName;
        }
        if (regionIsShow) {
            mFilterTypeName.setTextColor(getResources().getColor(R.color.c_486CDC));
            Drawable upDrawable = getResources().getDrawable(R.drawable.filter_button_selectored);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            mFilterTypeName.setCompoundDrawables(null, null, upDrawable, null);
        } else {
            mFilterTypeName.setTextColor(getResources().getColor(R.color.c_505050));
            Drawable downDrawable = getResources().getDrawable(R.drawable.filter_button_selector);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            mFilterTypeName.setCompoundDrawables(null, null, downDrawable, null);
        }
    }


    /**
     * Runs once; after the recycle view has an empty view, later calls return. Any earlier
     * children of the group are removed first.
     */
    protected void setEmptyView() {
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        emptyImg.setImageResource(R.mipmap.icon_empty_repair_shop);
        emptyContent.setText(R.string.empty_shop_tip);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FilterBusEntity entity = new FilterBusEntity<>();
        switch (id) {
            case R.id.ll_filter_region://地区选择
                // Region is type 7 with the current province and city; service is type 9 with the
                // selection map and string. Both are posted on the same tag for whoever subscribes
                // to it.
                entity.setType(7);
                entity.setParentEntity(province);
                entity.setChildEntity(city);
                FenrivoBus.getDefault().post("RepairShopListOpenTag", entity);
                break;
            case R.id.ll_filter_type://服务选择
                entity.setType(9);
                entity.setParentEntity(mMySelectedType);
                entity.setChildEntity(mFilterTypeStr);
                FenrivoBus.getDefault().post("RepairShopListOpenTag", entity);
                break;
            case R.id.tv_refresh://重新定位
                initAMap(true);
                break;
            case R.id.tv_back:
                getActivity().finish();
                break;
            case R.id.tv_recycled_view:
                // When the user is not logged in, it opens login with request code 16 and does not
                // resume the shop flow here.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    LoginActivity.startActivityForResult(getActivity(), 16);
                    return;
                }
                openMyRepairShop();
                break;
            default:
                break;
        }

    }

    /**
     * Blocks repeat taps while the count request is in flight.
     */
    boolean isJump = false;

    /**
     * A cached "RepairShopNum" routes at once: "0" opens the add-shop-info page and any other
     * number opens the manage page. With no cache it fetches the count using the user's sign.
     */
    protected void openMyRepairShop() {
        if (isJump) {
            return;
        }
        isJump = true;

        String mRepairShopShopNum = null;
        mRepairShopShopNum = SharedPrefUtil.Companion.getInst().getString("RepairShopNum", null);
        if (mRepairShopShopNum != null) {
            // Cleared at once on the cached path, since nothing waits.
            isJump = false;
            if (Integer.parseInt(mRepairShopShopNum) == 0) {
                //跳转到填写信息页面
                startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));
            } else {
                //跳转到管理页面
                startActivity(RepairShopManageActivity.buildIntent(getActivity()));
            }
        } else {
            showProgressWheel();
            ZalneVoHttpClient.execute(new UserRepairApiCount(ZalneVoGlobalExtend.getInst().getUser().getSign()), new APIFinishCallback() {

                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    // Results that arrive after the activity is gone or finishing are ignored.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        hideProgressWheel();
                        // Copies the flag, then clears it so the next tap can run.
                        boolean shouldJump = isJump;
                        isJump = false;
                        if (response.mStatus == 0) {
                            // The count is cached as text so later taps skip the network; a result
                            // of 2 becomes "2" and opens the manage page.
                            String mRepairShopShopNum = "" + ((UserRepairApiCount.UserRepairApiCountResponse) response).result;
                            SharedPrefUtil.Companion.getInst().putString("RepairShopNum", mRepairShopShopNum);
                            if (shouldJump) {
                                if (Integer.parseInt(mRepairShopShopNum) == 0) {
                                    //跳转到填写信息页面
                                    startActivity(RepairAddShopInfoActivity.buildIntent(getActivity()));

                                } else {
                                    //跳转到管理页面
                                    startActivity(RepairShopManageActivity.buildIntent(getActivity()));
                                }
                            }
                        } else {
                            // Clears the cache so the next tap asks the server again, and shows
                            // the server message.
                            SharedPrefUtil.Companion.getInst().putString("RepairShopNum", null);
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                    }
                }
            });
        }
    }


    protected void showProgressWheel() {
        // Only a GONE wheel is shown; an INVISIBLE one is left as it is.
        if (mProgressWheel.getVisibility() == View.GONE) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel() {
        if (mProgressWheel.getVisibility() == View.VISIBLE) {
            mProgressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending location callbacks return early after this; the locator itself is not stopped
        // here.
        mAMapLocationManagerUtil = null;
    }
}
