/*
 * Bottom dialog offering four share targets and a cancel button, built on BottomBaseDialog.
 * onCreateView inflates dialog_share and keeps its views, and setUiBeforShow routes all five to
 * this dialog's onClick. onClick forwards the choice to an optional OnShareClickListener and then
 * dismisses. The listener is read on each click, so it can be set or replaced any time before one.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> implements View.OnClickListener {
    /**
     * One callback per share button; cancel has no callback.
     */
    public interface OnShareClickListener {
        void onWechatClick();
        void onQqClick();
        void onQzoneClick();
        void onMomentsClick();
    }
    private TextView tvWechat, tvQq, tvQqZone, tvMoments;
    private Button btnCancel;
    private OnShareClickListener listener;

    public ShareBottomDialog(Context context) {
        super(context);
    }

    public ShareBottomDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        // The views found here are used by setUiBeforShow(), so they must be assigned before it runs.
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        tvWechat = (TextView) inflate.findViewById(R.id.tv_wechat);
        tvQq = (TextView) inflate.findViewById(R.id.tv_qq);
        tvQqZone = (TextView) inflate.findViewById(R.id.tv_qqzone);
        tvMoments = (TextView) inflate.findViewById(R.id.tv_monments);
        btnCancel = (Button) inflate.findViewById(R.id.btn_share_canel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // All five views share one handler and are told apart by id in onClick.
        tvWechat.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvQqZone.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each share case calls the listener only if one is set, then dismisses either way; cancel
        // only dismisses. Clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.tv_wechat:
                if (listener != null) {
                    listener.onWechatClick();
                }
                dismiss();
                break;
            case R.id.tv_monments:
                if (listener != null) {
                    listener.onMomentsClick();
                }
                dismiss();
                break;
            case R.id.tv_qq:
                if (listener != null) {
                    listener.onQqClick();
                }
                dismiss();
                break;
            case R.id.tv_qqzone:
                if (listener != null) {
                    listener.onQzoneClick();
                }
                dismiss();
                break;
            case R.id.btn_share_canel:
                dismiss();
                break;
        }
    }
}
