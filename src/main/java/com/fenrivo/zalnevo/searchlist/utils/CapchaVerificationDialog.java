/*
 * Shows a dialog with a server-supplied captcha image and an input box, and reports the entered
 * answer or a cancel through a PublishListener.GeneralCallback. setUiBeforShow attaches the click
 * handlers and starts the first image load, and tapping the image loads a new one. Each load
 * decodes a Base64 string into a bitmap, enlarges it three times and sets it on the image view on
 * the UI thread.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import fenrivo.sdk.utils.Base64;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;

/**
 * 图形验证码输入框
 */
public class CapchaVerificationDialog extends CenterBaseDialog<CapchaVerificationDialog> implements View.OnClickListener {
    private Button mBtnDone;
    private EditText mEtCapcha;
    private ImageView mIvDetailClose;
    private ImageView iv_capcha;
    private PublishListener.GeneralCallback mListener;

    public CapchaVerificationDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public CapchaVerificationDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_input_capcha_code, null);
        mBtnDone = (Button) view.findViewById(R.id.btn_done);
        mEtCapcha = (EditText) view.findViewById(R.id.et_vc_capcha_code);
        mIvDetailClose = (ImageView) view.findViewById(R.id.iv_close_detail);
        iv_capcha=(ImageView) view.findViewById(R.id.iv_capcha);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mBtnDone.setOnClickListener(this);
        mIvDetailClose.setOnClickListener(this);
        iv_capcha.setOnClickListener(this);
        // The first image is requested only after the views and click handlers are in place.
        loadCapcha();
    }

    /**
     * @param mListener statusCode为0 为确定并errorCode为随意，将erro的string值(随意值)
     *                  statusCode为-1 为 取消  errorCode为0，erro的string值(随意值)
     */
    public void setListener(PublishListener.GeneralCallback mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_done) {
            // Only completely empty input is refused with a toast; spaces pass and are forwarded
            // untrimmed.
            if (TextUtils.isEmpty(mEtCapcha.getText().toString())) {
                MyToast.showToast(((Activity)mContext),"请输入右侧题目的计算结果");
                return;
            }

            // The dialog is dismissed before the callback runs, so the listener is called after
            // the dialog has started closing.
            if(mContext!=null){
                dismiss();
            }
            if (null != mListener) {
                mListener.onGeneralCallback(0,0, mEtCapcha.getText().toString());
            }
        } else if (id == R.id.iv_close_detail) {
            if(mContext!=null){
                dismiss();
            }

            if (null != mListener) {
                // Cancel reports status -1 with an empty string, which lets callers tell it apart
                // from an answer with status 0.
                mListener.onGeneralCallback(-1,0, "");

            }
        } else if (id == R.id.iv_capcha) {
            loadCapcha();
        }

    }

    private void loadCapcha() {
        SearchListReqImpl searchListReq = new SearchListReqImpl();
        searchListReq.getCaptcha(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int statusCode, int errorCode, Object erro) {
                if (statusCode == 0) {
                    // On status 0 the payload is a Base64 string decoded into image bytes.
                    // BitmapFactory turns them into a bitmap, and the matrix scales it 3x, so
                    // 60x20 pixels become 180x60.
                    byte[] decodedString = Base64.decode(((String) erro), 0);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    Matrix matrix = new Matrix();
                    matrix.postScale(3, 3); //长和宽放大缩小的比例

                    // The scaled result is a new bitmap; it is set on the image view through
                    // runOnUiThread, so the view update happens on the main thread whatever thread
                    // delivers the callback.
                    final Bitmap newbmp = Bitmap.createBitmap(decodedByte, 0, 0, decodedByte.getWidth(), decodedByte.getHeight(), matrix,
                            true);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_capcha.setImageBitmap(newbmp);
                        }
                    });

                } else {
                    //关闭弹窗
                    if(mContext!=null){
                        // On failure the dialog closes and the payload is shown as a toast, but
                        // the listener is not called, so the caller receives neither an answer nor
                        // a cancel.
                        dismiss();
                    }
                    MyToast.showToast((Activity) mContext, (String) erro);
                }
            }
        });

    }
}
