// Stand-in for RongCloud's send callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        /** The message is stored locally and about to be sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** A media message's callback (there is no upload here: a media message is sent as any other). */
    interface ISendMediaMessageCallback extends ISendMessageCallback {
    }
}
