/*
 * Choice dialog configured through a Builder. The Builder collects content, title, gravity, and
 * optional positive and negative buttons with their listeners. build() creates the dialog, and its
 * constructor applies those settings to the views that initView looks up from the dialog_choose
 * layout. Button clicks only forward the dialog to the listeners and do not dismiss it here.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public class ChooseDialog extends BaseDialog {
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    private TextView mContentView;
    private TextView mTvTitle;
    private View mView;

    /**
     * Each setter returns the Builder for chaining. The int overloads resolve the string resource
     * right away through the Context.
     */
    public static class Builder {
        private final Context mContext;
        private CharSequence mContentText;
        private BaseDialogClickListener.OnCancelListener mCancelListener;
        private BaseDialogClickListener.OnClickListener mActionListener;
        private CharSequence mNegativeText;
        private CharSequence mPositiveText;
        private CharSequence mTitleText;
        private ChooseDialog mDialog;
        /**
         * These flags are set only by the matching setters, so a button that was never configured
         * keeps its inflated text and gets no click handler.
         */
        private boolean isNegativeVisible = false;
        private boolean isPositiveVisible = false;
        private boolean isTitleVisible = false;
        /**
         * Stays 0 unless set, and 0 means the layout's own gravity is kept.
         */
        private int mContentGravity;

        public Builder(Context context) {
            mContext = context;
        }

        private String getString(int resId) {
            return mContext.getResources().getString(resId);
        }

        public Builder setContent(CharSequence content) {
            mContentText = content;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            mContentGravity = gravity;
            return this;
        }

        public Builder setTitle(CharSequence content) {
            mTitleText = content;
            return this;
        }

        public Builder setNegativeBtn(CharSequence negativeText, BaseDialogClickListener.OnCancelListener cancelListener) {
            mNegativeText = negativeText;
            mCancelListener = cancelListener;
            isNegativeVisible = true;
            return this;
        }

        public Builder setPositiveBtn(CharSequence positiveText, BaseDialogClickListener.OnClickListener actionListener) {
            mPositiveText = positiveText;
            mActionListener = actionListener;
            isPositiveVisible = true;
            return this;
        }

        public Builder setPositiveBtn(int resId, BaseDialogClickListener.OnClickListener actionListener) {
            mPositiveText = getString(resId);
            mActionListener = actionListener;
            isPositiveVisible = true;
            return this;
        }

        public ChooseDialog.Builder showTitle(boolean isTitleShow) {
            isTitleVisible = isTitleShow;
            return this;
        }

        public ChooseDialog.Builder setContent(int resId) {
            mContentText = getString(resId);
            return this;
        }

        public ChooseDialog.Builder setNegativeBtn(int resId, BaseDialogClickListener.OnCancelListener cancelListener) {
            mNegativeText = getString(resId);
            mCancelListener = cancelListener;
            isNegativeVisible = true;
            return this;
        }

        /**
         * Stores the new dialog in the Builder so the button handlers can pass it to the
         * listeners.
         */
        public BaseDialog build() {
            mDialog = new ChooseDialog(this);
            return mDialog;
        }
    }

    public ChooseDialog(Builder builder) {
        super(builder.mContext);
        // Reads the button and text fields that initView assigns, so those views must exist by the
        // time super returns.
        if (builder.isPositiveVisible) {
            mPositiveBtn.setText(builder.mPositiveText);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // builder.mDialog is read at click time. build() assigns it once this
                    // constructor returns, so the listener receives the built dialog.
                    if (builder.mActionListener != null)
                        builder.mActionListener.onClick(builder.mDialog);
                }
            });
        }

        if (builder.isNegativeVisible) {
            mNegativeBtn.setText(builder.mNegativeText);
            mNegativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mCancelListener != null)
                        builder.mCancelListener.onClick(builder.mDialog);
                }
            });
        }


        // Null or empty content hides the content view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(builder.mContentText)) {
            mContentView.setText(builder.mContentText);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Only positive values are applied, since 0 is the unset default.
        if (builder.mContentGravity > 0) {
            mContentView.setGravity(builder.mContentGravity);
        }

        // The title appears only after showTitle(true). An empty title text keeps whatever text
        // the layout holds.
        if (builder.isTitleVisible) {
            mTvTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(builder.mTitleText)) {
                mTvTitle.setText(builder.mTitleText);
            }
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        mView = mInflater.inflate(R.layout.dialog_choose, null);

        mPositiveBtn = (Button) mView.findViewById(R.id.btn_dialog_action);
        mNegativeBtn = (Button) mView.findViewById(R.id.btn_dialog_cancel);
        mContentView = (TextView) mView.findViewById(R.id.tv_dialog_content);
        // The title id comes from the io.rong.imkit R class, while the other ids use this module's
        // R.
        mTvTitle = (TextView) mView.findViewById(io.rong.imkit.R.id.tv_title);
        return mView;
    }
}
