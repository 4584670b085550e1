// Stand-in for RongCloud IMKit's message event listener: told of sends, deletes, clears and refreshes.
package io.rong.imkit.event.actionevent;

public interface MessageEventListener {
    default void onSendMessage(SendEvent event) {
    }

    default void onSendMediaMessage(SendMediaEvent event) {
    }

    default void onDownloadMessage(DownloadEvent event) {
    }

    default void onDeleteMessage(DeleteEvent event) {
    }

    default void onRecallEvent(RecallEvent event) {
    }

    default void onRefreshEvent(RefreshEvent event) {
    }

    default void onInsertMessage(InsertEvent event) {
    }

    default void onClearMessages(ClearEvent event) {
    }
}
