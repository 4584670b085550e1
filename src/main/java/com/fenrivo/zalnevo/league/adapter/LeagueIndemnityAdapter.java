/*
 * Binds KeyValueParcelable items into rows that each have a single TextView, marking a row as
 * selected when its key is in a map supplied by the caller. The base adapter inflates the layout
 * from getViewResource, builds holders through getRecycleViewHolder and calls dataRead for each
 * position. dataRead reads mList and checks the map. The map is held by reference, and getMap
 * hands back the same object, so changes made to it show up the next time rows are bound. The
 * first row also gets special formatting on the tail of its text.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;
import java.util.Map;

public class LeagueIndemnityAdapter extends ZalneVoRecycleViewBaseAdapter<KeyValueParcelable> {

    private Map<Integer,KeyValueParcelable> mMap;


    public LeagueIndemnityAdapter(Context context, Map<Integer,KeyValueParcelable> map, List<KeyValueParcelable> list) {
        super(context, list);
        this.mMap = map;
    }
    @Override
    protected int getViewResource() {
        return R.layout.league_item_indemity;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View parent) {
        return new LeagueIndemnityViewHolder(parent);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        LeagueIndemnityViewHolder viewHolder = (LeagueIndemnityViewHolder) holder;
        KeyValueParcelable keyValueParcelable = mList.get(position);
        // A null map means no row is selected. Both branches set the color and the drawable
        // because a recycled holder keeps whatever the previous row left on it.
        if (null == mMap || !mMap.containsKey(keyValueParcelable.getKey())) {
            viewHolder.mTvLeagueName.setTextColor(ContextCompat.getColor(mContext,R.color.c_505050));
            viewHolder.mTvLeagueName.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolder.mTvLeagueName.setTextColor(ContextCompat.getColor(mContext,R.color.c_486CDC));
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.mipmap.icon_filter_item_selected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
            // first sized to its minimum width and height.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            viewHolder.mTvLeagueName.setCompoundDrawables(null, null, drawableRight, null);
        }

        // Only the first row is styled: characters from index 5 to the end become 32px and grey.
        // Its value must therefore be at least five characters long, or setSpan throws. For
        // example, a ten-character value keeps its first five characters plain and styles the last
        // five.
        if (position == 0){
            SpannableString value = new SpannableString(keyValueParcelable.getValue());
            value.setSpan(new AbsoluteSizeSpan(32), 5, keyValueParcelable.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体颜色
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_ABABAB)), 5, keyValueParcelable.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTvLeagueName.setText(value);
            viewHolder.mTvLeagueName.setLineSpacing(1.5f,1.5f);
            viewHolder.mTvLeagueName.setTextScaleX(1.1f);

        }else {
            viewHolder.mTvLeagueName.setText(keyValueParcelable.getValue());
        }


    }

    static class LeagueIndemnityViewHolder extends RecyclerView.ViewHolder{
        TextView mTvLeagueName;
        public LeagueIndemnityViewHolder(View itemView) {
            super(itemView);
            mTvLeagueName = (TextView) itemView.findViewById(R.id.tv_league_indemnify);

        }
    }
    public Map<Integer, KeyValueParcelable> getMap() {
        return mMap;
    }

}
