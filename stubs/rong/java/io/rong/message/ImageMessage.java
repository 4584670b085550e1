// Stand-in for RongCloud's image message: a picture by local (and thumbnail) URI.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    @Override
    public byte[] encode() {
        // Encodes only the local path, while RongCloud's also encodes the thumbnail and remote
        // URI.
        return ("{\"localPath\":\"" + localUri + "\"}").getBytes(StandardCharsets.UTF_8);
    }
}
