/*
 * Starts continuous AMap positioning with address lookup and passes each result to the
 * GetAMapLocation listeners registered through getInstance(). Constructing the singleton builds
 * the client and starts it at once. Each callback then reaches every listener with either the full
 * address fields or a bare failure. stopLocation() destroys the client and drops the instance. The
 * next getInstance() therefore builds a new client with an empty listener list. gps2m() does not
 * depend on the client and only uses the Earth radius constant.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that starts continuous AMap location updates as soon as it is created and forwards
 * each fix to the GetAMapLocation listener of every getInstance() call since.
 */
public class AMapLocationManagerUtil implements AMapLocationListener {

    /**
     * Assigned only in the private constructor, and the location client is built from it. Because
     * it is static, it keeps the context of the call that created the current instance.
     */
    public static Context mContext;

    private static AMapLocationManagerUtil instance;

    private AMapLocationClient mAMapLocationClient;

    // 地球的半径
    private final double EARTH_RADIUS = 6378137.0;

    /**
     * CopyOnWriteArrayList lets getInstance() add a listener while onLocationChanged() is
     * iterating, because each loop walks a snapshot of the list. This list is the only place
     * listeners are kept.
     */
    public final List<GetAMapLocation> mGetAMapLocations = new CopyOnWriteArrayList<>();

    /**
     * Only the first call's context is used; later calls get the same instance, and their listeners
     * are told too, until stopLocation() clears it.
     */
    public static synchronized AMapLocationManagerUtil getInstance(Context context, GetAMapLocation getAMapLocation) {
        if (instance == null) {
            instance = new AMapLocationManagerUtil(context);
        }
        // contains() compares with equals(), so registering the same listener twice adds it once.
        // No method removes a single listener; they go only when stopLocation() drops the whole
        // instance.
        if (!instance.mGetAMapLocations.contains(getAMapLocation)) {
            instance.mGetAMapLocations.add(getAMapLocation);
        }
        return instance;
    }

    private AMapLocationManagerUtil(Context context) {
        mContext = context;
        initAMapLocationManager();
    }

    /**
     * Asks for high-accuracy, repeated fixes every 5000 ms with address data and mock locations
     * refused. The listener and options are set before startLocation(), so callbacks can begin
     * right after the constructor returns.
     */
    public void initAMapLocationManager() {
        //声明AMapLocationClient类对象
        mAMapLocationClient = new AMapLocationClient(mContext);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mAMapLocationClientOption = new AMapLocationClientOption();
        // 设置定位监听
        mAMapLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mAMapLocationClientOption.setNeedAddress(true);
        //设置是否只定位一次
        mAMapLocationClientOption.setOnceLocation(false);
        // 设置是否开启wifi扫描
        mAMapLocationClientOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置，false为不允许模拟位置
        mAMapLocationClientOption.setMockEnable(false);
        // 设置定位间隔, 单位毫秒
        mAMapLocationClientOption.setInterval(5000);
        //给定位客户端对象设置定位参数
        mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
        // 启动定位
        mAMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The AMap SDK reports a usable fix with error code 0. A null result or any other code
        // sends getLocationFail() to every listener, with no error details passed on.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 获取位置信息
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            String province = aMapLocation.getProvince();
            String city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String address = aMapLocation.getAddress();
            String road = aMapLocation.getRoad();
            String street = aMapLocation.getStreet();
            String streetNum = aMapLocation.getStreetNum();
            for (GetAMapLocation getAMapLocation : mGetAMapLocations) {
                getAMapLocation.getLocationSuccess(
                        latitude,
                        longitude,
                        province,
                        city,
                        district,
                        address,
                        road,
                        street,
                        streetNum
                );
            }
        } else {
            for (GetAMapLocation getAMapLocation : mGetAMapLocations) {
                getAMapLocation.getLocationFail();
            }
        }
    }

    /**
     * The instance is cleared only when a client exists. A second call finds the client already
     * null and leaves the static instance as it is.
     */
    public void stopLocation() {
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.unRegisterLocationListener(this);
            mAMapLocationClient.onDestroy();
            instance = null;
        }
        mAMapLocationClient = null;
    }

    // 计算两个经纬度间的距离
    public double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, so 111319.490793 becomes 111319.4908.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    public interface GetAMapLocation {
        void getLocationSuccess(double latitude, double longitude, String province, String city,
                                String district, String address, String road, String street, String streetNum);

        void getLocationFail();
    }
}
