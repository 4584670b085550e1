package com.fenrivo.zalnevo.im.message.moduleprovider;

import io.rong.imkit.conversation.messgelist.provider.LocationMessageItemProvider;

/**
 * The kit's location message item with the read state shown on the app's own messages.
 */
public class FenrivoLocationMessageItemProvider extends LocationMessageItemProvider {

    public FenrivoLocationMessageItemProvider() {
        mConfig.showReadState = true;
    }
}
