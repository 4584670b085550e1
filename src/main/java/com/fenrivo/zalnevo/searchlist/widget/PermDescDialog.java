/*
 * Centered dialog with a single action button. onCreateView inflates the layout and applies any
 * stored button text, and setUiBeforShow attaches the click handler. A click on btn_dialog_action
 * calls the listener's positive callback before dismissing. PopupController shows it through
 * onShow.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;

/**
 * 使用 new PermDescDialog construct,layoutid 自定义
 */
public class PermDescDialog extends CenterBaseDialog<PermDescDialog> implements View.OnClickListener,PopupController.Show {
    /**
     * 自定义layoutId
     */
    private int mLayoutId;
    //确认按钮内容
    private CharSequence mPositiveText;
    //确定按钮
    private Button mPositiveBtn;
    private View mView;
    /**
     * 内容提示的回调
     */
    public OnClickListener          mListener;
    /**
     * title内容
     */
    private CharSequence mTitleText;

    public PermDescDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public PermDescDialog(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param layoutId 自定义布局
     */
    public PermDescDialog(Context context, int layoutId) {
        super(context);
        this.mLayoutId = layoutId;
    }

    @Override
    public View onCreateView() {
        // Only the layoutId constructor supplies a layout; the other constructors leave mLayoutId
        // at 0 and get dialog_privacy. The layout must contain btn_dialog_action.
        mView = View.inflate(mContext, mLayoutId != 0 ? mLayoutId : R.layout.dialog_privacy, null);
        mPositiveBtn = (Button) mView.findViewById(R.id.btn_dialog_action);
        // Text given to setText after this point does not reach the button; an empty value keeps
        // the layout's label.
        if (!TextUtils.isEmpty(mPositiveText)) {
            mPositiveBtn.setText(mPositiveText);
        }
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        // Uses mPositiveBtn from onCreateView, so that must have run first.
        mPositiveBtn.setOnClickListener(this);
    }


    public void setOnclickListener(OnClickListener listener) {
        mListener = listener;
    }


    public void setText(CharSequence positiveText) {
        this.mPositiveText = positiveText;
    }

    /**
     * 设置dialog的title
     * @param titleText
     */
    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
    }




    @Override
    public void onClick(View v) {
        final int id = v.getId();
            // Only the action button is handled; a click on any other view leaves the dialog open.
            if (id == R.id.btn_dialog_action) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
                dismiss();
            }
    }

    public interface OnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    @Override
    public void onShow(PopupController controller) {
        // Shows at once whenever the controller asks.
        show();
    }
}
