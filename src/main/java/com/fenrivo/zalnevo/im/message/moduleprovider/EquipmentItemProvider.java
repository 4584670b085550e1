/*
 * Renders EquipmentMessageContent bubbles: a rounded thumbnail, the title, one line joining date,
 * hours and address, and the price, with the down payment views hidden. Taps are handed to the
 * IIMItemClickListener passed to the constructor, and the conversation summary is the title. The
 * provider is chosen only for such content when it is not marked destruct.
 */
package com.fenrivo.zalnevo.im.message.moduleprovider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.message.IIMItemClickListener;
import com.fenrivo.zalnevo.im.message.extensionmodule.EquipmentMessageContent;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class EquipmentItemProvider extends FenrivoBaseMessageItemProvider<EquipmentMessageContent> {
    private static final String TAG = "EquipmentItemProvider";
    /**
     * May be null; onItemClick then reports the tap as unhandled.
     */
    IIMItemClickListener itemClickListener;

    public EquipmentItemProvider(IIMItemClickListener itemClickListener) {
        super();
        this.itemClickListener = itemClickListener;
        /* 显示消息的已读状态 */
        mConfig.showReadState = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_equipment_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, EquipmentMessageContent content,
                                                UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (!TextUtils.isEmpty(content.getThumb())) {
            // The thumb string is parsed as a Uri and drawn centre-cropped with 8 px rounded
            // corners.
            Glide.with(holder.getContext()).load(Uri.parse(content.getThumb()))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                    .into((ImageView) holder.getConvertView().findViewById(R.id.eq_thumb));
        } else {
            ImageView thumb = (ImageView) holder.getConvertView().findViewById(R.id.eq_thumb);
            // With no thumb, the pending load is cleared and the drawable removed, so a recycled
            // view doesn't keep an earlier message's image.
            Glide.with(holder.getContext()).clear(thumb);
            thumb.setImageDrawable(null);
        }
        holder.setText(R.id.eq_title, content.getTitle());

        String hour = content.getHour();
        // Adds the unit only when it is missing: "1200" becomes "1200小时", "1200小时" stays as is,
        // and an empty hour stays empty.
        if (!TextUtils.isEmpty(hour) && !hour.contains("小时")) {
            hour += "小时";
        }

        // The parts are joined with " | ", for example "2019 | 1200小时 | Site A".
        String outdate_hour_address = content.getOutDate() + " | " + hour + " | " + content.getAddress();

        holder.setText(R.id.eq_year_hour_address, outdate_hour_address);

        String price = content.getPrice();
        if (!TextUtils.isEmpty(price)) {
            // Strips every "万"; for example, "35.5万" becomes "35.5".
            price = price.replace("万", "");
        }

        holder.setText(R.id.eq_price, price);
        // 先隐藏定金
        holder.setVisible(R.id.eq_down_payment,false);
        // Hides the down payment value together with its unit label.
        holder.setVisible(R.id.tvDownPaymentUnit,false);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, EquipmentMessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (itemClickListener == null) {
            return false;
        }
        itemClickListener.onItemClicked(content, message);
        // Returning true marks the click as consumed after the listener has run.
        return true;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof EquipmentMessageContent && !messageContent.isDestruct();
    }


    @Override
    public Spannable getSummarySpannable(Context context, EquipmentMessageContent messageContent) {
        // The summary is the title, or null when the title is empty or the content is null.
        if (null == messageContent || TextUtils.isEmpty(messageContent.getTitle()))
            return null;
        return new SpannableString(messageContent.getTitle());
    }
}
