// Stand-in for RongCloud IMKit's input bar: text input and send, quick reply phrases, and the "+" plugin panel.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private IPluginModule mPendingPlugin;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Fills the bar for a conversation of the fragment and attaches the extension modules. */
    public void bind(Fragment fragment, Conversation.ConversationType type, String targetId) {
        mFragment = fragment;
        mConversationType = type;
        mTargetId = targetId;
        final EditText input = findViewById(R.id.rc_edit_text);
        findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sendText(text);
                input.setText("");
            }
        });
        final IQuickReplyProvider quickReply = RongConfigCenter.featureConfig().getQuickReplyProvider();
        final List<String> phrases = quickReply == null ? null : quickReply.getPhraseList(type);
        View quickReplyButton = findViewById(R.id.rc_quick_reply);
        quickReplyButton.setVisibility(phrases == null || phrases.isEmpty() ? GONE : VISIBLE);
        quickReplyButton.setOnClickListener(v -> OptionsPopupDialog.newInstance(getContext(), phrases.toArray(new String[0]))
                .setOptionsPopupDialogListener(which -> sendText(phrases.get(which))).show());

        final LinearLayout pluginPanel = findViewById(R.id.rc_plugin_panel);
        final List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(plugin.obtainTitle(getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> plugin.onClick(mFragment, this, index));
            pluginPanel.addView(item);
        }
        View pluginToggle = findViewById(R.id.rc_plugin_toggle);
        pluginToggle.setVisibility(plugins.isEmpty() ? GONE : VISIBLE);
        pluginToggle.setOnClickListener(v -> pluginPanel.setVisibility(pluginPanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        // Modules are attached here, but no module's getEmoticonTabs is ever read, so this stub's
        // bar offers only text, quick reply phrases and plugins, unlike IMKit's RongExtension,
        // which also has an emoticon board filled from the modules' emoticon tabs.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(fragment, this);
        }
    }

    public void unbind() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
    }

    private void sendText(String text) {
        IMCenter.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                null, null, null);
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    /** Starts an activity whose result goes back to plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        mPendingPlugin = plugin;
        mFragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (mPendingPlugin != null) {
            IPluginModule plugin = mPendingPlugin;
            mPendingPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
