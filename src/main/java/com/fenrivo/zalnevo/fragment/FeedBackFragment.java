/*
 * Collects a phone number and feedback text and sends them to the server for a logged-in user.
 * onCreateView inflates the form, creates the progress dialog and hooks the submit button to
 * onClick. onClick records an analytics event and calls submitFeedback. submitFeedback checks the
 * input and sends a UserApiFeedback request; while it waits, it shows the progress dialog. The
 * callback dismisses the dialog and then either closes the screen or shows the server's message.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiFeedback;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.StringUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

public class FeedBackFragment extends Fragment implements View.OnClickListener{
    private EditText phoneEditText;
    private EditText feedbackEditText;

    private Button submitButton;

    private FenrivoProgressiveDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, null);
        // One dialog is made per view creation. showProgress and dismissProgress reuse it, and
        // both skip the call if it is null.
        progressDialog = new FenrivoProgressiveDialog(getActivity());

        initView(view);

        return view;
    }

    private void initView(View view){
        phoneEditText = (EditText) view.findViewById(R.id.et_phone_no);
        feedbackEditText = (EditText) view.findViewById(R.id.et_feed_back);

        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Returns an empty Bundle, because this fragment reads no arguments.
     */
    public static Bundle createArguments(){
        Bundle bundle = new Bundle();
        return bundle;
    }

    private void submitFeedback(){

        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // login, empty feedback text, empty phone, then phone format. A logged-in user with text
        // but no phone sees only the missing-phone message.
        if (!ZalneVoGlobal.getInstance().isLoggedIn()){
            MyToast.makeToast(getActivity(),getResources().getString(R.string.not_input_login), Toast.LENGTH_SHORT).show();
        } else{
            String phone = phoneEditText.getText().toString();
            String feedBack = feedbackEditText.getText().toString();

            if (TextUtils.isEmpty(feedBack)){
                MyToast.makeToast(getActivity(), R.string.feedback_not_input, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(phone)){
                MyToast.makeToast(getActivity(), R.string.feedback_not_mobile, Toast.LENGTH_SHORT).show();
            } else {
                if (!StringUtil.isMobilePhone(phone)){
                    MyToast.makeToast(getActivity(),getResources().getString(R.string.error_mobile_format), Toast.LENGTH_SHORT).show();
                }else {
                    showProgress();
                    // The user id and session id are taken from the global user at send time. The
                    // dialog shown just before stays up until the callback runs.
                    ZalneVoHttpClient.send(new UserApiFeedback(phone, feedBack, ZalneVoGlobal.getInstance().getUser().getuId(), ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
                        @Override
                        public void OnRemoteApiFinish(FenrivoBasicResponse result) {
                            // The response can arrive after the screen has closed. Returning here
                            // skips both the dialog dismissal and the toast.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            dismissProgress();
                            // When result.mStatus is 0, the screen finishes after a success toast. Any
                            // other value shows result.mMsg and keeps the input so the user can try
                            // again.
                            if (result.mStatus == 0) {
                                MyToast.makeToast(getActivity(), R.string.feedback_send_success, Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            } else {
                                MyToast.makeToast(getActivity(), result.mMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }
    }

    public void dismissProgress(){
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    public void showProgress(){
        if (progressDialog!=null){
            progressDialog.show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                // The event is logged before validation, so it is counted even when the submission
                // is refused.
                MobclickAgent.onEvent(getActivity(), "FeedBackSubmitBtn");
                submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the class's simple name. onPause ends it under the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
