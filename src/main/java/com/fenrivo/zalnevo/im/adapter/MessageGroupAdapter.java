/*
 * Shows MessageGroupEntity items in a RecyclerView as one of two row kinds, chosen by each
 * entity's own type. One kind is a push-permission prompt with a close icon. The other is a
 * message-group row with title, message, icon and a red dot. View holders are created and bound in
 * the onCreateViewHolder and onBindViewHolder overrides here, and getViewResource and
 * getRecycleViewHolder return 0 and null. Every click is forwarded to the base class's
 * mOnItemClickListener with the clicked view, the position and the entity, and the listener tells
 * the outcomes apart by the view.
 */
package com.fenrivo.zalnevo.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.entity.MessageGroupEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

/**
 * 消息列表
 */

public class MessageGroupAdapter extends ZalneVoRecycleViewBaseAdapter<MessageGroupEntity> {


    public MessageGroupAdapter(Context mContext, List<MessageGroupEntity> list) {
        super(mContext, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Each entity's own type picks the layout: TYPE_NOTIFI is the push-permission prompt, any other
        // value a message-group row.
        return mList.get(position).getType();
    }


    @Override
    protected int getViewResource() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only TYPE_NOTIFI gets the permission layout; every other type value gets the
        // message-group layout.
        if (viewType == MessageGroupEntity.TYPE_NOTIFI) {
            return new NotifiItemHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.im_push_permission_layout, viewGroup, false));
        } else {
            return new MessageGroupHolderView(LayoutInflater.from(mContext).inflate(R.layout.im_fixeditem_layout, null));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This reads the entity type again, so binding always matches the holder chosen at
        // creation for the same data.
        if (getItemViewType(position) == MessageGroupEntity.TYPE_NOTIFI) {
            notifiDataRead(holder, position);
        } else {
            dataRead(holder, position);
        }


    }

    /**
     * The close icon and the root call the same listener, which tells them apart by the view
     * passed in. The position captured at bind time is used, not the tag. The listener is called
     * without a null check, so it has to be set before these rows can be clicked.
     */
    private void notifiDataRead(RecyclerView.ViewHolder holder, final int position) {
        NotifiItemHolder holder1 = (NotifiItemHolder) holder;
        holder1.ivClose.setTag(position);
        holder1.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position, mList.get(position));
            }
        });

        holder1.clRoot.setTag(position);
        holder1.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position, mList.get(position));
            }
        });
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        MessageGroupHolderView holder1 = (MessageGroupHolderView) holder;
        holder1.mTvSystemMsgTitle.setText(mList.get(position).getTitle());
        holder1.mTvSystemMsgContont.setText(mList.get(position).getMessage());
        holder1.mSd.setImageResource(mList.get(position).getImg());
        holder1.llItem.setTag(position);
        holder1.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag at click time. The size check drops clicks on a
                // row whose tagged position is now past the end of the list. For example, if the
                // list shrinks from 3 items to 2, a row tagged 2 is ignored.
                final int position = (int) v.getTag();
                if (position >= mList.size()) return;
                mOnItemClickListener.onItemClick(v, position, mList.get(position));
            }
        });
        // GONE rather than INVISIBLE, so a row with no unread marker leaves no space for the dot.
        holder1.ivRedDot.setVisibility(mList.get(position).getBOther() ? View.VISIBLE : View.GONE);
    }


    /**
     * Finds the views of the fixed-item layout by id. mSd is the icon and the two text fields are
     * the title and the subtitle.
     */
    public class MessageGroupHolderView extends RecyclerView.ViewHolder {

        TextView mTvSystemMsgTitle, mTvSystemMsgContont;
        ImageView mSd, ivRedDot, iv_model_logo;

        LinearLayout llItem;


        public MessageGroupHolderView(View view) {
            super(view);
            mSd = (ImageView) view.findViewById(R.id.ivIcon);
            mTvSystemMsgTitle = (TextView) view.findViewById(R.id.tvTopItem);
            mTvSystemMsgContont = (TextView) view.findViewById(R.id.tvSubItem);

            llItem = (LinearLayout) view.findViewById(R.id.llItem);
            ivRedDot = (ImageView) view.findViewById(R.id.ivRedDot);
            iv_model_logo = (ImageView) view.findViewById(R.id.iv_model_logo);
        }
    }

    /**
     * Holds the permission prompt's close icon and its root layout; both are made clickable in
     * notifiDataRead.
     */
    public class NotifiItemHolder extends RecyclerView.ViewHolder {
        ImageView ivClose;
        ConstraintLayout clRoot;

        public NotifiItemHolder(View view) {
            super(view);
            ivClose = (ImageView) view.findViewById(R.id.iv_close_notifi_perm_tip);
            clRoot = (ConstraintLayout) view.findViewById(R.id.clRoot);
        }
    }

}
