/*
 * Lets the user pick a map position and hands it back to the calling activity. On creation it runs
 * a keyword search for points of interest from the "City" and "Address" arguments. The first
 * non-empty result moves the map to that point at zoom 18, and the results fill a pull-to-refresh
 * list. After that, each finished camera move triggers a reverse-geocode that sets the shown
 * address and the city to return. Picking a list item moves the camera. The OK button returns the
 * camera centre, the shown address and that city through setResult. isInitializing is shared by
 * the search callback and the camera listener.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.SoftInputUtil;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.repair.AmapPoiSearchListAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class AMapMarkPositionFragment extends UmengTrackFragment implements View.OnClickListener, TextWatcher {

    /**
     * Search box: its trimmed text is the keyword for refresh and IME searches, and its changes
     * toggle mIbDelete through onTextChanged.
     */
    private EditText mEtActvAutotext;
    private TextView mTvPosAddress, mTvSearchCancel;
    private ImageButton mIbDelete;
    private LinearLayout mLlListLayout;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;

    private AmapPoiSearchListAdapter mAdapter;

    /**
     * Read from the arguments and used as the search city for the first search and for every
     * refresh, even after the user has moved the map elsewhere.
     */
    private String mDefaultCity;
    /**
     * Assigned only in onRegeocodeSearched, so it stays null, and the returned City extra is null,
     * until a reverse geocode succeeds with a formatted address.
     */
    private String mSelectedCity; // 用于返回给调用方
    private String mDefaultAddress;

    private MapView mMapView;
    private AMap mAmap;
    private AMapLocationClient mLocationClient;
    /**
     * Created on the first latlngToAddress call and reused; each call re-sets its listener before
     * querying.
     */
    private GeocodeSearch mGeocodeSearch;

    /**
     * Stays true until a search returns an error code or a non-empty list; while true,
     * onCameraChangeFinish ignores camera moves. Null or empty results leave it true.
     */
    private boolean isInitializing = true;
    /**
     * True only for the synchronous keywordSearch call made from onRefresh, so keywordSearch does
     * not reset and re-trigger the refresh header that is already showing.
     */
    private boolean mSearchFromRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap_mark_position, null);
        // getArguments() must be non-null and should come from buildBundle, whose keys match these
        // reads.
        mDefaultAddress = getArguments().getString("Address");
        mDefaultCity = getArguments().getString("City");
        initView(view, savedInstanceState);

        // Fires the first search before any adapter exists; the list, the adapter and the item
        // listeners only appear once onPoiSearched delivers results.
        keywordSearch(mDefaultAddress, mDefaultCity);
        return view;
    }

    private void initView(View view, Bundle savedInstanceState) {
        mTvPosAddress = (TextView) view.findViewById(R.id.tvPosAddress);
        mEtActvAutotext = (EditText) view.findViewById(R.id.actv_autotext);
        // Plain concatenation: city "A" and address "B" give "AB", and a missing argument shows up
        // as the text "null".
        mEtActvAutotext.setText(mDefaultCity + mDefaultAddress);
        mEtActvAutotext.setSelection(mEtActvAutotext.getText().length());

        mEtActvAutotext.setOnClickListener(this);
        mEtActvAutotext.addTextChangedListener(this);

        mTvSearchCancel = (TextView)view.findViewById(R.id.tv_search_cancel);
        mTvSearchCancel.setOnClickListener(this);

        mIbDelete = (ImageButton) view.findViewById(R.id.ib_delete);
        mIbDelete.setOnClickListener(this);

        // Sets the initial state of the delete button, which onTextChanged keeps in sync from then
        // on.
        if (!TextUtils.isEmpty(mEtActvAutotext.getText().toString().trim())) {
            mIbDelete.setVisibility(View.VISIBLE);
        }

        mLlListLayout = (LinearLayout) view.findViewById(R.id.ll_list_layout);

        // The list and refresh views come from the im module's resource class, not this app's R.
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLayoutManager);

        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mEtActvAutotext.setOnEditorActionListener(actionListener);

        view.findViewById(R.id.btn_ok).setOnClickListener(this);

        mMapView = (MapView) view.findViewById(R.id.amap);
        // MapView needs its own onCreate with the saved state before getMap() is used; the
        // fragment also forwards onResume, onPause, onDestroy and onSaveInstanceState to it.
        mMapView.onCreate(savedInstanceState);
        mAmap = mMapView.getMap();
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        mAmap.setMyLocationType(1);
        mAmap.setOnCameraChangeListener(mOnCameraChangeListener);
    }

    /**
     * Runs after every result set because onListDataRead builds a new adapter each time, which
     * needs its item listener again; the other two listeners are simply replaced.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(View view, int position, PoiItem data) {
                SoftInputUtil.hideSoftInputMode(getActivity(), mEtActvAutotext);
                mLlListLayout.setVisibility(View.GONE);
                mTvSearchCancel.setVisibility(View.GONE);
                mTvPosAddress.setText(data.getSnippet());
                // Setting the box text also fires onTextChanged, so the delete button becomes
                // visible.
                mEtActvAutotext.setText(data.getSnippet());
                mEtActvAutotext.setSelection(mEtActvAutotext.length());

                LatLng result = new LatLng(data.getLatLonPoint().getLatitude(), data.getLatLonPoint().getLongitude());
                // Zooms to 18 and keeps the current tilt and bearing. The animation's finish runs
                // the camera listener, which clears the label and reverse-geocodes. Items only
                // exist after a non-empty search, so isInitializing is already false here.
                mAmap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(result, 18.0F, mAmap.getCameraPosition().tilt, mAmap.getCameraPosition().bearing)));
            }
        });

        // Tapping the list background acts like the cancel button.
        mLlListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoftInputUtil.hideSoftInputMode(getActivity(), mEtActvAutotext);
                mLlListLayout.setVisibility(View.GONE);
                mTvSearchCancel.setVisibility(View.GONE);
            }
        });

        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Searches the current box text within mDefaultCity, not mSelectedCity.
                String keyword = mEtActvAutotext.getText().toString().trim();
                mSearchFromRefresh = true;
                keywordSearch(keyword, mDefaultCity);
                mSearchFromRefresh = false;
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    /**
     * Builds the arguments read in onCreateView; the keys must match.
     */
    public static Bundle buildBundle(String city, String address) {
        Bundle bundle = new Bundle();
        bundle.putString("City", city);
        bundle.putString("Address", address);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();
    }

    /**
     * Only the search action with a non-blank box does anything. callFresh shows the header and
     * leads to onRefresh, which searches. Returning false leaves further handling of the action to
     * the default behaviour.
     */
    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mEtActvAutotext.getText().toString().trim())) {
                    //搜索
                    mSpringView.callFresh();
                }
            }
            return false;
        }
    };

    /**
     * Requests the first page of at most 30 items for the keyword in the given city, with an empty
     * type. Each call builds a new PoiSearch; the answer arrives asynchronously in
     * mOnPoiSearchListener.
     */
    private void keywordSearch(final String queryStr, final String selectedCity) {
        PoiSearch.Query query = new PoiSearch.Query(queryStr, "", selectedCity);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch mPoiSearch = new PoiSearch(getActivity(), query);
        mPoiSearch.setOnPoiSearchListener(mOnPoiSearchListener);
        mPoiSearch.searchPOIAsyn();

        // Unless called from a refresh, which already shows the header, ends any refresh still
        // showing, then shows the header again while the new search runs.
        if (!mSearchFromRefresh) {
            mSpringView.onFinishFreshAndLoad();
            mSpringView.callFresh();
        }

        // Hides the keyboard right after starting the request, on every search path.
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtActvAutotext);
    }

    /*
    * 根据经纬度转地址
    * */
    private void latlngToAddress(double lat, double lng, GeocodeSearch.OnGeocodeSearchListener listener) {
        if (mGeocodeSearch == null) {
            mGeocodeSearch = new GeocodeSearch(getActivity());
        }
        mGeocodeSearch.setOnGeocodeSearchListener(listener);

        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint lp = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(lp, 500, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        Log.w("devlog", "latlngToAddress");
    }

    /**
     * A null list becomes empty, so a search with no hits clears the old results instead of
     * keeping them. The adapter is replaced outright, then the refresh header is ended and the
     * listeners are attached.
     */
    private void onListDataRead(List<PoiItem> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<PoiItem>();
        }

        mAdapter = new AmapPoiSearchListAdapter(getActivity(), dataList);
        mRecycleView.setAdapter(mAdapter);
        mSpringView.onFinishFreshAndLoad();

        initListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        // Ends the map view's life with the fragment's view, matching the onCreate in initView.
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view restore its state in the next onCreate through initView.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * geocoder 解析地址回调
     */
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // 1000 is treated as success; for any other code nothing is shown and the label stays
            // as set before the request.
            if (rCode == 1000) {// 返回结果成功
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();// 获取详细地址
                    String city = result.getRegeocodeAddress().getCity(); // 获取城市
                    // Kept for submit, which returns it as the City extra.
                    mSelectedCity = city;
                    mTvPosAddress.setText(addressName);
                } else {
                    MyToast.showToast(getActivity(), R.string.amap_get_address_not_data);
                }

            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    };

    // 拖动地图监听事件
    private AMap.OnCameraChangeListener mOnCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (cameraPosition == null) {
                return;
            }
            // Skips moves made before the first search result, so they trigger no reverse geocode.
            if (isInitializing) { // 初始搜索定位完成前忽略回调
                return;
            }
            LatLng target = cameraPosition.target;
            if (target == null) {
                return;
            }

            // 拖动地图回调
            mTvPosAddress.setText("");
            latlngToAddress(target.latitude, target.longitude, mOnGeocodeSearchListener);
        }
    };

    PoiSearch.OnPoiSearchListener mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int code) {
            // Errors also end initialization, so later map drags are geocoded even though the map
            // was never centred on a result.
            if (code != AMapException.CODE_AMAP_SUCCESS) {
                isInitializing = false;
                mSpringView.onFinishFreshAndLoad();
                MyToast.showToast(getActivity(), getString(R.string.amap_keyword_search_error, "" + code));
                return;
            }
            // A null result leaves isInitializing true and keeps the previous list.
            if (poiResult == null) {
                MyToast.showToast(getActivity(), R.string.amap_keyword_search_not_data);
                mSpringView.onFinishFreshAndLoad();
                return;
            }
            List<PoiItem> list = poiResult.getPois();
            // An empty list replaces the list with an empty one, and isInitializing stays true.
            if (list == null || list.isEmpty()) {
                onListDataRead(null);
                MyToast.showToast(getActivity(), R.string.amap_keyword_search_not_data);
                return;
            }

            // Clears the flag before animating, so the animation's finish callback already runs
            // the reverse geocode.
            if (isInitializing) {
                isInitializing = false;
                // 初始化地图缩放
                PoiItem firstItem = list.get(0);
                LatLng result = new LatLng(firstItem.getLatLonPoint().getLatitude(),
                        firstItem.getLatLonPoint().getLongitude());
                mAmap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(result, 18.0F, mAmap.getCameraPosition().tilt, mAmap.getCameraPosition().bearing)));
            }
            onListDataRead(list);
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int code) {
        }
    };


    /**
     * Returns the camera centre with the shown label. The label is empty while a reverse geocode
     * is pending, so the empty check also rejects a submit made during that time.
     */
    private void submit() {
        String addressName = mTvPosAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressName)) {
            MyToast.showToast(getActivity(), R.string.amap_mark_position_hint);
            return;
        }

        LatLng target = mAmap.getCameraPosition().target;
        if (target == null) {
            MyToast.showToast(getActivity(), R.string.amap_not_latlng);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("Latitude", target.latitude);
        intent.putExtra("Longitude", target.longitude);
        intent.putExtra("Address", addressName);
        intent.putExtra("City", mSelectedCity);
        // Hands the values to the activity that started this one and closes the screen.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submit();

                break;
            case R.id.ib_delete:
                // Clearing the text fires onTextChanged, which hides this button.
                mEtActvAutotext.setText("");

                break;
            case R.id.actv_autotext:
                // Tapping the search box shows the result list overlay and the cancel button;
                // tapping the cancel button or the list background hides them again.
                if (mLlListLayout.getVisibility() != View.VISIBLE) {
                    mLlListLayout.setVisibility(View.VISIBLE);
                    mTvSearchCancel.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_search_cancel:

                mTvSearchCancel.setVisibility(View.GONE);
                mLlListLayout.setVisibility(View.GONE);
                SoftInputUtil.hideSoftInputMode(getActivity(), mEtActvAutotext);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the raw text without trimming, so a box holding only spaces still shows the delete
        // button.
        if (TextUtils.isEmpty(s)) {
            mIbDelete.setVisibility(View.GONE);
        } else {
            mIbDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
