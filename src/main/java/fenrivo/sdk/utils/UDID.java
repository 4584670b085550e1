/*
 * Builds a device identifier by joining the IMEI, ANDROID_ID and Wi-Fi MAC address in that order,
 * then Base64-encodes the result. Any part that cannot be read adds nothing to the string.
 */
package fenrivo.sdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Unique Device Identifier
 */
public class UDID {
    /**
     * deviceID + androidID + wifi MAC, Base64 encoded
     */
    public static String get(Context context) {
        String deviceID = "";
        String strAndroidID = "";
        String wifiMac = "";
        final TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (tm != null) {
            try {
                // Throws SecurityException without phone-state permission, which leaves deviceID
                // empty.
                deviceID = tm.getDeviceId(); // 获取IMEI码，IMEI是唯一的
            } catch (SecurityException e) {
                // Not permitted to read the device ID; leave this part empty.
            }
        }
        final ContentResolver cr = context.getContentResolver();
        if (cr != null)
            strAndroidID = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID); // 获取设备ID

        final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null)
            wifiMac = wifi.getConnectionInfo().getMacAddress(); // 获取Mac 地址

        StringBuilder sb = new StringBuilder();
        // These getters can return null, so each part is appended only when it is non-null.
        if (deviceID != null) {
            sb.append(deviceID);
        }
        if (strAndroidID != null) {
            sb.append(strAndroidID);
        }
        if (wifiMac != null) {
            sb.append(wifiMac);
        }
        // getBytes uses the platform default charset, and NO_WRAP keeps the encoded output on a
        // single line.
        return Base64.encodeToString(sb.toString().getBytes(), android.util.Base64.NO_WRAP);
    }
}
