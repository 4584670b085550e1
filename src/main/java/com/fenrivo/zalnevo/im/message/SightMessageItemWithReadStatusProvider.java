/*
 * The kit's short-video message provider, with its read-state display switched on at construction.
 */
package com.fenrivo.zalnevo.im.message;

import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;

/**
 * 带有显示已读未读功能的 小视频消息
 */
public class SightMessageItemWithReadStatusProvider extends SightMessageItemProvider {

    public SightMessageItemWithReadStatusProvider() {
        mConfig.showReadState = true;
    }
}
