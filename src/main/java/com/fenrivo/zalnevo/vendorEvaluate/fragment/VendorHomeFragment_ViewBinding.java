/*
 * Binds a VendorHomeFragment's three radio tabs, their radio group, a pager, a title and a toolbar
 * from a root view, and nulls the same seven fields on unbind. No click handlers are attached
 * here, so unbind only clears references.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;
import fenrivo.sdk.uiview.viewpager.NoScrollViewPager;

public class VendorHomeFragment_ViewBinding implements Unbinder {
  private VendorHomeFragment target;

  @UiThread
  public VendorHomeFragment_ViewBinding(VendorHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change shows up at bind time. The three tabs must be AppCompatRadioButton.
    target.mTvDevicePhoto = Utils.findRequiredViewAsType(source, R.id.t_v_device_photo, "field 'mTvDevicePhoto'", AppCompatRadioButton.class);
    target.mTvDeviceVideo = Utils.findRequiredViewAsType(source, R.id.t_v_device_video, "field 'mTvDeviceVideo'", AppCompatRadioButton.class);
    target.mTvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.t_v_device_info, "field 'mTvDeviceInfo'", AppCompatRadioButton.class);
    target.mRgHomeTag = Utils.findRequiredViewAsType(source, R.id.v_rg_home_tag, "field 'mRgHomeTag'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with IllegalStateException rather than
    // silently succeed.
    this.target = null;

    target.mTvDevicePhoto = null;
    target.mTvDeviceVideo = null;
    target.mTvDeviceInfo = null;
    target.mRgHomeTag = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mToolbar = null;
  }
}
