/*
 * Connects a ManagerInfoFragment to the views of an inflated layout and later lets go of them.
 * bind looks up each required view in source by its resource id through the Finder, casts it to
 * the field's type and stores it on the target. Three of those views also get a debouncing click
 * listener that calls a method on the target. Those three views are recorded in the InnerUnbinder
 * that bind returns, and its unbind nulls the bound fields and removes the listeners. unbind works
 * once per bind; a second call throws.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ManagerInfoFragment$$ViewBinder<T extends com.fenrivo.zalnevo.fragment.ManagerInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener view can be recorded on it as
    // soon as it is found; subclasses can override createUnbinder to supply their own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error; castView then converts the view to the field's declared type.
    target.mIvManagerAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_manager_avatar, "field 'mIvManagerAvatar'"), R.id.iv_manager_avatar, "field 'mIvManagerAvatar'");
    target.mTvManagerName = finder.castView(finder.findRequiredView(source, R.id.tv_manager_name, "field 'mTvManagerName'"), R.id.tv_manager_name, "field 'mTvManagerName'");
    target.mTvEntryTime = finder.castView(finder.findRequiredView(source, R.id.tv_entry_time, "field 'mTvEntryTime'"), R.id.tv_entry_time, "field 'mTvEntryTime'");
    target.mTvIntroduce = finder.castView(finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'"), R.id.tv_introduce, "field 'mTvIntroduce'");
    // This view is both stored in a field and given a click handler, so it is looked up once into
    // the local view; the description names both the field and the handler method.
    view = finder.findRequiredView(source, R.id.iv_contact_manager, "field 'mIvContactManager' and method 'call_manager'");
    target.mIvContactManager = finder.castView(view, R.id.iv_contact_manager, "field 'mIvContactManager'");
    // Keeping the view here lets clearFields remove the listener later; otherwise the listener,
    // which holds target, would stay attached to the view.
    unbinder.contactManagerView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // released, so a quick double tap calls call_manager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.call_manager();
      }
    });
    target.mTvTurnOverDeviceNum = finder.castView(finder.findRequiredView(source, R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'"), R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'");
    target.mTvLookDeviceNum = finder.castView(finder.findRequiredView(source, R.id.tv_look_device_num, "field 'mTvLookDeviceNum'"), R.id.tv_look_device_num, "field 'mTvLookDeviceNum'");
    target.mTvGroupPhotoNum = finder.castView(finder.findRequiredView(source, R.id.tv_group_photo_num, "field 'mTvGroupPhotoNum'"), R.id.tv_group_photo_num, "field 'mTvGroupPhotoNum'");
    target.mFenrivoTurnOver = finder.castView(finder.findRequiredView(source, R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'"), R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'");
    target.mFenrivoReycleviewAllSale = finder.castView(finder.findRequiredView(source, R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'"), R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'");
    target.mLlTurnOverDevice = finder.castView(finder.findRequiredView(source, R.id.ll_turnover_device, "field 'mLlTurnOverDevice'"), R.id.ll_turnover_device, "field 'mLlTurnOverDevice'");
    // Same pattern as the contact button: one lookup, the field, the recorded view, then a
    // listener calling onSaleList.
    view = finder.findRequiredView(source, R.id.btn_all_on_sale, "field 'mBtnAllOnSale' and method 'onSaleList'");
    target.mBtnAllOnSale = finder.castView(view, R.id.btn_all_on_sale, "field 'mBtnAllOnSale'");
    unbinder.allOnSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaleList();
      }
    });
    // Same pattern again, with the listener calling turnOverList.
    view = finder.findRequiredView(source, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices' and method 'turnOverList'");
    target.mBtnShowAllDevices = finder.castView(view, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices'");
    unbinder.showAllDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.turnOverList();
      }
    });
    target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.fenrivo_springview, "field 'mSpringView'"), R.id.fenrivo_springview, "field 'mSpringView'");
    target.mLLAll_Sale = finder.castView(finder.findRequiredView(source, R.id.ll_all_sale, "field 'mLLAll_Sale'"), R.id.ll_all_sale, "field 'mLLAll_Sale'");
    // The returned unbinder is the caller's only handle for undoing these bindings and listeners.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind runs, plus the three views whose listeners it must remove.
   */
  protected static class InnerUnbinder<T extends com.fenrivo.zalnevo.fragment.ManagerInfoFragment> implements Unbinder {
    View contactManagerView;

    View allOnSaleView;

    View showAllDevicesView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null by the first unbind, so a repeated call throws instead of clearing
      // the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while target is still held; only after that is the reference dropped.
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mIvManagerAvatar = null;
      target.mTvManagerName = null;
      target.mTvEntryTime = null;
      target.mTvIntroduce = null;
      // Each listener is removed next to its field, in the order bind attached them.
      contactManagerView.setOnClickListener(null);
      target.mIvContactManager = null;
      target.mTvTurnOverDeviceNum = null;
      target.mTvLookDeviceNum = null;
      target.mTvGroupPhotoNum = null;
      target.mFenrivoTurnOver = null;
      target.mFenrivoReycleviewAllSale = null;
      target.mLlTurnOverDevice = null;
      allOnSaleView.setOnClickListener(null);
      target.mBtnAllOnSale = null;
      showAllDevicesView.setOnClickListener(null);
      target.mBtnShowAllDevices = null;
      target.mSpringView = null;
      target.mLLAll_Sale = null;
    }
  }
}
