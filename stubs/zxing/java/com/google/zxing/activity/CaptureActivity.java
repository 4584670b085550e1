// Stand-in for the zxing Android scanner screen: there is no camera here, so it says so and returns no result.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有可用的相机，无法扫码");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
