/*
 * Full-screen preview of one image given by its address. buildIntent stores the address as an
 * extra, onCreate loads it into a Fresco drawee view, and the share button sends the same address
 * as plain text through the system chooser. The toolbar's back icon finishes the screen.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fenrivo.sdk.activity.BaseNormalActivity;

import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows one picture (a contract's ownership certificate) full size; "share" hands its address to
 * the system's share sheet.
 */
public class ImagePreviewShareActivity extends BaseNormalActivity {
    private static final String INTENT_EXTER_IMAGE_URL = "imageUrl";

    public static Intent buildIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImagePreviewShareActivity.class);
        intent.putExtra(INTENT_EXTER_IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_share);
        initTitleBar(R.string.t_image_preview);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the image view and the share listener use the same value; a missing extra gives
        // null.
        final String imageUrl = getIntent().getStringExtra(INTENT_EXTER_IMAGE_URL);
        ((SimpleDraweeView) findViewById(R.id.sd_preview_image)).setImageURI(imageUrl);
        findViewById(R.id.tv_preview_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                // The address is shared as text, not as image data, so the receiving app gets a
                // link to open.
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, imageUrl);
                // The chooser, titled with t_image_share, asks the user to pick an app each time.
                startActivity(Intent.createChooser(send, getString(R.string.t_image_share)));
            }
        });
    }
}
