/*
 * Holds process-wide IM settings as static fields: one shared auto-reply extension module, the
 * fixed quick-phrase list and the private-mode flag. The flag starts false; the conversation list
 * reads it when it builds its adapter, and the adapter reads it again on each data load.
 */
package com.fenrivo.zalnevo.moduleadapter.views;

import com.fenrivo.zalnevo.im.message.extensionmodule.AutoReplyExtensionModule;

import io.rong.imkit.conversation.extension.IExtensionModule;

import java.util.Arrays;
import java.util.List;

public class TbbIMConfigure {

    static AutoReplyExtensionModule autoReplyExtensionModule = new AutoReplyExtensionModule();
    /**
     * Arrays.asList gives a fixed-size list, so callers of getPhraseList cannot add or remove
     * phrases.
     */
    static List<String> phraseList = Arrays.asList("设备状况怎么样？","设备位置在哪里？","设备手续齐全吗？","有更多图片和视频吗？", "近期可以看车吗？","可以现场试车吗？","设备运费怎么算？");
    static boolean isPrivate = false;

    public static IExtensionModule getAutoReplyModule() {
        return autoReplyExtensionModule;
    }

    public static List<String> getPhraseList() {
        return phraseList;
    }

    public static void setIsPrivate(boolean isPrivate) {
        TbbIMConfigure.isPrivate = isPrivate;
    }

    public static boolean getIsPrivate() {
        return isPrivate;
    }
}
