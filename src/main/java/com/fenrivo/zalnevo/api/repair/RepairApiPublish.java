/*
 * Builds one request that posts a repair shop's form. The constructor stores every field, and
 * getRequestParams adds them to the base class's params under the server's field names. The
 * session id is kept apart from the form: the base class reads it through getSessionId and sends
 * it as the "sessionId" header when it is not empty. The protected constructor lets a subclass
 * post the same fields to another relative url.
 */
package com.fenrivo.zalnevo.api.repair;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 发布维修店铺: posts the add-shop form. Field names are the ones /repair/get answers with.
 */
public class RepairApiPublish extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/repair/publish";

    /**
     * Sent as text: getRequestParams turns it into its decimal string, so 3 becomes "3".
     */
    private int mShopType;
    private String mShopName;
    private String mServiceItems;
    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    private String mAddress;
    private String mMarkAddress;
    private String mLongitude;
    private String mLatitude;
    private String mImgsStr;
    private String mLicenseImg;
    private String mBossName;
    private String mTelephone;
    private String mMobile;
    private String mContent;
    /**
     * Not a form field. It goes out only as the header, and setSessionId can replace it before the
     * request is sent.
     */
    private String mSessionId;

    public RepairApiPublish(int shopType, String shopName, String serviceItems, String provinceId, String cityId,
                            String countyId, String address, String markAddress, String longitude, String latitude,
                            String imgsStr, String licenseImg, String bossName, String telephone, String mobile,
                            String content, String sessionId) {
        // The public form always posts to /repair/publish through the shared constructor.
        this(RELATIVE_URL, shopType, shopName, serviceItems, provinceId, cityId, countyId, address, markAddress,
                longitude, latitude, imgsStr, licenseImg, bossName, telephone, mobile, content, sessionId);
    }

    /** For the edit form, which posts the same fields to another path. */
    protected RepairApiPublish(String relativeUrl, int shopType, String shopName, String serviceItems,
                               String provinceId, String cityId, String countyId, String address, String markAddress,
                               String longitude, String latitude, String imgsStr, String licenseImg, String bossName,
                               String telephone, String mobile, String content, String sessionId) {
        super(relativeUrl);
        mShopType = shopType;
        mShopName = shopName;
        mServiceItems = serviceItems;
        mProvinceId = provinceId;
        mCityId = cityId;
        mCountyId = countyId;
        mAddress = address;
        mMarkAddress = markAddress;
        mLongitude = longitude;
        mLatitude = latitude;
        mImgsStr = imgsStr;
        mLicenseImg = licenseImg;
        mBossName = bossName;
        mTelephone = telephone;
        mMobile = mobile;
        mContent = content;
        mSessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    @Override
    protected HttpParams getRequestParams() {
        // Starts from the base params so any common fields stay, then adds the form fields after
        // them.
        HttpParams params = super.getRequestParams();
        params.put("type", Integer.toString(mShopType));
        params.put("name", mShopName);
        // Service items travel as one string that the caller has already built; this class does
        // not format it.
        params.put("serviceItemList", mServiceItems);
        params.put("provinceId", mProvinceId);
        params.put("cityId", mCityId);
        params.put("countyId", mCountyId);
        params.put("address", mAddress);
        params.put("markAddress", mMarkAddress);
        params.put("longitude", mLongitude);
        params.put("latitude", mLatitude);
        // Image fields are posted exactly as the caller passed them.
        params.put("imgsStr", mImgsStr);
        params.put("licenseImg", mLicenseImg);
        params.put("bossName", mBossName);
        params.put("telephone", mTelephone);
        params.put("mobile", mMobile);
        params.put("content", mContent);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
