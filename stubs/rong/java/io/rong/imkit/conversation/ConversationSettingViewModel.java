// Stand-in for RongCloud IMKit's conversation settings model: pinned and do-not-disturb state, and change results.
package io.rong.imkit.conversation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.IMCenter;
import io.rong.imkit.model.OperationResult;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationSettingViewModel extends AndroidViewModel {
    private final Conversation.ConversationType mType;
    private final String mTargetId;
    private final MutableLiveData<Boolean> mTopStatus = new MutableLiveData<>();
    private final MutableLiveData<Conversation.ConversationNotificationStatus> mNotificationStatus = new MutableLiveData<>();
    private final MutableLiveData<OperationResult> mOperationResult = new MutableLiveData<>();

    public ConversationSettingViewModel(Application application, Conversation.ConversationType type, String targetId) {
        super(application);
        mType = type;
        mTargetId = targetId;
        RongIMClient.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                mTopStatus.setValue(conversation != null && conversation.isTop());
                mNotificationStatus.setValue(conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY
                        : conversation.getNotificationStatus());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public LiveData<Boolean> getTopStatus() {
        return mTopStatus;
    }

    public LiveData<Conversation.ConversationNotificationStatus> getNotificationStatus() {
        return mNotificationStatus;
    }

    public LiveData<OperationResult> getOperationResult() {
        return mOperationResult;
    }

    public void setConversationTop(final boolean isTop, boolean needCreate) {
        IMCenter.getInstance().setConversationToTop(mType, mTargetId, isTop, needCreate, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
                mTopStatus.setValue(isTop);
                mOperationResult.setValue(new OperationResult(OperationResult.Action.SET_TOP, 0));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mOperationResult.setValue(new OperationResult(OperationResult.Action.SET_TOP, errorCode.getValue()));
            }
        });
    }

    public void setNotificationStatus(final Conversation.ConversationNotificationStatus status) {
        IMCenter.getInstance().setConversationNotificationStatus(mType, mTargetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus result) {
                        mNotificationStatus.setValue(result);
                        mOperationResult.setValue(new OperationResult(OperationResult.Action.SET_NOTIFICATION_STATUS, 0));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        mOperationResult.setValue(new OperationResult(OperationResult.Action.SET_NOTIFICATION_STATUS,
                                errorCode.getValue()));
                    }
                });
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application mApplication;
        private final Conversation.ConversationType mType;
        private final String mTargetId;

        public Factory(Application application, Conversation.ConversationType type, String targetId) {
            mApplication = application;
            mType = type;
            mTargetId = targetId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ConversationSettingViewModel(mApplication, mType, mTargetId);
        }
    }
}
