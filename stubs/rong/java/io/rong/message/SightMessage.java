// Stand-in for RongCloud's short video message: a video by local URI and its length in seconds.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    private Uri localUri;
    private int duration;

    public static SightMessage obtain(Uri localUri, int duration) {
        SightMessage message = new SightMessage();
        message.localUri = localUri;
        message.duration = duration;
        return message;
    }

    @Override
    public byte[] encode() {
        // Encodes only the local path and duration, while RongCloud's also encodes the thumbnail,
        // size and remote URL.
        return localUri == null ? new byte[]{'{', '}'}
                : ("{\"localPath\":\"" + localUri + "\",\"duration\":" + duration + "}").getBytes(StandardCharsets.UTF_8);
    }
}
