// Stand-in for RongCloud IMKit's message long-press action: a title, when it shows, and what it does.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.UiMessage;

public class MessageItemLongClickAction {
    private final String title;
    private final int titleResId;
    private final MessageItemLongClickListener listener;
    private final Filter filter;

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    public interface Filter {
        boolean filter(UiMessage message);
    }

    private MessageItemLongClickAction(Builder builder) {
        title = builder.title;
        titleResId = builder.titleResId;
        listener = builder.listener;
        filter = builder.filter;
    }

    public String getTitle(Context context) {
        return title != null ? title : context.getString(titleResId);
    }

    /** Whether the action is offered for this message (always, without a filter). */
    public boolean filter(UiMessage message) {
        return filter == null || filter.filter(message);
    }

    public boolean onClick(Context context, UiMessage message) {
        return listener != null && listener.onMessageItemLongClick(context, message);
    }

    public static class Builder {
        private String title;
        private int titleResId;
        private MessageItemLongClickListener listener;
        private Filter filter;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleResId(int resId) {
            this.titleResId = resId;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(this);
        }
    }
}
