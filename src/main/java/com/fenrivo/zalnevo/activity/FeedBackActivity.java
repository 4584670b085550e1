/*
 * Collects a free-text feedback message and a mobile number, checks them, and submits them
 * together with the logged-in user's id and session id. onCreate binds the views, prefills the
 * phone field for a logged-in user and puts focus on the feedback box. The submit button logs an
 * analytics event and calls sendFeedback, which stops at the first failed check with a toast, or
 * else shows a loading dialog and sends the request. The response callback hides the dialog and
 * closes the screen only on success. onResume and onPause pair the page-start and page-end
 * analytics calls.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.net.ApiResponse;
import com.fenrivo.cehomesdk.net.ResponseCallback;
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.api.FeedBackRequest;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.manager.UserManager;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.fenrivo.zalnevo.searchlist.utils.PhoneValidator;
import com.fenrivo.zalnevo.searchlist.utils.RequestSender;
import com.fenrivo.zalnevo.session.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class FeedBackActivity extends MyToolBarNomalActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.et_feed_back)
    EditText mEtFeedBack;
    @BindView(R.id.et_phone_no)
    EditText mEtPhoneNo;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.clean_phone_num)
    ImageView imgCleanPhoneNum;

    /**
     * Created in onCreate; showLoading and hideLoading check it for null, so calls made before it
     * exists do nothing.
     */
    private LoadingDialog mFeedbackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_feed_back);
        ButterKnife.bind(this);
        setupToolbar(R.id.toolbar, R.id.toolbar_title);

        PushAgent.getInstance(this).onAppStart();
        mFeedbackDialog = new LoadingDialog(this);

        final String userPhone = UserManager.getInstance().getUser().getMobile();
        // The phone field is prefilled only when a user is logged in and their stored mobile
        // number is not empty; otherwise it starts blank.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(userPhone)) {
            mEtPhoneNo.setText(userPhone);
            Editable etext = mEtPhoneNo.getText();
            // Moves the cursor to the end of the prefilled text, so an 11-digit number leaves the
            // cursor at position 11 and further typing appends to it.
            Selection.setSelection(etext, etext.length());
        }
        // Focus starts on the feedback box rather than on the phone field.
        mEtFeedBack.requestFocus();
    }

    @OnClick(R.id.clean_phone_num)
    public void setImgCleanPhoneNum() {
        mEtPhoneNo.setText("");
        // Refocuses the emptied phone field so the user can type a new number straight away.
        mEtPhoneNo.requestFocus();
    }

    @OnClick(R.id.btn_submit)
    public void btnSumitFeedBack() {
        // The event is logged before any check, so it counts every tap, including ones that
        // validation later rejects.
        MobclickAgent.onEvent(FeedBackActivity.this, "FeedBackSubmitBtn");
        sendFeedback();
    }


    private void sendFeedback() {
        // Login is checked first, so a logged-out user sees only this message, whatever they
        // typed.
        if (!UserSession.getInstance().isLogin()) {
            ToastUtils.makeText(FeedBackActivity.this, getResources().getString(R.string.not_input_login), Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNo = mEtPhoneNo.getText().toString();
        String content = mEtFeedBack.getText().toString();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.makeTextFromRes(FeedBackActivity.this, R.string.feedback_not_input, Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty phone number gets its own message and is reported before the format check.
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.makeTextFromRes(FeedBackActivity.this, R.string.feedback_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PhoneValidator.isValidMobile(phoneNo)) {
            ToastUtils.makeText(FeedBackActivity.this, getResources().getString(R.string.error_mobile_format), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays visible until the callback hides it.
        showLoading();
        FeedBackRequest request = new FeedBackRequest(phoneNo, content, UserSession.getInstance().getUser().getuId(),
                UserSession.getInstance().getUser().getSessionId());
        RequestSender.send(request, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The callback may arrive after the user has left, so the dialog and toasts are
                // handled only while the activity is not finishing.
                if (this != null && !isFinishing()) {
                    hideLoading();
                    // A code of 0 means the feedback was accepted
                    if (response.code == 0) {
                        ToastUtils.makeTextFromRes(FeedBackActivity.this, R.string.feedback_send_success, Toast.LENGTH_SHORT).show();
                        // Closing happens only on success; on any other code the server's message
                        // is shown and the typed text stays in place for a retry.
                        FeedBackActivity.this.finish();
                    } else {
                        ToastUtils.makeText(FeedBackActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    public void hideLoading() {
        if (mFeedbackDialog != null)
            mFeedbackDialog.dismiss();
    }

    public void showLoading() {
        if (mFeedbackDialog != null)
            mFeedbackDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemid = item.getItemId();

        // The toolbar's up arrow closes the screen, and returning true marks the event as handled.
        if (itemid == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, FeedBackActivity.class);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page is tracked by the class's simple name, and onPause ends the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
