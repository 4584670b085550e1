/*
 * A centred dialog wrapping an InputCodeWidget for entering a verification code. It forwards the
 * code reported by the widget, and close clicks, to an OnClickListener. onCreateView inflates
 * either the layout id given to the constructor, which is expected to contain iv_close, tv_title
 * and icw_code, or the default layout. It sizes the content to five-sixths of the screen width and
 * shows the soft keyboard when the dialog shows and hides it on dismiss. setText must come before
 * onCreateView for the title to appear; setTitles changes it afterwards. The dialog's context must
 * be an Activity, since it is cast to one.
 */
package com.fenrivo.zalnevo.widget;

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
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * 输入框的对话框
 */
public class InputCodeDialog extends CenterBaseDialog<InputCodeDialog> implements View.OnClickListener {

    private CharSequence mContentText;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private InputCodeWidget mIcwInputCode;
    private View mView;
    private ImageView mNegativeBtn;
    public TextView mContentView;
    public OnClickListener mListener;
    /**
     * 0 selects the default layout; only the layout-id constructor sets anything else.
     */
    private int mLayoutId;

    public InputCodeDialog(Context context, View view) {
        super(context, view);
    }

    public InputCodeDialog(Context context) {
        super(context);
    }

    public InputCodeDialog(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateView() {
        if (mLayoutId != 0) {
            mView = View.inflate(mContext, mLayoutId, null);
            // The close button is looked up only in a custom layout, so with the default layout
            // mNegativeBtn stays null; setUiBeforShow tests the same condition before using it.
            mNegativeBtn = (ImageView) mView.findViewById(R.id.iv_close);
        } else {
            mView = View.inflate(mContext, R.layout.dialog_input_code, null);
        }
        mContentView = (TextView) mView.findViewById(R.id.tv_title);
        mIcwInputCode = (InputCodeWidget) mView.findViewById(R.id.icw_code);
        // Applies the text stored by an earlier setText call.
        mContentView.setText(mContentText);

        // Touches outside the dialog don't close it, so only the close button or code dismisses
        // it.
        setCanceledOnTouchOutside(false);

        mIcwInputCode.setInputListener(new InputCodeWidget.IOnInputSuccessListener() {
            @Override
            public void inputSuccess(String inputCode) {
                if (mListener != null) {
                    mListener.onSuccessInput(inputCode);
                }
            }
        });

        // For example, a 1080 px screen gives 900 px width with height wrapping the content.
        mView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(mContext)*5/6, ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Casts the context to Activity, so a non-Activity context throws
                // ClassCastException here.
                SoftInputUtil.showSoftInput( (Activity)mContext);
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard on every dismissal, including the one triggered by the close
                // button.
                SoftInputUtil.hideSoftInputMode(mContext,mView);
            }
        });

        return mView;
    }

    public void clearCode(){
        // onCreateView may not have run yet, in which case the widget is still null.
        if (mIcwInputCode!=null){
            mIcwInputCode.removeAll();
        }
    }

    public void setTitles(String title) {
        // Uses the view found in onCreateView, so it must be called after the view is created.
        mContentView.setText(title);
    }

    @Override
    public void setUiBeforShow() {
        if (mLayoutId != 0) {
            mNegativeBtn.setOnClickListener(this);
        }
        mIcwInputCode.setOnClickListener(this);
    }

    public void setOnclickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence content, CharSequence positiveButtonContent) {
        setText(content, positiveButtonContent, null);
    }

    public void setText(CharSequence content, CharSequence positiveButtonContent, CharSequence negativeButtonContent) {
        mContentText = content;
        mPositiveText = positiveButtonContent;
        // A null or empty negative text keeps the previous value instead of clearing it.
        if (!TextUtils.isEmpty(negativeButtonContent)) {
            mNegativeText = negativeButtonContent;
        }
    }

    //判断键盘是否显示
    public static boolean isSHowKeyboard(Context context,View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only if the keyboard was actually showing; in that
        // case it is shown again at once and true is returned, so the check leaves the keyboard as
        // it was.
        if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            imm.showSoftInput(v,0);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, and the dismiss listener then hides the keyboard.
        if (id == R.id.iv_close) {
            if (mListener != null) {
                mListener.onNegativeClick();
            }
            dismiss();
        } else if (id == R.id.icw_code) {
            // A tap on the code row reopens the keyboard only if it is not already up.
            boolean is =isSHowKeyboard(mContext,mView);
            if (!is){
                SoftInputUtil.showSoftInput((Activity)mContext);
            }
        }
    }

    public interface OnClickListener {
        void onNegativeClick();

        void onSuccessInput(String code);
    }
}
