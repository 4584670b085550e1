/*
 * Registers the stock SightMessage short-video type with a provider that shows read state, and
 * offers MinVideoPlugin in private and group chats.
 */
package com.fenrivo.zalnevo.im.message;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.im.plugin.MinVideoPlugin;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频消息拓展模块 用于查看对方是否已读
 * 插件使用自定义的小视频插件
 */
public class FenrivoLittleVideoModule implements IExtensionModule {
    @Override
    public void onInit(Context context, String appKey) {

        RongIMClient.registerMessageType(SightMessage.class);
        // SightMessageItemWithReadStatusProvider differs from the stock short-video provider only
        // by switching on read state.
        RongConfigCenter.conversationConfig().addMessageProvider(new SightMessageItemWithReadStatusProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Any other conversation type gets an empty list, not null.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModules.add(new MinVideoPlugin());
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
