/*
 * Adds a short-video entry to a conversation's input bar. A click opens the system content picker
 * for video, and the chosen file comes back in onActivityResult. There its duration is read in
 * whole seconds and the file is sent as a sight message to the clicked extension's conversation.
 */
package com.fenrivo.zalnevo.im.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

/**
 * Input bar entry that picks a short video and sends it as a sight message.
 */
public class MinVideoPlugin implements IPluginModule {
    private static final int REQUEST_VIDEO = 2;
    /**
     * Set on each click and read when the result arrives, for the context, target id and
     * conversation type.
     */
    private RongExtension mExtension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        mExtension = extension;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        extension.startActivityForPluginResult(intent, REQUEST_VIDEO, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no uri, sends nothing.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            int duration = readDurationSeconds(mExtension.getContext(), uri);
            // Sent with null push content, push data and callback, so success or failure is not
            // reported back here.
            IMCenter.getInstance().sendMediaMessage(Message.obtain(mExtension.getTargetId(), mExtension.getConversationType(),
                    SightMessage.obtain(uri, duration)), null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }
    }

    private static int readDurationSeconds(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds and integer division truncates, so "65400"
            // gives 65. A missing key gives 0.
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally whatever the outcome; a failing release is ignored so it
                // cannot replace the returned value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
