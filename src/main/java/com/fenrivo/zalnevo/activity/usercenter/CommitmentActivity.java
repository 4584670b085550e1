/*
 * Shows a yes/no commitment form for one contract, fills it with any saved answers and sends the
 * edited answers back. onCreate reads the contract id from the intent, binds the views, attaches
 * listeners in initViews and then calls loadData. The load response reaches onDataLoad, which
 * stores the entity in mEntity and checks the matching radio buttons. submitData reads the groups
 * in question order, stops at the first unanswered one with a toast, and builds a new entity using
 * 1 for yes and 0 for no. It runs twice: first with 1 to show a warning dialog, then with 0 from
 * that dialog's confirm button to send the edit request.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiContractEditPromiseInfo;
import com.fenrivo.zalnevo.api.UserApiContractGetPromiseInfo;
import com.fenrivo.zalnevo.entity.PermiseInfoEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.MyTipDialog;

public class CommitmentActivity extends BaseNormalActivity {
    RadioGroup rgOwner;
    RadioGroup rgOwnerAgree;
    RadioGroup rgOwnerPrice;
    LinearLayout llOwner;


    RadioGroup rgFund;
    RadioGroup rgFundClear;
    LinearLayout llUnPayed;
    EditText etUnPayedFund;
    LinearLayout llFund;

    RadioGroup rgDiya;

    RadioGroup rgRegister;
    RadioGroup rgInspection;
    LinearLayout llDiya;

    RadioGroup rgClarified;

    TextView tvSubmit;

    /**
     * Set only by onDataLoad with a non-null entity. submitData reads its extends-category flag to
     * decide whether the registration and inspection questions are required, and copies that flag
     * into the request.
     */
    private PermiseInfoEntity mEntity;

    /**
     * Comes from the "contractId" extra that buildIntent writes. It is passed to the load request
     * and copied into every submitted entity.
     */
    private String contractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment);

        contractId = getIntent().getStringExtra("contractId");

        initTitleBar(R.string.str_commitment_edit);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgOwner = (RadioGroup) findViewById(R.id.rgOwner);
        rgOwnerAgree = (RadioGroup) findViewById(R.id.rgOwnerAgree);
        rgOwnerPrice = (RadioGroup) findViewById(R.id.rgOwnerPrice);
        llOwner = (LinearLayout) findViewById(R.id.llOwner);

        rgFund = (RadioGroup) findViewById(R.id.rgFund);
        rgFundClear = (RadioGroup) findViewById(R.id.rgFundClear);
        llUnPayed = (LinearLayout) findViewById(R.id.llUnPayed);
        etUnPayedFund = (EditText) findViewById(R.id.etUnPayedFund);
        llFund = (LinearLayout) findViewById(R.id.llFund);

        rgDiya = (RadioGroup) findViewById(R.id.rgDiya);

        rgRegister = (RadioGroup) findViewById(R.id.rgRegister);
        rgInspection = (RadioGroup) findViewById(R.id.rgInspection);
        llDiya = (LinearLayout) findViewById(R.id.llDiya);

        rgClarified = (RadioGroup) findViewById(R.id.rgClarified);

        tvSubmit = (TextView) findViewById(R.id.tvSubmit);


        // Listeners are attached before loading, so the check calls in onDataLoad fire them and
        // the dependent sections open to match the loaded answers.
        initViews();

        loadData();
    }

    private void initViews() {
        rgOwner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // llOwner holds the partner questions and shows only for "not sole owner";
                // submitData requires those answers in exactly that case.
                llOwner.setVisibility(checkedId == R.id.rbOwnerNo ? View.VISIBLE : View.GONE);
            }
        });

        rgFund.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // llFund holds the financing question and shows only when "not paid in full" is
                // picked, the same case in which submitData asks it.
                llFund.setVisibility(checkedId == R.id.rbFundNo ? View.VISIBLE : View.GONE);
            }
        });

        rgFundClear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The unpaid amount row shows only when "yes, unpaid financing" is chosen;
                // submitData requires a positive amount in the same case.
                llUnPayed.setVisibility(checkedId == R.id.rbFundClearYes ? View.VISIBLE : View.GONE);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 1 routes through the warning dialog, whose confirm button calls
                // submitData(0); that call repeats every check before sending.
                submitData(1);
            }
        });
    }

    private void loadData() {
        showProgressDialog();
        FenrivoRequestClient.execute(new UserApiContractGetPromiseInfo(contractId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The response can arrive after the screen is closing, and then all view and
                // dialog work is skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                hideProgressDialog();
                // Status 0 means success. Any other status closes the screen, because the form
                // needs the loaded entity to submit.
                if(response.mStatus==0){
                    onDataLoad(((UserApiContractGetPromiseInfo.GetPromiseInfoResponse)response).mPermiseInfoEntity);
                }else{
                    MyToast.showToast(CommitmentActivity.this,"获取承诺书信息失败，请联系您的铁甲经纪人确认承诺书是否生成");
                    finish();
                }
            }
        });
    }

    private void onDataLoad(PermiseInfoEntity entity) {
        if(entity==null){
            MyToast.showToast(CommitmentActivity.this,"获取承诺书信息失败，请联系您的铁甲经纪人确认承诺书是否生成");
            finish();
            return;
        }
        mEntity = entity;
        // llDiya holds the registration and inspection questions and shows only for the extended
        // category, matching the check in submitData.
        llDiya.setVisibility(entity.isExtendsCategory() ? View.VISIBLE : View.GONE);
        // A toOneself of -1 means nothing has been saved yet, so the button reads submit and every
        // prefill below is skipped. Otherwise the button reads modify.
        if (entity.getToOneself() == -1) {
            tvSubmit.setText("提交");
            return;
        }else {
            tvSubmit.setText("修改");
        }
        // Always true at this point, since the -1 case has already returned.
        if (entity.getToOneself() != -1) {
            rgOwner.check(entity.getToOneself() == 1 ? R.id.rbOwnerYes : R.id.rbOwnerNo);
        }
        // Partner answers are restored only when toOneself is 0, the case in which they are asked;
        // -1 leaves a group unchecked.
        if (entity.getToOneself() == 0) {
            if (entity.getPartnerAgreed() != -1) {
                rgOwnerAgree.check(entity.getPartnerAgreed() == 1 ? R.id.rbOwnerAgreedYes : R.id.rbOwnerAgreedNo);
            }
            if (entity.getPartnerConsistent() != -1) {
                rgOwnerPrice.check(entity.getPartnerConsistent() == 1 ? R.id.rbOwnerPriceYes : R.id.rbOwnerPriceNo);
            }
        }

        // There is no -1 check here: any value other than 1 checks "no", which opens llFund
        // through its listener.
        rgFund.check(entity.getFullPayment() == 1 ? R.id.rbFundYes : R.id.rbFundNo);
        if (entity.getFullPayment() == 0) {
            if(entity.getFinancing() != -1){
                rgFundClear.check(entity.getFinancing() == 1 ? R.id.rbFundClearYes : R.id.rbFundClearNo);
                if(entity.getFinancing()==1) {
                    // The saved amount is filled in only when financing is 1, so the hidden field
                    // stays empty in other cases.
                    etUnPayedFund.setText(entity.getSettleAmount());
                }
            }
        }

        // Any pledge value other than 0 checks "yes". Likewise, any settleProve value other than 1
        // checks "no" further down.
        rgDiya.check(entity.getPledge() == 0 ? R.id.rbDiyaNo : R.id.rbDiyaYes);
        // Registration and inspection answers are restored only when pledge is 1, while their
        // section's visibility follows the category flag.
        if (entity.getPledge() == 1) {
            if(entity.getOwn() != -1)
                rgRegister.check(entity.getOwn() == 1 ? R.id.rbRegisterYes : R.id.rbRegisterNo);
            if(entity.getReviewed() != -1)
                rgInspection.check(entity.getReviewed() == 1 ? R.id.rbInspectionYes : R.id.rbInspectionNo);
        }

        rgClarified.check(entity.getSettleProve() == 1 ? R.id.rbClarifiedYes : R.id.rbClarifiedNo);

    }

    private void submitData(int modify) {
        // Built fresh from the widgets rather than from mEntity, so fields for questions that were
        // skipped keep the entity's defaults.
        PermiseInfoEntity entity = new PermiseInfoEntity();
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked. Each check
        // returns at the first gap, so the toast names only one question.
        if (rgOwner.getCheckedRadioButtonId() == -1) {
            MyToast.showToast(CommitmentActivity.this, "请选择：" + "设备是否您单独拥有？");
            return;
        }
        entity.setToOneself(rgOwner.getCheckedRadioButtonId() == R.id.rbOwnerYes ? 1 : 0);
        if (rgOwner.getCheckedRadioButtonId() == R.id.rbOwnerNo) {
            if (rgOwnerAgree.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(CommitmentActivity.this, "请选择：" + "合伙人是否同意出售？");
                return;
            }
            entity.setPartnerAgreed(rgOwnerAgree.getCheckedRadioButtonId() == R.id.rbOwnerAgreedYes ? 1 : 0);
            if (rgOwnerPrice.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(CommitmentActivity.this, "请选择：" + "出售价格是否与合伙人达成一致？");
                return;
            }
            entity.setPartnerConsistent(rgOwnerPrice.getCheckedRadioButtonId() == R.id.rbOwnerPriceYes ? 1 : 0);
        }


        if (rgFund.getCheckedRadioButtonId() == -1) {
            MyToast.showToast(CommitmentActivity.this, "请选择：" + "设备是否全款购买？");
            return;
        }
        entity.setFullPayment(rgFund.getCheckedRadioButtonId() == R.id.rbFundYes ? 1 : 0);

        if (rgFund.getCheckedRadioButtonId() == R.id.rbFundNo) {
            if (rgFundClear.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(CommitmentActivity.this, "请选择：" + "是否还有未结清的融资款？");
                return;
            }
            entity.setFinancing(rgFundClear.getCheckedRadioButtonId() == R.id.rbFundClearYes ? 1 : 0);

            if (rgFundClear.getCheckedRadioButtonId() == R.id.rbFundClearYes) {
                // Spaces are removed before testing, so an input made only of spaces counts as
                // empty and "1 000" is read as 1000.
                if (etUnPayedFund.getText() == null || TextUtils.isEmpty(etUnPayedFund.getText().toString().replace(" ", ""))) {
                    MyToast.showToast(CommitmentActivity.this, "请填写：" + "未结清融资款金额");
                    return;
                }
                // The value is parsed only to validate it. For example, "0" fails the positive
                // test and shows the toast, while text that is not a number ends the submit with
                // no message.
                try {
                    long fund = Long.parseLong(etUnPayedFund.getText().toString().replace(" ", ""));
                    if (fund <= 0) {
                        MyToast.showToast(CommitmentActivity.this, "请确认未结清融资款金额，如果已结清，请在\"是否还有未结清的融资款\"选项中，选择\"否\"");
                        return;
                    }
                }catch(Exception e){
                    return;
                }

                // The amount is sent as the space-stripped text, not as the parsed number, so
                // "007" is sent as "007".
                entity.setSettleAmount(etUnPayedFund.getText().toString().replace(" ", ""));
            }
        }


        if (rgDiya.getCheckedRadioButtonId() == -1) {
            MyToast.showToast(CommitmentActivity.this, "请选择：" + "设备是否存在抵押、质押、担保等影响出售的情况？");
            return;
        }
        entity.setPledge(rgDiya.getCheckedRadioButtonId() == R.id.rbDiyaYes ? 1 : 0);

        // This uses the loaded entity's category flag, not the pledge answer, to decide whether
        // both questions are required.
        if (mEntity.isExtendsCategory()) {
            if (rgRegister.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(CommitmentActivity.this, "请选择：" + "设备是否登记在本人名下？");
                return;
            }
            entity.setOwn(rgRegister.getCheckedRadioButtonId() == R.id.rbRegisterYes ? 1 : 0);

            if (rgInspection.getCheckedRadioButtonId() == -1) {
                MyToast.showToast(CommitmentActivity.this, "请选择：" + "是否正常办理年审？");
                return;
            }
            entity.setReviewed(rgInspection.getCheckedRadioButtonId() == R.id.rbInspectionYes ? 1 : 0);

        }

        if (rgClarified.getCheckedRadioButtonId() == -1) {
            MyToast.showToast(CommitmentActivity.this, "请选择：" + "是否有结清证明？");
            return;
        }
        entity.setSettleProve(rgClarified.getCheckedRadioButtonId() == R.id.rbClarifiedYes ? 1 : 0);

        entity.setContractId(contractId);
        // Copied from the loaded entity so the request keeps the category the server reported.
        entity.setExtendsCategory(mEntity.isExtendsCategory());

        // With modify 1, nothing is sent: the dialog shows a legal-liability warning, confirm
        // calls submitData(0) and cancel does nothing.
        if (modify == 1) {
            MyTipDialog dialog = new MyTipDialog(CommitmentActivity.this, R.layout.dialog_choose);
            dialog.setText("承诺书具备法律效力，若您未如实填写，须承担因此产生的法律责任。",
                    "确认并提交", "我再想想");
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    submitData(0);
                }

                @Override
                public void onNegativeClick() {

                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // Disabling the button stops a second send while the request is pending. It is enabled
            // again in the callback whatever the status.
            tvSubmit.setEnabled(false);
            showProgressDialog();
            FenrivoRequestClient.execute(new UserApiContractEditPromiseInfo(entity), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    hideProgressDialog();
                    MyToast.showToast(CommitmentActivity.this, response.mMsg);
                    tvSubmit.setEnabled(true);
                    // Only success closes the screen; on failure the server message stays shown
                    // and the form remains open for correction.
                    if (response.mStatus == 0) {
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Callers must supply the contract id under this key, because onCreate reads the form's only
     * input from it.
     */
    public static Intent buildIntent(Context context, String contractId) {
        Intent intent = new Intent(context,CommitmentActivity.class);
        intent.putExtra("contractId",contractId);
        return intent;
    }
}
