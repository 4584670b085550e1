/*
 * Lets the user request cancellation of their account. The confirm button sends the request only
 * when the checkbox is ticked; otherwise it shows a prompt toast. doCancellation shows a progress
 * dialog and runs UserApiAccountCancellation through FenrivoRequestClient. In the callback it
 * dismisses the dialog and logs out both global singletons on success. It then toasts the outcome,
 * opens AccountCancellationResultActivity with a result code and texts, and finishes itself.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.UserApiAccountCancellation;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

public class AccountCancellationActivity extends FenrivoToolbarBaseActivity {

    /**
     * Looked up after the click listener is registered; that works because the listener reads it
     * only on a click, after onCreate has returned.
     */
    CheckBox cbConfirm;
    /**
     * Created once per activity; shown before the request and dismissed in the request callback.
     */
    FenrivoProgressiveDialog progDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticked box means no request is sent; the user only sees the toast.
                if(cbConfirm.isChecked()){
                    AccountCancellationActivity.this.doCancellation();
                }else {
                    MyToast.showToast(AccountCancellationActivity.this, "请仔细阅读，了解账户注销有关内容，并勾选下方的选项");
                }
            }
        });

        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountCancellationActivity.this.finish();
            }
        });
        cbConfirm = (CheckBox) findViewById(R.id.cbConfirm);
        progDlg = new FenrivoProgressiveDialog(this);
    }

    private void doCancellation(){
        progDlg.show();
        FenrivoRequestClient.execute(new UserApiAccountCancellation(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse hr) {
                // The response can arrive after the user has left; returning here avoids touching
                // the dialog or starting activities from a finished activity.
                if(isFinishing() || isDestroyed())
                    return;

                progDlg.dismiss();
                String strPrompt="";
                // Status 0 is the only success value; any other status leaves the login state
                // untouched and adds the server message to the toast.
                if(hr.mStatus==0){
                    ZalneVoGlobal.getInst().logout();
                    ZalneVoGlobalExtend.getInst().logout();
                    strPrompt = "账户已经注销";
                }else{
                    strPrompt="账户注销失败："+hr.mMsg;
                }
                MyToast.showToast(AccountCancellationActivity.this, strPrompt);
                // Status 0 maps to result code 0 (done icon, broadcast on leave); any other
                // status, e.g. 3, maps to 1 with the failure texts.
                startActivity(AccountCancellationResultActivity.buildIntent(AccountCancellationActivity.this,
                        hr.mStatus==0?0:1,
                        "账户注销",
                        "注销申请"+(hr.mStatus==0?"成功":"失败"),
                        hr.mStatus==0?"已进入72小时人工审核流程，期间该手机号无法注册新账户":"您的账户存在未完结的交易服务，请完成后再试"));
                // Finishing here means going back from the result screen does not return to this
                // form.
                finish();
            }
        });
    }
}
