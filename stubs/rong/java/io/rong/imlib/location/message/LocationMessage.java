// Stand-in for RongCloud's location message.
package io.rong.imlib.location.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    @Override
    public byte[] encode() {
        // Returns a fixed empty JSON object, unlike RongCloud's location message, which encodes
        // its coordinates.
        return new byte[]{'{', '}'};
    }
}
