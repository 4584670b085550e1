/*
 * Binds each equipment listing row from an EquipMentListEntity and sends the row's button taps to
 * an OnListener supplied by the hosting screen. The adapter only returns the row layout and a
 * holder that caches the row's views, and bindItemViewHolder casts that holder back to read them.
 * On each bind it fills text and two-colour spans, then sets the visibility, styling and click
 * handlers of the status, edit, sold, inspect, refresh and update-price controls from the entity's
 * flags. Because a holder is reused for different rows, each branch sets a view both ways instead
 * of relying on its previous state. Taps on the middle area open the detail screen directly,
 * without going through the listener.
 */
package com.fenrivo.zalnevo.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyCarListAdatper extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {
    /**
     * May be null; every listener call in this class checks for null first, so a null listener
     * makes those buttons do nothing, while the detail-screen tap still works.
     */
    private OnListener listener;
    /**
     * Kept as an Activity, not just a Context, because the middle-area tap calls startActivity on
     * it; it also supplies strings and colours.
     */
    private Activity activity;

    public MyCarListAdatper(Activity activity, List<EquipMentListEntity> list, OnListener listener) {
        super(activity, list);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder below is what builds every holder this adapter
        // binds.
        final MyCarListViewHolder viewHolder = (MyCarListViewHolder) holder;
        final EquipMentListEntity entity = list.get(position);
        // The id as text is needed twice: once inside the formatted number line, and once for its
        // length, which marks where the coloured suffix starts.
        String eid = String.valueOf(entity.getEqId());

        viewHolder.picView.setImageURI(Uri.parse(entity.getMidImageUrl()));
        viewHolder.nameView.setText(entity.getEqTitle());
        viewHolder.priceView.setText(entity.getPriceInfo());
        viewHolder.equipNumView.setText(activity.getString(R.string.equment_num, eid));
        viewHolder.timeView.setText(entity.getEqTimeInfo());
        // The separator is put in front of the area so that the city reads as a continuation of
        // the time text beside it.
        viewHolder.cityView.setText(" | " + entity.getAreaInfo());
        //设置我的车源详情页浏览次数
        viewHolder.browseNumView.setText(activity.getString(R.string.browsecnt, entity.getBrowseCnt().toString()));
        // The span boundary is the text length minus the id length, so the id is assumed to end
        // the formatted text. For example, a 10-character line ending in id "1234" gets the prefix
        // colour on 0..6 and the suffix colour on 6..10.
        SpannableString browse = new SpannableString(viewHolder.equipNumView.getText().toString());
        browse.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.my_car_list_equipid_prefix)), 0,
                viewHolder.equipNumView.getText().toString().length() - eid.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        browse.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.my_car_list_equipid_suffix)),
                viewHolder.equipNumView.getText().toString().length() - eid.length(), viewHolder.equipNumView.getText().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.equipNumView.setText(browse);
        // Three spans are laid over the browse-count text: c5 on the first two characters, c2 from
        // character 2 to the end, and c5 again on the final character. The third span is added
        // last, so it recolours the end of the c2 range. These offsets assume the formatted string
        // has at least two characters before the count.
        SpannableString browseNpm = new SpannableString(viewHolder.browseNumView.getText().toString());
        browseNpm.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c5)), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        browseNpm.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c2)), 2, viewHolder.browseNumView.getText().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        browseNpm.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c5)), viewHolder.browseNumView.getText().toString().length() - 1, viewHolder.browseNumView.getText().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.browseNumView.setText(browseNpm);
        //设置我的车源详情页访问次数
        viewHolder.seeNumView.setText(activity.getString(R.string.visitcnt, entity.getVisitCnt().toString()));
        // Uses the same three-span layout as the browse count, with c5 at both ends and c2 in
        // between.
        SpannableString visitCnt = new SpannableString(viewHolder.seeNumView.getText().toString());
        visitCnt.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c5)), 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        visitCnt.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c2)), 2, viewHolder.seeNumView.getText().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        visitCnt.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c5)), viewHolder.seeNumView.getText().toString().length() - 1, viewHolder.seeNumView.getText().toString().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.seeNumView.setText(visitCnt);

        // Clears any handler left by a previously bound entity, so a row without status detail
        // never forwards a tap for another entity.
        viewHolder.statusValueView.setOnClickListener(null);

        viewHolder.statusValueView.setText(entity.getStatusTitle());

        // A status tap is forwarded only when the entity has detail text to show. Otherwise the
        // view is explicitly made non-clickable.
        if (!entity.getStatusDetail().isEmpty()) {
            viewHolder.statusValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStatusClick(entity);
                    }
                }
            });
        } else {
            viewHolder.statusValueView.setClickable(false);
        }
        // The two badges are independent. The four branches cover every true/false combination,
        // and absent badges are GONE, so the layout closes up the space.
        if (entity.getShowInspect() && entity.getShowQuality()) {
            viewHolder.testIcon.setVisibility(View.VISIBLE);
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
        } else if (entity.getShowQuality() && !entity.getShowInspect()) {
            viewHolder.warrantyIcon.setVisibility(View.VISIBLE);
            viewHolder.testIcon.setVisibility(View.GONE);
        } else if (entity.getShowInspect() && !entity.getShowQuality()) {
            viewHolder.warrantyIcon.setVisibility(View.GONE);
            viewHolder.testIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.testIcon.setVisibility(View.GONE);
            viewHolder.warrantyIcon.setVisibility(View.GONE);
        }
        //判断是否能够编辑
        if (entity.getCanEdit()) {
            // The edit button only changes visibility here; its click handler is attached further
            // down on every bind.
            viewHolder.statusEditView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusEditView.setVisibility(View.GONE);
        }
        //判断是已出售还是请选择
        if (entity.getShowSold()) {
            // A sold entity swaps the status value and order-status area for the sold badge, and
            // the reverse happens otherwise.
            viewHolder.statusSoldView.setVisibility(View.VISIBLE);
            viewHolder.soldIcon.setVisibility(View.VISIBLE);
            viewHolder.statusValueView.setVisibility(View.GONE);
            viewHolder.orderStatusLayout.setVisibility(View.GONE);
        } else {
            viewHolder.statusSoldView.setVisibility(View.GONE);
            viewHolder.soldIcon.setVisibility(View.GONE);
            viewHolder.orderStatusLayout.setVisibility(View.VISIBLE);
            viewHolder.statusValueView.setVisibility(View.VISIBLE);
        }
        // This runs after the sold block and sets statusSoldView again, so that view's final
        // visibility depends only on getCanSell.
        if (entity.getCanSell()) {
            viewHolder.statusSoldView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusSoldView.setVisibility(View.GONE);
        }
        if(entity.getCanInspect()){
            viewHolder.applyInspectView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.applyInspectView.setVisibility(View.GONE);
        }
        // A visible refresh button is first given the active orange style and made clickable. When
        // refreshing is not allowed, the inner else branch replaces that style with the grey one.
        if (entity.getShowRefreshBtn()) {
            viewHolder.statusRefreshView.setVisibility(View.VISIBLE);
            viewHolder.statusRefreshView.setBackgroundResource(R.drawable.orange_edit_text_style);
            viewHolder.statusRefreshView.setTextColor(activity.getResources().getColor(R.color.c2));
            viewHolder.statusRefreshView.setClickable(true);
            if (entity.getCanRefresh()) {
                viewHolder.statusRefreshView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The button itself is passed along so the listener can change it, for
                            // example its text or enabled state, after a refresh.
                            listener.onRefreshClick(entity, viewHolder.statusRefreshView);
                        }
                    }
                });
            } else {
                viewHolder.statusRefreshView.setBackgroundResource(R.drawable.grey_refresh_text_style);
                viewHolder.statusRefreshView.setTextColor(activity.getResources().getColor(R.color.repair_item_hint_color));
                viewHolder.statusRefreshView.setClickable(false);
            }
        } else {
            viewHolder.statusRefreshView.setVisibility(View.GONE);
        }
        //更新价格按钮随刷新按钮一起显示
        if (entity.getShowRefreshBtn()) {
            viewHolder.updatePriceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.updatePriceView.setVisibility(View.GONE);
        }
        // The edit, sold and inspect handlers are attached on every bind whatever the flags say;
        // when a view is GONE it receives no taps.
        viewHolder.statusEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(entity);
                }
            }
        });
        viewHolder.statusSoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSoldClick(entity);
                }
            }
        });
        viewHolder.applyInspectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInspectClick(entity);
                }
            }
        });
        // Does nothing when the entity or its detail URL is empty. Otherwise it starts
        // CarDetailActivity directly with the entity's id, title, price, image and badge flags.
        viewHolder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity == null || TextUtils.isEmpty(entity.getDetailUrl())){
                    return;
                }
                String url = entity.getDetailUrl();
                // Appends the parameter with the correct separator: "detail/5" becomes
                // "detail/5?otype=1", and "detail/5?a=2" becomes "detail/5?a=2&otype=1".
                if (url.contains("?")) {
                    url += "&otype=1";
                } else {
                    url += "?otype=1";
                }
                activity.startActivity(CarDetailActivity.buildIntent(activity, entity.getEqId(), entity.getEqTitle(), entity.getPriceInfo(),
                        entity.getMidImageUrl(), url, entity.getShowInspect(), entity.getShowQuality()));
            }
        });
        viewHolder.updatePriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The analytics event is recorded only when a listener exists, and it is
                    // recorded before the callback runs.
                    MobclickAgent.onEvent(activity, "MyCarUpdatePrice");
                    listener.onUpdatePriceClick(entity);
                }
            }
        });
        // Set on every bind, so a reused row never keeps the expired badge from an earlier entity.
        if (entity.getWhetherExpired()) {
            viewHolder.expiredIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expiredIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_car_list;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new MyCarListViewHolder(view);
    }

    /**
     * Looks up every child view once per inflated row, so binds read fields instead of calling
     * findViewById again.
     */
    private static class MyCarListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView picView;
        private TextView nameView;
        private TextView equipNumView;
        private TextView timeView;
        private TextView priceView;
        private TextView cityView;
        private TextView browseNumView;
        private TextView seeNumView;
        private TextView statusValueView;
        private TextView statusEditView;
        private TextView statusSoldView;
        private TextView applyInspectView;
        private RelativeLayout orderStatusLayout;
        private ImageView soldIcon;
        private ImageView testIcon;
        private ImageView warrantyIcon;
        private TextView statusRefreshView;
        private RelativeLayout midLayout;
        private TextView updatePriceView;
        private ImageView expiredIcon;

        protected MyCarListViewHolder(View itemView) {
            super(itemView);
            picView = ((SimpleDraweeView) itemView.findViewById(R.id.iv_pic));
            equipNumView = (TextView) itemView.findViewById(R.id.tv_equ_num);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            cityView = (TextView) itemView.findViewById(R.id.tv_equm_city);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            browseNumView = (TextView) itemView.findViewById(R.id.tv_browse_num);
            seeNumView = (TextView) itemView.findViewById(R.id.tv_see_num);
            statusValueView = (TextView) itemView.findViewById(R.id.tv_status_value);
            statusEditView = (TextView) itemView.findViewById(R.id.tv_status_edit);
            statusSoldView = (TextView) itemView.findViewById(R.id.tv_status_sold);
            applyInspectView = (TextView) itemView.findViewById(R.id.tv_apply_inspect);
            soldIcon = (ImageView) itemView.findViewById(R.id.iv_sold);
            orderStatusLayout = (RelativeLayout) itemView.findViewById(R.id.ll_order_status);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
            statusRefreshView = (TextView) itemView.findViewById(R.id.tv_status_refresh);
            midLayout = (RelativeLayout) itemView.findViewById(R.id.mid);
            updatePriceView = (TextView) itemView.findViewById(R.id.tv_status_update_price);
            expiredIcon = (ImageView) itemView.findViewById(R.id.iv_whether_expired);
        }
    }

    /**
     * Row callbacks for the hosting screen. Each callback receives the bound entity, and
     * onRefreshClick also receives the refresh button.
     */
    public interface OnListener {
        void onEditClick(EquipMentListEntity entity);

        void onSoldClick(EquipMentListEntity entity);

        void onRefreshClick(EquipMentListEntity entity, TextView refreshBtn);

        void onStatusClick(EquipMentListEntity entity);

        void onInspectClick(EquipMentListEntity entity);

        void onUpdatePriceClick(EquipMentListEntity entity);
    }

}
