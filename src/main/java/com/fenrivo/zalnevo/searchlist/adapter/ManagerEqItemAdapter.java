/*
 * Binds each equipment entity into an item_on_sale_device row and wires two taps on it. Tapping
 * the middle block opens CarDetailActivity with the entity's detail URL carrying an otype=1
 * parameter. When the entity has an owner name and its send flag is set, tapping the send label
 * posts the entity on the FenrivoBus and then finishes the hosting Activity.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

public class ManagerEqItemAdapter extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {

    /**
     * Kept as an Activity, not a plain Context, because the listeners start an activity from it,
     * read its launch intent and finish it.
     */
    private Activity mContext;

    public ManagerEqItemAdapter(Activity context, List<EquipMentListEntity> list) {
        super(context, list);
        this.mContext = context;
    }

    /**
     * Runs on every bind, recycled holders included, so each visibility and listener is set on
     * both branches to clear what the previous entity left.
     */
    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        MyCarListViewHolder myCarListViewHolder = (MyCarListViewHolder) holder;
        // Final so both click listeners capture this row's entity; a rebind installs new listeners
        // holding the new entity.
        final EquipMentListEntity entity = mList.get(position);

        myCarListViewHolder.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        myCarListViewHolder.mTvName.setText(entity.getEqTitle());
        myCarListViewHolder.mTvPrice.setText(entity.getPriceInfo());
        myCarListViewHolder.mTvTime.setText(entity.getEqTimeInfo());
        myCarListViewHolder.mTvUpdateTime.setText(entity.getUpdateTimeStr());
        // The area text carries a separator prefix, so an area "North" displays as " | North".
        myCarListViewHolder.mTvCity.setText(" | " + entity.getAreaInfo());

        if (entity.getShowSold()) {
            myCarListViewHolder.mIvSold.setVisibility(View.VISIBLE);
        } else {
            myCarListViewHolder.mIvSold.setVisibility(View.GONE);
        }
        myCarListViewHolder.mRlMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity != null && !TextUtils.isEmpty(entity.getDetailUrl())) {
                    String url = entity.getDetailUrl();
                    // Adds the marker as a further or as the first query parameter: "detail?id=5"
                    // becomes "detail?id=5&otype=1", while "detail" becomes "detail?otype=1".
                    if (url.contains("?")) {
                        url = url + "&otype=1";
                    } else {
                        url = url + "?otype=1";
                    }
                    // An empty or null detail URL makes the tap do nothing.
                    mContext.startActivity(CarDetailActivity.buildIntent(mContext, entity.getEqId(), entity.getEqTitle(), entity.getPriceInfo(), entity.getMidImageUrl(), url));
                }
            }
        });

        if (entity.getWhetherExpired()) {
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.VISIBLE);
        } else {
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.GONE);
        }

        // The send row stays hidden unless both conditions hold; an owner name alone or the flag
        // alone is not enough.
        boolean hide = true;
        if (!TextUtils.isEmpty(entity.getOwnerName()) && entity.getShowImSendBut()) {
            hide = false;
        }

        myCarListViewHolder.rlIM.setVisibility(hide ? View.GONE : View.VISIBLE);
        // Set even when the row is hidden, so a recycled row never shows a stale name once
        // visible.
        myCarListViewHolder.tvManagerName.setText(entity.getOwnerName());
        // The bus key is "ManagerEqSourceChosen" followed by the host intent's "chat" int extra,
        // defaulting to 0: an extra of 3 gives "ManagerEqSourceChosen3", no extra gives
        // "ManagerEqSourceChosen0". The entity is posted before the activity finishes.
        myCarListViewHolder.tvSendToIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tagged with the chat screen that opened the list, the only one that listens on it;
                // it receives the whole entity.
                FenrivoBus.getDefault().post("ManagerEqSourceChosen" + mContext.getIntent().getIntExtra("chat", 0), entity);
                // back to the chat, which sends it as a machine card (ConversationActivity)
                mContext.finish();
            }
        });
    }


    @Override
    protected int getViewResource() {
        return R.layout.item_on_sale_device;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new MyCarListViewHolder(view);
    }


    class MyCarListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvCity;
        TextView mTvPrice;
        TextView mTvUpdateTime;
        ImageView mIvSold;
        RelativeLayout mRlMid;
        ImageView mIvWhetherExpired;
        RelativeLayout rlIM;
        TextView tvManagerName;
        TextView tvSendToIM;

        MyCarListViewHolder(View itemView) {
            super(itemView);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_equm_city);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            mIvSold = (ImageView) itemView.findViewById(R.id.iv_sold);
            mRlMid = (RelativeLayout) itemView.findViewById(R.id.mid);
            mIvWhetherExpired = (ImageView) itemView.findViewById(R.id.iv_whether_expired);
            rlIM = itemView.findViewById(R.id.rlIM);
            tvManagerName = itemView.findViewById(R.id.tvManagerName);
            tvSendToIM = itemView.findViewById(R.id.tvSendToIM);
        }
    }
}
