/*
 * Callback for a tapped message item, given its content and its UI message.
 */
package com.fenrivo.zalnevo.im.message;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;

public interface IIMItemClickListener {

    void onItemClicked(MessageContent content, UiMessage message);
}
