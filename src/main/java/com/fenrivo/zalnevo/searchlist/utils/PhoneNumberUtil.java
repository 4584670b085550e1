/*
 * Collects the device's own mobile numbers, one per active SIM subscription, and caches them in a
 * static list. readPhoneNumber lists subscriptions through SubscriptionManager and asks
 * getSimByMethod for each line number. That helper calls TelephonyManager's int-argument
 * getLine1Number by reflection. The last 11 characters of each result are kept when
 * StringUtil.isRightMobile accepts them.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberUtil {
    /**
     * Null until the first call. Afterwards every call returns this same list instance, even when
     * it was left empty, for example below API 22 or when no subscription list came back.
     */
    private static List<String> phoneNumbers;
    private static final String SIM_LINE_NUMBER = "getLine1Number";

    public static List<String> readPhoneNumber(Context context) {

        if (phoneNumbers == null) {
            phoneNumbers = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                List<SubscriptionInfo> infoList;
                try {
                    infoList = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                } catch (RuntimeException e) {
                    // Clearing the cache before rethrowing lets the next call try again instead of
                    // returning an empty list that was never filled.
                    phoneNumbers = null;
                    throw e;
                }
                if (infoList == null) {
                    return phoneNumbers;
                }

                for (SubscriptionInfo subscriptionInfo : infoList) {
                    subscriptionInfo.getNumber();
                    String phone = getSimByMethod(context, SIM_LINE_NUMBER, subscriptionInfo.getSubscriptionId());
                    // Shorter values are dropped. A longer one such as "+8613000000000" (14 chars)
                    // becomes substring(3), "13000000000", before validation.
                    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                        phone = phone.substring(phone.length() - 11);
                        if (StringUtil.isRightMobile(phone)) {
                            phoneNumbers.add(phone);
                        }
                    }
                }
            } else {
                return phoneNumbers;
            }

        }
        return phoneNumbers;
    }

    /**
     * Returns null when the method lookup or invoke throws, or when the call itself returns null;
     * the exception is only printed.
     */
    private static String getSimByMethod(Context context, String methodName, int subscriptionId) {
        String phone = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method;
        try {
            method = Class.forName(telephony.getClass().getName()).getMethod(methodName, int.class);
            Object result = method.invoke(telephony, subscriptionId);
            if (result != null) {
                phone = result.toString();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return phone;
    }
}
