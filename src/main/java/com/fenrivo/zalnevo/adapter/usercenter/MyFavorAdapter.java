/*
 * Binds favorite items to list rows for ZalneVoBaseAdapter. The overrides supply the row layout, a
 * holder that looks up the row's child views, and the binding for each position. Tapping a row's
 * delete button only reports the entity through Listener; the adapter itself does not remove it
 * from mList.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.ZalneVoBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.FavorEntity;

import java.util.List;

/**
 * 我的收藏适配器
 */
public class MyFavorAdapter extends ZalneVoBaseAdapter<FavorEntity> {

    /**
     * Implementers receive the entity of the tapped row and decide how to drop it and refresh the
     * list.
     */
    public interface Listener{
        void cancelFavor(FavorEntity entity);
    }

    /**
     * Each row's delete button calls this without a null check, so a null listener fails on the
     * first tap.
     */
    private Listener mListener;

    public MyFavorAdapter(Context context, List<FavorEntity> list, Listener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    protected int getViewResource() {           // 获取整个条目的布局文件
        return R.layout.item_my_favor;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {     // 获取viewHolder
        return new MyFavorViewHeader(view);
    }

    @Override
    protected void dataRead(ViewHolder viewHolder, int nPos) {      // 对数据和视图进行绑定
        MyFavorViewHeader holder = (MyFavorViewHeader) viewHolder;
        // Declared final so the anonymous click listener below captures the entity of this
        // position.
        final FavorEntity entity = mList.get(nPos);
        holder.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        holder.mTvTitle.setText(entity.getEqTitle());   // 标题
        // Prices containing 万 or equal to 面议 are shown as-is, and any other text goes through
        // StringUtil.isZero. An empty price clears the TextView.
        if(!TextUtils.isEmpty(entity.getPriceInfo())) { //价格
            if (entity.getPriceInfo().contains("万") || entity.getPriceInfo().equals("面议")) {
                holder.mTvPrice.setText(entity.getPriceInfo());
            } else {
                holder.mTvPrice.setText(StringUtil.isZero(mContext, entity.getPriceInfo()));
            }
        } else {
            holder.mTvPrice.setText("");
        }

        // 取消收藏
        holder.mTvDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancelFavor(entity);
            }
        });


        holder.mTvHourNum.setText(entity.getEqTimeInfo());       // 小时数

        // The sold badge is explicitly hidden as well as shown, so a reused view does not keep the
        // badge from an earlier item.
        if (entity.getShowSold()) {
            holder.mTvSold.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSold.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the six child views once when the row view is created, so binding does not search
     * the view tree again.
     */
    private static class MyFavorViewHeader extends ViewHolder {
        public SimpleDraweeView mIvPic;
        public TextView mTvTitle;
        public TextView mTvPrice;
        public TextView mTvHourNum;
        public TextView mTvDelBtn;
        public TextView mTvSold;

        protected MyFavorViewHeader(View itemView) {
            super(itemView);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvHourNum = (TextView) itemView.findViewById(R.id.tv_hour_num);
            mTvDelBtn = (TextView) itemView.findViewById(R.id.tv_del_btn);
            mTvSold = (TextView) itemView.findViewById(R.id.tv_sold);
            // Alpha runs from 0 to 255, so 150 draws the sold badge background about 59 percent
            // opaque.
            mTvSold.getBackground().setAlpha(150);
        }
    }
}
