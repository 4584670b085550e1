/*
 * Binds each FavorEntity in the list to a row built from item_my_favor, filling the image, title,
 * price, time text and sold badge. Taps on the row's delete view are handed to the Listener given
 * at construction. getViewHolder builds the MyFavorViewHeader that dataRead later casts back, so
 * both methods must keep using that holder type.
 */
package com.fenrivo.zalnevo.userviews.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ViewHolder;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.List;

public class MyFavorAdapter extends ZalneVoBaseAdapter<FavorEntity> {

    public interface Listener {
        public void cancelFavor(FavorEntity entity);
    }

    /**
     * Set once in the constructor; it receives the entity of whichever row's delete view was
     * tapped.
     */
    private Listener mListener;

    public MyFavorAdapter(Context context, List<FavorEntity> list, Listener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected void dataRead(ViewHolder holder, int position) {
        MyFavorViewHeader header = (MyFavorViewHeader) holder;
        // Declared final so the click listener below can capture the entity of this exact
        // position.
        final FavorEntity entity = mList.get(position);
        header.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        header.mTvTitle.setText(entity.getEqTitle());
        // A price containing "万" or equal to "面议" is shown as it stands. Any other non-empty value
        // goes through StringUtil.isZero. An empty price clears the view.
        if (!TextUtils.isEmpty(entity.getPriceInfo())) {
            if (entity.getPriceInfo().contains("万") || entity.getPriceInfo().equals("面议")) {
                header.mTvPrice.setText(entity.getPriceInfo());
            } else {
                header.mTvPrice.setText(StringUtil.isZero(mContext, entity.getPriceInfo()));
            }
        } else {
            header.mTvPrice.setText("");
        }
        // A new listener is attached on every bind and replaces the one from the row's earlier
        // use. This way a tap on a recycled view reports the entity it shows now.
        header.mTvDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancelFavor(entity);
            }
        });
        header.mTvHourNum.setText(entity.getEqTimeInfo());
        // Visibility is set in both branches because a recycled row still carries the badge state
        // of the entity it showed before.
        if (entity.getShowSold()){
            header.mTvSold.setVisibility(View.VISIBLE);
        }else{
            header.mTvSold.setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new MyFavorViewHeader(convertView);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_favor;
    }

    /**
     * Looks up the six child views once per inflated row so that each bind reuses them.
     */
    private static class MyFavorViewHeader extends ViewHolder {
        public SimpleDraweeView mIvPic;
        public TextView mTvTitle;
        public TextView mTvPrice;
        public TextView mTvHourNum;
        public TextView mTvDelBtn;
        public TextView mTvSold;

        protected MyFavorViewHeader(View view) {
            super(view);
            mIvPic = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvHourNum = (TextView) view.findViewById(R.id.tv_hour_num);
            mTvDelBtn = (TextView) view.findViewById(R.id.tv_del_btn);
            mTvSold = (TextView) view.findViewById(R.id.tv_sold);
            // Drawable alpha runs from 0 to 255, so 150 leaves the sold badge's background about
            // 59% opaque.
            mTvSold.getBackground().setAlpha(150);

        }
    }
}
