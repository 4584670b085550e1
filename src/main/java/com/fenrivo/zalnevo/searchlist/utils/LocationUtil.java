/*
 * Keeps one shared record of the user's location: province and city areas, a hot-area list and GPS
 * coordinates. IP area lookups and a map location service fill it in. requestLocation starts with
 * an IP area lookup and, if that fails and bNeedLBS is set, falls back to initAMap. initAMap takes
 * a device fix when init has supplied a context, and every path through it ends in
 * requestIpNetWork. requestIpNetWork writes the shared fields and reports its status and multiArea
 * to the callback, and the getters read what these callbacks last wrote.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.api.InfoApiGetAreaByIP;
import com.fenrivo.zalnevo.searchlist.api.UserApiGpsCollect;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {

    /**
     * This is an eager singleton, so every caller of getInst reads and writes the same location
     * state.
     */
    private static LocationUtil locationUtil = new LocationUtil();
    private Context mAppContext;
    /**
     * True after the latest requestIpNetWork failed and false after it succeeded; it starts false.
     */
    private boolean bUserGps = false;
    /**
     * Set true on the first successful device fix and never reset.
     */
    private boolean bLocaed = false;
    private boolean bDataCollected = false; //数据采集标识,为了只采集一次
    private Area locProvinc;//iP定位获取到的省份信息
    private Area locCity;//IP定位获取到的城市信息
    private List<KeyValue> mHotList; //热门地区列表
    private MultiArea multiArea;//定位省份和城市
    private AMapLocationManagerUtil mAMapLocationManagerUtil;
    private String mLongitude = "";//定位到的经度，未定位时为空
    private String mLatitude = "";//定位到的纬度


    private LocationUtil() {

    }

    /**
     * Only the first context is kept, and later calls leave it alone. Without a context, initAMap
     * skips the device fix and goes straight to the IP lookup with an empty argument.
     */
    public static void init(Context context) {
        if (locationUtil.mAppContext == null)
            locationUtil.mAppContext = context;
    }

    public static LocationUtil getInst() {
        return locationUtil;
    }

    /**
     * 获取定位地区，失败时可改用高德定位
     */
    public void requestLocation(final String accessToken, final boolean bNeedLBS, final PublishListener.GeneralCallback callback) {
        InfoApiGetAreaByIP client = new InfoApiGetAreaByIP(accessToken);
        ZalneVoHttpClient.execute(client, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // With a null callback the response is dropped entirely, so no fallback runs even
                // when bNeedLBS is true.
                if (callback == null) {
                    return;
                }
                if (response.mStatus == 0) {
                    final InfoApiGetAreaByIP.InfoApiGetAreaByIPReponse reponse = (InfoApiGetAreaByIP.InfoApiGetAreaByIPReponse) response;
                    // Success reports code 0 with the province name from keyValue. This path does
                    // not touch the shared province, city or hot-list fields.
                    callback.onGeneralCallback(0, 0, reponse.keyValue.getValue());
                } else {
                    // Failure reports -1 first. When bNeedLBS is set, a second report follows from
                    // the fallback: 1 with the MultiArea when its IP lookup returns status 0,
                    // otherwise -2 with null.
                    callback.onGeneralCallback(-1, 0, response);
                    if (bNeedLBS) {
                        initAMap(new PublishListener.GeneralCallback() {
                            @Override
                            public void onGeneralCallback(int i, int i1, Object o) {
                                if (i == 0) {
                                    callback.onGeneralCallback(1, 0, o);
                                } else {
                                    callback.onGeneralCallback(-2, 0, null);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Every branch ends in requestIpNetWork, so the callback always receives that lookup's status
     * and multiArea.
     */
    public void initAMap(final PublishListener.GeneralCallback callback) {
        if (mAppContext == null) {
            requestIpNetWork("", callback);
        } else {
            mAMapLocationManagerUtil = AMapLocationManagerUtil.getInstance(mAppContext, new AMapLocationManagerUtil.GetAMapLocation() {
                @Override
                public void getLocationSuccess(double lon, double lat, String province, String city, String district, String street, String streetNum, String location, String adcode) {
                    mAMapLocationManagerUtil.stopLocation();
                    bLocaed = true;
                    // Coordinates are kept as the text of the doubles, so 116.4 becomes "116.4".
                    mLongitude = lon + "";
                    mLatitude = lat + "";
                    // bDataCollected makes the analytics event and the GPS upload happen once in
                    // the singleton's lifetime, whether the first result was a fix or a failure.
                    // The upload's response is ignored.
                    if (!bDataCollected) {
                        bDataCollected = true;
                        SensorsEventKey.E61EventKey(mAppContext, lat + "", lon + "", "app");
                        UserApiGpsCollect userApiGpsCollect =
                                new UserApiGpsCollect(lat + "", lon + "", "4");
                        ZalneVoHttpClient.execute(userApiGpsCollect, new APIFinishCallback() {
                            @Override
                            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                            }
                        });
                    }

                    // 定位成功 再用IP定位 请求地区列表
                    requestIpNetWork(province, callback);
                }

                @Override
                public void getLocationFail() {
                    mAMapLocationManagerUtil.stopLocation();
                    if (!bDataCollected) {
                        bDataCollected = true;
                        // A failed fix records the event with both coordinates as "0".
                        SensorsEventKey.E61EventKey(mAppContext, 0 + "", 0 + "", "app");
                    }
                    // Failure falls back to the IP lookup with an empty argument, the same as the
                    // path without a context.
                    requestIpNetWork("", callback);
                }
            });
        }

    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public boolean isLocated() {
        return bLocaed;
    }

    public boolean userGps() {
        return bUserGps;
    }

    public Area getLocCity() {
        // Returns null unless the last successful lookup gave the city both an id and a name.
        if (locCity == null || locCity.getId() == null || locCity.getName() == null) {
            return null;
        }
        // For a city name containing any of the four listed names, the province area is returned
        // instead, and that area may itself be null.
        if (locCity.getName().contains("北京") || locCity.getName().contains("天津")
                || locCity.getName().contains("重庆") || locCity.getName().contains("上海")) {
            return getLocProvinc();
        }
        return locCity;
    }

    public Area getLocProvinc() {
        if (locProvinc == null || locProvinc.getId() == null || locProvinc.getName() == null) {
            return null;
        }
        return locProvinc;
    }

    public List<KeyValue> getHotList() {
        return mHotList;
    }

    private void setHotList(List<KeyValue> mHotList) {
        this.mHotList = mHotList;
    }

    public MultiArea getMultiArea() {
        return multiArea;
    }

    /**
     * 获取IP所在地的区域信息
     */
    public void requestIpNetWork(final String ip, final PublishListener.GeneralCallback mCallback) {
        InfoApiGetAreaByIP infoApiGetAreaByIP = new InfoApiGetAreaByIP(ip);
        ZalneVoHttpClient.execute(infoApiGetAreaByIP, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    InfoApiGetAreaByIP.InfoApiGetAreaByIPReponse apireponse =
                            (InfoApiGetAreaByIP.InfoApiGetAreaByIPReponse) response;
                    setHotList(apireponse.mKeyValueList);
                    KeyValue keyValue2 = apireponse.cityValue;
                    KeyValue keyValue = apireponse.keyValue;
                    // The province and city Area objects are reused across lookups. References
                    // handed out earlier, including those in an older multiArea, see the new
                    // values.
                    if (locProvinc == null) {
                        locProvinc = new Area();
                    }
                    locProvinc.setId((String) keyValue.getKey());
                    locProvinc.setName((String) keyValue.getValue());
                    if (locCity == null) {
                        locCity = new Area();
                    }
                    locCity.setId((String) keyValue2.getKey());
                    locCity.setName((String) keyValue2.getValue());
                    List<Area> list = new ArrayList<Area>();
                    list.add(locProvinc);
                    // The province is always added, but the city joins the list only when both its
                    // key and its value are non-null. A lookup with no city therefore gives a
                    // one-element list.
                    if (keyValue2.getKey() != null && keyValue2.getValue() != null) {
                        list.add(locCity);
                    }
                    multiArea = new MultiArea(MultiArea.TAG_SINGLE, list);
                    bUserGps = false;
                } else {
                    // On failure the province, city and hot list are cleared, but multiArea keeps
                    // its previous value. The callback then gets the last successful result, or
                    // null if there was none.
                    locProvinc = null;
                    locCity = null;
                    setHotList(null);
                    bUserGps = true;
                }
                // The first callback argument is the raw response status, which the fallback in
                // requestLocation compares with 0.
                if (mCallback != null)
                    mCallback.onGeneralCallback(response.mStatus, 0, multiArea);
            }
        });
    }
}
