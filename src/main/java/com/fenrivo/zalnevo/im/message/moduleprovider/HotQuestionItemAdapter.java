/*
 * Shows a list of auto-reply items as rows whose text is each item's value, and hands a tapped
 * row's item to the callback set with setCallBack. Rows are inflated from one layout and bound by
 * position, and the adapter reads the list given to its constructor directly rather than making
 * its own copy.
 */
package com.fenrivo.zalnevo.im.message.moduleprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.message.entity.AutoReplyMessageContent;

import java.util.List;

public class HotQuestionItemAdapter extends RecyclerView.Adapter {
    Context mContext;
    PublishListener.GeneralCallback mCallback;
    /**
     * A null list is allowed and is shown as zero rows.
     */
    List<AutoReplyMessageContent.AutoMsgItem> mList;
    public HotQuestionItemAdapter(Context context, List<AutoReplyMessageContent.AutoMsgItem> list){
        this.mList = list;
        this.mContext = context;
    }

    public void setCallBack(PublishListener.GeneralCallback callback){
        this.mCallback = callback;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new HotQuestionItemAdapter.HotQuestionItemViewHolder
                (LayoutInflater.from(mContext).inflate(R.layout.auto_reply_detail_item_layout, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotQuestionItemAdapter.HotQuestionItemViewHolder itemHolder = (HotQuestionItemAdapter.HotQuestionItemViewHolder)holder;
        // The click handler reads this tag back as an Integer to find the tapped item; it is
        // rewritten on every bind, so a recycled row points at its current position.
        itemHolder.llItem.setTag(position);
        itemHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setCallBack, or after a null callback was set, are ignored.
                if(mCallback==null){
                    return;
                }
                // Both int arguments are always 0; the item itself is the payload.
                mCallback.onGeneralCallback(0, 0, mList.get((Integer) v.getTag()));
            }
        });

        itemHolder.tvText.setText(mList.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }


    class HotQuestionItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvText;

        public HotQuestionItemViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout)itemView.findViewById(R.id.llItem);
            tvText = (TextView)itemView.findViewById(R.id.tvText);
        }

    }


}
