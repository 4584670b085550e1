package com.fenrivo.zalnevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Base of the app's centred dialogs. A subclass builds its content in onCreateView and applies
 * the values its setters stored in setUiBeforShow, which runs each time the dialog is shown.
 * The content sits in mLlControlHeight inside mLlTop, which takes the padding set by padding().
 */
public abstract class CenterBaseDialog<T> extends Dialog {

    protected Context mContext;
    protected View mAnimateView;
    protected LinearLayout mLlTop;
    protected LinearLayout mLlControlHeight;
    protected int mLeft;
    protected int mTop;
    protected int mRight;
    protected int mBottom;

    public CenterBaseDialog(Context context) {
        this(context, null);
    }

    public CenterBaseDialog(Context context, View animateView) {
        super(context);
        mContext = context;
        mAnimateView = animateView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlTop = new LinearLayout(mContext);
        mLlTop.setGravity(Gravity.CENTER);
        mLlControlHeight = new LinearLayout(mContext);
        mLlControlHeight.setOrientation(LinearLayout.VERTICAL);
        mLlControlHeight.addView(onCreateView());
        mLlTop.addView(mLlControlHeight);
        setContentView(mLlTop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLlTop.setPadding(mLeft, mTop, mRight, mBottom);
    }

    @Override
    public void show() {
        super.show();
        setUiBeforShow();
    }

    /** Padding around the content, in pixels. */
    @SuppressWarnings("unchecked")
    public T padding(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        return (T) this;
    }
}
