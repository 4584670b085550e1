/*
 * Centered tip dialog with content text, an optional title and a positive button. A caller layout
 * adds a negative button and a separator. Setters store text and options, and onCreateView finds
 * the views. setUiBeforShow applies the stored values, hides empty parts and may start a countdown
 * on the positive button. Clicks go to the OnClickListener and then dismiss the dialog;
 * PopupController can show it through onShow.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;

/**
 * 自添加确认 取消 内容区
 * 使用 new MyTipDialog construct 使用
 * new MyTipDialog construct,layoutid 自定义
 */
public class MyTipDialog extends CenterBaseDialog<MyTipDialog> implements View.OnClickListener,PopupController.Show {
    /**
     * 自定义layoutId
     */
    private int mLayoutId;
    //content区域
    public TextView mContentView;
    //content区域内容
    private CharSequence mContentText;
    /**
     * -1 keeps the gravity the layout defines.
     */
    private int iContentGravity     = -1;
    //确认按钮内容
    private CharSequence mPositiveText;
    //取消按钮内容
    private CharSequence mNegativeText;
    //确定取消按钮
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    private View mView;

    /**
     * 自动更新确定按钮的文字
     */
    private int nTickerCount = 0;
    /**
     * 对确认按钮文字进行时间的自动关闭
     */
    private CountDownTimer timerTask;
    /**
     * 自动关闭
     */
    private boolean bAutoClose = false;
    /**
     * 内容提示的回调
     */
    public OnClickListener          mListener;
    /**
     * dialog的title
     */
    public  TextView     mTitleView;
    /**
     * title内容
     */
    private CharSequence mTitleText;
    /**
     * 按钮区的分割线
     */
    public  View         mViewDlgSep;

    public MyTipDialog(Context context) {
        super(context);
    }

    /**
     * 生成带取消按钮
     *
     * @param context
     * @param layoutId 自定义布局
     */
    public MyTipDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }
    public MyTipDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        // Only the custom layout path looks up the cancel button and separator; with dialog_tip
        // both stay null. Either layout needs tv_title, tv_dialog_content and btn_dialog_action.
        if (mLayoutId != 0) {
            mView = View.inflate(mContext, mLayoutId, null);
            mNegativeBtn = (Button) mView.findViewById(R.id.btn_dialog_cancel);
            mViewDlgSep= mView.findViewById(R.id.dlg_btn_sep);
        } else {
            mView = View.inflate(mContext, R.layout.dialog_tip, null);
        }
        mTitleView = (TextView) mView.findViewById(R.id.tv_title);
        mContentView = (TextView) mView.findViewById(R.id.tv_dialog_content);
        mPositiveBtn = (Button) mView.findViewById(R.id.btn_dialog_action);

        return mView;
    }

    @Override
    public void setUiBeforShow() {
        if (null != mNegativeBtn ) {
            mNegativeBtn.setOnClickListener(this);
            if (!TextUtils.isEmpty(mNegativeText)) {
                mNegativeBtn.setText(mNegativeText);
            }
            else{
                mNegativeBtn.setVisibility(View.GONE);
            }
        }

        // The separator sits between two buttons, so it is hidden when either text is empty.
        if (null != mViewDlgSep&&(TextUtils.isEmpty(mNegativeText)||TextUtils.isEmpty(mPositiveText)))
        {
            mViewDlgSep.setVisibility(View.GONE);
        }

        if (null != mPositiveBtn ) {
            mPositiveBtn.setOnClickListener(this);
            if (!TextUtils.isEmpty(mPositiveText)) {
                mPositiveBtn.setText(mPositiveText);
            }
            else if (mLayoutId != 0)
            {
                // Hidden only for a custom layout; with dialog_tip an empty positive text leaves
                // the button showing the layout's own label.
                mPositiveBtn.setVisibility(View.GONE);
            }
        }

        if (null != mTitleView &&!TextUtils.isEmpty(mTitleText)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
        }

        if (nTickerCount > 0 && !TextUtils.isEmpty(mPositiveText)) {
            // For a count of 5 the timer runs 5000 ms with a tick each second. Each tick shows the
            // positive text followed by the current count and the seconds suffix, then decrements
            // the count.
            timerTask = new CountDownTimer(nTickerCount * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (!TextUtils.isEmpty(mPositiveText) &&null != mPositiveBtn ) {
                        // Taps on the positive button are ignored while counting; onFinish puts
                        // the listener back.
                        mPositiveBtn.setOnClickListener(null);
                        mPositiveBtn.setText(String.valueOf(mPositiveText) + (nTickerCount) + "秒");
                    }


                    nTickerCount--;
                }

                public void onFinish() {
                    nTickerCount = 0;
                    // With auto close the dialog goes away without any listener call, and the
                    // button is not restored.
                    if (bAutoClose) {
                        MyTipDialog.this.dismiss();
                        return;
                    }
                    if (null != mPositiveBtn) {
                        mPositiveBtn.setText(mPositiveText);
                        mPositiveBtn.setOnClickListener(MyTipDialog.this);
                    }
                }
            };
            timerTask.start();
        }
        // Empty content keeps whatever text the layout supplies.
        if (!TextUtils.isEmpty(mContentText)&&mContentView != null) {
            mContentView.setText(mContentText);
            if (iContentGravity != -1) {
                mContentView.setGravity(iContentGravity);
            }
        }
    }


    public void setContentGravity(int contentGravity)
    {
        iContentGravity = contentGravity;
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
        // An empty negative text keeps any earlier value, so the two-argument form does not remove
        // a negative text set before.
        if (!TextUtils.isEmpty(negativeText)) {
            this.mNegativeText = negativeText;
        }
    }

    /**
     * 设置dialog的title
     * @param titleText
     */
    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
    }

    public void setTickerCount(int nCount) {
        nTickerCount = nCount;
    }

    public void setAutoCloseAfterTicker(boolean bAutoClose) {
        this.bAutoClose = bAutoClose;
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The default layout has no cancel button, so only the positive id is handled there.
        if (mLayoutId != 0) {
            if (id == R.id.btn_dialog_action) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                dismiss();
            } else if (id == R.id.btn_dialog_cancel) {

                if (mListener != null) {
                    mListener.onNegativeClick();
                }
                dismiss();
            }
        } else {
            if (id == R.id.btn_dialog_action) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                dismiss();
            }
        }


    }

    public interface OnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    @Override
    public void onShow(PopupController controller) {
        // Skips showing when the host Activity is finishing; the cast requires an Activity
        // context.
        if (mContext!=null&&((Activity)mContext).isFinishing()){
            return;
        }
        show();
    }
}
