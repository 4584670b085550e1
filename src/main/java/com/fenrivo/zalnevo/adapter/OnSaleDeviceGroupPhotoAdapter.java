/*
 * Binds each equipment listing from the base adapter's dataList into an item_on_sale_device row
 * showing an image, title, price, time, update time and area, plus four badge icons. The
 * inspection and quality badges follow two flags, and the sold and expired badges follow one flag
 * each. Every badge is set to VISIBLE or GONE on each bind, so a recycled holder never keeps the
 * previous row's badges. Tapping the middle layout opens CarDetailActivity for that listing.
 */
package com.fenrivo.zalnevo.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OnSaleDeviceGroupPhotoAdapter extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {

    public OnSaleDeviceGroupPhotoAdapter(Activity context, List<EquipMentListEntity> lists) {
        super(context, lists);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_on_sale_device;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new MyCarListViewHolder(view);
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder baseHolder, int position) {
        // The cast holds because createViewHolder is the only place this adapter makes holders,
        // and it always returns a MyCarListViewHolder.
        MyCarListViewHolder holder = (MyCarListViewHolder) baseHolder;
        final EquipMentListEntity entity=dataList.get(position);
        String id=String.valueOf(entity.getEqId());
        holder.photoView.setImageURI(Uri.parse(entity.getMidImageUrl()));
        holder.nameText.setText(entity.getEqTitle());
        holder.priceText.setText(entity.getPriceInfo());
        holder.timeText.setText(entity.getEqTimeInfo());
        holder.updateTimeText.setText(entity.getUpdateTimeStr());
        // The area gets a separator prefix, so an area of "Shanghai" shows as " | Shanghai".
        holder.cityText.setText(" | "+entity.getAreaInfo());
        // The four branches cover every combination of the two flags, and each branch sets both
        // icons. The net effect is that testIcon mirrors the inspect flag and warrantyIcon mirrors
        // the quality flag.
        if(entity.getShowInspect()&&entity.getShowQuality()){
            holder.testIcon.setVisibility(View.VISIBLE);
            holder.warrantyIcon.setVisibility(View.VISIBLE);
        }else if (entity.getShowQuality()&&!entity.getShowInspect()){
            holder.warrantyIcon.setVisibility(View.VISIBLE);
            holder.testIcon.setVisibility(View.GONE);
        }else if (entity.getShowInspect()&&!entity.getShowQuality()){
            holder.warrantyIcon.setVisibility(View.GONE);
            holder.testIcon.setVisibility(View.VISIBLE);
        }else {
            holder.testIcon.setVisibility(View.GONE);
            holder.warrantyIcon.setVisibility(View.GONE);
        }

        if(entity.getShowSold()){
            holder.soldIcon.setVisibility(View.VISIBLE);
        }else{
            holder.soldIcon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and replaces the one left by the view's
        // previous row. It captures this position's final entity, so a click always opens the
        // listing the row currently shows.
        holder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listing without a detail URL ignores the tap. Otherwise the intent carries the
                // id, title, price, image URL, detail URL and both badge flags.
                if (entity != null && !TextUtils.isEmpty(entity.getDetailUrl())) {
                    String url = entity.getDetailUrl();
                    activity.startActivity(CarDetailActivity.buildIntent(activity, entity.getEqId(), entity.getEqTitle(), entity.getPriceInfo(), entity.getMidImageUrl(), url, entity.getShowInspect(), entity.getShowQuality()));
                }
            }
        });
        if(entity.getWhetherExpired()){
            holder.expiredIcon.setVisibility(View.VISIBLE);
        }else{
            holder.expiredIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set values on the cached
     * views.
     */
    private static class MyCarListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photoView;
        private TextView nameText;
        private TextView timeText;
        private TextView cityText;
        private TextView priceText;
        private TextView updateTimeText;
        private ImageView soldIcon;
        private ImageView testIcon;
        private ImageView warrantyIcon;
        private RelativeLayout midLayout;
        private ImageView expiredIcon;

        protected MyCarListViewHolder(View normalView) {
            super(normalView);
            photoView = (SimpleDraweeView) normalView.findViewById(R.id.iv_pic);
            nameText = (TextView) normalView.findViewById(R.id.tv_name);
            timeText = (TextView) normalView.findViewById(R.id.tv_time);
            cityText = (TextView) normalView.findViewById(R.id.tv_equm_city);
            priceText = (TextView) normalView.findViewById(R.id.tv_price);
            updateTimeText = (TextView) normalView.findViewById(R.id.tv_update_time);
            soldIcon = (ImageView) normalView.findViewById(R.id.iv_sold);
            testIcon = (ImageView) normalView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) normalView.findViewById(R.id.iv_warranty_equip);
            midLayout = (RelativeLayout) normalView.findViewById(R.id.mid);
            expiredIcon=(ImageView)normalView.findViewById(R.id.iv_whether_expired);
        }
    }
}
