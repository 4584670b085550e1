/*
 * Shows one deposit record, lets the buyer confirm paying its intention money to the seller, and
 * reports the result to the caller. buildIntent turns the record into a string extra and onCreate
 * restores it, then binds a later button that closes and an agree button that opens a confirm
 * dialog. Confirming posts the record's ids, operator and remark, and on success sets RESULT_OK
 * and closes. The action row is hidden for verified records. The text block combines the signed-in
 * user's name and phone with the record's amount and masked seller details.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.UserApiPostDepositReq;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.usercenter.DepositEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.BaseDialog;
import com.fenrivo.zalnevo.widget.ChooseDialog;

public class DepositDetailActivity extends BaseNormalActivity {
    TextView tvDepositInfo;
    TextView tvLater;
    TextView tvAgree;
    LinearLayout llAction;

    /**
     * Restored from the intent extra in onCreate; the click handlers and the text block all read
     * it.
     */
    DepositEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_detail);

        initTitleBar(R.string.deposit_item_title_str);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String jsonstr = getIntent().getStringExtra("entity");
        // A missing or empty extra closes the screen before any view is bound or any field of the
        // record is read.
        if(TextUtils.isEmpty(jsonstr)) {
            MyToast.showToast(DepositDetailActivity.this, "数据异常，请联系您的铁甲经纪人");
            finish();
            return;
        }
        // The cast holds only for strings made by Object2String in buildIntent.
        entity = (DepositEntity) ObjectStringUtil.String2Object(jsonstr);

        tvDepositInfo = (TextView) findViewById(R.id.tvDepositInfo);
        tvLater = (TextView) findViewById(R.id.tvLater);
        // The agree button is the view with id tvSubmit in this layout.
        tvAgree = (TextView) findViewById(R.id.tvSubmit);
        llAction = (LinearLayout) findViewById(R.id.llAction);

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseDialog.Builder(DepositDetailActivity.this)
                        .setContent(getString(R.string.argee_tip_str))
                        .setTitle(getString(R.string.tip))
                        .showTitle(true)
                        .setPositiveBtn(R.string.ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                            @Override
                            public void onClick(final BaseDialog dialog) {
                                // The dialog is dismissed before the request starts, so pressing
                                // OK again cannot happen while the request is pending.
                                dialog.dismiss();
                                // Sends the record's flow, node and operator ids, its operator and
                                // remark, and the literal "1" in the fifth position.
                                ZalneVoHttpClient.execute(new UserApiPostDepositReq(entity.flowInsId, entity.nodeInsId, entity.operatorId, entity.operator, "1",entity.remark), new
                                        APIFinishCallback() {
                                            @Override
                                            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                                                if (response.mStatus == 0) {
                                                    MyToast.showToast(DepositDetailActivity.this, "确认完成");
                                                    // RESULT_OK lets the calling screen know the record
                                                    // was confirmed. On a failed status the server
                                                    // message is shown and the screen stays open.
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    MyToast.showToast(DepositDetailActivity.this, response.mMsg);
                                                }
                                            }
                                        });
                            }

                        }).setNegativeBtn(R.string.cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setContentGravity(Gravity.CENTER)
                        .build()
                        .show();
            }
        });
        // Verified records get no later or agree buttons, so they cannot be confirmed again from
        // here.
        if(entity.getVerified()){
            llAction.setVisibility(View.GONE);
        }else {
            llAction.setVisibility(View.VISIBLE);
        }
        // The runs of eight &nbsp; indent the text, since HTML collapses plain spaces. The seller
        // name keeps only "**" plus its last character, e.g. three characters become "**" and the
        // third, so an empty name makes substring throw. The seller id keeps its first 3 and last
        // 2 characters around 13 stars, so an 18-character id stays 18 long (3 + 13 + 2). An id
        // shorter than 3 characters throws.
        tvDepositInfo.setText(Html.fromHtml(String.format("<b>设备款支付：<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请您确认以下信息是否正确并进行下一步操作，支付给卖方后，我们不再对该笔款项承担责任，" +
                "点击同意表示您已知晓并同意支付该笔款项：<br>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                "您 <font color=\"#ff4500\">%s</font> ，手机号  <font color=\"#ff4500\">%s</font>  " +
                "向我们申请将您账户下 <font color=\"#ff4500\">%s</font> 元的意向金支付作为部分设备款支付给卖方  <font color=\"#ff4500\">%s</font> " +
                "，身份证号：<font color=\"#ff4500\">%s</font> ，设备在平台ID： <font color=\"#ff4500\">%s</font> 。",
                ZalneVoGlobal.getInst().getUser().getRealName(),
                ZalneVoGlobal.getInst().getUser().getMobile(),
                entity.bizObj.intentionMoney,
                "**"+entity.bizObj.sellerName.substring(entity.bizObj.sellerName.length() - 1),
                entity.bizObj.sellerId.substring(0,3)+"*************"+entity.bizObj.sellerId.substring(entity.bizObj.sellerId.length() - 2),
                entity.bizObj.eqId)));
    }

    /**
     * The record is serialized into the "entity" extra, and onCreate reverses this with
     * String2Object.
     */
    public static Intent buildIntent(Context context,DepositEntity entity){
        Intent intent = new Intent(context, DepositDetailActivity.class);
        intent.putExtra("entity", ObjectStringUtil.Object2String(entity));
        return intent;
    }
}
