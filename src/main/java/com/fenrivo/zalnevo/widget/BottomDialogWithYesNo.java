/*
 * Bottom dialog with a reason radio group and two buttons. Both buttons report through a
 * PublishListener.GeneralCallback and then dismiss. The callback always gets flag 0. Cancel sends
 * extra 0 and a null payload. Done sends extra 1 and the chosen reason index as a string.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class BottomDialogWithYesNo extends BottomBaseDialog<BottomDialogWithYesNo> {

    private TextView mTvContent;
    private RadioGroup mRgReason;
    private Button mBtnCancel;
    private Button mBtnDone;
    private PublishListener.GeneralCallback mBtnClickListener;

    public BottomDialogWithYesNo(Context context, View animateView) {
        super(context, animateView);

    }

    /**
     * Optional listener. With none set, both buttons just dismiss.
     */
    public void setOnMyOperItemClick(PublishListener.GeneralCallback listener) {
        mBtnClickListener = listener;
    }

    private TextView mTvTitle;

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.buttomdialog_with_yesno, null);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_dialog_content);

        mRgReason = (RadioGroup) view.findViewById(R.id.rg_reason);

        mBtnCancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        mBtnDone = (Button) view.findViewById(R.id.btn_dialog_action);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener still sees the dialog as
                // showing.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onGeneralCallback(0, 0, null);
                }
                dismiss();
            }
        });
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBtnClickListener != null) {
                    // The payload is the reason index as text, for example "2" when the republish
                    // option is checked, or "-1" when nothing is checked.
                    mBtnClickListener.onGeneralCallback(0, 1, "" + getSelection());
                }
                dismiss();
            }
        });


        return view;
    }


    /**
     * Maps the checked radio button to a fixed index from 0 to 3. getCheckedRadioButtonId returns
     * -1 when no button is checked, which matches no id here and falls through to -1.
     */
    private int getSelection() {
        int id = mRgReason.getCheckedRadioButtonId();
        if (id == R.id.rb_sold) return 0;
        if (id == R.id.rb_user_cancel) return 1;
        if (id == R.id.rb_user_republish) return 2;
        if (id == R.id.rb_other) return 3;

        return -1;
    }

    @Override
    public void setUiBeforShow() {

    }

}
