/*
 * Binds a VendorPhotoUploadFragment's list and next button from a root view, and sends debounced
 * taps on the button to btnNext. The button view is stored here so unbind can detach its listener
 * once both fragment fields are cleared.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class VendorPhotoUploadFragment_ViewBinding implements Unbinder {
  private VendorPhotoUploadFragment target;

  private View nextView;

  @UiThread
  public VendorPhotoUploadFragment_ViewBinding(final VendorPhotoUploadFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.v_cr, "field 'mRecycleView'", FenrivoRecycleView.class);
    view = Utils.findRequiredView(source, R.id.v_btn_next, "field 'mVbtnNext' and method 'btnNext'");
    target.mVbtnNext = Utils.castView(view, R.id.v_btn_next, "field 'mVbtnNext'", TextView.class);
    nextView = view;
    // The anonymous listener captures target, so it must be removed in unbind or the view keeps
    // the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorPhotoUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a second call throw at the check above.
    this.target = null;

    target.mRecycleView = null;
    target.mVbtnNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
