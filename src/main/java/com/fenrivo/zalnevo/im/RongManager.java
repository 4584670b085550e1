/*
 * Wraps the Rong IM kit for the app as a single shared instance: it sets up the kit once, connects
 * the signed-in user, sends private messages and opens conversation screens. init() must run
 * first, because it starts the kit with the app key and installs quick replies, portrait loading,
 * push settings, long-press actions, click handlers, extension modules and message templates.
 * connect() gets a token through the module interface from IMModelImpRouter, connects with it, and
 * then installs the user-info provider. The module interface also supplies login state, user
 * details, reporting, card clicks and screen navigation. The tokenRefreshed flag is shared by the
 * connect path and logout(), and it limits token recovery to one retry.
 */
package com.fenrivo.zalnevo.im;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.TargetCache;
import com.fenrivo.zalnevo.im.activity.ConversationActivity;
import com.fenrivo.zalnevo.im.api.UserApi;
import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.message.IIMItemClickListener;
import com.fenrivo.zalnevo.im.message.entity.AutoReplyMessageContent;
import com.fenrivo.zalnevo.im.message.extensionmodule.AutoReplyExtensionModule;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentExtensionModule;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;
import com.fenrivo.zalnevo.im.message.moduleprovider.AutoReplyItemProvider;
import com.fenrivo.zalnevo.im.message.moduleprovider.FenrivoImageMessageItemProvider;
import com.fenrivo.zalnevo.im.message.moduleprovider.FenrivoLocationMessageItemProvider;
import com.fenrivo.zalnevo.im.message.moduleprovider.FenrivoSightMessageItemProvider;
import com.fenrivo.zalnevo.im.message.moduleprovider.FenrivoTextMessageItemProvider;
import com.fenrivo.zalnevo.im.message.moduleprovider.EquipmentItemProvider;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.im.utils.Router;
import com.fenrivo.zalnevo.moduleadapter.IMGlobals;
import com.fenrivo.zalnevo.searchlist.MainApp;

import io.rong.common.rlog.RLog;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageItemLongClickAction;
import io.rong.imkit.MessageItemLongClickActionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.LocationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imkit.widget.dialog.PromptPopupDialog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class RongManager {
    /**
     * Passed to RongIM.init in initRongIM; it is the only place the kit learns which app it
     * belongs to.
     */
    private static final String APP_KEY = "YOUR_RONG_APP_KEY";


    /**
     * Set only at the end of init(), so a second init() call returns early and the kit's
     * listeners, actions and modules are not registered twice.
     */
    private boolean bInited = false;
    /**
     * Holds the application context, taken from the Application given to init(); the toasts in the
     * conversation-list menu and the card-click handler in registerMessage use it.
     */
    private Context context;
    private TargetCache targetCache;
    private static RongManager mInstance;
    private final static String TAG = "RongManager";
    private UserApi userApi;
    /**
     * True after one token-incorrect error has triggered a retry, so a second such error does not
     * loop; a successful connect and logout() both clear it.
     */
    private boolean tokenRefreshed = false;

    /**
     * Creates the single instance lazily, with a check outside and inside the class lock so that
     * at most one instance is built when threads race on the first call.
     */
    public static RongManager getInstance() {
        if (mInstance == null) {
            synchronized (RongManager.class) {
                if (mInstance == null) {
                    mInstance = new RongManager();

                }
            }
        }


        return mInstance;

    }

    /**
     * The context is refreshed on every call, even a repeated one that returns early. On the first
     * call the setup steps run in a fixed order: push configuration before RongIM.init, and
     * extension modules before the message templates.
     */
    public void init(Application application) {
        context = application.getApplicationContext();
        if (bInited)
            return;

        targetCache = TargetCache.getInst();
        initPhrase();
        initPortrait();
        initPush();
        initRongIM(application);
        initIMConfig();
        initExtensionModules();
        registerMessage();
        initConnectStateChangeListener();
        bInited = true;
    }

    /**
     * Gives every conversation type the same seven fixed quick-reply phrases, all about equipment;
     * the conversationType argument is ignored, and a new list is built on each call.
     */
    private void initPhrase() {
        RongConfigCenter.featureConfig().enableQuickReply(new IQuickReplyProvider() {
            @Override
            public List<String> getPhraseList(Conversation.ConversationType conversationType) {
                List<String> words = new ArrayList<>();
                words.add("设备状况怎么样？");
                words.add("设备位置在哪里？");
                words.add("设备手续齐全吗？");
                words.add("有更多图片和视频吗？");
                words.add("近期可以看车吗？");
                words.add("可以现场试车吗？");
                words.add("设备运费怎么算？");

                return words;
            }
        });
    }

    private void initPortrait() {
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation model) {
                if (model.getTargetId().contains("ESJ_M-"))
                    ;

                // Portraits in the conversation list are cropped to a circle; the default portrait
                // is shown both when the URL is null (fallback) and when loading fails (error).
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                options.fallback(context.getResources().getDrawable(R.mipmap.im_default_portrait));
                options.error(context.getResources().getDrawable(R.mipmap.im_default_portrait));
                Glide.with(imageView).load(url).apply(options).into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {

                if (TextUtils.equals(MainApp.mAppSource, "bbs"))
                    ;
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                // The right-hand portrait view (rc_right_portrait) falls back to
                // rc_default_portrait, and every other portrait view falls back to
                // im_default_portrait. The same choice is used for load errors.
                options.fallback(context.getResources().getDrawable(imageView.getId() == R.id.rc_right_portrait ? R.mipmap.rc_default_portrait : R.mipmap.im_default_portrait));
                options.error(context.getResources().getDrawable(imageView.getId() == R.id.rc_right_portrait ? R.mipmap.rc_default_portrait : R.mipmap.im_default_portrait));
                Glide.with(imageView).load(url).apply(options).into(imageView);
            }
        });
    }


    /**
     * Starts the kit with the app key and turns off the "show more" click action. It then edits
     * the kit's shared list of long-press actions in place: it removes a delete action, appends a
     * report action and replaces the first entry with a custom copy action.
     */
    private void initRongIM(Application application) {
        RLog.setLogLevel(0);
        RongIM.init(application, APP_KEY);
        RongConfigCenter.conversationConfig().setShowMoreClickAction(false);

        List<MessageItemLongClickAction> messageItemLongClickActions = MessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
        // Walks the list from the end and removes only the first action whose title contains the
        // delete word (删除); the break stops after that one removal, so any other matching actions
        // stay.
        for (int i = messageItemLongClickActions.size() - 1; i >= 0; i--) {
            if (messageItemLongClickActions.get(i).getTitle(application).contains("删除")) {
                messageItemLongClickActions.remove(i);
                break;
            }
        }

        MessageItemLongClickAction.Builder builder = new MessageItemLongClickAction.Builder();
        builder.title(application.getString(R.string.report));
        builder.actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
            @Override
            public boolean onMessageItemLongClick(Context context, UiMessage uiMessage) {
                // A null message is ignored; otherwise the module interface reports it. The
                // listener returns false in both cases.
                if (uiMessage != null)
                    IMModelImpRouter.getInst().getModuleInterface().reportMessage(context, uiMessage);
                return false;
            }
        });
        messageItemLongClickActions.add(builder.build());


        // The copy action copies the plain text of three content types: TextMessage copies its
        // content, ReferenceMessage copies its edited send text, and AutoReplyMessageContent
        // copies its content. It returns true when a clipboard exists and the message is not a
        // recall notice.
        MessageItemLongClickAction
                updateAction = new MessageItemLongClickAction.Builder()
                .titleResId(R.string.rc_dialog_item_message_copy)
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UiMessage message) {
                        io.rong.imlib.model.Message rcMessage = message.getMessage();
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cmb != null && !(rcMessage.getContent() instanceof RecallNotificationMessage)) {
                            if (rcMessage.getContent() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) rcMessage.getContent();
                                cmb.setText(textMessage.getContent());
                            } else if (rcMessage.getContent() instanceof ReferenceMessage) {
                                ReferenceMessage refMessage = (ReferenceMessage) rcMessage.getContent();
                                if (refMessage == null) {
                                    return false;
                                }
                                cmb.setText(refMessage.getEditSendText());
                            } else if (rcMessage.getContent() instanceof AutoReplyMessageContent) {
                                cmb.setText(((AutoReplyMessageContent) rcMessage.getContent()).getContent());
                            }
                            return true;
                        }
                        return false;
                    }
                }).showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UiMessage uiMessage) {
                        io.rong.imlib.model.Message message = uiMessage.getMessage();
                        // The copy action is offered only for text, reference and auto-reply
                        // messages, and only when the conversation is not ENCRYPTED and the
                        // message is not a self-destructing one.
                        if ((message.getContent() instanceof TextMessage || message.getContent() instanceof ReferenceMessage || message.getContent() instanceof AutoReplyMessageContent)
                                && !message.getConversationType().equals(Conversation.ConversationType.ENCRYPTED) && !message.getContent().isDestruct()) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();

        // Drops whatever action is first in the list and puts the custom copy action in that spot,
        // so copy stays at the top of the long-press menu.
        messageItemLongClickActions.remove(0);
        messageItemLongClickActions.add(0, updateAction);

    }


    /**
     * Turns on read receipts for private, group and encrypted conversations, installs the list and
     * conversation click handlers, and enables self-destructing messages. The same supportedTypes
     * array is reused by the data processor, so the conversation list shows only these three
     * types.
     */
    private void initIMConfig() {
        Conversation.ConversationType[] supportedTypes = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.ENCRYPTED,
        };

        //设置对方消息已读
        RongConfigCenter.conversationConfig().setEnableReadReceipt(true);
        RongConfigCenter.featureConfig().enableReadReceipt(supportedTypes);


        initConversationList();
        initConversation();


        RongConfigCenter.featureConfig().enableDestruct(true);
        RongConfigCenter.conversationListConfig().setDataProcessor(new DataProcessor<Conversation>() {
            @Override
            public Conversation.ConversationType[] supportedTypes() {
                return supportedTypes;
            }

            @Override
            public boolean isGathered(Conversation.ConversationType conversationType) {

                // SYSTEM conversations are gathered into one list entry; every other type is
                // listed one by one. SYSTEM is not among supportedTypes, though.
                if (conversationType.equals(Conversation.ConversationType.SYSTEM))
                    return true;
                else
                    return false;
            }

            @Override
            public List<Conversation> filtered(List<Conversation> list) {
                // Passes the conversation list through unchanged.
                return list;
            }
        });

    }

    /**
     * Registers the built-in image and sight message types and the equipment and auto-reply
     * extension modules. It then swaps the kit's text, image, sight and location item providers
     * for the Fenrivo versions, so those four message kinds are drawn by app code.
     */
    private void initExtensionModules() {
        RongIMClient.registerMessageType(ImageMessage.class);
        RongIMClient.registerMessageType(SightMessage.class);
        // 添加自定义插件
        RongExtensionManager.getInstance().registerExtensionModule(new EquipmentExtensionModule());
        //自动回复消息
        RongExtensionManager.getInstance().registerExtensionModule(new AutoReplyExtensionModule());

        // 注册自定义消息展示模板
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new FenrivoTextMessageItemProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(ImageMessageItemProvider.class, new FenrivoImageMessageItemProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(SightMessageItemProvider.class, new FenrivoSightMessageItemProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(LocationMessageItemProvider.class, new FenrivoLocationMessageItemProvider());

    }

    /**
     * Routes the kit's conversation screen to the app's ConversationActivity. It also takes over
     * long-press on a conversation-list entry; portrait clicks and plain clicks return false and
     * are left to the kit.
     */
    private void initConversationList() {
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }


            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, final BaseUiConversation baseUiConversation) {
                // The menu labels depend on the current state. A pinned chat offers "unpin"
                // (取消该置顶), otherwise "pin"; a muted chat offers "unmute", otherwise "mute";
                // "delete chat" is always last. For example, a pinned and muted chat shows unpin,
                // unmute and delete.
                final ArrayList<String> items = new ArrayList<>();
                if (baseUiConversation.mCore.isTop()) {
                    items.add("取消该置顶");
                } else {
                    items.add("置顶该聊天");
                }
                if (baseUiConversation.mCore.getNotificationStatus().equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                    items.add("取消免打扰");
                } else {
                    items.add("设置免打扰");
                }

                items.add("删除该聊天");
                OptionsPopupDialog.newInstance(context, items.toArray(new String[items.size()])).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        final Conversation.ConversationType conversationType = baseUiConversation.mCore.getConversationType();
                        final String mTargetId = baseUiConversation.mCore.getTargetId();
                        // The chosen index is mapped back to its label, and the branches below
                        // compare label text, so the strings here must match the ones added above
                        // exactly.
                        final String keyStr = items.get(which);
                        if (keyStr.equals("取消该置顶") || keyStr.equals("置顶该聊天")) {
                            // Flips the pinned state from the value captured when the menu was
                            // built; on success, it shows the chosen label as a toast using the
                            // application context. Errors are ignored.
                            IMCenter.getInstance().setConversationToTop(conversationType, mTargetId, !baseUiConversation.mCore.isTop(), false, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    Toast.makeText(RongManager.this.context, keyStr, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                        } else if (keyStr.equals("设置免打扰") || keyStr.equals("取消免打扰")) {
                            Conversation.ConversationNotificationStatus notificationStatus = baseUiConversation.mCore.getNotificationStatus();
                            final Conversation.ConversationNotificationStatus notificationStatusNeedSet;
                            // Toggles between DO_NOT_DISTURB and NOTIFY: a muted chat becomes
                            // NOTIFY, and any other status becomes DO_NOT_DISTURB.
                            if (notificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                                notificationStatusNeedSet = Conversation.ConversationNotificationStatus.NOTIFY;
                            } else {
                                notificationStatusNeedSet = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;

                            }
                            IMCenter.getInstance().setConversationNotificationStatus(conversationType, mTargetId, notificationStatusNeedSet, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    Toast.makeText(RongManager.this.context, keyStr, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });

                        } else if (keyStr.equals("删除该聊天")) {
                            // Deleting asks for confirmation first; only the positive button calls
                            // clearConversationAndMessage, so closing the dialog keeps the chat.
                            PromptPopupDialog popupDialog = PromptPopupDialog.newInstance(context, "", context.getResources().getString(R.string.im_clean_private_chat_history), "删除");

                            popupDialog.setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    clearConversationAndMessage(mTargetId, conversationType);
                                }
                            });
                            popupDialog.show();
                        }
                    }

                }).show();
                // Returning true marks the long-press as handled here, so the kit does not show
                // its own menu on top of this one.
                return true;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                return false;
            }
        });
    }


    /**
     * Runs three asynchronous steps, each only after the previous one succeeds: it looks up the
     * conversation, clears its history messages, then removes the conversation from the list. The
     * looked-up Conversation itself is not used, and an error at any step ends the chain silently.
     */
    public void clearConversationAndMessage(final String targetId, final Conversation.ConversationType conversationType) {
        RongIMClient.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                IMCenter.getInstance().cleanHistoryMessages(conversationType, targetId, 0, false, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        IMCenter.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void initConversation() {

        RongConfigCenter.conversationConfig().setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Customer-service portraits do nothing. Otherwise, a portrait whose user id
                // equals the string argument opens the manager detail for that id, and any other
                // portrait opens the user centre. True is returned in every case, so the kit takes
                // no action of its own.
                if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE) {
                    if (TextUtils.equals(userInfo.getUserId(), s)) {
                        IMModelImpRouter.getInst().getModuleInterface().showManagerDetail(context, s);
                    } else {
                        IMModelImpRouter.getInst().getModuleInterface().showUserCenter(context);
                    }
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {

                // Equipment cards are recognised by the object name "FENRIVO:EquipmentMsg", and
                // their content is assumed to be EquipmentMessageContent. Without an Activity
                // context, the method returns false and the kit handles the click.
                if (message.getObjectName().equals("FENRIVO:EquipmentMsg")) {
                    if (context instanceof Activity) {
                        EquipmentMessageContent equipmentMessageContent = (EquipmentMessageContent) message.getContent();
                        Router.routeToEquipmentDetail(((Activity) context), equipmentMessageContent.getId());
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }

        });
    }

    /**
     * Does nothing unless the module reports a logged-in user. The token arrives asynchronously,
     * and only status 0 with non-null data leads to a connection; data must be a String, because
     * it is cast before ImConnect.
     */
    public void connect() {
        if (!IMModelImpRouter.getInst().getModuleInterface().isLogin()) {
            return;
        }

        IMModelImpRouter.getInst().getModuleInterface().getUserToken(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int result, Object data) {
                if (status != 0 || data == null) {
                    return;
                }

                ImConnect((String) data);
            }
        });
    }

    /**
     * On success it clears the retry flag and installs the user-info provider, so names and
     * portraits resolve only after a connection succeeds. Errors other than an incorrect token are
     * only logged.
     */
    private void ImConnect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                tokenRefreshed = false;
                setUserInfoProvider();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e(TAG, "connect error: " + connectionErrorCode);
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    // Retries once: the flag is set before calling connect(), so if the newly
                    // fetched token is refused again, this branch is skipped and the error is only
                    // logged.
                    if (!tokenRefreshed) {
                        tokenRefreshed = true;
                        // The kept token is refused: dropping it makes connect ask the server for a new one.
                        IMGlobals.getInst().logout();
                        connect();
                    }
                } else {

                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * Logs out of the kit first, then disconnects; the IM user kept for this account is dropped, so
     * the next sign-in connects with its own token.
     */
    public void logout() {
        RongIM.getInstance().logout();
        RongIM.getInstance().disconnect();
        IMGlobals.getInst().logout();
        // Cleared so that the next account gets its own single token retry.
        tokenRefreshed = false;
    }

    /**
     * The provider returns null at once and fetches the user asynchronously; when the fetch
     * succeeds, it pushes a UserInfo into the kit's cache with refreshUserInfoCache, so the kit
     * shows the name and portrait once that call returns.
     */
    public void setUserInfoProvider() {
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String pid) {
                IMModelImpRouter.getInst().getModuleInterface().getTargetUserInfo(pid, new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int result, Object data) {
                        if (status != 0) return;
                        ImUserEntity entity = (ImUserEntity) data;
                        // The display name is cname when that is not empty, otherwise rname. A
                        // portrait URL that is missing or empty becomes an empty string before
                        // parsing, and the user id comes from getCid().
                        String name = !TextUtils.isEmpty(entity.getCname()) ? entity.getCname() : entity.getRname();
                        String portraitUrl = !TextUtils.isEmpty(entity.getPortraitUrl()) ? entity.getPortraitUrl() : "";
                        UserInfo userInfo = new UserInfo(entity.getCid(), name, Uri.parse(portraitUrl));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }
                });
                return null;
            }
        }, true);
    }

    /**
     * Adds the equipment card and auto-reply templates. Clicks on an equipment card go to the
     * module's cardClickHandler along with the application context stored by init().
     */
    private void registerMessage() {
        RongIM.registerMessageTemplate(new EquipmentItemProvider(new IIMItemClickListener() {
            @Override
            public void onItemClicked(MessageContent content, UiMessage uiMessage) {
                IMModelImpRouter.getInst().getModuleInterface().cardClickHandler(context, content, uiMessage);

            }
        }));
        RongIM.registerMessageTemplate(new AutoReplyItemProvider());
    }

    private RongIMClient.OnReceiveMessageWrapperListener mListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
            return false;
        }
    };

    /**
     * Only logs each connection status change at info level, tagged with the class name;
     * reconnection is left to the kit.
     */
    private void initConnectStateChangeListener() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
                Log.i(RongManager.class.getName(), status.toString());
            }
        });
    }

    /**
     * Builds a push configuration that turns on four device-vendor push channels, two of them with
     * their own id and key pairs, and hands it to the push client before init() starts the kit.
     */
    private void initPush() {
        PushConfig pushConfig = new PushConfig.Builder()
                .enableHWPush(true).enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY").enableVivoPush(true)
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET").build();
        RongPushClient.setPushConfig(pushConfig);
    }

    private void initPushMsgInterceptor() {
        RongConfigCenter.notificationConfig().setInterceptor(new NotificationConfig.Interceptor() {
            @Override
            public boolean isNotificationIntercepted(io.rong.imlib.model.Message message) {
                //根据业务需求设置
                return true;
            }

            @Override
            public boolean isHighPriorityMessage(io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel notificationChannel) {
                return notificationChannel;
            }

            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, final Intent intent) {
                //根据业务需求设置
                return pendingIntent;
            }
        });
    }

    /**
     * Reports the message to the server through the module's syncUserMsgToServer before sending,
     * tagged RC:TxtMsg with the message's toString(). The report happens whether or not the send
     * later succeeds. The send is always a PRIVATE conversation with a fixed push text, and the
     * result is only logged.
     */
    public void sendTxtMessage(TextMessage textMessage, String targetId) {
        IMModelImpRouter.getInst().getModuleInterface().syncUserMsgToServer(targetId, "RC:TxtMsg", textMessage.toString(), "");
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMessage, "您有一条新的聊天信息", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.d(TAG, message.toString());
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, message.toString() + errorCode.toString());
            }
        });
    }

    /**
     * Same as sendTxtMessage but without the server report: a PRIVATE send with the same fixed
     * push text, with attach and error results logged.
     */
    public void sendTxtMessageWithoutSyncToServer(TextMessage textMessage, String targetId) {
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMessage, "您有一条新的聊天信息", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                Log.d(TAG, message.toString());
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, message.toString() + errorCode.toString());
            }
        });
    }

    /**
     * 发送聊天卡片消息
     *
     * @param msgContent
     */
    public void sendEquipmentMessage(MessageContent msgContent, String targetId) {
        // A null message is ignored. Any other msgContent must be an EquipmentMessageContent,
        // because its title is read through a cast to become the push text; other content types
        // fail at that cast. The content is reported to the server first, as in sendTxtMessage.
        if (msgContent == null) return;
        IMModelImpRouter.getInst().getModuleInterface().syncUserMsgToServer(targetId, "RC:TxtMsg", msgContent.toString(), "");
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, msgContent,
                ((EquipmentMessageContent) msgContent).getTitle(), null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        Log.d(TAG, message.toString());

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, message.toString() + errorCode.toString());
                    }
                });
    }


    /**
     * 发送聊天卡片消息不同步
     *
     * @param msgContent
     */
    public void sendEquipmentMessageWithoutSyncToServer(MessageContent msgContent, String targetId) {
        // Same as sendEquipmentMessage minus the server report: null is ignored, and the content
        // must be an EquipmentMessageContent to supply its title as the push text.
        if (msgContent == null) return;
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, msgContent,
                ((EquipmentMessageContent) msgContent).getTitle(), null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        Log.d(TAG, message.toString());

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, message.toString() + errorCode.toString());
                    }
                });
    }


    public void startBbsConversation(Context context, String targetId, String originBbs) {
        Intent intent = new Intent(context, ConversationActivity.class);
        // Ids without "ESJ" get the "ESJ_C-" prefix, and ids that contain it pass unchanged. For
        // example, "12345" becomes "ESJ_C-12345", and "ESJ_M-9" stays "ESJ_M-9". The originBbs
        // argument is not read.
        intent.putExtra("targetId", !(targetId.contains("ESJ")) ? "ESJ_C-" + targetId : targetId);
        intent.putExtra("ConversationType", "private");
        IMModelImpRouter.getInst().getModuleInterface().startConversation(context, intent);
    }

    /**
     * Builds an intent for ConversationActivity carrying the raw target id and the "private" type,
     * and lets the module interface start it, so any navigation rules stay in the module.
     */
    public void startConversation(Context context, String targetId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("ConversationType", "private");
        IMModelImpRouter.getInst().getModuleInterface().startConversation(context, intent);
    }

    private UserApi getUserApi() {
        if (userApi == null) {
            userApi = new UserApi();
        }
        return userApi;
    }

    /**
     * Watches the unread count of PRIVATE conversations only, and forwards each change as status 0
     * with the count in result and null data. Each call registers a further observer, and a null
     * callback still registers one that simply does nothing.
     */
    public void addUnreadCountObserver(final PublishListener.GeneralCallback mCallback) {
        Conversation.ConversationType[] type = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                if (mCallback == null)
                    return;
                mCallback.onGeneralCallback(0, i, null);

            }
        }, type);
    }

}
