// Stand-in for Umeng push's UmengMessageCallbackHandlerService: the service that push messages are handed to.
package com.umeng.message;

import android.app.IntentService;
import android.content.Intent;

public class UmengMessageCallbackHandlerService extends IntentService {
    public UmengMessageCallbackHandlerService() {
        super("UmengMessageCallbackHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
