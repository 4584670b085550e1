/*
 * onCreateView inflates the layout and labels the action button. setUiBeforShow then attaches this
 * as its click handler, and onClick reports onPositiveClick and dismisses.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;

/**
 * Single-button dialog. The layout is inflated from mLayoutId as given, or dialog_privacy when no
 * layout is given, and must contain btn_dialog_action.
 */
public class PermDescDialog extends CenterBaseDialog<PermDescDialog> implements View.OnClickListener {

    private CharSequence mTitleText;

    public OnClickListener mListener;
    private CharSequence mPositiveText;
    private Button mPositiveBtn;
    private int mLayoutId;
    private View mView;


    public PermDescDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public PermDescDialog(Context context) {
        super(context);
    }

    public PermDescDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }


    public View onCreateView() {
        mView = View.inflate(mContext, mLayoutId != 0 ? mLayoutId : R.layout.dialog_privacy, null);
        mPositiveBtn = ((Button)mView.findViewById(R.id.btn_dialog_action));
        // The label is applied at creation, so setText must come before the view is created. Empty
        // text keeps the layout's own label.
        if (!TextUtils.isEmpty(mPositiveText)) {
            mPositiveBtn.setText(mPositiveText);
        }
        return mView;
    }


    public void setUiBeforShow() {
        // Relies on onCreateView having already bound mPositiveBtn.
        mPositiveBtn.setOnClickListener(this);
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
     * @param positiveText 右侧按钮
     */
    public void setText(CharSequence positiveText) {
        // Only stored here; it does not relabel a button that has already been created.
        this.mPositiveText = positiveText;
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

        // Only the action button is handled; clicks from any other view do nothing.
        if (id == R.id.btn_dialog_action) {
            if (mListener != null) {
                mListener.onPositiveClick();
            }
            // Dismissal follows the callback and happens even without a listener.
            dismiss();
        }

    }
}
