/*
 * Centred dialog that takes a phone number and passes it to OnCallCenterListener once it matches
 * phoneRegex. setContent supplies the prefilled number and hint, which onCreateView reads, so it
 * must be called before the view is built. setUiBeforShow sets the clear button's starting
 * visibility and attaches the listeners, after which onTextChanged keeps that visibility in step
 * with the text. When the field starts empty, onStart opens the soft keyboard after a short delay.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 拨打电话的对话框
 */
public class CallCenterBottomDialog extends CenterBaseDialog<CallCenterBottomDialog> implements TextWatcher, View.OnClickListener {

    private Button callButton;
    private EditText phoneInput;
    private TextView descView;
    private ImageView clearButton;
    private OnCallCenterListener listener;
    private CharSequence hintText;

    private String initialPhone;
    /**
     * Default accepts 11 digits that start with 1 followed by 3, 4, 5, 7 or 8: "15012345678"
     * passes and "16012345678" does not. setPhoneRegex replaces it.
     */
    private String phoneRegex = "^1[34578]\\d{9}$";

    public CallCenterBottomDialog(Context context) {
        super(context);
    }

    public CallCenterBottomDialog(Context context, View mAnimateView) {
        super(context, mAnimateView);

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_call_center, null);
        callButton = (Button) inflate.findViewById(R.id.btn_call);
        phoneInput = (EditText) inflate.findViewById(R.id.et_text);
        descView = (TextView) inflate.findViewById(R.id.tv_mobile_edit_desc);
        clearButton = (ImageView) inflate.findViewById(R.id.iv_clear_input);
        // The description is always shown; without a hint it keeps the layout's own text.
        descView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(hintText)) {
            descView.setText(hintText);
        }
        if (!TextUtils.isEmpty(initialPhone)) {
            phoneInput.setText(initialPhone);
            phoneInput.setSelection(initialPhone.length());
        }


        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        callButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            // Waits 100 ms on the main thread before showing the keyboard; any error from the
            // timer is only printed.
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> PhoneInfo.showSoftInputMode(phoneInput), Throwable::printStackTrace);
        }
    }

    public void setOnCallCenterListener(OnCallCenterListener listener) {
        this.listener = listener;
    }

    public void setContent(String phone, CharSequence hintString) {
        this.initialPhone = phone;
        this.hintText = hintString;

    }

    public void setPhoneRegex(String phoneRegex) {
        this.phoneRegex = phoneRegex;
    }

    public interface OnCallCenterListener {

        void onCall(String phoneContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_clear_input:
                phoneInput.setText("");
                MobclickAgent.onEvent(mContext, "CallCenterDialogClearInput");
                break;

            case R.id.btn_call:
                // The trimmed text is matched, so spaces around the number do not fail the check.
                // The error toast casts mContext to Activity, so the dialog has to be built from
                // one.
                final String phoneNumber = phoneInput.getText().toString().trim();
                if (!StringUtil.isMatchPattern(phoneNumber, phoneRegex)) {
                    MyToast.makeToast((Activity) mContext, mContext.getResources().getString(R.string.error_mobile_format), Toast.LENGTH_SHORT).show();
                } else {
                    // With no listener set, a valid number does nothing.
                    if (listener != null) {
                        listener.onCall(phoneNumber);
                    }
                }

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike setUiBeforShow(), this check does not trim, so text made only of spaces still shows the clear
        // button.
        if (TextUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
