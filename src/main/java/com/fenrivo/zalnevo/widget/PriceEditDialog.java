/*
 * Price entry dialog. With a custom layout, onCreateView binds a price field plus cancel button,
 * title and separator, and a text watcher normalizes input to at most one decimal place.
 * setUiBeforShow hides empty buttons and fills the title, and onClick passes the typed text to
 * onPositiveClick. With no layout id it falls back to dialog_tip, where only the action button
 * exists and the callback receives null.
 */
package com.fenrivo.zalnevo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public class PriceEditDialog extends CenterBaseDialog<PriceEditDialog> implements View.OnClickListener {

    private CharSequence mTitleText;

    public TextView mTitleView;
    public OnClickListener mListener;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    public View mViewDlgSep;
    private int mLayoutId;
    private View mView;

    public EditText mEtPrice;

    public PriceEditDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public PriceEditDialog(Context context) {
        super(context);
    }


    public PriceEditDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }


    public View onCreateView() {
        if (mLayoutId != 0) {
            mView = View.inflate(mContext, mLayoutId, null);
            mNegativeBtn = (Button) mView.findViewById(R.id.btn_dialog_cancel);
            // Button labels are set during view creation, so setText must be called before the
            // view is created for them to show.
            mNegativeBtn.setText(mNegativeText);
            mTitleView = (TextView) mView.findViewById(R.id.tv_title);
            mViewDlgSep = mView.findViewById(R.id.dlg_btn_sep);
            mEtPrice = mView.findViewById(R.id.et_update_price);

            mEtPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // 小数点后最多保留一位，以"."开头时补"0"，去除多余的前导"0"
                    if (s.toString().contains(".")) {
                        // Digits after the point are length - 1 - index. "12.34" gives 5 - 1 - 2 =
                        // 2, so the text is cut to "12.3" and the cursor moved to its end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 2);
                            // setText re-runs this watcher on the corrected text. The nesting
                            // stops because the corrected value passes every check.
                            mEtPrice.setText(s);
                            mEtPrice.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().startsWith(".")) {
                        // ".5" becomes "0.5", and selection 2 places the cursor right after "0.".
                        s = 0 + s.toString();
                        mEtPrice.setText(s);
                        mEtPrice.setSelection(2);
                    }

                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        // "05" is cut back to "0", while "0.5" is kept because its second
                        // character is the point.
                        if (s.toString().charAt(1) != '.') {
                            mEtPrice.setText(s.subSequence(0, 1));
                            mEtPrice.setSelection(1);

                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            // Only the action button exists for this layout, so mEtPrice stays null and onClick
            // takes the null branch.
            mView = View.inflate(mContext, R.layout.dialog_tip, null);
        }
        mPositiveBtn = ((Button) mView.findViewById(R.id.btn_dialog_action));
        mPositiveBtn.setText(mPositiveText);

        return mView;
    }


    public void setUiBeforShow() {
        if (mLayoutId != 0) {
            mNegativeBtn.setOnClickListener(this);
            if (mNegativeText == null || mNegativeText.length() == 0) {
                mNegativeBtn.setVisibility(View.GONE);
                // Custom layouts must contain the separator, since it is hidden here without a
                // null check.
                mViewDlgSep.setVisibility(View.GONE);
            }

            if (mPositiveText == null || mPositiveText.length() == 0) {
                mPositiveBtn.setVisibility(View.GONE);
                // Hiding either button also hides the separator between them.
                mViewDlgSep.setVisibility(View.GONE);
            }
        }

        mPositiveBtn.setOnClickListener(this);
        // 设置标题样式
        if (null != mTitleView) {
            if (mTitleText != null && mTitleText.length() > 0) {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(mTitleText);
            }
        }
    }


    /**
     * 设置对话框按钮回调监听器，用于与对话框交互
     *
     * @param listener 对话框按钮回调监听器
     */
    public void setOnclickListener(OnClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 设置对话框文字内容，用于显示在对应位置
     *
     * @param contentText  内容文字（不使用）
     * @param positiveText 右侧按钮
     */
    public void setText(CharSequence contentText, CharSequence positiveText) {
        this.setText(contentText, positiveText, null);
    }

    /**
     * 设置对话框文字内容，用于显示在对应位置
     *
     * @param contentText  内容文字（不使用）
     * @param positiveText 右侧按钮
     * @param negativeText 左侧按钮
     */
    public void setText(CharSequence contentText, CharSequence positiveText, CharSequence negativeText) {
        this.mPositiveText = positiveText;
        // An empty negative text leaves any earlier one in place.
        if (!TextUtils.isEmpty(negativeText))
            this.mNegativeText = negativeText;
    }

    /**
     * 设置标题文字内容，用于显示在顶部
     *
     * @param titleText 标题文字
     */
    public void setTitleText(CharSequence titleText) {
        this.mTitleText = titleText;
    }


    public interface OnClickListener {
        /**
         * Receives the field's text, possibly empty, with a custom layout, or null with
         * dialog_tip.
         */
        void onPositiveClick(String contentText);

        void onNegativeClick();
    }

    /**
     * 对话框按钮的点击响应处理
     *
     * @param v 对话框按钮
     */
    public void onClick(View v) {
        int id = v.getId();

        if (mLayoutId != 0) {
            if (id == R.id.btn_dialog_action) {
                if (mListener != null) {
                    // The field text is passed as the watcher left it; no numeric parsing happens
                    // here.
                    mListener.onPositiveClick(mEtPrice.getText().toString());
                }
                dismiss();
            } else if (id == R.id.btn_dialog_cancel) {
                if (mListener != null) {
                    mListener.onNegativeClick();
                }
                dismiss();
            }
        } else if (id == R.id.btn_dialog_action) {
            if (mListener != null) {
                mListener.onPositiveClick(null);
            }
            dismiss();
        }

    }
}
