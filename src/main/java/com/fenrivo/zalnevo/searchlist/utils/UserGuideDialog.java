/*
 * Shows a single guide image in a dialog pinned to the top of the window, and tapping the image
 * closes it. Callers set the image with setGuideImageResId before showing the dialog.
 * setUiBeforShow applies that image once onCreateView has produced the view. Every dismissal, by
 * tap or otherwise, calls next on the shared PopupController.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.widget.CenterBaseDialog;

public class UserGuideDialog extends CenterBaseDialog<UserGuideDialog> implements View.OnClickListener{

    ImageView mImgGuideImg;

    /**
     * Read only in setUiBeforShow, so it must be set before the dialog is shown; it stays 0 if
     * setGuideImageResId is never called.
     */
    int nGuideImgResId;

    public UserGuideDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View viewmInflate = View.inflate(mContext,R.layout.dialog_user_guide,null);
        mImgGuideImg = (ImageView)viewmInflate.findViewById(R.id.img_user_guide);
        return viewmInflate;
    }

    @Override
    public void setUiBeforShow() {
        mImgGuideImg.setImageResource(nGuideImgResId);
        ImageViewLayoutUtil.matchParent(mContext,mImgGuideImg,nGuideImgResId);
        mImgGuideImg.setOnClickListener(this);
        // Registered here rather than in onClick so that next runs on any dismissal, not only a
        // tap on the image.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopupController.getInst().next();
            }
        });
    }

    @Override
    protected void onStart() {
        // -1 is MATCH_PARENT, so the top container fills the window in both directions; padding is
        // then reapplied from the inherited margin fields.
        mLlTop.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        mLlTop.setGravity(Gravity.TOP);
        mLlControlHeight.setGravity(Gravity.TOP);
        getWindow().setGravity(Gravity.TOP);
        mLlTop.setPadding(mLeft,mTop,mRight,mBottom);
    }
    
    public UserGuideDialog setGuideImageResId(int nGuideImgResId){
        this.nGuideImgResId = nGuideImgResId;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
