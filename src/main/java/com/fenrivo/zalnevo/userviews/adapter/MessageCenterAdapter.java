/*
 * RecyclerView adapter for the message center, with three item types: normal, equipment and IM.
 * getItemViewType returns each entity's own type, onCreateViewHolder picks the layout and holder
 * for that type, and onBindViewHolder sends each type to its own bind method, passing any other
 * type to the base class. Each bind method fills the texts, formats the message time, sets colours
 * or opacity from the read flag, and sends clicks to the listener set through
 * setMsgItemClickListener.
 */
package com.fenrivo.zalnevo.userviews.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.userviews.entity.MessageItemEntity;
import com.fenrivo.zalnevo.userviews.entity.NormalMessageItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.List;

public class MessageCenterAdapter extends ZalneVoRecycleViewBaseAdapter<MessageItemEntity> {

    /**
     * Date pattern used to format every message time.
     */
    private String strDateFormat = "yyyy/MM/dd";
    /**
     * Optional click listener; while it is null, item taps do nothing.
     */
    MsgItemClickListener msgItemClickListener;

    public MessageCenterAdapter(Context context, List<MessageItemEntity> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The view type is read at the raw adapter position, which is the index getItemViewType
        // also uses.
        int itemType = mList.get(position).getType();

        if (itemType == MessageItemEntity.TYPE_NORMAL) {
            dataRead(holder, position);
        } else if(itemType == MessageItemEntity.TYPE_EQUIPMENT) {
            // TYPE_EQUIPMENT is bound with the index from getRealPosition, not the raw adapter position.
            // Its click callback reports that same index.
            dataReadEquipment(holder, getRealPosition(position));
        } else if(itemType == MessageItemEntity.TYPE_IM) {
            dataReadIM(holder, position);
        } else {
            // Any other type is bound by the base adapter.
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, final int position) {
        MessageCenterNormalViewHolder messageCenterNormalViewHolder = (MessageCenterNormalViewHolder) holder;
        NormalMessageItemEntity entity = (NormalMessageItemEntity) mList.get(position).getData();

        messageCenterNormalViewHolder.mTvMsgTitle.setText(entity.getTitle());
        messageCenterNormalViewHolder.mTvMsgContent.setText(entity.getContent());
        // getMsgTime holds seconds as a string; it is parsed and multiplied by 1000 to give
        // milliseconds, e.g. "60" becomes 60000. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        messageCenterNormalViewHolder.mTvMsgTime.setText(TimeUtils.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime()) * 1000, strDateFormat));

        // Read messages use the c_9EA4AF colour and unread ones c_4A4A53. Both branches set the
        // colour, so a recycled holder never keeps the previous item's colour.
        if (mList.get(position).getRead()) {
            messageCenterNormalViewHolder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            messageCenterNormalViewHolder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
        } else {
            messageCenterNormalViewHolder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            messageCenterNormalViewHolder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
        }
        messageCenterNormalViewHolder.mLlMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    // The position is captured when the item is bound, and the entity is looked up
                    // at that same index when tapped.
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });

        messageCenterNormalViewHolder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }

    /**
     * Binds an equipment item from an EquipmentRecordListEntity at the given index, which
     * onBindViewHolder supplies through getRealPosition.
     */
    protected void dataReadEquipment(RecyclerView.ViewHolder holder, final int position) {
        MessageCenterEquipmentViewHolder messageCenterEquipmentViewHolder = (MessageCenterEquipmentViewHolder) holder;
        EquipmentRecordListEntity entity = (EquipmentRecordListEntity) mList.get(position).getData();

        messageCenterEquipmentViewHolder.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        messageCenterEquipmentViewHolder.mTvTitle.setText(entity.getEqTitle());
        // When the price text contains 万, every occurrence is removed; otherwise the text is shown
        // unchanged.
        messageCenterEquipmentViewHolder.mTvPrice.setText(entity.getPriceInfo().contains("万") ? entity.getPriceInfo().replace("万", "") : entity.getPriceInfo());
        // Shows the time info, followed by " | " and the area only when the area is non-empty.
        messageCenterEquipmentViewHolder.mTvHourNum.setText(entity.getEqTimeInfo()
                + (!TextUtils.isEmpty(entity.getAreaInfo()) ? " | " + entity.getAreaInfo() : ""));

        // The reduced-price line shows only when the string is non-empty and not the literal
        // "null"; otherwise it is made INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(entity.getReducedPriceStr()) && !entity.getReducedPriceStr().equals("null")) {
            messageCenterEquipmentViewHolder.mTvDownPrice.setText(String.format(mContext.getString(R.string.str_down_price_str), entity.getReducedPriceStr()));
            messageCenterEquipmentViewHolder.mTvDownPrice.setVisibility(View.VISIBLE);
        } else {
            messageCenterEquipmentViewHolder.mTvDownPrice.setVisibility(View.INVISIBLE);
        }

        // Read items get a grey title and 0.6 opacity on the price, unit and reduced-price views;
        // unread items reset these to full opacity.
        if (mList.get(position).getRead()) {
            messageCenterEquipmentViewHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            messageCenterEquipmentViewHolder.mTvPrice.setAlpha(0.6f);
            messageCenterEquipmentViewHolder.mTvPriceUnit.setAlpha(0.6f);
            messageCenterEquipmentViewHolder.mTvDownPrice.setAlpha(0.6f);
        } else {
            messageCenterEquipmentViewHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            messageCenterEquipmentViewHolder.mTvPrice.setAlpha(1f);
            messageCenterEquipmentViewHolder.mTvPriceUnit.setAlpha(1f);
            messageCenterEquipmentViewHolder.mTvDownPrice.setAlpha(1f);
        }

        messageCenterEquipmentViewHolder.mTvMsgTime.setText(TimeUtils.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime()) * 1000, strDateFormat));
        messageCenterEquipmentViewHolder.mRlEquipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });

        messageCenterEquipmentViewHolder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }

    /**
     * Binds an IM message into the normal holder, in the same way dataRead fills it.
     */
    protected void dataReadIM(RecyclerView.ViewHolder holder, final int position) {
        MessageCenterNormalViewHolder messageCenterNormalViewHolder = (MessageCenterNormalViewHolder) holder;
        NormalMessageItemEntity entity = (NormalMessageItemEntity) mList.get(position).getData();

        messageCenterNormalViewHolder.mTvMsgTitle.setText(entity.getTitle());
        messageCenterNormalViewHolder.mTvMsgContent.setText(entity.getContent());
        messageCenterNormalViewHolder.mTvMsgTime.setText(TimeUtils.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime()) * 1000, strDateFormat));

        if (mList.get(position).getRead()) {
            messageCenterNormalViewHolder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            messageCenterNormalViewHolder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
        } else {
            messageCenterNormalViewHolder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            messageCenterNormalViewHolder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
        }
        messageCenterNormalViewHolder.mLlMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });

        messageCenterNormalViewHolder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }

    @Override
    protected int getViewResource() {
        // Item layout reported to the base adapter.
        return R.layout.item_message_center;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The view type is the entity's own type, which onCreateViewHolder switches on.
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_NORMAL and TYPE_IM share item_message_center and the normal holder, and
        // TYPE_EQUIPMENT uses item_price_down.
        switch (viewType) {
            case MessageItemEntity.TYPE_NORMAL:
                return new MessageCenterNormalViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_message_center, parent, false));
            case MessageItemEntity.TYPE_EQUIPMENT:
                return new MessageCenterEquipmentViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_price_down, parent, false));
            case MessageItemEntity.TYPE_IM:
                return new MessageCenterNormalViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_message_center, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View getConvertView) {
        // Wraps a view given by the base adapter in the normal holder.
        return new MessageCenterNormalViewHolder(getConvertView);
    }

    /**
     * Holds the views of item_message_center, used for both normal and IM items.
     */
    private static class MessageCenterNormalViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLlMessageItem;
        TextView mTvMsgTitle;
        TextView mTvMsgContent;
        TextView mTvMsgTime;
        SimpleDraweeView mIvIcon;

        protected MessageCenterNormalViewHolder(View itemView) {
            super(itemView);
            mLlMessageItem = (RelativeLayout) itemView.findViewById(R.id.t_ll_normal_item);
            mTvMsgTitle = (TextView) itemView.findViewById(R.id.t_txt_msg_title);
            mTvMsgContent = (TextView) itemView.findViewById(R.id.t_txt_msg_content);
            mTvMsgTime = (TextView) itemView.findViewById(R.id.t_txt_msg_time);
            mIvIcon = itemView.findViewById(R.id.t_iv_msg_icon);
        }
    }

    /**
     * Holds the views of item_price_down, used for equipment items.
     */
    public static class MessageCenterEquipmentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlEquipItem;
        public SimpleDraweeView mIvPic;
        public TextView mTvTitle;//装备名称
        public TextView mTvHourNum;//小时数
        public TextView mTvPrice;//出售价格
        public TextView mTvMsgTime;
        public TextView mTvPriceUnit;
        SimpleDraweeView mIvIcon;

        public TextView mTvDownPrice;

        public MessageCenterEquipmentViewHolder(View itemView) {
            super(itemView);
            mRlEquipItem = (RelativeLayout) itemView.findViewById(R.id.rl_parent_layout);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvHourNum = (TextView) itemView.findViewById(R.id.tv_hour_num);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvMsgTime = (TextView) itemView.findViewById(R.id.t_txt_msg_time);
            mTvPriceUnit = (TextView) itemView.findViewById(R.id.tv_price_t);
            mIvIcon = itemView.findViewById(R.id.t_iv_msg_icon);

            mTvDownPrice = itemView.findViewById(R.id.tv_down_price);
        }
    }

    public interface MsgItemClickListener {
        /**
         * The position is the index the item was bound with: the raw position for normal and IM
         * items, and the getRealPosition value for equipment items.
         */
        public void onMsgItemClick(int position, MessageItemEntity entity);
    }

    public void setMsgItemClickListener(MsgItemClickListener msgItemClickListener) {
        // Replaces any earlier listener, and passing null turns click forwarding off.
        this.msgItemClickListener = msgItemClickListener;
    }
}
