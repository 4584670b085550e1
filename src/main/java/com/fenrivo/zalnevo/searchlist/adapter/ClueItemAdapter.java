/*
 * Backs a RecyclerView whose rows are chosen by each ClueItemEntity's businessType: -1 is a header
 * with a phone field and a count-down button, 0 is a filter bar, 1 and 2 are sell and buy clue
 * cards, and any value below -1 is a footer whose exact value picks its state. The header holder
 * is kept in cVH when it is created. The public header methods work through cVH and do nothing, or
 * return null or false, until it exists. setFilter stores the filter labels that bindFilterItem
 * later reads. Row clicks reach the ClueItemClick listener as a ClueOptions value and are also
 * passed to SensorsDataAutoTrackHelper.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.StringUtil;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.ClueItemEntity;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.widget.FastLoginCountDownButton;
import com.fenrivo.zalnevo.widget.taglayout.BTagCloudLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fenrivo.zalnevo.searchlist.adapter.ClueItemAdapter.ClueOptions.*;

public class ClueItemAdapter extends RecyclerView.Adapter {

    /**
     * Actions reported to ClueItemClick; CLUE_SELL is sent with a phone string, every other option
     * with an entity or null.
     */
    public enum ClueOptions {
        CLUE_EQ_PUB,
        CLUE_BUY,
        CLUE_INSPECT,
        CLUE_SELL,
        CLUE_BRAND,
        CLUE_AREA,
        CLUE_TYPE,
        CLUE_HOME,
        CLUE_SELL_DETAIL,
        CLUE_BUY_DETAIL,
        CLUE_RELOAD
    }

    /**
     * Receiver for row clicks; the String overload receives only CLUE_SELL with the header's phone
     * text. All other options arrive through the entity overload, with null for header, filter and
     * reload taps.
     */
    public interface ClueItemClick {
        void onItemClick(ClueOptions item,ClueItemEntity itemData);
        void onItemClick(ClueOptions item,String itemData);
    }

    private Context mContext;
    private List<ClueItemEntity> mList;
    private ClueItemClick listener;
    /**
     * Current filter labels; a null or empty value means no selection and makes bindFilterItem
     * show its default text in the grey colour.
     */
    private String brand,businessType,area;

    public ClueItemAdapter(Context context, List<ClueItemEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Refreshes the header when the screen resumes. A logged-in user's count-down is stopped and
     * the button text is reset in every case. An empty phone field is refilled, first from the
     * stored CallCenterPhoneNumber preference, then from the logged-in user's mobile, else with an
     * empty string. notifyItemChanged(0) relies on the header being at position 0.
     */
    public void onResume() {
        if (cVH == null) return;
        if (ZalneVoGlobal.getInst().isLogin()){
            cVH.btnNext.stopCountDown();
        }
        cVH.btnNext.setText(mContext.getString(R.string.str_title_pre_about));
        if (cVH.etMobile.getText()==null||cVH.etMobile.getText().toString().length()==0){
            String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
            if (TextUtils.isEmpty(phone)) {
                phone = ZalneVoGlobal.getInst().getUser() == null ? "" : ZalneVoGlobal.getInst().getUser().getMobile();
            }
            cVH.etMobile.setText(phone);
        }
        notifyItemChanged(0);
    }

    /**
     * Stops any running count-down and restores the button's initial text, whatever the login
     * state.
     */
    public void initCountDown() {
        if (cVH == null) return;
        cVH.btnNext.stopCountDown();
        cVH.btnNext.setText(mContext.getString(R.string.str_title_pre_about));
        notifyItemChanged(0);
    }

    /**
     * Starts the header button's count-down and passes the same drawable for both background
     * arguments; returns quietly if the header hasn't been created.
     */
    public void startCountDown() {
        if (cVH == null||cVH.btnNext==null) return;
        cVH.btnNext.startCountDown();
        cVH.btnNext.setCountDownBackground(R.drawable.round_bg_dim_blue_ten, R.drawable.round_bg_dim_blue_ten);
        notifyItemChanged(0);
    }

    /**
     * Returns the header's current phone text, or null when the header or its field isn't
     * available yet, so callers must handle null.
     */
    public String getPhoneNumber() {
        if (cVH == null||cVH.etMobile==null||cVH.etMobile.getText()==null) return null;
        return cVH.etMobile.getText().toString();
    }

    /**
     * Reads the button's isStart flag; false before the header exists.
     */
    public boolean getStarted() {
        if (cVH == null||cVH.btnNext==null) return false;
        return cVH.btnNext.isStart;
    }

    /**
     * Returns early only when all three arguments equal the stored values, which avoids a redraw.
     * The comparison is against the stored values after they were turned into null. So passing
     * "不限" again after it was stored as null does not match, and the filter row is rebound. "不限"
     * for brand and "全部地区" for area are stored as null so the filter row shows its defaults;
     * businessType is stored as given.
     */
    public void setFilter(String brand, String businessType, String area) {
        if (TextUtils.equals(this.brand, brand) && TextUtils.equals(this.businessType, businessType)
                && TextUtils.equals(this.area, area)) {
            return;
        }
        this.brand = brand;
        if (TextUtils.equals("不限", brand)) this.brand = null;
        this.businessType = businessType;
        this.area = area;
        if (TextUtils.equals("全部地区", area)) this.area = null;
        // The filter row is expected at position 1, right after the header.
        notifyItemChanged(1);
    }

    public void setListener(ClueItemClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw businessType is the view type, so footer codes such as -2 and -4 count as
        // separate view types even though all of them are created as ClueFooterVH.
        return mList.get(position).getBusinessType();//当前position所代表的值就是当前的viewType
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 inflates the header and keeps it in cVH so the public header methods can reach it; a
        // recreated header replaces the earlier reference.
        if (viewType == -1) {
            cVH = new ClueHeaderVH(LayoutInflater.from(mContext).inflate(R.layout.item_clue_header, parent, false));
            return cVH;
        } else if (viewType == 0) {
            return new ClueFilterVH(LayoutInflater.from(mContext).inflate(R.layout.item_clue_filter, parent, false));
        } else if (viewType == 1) {
            return new ClueSellVH(LayoutInflater.from(mContext).inflate(R.layout.item_clue_sell, parent, false));
        } else if (viewType == 2) {
            return new ClueBuyVH(LayoutInflater.from(mContext).inflate(R.layout.item_clue_buy, parent, false));
        } else if (viewType < -1) {
            return new ClueFooterVH(LayoutInflater.from(mContext).inflate(R.layout.list_footer, parent, false));
        } else {
            return new ClueSellVH(LayoutInflater.from(mContext).inflate(R.layout.item_clue_sell, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same businessType that picked the holder, so each cast matches the
        // holder built in onCreateViewHolder.
        int type = mList.get(position).getBusinessType();//当前position所代表的值就是当前的viewType
        if (type == -1) {
            bindHeaderItem((ClueHeaderVH) holder,position);
        } else if (type == 0) {
            bindFilterItem((ClueFilterVH) holder, position);
        } else if (type == 1) {
            bindSellItem((ClueSellVH) holder, position);
        } else if (type == 2) {
            bindBuyItem((ClueBuyVH) holder, position);
        } else if (type < -1) {
            bindFooterItem((ClueFooterVH) holder, position);
        }
    }

    private void bindHeaderItem(final ClueHeaderVH vh, int position) {

    }

    private void bindFilterItem(final ClueFilterVH vh, int position) {

        // Filter taps report only the option with a null entity through the private onItemClick,
        // so the listener gets them on its entity overload.
        vh.rlBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(CLUE_BRAND, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vh.rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(CLUE_AREA, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vh.rlBusinessType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(CLUE_TYPE, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Null or empty values show the default labels, and getColor then paints them grey; a
        // chosen value gets the highlight colour.
        vh.tvBrand.setText(TextUtils.isEmpty(brand) ? "全部品牌" : brand);
        vh.tvArea.setText(TextUtils.isEmpty(area) ? "全部区域" : area);
        vh.tvBusinessType.setText(TextUtils.isEmpty(businessType) ? "全部类型" : businessType);

        vh.tvBrand.setTextColor(getColor(brand));
        vh.tvArea.setTextColor(getColor(area));
        // A businessType equal to "全部类型" is coloured as if empty, since setFilter stores it
        // unchanged rather than as null.
        vh.tvBusinessType.setTextColor(getColor(TextUtils.equals(businessType
                , "全部类型") ? "" : businessType));

    }

    private void bindSellItem(final ClueSellVH vh, final int position) {
        ClueItemEntity entity = mList.get(position);

        bindOwnerItem(vh, position);

        vh.sdImage.setImageURI(entity.getFirstImgUrl());
        vh.tvTitle.setText(entity.getTitle());
        // Labels arrive as one ';'-separated string. One leading and one trailing ';' are trimmed
        // before splitting, so ";a;b;" becomes "a;b" and then the tags a and b. mTags is refilled
        // in place and setAdapter is called again so the tag cloud redraws from the shared list.
        // ClueTagItemAdapter draws the first tag with the price layout.
        if (TextUtils.isEmpty(entity.getLabel())) vh.btTags.setVisibility(View.GONE);
        else {
            String labels = entity.getLabel();
            if (labels.startsWith(";") && labels.length() > 1) labels = labels.substring(1);
            if (labels.endsWith(";") && labels.length() > 1) labels = labels.substring(0, labels.length() - 1);
            if (vh.mTags.size() > 0) vh.mTags.clear();
            vh.mTags.addAll(Arrays.asList(labels.split(";")));
            vh.btTags.setAdapter(vh.mAdapter);
            if (vh.mTags != null && vh.mTags.size()>0) vh.btTags.setVisibility(View.VISIBLE);
        }
        vh.tvDesc.setText(entity.getRemarks());
        vh.tvDesc.setVisibility(TextUtils.isEmpty(entity.getRemarks()) ? View.GONE : View.VISIBLE);
        // updateTime must hold a numeric string, because Long.parseLong throws on anything else;
        // only hour and minute are shown.
        vh.tvDate.setText(TimeUtils.getFormatTime(Long.parseLong(entity.getUpdateTime()), "HH:mm"));

        // The entity is stored as the view's tag and read back on click, so a recycled view
        // reports the item it was most recently bound to.
        vh.clSell.setTag(entity);
        vh.clSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测到所属板块相对应的小部件也必须进行埋点处理
                if (view.getTag() != null && view.getTag() instanceof ClueItemEntity) {
                    onItemClick(CLUE_SELL_DETAIL, (ClueItemEntity) view.getTag());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
        });
    }

    /**
     * Buy card: it has the same owner strip, title, time, tags and remarks as the sell card, but
     * no image, and its taps report CLUE_BUY_DETAIL.
     */
    private void bindBuyItem(final ClueBuyVH vh, final int position) {
        ClueItemEntity entity = mList.get(position);

        bindOwnerItem(vh, position);

        vh.tvTitle.setText(entity.getTitle());
        vh.tvDate.setText(TimeUtils.getFormatTime(Long.parseLong(entity.getUpdateTime()), "HH:mm"));
        if (TextUtils.isEmpty(entity.getLabel())) vh.btTags.setVisibility(View.GONE);
        else {
            String labels = entity.getLabel();
            if (labels.startsWith(";") && labels.length() > 1) labels = labels.substring(1);
            if (labels.endsWith(";") && labels.length() > 1) labels = labels.substring(0, labels.length() - 1);
            if (vh.mTags.size() > 0) vh.mTags.clear();
            vh.mTags.addAll(Arrays.asList(labels.split(";")));
            vh.btTags.setAdapter(vh.mAdapter);
            if (vh.mTags != null && vh.mTags.size()>0) vh.btTags.setVisibility(View.VISIBLE);
        }
        vh.tvDesc.setText(entity.getRemarks());
        vh.tvDesc.setVisibility(TextUtils.isEmpty(entity.getRemarks()) ? View.GONE : View.VISIBLE);

        vh.clBuy.setTag(entity);
        vh.clBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测到所属板块相对应的小部件也必须进行埋点处理
                if (view.getTag() != null && view.getTag() instanceof ClueItemEntity) {
                    onItemClick(CLUE_BUY_DETAIL, (ClueItemEntity) view.getTag());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
        });
    }

    /**
     * Chooses the footer state from the exact code: -2 shows the failed block with its reload
     * button and -3 the empty block. -4 shows the more block with the no-more-data text, and -5 or
     * lower shows the more block with the loading text. For example, -2 hides llMore because -2 >
     * -4, while -5 shows it with the loading text.
     */
    private void bindFooterItem(final ClueFooterVH vh, int position) {
        ClueItemEntity entity = mList.get(position);
        vh.llEmpty.setVisibility(entity.getBusinessType() == -3 ? View.VISIBLE : View.GONE);
        vh.llFailed.setVisibility(entity.getBusinessType() == -2 ? View.VISIBLE : View.GONE);
        vh.llMore.setVisibility(entity.getBusinessType() > -4 ? View.GONE : View.VISIBLE);
        vh.tvNoData.setText(entity.getBusinessType() == -4 ? "没有更多数据了" : "努力加载中~");
    }

    /**
     * Fills the owner strip shared by sell and buy cards; an empty vipStoreId labels the owner
     * "经纪人", anything else "VIP". The on-sale count is put into the template, and the same
     * number's text is passed with a colour to StringUtil.getSpannableText.
     */
    private void bindOwnerItem(final ClueBaseVH vh, int position) {
        ClueItemEntity entity = mList.get(position);

        vh.sdAvatar.setImageURI(entity.getPictureUrl());
        vh.tvOwnerName.setText(entity.getName());
        vh.tvOwnerType.setText(TextUtils.isEmpty(entity.getVipStoreId()) ? "经纪人" : "VIP");
        vh.tvRegion.setText(entity.getCityNames());
        vh.tvOnSaleCount.setText(StringUtil.getSpannableText(String.format("在售设备%1$s台"
                , entity.getOnSaleEqNum()), entity.getOnSaleEqNum() + "", mContext.getResources().getColor(R.color.c_486CDC)));

        vh.clOwner.setTag(entity);
        // Owner taps report CLUE_HOME with the entity bound to this view.
        vh.clOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测到所属板块相对应的小部件也必须进行埋点处理
                if (view.getTag() != null && view.getTag() instanceof ClueItemEntity) {
                    ClueItemEntity entity = (ClueItemEntity) view.getTag();
                    onItemClick(CLUE_HOME, entity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
        });
    }

    /**
     * Grey for a null or empty value, highlight colour for a chosen one; used for all three filter
     * labels.
     */
    private int getColor(String item){
        return TextUtils.isEmpty(item) ? mContext.getResources().getColor(R.color.c_4A4A53)
                : mContext.getResources().getColor(R.color.c_486CDC);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The only holder reference the adapter keeps; null until a -1 row has been created.
     */
    private ClueHeaderVH cVH;

    class ClueHeaderVH extends RecyclerView.ViewHolder {
        EditText etMobile;
        ImageView ivClear;
        FastLoginCountDownButton btnNext;

        /**
         * Wires the header's buttons once per holder and fills the phone field at creation. The
         * stored CallCenterPhoneNumber preference is used first, then a logged-in user's mobile,
         * and otherwise the field is cleared.
         */
        public ClueHeaderVH(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.rlPublish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps on publish are still tracked but do not reach the
                    // listener.
                    if (FastClickUtil.isFastDoubleClick(v.getId())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    onItemClick(CLUE_EQ_PUB, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            itemView.findViewById(R.id.rlBuyClue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(CLUE_BUY, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            etMobile = itemView.findViewById(R.id.etMobile);
            ivClear = itemView.findViewById(R.id.ivClear);
            btnNext = itemView.findViewById(R.id.btnNext);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener directly with the String overload instead of the private
                    // helper; with no listener or no text it only tracks the tap.
                    if (listener == null || etMobile == null || etMobile.getText() == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    listener.onItemClick(CLUE_SELL, etMobile.getText().toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing puts focus back on the field so typing can resume at once, then
                    // rebinds position 0.
                    etMobile.setText("");
                    etMobile.requestFocus();
                    notifyItemChanged(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            String phone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
            if (!TextUtils.isEmpty(phone)) {
                etMobile.setText(phone);
            } else if (ZalneVoGlobal.getInst().isLogin()) {
                phone = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(phone)) etMobile.setText(phone);
            } else {
                etMobile.setText("");
            }
        }
    }

    class ClueFilterVH extends RecyclerView.ViewHolder {

        RelativeLayout rlBrand, rlArea, rlBusinessType;
        TextView tvBrand, tvArea, tvBusinessType;

        public ClueFilterVH(@NonNull View itemView) {
            super(itemView);
            rlBrand = itemView.findViewById(R.id.rlBrand);
            rlArea = itemView.findViewById(R.id.rlArea);
            rlBusinessType = itemView.findViewById(R.id.rlBusinessType);
            tvBrand = itemView.findViewById(R.id.tvBrand);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvBusinessType = itemView.findViewById(R.id.tvBusinessType);
        }
    }

    /**
     * Only btnReload reports a click (CLUE_RELOAD); the text set here is replaced on every bind.
     */
    class ClueFooterVH extends RecyclerView.ViewHolder {

        LinearLayout llFailed, llEmpty, llMore;
        TextView tvNoData, btnReload;

        public ClueFooterVH(@NonNull View itemView) {
            super(itemView);
            llFailed = itemView.findViewById(R.id.llFailed);
            btnReload = itemView.findViewById(R.id.btnReload);
            llEmpty = itemView.findViewById(R.id.llEmpty);
            llMore = itemView.findViewById(R.id.llMore);
            tvNoData = itemView.findViewById(R.id.tv_more_loading);
            tvNoData.setText("没有更多数据了～");
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(CLUE_RELOAD, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    class ClueSellVH extends ClueBaseVH {

        ConstraintLayout clSell;
        SimpleDraweeView sdImage;
        TextView tvDesc;

        public ClueSellVH(@NonNull View itemView) {
            super(itemView);
            clSell = itemView.findViewById(R.id.clSell);
            sdImage = itemView.findViewById(R.id.sdImage);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }

    class ClueBuyVH extends ClueBaseVH {

        ConstraintLayout clBuy;
        TextView tvDesc;

        public ClueBuyVH(@NonNull View itemView) {
            super(itemView);
            clBuy = itemView.findViewById(R.id.clBuy);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }

    /**
     * Fields shared by sell and buy cards. Each holder owns its mTags list and a
     * ClueTagItemAdapter built over that same list, so refilling mTags and calling setAdapter
     * again redraws the tags without a new adapter.
     */
    class ClueBaseVH extends RecyclerView.ViewHolder {

        ConstraintLayout clOwner;
        SimpleDraweeView sdAvatar;
        TextView tvOwnerName, tvOwnerType, tvRegion, tvOnSaleCount, tvTitle, tvDate;
        BTagCloudLayout btTags;
        List<String> mTags;
        ClueTagItemAdapter mAdapter;

        public ClueBaseVH(@NonNull View itemView) {
            super(itemView);
            clOwner = itemView.findViewById(R.id.clOwner);
            sdAvatar = itemView.findViewById(R.id.sdAvatar);
            tvOwnerName = itemView.findViewById(R.id.tvOwnerName);
            tvOwnerType = itemView.findViewById(R.id.tvOwnerType);
            tvRegion = itemView.findViewById(R.id.tvRegion);
            tvOnSaleCount = itemView.findViewById(R.id.tvOnSaleCount);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            btTags = itemView.findViewById(R.id.btTags);
            mTags = new ArrayList<>();
            mAdapter = new ClueTagItemAdapter(mContext, mTags);
        }
    }

    /**
     * Single path for entity-or-null clicks, ignored when no listener is set. The null-argument
     * calls from the filter, header and footer resolve to this method, so the listener receives
     * them on its entity overload.
     */
    private void onItemClick(ClueOptions item, ClueItemEntity itemData) {
        if (listener == null) return;
        listener.onItemClick(item, itemData);
    }
}
