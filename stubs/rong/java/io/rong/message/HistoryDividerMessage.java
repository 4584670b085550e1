// Stand-in for RongCloud's history divider message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:HistoryDivider", flag = MessageTag.NONE)
public class HistoryDividerMessage extends MessageContent {
    @Override
    public byte[] encode() {
        // Returns a fixed empty JSON object, unlike RongCloud's divider, which encodes its text.
        return new byte[]{'{', '}'};
    }
}
