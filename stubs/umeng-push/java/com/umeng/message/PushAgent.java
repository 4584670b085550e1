// Stand-in for Umeng push's PushAgent (the served 4.2.0 AAR fails bytecode verification on the JVM): no push channel here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Marks the app as started for push statistics; nothing is reported. */
    public void onAppStart() {
    }

    /** The handler of notification taps, given the messages handed to UmengMessageCallbackHandlerService. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    private UmengNotificationClickHandler mNotificationClickHandler;
}
