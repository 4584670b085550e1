/*
 * Shows a centered consent dialog with a fixed text, two tappable and recolored titles, and two
 * buttons, and reports each tap to one listener. onCreateView inflates the layout and caches the
 * buttons and text view. setUiBeforShow then fills those views, so inflation must already have
 * happened. The first and second 《…》 pairs each get a color span and a click span that pass a
 * fixed address to the listener's link callback. Button taps go through onClick, which notifies
 * the listener when one is set and then dismisses.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrivo.zalnevo.searchlist.R;

public class PrivacyAndServicetermDialog extends CenterBaseDialog<PrivacyAndServicetermDialog> implements View.OnClickListener {

    private View mView;
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    private TextView mTvContent;
    /**
     * Receives button and link taps. It stays null until setOnclickListener is called, and in that
     * case the buttons only dismiss the dialog.
     */
    public OnClickListener mListener;
    private String strContent;

    public PrivacyAndServicetermDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        mView = View.inflate(mContext, R.layout.dialog_privacy_and_serviceterm, null);
        mPositiveBtn = mView.findViewById(R.id.btn_dialog_action);
        mNegativeBtn = mView.findViewById(R.id.btn_dialog_cancel);
        mTvContent = mView.findViewById(R.id.tv_content);
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        String source="请您务必仔细阅读、充分理解“服务协议”和“隐私政策”各条款包括但不限于：为了向您提供附近设备、设备发布、拨打客服电话等服务，我们需要读取和收集您的位置信息、访问您的相机、存储设备等。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n" +
                "为了提供分享功能，我们的产品集成友盟+SDK，SDK将采集您的设备标识（IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/SIM卡/IMSI）和您需要分享的社交账户。\n" +
                "您可以阅读《服务协议》和《隐私政策》了解详细信息。如果您同意，请点击“同意”开始接受我们的服务。";

        SpannableString s=new SpannableString(source);
        // Span ends are exclusive, so endIndex+1 makes the range include the closing 》. For
        // example, 《 at 10 and 》 at 15 give the range 10 to 16, which covers six characters.
        int startIndex = source.indexOf("《");
        int endIndex = source.indexOf("》");
        // The color span and the click span share the same range, so the colored text is exactly
        // the tappable text.
        s.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_486CDC)), startIndex, endIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View view) {
                mListener.onLinkClick("https://h5.zalnevo.com/res/hweb/aggreement.html");
            }

            // This override does not call super, so ClickableSpan's default link color and
            // underline are never applied. The ForegroundColorSpan color therefore shows without
            // an underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);

            }
        },startIndex,endIndex+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each search starts one past the first pair's brackets. Starting from zero would find the
        // first pair again instead of the second.
        int startIndex1 = source.indexOf("《",startIndex+1);
        int endIndex1 = source.indexOf("》",endIndex+1);
        s.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_486CDC)), startIndex1, endIndex1+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View view) {
                mListener.onLinkClick("https://h5.zalnevo.com/res/hweb/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },startIndex1,endIndex1+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvContent.setText(s);
        // LinkMovementMethod routes touches on the text to the ClickableSpans. Without it the
        // titles would be colored but not tappable.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        mPositiveBtn.setOnClickListener(this);
        mNegativeBtn.setOnClickListener(this);
    }

    public void setOnclickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A view id other than the two buttons notifies no one but still reaches dismiss.
        int id = v.getId();
        if (id == R.id.btn_dialog_action) {
            if (mListener != null)
                mListener.onPositiveClick();
        } else if (id == R.id.btn_dialog_cancel) {
            if (mListener != null)
                mListener.onNegativeClick();
        }
        // The listener callback runs before dismiss, so the dialog is still showing while the
        // listener handles the tap.
        dismiss();
    }

    public void setContent(String strContent) {
        this.strContent = strContent;
    }

    /**
     * The positive and negative callbacks come from the two buttons. onLinkClick receives the
     * fixed address of whichever title was tapped.
     */
    public interface OnClickListener {
        public void onPositiveClick();

        void onNegativeClick();

        void onLinkClick(String url);
    }
}
