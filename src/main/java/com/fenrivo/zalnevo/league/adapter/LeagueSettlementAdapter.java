/*
 * Binds payment records into settlement rows through the shared LeagueSettlementHolder. Each row
 * shows the settlement id, the payment time, the payment amount with its tail in red, and the
 * payment status. dataRead reads the record at each position from mList and attaches the click
 * listener if one has been set.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.entity.LeaguePaymentRecord;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class LeagueSettlementAdapter extends ZalneVoRecycleViewBaseAdapter<LeaguePaymentRecord> {
    public static final int PAYMENT=1;//已结算
    public static final int  UN_PAYMENT=2; //未结算
    private OnItemClickListener listener;
    /**
     * One red span instance is reused for the amount text of every row.
     */
    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
    private int type;

    public LeagueSettlementAdapter(Context context, List list,int type) {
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

        // The settlement id is inserted into a string resource template.
        holder.leagueMoney.setText(mContext.getString(R.string.league_settled_id_text, mList.get(position).getSettlementId()));

        holder.leagueTime.setText(mList.get(position).getPayTimeStr());


            SpannableString spannableString = new SpannableString(mContext.getString(R.string.league_settled_amount_text,
                    mList.get(position).getPayAmountStr()));
            // Text from index 5 to the end turns red, so the formatted amount string must be at
            // least five characters long, or setSpan throws.
            spannableString.setSpan(span, 5, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.leagueDesc.setText(spannableString);

            holder.leagueRightArrow.setVisibility(View.GONE);

            holder.leagueEquNumber.setText(mList.get(position).getPayStatusStr());

            holder.leagueRightArrow.setVisibility(View.VISIBLE);



        // The listener is attached only at bind time, so rows bound before setItemOnclickListener
        // get no click handler until they are rebound. The lambda captures the position and record
        // from that bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, mList.get(position)));
        }

    }




    public void setItemOnclickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
