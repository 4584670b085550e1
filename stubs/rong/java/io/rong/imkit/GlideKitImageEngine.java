// Stand-in for RongCloud IMKit's portrait loader: round portraits through the served Glide.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine {
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        load(url, imageView);
    }

    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
        load(url, imageView);
    }

    private static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.rc_default_portrait)
                        .error(R.mipmap.rc_default_portrait).fallback(R.mipmap.rc_default_portrait))
                .into(imageView);
    }
}
