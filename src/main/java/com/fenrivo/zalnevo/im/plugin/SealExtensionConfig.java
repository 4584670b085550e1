/*
 * Builds the input bar plugin list for a conversation: picture first, short video second, then
 * whatever the default config returns.
 */
package com.fenrivo.zalnevo.im.plugin;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

/**
 * Input bar plugins of a conversation: picture, short video and the registered modules' own.
 */
public class SealExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new MinVideoPlugin());
        for (IPluginModule module : super.getPluginModules(conversationType, targetId)) {
            // Skips the default config's own image or video plugins so neither appears twice. For
            // example, a default of [ImagePlugin, P] becomes [ImagePlugin, MinVideoPlugin, P].
            if (!(module instanceof ImagePlugin) && !(module instanceof MinVideoPlugin)) {
                pluginModules.add(module);
            }
        }
        return pluginModules;
    }
}
