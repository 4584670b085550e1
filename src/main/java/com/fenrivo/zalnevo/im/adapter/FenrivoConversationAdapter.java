/*
 * Extends the IM kit's conversation list adapter so that positions 0 and 1 always show two fixed
 * entry rows, one for notifications and one for online customer service, ahead of the kit's own
 * conversation rows. getItemViewType maps those two positions to private view types.
 * onCreateViewHolder inflates the shared fixed-item layout into an IMTopItemVH for either type.
 * onBindViewHolder sets each row's text, left icon, tag and click action. Every other position and
 * type is passed to the base adapter unchanged.
 */
package com.fenrivo.zalnevo.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;

import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;

public class FenrivoConversationAdapter extends ConversationListAdapter {
    //系统消息
    private static final int BASE_ITEM_PUSH = 0;
    //在线客服
    private static final int BASE_ITEM_ONLINE = 1;
    // View types of those two rows, apart from the kit's own (its conversation types count up from 0)
    private static final int TYPE_ITEM_PUSH = 1000;
    private static final int TYPE_ITEM_ONLINE = 1001;
    /**
     * Set once in the constructor; used to inflate rows, load drawables and strings, build the
     * holder and start pages from click handlers.
     */
    private Context mContext;
    public FenrivoConversationAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only rows 0 and 1 take the fixed types, whatever conversation data they hold.
        if (position == BASE_ITEM_PUSH) {
            return TYPE_ITEM_PUSH;
        } else if (position == BASE_ITEM_ONLINE) {
            return TYPE_ITEM_ONLINE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The fixed-item types get their own holder; every other type uses the base holder
        if (viewType == TYPE_ITEM_PUSH) {
            return new IMTopItemVH(LayoutInflater.from(mContext)
                    .inflate(R.layout.im_fixeditem_layout, viewGroup, false));

        } else if (viewType == TYPE_ITEM_ONLINE) {
            return new IMTopItemVH(LayoutInflater.from(mContext)
                    .inflate(R.layout.im_fixeditem_layout, viewGroup, false));
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each fixed row is set up through the passed holder, which is the fixed-item holder; the
        // else branch binds through the base adapter.
        if (getItemViewType(position) == TYPE_ITEM_PUSH) {
            IMTopItemVH vh = (IMTopItemVH) viewHolder;
            vh.tvTopItem.setText("通知消息");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_uc_service);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.tvTopItem.setCompoundDrawables(drawable, null, null, null);
            // The notification row is tagged 1 and the service row 0, the reverse of their
            // positions.
            vh.tvTopItem.setTag(Integer.valueOf(1));
            // Opens the push-message list through the module router.
            vh.tvTopItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //系统消息列表
                    IMModelImpRouter.getInst().getModuleInterface().toPushMsgPage(mContext);
                }
            });
        } else if (getItemViewType(position) == TYPE_ITEM_ONLINE) {
            IMTopItemVH vh = (IMTopItemVH) viewHolder;
            vh.tvTopItem.setText("在线客服");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_uc_servicecustome);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vh.tvTopItem.setCompoundDrawables(drawable, null, null, null);
            vh.tvTopItem.setTag(Integer.valueOf(0));
            vh.tvTopItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when the row is clicked, not when it is bound, so a later
                    // change to the switch setting takes effect without a rebind.
                    String customerServiceUrl = ZalneVoGlobal.getInst().getSwitch().customerServiceUrl;
                    // Nothing opens unless the URL is non-empty and starts with "http".
                    if (!TextUtils.isEmpty(customerServiceUrl) && customerServiceUrl.startsWith("http")) {
                        // The user identifier goes into the URL's format specifier: the UID when
                        // logged in, otherwise destinctId. For example, a URL ending in "?uid=%s"
                        // with UID 42 becomes "?uid=42". A URL with no specifier is unchanged,
                        // because String.format ignores extra arguments.
                        mContext.startActivity(BrowserActivity.buildIntent(mContext, String.format(customerServiceUrl, ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUID() : ZalneVoGlobal.getInst().destinctId()), mContext.getString(R.string.t_customerservice)));
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }


    /**
     * Inner, non-static class, so it can pass the adapter's mContext to the kit ViewHolder
     * constructor. It keeps only the row's title TextView.
     */
    class IMTopItemVH extends ViewHolder {
        TextView tvTopItem;

        public IMTopItemVH(View view) {
            super(mContext, view);
            tvTopItem = (TextView) view.findViewById(R.id.tvTopItem);
        }
    }
}
