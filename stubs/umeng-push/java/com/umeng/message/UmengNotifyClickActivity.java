// Stand-in for Umeng push's UmengNotifyClickActivity: hands a push payload in the start intent to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }

    /** Called with the intent that carries the push message ("body" extra, JSON). */
    public void onMessage(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
