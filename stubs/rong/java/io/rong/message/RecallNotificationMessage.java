// Stand-in for RongCloud's recall notice message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    @Override
    public byte[] encode() {
        // Returns a fixed empty JSON object, unlike RongCloud's notice, which encodes who recalled
        // it and when.
        return new byte[]{'{', '}'};
    }
}
