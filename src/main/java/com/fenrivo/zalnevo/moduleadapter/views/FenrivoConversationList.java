/*
 * Conversation list screen built on the Rong IM ConversationListFragment that puts a small header
 * list above the conversations: an optional notification-permission tip, a push-message entry and
 * an online-service entry. The header rows live in messageGroupEntityList, and the tip is only
 * ever inserted at index 0. onResume and onActivityResult add or remove that tip to follow the
 * system notification setting, and loadMsgCnt sets the push entry's unread flag. When the app
 * source is "bbs" no header is built, and those updates end early. onResolveAdapter installs a
 * filtering adapter whose data-loaded callback closes the progress dialog.
 */
package com.fenrivo.zalnevo.moduleadapter.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.adapter.MessageGroupAdapter;
import com.fenrivo.zalnevo.im.entity.MessageGroupEntity;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;

import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class FenrivoConversationList extends ConversationListFragment {

    /**
     * Header rows in display order: the permission tip while it is shown, then the push-message
     * entry, then the online-service entry. The same list is given to MessageGroupAdapter, so each
     * change here is paired with a notifyItem call.
     */
    private List<MessageGroupEntity> messageGroupEntityList = new ArrayList<>();

    private MessageGroupAdapter messageGroupAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Created in onCreateView; the adapter's data-loaded callback dismisses it when it is showing.
     */
    FenrivoProgressiveDialog mDialog;

    public static FenrivoConversationList newInstance(
    ) {
        return new FenrivoConversationList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null != view) {
            // The base layout is expected to contain tvToolbarTitle; the title is set only when
            // the base class returns a view.
            TextView tvToolbarTitle = (TextView) view.findViewById(R.id.tvToolbarTitle);
            tvToolbarTitle.setText("消息");
        }

        // A new dialog is created each time the view is created, replacing any earlier instance.
        mDialog = new FenrivoProgressiveDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHeaderView must run first: it fills messageGroupEntityList and creates
        // messageGroupAdapter, and the loadMsgCnt callback indexes into both.
        initHeaderView();
        loadMsgCnt();
    }

    private void initHeaderView() {
        // In bbs mode no header is built, so mRecyclerView and messageGroupAdapter stay null and
        // onResume returns early.
        if (TextUtils.equals(MainApp.mAppSource ,"bbs")) {
            return;
        }
        // Inflated without a parent; addHeaderView below attaches it above the conversations.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.item_im_message_header_view, null, false);
        // The tip is added before the two fixed entries so it sits at index 0, which the click,
        // resume and count code rely on.
        if (!TbbPermissionUtil.isNotificationEnabled(getActivity())) {
            MessageGroupEntity messageGroupEntity = new MessageGroupEntity();
            messageGroupEntity.setType(MessageGroupEntity.TYPE_NOTIFI);
            messageGroupEntityList.add(messageGroupEntity);
        }

        MessageGroupEntity messageGroupEntity = new MessageGroupEntity();
        messageGroupEntity.setType(MessageGroupEntity.TYPE_PUSHMSG);
        messageGroupEntity.setImg(R.mipmap.im_push_msg);
        messageGroupEntity.setTitle("通知消息");
        messageGroupEntity.setMessage("降价通知 | 优质设备展示 | 系统消息");
        messageGroupEntityList.add(messageGroupEntity);
        MessageGroupEntity messageGroupEntity1 = new MessageGroupEntity();
        messageGroupEntity1.setType(MessageGroupEntity.TYPE_ONLINESERV);
        messageGroupEntity1.setImg(R.mipmap.im_online_service);
        messageGroupEntity1.setTitle("在线客服");
        messageGroupEntity1.setMessage("客服消息 | 咨询与服务反馈 | 提供意见");
        messageGroupEntityList.add(messageGroupEntity1);

        mRecyclerView = topView.findViewById(R.id.im_message_header_list_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        messageGroupAdapter = new MessageGroupAdapter(getContext(), messageGroupEntityList);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(messageGroupAdapter);
        messageGroupAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<MessageGroupEntity>() {

            @Override
            public void onItemClick(View view, int position, MessageGroupEntity messageGroupEntity) {
                // The tip row reports clicks from its close icon and from the rest of the row.
                // Closing stores im_notifi_closed so that onResume will not add the tip again; any
                // other click opens the system notification settings.
                if (messageGroupEntity.getType() == MessageGroupEntity.TYPE_NOTIFI) {
                    if (view.getId() == R.id.iv_close_notifi_perm_tip) {
                        SharedPrefUtil.Companion.getInst().putBoolean("im_notifi_closed", true);
                        // Removing index 0 relies on the tip being the first row.
                        messageGroupEntityList.remove(0);
                        messageGroupAdapter.notifyItemRemoved(0);
                    } else {
                        TbbPermissionUtil.toNotificationSetting(getActivity());
                    }
                } else if (messageGroupEntity.getType() == MessageGroupEntity.TYPE_PUSHMSG) {
                    // The unread flag is cleared on the UI thread, and the push-message page is
                    // opened right after that update is posted.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageGroupEntityList.get(position).setBOther(false);
                            messageGroupAdapter.notifyItemChanged(position);

                        }
                    });
                    IMModelImpRouter.getInst().getModuleInterface().toPushMsgPage(getActivity());
                } else {
                    // Any other row is the online-service entry; the browser opens only for a
                    // non-empty URL beginning with http, otherwise the click does nothing.
                    String url = IMModelImpRouter.getInst().getModuleInterface().getOnlineServiceUrl();
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        IMModelImpRouter.getInst().getModuleInterface().openBrowser(getActivity(), url, getString(R.string.t_customerservice));
                    }
                }
            }
        });
        addHeaderView(topView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 29 returning RESULT_OK; in bbs mode the list is empty, so
        // the next check ends the work.
        if (requestCode == 29) {
            // The add and remove rules match onResume, but the dismissed
            // flag is not checked here.
            if (resultCode == Activity.RESULT_OK) {
                // get(0) below needs at least one row.
                if (messageGroupEntityList == null || messageGroupEntityList.isEmpty()) {
                    return;
                }
                // Each branch changes the list only when needed: it inserts the tip only when it
                // is missing and removes it only when it is present.
                if (!TbbPermissionUtil.isNotificationEnabled(getActivity())) {
                    if (messageGroupEntityList.get(0).getType() == MessageGroupEntity.TYPE_NOTIFI) {
                        return;
                    }
                    MessageGroupEntity messageGroupEntity = new MessageGroupEntity();
                    messageGroupEntity.setType(MessageGroupEntity.TYPE_NOTIFI);
                    messageGroupEntityList.add(0, messageGroupEntity);
                    messageGroupAdapter.notifyItemInserted(0);
                } else {
                    if (messageGroupEntityList.get(0).getType() != MessageGroupEntity.TYPE_NOTIFI) {
                        return;
                    }
                    messageGroupEntityList.remove(0);
                    messageGroupAdapter.notifyItemRemoved(0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // An exception thrown by the base onResume is discarded so that the header sync below
        // still runs.
        try {
            super.onResume();
        } catch (Exception e) {
        }
        // Null when initHeaderView returned early in bbs mode or has not run yet, so there is no
        // header to update.
        if (mRecyclerView == null) {
            return;
        }
        // The unread flag is refreshed on every resume, including after returning from the
        // push-message page.
        loadMsgCnt();
        if (messageGroupEntityList == null || messageGroupEntityList.isEmpty()) {
            return;
        }
        if (!TbbPermissionUtil.isNotificationEnabled(getActivity())) {
            // Once the user has closed the tip, it is not shown again while notifications stay
            // disabled.
            if (SharedPrefUtil.Companion.getInst().getBoolean("im_notifi_closed")) {
                return;
            }
            // Skips the insert when the tip is already first, so repeated resumes do not stack
            // tips.
            if (messageGroupEntityList.get(0).getType() == MessageGroupEntity.TYPE_NOTIFI) {
                return;
            }
            MessageGroupEntity messageGroupEntity = new MessageGroupEntity();
            messageGroupEntity.setType(MessageGroupEntity.TYPE_NOTIFI);
            messageGroupEntityList.add(0, messageGroupEntity);
            messageGroupAdapter.notifyItemInserted(0);

        } else {
            // With notifications enabled, the tip is removed only when it is present, for example
            // after the user turned them on in the settings opened from the tip.
            if (messageGroupEntityList.get(0).getType() != MessageGroupEntity.TYPE_NOTIFI) {
                return;
            }
            messageGroupEntityList.remove(0);
            messageGroupAdapter.notifyItemRemoved(0);

        }
    }

    @Override
    protected ConversationListAdapter onResolveAdapter() {
        // The type string is "bbs" in private mode and "esj" otherwise; the adapter only checks
        // that it is non-empty before filtering.
        mAdapter = new FenrivoConversationListAdapter(TbbIMConfigure.getIsPrivate() ? "bbs" : "esj");
        mAdapter.setEmptyView(R.layout.rc_conversationlist_empty_view);
        ((FenrivoConversationListAdapter) mAdapter).setListener(new FenrivoConversationListAdapter.DataLoadedListener() {
            @Override
            public void onDataLoaded() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        return mAdapter;
    }

    /**
     * Asks the module interface for the push-message unread state and shows it on the push entry;
     * does nothing in bbs mode, where there is no header list.
     */
    private void loadMsgCnt() {
        if (TextUtils.equals(MainApp.mAppSource ,"bbs")) {
            return;
        }
        IMModelImpRouter.getInst().getModuleInterface().getUnReadPushMsgCount(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int count, Object object) {
                // Only status 0 is handled, and the update is skipped when the fragment has no
                // activity or the activity is finishing, because the UI thread is reached through
                // getActivity.
                if (status == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback object must be a Boolean; it becomes the push entry's
                            // unread flag.
                            boolean data = (boolean) object;
                            // The push message entry follows the permission tip when that tip is shown
                            int pos = 0;
                            if (messageGroupEntityList.get(0).getType() != MessageGroupEntity.TYPE_PUSHMSG) {
                                pos = 1;
                            }
                            // Example: with the tip shown the list is [tip, push, service]; index
                            // 0 is not the push entry, so pos is 1.
                            messageGroupEntityList.get(pos).setBOther(data);
                            messageGroupAdapter.notifyItemChanged(pos);
                        }
                    });
                }
            }
         });
    }
}
