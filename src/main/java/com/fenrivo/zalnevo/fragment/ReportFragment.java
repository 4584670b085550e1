/*
 * Builds the user report form: it reads the report type argument, pre-fills the phone from the
 * logged-in user, keeps a live remaining-character counter, validates the input and sends a report
 * request, finishing the host activity on success. The "ReportType" argument picks the mode:
 * "ReportTypeService" gives type code 2 and hides the device row, while any other non-null value
 * is parsed as a device number and gives code 1. The text watcher mirrors the content field into
 * the content field of this class, and submitReport reads it from there. The bottom menu can later
 * change the type code to 1, 2 or 9, and all clicks pass through the one onClick switch.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiReport;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.utils.FenrivoPermissionUtils;
import com.fenrivo.zalnevo.utils.DialogUtils;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * use to do user report.
 */
public class ReportFragment extends Fragment implements View.OnClickListener {

    /**
     * Used only to build the counter text, as remaining = 300 minus the current content length.
     * Nothing in this class caps the input at this value.
     */
    private static final int MAX_CONTENT_LENGTH = 300;
    private ImageView cleanIcon, cleanPhoneIcon;
    private TextView wordCountText, reportTypeText, deviceNumText;
    /**
     * content is refreshed from contentEdit on every edit by the watcher; phone is read only when
     * submitReport runs.
     */
    private String reportType, content, reportTypeName, phone;
    private EditText contentEdit, phoneEdit;
    private FenrivoProgressiveDialog progressDialog;
    private Button submitButton;
    private LinearLayout deviceLayout;
    /**
     * Analytics event ids, assigned in initViews according to the report type and logged before a
     * submit or a call.
     */
    private String submitEventId;
    private String callEventId;
    //1 device, 2 service, 9 other
    private int reportTypeCode;
    /**
     * Assigned only in the device branch of initViews, so it stays 0 for service reports. It is
     * still sent with every request.
     */
    private int deviceId;
    private LinearLayout reportCallLayout;

    /**
     * Pass "ReportTypeService" or a device number as decimal text; for example "1024" gives
     * deviceId 1024, and "1024" is shown in the device row.
     */
    public static Bundle newArguments(String reportType) {
        Bundle args = new Bundle();
        args.putString("ReportType", reportType);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, null);
        // The fragment must carry the bundle from newArguments before its view is created, because
        // the arguments are read here without a check.
        reportType = getArguments().getString("ReportType");
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        reportCallLayout = (LinearLayout) view.findViewById(R.id.report_call_layout);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        reportTypeText = (TextView) view.findViewById(R.id.et_report_type);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_nub);
        // Pre-fills only when a user is logged in and has a non-empty mobile number. The cursor is
        // then moved to the end so typing appends to the number.
        if (ZalneVoGlobal.getInstance().isLoggedIn() && !TextUtils.isEmpty(ZalneVoGlobal.getInstance().getUser().getMobile())) {
            phoneEdit.setText(ZalneVoGlobal.getInstance().getUser().getMobile());
            Editable etext = phoneEdit.getText();
            Selection.setSelection(etext, etext.length());
        }

        deviceNumText = (TextView) view.findViewById(R.id.tv_device_nub);
        deviceLayout = (LinearLayout) view.findViewById(R.id.device_layout);
        // With a null type neither branch runs, so the type label is left unset and reportTypeCode
        // and deviceId keep their default of 0.
        if (reportType != null) {
            if (reportType.equals("ReportTypeService")) {
                deviceLayout.setVisibility(View.GONE);
                reportTypeName = getString(R.string.report_service);
                reportTypeText.setText(reportTypeName);
                callEventId = "UserCenterReportPhoneBtn";
                submitEventId = "UserCenterReportSubmitBtn";
                reportTypeCode = 2;
            } else {
                callEventId = "ReportPhoneBtn";
                submitEventId = "ReportSubmitBtn";
                deviceLayout.setVisibility(View.VISIBLE);
                reportTypeName = getString(R.string.report_device);
                reportTypeText.setText(reportTypeName);
                reportTypeCode = 1;
                // The whole argument is parsed as an int, and the same text is shown unchanged as
                // the device number.
                deviceId = Integer.parseInt(reportType);
                deviceNumText.setText(reportType);
            }
        }
        contentEdit = (EditText) view.findViewById(R.id.et_report_content);
        wordCountText = (TextView) view.findViewById(R.id.tv_report_word_count);
        cleanIcon = (ImageView) view.findViewById(R.id.clean_icon);
        cleanPhoneIcon = (ImageView) view.findViewById(R.id.clean_phono_num);

        // Takes whatever the field already holds and sets it again so the cursor sits at the end.
        // This runs before the watcher is attached, so it does not trigger the watcher.
        content = contentEdit.getText().toString();
        contentEdit.setText(content);
        contentEdit.setSelection(content.length());
        // The counter is formatted from R.string.word with the remaining count and the maximum;
        // for example, 12 typed characters give 288 and 300.
        String countString = getString(R.string.word, MAX_CONTENT_LENGTH - content.length(), MAX_CONTENT_LENGTH);
        SpannableString spanString = new SpannableString(countString);
        // Colours the leading characters of the counter string, as many as the remaining count has
        // digits. For 288 that is the range 0 to 3; for a count of -5 it is 2 characters.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c2)), 0, Integer.toString(MAX_CONTENT_LENGTH - content.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordCountText.setText(spanString);

        cleanIcon.setOnClickListener(this);
        reportTypeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reportCallLayout.setOnClickListener(this);
        cleanPhoneIcon.setOnClickListener(this);
        // Attached last so that the setText calls above do not fire the watcher.
        contentEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Recomputes the counter on each change and refreshes content, which submitReport then
     * validates.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            content = contentEdit.getText().toString();
            String countString = getString(R.string.word, MAX_CONTENT_LENGTH - content.length(), MAX_CONTENT_LENGTH);
            SpannableString spanString = new SpannableString(countString);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c2)), 0, Integer.toString(MAX_CONTENT_LENGTH - content.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordCountText.setText(spanString);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks run in this order: empty phone, then phone format via StringUtil.isMobilePhone, then
     * empty content. The first failure shows a toast and stops. Only when all pass is the progress
     * dialog shown and the request sent, using the stored user's id and session.
     */
    public void submitReport() {
        phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            MyToast.makeToast(getActivity(), R.string.not_input_mobile, Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.isMobilePhone(phone)) {
            MyToast.makeToast(getActivity(), (getResources().getString(R.string.error_mobile_format)), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            MyToast.makeToast(getActivity(), R.string.input_report_content, Toast.LENGTH_SHORT).show();
        } else {
            showProgress();
            // The request carries the user id, deviceId (0 unless this is a device report), phone,
            // type code, content and session id.
            ZalneVoHttpClient.send(new UserApiReport(ZalneVoGlobal.getInstance().getUser().getuId(),
                            deviceId,
                            phone,
                            reportTypeCode,
                            content,
                            ZalneVoGlobal.getInstance().getUser().getSessionId())
                    , new APIFinishCallback() {
                        @Override
                        public void onApiFinish(FenrivoBasicResponse basicResponse) {
                            // The callback can arrive after the activity has started finishing, so
                            // every UI call, including dismissing the progress dialog, sits behind
                            // this check.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                dismissProgress();
                                // Status 0 means success: a toast is shown and the host activity
                                // closes. Any other status shows the server's message and keeps
                                // the form open for another try.
                                if (basicResponse.status == 0) {
                                    MyToast.makeToast(getActivity(), R.string.report_success, Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                } else {
                                    MyToast.makeToast(getActivity(), basicResponse.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Null-guarded; the dialog is created in onCreateView.
     */
    public void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The submit and call cases log their analytics event before
        // acting.
        switch (v.getId()) {
            case R.id.clean_phono_num:
                phoneEdit.setText(getString(R.string.empty_string));
                break;
            case R.id.clean_icon:
                // Setting the text fires the watcher, which resets content to empty and the
                // counter to 300.
                contentEdit.setText(getString(R.string.empty_string));
                break;
            case R.id.btn_submit:
                MobclickAgent.onEvent(getActivity(), submitEventId);
                submitReport();
                break;
            case R.id.et_report_type:
                showReportTypeMenu();
                break;
            case R.id.report_call_layout:
                MobclickAgent.onEvent(getActivity(), callEventId);
                showCallDialog();
                break;

        }

    }

    /**
     * Asks the user to confirm a call. On confirm it dismisses the dialog held by DialogUtils,
     * places the call to the service number through FenrivoPermissionUtils, and then closes this
     * dialog. The negative handler adds no action of its own.
     */
    private void showCallDialog() {
        final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setContent(getString(R.string.report_call), getString(R.string.ok), getString(R.string.cancel));
        dialog.setClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                DialogUtils.getInstance().dismissDialog(getActivity());
                // call customer service
                FenrivoPermissionUtils.callPhone(getActivity(), getString(R.string.service_tel_num));
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {

            }
        });

        dialog.show();
    }

    /**
     * Menu items come from a string array and are mapped by comparing titles: the title of
     * report_device gives 1, report_service gives 2, and any other title gives 9. Picking a type
     * here changes neither deviceId nor the device row's visibility.
     */
    public void showReportTypeMenu() {
        String[] items;
        items = getResources().getStringArray(R.array.report_device_menu);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(getActivity(), items, null);
        bottomDialog.setMyOperItemClickListener(new BottomDialogUtils.OnMyOperItemClick() {

            @Override
            public void onItemClick2(DialogMenuItem item) {
                // A null item is ignored, and the menu stays open.
                if (item != null) {
                    if (item.getTitle().equals(getString(R.string.report_device))) {
                        reportTypeCode = 1;
                    } else if (item.getTitle().equals(getString(R.string.report_service))) {
                        reportTypeCode = 2;
                    } else {
                        reportTypeCode = 9;
                    }
                    reportTypeText.setText(item.getTitle());
                    bottomDialog.dismiss();
                }
            }
        });
        bottomDialog.setShowTitle(false).show();
    }
}
