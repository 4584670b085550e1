/*
 * Map screen that drops one pin, titled with the place's name and with its address as snippet, and
 * shows the same name and address as text under the map. The caller passes a Serializable LocInfo
 * through buildIntent, and onCreate reads it back. Each lifecycle callback is forwarded to the
 * MapView, which needs them to follow the activity's state.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;

import java.io.Serializable;

/**
 * 地图页：在高德地图上标出设备（或门店）所在的位置，下方显示名称和地址
 */
public class AMapActivity extends MyToolBarNomalActivity {

    /**
     * Extra key shared by buildIntent and onCreate; the LocInfo only comes back if both use the
     * same key.
     */
    private static final String INTENT_EXTRA_LOC_INFO = "LocInfo";
    /**
     * Camera zoom level applied in onCreate when centring on the pin.
     */
    private static final float ZOOM = 15f;

    /**
     * Assigned in onCreate; the resume, pause, save and destroy callbacks assume it is already
     * set.
     */
    private MapView mMapView;

    /** 要标出的位置：名称、地址、经纬度、标志图片 */
    public static class LocInfo implements Serializable {
        private String locName;
        private String locAddr;
        private double latitude;
        private double longtitude;
        private String logoUrl;

        public String getLocName() {
            return locName;
        }

        public void setLocName(String locName) {
            this.locName = locName;
        }

        public String getLocAddr() {
            return locAddr;
        }

        public void setLocAddr(String locAddr) {
            this.locAddr = locAddr;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(double longtitude) {
            this.longtitude = longtitude;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    public static Intent buildIntent(Context context, LocInfo info) {
        Intent intent = new Intent(context, AMapActivity.class);
        intent.putExtra(INTENT_EXTRA_LOC_INFO, info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap);
        // A missing extra gives null; an empty LocInfo is used instead so the screen still opens,
        // with the pin at latitude 0, longitude 0 and empty texts.
        LocInfo info = (LocInfo) getIntent().getSerializableExtra(INTENT_EXTRA_LOC_INFO);
        if (info == null) {
            info = new LocInfo();
        }
        // With no name, the title falls back to the generic map title; for example, a name of null
        // or "" shows amap_title.
        setTitle(TextUtils.isEmpty(info.getLocName()) ? getString(R.string.amap_title) : info.getLocName());
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        ((TextView) findViewById(R.id.tv_loc_name)).setText(info.getLocName());
        ((TextView) findViewById(R.id.tv_loc_addr)).setText(info.getLocAddr());

        mMapView = (MapView) findViewById(R.id.amap);
        // The map view gets its own onCreate with the saved state before getMap is called on it.
        mMapView.onCreate(savedInstanceState);
        AMap aMap = mMapView.getMap();
        LatLng position = new LatLng(info.getLatitude(), info.getLongtitude());
        aMap.addMarker(new MarkerOptions().position(position).title(info.getLocName()).snippet(info.getLocAddr()));
        // Moves without animation, so the screen opens already centred on the pin.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
