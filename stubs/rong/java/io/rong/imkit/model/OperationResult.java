// Stand-in for RongCloud IMKit's operation result: which conversation setting was changed and its result code (0 = ok).
package io.rong.imkit.model;

public class OperationResult {
    public enum Action {
        CLEAR_CONVERSATION_MESSAGES, SET_TOP, SET_NOTIFICATION_STATUS
    }

    public Action mAction;
    public int mResultCode;

    public OperationResult(Action action, int resultCode) {
        mAction = action;
        mResultCode = resultCode;
    }
}
