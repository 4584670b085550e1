/*
 * Builds a confirmation dialog with up to two buttons from the dialog_choose layout through a
 * fluent Builder. Callers set the title, content, gravity and buttons on the Builder and then call
 * build(), which constructs the dialog and stores it back on the Builder. The texts and visibility
 * are applied once in the constructor, but each button listener is looked up on the Builder at
 * click time.
 */
package com.fenrivo.zalnevo.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public class ChooseDialog extends BaseDialog{

    private TextView mTitleView;
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    private TextView mContentView;
    private View mView;

    /**
     * The view fields are assigned only in initView, so they must already be inflated when this
     * constructor body runs after super.
     */
    public ChooseDialog(final Builder builder){
        super(builder.mContext);

        // A null or empty title hides the title view instead of leaving blank space.
        if(!TextUtils.isEmpty(builder.mTitle)){
            mTitleView.setText(builder.mTitle);
        }else{
            mTitleView.setVisibility(View.GONE);
        }

        //确认按钮
        if(builder.isPositiveVisible){
            mPositiveBtn.setText(builder.mPositiveText);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // builder.mDialog is still null while this constructor runs, but build() sets
                    // it before any click can arrive, so the listener receives the finished
                    // dialog.
                    if(builder.mActionListener != null){
                        builder.mActionListener.onClick(builder.mDialog);
                    }
                }
            });

        }

        //取消按钮
        if(builder.isNegativeVisible){
            mNegativeBtn.setText(builder.mNegativeText);
            mNegativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(builder.mCancelListener != null){
                        builder.mCancelListener.onClick(builder.mDialog);
                    }
                }
            });
        }


        if(!TextUtils.isEmpty(builder.mContentText)){
            mContentView.setText(builder.mContentText);
        }else{
            mContentView.setVisibility(View.GONE);
        }

        // A gravity of 0, the unset default, keeps the layout's own gravity; Gravity.CENTER (17),
        // for example, passes the check and is applied.
        if(builder.mContentGravity > 0){
            mContentView.setGravity(builder.mContentGravity);
        }

    }


    @Override
    protected View initView() {
        // Because the root is null, the layout params of the layout's root element are not applied
        // during inflation.
        mView = mInflater.inflate(R.layout.dialog_choose,null);
        mTitleView =(TextView)mView.findViewById(R.id.tv_dialog_title);
        mPositiveBtn =(Button)mView.findViewById(R.id.btn_dialog_action);
        mNegativeBtn =(Button)mView.findViewById(R.id.btn_dialog_cancel);
        mContentView =(TextView)mView.findViewById(R.id.tv_dialog_content);
        return mView;
    }

    /**
     * Collects the dialog settings. Each setter returns the same Builder for chaining, and the
     * overloads that take a resource id resolve their strings at once through the Context.
     */
    public static class Builder{

        private final  Context mContext;
        private ChooseDialog mDialog;

        private CharSequence mTitle;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private CharSequence mContentText;

        private BaseDialog.BaseDialogClickListener.OnClickListener mActionListener;
        private BaseDialog.BaseDialogClickListener.OnCancelListener mCancelListener;

        /**
         * A button counts as visible only after its setter is called, and each setter also stores
         * that button's listener, which may be null.
         */
        private boolean isNegativeVisible = false;
        private boolean isPositiveVisible = false;
        private int mContentGravity;

        public Builder(Context context) {
            this.mContext = context;
        }

        private String getString(int stringResId){
            return this.mContext.getResources().getString(stringResId);
        }

        public Builder setTitle(CharSequence title){
            this.mTitle = title;
            return this;
        }


        public Builder setTitle(int titleResId){
            this.mTitle = getString(titleResId);
            return this;
        }

        public Builder setContent(CharSequence content){
            this.mContentText = content;
            return this;
        }
        public Builder setContentGravity(int contentGravity){
            this.mContentGravity = contentGravity;
            return this;
        }

        public Builder setContent(int contentResId){
            this.mContentText = getString(contentResId);
            return this;
        }


        public Builder setNegativeBtn(int stringResId,BaseDialog.BaseDialogClickListener.OnCancelListener cancelListener){
            this.mNegativeText = getString(stringResId);
            this.mCancelListener = cancelListener;
            this.isNegativeVisible=true;
            return this;
        }
        /**
         * This overload takes the label text directly, while the int overload resolves a string
         * resource.
         */
        public Builder setNegativeBtn( CharSequence stringResId,BaseDialog.BaseDialogClickListener.OnCancelListener cancelListener){
            this.mNegativeText = stringResId;
            this.mCancelListener = cancelListener;
            this.isNegativeVisible=true;
            return this;
        }
        public Builder setPositiveBtn(CharSequence stringResId,BaseDialog.BaseDialogClickListener.OnClickListener actionListener){
            this.mPositiveText = stringResId;
            this.mActionListener = actionListener;
            this.isPositiveVisible=true;
            return this;
        }
        public Builder setPositiveBtn(int stringResId,BaseDialog.BaseDialogClickListener.OnClickListener actionListener){
            this.mPositiveText = getString(stringResId);
            this.mActionListener = actionListener;
            this.isPositiveVisible=true;
            return this;
        }


        /**
         * Each call builds a new ChooseDialog and replaces mDialog, so listeners from this Builder
         * always receive the most recent dialog built.
         */
        public BaseDialog build(){
            mDialog = new ChooseDialog(this);
            return mDialog;
        }

    }
}
