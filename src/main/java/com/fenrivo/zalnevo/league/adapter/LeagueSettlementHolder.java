/*
 * Holds the views of the settlement row layout, looked up once by id when the row is created. Both
 * settlement adapters write into these public fields directly. leagueTime and leagueRightArrow are
 * the views whose visibility those adapters change per row.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;

public class LeagueSettlementHolder extends RecyclerView.ViewHolder {
    public TextView leagueDesc;//描述
    public TextView leagueEquNumber;//设备编号
    public TextView leagueMoney;//金额

    public TextView leagueTime;
    public ImageView leagueRightArrow;

    public LeagueSettlementHolder(View itemView) {
        super(itemView);
        leagueDesc = itemView.findViewById(R.id.league_desc);
        leagueMoney = itemView.findViewById(R.id.league_money);
        leagueEquNumber = itemView.findViewById(R.id.league_equ_number);
        leagueTime = itemView.findViewById(R.id.league_time);

        leagueRightArrow = itemView.findViewById(R.id.league_right_arrow);
    }
}
