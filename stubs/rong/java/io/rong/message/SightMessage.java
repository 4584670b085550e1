// Stand-in for RongCloud's short video message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    @Override
    public byte[] encode() {
        return new byte[]{'{', '}'};
    }
}
