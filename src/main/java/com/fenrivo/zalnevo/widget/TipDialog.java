/*
 * Builds a tip dialog with optional content text, content gravity and one action button. The
 * Builder only records settings, and build hands it to the constructor, which applies them. The
 * constructor uses the button and content views right after super returns, so initView must
 * already have assigned them by then.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public class TipDialog extends BaseDialog {
    private Button mPositiveBtn;
    private TextView mContentView;
    private View mView;

    /**
     * When neither setPositiveBtn overload was called, the button keeps the layout's text and gets
     * no click listener.
     */
    public TipDialog(Builder builder) {
        super(builder.mContext);
        if (builder.isPositiveVisible) {
            mPositiveBtn.setText(builder.mPositiveText);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // builder.mDialog is assigned by build only after this constructor returns.
                    // Because a click can only happen later, it already refers to a built dialog
                    // by then.
                    if (builder.mListener != null)
                        builder.mListener.onClick(builder.mDialog);
                }
            });
        }

        if (!TextUtils.isEmpty(builder.mContentText)) {
            mContentView.setText(builder.mContentText);
        }

        // A gravity of 0, the default when none is set, is skipped so the layout's gravity stays.
        // Any positive Gravity value is applied.
        if (builder.mContentGravity > 0) {
            mContentView.setGravity(builder.mContentGravity);
        }
    }

    @Override
    protected View initView() {
        mView = mInflater.inflate(R.layout.dialog_tip, null);
        mContentView = mView.findViewById(R.id.tv_dialog_content);
        mPositiveBtn = mView.findViewById(R.id.btn_dialog_action);

        return mView;
    }

    public static class Builder {
        private Context mContext;
        private boolean isPositiveVisible = false;

        private int mContentGravity;
        private CharSequence mContentText;

        private CharSequence mPositiveText;
        private BaseDialog.BaseDialogClickListener.OnClickListener mListener;

        private TipDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        private String getString(int resId) {
            return mContext.getResources().getString(resId);
        }

        /**
         * The resource overloads resolve their string immediately through the builder's context
         * rather than when the dialog is built.
         */
        public Builder setContent(int resId) {
            mContentText = getString(resId);
            return this;
        }

        public Builder setContentGravity(int gravity) {
            mContentGravity = gravity;
            return this;
        }

        /**
         * The last setPositiveBtn call wins. Either overload replaces the text and listener and
         * marks the button as configured.
         */
        public Builder setPositiveBtn(int resId, BaseDialog.BaseDialogClickListener.OnClickListener listener) {
            mPositiveText = getString(resId);
            mListener = listener;
            isPositiveVisible = true;
            return this;
        }

        public Builder setContent(CharSequence content) {
            mContentText = content;
            return this;
        }

        public Builder setPositiveBtn(CharSequence position, BaseDialog.BaseDialogClickListener.OnClickListener listener) {
            mPositiveText = position;
            mListener = listener;
            isPositiveVisible = true;
            return this;
        }

        /**
         * Each call creates a new dialog and rebinds mDialog to it. A shared listener therefore
         * receives the most recently built dialog, even when an earlier one is clicked.
         */
        public BaseDialog build() {
            return mDialog = new TipDialog(this);
        }
    }
}
