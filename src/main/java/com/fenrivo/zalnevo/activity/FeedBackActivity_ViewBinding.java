/*
 * Binds the FeedBackActivity's toolbar, input fields and two clickable views, and routes clicks on
 * the clear icon and the submit button to the activity's setImgCleanPhoneNum() and
 * btnSumitFeedBack(). The constructor resolves every view by id from a source view and keeps the
 * two clickable views in fields so unbind() can detach their listeners. unbind() then nulls all
 * six activity fields and may be called only once.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept apart from the activity field because unbind() nulls that field but still needs this
     * view to remove its listener.
     */
    private View viewCleanPhoneNum;

    private View viewSubmit;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mEtPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'mEtPhoneNo'", EditText.class);
        // Found untyped first because the same view serves both as a field and as a click source;
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.clean_phone_num, "field 'imgCleanPhoneNum' and method 'setImgCleanPhoneNum'");
        target.imgCleanPhoneNum = Utils.castView(view, R.id.clean_phone_num, "field 'imgCleanPhoneNum'", ImageView.class);
        viewCleanPhoneNum = view;
        // The debouncing listener suppresses clicks that follow too quickly after the previous
        // one. It captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImgCleanPhoneNum();
            }
        });
        target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'mEtFeedBack'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'btnSumitFeedBack'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSumitFeedBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mEtPhoneNo = null;
        target.imgCleanPhoneNum = null;
        target.mEtFeedBack = null;
        target.mBtnSubmit = null;

        // Dropping the listeners releases their captured reference to the activity.
        viewCleanPhoneNum.setOnClickListener(null);
        viewCleanPhoneNum = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
