/*
 * Binds settlement detail entries into the same row layout and holder as the settlement list,
 * showing deal type, amount, creation time and device number. The type passed at construction
 * selects the row variant: NO_TIME hides the time view, NAMARL hides the right arrow, and any
 * other value, such as HAS_ARROW, leaves both visible. The amount's color follows its sign.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeagueSettlementDetail;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class LeagueSettlementDetailAdapter extends ZalneVoRecycleViewBaseAdapter<LeagueSettlementDetail> {
    public static final int NAMARL=0;//正常
    public static final int  NO_TIME=1; //没有时间
    public static final int  HAS_ARROW=2; //需要右边的箭头
    private OnItemClickListener listener;

    private int type;

    public LeagueSettlementDetailAdapter(Context context, List list, int type) {
        super(context, list);
        this.type=type;
    }

    @Override
    protected int getViewResource() {
        return R.layout.league_item_settlement;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View parent) {
        return new LeagueSettlementHolder(parent);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder baseHolder, int position) {
        LeagueSettlementHolder holder = (LeagueSettlementHolder) baseHolder;
        holder.leagueDesc.setText(mList.get(position).getDealTypeStr());
        holder.leagueMoney.setText(mList.get(position).getDealAmountStr());
        holder.leagueTime.setText(mList.get(position).getCreateTimeStr());

        // The device number is inserted into a string resource template.
        holder.leagueEquNumber.setText(mContext.getString(R.string.league_device_number_text,mList.get(position).getEqId()));
        if (type==NO_TIME){
            holder.leagueTime.setVisibility(View.GONE);
        }
        else    if (type==NAMARL){
            holder.leagueRightArrow.setVisibility(View.GONE);
        }
        // An amount string containing a minus sign anywhere, such as "-12.00", is shown green; any
        // other, such as "12.00", is shown red.
        if (mList.get(position).getDealAmountStr().contains("-")){
            holder.leagueMoney.setTextColor(ContextCompat.getColor(mContext,R.color.league_green));
        }
        else {
            holder.leagueMoney.setTextColor(ContextCompat.getColor(mContext,R.color.red_color));
        }
        // The click listener is set only if one exists at bind time. It receives the position and
        // entry captured at that bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, mList.get(position)));
        }

    }

    public void setItemOnclickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
