/*
 * Binds three views of an EnquiryRecordActivity layout into the activity's fields and clears them
 * again. A constructor looks each view up by id inside a source view, and unbind() nulls the
 * fields and may run only once per binding.
 */
package com.fenrivo.zalnevo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class EnquiryRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, which is how a second unbind() is
     * detected.
     */
    private EnquiryRecordActivity target;

    @UiThread
    public EnquiryRecordActivity_ViewBinding(EnquiryRecordActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryRecordActivity_ViewBinding(EnquiryRecordActivity target, View source) {
        this.target = target;

        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mSpringView'", SpringView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecycleView'", FenrivoRecycleView.class);
        target.mEmptyViewGroup = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_group, "field 'mEmptyViewGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpringView = null;
        target.mRecycleView = null;
        target.mEmptyViewGroup = null;
    }
}
