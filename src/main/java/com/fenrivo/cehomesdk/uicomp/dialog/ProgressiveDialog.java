/*
 * Shows a progress dialog built from one inflated layout, whose text and spinner are found by the
 * platform ids text1 and progress. The constructor applies the style, the default background and
 * the loading string and blocks outside-touch cancel; the setters then replace text, background or
 * spinner drawable.
 */
package com.fenrivo.cehomesdk.uicomp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrivo.cehomesdk.R;

public class ProgressiveDialog extends Dialog {

    /**
     * Field initializers run after the Dialog constructor returns, so the window and its inflater
     * already exist here.
     */
    private View mContentView = getLayoutInflater().inflate(R.layout.progress_view, null);
    private TextView mLoadingTextView;
    private ProgressBar mProgressBar;

    public ProgressiveDialog(Context context) {
        super(context, R.style.ProgressiveDialog);
        setContentView(mContentView);
        mContentView.setBackgroundResource(R.drawable.custom_progressive_dialog_bg);
        mLoadingTextView = (TextView) findViewById(android.R.id.text1);
        mProgressBar = (ProgressBar) findViewById(android.R.id.progress);

        setCanceledOnTouchOutside(false);
        setMessage(0);
    }

    /**
     * 0 selects the default loading string, a positive id is used as given, and a negative id
     * leaves the current text unchanged.
     */
    public void setMessage(int messageId) {
        if (messageId == 0){
            mLoadingTextView.setText(R.string.loading);
        }else if ( messageId > 0){
            mLoadingTextView.setText(messageId);
        }

    }

    public void setBackground(int resourceID){
        // Ids of 0 or below are ignored, so the background set in the constructor stays.
        if (resourceID > 0) {
            mContentView.setBackgroundResource(resourceID);
        }
    }

    public void setIcon(Drawable progressIcon){
        if (progressIcon != null) {
            mProgressBar.setIndeterminateDrawable(progressIcon);
        }
    }


}
