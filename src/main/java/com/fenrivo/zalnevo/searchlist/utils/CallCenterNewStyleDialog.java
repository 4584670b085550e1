/*
 * Shows a single-field dialog that collects a mobile number, checks it against regex and passes it
 * to an OnCallCenterListener. The default number and button label must be set before the view is
 * created, because onCreateView reads them; setUiBeforShow then syncs the clear icon and attaches
 * the listeners. Tapping close sends a tracking event with the current text and dismisses the
 * dialog.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 拨打电话对话框
 */
public class CallCenterNewStyleDialog extends CenterBaseDialog<CallCenterNewStyleDialog> implements View.OnClickListener, TextWatcher {
    private Button mBtnCall;
    private EditText etUserPhone;
    private ImageView ivCloseDialog, mIvClearInput;

    private String mDefaultNumber;
    private String mBtnTextDisplay;
    private int mEqId;
    /**
     * The default pattern accepts 11 digits that begin with 1 and have a second digit from 3 to 9,
     * e.g. "19000000000"; setRegex can replace it before a call click.
     */
    private String regex = "^1[3-9]\\d{9}$";


    public CallCenterNewStyleDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public CallCenterNewStyleDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_call_center_newstyle, null);

        mBtnCall = (Button) view.findViewById(R.id.btn_call);
        etUserPhone = (EditText) view.findViewById(R.id.etUserPhone);
        ivCloseDialog = (ImageView) view.findViewById(R.id.ivCloseDialog);
        mIvClearInput = (ImageView) view.findViewById(R.id.ivClearInput);
        // With no name given the button keeps its layout label.
        if (!TextUtils.isEmpty(mBtnTextDisplay)) {
            mBtnCall.setText(mBtnTextDisplay);
        }

        // A default longer than 11 characters is ignored; an accepted one is shown with the cursor
        // placed after its last character.
        if (!TextUtils.isEmpty(mDefaultNumber) && mDefaultNumber.length() <= 11) {
            etUserPhone.setText(mDefaultNumber);
            etUserPhone.setSelection(mDefaultNumber.length());
        }

        ivCloseDialog.setVisibility(View.VISIBLE);
        etUserPhone.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(mDefaultNumber) && mDefaultNumber.length() <= 11) {
            etUserPhone.setText(mDefaultNumber);
            etUserPhone.setSelection(mDefaultNumber.length());
        }

        return view;
    }


    @Override
    public void setUiBeforShow() {

        // Whitespace-only text counts as empty here, so the clear icon starts hidden;
        // onTextChanged handles later edits.
        if (!TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            mIvClearInput.setVisibility(View.VISIBLE);
        } else {
            mIvClearInput.setVisibility(View.GONE);
        }

        // Listeners are attached after the prefill, so the setText in onCreateView does not run
        // onTextChanged.
        mBtnCall.setOnClickListener(this);
        etUserPhone.addTextChangedListener(this);
        ivCloseDialog.setOnClickListener(this);
        mIvClearInput.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the field starts empty, the keyboard is requested 100 ms later on the main thread
        // through an Rx timer. The cast requires mContext to be an Activity, and errors are only
        // printed.
        if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    SoftInputUtil.showSoftInputMode(((Activity) mContext), etUserPhone);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    SoftInputUtil.showSoftInputMode(((Activity) mContext), etUserPhone);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    public void setListener(OnCallCenterListener listener) {
        mListener = listener;
    }

    private OnCallCenterListener mListener;

    public interface OnCallCenterListener {
        void onCallClick(String phone);
    }


    /**
     * t1 is stored as the default number and is read in onCreateView, so it must be set before the
     * view is created.
     */
    public void setText(String t1) {
        mDefaultNumber = t1;
    }

    public void setmBtnTextDisplay(String mBtnTextDisplay) {
        this.mBtnTextDisplay = mBtnTextDisplay;
    }

    public void setEqId(int eqId) {
        mEqId = eqId;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call) {
            String phone_number = "";

            // The text is trimmed before validation, so surrounding spaces do not cause a
            // rejection; a failed check shows a toast and returns before the listener is called.
            phone_number = etUserPhone.getText().toString().trim();

            if (!StringUtil.isRightMobile(phone_number, regex)) {
                //联系方式有误
                MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.err_wrong_mobile_format));
                return;
            }
            if (null != mListener) {
                mListener.onCallClick(phone_number);
            }
        } else if (id == R.id.ivClearInput) {
            // Clearing the text triggers onTextChanged, which hides the clear icon again.
            etUserPhone.setText("");
        } else if (id == R.id.ivCloseDialog) {
            //埋点
            SensorsEventKey.E28EventKey(mContext, "", "设备详情页", etUserPhone.getText().toString(), "免费通话", "关闭");
            // The tracking event has already been sent at this point, so it goes out even when
            // dismissal is skipped.
            if (mContext != null) {
                dismiss();
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the clear icon and any text shows it; spaces count as text here,
        // unlike the trimmed check in setUiBeforShow.
        if (TextUtils.isEmpty(s.toString())) {
            mIvClearInput.setVisibility(View.GONE);
        } else {
            mIvClearInput.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
