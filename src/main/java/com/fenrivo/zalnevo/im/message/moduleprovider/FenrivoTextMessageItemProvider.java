package com.fenrivo.zalnevo.im.message.moduleprovider;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

/**
 * The kit's text message item with the read state shown on the app's own messages.
 */
public class FenrivoTextMessageItemProvider extends TextMessageItemProvider {

    public FenrivoTextMessageItemProvider() {
        mConfig.showReadState = true;
    }
}
