/*
 * Shows a progress screen while the images a caller passes in are sent for AI equipment analysis.
 * The caller builds the launch Intent with buildIntent, passing a local file path to preview and a
 * comma-joined list of images. onCreate shows that file, plays an animated resource, and sends the
 * split list with the current longitude and latitude to aiEquipmentAnalyze. The callback then
 * returns an equipment id to the caller and closes the screen.
 */
package com.fenrivo.zalnevo.userequipment.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

public class AiAnalyzingActivity extends FenrivoToolbarBaseActivity {

    public static Intent buildIntent(Context context, String path, String images) {
        Intent intent = new Intent(context, AiAnalyzingActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("images", images);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_analyzing);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.icon_close_dialog));
        mTitle.setText("设备识别中");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String images = intent.getStringExtra("images");
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," still gives two entries.
        List<String> imgArray = Arrays.asList(images.split(","));

        SimpleDraweeView sdImage = findViewById(R.id.sdImage);
        sdImage.setImageURI(Uri.parse("file://" + path));

        SimpleDraweeView sdGif = findViewById(R.id.sdGif);
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.mipmap.icon_analyzing)).build();
        sdGif.setController(draweeController);

        UserEquipmentReqImpl req = new UserEquipmentReqImpl();
        req.aiEquipmentAnalyze(imgArray, LocationUtil.getInst().getLongitude(), LocationUtil.getInst().getLatitude(), new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int result, int dataType, Object data) {
                // The request can finish after the user has closed the screen with the navigation
                // icon, so a late callback is ignored rather than setting a result on a finishing
                // activity.
                if (isFinishing() || isDestroyed()) return;

                // Only result code 0 carries the id in data; any other code leaves an empty
                // string. RESULT_OK is still sent, so the caller must tell failure by the empty
                // "result" extra.
                String eqId = "";
                if (result == 0) {
                    eqId = (String) data;
                }
                Intent intent = new Intent();
                intent.putExtra("result", eqId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
