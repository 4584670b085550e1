/*
 * Collects options through chainable setters, then show() builds a CallCenterNewStyleDialog for
 * entering a phone number. The field is prefilled from setPhone, or from the logged-in user's
 * mobile number when no phone was set. On the call button, the number must be non-empty and
 * exactly 11 characters long. It then goes to the callback with position 1 in special mode and 0
 * otherwise, and the dialog closes. Special mode also stops a touch outside from closing the
 * dialog. The private helpers choose a title or style a consult-number line.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.CallCenterNewStyleDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

/**
 * 二手机消费弹框
 */
public class EsjDialogBuilder {

    private int eqId;
    private String popupDetailText;
    private String btnName;
    private String phone;
    private boolean isShowSpecial = false;
    private PublishListener.GeneralCallback mCallback;
    private String consultNum;
    private Activity mContext;

    private boolean isFloatClicked = false;
    public EsjDialogBuilder(Activity context) {
        this.mContext = context;
    }

    public EsjDialogBuilder setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public EsjDialogBuilder setConsultNum(String consultNum) {
        this.consultNum = consultNum;
        return this;
    }

    public EsjDialogBuilder setShowSpecial(boolean showSpecial) {
        this.isShowSpecial = showSpecial;
        return this;
    }

    public EsjDialogBuilder setPopupDetailText(String popupDetailText) {
        this.popupDetailText = popupDetailText;
        return this;
    }

    public EsjDialogBuilder setBtnName(String btnName) {
        this.btnName = btnName;
        return this;
    }

    public EsjDialogBuilder setEqId(int goodProductId) {
        this.eqId = goodProductId;
        return this;
    }

    public EsjDialogBuilder setFloatClicked(boolean floatClicked) {
        isFloatClicked = floatClicked;
        return this;
    }


    public PublishListener.GeneralCallback getCallback() {
        return mCallback;
    }

    public EsjDialogBuilder setCallback(PublishListener.GeneralCallback callback) {
        this.mCallback = callback;
        return this;
    }


    /**
     * Returns the new-style phone title when true and the standard phone notice otherwise.
     */
    private static CharSequence getCallCenterTitleStyle(Context context, boolean isNewStyle){
        if (isNewStyle){
            return context.getString(R.string.dialog_notice_phone_newtext);
        }else{
            return context.getString(R.string.dialog_notice_phone);
        }
    }
    /**
     * A null or empty title falls back to the standard notice; any other title is wrapped without
     * spans.
     */
    private static CharSequence getCallCenterTitleStyle(Context context, String title){
        if (TextUtils.isEmpty(title)){
            return getCallCenterTitleStyle(context, false);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(title);
        return style;
    }

    public void show(){
        final CallCenterNewStyleDialog dialog = new CallCenterNewStyleDialog(mContext);

        dialog.setListener(new CallCenterNewStyleDialog.OnCallCenterListener() {
            @Override
            public void onCallClick(String phoneNum) {
                // A null or empty number shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToast.showToast(mContext, R.string.call_center_not_phone_number);
                    return;
                }

                // Only the length is checked here, so a number of 10 or 12 characters gets the
                // wrong-mobile toast.
                if (phoneNum.length() != 11) {
                    MyToast.showToast(mContext, R.string.err_wrong_mobile);
                    return;

                }

                // Without a callback, a valid number still closes the dialog.
                if (mCallback != null) {
                    // The first argument is always 0; the second is 1 in special mode and 0
                    // otherwise.
                    int positon = 0;
                    if (isShowSpecial) {
                        positon = 1;
                    }
                    mCallback.onGeneralCallback(0, positon, phoneNum);
                }
                dialog.dismiss();
            }
        });
        if (isShowSpecial) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // An explicit phone wins; the user's mobile is used only when logged in and non-empty.
        if (!TextUtils.isEmpty(phone)) {
            dialog.setText(phone);
        } else {
            if (ZalneVoGlobal.getInst().isLogin()) {
                String mobile = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(mobile)){
                    dialog.setText(mobile);
                }
            }
        }
        // The pattern requires a 1, then a digit from 3 to 9, then nine more digits, 11 in all.
        dialog.setRegex("^1[3-9]\\d{9}$");
        dialog.setEqId(eqId);
        dialog.setmBtnTextDisplay(btnName);

        dialog.show();
    }
    /**
     * Colours the second space-separated word and removes the space on each side of it. For "a 12
     * b": the word is "12" and start is 2. Since 2 > 0 and 4 < 6, indices 2–4 are coloured.
     * Removing index 4 gives "a 12b", and removing index 1 gives "a12b".
     */
    private CharSequence getCallCenterConsultNumStyle(Context context, String text){
        if (TextUtils.isEmpty(text)){
            return "";
        }

        String consultNumStr = "";
        // Only the second token is taken; any later words stay as plain text.
        if (text.contains(" ")){
            String[] texts = text.split(" ");
            consultNumStr = texts[1];
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start = text.indexOf(consultNumStr);
        // The colour is applied only when the word neither starts the text nor reaches the end of
        // the trimmed text.
        if (start>0&&(consultNumStr.length()+start)<text.trim().length()){
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_F74D30)),start,start+consultNumStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The space after the word is removed first, because removing the earlier space first
        // would shift the later index by one.
        return style.replace(start+consultNumStr.length(),start+consultNumStr.length()+1,"")
                .replace(start!=0?start-1:0,start,"");
    }
}
