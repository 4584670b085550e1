/*
 * Binds a mixed message list in which each item's getType picks the row: 0 and 2 use the plain
 * message layout, 1 uses the price-down equipment layout, and any other value falls back to the
 * base adapter. getItemViewType and onCreateViewHolder use the same type codes, so a holder
 * created for one type is cast to the matching class when it is bound. Each bind fills in text,
 * time and icon, dims rows already read, and sends taps to the optional MsgItemClickListener with
 * the item's position.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.messagecenter.MessageItemEntity;
import com.fenrivo.zalnevo.entity.messagecenter.NormalMessageItemEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.List;

public class MessageCenterAdapter extends ZalneVoRecycleViewBaseAdapter<MessageItemEntity> {

    /**
     * Pattern passed to TimeUtil.getFormatedTime: four-digit year, month and day separated by
     * slashes.
     */
    private String strDateFormat = "yyyy/MM/dd";
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    MsgItemClickListener msgItemClickListener;

    public MessageCenterAdapter(Context context, List<MessageItemEntity> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This type code must match the one getItemViewType returned for the same position, or the
        // casts in the bind methods fail.
        int viewType = mList.get(position).getType();
        // 0: normal message, 1: price-down equipment, 2: IM message
        if (viewType == 0) {
            dataRead(holder, position);

        } else if (viewType == 1) {
            // Equipment rows bind at getRealPosition(position) rather than at the raw adapter
            // position.
            dataReadEquipment(holder, getRealPosition(position));
        } else if (viewType == 2) {
            dataReadIM(holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        MessageCenterNormalViewHolder holder = (MessageCenterNormalViewHolder) viewHolder;
        // Type 0 items must carry a NormalMessageItemEntity in getData, or this cast throws
        // ClassCastException.
        NormalMessageItemEntity normalMessageItemEntity = (NormalMessageItemEntity) mList.get(position).getData();
        holder.mTvMsgTitle.setText(normalMessageItemEntity.getTitle());
        holder.mTvMsgContent.setText(normalMessageItemEntity.getContent());
        // The message time is parsed as a whole number of seconds and scaled to milliseconds, so
        // "1500" becomes 1500000. A non-numeric string throws NumberFormatException.
        holder.mTvMsgTime.setText(TimeUtil.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime())*1000, strDateFormat));
        // Read messages get the lighter c_9EA4AF text and unread ones c_4A4A53. Both branches set
        // a colour, so a recycled row never keeps the previous item's colour.
        if (mList.get(position).getRead()) {
            holder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            holder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
        } else {
            holder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            holder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
        }
        holder.mLlMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    // The position is the one captured at bind time, so the listener gets the
                    // index the row had when it was last bound.
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });
        holder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }

    protected void dataReadEquipment(RecyclerView.ViewHolder viewHolder, final int position) {
        MessageCenterEquipmentViewHolder equipHolder = (MessageCenterEquipmentViewHolder) viewHolder;
        // Type 1 items must carry an EquipmentRecordListEntity in getData, or this cast throws
        // ClassCastException.
        final EquipmentRecordListEntity data = (EquipmentRecordListEntity) mList.get(position).getData();
        equipHolder.mIvPic.setImageURI(Uri.parse(data.getMidImageUrl()));
        equipHolder.mTvTitle.setText(data.getEqTitle());
        // Removes every "万" from the price text, so "12.5万" shows as "12.5"; text without it
        // passes through unchanged.
        equipHolder.mTvPrice.setText(data.getPriceInfo().contains("万") ? data.getPriceInfo().replace("万", "") : data.getPriceInfo());
        // The area is appended after " | " only when it is present: time info "300h" with area "X"
        // gives "300h | X", and with no area just "300h".
        equipHolder.mTvHourNum.setText(data.getEqTimeInfo() + (TextUtils.isEmpty(data.getAreaInfo()) ? "" : " | " + data.getAreaInfo()));
        // A blank value or the literal text "null" hides the label. INVISIBLE keeps the label's
        // space, so the row layout does not shift.
        if (TextUtils.isEmpty(data.getReducedPriceStr()) || data.getReducedPriceStr().equals("null")) {
            equipHolder.mTvDownPrice.setVisibility(View.INVISIBLE);
        } else {
            equipHolder.mTvDownPrice.setText(String.format(mContext.getString(R.string.str_down_price_str), data.getReducedPriceStr()));
            equipHolder.mTvDownPrice.setVisibility(View.VISIBLE);
        }
        // Read rows fade the price, unit and reduced-price labels to 60% opacity instead of
        // recolouring them. Each branch sets the alpha, so recycled rows are reset.
        if (mList.get(position).getRead()) {
            equipHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            equipHolder.mTvPrice.setAlpha(0.6f);
            equipHolder.mTvPriceUnit.setAlpha(0.6f);
            equipHolder.mTvDownPrice.setAlpha(0.6f);
        } else {
            equipHolder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            equipHolder.mTvPrice.setAlpha(1f);
            equipHolder.mTvPriceUnit.setAlpha(1f);
            equipHolder.mTvDownPrice.setAlpha(1f);
        }
        // Same seconds-to-milliseconds conversion as plain rows; a non-numeric time throws
        // NumberFormatException here too.
        equipHolder.mTvMsgTime.setText(TimeUtil.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime())*1000, strDateFormat));
        equipHolder.mRlEquipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });
        equipHolder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }


    /**
     * IM messages use the same holder and data class as normal messages and are bound the same
     * way, so type 2 items must also carry a NormalMessageItemEntity.
     */
    protected void dataReadIM(RecyclerView.ViewHolder viewHolder, final int position) {
        MessageCenterNormalViewHolder holder = (MessageCenterNormalViewHolder) viewHolder;
        NormalMessageItemEntity normalMessageItemEntity = (NormalMessageItemEntity) mList.get(position).getData();
        holder.mTvMsgTitle.setText(normalMessageItemEntity.getTitle());
        holder.mTvMsgContent.setText(normalMessageItemEntity.getContent());
        holder.mTvMsgTime.setText(TimeUtil.getFormatedTime(Long.parseLong(mList.get(position).getMsgTime())*1000, strDateFormat));
        if (mList.get(position).getRead()) {
            holder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
            holder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_9EA4AF));
        } else {
            holder.mTvMsgTitle.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
            holder.mTvMsgContent.setTextColor(mContext.getResources().getColor(R.color.c_4A4A53));
        }
        holder.mLlMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgItemClickListener != null) {
                    msgItemClickListener.onMsgItemClick(position, mList.get(position));
                }
            }
        });
        holder.mIvIcon.setImageURI(mList.get(position).getIconUrl());
    }


    /**
     * The returned code drives the switch in onCreateViewHolder, so both must handle the same
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Types 0 and 2 both inflate item_message_center into a MessageCenterNormalViewHolder.
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it.
            case 0:
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_message_center, parent, false);
                MessageCenterNormalViewHolder holder = new MessageCenterNormalViewHolder(inflate);
                return holder;
            case 2:
                View imInflate = LayoutInflater.from(mContext).inflate(R.layout.item_message_center, parent, false);
                MessageCenterNormalViewHolder imHolder = new MessageCenterNormalViewHolder(imInflate);
                return imHolder;
            case 1:
                View equipInflate = LayoutInflater.from(mContext).inflate(R.layout.item_price_down, parent, false);
                MessageCenterEquipmentViewHolder equipHolder = new MessageCenterEquipmentViewHolder(equipInflate);
                return equipHolder;
            default:
                // Unknown types are built by the base adapter, which matches the fallback in
                // onBindViewHolder.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_message_center;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View inflate) {
        return new MessageCenterNormalViewHolder(inflate);
    }

    public void setMsgItemClickListener(MsgItemClickListener listener) {
        msgItemClickListener = listener;
    }

    /**
     * Receives the tapped row's position and the whole item, whatever its type.
     */
    public interface MsgItemClickListener {
        void onMsgItemClick(int position, MessageItemEntity entity);
    }

    /**
     * Holder for plain and IM rows; its view ids are looked up in the item_message_center layout.
     */
    private static class MessageCenterNormalViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMsgTitle;
        TextView mTvMsgContent;
        TextView mTvMsgTime;
        RelativeLayout mLlMessageItem;
        SimpleDraweeView mIvIcon;

        protected MessageCenterNormalViewHolder(View itemView) {
            super(itemView);
            mLlMessageItem = itemView.findViewById(R.id.t_ll_normal_item);
            mTvMsgTitle = itemView.findViewById(R.id.t_txt_msg_title);
            mTvMsgContent = itemView.findViewById(R.id.t_txt_msg_content);
            mTvMsgTime = itemView.findViewById(R.id.t_txt_msg_time);
            mIvIcon = itemView.findViewById(R.id.t_iv_msg_icon);
        }
    }

    /**
     * Holder for price-down rows; each id is looked up in the item_price_down layout, and an id
     * that is not found leaves that field null.
     */
    public static class MessageCenterEquipmentViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvHourNum;
        public TextView mTvPrice;
        public TextView mTvMsgTime;
        public RelativeLayout mRlEquipItem;
        public SimpleDraweeView mIvPic;
        public TextView mTvPriceUnit;
        public TextView mTvDownPrice;
        SimpleDraweeView mIvIcon;

        public MessageCenterEquipmentViewHolder(View itemView) {
            super(itemView);
            mRlEquipItem = (RelativeLayout) itemView.findViewById(R.id.rl_parent_layout);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvTitle = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_title);
            mTvHourNum = (TextView) itemView.findViewById(R.id.tv_hour_num);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvMsgTime = (TextView) itemView.findViewById(R.id.t_txt_msg_time);
            mTvPriceUnit = itemView.findViewById(R.id.tv_price_t);
            mIvIcon = (SimpleDraweeView) itemView.findViewById(R.id.t_iv_msg_icon);
            mTvDownPrice = (TextView) itemView.findViewById(R.id.tv_down_price);
        }
    }

}
