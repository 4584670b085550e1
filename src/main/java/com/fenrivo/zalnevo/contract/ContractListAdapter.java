/*
 * Binds OutsideContract rows for a list whose viewpoint is set by typedValue: "owner", "signer",
 * or anything else. Each bind fills in the text fields and wires six action buttons, which all
 * report through the optional OnSignClick callback with one of the CONTRACT_* type codes. It then
 * hides every button and shows only those allowed by signStatus, entrustSignStatus and, for
 * signers, the current role, and it sets a status label whose color is green only when the label
 * is the signed text.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.List;

public class ContractListAdapter extends ZalneVoRecycleViewBaseAdapter<OutsideContract> {

    /**
     * Type codes passed to OnSignClick, one per action button; CONTRACT_EDIT is also sent by the
     * owner's whole-card click.
     */
    public static final int CONTRACT_SIGN_NORMAL = 0;
    public static final int CONTRACT_VIEW_NORMAL = 1;
    public static final int CONTRACT_SIGN_DEPARTURE = 2;
    public static final int CONTRACT_VIEW_DEPARTURE = 3;
    public static final int CONTRACT_CREATE_DEPARTURE = 4;
    public static final int CONTRACT_EDIT = 5;
    /**
     * Any value other than "owner" or "signer" leaves every action button hidden and shows the
     * editing label.
     */
    private String typedValue = "";
    private OnSignClick mSignClickCallback;

    public interface OnSignClick {
        void onSignClick(int type, OutsideContract entity);
    }

    public ContractListAdapter(Context context, List<OutsideContract> list, String typedValue) {
        super(context, list);
        this.typedValue = typedValue;
    }

    /**
     * Optional; doCallBack drops clicks while no listener is set.
     */
    public void setClickListener(OnSignClick listener) {
        this.mSignClickCallback = listener;
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_contract;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on getRecycleViewHolder creating a ContractViewHeader for every row.
        ContractViewHeader header = (ContractViewHeader) holder;
        OutsideContract entity = mList.get(position);
        // toStr(String) turns null or empty values into a single space, so each label keeps its
        // prefix.
        header.tvContractId.setText(toStr(R.string.str_contract_no) + toStr(entity.getContractId()));
        header.tvBuyerName.setText(toStr(R.string.str_contract_buyer_name) + toStr(entity.getBuyerName()));
        header.tvSellerName.setText(toStr(R.string.str_contract_seller_name) + toStr(entity.getSellerName()));
        // Brand, model and category are joined with no separator, and each missing part becomes a
        // space.
        header.tvEqInfo.setText(toStr(R.string.str_contract_device_info) + toStr(entity.getBrand()) + toStr(entity.getModel()) + toStr(entity.getCategory()));
        // intValue drops any fraction, so an amount of 12500.8 shows as "12500元"; a null amount
        // shows a space before the unit.
        header.tvPrice.setText(toStr(R.string.str_contract_price) + (entity.getTurnoverAmount() == null ? " " : (entity.getTurnoverAmount().intValue() + "")) + "元");
        // Listeners are set again on every bind because holders are reused, and each one captures
        // this row's entity.
        header.tvSignContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签约合同
                doCallBack(CONTRACT_SIGN_NORMAL, entity);
            }
        });
        header.tvViewContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 浏览合同
                doCallBack(CONTRACT_VIEW_NORMAL, entity);
            }
        });
        header.tvSignDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签约委托
                doCallBack(CONTRACT_SIGN_DEPARTURE, entity);
            }
        });
        header.tvViewDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 浏览委托
                doCallBack(CONTRACT_VIEW_DEPARTURE, entity);
            }
        });
        header.tvCreateDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 生成委托
                doCallBack(CONTRACT_CREATE_DEPARTURE, entity);
            }
        });
        header.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallBack(CONTRACT_EDIT, entity);
            }
        });


        // Owners may edit only while signStatus is 0.
        boolean allowEdit = entity.getSignStatus() == 0;
        // Everything is hidden first so a reused holder keeps no visibility from an earlier row;
        // each branch below shows only its own buttons.
        header.tvViewContract.setVisibility(View.GONE);
        header.tvSignContract.setVisibility(View.GONE);
        header.tvViewDeparture.setVisibility(View.GONE);
        header.tvSignDeparture.setVisibility(View.GONE);
        header.tvCreateDeparture.setVisibility(View.GONE);
        header.tvEdit.setVisibility(View.GONE);
        String str = "待签署";
        if (TextUtils.equals("owner", typedValue)) {// owner-货主视角
            // In the owner view, both the edit button and the whole-card click depend on
            // allowEdit; the card listener is cleared otherwise so a reused row keeps no old
            // handler.
            header.tvEdit.setVisibility(allowEdit ? View.VISIBLE : View.GONE);
            if (allowEdit) {
                header.llContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 编辑
                        doCallBack(CONTRACT_EDIT, entity);
                    }
                });
            } else {
                header.llContract.setOnClickListener(null);
            }
            // 仅货主有生成委托按钮
            // 合同签约成功（双方）时，生成委托按钮可点
            boolean createDepartureEnable = entity.getSignStatus() == 4 && entity.getEntrustSignStatus() == 0;
            header.tvCreateDeparture.setVisibility(createDepartureEnable ? View.VISIBLE : View.GONE);

            // Owners see the server's preformatted sign time, or a space when it is empty.
            header.tvSignTime.setText(new StringBuilder().append(toStr(R.string.str_contract_sign_time)).append(toStr(!TextUtils.isEmpty(entity.getSingTimeStr()) ? entity.getSingTimeStr() : " ")).toString());

            //浏览合同，委托
            header.tvViewContract.setVisibility(entity.getSignStatus() == 4 ? View.VISIBLE : View.GONE);
            // In the owner view, the entrustment can be viewed when entrustSignStatus is 2,
            // whatever signStatus is.
            header.tvViewDeparture.setVisibility(entity.getEntrustSignStatus() == 2 ? View.VISIBLE : View.GONE);
            // For owners, status 1 to 4 each has its own label; 0 and any other value show the
            // editing label.
            if (entity.getSignStatus() == 1) {
                str = "待签署";
            } else if (entity.getSignStatus() == 2) {
                str = "卖家已签";
            } else if (entity.getSignStatus() == 3) {
                str = "买家已签";
            } else if (entity.getSignStatus() == 4) {
                str = "已签署";
            } else {
                str = "正在编辑";
            }
        } else if (TextUtils.equals("signer", typedValue)) {// signer-签约方视角
            // Signer rows are never clickable as a whole.
            header.llContract.setOnClickListener(null);
            // Only role "b" counts as the buyer; any other value, null included, is treated as the
            // seller.
            boolean isBuyer = TextUtils.equals(entity.getCurrentRole(), "b");
            // && binds tighter than ||, so a buyer may sign at status 1 or 2 and a seller at
            // status 1 or 3. For example, a seller at status 3 sees the sign button, while a buyer
            // at status 3 does not.
            boolean canSignNormal = isBuyer && (entity.getSignStatus() == 1 || entity.getSignStatus() == 2) || (!isBuyer && (entity.getSignStatus() == 1 || entity.getSignStatus() == 3));
            header.tvSignContract.setVisibility(canSignNormal ? View.VISIBLE : View.GONE);

            // Shown once this party has signed: buyer at 3 or 4, seller at 2 or 4. For statuses 1
            // to 4 this is exactly the complement of canSignNormal, and status 0 shows neither
            // button.
            boolean viewNormal = isBuyer && (entity.getSignStatus() == 3 || entity.getSignStatus() == 4) || (!isBuyer && (entity.getSignStatus() == 2 || entity.getSignStatus() == 4));
            header.tvViewContract.setVisibility(viewNormal ? View.VISIBLE : View.GONE);
            // The sign time is read as whole seconds and multiplied by 1000L for milliseconds, so
            // a value of 1000 is formatted from 1000000 ms.
            if (isBuyer && (entity.getSignStatus() == 3 || entity.getSignStatus() == 4)) {
                header.tvSignTime.setText(new StringBuilder().append(toStr(R.string.str_contract_sign_time)).append(entity.getBuyerSignTime() != null ? TimeUtils.getFormatTime(entity.getBuyerSignTime().intValue() * 1000L, "yyyy-MM-dd HH:mm:ss") : "").toString());
            } else if (!isBuyer && (entity.getSignStatus() == 2 || entity.getSignStatus() == 4)) {
                header.tvSignTime.setText(new StringBuilder().append(toStr(R.string.str_contract_sign_time)).append(entity.getSellerSignTime() != null ? TimeUtils.getFormatTime(entity.getSellerSignTime().intValue() * 1000L, "yyyy-MM-dd HH:mm:ss") : "").toString());
            } else {
                // When this party has not signed, only the label prefix is shown.
                header.tvSignTime.setText(toStr(R.string.str_contract_sign_time));
            }

            // Entrustment buttons appear only for the buyer and only after both parties have
            // signed (status 4): entrustSignStatus 1 offers signing and 2 offers viewing.
            boolean signDeparture = isBuyer && entity.getEntrustSignStatus() == 1 && entity.getSignStatus() == 4;
            header.tvSignDeparture.setVisibility(signDeparture ? View.VISIBLE : View.GONE);

            boolean viewDeparture = isBuyer && entity.getEntrustSignStatus() == 2 && entity.getSignStatus() == 4;
            header.tvViewDeparture.setVisibility(viewDeparture ? View.VISIBLE : View.GONE);
            // Status 0 shows the to-be-generated label. Status 4, or this party's own signature
            // (buyer at 3, seller at 2), shows the signed label, and everything else keeps the
            // pending label set above; for example, a seller at status 3 stays pending.
            if (entity.getSignStatus() == 0) {
                str = "待生成";
            } else if (entity.getSignStatus() != 1 && (entity.getSignStatus() == 4 || isBuyer && entity.getSignStatus() == 3 || !isBuyer && entity.getSignStatus() == 2)) {
                str = "已签署";
            }
        } else {
            str = "正在编辑";
        }
        header.tvSignStatus.setText(str);
        // The color is c_62D792 only when the label is the signed text, and c_FF4757 for every
        // other label.
        header.tvSignStatus.setTextColor(mContext.getResources().getColor(TextUtils.equals(str, "已签署") ? R.color.c_62D792 : R.color.c_FF4757));
    }

    private void doCallBack(int type, OutsideContract entity) {
        if (mSignClickCallback != null) {
            mSignClickCallback.onSignClick(type, entity);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemsView) {
        return new ContractViewHeader(itemsView);
    }

    /**
     * Resource overload: looks up a string id through the adapter's context.
     */
    private String toStr(int res) {
        return mContext.getString(res);
    }

    /**
     * Text overload: returns a single space for null or empty input so concatenated labels never
     * show "null".
     */
    private String toStr(String str) {
        return TextUtils.isEmpty(str) ? " " : str;
    }

    /**
     * Caches the row's views once per holder so that each bind only updates text, visibility and
     * listeners.
     */
    private static class ContractViewHeader extends RecyclerView.ViewHolder {

        TextView tvContractId, tvSignStatus, tvBuyerName, tvSellerName, tvEqInfo, tvPrice, tvSignTime, tvViewContract, tvSignContract, tvViewDeparture, tvSignDeparture, tvCreateDeparture, tvEdit;
        LinearLayout llContract;

        protected ContractViewHeader(View itemView) {
            super(itemView);

            llContract = itemView.findViewById(R.id.llContract);
            tvContractId = itemView.findViewById(R.id.tvContractId);
            tvSignStatus = itemView.findViewById(R.id.tvSignStatus);
            tvBuyerName = itemView.findViewById(R.id.tvBuyerName);
            tvSellerName = itemView.findViewById(R.id.tvSellerName);
            tvEqInfo = itemView.findViewById(R.id.tvEqInfo);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSignTime = itemView.findViewById(R.id.tvSignTime);
            tvViewContract = itemView.findViewById(R.id.tvViewContract);
            tvSignContract = itemView.findViewById(R.id.tvSignContract);
            tvViewDeparture = itemView.findViewById(R.id.tvViewDeparture);
            tvSignDeparture = itemView.findViewById(R.id.tvSignDeparture);
            tvCreateDeparture = itemView.findViewById(R.id.tvCreateDeparture);
            tvEdit = itemView.findViewById(R.id.tvEdit);
        }
    }
}
