/*
 * Binds equipment entries from the inherited mList to list rows: getViewResource names the row
 * layout, getRecycleViewHolder wraps each inflated row in a holder that caches its views, and
 * dataRead fills one row per position. Each bind stores the entity as a tag on the two clickable
 * views, so their listeners act on whatever item the recycled row shows now. Tapping the middle
 * block opens a detail screen with an extra otype=1 query parameter. Tapping the send button logs
 * an analytics event and posts the entity on the event bus to start a conversation.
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
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

public class TurnOverDeviceAdapter extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity>
{
    /**
     * Kept as an Activity because the click listeners call startActivity on it and hand it to the
     * analytics helper.
     */
    private Activity mContext;

    public TurnOverDeviceAdapter(Activity context, List<EquipMentListEntity> list)
    {
        super(context, list);
        this.mContext = context;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because getRecycleViewHolder creates only MyCarListViewHolder instances.
        MyCarListViewHolder myCarListViewHolder = (MyCarListViewHolder) viewHolder;
        EquipMentListEntity car = mList.get(position);
        myCarListViewHolder.mIvPic.setImageURI(Uri.parse(car.getMidImageUrl()));
        myCarListViewHolder.mTvName.setText(car.getEqTitle());
        myCarListViewHolder.mTvPrice.setText(car.getPriceInfo());
        myCarListViewHolder.mTvTime.setText(car.getEqTimeInfo());
        myCarListViewHolder.mTvUpdateTime.setText(car.getUpdateTimeStr());
        // The area text gets a " | " separator in front; a null area would show as the word null
        // through string concatenation.
        myCarListViewHolder.mTvCity.setText(" | " + car.getAreaInfo());

        // Both branches set visibility because a recycled row may still carry the sold badge from
        // an item it showed before.
        if (car.getShowSold())
        {
            myCarListViewHolder.mIvSold.setVisibility(View.VISIBLE);
        } else
        {
            myCarListViewHolder.mIvSold.setVisibility(View.GONE);
        }
        // The tag is rewritten on every bind, so the listener reads the row's current item and not
        // the one bound when the row was first used.
        myCarListViewHolder.mRlMid.setTag(car);
        myCarListViewHolder.mRlMid.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EquipMentListEntity tag = (EquipMentListEntity) v.getTag();
                // Nothing opens when the tag is missing or the detail URL is null or empty.
                if (tag != null && !TextUtils.isEmpty(tag.getDetailUrl()))
                {
                    String detailUrl = tag.getDetailUrl();
                    // The marker is appended with the right separator: "/d?id=3" becomes
                    // "/d?id=3&otype=1", and "/d" becomes "/d?otype=1".
                    if (detailUrl.contains("?")) {
                        detailUrl = detailUrl + "&otype=1";
                    } else {
                        detailUrl = detailUrl + "?otype=1";
                    }
                    mContext.startActivity(CarDetailActivity.buildIntent(
                            mContext,
                            tag.getEqId() ,
                            tag.getEqTitle(),
                            tag.getPriceInfo(),
                            tag.getMidImageUrl(), detailUrl));
                }
            }
        });
        // 已到期显示到期标志
        if(car.getWhetherExpired()){
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.VISIBLE);
        }else{
            myCarListViewHolder.mIvWhetherExpired.setVisibility(View.GONE);
        }
        //展示人
        myCarListViewHolder.tvManagerName.setText(car.getOwnerName());
        //发送设备
        myCarListViewHolder.tvSendToIM.setTag(car);
        myCarListViewHolder.tvSendToIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipMentListEntity item = (EquipMentListEntity) v.getTag();
                // Login state changes only the action label of the analytics event; the bus post
                // below happens either way.
                if(!ZalneVoGlobal.getInst().isLogin()){
                    SensorsEventKey.E82EventKey(mContext, "全部在售", "发送设备-未登录");
                }else{
                    SensorsEventKey.E82EventKey(mContext, "全部在售", "发送设备");
                }
                FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, item);
            }
        });

        // A sold item hides both the send button and its container, whatever the owner fields
        // hold.
        if(car.getShowSold()){
            myCarListViewHolder.tvSendToIM.setVisibility(View.GONE);
            myCarListViewHolder.rlIM.setVisibility(View.GONE);
        }else{
            myCarListViewHolder.tvSendToIM.setVisibility(View.VISIBLE);
            myCarListViewHolder.rlIM.setVisibility(View.VISIBLE);
            // 设置rlIM是否显示
            boolean hideSendIM =
                    !TextUtils.isEmpty(car.getOwnerName()) && car.getShowImSendBut() ? false : true;
            myCarListViewHolder.rlIM.setVisibility(hideSendIM ? View.GONE : View.VISIBLE);
		}
    }

    @Override
    protected int getViewResource()
    {
        return R.layout.item_on_sale_device;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view)
    {
        return new MyCarListViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding avoids repeated findViewById
     * calls.
     */
    class MyCarListViewHolder extends RecyclerView.ViewHolder
    {
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvPrice;
        TextView mTvTime;
        TextView mTvUpdateTime;
        RelativeLayout mRlMid;
        ImageView mIvSold;
        ImageView mIvWhetherExpired;
        TextView mTvCity;

        //展示人
        TextView tvManagerName;
        //发送设备
        TextView tvSendToIM;
        RelativeLayout rlIM;

        MyCarListViewHolder(View itemView)
        {
            super(itemView);
            // Each id must exist in item_on_sale_device, or the field is null and dataRead fails
            // when it uses it.
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_equm_city);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvUpdateTime = (TextView) itemView.findViewById(R.id.tv_update_time);
            mIvSold = (ImageView) itemView.findViewById(R.id.iv_sold);
            mRlMid = (RelativeLayout) itemView.findViewById(R.id.mid);
            mIvWhetherExpired = (ImageView) itemView.findViewById(R.id.iv_whether_expired);

            rlIM = (RelativeLayout)itemView.findViewById(R.id.rlIM);
            tvManagerName = (TextView)itemView.findViewById(R.id.tvManagerName);
            tvSendToIM = (TextView)itemView.findViewById(R.id.tvSendToIM);
        }
    }
}
