/*
 * Contract tip dialog about equipment paperwork that fills the base dialog's content area with a
 * description and a three-column grid of documents. setData picks an HTML message by role and
 * keeps the promise info. setUiBeforShow then renders that message and builds the detail text and
 * grid items from the info. setData therefore has to run before the dialog is shown.
 */
package com.fenrivo.zalnevo.searchlist.widget;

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

/**
 * 设备手续信息提示
 */
public class CommitmentTipDialog extends BaseContractTipDialog
{

    /**
     * Role passed to setData; 1 means seller, and any other value is treated as buyer.
     */
    private int nRole;
    private  ContractPromiseInfo infoEntity;
    protected RecyclerView rv_items;
    private TextView tv_desc;
    protected TjbItemAdapter tjbItemAdapter;
    private String strContent;
    public CommitmentTipDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public CommitmentTipDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return super.onCreateView();
    }

    @Override
    public void setContent() {
        tv_title.setText("设备手续信息提示");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The inflated block is appended to the base layout's content container, so it appears
        // inside the shared dialog body.
        View view  = inflater.inflate(R.layout.commitment_contents,null);
        rv_items = (RecyclerView)view.findViewById(R.id.rv_items);
        tv_desc = (TextView)view.findViewById(R.id.tv_desc);
        tjbItemAdapter = new TjbItemAdapter(mContext);
        // Three columns, so the three document items built in dealText fill one row.
        rv_items.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_items.setAdapter(tjbItemAdapter);
        tv_accept.setText("我已阅读，继续下一步");
        mContentView.addView(view);
    }

    public void setData(int nRole, ContractPromiseInfo entity)
    {
        this.nRole=nRole;
        infoEntity = entity;

        // 1 为卖方
        if (nRole == 1)
        {
            // Seller text, rendered later through Html.fromHtml, with key phrases in orange.
            strContent = "<b>您将要签署的《承诺书》约定设备手续信息，您是<font color=\"#ff4500\">卖方</font>，设备<font color=\"#ff4500\">有手续</font>但<font color=\"#ff4500\">未能在签署当日向买方交付的</font>，平台会"
                    +"<font color=\"#ff4500\">留存</font>一定金额的<font color=\"#ff4500\">手续押金</font>，在您<font color=\"#ff4500\">交付设备手续后支付给您</font>，若您<font color=\"#ff4500\">未按</font>承诺书"
                    +"<font color=\"#ff4500\">约定交付设备手续</font>，平台<font color=\"#ff4500\">会将手续押金退还给买方</font>。<br>具体信息以《承诺书》内容为准。</b>";
        }else
        {
            // Buyer text, used for every role other than 1.
            strContent = "<b>您将要签署的《承诺书》约定设备手续和手续押金，您是<font color=\"#ff4500\">买方</font>，请签署前仔细核对相关信息；"
                    +"<font color=\"#ff4500\">若卖方未按承诺书约定将设备手续交付给您，平台会将手续押金退还给您</font>，具体信息以《承诺书》内容为准：</b>";
        }


    }

    @Override
    public void setUiBeforShow() {

        //提保不显示
        tvTjbInsurance.setVisibility(View.GONE);
        dealText();

    }


    private void dealText()
    {
        // With no text set (setData not called), the negative callback fires instead of showing
        // content, and the rest of the method still runs.
        if (TextUtils.isEmpty(strContent))
        {
            if (mListener != null)
                mListener.onNegativeClick();
        }
        else
        {
            tv_content.setText(Html.fromHtml(strContent));
        }

        String tip = "其他需要说明的情况：无";
        if (infoEntity != null)
        {
            // With info present, the default tip is replaced by a multi-line summary.
            tip = "其他需要说明的情况：" + (TextUtils.isEmpty(infoEntity.otherComments) ? "无" : infoEntity.otherComments) + "\n";
            // currentHand 0 inserts 未, so the line says the paperwork is not delivered that day;
            // any other value says it is.
            tip += "上述材料(统称设备手续)：" + (infoEntity.currentHand == 0 ? "未" : "") + "当日交付\n";
            if (!TextUtils.isEmpty(infoEntity.handTime))
                tip += "上述材料交付时间：" +  TimeUtils.getFormatTime(Long.parseLong(infoEntity.handTime) * 1000, "yyyy年MM月dd日") + " 23:59:59 前\n";
            else
                tip += "上述材料交付时间：未获取到\n";

            // The deposit is shown as is, followed by the currency unit.
            tip += "手续押金：" + infoEntity.deposit + "元\n";

            // The grid is shown only when info exists.
            rv_items.setVisibility(View.VISIBLE);

            List<TjbItemEntity> itemEntities = new ArrayList<>();
            TjbItemEntity itemEntity = new TjbItemEntity();
            // A flag equal to 1 shows 有 and any other value shows 无; name holds the status and
            // value holds the document label.
            itemEntity.name = infoEntity.hasReceipt == 1 ? "有" : "无";
            itemEntity.value = "原始发票";
            itemEntities.add(itemEntity);

            itemEntity = new TjbItemEntity();
            itemEntity.name = infoEntity.hasCertificate == 1 ? "有" : "无";
            itemEntity.value = "合格证";
            itemEntities.add(itemEntity);

            itemEntity = new TjbItemEntity();
            itemEntity.name = infoEntity.hasContract == 1 ? "有" : "无";
            itemEntity.value = "原始购买合同";
            itemEntities.add(itemEntity);

            tjbItemAdapter.setType(1);
            tjbItemAdapter.setData(itemEntities);

        }

        // Without info, only the default one-line tip is shown.
        tv_desc.setText(tip);

    }


}
