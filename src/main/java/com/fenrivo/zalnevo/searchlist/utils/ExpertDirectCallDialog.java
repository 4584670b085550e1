/*
 * Shows a centered dialog with an expert's name, avatar and cover badge and a phone number input,
 * and reports the outcome through a GeneralCallback. The setters only store values, and
 * onCreateView reads them, so they must be called before the dialog builds its view.
 * setUiBeforShow then wires the click and text listeners, and onStart raises the soft keyboard
 * when the field is empty. Pressing call checks the trimmed number against the regex and sends
 * code 0 with the number; closing sends code 1 with null.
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
import android.widget.TextView;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 专家直接拨打电话弹框
 */
public class ExpertDirectCallDialog extends CenterBaseDialog<ExpertDirectCallDialog> implements View.OnClickListener, TextWatcher {

    private Button mBtnCall;
    private EditText mEtText;
    private ImageView mIvDetailClose, mIvClearInput;
    private String mDefaultNumber;
    /**
     * The default pattern accepts exactly 11 digits that start with 1 followed by a digit from 3
     * to 9, such as 13912345678. setRegex can replace it.
     */
    private String regex = "^1[3-9]\\d{9}$";
    private PublishListener.GeneralCallback mListener;
    private String mExpertName, mExpertAvatar;
    private TextView mTvExpertName;
    private SimpleDraweeView sd_expert_avatar;
    private ImageView iv_float_expert_cover;
    /**
     * Selects the cover badge drawn over the avatar: the service-model icon when true, the plain
     * expert icon otherwise.
     */
    private boolean bIsServiceModel = false;

    public ExpertDirectCallDialog(Context context) {
        super(context);
    }

    public ExpertDirectCallDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * 布局
     */
    @Override
    public View onCreateView() {

        View view = View.inflate(mContext, R.layout.dialog_expert_call_center, null);
        mBtnCall = (Button) view.findViewById(R.id.btn_call);
        mEtText = (EditText) view.findViewById(R.id.et_text);
        mIvDetailClose = (ImageView) view.findViewById(R.id.iv_close_detail);
        mIvClearInput = (ImageView) view.findViewById(R.id.iv_clear_input);
        mTvExpertName = (TextView) view.findViewById(R.id.tv_expert_name);
        sd_expert_avatar = (SimpleDraweeView) view.findViewById(R.id.sd_expert_avatar);
        iv_float_expert_cover = (ImageView) view.findViewById(R.id.iv_float_expert_cover);
        // A preset number longer than 11 characters is not prefilled. The cursor goes after a
        // prefilled number, so typing appends to it.
        if (!TextUtils.isEmpty(mDefaultNumber) && mDefaultNumber.length() <= 11) {
            mEtText.setText(mDefaultNumber);
            mEtText.setSelection(mDefaultNumber.length());
        }

        if (!TextUtils.isEmpty(mExpertName)) {
            mTvExpertName.setText(mExpertName);
        }

        if (!TextUtils.isEmpty(mExpertAvatar)) {
            sd_expert_avatar.setImageURI(mExpertAvatar);
        }
        iv_float_expert_cover.setImageResource(bIsServiceModel ? R.mipmap.icon_expert_model : R.mipmap.icon_expert);

        mEtText.setVisibility(View.VISIBLE);
        mIvDetailClose.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * 点击事件或相关逻辑处理
     */
    @Override
    public void setUiBeforShow() {

        // Sets the clear icon's starting state, because the text watcher only fires on later
        // edits. Whitespace-only text counts as empty here.
        if (!TextUtils.isEmpty(mEtText.getText().toString().trim())) {
            mIvClearInput.setVisibility(View.VISIBLE);
        } else {
            mIvClearInput.setVisibility(View.GONE);
        }

        mBtnCall.setOnClickListener(this);
        mEtText.addTextChangedListener(this);
        mIvDetailClose.setOnClickListener(this);
        mIvClearInput.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(mEtText.getText().toString())) {
            // The keyboard is requested 100 ms later on the main thread, and only when no number
            // was prefilled. mContext must be an Activity for the cast to succeed.
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            SoftInputUtil.showSoftInputMode((Activity) mContext, mEtText);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 设置按钮监听
     */
    public void setListener(PublishListener.GeneralCallback listener) {
        this.mListener = listener;
    }

    /**
     * 设置默认的Text
     */
    public void setText(String text) {
        this.mDefaultNumber = text;
    }

    /**
     * 设置正则表达式
     */
    public void setRegex(String regex) {
        this.regex = regex;
    }

    /**
     * 设置专家昵称
     */
    public void setExpertName(String expertName) {
        mExpertName = expertName;
    }

    /**
     * 设置专家头像
     */
    public void setExpertAvatar(String expertAvatar) {
        mExpertAvatar = expertAvatar;
    }

    /**
     * 是否显示服务商模式
     */
    public void setIsServiceModel(boolean isServiceModel) {
        this.bIsServiceModel = isServiceModel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call) {
            String text = mEtText.getText().toString().trim();
            // An invalid number keeps the dialog open and shows a format-error toast instead of
            // calling back.
            if (!StringUtil.isRightMobile(text, regex)) {
                MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.err_wrong_mobile_format));
                return;
            } else {
                // Without a listener, a valid number neither dismisses the dialog nor reports
                // anything.
                if (mListener != null) {
                    dismiss();
                    mListener.onGeneralCallback(0, 0, text);
                }
            }
        } else if (id == R.id.iv_clear_input) {
            // Clearing the text triggers onTextChanged, which hides the clear icon.
            mEtText.setText("");
        } else if (id == R.id.iv_close_detail) {
            if (mContext != null) {

                dismiss();
            }

            // Code 1 with a null payload tells the listener the dialog was closed without a call.
            // It is sent even when mContext is null and no dismiss happened.
            if (mListener != null) {
                mListener.onGeneralCallback(1, 0, null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the starting check, this tests the untrimmed text, so typing only spaces shows
        // the clear icon.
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
