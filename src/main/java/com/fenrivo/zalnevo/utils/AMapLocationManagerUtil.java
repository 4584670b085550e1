/*
 * Wraps the AMap location client as a lazily created singleton that, once built, requests a
 * high-accuracy fix with address details every 5 seconds. Each result goes to whichever callback
 * was passed most recently to getInstance. stopLocation shuts the client down and clears the
 * singleton, so the next getInstance starts a new client. calculateDistance is a standalone
 * haversine helper.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Amap  定位使用
 */
public class AMapLocationManagerUtil implements AMapLocationListener {

    private static AMapLocationManagerUtil instance;
    private AMapLocationClient locationClient;
    public static Context appContext;
    /**
     * Earth radius in metres, so calculateDistance returns metres.
     */
    private final double earthRadius = 6378137.0;
    public GetAMapLocation callback ;
    private  AMapLocationManagerUtil(Context context ,GetAMapLocation callBackListener){
        appContext = context;
        callback = callBackListener ;
        startLocation();
    }

    public static AMapLocationManagerUtil getInstance(Context context ,GetAMapLocation callBackListener){
        if(instance == null){
            synchronized(AMapLocationManagerUtil.class){
                if(instance == null){
                    instance = new AMapLocationManagerUtil(context ,callBackListener);
                }
            }
        }
        // Overwrites the callback on every call, so only the latest caller receives updates.
        instance.callback = callBackListener ;
        return instance;
    }

    public void startLocation(){
        locationClient = new AMapLocationClient(appContext);

        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Continuous mode: with once-location off the client keeps reporting at the interval set
        // below.
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        // Interval in milliseconds between fixes.
        option.setInterval(5000);

        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 marks a successful fix; a null location or any other code is sent to
        // onLocationError.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            double lat = amapLocation.getLatitude();
            double lng = amapLocation.getLongitude();
            String province = amapLocation.getProvince();
            String city = amapLocation.getCity();
            String district = amapLocation.getDistrict();
            String address = amapLocation.getAddress();
            String road = amapLocation.getRoad();
            String street = amapLocation.getStreet();
            String streetNumber = amapLocation.getStreetNum();
            callback.onLocationSuccess(lat ,lng ,province ,city ,district ,address ,road ,street ,streetNumber);
        }else{
            callback.onLocationError();
        }
    }

    public void stopLocation(){
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            // Clearing the singleton only happens when a client existed.
            instance = null ;
        }

        locationClient = null;
    }

    public double calculateDistance(double lat1, double lon1, double lat2, double lon2){
        double radLat1 = (lat1 * Math.PI / 180.0);
        double radLat2 = (lat2 * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lon1 - lon2) * Math.PI / 180.0;
        // Haversine central angle in radians. Example: points one degree of latitude apart on one
        // meridian give a = 0.0174533 and b = 0, so s = a; times earthRadius that is about 111319
        // m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * earthRadius;
        s = Math.round(s * 10000) / 10000;

        return s ;
    }

    public interface GetAMapLocation{
        void onLocationError();
        void onLocationSuccess(double lat ,double lng ,String Province ,String City ,String District ,String address ,String road ,String street ,String streetNumber);
    }
}
