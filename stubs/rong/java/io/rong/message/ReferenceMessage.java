// Stand-in for RongCloud's reference (quote) message: the text sent with the quote.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessage extends MessageContent {
    private String editSendText;

    public String getEditSendText() {
        return editSendText;
    }

    @Override
    public byte[] encode() {
        return TextMessage.obtain(editSendText).encode();
    }
}
