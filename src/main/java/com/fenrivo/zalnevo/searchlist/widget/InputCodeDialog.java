/*
 * Centered dialog that hosts an InputCodeWidget for entering a verification code. onCreateView
 * inflates either a caller layout or dialog_input_code. It passes the widget's completion callback
 * on to the dialog's OnClickListener and ties the soft keyboard to showing and dismissing.
 * setUiBeforShow then attaches click handling to the close icon and the code widget. Content text
 * must be set with setText before the view is created, because it is copied into the title view
 * only there.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.utils.PhoneInfo;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * 使用 new InputCodeDialog construct 使用
 * new InputCodeDialog construct,layoutid 自定义
 */
public class InputCodeDialog extends CenterBaseDialog<InputCodeDialog> implements View.OnClickListener {
    /**
     * 自定义layoutId
     */
    private int mLayoutId;
    //content区域
    public TextView mContentView;
    //content区域内容
    private CharSequence mContentText;
    //确认按钮内容
    private CharSequence mPositiveText;
    //取消按钮内容
    private CharSequence mNegativeText;
    //确定取消按钮
    private ImageView mNegativeBtn;
    private View mView;
    /**
     * 输入验证码的编辑框
     */
    private InputCodeWidget mIcwInputCode;
    /**
     * 验证码输入成功时候的回调
     */
    public OnClickListener mListener;

    public InputCodeDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public InputCodeDialog(Context context) {
        super(context);
    }

    /**
     * 生成带取消按钮
     *
     * @param context
     * @param layoutId 自定义布局
     */
    public InputCodeDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }

    @Override
    public View onCreateView() {
        // A custom layout must also hold iv_close; the default layout path never looks it up, so
        // mNegativeBtn stays null there.
        if (mLayoutId != 0) {
            mView = View.inflate(mContext, mLayoutId, null);
            mNegativeBtn = (ImageView) mView.findViewById(R.id.iv_close);
        } else {
            mView = View.inflate(mContext, R.layout.dialog_input_code, null);
        }
        mContentView = (TextView) mView.findViewById(R.id.tv_title);
        mIcwInputCode = (InputCodeWidget) mView.findViewById(R.id.icw_code);
        // Copies the text given to setText; later changes need setTitles.
        mContentView.setText(mContentText);

        setCanceledOnTouchOutside(false);

        mIcwInputCode.setInputListener(new InputCodeWidget.IOnInputSuccessListener() {
            @Override
            public void inputSuccess(String code) {
                if (mListener!=null){
                    mListener.onSuccessInput(code);
                }
            }
        });
        // Width is five sixths of the screen, e.g. 900 px on a 1080 px wide screen.
        mView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext) * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The cast needs the dialog to be built with an Activity context.
                PhoneInfo.showSoftInput((Activity) mContext);
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PhoneInfo.hideSoftInputMode(mContext, mView);
            }
        });
        return mView;
    }

    /**
     * 清除验证码
     */
    public void clearCode(){
        if (mIcwInputCode!=null) {
            mIcwInputCode.removeAll();
        }
    }

    public void setTitles(String mTitles) {
        // Only works after onCreateView has set mContentView.
        mContentView.setText(mTitles);
    }

    @Override
    public void setUiBeforShow() {
        if (mLayoutId != 0) {
            // Guarded by the layout id because only the custom layout path assigns mNegativeBtn.
            mNegativeBtn.setOnClickListener(this);
        }
        mIcwInputCode.setOnClickListener(this);
    }

    public void setOnclickListener(OnClickListener listener) {
        mListener = listener;
    }


    public void setText(CharSequence contentText, CharSequence positiveText) {
        setText(contentText, positiveText, null);
    }

    public void setText(CharSequence contentText, CharSequence positiveText, CharSequence negativeText) {
        this.mContentText = contentText;
        this.mPositiveText = positiveText;
        // An empty negative text keeps any earlier value, so the two-argument form does not clear
        // it.
        if (!TextUtils.isEmpty(negativeText)) {
            this.mNegativeText = negativeText;
        }
    }

    public static boolean isSHowKeyboard(Context pContext, View v) {
        boolean ret = false;
        InputMethodManager imm = (InputMethodManager) pContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A true result from hiding is taken to mean the keyboard was up, and it is shown again at
        // once. The keyboard is left as it was found, and the result reports whether it was
        // showing.
        ret = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (ret) {
            imm.showSoftInput(v, 0);
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_close) {
            if (mListener != null) {
                mListener.onNegativeClick();
            }
            dismiss();
        } else if (id == R.id.icw_code) {
            // Taps on the code boxes reach this handler because InputCodeWidget intercepts
            // touches; the keyboard is opened only when it was not already up.
            if (!isSHowKeyboard(mContext, mView)) {
                PhoneInfo.showSoftInput((Activity) mContext);
            }
        }
    }

    public interface OnClickListener {
        /**
         * 验证码输入成功时候的回调
         * @param success
         */
        void onSuccessInput(String success);
        void onNegativeClick();
    }

}
