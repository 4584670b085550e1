/*
 * Loads a contract by id, shows its buyer as read-only, and lets the user enter the driver's name
 * and ID card number, then saves them and opens the contract page in a browser screen. onCreate
 * reads "contractId", wires the views, subscribes to the CLOSE_PAGE bus event and calls loadData.
 * loadData fetches the contract into mEntity, and updateView copies it into the form. submit
 * writes the two driver fields back and sends ContractInfoEditApi. The page stays open after
 * saving until a matching CLOSE_PAGE event arrives, and the subscription is removed in onDestroy.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.contract.api.ContractInfoEditApi;
import com.fenrivo.zalnevo.contract.api.ContractInfoLoadApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.LineEditor;

import rx.Subscription;
import rx.functions.Action1;

public class DeliverContractAddActivity extends AppCompatActivity {

    /**
     * Null until loadData gets a successful response with an entity.
     */
    private OutsideContract mEntity;

    private FenrivoProgressiveDialog mProgressiveDialog;

    /**
     * Required: loadData finishes the page at once when it is empty.
     */
    private String contractId;

    private LineEditor tvBuyerName;
    private LineEditor tvBuyerIdCard;

    private LineEditor tvDriverName;
    private LineEditor tvDriverIdCard;
    /**
     * Kept so onDestroy can unregister the listener together with the page.
     */
    private Subscription mClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_contract_add);

        TextView tvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        tvTitle.setText("创建代发车合同");

        contractId = getIntent().getStringExtra("contractId");

        tvBuyerName = (LineEditor) findViewById(R.id.tvBuyerName);
        tvBuyerIdCard = (LineEditor) findViewById(R.id.tvBuyerIdCard);
        // The buyer fields are read-only here and are filled only from the loaded contract.
        tvBuyerName.setEditable(false);
        tvBuyerIdCard.setEditable(false);

        tvDriverName = (LineEditor) findViewById(R.id.tvDriverName);
        tvDriverIdCard = (LineEditor) findViewById(R.id.tvDriverIdCard);

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mProgressiveDialog = new FenrivoProgressiveDialog(this);

        // Closes this page when a CLOSE_PAGE event names it
        mClose =
                FenrivoBus.getDefault()
                        .register("CLOSE_PAGE", String.class)
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String page) {
                                // The page name is compared as an exact literal string, so senders
                                // must post exactly this text.
                                if(TextUtils.equals("DeliverContractAddActivity",page))
                                finish();
                            }
                        });

        // Called last because it shows mProgressiveDialog, which must already be created.
        loadData();

    }

    private void loadData(){
        // An empty id closes the page before any dialog or request starts.
        if(TextUtils.isEmpty(contractId)) {
            finish();
            return;
        }

        mProgressiveDialog.show();
        FenrivoRequestClient.execute(new ContractInfoLoadApi(contractId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mProgressiveDialog.dismiss();
                // Any of three cases counts as failure: a nonzero status, a response of another
                // type, or a response with no entity. Each shows the response message and leaves
                // the form unchanged.
                if (result.mStatus != 0
                        || !(result instanceof ContractInfoLoadApi.ContractInfoLoadApiResponse)
                        || ((ContractInfoLoadApi.ContractInfoLoadApiResponse) result).mEntity == null) {
                    MyToast.showToast(DeliverContractAddActivity.this, result.mMsg);
                    return;
                }
                mEntity = ((ContractInfoLoadApi.ContractInfoLoadApiResponse) result).mEntity;
                updateView();
            }
        });
    }

    /**
     * Expects mEntity to be non-null; it is called only after a successful load.
     */
    private void updateView() {
        tvBuyerName.setEditText(mEntity.getBuyerName());
        tvBuyerIdCard.setEditText(mEntity.getBuyerCardId());

        tvDriverName.setEditText(mEntity.getDriverName());
        tvDriverIdCard.setEditText(mEntity.getDriverCardId());
    }

    /**
     * Stops at the first empty field. The buyer fields cannot be edited, so their checks fail only
     * when the load did not fill them, for example after a failed request.
     */
    private void submit(){
        if (!tvBuyerName.isValid()) {
            MyToast.showToast(this, "请输入委托方(买家)姓名");
            return;
        }
        if (!tvBuyerIdCard.isValid()) {
            MyToast.showToast(this, "请输入委托方(买家)身份证号");
            return;
        }
        if (!tvDriverName.isValid()) {
            MyToast.showToast(this, "请输入受托方(板车司机)姓名");
            return;
        }
        if (!tvDriverIdCard.isValid()) {
            MyToast.showToast(this, "请输入受托方(板车司机)身份证号");
            return;
        }

        // A new entity would carry only the two driver fields typed here.
        if(mEntity == null)
            mEntity = new OutsideContract();

        mEntity.setDriverName(tvDriverName.getData());
        mEntity.setDriverCardId(tvDriverIdCard.getData());

        mProgressiveDialog.show();
        FenrivoRequestClient.execute(new ContractInfoEditApi(mEntity,1), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mProgressiveDialog.dismiss();

                if (result.mStatus != 0) {
                    MyToast.showToast(DeliverContractAddActivity.this, result.mMsg);
                    return;
                }

                // On success, opens the contract page in BrowserActivity with mEntity's contract
                // id as a query parameter. This page does not finish itself here.
                startActivity(BrowserActivity.buildIntent(
                        DeliverContractAddActivity.this,
                        "http://m.marketplace.example/contract/daifache?contractId=" + mEntity.getContractId(),
                        "代发车合同"));
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters before calling super, so the bus listener does not outlive the page.
        FenrivoBus.getDefault().unregister(mClose);
        super.onDestroy();
    }

    /**
     * Returns null for a null context or an empty id, so callers must check the result before
     * calling startActivity.
     */
    public static Intent buildIntent(Context context,String contractId) {
        if(context == null || TextUtils.isEmpty(contractId))
            return null;
        Intent intent = new Intent(context, DeliverContractAddActivity.class);
        intent.putExtra("contractId", contractId);
        return intent;
    }
}
