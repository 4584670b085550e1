/*
 * Registers the stock LocationMessage type and adds the kit's own LocationMessageItemProvider,
 * with no read-state setting changed here, so location messages can be decoded and shown. In
 * private and group chats it also offers an ImagePlugin.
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
import io.rong.imkit.conversation.messgelist.provider.LocationMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置消息拓展模块
 */
public class FenrivoLocationModule implements IExtensionModule {
    @Override
    public void onInit(Context context, String appKey) {

        // Registering the class lets incoming location payloads decode into LocationMessage for
        // the provider below.
        RongIMClient.registerMessageType(LocationMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new LocationMessageItemProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Private and group chats get an ImagePlugin, the same plugin type FenrivoImageModule adds.
        // Other conversation types get an empty list, never null.
        List<IPluginModule> pluginModules = new ArrayList<>();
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
