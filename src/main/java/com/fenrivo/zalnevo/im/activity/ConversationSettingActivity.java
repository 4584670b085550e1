/*
 * Shows the settings screen for one IM conversation, named by a target id and a conversation type
 * taken from the launching intent: a pin-to-top switch, a do-not-disturb switch, a clear-history
 * entry and a header with the other party's avatar and name. onCreate reads the extras, then
 * builds the views, then binds a ConversationSettingViewModel whose LiveData drives both switches
 * and the result toasts, then loads the profile through the module router. The initialization flag
 * is shared by the switch listeners and the operation-result observer, so results that arrive
 * before the user presses a switch show no toast. Clearing history chains three asynchronous SDK
 * calls and closes the screen at the end.
 */
package com.fenrivo.zalnevo.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.TargetCache;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.api.UserApi;
import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationSettingViewModel;
import io.rong.imkit.model.OperationResult;
import io.rong.imkit.picture.tools.ToastUtils;
import io.rong.imkit.widget.dialog.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话设置
 */
public class ConversationSettingActivity extends FenrivoToolbarBaseActivity {

    /**
     * Created in initImViewModel; the switch listeners call it, so initImViewModel must run before
     * the user can press a switch.
     */
    private ConversationSettingViewModel conversationSettingViewModel;

    private ImageView iv_avatar_thumb;
    private TextView tv_user_nick;
    private TextView tv_user_desc;

    private Switch im_conversation_top_switch;
    private Switch im_conversation_msg_not_disturb;
    private TextView im_conversation_msg_clear;
    /**
     * Read from the "im_target_id" extra, so it is null when that extra is absent; initUserInfo
     * returns early in that case.
     */
    private String targetId;
    /**
     * Read from the "im_conversation_type" extra; buildIntent always puts PRIVATE here.
     */
    private Conversation.ConversationType conversationType;
    //是否初始化中
    private Boolean initialization = false;
    private UserApi userApi;
    private ImageView iv_model_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_conversation_setting);

        initToolbar();

        Intent intent = getIntent();
        // Returning here stops the extras from being read and the views and ViewModel from being
        // set up on a screen that is already closing.
        if (intent == null) {
            finish();
            return;
        }
        targetId = intent.getStringExtra("im_target_id");
        conversationType = (Conversation.ConversationType) intent.getSerializableExtra("im_conversation_type");
        // initView must come before initImViewModel, because the observers call setChecked on
        // switches that initView looks up; initUserInfo also writes into those views.
        initView();
        initImViewModel();
        initUserInfo();
    }

    private void initToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mTitle.setText(R.string.im_conversation_setting);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        iv_avatar_thumb = (ImageView) findViewById(R.id.iv_avatar_thumb);
        tv_user_nick = (TextView) findViewById(R.id.tv_user_nick);
        tv_user_desc = (TextView) findViewById(R.id.tv_user_desc);

        im_conversation_msg_clear = (TextView) findViewById(R.id.im_conversation_msg_clear);
        im_conversation_top_switch = (Switch) findViewById(R.id.im_conversation_top_switch);
        im_conversation_msg_not_disturb = (Switch) findViewById(R.id.im_conversation_msg_not_disturb);
        iv_model_logo = (ImageView) findViewById(R.id.iv_model_logo);
        im_conversation_top_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The observers call setChecked, which also fires this listener; only a change
                // made by a user press continues, so a LiveData update is not sent back to the
                // SDK.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Clearing the flag lets the OperationResult from this change show a toast.
                initialization = false;
                conversationSettingViewModel.setConversationTop(isChecked, false);
            }
        });

        im_conversation_msg_not_disturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                initialization = false;
                // A checked switch maps to DO_NOT_DISTURB and an unchecked one to NOTIFY, the
                // reverse of the mapping in the notification observer.
                conversationSettingViewModel.setNotificationStatus(isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                        : Conversation.ConversationNotificationStatus.NOTIFY);
            }
        });

        im_conversation_msg_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button starts clearing, and
                // dismissing the dialog does nothing.
                PromptPopupDialog.newInstance(ConversationSettingActivity.this, getString(R.string.im_clean_private_chat_history))
                        .setLayoutRes(io.rong.imkit.R.layout.rc_dialog_popup_prompt_warning)
                        .setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                clearConversationAndMessage(targetId, conversationType);
                            }
                        }).show();
            }
        });
        findViewById(R.id.rlUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header opens the other party's detail page for the same targetId.
                IMModelImpRouter.getInst().getModuleInterface().showManagerDetail(ConversationSettingActivity.this, targetId);
            }
        });
    }

    /**
     * Runs three steps in order: fetch the conversation, clean its history, then remove it from
     * the list. Each step starts only from the previous step's onSuccess. The error callbacks are
     * empty, so on a failure the chain stops and the screen stays open.
     */
    private void clearConversationAndMessage(final String targetId, final Conversation.ConversationType conversationType) {
        RongIMClient.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                IMCenter.getInstance().cleanHistoryMessages(conversationType, targetId,0, false, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        IMCenter.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // Posts the removal result under the "conversation_removed" key
                                // for any bus subscriber, then closes the settings screen.
                                FenrivoBus.getDefault().post("conversation_removed", aBoolean);
                                finish();
                            }
                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
            }
            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * 监听置顶、免打扰状态及操作结果
     */
    private void initImViewModel() {
        // Set before observing, because LiveData delivers its current value as soon as an observer
        // becomes active; an OperationResult already held by the ViewModel then produces no toast.
        // The flag stays true until a switch is pressed.
        initialization = true;

        // The factory binds the ViewModel to this conversation type and id; the provider scopes it
        // to this activity.
        ConversationSettingViewModel.Factory factory = new ConversationSettingViewModel.Factory(getApplication(), conversationType, targetId);
        conversationSettingViewModel = new ViewModelProvider(this, factory).get(ConversationSettingViewModel.class);
        conversationSettingViewModel.getTopStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Shows the pinned state reported by the ViewModel; the isPressed guard in the
                // switch listener keeps this call from being sent back.
                im_conversation_top_switch.setChecked(aBoolean);
            }
        });


        conversationSettingViewModel.getNotificationStatus().observe(this, new Observer<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onChanged(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; any other status leaves it unchecked.
                im_conversation_msg_not_disturb.setChecked(conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB));
            }
        });
        conversationSettingViewModel.getOperationResult().observe(this, new Observer<OperationResult>() {
            @Override
            public void onChanged(OperationResult operationResult) {
                // No toasts while initialization is true, that is, until the user has changed a
                // switch.
                if (initialization) {
                    return;
                }
                // A code of 0 means success. The message is chosen by action:
                // CLEAR_CONVERSATION_MESSAGES uses the clear strings and every other action uses
                // the clean-time strings. For example, a code of 0 with a top-status action shows
                // im_seal_set_clean_time_success.
                int resultCode = operationResult.mResultCode;
                int resultStringRes;
                if (resultCode == 0) {
                    if (operationResult.mAction.equals(OperationResult.Action.CLEAR_CONVERSATION_MESSAGES)) {
                        resultStringRes = R.string.im_common_clear_success;
                    } else {
                        resultStringRes = R.string.im_seal_set_clean_time_success;
                    }
                } else {
                    if (operationResult.mAction.equals(OperationResult.Action.CLEAR_CONVERSATION_MESSAGES)) {
                        resultStringRes = R.string.im_common_clear_failure;
                    } else {
                        resultStringRes = R.string.im_seal_set_clean_time_fail;
                    }
                }
                ToastUtils.s(ConversationSettingActivity.this, getString(resultStringRes));
            }
        });
    }

    private void initUserInfo(){

        // Without an id there is nothing to look up, and the header keeps its layout defaults.
        if(TextUtils.isEmpty(targetId)){
            return;
        }

        // Only an arg0 of 0 updates the header; other codes are ignored. The view work is posted
        // with runOnUiThread because the callback's thread is not fixed here.
        IMModelImpRouter.getInst().getModuleInterface().getManagerInfo(targetId, new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int arg0, int arg1, final Object data) {
                if (arg0 == 0) {
                    // Skips the update once the activity is finishing or destroyed, so its views
                    // and Glide are not used after it has gone.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ImUserEntity userEntity = new ImUserEntity();
                            // On success, data is expected to be a ManagerBaseInfo.
                            ManagerBaseInfo info = (ManagerBaseInfo) data;

                            // Crops the avatar to a circle. Glide shows the default portrait from
                            // fallback when the URL is null and from error when the load fails.
                            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
                            requestOptions.fallback(getResources().getDrawable(R.mipmap.im_default_portrait));
                            requestOptions.error(getResources().getDrawable(R.mipmap.im_default_portrait));

                            Glide.with(iv_avatar_thumb).load(info.getPictrueUrl()).apply(requestOptions).into(iv_avatar_thumb);
                            tv_user_nick.setText(info.getName());
                            // The description line is left empty.
                            tv_user_desc.setText("");

                            // targetId must contain at least one '-'; the part after the first '-'
                            // is the user id, so "a-b-c" gives "b".
                            String userid = targetId.split("-")[1];
                            // The model logo is visible only when TargetCache holds a non-empty
                            // value for that user id.
                            iv_model_logo.setVisibility(TextUtils.isEmpty(TargetCache.getInst().getValue(userid))?View.GONE:View.VISIBLE);
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds the launch intent for a private conversation; the conversation type is always PRIVATE
     * here.
     */
    public static Intent buildIntent(Context ctx, String targetId){
        Intent intent = new Intent(ctx, ConversationSettingActivity.class);
        intent.putExtra("im_target_id",targetId);
        intent.putExtra("im_conversation_type", Conversation.ConversationType.PRIVATE);
        return intent;
    }
}
