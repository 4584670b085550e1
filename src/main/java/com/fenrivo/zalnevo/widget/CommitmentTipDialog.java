/*
 * Shows a notice dialog about a commitment letter that records a device's paperwork and a
 * paperwork deposit, built on BaseContractTipDialog. setContent inflates a layout with a
 * three-column grid and a description text and adds it to the dialog body. setData picks the HTML
 * notice for the seller (role 1) or the buyer (any other role) and keeps the info entity.
 * setUiBeforShow then renders that notice, builds the description lines and fills the grid. It
 * reads views assigned in setContent and values stored by setData, so both must run before it.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.TjbItemAdapter;
import com.fenrivo.zalnevo.searchlist.entity.ContractPromiseInfo;
import com.fenrivo.zalnevo.searchlist.entity.TjbItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommitmentTipDialog extends BaseContractTipDialog {

    /**
     * HTML notice chosen by setData; it stays null until setData runs.
     */
    private String strContent;
    private ContractPromiseInfo infoEntity;
    private int nRole;
    private TextView tv_desc;

    public CommitmentTipDialog(Context context, View root) {
        super(context, root);
    }

    public CommitmentTipDialog(Context context) {
        super(context);
    }

    protected TjbItemAdapter tjbItemAdapter;
    protected RecyclerView rv_items;

    @Override
    public View onCreateView() {
        return super.onCreateView();
    }

    @Override
    public void setContent() {
        tv_title.setText("设备信息确认");
        // The layout is inflated without a parent and only becomes visible once it is added to
        // mContentView below.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.commitment_contents, null);
        rv_items = inflate.findViewById(R.id.rv_items);
        tv_desc = inflate.findViewById(R.id.tv_desc);
        tjbItemAdapter = new TjbItemAdapter(mContext);
        // Three columns fit the three document entries that setUiBeforShow always adds, so they
        // fill one row.
        rv_items.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_items.setAdapter(tjbItemAdapter);
        tv_accept.setText("我已阅读，继续下一步");

        mContentView.addView(inflate);
    }

    /**
     * Only nRole 1 selects the seller text; 0, 2 or any other value selects the buyer text.
     */
    public void setData(int nRole, ContractPromiseInfo entity) {
        this.nRole = nRole;
        this.infoEntity = entity;
        if(nRole ==1 ) {
            strContent = "<b>您将要签署的《承诺书》约定设备手续信息，您是<font color=\"#ff4500\">卖方</font>，设备<font color=\"#ff4500\">有手续</font>但<font color=\"#ff4500\">未能在签署当日向买方交付的</font>，平台会<font color=\"#ff4500\">留存</font>一定金额的<font color=\"#ff4500\">手续押金</font>，在您<font color=\"#ff4500\">交付设备手续后支付给您</font>，若您<font color=\"#ff4500\">未按</font>承诺书<font color=\"#ff4500\">约定交付设备手续</font>，平台<font color=\"#ff4500\">会将手续押金退还给买方。<br>请您仔细核实承诺书相关信息，承诺书具备法律效力，若您未如实填写，须承担因此产生的法律责任。</font><br>具体信息以《承诺书》内容为准。</b>";
        }else{
            strContent = "<b>您将要签署的《承诺书》约定设备手续和手续押金，您是<font color=\"#ff4500\">买方</font>，请签署前仔细核对相关信息；<font color=\"#ff4500\">若卖方未按承诺书约定将设备手续交付给您，平台会将手续押金退还给您</font>，具体信息以《承诺书》内容为准：</b>";
        }
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        tvTjbInsurance.setVisibility(View.VISIBLE);
        tvTjbInsurance.setText("承诺书内容很重要哦");

        // If setData never ran, the notice is empty and the listener's negative click fires
        // instead, but the description below is still built.
        if (!TextUtils.isEmpty(strContent)) {
            tv_content.setText(Html.fromHtml(strContent));
        } else {
            if (mListener != null) {
                mListener.onNegativeClick();
            }
        }
        String itemdesc = "其他需要说明的情况：无";
        // With no info entity the description keeps its default text and the grid is left
        // untouched.
        if (infoEntity != null) {
            itemdesc = "其他需要说明的情况：" + (
                    TextUtils.isEmpty(infoEntity.otherComments) ? "无" : infoEntity.otherComments) + "\n";
            // Delivery time and deposit lines appear only when at least one of the three document
            // flags equals 1.
            if (infoEntity.hasCertificate == 1 || infoEntity.hasReceipt == 1 || infoEntity.hasContract == 1) {
                // currentHand 0 inserts the negation before "delivered the same day"; any other
                // value reads as delivered.
                itemdesc += "上述材料(统称设备手续)：" + (infoEntity.currentHand == 0 ? "未" : "") + "当日交付\n";
                if (!TextUtils.isEmpty(infoEntity.handTime)) {
                    // handTime holds epoch seconds as a decimal string, so it is scaled to
                    // milliseconds: "86400" becomes 86400000. Non-numeric text makes
                    // Long.parseLong throw NumberFormatException.
                    itemdesc += "上述材料交付时间：" + TimeUtils.getFormatTime(Long.parseLong(infoEntity.handTime) * 1000, "yyyy年MM月dd日") + " 23:59:59 前\n";
                } else {
                    itemdesc += "上述材料交付时间：未获取到\n";
                }
                itemdesc += "手续押金：" + infoEntity.deposit + "元\n";
            }
            // Entries go in a fixed order (invoice, certificate, purchase contract); name holds
            // the have or have-not mark and value holds the document label.
            rv_items.setVisibility(View.VISIBLE);
            List<TjbItemEntity> entityList = new ArrayList<>();
            TjbItemEntity tE1 = new TjbItemEntity();
            tE1.name = infoEntity.hasReceipt == 1 ? "有" : "无";
            tE1.value = "原始发票";
            entityList.add(tE1);

            TjbItemEntity tE2 = new TjbItemEntity();
            tE2.name = infoEntity.hasCertificate == 1 ? "有" : "无";
            tE2.value = "合格证";
            entityList.add(tE2);

            TjbItemEntity tE3 = new TjbItemEntity();
            tE3.name = infoEntity.hasContract == 1 ? "有" : "无";
            tE3.value = "原始购买合同";
            entityList.add(tE3);
            tjbItemAdapter.setType(1);
            tjbItemAdapter.setData(entityList);

        }
        // Reached on every path, so the description shows even when the info entity is null.
        tv_desc.setText(itemdesc);

    }

    @Override
    protected String getAcceptText() {
        // Same label that setContent puts on tv_accept.
        return "我已阅读，继续下一步";
    }
}
