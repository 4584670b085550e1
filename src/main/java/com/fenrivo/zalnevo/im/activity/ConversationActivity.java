/*
 * Custom conversation screen built on the Rong IM kit. Before the base activity is created, it
 * reads the target id from the intent, swaps in its own extension config and sets up quick-reply
 * phrases. It then lays its own title bar over the SDK one. It fills the title from cached user or
 * group info, or asks the app module for it and updates the title later. Bus subscriptions handle
 * dialling, sending a chosen equipment card into this chat and closing when the conversation is
 * removed; they and the read-receipt and message listeners are registered in onCreate and released
 * in onDestroy. For targets not prefixed "ESJ_C-" or "ESJ_B-", read status and sent messages are
 * synced to the server through the module interface.
 */
package com.fenrivo.zalnevo.im.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.dialog.MorePopWindow;
import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.im.plugin.SealExtensionConfig;
import com.fenrivo.zalnevo.moduleadapter.views.TbbIMConfigure;
import com.zalnevo.generator.entity.EquipMentListEntity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 融云 自定义会话界面
 */
public class ConversationActivity extends RongConversationActivity implements MorePopWindow.OnPopWindowItemClickListener,
        RongIMClient.ReadReceiptListener, MessageEventListener {
    /**
     * Holds the simple class name for use as a log tag.
     */
    private String TAG = ConversationActivity.class.getSimpleName();
    TextView tvAction1, tvAction2;
    ImageButton tv_back;
    TextView tv_title;
    /**
     * The subscriptions are unregistered in onDestroy.
     */
    Subscription conversationSubs, phoneCallSubscription, eqSourceSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Done before super.onCreate so the configuration below is in place when the base
            // activity starts up. The quick-reply provider reads mTargetId each time it is asked
            // for phrases.
            mTargetId = getIntent().getStringExtra("targetId");
            //更换扩展项
            RongExtensionManager.getInstance().setExtensionConfig(new SealExtensionConfig());
            RongConfigCenter.featureConfig().enableQuickReply(new IQuickReplyProvider() {
                @Override
                public List<String> getPhraseList(Conversation.ConversationType conversationType) {
                    // Only targets prefixed "ESJ_M-" get the preset phrase list; all others get an
                    // empty list.
                    if (mTargetId.startsWith("ESJ_M-")) {
                        return TbbIMConfigure.getPhraseList();
                    }
                    return new ArrayList<>();
                }
            });
        }

        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View customeTitleView = LayoutInflater.from(this).inflate(R.layout.custome_title_for_conversation, null);
        addContentView(customeTitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvAction1 = (TextView) customeTitleView.findViewById(R.id.tv_action1);
        tvAction2 = (TextView) customeTitleView.findViewById(R.id.tv_action2);
        // For "ESJ_C-" and "ESJ_B-" targets, both header actions are hidden: the settings button
        // and the call button.
        if (mTargetId.startsWith("ESJ_C-") || mTargetId.startsWith("ESJ_B-")) {
            //屏蔽掉对方设置
            tvAction1.setVisibility(View.GONE);
            //屏蔽掉对方电话
            tvAction2.setVisibility(View.GONE);
        }
        tv_back = (ImageButton) customeTitleView.findViewById(R.id.tv_back);
        tv_title = (TextView) customeTitleView.findViewById(R.id.tv_title);
        init();
        //已读回执 监听
        IMCenter.getInstance().addReadReceiptListener(this);
        //sdk监听
        IMCenter.getInstance().addMessageEventListener(this);

        //拨打电话
        phoneCallSubscription = FenrivoBus.getDefault().register("DUAL_CALL", Object.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // ACTION_DIAL opens the dialer with the number filled in from the bus payload; it
                // does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (String) o)));
            }
        });
        //本会话打开的经纪人车源中选中发送的设备: 以设备卡片发到本会话
        eqSourceSubscription = FenrivoBus.getDefault().register("ManagerEqSourceChosen" + hashCode(), EquipMentListEntity.class).subscribe(new Action1<EquipMentListEntity>() {
            @Override
            public void call(EquipMentListEntity eq) {
                // Spaces are removed before splitting on "|". For example, "X | Y" becomes ["X",
                // "Y"]. Without a bar, times has one element and the second field is sent as "".
                String[] times = eq.getEqTimeInfo().replace(" ", "").split("\\|");
                RongManager.getInstance().sendEquipmentMessage(EquipmentMessageContent.obtain(eq.getEqId().toString(), eq.getEqTitle(),
                        eq.getMidImageUrl(), times[0], eq.getAreaInfo(), times.length > 1 ? times[1] : "", eq.getPriceInfo(), ""), mTargetId);
            }
        });
    }

    @Override
    public void setTheme(int resId) {
        // Ignores the requested resId and always applies ActivityStyle.
        super.setTheme(R.style.ActivityStyle);
    }

    /**
     * Must run after the custom title views are found, because it sets their text and listeners.
     * It also hides the SDK title bar and finishes the screen when a "conversation_removed" event
     * arrives.
     */
    private void init() {
        //隐藏sdk包含的标题
        mTitleBar.setVisibility(View.INVISIBLE);
        conversationSubs = FenrivoBus.getDefault().register("conversation_removed", Object.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
        // An empty target id is handled like a one-to-one chat, not looked up as a group.
        if (TextUtils.isEmpty(mTargetId) || !mConversationType.equals(Conversation.ConversationType.GROUP)) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
            // For a "_B-" target missing from the cache, the "_C" form is tried. For example,
            // "ESJ_B-7" is looked up as "ESJ_C-7". Every "_B" in the id is replaced.
            if (userInfo == null && mTargetId.contains("_B-")) {
                userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId.replace("_B", "_C"));
            }
            if (userInfo == null) {
                // Only when both cache lookups fail. On result code 0 it caches a UserInfo keyed
                // by the entity's cid. The name is the cname, or the rname if cname is empty, and
                // the portrait URI is empty if there is none. It then redraws the title on the UI
                // thread.
                IMModelImpRouter.getInst().getModuleInterface().getTargetUserInfo(mTargetId, new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int code, int nStatus, Object param) {
                        switch (code) {
                            case 0:
                                ImUserEntity userEntity = (ImUserEntity) param;
                                String cname = TextUtils.isEmpty(userEntity.getCname()) ? userEntity.getRname() : userEntity.getCname();
                                String portraitUrl = !TextUtils.isEmpty(userEntity.getPortraitUrl()) ? userEntity.getPortraitUrl() : "";
                                UserInfo userInfo = new UserInfo(userEntity.getCid(), cname, Uri.parse(portraitUrl));
                                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateTitle();
                                    }
                                });
                                break;
                        }
                    }
                });
            }
            // The title is set here only from cached info. A fetched name arrives later through
            // updateTitle.
            if (userInfo != null) {
                tv_title.setText(userInfo.getName());
            }
        } else {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mTargetId);
            // Falls back to the raw target id when the group is not cached.
            tv_title.setText(groupInfo == null ? mTargetId : groupInfo.getName());
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //更换按钮图片及点击事件
        tvAction1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.im_setting), null, null, null);
        tvAction2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.im_call), null, null, null);
        tvAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationActivity.this.startActivity(ConversationSettingActivity.buildIntent(ConversationActivity.this, mTargetId));
            }
        });
        tvAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMModelImpRouter.getInst().getModuleInterface().callManager(ConversationActivity.this, mTargetId, "右上角询价");
            }
        });
        // Opening the chat reports its read status for the target, passing the id as the first
        // argument.
        if (!mTargetId.startsWith("ESJ_C-") && !mTargetId.startsWith("ESJ_B-")) {
            IMModelImpRouter.getInst().getModuleInterface().syncMsgReadStatus(mTargetId, "");
        }
    }

    @Override
    public void onPersonasClick() {
        IMModelImpRouter.getInst().getModuleInterface().callManager(this, mTargetId, "弹出呼叫");
    }

    @Override
    public void onSettingClick() {
        startActivity(ConversationSettingActivity.buildIntent(this, mTargetId));
    }

    /**
     * Popup width from resources minus the current width of the SDK title bar's right view.
     */
    private int getXOffset() {
        return (int) (getResources().getDimension(R.dimen.im_seal_main_title_popup_width) - mTitleBar.getRightView().getWidth());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title on each resume, so a name cached while the screen was hidden is
        // shown.
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        // The bus subscriptions and both IM listeners are released before the base class is
        // destroyed.
        FenrivoBus.getDefault().unregister(conversationSubs, phoneCallSubscription, eqSourceSubscription);
        IMCenter.getInstance().removeReadReceiptListener(this);
        IMCenter.getInstance().removeMessageEventListener(this);
        super.onDestroy();
    }

    /**
     * Uses the same lookup order as init: the direct user id, then the "_C" form, then the target
     * id itself; groups use group info or the id. Both titles are written only when the text
     * differs from the one already shown.
     */
    protected void updateTitle() {
        Group groupInfo;
        String title;
        if (TextUtils.isEmpty(mTargetId) || !mConversationType.equals(Conversation.ConversationType.GROUP)) {
            //不是群组
            UserInfo mUserInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
            if (mUserInfo == null && mTargetId.contains("_B-")) {
                mUserInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId.replace("_B", "_C"));
            }
            if (mUserInfo == null) {
                title = mTargetId;
            } else {
                //页面标题
                title = mUserInfo.getName();
            }
        } else {
            //群组
            groupInfo = RongUserInfoManager.getInstance().getGroupInfo(mTargetId);
            if (groupInfo == null) {
                title = mTargetId;
            } else {
                title = groupInfo.getName();
            }
        }

        mTitleBar.getTitle().toString();
        if (!TextUtils.equals(tv_title.getText().toString(), title)) {
            mTitleBar.setTitle(title);
            tv_title.setText(title);
        }
    }

    @Override
    public void onReadReceiptReceived(final Message message) {
        // Waits one second after a read receipt, then syncs read status with the target id passed
        // as the second argument.
        if (!mTargetId.startsWith("ESJ_C-") && !mTargetId.startsWith("ESJ_B-")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMModelImpRouter.getInst().getModuleInterface().syncMsgReadStatus("", mTargetId);
                }
            }, 1000l);
        }
    }

    @Override
    public void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId) {

    }

    @Override
    public void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> record) {

    }

    @Override
    public void onSendMediaMessage(SendMediaEvent event) {
        if (!mTargetId.startsWith("ESJ_C-") && !mTargetId.startsWith("ESJ_B-")) {
            // Shares ttl with onSendMessage, so together they sync at most once per second.
            // Example: sends at 0 ms and 600 ms give one sync, and a send at 1200 ms syncs again.
            if ((System.currentTimeMillis() - ttl) < 1000L) return;
            ttl = System.currentTimeMillis();
            IMModelImpRouter.getInst().getModuleInterface().syncUserMsgToServer(mTargetId, "onSendMediaMessage", "", "");
        }
    }

    /**
     * Time in milliseconds of the last sent-message sync. It starts at 0, so the first send always
     * syncs.
     */
    long ttl = 0L;

    @Override
    public void onSendMessage(SendEvent event) {
        if (!mTargetId.startsWith("ESJ_C-") && !mTargetId.startsWith("ESJ_B-")) {
            if ((System.currentTimeMillis() - ttl) < 1000L) return;
            ttl = System.currentTimeMillis();
            IMModelImpRouter.getInst().getModuleInterface().syncUserMsgToServer(mTargetId, "onSendMessage", "", "");
        }
    }

    /**
     * These MessageEventListener callbacks do nothing here.
     */
    @Override
    public void onRecallEvent(RecallEvent event) {

    }

    @Override
    public void onDownloadMessage(DownloadEvent event) {

    }

    @Override
    public void onDeleteMessage(DeleteEvent event) {

    }

    @Override
    public void onClearMessages(ClearEvent event) {

    }

    @Override
    public void onInsertMessage(InsertEvent event) {

    }

    @Override
    public void onRefreshEvent(RefreshEvent event) {

    }

}
