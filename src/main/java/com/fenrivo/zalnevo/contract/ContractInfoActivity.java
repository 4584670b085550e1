/*
 * Shows whether a contract's equipment details and buyer/seller details are complete, opens an
 * editor for each part, and offers a preview once both are done. The contract id comes from the
 * launching intent; when it is present, loadData triggers a pull-to-refresh whose listener calls
 * loadContractInfo, which stores the server's OutsideContract in mEntity and redraws through
 * updateView. When an editor returns RESULT_OK, onActivityResult reloads, and the equipment editor
 * (request 1000) can supply a new id. A "CLOSE_PAGE" bus event carrying this class's simple name
 * closes the screen; that subscription is dropped in onDestroy.
 */
package com.fenrivo.zalnevo.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.contract.api.ContractInfoLoadApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.LineEditor;

import rx.Subscription;
import rx.functions.Action1;

public class ContractInfoActivity extends AppCompatActivity {

    /**
     * Held only so onDestroy can unregister the bus subscription.
     */
    private Subscription mClose;
    private SpringView mSpring;
    private LineEditor tvEqInfo, tvUserInfo;
    private Button btnPreview;
    /**
     * Empty when the screen is opened to create a contract, as ContractListActivity does; it is
     * later filled from the intent or from the equipment editor's result.
     */
    private String contractId;
    /**
     * Stays null until the first successful load; updateView and the preview button treat null as
     * both parts incomplete, and it is passed to the editors as is, null included.
     */
    private OutsideContract mEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info);

        TextView tvTitle = findViewById(io.rong.imkit.R.id.tv_title);
        tvTitle.setText("合同信息");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSpring = (SpringView) findViewById(R.id.mSpring);
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setGive(SpringView.Give.TOP);
        mSpring.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        // This listener's onRefresh is the only caller of loadContractInfo, so every load,
        // including the delayed one in loadData, goes through the refresh header; load-more does
        // nothing.
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadContractInfo();
            }

            @Override
            public void onLoadmore() {

            }
        });
        tvEqInfo = (LineEditor) findViewById(R.id.tvEqInfo);
        tvUserInfo = (LineEditor) findViewById(R.id.tvUserInfo);
        btnPreview = (Button) findViewById(R.id.btnPreview);
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateView already hides the button unless both parts are done, but this check
                // also covers a null entity.
                if (mEntity != null && mEntity.isEqInfoDone() && mEntity.isUserInfoDone()) {
                    startActivity(BrowserActivity.buildIntent(ContractInfoActivity.this, "http://m.contract-host.example/contract/preview?contractId=" + mEntity.getContractId(), "合同"));
                } else {
                    MyToast.showToast(ContractInfoActivity.this, "请先完善设备信息和用户信息");
                }
            }
        });
        tvEqInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the one onActivityResult reads a new contractId from; 10001
                // below only causes a reload.
                startActivityForResult(ContractEqInfoActivity.buildIntent(ContractInfoActivity.this, mEntity), 1000);
            }
        });
        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ContractUserInfoActivity.buildIntent(ContractInfoActivity.this, mEntity), 10001);
            }
        });

        // Every screen that uses "CLOSE_PAGE" receives the event; only the payload
        // "ContractInfoActivity" closes this one, and other payloads are ignored.
        mClose = FenrivoBus.getDefault().register("CLOSE_PAGE", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (TextUtils.equals("ContractInfoActivity", s)) {
                    finish();
                }
            }
        });
        // Drawn before any data arrives so both rows start with their prompt text and the preview
        // button is hidden.
        updateView();
        if (getIntent().hasExtra("contractId")) {
            contractId = getIntent().getStringExtra("contractId");
        }
        // A new contract has no id, so nothing is fetched until the equipment editor returns one.
        if (TextUtils.isEmpty(contractId)) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Waits 500 ms, then starts the refresh, which relies on the listener set in onCreate to
        // run loadContractInfo.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpring.callFresh();
            }
        }, 500);
    }

    private void loadContractInfo() {
        if (TextUtils.isEmpty(contractId)) {
            return;
        }
        FenrivoRequestClient.execute(new ContractInfoLoadApi(contractId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse api) {
                // The response can arrive after the user has left; returning here keeps the
                // callback from touching the views of a finished activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Ends the refresh animation on both failure and success.
                mSpring.onFinishFreshAndLoad();
                // A nonzero status shows the server message and keeps the previous mEntity and
                // views.
                if (api.mStatus != 0) {
                    MyToast.showToast(ContractInfoActivity.this, api.mMsg);
                    return;
                }

                // The cast relies on ContractInfoLoadApi producing its own response subtype.
                ContractInfoLoadApi.ContractInfoLoadApiResponse temp = (ContractInfoLoadApi.ContractInfoLoadApiResponse) api;
                mEntity = temp.mEntity;
                // The view update is posted through runOnUiThread because it changes widgets.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                });
            }
        });
    }

    /**
     * Each flag is false for a null entity. For example, with equipment done and user info not
     * done, the equipment row shows its done text in c_C93437, the user row shows its prompt in
     * c_DCDCDC, and the preview button is GONE.
     */
    private void updateView() {
        boolean isEqinfoDone = mEntity != null && mEntity.isEqInfoDone();
        boolean isUserDone = mEntity != null && mEntity.isUserInfoDone();
        tvEqInfo.hideInput();
        tvEqInfo.setUnit(isEqinfoDone ? "已完成" : "请填写设备信息");
        tvEqInfo.setUnitColor(isEqinfoDone ? R.color.c_C93437 : R.color.c_DCDCDC);
        tvUserInfo.hideInput();
        tvUserInfo.setUnit(isUserDone ? "已完成" : "请填写买卖双方信息");
        tvUserInfo.setUnitColor(isUserDone ? R.color.c_C93437 : R.color.c_DCDCDC);
        btnPreview.setVisibility(isEqinfoDone && isUserDone ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results from either editor change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1000) {
            // With no result data and no known id there is nothing to load. When data is present
            // its "contractId" extra replaces the field, and if that extra is missing the field
            // becomes null, so the following load returns early.
            if (data == null && TextUtils.isEmpty(contractId)) {
                return;
            }
            if (data != null) {
                contractId = data.getStringExtra("contractId");
            }
        }
        // Reached for request 1000 and for any other request code with RESULT_OK, such as 10001,
        // which reloads with the existing id.
        loadData();
    }

    @Override
    protected void onDestroy() {
        FenrivoBus.getDefault().unregister(mClose);
        super.onDestroy();
    }

    /**
     * Pass an empty id to open the screen for a new contract; no load is started then.
     */
    public static Intent buildIntent(Context context, String contractId) {
        Intent it = new Intent(context, ContractInfoActivity.class);
        it.putExtra("contractId", contractId);
        return it;
    }
}
