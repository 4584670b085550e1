/*
 * Shows an eight-field equipment form for an outside contract and saves it to the server.
 * buildIntent serialises an optional OutsideContract into the "data" extra, and onCreate reads it
 * back. When that entity carries a contract id, onCreate loads the stored contract with
 * ContractInfoLoadApi and fills the form through updateView. submit checks the fields in a fixed
 * order and copies them into mEntity, then calls ContractCreateApi when there is no contract id
 * and ContractInfoEditApi otherwise. On success either path returns RESULT_OK with a "contractId"
 * extra and finishes; on failure it shows the server message and stays open.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.contract.api.ContractCreateApi;
import com.fenrivo.zalnevo.contract.api.ContractInfoEditApi;
import com.fenrivo.zalnevo.contract.api.ContractInfoLoadApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.widget.LineEditor;

import java.math.BigDecimal;

public class ContractEqInfoActivity extends AppCompatActivity {

    private LineEditor tvCategory;
    private LineEditor tvBrand;
    private LineEditor tvModel;
    private LineEditor tvHours;
    private LineEditor tvYear;
    private LineEditor tvSymbol;
    private LineEditor tvPrice;
    private LineEditor tvAddr;
    private FenrivoProgressiveDialog mProgressiveDialog;
    /**
     * Null until the intent supplies one, the load replaces it, or submit creates one; after a
     * load it is the server's copy, so fields the form does not show are kept from that copy.
     */
    private OutsideContract mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_eqinfo);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(io.rong.imkit.R.id.tv_title)).setText("设备信息");
        findViewById(R.id.iv_repair_shop_detail_service).setVisibility(View.INVISIBLE);

        tvCategory = (LineEditor) findViewById(R.id.tvCategory);
        tvBrand = (LineEditor) findViewById(R.id.tvBrand);
        tvModel = (LineEditor) findViewById(R.id.tvModel);
        tvHours = (LineEditor) findViewById(R.id.tvHours);
        tvYear = (LineEditor) findViewById(R.id.tvYear);
        tvSymbol = (LineEditor) findViewById(R.id.tvSymbol);
        tvPrice = (LineEditor) findViewById(R.id.tvPrice);
        tvAddr = (LineEditor) findViewById(R.id.tvAddr);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mProgressiveDialog = new FenrivoProgressiveDialog(this);

        // The extra is the string buildIntent made with Object2String; without it the form starts
        // empty and a save creates a new contract.
        if (getIntent().hasExtra("data")){
            mEntity = (OutsideContract) ObjectStringUtil.String2Object(getIntent().getStringExtra("data"));
        }
        if (mEntity != null){
            // An entity without a contract id is kept for submit, but nothing is loaded and the
            // form is not filled from it.
            if (TextUtils.isEmpty(mEntity.getContractId())){
                return;
            }
            mProgressiveDialog.show();
            FenrivoRequestClient.execute(new ContractInfoLoadApi(mEntity.getContractId()), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                    // The reply can arrive after the user has left; for a finishing or destroyed
                    // activity the callback returns before touching the dialog or views.
                    if (isFinishing() || isDestroyed()){
                        return;
                    }
                    if (result.mStatus != 0){
                        mProgressiveDialog.dismiss();
                        MyToast.showToast(ContractEqInfoActivity.this,result.mMsg);
                        return;
                    }
                    // The loaded contract replaces the intent's entity entirely, including the
                    // contract id that submit later uses to choose the edit call.
                    mEntity = ((ContractInfoLoadApi.ContractInfoLoadApiResponse)result).mEntity;
                    mProgressiveDialog.dismiss();
                    // runOnUiThread runs updateView at once when already on the main thread and
                    // posts it otherwise, so the views are set on the main thread either way.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateView();
                        }
                    });

                }
            });
        }
    }

    private void updateView() {
        // Called only after a successful load; the null check covers a response that carried no
        // entity.
        if (mEntity == null){
            return;
        }
        tvCategory.setEditText(mEntity.getCategory());
        tvBrand.setEditText(mEntity.getBrand());
        tvModel.setEditText(mEntity.getModel());
        tvHours.setEditText(mEntity.getHours());
        tvYear.setEditText(mEntity.getOutDate());
        tvSymbol.setEditText(mEntity.getSerialOnlyTag());
        // The price is shown as stored: 12345.67 shows as 12345.67, and saving unchanged
        // stores 12345.67.
        tvPrice.setEditText(mEntity.getTurnoverAmount() != null? mEntity.getTurnoverAmount().toPlainString() : "");
        tvAddr.setEditText(mEntity.getSignAddress());
    }

    private void submit() {
        // Checks stop at the first invalid field, so one tap shows at most one message and sends
        // nothing.
        if (!tvCategory.isValid()){
            MyToast.showToast(this,"请填写设备类型（挖掘机/推土机/板车等）");
            return;
        }
        if (!tvBrand.isValid()){
            MyToast.showToast(this,"请填写设备品牌");
            return;
        }

        if (!tvModel.isValid()){
            MyToast.showToast(this,"请填写设备型号");
            return;
        }
        if (!tvHours.isValid()){
            MyToast.showToast(this,"请填写设备小时数");
            return;
        }
        if (!tvYear.isValid()){
            MyToast.showToast(this,"请填写设备出厂年份");
            return;
        }
        if (!tvSymbol.isValid()){
            MyToast.showToast(this,"请填写设备设备唯一标识");
            return;
        }
        if (!tvPrice.isValid()){
            MyToast.showToast(this,"请填写设备成交价格");
            return;
        }
        if (!tvAddr.isValid()){
            MyToast.showToast(this,"请填写设备所在地");
            return;
        }
        // Reached only when every field is valid; a new entity is made when the activity was
        // opened without data, and its empty contract id later selects the create call.
        if (mEntity == null){
            mEntity = new OutsideContract();
        }
        mEntity.setCategory(tvCategory.getData());
        mEntity.setBrand(tvBrand.getData());
        mEntity.setModel(tvModel.getData());
        mEntity.setHours(tvHours.getData());
        mEntity.setOutDate(tvYear.getData());
        mEntity.setSerialOnlyTag(tvSymbol.getData());
        // new BigDecimal accepts text such as "12345.67" or "1.2E4"; text that is not a decimal
        // number, such as "12,000", makes the constructor throw NumberFormatException.
        mEntity.setTurnoverAmount(new BigDecimal(tvPrice.getData()));
        mEntity.setSignAddress(tvAddr.getData());
        // The dialog stays up until a callback dismisses it; if the activity is finishing when the
        // reply comes, that callback returns before dismissing.
        mProgressiveDialog.show();

        // mEntity already holds the form values here, so after a failed request a second tap sends
        // the edited values again.
        if (TextUtils.isEmpty(mEntity.getContractId())){
            FenrivoRequestClient.execute(new ContractCreateApi(mEntity), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                    if (isFinishing() || isDestroyed()){
                        return;
                    }
                    mProgressiveDialog.dismiss();
                    if (result.mStatus != 0){
                        MyToast.showToast(ContractEqInfoActivity.this,result.mMsg);
                        return;
                    }
                    Intent intent = new Intent();
                    // The new contract's id comes from the response, because mEntity has none yet.
                    intent.putExtra("contractId",((ContractCreateApi.ContractCreateApiResponse)result).contractId);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });

        }else{
            FenrivoRequestClient.execute(new ContractInfoEditApi(mEntity), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                    if (isFinishing() || isDestroyed()){
                        return;
                    }
                    mProgressiveDialog.dismiss();
                    if (result.mStatus != 0){
                        MyToast.showToast(ContractEqInfoActivity.this,result.mMsg);
                        return;
                    }
                    Intent intent = new Intent();
                    // Editing returns the id of the contract that was loaded, taken from mEntity.
                    intent.putExtra("contractId",mEntity.getContractId());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }

    /**
     * A null entity adds no extra, which opens an empty form that creates a new contract on save.
     */
    public static Intent buildIntent(Context context,OutsideContract entity){
        Intent intent = new Intent(context,ContractEqInfoActivity.class);
        if (entity != null){
            intent.putExtra("data",ObjectStringUtil.Object2String(entity));
        }
        return intent;
    }
}
