/*
 * The kit's image message provider, with its read-state display switched on at construction.
 */
package com.fenrivo.zalnevo.im.message;

import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;

/**
 * 带有显示已读未读功能的 图片消息
 */
public class ImageMessageItemWithReadStatusProvider extends ImageMessageItemProvider {

    public ImageMessageItemWithReadStatusProvider() {
        mConfig.showReadState = true;
    }
}
