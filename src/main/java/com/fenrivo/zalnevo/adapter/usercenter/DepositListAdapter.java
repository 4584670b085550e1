/*
 * Lists deposit records in a RecyclerView, each row showing the equipment's image, name and info
 * plus a status that depends on whether the deposit is verified. The verified flag drives the
 * status text and colour, whether the completion time appears, and the action button's label. It
 * also becomes the action type passed to an optional ActionClickListener when that button is
 * tapped. Rows whose record lacks equipment data show a toast instead of being bound.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.usercenter.DepositEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<DepositEntity> mList;

    public DepositListAdapter(Context context, List<DepositEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Single listener slot; addOnActionClickListener replaces rather than adds, and while it is
     * null taps are ignored.
     */
    private ActionClickListener listener;

    public interface ActionClickListener {
        void onActionClicked(int actionType, Object target);
    }

    public void addOnActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses the one deposit row layout.
        return new DepositViewHolder(LayoutInflater.from(mContext).inflate(R.layout.deposit_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DepositViewHolder depositHolder = (DepositViewHolder) holder;
        DepositEntity itemData = mList.get(position);
        // Without bizObj or its equipmentDto nothing can be shown, so the method returns after the
        // toast and leaves the holder's views unchanged; the toast casts mContext to Activity, so
        // the adapter needs an Activity context.
        if (itemData.bizObj == null || itemData.bizObj.equipmentDto == null) {
            MyToast.showToast((Activity) mContext, "服务端数据异常，请联系您的铁甲经纪人");
            return;
        }
        depositHolder.mIvPic.setImageURI(Uri.parse(itemData.bizObj.equipmentDto.getImg()));
        // Verified records get the done string and colour, others the to-do string and colour.
        depositHolder.mTvStatus.setText(mContext.getString(itemData.getVerified() ? R.string.deposit_item_done_str : R.string.deposit_item_todo_str));
        depositHolder.mTvStatus.setTextColor(mContext.getResources().getColor(itemData.getVerified() ? R.color.c_62D792 : R.color.c_FF4757));
        depositHolder.mTvName.setText(itemData.bizObj.equipmentDto.getTitle());
        depositHolder.mTvInfo.setText(itemData.bizObj.equipmentDto.getInfo());
        depositHolder.mTvTime.setVisibility(itemData.getVerified() ? View.VISIBLE : View.GONE);
        if (itemData.getVerified()) {
            // nodeEndTime is multiplied by 1000 to give milliseconds, so 60 becomes 60000; when it
            // is empty the current time is shown, and a non-numeric value makes Long.parseLong
            // throw.
            depositHolder.mTvTime.setText(mContext.getString(R.string.deposit_item_done_time_str, TimeUtils.getFormatTime(TextUtils.isEmpty(itemData.nodeEndTime) ? System.currentTimeMillis() : Long.parseLong(itemData.nodeEndTime()) * 1000, "yyyy.MM.dd HH:mm:ss")));
        }
        depositHolder.tvAction.setText(mContext.getString(itemData.getVerified() ? R.string.deposit_item_view_str : R.string.deposit_item_go_str));
        // The tag carries the record so the listener reads the row's current record at tap time,
        // not one captured earlier.
        depositHolder.tvAction.setTag(itemData);
        depositHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositEntity depositEntity = (DepositEntity) view.getTag();
                if (listener != null) {
                    // Action type is 1 for verified records and 0 otherwise.
                    listener.onActionClicked(depositEntity.getVerified()?1:0, depositEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's six views once per inflated layout.
     */
    private class DepositViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;
        TextView mTvName;
        TextView mTvInfo;
        TextView mTvTime;
        TextView mTvStatus;
        TextView tvAction;

        public DepositViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvStatus = itemView.findViewById(R.id.tv_status_value);
            mIvPic = itemView.findViewById(R.id.iv_pic);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mTvTime = itemView.findViewById(R.id.tv_time);
            tvAction = itemView.findViewById(R.id.tv_action);

        }
    }
}
