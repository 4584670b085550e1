/*
 * Renders equipment card messages in the conversation list and forwards taps on them. The kit
 * calls onCreateMessageContentViewHolder to inflate the card layout, then
 * bindMessageContentViewHolder fills the thumbnail, title, date/hours/address line, price and down
 * payment from an EquipmentMessageContent. isMessageViewType decides which messages reach this
 * provider, and getSummarySpannable supplies the title as preview text. The click listener given
 * to the constructor is the only state, and onItemClick reads it.
 */
package com.fenrivo.zalnevo.im.message;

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

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 自定义的 机械信息卡片item provider
 */
public class EquipmentItemProvider extends BaseMessageItemProvider<EquipmentMessageContent> {


    private static final String TAG = "EquipmentItemProvider";
    /**
     * Set once by the constructor and may be null, in which case taps are reported as unhandled.
     */
    IIMItemClickListener itemClickListener;

    public EquipmentItemProvider(IIMItemClickListener click){
        itemClickListener = click;
        // Turns on the kit's read-state display for these cards.
        mConfig.showReadState = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int i) {

        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_im_equipment_message,group,false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, EquipmentMessageContent messageContent, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        // A null or empty thumb clears the picture. Otherwise the image is center-cropped, then
        // given 8-pixel rounded corners.
        if (!TextUtils.isEmpty(messageContent.getThumb())){
            Glide.with(viewHolder.getContext())
                    .load(Uri.parse(messageContent.getThumb()))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                    .into((ImageView) viewHolder.getConvertView().findViewById(R.id.eq_thumb));
        } else {
            // Clearing the Glide request first cancels any load still aimed at this reused view,
            // so an earlier card's image cannot land after the drawable is nulled.
            ImageView thumb = (ImageView) viewHolder.getConvertView().findViewById(R.id.eq_thumb);
            Glide.with(viewHolder.getContext()).clear(thumb);
            thumb.setImageDrawable(null);
        }

        viewHolder.setText(R.id.eq_title,messageContent.getTitle());
        String year = messageContent.getOutDate();
        String hour = messageContent.getHour();
        // Appends the hours unit only when it is missing: "3200" becomes "3200小时", while "3200小时"
        // stays as it is.
        if (hour != null && !hour.contains("小时"))hour+="小时";
        String address = messageContent.getAddress();
        String year_hour_address = year+" | "+hour+" | "+address;
        viewHolder.setText(R.id.eq_year_hour_address,year_hour_address);
        String price = messageContent.getPrice();
        // Cuts the price at the first 万 and drops the unit, so "12.5万" shows as "12.5"; prices
        // without 万 pass through unchanged.
        if (!TextUtils.isEmpty(price) && price.contains("万")) price = price.substring(0,price.indexOf("万"));

        viewHolder.setText(R.id.eq_price, price);
        String down_payment = messageContent.getDownPayment();
        // A bare number gets the prefix and unit, so "3" becomes "首付3万"; a value already holding 万
        // is shown as sent, and null or empty shows an empty string.
        if (!TextUtils.isEmpty(down_payment) &&!down_payment.contains("万")) down_payment="首付"+down_payment+"万";
        viewHolder.setText(R.id.eq_down_payment, TextUtils.isEmpty(down_payment) ? "" : down_payment);

    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, EquipmentMessageContent messageContent, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false reports the tap as not handled here; true is returned only after the
        // listener has received the content and its UiMessage.
        if (itemClickListener == null) return false;
        else
         itemClickListener.onItemClicked(messageContent,uiMessage);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged destruct never use this card, even when their content is an
        // EquipmentMessageContent.
        return messageContent instanceof EquipmentMessageContent && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, EquipmentMessageContent messageContent) {
        // The title becomes the summary text; a null content yields null instead of a span.
        if (messageContent != null)
            return new SpannableString(messageContent.getTitle());
        return null;
    }
}
