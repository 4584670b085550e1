/*
 * Renders AutoReplyMessageContent bubbles in the chat list, with msgContent as the title. The
 * first item's show flag picks one of two modes. When it is false, item names found in the title
 * become blue, underlined, clickable spans that dial, copy or open a link depending on the item's
 * event. When it is true, the items are listed in a RecyclerView, and a tap sends the item's value
 * as a text message and reports it to the server. Taps and long presses on the bubble are passed
 * to its parent view so the host list's handlers still fire.
 */
package com.fenrivo.zalnevo.im.message.moduleprovider;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.im.message.entity.AutoReplyMessageContent;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class AutoReplyItemProvider extends FenrivoBaseMessageItemProvider<AutoReplyMessageContent> {
    private static final String TAG = "AutoReplyItemProvider";

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Bubble layout holding llRoot, tvTitle and rvHotQuestionList.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_autoreply_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, AutoReplyMessageContent content,
                                                UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // 将点击和长按事件转交给外部宿主控件
        holder.getView(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the bubble root is replayed on its parent view so the host list's own
                // click handling runs.
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    ((View) parent).performClick();
                }
            }
        });
        // Long presses are passed on the same way; this returns false when there is no parent
        // view, leaving the event unhandled.
        holder.getView(R.id.llRoot).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewParent parent = v.getParent();
                return parent instanceof View && ((View) parent).performLongClick();
            }
        });
        // tvTitle needs its own forwarder: once LinkMovementMethod is set below, the TextView
        // becomes long-clickable itself and would keep long presses from reaching its parent.
        holder.getView(R.id.tvTitle).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewParent parent = v.getParent();
                return parent instanceof View && ((View) parent).performLongClick();
            }
        });
        // The plain title is set first; span mode replaces it and list mode keeps it.
        holder.setText(R.id.tvTitle, content.getMsgContent());
        RecyclerView rvHotQuestionList = holder.getView(R.id.rvHotQuestionList);
        HotQuestionItemAdapter adapter = new HotQuestionItemAdapter(holder.getContext(), content.getItems());
        // With no items, only the plain title is shown.
        if (content.getItems() == null || content.getItems().isEmpty()) {
            rvHotQuestionList.setVisibility(View.GONE);
            return;
        }
        // The first item's show flag picks the mode for all items: false means clickable names
        // inside the title, true means a separate list.
        if (!content.getItems().get(0).isShow()) {
            rvHotQuestionList.setVisibility(View.GONE);
            if (content.getItems() == null || content.getItems().isEmpty()) {
                return;
            }
            final String msgContent = content.getMsgContent();
            SpannableString ss = new SpannableString(msgContent);
            for (AutoReplyMessageContent.AutoMsgItem item : content.getItems()) {
                // Items whose name does not appear in the title get no span.
                if (!msgContent.contains(item.getName())) {
                    continue;
                }
                // Only the first occurrence is marked: for the title "Call us now" and the name
                // "Call us", indexOf gives 0 and the span covers 0 to 7.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3164FB")),
                        msgContent.indexOf(item.getName()),
                        msgContent.indexOf(item.getName()) + item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View widget) {
                                   // The action is chosen by event: "call", "wechat" or "link";
                                   // any other value makes the tap do nothing.
                                   if (TextUtils.equals(item.getEvent(), "call")) {
                                       // The dialog is prefilled with the last number saved under
                                       // "CallCenterPhoneNumber". Its callback gets the chosen
                                       // number as a String, saves it back under that key, logs
                                       // the event and opens the call screen with the item's
                                       // value.
                                       new EsjDialogBuilder((Activity) holder.getContext()).setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber")).setCallback(new PublishListener.GeneralCallback() {
                                           @Override
                                           public void onGeneralCallback(int and, int status, Object object) {
                                               String phone = (String) object;
                                               SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                                               SensorsEventKey.E28_1EventKey(holder.getContext(), "", "聊天页", phone, "自动回复询价", "自动回复-免费通话");
                                               holder.getContext().startActivity(CallCenterActivity.buildTransferIntent(holder.getContext(), "", phone, item.getValue(), phone, "IM", "L"));
                                           }
                                       }).show();
                                   } else if (TextUtils.equals(item.getEvent(), "wechat")) {
                                       // Copies the item's value to the clipboard and confirms
                                       // with a toast.
                                       ClipboardManager cmb = (ClipboardManager) widget.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                       cmb.setText(item.getValue());
                                       MyToast.showToast((Activity) holder.getContext(), "微信号已复制到剪切板");
                                   } else if (TextUtils.equals(item.getEvent(), "link")) {
                                       // startsWith("http") accepts both http and https values;
                                       // anything else shows an error toast.
                                       if (null != item.getValue() && item.getValue().startsWith("http")) {
                                           holder.getContext().startActivity(NewBrowserActivity.buildIntent(holder.getContext(), item.getValue()));
                                       } else {
                                           MyToast.showToast((Activity) holder.getContext(), "错误的链接地址");
                                       }
                                   }
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   // The underline is drawn on top of the blue ForegroundColorSpan
                                   // set above.
                                   ds.setUnderlineText(true);
                               }
                           }, msgContent.indexOf(item.getName()),
                        msgContent.indexOf(item.getName()) + item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(R.id.tvTitle, ss);
            TextView contentTextView = holder.getView(R.id.tvTitle);
            //  处理超链接，这儿设置了就不会是那一块点击都是超链接的点击事件。
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Returning here skips the list setup below.
            return;
        }
        // In list mode, the adapter created above shows every item.
        rvHotQuestionList.setVisibility(View.VISIBLE);
        rvHotQuestionList.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        rvHotQuestionList.setAdapter(adapter);


        adapter.setCallBack(new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int requestAction, int status, Object msg) {
                // A null payload is ignored; otherwise the payload is the tapped AutoMsgItem.
                if (null == msg) {
                    return;
                }
                AutoReplyMessageContent.AutoMsgItem item = (AutoReplyMessageContent.AutoMsgItem) msg;

                SensorsEventKey.E82EventKey(holder.getContext(), "聊天界面", item.getName());
                // The item's value is sent to the same conversation as a text message. The choice
                // is then reported through the module interface with its type, its toString text
                // and its name.
                RongManager.getInstance().sendTxtMessageWithoutSyncToServer(TextMessage.obtain(item.getValue()), message.getTargetId());
                IMModelImpRouter.getInst().getModuleInterface().syncUserMsgToServer(message.getTargetId(),
                        item.getType(), item.toString(), item.getName());
            }
        });
    }

    @Override
    protected boolean onItemClick(ViewHolder holder,
                                  AutoReplyMessageContent content,
                                  UiMessage message,
                                  int position,
                                  List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        // Returns false, so no click is handled here; the forwarding listeners above pass bubble
        // clicks to the parent.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Selects this provider for AutoReplyMessageContent unless the message is marked destruct.
        return messageContent instanceof AutoReplyMessageContent && !messageContent.isDestruct();
    }


    @Override
    public Spannable getSummarySpannable(Context context, AutoReplyMessageContent messageContent) {
        // The summary text is the raw msgContent, or null when that is empty or the content is
        // null.
        if (null == messageContent || TextUtils.isEmpty(messageContent.getMsgContent()))
            return null;
        return new SpannableString(messageContent.getMsgContent());
    }


}
