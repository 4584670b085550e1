/*
 * Binds a VendorVideoFragment's recycler view, hint text and submit button from a root view, and
 * clears them on unbind. Each lookup throws if the id is missing or the type differs. The submit
 * button is bound as a field only, with no click handler here.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class VendorVideoFragment_ViewBinding implements Unbinder {
  private VendorVideoFragment target;

  @UiThread
  public VendorVideoFragment_ViewBinding(VendorVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null by then.
    this.target = null;

    target.recyclerView = null;
    target.hintText = null;
    target.tvSubmit = null;
  }
}
