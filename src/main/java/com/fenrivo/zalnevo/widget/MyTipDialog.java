/*
 * Confirmation dialog whose texts, title, gravity and countdown are stored by setters and applied
 * later. onCreateView inflates either the given layout, which has a cancel button and separator,
 * or dialog_tip, which has only the action button. setUiBeforShow then hides empty buttons, fills
 * the title and content, and may start a countdown that locks the action button. onClick reports
 * the pressed button through OnClickListener and dismisses. Setter values given after
 * setUiBeforShow has run are not applied by this class.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;

public class MyTipDialog extends CenterBaseDialog<MyTipDialog> implements View.OnClickListener {

    public TextView mContentView;
    private CharSequence mTitleText;
    public TextView mTitleView;
    private CharSequence mContentText;
    public OnClickListener mListener;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    public View mViewDlgSep;
    /**
     * Zero selects the built-in dialog_tip layout; button hiding and click handling also branch on
     * it.
     */
    private int mLayoutId;
    private View mView;
    /**
     * -1 means no gravity was requested, so the layout's own gravity is kept.
     */
    private int iContentGravity = -1;
    private CountDownTimer timerTask = null;
    /**
     * Seconds left in the countdown. It is both the number shown on the button and the counter
     * decremented on each tick.
     */
    private int nTickerCount = 0;
    private boolean bAutoClose = false;


    public MyTipDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public MyTipDialog(Context context) {
        super(context);
    }

    public MyTipDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }


    public View onCreateView() {
        if (mLayoutId != 0){
            mView = View.inflate(mContext, mLayoutId, null);
            mNegativeBtn = (Button) mView.findViewById(R.id.btn_dialog_cancel);
            mViewDlgSep = mView.findViewById(R.id.dlg_btn_sep);
        } else {
            // With this layout mNegativeBtn and mViewDlgSep stay null, so the negative-button and
            // separator code in setUiBeforShow is skipped.
            mView = View.inflate(mContext, R.layout.dialog_tip, null);
        }
        mTitleView = (TextView) mView.findViewById(R.id.tv_title);
        mContentView = ((TextView) mView.findViewById(R.id.tv_dialog_content));
        mPositiveBtn = ((Button)mView.findViewById(R.id.btn_dialog_action));
        return mView;
    }


    public void setUiBeforShow() {
        if (mNegativeBtn != null ){
            mNegativeBtn.setOnClickListener(this);
            if (!TextUtils.isEmpty(mNegativeText))
                mNegativeBtn.setText(mNegativeText);
            else {
                mNegativeBtn.setVisibility(View.GONE);
            }
        }

        //如果取消和确定文字任一为空，则将它们之间的分隔按钮去除
        if (mViewDlgSep != null) {
            if (TextUtils.isEmpty(mNegativeText) || TextUtils.isEmpty(mPositiveText)) {
                mViewDlgSep.setVisibility(View.GONE);
            }
        }

        if (mPositiveBtn != null ) {
            mPositiveBtn.setOnClickListener(this);

            if (!TextUtils.isEmpty(mPositiveText)) {
                mPositiveBtn.setText(mPositiveText);
            } else {
                // 需要判断这个对话框是否是使用mLayoutId设计的，如果使用的不是该布局则不需要去除
                if (mLayoutId != 0) {
                    mPositiveBtn.setVisibility(View.GONE);
                }
            }
        }

        // 设置标题样式
        if (null != mTitleView && !TextUtils.isEmpty(mTitleText)) {
            // The title is revealed and filled only when non-empty; otherwise it keeps the
            // layout's visibility.
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
        }

        if (nTickerCount > 0 && !TextUtils.isEmpty(this.mPositiveText)) {
            // Example: setTickerCount(3) with positive text "确定" creates a 3000 ms timer ticking
            // every 1000 ms. The ticks show "确定3秒", then "确定2秒" and so on as the count drops.
            timerTask = new CountDownTimer(nTickerCount * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!TextUtils.isEmpty(mPositiveText) && mPositiveBtn != null )
                    {
                        // Each tick removes the click listener, so the action button does nothing
                        // until onFinish restores it.
                        mPositiveBtn.setOnClickListener(null);
                        mPositiveBtn.setText(String.valueOf(mPositiveText) + nTickerCount + "秒");
                    }

                    nTickerCount--;
                }

                @Override
                public void onFinish() {
                    // Reset to zero so the count ends at a known value however many ticks the
                    // timer delivered.
                    nTickerCount = 0;
                    if (bAutoClose) {
                        dismiss();
                    } else {
                        if (mPositiveBtn != null ) {
                            mPositiveBtn.setText(mPositiveText);
                            // Reattaching this as the listener makes the button report
                            // onPositiveClick again.
                            mPositiveBtn.setOnClickListener(MyTipDialog.this);
                        }
                    }
                }
            };

            timerTask.start();
        }

        // Content text and gravity are applied only for non-empty text; empty content leaves the
        // layout's text untouched.
        if (!TextUtils.isEmpty(mContentText) && mContentView != null) {
            mContentView.setText(mContentText);
            if (iContentGravity != -1) {
                mContentView.setGravity(iContentGravity);
            }
        }
    }

    /**
     * 设置提示内容的显示属性
     *
     * @param iValue 提示内容的对齐方式
     */
    public void setContentGravity(int iValue) {
        this.iContentGravity = iValue;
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
     * @param contentText  内容文字
     * @param positiveText 右侧按钮
     */
    public void setText(CharSequence contentText, CharSequence positiveText) {
        this.setText(contentText, positiveText, null);
    }

    /**
     * 设置对话框文字内容，用于显示在对应位置
     *
     * @param contentText  内容文字
     * @param positiveText 右侧按钮
     * @param negativeText 左侧按钮
     */
    public void setText(CharSequence contentText, CharSequence positiveText, CharSequence negativeText) {
        this.mContentText = contentText;
        this.mPositiveText = positiveText;
        // An empty or null negative text does not clear an earlier one, so the two-argument
        // overload keeps a previously set cancel label.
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

    /**
     * 设置对话框显示是计时多少时间
     *
     * @param nCount 计时多少时间，0表示不计时
     */
    public void setTickerCount(int nCount) {
        // A value above zero starts a countdown only if a positive text is also set.
        nTickerCount = nCount;
    }

    /**
     * 设置对话框计时结束后是自动关闭还是恢复确定按钮
     *
     * @param bAutoClose true表示自动关闭，false表示恢复确定按钮可点击
     */
    public void setAutoCloseAfterTicker(boolean bAutoClose) {
        this.bAutoClose = bAutoClose;
    }


    public interface OnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * 对话框按钮的点击响应处理
     *
     * @param v 对话框按钮
     */
    public void onClick(View v) {
        int id = v.getId();
        // A custom layout has both buttons handled. dialog_tip has only the action button handled,
        // since no cancel button was bound.
        if( mLayoutId != 0 ){
            if (id == R.id.btn_dialog_action) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                // The listener is notified before dismiss; with no listener the dialog just
                // closes.
                dismiss();
            } else if (id == R.id.btn_dialog_cancel)  {
                if (mListener != null) {
                    mListener.onNegativeClick();
                }
                dismiss();
            }
        } else if (id == R.id.btn_dialog_action) {
            if (mListener != null) {
                mListener.onPositiveClick();
            }
            dismiss();
        }

    }
}
