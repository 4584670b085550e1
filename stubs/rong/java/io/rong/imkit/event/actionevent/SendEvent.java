// Stand-in for RongCloud IMKit's send event: a message was sent (SUCCESS) or failed (ERROR).
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendEvent {
    public static final int SUCCESS = 0, ERROR = 1;
    private final int event;
    private final Message message;

    public SendEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }
}
