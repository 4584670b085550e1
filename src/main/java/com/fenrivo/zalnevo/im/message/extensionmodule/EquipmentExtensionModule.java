/*
 * Wires equipment card messages into the chat kit. onInit registers EquipmentMessageContent and
 * adds an EquipmentItemProvider built with the click listener held by this module.
 * getPluginModules offers EquipmentSourcePlugin in private and group chats. The listener is handed
 * over only in onInit, so it has to come through the constructor; the no-argument constructor
 * leaves it null.
 */
package com.fenrivo.zalnevo.im.message.extensionmodule;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.im.message.IIMItemClickListener;
import com.fenrivo.zalnevo.im.message.moduleprovider.EquipmentItemProvider;
import com.fenrivo.zalnevo.im.plugin.EquipmentSourcePlugin;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class EquipmentExtensionModule implements IExtensionModule {

    /**
     * Assigned only by the constructor and read in onInit when the provider is built.
     */
    private IIMItemClickListener iEquipmentItemClickListener;

    /**
     * Leaves the listener null, and that null is what the item provider receives.
     */
    public EquipmentExtensionModule(){}

    public EquipmentExtensionModule(IIMItemClickListener eiClickListener){
        iEquipmentItemClickListener = eiClickListener;
    }

    @Override
    public void onInit(Context context, String appKey) {
        // Registering the type lets incoming FENRIVO:EquipmentMsg payloads decode into
        // EquipmentMessageContent, which the provider then renders.
        RongIMClient.registerMessageType(EquipmentMessageContent.class);
        // Each onInit call builds a new provider that captures the listener held at that moment.
        RongConfigCenter.conversationConfig().addMessageProvider(new EquipmentItemProvider(iEquipmentItemClickListener));
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Other conversation types get no equipment plugin, just an empty list.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModules.add(new EquipmentSourcePlugin());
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
