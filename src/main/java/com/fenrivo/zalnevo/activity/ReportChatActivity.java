/*
 * Chat complaint form: the user picks a report type, may edit text prefilled from the intent's
 * "content" extra, and submits. afterTextChanged keeps a coloured counter of characters left out
 * of 300. validateAndPublish checks the input and sends a UserApiReport through
 * FenrivoRequestClient. Its callback hides the progress dialog and then either closes the screen
 * or shows an error toast. A separate row places a phone call to the service number.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.NetworkUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.api.UserApiReport;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;

public class ReportChatActivity extends FenrivoToolbarBaseActivity implements TextWatcher {
    EditText etContent;
    RadioGroup rgReportType;
    TextView tvWordCount;
    FenrivoProgressiveDialog dlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_chat);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        TextView tvTitle = ((TextView) findViewById(R.id.toolbar_title));
        tvTitle.setText("投诉举报");

        rgReportType = (RadioGroup) findViewById(R.id.rgReportType);
        etContent = (EditText) findViewById(R.id.etContent);
        String content=getIntent().getStringExtra("content");
        if(!TextUtils.isEmpty(content)){
            // The quoted content is wrapped with a header and a dashed separator. The cursor is
            // moved to the end so the user types below the quote.
            etContent.setText(String.format("投诉内容：\n%1$s\n-------------\n", content));
            etContent.setSelection(etContent.getText().toString().length());
        }
        etContent.addTextChangedListener(this);
        findViewById(R.id.icClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon empties the whole field, including any prefilled quote.
                etContent.setText("");
            }
        });
        tvWordCount = (TextView) findViewById(R.id.tvWordCount);

        // The submit button id comes from the im module's R class, not this module's.
        findViewById(com.fenrivo.zalnevo.im.R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndPublish();
            }
        });


        findViewById(R.id.llCallService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TbbPermissionUtil.phoneCall(ReportChatActivity.this, ReportChatActivity.this.getString(R.string.service_tel_num));
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here and reused by every submit.
        dlg = new FenrivoProgressiveDialog(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remaining count is 300 minus the current length. For example, 12 characters give
        // "288", and the colour span covers the first 3 characters of the formatted hint, the
        // digit count of 288. Past 300 the number turns negative: 305 characters give "-5" and a
        // two-character span.
        String content = etContent.getText().toString();

        String REGEX_CONTENT_WORD = "300";
        String hints = getString(R.string.word,
                (300 - content.length()) + "", REGEX_CONTENT_WORD);
        SpannableString hint = new SpannableString(hints);
        hint.setSpan(
                new ForegroundColorSpan(getResources().getColor(
                        R.color.c_F74D30)), 0, Integer.toString(
                        300 - content.length()).length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWordCount.setText(hint);
    }

    private void validateAndPublish() {
        int checkedId = rgReportType.getCheckedRadioButtonId();
        // A checked id of -1 means no radio button in the group is selected.
        if (checkedId == -1) {
            MyToast.showToast(this, "请选择投诉举报类型");
            return;
        }
        // Text is required only for the "other" type; every other type may be submitted with an
        // empty field.
        if (checkedId == R.id.rbOther) {
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                MyToast.showToast(this, "请输入投诉理由");
                return;
            }
        }
        dlg.show();
        // The report text joins an "[IM投诉]" tag, the checked button's label and the full field
        // text. The user id, mobile and session id come from the global user.
        UserApiReport apiReportRequest = new UserApiReport(ZalneVoGlobal.getInst().getUser().getuId(), 0,
                ZalneVoGlobal.getInst().getUser().getMobile(), 9, "[IM投诉]\n投诉类型："+((RadioButton) findViewById(checkedId)).getText().toString()+"\n投诉内容："+etContent.getText().toString(), ZalneVoGlobal.getInst().getUser().getSessionId());
        FenrivoRequestClient.execute(apiReportRequest, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                dlg.dismiss();
                // Status 0 counts as success and closes the form. On failure, the server's message
                // is shown while the network is up; otherwise a network hint is shown.
                if (response.mStatus == 0) {
                    MyToast.showToast(ReportChatActivity.this, "您的投诉举报已经成功提交，我们会尽快处理");
                    finish();
                } else if (NetworkUtils.isNetworkAvaliable(ReportChatActivity.this)) {
                    MyToast.showToast(ReportChatActivity.this, response.mMsg);
                } else {
                    MyToast.showToast(ReportChatActivity.this, "提交失败，请检查您的网络并重试");
                }
            }
        });
    }

    /**
     * Content is passed as the "content" extra that onCreate reads. Null or empty content leaves
     * the field blank.
     */
    public static Intent buildIntent(Context context,String content) {
        Intent intent = new Intent(context, ReportChatActivity.class);
        intent.putExtra("content", content);
        return intent;
    }
}
