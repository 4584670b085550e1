/*
 * Binds each ContractItemEntity to one row of a contract list: dataRead fills the order number,
 * image, status, title, price, time and area, shows or hides each sign/view button from the
 * entity's own flags, and attaches a click listener to every button. Each listener calls
 * doCallBack with one of the CONTRACT_* codes and the bound entity, and doCallBack forwards them
 * to the OnSignClick registered through setClickListener, so the caller decides what each button
 * does. MyBuyCarViewHeader looks up every child view once per row view, and dataRead reuses those
 * references on each bind.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.usercenter.ContractItemEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 买车信息adapter
 */
public class MyBuyCarListAdapter extends ZalneVoRecycleViewBaseAdapter<ContractItemEntity> {
    /**
     * Codes handed to OnSignClick.onSignClick to say which button was pressed; dataRead passes one
     * code per button, so values must stay distinct because the receiver can tell buttons apart
     * only by this number.
     */
    public static final int CONTRACT_SIGN_INSURE = 1;
    public static final int CONTRACT_SIGN_DISCLAIMER = 4;
    public static final int CONTRACT_SIGN_DEPARTURE = 6;



    public static final int CONTRACT_SIGN_FINANCE = 8;
    public static final int CONTRACT_VIEW_FINANCE = 9;
    public static final int CONTRACT_SIGN_COMMITMENT = 11;
    public static final int CONTRACT_VIEW_COMMITMENT = 12;
    public static final int CONTRACT_SIGN_NORMAL = 0;

    public static final int CONTRACT_VIEW_INSURE = 3;
    public static final int CONTRACT_VIEW_DISCLAIMER = 5;
    public static final int CONTRACT_VIEW_DEPARTURE = 7;
    public static final int CONTRACT_VIEW_NORMAL = 2;
    public static final int CONTRACT_VIEW_OWNERSHIP = 10;
    /**
     * Receiver for every button click; it stays null until setClickListener is called, and
     * doCallBack drops clicks while it is null.
     */
    private OnSignClick mSignClickCallback;


    public MyBuyCarListAdapter(Context context, List<ContractItemEntity> mList) {
        super(context, mList);
    }

    /**
     * Can be called before or after rows are bound: listeners read this field only at click time
     * through doCallBack, so a later callback also applies to rows already on screen.
     */
    public void setClickListener(OnSignClick callback) {
        mSignClickCallback = callback;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on getRecycleViewHolder having built this holder type for every row.
        MyBuyCarViewHeader header = (MyBuyCarViewHeader) viewHolder;
        // Every listener below captures this entity, so a click reports the item bound most
        // recently to the row, not the one it showed before being recycled.
        ContractItemEntity entity = mList.get(position);

        // The image URL string is parsed into a Uri for the SimpleDraweeView.
        header.mIvPic.setImageURI(Uri.parse(entity.getMidImageUrl()));
        // The order number text is a string resource formatted with the contract id.
        header.mTvOrderNo.setText(mContext.getString(R.string.t_contract_order_no, entity.getContractId()));
        header.mTvStatus.setText(entity.getSignStatusStr());
        // The status text takes one of two colors depending on isSignStatus.
        header.mTvStatus.setTextColor(mContext.getResources().getColor(entity.isSignStatus() ? R.color.c_62D792 : R.color.c_FF4757));

        header.mTvName.setText(entity.getEqTitle());
        header.mTvPrice.setText(entity.getTurnoverAmountStr());
        // Time and area are joined as "time | area": time "T" with area "A" gives "T | A", an
        // empty area gives "T | ", and an empty time blanks the whole line even when an area
        // exists.
        header.mTvTime.setText(TextUtils.isEmpty(entity.getEqTimeInfo()) ? "" :
                entity.getEqTimeInfo() + " | " + (TextUtils.isEmpty(entity.getAreaInfo()) ? "" :
                        entity.getAreaInfo()));

        // Listeners are set anew on every bind because row views are recycled; an old listener
        // would still point at the previous entity.
        header.mTvSignContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_NORMAL, entity);
            }
        });

        // INVISIBLE rather than GONE keeps the date's space in the layout when there is no signing
        // time.
        if (!TextUtils.isEmpty(entity.getSigningTimeStr())) {
            header.mTvSignDate.setVisibility(View.VISIBLE);
            header.mTvSignDate.setText(entity.getSigningTimeStr());
        } else {
            header.mTvSignDate.setVisibility(View.INVISIBLE);
        }

        // Each button's visibility comes from its own entity flag, and every line sets a value, so
        // a recycled row never keeps a button from its previous item.
        header.mTvSignContract.setVisibility(entity.isCanSignContract() ? View.VISIBLE : View.GONE);
        header.mTvSignTjInsure.setVisibility(entity.isCanSignTiejiabao() ? View.VISIBLE : View.GONE);
        header.mTvViewTjInsure.setVisibility(entity.isShowSignTiejiabao() ? View.VISIBLE : View.GONE);
        header.mTvViewContract.setVisibility(entity.isShowSignContract() ? View.VISIBLE : View.GONE);

        header.mTvSignDisclaimer.setVisibility(entity.isCanSignRelief() ? View.VISIBLE : View.GONE);
        header.mTvViewDisclaimer.setVisibility(entity.isShowSignRelief() ? View.VISIBLE : View.GONE);

        header.mTvSignDeparture.setVisibility(entity.isCanSignInsteadCar() ? View.VISIBLE : View.GONE);
        header.mTvViewDeparture.setVisibility(entity.isShowSignInsteadCar() ? View.VISIBLE : View.GONE);

        header.mTvViewFinance.setVisibility(entity.isShowSignFinance() ? View.VISIBLE : View.GONE);
        header.mTvSignFinance.setVisibility(entity.isCanSignFinance() ? View.VISIBLE : View.GONE);
        // The ownership button depends on whether a certificate URL is present, not on a boolean
        // flag.
        header.mTvOwnershipCert.setVisibility(TextUtils.isEmpty(entity.getCertificateUrl()) ? View.GONE : View.VISIBLE);
        header.mTvSignCommitment.setVisibility(entity.isShowPromise() ? View.VISIBLE : View.GONE);


        // Listeners are attached whether or not the button is visible; a GONE button simply
        // receives no touches.
        header.mTvSignTjInsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_INSURE, entity);
            }
        });

        header.mTvViewTjInsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_INSURE, entity);
            }
        });

        header.mTvViewContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_NORMAL, entity);
            }
        });

        header.mTvSignDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_DISCLAIMER, entity);
            }
        });

        header.mTvViewDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_DISCLAIMER, entity);
            }
        });

        header.mTvSignDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_DEPARTURE, entity);
            }
        });

        header.mTvViewDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_DEPARTURE, entity);
            }
        });

        header.mTvSignFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_FINANCE, entity);
            }
        });

        header.mTvViewFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_FINANCE, entity);
            }
        });
        // Only the entity is sent with CONTRACT_VIEW_OWNERSHIP; the receiver reads the certificate
        // URL from it.
        header.mTvOwnershipCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_VIEW_OWNERSHIP, entity);
            }
        });
        header.mTvSignCommitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_SIGN_COMMITMENT, entity);
            }
        });
    }

    /**
     * Single exit point for every button, so this one null check covers all of them.
     */
    private void doCallBack(int type, ContractItemEntity entity) {
        if (mSignClickCallback != null) {
            mSignClickCallback.onSignClick(type, entity);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        // Builds the holder that dataRead later casts back to MyBuyCarViewHeader.
        return new MyBuyCarViewHeader(view);
    }

    @Override
    protected int getViewResource() {
        // Row layout; it must contain every id MyBuyCarViewHeader looks up, since a missing id
        // leaves that field null.
        return R.layout.item_my_buy_car;
    }

    /**
     * Caches the row's child views so dataRead does not search the view tree on each bind.
     */
    private static class MyBuyCarViewHeader extends RecyclerView.ViewHolder {

        public TextView mTvOrderNo;
        public TextView mTvStatus;
        public SimpleDraweeView mIvPic;
        public TextView mTvName;
        public TextView mTvTime;
        public TextView mTvPrice;
        public TextView mTvSignDate, mTvClosingDate;
        private TextView mTvSignContract, mTvSignTjInsure, mTvViewContract, mTvViewTjInsure;
        private TextView mTvSignDeparture, mTvViewDeparture, mTvSignDisclaimer, mTvViewDisclaimer;
        private TextView mTvSignFinance, mTvViewFinance, mTvOwnershipCert, mTvSignCommitment;

        protected MyBuyCarViewHeader(View itemView) {
            super(itemView);
            mTvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);

            mTvClosingDate = (TextView) itemView.findViewById(R.id.tv_closing_date);
            mTvSignDate = (TextView) itemView.findViewById(R.id.t_sign_date);
            mTvSignContract = (TextView) itemView.findViewById(R.id.tv_sign);
            mTvSignTjInsure = (TextView) itemView.findViewById(R.id.tv_sign_tj_insurance_contract);
            mTvViewContract = (TextView) itemView.findViewById(R.id.tv_view_contract);
            mTvViewTjInsure = (TextView) itemView.findViewById(R.id.tv_view_tj_insurance_contract);
            mTvSignDeparture = (TextView) itemView.findViewById(R.id.tv_sign_departure);
            mTvViewDeparture = (TextView) itemView.findViewById(R.id.tv_view_departure);
            mTvSignDisclaimer = (TextView) itemView.findViewById(R.id.tv_sign_disclaimer);
            mTvViewDisclaimer = (TextView) itemView.findViewById(R.id.tv_view_disclaimer);
            mTvSignFinance = (TextView) itemView.findViewById(R.id.tv_sign_finance_contract);
            mTvViewFinance = (TextView) itemView.findViewById(R.id.tv_view_finance_contract);
            mTvSignCommitment = (TextView) itemView.findViewById(R.id.tv_sign_commitment);
            mTvOwnershipCert = (TextView) itemView.findViewById(R.id.tv_view_ownership);

        }
    }

    /**
     * Implemented by whoever calls setClickListener; type is one of the CONTRACT_* codes and
     * entity is the item bound to the clicked row.
     */
    public interface OnSignClick {
        void onSignClick(int type, ContractItemEntity entity);
    }
}
