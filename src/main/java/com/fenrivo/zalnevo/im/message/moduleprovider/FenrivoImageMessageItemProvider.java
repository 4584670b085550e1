package com.fenrivo.zalnevo.im.message.moduleprovider;

import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;

/**
 * The kit's image message item with the read state shown on the app's own messages.
 */
public class FenrivoImageMessageItemProvider extends ImageMessageItemProvider {

    public FenrivoImageMessageItemProvider() {
        mConfig.showReadState = true;
    }
}
