/*
 * Plugs into the IM kit's extension system only to register the auto-reply message content type
 * when the kit initialises the module. Every other hook is empty or returns null.
 */
package com.fenrivo.zalnevo.im.message.extensionmodule;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.im.message.entity.AutoReplyMessageContent;

import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Registers the auto-reply message type (its item template is registered by RongManager); it adds no
 * plugin to the input bar.
 */
public class AutoReplyExtensionModule implements IExtensionModule {

    @Override
    public void onInit(Context context, String appKey) {
        // Registered at init so the client knows this content type. The app key argument is not
        // used.
        RongIMClient.registerMessageType(AutoReplyMessageContent.class);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Null means no input bar plugins are contributed for any conversation type.
        return null;
    }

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
        // Null means no emoticon tabs are added.
        return null;
    }
}
