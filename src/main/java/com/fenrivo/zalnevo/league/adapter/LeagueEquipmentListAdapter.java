/*
 * Fills each row of an equipment list: number, picture, title, time, area, price, update time and
 * status text. It then shows or hides each action button according to flags on the entity. Button
 * taps go to the OnListener given to the constructor, and some are first reported through
 * SensorsEventKey. Tapping the middle block opens the entry's detail page in BrowserActivity. Rows
 * are reused, so dataRead sets the visibility of each optional view on every path instead of
 * relying on layout defaults.
 */
package com.fenrivo.zalnevo.league.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.List;

public class LeagueEquipmentListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {
    /**
     * Receives all button callbacks; it may be null, and each tap is then ignored.
     */
    private OnListener mOnListener;

    /**
     * Kept as an Activity so rows can start BrowserActivity and read strings and colours from it.
     */
    private Activity mContext;
    
    
    public LeagueEquipmentListAdapter(Activity context, List<EquipMentListEntity> list, OnListener onListener) {
        super(context, list);
        mContext = context;
        mList = list;
        mOnListener = onListener;
    }

    @Override
    protected int getViewResource() {
        return R.layout.league_item_equipment_list;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new LeagueEquipmentListViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        final LeagueEquipmentListViewHolder leageuHolder = (LeagueEquipmentListViewHolder) holder;
        final EquipMentListEntity entity = mList.get(position);
        // The numeric id becomes text through + "" before it is formatted into the equment_num
        // string resource.
        leageuHolder.mTvLeagueEquipmentNumber.setText(mContext.getString(R.string.equment_num,entity.getEqId()+""));
        leageuHolder.mIvLeagueIndexPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        leageuHolder.mTvLeagueName.setText(entity.getEqTitle());
        leageuHolder.mTvLeagueTime.setText(entity.getEqTimeInfo());
        // The area text gets a " | " separator in front of it.
        leageuHolder.mTvLeagueEqipmentCity.setText(" | "+entity.getAreaInfo());
        leageuHolder.mTvLeaguePrice.setText(entity.getPriceInfo());
        leageuHolder.mTvLeagueUpdateTime.setText(entity.getUpdateTimeStr());
        leageuHolder.mTvLeagueStatusValue.setText(entity.getStatusTitle());
        
        // Only entries whose source is exactly "unioner" show the contact name. getSource() must
        // not return null here, since equals is called on it.
        if(entity.getSource().equals("unioner") ){
            leageuHolder.mTvLeagueSellerName.setVisibility(View.VISIBLE);
            leageuHolder.mTvLeagueSellerName.setText(mContext.getString(R.string.league_seller_name,entity.getContacterName()));
        }else{
            leageuHolder.mTvLeagueSellerName.setVisibility(View.GONE);
        }

        //refresh
        if (entity.getShowRefreshBtn()) {
            // The refresh button is shown orange and clickable, and it gets a listener only when
            // refreshing is allowed. Otherwise it is restyled grey and made unclickable, which
            // also stops a listener left on this reused row by an earlier item from firing. The
            // listener receives the button itself so the host can restyle it after refreshing.
            leageuHolder.mTvLeagueStatusRefresh.setVisibility(View.VISIBLE);
            leageuHolder.mTvLeagueStatusRefresh.setBackgroundResource(R.drawable.orange_edit_text_style);
            leageuHolder.mTvLeagueStatusRefresh.setTextColor(ContextCompat.getColor(mContext, R.color.c_F74D30));
            leageuHolder.mTvLeagueStatusRefresh.setClickable(true);
            if (entity.getCanRefresh()) {
                leageuHolder.mTvLeagueStatusRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnListener != null) {
                            mOnListener.refresh(entity, leageuHolder.mTvLeagueStatusRefresh);
                        }
                    }
                });
            } else {
                leageuHolder.mTvLeagueStatusRefresh.setBackgroundResource(R.drawable.grey_refresh_text_style);
                leageuHolder.mTvLeagueStatusRefresh.setTextColor(ContextCompat.getColor(mContext,R.color.c_CCCCCC));
                leageuHolder.mTvLeagueStatusRefresh.setClickable(false);
            }
        } else {
            leageuHolder.mTvLeagueStatusRefresh.setVisibility(View.GONE);
        }

        //type
        if (entity.getShowSold()){
            // A sold entry swaps the status text for the sold badge.
            leageuHolder.mIvLeagueSold.setVisibility(View.VISIBLE);
            leageuHolder.mTvLeagueStatusValue.setVisibility(View.GONE);
            // The contract button appears only when the PDF URL is non-empty and is not the text
            // "null" in any letter case. For example, "NULL" hides the button.
            if (!TextUtils.isEmpty(entity.getContractPdfUrl())
                && !TextUtils.equals(entity.getContractPdfUrl().toLowerCase(), "null")){
                leageuHolder.mTvLeagueViewContract.setVisibility(View.VISIBLE);
                leageuHolder.mTvLeagueViewContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap is reported with the button's visible text and the entry id
                        // before the listener is called.
                        SensorsEventKey.E69EventKey(mContext,((TextView)view).getText().toString(),""+entity.getEqId());
                        if (mOnListener!=null){
                            mOnListener.showContract(entity);
                        }
                    }
                });
            }else{
                leageuHolder.mTvLeagueViewContract.setVisibility(View.GONE);
            }
        }else{
            leageuHolder.mIvLeagueSold.setVisibility(View.GONE);
            leageuHolder.mTvLeagueStatusValue.setVisibility(View.VISIBLE);
            leageuHolder.mTvLeagueViewContract.setVisibility(View.GONE);
        }
        
        //selling process
        if (entity.getShowSellProcess() == true){
            // Same order as the contract button: report the tap, then call showSellingProcess.
            leageuHolder.mTvLeagueSellingProcess.setVisibility(View.VISIBLE);
            leageuHolder.mTvLeagueSellingProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsEventKey.E69EventKey(mContext,((TextView)v).getText().toString(),""+entity.getEqId());
                    if (mOnListener != null) {
                        mOnListener.showSellingProcess(entity);
                    }
                }
            });
        }else{
            leageuHolder.mTvLeagueSellingProcess.setVisibility(View.GONE);
        }

        //sold
        if (entity.getCanSell()){
            // The sold, edit, inspect and update-price buttons depend only on their own flags.
            // Their listeners below are attached on every bind, so visibility alone decides which
            // actions can be tapped.
            leageuHolder.mTvLeagueStatusSold.setVisibility(View.VISIBLE);
        }else{
            leageuHolder.mTvLeagueStatusSold.setVisibility(View.GONE);
        }

        //Edit
        if (entity.getCanEdit()){
            leageuHolder.mTvLeagueStatusEdit.setVisibility(View.VISIBLE);
        }else{
            leageuHolder.mTvLeagueStatusEdit.setVisibility(View.GONE);
        }

        //Inspect
        if (entity.getCanInspect() == true){
            leageuHolder.mTvLeagueApplyInspect.setVisibility(View.VISIBLE);
        }else{
            leageuHolder.mTvLeagueApplyInspect.setVisibility(View.GONE);
        }

        if (entity.getShowUpdatePriceBtn() == true){
            leageuHolder.mTvLeagueUpdatePrice.setVisibility(View.VISIBLE);
        }else{
            leageuHolder.mTvLeagueUpdatePrice.setVisibility(View.GONE);
        }

        // Each listener captures this position's entity, replacing the one a reused row held for
        // its earlier item.
        leageuHolder.mTvLeagueStatusSold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.sold(entity);
                }
            }
        });
        leageuHolder.mTvLeagueStatusEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.edit(entity);
                }
            }
        });
        leageuHolder.mTvLeagueApplyInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.applyInspect(entity);
                }
            }
        });


        leageuHolder.mTvLeagueUpdatePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnListener != null) {
                    mOnListener.updatePrice(entity);
                }
            }
        });

        
        // Entries without a detail URL ignore the tap; otherwise the detail URL and title are
        // passed to BrowserActivity.
        leageuHolder.mMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity == null || TextUtils.isEmpty(entity.getDetailUrl())) {
                    return;
                }
                mContext.startActivity(BrowserActivity.buildIntent(mContext, entity.getDetailUrl(), entity.getEqTitle()));
            }
        });

        // The status text opens the error message only when a status detail exists. Otherwise it
        // is made unclickable, so an earlier item's listener on this reused row cannot fire.
        if (!TextUtils.isEmpty(entity.getStatusDetail())) {
            leageuHolder.mTvLeagueStatusValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnListener != null) {
                        mOnListener.clickErrorMsgListener(entity);
                    }
                }
            });
        } else {
            leageuHolder.mTvLeagueStatusValue.setClickable(false);
        }
        
        if (entity.getWhetherExpired()){
            leageuHolder.mIvWhetherExpired.setVisibility(View.VISIBLE);
        }else{
            leageuHolder.mIvWhetherExpired.setVisibility(View.GONE);
        }
    }

    /**
     * Actions the host screen handles for a row. Each receives the row's entity, and refresh also
     * gets its button view.
     */
    public interface OnListener {
        void sold(EquipMentListEntity entity);

        void edit(EquipMentListEntity entity);

        void showSellingProcess(EquipMentListEntity entity);

        void refresh(EquipMentListEntity entity, TextView view);

        void showContract(EquipMentListEntity entity);

        void clickErrorMsgListener(EquipMentListEntity entity);
        
        void applyInspect(EquipMentListEntity entity);

        void updatePrice(EquipMentListEntity entity);
    }


    /**
     * Looks up every row view once per created row, so dataRead binds without repeated
     * findViewById calls.
     */
    class LeagueEquipmentListViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLeagueEquipmentNumber;
        TextView mTvLeagueStatusValue;
        RelativeLayout mTop;
        SimpleDraweeView mIvLeagueIndexPic;
        TextView mTvLeagueName;
        TextView mTvLeagueTime;
        TextView mTvLeagueEqipmentCity;
        TextView mTvLeagueSellerName;
        TextView mTvLeaguePrice;
        TextView mTvLeagueUpdateTime;
        RelativeLayout mMid;
        TextView mTvLeagueStatusSold;
        TextView mTvLeagueApplyInspect;
        TextView mTvLeagueUpdatePrice;
        TextView mTvLeagueStatusEdit;
        TextView mTvLeagueStatusRefresh;
        LinearLayout mLlLeagueOrderStatus;
        TextView mTvLeagueViewContract;
        ImageView mIvLeagueSold;
        ImageView mIvWhetherExpired;
        TextView mTvLeagueSellingProcess;

        public LeagueEquipmentListViewHolder(View itemView) {
            super(itemView);
            mTvLeagueEquipmentNumber = (TextView) itemView.findViewById(R.id.tv_league_equipment_number);
            mTvLeagueStatusValue = (TextView) itemView.findViewById(R.id.tv_league_status_value);
            mTop = (RelativeLayout) itemView.findViewById(R.id.top);
            mIvLeagueIndexPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_league_index_pic);
            mTvLeagueName = (TextView) itemView.findViewById(R.id.tv_league_name);
            mTvLeagueTime = (TextView) itemView.findViewById(R.id.tv_league_time);
            mTvLeagueEqipmentCity = (TextView) itemView.findViewById(R.id.tv_league_eqipment_city);
            mTvLeagueSellerName = (TextView) itemView.findViewById(R.id.tv_league_seller_name);
            mTvLeaguePrice = (TextView) itemView.findViewById(R.id.tv_league_price);
            mTvLeagueUpdateTime = (TextView) itemView.findViewById(R.id.tv_league_update_time);
            mMid = (RelativeLayout) itemView.findViewById(R.id.mid);
            mTvLeagueStatusSold = (TextView) itemView.findViewById(R.id.tv_league_status_sold);
            mTvLeagueApplyInspect = (TextView) itemView.findViewById(R.id.tv_league_apply_inspect);
            mTvLeagueUpdatePrice = (TextView) itemView.findViewById(R.id.tv_league_update_price);
            mTvLeagueStatusEdit = (TextView) itemView.findViewById(R.id.tv_league_status_edit);
            mTvLeagueStatusRefresh = (TextView) itemView.findViewById(R.id.tv_league_status_refresh);
            mLlLeagueOrderStatus = (LinearLayout) itemView.findViewById(R.id.ll_league_order_status);
            mTvLeagueViewContract = (TextView) itemView.findViewById(R.id.tv_league_status_viewcontract);
            mIvLeagueSold = (ImageView) itemView.findViewById(R.id.iv_league_sold);
            mIvWhetherExpired = (ImageView) itemView.findViewById(R.id.iv_whether_expired);
            mTvLeagueSellingProcess = (TextView) itemView.findViewById(R.id.tv_league_status_process);
        }
    }
}
