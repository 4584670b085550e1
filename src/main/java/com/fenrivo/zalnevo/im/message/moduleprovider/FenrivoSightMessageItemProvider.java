package com.fenrivo.zalnevo.im.message.moduleprovider;

import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;

/**
 * The kit's sight message item with the read state shown on the app's own messages.
 */
public class FenrivoSightMessageItemProvider extends SightMessageItemProvider {

    public FenrivoSightMessageItemProvider() {
        mConfig.showReadState = true;
    }
}
