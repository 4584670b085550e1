// Stand-in for RongCloud IMKit's short video message item: a label (there is no player or map here).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

public class SightMessageItemProvider extends BaseMessageItemProvider<SightMessage> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        // Shows a fixed label in this stub, while IMKit shows the video's first frame and its
        // length.
        label.setText("[小视频]");
        return new ViewHolder(parent.getContext(), label);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SightMessage content,
                                                UiMessage message, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SightMessage content, UiMessage message, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Does nothing on tap in this stub, while IMKit's short video provider opens the player.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof SightMessage && !content.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, SightMessage content) {
        return new SpannableString("[小视频]");
    }
}
