/*
 * Shows a call-center dialog where the user enters a mobile number; the number is checked against
 * regex and passed to an OnCallCenterListener. Callers set the default number, description, button
 * label, consult text and mEqId through the setters before the view is built, because onCreateView
 * reads them there. isShowSpecialEditext picks one of two input layouts, and the clear icons, the
 * field that is validated and the text watcher all follow that choice. When mEqId is positive a
 * service number is requested and stored in serviceTelNum. The number is shown through mHandler
 * and on400NumberGet, and it is dialed from showPortaitMenu when the tip line is tapped.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 拨打电话对话框
 */
public class CallCenterBottomDialog extends CenterBaseDialog<CallCenterBottomDialog> implements View.OnClickListener, TextWatcher {
    private Button mBtnCall;
    private EditText mEtText, mEtDetailText;
    private TextView mTvMobileEditDesc, mTvConsultNum, mTvExtraTip;
    private CharSequence mDefaultPrdText;
    private String mDefaultNumber;
    private int mEqId;
    /**
     * The default pattern accepts exactly 11 digits that start with 1 and have 3 to 9 as the
     * second digit. For example "13000000000" passes, while "12000000000" or a 10-digit string
     * fails; setRegex replaces the pattern before the click check.
     */
    private String regex = "^1[3-9]\\d{9}$";
    private String mBtnTextDisplay;
    private CharSequence mTvDetailConsultNum;
    /**
     * Filled by the getServiceTel callback with either the returned number or the string-resource
     * fallback, then read by on400NumberGet and showPortaitMenu; it stays null while mEqId is not
     * positive.
     */
    private String serviceTelNum;

    /**
     * true 则启动详情页面新样式
     */
    private boolean isShowSpecialEditext = false;
    private ImageView mIvClearInput, mIvDetailClose, mIVDeleteDetail;

    /**
     * The handler is bound to the looper of the thread that constructs the dialog, so message 1
     * sent from the network callback runs on400NumberGet on that thread rather than on the
     * callback's thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    on400NumberGet();
                    break;
            }
        }
    };

    public CallCenterBottomDialog(Context context, View animateView) {
        super(context, animateView);
    }


    /**
     * Only this constructor sets isShowSpecialEditext; the other two keep the plain single-field
     * layout.
     */
    public CallCenterBottomDialog(Context context, boolean isShowSpecialEditext) {
        super(context);
        this.isShowSpecialEditext = isShowSpecialEditext;
    }

    public CallCenterBottomDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_call_center, null);
        mBtnCall = (Button) view.findViewById(R.id.btn_call);
        mEtText = (EditText) view.findViewById(R.id.et_text);
        mEtDetailText = (EditText) view.findViewById(R.id.et_detail_text);
        mIvDetailClose = (ImageView) view.findViewById(R.id.iv_close_detail);
        mIVDeleteDetail = (ImageView) view.findViewById(R.id.iv_clear_detail);
        mTvMobileEditDesc = (TextView) view.findViewById(R.id.tv_mobile_edit_desc);
        mIvClearInput = (ImageView) view.findViewById(R.id.iv_clear_input);
        mTvConsultNum = (TextView) view.findViewById(R.id.tv_detail_consult_num);
        mTvExtraTip = (TextView) view.findViewById(R.id.t_extra_tip);

        mTvMobileEditDesc.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mDefaultPrdText)) {
            mTvMobileEditDesc.setText(mDefaultPrdText);
        }
        // A default longer than 11 characters is dropped and the field stays empty; setSelection
        // puts the cursor after the last character so typing appends.
        if (!TextUtils.isEmpty(mDefaultNumber) && mDefaultNumber.length() <= 11) {
            mEtText.setText(mDefaultNumber);
            mEtText.setSelection(mDefaultNumber.length());
        }
        if (!TextUtils.isEmpty(mBtnTextDisplay) && mBtnTextDisplay != null) {
            mBtnCall.setText(mBtnTextDisplay);
        }

        //中古担保卖样式区分
        if (isShowSpecialEditext) {
            // In the detail layout mEtText is hidden and mEtDetailText takes input; the consult
            // line is shown only when setmTvDetailConsultNum supplied non-empty text.
            mEtText.setVisibility(View.GONE);
            mIvDetailClose.setVisibility(View.VISIBLE);
            mEtDetailText.setVisibility(View.VISIBLE);
            mTvConsultNum.setVisibility(View.VISIBLE);
            mIVDeleteDetail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDefaultNumber) && mDefaultNumber.length() <= 11) {
                mEtDetailText.setText(mDefaultNumber);
                mEtDetailText.setSelection(mDefaultNumber.length());
            }
            if (!TextUtils.isEmpty(mTvDetailConsultNum)) {
                mTvConsultNum.setText(mTvDetailConsultNum);
            } else {
                mTvConsultNum.setVisibility(View.GONE);
            }
        } else {
            // The plain layout hides every detail-only view, including the consult line even if
            // its text was set.
            mEtText.setVisibility(View.VISIBLE);
            mIVDeleteDetail.setVisibility(View.GONE);
            mIvDetailClose.setVisibility(View.GONE);
            mEtDetailText.setVisibility(View.GONE);
            mTvConsultNum.setVisibility(View.GONE);
        }
        // A non-positive mEqId, including the default 0, skips the request, so the tip line is not
        // filled and serviceTelNum stays null.
        if (mEqId > 0) {
            //查询 唯一400号码
            SearchListReqImpl searchListReq = new SearchListReqImpl();
            // mEqId is sent as its decimal string, e.g. 25 becomes "25", together with the current
            // UID and the fixed "L" argument.
            searchListReq.getServiceTel("", "" + mEqId, ZalneVoGlobal.getInst().getUID(), "L", new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int statusCode, int errorCode, Object o) {
                    //页面还在
                    if (mContext != null && !((Activity)mContext).isFinishing()) {
                        if (statusCode == 0) {
                            serviceTelNum = (String) o;
                        } else {
                            // Any non-zero status falls back to the number in
                            // R.string.service_tel_num, so the tip line still appears after a
                            // failed request.
                            serviceTelNum = mContext.getResources().getString(R.string.service_tel_num);
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        }

        return view;
    }

    private void on400NumberGet() {
        // Runs on the handler's thread: the number is formatted by StringUtil.format400Number,
        // prefixed with the label and a space, and the tip line is made visible.
        String phoneNumber = StringUtil.format400Number(serviceTelNum);
        String tipNumber = "咨询 " + phoneNumber;
        mTvExtraTip.setText(tipNumber);
        mTvExtraTip.setVisibility(View.VISIBLE);
    }


    @Override
    public void setUiBeforShow() {

        //中古担保卖样式区分
        if (isShowSpecialEditext) {
            // Sets the first clear-icon state from the prefilled text, because onTextChanged only
            // reacts to later edits; whitespace-only text counts as empty here.
            if (!TextUtils.isEmpty(mEtDetailText.getText().toString().trim())) {
                mIVDeleteDetail.setVisibility(View.VISIBLE);
            } else {
                mIVDeleteDetail.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(mEtText.getText().toString().trim())) {
                mIvClearInput.setVisibility(View.VISIBLE);
            } else {
                mIvClearInput.setVisibility(View.GONE);
            }
        }

        // Listeners are attached only after the views exist and are prefilled, so the setText
        // calls in onCreateView do not reach onTextChanged.
        mBtnCall.setOnClickListener(this);
        mEtText.addTextChangedListener(this);
        mEtDetailText.addTextChangedListener(this);
        mIvDetailClose.setOnClickListener(this);
        mIvClearInput.setOnClickListener(this);
        mIVDeleteDetail.setOnClickListener(this);
        mTvExtraTip.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each field that starts empty gets a keyboard request scheduled 100 ms later on the main
        // thread by an Rx timer; errors from the timer are only printed.
        if (TextUtils.isEmpty(mEtText.getText().toString())) {
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    SoftInputUtil.showSoftInputMode(((Activity) mContext), mEtText);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
        if (TextUtils.isEmpty(mEtDetailText.getText().toString())) {
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    SoftInputUtil.showSoftInputMode(((Activity) mContext), mEtDetailText);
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
     * Without a listener, a number that passes validation is accepted and nothing else happens.
     */
    public void setListener(OnCallCenterListener listener) {
        mListener = listener;
    }

    private OnCallCenterListener mListener;

    public interface OnCallCenterListener {
        void onCallClick(String phone);
    }

    /**
     * t1 becomes the default number and content the description text; both are read in
     * onCreateView, so they must be set before the view is created.
     */
    public void setText(String t1, CharSequence content) {
        mDefaultNumber = t1;
        mDefaultPrdText = content;
    }

    public void setEqId(int eqId) {
        mEqId = eqId;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }


    public void setmBtnTextDisplay(String mBtnTextDisplay) {
        this.mBtnTextDisplay = mBtnTextDisplay;
    }

    public void setmTvDetailConsultNum(CharSequence mTvDetailConsultNum) {
        this.mTvDetailConsultNum = mTvDetailConsultNum;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call) {
            String phone_number = "";

            //中古担保卖样式区分
            if (isShowSpecialEditext) {
                // The number comes from whichever field the layout shows and is trimmed, so "
                // 13000000000 " is validated as "13000000000".
                phone_number = mEtDetailText.getText().toString().trim();
            } else {
                phone_number = mEtText.getText().toString().trim();
            }

            // A failed check shows a toast and returns, so the listener only ever receives numbers
            // that passed StringUtil.isRightMobile with the current regex.
            if (!StringUtil.isRightMobile(phone_number, regex)) {
                //联系方式有误
                MyToast.showToast((Activity) mContext, mContext.getResources().getString(R.string.err_wrong_mobile_format));
                return;
            }
            if (null != mListener) {
                mListener.onCallClick(phone_number);
            }
        } else if (id == R.id.iv_clear_detail) {
            mEtDetailText.setText("");
        } else if (id == R.id.iv_clear_input) {
            // This icon belongs to the plain layout but clears both fields.
            mEtText.setText("");
            mEtDetailText.setText("");
        } else if (id == R.id.iv_close_detail) {
            //埋点
            SensorsEventKey.E28EventKey(mContext, "", "设备详情页", mEtDetailText.getText().toString(), "免费通话", "关闭");
            // The tracking event above has already been sent with the detail field text, even when
            // dismissal is skipped for a null context.
            if(mContext != null) {
                dismiss();
            }
        } else if (id == R.id.t_extra_tip) {
            // Tapping the tip line opens the confirmation dialog for serviceTelNum.
            showPortaitMenu();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //中古担保卖样式区分
        if (isShowSpecialEditext) {
            // One watcher is attached to both fields, so s may come from either one; which clear
            // icon toggles depends on the layout mode, not on the source field.
            if (TextUtils.isEmpty(s.toString())) {
                mIVDeleteDetail.setVisibility(View.GONE);
            } else {
                mIVDeleteDetail.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(s.toString())) {
            mIvClearInput.setVisibility(View.GONE);
        } else {
            mIvClearInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void showPortaitMenu() {

        MyTipDialog portrait_menu_dg = new MyTipDialog(mContext, R.layout.dialog_choose);

        // The resource string is formatted with serviceTelNum as its argument; the negative button
        // only closes the dialog.
        portrait_menu_dg.setText(mContext.getString(R.string.user_center_service_tel,serviceTelNum), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
        portrait_menu_dg.setOnclickListener(new MyTipDialog.OnClickListener() {
            // Hyphens are removed before dialing, e.g. "12-34-56" becomes "123456", and the call
            // goes through TbbPermissionUtil.phoneCall with the Activity context.
            @Override
            public void onPositiveClick() {
                //直接拨打服务电话
                TbbPermissionUtil.phoneCall((Activity) mContext, serviceTelNum.replace("-", ""));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        portrait_menu_dg.show();
    }
}
