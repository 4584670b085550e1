/*
 * Fills favourite-listing rows for a list adapter from FavorEntity objects. Each row shows the
 * image, title, price, a combined year/hours line, sold styling and inspection/warranty badges.
 * Taps on the delete button go to a Listener given at construction.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.FavorEntity;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyFavorAdapter extends ZalneVoBaseAdapter<FavorEntity> {

    /**
     * Called directly when the delete button is tapped; it is given the row's entity.
     */
    private Listener listener;

    public MyFavorAdapter(Context context, List<FavorEntity> list, Listener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected void dataRead(ZalneVoBaseAdapter.ViewHolder holder, int position) {
        // The holder returned by getViewHolder is always a MyFavorViewHeader, so this cast matches
        // it.
        final MyFavorViewHeader viewHolder = (MyFavorViewHeader) holder;
        final FavorEntity entity = list.get(position);

        viewHolder.picView.setImageURI(Uri.parse(entity.getImagepathtwo()));
        // Brand, model and category are joined with no separator, so any spacing has to come from
        // the values themselves.
        viewHolder.titleView.setText(entity.getBrand() + entity.getModel() + entity.getCategory());
        viewHolder.priceView.setText(StringUtil.formatPrice(context, entity.getPrice()));
        viewHolder.delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(entity);
            }
        });
        // Builds one line of the form "<year part> | <hours part>", where each part falls back to
        // its own placeholder string.
        String content = "";
        // The date arrives as a string, and both an empty value and "0" count as missing.
        if (!TextUtils.isEmpty(entity.getOutdate()) && !entity.getOutdate().equals("0")) {
            content += context.getString(R.string.new_out_date_format, entity.getOutdate());
        } else {
            content += context.getString(R.string.out_date_null);
        }
        // For hours, a null or zero value also selects the placeholder instead of the formatted
        // count.
        content += " | ";
        //设置小时数
        if (entity.getHours() == null || entity.getHours() == 0) {
            content += context.getString(R.string.hours_null);
        } else {
            content += context.getString(R.string.new_hours_format, entity.getHours());
        }

        viewHolder.hourNumView.setText(content);
        // Status id 4 turns on both the sold label and the shade over the picture; any other id
        // hides both.
        if (entity.getStatusId() == 4) {
            viewHolder.soldLabel.setVisibility(View.VISIBLE);
            //在我的收藏里面对已出售的车源图片遮罩
            viewHolder.shadeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.soldLabel.setVisibility(View.GONE);
            viewHolder.shadeView.setVisibility(View.GONE);
        }
        // Unlike the other list adapters, absent badges use INVISIBLE here, so each badge keeps
        // its slot and the row layout does not shift.
        if (entity.getIsInspect() && entity.getIsQuality()) {
            viewHolder.testIcon.setVisibility(View.VISIBLE);
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
        } else if (entity.getIsQuality()) {
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
            viewHolder.testIcon.setVisibility(View.INVISIBLE);
        } else if (entity.getIsInspect()) {
            viewHolder.warrantyIcon.setVisibility(View.INVISIBLE);
            viewHolder.testIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.warrantyIcon.setVisibility(View.INVISIBLE);
            viewHolder.testIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new MyFavorViewHeader(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_my_favor;
    }

    private static class MyFavorViewHeader extends ViewHolder {
        public SimpleDraweeView picView;
        public TextView titleView;
        public TextView priceView;
        public TextView delButton;
        public TextView hourNumView;
        public TextView soldLabel;
        public ImageView testIcon;
        public ImageView warrantyIcon;
        public View shadeView;

        protected MyFavorViewHeader(View itemView) {
            super(itemView);
            picView = ((SimpleDraweeView) itemView.findViewById(R.id.iv_pic));
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            hourNumView = (TextView) itemView.findViewById(R.id.tv_hour_num);
            delButton = (TextView) itemView.findViewById(R.id.tv_del_btn);
            soldLabel = (TextView) itemView.findViewById(R.id.tv_sold);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
            shadeView = itemView.findViewById(R.id.v_shade);
            // Alpha runs from 0 to 255, so the sold label background is drawn at about 59% opacity
            // and the shade at about 39%.
            soldLabel.getBackground().setAlpha(150);
            shadeView.getBackground().setAlpha(100);
        }
    }

    public interface Listener {
        void onDeleteClick(FavorEntity entity);
    }

}
