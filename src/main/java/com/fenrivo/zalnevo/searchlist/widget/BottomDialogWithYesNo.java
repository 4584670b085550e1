/*
 * Bottom sheet dialog with cancel and confirm buttons and a radio group of reasons. Both buttons
 * report through a GeneralCallback and then dismiss. Cancel passes 0, 0 and null, while confirm
 * passes 0, 1 and the chosen reason index as a string. getSelection turns the checked radio button
 * into that index.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class BottomDialogWithYesNo extends BottomBaseDialog<BottomDialogWithYesNo> {
    private TextView mTvTitle;
    private TextView mTvContent;
    private RadioGroup mRgReason;
    private Button mBtnCancel;
    private Button mBtnDone;

    private PublishListener.GeneralCallback mBtnClickListener;

    public BottomDialogWithYesNo(Context context, View animateView) {
        super(context, animateView);
    }

    public void setOnMyOperItemClick(PublishListener.GeneralCallback callback){
        mBtnClickListener = callback;
    }
    @Override
    public View onCreateView() {
        View contentView = View.inflate(mContext, R.layout.buttomdialog_with_yesno, null);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvContent = (TextView) contentView.findViewById(R.id.tv_dialog_content);
        mRgReason = (RadioGroup) contentView.findViewById(R.id.rg_reason);
        mBtnCancel = (Button) contentView.findViewById(R.id.btn_dialog_cancel);
        mBtnDone = (Button) contentView.findViewById(R.id.btn_dialog_action);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    // Second argument 0 marks cancel, and no reason is sent.
                    mBtnClickListener.onGeneralCallback(0,0,null);
                }

                dismiss();
            }
        });
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListener != null) {
                    // Second argument 1 marks confirm; the reason index is sent as text, e.g. "2"
                    // for the republish option or "-1" when nothing is checked.
                    mBtnClickListener.onGeneralCallback(0,1,""+getSelection());
                }

                dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void setUiBeforShow() {

    }

    private int getSelection()
    {
        // getCheckedRadioButtonId gives -1 when no button is checked, which matches no branch and
        // falls through to the final return.
        int id = mRgReason.getCheckedRadioButtonId();

        // Maps the checked button to a fixed index, 0 to 3, in the order sold, user cancel, user
        // republish, other, so callers get stable numbers instead of view ids.
        if (id == R.id.rb_sold)
            return 0;
        else if (id == R.id.rb_user_cancel)
            return 1;
        else if (id == R.id.rb_user_republish)
            return 2;
        else if (id == R.id.rb_other)
            return 3;

        return  -1;
    }

}
