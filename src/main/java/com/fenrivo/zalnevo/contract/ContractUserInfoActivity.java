/*
 * Shows and edits the buyer, seller and payee details of an OutsideContract, then sends them to
 * the server. The contract arrives as a string in the "data" extra, which buildIntent writes and
 * onCreate turns back into an object with ObjectStringUtil. onCreate then fills the twelve editors
 * from that object. On save, submit checks the fields in a fixed order, copies them into mEntity
 * (creating one if none was passed) and sends ContractInfoEditApi. A zero status sets RESULT_OK
 * and finishes the page, so the launching screen can react.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.contract.api.ContractInfoEditApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.widget.LineEditor;

public class ContractUserInfoActivity extends AppCompatActivity {

    /**
     * Stays null when the page is opened without the "data" extra; submit then creates a new one,
     * so the edit request carries only what this form holds.
     */
    private OutsideContract mEntity;

    /**
     * Created at the end of onCreate and used only while the save request is running.
     */
    private FenrivoProgressiveDialog mProgressiveDialog;

    private LineEditor tvBuyerName;
    private LineEditor tvBuyerPhone;
    private LineEditor tvBuyerIdCard;
    private LineEditor tvBuyerAddr;
    private LineEditor tvSellerName;
    private LineEditor tvSellerPhone;
    private LineEditor tvSellerIdCard;
    private LineEditor tvSellerAddr;

    /**
     * The four receiver editors map to the entity's bank and collection fields (bank auth name,
     * collection card id, bank card id, bank name), both when filling the form and when saving.
     */
    private LineEditor tvReceiverName;
    private LineEditor tvReceiverIdCard;
    private LineEditor tvReceiverBankCardId;
    private LineEditor tvReceiverBankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contract_user_info);
        // Without the extra, mEntity stays null and every editor starts empty.
        if(getIntent().hasExtra("data")){
            String data = getIntent().getStringExtra("data");
            // The cast works only if the string was made by Object2String from an OutsideContract,
            // as buildIntent does.
            mEntity = (OutsideContract) ObjectStringUtil.String2Object(data);
        }
        // The title view id comes from another library's R class, so this layout must include a
        // view with that id.
        TextView tvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        tvTitle.setText("用户信息");

        tvBuyerName = (LineEditor) findViewById(R.id.tvBuyerName);
        tvBuyerPhone = (LineEditor) findViewById(R.id.tvBuyerPhone);
        tvBuyerIdCard = (LineEditor) findViewById(R.id.tvBuyerIdCard);
        tvBuyerAddr = (LineEditor) findViewById(R.id.tvBuyerAddr);
        tvSellerName = (LineEditor) findViewById(R.id.tvSellerName);
        tvSellerPhone = (LineEditor) findViewById(R.id.tvSellerPhone);
        tvSellerIdCard = (LineEditor) findViewById(R.id.tvSellerIdCard);
        tvSellerAddr = (LineEditor) findViewById(R.id.tvSellerAddr);
        tvReceiverName = (LineEditor) findViewById(R.id.tvReceiverName);
        tvReceiverIdCard = (LineEditor) findViewById(R.id.tvReceiverIdCard);
        tvReceiverBankCardId = (LineEditor) findViewById(R.id.tvReceiverBankCardId);
        tvReceiverBankInfo = (LineEditor) findViewById(R.id.tvReceiverBankInfo);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Copies each entity value into its editor, so editing an existing contract starts from
        // its saved values.
        if(mEntity !=null){
            tvBuyerName.setEditText(mEntity.getBuyerName());
            tvBuyerPhone.setEditText(mEntity.getBuyerMobile());
            tvBuyerIdCard.setEditText(mEntity.getBuyerCardId());
            tvBuyerAddr.setEditText(mEntity.getBuyerAddress());
            tvSellerName.setEditText(mEntity.getSellerName());
            tvSellerPhone.setEditText(mEntity.getSellerMobile());
            tvSellerIdCard.setEditText(mEntity.getSellerCardId());
            tvSellerAddr.setEditText(mEntity.getSellerAddress());

            tvReceiverName.setEditText(mEntity.getBankAuthName());
            tvReceiverIdCard.setEditText(mEntity.getCollectionCardId());
            tvReceiverBankCardId.setEditText(mEntity.getBankCardId());
            tvReceiverBankInfo.setEditText(mEntity.getBankName());
        }

        mProgressiveDialog = new FenrivoProgressiveDialog(this);
    }

    /**
     * A null contract gives an intent without the "data" extra, which opens an empty form.
     */
    public static Intent buildIntent(Context context, OutsideContract c) {
        Intent intent = new Intent(context, ContractUserInfoActivity.class);
        if(c != null){
            intent.putExtra("data", ObjectStringUtil.Object2String(c));
        }
        return intent;
    }

    /**
     * The checks run top to bottom and stop at the first failing field with a toast naming it, and
     * no request is sent. Each phone is checked twice: isValid first, then
     * StringUtil.isRightMobile on its text. For example, a buyer phone that passes isValid but
     * fails isRightMobile gets the second, format message.
     */
    private void submit(){
        if (!tvBuyerName.isValid()) {
            MyToast.showToast(this, "请填写买方姓名");
            return;
        }
        if (!tvBuyerPhone.isValid()) {
            MyToast.showToast(this, "请填写买方手机号");
            return;
        }
        if (!StringUtil.isRightMobile(tvBuyerPhone.getData())) {
            MyToast.showToast(this, "请填写正确的买方手机号");
            return;
        }
        if (!tvBuyerIdCard.isValid()) {
            MyToast.showToast(this, "请填写买方身份证号");
            return;
        }
        if (!tvBuyerAddr.isValid()) {
            MyToast.showToast(this, "请填写买方详细地址");
            return;
        }
        if (!tvSellerName.isValid()) {
            MyToast.showToast(this, "请填写卖方姓名");
            return;
        }
        if (!tvSellerPhone.isValid()) {
            MyToast.showToast(this, "请填写卖方手机号");
            return;
        }
        if (!StringUtil.isRightMobile(tvSellerPhone.getData())) {
            MyToast.showToast(this, "请填写正确的卖方手机号");
            return;
        }
        if (!tvSellerIdCard.isValid()) {
            MyToast.showToast(this, "请填写卖方身份证号");
            return;
        }
        if (!tvSellerAddr.isValid()) {
            MyToast.showToast(this, "请填写卖方详细地址");
            return;
        }

        if (!tvReceiverName.isValid()) {
            MyToast.showToast(this, "请填写收款人姓名");
            return;
        }
        if (!tvReceiverIdCard.isValid()) {
            MyToast.showToast(this, "请填写收款人身份证号");
            return;
        }
        if (!tvReceiverBankCardId.isValid()) {
            MyToast.showToast(this, "请填写收款人账号");
            return;
        }
        if (!tvReceiverBankInfo.isValid()) {
            MyToast.showToast(this, "请填写收款账号开户行");
            return;
        }

        // Reusing the passed-in entity keeps values this form does not show, such as the contract
        // id, in the edit request.
        if(mEntity == null)
            mEntity = new OutsideContract();

        mEntity.setBuyerName(tvBuyerName.getData());
        mEntity.setBuyerMobile(tvBuyerPhone.getData());
        mEntity.setBuyerCardId(tvBuyerIdCard.getData());
        mEntity.setBuyerAddress(tvBuyerAddr.getData());

        mEntity.setSellerName(tvSellerName.getData());
        mEntity.setSellerMobile(tvSellerPhone.getData());
        mEntity.setSellerCardId(tvSellerIdCard.getData());
        mEntity.setSellerAddress(tvSellerAddr.getData());

        mEntity.setBankAuthName(tvReceiverName.getData());
        mEntity.setCollectionCardId(tvReceiverIdCard.getData());
        mEntity.setBankCardId(tvReceiverBankCardId.getData());
        mEntity.setBankName(tvReceiverBankInfo.getData());
        // Shown before the request and dismissed in the callback, except when the page is already
        // finishing.
        mProgressiveDialog.show();
        FenrivoRequestClient.execute(new ContractInfoEditApi(mEntity), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                // Once the page is finishing or destroyed, the callback returns before touching
                // the dialog or any view.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mProgressiveDialog.dismiss();

                // A nonzero status shows the server's message and keeps the page open, so the user
                // can correct the fields and save again.
                if (result.mStatus != 0) {
                    MyToast.showToast(ContractUserInfoActivity.this, result.mMsg);
                    return;
                }
                // RESULT_OK tells the caller the save succeeded and that it may need to reload the
                // contract.
                setResult(RESULT_OK);
                finish();
            }

        });

    }
}
