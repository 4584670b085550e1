/*
 * Registers the stock ImageMessage type with a provider that shows read state, and offers the
 * kit's ImagePlugin in private and group chats.
 */
package com.fenrivo.zalnevo.im.message;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息拓展模块 用于查看对方是否已读
 */
public class FenrivoImageModule implements IExtensionModule {
    @Override
    public void onInit(Context context, String appKey) {

        RongIMClient.registerMessageType(ImageMessage.class);
        // ImageMessageItemWithReadStatusProvider differs from the stock image provider only by
        // switching on read state.
        RongConfigCenter.conversationConfig().addMessageProvider(new ImageMessageItemWithReadStatusProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Any other conversation type gets an empty list, not null.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModules.add(new ImagePlugin());
        }
        return pluginModules;
    }


    /**
     * The received-message, attach, detach and disconnect callbacks do nothing in this module.
     */
    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onAttachedToExtension(Fragment fragment, RongExtension extension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Returns null rather than an empty list, so this module adds no emoticon tabs.
        return null;
    }
}
